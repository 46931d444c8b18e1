/*
 * Binds the goalsetting layout: a FrameLayout root holding two CustomWheelViews, a ShapeButton, an
 * AppCompatImageView, two MediumBoldTextViews and a LinearLayout. All entry points reach bind,
 * which resolves the seven child ids in declaration order. It then either returns a fully
 * populated holder or throws, naming the first absent id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.pickerview.view.CustomWheelView;
import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;

public final class GoalsettingBinding implements ViewBinding {
  /**
   * getRoot returns this as FrameLayout, so callers get the container type without casting.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final AppCompatImageView dismiss;

  /**
   * hour and min share the CustomWheelView type, so only the constructor's argument order keeps
   * them from being swapped.
   */
  @NonNull
  public final CustomWheelView hour;

  @NonNull
  public final CustomWheelView min;

  @NonNull
  public final MediumBoldTextView mtv;

  @NonNull
  public final LinearLayout timepicker;

  @NonNull
  public final MediumBoldTextView tvTimeTitle;

  private GoalsettingBinding(@NonNull FrameLayout rootView, @NonNull ShapeButton btOk,
      @NonNull AppCompatImageView dismiss, @NonNull CustomWheelView hour,
      @NonNull CustomWheelView min, @NonNull MediumBoldTextView mtv,
      @NonNull LinearLayout timepicker, @NonNull MediumBoldTextView tvTimeTitle) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.dismiss = dismiss;
    this.hour = hour;
    this.min = min;
    this.mtv = mtv;
    this.timepicker = timepicker;
    this.tvTimeTitle = tvTimeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoalsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses the parent only for layout params during inflation and attaches afterwards, so the
   * returned binding always wraps the goalsetting root whether or not it was attached.
   */
  @NonNull
  public static GoalsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goalsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoalsettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in order. id is overwritten before each one so that, on a break, it names
    // the view that came back null.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.dismiss;
      AppCompatImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.hour;
      CustomWheelView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.min;
      CustomWheelView min = ViewBindings.findChildViewById(rootView, id);
      if (min == null) {
        break missingId;
      }

      id = R.id.mtv;
      MediumBoldTextView mtv = ViewBindings.findChildViewById(rootView, id);
      if (mtv == null) {
        break missingId;
      }

      id = R.id.timepicker;
      LinearLayout timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      MediumBoldTextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
        break missingId;
      }

      // The wheel views hour and min, and the text views mtv and tvTimeTitle, are passed by
      // position; keep this order in step with the constructor's parameters.
      return new GoalsettingBinding((FrameLayout) rootView, btOk, dismiss, hour, min, mtv,
          timepicker, tvTimeTitle);
    }
    // Example: with btOk, dismiss and hour present but min absent, the break leaves id as R.id.min
    // and the thrown message names min's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
