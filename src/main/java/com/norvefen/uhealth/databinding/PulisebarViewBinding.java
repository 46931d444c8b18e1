/*
 * Binds the pulisebar_view layout: a FrameLayout root holding a CoverView and a RecyclerView,
 * recyclerViewZ. inflate creates the tree and calls bind, which looks up coverView and
 * recyclerViewZ by id among the root's descendants and throws on the first one absent. shapeFather
 * is not looked up but taken from the root, so shapeFather and getRoot return the same
 * FrameLayout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.body.CoverView;

public final class PulisebarViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CoverView coverView;

  @NonNull
  public final RecyclerView recyclerViewZ;

  @NonNull
  public final FrameLayout shapeFather;

  private PulisebarViewBinding(@NonNull FrameLayout rootView, @NonNull CoverView coverView,
      @NonNull RecyclerView recyclerViewZ, @NonNull FrameLayout shapeFather) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.recyclerViewZ = recyclerViewZ;
    this.shapeFather = shapeFather;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PulisebarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PulisebarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent for its layout params but not attached; addView attaches it
    // only when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.pulisebar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PulisebarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coverView;
      CoverView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.recyclerViewZ;
      RecyclerView recyclerViewZ = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewZ == null) {
        break missingId;
      }

      // The root is cast rather than searched for, and any change made through shapeFather also
      // applies to the root object.
      FrameLayout shapeFather = (FrameLayout) rootView;

      return new PulisebarViewBinding((FrameLayout) rootView, coverView, recyclerViewZ,
          shapeFather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
