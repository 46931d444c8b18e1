/*
 * Holds the views of one item_fht_history row, whose root is a SwipeMenuLayout holding four
 * TextViews. inflate creates the row, and bind looks up each child by id, failing with a
 * NullPointerException on the first one absent. The root is exposed twice, through getRoot and
 * through layoutSwipe, and both refer to the same object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.yanzhenjie.recyclerview.SwipeMenuLayout;

/**
 * Fetal heart history row. The root SwipeMenuLayout is also the layoutSwipe field; rightView is
 * its delete menu.
 */
public final class ItemFhtHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final SwipeMenuLayout layoutSwipe;

  @NonNull
  public final TextView rightView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  private ItemFhtHistoryBinding(@NonNull SwipeMenuLayout rootView, @NonNull SwipeMenuLayout layoutSwipe, @NonNull TextView rightView, @NonNull TextView tvData, @NonNull TextView tvState, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.layoutSwipe = layoutSwipe;
    this.rightView = rightView;
    this.tvData = tvData;
    this.tvState = tvState;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFhtHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFhtHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets its layout params apply. attachToParent
    // true then calls addView on parent, which must not be null.
    View root = inflater.inflate(R.layout.item_fht_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first required child id that is missing.
   */
  @NonNull
  public static ItemFhtHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root that is not a SwipeMenuLayout throws
      // ClassCastException before any child is looked up.
      SwipeMenuLayout layoutSwipe = (SwipeMenuLayout) rootView;

      // Lookups run in the order right_view, tv_data, tvState, tv_time. id is set before each one,
      // so after a break it names the first child that is missing.
      id = R.id.right_view;
      TextView rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemFhtHistoryBinding((SwipeMenuLayout) rootView, layoutSwipe, rightView, tvData, tvState, tvTime);
    }
    // getResourceName turns the missing id back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
