/*
 * Binds the layout_custom_model tree, exposing the app's MoxBar and MoxRoundView widgets under a
 * ConstraintLayout root. inflate builds and optionally attaches the tree, then bind looks up
 * moxbar before moxroundview and throws, naming whichever is missing first.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.MoxBar;
import com.norvefen.uhealth.view.widget.MoxRoundView;

public final class LayoutCustomModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MoxBar moxbar;

  @NonNull
  public final MoxRoundView moxroundview;

  private LayoutCustomModelBinding(@NonNull ConstraintLayout rootView, @NonNull MoxBar moxbar,
      @NonNull MoxRoundView moxroundview) {
    this.rootView = rootView;
    this.moxbar = moxbar;
    this.moxroundview = moxroundview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root; attachToParent true with a null parent fails
    // in addView.
    View root = inflater.inflate(R.layout.layout_custom_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If both widgets are absent only moxbar is reported, because the first null breaks out before
    // moxroundview is searched. A view found under either id but of another class fails with
    // ClassCastException on assignment.
    missingId: {
      id = R.id.moxbar;
      MoxBar moxbar = ViewBindings.findChildViewById(rootView, id);
      if (moxbar == null) {
        break missingId;
      }

      id = R.id.moxroundview;
      MoxRoundView moxroundview = ViewBindings.findChildViewById(rootView, id);
      if (moxroundview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutCustomModelBinding((ConstraintLayout) rootView, moxbar, moxroundview);
    }
    // getResourceName makes the message name the missing widget's id resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
