/*
 * Gives typed access to the views of the layout_sheardialoglable layout, whose FrameLayout root
 * holds the dimiss image view, the ivWxFriend image and the shearWx and shearWxquan rows. inflate
 * builds the tree and bind resolves all four children by ID, throwing before construction if any
 * is missing, so no field is ever null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

public final class LayoutSheardialoglableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView dimiss;

  @NonNull
  public final ImageView ivWxFriend;

  @NonNull
  public final LinearLayout shearWx;

  @NonNull
  public final LinearLayout shearWxquan;

  private LayoutSheardialoglableBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView dimiss, @NonNull ImageView ivWxFriend,
      @NonNull LinearLayout shearWx, @NonNull LinearLayout shearWxquan) {
    this.rootView = rootView;
    this.dimiss = dimiss;
    this.ivWxFriend = ivWxFriend;
    this.shearWx = shearWx;
    this.shearWxquan = shearWxquan;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returned as FrameLayout, narrowing the View type declared by ViewBinding.
    return rootView;
  }

  @NonNull
  public static LayoutSheardialoglableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheardialoglableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the view is attached by the addView call below,
    // which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sheardialoglable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheardialoglableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup records its ID in id before searching. When, say, dimiss and ivWxFriend resolve
    // but shear_wx does not, the break leaves id equal to R.id.shear_wx and the message names that
    // entry.
    missingId: {
      id = R.id.dimiss;
      AppCompatImageView dimiss = ViewBindings.findChildViewById(rootView, id);
      if (dimiss == null) {
        break missingId;
      }

      id = R.id.ivWxFriend;
      ImageView ivWxFriend = ViewBindings.findChildViewById(rootView, id);
      if (ivWxFriend == null) {
        break missingId;
      }

      id = R.id.shear_wx;
      LinearLayout shearWx = ViewBindings.findChildViewById(rootView, id);
      if (shearWx == null) {
        break missingId;
      }

      id = R.id.shear_wxquan;
      LinearLayout shearWxquan = ViewBindings.findChildViewById(rootView, id);
      if (shearWxquan == null) {
        break missingId;
      }

      return new LayoutSheardialoglableBinding((FrameLayout) rootView, dimiss, ivWxFriend, shearWx,
          shearWxquan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
