/*
 * Gives typed access to the ten child views of the bp_measure_result layout: two buttons, a
 * DashboardView, a RecyclerView and six TextViews. The inflate overloads create the tree and pass
 * its root to bind, and bind can also wrap a tree that already exists. bind looks up each child by
 * ID in a fixed order and returns an instance only when every lookup succeeds. Otherwise it throws
 * a NullPointerException that names the first missing ID. Once built, the binding is immutable and
 * all its fields are non-null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DashboardView;

public final class BpMeasureResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it as a LinearLayout rather than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final DashboardView dashboard;

  /**
   * bind only checks that this view exists; setting an adapter or layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView recyclerMember;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final TextView tvAssessment;

  @NonNull
  public final TextView tvDbp;

  @NonNull
  public final TextView tvMeasureTime;

  @NonNull
  public final TextView tvPulseRate;

  @NonNull
  public final TextView tvSbp;

  /**
   * Reachable only from bind, which has already proved that each argument is non-null.
   */
  private BpMeasureResultBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgain,
      @NonNull Button btnDone, @NonNull DashboardView dashboard, @NonNull RecyclerView recyclerMember,
      @NonNull TextView textLevel, @NonNull TextView tvAssessment, @NonNull TextView tvDbp,
      @NonNull TextView tvMeasureTime, @NonNull TextView tvPulseRate, @NonNull TextView tvSbp) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnDone = btnDone;
    this.dashboard = dashboard;
    this.recyclerMember = recyclerMember;
    this.textLevel = textLevel;
    this.tvAssessment = tvAssessment;
    this.tvDbp = tvDbp;
    this.tvMeasureTime = tvMeasureTime;
    this.tvPulseRate = tvPulseRate;
    this.tvSbp = tvSbp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor sized by a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while still letting a non-null
    // parent supply layout params. Attaching is done by hand below, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.bp_measure_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpMeasureResultBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Every break skips the return and falls through to the error path. id keeps the value set
    // just before the failed search, so if both tv_dbp and tv_sbp are missing, tv_dbp is reported
    // because it is searched first.
    missingId: {
      id = R.id.btn_again;
      Button btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.dashboard;
      DashboardView dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.recycler_member;
      RecyclerView recyclerMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMember == null) {
        break missingId;
      }

      id = R.id.text_level;
      TextView textLevel = ViewBindings.findChildViewById(rootView, id);
      if (textLevel == null) {
        break missingId;
      }

      id = R.id.tv_assessment;
      TextView tvAssessment = ViewBindings.findChildViewById(rootView, id);
      if (tvAssessment == null) {
        break missingId;
      }

      id = R.id.tv_dbp;
      TextView tvDbp = ViewBindings.findChildViewById(rootView, id);
      if (tvDbp == null) {
        break missingId;
      }

      id = R.id.tv_measure_time;
      TextView tvMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTime == null) {
        break missingId;
      }

      id = R.id.tv_pulse_rate;
      TextView tvPulseRate = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseRate == null) {
        break missingId;
      }

      id = R.id.tv_sbp;
      TextView tvSbp = ViewBindings.findChildViewById(rootView, id);
      if (tvSbp == null) {
        break missingId;
      }

      // bind expects rootView to be a LinearLayout; a root of another type makes this cast throw
      // ClassCastException.
      return new BpMeasureResultBinding((LinearLayout) rootView, btnAgain, btnDone, dashboard,
          recyclerMember, textLevel, tvAssessment, tvDbp, tvMeasureTime, tvPulseRate, tvSbp);
    }
    // The resource name is in package:type/entry form, which is easier to read in a crash log than
    // the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
