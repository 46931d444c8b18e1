/*
 * Binds the hor_view_oxy_pulse_ring layout, a LinearLayout root that carries eleven TextViews.
 * bind finds those eleven children by id in a fixed order and stops at the first one missing.
 * llOxyMainVer is not looked up: it is taken from the root itself, so that field and getRoot are
 * the same object. Both inflate overloads inflate without attaching, add the view to the parent
 * only when asked, and end in bind.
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

public final class HorViewOxyPulseRingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avagePulseShare;

  @NonNull
  public final TextView avgBloodShare;

  @NonNull
  public final TextView avgEveryHourBlood;

  @NonNull
  public final TextView avgEveryHourBloodUnit;

  /**
   * The same object as rootView, set in bind by casting the root rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout llOxyMainVer;

  @NonNull
  public final TextView minBloadShare;

  @NonNull
  public final TextView pingfenShare;

  @NonNull
  public final TextView pingfenShareUnit;

  @NonNull
  public final TextView tvHourShare;

  @NonNull
  public final TextView tvMinuteShare;

  @NonNull
  public final TextView tvOxygenLessThan90;

  @NonNull
  public final TextView tvOxygenValueTopShare;

  /**
   * Private; bind passes rootView twice, once as the root and once as llOxyMainVer.
   */
  private HorViewOxyPulseRingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView avagePulseShare, @NonNull TextView avgBloodShare,
      @NonNull TextView avgEveryHourBlood, @NonNull TextView avgEveryHourBloodUnit,
      @NonNull LinearLayout llOxyMainVer, @NonNull TextView minBloadShare,
      @NonNull TextView pingfenShare, @NonNull TextView pingfenShareUnit,
      @NonNull TextView tvHourShare, @NonNull TextView tvMinuteShare,
      @NonNull TextView tvOxygenLessThan90, @NonNull TextView tvOxygenValueTopShare) {
    this.rootView = rootView;
    this.avagePulseShare = avagePulseShare;
    this.avgBloodShare = avgBloodShare;
    this.avgEveryHourBlood = avgEveryHourBlood;
    this.avgEveryHourBloodUnit = avgEveryHourBloodUnit;
    this.llOxyMainVer = llOxyMainVer;
    this.minBloadShare = minBloadShare;
    this.pingfenShare = pingfenShare;
    this.pingfenShareUnit = pingfenShareUnit;
    this.tvHourShare = tvHourShare;
    this.tvMinuteShare = tvMinuteShare;
    this.tvOxygenLessThan90 = tvOxygenLessThan90;
    this.tvOxygenValueTopShare = tvOxygenValueTopShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorViewOxyPulseRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorViewOxyPulseRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.hor_view_oxy_pulse_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorViewOxyPulseRingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first absent view; for example, if
    // avgBloodShare is missing, the message names avgBloodShare and tvHourShare is never searched
    // for.
    missingId: {
      id = R.id.avagePulseShare;
      TextView avagePulseShare = ViewBindings.findChildViewById(rootView, id);
      if (avagePulseShare == null) {
        break missingId;
      }

      id = R.id.avgBloodShare;
      TextView avgBloodShare = ViewBindings.findChildViewById(rootView, id);
      if (avgBloodShare == null) {
        break missingId;
      }

      id = R.id.avg_every_hour_blood;
      TextView avgEveryHourBlood = ViewBindings.findChildViewById(rootView, id);
      if (avgEveryHourBlood == null) {
        break missingId;
      }

      // The ids here mix snake case and camel case, as with avg_every_hour_blood_unit,
      // pingfenShare_unit and tvOxygenLessThan90; each lookup must use the name exactly as it
      // appears in R.
      id = R.id.avg_every_hour_blood_unit;
      TextView avgEveryHourBloodUnit = ViewBindings.findChildViewById(rootView, id);
      if (avgEveryHourBloodUnit == null) {
        break missingId;
      }

      // The root is cast here, between lookups, without changing id. If it is not a LinearLayout,
      // ClassCastException comes before minBloadShare and the later ids are checked, but a missing
      // avagePulseShare is still reported first.
      LinearLayout llOxyMainVer = (LinearLayout) rootView;

      id = R.id.minBloadShare;
      TextView minBloadShare = ViewBindings.findChildViewById(rootView, id);
      if (minBloadShare == null) {
        break missingId;
      }

      id = R.id.pingfenShare;
      TextView pingfenShare = ViewBindings.findChildViewById(rootView, id);
      if (pingfenShare == null) {
        break missingId;
      }

      id = R.id.pingfenShare_unit;
      TextView pingfenShareUnit = ViewBindings.findChildViewById(rootView, id);
      if (pingfenShareUnit == null) {
        break missingId;
      }

      id = R.id.tv_hour_share;
      TextView tvHourShare = ViewBindings.findChildViewById(rootView, id);
      if (tvHourShare == null) {
        break missingId;
      }

      id = R.id.tv_minute_share;
      TextView tvMinuteShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMinuteShare == null) {
        break missingId;
      }

      id = R.id.tvOxygenLessThan90;
      TextView tvOxygenLessThan90 = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenLessThan90 == null) {
        break missingId;
      }

      id = R.id.tv_oxygen_value_top_share;
      TextView tvOxygenValueTopShare = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValueTopShare == null) {
        break missingId;
      }

      // The cast on rootView here always succeeds, because it already passed the cast to
      // llOxyMainVer above.
      return new HorViewOxyPulseRingBinding((LinearLayout) rootView, avagePulseShare, avgBloodShare,
          avgEveryHourBlood, avgEveryHourBloodUnit, llOxyMainVer, minBloadShare, pingfenShare,
          pingfenShareUnit, tvHourShare, tvMinuteShare, tvOxygenLessThan90, tvOxygenValueTopShare);
    }
    // The resource name here comes from one of the eleven looked-up ids, never from llOxyMainVer,
    // which has no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
