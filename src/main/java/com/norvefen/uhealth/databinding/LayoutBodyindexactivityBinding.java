/*
 * Holds typed references to the views of the body-index screen layout and builds them from an
 * inflated view tree. The inflate methods turn R.layout.layout_bodyindexactivity into a view tree
 * and pass its root to bind. bind looks up each required child by id in a fixed order, wraps the
 * included bottom section in its own binding, and passes everything to the private constructor. If
 * any looked-up id is absent, bind throws instead of returning a partial object, so a caller that
 * gets an instance can use its fields without null checks.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ChartViewLineTemporary;
import com.norvefen.uhealth.widget.CustomConLayout;
import com.norvefen.uhealth.widget.MediumBoldTextView;

/**
 * Every field is final and set once in the constructor, so an instance stays tied to the one view
 * tree it was built from, and a freshly inflated tree needs a new instance.
 */
public final class LayoutBodyindexactivityBinding implements ViewBinding {
  /**
   * The top-level view of the layout. bind casts the view it receives to ShapeFrameLayout, so this
   * is the same object as llFather.
   */
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final CustomConLayout CustomConLayout;

  @NonNull
  public final TextView dateTime;

  @NonNull
  public final FrameLayout frameContent;

  @NonNull
  public final View iv1;

  @NonNull
  public final View iv2;

  @NonNull
  public final View iv5;

  @NonNull
  public final ChartViewLineTemporary linChart;

  @NonNull
  public final View line0;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * Unlike the other fields, this is a binding for the included bottom section rather than a view.
   * It is built by LayoutBodyIndexBotview2Binding.bind from the child found under R.id.llBotView.
   */
  @NonNull
  public final LayoutBodyIndexBotview2Binding llBotView;

  @NonNull
  public final ShapeLinearLayout llBotm;

  /**
   * Not looked up by id: bind stores the root view itself here, so llFather and getRoot() refer to
   * the same object.
   */
  @NonNull
  public final ShapeFrameLayout llFather;

  @NonNull
  public final FrameLayout llTop;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final LinearLayout llXuYa;

  @NonNull
  public final TextView surveyPoint;

  @NonNull
  public final TextView tvCharBim;

  @NonNull
  public final ShapeTextView tvChoseDay;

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
  public final ShapeTextView tvQieHuanBlod;

  @NonNull
  public final ShapeTextView tvTiXing;

  @NonNull
  public final TextView tvUnit0;

  @NonNull
  public final TextView tvValue;

  @NonNull
  public final TextView tvZhibiaofenxi;

