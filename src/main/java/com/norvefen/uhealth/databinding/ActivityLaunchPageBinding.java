/*
 * Wraps the activity_launch_page layout, whose root must be a RelativeLayout, and keeps a typed
 * reference to its one required child, ivLooP. inflate builds the tree and passes its root to
 * bind. bind searches for ivLooP and throws a NullPointerException naming the id if it is absent,
 * so a binding always holds both views.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class ActivityLaunchPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLooP;

  private ActivityLaunchPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLooP) {
    this.rootView = rootView;
    this.ivLooP = ivLooP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the layout's root comes back rather than the parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLooP;
      ImageView ivLooP = ViewBindings.findChildViewById(rootView, id);
      if (ivLooP == null) {
        break missingId;
      }

      return new ActivityLaunchPageBinding((RelativeLayout) rootView, ivLooP);
    }
    // Reached only when ivLooP is missing; id still holds its value, giving a message such as
    // "Missing required view with ID: ...:id/ivLooP".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
