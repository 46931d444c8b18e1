/*
 * Binds layout_ai_user_card, a LinearLayout holding an AiUseFileView and an AiUserHealthView. Both
 * inflate overloads lead into bind, which finds each child by id and stops at the first one
 * absent. Otherwise it returns a binding whose public fields hold the two views for callers to use
 * directly.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.aiUser.AiUseFileView;
import com.norvefen.uhealth.widget.aiUser.AiUserHealthView;

public final class LayoutAiUserCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AiUseFileView aiUseFileView;

  @NonNull
  public final AiUserHealthView aiUserHealthView;

  private LayoutAiUserCardBinding(@NonNull LinearLayout rootView,
      @NonNull AiUseFileView aiUseFileView, @NonNull AiUserHealthView aiUserHealthView) {
    this.rootView = rootView;
    this.aiUseFileView = aiUseFileView;
    this.aiUserHealthView = aiUserHealthView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; inflating with attach false and
    // adding the view afterwards still gives the root the parent's layout params.
    View root = inflater.inflate(R.layout.layout_ai_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiUserCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // Leaving the labelled block by break skips the return and reaches the error path, with id
    // still naming the view that was not found.
    missingId: {
      id = R.id.aiUseFileView;
      AiUseFileView aiUseFileView = ViewBindings.findChildViewById(rootView, id);
      if (aiUseFileView == null) {
        break missingId;
      }

      id = R.id.aiUserHealthView;
      AiUserHealthView aiUserHealthView = ViewBindings.findChildViewById(rootView, id);
      if (aiUserHealthView == null) {
        break missingId;
      }

      return new LayoutAiUserCardBinding((LinearLayout) rootView, aiUseFileView, aiUserHealthView);
    }
    // getResourceName gives the package:type/entry form, so a missing health view is reported with
    // a name ending in id/aiUserHealthView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
