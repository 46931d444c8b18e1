/*
 * Binds the dialog_report_introduce layout to its ShapeLinearLayout root and one ShapeButton. Both
 * inflate overloads build the tree and hand it to bind. bind returns a binding only if that button
 * is found by ID and throws with its resource name otherwise.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;

public final class DialogReportIntroduceBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ShapeButton btKnow;

  private DialogReportIntroduceBinding(@NonNull ShapeLinearLayout rootView,
      @NonNull ShapeButton btKnow) {
    this.rootView = rootView;
    this.btKnow = btKnow;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params, since attachToRoot is false. The addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_report_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportIntroduceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btKnow;
      ShapeButton btKnow = ViewBindings.findChildViewById(rootView, id);
      if (btKnow == null) {
        break missingId;
      }

      // The root is cast to ShapeLinearLayout, so bind accepts only a tree whose root has that
      // type.
      return new DialogReportIntroduceBinding((ShapeLinearLayout) rootView, btKnow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
