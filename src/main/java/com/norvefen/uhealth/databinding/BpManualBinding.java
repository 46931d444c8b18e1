/*
 * Gives typed access to the nine child views of the bp_manual layout, so callers do not look views
 * up by ID again and again. Both inflate methods build the view tree and hand it to bind, and a
 * caller that already has the tree can call bind itself. bind finds every required child under the
 * root and builds the instance only when all of them are present. If one is missing it throws, so
 * an instance never holds a null field. getRoot returns the top LinearLayout that the fields hang
 * under.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DashboardView;
import com.norvefen.uhealth.view.widget.MeasureTimePicker;
import com.norvefen.uhealth.view.widget.UserInfo;

public final class BpManualBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout, so callers get the concrete container without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field here, it is assigned once in the constructor from a lookup that bind
   * has already checked for null.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final DashboardView dashboard;

  @NonNull
  public final EditText etDbp;

  @NonNull
  public final EditText etPulseRate;

  @NonNull
  public final EditText etSbp;

  @NonNull
  public final MeasureTimePicker measureTimePicker;

  @NonNull
  public final TextView textLevel;

  @NonNull
  public final TextView tvAssessment;

  @NonNull
  public final UserInfo userInfo;

  /**
   * Private so that bind is the only way to get an instance; it stores the references without
   * checking them again.
   */
  private BpManualBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull DashboardView dashboard, @NonNull EditText etDbp, @NonNull EditText etPulseRate,
      @NonNull EditText etSbp, @NonNull MeasureTimePicker measureTimePicker,
      @NonNull TextView textLevel, @NonNull TextView tvAssessment, @NonNull UserInfo userInfo) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dashboard = dashboard;
    this.etDbp = etDbp;
    this.etPulseRate = etPulseRate;
    this.etSbp = etSbp;
    this.measureTimePicker = measureTimePicker;
    this.textLevel = textLevel;
    this.tvAssessment = tvAssessment;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpManualBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the new root stays detached and
    // gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BpManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the call returns the inflated root and not the
    // parent, which is the view bind needs. The parent, when given, only supplies layout params.
    // With attachToParent set to true, parent must not be null.
    View root = inflater.inflate(R.layout.bp_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpManualBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // The labelled block's only normal exit is the return at its end, so any break lands on the
    // error path. Because id is assigned before each search, it still holds the ID of the lookup
    // that failed.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.dashboard;
      DashboardView dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.et_dbp;
      EditText etDbp = ViewBindings.findChildViewById(rootView, id);
      if (etDbp == null) {
        break missingId;
      }

      id = R.id.et_pulse_rate;
      EditText etPulseRate = ViewBindings.findChildViewById(rootView, id);
      if (etPulseRate == null) {
        break missingId;
      }

      id = R.id.et_sbp;
      EditText etSbp = ViewBindings.findChildViewById(rootView, id);
      if (etSbp == null) {
        break missingId;
      }

      id = R.id.measure_time_picker;
      MeasureTimePicker measureTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (measureTimePicker == null) {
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

      id = R.id.user_info;
      UserInfo userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      // The cast expects rootView to be a LinearLayout; any other root type fails here with
      // ClassCastException even after all lookups pass.
      return new BpManualBinding((LinearLayout) rootView, btnSave, dashboard, etDbp, etPulseRate,
          etSbp, measureTimePicker, textLevel, tvAssessment, userInfo);
    }
    // getResourceName yields the full package:type/entry form, so a missing et_sbp gives a message
    // ending in id/et_sbp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
