/*
 * Holds typed references to the views of the inflated layout layout_bodyindexactivity2 so callers
 * can reach them without looking each one up. inflate builds the view tree and passes its root to
 * bind. bind finds each required view by id under that root and hands them all to the private
 * constructor. It stops with an exception at the first view it cannot find. Two entries are
 * included layouts, and they are wrapped by their own binding classes. llFather is the root itself
 * rather than a looked-up child.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ChartViewLiner;
import com.norvefen.uhealth.widget.ChartViewLiner2;
import com.norvefen.uhealth.widget.CustomConLayout;
import com.norvefen.uhealth.widget.MediumBoldTextView;
import com.norvefen.uhealth.widget.body.BodyLineView;
import com.norvefen.uhealth.widget.body.BodyOxLineView;
import com.norvefen.uhealth.widget.body.ChartBotmTableView;
import com.norvefen.uhealth.widget.body.PulseBarChartView;
import com.norvefen.uhealth.widget.body.TopDayTableView;

public final class LayoutBodyindexactivity2Binding implements ViewBinding {
  /**
   * The same object as llFather, because bind casts the one rootView argument for both.
   */
  @NonNull
  private final ShapeFrameLayout rootView;

  /**
   * The field's name equals its type's simple name, and Java lets a variable obscure a type, so
   * inside this class a static member of that type has to be reached through its fully qualified
   * name.
   */
  @NonNull
  public final CustomConLayout CustomConLayout;

  @NonNull
  public final ChartBotmTableView chartTable;

  @NonNull
  public final ConstraintLayout conValue;

  @NonNull
  public final FrameLayout frameContent;

  /**
   * Held as a plain View, so whatever view class sits under this id is accepted, and no
   * type-specific method can be called without a cast.
   */
  @NonNull
  public final View iv1;

  @NonNull
  public final View iv2;

  @NonNull
  public final View iv4;

  @NonNull
  public final View iv5;

  /**
   * Not a view but the binding of an included layout, so its own views are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutPulseRateScaleBinding layoutPulserateScale;

  @NonNull
  public final ChartViewLiner linChart;

  @NonNull
  public final ChartViewLiner2 linChartDoubleView;

  /**
   * Another included-layout binding, built by passing the view found under llBotView to that
   * binding class's bind.
   */
  @NonNull
  public final LayoutBodyIndexBotview2Binding llBotView;

  @NonNull
  public final LinearLayout llChart;

  /**
   * Not found by id: bind sets it to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final ShapeFrameLayout llFather;

  @NonNull
  public final LinearLayout llTopView;

  @NonNull
  public final LinearLayout llXuYa;

  @NonNull
  public final PulseBarChartView pulseBarChartView;

  @NonNull
  public final ShapeLinearLayout shaeBottomAll;

  @NonNull
  public final TextView surveyPoint;

  @NonNull
  public final TopDayTableView topDayView;

  @NonNull
  public final TextView tvCharBim;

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

  /**
   * Looked up by the id tv_zhibiaofenxi, whose spelling differs from this field's name, and typed
   * as an ImageView despite the tv prefix.
   */
  @NonNull
  public final ImageView tvZhibiaofenxi;

  @NonNull
  public final MediumBoldTextView tvexceptionType;

  @NonNull
  public final BodyLineView viewBodyLineView;

  @NonNull
  public final BodyOxLineView viewBodyOxLineView;

  /**
   * Private, so bind is the only way to get an instance, and it passes a value for every parameter
   * only after each id lookup has succeeded.
   */
  private LayoutBodyindexactivity2Binding(@NonNull ShapeFrameLayout rootView,
      @NonNull CustomConLayout CustomConLayout, @NonNull ChartBotmTableView chartTable,
      @NonNull ConstraintLayout conValue, @NonNull FrameLayout frameContent, @NonNull View iv1,
      @NonNull View iv2, @NonNull View iv4, @NonNull View iv5,
      @NonNull LayoutPulseRateScaleBinding layoutPulserateScale, @NonNull ChartViewLiner linChart,
      @NonNull ChartViewLiner2 linChartDoubleView, @NonNull LayoutBodyIndexBotview2Binding llBotView,
      @NonNull LinearLayout llChart, @NonNull ShapeFrameLayout llFather,
      @NonNull LinearLayout llTopView, @NonNull LinearLayout llXuYa,
      @NonNull PulseBarChartView pulseBarChartView, @NonNull ShapeLinearLayout shaeBottomAll,
      @NonNull TextView surveyPoint, @NonNull TopDayTableView topDayView,
      @NonNull TextView tvCharBim, @NonNull ShapeTextView tvFenJi, @NonNull ShapeTextView tvLookAll,
      @NonNull ShapeTextView tvMuBiao, @NonNull TextView tvNoDate,
      @NonNull MediumBoldTextView tvNoDate1, @NonNull ShapeTextView tvQieHuanBlod,
      @NonNull ShapeTextView tvTiXing, @NonNull TextView tvUnit0, @NonNull TextView tvValue,
      @NonNull ImageView tvZhibiaofenxi, @NonNull MediumBoldTextView tvexceptionType,
      @NonNull BodyLineView viewBodyLineView, @NonNull BodyOxLineView viewBodyOxLineView) {
    this.rootView = rootView;
    this.CustomConLayout = CustomConLayout;
    this.chartTable = chartTable;
    this.conValue = conValue;
    this.frameContent = frameContent;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.layoutPulserateScale = layoutPulserateScale;
    this.linChart = linChart;
    this.linChartDoubleView = linChartDoubleView;
    this.llBotView = llBotView;
    this.llChart = llChart;
    this.llFather = llFather;
    this.llTopView = llTopView;
    this.llXuYa = llXuYa;
    this.pulseBarChartView = pulseBarChartView;
    this.shaeBottomAll = shaeBottomAll;
    this.surveyPoint = surveyPoint;
    this.topDayView = topDayView;
    this.tvCharBim = tvCharBim;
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
    this.viewBodyLineView = viewBodyLineView;
    this.viewBodyOxLineView = viewBodyOxLineView;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyindexactivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyindexactivity2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root and
    // not the parent. The parent is still passed so the root's layout attributes are resolved
    // against it.
    View root = inflater.inflate(R.layout.layout_bodyindexactivity2, parent, false);
    // Attaching by hand keeps the bind call below working on the layout root. A true
    // attachToParent with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBodyindexactivity2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id that failed.
      id = R.id.CustomConLayout;
      // findChildViewById searches below rootView and returns the match cast to the declared type.
      // A view of another class under this id throws ClassCastException at this assignment instead
      // of breaking out.
      CustomConLayout CustomConLayout = ViewBindings.findChildViewById(rootView, id);
      if (CustomConLayout == null) {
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

      id = R.id.layoutPulserateScale;
      View layoutPulserateScale = ViewBindings.findChildViewById(rootView, id);
      if (layoutPulserateScale == null) {
        break missingId;
      }
      // Runs only once the include's root is known to exist. Any check on the included layout's
      // own views happens inside that binding's bind.
      LayoutPulseRateScaleBinding binding_layoutPulserateScale = LayoutPulseRateScaleBinding.bind(layoutPulserateScale);

      id = R.id.linChart;
      ChartViewLiner linChart = ViewBindings.findChildViewById(rootView, id);
      if (linChart == null) {
        break missingId;
      }

      id = R.id.linChartDoubleView;
      ChartViewLiner2 linChartDoubleView = ViewBindings.findChildViewById(rootView, id);
      if (linChartDoubleView == null) {
        break missingId;
      }

      id = R.id.llBotView;
      View llBotView = ViewBindings.findChildViewById(rootView, id);
      if (llBotView == null) {
        break missingId;
      }
      LayoutBodyIndexBotview2Binding binding_llBotView = LayoutBodyIndexBotview2Binding.bind(llBotView);

      id = R.id.llChart;
      LinearLayout llChart = ViewBindings.findChildViewById(rootView, id);
      if (llChart == null) {
        break missingId;
      }

      // Cast directly with no null check, since rootView is @NonNull. It sits between lookups, so
      // a missing llTopView is still reported by its own id.
      ShapeFrameLayout llFather = (ShapeFrameLayout) rootView;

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

      id = R.id.pulseBarChartView;
      PulseBarChartView pulseBarChartView = ViewBindings.findChildViewById(rootView, id);
      if (pulseBarChartView == null) {
        break missingId;
      }

      id = R.id.shaeBottomAll;
      ShapeLinearLayout shaeBottomAll = ViewBindings.findChildViewById(rootView, id);
      if (shaeBottomAll == null) {
        break missingId;
      }

      id = R.id.surveyPoint;
      TextView surveyPoint = ViewBindings.findChildViewById(rootView, id);
      if (surveyPoint == null) {
        break missingId;
      }

      id = R.id.topDayView;
      TopDayTableView topDayView = ViewBindings.findChildViewById(rootView, id);
      if (topDayView == null) {
        break missingId;
      }

      id = R.id.tvCharBim;
      TextView tvCharBim = ViewBindings.findChildViewById(rootView, id);
      if (tvCharBim == null) {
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

      id = R.id.tv_zhibiaofenxi;
      ImageView tvZhibiaofenxi = ViewBindings.findChildViewById(rootView, id);
      if (tvZhibiaofenxi == null) {
        break missingId;
      }

      id = R.id.tvexceptionType;
      MediumBoldTextView tvexceptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvexceptionType == null) {
        break missingId;
      }

      id = R.id.viewBodyLineView;
      BodyLineView viewBodyLineView = ViewBindings.findChildViewById(rootView, id);
      if (viewBodyLineView == null) {
        break missingId;
      }

      id = R.id.viewBodyOxLineView;
      BodyOxLineView viewBodyOxLineView = ViewBindings.findChildViewById(rootView, id);
      if (viewBodyOxLineView == null) {
        break missingId;
      }

      // Reached only when every lookup has found its view, so every field of the new binding is
      // non-null. The argument order must match the constructor's parameter list one-for-one.
      return new LayoutBodyindexactivity2Binding((ShapeFrameLayout) rootView, CustomConLayout,
          chartTable, conValue, frameContent, iv1, iv2, iv4, iv5, binding_layoutPulserateScale,
          linChart, linChartDoubleView, binding_llBotView, llChart, llFather, llTopView, llXuYa,
          pulseBarChartView, shaeBottomAll, surveyPoint, topDayView, tvCharBim, tvFenJi, tvLookAll,
          tvMuBiao, tvNoDate, tvNoDate1, tvQieHuanBlod, tvTiXing, tvUnit0, tvValue, tvZhibiaofenxi,
          tvexceptionType, viewBodyLineView, viewBodyOxLineView);
    }
    // getResourceName gives the full name, such as "com.norvefen.uhealth:id/chartTable" when
    // chartTable is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break. It throws instead of returning null, so no caller ever gets a
    // binding with some views absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
