/*
 * Binds the device fragment layout, a LinearLayout root with eight required descendants: a
 * FrameLayout, three ImageViews, a ConstraintLayout held as llEmpty, a RecyclerView, a
 * SmartRefreshLayout and a MediumBoldTextView. The inflate overloads inflate the layout and pass
 * the result to bind. bind either finds every child and calls the private constructor, or throws
 * naming the first ID it could not find. Each field is final and set once.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.MediumBoldTextView;

public final class LayoutDeviceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frlDevice;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivAddDevice;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumBoldTextView tv1;

  /**
   * Reached only from bind after all eight lookups succeed, so none of the arguments is null.
   */
  private LayoutDeviceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frlDevice, @NonNull ImageView iv1, @NonNull ImageView ivAdd,
      @NonNull ImageView ivAddDevice, @NonNull ConstraintLayout llEmpty,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MediumBoldTextView tv1) {
    this.rootView = rootView;
    this.frlDevice = frlDevice;
    this.iv1 = iv1;
    this.ivAdd = ivAdd;
    this.ivAddDevice = ivAddDevice;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no parent-derived LayoutParams until a
   * container adds it.
   */
  @NonNull
  public static LayoutDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params even when not attaching; it must be non-null if attachToParent
   * is true, because addView is then called on it.
   */
  @NonNull
  public static LayoutDeviceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_device_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single throw below. id is assigned before
    // each search, so it always holds the ID being tried.
    missingId: {
      id = R.id.frlDevice;
      FrameLayout frlDevice = ViewBindings.findChildViewById(rootView, id);
      if (frlDevice == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivAddDevice;
      ImageView ivAddDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddDevice == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      // The unchecked cast inside findChildViewById means a view with this ID of a type other than
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Same rule as above: the view with ID refreshLayout must be a SmartRefreshLayout, or the
      // assignment fails with ClassCastException.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv1;
      MediumBoldTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise ClassCastException.
      return new LayoutDeviceFragmentBinding((LinearLayout) rootView, frlDevice, iv1, ivAdd,
          ivAddDevice, llEmpty, recyclerView, refreshLayout, tv1);
    }
    // For example, if the first six lookups succeed and refreshLayout is missing, id holds
    // R.id.refreshLayout and the message ends in id/refreshLayout. tv1 is never looked up in that
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
