/*
 * Binds the user_base_info_edit_layout. inflate builds the tree, and bind collects seven required
 * children under the LinearLayout root into one holder with final fields: a SuperImageView, three
 * RelativeLayout rows, a TitleBar and two TextViews. A caller gets either a binding with every
 * field set or a NullPointerException naming a missing ID, never a partial object.
 * inflate(inflater) is the same as passing a null parent and no attaching.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class UserBaseInfoEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SuperImageView ivHeadIcon;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlHeadIcon;

  @NonNull
  public final RelativeLayout rlNickName;

  @NonNull
  public final TitleBar tbUser;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUserId;

  private UserBaseInfoEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SuperImageView ivHeadIcon, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlHeadIcon, @NonNull RelativeLayout rlNickName,
      @NonNull TitleBar tbUser, @NonNull TextView tvNickName, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.ivHeadIcon = ivHeadIcon;
    this.rlAccount = rlAccount;
    this.rlHeadIcon = rlHeadIcon;
    this.rlNickName = rlNickName;
    this.tbUser = tbUser;
    this.tvNickName = tvNickName;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBaseInfoEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBaseInfoEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever the caller asks, so the parent only lends its layout
    // params. addView below does the attaching, and a null parent with attachToParent true would
    // fail there.
    View root = inflater.inflate(R.layout.user_base_info_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBaseInfoEditLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so when the break fires it still names the view just
    // searched. ViewBindings.findChildViewById looks in rootView's children and their subtrees.
    // Order matters: with both rl_account and tv_user_id missing, only rl_account is reported.
    missingId: {
      id = R.id.iv_head_icon;
      SuperImageView ivHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadIcon == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_head_icon;
      RelativeLayout rlHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlHeadIcon == null) {
        break missingId;
      }

      id = R.id.rl_nick_name;
      RelativeLayout rlNickName = ViewBindings.findChildViewById(rootView, id);
      if (rlNickName == null) {
        break missingId;
      }

      id = R.id.tb_user;
      TitleBar tbUser = ViewBindings.findChildViewById(rootView, id);
      if (tbUser == null) {
        break missingId;
      }

      id = R.id.tv_nickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // All seven views were found non-null; the cast needs the layout root to be a LinearLayout
      // or it throws ClassCastException.
      return new UserBaseInfoEditLayoutBinding((LinearLayout) rootView, ivHeadIcon, rlAccount,
          rlHeadIcon, rlNickName, tbUser, tvNickName, tvUserId);
    }
    // Only reached through a break; the resource name of the id still held makes the message
    // readable, for example one ending in id/tv_nickName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
