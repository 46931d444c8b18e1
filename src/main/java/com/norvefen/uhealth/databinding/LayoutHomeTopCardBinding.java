/*
 * Gives typed access to the views of the home top card layout, whose root is a LinearLayout. The
 * inflate overloads inflate the layout and hand its root to bind. bind looks up sixteen required
 * children by ID in declaration order, and only when all are found does it cast the root and call
 * the private constructor. A missing ID stops the search and throws a NullPointerException naming
 * it. No view is wrapped in a nested binding, and the fields are final, so each binding keeps its
 * views from creation on.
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

import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutHomeTopCardBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; unlike the other fields, it is not found by ID but cast from
   * the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivRightGoIcon;

  @NonNull
  public final LinearLayout llExceptionTypeCard;

  @NonNull
  public final ShapeRelativeLayout srlAddValue;

  @NonNull
  public final ShapeRelativeLayout srlLeftCard;

  @NonNull
  public final ShapeRelativeLayout srlRightCard;

  @NonNull
  public final TextView tvExceptionName;

  @NonNull
  public final TextView tvExceptionType;

  @NonNull
  public final TextView tvExceptionUnit;

  @NonNull
  public final TextView tvExceptionValue;

  @NonNull
  public final TextView tvHealthInfoStateDesc;

  @NonNull
  public final TextView tvHealthTitleCard;

  @NonNull
  public final TextView tvLeftCardTime;

  @NonNull
  public final TextView tvRightCardDesc;

  @NonNull
  public final TextView tvRightTitleCard;

  @NonNull
  public final ShapeTextView tvSyncDataNum;

  /**
   * Parameter order must match the argument order in bind. Nine TextView parameters sit in a row,
   * so swapping two of them would still compile but bind the wrong views.
   */
  private LayoutHomeTopCardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivRightGoIcon, @NonNull LinearLayout llExceptionTypeCard,
      @NonNull ShapeRelativeLayout srlAddValue, @NonNull ShapeRelativeLayout srlLeftCard,
      @NonNull ShapeRelativeLayout srlRightCard, @NonNull TextView tvExceptionName,
      @NonNull TextView tvExceptionType, @NonNull TextView tvExceptionUnit,
      @NonNull TextView tvExceptionValue, @NonNull TextView tvHealthInfoStateDesc,
      @NonNull TextView tvHealthTitleCard, @NonNull TextView tvLeftCardTime,
      @NonNull TextView tvRightCardDesc, @NonNull TextView tvRightTitleCard,
      @NonNull ShapeTextView tvSyncDataNum) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivRightGoIcon = ivRightGoIcon;
    this.llExceptionTypeCard = llExceptionTypeCard;
    this.srlAddValue = srlAddValue;
    this.srlLeftCard = srlLeftCard;
    this.srlRightCard = srlRightCard;
    this.tvExceptionName = tvExceptionName;
    this.tvExceptionType = tvExceptionType;
    this.tvExceptionUnit = tvExceptionUnit;
    this.tvExceptionValue = tvExceptionValue;
    this.tvHealthInfoStateDesc = tvHealthInfoStateDesc;
    this.tvHealthTitleCard = tvHealthTitleCard;
    this.tvLeftCardTime = tvLeftCardTime;
    this.tvRightCardDesc = tvRightCardDesc;
    this.tvRightTitleCard = tvRightTitleCard;
    this.tvSyncDataNum = tvSyncDataNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTopCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so bind receives the
    // inflated root itself; it requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_home_top_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTopCardBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure. For example, if both
    // tv_exception_name and tv_sync_data_num are absent, the exception names tv_exception_name
    // because it is checked first.
    missingId: {
      id = R.id.iv_device;
      // findChildViewById is generic, so its result is cast to the declared local type. If the
      // view under an ID is of another class, the assignment throws ClassCastException instead of
      // reaching the break.
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_right_go_icon;
      ImageView ivRightGoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightGoIcon == null) {
        break missingId;
      }

      id = R.id.ll_exception_type_card;
      LinearLayout llExceptionTypeCard = ViewBindings.findChildViewById(rootView, id);
      if (llExceptionTypeCard == null) {
        break missingId;
      }

      id = R.id.srl_add_value;
      ShapeRelativeLayout srlAddValue = ViewBindings.findChildViewById(rootView, id);
      if (srlAddValue == null) {
        break missingId;
      }

      id = R.id.srl_left_card;
      ShapeRelativeLayout srlLeftCard = ViewBindings.findChildViewById(rootView, id);
      if (srlLeftCard == null) {
        break missingId;
      }

      id = R.id.srl_right_card;
      ShapeRelativeLayout srlRightCard = ViewBindings.findChildViewById(rootView, id);
      if (srlRightCard == null) {
        break missingId;
      }

      id = R.id.tv_exception_name;
      TextView tvExceptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionName == null) {
        break missingId;
      }

      id = R.id.tv_exception_type;
      TextView tvExceptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionType == null) {
        break missingId;
      }

      id = R.id.tv_exception_unit;
      TextView tvExceptionUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionUnit == null) {
        break missingId;
      }

      id = R.id.tv_exception_value;
      TextView tvExceptionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionValue == null) {
        break missingId;
      }

      id = R.id.tv_health_info_state_desc;
      TextView tvHealthInfoStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthInfoStateDesc == null) {
        break missingId;
      }

      id = R.id.tv_health_title_card;
      TextView tvHealthTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthTitleCard == null) {
        break missingId;
      }

      id = R.id.tv_left_card_time;
      TextView tvLeftCardTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftCardTime == null) {
        break missingId;
      }

      id = R.id.tv_right_card_desc;
      TextView tvRightCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRightCardDesc == null) {
        break missingId;
      }

      id = R.id.tv_right_title_card;
      TextView tvRightTitleCard = ViewBindings.findChildViewById(rootView, id);
      if (tvRightTitleCard == null) {
        break missingId;
      }

      id = R.id.tv_sync_data_num;
      ShapeTextView tvSyncDataNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncDataNum == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException at this point.
      return new LayoutHomeTopCardBinding((LinearLayout) rootView, ivDevice, ivRightGoIcon,
          llExceptionTypeCard, srlAddValue, srlLeftCard, srlRightCard, tvExceptionName,
          tvExceptionType, tvExceptionUnit, tvExceptionValue, tvHealthInfoStateDesc,
          tvHealthTitleCard, tvLeftCardTime, tvRightCardDesc, tvRightTitleCard, tvSyncDataNum);
    }
    // Reached only through a break, with id holding the missing ID; getResourceName gives its name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
