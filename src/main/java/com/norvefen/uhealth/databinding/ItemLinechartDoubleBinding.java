/*
 * Holds the two chart widgets of the item_linechart_double layout, a ChartViewLiner2 and a
 * ChartViewLinerNoMove, under a FrameLayout root. The inflate overloads build the view tree and
 * hand it to bind. bind resolves both children by ID in a fixed order and fails on the first one
 * it cannot find.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ChartViewLiner2;
import com.norvefen.uhealth.widget.ChartViewLinerNoMove;

public final class ItemLinechartDoubleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ChartViewLiner2 chartMove;

  @NonNull
  public final ChartViewLinerNoMove chartNoMove;

  private ItemLinechartDoubleBinding(@NonNull FrameLayout rootView,
      @NonNull ChartViewLiner2 chartMove, @NonNull ChartViewLinerNoMove chartNoMove) {
    this.rootView = rootView;
    this.chartMove = chartMove;
    this.chartNoMove = chartNoMove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLinechartDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLinechartDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_linechart_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLinechartDoubleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that
      // failed. If chartMove is absent, chartNoMove is never searched.
      id = R.id.chartMove;
      ChartViewLiner2 chartMove = ViewBindings.findChildViewById(rootView, id);
      if (chartMove == null) {
        break missingId;
      }

      id = R.id.chartNoMove;
      ChartViewLinerNoMove chartNoMove = ViewBindings.findChildViewById(rootView, id);
      if (chartNoMove == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is anything other than a
      // FrameLayout.
      return new ItemLinechartDoubleBinding((FrameLayout) rootView, chartMove, chartNoMove);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
