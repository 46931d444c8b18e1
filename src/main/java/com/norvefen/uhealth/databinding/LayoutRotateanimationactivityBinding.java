/*
 * Gives typed access to the views of the layout_rotateanimationactivity layout: a LinearLayout
 * root, two text views, a frame container and a flip button. Both inflate overloads build the view
 * tree and hand its root to bind, which looks up every child by ID and throws if one is absent, so
 * each public field is non-null once an instance exists.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutRotateanimationactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Button flipButton;

  @NonNull
  public final TextView frontView;

  private LayoutRotateanimationactivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backView, @NonNull FrameLayout container, @NonNull Button flipButton,
      @NonNull TextView frontView) {
    this.rootView = rootView;
    this.backView = backView;
    this.container = container;
    this.flipButton = flipButton;
    this.frontView = frontView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRotateanimationactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRotateanimationactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means parent only supplies layout params here; attaching happens through
    // addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rotateanimationactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRotateanimationactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was missing: if back_view
    // and container resolve but flip_button does not, id still holds R.id.flip_button and the
    // exception names it.
    missingId: {
      id = R.id.back_view;
      TextView backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flip_button;
      Button flipButton = ViewBindings.findChildViewById(rootView, id);
      if (flipButton == null) {
        break missingId;
      }

      id = R.id.front_view;
      TextView frontView = ViewBindings.findChildViewById(rootView, id);
      if (frontView == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new LayoutRotateanimationactivityBinding((LinearLayout) rootView, backView, container,
          flipButton, frontView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
