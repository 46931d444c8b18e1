package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;

public final class DialogFamilyBinding implements ViewBinding {

  @NonNull private final FrameLayout rootView;

  /**
   * Typed as MediumBoldTextView, like tvTitle; both must be that type in the layout, or the lookup
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final MediumBoldTextView addFamily;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final AppCompatImageView dismiss;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumBoldTextView tvTitle;

  private DialogFamilyBinding(@NonNull FrameLayout rootView,
      @NonNull MediumBoldTextView addFamily, @NonNull ShapeButton btOk,
      @NonNull AppCompatImageView dismiss, @NonNull RecyclerView recyclerView,
      @NonNull MediumBoldTextView tvTitle) {
    this.rootView = rootView;
    this.addFamily = addFamily;
    this.btOk = btOk;
    this.dismiss = dismiss;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_family, parent, false);
    // Attaching is a separate step from inflation; with attachToParent true, the parent argument
    // must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // At the first absent child, control jumps past the return to the throw below, with id still
    // holding that child's id; the later ids are not checked.
    missingId: {
      id = R.id.addFamily;
      MediumBoldTextView addFamily = ViewBindings.findChildViewById(rootView, id);
      if (addFamily == null) {
        break missingId;
      }

      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.dismiss;
      AppCompatImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters exactly, since addFamily and
      // tvTitle share a type and a swap would still compile.
      return new DialogFamilyBinding((FrameLayout) rootView, addFamily, btOk, dismiss, recyclerView,
          tvTitle);
    }
    // The resource name, for example package:id/recyclerView, makes the message say which child
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
