/*
 * Binds the layout fragment_ring_bo_statistics to typed final fields. inflate builds the view tree
 * and passes its root to bind. bind looks up 27 child ids in field order and builds the binding
 * only after every lookup returns a view. Callers then reach the two charts, the date selector and
 * the min, max and average text views through the public fields, and the whole tree through
 * getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.data.pulsexoi.OxiAreaChartStaticView;
import com.norvefen.uhealth.view.impl.data.pulsexoi.PulseAreaChartStaticView;

public final class FragmentRingBoStatisticsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. bind casts the view it is
   * given to this type, so a layout whose root is not a ConstraintLayout fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ImageView ivLastDate;

  @NonNull
  public final ImageView ivNextDate;

  /**
   * The two chart fields use the app's own view classes. bind assigns each looked-up view straight
   * to these types, so the layout must declare those classes, or subclasses of them, under
   * line_chart_oxi and line_chart_pulse.
   */
  @NonNull
  public final OxiAreaChartStaticView lineChartOxi;

  @NonNull
  public final PulseAreaChartStaticView lineChartPulse;

  @NonNull
  public final LinearLayout llDataOxi;

  @NonNull
  public final LinearLayout llDataPulse;

  @NonNull
  public final LinearLayout llView1;

  @NonNull
  public final RelativeLayout rlDateSelector;

  @NonNull
  public final TextView tvAverageOxi;

  @NonNull
  public final TextView tvAverageOxiName;

  @NonNull
  public final TextView tvAveragePulse;

  @NonNull
  public final TextView tvAveragePulseName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMaxOxi;

  @NonNull
  public final TextView tvMaxOxiName;

  @NonNull
  public final TextView tvMaxPulse;

  @NonNull
  public final TextView tvMaxPulseName;

  @NonNull
  public final TextView tvMinOxi;

  @NonNull
  public final TextView tvMinOxiName;

  @NonNull
  public final TextView tvMinPulse;

  @NonNull
  public final TextView tvMinPulseName;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvWeek;

  @NonNull
  public final TextView tvYear;

  @NonNull
  public final View vDividerLine;

  /**
   * Private, and bind calls it only after each lookup has passed its null check, so every field of
   * a built binding is non-null, as the annotations promise.
   */
  private FragmentRingBoStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clData, @NonNull ImageView ivLastDate,
      @NonNull ImageView ivNextDate, @NonNull OxiAreaChartStaticView lineChartOxi,
      @NonNull PulseAreaChartStaticView lineChartPulse, @NonNull LinearLayout llDataOxi,
      @NonNull LinearLayout llDataPulse, @NonNull LinearLayout llView1,
      @NonNull RelativeLayout rlDateSelector, @NonNull TextView tvAverageOxi,
      @NonNull TextView tvAverageOxiName, @NonNull TextView tvAveragePulse,
      @NonNull TextView tvAveragePulseName, @NonNull TextView tvDate, @NonNull TextView tvDay,
      @NonNull TextView tvMaxOxi, @NonNull TextView tvMaxOxiName, @NonNull TextView tvMaxPulse,
      @NonNull TextView tvMaxPulseName, @NonNull TextView tvMinOxi, @NonNull TextView tvMinOxiName,
      @NonNull TextView tvMinPulse, @NonNull TextView tvMinPulseName, @NonNull TextView tvMonth,
      @NonNull TextView tvWeek, @NonNull TextView tvYear, @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.clData = clData;
    this.ivLastDate = ivLastDate;
    this.ivNextDate = ivNextDate;
    this.lineChartOxi = lineChartOxi;
    this.lineChartPulse = lineChartPulse;
    this.llDataOxi = llDataOxi;
    this.llDataPulse = llDataPulse;
    this.llView1 = llView1;
    this.rlDateSelector = rlDateSelector;
    this.tvAverageOxi = tvAverageOxi;
    this.tvAverageOxiName = tvAverageOxiName;
    this.tvAveragePulse = tvAveragePulse;
    this.tvAveragePulseName = tvAveragePulseName;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvMaxOxi = tvMaxOxi;
    this.tvMaxOxiName = tvMaxOxiName;
    this.tvMaxPulse = tvMaxPulse;
    this.tvMaxPulseName = tvMaxPulseName;
    this.tvMinOxi = tvMinOxi;
    this.tvMinOxiName = tvMinOxiName;
    this.tvMinPulse = tvMinPulse;
    this.tvMinPulseName = tvMinPulseName;
    this.tvMonth = tvMonth;
    this.tvWeek = tvWeek;
    this.tvYear = tvYear;
    this.vDividerLine = vDividerLine;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast to use the
   * root as one.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller adds getRoot() where it belongs.
   */
  @NonNull
  public static FragmentRingBoStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRingBoStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asks to attach, because LayoutInflater.inflate returns the
    // parent instead of the layout root when it attaches, and bind needs the layout root. parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_ring_bo_statistics, parent, false);
    // Adding the view by hand afterwards gives the attached result. With attachToParent true and a
    // null parent, parent.addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere, as long as rootView is the root of this layout.
   */
  @NonNull
  public static FragmentRingBoStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run top to bottom. The first null breaks out with id still holding that lookup's id,
    // and later lookups never run. Only full success returns from inside the block, so the code
    // after it is the failure path.
    missingId: {
      id = R.id.cl_data;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view with the right id but another class throws ClassCastException rather than taking the
      // break.
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R.id.ivLastDate;
      ImageView ivLastDate = ViewBindings.findChildViewById(rootView, id);
      if (ivLastDate == null) {
        break missingId;
      }

      id = R.id.ivNextDate;
      ImageView ivNextDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNextDate == null) {
        break missingId;
      }

      id = R.id.line_chart_oxi;
      OxiAreaChartStaticView lineChartOxi = ViewBindings.findChildViewById(rootView, id);
      if (lineChartOxi == null) {
        break missingId;
      }

      id = R.id.line_chart_pulse;
      PulseAreaChartStaticView lineChartPulse = ViewBindings.findChildViewById(rootView, id);
      if (lineChartPulse == null) {
        break missingId;
      }

      id = R.id.ll_data_oxi;
      LinearLayout llDataOxi = ViewBindings.findChildViewById(rootView, id);
      if (llDataOxi == null) {
        break missingId;
      }

      id = R.id.ll_data_pulse;
      LinearLayout llDataPulse = ViewBindings.findChildViewById(rootView, id);
      if (llDataPulse == null) {
        break missingId;
      }

      id = R.id.ll_view1;
      LinearLayout llView1 = ViewBindings.findChildViewById(rootView, id);
      if (llView1 == null) {
        break missingId;
      }

      id = R.id.rl_date_selector;
      RelativeLayout rlDateSelector = ViewBindings.findChildViewById(rootView, id);
      if (rlDateSelector == null) {
        break missingId;
      }

      id = R.id.tvAverageOxi;
      TextView tvAverageOxi = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageOxi == null) {
        break missingId;
      }

      id = R.id.tvAverageOxiName;
      TextView tvAverageOxiName = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageOxiName == null) {
        break missingId;
      }

      id = R.id.tvAveragePulse;
      TextView tvAveragePulse = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePulse == null) {
        break missingId;
      }

      id = R.id.tvAveragePulseName;
      TextView tvAveragePulseName = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePulseName == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvMaxOxi;
      TextView tvMaxOxi = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxi == null) {
        break missingId;
      }

      id = R.id.tvMaxOxiName;
      TextView tvMaxOxiName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOxiName == null) {
        break missingId;
      }

      id = R.id.tvMaxPulse;
      TextView tvMaxPulse = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPulse == null) {
        break missingId;
      }

      id = R.id.tvMaxPulseName;
      TextView tvMaxPulseName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPulseName == null) {
        break missingId;
      }

      id = R.id.tvMinOxi;
      TextView tvMinOxi = ViewBindings.findChildViewById(rootView, id);
      if (tvMinOxi == null) {
        break missingId;
      }

      id = R.id.tvMinOxiName;
      TextView tvMinOxiName = ViewBindings.findChildViewById(rootView, id);
      if (tvMinOxiName == null) {
        break missingId;
      }

      id = R.id.tvMinPulse;
      TextView tvMinPulse = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPulse == null) {
        break missingId;
      }

      id = R.id.tvMinPulseName;
      TextView tvMinPulseName = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPulseName == null) {
        break missingId;
      }

      id = R.id.tvMonth;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tvWeek;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // Declared as a plain View, so a view of any class with this id passes; only an absent view
      // fails.
      id = R.id.vDividerLine;
      View vDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLine == null) {
        break missingId;
      }

      // Casts rootView unchecked. inflate always passes the layout root, but a caller handing bind
      // some other view gets ClassCastException here.
      return new FragmentRingBoStatisticsBinding((ConstraintLayout) rootView, clData, ivLastDate,
          ivNextDate, lineChartOxi, lineChartPulse, llDataOxi, llDataPulse, llView1, rlDateSelector,
          tvAverageOxi, tvAverageOxiName, tvAveragePulse, tvAveragePulseName, tvDate, tvDay,
          tvMaxOxi, tvMaxOxiName, tvMaxPulse, tvMaxPulseName, tvMinOxi, tvMinOxiName, tvMinPulse,
          tvMinPulseName, tvMonth, tvWeek, tvYear, vDividerLine);
    }
    // Reached only through a break, so id is the first missing one. getResourceName gives the
    // package:type/entry form, such as com.norvefen.uhealth:id/tvYear when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never holds a binding with an unset field.
    // The message names the first absent id, for example cl_data when even the first lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
