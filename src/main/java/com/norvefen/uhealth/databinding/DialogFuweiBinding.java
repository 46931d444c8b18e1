package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class DialogFuweiBinding implements ViewBinding {

  @NonNull private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeTextView stvCancel;

  @NonNull
  public final ShapeTextView stvSure;

  /**
   * The two views share a type, so swapping the arguments here or in bind would compile but bind
   * each field to the other view.
   */
  private DialogFuweiBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeTextView stvCancel, @NonNull ShapeTextView stvSure) {
    this.rootView = rootView;
    this.stvCancel = stvCancel;
    this.stvSure = stvSure;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFuweiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFuweiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters from parent; the
    // add happens only below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fuwei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFuweiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The resource ids use underscores while the fields use camel case; the lookups depend only
      // on the ids.
      id = R.id.stv_cancel;
      ShapeTextView stvCancel = ViewBindings.findChildViewById(rootView, id);
      if (stvCancel == null) {
        break missingId;
      }

      id = R.id.stv_sure;
      ShapeTextView stvSure = ViewBindings.findChildViewById(rootView, id);
      if (stvSure == null) {
        break missingId;
      }

      // Requires the root to be a ShapeLinearLayout; any other root type throws ClassCastException
      // here.
      return new DialogFuweiBinding((ShapeLinearLayout) rootView, stvCancel, stvSure);
    }
    // For example, if stv_sure were absent, id holds its id here and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
