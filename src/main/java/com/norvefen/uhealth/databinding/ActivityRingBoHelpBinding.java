/*
 * Exposes sixteen required children of the layout inflated from R.layout.activity_ring_bo_help as
 * typed fields: eight LinearLayouts named layoutAnswer1 to layoutAnswer8 and eight TextViews named
 * tvAsk1 to tvAsk8. Either inflate method inflates the layout and passes its root to bind. bind
 * looks up all eight layouts first, then all eight text views, and constructs the binding only
 * when none is missing. Otherwise it throws a NullPointerException carrying the resource name of
 * the first absent id. Nothing here pairs a text view with a layout; callers do that.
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

public final class ActivityRingBoHelpBinding implements ViewBinding {
  /**
   * Cast from the view handed to bind; a root that is not a LinearLayout throws ClassCastException
   * at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each numbered field holds the view found under the id with the same name and number, for
   * example layoutAnswer1 under R.id.layoutAnswer1.
   */
  @NonNull
  public final LinearLayout layoutAnswer1;

  @NonNull
  public final LinearLayout layoutAnswer2;

  @NonNull
  public final LinearLayout layoutAnswer3;

  @NonNull
  public final LinearLayout layoutAnswer4;

  @NonNull
  public final LinearLayout layoutAnswer5;

  @NonNull
  public final LinearLayout layoutAnswer6;

  @NonNull
  public final LinearLayout layoutAnswer7;

  @NonNull
  public final LinearLayout layoutAnswer8;

  @NonNull
  public final TextView tvAsk1;

  @NonNull
  public final TextView tvAsk2;

  @NonNull
  public final TextView tvAsk3;

  @NonNull
  public final TextView tvAsk4;

  @NonNull
  public final TextView tvAsk5;

  @NonNull
  public final TextView tvAsk6;

  @NonNull
  public final TextView tvAsk7;

  @NonNull
  public final TextView tvAsk8;

  /**
   * Keeps the sixteen references unchecked; only bind calls it, after every lookup has returned a
   * view.
   */
  private ActivityRingBoHelpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAnswer1, @NonNull LinearLayout layoutAnswer2,
      @NonNull LinearLayout layoutAnswer3, @NonNull LinearLayout layoutAnswer4,
      @NonNull LinearLayout layoutAnswer5, @NonNull LinearLayout layoutAnswer6,
      @NonNull LinearLayout layoutAnswer7, @NonNull LinearLayout layoutAnswer8,
      @NonNull TextView tvAsk1, @NonNull TextView tvAsk2, @NonNull TextView tvAsk3,
      @NonNull TextView tvAsk4, @NonNull TextView tvAsk5, @NonNull TextView tvAsk6,
      @NonNull TextView tvAsk7, @NonNull TextView tvAsk8) {
    this.rootView = rootView;
    this.layoutAnswer1 = layoutAnswer1;
    this.layoutAnswer2 = layoutAnswer2;
    this.layoutAnswer3 = layoutAnswer3;
    this.layoutAnswer4 = layoutAnswer4;
    this.layoutAnswer5 = layoutAnswer5;
    this.layoutAnswer6 = layoutAnswer6;
    this.layoutAnswer7 = layoutAnswer7;
    this.layoutAnswer8 = layoutAnswer8;
    this.tvAsk1 = tvAsk1;
    this.tvAsk2 = tvAsk2;
    this.tvAsk3 = tvAsk3;
    this.tvAsk4 = tvAsk4;
    this.tvAsk5 = tvAsk5;
    this.tvAsk6 = tvAsk6;
    this.tvAsk7 = tvAsk7;
    this.tvAsk8 = tvAsk8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root typed as LinearLayout, the same object bind received.
    return rootView;
  }

  @NonNull
  public static ActivityRingBoHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params from its XML, because LayoutInflater
    // derives them from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRingBoHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root that bind expects;
    // attaching, when asked, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ring_bo_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRingBoHelpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Layouts are looked up before any text view: if layoutAnswer3 and tvAsk1 are both missing,
      // the error names layoutAnswer3, because the first failure ends the block.
      id = R.id.layoutAnswer1;
      LinearLayout layoutAnswer1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer1 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer2;
      LinearLayout layoutAnswer2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer2 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer3;
      LinearLayout layoutAnswer3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer3 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer4;
      LinearLayout layoutAnswer4 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer4 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer5;
      LinearLayout layoutAnswer5 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer5 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer6;
      LinearLayout layoutAnswer6 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer6 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer7;
      LinearLayout layoutAnswer7 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer7 == null) {
        break missingId;
      }

      id = R.id.layoutAnswer8;
      LinearLayout layoutAnswer8 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswer8 == null) {
        break missingId;
      }

      // The text views are checked only once all eight layouts have been found, in the order
      // tvAsk1 to tvAsk8.
      id = R.id.tvAsk1;
      TextView tvAsk1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk1 == null) {
        break missingId;
      }

      id = R.id.tvAsk2;
      TextView tvAsk2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk2 == null) {
        break missingId;
      }

      id = R.id.tvAsk3;
      TextView tvAsk3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk3 == null) {
        break missingId;
      }

      id = R.id.tvAsk4;
      TextView tvAsk4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk4 == null) {
        break missingId;
      }

      id = R.id.tvAsk5;
      TextView tvAsk5 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk5 == null) {
        break missingId;
      }

      id = R.id.tvAsk6;
      TextView tvAsk6 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk6 == null) {
        break missingId;
      }

      id = R.id.tvAsk7;
      TextView tvAsk7 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk7 == null) {
        break missingId;
      }

      id = R.id.tvAsk8;
      TextView tvAsk8 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsk8 == null) {
        break missingId;
      }

      return new ActivityRingBoHelpBinding((LinearLayout) rootView, layoutAnswer1, layoutAnswer2,
          layoutAnswer3, layoutAnswer4, layoutAnswer5, layoutAnswer6, layoutAnswer7, layoutAnswer8,
          tvAsk1, tvAsk2, tvAsk3, tvAsk4, tvAsk5, tvAsk6, tvAsk7, tvAsk8);
    }
    // id still holds the failed lookup, and its resource name has the package:type/entry form, so
    // the message ends in, say, id/tvAsk5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
