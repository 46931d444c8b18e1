/*
 * Binds the layout fragment_youzan, a LinearLayout root holding a SwipeRefreshLayout and a
 * YouzanBrowser, to two typed fields. inflate creates the tree unattached and passes its root to
 * bind. bind fails with the first absent id's name if either lookup returns null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youzan.androidsdk.basic.YouzanBrowser;
import com.norvefen.uhealth.R;

public final class FragmentYouzanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Typed as YouzanBrowser, so bind's assignment casts the found view to that class and throws
   * ClassCastException if the layout declares another type under view.
   */
  @NonNull
  public final YouzanBrowser view;

  private FragmentYouzanBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipe, @NonNull YouzanBrowser view) {
    this.rootView = rootView;
    this.swipe = swipe;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYouzanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentYouzanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the LinearLayout root is what bind receives; attaching, if requested,
    // is done by addView afterwards.
    View root = inflater.inflate(R.layout.fragment_youzan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYouzanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // swipe is checked first, so when both views are absent the error names swipe.
      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      id = R.id.view;
      YouzanBrowser view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts rootView unchecked; a root that is not a LinearLayout throws ClassCastException here
      // even though both lookups succeeded.
      return new FragmentYouzanBinding((LinearLayout) rootView, swipe, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
