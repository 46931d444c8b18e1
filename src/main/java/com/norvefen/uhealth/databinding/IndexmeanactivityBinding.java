/*
 * Binds the views of the indexmeanactivity layout, whose root is a LinearLayout, to typed final
 * fields so callers can reach them without repeated lookups. Callers either inflate the layout,
 * which ends in bind, or pass an already inflated root straight to bind. bind looks up ten
 * required child views in a fixed order and builds the object only when every one is present.
 * Otherwise it throws and names the first missing ID. The private constructor sets all fields
 * once, and they never change afterwards.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.SuperImageView;

public final class IndexmeanactivityBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot, as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout RefreshLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llNull;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvCancel;

  @NonNull
  public final TextView tvChoseNumber;

  @NonNull
  public final ShapeTextView tvSave;

  @NonNull
  public final SuperImageView userLogo;

  private IndexmeanactivityBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout RefreshLayout, @NonNull RecyclerView listView,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llNull,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull ShapeTextView tvCancel, @NonNull TextView tvChoseNumber,
      @NonNull ShapeTextView tvSave, @NonNull SuperImageView userLogo) {
    this.rootView = rootView;
    this.RefreshLayout = RefreshLayout;
    this.listView = listView;
    this.llBottom = llBottom;
    this.llNull = llNull;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvCancel = tvCancel;
    this.tvChoseNumber = tvChoseNumber;
    this.tvSave = tvSave;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is left unattached, so the
   * caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static IndexmeanactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexmeanactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for that
    // container. Passing false makes the inflater return the layout's own root rather than the
    // parent, and bind needs that root.
    View root = inflater.inflate(R.layout.indexmeanactivity, parent, false);
    if (attachToParent) {
      // Attaching is done here, after inflation. With attachToParent true and a null parent, this
      // call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexmeanactivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id is declared outside the labeled block so that after a break it still holds the ID whose
    // lookup failed. For example, if llNull is absent, id was just set to R.id.llNull, the block
    // is left, and the message names that resource; the lookups after it never run.
    missingId: {
      id = R.id.RefreshLayout;
      // findChildViewById searches only below rootView and returns null when nothing matches
      // instead of throwing, which is what each null check depends on.
      SmartRefreshLayout RefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (RefreshLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llNull;
      LinearLayout llNull = ViewBindings.findChildViewById(rootView, id);
      if (llNull == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      ShapeTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChoseNumber;
      TextView tvChoseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseNumber == null) {
        break missingId;
      }

      id = R.id.tvSave;
      ShapeTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.userLogo;
      SuperImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      // This cast assumes the view given to bind is this layout's LinearLayout root; a root of any
      // other type throws ClassCastException here.
      return new IndexmeanactivityBinding((LinearLayout) rootView, RefreshLayout, listView,
          llBottom, llNull, recyclerView, titleBar, tvCancel, tvChoseNumber, tvSave, userLogo);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
