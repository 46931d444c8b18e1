/*
 * Binds the devicebodtypepop layout: a LinearLayout root, also returned as llFather, holding a
 * ShapeRecyclerView. The inflate overloads create the tree, and bind resolves the recycler by ID
 * or throws naming it.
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

import com.hjq.shape.layout.ShapeRecyclerView;
import com.norvefen.uhealth.R;

public final class DevicebodtypepopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  private DevicebodtypepopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFather,
      @NonNull ShapeRecyclerView recyclerView) {
    this.rootView = rootView;
    this.llFather = llFather;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DevicebodtypepopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebodtypepopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false. Attaching is left to addView below, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.devicebodtypepop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebodtypepopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is reused as llFather without searching, so llFather and getRoot are the same
      // object.
      LinearLayout llFather = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // A view with this ID must also be a ShapeRecyclerView. Otherwise the assignment throws
      // ClassCastException before the null check.
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DevicebodtypepopBinding((LinearLayout) rootView, llFather, recyclerView);
    }
    // Only reached when the recycler is missing, because that lookup is the block's single break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
