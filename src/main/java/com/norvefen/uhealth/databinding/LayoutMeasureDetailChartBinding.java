/*
 * Binds the layout_measure_detail_chart layout, which holds two parallel groups of views, one with
 * bo ids and one with pr ids, each made of a NestLineChart, a marker ConstraintLayout, an
 * ImageView and four TextViews, plus shared start and end date TextViews and one plain View.
 * inflate builds the tree from the resource and bind resolves all seventeen children by id,
 * failing on the first absent one. Callers then reach each view through its public field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.chart.NestLineChart;

/**
 * A returned binding always holds all seventeen views plus the root, because the private
 * constructor runs only after every lookup in bind succeeded.
 */
public final class LayoutMeasureDetailChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutMarkerBo;

  @NonNull
  public final ConstraintLayout constraintlayoutMarkerPr;

  @NonNull
  public final ImageView imageviewBo;

  @NonNull
  public final ImageView imageviewPr;

  @NonNull
  public final NestLineChart linechartBo;

  @NonNull
  public final NestLineChart linechartPr;

  @NonNull
  public final TextView textviewBo;

  @NonNull
  public final TextView textviewBoDate;

  @NonNull
  public final TextView textviewBoUnit;

  @NonNull
  public final TextView textviewBoValue;

  @NonNull
  public final TextView textviewDateEnd;

  @NonNull
  public final TextView textviewDateStart;

  @NonNull
  public final TextView textviewPr;

  @NonNull
  public final TextView textviewPrDate;

  @NonNull
  public final TextView textviewPrUnit;

  @NonNull
  public final TextView textviewPrValue;

  @NonNull
  public final View view;

  private LayoutMeasureDetailChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutMarkerBo,
      @NonNull ConstraintLayout constraintlayoutMarkerPr, @NonNull ImageView imageviewBo,
      @NonNull ImageView imageviewPr, @NonNull NestLineChart linechartBo,
      @NonNull NestLineChart linechartPr, @NonNull TextView textviewBo,
      @NonNull TextView textviewBoDate, @NonNull TextView textviewBoUnit,
      @NonNull TextView textviewBoValue, @NonNull TextView textviewDateEnd,
      @NonNull TextView textviewDateStart, @NonNull TextView textviewPr,
      @NonNull TextView textviewPrDate, @NonNull TextView textviewPrUnit,
      @NonNull TextView textviewPrValue, @NonNull View view) {
    this.rootView = rootView;
    this.constraintlayoutMarkerBo = constraintlayoutMarkerBo;
    this.constraintlayoutMarkerPr = constraintlayoutMarkerPr;
    this.imageviewBo = imageviewBo;
    this.imageviewPr = imageviewPr;
    this.linechartBo = linechartBo;
    this.linechartPr = linechartPr;
    this.textviewBo = textviewBo;
    this.textviewBoDate = textviewBoDate;
    this.textviewBoUnit = textviewBoUnit;
    this.textviewBoValue = textviewBoValue;
    this.textviewDateEnd = textviewDateEnd;
    this.textviewDateStart = textviewDateStart;
    this.textviewPr = textviewPr;
    this.textviewPrDate = textviewPrDate;
    this.textviewPrUnit = textviewPrUnit;
    this.textviewPrValue = textviewPrValue;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMeasureDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeasureDetailChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params; addView afterwards needs a non-null parent if
    // attachToParent is true, and bind then gets the same root either way.
    View root = inflater.inflate(R.layout.layout_measure_detail_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeasureDetailChartBinding bind(@NonNull View rootView) {
    int id;
    // The label marks the block whose breaks lead to the throw; id is assigned before each search,
    // so it always identifies the most recent, and therefore failing, lookup.
    missingId: {
      id = R.id.constraintlayout_marker_bo;
      // Order matters only for which missing view gets reported: with both marker layouts absent,
      // the error names constraintlayout_marker_bo, the first one searched.
      ConstraintLayout constraintlayoutMarkerBo = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMarkerBo == null) {
        break missingId;
      }

      id = R.id.constraintlayout_marker_pr;
      ConstraintLayout constraintlayoutMarkerPr = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutMarkerPr == null) {
        break missingId;
      }

      id = R.id.imageview_bo;
      ImageView imageviewBo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBo == null) {
        break missingId;
      }

      id = R.id.imageview_pr;
      ImageView imageviewPr = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPr == null) {
        break missingId;
      }

      id = R.id.linechart_bo;
      // The lookup's generic result is cast to NestLineChart on assignment, so a view of another
      // class with this id throws ClassCastException rather than breaking out.
      NestLineChart linechartBo = ViewBindings.findChildViewById(rootView, id);
      if (linechartBo == null) {
        break missingId;
      }

      id = R.id.linechart_pr;
      NestLineChart linechartPr = ViewBindings.findChildViewById(rootView, id);
      if (linechartPr == null) {
        break missingId;
      }

      id = R.id.textview_bo;
      TextView textviewBo = ViewBindings.findChildViewById(rootView, id);
      if (textviewBo == null) {
        break missingId;
      }

      id = R.id.textview_bo_date;
      TextView textviewBoDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewBoDate == null) {
        break missingId;
      }

      id = R.id.textview_bo_unit;
      TextView textviewBoUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewBoUnit == null) {
        break missingId;
      }

      id = R.id.textview_bo_value;
      TextView textviewBoValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBoValue == null) {
        break missingId;
      }

      // End date is searched before start date, so if both are missing the message names
      // textview_date_end.
      id = R.id.textview_date_end;
      TextView textviewDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (textviewDateEnd == null) {
        break missingId;
      }

      id = R.id.textview_date_start;
      TextView textviewDateStart = ViewBindings.findChildViewById(rootView, id);
      if (textviewDateStart == null) {
        break missingId;
      }

      id = R.id.textview_pr;
      TextView textviewPr = ViewBindings.findChildViewById(rootView, id);
      if (textviewPr == null) {
        break missingId;
      }

      id = R.id.textview_pr_date;
      TextView textviewPrDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrDate == null) {
        break missingId;
      }

      id = R.id.textview_pr_unit;
      TextView textviewPrUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrUnit == null) {
        break missingId;
      }

      id = R.id.textview_pr_value;
      TextView textviewPrValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewPrValue == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class with this id passes; it is looked up among
      // rootView's children, so it is never the root itself.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only with all seventeen children found; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new LayoutMeasureDetailChartBinding((ConstraintLayout) rootView,
          constraintlayoutMarkerBo, constraintlayoutMarkerPr, imageviewBo, imageviewPr, linechartBo,
          linechartPr, textviewBo, textviewBoDate, textviewBoUnit, textviewBoValue, textviewDateEnd,
          textviewDateStart, textviewPr, textviewPrDate, textviewPrUnit, textviewPrValue, view);
    }
    // getResourceName yields the id's full resource name for the message and throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
