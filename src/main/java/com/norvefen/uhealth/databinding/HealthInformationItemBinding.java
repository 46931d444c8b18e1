/*
 * Holds typed references to the views of the health_information_item layout, whose root is a
 * SwipeItemLayout. Both inflate overloads inflate that layout without attaching it, add it to the
 * parent only on request, and pass the result to bind. bind finds seven child views in a fixed
 * order and only then runs the private constructor. If a layout edit drops one of those ids, or
 * gives it a different view type, bind throws rather than returning a partly filled object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SwipeItemLayout;

public final class HealthInformationItemBinding implements ViewBinding {
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeTextView tvUrlSize;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view;
   * that is what backs the NonNull marks on the public fields.
   */
  private HealthInformationItemBinding(@NonNull SwipeItemLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivType, @NonNull LinearLayout llLeft,
      @NonNull TextView tvDesc, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ShapeTextView tvUrlSize) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivType = ivType;
    this.llLeft = llLeft;
    this.tvDesc = tvDesc;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUrlSize = tvUrlSize;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout parameters; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.health_information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthInformationItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the view that failed;
    // with ivDelete present but ivType absent, the exception names iv_type and the later ids are
    // never looked up.
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.ll_left;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Unlike the snake-case ids above, this id is spelled tvUrlSize in R, and the lookup must
      // use it exactly as written.
      id = R.id.tvUrlSize;
      ShapeTextView tvUrlSize = ViewBindings.findChildViewById(rootView, id);
      if (tvUrlSize == null) {
        break missingId;
      }

      // The cast to SwipeItemLayout runs only after all seven lookups succeed, so a root of
      // another type fails with ClassCastException instead of the missing-view message.
      return new HealthInformationItemBinding((SwipeItemLayout) rootView, ivDelete, ivType, llLeft,
          tvDesc, tvTime, tvTitle, tvUrlSize);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
