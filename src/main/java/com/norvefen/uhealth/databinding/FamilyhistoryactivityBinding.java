/*
 * Turns the familyhistoryactivity layout into a holder of nine typed child views under a
 * LinearLayout root, including a RecyclerView, a NestedScrollView, a TitleBar and several
 * shape-styled views. Control always flows from inflate to bind: the inflate overloads only create
 * the view tree, and bind does the id lookups, the null checks and the construction. A layout edit
 * that drops or renames any of these ids makes bind throw at runtime rather than leave a field
 * null.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeButton;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

public final class FamilyhistoryactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeButton btOk;

  @NonNull
  public final LinearLayout llJibing;

  /**
   * Typed as ShapeLinearLayout, so the layout must declare that class for this id;
   * findChildViewById returns its result through a generic cast, and a type mismatch surfaces as
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShapeLinearLayout llTop;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAddModel;

  @NonNull
  public final ShapeTextView tvDrinking;

  @NonNull
  public final ShapeTextView tvDrinkingEnd;

  private FamilyhistoryactivityBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeButton btOk, @NonNull LinearLayout llJibing,
      @NonNull ShapeLinearLayout llTop, @NonNull NestedScrollView nestedScrollView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar,
      @NonNull TextView tvAddModel, @NonNull ShapeTextView tvDrinking,
      @NonNull ShapeTextView tvDrinkingEnd) {
    this.rootView = rootView;
    this.btOk = btOk;
    this.llJibing = llJibing;
    this.llTop = llTop;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAddModel = tvAddModel;
    this.tvDrinking = tvDrinking;
    this.tvDrinkingEnd = tvDrinkingEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout_ attributes are not
   * resolved into LayoutParams, and nothing is attached.
   */
  @NonNull
  public static FamilyhistoryactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyhistoryactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.familyhistoryactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyhistoryactivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the labeled block so the code after it can still read which lookup
    // failed.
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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      id = R.id.tvAddModel;
      TextView tvAddModel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddModel == null) {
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

      // All nine lookups passed. Arguments go to the constructor by position, and several share a
      // type (tvDrinking and tvDrinkingEnd are both ShapeTextView; llJibing and the root are both
      // LinearLayout), so a swap here would still compile.
      return new FamilyhistoryactivityBinding((LinearLayout) rootView, btOk, llJibing, llTop,
          nestedScrollView, recyclerView, titleBar, tvAddModel, tvDrinking, tvDrinkingEnd);
    }
    // getResourceName turns the numeric id back into its package:id/entry name. tvDrinkingEnd is
    // the last lookup, so its absence is reported only after the other eight were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
