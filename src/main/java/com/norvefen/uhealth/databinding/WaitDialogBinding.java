/*
 * Gives typed access to the wait_dialog layout, whose root is a CardView holding a
 * LottieAnimationView and a SmartTextView. inflate builds the layout and passes its root to bind.
 * bind looks up lottieView and then tv_wait_message, and throws a NullPointerException naming the
 * first id it can't find. Otherwise it returns an instance whose two fields are non-null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SmartTextView;

public final class WaitDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SmartTextView tvWaitMessage;

  /**
   * bind is the only caller, so both views have already been checked for null.
   */
  private WaitDialogBinding(@NonNull CardView rootView, @NonNull LottieAnimationView lottieView,
      @NonNull SmartTextView tvWaitMessage) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.tvWaitMessage = tvWaitMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the CardView root comes back rather than parent. When attachToParent is
    // true, parent must be non-null, since root is then added to it by hand.
    View root = inflater.inflate(R.layout.wait_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_wait_message;
      SmartTextView tvWaitMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitMessage == null) {
        break missingId;
      }

      // rootView must be a CardView or this cast throws. The cast runs only after both lookups
      // succeed.
      return new WaitDialogBinding((CardView) rootView, lottieView, tvWaitMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
