/*
 * View binding that finds three required children by id under a LinearLayout root and keeps them
 * in final fields. inflate always inflates without attaching, adds the root to the parent itself
 * when asked, and then hands the view to bind. bind checks each child in turn and only builds the
 * binding once all three are found.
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
import com.norvefen.uhealth.widget.RingSegmentView;
import com.norvefen.uhealth.widget.VerticalCardCarousel;

/**
 * Test screen holding a RingSegmentView, a VerticalCardCarousel and the selected-card text.
 */
public final class ActivityTestLunpanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerticalCardCarousel carousel;

  @NonNull
  public final RingSegmentView ringView;

  @NonNull
  public final TextView selectedText;

  private ActivityTestLunpanBinding(@NonNull LinearLayout rootView, @NonNull VerticalCardCarousel carousel, @NonNull RingSegmentView ringView, @NonNull TextView selectedText) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.ringView = ringView;
    this.selectedText = selectedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLunpanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLunpanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still takes layout parameters from the parent; the explicit
    // addView below attaches the root only when asked.
    View root = inflater.inflate(R.layout.activity_test_lunpan, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child id that is missing.
   */
  @NonNull
  public static ActivityTestLunpanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id names the first child not
    // found; for example, a layout without ringView fails with that id's resource name.
    missingId: {
      id = R.id.carousel;
      VerticalCardCarousel carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.ringView;
      RingSegmentView ringView = ViewBindings.findChildViewById(rootView, id);
      if (ringView == null) {
        break missingId;
      }

      id = R.id.selectedText;
      TextView selectedText = ViewBindings.findChildViewById(rootView, id);
      if (selectedText == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException even when all three children exist.
      return new ActivityTestLunpanBinding((LinearLayout) rootView, carousel, ringView, selectedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
