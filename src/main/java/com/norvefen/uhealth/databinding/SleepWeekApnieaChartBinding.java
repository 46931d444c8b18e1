/*
 * Connects the sleep_week_apniea_chart layout to typed references: inflate builds the view tree
 * from that layout resource and hands its root to bind, which looks up each required child by id
 * and passes them all to the private constructor. The object only holds those references, so
 * callers reach views through its public final fields and the root through getRoot. bind throws a
 * NullPointerException naming the first id it cannot find, so the layout and this class must keep
 * the same ids and view types.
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
import com.norvefen.uhealth.widget.CustomConLayout;
import com.norvefen.uhealth.widget.body.ApnoeaLineView;
import com.norvefen.uhealth.widget.body.CoverView;

public final class SleepWeekApnieaChartBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; getRoot returns it, and shapeFather refers to the same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomConLayout CustomConLayout;

  @NonNull
  public final CoverView coverView;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewZ;

  /**
   * Not a child view: bind sets it to the root itself, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout shapeFather;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDate;

  @NonNull
  public final ApnoeaLineView viewBodyLineView;

  /**
   * Private so that each instance comes from bind, which has already checked every argument
   * against null.
   */
  private SleepWeekApnieaChartBinding(@NonNull LinearLayout rootView,
      @NonNull CustomConLayout CustomConLayout, @NonNull CoverView coverView,
      @NonNull LinearLayout llTime, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewZ, @NonNull LinearLayout shapeFather,
      @NonNull TextView tvTime, @NonNull TextView tvTimeDate,
      @NonNull ApnoeaLineView viewBodyLineView) {
    this.rootView = rootView;
    this.CustomConLayout = CustomConLayout;
    this.coverView = coverView;
    this.llTime = llTime;
    this.recyclerView = recyclerView;
    this.recyclerViewZ = recyclerViewZ;
    this.shapeFather = shapeFather;
    this.tvTime = tvTime;
    this.tvTimeDate = tvTimeDate;
    this.viewBodyLineView = viewBodyLineView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SleepWeekApnieaChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the root take layout params from parent, and
   * attaching is then done by hand. When attachToParent is true, parent must be non-null because
   * addView is called on it.
   */
  @NonNull
  public static SleepWeekApnieaChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sleep_week_apniea_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SleepWeekApnieaChartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the lookup that
    // failed. When several views are missing, only the first in this order is reported.
    missingId: {
      id = R.id.CustomConLayout;
      CustomConLayout CustomConLayout = ViewBindings.findChildViewById(rootView, id);
      if (CustomConLayout == null) {
        break missingId;
      }

      id = R.id.coverView;
      CoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewZ;
      RecyclerView recyclerViewZ = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewZ == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id is never found that
      // way and the root is used directly.
      LinearLayout shapeFather = (LinearLayout) rootView;

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeDate;
      TextView tvTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeDate == null) {
        break missingId;
      }

      id = R.id.viewBodyLineView;
      ApnoeaLineView viewBodyLineView = ViewBindings.findChildViewById(rootView, id);
      if (viewBodyLineView == null) {
        break missingId;
      }

      return new SleepWeekApnieaChartBinding((LinearLayout) rootView, CustomConLayout, coverView,
          llTime, recyclerView, recyclerViewZ, shapeFather, tvTime, tvTimeDate, viewBodyLineView);
    }
    // getResourceName turns the numeric id into its resource name, so the message reads as the id
    // written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
