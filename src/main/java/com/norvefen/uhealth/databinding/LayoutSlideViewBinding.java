/*
 * Binds layout_slide_view, whose root is a ShapeLinearLayout, to typed references for a
 * CustomConLayout, two ImageViews, a LinearLayout and a RecyclerView. inflate creates the tree,
 * adds it to a parent when asked, and calls bind. bind looks up the five children in order and
 * hands them to the private constructor. The first missing child ends binding with an exception
 * that names its id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CustomConLayout;

public final class LayoutSlideViewBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final CustomConLayout ccl;

  @NonNull
  public final ImageView ivAddMember;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RecyclerView rvFamily;

  /**
   * The root itself, held a second time beside rootView.
   */
  @NonNull
  public final ShapeLinearLayout shapeFather;

  private LayoutSlideViewBinding(@NonNull ShapeLinearLayout rootView, @NonNull CustomConLayout ccl,
      @NonNull ImageView ivAddMember, @NonNull ImageView ivArrow, @NonNull LinearLayout llUser,
      @NonNull RecyclerView rvFamily, @NonNull ShapeLinearLayout shapeFather) {
    this.rootView = rootView;
    this.ccl = ccl;
    this.ivAddMember = ivAddMember;
    this.ivArrow = ivArrow;
    this.llUser = llUser;
    this.rvFamily = rvFamily;
    this.shapeFather = shapeFather;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; the parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.layout_slide_view, parent, false);
    // Requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlideViewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so the code after the block can report which id failed.
    int id;
    missingId: {
      id = R.id.ccl;
      CustomConLayout ccl = ViewBindings.findChildViewById(rootView, id);
      if (ccl == null) {
        break missingId;
      }

      id = R.id.iv_add_member;
      ImageView ivAddMember = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMember == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rvFamily;
      RecyclerView rvFamily = ViewBindings.findChildViewById(rootView, id);
      if (rvFamily == null) {
        break missingId;
      }

      // This cast comes after the lookups, so a missing child is reported before a root of the
      // wrong class would cause ClassCastException.
      ShapeLinearLayout shapeFather = (ShapeLinearLayout) rootView;

      return new LayoutSlideViewBinding((ShapeLinearLayout) rootView, ccl, ivAddMember, ivArrow,
          llUser, rvFamily, shapeFather);
    }
    // Example: with iv_arrow missing, ccl and iv_add_member are found, the break keeps id at
    // R.id.iv_arrow, and that id's resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
