/*
 * Binds the bodydaychosedialog layout, whose LinearLayout root contains a VerticalCalendarView, an
 * ImageView and a TextView. inflate builds the tree from R.layout.bodydaychosedialog and delegates
 * to bind, which requires all three children and throws if one is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.VerticalCalendarView;
import com.norvefen.uhealth.R;

public final class BodydaychosedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup in bind assigns its result to this class, so the view under R.id.calendarView must
   * be a VerticalCalendarView.
   */
  @NonNull
  public final VerticalCalendarView calendarView;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final TextView tvGobakDay;

  private BodydaychosedialogBinding(@NonNull LinearLayout rootView,
      @NonNull VerticalCalendarView calendarView, @NonNull ImageView ivDismiss,
      @NonNull TextView tvGobakDay) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.ivDismiss = ivDismiss;
    this.tvGobakDay = tvGobakDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BodydaychosedialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and stays unattached
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BodydaychosedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bodydaychosedialog, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BodydaychosedialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // If any lookup returns null, control leaves this block with id set to that view's ID and
    // reaches the exception below.
    missingId: {
      id = R.id.calendarView;
      VerticalCalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.tvGobakDay;
      TextView tvGobakDay = ViewBindings.findChildViewById(rootView, id);
      if (tvGobakDay == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast requires a LinearLayout root.
      return new BodydaychosedialogBinding((LinearLayout) rootView, calendarView, ivDismiss,
          tvGobakDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
