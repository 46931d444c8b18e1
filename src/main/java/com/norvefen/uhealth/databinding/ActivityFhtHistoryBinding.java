/*
 * Binds the activity_fht_history layout. It either inflates the layout or takes a root that is
 * already inflated, looks up the list, toolbar, date and no-data views by id, and keeps them in
 * final fields so callers need no further lookups. Both inflate overloads end in bind. bind either
 * returns a complete binding or throws with the first id it could not find, and it wraps the
 * toolbar view in its own ToolbarBinding.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityFhtHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyData;

  /**
   * Holds the binding of the included toolbar layout rather than the raw view, so the toolbar's
   * own children are reached through this object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNodata;

  private ActivityFhtHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyData, @NonNull ToolbarBinding toolbar, @NonNull TextView tvDate,
      @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.recyData = recyData;
    this.toolbar = toolbar;
    this.tvDate = tvDate;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFhtHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFhtHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params from
    // parent. The view is then added by hand only when asked, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_fht_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFhtHistoryBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.recy_data;
      RecyclerView recyData = ViewBindings.findChildViewById(rootView, id);
      if (recyData == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityFhtHistoryBinding((LinearLayout) rootView, recyData, binding_toolbar,
          tvDate, tvNodata);
    }
    // getResourceName gives the full package:type/name form, so a missing tv_date is reported as a
    // name ending in :id/tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