  @NonNull
  public final MediumBoldTextView tvexceptionType;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * this runs. The argument order must match the call at the end of bind.
   */
  private LayoutBodyindexactivityBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull CustomConLayout CustomConLayout, @NonNull TextView dateTime,
      @NonNull FrameLayout frameContent, @NonNull View iv1, @NonNull View iv2, @NonNull View iv5,
      @NonNull ChartViewLineTemporary linChart, @NonNull View line0, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull LayoutBodyIndexBotview2Binding llBotView, @NonNull ShapeLinearLayout llBotm,
      @NonNull ShapeFrameLayout llFather, @NonNull FrameLayout llTop,
      @NonNull LinearLayout llTopView, @NonNull LinearLayout llXuYa, @NonNull TextView surveyPoint,
      @NonNull TextView tvCharBim, @NonNull ShapeTextView tvChoseDay,
      @NonNull ShapeTextView tvFenJi, @NonNull ShapeTextView tvLookAll,
      @NonNull ShapeTextView tvMuBiao, @NonNull TextView tvNoDate,
      @NonNull MediumBoldTextView tvNoDate1, @NonNull ShapeTextView tvQieHuanBlod,
      @NonNull ShapeTextView tvTiXing, @NonNull TextView tvUnit0, @NonNull TextView tvValue,
      @NonNull TextView tvZhibiaofenxi, @NonNull MediumBoldTextView tvexceptionType) {
    this.rootView = rootView;
    this.CustomConLayout = CustomConLayout;
    this.dateTime = dateTime;
    this.frameContent = frameContent;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv5 = iv5;
    this.linChart = linChart;
    this.line0 = line0;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llBotView = llBotView;
    this.llBotm = llBotm;
    this.llFather = llFather;
    this.llTop = llTop;
    this.llTopView = llTopView;
    this.llXuYa = llXuYa;
    this.surveyPoint = surveyPoint;
    this.tvCharBim = tvCharBim;
    this.tvChoseDay = tvChoseDay;
    this.tvFenJi = tvFenJi;
    this.tvLookAll = tvLookAll;
    this.tvMuBiao = tvMuBiao;
    this.tvNoDate = tvNoDate;
    this.tvNoDate1 = tvNoDate1;
    this.tvQieHuanBlod = tvQieHuanBlod;
    this.tvTiXing = tvTiXing;
    this.tvUnit0 = tvUnit0;
    this.tvValue = tvValue;
    this.tvZhibiaofenxi = tvZhibiaofenxi;
    this.tvexceptionType = tvexceptionType;
  }

  /**
   * Returns the view that bind was given, narrowed to ShapeFrameLayout.
   */
  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container,
   * and the caller attaches getRoot() wherever it needs it.
   */
  @NonNull
  public static LayoutBodyindexactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or parent.addView throws a
   * NullPointerException. When it is false, parent may be null, or is used only to supply layout
   * params during inflation.
   */
  @NonNull
  public static LayoutBodyindexactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach (third argument false). With true it would return the
    // parent instead of the layout's own root, and bind needs that root to find the children and
    // cast it.
    View root = inflater.inflate(R.layout.layout_bodyindexactivity, parent, false);
    if (attachToParent) {
      // Attaching after inflation adds the root exactly once. The view then carries the layout
      // params generated from parent during inflate.
      parent.addView(root);
    }
    // A missing view makes bind throw, so inflate then fails with a NullPointerException naming
    // the missing id.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated by other means. rootView must be a ShapeFrameLayout, and each
   * found child must be of its field's type, otherwise a ClassCastException is thrown at the
   * assignment or cast.
   */
  @NonNull
  public static LayoutBodyindexactivityBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id in "id".
    int id;
    // The labeled block lets every failed lookup jump to the shared error code below with a single
    // break. A complete run leaves through the return inside the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the first. For example, if both dateTime and tvValue are absent, id still holds
      // R.id.dateTime when the block is left.
      id = R.id.CustomConLayout;
      CustomConLayout CustomConLayout = ViewBindings.findChildViewById(rootView, id);
      if (CustomConLayout == null) {
        break missingId;
      }

      id = R.id.dateTime;
      TextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.frameContent;
      FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
      if (frameContent == null) {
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

      id = R.id.iv5;
      View iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.linChart;
      ChartViewLineTemporary linChart = ViewBindings.findChildViewById(rootView, id);
      if (linChart == null) {
        break missingId;
      }

      id = R.id.line0;
      View line0 = ViewBindings.findChildViewById(rootView, id);
      if (line0 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.llBotView;
      // The included layout's root is fetched as a plain View and only then bound. A missing
      // include therefore breaks out here, before LayoutBodyIndexBotview2Binding.bind is reached.
      View llBotView = ViewBindings.findChildViewById(rootView, id);
      if (llBotView == null) {
        break missingId;
      }
      LayoutBodyIndexBotview2Binding binding_llBotView = LayoutBodyIndexBotview2Binding.bind(llBotView);

      id = R.id.llBotm;
      ShapeLinearLayout llBotm = ViewBindings.findChildViewById(rootView, id);
      if (llBotm == null) {
        break missingId;
      }

      // No lookup and no break here; the root is cast directly. A root of another type fails with
      // ClassCastException at this point, but only after the fourteen earlier lookups have all
      // succeeded.
      ShapeFrameLayout llFather = (ShapeFrameLayout) rootView;

      id = R.id.llTop;
      FrameLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.llTopView;
      LinearLayout llTopView = ViewBindings.findChildViewById(rootView, id);
      if (llTopView == null) {
        break missingId;
      }

      id = R.id.llXuYa;
      LinearLayout llXuYa = ViewBindings.findChildViewById(rootView, id);
      if (llXuYa == null) {
        break missingId;
      }

      id = R.id.surveyPoint;
      TextView surveyPoint = ViewBindings.findChildViewById(rootView, id);
      if (surveyPoint == null) {
        break missingId;
      }

      id = R.id.tvCharBim;
      TextView tvCharBim = ViewBindings.findChildViewById(rootView, id);
      if (tvCharBim == null) {
        break missingId;
      }

      id = R.id.tvChoseDay;
      ShapeTextView tvChoseDay = ViewBindings.findChildViewById(rootView, id);
      if (tvChoseDay == null) {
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

      id = R.id.tvQieHuanBlod;
      ShapeTextView tvQieHuanBlod = ViewBindings.findChildViewById(rootView, id);
      if (tvQieHuanBlod == null) {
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

      // Looked up by tv_zhibiaofenxi, the id as spelled in the layout; the field takes its
      // camel-cased form.
      id = R.id.tv_zhibiaofenxi;
      TextView tvZhibiaofenxi = ViewBindings.findChildViewById(rootView, id);
      if (tvZhibiaofenxi == null) {
        break missingId;
      }

      id = R.id.tvexceptionType;
      MediumBoldTextView tvexceptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvexceptionType == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so no constructor argument is null.
      return new LayoutBodyindexactivityBinding((ShapeFrameLayout) rootView, CustomConLayout,
          dateTime, frameContent, iv1, iv2, iv5, linChart, line0, line1, line2, line3, line4,
          binding_llBotView, llBotm, llFather, llTop, llTopView, llXuYa, surveyPoint, tvCharBim,
          tvChoseDay, tvFenJi, tvLookAll, tvMuBiao, tvNoDate, tvNoDate1, tvQieHuanBlod, tvTiXing,
          tvUnit0, tvValue, tvZhibiaofenxi, tvexceptionType);
    }
    // Turns the numeric id into its full resource name in the package:type/entry form, so the
    // message names the view as the layout does.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means inflate and bind never hand back a binding with
    // missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
