/*
 * Binds item_oxygen_gen_check_record, whose root is the custom ItemMenuLayout, exposing nine child
 * views. The inflate overloads create the row and pass it to bind. bind resolves the children one
 * by one in declaration order and builds the holder only when all nine are present. The first
 * absent ID ends the search and is reported in a NullPointerException.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ItemMenuLayout;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemOxygenGenCheckRecordBinding implements ViewBinding {
  @NonNull
  private final ItemMenuLayout rootView;

  @NonNull
  public final SuperImageView ivHeadIcon001;

  @NonNull
  public final LinearLayout llPlusAndSpo2;

  @NonNull
  public final ShapeLinearLayout sllItem;

  /**
   * This field is declared as ShapeImageView despite its tv prefix. The lookup in bind assigns to
   * this type, so the layout's view at R.id.tvDelete must be one.
   */
  @NonNull
  public final ShapeImageView tvDelete;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvOxygenValue;

  @NonNull
  public final TextView tvTime;

  private ItemOxygenGenCheckRecordBinding(@NonNull ItemMenuLayout rootView,
      @NonNull SuperImageView ivHeadIcon001, @NonNull LinearLayout llPlusAndSpo2,
      @NonNull ShapeLinearLayout sllItem, @NonNull ShapeImageView tvDelete, @NonNull TextView tvHour,
      @NonNull TextView tvMinute, @NonNull TextView tvNickName, @NonNull TextView tvOxygenValue,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivHeadIcon001 = ivHeadIcon001;
    this.llPlusAndSpo2 = llPlusAndSpo2;
    this.sllItem = sllItem;
    this.tvDelete = tvDelete;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvNickName = tvNickName;
    this.tvOxygenValue = tvOxygenValue;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOxygenGenCheckRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOxygenGenCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false lets the root's layout params fit the parent
    // type. Attachment is left to the addView call below.
    View root = inflater.inflate(R.layout.item_oxygen_gen_check_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOxygenGenCheckRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine checks all follow this pattern. For example, with tv_hour absent, the first four
      // lookups succeed, id is left at R.id.tv_hour, and the remaining five are skipped.
      id = R.id.ivHeadIcon001;
      SuperImageView ivHeadIcon001 = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon001 == null) {
        break missingId;
      }

      id = R.id.llPlusAndSpo2;
      LinearLayout llPlusAndSpo2 = ViewBindings.findChildViewById(rootView, id);
      if (llPlusAndSpo2 == null) {
        break missingId;
      }

      id = R.id.sllItem;
      ShapeLinearLayout sllItem = ViewBindings.findChildViewById(rootView, id);
      if (sllItem == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ShapeImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // From here on the IDs are snake_case while the field names stay camelCase. A rename in the
      // layout must therefore use these R.id names, not the field names.
      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_oxygen_value;
      TextView tvOxygenValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxygenValue == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to ItemMenuLayout. Any other root type fails here with
      // ClassCastException, after all nine lookups have already succeeded.
      return new ItemOxygenGenCheckRecordBinding((ItemMenuLayout) rootView, ivHeadIcon001,
          llPlusAndSpo2, sllItem, tvDelete, tvHour, tvMinute, tvNickName, tvOxygenValue, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
