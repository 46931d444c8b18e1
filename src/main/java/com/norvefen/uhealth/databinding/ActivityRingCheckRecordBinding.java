/*
 * Holds typed references to the views of the activity_ring_check_record layout, whose root is a
 * LinearLayout. Callers either inflate the layout through one of the inflate overloads or hand an
 * already inflated root to bind, and both paths end in bind. bind finds nine child views by ID and
 * passes them to the private constructor. After that the binding's fields are never reassigned, so
 * they stay tied to that one view tree.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ActivityRingCheckRecordBinding implements ViewBinding {
  /**
   * The same view that was passed to bind; getRoot returns it typed as LinearLayout because bind
   * casts it to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout RefreshLayout;

  @NonNull
  public final SuperImageView ivNikeName;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final FrameLayout llLinerChose;

  @NonNull
  public final LinearLayout llNull;

  @NonNull
  public final RadioGroup rgCheckResult;

  @NonNull
  public final RadioButton srbPlusAndSpo2;

  @NonNull
  public final RadioButton srbSleep;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRingCheckRecordBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout RefreshLayout, @NonNull SuperImageView ivNikeName,
      @NonNull RecyclerView listView, @NonNull FrameLayout llLinerChose,
      @NonNull LinearLayout llNull, @NonNull RadioGroup rgCheckResult,
      @NonNull RadioButton srbPlusAndSpo2, @NonNull RadioButton srbSleep,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.RefreshLayout = RefreshLayout;
    this.ivNikeName = ivNikeName;
    this.listView = listView;
    this.llLinerChose = llLinerChose;
    this.llNull = llNull;
    this.rgCheckResult = rgCheckResult;
    this.srbPlusAndSpo2 = srbPlusAndSpo2;
    this.srbSleep = srbSleep;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRingCheckRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and the root is left
    // detached; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout's
    // own root rather than parent, while parent still supplies layout params. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_ring_check_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingCheckRecordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.RefreshLayout;
      // The result type is inferred from the variable, so a view that has this ID but a different
      // class fails with ClassCastException at this assignment, not with the missing-view message.
      SmartRefreshLayout RefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (RefreshLayout == null) {
        break missingId;
      }

      id = R.id.ivNikeName;
      SuperImageView ivNikeName = ViewBindings.findChildViewById(rootView, id);
      if (ivNikeName == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llLinerChose;
      FrameLayout llLinerChose = ViewBindings.findChildViewById(rootView, id);
      if (llLinerChose == null) {
        break missingId;
      }

      id = R.id.llNull;
      LinearLayout llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }

      id = R.id.rg_check_result;
      RadioGroup rgCheckResult = ViewBindings.findChildViewById(rootView, id);
      if (rgCheckResult == null) {
        break missingId;
      }

      id = R.id.srbPlusAndSpo2;
      RadioButton srbPlusAndSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (srbPlusAndSpo2 == null) {
        break missingId;
      }

      id = R.id.srbSleep;
      RadioButton srbSleep = ViewBindings.findChildViewById(rootView, id);
      if (srbSleep == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed; a root that is not a LinearLayout fails
      // here with ClassCastException rather than with the missing-view error.
      return new ActivityRingCheckRecordBinding((LinearLayout) rootView, RefreshLayout, ivNikeName,
          listView, llLinerChose, llNull, rgCheckResult, srbPlusAndSpo2, srbSleep, titleBar);
    }
    // id still holds the ID being looked up at the break, so the message names that view, e.g.
    // "com.norvefen.uhealth:id/srbSleep".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
