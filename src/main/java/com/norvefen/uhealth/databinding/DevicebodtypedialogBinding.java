/*
 * Binds the devicebodtypedialog layout, a LinearLayout root exposed as llFather that holds a
 * ShapeRecyclerView. bind looks up only the recycler by ID, and the inflate overloads create the
 * tree before delegating to it.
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

public final class DevicebodtypedialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  private DevicebodtypedialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFather, @NonNull ShapeRecyclerView recyclerView) {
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
  public static DevicebodtypedialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevicebodtypedialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, addView attaches afterward and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.devicebodtypedialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevicebodtypedialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Taken straight from the root rather than looked up, so the recycler is the only view whose
      // absence can trigger the throw.
      LinearLayout llFather = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // The found view is assigned to ShapeRecyclerView, so a view with this ID of another type
      // fails with a ClassCastException, not with the missing-view message.
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DevicebodtypedialogBinding((LinearLayout) rootView, llFather, recyclerView);
    }
    // id is always R.id.recyclerView here, the only ID this method searches for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
