/*
 * Binds the activity_bfhistory layout to typed fields for its refresh layout, two LinearLayouts, a
 * RecyclerView, a TitleBar and a TextView. inflate creates the tree from that layout and hands it
 * to bind, which finds the six children by ID, casts the root to LinearLayout and returns a
 * binding whose fields are all non-null. A layout lacking any of those children makes bind throw
 * instead of returning.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvefen.uhealth.R;

public final class ActivityBfhistoryBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Named exactly like its view ID R.id.RefreshLayout, capital letter included.
   */
  public final SmartRefreshLayout RefreshLayout;

  public final LinearLayout llLinerChose;

  public final LinearLayout llNull;

  public final RecyclerView recyclerview;

  public final TitleBar titleBar;

  public final TextView tvNikeName;

  private ActivityBfhistoryBinding(LinearLayout rootView, SmartRefreshLayout RefreshLayout,
      LinearLayout llLinerChose, LinearLayout llNull, RecyclerView recyclerview,
      TitleBar titleBar, TextView tvNikeName) {
    this.rootView = rootView;
    this.RefreshLayout = RefreshLayout;
    this.llLinerChose = llLinerChose;
    this.llNull = llNull;
    this.recyclerview = recyclerview;
    this.titleBar = titleBar;
    this.tvNikeName = tvNikeName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBfhistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the view is added as parent's last child after inflation, so parent
   * must not be null; with false the caller adds it later.
   */
  public static ActivityBfhistoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bfhistory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBfhistoryBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its ID.
    int id;
    // Lookups run in field order, so if both llNull and titleBar were absent the message would
    // name llNull, the earlier check.
    missingId: {
      id = R.id.RefreshLayout;
      SmartRefreshLayout RefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (RefreshLayout == null) {
        break missingId;
      }

      id = R.id.llLinerChose;
      LinearLayout llLinerChose = ViewBindings.findChildViewById(rootView, id);
      if (llLinerChose == null) {
        break missingId;
      }

      id = R.id.llNull;
      LinearLayout llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here even when all children exist.
      return new ActivityBfhistoryBinding((LinearLayout) rootView, RefreshLayout, llLinerChose,
          llNull, recyclerview, titleBar, tvNikeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
