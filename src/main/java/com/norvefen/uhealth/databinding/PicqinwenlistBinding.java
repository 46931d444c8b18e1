/*
 * Inflates the picqinwenlist layout, or wraps a view tree already built from it, and exposes eight
 * child views as typed, non-null fields. The inflate overloads pass the new root to bind. bind
 * looks up each child by id in field order and builds the binding only when none is null. The
 * first absent child ends binding with a NullPointerException carrying its resource name. The root
 * must be a FrameLayout; it is cast only when the binding is constructed.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeImageView;
import com.norvefen.uhealth.R;

public final class PicqinwenlistBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is a separate FrameLayout from
   * fragmentContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText evCount;

  /**
   * Found by the id fragment_container; the field name is that id in camel case, and it is a child
   * of the root, not the root.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ShapeImageView iconTackOk;

  @NonNull
  public final ShapeConstraintLayout llVocie;

  /**
   * recyclerView and recyclerView2 are two distinct RecyclerView children, each matched only by
   * its own id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvReset;

  /**
   * Private, so instances come only from bind, once all eight views have been checked for null.
   */
  private PicqinwenlistBinding(@NonNull FrameLayout rootView, @NonNull EditText evCount,
      @NonNull FrameLayout fragmentContainer, @NonNull ShapeImageView iconTackOk,
      @NonNull ShapeConstraintLayout llVocie, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView2, @NonNull TitleBar titleBar, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.evCount = evCount;
    this.fragmentContainer = fragmentContainer;
    this.iconTackOk = iconTackOk;
    this.llVocie = llVocie;
    this.recyclerView = recyclerView;
    this.recyclerView2 = recyclerView2;
    this.titleBar = titleBar;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicqinwenlistBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from its XML attributes until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicqinwenlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides the layout params here; the add below runs only when attachToParent is
    // true, and then parent must not be null.
    View root = inflater.inflate(R.layout.picqinwenlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicqinwenlistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in order evCount, fragment_container, iconTackOk, llVocie, recyclerView,
    // recyclerView2, titleBar, tvReset; with evCount and tvReset both absent, only evCount is
    // reported.
    missingId: {
      id = R.id.evCount;
      EditText evCount = ViewBindings.findChildViewById(rootView, id);
      if (evCount == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iconTackOk;
      ShapeImageView iconTackOk = ViewBindings.findChildViewById(rootView, id);
      if (iconTackOk == null) {
        break missingId;
      }

      id = R.id.llVocie;
      ShapeConstraintLayout llVocie = ViewBindings.findChildViewById(rootView, id);
      if (llVocie == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      // The root cast is the last step, so a root that is not a FrameLayout throws
      // ClassCastException only after all lookups pass.
      return new PicqinwenlistBinding((FrameLayout) rootView, evCount, fragmentContainer, iconTackOk,
          llVocie, recyclerView, recyclerView2, titleBar, tvReset);
    }
    // id holds the value set just before the failed lookup, so the message names the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
