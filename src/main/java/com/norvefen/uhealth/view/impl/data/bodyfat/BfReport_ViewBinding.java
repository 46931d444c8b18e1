/*
 * Connects `BfReport` to its layout. The constructors look up each annotated view by id inside the
 * source view, which defaults to the window's decor view, and store it into the activity's fields.
 * They also wire the BMI row click to `onBmiClick`. `unbind` reverses all of this once, clearing
 * the fields and the click listener. A second call throws.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.CircleProgress;
import com.norvefen.uhealth.view.widget.ColorBar;

public class BfReport_ViewBinding implements Unbinder {
  private BfReport target;

  private View view7f0902bd;

  @UiThread
  public BfReport_ViewBinding(BfReport target) {
    // With no source given, lookups search the whole window, so the activity's content must
    // already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BfReport_ViewBinding(final BfReport target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.list_detail, "field 'mDetail'", RecyclerView.class);
    target.mLabelWeight = Utils.findRequiredViewAsType(source, R.id.label_weight, "field 'mLabelWeight'", TextView.class);
    target.mMeasureTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'mMeasureTime'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'mWeight'", TextView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.progress_weight, "field 'circleProgress'", CircleProgress.class);
    target.mWeightLevel = Utils.findRequiredViewAsType(source, R.id.text_level, "field 'mWeightLevel'", TextView.class);
    target.mBmi = Utils.findRequiredViewAsType(source, R.id.text_bmi, "field 'mBmi'", TextView.class);
    target.mShape = Utils.findRequiredViewAsType(source, R.id.text_shape, "field 'mShape'", TextView.class);
    target.mBmiMore = Utils.findRequiredViewAsType(source, R.id.img_bmi_more, "field 'mBmiMore'", ImageView.class);
    target.mBmiBar = Utils.findRequiredViewAsType(source, R.id.bar_bmi, "field 'mBmiBar'", ColorBar.class);
    target.mBmiMoreBottom = Utils.findRequiredViewAsType(source, R.id.img_bmi_more_arrow, "field 'mBmiMoreBottom'", ImageView.class);
    // The row view is kept in a field so `unbind` can remove its listener later.
    view7f0902bd = Utils.findRequiredView(source, R.id.layout_bmi, "method 'onBmiClick'");
    // The debouncing listener filters out rapid repeated taps, so one burst of taps toggles the
    // BMI bar only once.
    view7f0902bd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBmiClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so a repeated call hits the "already cleared"
    // check.
    BfReport target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mDetail = null;
    target.mLabelWeight = null;
    target.mMeasureTime = null;
    target.mWeight = null;
    target.circleProgress = null;
    target.mWeightLevel = null;
    target.mBmi = null;
    target.mShape = null;
    target.mBmiMore = null;
    target.mBmiBar = null;
    target.mBmiMoreBottom = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
  }
}
