/*
 * Gives typed access to the views of the heat_measure layout: two buttons, a RecyclerView and
 * three text views, all held in final fields under a LinearLayout root. Both inflate methods
 * create the view tree and hand it to bind. bind looks up the six children by ID in a fixed order
 * and builds the object only when every one exists. A missing child ends binding with a
 * NullPointerException that names the resource, so no instance ever has a null field.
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

/** HeatMeasureBinding implements a ViewBinding of the root: com.norvefen.uhealth.R.layout#heat_measure. */
public final class HeatMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAgain;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RecyclerView recyclerMember;

  @NonNull
  public final TextView tvMeasureTime;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTemperature;

  private HeatMeasureBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgain,
      @NonNull Button btnSave, @NonNull RecyclerView recyclerMember,
      @NonNull TextView tvMeasureTime, @NonNull TextView tvPercent,
      @NonNull TextView tvTemperature) {
    this.rootView = rootView;
    this.btnAgain = btnAgain;
    this.btnSave = btnSave;
    this.recyclerMember = recyclerMember;
    this.tvMeasureTime = tvMeasureTime;
    this.tvPercent = tvPercent;
    this.tvTemperature = tvTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeatMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeatMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. Passing parent with false only lets it derive
    // layout params, and the explicit addView below does the attaching when asked. Passing true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.heat_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeatMeasureBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run top to bottom. If btn_save and tv_percent were both absent, id would equal
    // R.id.btn_save at the break, and only that name would be reported.
    missingId: {
      id = R.id.btn_again;
      Button btnAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnAgain == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recycler_member;
      RecyclerView recyclerMember = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMember == null) {
        break missingId;
      }

      id = R.id.tv_measure_time;
      TextView tvMeasureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasureTime == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      return new HeatMeasureBinding((LinearLayout) rootView, btnAgain, btnSave, recyclerMember,
          tvMeasureTime, tvPercent, tvTemperature);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
