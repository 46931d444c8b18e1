/*
 * Maps the activity_bf_target layout onto typed fields: a ColorSeekBar, an inner ConstraintLayout,
 * three text views and a nested toolbar binding. inflate turns the layout resource into a view
 * tree and passes its root to bind. bind finds each required child by id in declaration order and
 * throws if one is missing. An instance exists only after every lookup has succeeded, so its
 * fields need no null checks.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.ColorSeekBar;

public final class ActivityBfTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorSeekBar colorseekbarBf;

  /**
   * This inner layout is a separate child found by R.id.constraintlayout, not the root held in
   * rootView, though both have the same type.
   */
  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final TextView textviewBf;

  @NonNull
  public final TextView textviewBfTip;

  @NonNull
  public final TextView textviewBfValue;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBfTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorSeekBar colorseekbarBf, @NonNull ConstraintLayout constraintlayout,
      @NonNull TextView textviewBf, @NonNull TextView textviewBfTip,
      @NonNull TextView textviewBfValue, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.colorseekbarBf = colorseekbarBf;
    this.constraintlayout = constraintlayout;
    this.textviewBf = textviewBf;
    this.textviewBfTip = textviewBfTip;
    this.textviewBfValue = textviewBfValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBfTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the result is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBfTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching, when asked for, happens below through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_bf_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBfTargetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each search, so after a break it names the view that was not found;
    // if textview_bf_tip is absent, that id is reported even though later views exist.
    missingId: {
      id = R.id.colorseekbar_bf;
      ColorSeekBar colorseekbarBf = ViewBindings.findChildViewById(rootView, id);
      if (colorseekbarBf == null) {
        break missingId;
      }

      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.textview_bf;
      TextView textviewBf = ViewBindings.findChildViewById(rootView, id);
      if (textviewBf == null) {
        break missingId;
      }

      id = R.id.textview_bf_tip;
      TextView textviewBfTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewBfTip == null) {
        break missingId;
      }

      id = R.id.textview_bf_value;
      TextView textviewBfValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBfValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is found as a plain View and wrapped here, and the resulting binding, not the
      // view, is stored in the toolbar field.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityBfTargetBinding((ConstraintLayout) rootView, colorseekbarBf,
          constraintlayout, textviewBf, textviewBfTip, textviewBfValue, binding_toolbar);
    }
    // For example, a missing textview_bf_value gives "Missing required view with ID:
    // com.norvefen.uhealth:id/textview_bf_value".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
