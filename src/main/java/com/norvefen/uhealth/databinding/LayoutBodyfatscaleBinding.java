/*
 * Binds the views of the layout_bodyfatscale layout to typed final fields, so callers reach each
 * child view without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads or passes an already inflated root to bind. Both inflate overloads end in
 * bind, which looks up every required child by id and hands the results to the private
 * constructor. The root must be a ShapeFrameLayout, and it is exposed both through getRoot and as
 * llFather. If any required id is absent, bind throws instead of returning a partly filled
 * binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ChartViewLiner;
import com.norvefen.uhealth.widget.CustomConLayout;
import com.norvefen.uhealth.widget.MediumBoldTextView;
import com.norvefen.uhealth.widget.body.BodyFatScaleDayView;
import com.norvefen.uhealth.widget.body.BodyLineView;
import com.norvefen.uhealth.widget.body.ChartBotmTableView;
import com.norvefen.uhealth.widget.body.TopDayTableView;

/**
 * Instances only hold references and never change after construction. The sole way to create one
 * is bind, directly or through inflate.
 */
public final class LayoutBodyfatscaleBinding implements ViewBinding {
  /**
   * Inflated root of the layout, returned by getRoot. It is the same object that the public
   * llFather field holds.
   */
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final CustomConLayout CustomConLayout;

  @NonNull
  public final LinearLayout bodyFatMoth;

  @NonNull
  public final BodyFatScaleDayView bodyFatScaleDayView;

  @NonNull
  public final ChartBotmTableView chartTable;

  @NonNull
  public final ConstraintLayout conValue;

  /**
   * The fields iv1, iv2, iv4 and iv5 are typed as plain View, so any view class placed under these
   * ids binds here. Callers must cast before using subclass methods.
   */
  @NonNull
  public final View iv1;

  @NonNull
  public final View iv2;

  @NonNull
  public final View iv4;

  @NonNull
  public final View iv5;

  @NonNull
  public final ChartViewLiner linChart;

  @NonNull
  public final LinearLayout llChart;

  /**
   * Not found by id. bind fills it with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final ShapeFrameLayout llFather;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final RecyclerView recyclerViewTable;

  @NonNull
  public final ShapeLinearLayout shaeBottomAll;

  @NonNull
  public final TopDayTableView topDayView;

  @NonNull
  public final TextView tvBodyFatChange;

  @NonNull
  public final TextView tvDayOv;

  @NonNull
  public final TextView tvExceptionType;

  @NonNull
  public final ShapeTextView tvFenJi;

  @NonNull
  public final ShapeTextView tvLookAll;

  @NonNull
  public final ShapeTextView tvMuBiao;

  @NonNull
  public final TextView tvNoDate;

  @NonNull
  public final MediumBoldTextView tvNoDate1;

  @NonNull
  public final TextView tvSkeletalMuscleChange;

  @NonNull
  public final ShapeTextView tvTiXing;

  @NonNull
  public final TextView tvUnit0;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvWeightChange;

  /**
   * Declared as an ImageView. bind fills it from the snake-case id tv_zhibiaofenxi, not from an id
   * spelled like this field.
   */
  @NonNull
  public final ImageView tvZhibiaofenxi;

  @NonNull
  public final BodyLineView viewBodyLineView;

