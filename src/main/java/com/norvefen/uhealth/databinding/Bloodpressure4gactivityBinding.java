/*
 * Gives typed access to the views of the bloodpressure4gactivity layout, whose root is a
 * RelativeLayout and which includes a ComposeView, a TitleBar and an included sub-layout. inflate
 * builds the tree and always finishes in bind. bind finds each of the nineteen required children
 * by id in a fixed order and throws with the name of the first one absent. The child with id empty
 * is not stored as a raw View: it is wrapped by LayoutGDeviceemptyBinding.bind, so its own
 * children are reached through that nested binding. Once constructed, the fields never change and
 * no lookup is repeated.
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
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

/**
 * Only bind creates instances, so each field refers to a child that was present when bind ran.
 */
public final class Bloodpressure4gactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arteriotonyCount;

  @NonNull
  public final TextView bloodPressureState;

  @NonNull
  public final TextView bloodPressureUnit;

  @NonNull
  public final TextView bloodPressureValue;

  /**
   * Found like any other child. bind sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Holds the nested binding built from the view that bind found under id empty, not that view
   * itself.
   */
  @NonNull
  public final LayoutGDeviceemptyBinding empty;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ShapeTextView labelBp;

  @NonNull
  public final ShapeLinearLayout labelLl;

  @NonNull
  public final ShapeTextView labelPr;

  @NonNull
  public final LinearLayout llHiter;

  @NonNull
  public final ShapeLinearLayout llTongbu;

  @NonNull
  public final ShapeLinearLayout sllYuan;

  /**
   * Must be a TitleBar in the layout, since the assignment in bind casts to that type.
   */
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

  private Bloodpressure4gactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arteriotonyCount, @NonNull TextView bloodPressureState,
      @NonNull TextView bloodPressureUnit, @NonNull TextView bloodPressureValue,
      @NonNull ComposeView composeView, @NonNull LayoutGDeviceemptyBinding empty,
      @NonNull ImageView ivLogo, @NonNull ShapeTextView labelBp,
      @NonNull ShapeLinearLayout labelLl, @NonNull ShapeTextView labelPr,
      @NonNull LinearLayout llHiter, @NonNull ShapeLinearLayout llTongbu,
      @NonNull ShapeLinearLayout sllYuan, @NonNull TitleBar tbTitle,
      @NonNull TextView tvBottomHelp, @NonNull TextView tvDeviceTitle, @NonNull TextView tvModel,
      @NonNull TextView tvSn, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.arteriotonyCount = arteriotonyCount;
    this.bloodPressureState = bloodPressureState;
    this.bloodPressureUnit = bloodPressureUnit;
    this.bloodPressureValue = bloodPressureValue;
    this.composeView = composeView;
    this.empty = empty;
    this.ivLogo = ivLogo;
    this.labelBp = labelBp;
    this.labelLl = labelLl;
    this.labelPr = labelPr;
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
    // Returns the RelativeLayout root rather than a plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static Bloodpressure4gactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes wait until a caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bloodpressure4gactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below. attachToParent true with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.bloodpressure4gactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Bloodpressure4gactivityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id for the error below.
    int id;
    // Field names are camelCase forms of the ids, but the error uses the id. For example, with
    // blood_pressure_unit missing, the message ends in id/blood_pressure_unit, not
    // bloodPressureUnit. Because checks run in this order, that id is reported even if tvTime is
    // absent too.
    missingId: {
      id = R.id.arteriotonyCount;
      TextView arteriotonyCount = ViewBindings.findChildViewById(rootView, id);
      if (arteriotonyCount == null) {
        break missingId;
      }

      id = R.id.blood_pressure_state;
      TextView bloodPressureState = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureState == null) {
        break missingId;
      }

      id = R.id.blood_pressure_unit;
      TextView bloodPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureUnit == null) {
        break missingId;
      }

      id = R.id.blood_pressure_value;
      TextView bloodPressureValue = ViewBindings.findChildViewById(rootView, id);
      if (bloodPressureValue == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.empty;
      // Typed only as View, because the type of the included root is handled by the nested
      // binding.
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested bind is called even when a later
      // child such as ivLogo turns out to be missing and this bind then throws. Nothing here
      // catches exceptions, so anything the nested bind throws leaves this method unchanged.
      LayoutGDeviceemptyBinding binding_empty = LayoutGDeviceemptyBinding.bind(empty);

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.label_bp;
      ShapeTextView labelBp = ViewBindings.findChildViewById(rootView, id);
      if (labelBp == null) {
        break missingId;
      }

      id = R.id.label_ll;
      ShapeLinearLayout labelLl = ViewBindings.findChildViewById(rootView, id);
      if (labelLl == null) {
        break missingId;
      }

      id = R.id.label_pr;
      ShapeTextView labelPr = ViewBindings.findChildViewById(rootView, id);
      if (labelPr == null) {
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

      // The id uses snake_case, sll_yuan, while the field is sllYuan. The error message would show
      // the id form.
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

      // The layout's root must be a RelativeLayout for this cast, or ClassCastException follows
      // even after all nineteen lookups succeed.
      return new Bloodpressure4gactivityBinding((RelativeLayout) rootView, arteriotonyCount,
          bloodPressureState, bloodPressureUnit, bloodPressureValue, composeView, binding_empty,
          ivLogo, labelBp, labelLl, labelPr, llHiter, llTongbu, sllYuan, tbTitle, tvBottomHelp,
          tvDeviceTitle, tvModel, tvSn, tvTime);
    }
    // getResourceName gives the full form, such as package:id/tvTime, so the message points at the
    // exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
