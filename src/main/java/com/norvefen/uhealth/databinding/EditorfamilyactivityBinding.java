/*
 * Holds typed references to the editorfamilyactivity layout: a LinearLayout root, two
 * ShapeButtons, a TitleBar and a FamilyUserView. Both inflate overloads end in bind, which finds
 * the four children by id in a fixed order and builds the holder only when all are present.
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

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeButton;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.FamilyUserView;

public final class EditorfamilyactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btDelete;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FamilyUserView tvUserview;

  /**
   * Only bind calls this, and only with views it has already checked for null.
   */
  private EditorfamilyactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btDelete, @NonNull ShapeButton btOk, @NonNull TitleBar titleBar,
      @NonNull FamilyUserView tvUserview) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btOk = btOk;
    this.titleBar = titleBar;
    this.tvUserview = tvUserview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorfamilyactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false and attaching afterwards means the return value is always this layout's
   * root, never the parent; when attached, the root is added as the parent's last child.
   */
  @NonNull
  public static EditorfamilyactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.editorfamilyactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorfamilyactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run btDelete, btOk, titleBar, tvUserview. The first null breaks out with id still
    // naming it, so reordering these blocks changes which id a broken layout reports.
    missingId: {
      id = R.id.btDelete;
      ShapeButton btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvUserview;
      FamilyUserView tvUserview = ViewBindings.findChildViewById(rootView, id);
      if (tvUserview == null) {
        break missingId;
      }

      // The cast assumes the bound tree's root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new EditorfamilyactivityBinding((LinearLayout) rootView, btDelete, btOk, titleBar,
          tvUserview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
