/*
 * Wraps the before_history layout, whose only bound view is its root LinearLayout, so rootView and
 * llRestoreHistory refer to the same object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norvefen.uhealth.R;

public final class BeforeHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRestoreHistory;

  private BeforeHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRestoreHistory) {
    this.rootView = rootView;
    this.llRestoreHistory = llRestoreHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeforeHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BeforeHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A null parent together with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.before_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeforeHistoryBinding bind(@NonNull View rootView) {
    // No id lookup happens here. The only failure points are this explicit null test and the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as llRestoreHistory, so no child search is needed. A root that is not
    // a LinearLayout throws ClassCastException.
    LinearLayout llRestoreHistory = (LinearLayout) rootView;

    return new BeforeHistoryBinding((LinearLayout) rootView, llRestoreHistory);
  }
}
