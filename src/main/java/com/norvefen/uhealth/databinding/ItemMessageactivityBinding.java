/*
 * Exposes the message, time and type TextViews and the status ShapeTextView of the
 * item_messageactivity layout, rooted at a LinearLayout. Both inflate overloads build the tree and
 * delegate to bind. bind checks the four IDs one after another inside the labeled block, then
 * either returns the holder or drops to the throw below it. As a result, callers never receive a
 * binding with a null field.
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

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class ItemMessageactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final TextView messageType;

  @NonNull
  public final ShapeTextView status;

  private ItemMessageactivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messageContent, @NonNull TextView messageTime,
      @NonNull TextView messageType, @NonNull ShapeTextView status) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageTime = messageTime;
    this.messageType = messageType;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here. Attachment, when requested, is done afterwards by
    // addView, so the same bind path runs either way.
    View root = inflater.inflate(R.layout.item_messageactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageactivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // messageContent and messageTime share IDs with the item_mes_fragment binding. Lookups
      // search only the descendants of this root, so the two layouts do not interfere.
      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageType;
      TextView messageType = ViewBindings.findChildViewById(rootView, id);
      if (messageType == null) {
        break missingId;
      }

      id = R.id.status;
      ShapeTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ItemMessageactivityBinding((LinearLayout) rootView, messageContent, messageTime,
          messageType, status);
    }
    // This is only reachable after a break, when id still holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
