/*
 * Binds layout_health_report, whose root is a CoordinatorLayout, to typed child fields and to a
 * nested LayoutUserReportBinding for the view with id report. inflate creates the tree detached,
 * optionally adds it to a parent, and hands the root to bind. bind checks ids one by one, in a
 * fixed order. It either returns a fully populated instance or throws, naming the first id it
 * could not find. The root CoordinatorLayout appears twice, as rootView and as flHealthReport.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutHealthReportBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ShapeFrameLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout flHealthReport;

  @NonNull
  public final LinearLayout llOpenIng;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Binding for the view found under R.id.report. Views inside it are reached through this
   * object's own fields rather than through this class.
   */
  @NonNull
  public final LayoutUserReportBinding report;

  @NonNull
  public final ShapeTextView shareReport;

  @NonNull
  public final ShapeTextView tvHeng;

  @NonNull
  public final ImageView tvQuestion;

  @NonNull
  public final TextView tvTimeSelector;

  private LayoutHealthReportBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ShapeFrameLayout bottomSheet, @NonNull CoordinatorLayout flHealthReport,
      @NonNull LinearLayout llOpenIng, @NonNull LinearLayout llTitle,
      @NonNull LayoutUserReportBinding report, @NonNull ShapeTextView shareReport,
      @NonNull ShapeTextView tvHeng, @NonNull ImageView tvQuestion,
      @NonNull TextView tvTimeSelector) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.flHealthReport = flHealthReport;
    this.llOpenIng = llOpenIng;
    this.llTitle = llTitle;
    this.report = report;
    this.shareReport = shareReport;
    this.tvHeng = tvHeng;
    this.tvQuestion = tvQuestion;
    this.tvTimeSelector = tvTimeSelector;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. Parent only supplies layout params here, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.layout_health_report, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthReportBinding bind(@NonNull View rootView) {
    // Set before every lookup, so the error path can report which view was absent.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      ShapeFrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root is the view itself, not a child: findChildViewById searches only below rootView.
      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      CoordinatorLayout flHealthReport = (CoordinatorLayout) rootView;

      id = R.id.llOpenIng;
      LinearLayout llOpenIng = ViewBindings.findChildViewById(rootView, id);
      if (llOpenIng == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.report;
      // Looked up as a plain View and then wrapped by its own binding class below.
      View report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }
      // Binds the included view at this point in the sequence, before shareReport and the later
      // ids are checked. The resulting object becomes the report field.
      LayoutUserReportBinding binding_report = LayoutUserReportBinding.bind(report);

      id = R.id.shareReport;
      ShapeTextView shareReport = ViewBindings.findChildViewById(rootView, id);
      if (shareReport == null) {
        break missingId;
      }

      id = R.id.tvHeng;
      ShapeTextView tvHeng = ViewBindings.findChildViewById(rootView, id);
      if (tvHeng == null) {
        break missingId;
      }

      id = R.id.tv_question;
      ImageView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_time_selector;
      TextView tvTimeSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeSelector == null) {
        break missingId;
      }

      // flHealthReport and the cast rootView are the same object, so getRoot and flHealthReport
      // return the same view.
      return new LayoutHealthReportBinding((CoordinatorLayout) rootView, bottomSheet,
          flHealthReport, llOpenIng, llTitle, binding_report, shareReport, tvHeng, tvQuestion,
          tvTimeSelector);
    }
    // Converts the stored int id into its resource name, in package:id/name form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
