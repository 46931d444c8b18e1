/*
 * Binds the cgmequipmentactivity layout, rooted at a LinearLayout, to two ShapeTextView fields,
 * two LinearLayout fields and one TextView. bind looks up the five ids under the root in
 * declaration order and builds the binding when all are found. Otherwise it throws a
 * NullPointerException naming the first missing id. The inflate methods build the layout and
 * delegate to bind.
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

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class CgmequipmentactivityBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot; it is the view bind received, not found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView authorizationAgreeTv;

  @NonNull
  public final LinearLayout authorizationAllLl;

  @NonNull
  public final ShapeTextView authorizationRejectTv;

  @NonNull
  public final LinearLayout cgmDataLl;

  @NonNull
  public final TextView showTextTv;

  /**
   * Private, so instances come only from bind once all five views have been found.
   */
  private CgmequipmentactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView authorizationAgreeTv, @NonNull LinearLayout authorizationAllLl,
      @NonNull ShapeTextView authorizationRejectTv, @NonNull LinearLayout cgmDataLl,
      @NonNull TextView showTextTv) {
    this.rootView = rootView;
    this.authorizationAgreeTv = authorizationAgreeTv;
    this.authorizationAllLl = authorizationAllLl;
    this.authorizationRejectTv = authorizationRejectTv;
    this.cgmDataLl = cgmDataLl;
    this.showTextTv = showTextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgmequipmentactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgmequipmentactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root for bind, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.cgmequipmentactivity, parent, false);
    // Attaching is done here, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgmequipmentactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With authorization_agree_tv and authorization_all_ll found but authorization_reject_tv
    // missing, id ends as R.id.authorization_reject_tv and the message names it.
    missingId: {
      id = R.id.authorization_agree_tv;
      ShapeTextView authorizationAgreeTv = ViewBindings.findChildViewById(rootView, id);
      if (authorizationAgreeTv == null) {
        break missingId;
      }

      id = R.id.authorization_all_ll;
      LinearLayout authorizationAllLl = ViewBindings.findChildViewById(rootView, id);
      if (authorizationAllLl == null) {
        break missingId;
      }

      id = R.id.authorization_reject_tv;
      ShapeTextView authorizationRejectTv = ViewBindings.findChildViewById(rootView, id);
      if (authorizationRejectTv == null) {
        break missingId;
      }

      id = R.id.cgm_data_ll;
      LinearLayout cgmDataLl = ViewBindings.findChildViewById(rootView, id);
      if (cgmDataLl == null) {
        break missingId;
      }

      id = R.id.show_text_tv;
      TextView showTextTv = ViewBindings.findChildViewById(rootView, id);
      if (showTextTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with a ClassCastException rather than
      // the missing-view error.
      return new CgmequipmentactivityBinding((LinearLayout) rootView, authorizationAgreeTv,
          authorizationAllLl, authorizationRejectTv, cgmDataLl, showTextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
