/*
 * Gives typed access to the views of the layout_zhibiao_item layout, whose FrameLayout root
 * doubles as flZhibiao. Three child views are found by id beneath the root. A fourth, the view
 * with id zhibiao, is handed to ViewZhibiaoBinding.bind, and the nested binding that call returns
 * is stored in the zhibiao field. bind fails with the resource name of the first absent id.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class LayoutZhibiaoItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShapeFrameLayout bottomSheet;

  @NonNull
  public final FrameLayout flZhibiao;

  @NonNull
  public final LinearLayout llOpenIng;

  @NonNull
  public final ShapeTextView tvHeng;

  /**
   * Holds a binding object rather than a View; its views are reached through it, not through this
   * class.
   */
  @NonNull
  public final ViewZhibiaoBinding zhibiao;

  private LayoutZhibiaoItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeFrameLayout bottomSheet, @NonNull FrameLayout flZhibiao,
      @NonNull LinearLayout llOpenIng, @NonNull ShapeTextView tvHeng,
      @NonNull ViewZhibiaoBinding zhibiao) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.flZhibiao = flZhibiao;
    this.llOpenIng = llOpenIng;
    this.tvHeng = tvHeng;
    this.zhibiao = zhibiao;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZhibiaoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZhibiaoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zhibiao_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZhibiaoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      ShapeFrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // Taken from the root by cast because the root carries this view and the child search does
      // not include the starting view. A non-FrameLayout root throws ClassCastException at this
      // point.
      FrameLayout flZhibiao = (FrameLayout) rootView;

      id = R.id.llOpenIng;
      LinearLayout llOpenIng = ViewBindings.findChildViewById(rootView, id);
      if (llOpenIng == null) {
        break missingId;
      }

      id = R.id.tvHeng;
      ShapeTextView tvHeng = ViewBindings.findChildViewById(rootView, id);
      if (tvHeng == null) {
        break missingId;
      }

      // The lookup only proves the included view exists; the views inside it are checked by
      // ViewZhibiaoBinding.bind. Any exception that call throws passes through unchanged, because
      // nothing here catches it.
      id = R.id.zhibiao;
      View zhibiao = ViewBindings.findChildViewById(rootView, id);
      if (zhibiao == null) {
        break missingId;
      }
      ViewZhibiaoBinding zhibiaoBinding = ViewZhibiaoBinding.bind(zhibiao);

      // bottomSheet is searched first, so if both it and llOpenIng are absent, the message names
      // bottom_sheet.
      return new LayoutZhibiaoItemBinding((FrameLayout) rootView, bottomSheet, flZhibiao, llOpenIng,
          tvHeng, zhibiaoBinding);
    }
    // id is still set to the failed lookup's id. A failure inside the nested bind never reaches
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
