/*
 * Binds the smart_voice_item layout. inflate builds the view tree and hands it to bind, which
 * finds three ImageViews, a TextView and the view_line child under the LinearLayout root and packs
 * them into one holder with final fields. Callers use the public fields for the views and getRoot
 * for the whole tree.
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

import com.norvefen.uhealth.R;

public final class SmartVoiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewLineBinding viewLine;

  private SmartVoiceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChose,
      @NonNull ImageView ivGif, @NonNull ImageView ivType, @NonNull TextView tvTitle,
      @NonNull ViewLineBinding viewLine) {
    this.rootView = rootView;
    this.ivChose = ivChose;
    this.ivGif = ivGif;
    this.ivType = ivType;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartVoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartVoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only lends its layout params; attaching happens
    // below, and that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smart_voice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartVoiceItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the first missing view's ID and
    // later views are not searched; if ivGif and tv_title were both absent, only ivGif would be
    // named.
    missingId: {
      id = R.id.ivChose;
      ImageView ivChose = ViewBindings.findChildViewById(rootView, id);
      if (ivChose == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }
      // The view found at view_line is passed to ViewLineBinding.bind, so its inner views are
      // reached through the viewLine field rather than through a raw View.
      ViewLineBinding binding_viewLine = ViewLineBinding.bind(viewLine);

      return new SmartVoiceItemBinding((LinearLayout) rootView, ivChose, ivGif, ivType, tvTitle,
          binding_viewLine);
    }
    // getResourceName turns the int id left by the break into a readable resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
