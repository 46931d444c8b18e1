/*
 * Binds the chat question layout, a RelativeLayout root holding a ShapeLinearLayout and a
 * TextView. Both inflate overloads end in bind, which checks each required child by ID before
 * creating the instance. The private constructor receives only views that bind has already found,
 * so both public fields are never null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutChatQuestionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeLinearLayout sllSendMessage;

  @NonNull
  public final TextView tvQuestion;

  private LayoutChatQuestionBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeLinearLayout sllSendMessage, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.sllSendMessage = sllSendMessage;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, the root is added to parent after inflation, so a null parent
   * then fails with NullPointerException.
   */
  @NonNull
  public static LayoutChatQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatQuestionBinding bind(@NonNull View rootView) {
    int id;
    // sll_send_message is checked before tv_question. If both are missing, only sll_send_message
    // appears in the error, because the first failure leaves the block.
    missingId: {
      id = R.id.sll_send_message;
      ShapeLinearLayout sllSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sllSendMessage == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new LayoutChatQuestionBinding((RelativeLayout) rootView, sllSendMessage, tvQuestion);
    }
    // getResourceName turns the numeric ID left in id into its resource name. For example, when
    // only tv_question is absent, the message ends in id/tv_question.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
