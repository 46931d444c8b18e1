/*
 * Wraps one inflated item_possible_reason layout, holding typed references to its RelativeLayout
 * root and ten child views so callers read fields instead of calling findViewById. Both inflate
 * overloads build the view tree and pass it to bind. bind looks up every child by ID and either
 * returns a fully populated instance or throws. Each field is final and set once in the private
 * constructor, so an instance keeps the views it was bound to, and callers reach the whole tree
 * through getRoot.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ItemPossibleReasonBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the layout's top element to this
   * type, so that element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final View imageviewBackground;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final LinearLayout linearlayoutCause;

  @NonNull
  public final LinearLayout linearlayoutIcon;

  @NonNull
  public final TextView textviewCause;

  @NonNull
  public final TextView textviewSolution;

  @NonNull
  public final TextView textviewTipBottom;

  @NonNull
  public final TextView textviewTipTop;

  private ItemPossibleReasonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageview,
      @NonNull View imageviewBackground, @NonNull ImageView ivError,
      @NonNull LinearLayout linearlayout, @NonNull LinearLayout linearlayoutCause,
      @NonNull LinearLayout linearlayoutIcon, @NonNull TextView textviewCause,
      @NonNull TextView textviewSolution, @NonNull TextView textviewTipBottom,
      @NonNull TextView textviewTipTop) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewBackground = imageviewBackground;
    this.ivError = ivError;
    this.linearlayout = linearlayout;
    this.linearlayoutCause = linearlayoutCause;
    this.linearlayoutIcon = linearlayoutIcon;
    this.textviewCause = textviewCause;
    this.textviewSolution = textviewSolution;
    this.textviewTipBottom = textviewTipBottom;
    this.textviewTipTop = textviewTipTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemPossibleReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPossibleReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so parent only supplies layout params and the
    // explicit addView below does the attaching; when attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_possible_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPossibleReasonBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below while id still
    // holds the last ID searched, which is the missing one. Lookups run in a fixed order, so only
    // the first absent view is reported: if imageview and imageview_background are found but
    // ivError is not, id equals R.id.ivError when the block exits.
    missingId: {
      id = R.id.imageview;
      // findChildViewById searches below rootView, not rootView itself, and returns null when
      // nothing matches; a view with this ID but another class fails with ClassCastException at
      // this assignment instead of being reported as missing.
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_background;
      View imageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBackground == null) {
        break missingId;
      }

      id = R.id.ivError;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.linearlayout_cause;
      LinearLayout linearlayoutCause = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutCause == null) {
        break missingId;
      }

      id = R.id.linearlayout_icon;
      LinearLayout linearlayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutIcon == null) {
        break missingId;
      }

      id = R.id.textview_cause;
      TextView textviewCause = ViewBindings.findChildViewById(rootView, id);
      if (textviewCause == null) {
        break missingId;
      }

      id = R.id.textview_solution;
      TextView textviewSolution = ViewBindings.findChildViewById(rootView, id);
      if (textviewSolution == null) {
        break missingId;
      }

      id = R.id.textview_tip_bottom;
      TextView textviewTipBottom = ViewBindings.findChildViewById(rootView, id);
      if (textviewTipBottom == null) {
        break missingId;
      }

      id = R.id.textview_tip_top;
      TextView textviewTipTop = ViewBindings.findChildViewById(rootView, id);
      if (textviewTipTop == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here, after all child lookups have succeeded.
      return new ItemPossibleReasonBinding((RelativeLayout) rootView, imageview,
          imageviewBackground, ivError, linearlayout, linearlayoutCause, linearlayoutIcon,
          textviewCause, textviewSolution, textviewTipBottom, textviewTipTop);
    }
    // getResourceName turns the numeric ID into package:type/entry form, such as a name ending in
    // id/ivError, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
