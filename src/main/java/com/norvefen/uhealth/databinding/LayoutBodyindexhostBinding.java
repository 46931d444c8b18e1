/*
 * Gives typed access to the views of layout_bodyindexhost: a FrameLayout container, a
 * SuperImageView, a TitleBar, several LinearLayouts, TextViews and ShapeTextViews under a
 * LinearLayout root. inflate turns the layout into a view tree and passes its root to bind. bind
 * looks up ten children by id in a fixed order and stores the root itself as llFather. On the
 * first absent id it throws a NullPointerException with that id's resource name, so a returned
 * binding never holds null fields and callers can use them directly.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class LayoutBodyindexhostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contain;

  @NonNull
  public final SuperImageView ivLogo;

  @NonNull
  public final ShapeLinearLayout llDay;

  /**
   * Same object as getRoot(); bind casts the root here instead of looking up an id.
   */
  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final LinearLayout llLinerChose;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final ShapeTextView tvMoth;

  @NonNull
  public final TextView tvNikeName;

  @NonNull
  public final ShapeTextView tvSeven;

  @NonNull
  public final TextView tvType;

  /**
   * Private so that instances come only from bind, after every view has been found. The argument
   * order must match the constructor call in bind.
   */
  private LayoutBodyindexhostBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contain, @NonNull SuperImageView ivLogo,
      @NonNull ShapeLinearLayout llDay, @NonNull LinearLayout llFather,
      @NonNull LinearLayout llLinerChose, @NonNull TitleBar titleBar, @NonNull TextView tvAi,
      @NonNull ShapeTextView tvMoth, @NonNull TextView tvNikeName,
      @NonNull ShapeTextView tvSeven, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.contain = contain;
    this.ivLogo = ivLogo;
    this.llDay = llDay;
    this.llFather = llFather;
    this.llLinerChose = llLinerChose;
    this.titleBar = titleBar;
    this.tvAi = tvAi;
    this.tvMoth = tvMoth;
    this.tvNikeName = tvNikeName;
    this.tvSeven = tvSeven;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyindexhostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyindexhostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than parent.
    // parent.addView below then runs only for attachToParent true and throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_bodyindexhost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout. For example, with a FrameLayout root whose children are all
   * present, the contain, ivLogo and llDay lookups succeed and the llFather cast then throws
   * ClassCastException.
   */
  @NonNull
  public static LayoutBodyindexhostBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id in "id".
    int id;
    // Each failed lookup leaves this block with break, and the code after it reports the id. The
    // successful path returns from inside the block.
    missingId: {
      id = R.id.contain;
      FrameLayout contain = ViewBindings.findChildViewById(rootView, id);
      if (contain == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      SuperImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llDay;
      ShapeLinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      // The root is used directly, with no id lookup and no null check.
      LinearLayout llFather = (LinearLayout) rootView;

      id = R.id.llLinerChose;
      LinearLayout llLinerChose = ViewBindings.findChildViewById(rootView, id);
      if (llLinerChose == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAi;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tvMoth;
      ShapeTextView tvMoth = ViewBindings.findChildViewById(rootView, id);
      if (tvMoth == null) {
        break missingId;
      }

      id = R.id.tvNikeName;
      TextView tvNikeName = ViewBindings.findChildViewById(rootView, id);
      if (tvNikeName == null) {
        break missingId;
      }

      id = R.id.tvSeven;
      ShapeTextView tvSeven = ViewBindings.findChildViewById(rootView, id);
      if (tvSeven == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new LayoutBodyindexhostBinding((LinearLayout) rootView, contain, ivLogo, llDay,
          llFather, llLinerChose, titleBar, tvAi, tvMoth, tvNikeName, tvSeven, tvType);
    }
    // The id resolves to its package:type/entry name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
