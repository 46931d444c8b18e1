/*
 * Holds typed references to the views of the layout_guide_step_view layout, so callers can reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up each
 * required child by id and builds an instance only when every child is present. The root
 * RelativeLayout is shared by rootView and rlGuide, so getRoot and rlGuide return the same object.
 * If a child is absent, the lookup stops and an exception names that resource id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutGuideStepViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStepGuide;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final RelativeLayout rlGuide;

  @NonNull
  public final ShapeTextView stvClose;

  @NonNull
  public final ShapeTextView stvNextStep;

  @NonNull
  public final ShapeTextView stvSkip;

  private LayoutGuideStepViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivStepGuide, @NonNull LinearLayout llNext,
      @NonNull RelativeLayout rlGuide, @NonNull ShapeTextView stvClose,
      @NonNull ShapeTextView stvNextStep, @NonNull ShapeTextView stvSkip) {
    this.rootView = rootView;
    this.ivStepGuide = ivStepGuide;
    this.llNext = llNext;
    this.rlGuide = rlGuide;
    this.stvClose = stvClose;
    this.stvNextStep = stvNextStep;
    this.stvSkip = stvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideStepViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideStepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false, so the inflater itself never attaches the root. Parent only supplies layout
    // params, and attaching is done by the addView call below.
    View root = inflater.inflate(R.layout.layout_guide_step_view, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideStepViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.iv_step_guide;
      ImageView ivStepGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivStepGuide == null) {
        break missingId;
      }

      id = R.id.ll_next;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because ViewBindings.findChildViewById searches
      // below rootView and never matches rootView itself. The cast throws ClassCastException if
      // the root is not a RelativeLayout.
      RelativeLayout rlGuide = (RelativeLayout) rootView;

      id = R.id.stv_close;
      ShapeTextView stvClose = ViewBindings.findChildViewById(rootView, id);
      if (stvClose == null) {
        break missingId;
      }

      id = R.id.stv_next_step;
      ShapeTextView stvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (stvNextStep == null) {
        break missingId;
      }

      id = R.id.stv_skip;
      ShapeTextView stvSkip = ViewBindings.findChildViewById(rootView, id);
      if (stvSkip == null) {
        break missingId;
      }

      return new LayoutGuideStepViewBinding((RelativeLayout) rootView, ivStepGuide, llNext,
          rlGuide, stvClose, stvNextStep, stvSkip);
    }
    // Turns the numeric id into its full resource name, in package:id/name form, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
