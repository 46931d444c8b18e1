/*
 * Holds typed references to the views of the activity_nick_name_edit layout, whose root must be a
 * LinearLayout. inflate builds the tree and passes the root to bind. bind searches for five
 * required children by id in a fixed order and throws a NullPointerException naming the first
 * absent one. Only bind calls the private constructor, so each instance has all five children and
 * the root set.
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

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.RegexEditText;

public final class ActivityNickNameEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeTextView ccvSave;

  /**
   * Typed as the app's RegexEditText, so the view with id ret_nick_name must be of that class, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final RegexEditText retNickName;

  @NonNull
  public final TitleBar tbUser;

  @NonNull
  public final TextView tvInputTypeDesc;

  @NonNull
  public final TextView tvMaxLength;

  /**
   * Stores each argument as given; bind has already checked that none is null.
   */
  private ActivityNickNameEditBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeTextView ccvSave, @NonNull RegexEditText retNickName, @NonNull TitleBar tbUser,
      @NonNull TextView tvInputTypeDesc, @NonNull TextView tvMaxLength) {
    this.rootView = rootView;
    this.ccvSave = ccvSave;
    this.retNickName = retNickName;
    this.tbUser = tbUser;
    this.tvInputTypeDesc = tvInputTypeDesc;
    this.tvMaxLength = tvMaxLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNickNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNickNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the layout's root comes back for bind rather than
    // parent.
    View root = inflater.inflate(R.layout.activity_nick_name_edit, parent, false);
    // Setting attachToParent to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNickNameEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the first missing view; if
    // tb_user is absent, the two text views after it are never searched.
    missingId: {
      id = R.id.ccv_save;
      ShapeTextView ccvSave = ViewBindings.findChildViewById(rootView, id);
      if (ccvSave == null) {
        break missingId;
      }

      id = R.id.ret_nick_name;
      RegexEditText retNickName = ViewBindings.findChildViewById(rootView, id);
      if (retNickName == null) {
        break missingId;
      }

      id = R.id.tb_user;
      TitleBar tbUser = ViewBindings.findChildViewById(rootView, id);
      if (tbUser == null) {
        break missingId;
      }

      id = R.id.tv_input_type_desc;
      TextView tvInputTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTypeDesc == null) {
        break missingId;
      }

      id = R.id.tv_max_length;
      TextView tvMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLength == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded; a root of another type
      // throws ClassCastException at this point.
      return new ActivityNickNameEditBinding((LinearLayout) rootView, ccvSave, retNickName, tbUser,
          tvInputTypeDesc, tvMaxLength);
    }
    // Gives a message such as "Missing required view with ID: ...:id/tb_user".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
