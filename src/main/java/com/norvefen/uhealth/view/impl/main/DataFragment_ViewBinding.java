/*
 * Connects DataFragment to its inflated layout. The constructor finds each reading label, empty
 * notice, card, header and pager view under the given root and stores it in the fragment's fields.
 * It then attaches debounced click listeners that send the two arrow buttons to slide and the four
 * card layouts to goDetail. unbind undoes both steps: it clears the fragment's view fields,
 * detaches and drops the six clickable views, and may run only once. No constructor finds the root
 * by itself, so the caller must pass the fragment's root view.
 */
package com.norvefen.uhealth.view.impl.main;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.pageindicator.CirclePageIndicator;

public class DataFragment_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind, which is how a repeated unbind is detected.
   */
  private DataFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View viewSlideLeft;

  private View viewSlideRight;

  private View viewLayout000;

  private View viewLayout001;

  private View viewLayout004;

  private View viewLayout005;

  @UiThread
  public DataFragment_ViewBinding(final DataFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception carrying the quoted name when the id is absent under source.
    // So a layout missing any of these views fails here, not on first use.
    target.headPager = Utils.findRequiredViewAsType(source, R.id.head_pager, "field 'headPager'", ViewPager.class);
    target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageIndicator'", CirclePageIndicator.class);
    target.mSbpDbp = Utils.findRequiredViewAsType(source, R.id.tv_sbp_dbp, "field 'mSbpDbp'", TextView.class);
    target.mPr = Utils.findRequiredViewAsType(source, R.id.tv_pulse_rate, "field 'mPr'", TextView.class);
    target.mBpLevel = Utils.findRequiredViewAsType(source, R.id.tv_bp_level, "field 'mBpLevel'", TextView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'mBg'", TextView.class);
    target.mMeasurePoint = Utils.findRequiredViewAsType(source, R.id.tv_measure_point, "field 'mMeasurePoint'", TextView.class);
    target.mBgLevel = Utils.findRequiredViewAsType(source, R.id.tv_bg_level, "field 'mBgLevel'", TextView.class);
    target.mSpo2 = Utils.findRequiredViewAsType(source, R.id.text_spo2, "field 'mSpo2'", TextView.class);
    target.mHr = Utils.findRequiredViewAsType(source, R.id.text_hr, "field 'mHr'", TextView.class);
    target.mOxyLevel = Utils.findRequiredViewAsType(source, R.id.tv_oxy_level, "field 'mOxyLevel'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.text_weight, "field 'mWeight'", TextView.class);
    target.mFatRate = Utils.findRequiredViewAsType(source, R.id.text_fat, "field 'mFatRate'", TextView.class);
    target.mFatLevel = Utils.findRequiredViewAsType(source, R.id.text_fat_level, "field 'mFatLevel'", TextView.class);
    target.mTemp = Utils.findRequiredViewAsType(source, R.id.text_temp, "field 'mTemp'", TextView.class);
    target.mTempLevel = Utils.findRequiredViewAsType(source, R.id.text_temp_level, "field 'mTempLevel'", TextView.class);
    target.mBpData = Utils.findRequiredViewAsType(source, R.id.layout_data_bp, "field 'mBpData'", ViewGroup.class);
    target.mEmptyBp = Utils.findRequiredViewAsType(source, R.id.text_empty_bp, "field 'mEmptyBp'", TextView.class);
    target.mBgData = Utils.findRequiredViewAsType(source, R.id.layout_data_bg, "field 'mBgData'", ViewGroup.class);
    target.mEmptyBg = Utils.findRequiredViewAsType(source, R.id.text_empty_bg, "field 'mEmptyBg'", TextView.class);
    target.mOxyData = Utils.findRequiredViewAsType(source, R.id.layout_data_oxy, "field 'mOxyData'", ViewGroup.class);
    target.mEmptyOxy = Utils.findRequiredViewAsType(source, R.id.text_empty_oxy, "field 'mEmptyOxy'", TextView.class);
    target.mFatData = Utils.findRequiredViewAsType(source, R.id.layout_data_fat, "field 'mFatData'", ViewGroup.class);
    target.mEmptyFat = Utils.findRequiredViewAsType(source, R.id.text_empty_fat, "field 'mEmptyFat'", TextView.class);
    target.mTempData = Utils.findRequiredViewAsType(source, R.id.layout_data_temp, "field 'mTempData'", ViewGroup.class);
    target.mEmptyTemp = Utils.findRequiredViewAsType(source, R.id.text_empty_temp, "field 'mEmptyTemp'", TextView.class);
    // Bound as a plain View because the fragment only sets its padding.
    target.mTopLayout = Utils.findRequiredView(source, R.id.layout_top, "field 'mTopLayout'");
    view = Utils.findRequiredView(source, R.id.img_btn_left, "method 'slide'");
    viewSlideLeft = view;
    // Both arrows call the same slide method with the clicked view, and slide tells left from
    // right by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slide(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_right, "method 'slide'");
    viewSlideRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.slide(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_000, "method 'goDetail'");
    viewLayout000 = view;
    // The four card layouts share goDetail, which picks the history screen from the view's id.
    // Debouncing keeps a double tap from opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_001, "method 'goDetail'");
    viewLayout001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_004, "method 'goDetail'");
    viewLayout004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDetail(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_005, "method 'goDetail'");
    viewLayout005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goDetail(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind hits the check above.
    this.target = null;

    // After this the fragment's view fields are null and must not be used until a new binding
    // fills them.
    target.headPager = null;
    target.pageIndicator = null;
    target.mSbpDbp = null;
    target.mPr = null;
    target.mBpLevel = null;
    target.mBg = null;
    target.mMeasurePoint = null;
    target.mBgLevel = null;
    target.mSpo2 = null;
    target.mHr = null;
    target.mOxyLevel = null;
    target.mWeight = null;
    target.mFatRate = null;
    target.mFatLevel = null;
    target.mTemp = null;
    target.mTempLevel = null;
    target.mBpData = null;
    target.mEmptyBp = null;
    target.mBgData = null;
    target.mEmptyBg = null;
    target.mOxyData = null;
    target.mEmptyOxy = null;
    target.mFatData = null;
    target.mEmptyFat = null;
    target.mTempData = null;
    target.mEmptyTemp = null;
    target.mTopLayout = null;

    // Listeners are removed so the old views no longer call into the fragment.
    viewSlideLeft.setOnClickListener(null);
    viewSlideLeft = null;
    viewSlideRight.setOnClickListener(null);
    viewSlideRight = null;
    viewLayout000.setOnClickListener(null);
    viewLayout000 = null;
    viewLayout001.setOnClickListener(null);
    viewLayout001 = null;
    viewLayout004.setOnClickListener(null);
    viewLayout004 = null;
    viewLayout005.setOnClickListener(null);
    viewLayout005 = null;
  }
}
