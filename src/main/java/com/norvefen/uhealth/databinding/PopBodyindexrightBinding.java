/*
 * Inflates the pop_bodyindexright layout, or wraps a view tree already built from it, and exposes
 * four child views as non-null fields. Both inflate overloads end in bind. bind looks up each
 * child in turn and builds the binding only when all four are present. Otherwise it throws a
 * NullPointerException naming the first missing id. The root must be a LinearLayout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class PopBodyindexrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class with the id line2 satisfies the lookup.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvAddRemid;

  @NonNull
  public final TextView tvCeLiang;

  @NonNull
  public final TextView tvFenJi;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private PopBodyindexrightBinding(@NonNull LinearLayout rootView, @NonNull View line2,
      @NonNull TextView tvAddRemid, @NonNull TextView tvCeLiang, @NonNull TextView tvFenJi) {
    this.rootView = rootView;
    this.line2 = line2;
    this.tvAddRemid = tvAddRemid;
    this.tvCeLiang = tvCeLiang;
    this.tvFenJi = tvFenJi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopBodyindexrightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root carries no layout params from its XML attributes until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopBodyindexrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached below only when attachToParent is true, and that case requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.pop_bodyindexright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopBodyindexrightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in order line2, tvAddRemid, tvCeLiang, tvFenJi; if the last two are missing, only
    // tvCeLiang is reported.
    missingId: {
      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.tvAddRemid;
      TextView tvAddRemid = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRemid == null) {
        break missingId;
      }

      id = R.id.tvCeLiang;
      TextView tvCeLiang = ViewBindings.findChildViewById(rootView, id);
      if (tvCeLiang == null) {
        break missingId;
      }

      id = R.id.tvFenJi;
      TextView tvFenJi = ViewBindings.findChildViewById(rootView, id);
      if (tvFenJi == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups
      // succeed.
      return new PopBodyindexrightBinding((LinearLayout) rootView, line2, tvAddRemid, tvCeLiang,
          tvFenJi);
    }
    // id is the one whose lookup returned null, and its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
