/*
 * Binds the views of the item_device_list layout, whose root is a FrameLayout, to typed final
 * fields. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing root to bind. bind looks up every child by id and throws a NullPointerException naming
 * the first missing one. A binding is built only after all children are found, so none of its
 * public fields is null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemDeviceListBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; bind casts the root it receives to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDeviceImage;

  @NonNull
  public final ImageView ivBluetoothIcon;

  @NonNull
  public final SuperImageView ivEquipmentUserAvatar;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Declared as an ImageView despite its ll prefix, and looked up as one in bind.
   */
  @NonNull
  public final ImageView llBluetoothBadge;

  @NonNull
  public final LinearLayout llBluetoothConnect;

  @NonNull
  public final LinearLayout llBton;

  @NonNull
  public final TextView secondCategoryName;

  @NonNull
  public final ShapeConstraintLayout shapeFather;

  @NonNull
  public final TextView sysModel;

  @NonNull
  public final TextView tvBluetoothConnect;

  @NonNull
  public final ShapeTextView tvCeLiang;

  @NonNull
  public final ShapeTextView tvCeLiangList;

  @NonNull
  public final TextView tvOnLine;

  @NonNull
  public final ShapeTextView tvState;

  /**
   * Typed as a plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vRecordUnreadDot;

  /**
   * Private so only bind constructs it, after every lookup is non-null; the argument order must
   * match the call in bind, because several parameters share a type and a swap would still
   * compile.
   */
  private ItemDeviceListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flDeviceImage,
      @NonNull ImageView ivBluetoothIcon, @NonNull SuperImageView ivEquipmentUserAvatar,
      @NonNull ImageView ivLogo, @NonNull ImageView llBluetoothBadge,
      @NonNull LinearLayout llBluetoothConnect, @NonNull LinearLayout llBton,
      @NonNull TextView secondCategoryName, @NonNull ShapeConstraintLayout shapeFather,
      @NonNull TextView sysModel, @NonNull TextView tvBluetoothConnect,
      @NonNull ShapeTextView tvCeLiang, @NonNull ShapeTextView tvCeLiangList,
      @NonNull TextView tvOnLine, @NonNull ShapeTextView tvState, @NonNull View vRecordUnreadDot) {
    this.rootView = rootView;
    this.flDeviceImage = flDeviceImage;
    this.ivBluetoothIcon = ivBluetoothIcon;
    this.ivEquipmentUserAvatar = ivEquipmentUserAvatar;
    this.ivLogo = ivLogo;
    this.llBluetoothBadge = llBluetoothBadge;
    this.llBluetoothConnect = llBluetoothConnect;
    this.llBton = llBton;
    this.secondCategoryName = secondCategoryName;
    this.shapeFather = shapeFather;
    this.sysModel = sysModel;
    this.tvBluetoothConnect = tvBluetoothConnect;
    this.tvCeLiang = tvCeLiang;
    this.tvCeLiangList = tvCeLiangList;
    this.tvOnLine = tvOnLine;
    this.tvState = tvState;
    this.vRecordUnreadDot = vRecordUnreadDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container supplies layout params, so the root's layout_ attributes from
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the FrameLayout root and not the parent; the
    // parent is passed only so matching layout params are generated.
    View root = inflater.inflate(R.layout.item_device_list, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceListBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // Each failed lookup jumps past the return to the throw below, with id left at the id of that
    // lookup.
    missingId: {
      // The order of lookups decides which id is reported: if flDeviceImage and tvState are both
      // absent, the break happens here and the message names flDeviceImage.
      id = R.id.flDeviceImage;
      FrameLayout flDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceImage == null) {
        break missingId;
      }

      id = R.id.ivBluetoothIcon;
      ImageView ivBluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBluetoothIcon == null) {
        break missingId;
      }

      id = R.id.ivEquipmentUserAvatar;
      SuperImageView ivEquipmentUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llBluetoothBadge;
      ImageView llBluetoothBadge = ViewBindings.findChildViewById(rootView, id);
      if (llBluetoothBadge == null) {
        break missingId;
      }

      id = R.id.llBluetoothConnect;
      LinearLayout llBluetoothConnect = ViewBindings.findChildViewById(rootView, id);
      if (llBluetoothConnect == null) {
        break missingId;
      }

      id = R.id.llBton;
      LinearLayout llBton = ViewBindings.findChildViewById(rootView, id);
      if (llBton == null) {
        break missingId;
      }

      id = R.id.secondCategoryName;
      TextView secondCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (secondCategoryName == null) {
        break missingId;
      }

      id = R.id.shapeFather;
      ShapeConstraintLayout shapeFather = ViewBindings.findChildViewById(rootView, id);
      if (shapeFather == null) {
        break missingId;
      }

      id = R.id.sysModel;
      TextView sysModel = ViewBindings.findChildViewById(rootView, id);
      if (sysModel == null) {
        break missingId;
      }

      id = R.id.tvBluetoothConnect;
      TextView tvBluetoothConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothConnect == null) {
        break missingId;
      }

      id = R.id.tvCeLiang;
      ShapeTextView tvCeLiang = ViewBindings.findChildViewById(rootView, id);
      if (tvCeLiang == null) {
        break missingId;
      }

      id = R.id.tvCeLiangList;
      ShapeTextView tvCeLiangList = ViewBindings.findChildViewById(rootView, id);
      if (tvCeLiangList == null) {
        break missingId;
      }

      id = R.id.tvOnLine;
      TextView tvOnLine = ViewBindings.findChildViewById(rootView, id);
      if (tvOnLine == null) {
        break missingId;
      }

      id = R.id.tvState;
      ShapeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vRecordUnreadDot;
      // The target type is View here, so no narrower view type is expected for this id.
      View vRecordUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (vRecordUnreadDot == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a FrameLayout, even
      // after every child was found.
      return new ItemDeviceListBinding((FrameLayout) rootView, flDeviceImage, ivBluetoothIcon,
          ivEquipmentUserAvatar, ivLogo, llBluetoothBadge, llBluetoothConnect, llBton,
          secondCategoryName, shapeFather, sysModel, tvBluetoothConnect, tvCeLiang, tvCeLiangList,
          tvOnLine, tvState, vRecordUnreadDot);
    }
    // Converts the numeric id to its full package:type/entry name; an id the resources do not know
    // throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // With vRecordUnreadDot missing, the message ends in the name of that id, for example
    // com.norvefen.uhealth:id/vRecordUnreadDot.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
