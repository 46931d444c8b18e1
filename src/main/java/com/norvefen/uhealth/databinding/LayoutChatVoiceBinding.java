/*
 * Binds the chat voice layout, a RelativeLayout root with six required descendants: two
 * ImageViews, a ProgressBar, a ShapeLinearLayout and two TextViews. Both inflate overloads end in
 * bind, which looks up each child by ID in a fixed order and stops at the first one that is
 * missing. Instances exist only through bind, so every field refers to a view found in that tree.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutChatVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOpening;

  @NonNull
  public final ImageView ivVoiceState;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ShapeLinearLayout shapeVocie;

  @NonNull
  public final TextView tvVoiceTime;

  @NonNull
  public final TextView tvVoiceTranslate;

  private LayoutChatVoiceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOpening,
      @NonNull ImageView ivVoiceState, @NonNull ProgressBar pbLoading,
      @NonNull ShapeLinearLayout shapeVocie, @NonNull TextView tvVoiceTime,
      @NonNull TextView tvVoiceTranslate) {
    this.rootView = rootView;
    this.ivOpening = ivOpening;
    this.ivVoiceState = ivVoiceState;
    this.pbLoading = pbLoading;
    this.shapeVocie = shapeVocie;
    this.tvVoiceTime = tvVoiceTime;
    this.tvVoiceTranslate = tvVoiceTranslate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches by itself; a true attachToParent triggers an explicit addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static LayoutChatVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatVoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is iv_opening, iv_voice_state, pb_loading, shapeVocie, tv_voice_time, then
    // tv_voice_translate. Each step overwrites id before searching, so on a break it names the
    // view that failed.
    missingId: {
      id = R.id.iv_opening;
      ImageView ivOpening = ViewBindings.findChildViewById(rootView, id);
      if (ivOpening == null) {
        break missingId;
      }

      id = R.id.iv_voice_state;
      ImageView ivVoiceState = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceState == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.shapeVocie;
      // findChildViewById casts its result to the declared type without checking. A view with this
      // ID that is not a ShapeLinearLayout raises ClassCastException, not the missing-view error.
      ShapeLinearLayout shapeVocie = ViewBindings.findChildViewById(rootView, id);
      if (shapeVocie == null) {
        break missingId;
      }

      id = R.id.tv_voice_time;
      TextView tvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_translate;
      TextView tvVoiceTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTranslate == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new LayoutChatVoiceBinding((RelativeLayout) rootView, ivOpening, ivVoiceState,
          pbLoading, shapeVocie, tvVoiceTime, tvVoiceTranslate);
    }
    // For example, if the first five views are found but tv_voice_translate is not, id holds
    // R.id.tv_voice_translate and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
