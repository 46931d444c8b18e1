/*
 * Gives typed access to the twelve views of the bind_glucose_meter layout, on a LinearLayout root.
 * It has one member slot, an add image plus a member TextView, where the blood pressure binding
 * has two, and it also binds model and serial label-value pairs. inflate builds the tree and
 * passes the root to bind, which checks each id in turn and creates the binding only when every
 * view is present. The first missing id ends the search and is thrown back by resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class BindGlucoseMeterBinding implements ViewBinding {
  /**
   * Exposed only via getRoot; bind's cast makes a LinearLayout root mandatory.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayout;

  @NonNull
  public final View divider;

  /**
   * The single member image; CircleImageView is a library class, so the element with this id must
   * be of that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView imgAddMember;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layoutMember;

  /**
   * Model and serial each have a label view and a value view under distinct ids, and bind needs
   * all four.
   */
  @NonNull
  public final TextView textModel;

  @NonNull
  public final TextView textModelValue;

  @NonNull
  public final TextView textSn;

  @NonNull
  public final TextView textSnValue;

  @NonNull
  public final TextView textviewBindMember;

  @NonNull
  public final TextView textviewSave;

  /**
   * tv_member is the last id looked up, so it is reported missing only if all eleven earlier views
   * were found.
   */
  @NonNull
  public final TextView tvMember;

  /**
   * Private; of its thirteen positional parameters seven are TextView, so an argument swapped
   * among them in the call from bind would compile yet bind the wrong view.
   */
  private BindGlucoseMeterBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintlayout, @NonNull View divider,
      @NonNull CircleImageView imgAddMember, @NonNull ImageView imgLogo,
      @NonNull LinearLayout layoutMember, @NonNull TextView textModel,
      @NonNull TextView textModelValue, @NonNull TextView textSn, @NonNull TextView textSnValue,
      @NonNull TextView textviewBindMember, @NonNull TextView textviewSave,
      @NonNull TextView tvMember) {
    this.rootView = rootView;
    this.constraintlayout = constraintlayout;
    this.divider = divider;
    this.imgAddMember = imgAddMember;
    this.imgLogo = imgLogo;
    this.layoutMember = layoutMember;
    this.textModel = textModel;
    this.textModelValue = textModelValue;
    this.textSn = textSn;
    this.textSnValue = textSnValue;
    this.textviewBindMember = textviewBindMember;
    this.textviewSave = textviewSave;
    this.tvMember = tvMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent; the root comes back detached and without LayoutParams from a
   * container.
   */
  @NonNull
  public static BindGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindGlucoseMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.bind_glucose_meter, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindGlucoseMeterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Ids are searched in alphabetical order, not layout order: if both img_logo and text_sn are
    // missing, id is R.id.img_logo at the break, and only that one is named.
    missingId: {
      id = R.id.constraintlayout;
      ConstraintLayout constraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_add_member;
      CircleImageView imgAddMember = ViewBindings.findChildViewById(rootView, id);
      if (imgAddMember == null) {
        break missingId;
      }

      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.layout_member;
      LinearLayout layoutMember = ViewBindings.findChildViewById(rootView, id);
      if (layoutMember == null) {
        break missingId;
      }

      id = R.id.text_model;
      TextView textModel = ViewBindings.findChildViewById(rootView, id);
      if (textModel == null) {
        break missingId;
      }

      id = R.id.text_model_value;
      TextView textModelValue = ViewBindings.findChildViewById(rootView, id);
      if (textModelValue == null) {
        break missingId;
      }

      id = R.id.text_sn;
      TextView textSn = ViewBindings.findChildViewById(rootView, id);
      if (textSn == null) {
        break missingId;
      }

      id = R.id.text_sn_value;
      TextView textSnValue = ViewBindings.findChildViewById(rootView, id);
      if (textSnValue == null) {
        break missingId;
      }

      id = R.id.textview_bind_member;
      TextView textviewBindMember = ViewBindings.findChildViewById(rootView, id);
      if (textviewBindMember == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed.
      return new BindGlucoseMeterBinding((LinearLayout) rootView, constraintlayout, divider,
          imgAddMember, imgLogo, layoutMember, textModel, textModelValue, textSn, textSnValue,
          textviewBindMember, textviewSave, tvMember);
    }
    // The resource name in the message lets the missing id be identified without decoding the int
    // value of the R field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
