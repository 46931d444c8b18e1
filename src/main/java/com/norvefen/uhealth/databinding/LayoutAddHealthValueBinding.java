/*
 * Binds the views of the layout_add_health_value layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind.
 * bind finds eight required children by id, in a fixed order. Only when all eight are present does
 * it pass them, with the root cast to LinearLayout, into the private constructor. A missing child
 * ends bind with a NullPointerException naming that id, so a returned binding never holds a null
 * view.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class LayoutAddHealthValueBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout, the
   * class bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlCheckTime;

  @NonNull
  public final RelativeLayout rlCheckUser;

  @NonNull
  public final RecyclerView rvValueType;

  @NonNull
  public final ShapeLinearLayout sllPushToService;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCheckTime;

  @NonNull
  public final TextView tvCheckUser;

  @NonNull
  public final SuperImageView userHeadIcon;

  /**
   * Private, so bind is the only way to build a binding, and it runs only after every argument has
   * been found non-null; callers may read the public fields without null checks.
   */
  private LayoutAddHealthValueBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlCheckTime, @NonNull RelativeLayout rlCheckUser,
      @NonNull RecyclerView rvValueType, @NonNull ShapeLinearLayout sllPushToService,
      @NonNull TitleBar titleBar, @NonNull TextView tvCheckTime, @NonNull TextView tvCheckUser,
      @NonNull SuperImageView userHeadIcon) {
    this.rootView = rootView;
    this.rlCheckTime = rlCheckTime;
    this.rlCheckUser = rlCheckUser;
    this.rvValueType = rvValueType;
    this.sllPushToService = sllPushToService;
    this.titleBar = titleBar;
    this.tvCheckTime = tvCheckTime;
    this.tvCheckUser = tvCheckUser;
    this.userHeadIcon = userHeadIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddHealthValueBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a container, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddHealthValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater would return parent
    // instead of the layout's own root, and bind would then search and cast the wrong view; parent
    // still supplies layout params for the root.
    View root = inflater.inflate(R.layout.layout_add_health_value, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the root is added before bind runs, so it stays in parent even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddHealthValueBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.rlCheckTime;
      RelativeLayout rlCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckTime == null) {
        break missingId;
      }

      id = R.id.rlCheckUser;
      RelativeLayout rlCheckUser = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckUser == null) {
        break missingId;
      }

      id = R.id.rv_value_type;
      RecyclerView rvValueType = ViewBindings.findChildViewById(rootView, id);
      if (rvValueType == null) {
        break missingId;
      }

      id = R.id.sll_push_to_service;
      ShapeLinearLayout sllPushToService = ViewBindings.findChildViewById(rootView, id);
      if (sllPushToService == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCheckTime;
      TextView tvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckTime == null) {
        break missingId;
      }

      id = R.id.tvCheckUser;
      TextView tvCheckUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckUser == null) {
        break missingId;
      }

      id = R.id.userHeadIcon;
      SuperImageView userHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (userHeadIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout, so a wrong root class shows up only after every child was
      // found.
      return new LayoutAddHealthValueBinding((LinearLayout) rootView, rlCheckTime, rlCheckUser,
          rvValueType, sllPushToService, titleBar, tvCheckTime, tvCheckUser, userHeadIcon);
    }
    // Turns the id left by the failing step into its full package:type/entry resource name. For
    // example, if rlCheckTime and rlCheckUser are found but rv_value_type is not, the message ends
    // in :id/rv_value_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
