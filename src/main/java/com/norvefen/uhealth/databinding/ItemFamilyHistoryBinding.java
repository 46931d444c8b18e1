/*
 * Gives typed access to the child views of the item_family_history layout, among them a delete
 * icon, three LinearLayout rows and an EditText under R.id.tvName. Both inflate overloads end in
 * bind, and so does a caller holding an already inflated view. bind finds all eight required
 * children before it calls the private constructor. A binding therefore exists only when every
 * child was found, so its public fields can be used without null checks.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemFamilyHistoryBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the view getRoot returns. bind casts the given view to
   * LinearLayout, so binding a view whose root is another class throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llAge;

  @NonNull
  public final LinearLayout llKinship;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvKinship;

  /**
   * Held as an EditText, not a TextView, so the text a user types can be read back through this
   * field.
   */
  @NonNull
  public final EditText tvName;

  @NonNull
  public final TextView tvPost;

  /**
   * Private, so bind is the only way to build a binding, and bind calls this only after every
   * argument has passed its null check.
   */
  private ItemFamilyHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llAge, @NonNull LinearLayout llKinship, @NonNull LinearLayout llSex,
      @NonNull TextView tvAge, @NonNull TextView tvKinship, @NonNull EditText tvName,
      @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.llAge = llAge;
    this.llKinship = llKinship;
    this.llSex = llSex;
    this.tvAge = tvAge;
    this.tvKinship = tvKinship;
    this.tvName = tvName;
    this.tvPost = tvPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no container and no attachment, so the root is returned detached and its XML
    // layout attributes have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams for that
    // container, while the inflater itself never attaches it. Attachment happens in the addView
    // below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_family_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // Lookups run in this fixed order. When several children are missing, the exception names
      // the first of them, so ivDelete is reported before llAge.
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llAge;
      LinearLayout llAge = ViewBindings.findChildViewById(rootView, id);
      if (llAge == null) {
        break missingId;
      }

      id = R.id.llKinship;
      LinearLayout llKinship = ViewBindings.findChildViewById(rootView, id);
      if (llKinship == null) {
        break missingId;
      }

      id = R.id.llSex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvKinship;
      TextView tvKinship = ViewBindings.findChildViewById(rootView, id);
      if (tvKinship == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditText tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPost;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      // All eight lookups succeeded, so the constructor receives only non-null views.
      return new ItemFamilyHistoryBinding((LinearLayout) rootView, ivDelete, llAge, llKinship,
          llSex, tvAge, tvKinship, tvName, tvPost);
    }
    // The name has the form package:type/entry, e.g. "com.norvefen.uhealth:id/tvName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
