/*
 * Holds typed references to the four child views of the activity_bg_measure layout, whose root is
 * a LinearLayout: a GifImageView from the android-gif-drawable library and three TextViews. Both
 * inflate methods end in bind. bind finds each child by id in order and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it wraps the views in a
 * binding whose fields never change.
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

import pl.droidsonroids.gif.GifImageView;

public final class ActivityBgMeasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as GifImageView, so the view with this id must be of that class or the lookup fails on
   * the cast.
   */
  @NonNull
  public final GifImageView gifimageviewIllustration;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final TextView textviewDescriptionTitle;

  @NonNull
  public final TextView textviewState;

  private ActivityBgMeasureBinding(@NonNull LinearLayout rootView,
      @NonNull GifImageView gifimageviewIllustration, @NonNull TextView textviewDescription,
      @NonNull TextView textviewDescriptionTitle, @NonNull TextView textviewState) {
    this.rootView = rootView;
    this.gifimageviewIllustration = gifimageviewIllustration;
    this.textviewDescription = textviewDescription;
    this.textviewDescriptionTitle = textviewDescriptionTitle;
    this.textviewState = textviewState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the view is added to it below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bg_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBgMeasureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; for
    // example, it names textview_state when only that lookup returns null.
    missingId: {
      id = R.id.gifimageview_illustration;
      GifImageView gifimageviewIllustration = ViewBindings.findChildViewById(rootView, id);
      if (gifimageviewIllustration == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_description_title;
      TextView textviewDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.textview_state;
      TextView textviewState = ViewBindings.findChildViewById(rootView, id);
      if (textviewState == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ActivityBgMeasureBinding((LinearLayout) rootView, gifimageviewIllustration,
          textviewDescription, textviewDescriptionTitle, textviewState);
    }
    // Converts the id recorded at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