  /**
   * Private so that only bind can call it, and bind does so only after every lookup has returned a
   * non-null view. That is what backs the NonNull annotations on the public fields.
   */
  private LayoutBodyfatscaleBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull CustomConLayout CustomConLayout, @NonNull LinearLayout bodyFatMoth,
      @NonNull BodyFatScaleDayView bodyFatScaleDayView, @NonNull ChartBotmTableView chartTable,
      @NonNull ConstraintLayout conValue, @NonNull View iv1, @NonNull View iv2, @NonNull View iv4,
      @NonNull View iv5, @NonNull ChartViewLiner linChart, @NonNull LinearLayout llChart,
      @NonNull ShapeFrameLayout llFather, @NonNull LinearLayout llTopView,
      @NonNull RecyclerView recyclerViewTable, @NonNull ShapeLinearLayout shaeBottomAll,
      @NonNull TopDayTableView topDayView, @NonNull TextView tvBodyFatChange,
      @NonNull TextView tvDayOv, @NonNull TextView tvExceptionType, @NonNull ShapeTextView tvFenJi,
      @NonNull ShapeTextView tvLookAll, @NonNull ShapeTextView tvMuBiao, @NonNull TextView tvNoDate,
      @NonNull MediumBoldTextView tvNoDate1, @NonNull TextView tvSkeletalMuscleChange,
      @NonNull ShapeTextView tvTiXing, @NonNull TextView tvUnit0, @NonNull TextView tvValue,
      @NonNull TextView tvWeightChange, @NonNull ImageView tvZhibiaofenxi,
      @NonNull BodyLineView viewBodyLineView) {
    this.rootView = rootView;
    this.CustomConLayout = CustomConLayout;
    this.bodyFatMoth = bodyFatMoth;
    this.bodyFatScaleDayView = bodyFatScaleDayView;
    this.chartTable = chartTable;
    this.conValue = conValue;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.linChart = linChart;
    this.llChart = llChart;
    this.llFather = llFather;
    this.llTopView = llTopView;
    this.recyclerViewTable = recyclerViewTable;
    this.shaeBottomAll = shaeBottomAll;
    this.topDayView = topDayView;
    this.tvBodyFatChange = tvBodyFatChange;
    this.tvDayOv = tvDayOv;
    this.tvExceptionType = tvExceptionType;
    this.tvFenJi = tvFenJi;
    this.tvLookAll = tvLookAll;
    this.tvMuBiao = tvMuBiao;
    this.tvNoDate = tvNoDate;
    this.tvNoDate1 = tvNoDate1;
    this.tvSkeletalMuscleChange = tvSkeletalMuscleChange;
    this.tvTiXing = tvTiXing;
    this.tvUnit0 = tvUnit0;
    this.tvValue = tvValue;
    this.tvWeightChange = tvWeightChange;
    this.tvZhibiaofenxi = tvZhibiaofenxi;
    this.viewBodyLineView = viewBodyLineView;
  }

  /**
   * Returns the stored root with its concrete ShapeFrameLayout type, narrowing the View return
   * type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching. Root layout parameters from the XML therefore
   * have no parent to be resolved against until the caller adds the view somewhere.
   */
  @NonNull
  public static LayoutBodyfatscaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyfatscaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root rather than the parent,
    // which bind needs. Attaching, when requested, is done by hand on the next lines. If
    // attachToParent is true while parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_bodyfatscale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups happen after the optional attach. A missing view therefore throws with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one that is missing. Because of
   * that order, the error names only the earliest absent id even when several are missing.
   */
  @NonNull
  public static LayoutBodyfatscaleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it still identifies the view that was
    // not found, and the message after the block uses it.
    int id;
    // Labeled block: each break jumps past the return to the error path below. A successful run
    // never leaves the block except through that return.
    missingId: {
      id = R.id.CustomConLayout;
      // findChildViewById searches the descendants of rootView and yields null when no view
      // carries the id. Its generic result is cast to the declared local type, so a view of the
      // wrong class under a right id fails with a ClassCastException, not through the missing-id
      // path.
      CustomConLayout CustomConLayout = ViewBindings.findChildViewById(rootView, id);
      if (CustomConLayout == null) {
        break missingId;
      }

      id = R.id.bodyFatMoth;
      LinearLayout bodyFatMoth = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatMoth == null) {
        break missingId;
      }

      id = R.id.bodyFatScaleDayView;
      BodyFatScaleDayView bodyFatScaleDayView = ViewBindings.findChildViewById(rootView, id);
      if (bodyFatScaleDayView == null) {
        break missingId;
      }

      id = R.id.chartTable;
      ChartBotmTableView chartTable = ViewBindings.findChildViewById(rootView, id);
      if (chartTable == null) {
        break missingId;
      }

      id = R.id.conValue;
      ConstraintLayout conValue = ViewBindings.findChildViewById(rootView, id);
      if (conValue == null) {
        break missingId;
      }

      id = R.id.iv1;
      View iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      View iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv4;
      View iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv5;
      View iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.linChart;
      ChartViewLiner linChart = ViewBindings.findChildViewById(rootView, id);
      if (linChart == null) {
        break missingId;
      }

      id = R.id.llChart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      // Takes the root itself instead of searching for a child. The cast throws a
      // ClassCastException if the supplied root is not a ShapeFrameLayout, and this happens before
      // the remaining lookups.
      ShapeFrameLayout llFather = (ShapeFrameLayout) rootView;

      id = R.id.llTopView;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.recyclerViewTable;
      RecyclerView recyclerViewTable = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTable == null) {
        break missingId;
      }

      id = R.id.shaeBottomAll;
      ShapeLinearLayout shaeBottomAll = ViewBindings.findChildViewById(rootView, id);
      if (shaeBottomAll == null) {
        break missingId;
      }

      id = R.id.topDayView;
      TopDayTableView topDayView = ViewBindings.findChildViewById(rootView, id);
      if (topDayView == null) {
        break missingId;
      }

      id = R.id.tvBodyFatChange;
      TextView tvBodyFatChange = ViewBindings.findChildViewById(rootView, id);
      if (tvBodyFatChange == null) {
        break missingId;
      }

      id = R.id.tvDayOv;
      TextView tvDayOv = ViewBindings.findChildViewById(rootView, id);
      if (tvDayOv == null) {
        break missingId;
      }

      id = R.id.tvExceptionType;
      TextView tvExceptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvExceptionType == null) {
        break missingId;
      }

      id = R.id.tvFenJi;
      ShapeTextView tvFenJi = ViewBindings.findChildViewById(rootView, id);
      if (tvFenJi == null) {
        break missingId;
      }

      id = R.id.tvLookAll;
      ShapeTextView tvLookAll = ViewBindings.findChildViewById(rootView, id);
      if (tvLookAll == null) {
        break missingId;
      }

      id = R.id.tvMuBiao;
      ShapeTextView tvMuBiao = ViewBindings.findChildViewById(rootView, id);
      if (tvMuBiao == null) {
        break missingId;
      }

      id = R.id.tvNoDate;
      TextView tvNoDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDate == null) {
        break missingId;
      }

      id = R.id.tvNoDate1;
      MediumBoldTextView tvNoDate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDate1 == null) {
        break missingId;
      }

      id = R.id.tvSkeletalMuscleChange;
      TextView tvSkeletalMuscleChange = ViewBindings.findChildViewById(rootView, id);
      if (tvSkeletalMuscleChange == null) {
        break missingId;
      }

      id = R.id.tvTiXing;
      ShapeTextView tvTiXing = ViewBindings.findChildViewById(rootView, id);
      if (tvTiXing == null) {
        break missingId;
      }

      id = R.id.tvUnit0;
      TextView tvUnit0 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit0 == null) {
        break missingId;
      }

      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      id = R.id.tvWeightChange;
      TextView tvWeightChange = ViewBindings.findChildViewById(rootView, id);
      if (tvWeightChange == null) {
        break missingId;
      }

      // The resource id here is tv_zhibiaofenxi, spelled differently from the field. Renaming the
      // field leaves this lookup unaffected, but renaming the XML id breaks it.
      id = R.id.tv_zhibiaofenxi;
      ImageView tvZhibiaofenxi = ViewBindings.findChildViewById(rootView, id);
      if (tvZhibiaofenxi == null) {
        break missingId;
      }

      id = R.id.viewBodyLineView;
      BodyLineView viewBodyLineView = ViewBindings.findChildViewById(rootView, id);
      if (viewBodyLineView == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. rootView is cast again for the root
      // field, and llFather passes the same object a second time.
      return new LayoutBodyfatscaleBinding((ShapeFrameLayout) rootView, CustomConLayout,
          bodyFatMoth, bodyFatScaleDayView, chartTable, conValue, iv1, iv2, iv4, iv5, linChart,
          llChart, llFather, llTopView, recyclerViewTable, shaeBottomAll, topDayView,
          tvBodyFatChange, tvDayOv, tvExceptionType, tvFenJi, tvLookAll, tvMuBiao, tvNoDate,
          tvNoDate1, tvSkeletalMuscleChange, tvTiXing, tvUnit0, tvValue, tvWeightChange,
          tvZhibiaofenxi, viewBodyLineView);
    }
    // Turns the numeric id left in id into its full resource name for the message. For example, a
    // missing tvValue gives a name ending in id/tvValue.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never get a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
