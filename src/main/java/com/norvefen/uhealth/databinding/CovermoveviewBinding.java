/*
 * Binds the covermoveview layout: a VerticalDottedLine and a ShapeTextView inside a FrameLayout
 * root. bind resolves the two children by ID, and the root is exposed both as llFather and through
 * getRoot. The inflate overloads only create the tree before delegating to bind.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.VerticalDottedLine;

public final class CovermoveviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalDottedLine line;

  @NonNull
  public final FrameLayout llFather;

  @NonNull
  public final ShapeTextView tvPint;

  private CovermoveviewBinding(@NonNull FrameLayout rootView, @NonNull VerticalDottedLine line,
      @NonNull FrameLayout llFather, @NonNull ShapeTextView tvPint) {
    this.rootView = rootView;
    this.line = line;
    this.llFather = llFather;
    this.tvPint = tvPint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CovermoveviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CovermoveviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.covermoveview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CovermoveviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order: line first, then tvPint. If both are missing, only R.id.line is
    // reported, because the first break ends the block.
    missingId: {
      id = R.id.line;
      VerticalDottedLine line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // llFather is the root cast directly, so it cannot be missing. It is the same FrameLayout
      // object that getRoot returns.
      FrameLayout llFather = (FrameLayout) rootView;

      id = R.id.tvPint;
      ShapeTextView tvPint = ViewBindings.findChildViewById(rootView, id);
      if (tvPint == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout again means a root of any other type fails earlier, at the
      // llFather cast, with a ClassCastException.
      return new CovermoveviewBinding((FrameLayout) rootView, line, llFather, tvPint);
    }
    // id still holds the ID of the view that was not found, and it is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
