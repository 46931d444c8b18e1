/*
 * Binds the seven required child views of the userpasthistoryactivity layout, including a
 * RecyclerView, to final fields on one holder object. inflate builds the tree and passes its root
 * to bind, which finds each id below the root in order and returns the holder only if all seven
 * exist. The first missing id ends the search and is reported by name in a NullPointerException.
 * The root must be a LinearLayout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class UserpasthistoryactivityBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, stored after the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final LinearLayout llJibing;

  @NonNull
  public final ShapeLinearLayout llTop;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView tvDrinking;

  @NonNull
  public final ShapeTextView tvDrinkingEnd;

  /**
   * Private so that every instance comes from bind with all seven views already found.
   */
  private UserpasthistoryactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btOk, @NonNull LinearLayout llJibing, @NonNull ShapeLinearLayout llTop,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull ShapeTextView tvDrinking, @NonNull ShapeTextView tvDrinkingEnd) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llJibing = llJibing;
    this.llTop = llTop;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvDrinking = tvDrinking;
    this.tvDrinkingEnd = tvDrinkingEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserpasthistoryactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserpasthistoryactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root itself; attaching, when requested, happens
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.userpasthistoryactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserpasthistoryactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup so that a break still knows which view was
    // missing.
    missingId: {
      id = R.id.btOk;
      ShapeButton btOk = ViewBindings.findChildViewById(rootView, id);
      if (btOk == null) {
        break missingId;
      }

      id = R.id.llJibing;
      LinearLayout llJibing = ViewBindings.findChildViewById(rootView, id);
      if (llJibing == null) {
        break missingId;
      }

      id = R.id.llTop;
      ShapeLinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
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

      id = R.id.tvDrinking;
      ShapeTextView tvDrinking = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinking == null) {
        break missingId;
      }

      id = R.id.tvDrinkingEnd;
      ShapeTextView tvDrinkingEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvDrinkingEnd == null) {
        break missingId;
      }

      // All seven views were found by this point; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new UserpasthistoryactivityBinding((LinearLayout) rootView, btOk, llJibing, llTop,
          recyclerView, titleBar, tvDrinking, tvDrinkingEnd);
    }
    // Resolves the numeric id of the missing view to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
