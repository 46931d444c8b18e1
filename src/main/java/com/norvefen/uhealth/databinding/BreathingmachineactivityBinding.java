/*
 * Binds the views of the breathingmachineactivity layout to typed fields so callers can reach them
 * without looking them up. Either inflate method builds the layout and passes its root to bind.
 * bind finds each required child by id, wraps the child with id empty in its own
 * LayoutGDeviceemptyBinding, and hands everything to the private constructor. A missing view makes
 * bind throw a NullPointerException naming that id, so a binding object exists only when every
 * field is filled.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;

public final class BreathingmachineactivityBinding implements ViewBinding {
  /**
   * Outermost view of the layout, the same object bind received and cast to RelativeLayout; no id
   * lookup is done for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ahi;

  @NonNull
  public final TextView arteriotonyCount;

  @NonNull
  public final TextView avgLeak;

  @NonNull
  public final TextView cai;

  /**
   * Holds a nested binding rather than a view: bind finds the child with id empty as a plain View
   * and passes it to LayoutGDeviceemptyBinding.bind, so the inner views are reached through this
   * object.
   */
  @NonNull
  public final LayoutGDeviceemptyBinding empty;

  @NonNull
  public final TextView exceptionType;

  @NonNull
  public final TextView hi;

  @NonNull
  public final MediumBoldTextView ivBreath;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as NestedScrollView here, while the same id is a LinearLayout in CgmActivityBinding;
   * bind assigns the found view to this type, so a view of another class under this id fails with
   * a ClassCastException.
   */
  @NonNull
  public final NestedScrollView llHiter;

  @NonNull
  public final ShapeLinearLayout llTongbu;

  @NonNull
  public final TextView oai;

  @NonNull
  public final ShapeLinearLayout sllYuan;

  @NonNull
  public final TextView startTime;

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

  @NonNull
  public final TextView useDuration;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; it stores the
   * references as given and checks nothing.
   */
  private BreathingmachineactivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView ahi,
      @NonNull TextView arteriotonyCount, @NonNull TextView avgLeak, @NonNull TextView cai,
      @NonNull LayoutGDeviceemptyBinding empty, @NonNull TextView exceptionType, @NonNull TextView hi,
      @NonNull MediumBoldTextView ivBreath, @NonNull ImageView ivLogo,
      @NonNull NestedScrollView llHiter, @NonNull ShapeLinearLayout llTongbu, @NonNull TextView oai,
      @NonNull ShapeLinearLayout sllYuan, @NonNull TextView startTime, @NonNull TitleBar tbTitle,
      @NonNull TextView tvBottomHelp, @NonNull TextView tvDeviceTitle, @NonNull TextView tvModel,
      @NonNull TextView tvSn, @NonNull TextView tvTime, @NonNull TextView useDuration) {
    this.rootView = rootView;
    this.ahi = ahi;
    this.arteriotonyCount = arteriotonyCount;
    this.avgLeak = avgLeak;
    this.cai = cai;
    this.empty = empty;
    this.exceptionType = exceptionType;
    this.hi = hi;
    this.ivBreath = ivBreath;
    this.ivLogo = ivLogo;
    this.llHiter = llHiter;
    this.llTongbu = llTongbu;
    this.oai = oai;
    this.sllYuan = sllYuan;
    this.startTime = startTime;
    this.tbTitle = tbTitle;
    this.tvBottomHelp = tvBottomHelp;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvModel = tvModel;
    this.tvSn = tvSn;
    this.tvTime = tvTime;
    this.useDuration = useDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreathingmachineactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreathingmachineactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from parent while still
    // returning the layout's own root; with true it would return parent, and bind would receive
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.breathingmachineactivity, parent, false);
    // Attaching happens here instead, so parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreathingmachineactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order and stop at the first null: if both avgLeak and tvSn are absent,
    // id still holds R.id.avgLeak when the block is left, and the message names avgLeak.
    missingId: {
      id = R.id.ahi;
      TextView ahi = ViewBindings.findChildViewById(rootView, id);
      if (ahi == null) {
        break missingId;
      }

      id = R.id.arteriotonyCount;
      TextView arteriotonyCount = ViewBindings.findChildViewById(rootView, id);
      if (arteriotonyCount == null) {
        break missingId;
      }

      id = R.id.avgLeak;
      TextView avgLeak = ViewBindings.findChildViewById(rootView, id);
      if (avgLeak == null) {
        break missingId;
      }

      id = R.id.cai;
      TextView cai = ViewBindings.findChildViewById(rootView, id);
      if (cai == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested layout is bound right after its container is found, so anything thrown by
      // LayoutGDeviceemptyBinding.bind surfaces before the remaining lookups run.
      LayoutGDeviceemptyBinding binding_empty = LayoutGDeviceemptyBinding.bind(empty);

      id = R.id.exceptionType;
      TextView exceptionType = ViewBindings.findChildViewById(rootView, id);
      if (exceptionType == null) {
        break missingId;
      }

      id = R.id.hi;
      TextView hi = ViewBindings.findChildViewById(rootView, id);
      if (hi == null) {
        break missingId;
      }

      id = R.id.ivBreath;
      MediumBoldTextView ivBreath = ViewBindings.findChildViewById(rootView, id);
      if (ivBreath == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llHiter;
      NestedScrollView llHiter = ViewBindings.findChildViewById(rootView, id);
      if (llHiter == null) {
        break missingId;
      }

      id = R.id.llTongbu;
      ShapeLinearLayout llTongbu = ViewBindings.findChildViewById(rootView, id);
      if (llTongbu == null) {
        break missingId;
      }

      id = R.id.oai;
      TextView oai = ViewBindings.findChildViewById(rootView, id);
      if (oai == null) {
        break missingId;
      }

      id = R.id.sll_yuan;
      ShapeLinearLayout sllYuan = ViewBindings.findChildViewById(rootView, id);
      if (sllYuan == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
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

      id = R.id.useDuration;
      TextView useDuration = ViewBindings.findChildViewById(rootView, id);
      if (useDuration == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; a root that is not a RelativeLayout fails this
      // cast with a ClassCastException instead of the missing-view error.
      return new BreathingmachineactivityBinding((RelativeLayout) rootView, ahi, arteriotonyCount,
          avgLeak, cai, binding_empty, exceptionType, hi, ivBreath, ivLogo, llHiter, llTongbu,
          oai, sllYuan, startTime, tbTitle, tvBottomHelp, tvDeviceTitle, tvModel, tvSn, tvTime,
          useDuration);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind and both inflate
    // methods true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
