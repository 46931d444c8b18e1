/*
 * Gives typed access to the eleven required children of the item_health_reminder layout. These mix
 * platform widgets, com.hjq.shape containers and the app's own MediumBoldTextView and
 * ItemMenuLayout classes. Either inflate overload or a direct call leads to bind. bind looks up
 * the children one after another and stops at the first that is absent. Only when all eleven are
 * found does it call the private constructor. The binding therefore never exposes a null field,
 * and a broken layout fails at bind time rather than at first use.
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

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ItemMenuLayout;
import com.norvefen.uhealth.widget.MediumBoldTextView;

public final class ItemHealthReminderBinding implements ViewBinding {
  /**
   * The LinearLayout that getRoot returns. bind casts the supplied view to this class, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its declared type is MediumBoldTextView. A plain TextView at R.id.eventName would fail the
   * cast inside bind.
   */
  @NonNull
  public final MediumBoldTextView eventName;

  @NonNull
  public final TextView eventRemark;

  @NonNull
  public final ItemMenuLayout itemMenuLayout;

  @NonNull
  public final ImageView ivBianJi;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivXuXian;

  /**
   * Declared as a ShapeFrameLayout even though its id starts with iv, so the view under
   * R.id.ivYuandian must be that layout class.
   */
  @NonNull
  public final ShapeFrameLayout ivYuandian;

  @NonNull
  public final LinearLayout llBeiZhu;

  @NonNull
  public final ShapeLinearLayout llItem;

  @NonNull
  public final TextView reminderTime;

  @NonNull
  public final TextView repeatType;

  /**
   * Private, with eleven view arguments in the same order as the lookups in bind. Each argument
   * has already been checked non-null.
   */
  private ItemHealthReminderBinding(@NonNull LinearLayout rootView,
      @NonNull MediumBoldTextView eventName, @NonNull TextView eventRemark,
      @NonNull ItemMenuLayout itemMenuLayout, @NonNull ImageView ivBianJi,
      @NonNull ImageView ivDelete, @NonNull ImageView ivXuXian, @NonNull ShapeFrameLayout ivYuandian,
      @NonNull LinearLayout llBeiZhu, @NonNull ShapeLinearLayout llItem,
      @NonNull TextView reminderTime, @NonNull TextView repeatType) {
    this.rootView = rootView;
    this.eventName = eventName;
    this.eventRemark = eventRemark;
    this.itemMenuLayout = itemMenuLayout;
    this.ivBianJi = ivBianJi;
    this.ivDelete = ivDelete;
    this.ivXuXian = ivXuXian;
    this.ivYuandian = ivYuandian;
    this.llBeiZhu = llBeiZhu;
    this.llItem = llItem;
    this.reminderTime = reminderTime;
    this.repeatType = repeatType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root is returned detached, with no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams. The addView below attaches when asked and
    // throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_health_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthReminderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      id = R.id.eventName;
      // findChildViewById casts its result to the variable's declared type. A view of the wrong
      // class under any of these ids therefore throws ClassCastException at the assignment instead
      // of reaching the missing-view message.
      MediumBoldTextView eventName = ViewBindings.findChildViewById(rootView, id);
      if (eventName == null) {
        break missingId;
      }

      id = R.id.eventRemark;
      TextView eventRemark = ViewBindings.findChildViewById(rootView, id);
      if (eventRemark == null) {
        break missingId;
      }

      id = R.id.itemMenuLayout;
      // The custom ItemMenuLayout is looked up like any other child. Its absence ends the block
      // here, and eventName and eventRemark have already been checked.
      ItemMenuLayout itemMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuLayout == null) {
        break missingId;
      }

      id = R.id.ivBianJi;
      ImageView ivBianJi = ViewBindings.findChildViewById(rootView, id);
      if (ivBianJi == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivXuXian;
      ImageView ivXuXian = ViewBindings.findChildViewById(rootView, id);
      if (ivXuXian == null) {
        break missingId;
      }

      id = R.id.ivYuandian;
      ShapeFrameLayout ivYuandian = ViewBindings.findChildViewById(rootView, id);
      if (ivYuandian == null) {
        break missingId;
      }

      id = R.id.llBeiZhu;
      LinearLayout llBeiZhu = ViewBindings.findChildViewById(rootView, id);
      if (llBeiZhu == null) {
        break missingId;
      }

      // The root is a LinearLayout while llItem is a separate ShapeLinearLayout child found by id,
      // so the two are distinct views.
      id = R.id.llItem;
      ShapeLinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.reminderTime;
      TextView reminderTime = ViewBindings.findChildViewById(rootView, id);
      if (reminderTime == null) {
        break missingId;
      }

      id = R.id.repeatType;
      TextView repeatType = ViewBindings.findChildViewById(rootView, id);
      if (repeatType == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass. The cast requires the item_health_reminder root
      // to be a LinearLayout.
      return new ItemHealthReminderBinding((LinearLayout) rootView, eventName, eventRemark,
          itemMenuLayout, ivBianJi, ivDelete, ivXuXian, ivYuandian, llBeiZhu, llItem, reminderTime,
          repeatType);
    }
    // If, say, both ivDelete and repeatType were missing, id still holds R.id.ivDelete here,
    // because the block was left at that check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
