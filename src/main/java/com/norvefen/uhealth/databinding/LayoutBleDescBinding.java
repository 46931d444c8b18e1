/*
 * Binds layout_ble_desc, a LinearLayout holding a TitleBar, two ImageViews and a nested
 * LinearLayout. bind looks up kefu, ll_desc_03, oxy_gen_bg and titleBar in that order and throws
 * on the first missing one. The inflate overloads build the tree, optionally attach it, and defer
 * to bind.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.R;

public final class LayoutBleDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView kefu;

  @NonNull
  public final LinearLayout llDesc03;

  @NonNull
  public final ImageView oxyGenBg;

  @NonNull
  public final TitleBar titleBar;

  private LayoutBleDescBinding(@NonNull LinearLayout rootView, @NonNull ImageView kefu,
      @NonNull LinearLayout llDesc03, @NonNull ImageView oxyGenBg, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.kefu = kefu;
    this.llDesc03 = llDesc03;
    this.oxyGenBg = oxyGenBg;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBleDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBleDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a given parent still sizes the root by the parent's params; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ble_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBleDescBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // break missingId leaves this block with id set to the failing lookup, skipping the
    // constructor call.
    missingId: {
      id = R.id.kefu;
      ImageView kefu = ViewBindings.findChildViewById(rootView, id);
      if (kefu == null) {
        break missingId;
      }

      // Layout ids in snake_case, such as ll_desc_03 and oxy_gen_bg, map to the camelCase fields
      // llDesc03 and oxyGenBg.
      id = R.id.ll_desc_03;
      LinearLayout llDesc03 = ViewBindings.findChildViewById(rootView, id);
      if (llDesc03 == null) {
        break missingId;
      }

      id = R.id.oxy_gen_bg;
      ImageView oxyGenBg = ViewBindings.findChildViewById(rootView, id);
      if (oxyGenBg == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Every argument was checked non-null above; the cast fails if the layout's root is not a
      // LinearLayout.
      return new LayoutBleDescBinding((LinearLayout) rootView, kefu, llDesc03, oxyGenBg, titleBar);
    }
    // If titleBar alone is missing, the three earlier views are found and the message names the
    // titleBar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
