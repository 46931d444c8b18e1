/*
 * Inflates or wraps the activity_bp_target layout and exposes its views as final fields, including
 * two ColorSeekBar widgets and a nested toolbar binding. Both inflate overloads end in bind. bind
 * resolves each id in a fixed order and calls the private constructor only once all are found, so
 * a partly filled binding is never returned. On the first missing id it throws with that id's
 * resource name.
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

/**
 * Built only by bind, because the constructor is private. The final fields are set once and all
 * refer to views in the single tree that bind was given.
 */
public final class ActivityBpTargetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own ColorSeekBar. The lookup in bind assigns to this type, so a view with
   * this id but another class fails with ClassCastException.
   */
  @NonNull
  public final ColorSeekBar colorseekbarDbp;

  @NonNull
  public final ColorSeekBar colorseekbarSbp;

  @NonNull
  public final ConstraintLayout constraintlayoutBottom;

  @NonNull
  public final ConstraintLayout constraintlayoutDbp;

  @NonNull
  public final ConstraintLayout constraintlayoutSbp;

  @NonNull
  public final ConstraintLayout constraintlayoutTop;

  @NonNull
  public final TextView textviewDbp;

  @NonNull
  public final TextView textviewDbpTip;

  @NonNull
  public final TextView textviewDbpValue;

  @NonNull
  public final TextView textviewSbp;

  @NonNull
  public final TextView textviewSbpTip;

  @NonNull
  public final TextView textviewSbpValue;

  /**
   * Holds the nested toolbar binding rather than the toolbar view, so its inner views are reached
   * through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Stores the references without checks, relying on bind to have confirmed each one. The call in
   * bind must follow this parameter order exactly; several neighbours share a type, so a swap
   * would compile and wire the wrong views.
   */
  private ActivityBpTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorSeekBar colorseekbarDbp, @NonNull ColorSeekBar colorseekbarSbp,
      @NonNull ConstraintLayout constraintlayoutBottom,
      @NonNull ConstraintLayout constraintlayoutDbp,
      @NonNull ConstraintLayout constraintlayoutSbp,
      @NonNull ConstraintLayout constraintlayoutTop, @NonNull TextView textviewDbp,
      @NonNull TextView textviewDbpTip, @NonNull TextView textviewDbpValue,
      @NonNull TextView textviewSbp, @NonNull TextView textviewSbpTip,
      @NonNull TextView textviewSbpValue, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.colorseekbarDbp = colorseekbarDbp;
    this.colorseekbarSbp = colorseekbarSbp;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.constraintlayoutDbp = constraintlayoutDbp;
    this.constraintlayoutSbp = constraintlayoutSbp;
    this.constraintlayoutTop = constraintlayoutTop;
    this.textviewDbp = textviewDbp;
    this.textviewDbpTip = textviewDbpTip;
    this.textviewDbpValue = textviewDbpValue;
    this.textviewSbp = textviewSbp;
    this.textviewSbpTip = textviewSbpTip;
    this.textviewSbpValue = textviewSbpValue;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBpTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout's root, not parent. A
    // non-null parent still supplies layout params, and attaching happens by hand below. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_bp_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after addView, so if bind throws, the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityBpTargetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before every lookup so that a break leaves it naming the missing view. The
      // order here decides which id is reported when several are absent: with both textview_dbp
      // and toolbar missing, the message names textview_dbp.
      id = R.id.colorseekbar_dbp;
      ColorSeekBar colorseekbarDbp = ViewBindings.findChildViewById(rootView, id);
      if (colorseekbarDbp == null) {
        break missingId;
      }

      id = R.id.colorseekbar_sbp;
      ColorSeekBar colorseekbarSbp = ViewBindings.findChildViewById(rootView, id);
      if (colorseekbarSbp == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bottom;
      ConstraintLayout constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }

      id = R.id.constraintlayout_dbp;
      ConstraintLayout constraintlayoutDbp = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutDbp == null) {
        break missingId;
      }

      id = R.id.constraintlayout_sbp;
      ConstraintLayout constraintlayoutSbp = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutSbp == null) {
        break missingId;
      }

      id = R.id.constraintlayout_top;
      ConstraintLayout constraintlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTop == null) {
        break missingId;
      }

      id = R.id.textview_dbp;
      TextView textviewDbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbp == null) {
        break missingId;
      }

      id = R.id.textview_dbp_tip;
      TextView textviewDbpTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbpTip == null) {
        break missingId;
      }

      id = R.id.textview_dbp_value;
      TextView textviewDbpValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewDbpValue == null) {
        break missingId;
      }

      id = R.id.textview_sbp;
      TextView textviewSbp = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbp == null) {
        break missingId;
      }

      id = R.id.textview_sbp_tip;
      TextView textviewSbpTip = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbpTip == null) {
        break missingId;
      }

      id = R.id.textview_sbp_value;
      TextView textviewSbpValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewSbpValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is found as a plain View and handed to ToolbarBinding.bind, which runs as the
      // last step before construction.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityBpTargetBinding((ConstraintLayout) rootView, colorseekbarDbp,
          colorseekbarSbp, constraintlayoutBottom, constraintlayoutDbp, constraintlayoutSbp,
          constraintlayoutTop, textviewDbp, textviewDbpTip, textviewDbpValue, textviewSbp,
          textviewSbpTip, textviewSbpValue, binding_toolbar);
    }
    // getResourceName turns the failing id into a package:type/entry name, which the exception
    // message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
