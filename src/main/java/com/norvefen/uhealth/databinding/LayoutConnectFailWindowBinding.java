/*
 * Binds the layout_connect_fail_window tree, exposing a horizontal divider and text views for
 * title, two messages and an i-know action under a ConstraintLayout root. inflate builds the tree
 * detached, attaches it on request, then calls bind. bind finds the five children in a fixed
 * order, builds the binding when all exist, and otherwise throws naming the first missing id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutConnectFailWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final TextView textviewIKnow;

  @NonNull
  public final TextView textviewMessage;

  @NonNull
  public final TextView textviewMessage2;

  @NonNull
  public final TextView textviewTitle;

  private LayoutConnectFailWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull TextView textviewIKnow,
      @NonNull TextView textviewMessage, @NonNull TextView textviewMessage2,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.textviewIKnow = textviewIKnow;
    this.textviewMessage = textviewMessage;
    this.textviewMessage2 = textviewMessage2;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectFailWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means no container layout parameters apply and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectFailWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.layout_connect_fail_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectFailWindowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findChildViewById looks only at rootView's descendants. A null result breaks out with id
    // still set to that lookup's identifier.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.textview_i_know;
      TextView textviewIKnow = ViewBindings.findChildViewById(rootView, id);
      if (textviewIKnow == null) {
        break missingId;
      }

      id = R.id.textview_message;
      TextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // textview_message2 is a separate id from textview_message and both are required. If only
      // textview_message2 is absent, the first three lookups succeed and the message names
      // textview_message2.
      id = R.id.textview_message2;
      TextView textviewMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage2 == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException
      // despite every child being present.
      return new LayoutConnectFailWindowBinding((ConstraintLayout) rootView, dividerHorizontal,
          textviewIKnow, textviewMessage, textviewMessage2, textviewTitle);
    }
    // The resource name, not the raw integer, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
