/*
 * Holds typed references to the views of the bloodsugaacid4gactivity layout, so callers can reach
 * them without repeated findViewById calls. Both inflate overloads inflate
 * R.layout.bloodsugaacid4gactivity and hand the resulting root to bind. bind looks up twenty-three
 * required children by ID. If every one is present it passes them to the private constructor, and
 * otherwise it throws and no binding is made. The included empty layout is wrapped in its own
 * LayoutGDeviceemptyBinding rather than kept as a bare View. All references are final, so they
 * cannot be reassigned after bind returns.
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
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class Bloodsugaacid4gactivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is typed as
   * RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arteriotonyCount;

  /**
   * Not a View but the nested binding for the included layout, so its children are reached as
   * fields of empty.
   */
  @NonNull
  public final LayoutGDeviceemptyBinding empty;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ShapeLinearLayout ll2;

  @NonNull
  public final ShapeLinearLayout ll3;

  @NonNull
  public final LinearLayout llHiter;

  @NonNull
  public final ShapeLinearLayout llTongbu;

  @NonNull
  public final ShapeLinearLayout sllYuan;

  @NonNull
  public final TitleBar tbTitle;

  @NonNull
  public final TextView tvBeforeSurvyPoint;

  @NonNull
  public final TextView tvBottomHelp;

  @NonNull
  public final ShapeTextView tvDbpState;

  @NonNull
  public final TextView tvDeviceTitle;

  @NonNull
  public final TextView tvDpbBeforeResult;

  @NonNull
  public final TextView tvHeartRateBeforeResult;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final ShapeTextView tvPluseState;

  @NonNull
  public final TextView tvSbpBeforeResult;

  @NonNull
  public final ShapeTextView tvSbpState;

  @NonNull
  public final TextView tvSn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so instances come only from bind after every reference has been checked for null; the
   * arguments are stored unchanged.
   */
  private Bloodsugaacid4gactivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arteriotonyCount, @NonNull LayoutGDeviceemptyBinding empty,
      @NonNull ImageView ivLogo, @NonNull ShapeLinearLayout ll2, @NonNull ShapeLinearLayout ll3,
      @NonNull LinearLayout llHiter, @NonNull ShapeLinearLayout llTongbu,
      @NonNull ShapeLinearLayout sllYuan, @NonNull TitleBar tbTitle,
      @NonNull TextView tvBeforeSurvyPoint, @NonNull TextView tvBottomHelp,
      @NonNull ShapeTextView tvDbpState, @NonNull TextView tvDeviceTitle,
      @NonNull TextView tvDpbBeforeResult, @NonNull TextView tvHeartRateBeforeResult,
      @NonNull TextView tvModel, @NonNull ShapeTextView tvPluseState,
      @NonNull TextView tvSbpBeforeResult, @NonNull ShapeTextView tvSbpState, @NonNull TextView tvSn,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.arteriotonyCount = arteriotonyCount;
    this.empty = empty;
    this.ivLogo = ivLogo;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.llHiter = llHiter;
    this.llTongbu = llTongbu;
    this.sllYuan = sllYuan;
    this.tbTitle = tbTitle;
    this.tvBeforeSurvyPoint = tvBeforeSurvyPoint;
    this.tvBottomHelp = tvBottomHelp;
    this.tvDbpState = tvDbpState;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDpbBeforeResult = tvDpbBeforeResult;
    this.tvHeartRateBeforeResult = tvHeartRateBeforeResult;
    this.tvModel = tvModel;
    this.tvPluseState = tvPluseState;
    this.tvSbpBeforeResult = tvSbpBeforeResult;
    this.tvSbpState = tvSbpState;
    this.tvSn = tvSn;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Bloodsugaacid4gactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere; the caller must place it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Bloodsugaacid4gactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout parameters
    // for the root, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.bloodsugaacid4gactivity, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static Bloodsugaacid4gactivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the failed ID, and
    // control falls through to the throw below; the return inside is reached only when every
    // lookup succeeded.
    missingId: {
      id = R.id.arteriotonyCount;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared type, so a view with this ID but another class throws
      // ClassCastException instead of breaking.
      TextView arteriotonyCount = ViewBindings.findChildViewById(rootView, id);
      if (arteriotonyCount == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }
      // The nested binding is built at this point in the sequence, before the remaining lookups
      // run.
      LayoutGDeviceemptyBinding binding_empty = LayoutGDeviceemptyBinding.bind(empty);

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll2;
      ShapeLinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      ShapeLinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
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

      // IDs with underscores map to camel-case locals, so R.id.sll_yuan is held in sllYuan and
      // R.id.tb_title in tbTitle.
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

      id = R.id.tv_before_survy_point;
      TextView tvBeforeSurvyPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvBeforeSurvyPoint == null) {
        break missingId;
      }

      id = R.id.tv_bottom_help;
      TextView tvBottomHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomHelp == null) {
        break missingId;
      }

      id = R.id.tvDbpState;
      ShapeTextView tvDbpState = ViewBindings.findChildViewById(rootView, id);
      if (tvDbpState == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      TextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tvDpbBeforeResult;
      TextView tvDpbBeforeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvDpbBeforeResult == null) {
        break missingId;
      }

      id = R.id.tvHeartRateBeforeResult;
      TextView tvHeartRateBeforeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateBeforeResult == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvPluseState;
      ShapeTextView tvPluseState = ViewBindings.findChildViewById(rootView, id);
      if (tvPluseState == null) {
        break missingId;
      }

      id = R.id.tvSbpBeforeResult;
      TextView tvSbpBeforeResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSbpBeforeResult == null) {
        break missingId;
      }

      id = R.id.tvSbpState;
      ShapeTextView tvSbpState = ViewBindings.findChildViewById(rootView, id);
      if (tvSbpState == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException, even after
      // every child was found.
      return new Bloodsugaacid4gactivityBinding((RelativeLayout) rootView, arteriotonyCount,
          binding_empty, ivLogo, ll2, ll3, llHiter, llTongbu, sllYuan, tbTitle, tvBeforeSurvyPoint,
          tvBottomHelp, tvDbpState, tvDeviceTitle, tvDpbBeforeResult, tvHeartRateBeforeResult,
          tvModel, tvPluseState, tvSbpBeforeResult, tvSbpState, tvSn, tvTime, tvTitle, tvUnit);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // missing view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in declaration order, so a layout lacking both tvSn and tvUnit reports only
    // tvSn.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
