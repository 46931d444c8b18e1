/*
 * Gives typed access to the views of the layout_shared layout, whose LinearLayout root holds a
 * TitleBar, a RecyclerView, a RingCustomNestedScrollView, a ShapeLinearLayout, a bottom
 * RelativeLayout and an inner LinearLayout container. The inflate overloads produce the view tree
 * and pass its root to bind, the single place that resolves children. bind either returns a
 * binding with all six fields set or throws.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RingCustomNestedScrollView;

public final class LayoutSharedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView rvSharedList;

  @NonNull
  public final ShapeLinearLayout sllMain;

  @NonNull
  public final RingCustomNestedScrollView svImage;

  @NonNull
  public final TitleBar titleBar;

  private LayoutSharedBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomView, @NonNull LinearLayout container,
      @NonNull RecyclerView rvSharedList, @NonNull ShapeLinearLayout sllMain,
      @NonNull RingCustomNestedScrollView svImage, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.container = container;
    this.rvSharedList = rvSharedList;
    this.sllMain = sllMain;
    this.svImage = svImage;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached, and the layout attributes on the XML root
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step is done separately by addView, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in declaration order, bottomView first and titleBar last, and id is
    // updated before each lookup. The first one not found ends the block with id pointing at it,
    // so only that one is reported even if several are missing.
    missingId: {
      id = R.id.bottomView;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rvSharedList;
      RecyclerView rvSharedList = ViewBindings.findChildViewById(rootView, id);
      if (rvSharedList == null) {
        break missingId;
      }

      id = R.id.sll_main;
      ShapeLinearLayout sllMain = ViewBindings.findChildViewById(rootView, id);
      if (sllMain == null) {
        break missingId;
      }

      id = R.id.sv_image;
      RingCustomNestedScrollView svImage = ViewBindings.findChildViewById(rootView, id);
      if (svImage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of another type throws
      // ClassCastException here.
      return new LayoutSharedBinding((LinearLayout) rootView, bottomView, container, rvSharedList,
          sllMain, svImage, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
