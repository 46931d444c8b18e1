/*
 * Binds the item_ring_bo_data layout, whose root is a SwipeMenuLayout holding a ConstraintLayout
 * and six TextViews. inflate builds the tree and passes it to bind, which resolves the children in
 * order. swiperefreshlayout is not looked up like the other fields; it is the root itself, so it
 * and getRoot() return the same object. A missing child makes bind throw with that child's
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

import com.yanzhenjie.recyclerview.SwipeMenuLayout;
import com.norvefen.uhealth.R;

public final class ItemRingBoDataBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as TextView; the element with imageview_delete must be a TextView or subclass, or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final TextView imageviewDelete;

  /**
   * Refers to the same SwipeMenuLayout as rootView.
   */
  @NonNull
  public final SwipeMenuLayout swiperefreshlayout;

  @NonNull
  public final TextView tvBoDownCount;

  @NonNull
  public final TextView tvBoLow;

  @NonNull
  public final TextView tvBoLowPercent;

  @NonNull
  public final TextView tvBoScore;

  @NonNull
  public final TextView tvTime;

  private ItemRingBoDataBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView imageviewDelete,
      @NonNull SwipeMenuLayout swiperefreshlayout, @NonNull TextView tvBoDownCount,
      @NonNull TextView tvBoLow, @NonNull TextView tvBoLowPercent, @NonNull TextView tvBoScore,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imageviewDelete = imageviewDelete;
    this.swiperefreshlayout = swiperefreshlayout;
    this.tvBoDownCount = tvBoDownCount;
    this.tvBoLow = tvBoLow;
    this.tvBoLowPercent = tvBoLowPercent;
    this.tvBoScore = tvBoScore;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRingBoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRingBoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView attaches and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ring_bo_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRingBoDataBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id holding that lookup's ID. For example, when tvBoLow is
    // absent, the lookups for constraintLayout, imageview_delete and tvBoDownCount have passed,
    // and the message names tvBoLow.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imageview_delete;
      TextView imageviewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageviewDelete == null) {
        break missingId;
      }

      // The root is reused rather than searched for, since findChildViewById only searches below
      // rootView; this step sets no id and has no break.
      SwipeMenuLayout swiperefreshlayout = (SwipeMenuLayout) rootView;

      id = R.id.tvBoDownCount;
      TextView tvBoDownCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBoDownCount == null) {
        break missingId;
      }

      id = R.id.tvBoLow;
      TextView tvBoLow = ViewBindings.findChildViewById(rootView, id);
      if (tvBoLow == null) {
        break missingId;
      }

      id = R.id.tvBoLowPercent;
      TextView tvBoLowPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvBoLowPercent == null) {
        break missingId;
      }

      id = R.id.tvBoScore;
      TextView tvBoScore = ViewBindings.findChildViewById(rootView, id);
      if (tvBoScore == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast a second time; a root that is not a SwipeMenuLayout has already thrown
      // ClassCastException at the earlier cast, before tvBoDownCount was looked up.
      return new ItemRingBoDataBinding((SwipeMenuLayout) rootView, constraintLayout, imageviewDelete,
          swiperefreshlayout, tvBoDownCount, tvBoLow, tvBoLowPercent, tvBoScore, tvTime);
    }
    // Reports the failed ID by resource name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
