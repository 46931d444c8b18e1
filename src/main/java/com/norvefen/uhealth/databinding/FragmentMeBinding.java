/*
 * Binds the fragment_me layout to final typed fields: a LinearLayout root holding a circular
 * profile image, an edit-profile container and eight text entries. inflate inflates the layout and
 * calls bind. bind resolves each required ID in a fixed order and constructs the object only when
 * all ten views are found. Otherwise it throws, naming the first missing resource.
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

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView from the hdodenhof library, so the layout must declare that class
   * under this ID. Otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView imgAccountHead;

  /**
   * A nested LinearLayout found by ID, separate from the root, which is also a LinearLayout but is
   * never looked up.
   */
  @NonNull
  public final LinearLayout layoutEditProfile;

  @NonNull
  public final TextView textAccount;

  @NonNull
  public final TextView textDeviceManage;

  @NonNull
  public final TextView textFlowRecharge;

  @NonNull
  public final TextView textMemberManage;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textMyCoin;

  @NonNull
  public final TextView textPointsMall;

  @NonNull
  public final TextView textSystemSettings;

  private FragmentMeBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imgAccountHead, @NonNull LinearLayout layoutEditProfile,
      @NonNull TextView textAccount, @NonNull TextView textDeviceManage,
      @NonNull TextView textFlowRecharge, @NonNull TextView textMemberManage,
      @NonNull TextView textMessage, @NonNull TextView textMyCoin, @NonNull TextView textPointsMall,
      @NonNull TextView textSystemSettings) {
    this.rootView = rootView;
    this.imgAccountHead = imgAccountHead;
    this.layoutEditProfile = layoutEditProfile;
    this.textAccount = textAccount;
    this.textDeviceManage = textDeviceManage;
    this.textFlowRecharge = textFlowRecharge;
    this.textMemberManage = textMemberManage;
    this.textMessage = textMessage;
    this.textMyCoin = textMyCoin;
    this.textPointsMall = textPointsMall;
    this.textSystemSettings = textSystemSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, so callers can use linear-layout
    // methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here. The explicit addView below does the attaching, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that lookup, so the message
    // after the block names exactly the missing view. A full pass returns inside the block and
    // never reaches the throw.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first one in this
      // sequence is reported.
      id = R.id.img_account_head;
      CircleImageView imgAccountHead = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountHead == null) {
        break missingId;
      }

      id = R.id.layout_edit_profile;
      LinearLayout layoutEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditProfile == null) {
        break missingId;
      }

      id = R.id.text_account;
      TextView textAccount = ViewBindings.findChildViewById(rootView, id);
      if (textAccount == null) {
        break missingId;
      }

      id = R.id.text_device_manage;
      TextView textDeviceManage = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceManage == null) {
        break missingId;
      }

      id = R.id.text_flow_recharge;
      TextView textFlowRecharge = ViewBindings.findChildViewById(rootView, id);
      if (textFlowRecharge == null) {
        break missingId;
      }

      id = R.id.text_member_manage;
      TextView textMemberManage = ViewBindings.findChildViewById(rootView, id);
      if (textMemberManage == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_my_coin;
      TextView textMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (textMyCoin == null) {
        break missingId;
      }

      id = R.id.text_points_mall;
      TextView textPointsMall = ViewBindings.findChildViewById(rootView, id);
      if (textPointsMall == null) {
        break missingId;
      }

      id = R.id.text_system_settings;
      TextView textSystemSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSystemSettings == null) {
        break missingId;
      }

      // The root is cast without a check. A layout whose top-level view is not a LinearLayout
      // fails here with ClassCastException, and only after every child lookup has already
      // succeeded.
      return new FragmentMeBinding((LinearLayout) rootView, imgAccountHead, layoutEditProfile,
          textAccount, textDeviceManage, textFlowRecharge, textMemberManage, textMessage, textMyCoin,
          textPointsMall, textSystemSettings);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
