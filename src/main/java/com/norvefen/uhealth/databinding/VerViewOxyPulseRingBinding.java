/*
 * Exposes the views of the ver_view_oxy_pulse_ring layout as final fields, so callers read them
 * directly instead of looking each one up. Both inflate overloads create the view tree and pass it
 * to bind; bind can also be called on a tree inflated elsewhere. bind finds every child by id in a
 * fixed order and passes the found views to the private constructor, which only stores them. After
 * that the object holds references and nothing else. If any required child is absent, bind throws
 * instead of returning a partly filled object.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CusFntTextView;

public final class VerViewOxyPulseRingBinding implements ViewBinding {
  /**
   * The outer LinearLayout that getRoot returns; it is the very same object as llOxyMainVer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CusFntTextView avagePulse;

  @NonNull
  public final CusFntTextView avgBload;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
   * return one view.
   */
  @NonNull
  public final LinearLayout llOxyMainVer;

  @NonNull
  public final CusFntTextView minBload;

  /**
   * One field for each of the ids oxy_pulse_ring_srl_1 to oxy_pulse_ring_srl_8; bind requires all
   * eight, so a layout that drops one makes bind throw.
   */
  @NonNull
  public final ShapeRelativeLayout oxyPulseRingSrl1;

  @NonNull
  public final ShapeRelativeLayout oxyPulseRingSrl2;

  @NonNull
  public final ShapeRelativeLayout oxyPulseRingSrl3;

  @NonNull
  public final ShapeRelativeLayout oxyPulseRingSrl4;

  @NonNull
  public final ShapeRelativeLayout oxyPulseRingSrl5;

  @NonNull
  public final ShapeRelativeLayout oxyPulseRingSrl6;

  @NonNull
  public final ShapeRelativeLayout oxyPulseRingSrl7;

  @NonNull
  public final ShapeRelativeLayout oxyPulseRingSrl8;

  /**
   * Field types must match the classes used in the layout: findChildViewById casts its result to
   * the variable's type unchecked, so a mismatch throws ClassCastException inside bind.
   */
  @NonNull
  public final TextView pingfen;

  @NonNull
  public final CusFntTextView pingfen2;

  @NonNull
  public final TextView pingfenUnit;

  @NonNull
  public final TextView tvDownSpo2Ver;

  @NonNull
  public final TextView tvEveryHourSpoDown4;

  @NonNull
  public final CusFntTextView tvHour;

  @NonNull
  public final TextView tvHourUnit;

  @NonNull
  public final TextView tvMinSpo2Ver;

  @NonNull
  public final CusFntTextView tvMinute;

  @NonNull
  public final CusFntTextView tvOxygenValueTop;

  @NonNull
  public final CusFntTextView tvSpo2BelowNinetyDuration;

  @NonNull
  public final CusFntTextView tvSpo2DropOverFourPerHour;

  @NonNull
  public final TextView tvSpo2DropOverFourPerHour2;

  @NonNull
  public final TextView tvSpo2DropOverFourPerHourUnit;

  @NonNull
  public final TextView tvSpo2PinfenVer;

  /**
   * Private, so instances come only from bind, which has already ensured no argument is null. Many
   * parameters share a type, so two swapped arguments in the call from bind would still compile
   * and bind fields to the wrong views.
   */
  private VerViewOxyPulseRingBinding(@NonNull LinearLayout rootView,
      @NonNull CusFntTextView avagePulse, @NonNull CusFntTextView avgBload,
      @NonNull LinearLayout llOxyMainVer, @NonNull CusFntTextView minBload,
      @NonNull ShapeRelativeLayout oxyPulseRingSrl1, @NonNull ShapeRelativeLayout oxyPulseRingSrl2,
      @NonNull ShapeRelativeLayout oxyPulseRingSrl3, @NonNull ShapeRelativeLayout oxyPulseRingSrl4,
      @NonNull ShapeRelativeLayout oxyPulseRingSrl5, @NonNull ShapeRelativeLayout oxyPulseRingSrl6,
      @NonNull ShapeRelativeLayout oxyPulseRingSrl7, @NonNull ShapeRelativeLayout oxyPulseRingSrl8,
      @NonNull TextView pingfen, @NonNull CusFntTextView pingfen2, @NonNull TextView pingfenUnit,
      @NonNull TextView tvDownSpo2Ver, @NonNull TextView tvEveryHourSpoDown4,
      @NonNull CusFntTextView tvHour, @NonNull TextView tvHourUnit, @NonNull TextView tvMinSpo2Ver,
      @NonNull CusFntTextView tvMinute, @NonNull CusFntTextView tvOxygenValueTop,
      @NonNull CusFntTextView tvSpo2BelowNinetyDuration,
      @NonNull CusFntTextView tvSpo2DropOverFourPerHour,
      @NonNull TextView tvSpo2DropOverFourPerHour2, @NonNull TextView tvSpo2DropOverFourPerHourUnit,
      @NonNull TextView tvSpo2PinfenVer) {
    this.rootView = rootView;
    this.avagePulse = avagePulse;
    this.avgBload = avgBload;
    this.llOxyMainVer = llOxyMainVer;
    this.minBload = minBload;
    this.oxyPulseRingSrl1 = oxyPulseRingSrl1;
    this.oxyPulseRingSrl2 = oxyPulseRingSrl2;
    this.oxyPulseRingSrl3 = oxyPulseRingSrl3;
    this.oxyPulseRingSrl4 = oxyPulseRingSrl4;
    this.oxyPulseRingSrl5 = oxyPulseRingSrl5;
    this.oxyPulseRingSrl6 = oxyPulseRingSrl6;
    this.oxyPulseRingSrl7 = oxyPulseRingSrl7;
    this.oxyPulseRingSrl8 = oxyPulseRingSrl8;
    this.pingfen = pingfen;
    this.pingfen2 = pingfen2;
    this.pingfenUnit = pingfenUnit;
    this.tvDownSpo2Ver = tvDownSpo2Ver;
    this.tvEveryHourSpoDown4 = tvEveryHourSpoDown4;
    this.tvHour = tvHour;
    this.tvHourUnit = tvHourUnit;
    this.tvMinSpo2Ver = tvMinSpo2Ver;
    this.tvMinute = tvMinute;
    this.tvOxygenValueTop = tvOxygenValueTop;
    this.tvSpo2BelowNinetyDuration = tvSpo2BelowNinetyDuration;
    this.tvSpo2DropOverFourPerHour = tvSpo2DropOverFourPerHour;
    this.tvSpo2DropOverFourPerHour2 = tvSpo2DropOverFourPerHour2;
    this.tvSpo2DropOverFourPerHourUnit = tvSpo2DropOverFourPerHourUnit;
    this.tvSpo2PinfenVer = tvSpo2PinfenVer;
  }

  /**
   * Returns the outer LinearLayout, the single view to place in a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere; the
   * caller must add getRoot() itself.
   */
  @NonNull
  public static VerViewOxyPulseRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerViewOxyPulseRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params and inflate returns
    // the layout's own root rather than the parent, which is what bind expects. Attaching is done
    // by the explicit addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ver_view_oxy_pulse_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the root is already in the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static VerViewOxyPulseRingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookups run in field order, and that order decides which id is reported. For example, if
    // both tv_hour and tv_minute are absent, the message names tv_hour because it is checked
    // first.
    missingId: {
      id = R.id.avagePulse;
      // findChildViewById searches the views below rootView, not rootView itself.
      CusFntTextView avagePulse = ViewBindings.findChildViewById(rootView, id);
      if (avagePulse == null) {
        break missingId;
      }

      id = R.id.avgBload;
      CusFntTextView avgBload = ViewBindings.findChildViewById(rootView, id);
      if (avgBload == null) {
        break missingId;
      }

      // The cast cannot return null but throws ClassCastException when the root is not a
      // LinearLayout, before minBload is searched.
      LinearLayout llOxyMainVer = (LinearLayout) rootView;

      id = R.id.minBload;
      CusFntTextView minBload = ViewBindings.findChildViewById(rootView, id);
      if (minBload == null) {
        break missingId;
      }

      id = R.id.oxy_pulse_ring_srl_1;
      ShapeRelativeLayout oxyPulseRingSrl1 = ViewBindings.findChildViewById(rootView, id);
      if (oxyPulseRingSrl1 == null) {
        break missingId;
      }

      id = R.id.oxy_pulse_ring_srl_2;
      ShapeRelativeLayout oxyPulseRingSrl2 = ViewBindings.findChildViewById(rootView, id);
      if (oxyPulseRingSrl2 == null) {
        break missingId;
      }

      id = R.id.oxy_pulse_ring_srl_3;
      ShapeRelativeLayout oxyPulseRingSrl3 = ViewBindings.findChildViewById(rootView, id);
      if (oxyPulseRingSrl3 == null) {
        break missingId;
      }

      id = R.id.oxy_pulse_ring_srl_4;
      ShapeRelativeLayout oxyPulseRingSrl4 = ViewBindings.findChildViewById(rootView, id);
      if (oxyPulseRingSrl4 == null) {
        break missingId;
      }

      id = R.id.oxy_pulse_ring_srl_5;
      ShapeRelativeLayout oxyPulseRingSrl5 = ViewBindings.findChildViewById(rootView, id);
      if (oxyPulseRingSrl5 == null) {
        break missingId;
      }

      id = R.id.oxy_pulse_ring_srl_6;
      ShapeRelativeLayout oxyPulseRingSrl6 = ViewBindings.findChildViewById(rootView, id);
      if (oxyPulseRingSrl6 == null) {
        break missingId;
      }

      id = R.id.oxy_pulse_ring_srl_7;
      ShapeRelativeLayout oxyPulseRingSrl7 = ViewBindings.findChildViewById(rootView, id);
      if (oxyPulseRingSrl7 == null) {
        break missingId;
      }

      id = R.id.oxy_pulse_ring_srl_8;
      ShapeRelativeLayout oxyPulseRingSrl8 = ViewBindings.findChildViewById(rootView, id);
      if (oxyPulseRingSrl8 == null) {
        break missingId;
      }

      id = R.id.pingfen;
      TextView pingfen = ViewBindings.findChildViewById(rootView, id);
      if (pingfen == null) {
        break missingId;
      }

      id = R.id.pingfen2;
      CusFntTextView pingfen2 = ViewBindings.findChildViewById(rootView, id);
      if (pingfen2 == null) {
        break missingId;
      }

      id = R.id.pingfen_unit;
      TextView pingfenUnit = ViewBindings.findChildViewById(rootView, id);
      if (pingfenUnit == null) {
        break missingId;
      }

      id = R.id.tvDownSpo2Ver;
      TextView tvDownSpo2Ver = ViewBindings.findChildViewById(rootView, id);
      if (tvDownSpo2Ver == null) {
        break missingId;
      }

      id = R.id.tvEveryHourSpoDown4;
      TextView tvEveryHourSpoDown4 = ViewBindings.findChildViewById(rootView, id);
      if (tvEveryHourSpoDown4 == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      CusFntTextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tvHourUnit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tvMinSpo2Ver;
      TextView tvMinSpo2Ver = ViewBindings.findChildViewById(rootView, id);
      if (tvMinSpo2Ver == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      CusFntTextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_oxygen_value_top;
      CusFntTextView tvOxygenValueTop = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValueTop == null) {
        break missingId;
      }

      id = R.id.tvSpo2BelowNinetyDuration;
      CusFntTextView tvSpo2BelowNinetyDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2BelowNinetyDuration == null) {
        break missingId;
      }

      id = R.id.tvSpo2DropOverFourPerHour;
      CusFntTextView tvSpo2DropOverFourPerHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2DropOverFourPerHour == null) {
        break missingId;
      }

      id = R.id.tvSpo2DropOverFourPerHour2;
      TextView tvSpo2DropOverFourPerHour2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2DropOverFourPerHour2 == null) {
        break missingId;
      }

      id = R.id.tvSpo2DropOverFourPerHour_unit;
      TextView tvSpo2DropOverFourPerHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2DropOverFourPerHourUnit == null) {
        break missingId;
      }

      id = R.id.tvSpo2PinfenVer;
      TextView tvSpo2PinfenVer = ViewBindings.findChildViewById(rootView, id);
      if (tvSpo2PinfenVer == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null, so every @NonNull field is filled.
      // Argument order must follow the constructor's parameter order exactly.
      return new VerViewOxyPulseRingBinding((LinearLayout) rootView, avagePulse, avgBload,
          llOxyMainVer, minBload, oxyPulseRingSrl1, oxyPulseRingSrl2, oxyPulseRingSrl3,
          oxyPulseRingSrl4, oxyPulseRingSrl5, oxyPulseRingSrl6, oxyPulseRingSrl7,
          oxyPulseRingSrl8, pingfen, pingfen2, pingfenUnit, tvDownSpo2Ver, tvEveryHourSpoDown4,
          tvHour, tvHourUnit, tvMinSpo2Ver, tvMinute, tvOxygenValueTop, tvSpo2BelowNinetyDuration,
          tvSpo2DropOverFourPerHour, tvSpo2DropOverFourPerHour2, tvSpo2DropOverFourPerHourUnit,
          tvSpo2PinfenVer);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName turns
    // it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
