/*
 * Binds the cgm_activity layout to twelve typed fields: eleven child views plus one nested
 * LayoutGDeviceemptyBinding for the child with id empty. The inflate methods build the layout.
 * bind resolves each id under the root in field order and passes the results to the private
 * constructor. A missing id ends in a NullPointerException naming it. The root is a
 * RelativeLayout, which bind casts and getRoot returns.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class CgmActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arteriotonyCount;

  /**
   * A nested binding built from the child with id empty, not the view itself; its inner views are
   * reached through it.
   */
  @NonNull
  public final LayoutGDeviceemptyBinding empty;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as LinearLayout, so the view under llHiter in this layout must be a LinearLayout, or
   * bind's assignment fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout llHiter;

  @NonNull
  public final ShapeLinearLayout llTongbu;

  @NonNull
  public final ShapeLinearLayout sllYuan;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvBottomHelp;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to get an instance is through bind once every lookup has succeeded;
   * references are stored unchecked.
   */
  private CgmActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView arteriotonyCount,
      @NonNull LayoutGDeviceemptyBinding empty, @NonNull ImageView ivLogo,
      @NonNull LinearLayout llHiter, @NonNull ShapeLinearLayout llTongbu,
      @NonNull ShapeLinearLayout sllYuan, @NonNull TitleBar tbTitle, @NonNull TextView tvBottomHelp,
      @NonNull TextView tvDeviceTitle, @NonNull TextView tvModel, @NonNull TextView tvSn,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.arteriotonyCount = arteriotonyCount;
    this.empty = empty;
    this.ivLogo = ivLogo;
    this.llHiter = llHiter;
    this.llTongbu = llTongbu;
    this.sllYuan = sllYuan;
    this.tbTitle = tbTitle;
    this.tvBottomHelp = tvBottomHelp;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvModel = tvModel;
    this.tvSn = tvSn;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CgmActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CgmActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; that root is what
    // bind searches and casts.
    View root = inflater.inflate(R.layout.cgm_activity, parent, false);
    // parent is dereferenced only here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CgmActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If ivLogo is found but llHiter is not, id equals R.id.llHiter at the break, so the message
    // names llHiter and later views such as tvSn are never looked up.
    missingId: {
      id = R.id.arteriotonyCount;
      TextView arteriotonyCount = ViewBindings.findChildViewById(rootView, id);
      if (arteriotonyCount == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // Runs before ivLogo is looked up, so anything thrown by the nested bind happens before the
      // remaining lookups.
      LayoutGDeviceemptyBinding binding_empty = LayoutGDeviceemptyBinding.bind(empty);

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llHiter;
      LinearLayout llHiter = ViewBindings.findChildViewById(rootView, id);
      if (llHiter == null) {
        break missingId;
      }

      id = R.id.llTongbu;
      ShapeLinearLayout llTongbu = ViewBindings.findChildViewById(rootView, id);
      if (llTongbu == null) {
        break missingId;
      }

      id = R.id.sll_yuan;
      ShapeLinearLayout sllYuan = ViewBindings.findChildViewById(rootView, id);
      if (sllYuan == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      id = R.id.tv_bottom_help;
      TextView tvBottomHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHelp == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvSn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; a root that is not a RelativeLayout fails
      // this cast with a ClassCastException.
      return new CgmActivityBinding((RelativeLayout) rootView, arteriotonyCount, binding_empty,
          ivLogo, llHiter, llTongbu, sllYuan, tbTitle, tvBottomHelp, tvDeviceTitle, tvModel, tvSn,
          tvTime);
    }
    // The numeric id is turned into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
