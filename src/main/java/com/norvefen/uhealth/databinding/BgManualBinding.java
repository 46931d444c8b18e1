/*
 * Gives typed access to the views of the bg_manual layout, whose root is a LinearLayout. Both
 * inflate overloads build the view tree and hand its root to bind. bind looks up eight views by id
 * and creates the object only when every one is found; otherwise it throws, naming the first id it
 * could not find. Callers show getRoot on screen and read or write the views through the public
 * fields.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.DashboardView;
import com.norvefen.uhealth.view.widget.MeasurePointPicker;
import com.norvefen.uhealth.view.widget.MeasureTimePicker;
import com.norvefen.uhealth.view.widget.UserInfo;

public final class BgManualBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; its LinearLayout type comes from the cast in
   * bind, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once by the constructor, so it stays tied to the tree given
   * to bind for this object's whole life.
   */
  @NonNull
  public final Button btnSave;

  @NonNull
  public final DashboardView dashboard;

  @NonNull
  public final EditText etGlucoseVal;

  @NonNull
  public final RelativeLayout layoutGauge;

  @NonNull
  public final MeasurePointPicker measurePointPicker;

  @NonNull
  public final MeasureTimePicker measureTimePicker;

  @NonNull
  public final TextView tvAssessment;

  @NonNull
  public final UserInfo userInfo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private BgManualBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull DashboardView dashboard, @NonNull EditText etGlucoseVal,
      @NonNull RelativeLayout layoutGauge, @NonNull MeasurePointPicker measurePointPicker,
      @NonNull MeasureTimePicker measureTimePicker, @NonNull TextView tvAssessment,
      @NonNull UserInfo userInfo) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.dashboard = dashboard;
    this.etGlucoseVal = etGlucoseVal;
    this.layoutGauge = layoutGauge;
    this.measurePointPicker = measurePointPicker;
    this.measureTimePicker = measureTimePicker;
    this.tvAssessment = tvAssessment;
    this.userInfo = userInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the root element are not turned into LayoutParams, and
   * the caller must add the returned root to a container itself.
   */
  @NonNull
  public static BgManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply LayoutParams for the root
    // without adding it, and makes inflate return the layout root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.bg_manual, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; the @Nullable only covers the false case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgManualBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first failure. If btn_save and dashboard are found but et_glucose_val is
    // not, id holds R.id.et_glucose_val when the break leaves the block, and the remaining views
    // are never searched.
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

      id = R.id.et_glucose_val;
      EditText etGlucoseVal = ViewBindings.findChildViewById(rootView, id);
      if (etGlucoseVal == null) {
        break missingId;
      }

      id = R.id.layout_gauge;
      RelativeLayout layoutGauge = ViewBindings.findChildViewById(rootView, id);
      if (layoutGauge == null) {
        break missingId;
      }

      id = R.id.measure_point_picker;
      MeasurePointPicker measurePointPicker = ViewBindings.findChildViewById(rootView, id);
      if (measurePointPicker == null) {
        break missingId;
      }

      id = R.id.measure_time_picker;
      MeasureTimePicker measureTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (measureTimePicker == null) {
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

      // Reached only when all eight lookups succeed; the cast is the last check made on rootView.
      return new BgManualBinding((LinearLayout) rootView, btnSave, dashboard, etGlucoseVal,
          layoutGauge, measurePointPicker, measureTimePicker, tvAssessment, userInfo);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message ends
    // in id/et_glucose_val rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
