/*
 * Binds the hitory_pop layout, whose ShapeLinearLayout root also serves as the sllCopyQuestion
 * field, and one ImageView child named dismiss. bind makes a single id lookup, so the only
 * missing-view error it can raise names dismiss.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class HitoryPopBinding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  @NonNull
  public final ImageView dismiss;

  @NonNull
  public final ShapeLinearLayout sllCopyQuestion;

  private HitoryPopBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView dismiss,
      @NonNull ShapeLinearLayout sllCopyQuestion) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.sllCopyQuestion = sllCopyQuestion;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HitoryPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HitoryPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout parameters only; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.hitory_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HitoryPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dismiss is the only child looked up by id in this binding.
      id = R.id.dismiss;
      ImageView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // sllCopyQuestion is not looked up: it is the root, cast, so it and getRoot return the same
      // object, and a root of another type throws ClassCastException here.
      ShapeLinearLayout sllCopyQuestion = (ShapeLinearLayout) rootView;

      return new HitoryPopBinding((ShapeLinearLayout) rootView, dismiss, sllCopyQuestion);
    }
    // By this point id can only be R.id.dismiss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
