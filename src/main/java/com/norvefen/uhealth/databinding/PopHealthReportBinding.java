/*
 * Binds the pop_health_report layout: a LinearLayout root and a RecyclerView, rvReportTime. A
 * caller obtains it via inflate, which inflates the layout and then calls bind, or via bind
 * directly on an existing tree. A missing rvReportTime stops construction with a
 * NullPointerException rather than yielding a null field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class PopHealthReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvReportTime;

  private PopHealthReportBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvReportTime) {
    this.rootView = rootView;
    this.rvReportTime = rvReportTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded here, so the inflater only uses parent for the root's layout
    // params; attaching happens in the next step via addView.
    View root = inflater.inflate(R.layout.pop_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopHealthReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_report_time;
      RecyclerView rvReportTime = ViewBindings.findChildViewById(rootView, id);
      if (rvReportTime == null) {
        break missingId;
      }

      return new PopHealthReportBinding((LinearLayout) rootView, rvReportTime);
    }
    // id is the last id tried, here always R.id.rv_report_time, so its resource name identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
