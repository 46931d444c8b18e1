/*
 * Wraps the chat_bottom_input layout so callers get typed references to its eleven child views and
 * the root LinearLayout without repeated lookups. Both inflate overloads build the view tree and
 * hand it to bind. bind resolves every required child by ID and only then calls the private
 * constructor. bind also accepts a tree inflated elsewhere. After that the object only holds final
 * references: callers read views through the public fields and place the whole bar on screen
 * through getRoot.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ImageUploadView;

import net.center.blurview.ShapeBlurView;

public final class ChatBottomInputBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so getRoot
   * returns that same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatBottomInputLl;

  @NonNull
  public final EditText etQuestionChat;

  @NonNull
  public final ImageUploadView imageUploadView;

  @NonNull
  public final ImageView ivBottomRight;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final LinearLayout llCallPhone;

  @NonNull
  public final RelativeLayout rlBottomImageInput;

  @NonNull
  public final RecyclerView rvAiMode;

  @NonNull
  public final ShapeBlurView sbvImg;

  @NonNull
  public final ShapeLinearLayout sllInput;

  /**
   * Private, so instances come only from bind, which calls it only after every lookup has
   * succeeded.
   */
  private ChatBottomInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatBottomInputLl, @NonNull EditText etQuestionChat,
      @NonNull ImageUploadView imageUploadView, @NonNull ImageView ivBottomRight,
      @NonNull ImageView ivSend, @NonNull ImageView ivSpeak, @NonNull LinearLayout llCallPhone,
      @NonNull RelativeLayout rlBottomImageInput, @NonNull RecyclerView rvAiMode,
      @NonNull ShapeBlurView sbvImg, @NonNull ShapeLinearLayout sllInput) {
    this.rootView = rootView;
    this.chatBottomInputLl = chatBottomInputLl;
    this.etQuestionChat = etQuestionChat;
    this.imageUploadView = imageUploadView;
    this.ivBottomRight = ivBottomRight;
    this.ivSend = ivSend;
    this.ivSpeak = ivSpeak;
    this.llCallPhone = llCallPhone;
    this.rlBottomImageInput = rlBottomImageInput;
    this.rvAiMode = rvAiMode;
    this.sbvImg = sbvImg;
    this.sllInput = sllInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container, and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ChatBottomInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBottomInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attachToParent is true. The parent only supplies layout params
    // during inflation, and attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.chat_bottom_input, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    // With false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBottomInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found. If et_question_chat is absent, chat_bottom_input_ll has already been found, and
    // id still holds R.id.et_question_chat at the throw.
    missingId: {
      id = R.id.chat_bottom_input_ll;
      LinearLayout chatBottomInputLl = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomInputLl == null) {
        break missingId;
      }

      id = R.id.et_question_chat;
      EditText etQuestionChat = ViewBindings.findChildViewById(rootView, id);
      if (etQuestionChat == null) {
        break missingId;
      }

      id = R.id.image_upload_view;
      ImageUploadView imageUploadView = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadView == null) {
        break missingId;
      }

      id = R.id.iv_bottom_right;
      ImageView ivBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomRight == null) {
        break missingId;
      }

      id = R.id.iv_send;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.iv_speak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.ll_call_phone;
      LinearLayout llCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (llCallPhone == null) {
        break missingId;
      }

      id = R.id.rl_bottom_image_input;
      RelativeLayout rlBottomImageInput = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomImageInput == null) {
        break missingId;
      }

      id = R.id.rv_ai_mode;
      RecyclerView rvAiMode = ViewBindings.findChildViewById(rootView, id);
      if (rvAiMode == null) {
        break missingId;
      }

      id = R.id.sbv_img;
      ShapeBlurView sbvImg = ViewBindings.findChildViewById(rootView, id);
      if (sbvImg == null) {
        break missingId;
      }

      id = R.id.sll_input;
      ShapeLinearLayout sllInput = ViewBindings.findChildViewById(rootView, id);
      if (sllInput == null) {
        break missingId;
      }

      // Requires rootView to be a LinearLayout. Any other root fails here with a
      // ClassCastException, even though every child lookup succeeded.
      return new ChatBottomInputBinding((LinearLayout) rootView, chatBottomInputLl, etQuestionChat,
          imageUploadView, ivBottomRight, ivSend, ivSpeak, llCallPhone, rlBottomImageInput,
          rvAiMode, sbvImg, sllInput);
    }
    // Reached only through a break. getResourceName turns the int ID into its resource name, so
    // the message names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
