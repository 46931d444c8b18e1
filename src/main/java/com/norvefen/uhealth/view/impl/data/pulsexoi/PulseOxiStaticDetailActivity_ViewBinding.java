/*
 * Links the activity's view fields to views in its layout, sets a click handler on the question
 * layout, and clears everything on unbind. The constructor must run after the content view is set,
 * since every lookup is required. unbind may run only once.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.chart.NestLineChart;

/**
 * Binds the activity's annotated views and the question link to the content view, and clears them
 * on unbind.
 */
public class PulseOxiStaticDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind knows which activity to clear. It is null once unbind has run.
   */
  private PulseOxiStaticDetailActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View viewLayoutQuestion;

  public PulseOxiStaticDetailActivity_ViewBinding(PulseOxiStaticDetailActivity target) {
    // Searches the whole window, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PulseOxiStaticDetailActivity_ViewBinding(final PulseOxiStaticDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id, or a view of the wrong type, throws at once naming
    // the field, instead of leaving a null to fail later.
    target.mTextViewDateStart = Utils.findRequiredViewAsType(source, R.id.textview_date_start, "field 'mTextViewDateStart'", TextView.class);
    target.mTextViewDateEnd = Utils.findRequiredViewAsType(source, R.id.textview_date_end, "field 'mTextViewDateEnd'", TextView.class);
    target.mTextViewBo = Utils.findRequiredViewAsType(source, R.id.textview_bo_value, "field 'mTextViewBo'", TextView.class);
    target.mTextViewBoDate = Utils.findRequiredViewAsType(source, R.id.textview_bo_date, "field 'mTextViewBoDate'", TextView.class);
    // Bound as a plain View, since the field needs no more specific type.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mImageViewBo = Utils.findRequiredViewAsType(source, R.id.imageview_bo, "field 'mImageViewBo'", ImageView.class);
    target.mConstraintLayoutMarkerBo = Utils.findRequiredViewAsType(source, R.id.constraintlayout_marker_bo, "field 'mConstraintLayoutMarkerBo'", ConstraintLayout.class);
    target.mTextViewPr = Utils.findRequiredViewAsType(source, R.id.textview_pr_value, "field 'mTextViewPr'", TextView.class);
    target.mTextViewPrDate = Utils.findRequiredViewAsType(source, R.id.textview_pr_date, "field 'mTextViewPrDate'", TextView.class);
    target.mImageViewPr = Utils.findRequiredViewAsType(source, R.id.imageview_pr, "field 'mImageViewPr'", ImageView.class);
    target.mConstraintLayoutMarkerPr = Utils.findRequiredViewAsType(source, R.id.constraintlayout_marker_pr, "field 'mConstraintLayoutMarkerPr'", ConstraintLayout.class);
    target.mTextViewMeasureTime = Utils.findRequiredViewAsType(source, R.id.tvMeasureTime, "field 'mTextViewMeasureTime'", TextView.class);
    target.mTextViewBelow90Time = Utils.findRequiredViewAsType(source, R.id.tvBelow90Time, "field 'mTextViewBelow90Time'", TextView.class);
    target.mTextViewDownGreater4Count = Utils.findRequiredViewAsType(source, R.id.tvDownGreater4Count, "field 'mTextViewDownGreater4Count'", TextView.class);
    target.mTextViewDownGreater4ByHour = Utils.findRequiredViewAsType(source, R.id.tvDownGreater4ByHour, "field 'mTextViewDownGreater4ByHour'", TextView.class);
    target.mTextViewAverageOxi = Utils.findRequiredViewAsType(source, R.id.tvAverageOxi, "field 'mTextViewAverageOxi'", TextView.class);
    target.mTextViewMinOxi = Utils.findRequiredViewAsType(source, R.id.tvMinOxi, "field 'mTextViewMinOxi'", TextView.class);
    target.mTextViewOxiLevel = Utils.findRequiredViewAsType(source, R.id.tvOxiLevel, "field 'mTextViewOxiLevel'", TextView.class);
    target.mTextViewAveragePulse = Utils.findRequiredViewAsType(source, R.id.tvAveragePulse, "field 'mTextViewAveragePulse'", TextView.class);
    // Both charts must be NestLineChart views in the layout, or the cast check fails here.
    target.mLineChartBo = Utils.findRequiredViewAsType(source, R.id.linechart_bo, "field 'mLineChartBo'", NestLineChart.class);
    target.mLineChartPr = Utils.findRequiredViewAsType(source, R.id.linechart_pr, "field 'mLineChartPr'", NestLineChart.class);
    // The description names the method, so a missing question layout is reported as a failed
    // binding for jumpToQuestion.
    view = Utils.findRequiredView(source, R.id.layoutQuestion, "method 'jumpToQuestion'");
    viewLayoutQuestion = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the first has been
    // handled, so jumpToQuestion does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToQuestion(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PulseOxiStaticDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    // Nulling every field stops the activity from holding its views after unbind.
    target.mTextViewDateStart = null;
    target.mTextViewDateEnd = null;
    target.mTextViewBo = null;
    target.mTextViewBoDate = null;
    target.mView = null;
    target.mImageViewBo = null;
    target.mConstraintLayoutMarkerBo = null;
    target.mTextViewPr = null;
    target.mTextViewPrDate = null;
    target.mImageViewPr = null;
    target.mConstraintLayoutMarkerPr = null;
    target.mTextViewMeasureTime = null;
    target.mTextViewBelow90Time = null;
    target.mTextViewDownGreater4Count = null;
    target.mTextViewDownGreater4ByHour = null;
    target.mTextViewAverageOxi = null;
    target.mTextViewMinOxi = null;
    target.mTextViewOxiLevel = null;
    target.mTextViewAveragePulse = null;
    target.mLineChartBo = null;
    target.mLineChartPr = null;

    // Removing the listener drops its reference to the activity before the saved view is released.
    viewLayoutQuestion.setOnClickListener(null);
    viewLayoutQuestion = null;
  }
}
