/*
 * Holds typed references to the views of the userhealthyhabitsactivity layout so callers can reach
 * them without looking each one up. Both inflate methods build the view tree and hand its root to
 * bind, and callers with an already inflated view can call bind directly. bind looks up the ten
 * required ids below the root in a fixed order and constructs the holder only when all of them are
 * found. Otherwise it throws, naming the first id that was missing. All references are final, so a
 * holder always reflects the tree it was bound to.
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
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class UserhealthyhabitsactivityBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final LinearLayout llFrequency;

  @NonNull
  public final LinearLayout llShuiPng;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActivityLevel;

  @NonNull
  public final ShapeTextView tvDrinking;

  @NonNull
  public final ShapeTextView tvDrinkingEnd;

  @NonNull
  public final TextView tvFrequency;

  @NonNull
  public final ShapeTextView tvSmoking;

  @NonNull
  public final ShapeTextView tvSmokingEnd;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private UserhealthyhabitsactivityBinding(@NonNull LinearLayout rootView, @NonNull ShapeButton btOk,
      @NonNull LinearLayout llFrequency, @NonNull LinearLayout llShuiPng,
      @NonNull TitleBar titleBar, @NonNull TextView tvActivityLevel,
      @NonNull ShapeTextView tvDrinking, @NonNull ShapeTextView tvDrinkingEnd,
      @NonNull TextView tvFrequency, @NonNull ShapeTextView tvSmoking,
      @NonNull ShapeTextView tvSmokingEnd) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llFrequency = llFrequency;
    this.llShuiPng = llShuiPng;
    this.titleBar = titleBar;
    this.tvActivityLevel = tvActivityLevel;
    this.tvDrinking = tvDrinking;
    this.tvDrinkingEnd = tvDrinkingEnd;
    this.tvFrequency = tvFrequency;
    this.tvSmoking = tvSmoking;
    this.tvSmokingEnd = tvSmokingEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static UserhealthyhabitsactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserhealthyhabitsactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout's own root rather than the parent;
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.userhealthyhabitsactivity, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserhealthyhabitsactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id first, so a break leaves id holding the first id that was not found,
    // and later ids are never checked.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.llFrequency;
      LinearLayout llFrequency = ViewBindings.findChildViewById(rootView, id);
      if (llFrequency == null) {
        break missingId;
      }

      id = R.id.llShuiPng;
      LinearLayout llShuiPng = ViewBindings.findChildViewById(rootView, id);
      if (llShuiPng == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvActivityLevel;
      TextView tvActivityLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityLevel == null) {
        break missingId;
      }

      id = R.id.tvDrinking;
      ShapeTextView tvDrinking = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinking == null) {
        break missingId;
      }

      id = R.id.tvDrinkingEnd;
      ShapeTextView tvDrinkingEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkingEnd == null) {
        break missingId;
      }

      id = R.id.tvFrequency;
      TextView tvFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequency == null) {
        break missingId;
      }

      id = R.id.tvSmoking;
      ShapeTextView tvSmoking = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoking == null) {
        break missingId;
      }

      id = R.id.tvSmokingEnd;
      ShapeTextView tvSmokingEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvSmokingEnd == null) {
        break missingId;
      }

      // Reached only when all ten views were found; the cast throws ClassCastException if the root
      // view is not a LinearLayout.
      return new UserhealthyhabitsactivityBinding((LinearLayout) rootView, btOk, llFrequency,
          llShuiPng, titleBar, tvActivityLevel, tvDrinking, tvDrinkingEnd, tvFrequency, tvSmoking,
          tvSmokingEnd);
    }
    // Converts the failing numeric id into its full resource name so the exception message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
