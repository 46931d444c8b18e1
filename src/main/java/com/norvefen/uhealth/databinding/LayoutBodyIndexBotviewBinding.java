/*
 * Wraps the layout_body_index_botview layout in an object with twenty typed view fields. These
 * range from image and text views to layouts, a CircularProgressBar, and two kinds of
 * RecyclerView. inflate builds the tree, may add it to a parent, and calls bind. bind looks up
 * each view by ID in declaration order and builds the object only when all twenty are present.
 * Otherwise it throws a NullPointerException with the first missing ID's name.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.CircularProgressBar;

/**
 * As a ViewBinding, the class lets generic binding code get the root through getRoot; it holds
 * nothing beyond the view references fixed at construction.
 */
public final class LayoutBodyIndexBotviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBloodQ;

  @NonNull
  public final ImageView ivBreath;

  @NonNull
  public final LinearLayout llFenxi;

  @NonNull
  public final LinearLayout llTemp;

  @NonNull
  public final LinearLayout lljiLu;

  @NonNull
  public final CircularProgressBar progressBar;

  /**
   * Declared as ShapeRecyclerView while recyclerViewC is a plain RecyclerView. Each field's type
   * must match the element with its ID, or bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeRecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewC;

  @NonNull
  public final TextView sheetTitle;

  @NonNull
  public final TextView tvAverage;

  @NonNull
  public final TextView tvLookAll;

  @NonNull
  public final TextView tvMax;

  @NonNull
  public final TextView tvMin;

  /**
   * A ShapeFrameLayout here, while the botview2 binding declares tvShapeCir as ShapeLinearLayout.
   * Each binding follows the element type in its own layout, so a shared ID name does not imply a
   * shared type.
   */
  @NonNull
  public final ShapeFrameLayout tvShapeCir;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  @NonNull
  public final TextView tvUnit3;

  @NonNull
  public final TextView tvaverageBmi;

  @NonNull
  public final TextView tvmaxBmi;

  @NonNull
  public final TextView tvminBmi;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private LayoutBodyIndexBotviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBloodQ, @NonNull ImageView ivBreath, @NonNull LinearLayout llFenxi,
      @NonNull LinearLayout llTemp, @NonNull LinearLayout lljiLu,
      @NonNull CircularProgressBar progressBar, @NonNull ShapeRecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewC, @NonNull TextView sheetTitle,
      @NonNull TextView tvAverage, @NonNull TextView tvLookAll, @NonNull TextView tvMax,
      @NonNull TextView tvMin, @NonNull ShapeFrameLayout tvShapeCir, @NonNull TextView tvUnit1,
      @NonNull TextView tvUnit2, @NonNull TextView tvUnit3, @NonNull TextView tvaverageBmi,
      @NonNull TextView tvmaxBmi, @NonNull TextView tvminBmi) {
    this.rootView = rootView;
    this.ivBloodQ = ivBloodQ;
    this.ivBreath = ivBreath;
    this.llFenxi = llFenxi;
    this.llTemp = llTemp;
    this.lljiLu = lljiLu;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.recyclerViewC = recyclerViewC;
    this.sheetTitle = sheetTitle;
    this.tvAverage = tvAverage;
    this.tvLookAll = tvLookAll;
    this.tvMax = tvMax;
    this.tvMin = tvMin;
    this.tvShapeCir = tvShapeCir;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvaverageBmi = tvaverageBmi;
    this.tvmaxBmi = tvmaxBmi;
    this.tvminBmi = tvminBmi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyIndexBotviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes get no layout parameters; the
    // caller sets them when adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyIndexBotviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching in the branch below, while a non-null parent still shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.layout_body_index_botview, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent. The root is attached before bind runs, so a bind
      // failure leaves it in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBodyIndexBotviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup jumps past the return with id naming the view that was not found; only
    // complete success returns from inside the block.
    missingId: {
      id = R.id.ivBloodQ;
      ImageView ivBloodQ = ViewBindings.findChildViewById(rootView, id);
      if (ivBloodQ == null) {
        break missingId;
      }

      // The layout ID is iv_breath, so the field name ivBreath differs from the ID that is
      // searched.
      id = R.id.iv_breath;
      ImageView ivBreath = ViewBindings.findChildViewById(rootView, id);
      if (ivBreath == null) {
        break missingId;
      }

      id = R.id.llFenxi;
      LinearLayout llFenxi = ViewBindings.findChildViewById(rootView, id);
      if (llFenxi == null) {
        break missingId;
      }

      id = R.id.llTemp;
      LinearLayout llTemp = ViewBindings.findChildViewById(rootView, id);
      if (llTemp == null) {
        break missingId;
      }

      id = R.id.lljiLu;
      LinearLayout lljiLu = ViewBindings.findChildViewById(rootView, id);
      if (lljiLu == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // Searches rootView's descendants; the result is cast to ShapeRecyclerView when assigned to
      // the local.
      ShapeRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewC;
      RecyclerView recyclerViewC = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewC == null) {
        break missingId;
      }

      id = R.id.sheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.tvAverage;
      TextView tvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvAverage == null) {
        break missingId;
      }

      id = R.id.tvLookAll;
      TextView tvLookAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAll == null) {
        break missingId;
      }

      id = R.id.tvMax;
      TextView tvMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMax == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvShapeCir;
      ShapeFrameLayout tvShapeCir = ViewBindings.findChildViewById(rootView, id);
      if (tvShapeCir == null) {
        break missingId;
      }

      id = R.id.tvUnit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tvUnit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.tvUnit3;
      TextView tvUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit3 == null) {
        break missingId;
      }

      id = R.id.tvaverageBmi;
      TextView tvaverageBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvaverageBmi == null) {
        break missingId;
      }

      id = R.id.tvmaxBmi;
      TextView tvmaxBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvmaxBmi == null) {
        break missingId;
      }

      id = R.id.tvminBmi;
      TextView tvminBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvminBmi == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is a LinearLayout.
      return new LayoutBodyIndexBotviewBinding((LinearLayout) rootView, ivBloodQ, ivBreath, llFenxi,
          llTemp, lljiLu, progressBar, recyclerView, recyclerViewC, sheetTitle, tvAverage, tvLookAll,
          tvMax, tvMin, tvShapeCir, tvUnit1, tvUnit2, tvUnit3, tvaverageBmi, tvmaxBmi, tvminBmi);
    }
    // For example, if every view up to llFenxi is found but llTemp is missing, id is R.id.llTemp
    // and the message names llTemp. Later missing views such as tvMin go unreported until that one
    // is fixed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
