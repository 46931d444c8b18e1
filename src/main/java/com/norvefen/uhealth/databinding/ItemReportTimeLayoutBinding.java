/*
 * Binds the item_report_time_layout layout: a LinearLayout root with a TextView tv_time and an
 * included view under view_line, wrapped in a ViewLineBinding. bind checks tv_time first and then
 * view_line, so a layout missing both reports tv_time.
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

public final class ItemReportTimeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTime;

  /**
   * Wraps the included view found under id view_line; its own bind runs inside this class's bind.
   */
  @NonNull
  public final ViewLineBinding viewLine;

  private ItemReportTimeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime,
      @NonNull ViewLineBinding viewLine) {
    this.rootView = rootView;
    this.tvTime = tvTime;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, and addView attaches the root when asked, so bind gets
    // the inflated root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_report_time_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportTimeLayoutBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that failed the lookup.
    int id;
    missingId: {
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // Runs only once view_line was found; an exception from the nested bind leaves this method
      // without reaching the missing-id throw.
      ViewLineBinding binding_viewLine = ViewLineBinding.bind(viewLine);

      return new ItemReportTimeLayoutBinding((LinearLayout) rootView, tvTime, binding_viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
