/*
 * Wraps the inflated gradingstandardactivity layout, whose root is a LinearLayout, and holds typed
 * references to its llFenjiType and tbTitle children. Both inflate overloads end in bind, and bind
 * can also be called on a view that is already inflated. bind finds every child before the
 * constructor runs, so a built object never holds a null field.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;

public final class GradingstandardactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFenjiType;

  @NonNull
  public final TitleBar tbTitle;

  private GradingstandardactivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFenjiType, @NonNull TitleBar tbTitle) {
    this.rootView = rootView;
    this.llFenjiType = llFenjiType;
    this.tbTitle = tbTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradingstandardactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradingstandardactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attachToRoot false, so the parent can supply layout parameters
    // but the view is not added; adding happens below, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.gradingstandardactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradingstandardactivityBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a break leaves it on the first missing view; with only
    // the title bar absent, the message names tb_title.
    missingId: {
      id = R.id.ll_fenji_type;
      LinearLayout llFenjiType = ViewBindings.findChildViewById(rootView, id);
      if (llFenjiType == null) {
        break missingId;
      }

      id = R.id.tb_title;
      TitleBar tbTitle = ViewBindings.findChildViewById(rootView, id);
      if (tbTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new GradingstandardactivityBinding((LinearLayout) rootView, llFenjiType, tbTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
