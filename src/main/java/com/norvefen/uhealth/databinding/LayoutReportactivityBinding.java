/*
 * Binds the layout_reportactivity layout, whose root must be a LinearLayout. bind finds a title
 * bar, a text view and an included sub-layout under the root, wrapping the last in its own
 * LayoutUserReportBinding, and builds the object only if all three are present. A missing one ends
 * bind with a NullPointerException that carries its resource name.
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

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;

public final class LayoutReportactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a raw view, so the included layout's views are reached through
   * report's own fields.
   */
  @NonNull
  public final LayoutUserReportBinding report;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvShare;

  private LayoutReportactivityBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutUserReportBinding report, @NonNull TitleBar titleBar,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.report = report;
    this.titleBar = titleBar;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReportactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReportactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root, which bind
    // needs; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_reportactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReportactivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.report;
      View report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }
      // Binding the include right after it is found means any failure inside
      // LayoutUserReportBinding.bind surfaces before titleBar and tvShare are looked up.
      LayoutUserReportBinding binding_report = LayoutUserReportBinding.bind(report);

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new LayoutReportactivityBinding((LinearLayout) rootView, binding_report, titleBar,
          tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
