/*
 * Wraps the fetus voice meter layout, whose root is a ConstraintLayout, without any child lookups:
 * bind only checks and casts the given root.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norvefen.uhealth.R;

public final class ActivityFetusVoiceMeterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  private ActivityFetusVoiceMeterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFetusVoiceMeterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFetusVoiceMeterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fetus_voice_meter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFetusVoiceMeterBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // main and rootView are the same object, so getRoot and the main field both give back the root
    // layout; a root that is not a ConstraintLayout throws ClassCastException at this cast.
    ConstraintLayout main = (ConstraintLayout) rootView;

    return new ActivityFetusVoiceMeterBinding((ConstraintLayout) rootView, main);
  }
}
