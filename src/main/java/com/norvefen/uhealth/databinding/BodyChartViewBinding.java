/*
 * Binds the body_chart_view layout. inflate creates the view tree from R.layout.body_chart_view,
 * and bind checks for five required children under a LinearLayout root, then stores them in final
 * fields. A missing child makes bind throw, so a binding that is returned has every field
 * non-null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;

public final class BodyChartViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView surveyPoint;

  @NonNull
  public final TextView tvCharBim;

  @NonNull
  public final TextView tvUnit0;

  @NonNull
  public final TextView tvValue;

  /**
   * Typed as MediumBoldTextView, so the view with this ID in the layout must be that class or the
   * lookup's cast fails.
   */
  @NonNull
  public final MediumBoldTextView tvexceptionType;

  private BodyChartViewBinding(@NonNull LinearLayout rootView, @NonNull TextView surveyPoint,
      @NonNull TextView tvCharBim, @NonNull TextView tvUnit0, @NonNull TextView tvValue,
      @NonNull MediumBoldTextView tvexceptionType) {
    this.rootView = rootView;
    this.surveyPoint = surveyPoint;
    this.tvCharBim = tvCharBim;
    this.tvUnit0 = tvUnit0;
    this.tvValue = tvValue;
    this.tvexceptionType = tvexceptionType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyChartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodyChartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the parent, when given, only provides layout parameters, and
    // attachToParent then requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.body_chart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodyChartViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // Breaking out leaves id at the failed ID; lookups go in field order, so if tvUnit0 and
    // tvValue are both absent the message names tvUnit0.
    missingId: {
      id = R.id.surveyPoint;
      TextView surveyPoint = ViewBindings.findChildViewById(rootView, id);
      if (surveyPoint == null) {
        break missingId;
      }

      id = R.id.tvCharBim;
      TextView tvCharBim = ViewBindings.findChildViewById(rootView, id);
      if (tvCharBim == null) {
        break missingId;
      }

      id = R.id.tvUnit0;
      TextView tvUnit0 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit0 == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvexceptionType;
      MediumBoldTextView tvexceptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvexceptionType == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout.
      return new BodyChartViewBinding((LinearLayout) rootView, surveyPoint, tvCharBim, tvUnit0,
          tvValue, tvexceptionType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
