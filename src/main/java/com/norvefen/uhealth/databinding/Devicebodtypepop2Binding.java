/*
 * Binds the devicebodtypepop2 layout: a LinearLayout root, also exposed as llFather, containing a
 * ShapeRecyclerView. The inflate overloads build the tree and hand it to bind, which requires the
 * recycler to exist.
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

public final class Devicebodtypepop2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFather;

  @NonNull
  public final ShapeRecyclerView recyclerView;

  private Devicebodtypepop2Binding(@NonNull LinearLayout rootView,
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
  public static Devicebodtypepop2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Devicebodtypepop2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attachment happens only through the addView
    // call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.devicebodtypepop2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Devicebodtypepop2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup for the root alias, so this line can only fail by ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout llFather = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // The single ID searched. If it is absent, the break sends control to the throw with id
      // equal to R.id.recyclerView.
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new Devicebodtypepop2Binding((LinearLayout) rootView, llFather, recyclerView);
    }
    // Converts the int ID into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
