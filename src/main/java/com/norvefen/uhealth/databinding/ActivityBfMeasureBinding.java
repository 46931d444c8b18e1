/*
 * Maps the activity_bf_measure layout onto typed fields: a GifImageView, a guideline, six text
 * views and a nested toolbar binding. inflate builds the view tree from the layout resource and
 * passes its root to bind, which finds each child by id and throws as soon as one is absent. All
 * fields are final and set once in the private constructor, so an instance comes only from inflate
 * or bind and holds every view.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

import pl.droidsonroids.gif.GifImageView;

public final class ActivityBfMeasureBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifimageview;

  /**
   * A ConstraintLayout Guideline is a positioning helper that is not drawn, but it is still a
   * required child and is looked up like the others.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView textviewAttention;

  @NonNull
  public final TextView textviewAttention1;

  @NonNull
  public final TextView textviewAttention2;

  @NonNull
  public final TextView textviewAttention3;

  @NonNull
  public final TextView textviewAttention4;

  @NonNull
  public final TextView textviewAttention5;

  /**
   * Holds a nested binding rather than a view: the toolbar id is found as a plain View and then
   * passed to ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBfMeasureBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifimageview, @NonNull Guideline guideline,
      @NonNull TextView textviewAttention, @NonNull TextView textviewAttention1,
      @NonNull TextView textviewAttention2, @NonNull TextView textviewAttention3,
      @NonNull TextView textviewAttention4, @NonNull TextView textviewAttention5,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.gifimageview = gifimageview;
    this.guideline = guideline;
    this.textviewAttention = textviewAttention;
    this.textviewAttention1 = textviewAttention1;
    this.textviewAttention2 = textviewAttention2;
    this.textviewAttention3 = textviewAttention3;
    this.textviewAttention4 = textviewAttention4;
    this.textviewAttention5 = textviewAttention5;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBfMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBfMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching, when asked for, goes through addView
    // below; the parent still supplies layout params to the inflated root.
    View root = inflater.inflate(R.layout.activity_bf_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBfMeasureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, so if both textview_attention3 and
    // toolbar are missing, only textview_attention3 is reported.
    missingId: {
      id = R.id.gifimageview;
      GifImageView gifimageview = ViewBindings.findChildViewById(rootView, id);
      if (gifimageview == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.textview_attention;
      TextView textviewAttention = ViewBindings.findChildViewById(rootView, id);
      if (textviewAttention == null) {
        break missingId;
      }

      id = R.id.textview_attention1;
      TextView textviewAttention1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewAttention1 == null) {
        break missingId;
      }

      id = R.id.textview_attention2;
      TextView textviewAttention2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewAttention2 == null) {
        break missingId;
      }

      id = R.id.textview_attention3;
      TextView textviewAttention3 = ViewBindings.findChildViewById(rootView, id);
      if (textviewAttention3 == null) {
        break missingId;
      }

      id = R.id.textview_attention4;
      TextView textviewAttention4 = ViewBindings.findChildViewById(rootView, id);
      if (textviewAttention4 == null) {
        break missingId;
      }

      id = R.id.textview_attention5;
      TextView textviewAttention5 = ViewBindings.findChildViewById(rootView, id);
      if (textviewAttention5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, so bind
      // expects the root of this layout rather than any view.
      return new ActivityBfMeasureBinding((ConstraintLayout) rootView, gifimageview, guideline,
          textviewAttention, textviewAttention1, textviewAttention2, textviewAttention3,
          textviewAttention4, textviewAttention5, binding_toolbar);
    }
    // Reached only through a break, with id still set to the failed lookup; the name is resolved
    // through the root's resources to make the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
