/*
 * Binds the dialog_version_updata layout, whose LinearLayout root holds a horizontal divider and
 * four text views for version, content, confirm and cancel. Callers get an instance from inflate
 * or bind and read the views through its final fields. Both inflate overloads end in bind, which
 * resolves the five children in one pass. Either every field is set, or a NullPointerException
 * names the first child that could not be found.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class DialogVersionUpdataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final TextView textviewCancel;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewEnsure;

  @NonNull
  public final TextView textviewVersion;

  private DialogVersionUpdataBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerHorizontal, @NonNull TextView textviewCancel,
      @NonNull TextView textviewContent, @NonNull TextView textviewEnsure,
      @NonNull TextView textviewVersion) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.textviewCancel = textviewCancel;
    this.textviewContent = textviewContent;
    this.textviewEnsure = textviewEnsure;
    this.textviewVersion = textviewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVersionUpdataBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: without a parent the root's own layout attributes cannot be turned into
    // params, and the tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVersionUpdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, because attach is false. The parent is
    // used only to create layout params.
    View root = inflater.inflate(R.layout.dialog_version_updata, parent, false);
    // The caller must pass a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVersionUpdataBinding bind(@NonNull View rootView) {
    int id;
    // The search order is divider_horizontal, textview_cancel, textview_content, textview_ensure,
    // textview_version. If the divider is missing, the block is exited at once with id holding
    // R.id.divider_horizontal, and the four text views are not searched.
    missingId: {
      id = R.id.divider_horizontal;
      // The divider is held as a plain View, so any view class with this id satisfies the lookup.
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.textview_cancel;
      TextView textviewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textviewCancel == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_ensure;
      TextView textviewEnsure = ViewBindings.findChildViewById(rootView, id);
      if (textviewEnsure == null) {
        break missingId;
      }

      id = R.id.textview_version;
      TextView textviewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textviewVersion == null) {
        break missingId;
      }

      // Reached only when all five children exist. The cast assumes the layout's root element is a
      // LinearLayout.
      return new DialogVersionUpdataBinding((LinearLayout) rootView, dividerHorizontal,
          textviewCancel, textviewContent, textviewEnsure, textviewVersion);
    }
    // Turns the stored id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
