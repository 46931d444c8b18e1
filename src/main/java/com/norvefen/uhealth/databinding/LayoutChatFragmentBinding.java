/*
 * Holds typed references to the views of the chat fragment layout, whose root is a LinearLayout.
 * The two inflate overloads both end in bind, and callers can also call bind on a view tree they
 * already have. bind finds each required descendant by ID and builds the instance only when all
 * five are present; otherwise it throws. The private constructor is reached only from bind, so
 * each field is set once to a non-null view and never changes.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutChatFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llChatMain;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final TextView tvAiDes;

  @NonNull
  public final TextView tvChatCreateTime;

  private LayoutChatFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llChatMain,
      @NonNull LinearLayout llTopView, @NonNull NestedScrollView nsv, @NonNull TextView tvAiDes,
      @NonNull TextView tvChatCreateTime) {
    this.rootView = rootView;
    this.llChatMain = llChatMain;
    this.llTopView = llTopView;
    this.nsv = nsv;
    this.tvAiDes = tvAiDes;
    this.tvChatCreateTime = tvChatCreateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no ViewGroup to build LayoutParams from, so the root's layout
   * attributes take effect only once some container adds it.
   */
  @NonNull
  public static LayoutChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added here afterwards. parent is
   * used for layout params even when not attaching, but when attachToParent is true it must be
   * non-null, or addView throws NullPointerException.
   */
  @NonNull
  public static LayoutChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the shared error path below, with id
    // still holding the ID that was not found. Lookups run in field order, so only the first
    // missing view is reported.
    missingId: {
      id = R.id.ll_chat_main;
      LinearLayout llChatMain = ViewBindings.findChildViewById(rootView, id);
      if (llChatMain == null) {
        break missingId;
      }

      id = R.id.llTopView;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.tvAiDes;
      TextView tvAiDes = ViewBindings.findChildViewById(rootView, id);
      if (tvAiDes == null) {
        break missingId;
      }

      id = R.id.tv_chat_create_time;
      TextView tvChatCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCreateTime == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutChatFragmentBinding((LinearLayout) rootView, llChatMain, llTopView, nsv,
          tvAiDes, tvChatCreateTime);
    }
    // For example, if ll_chat_main and llTopView are found but nsv is not, id holds R.id.nsv and
    // the message ends with a resource name ending in id/nsv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
