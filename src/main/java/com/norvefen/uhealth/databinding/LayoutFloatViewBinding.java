/*
 * Binds the float-view layout to typed fields: it inflates R.layout.layout_float_view, or takes a
 * root that is already inflated, and resolves each child by id into a public final field. Both
 * inflate overloads end in bind, the only caller of the private constructor, so every instance
 * holds non-null child views. bind checks ids one at a time and stops at the first it cannot find,
 * throwing with that id's resource name. The root view also fills the shapeConstraintLayout field,
 * so that field and getRoot() return one object.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.floatbutton.OxiAreaChartViewRing;
import com.norvefen.uhealth.utils.floatbutton.PulseAreaChartViewRing;
import com.norvefen.uhealth.widget.CusFntTextView;

/**
 * The fields are final, so they keep pointing at the views found when bind ran, even if the
 * layout's children are later replaced.
 */
public final class LayoutFloatViewBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ShapeConstraintLayout, so a root of another type fails with
   * ClassCastException once the earlier child lookups have passed.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout flChart;

  @NonNull
  public final FrameLayout frameTitle;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView ivFangDa;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivFloatClose;

  @NonNull
  public final ImageView ivView;

  @NonNull
  public final OxiAreaChartViewRing lineChartOxi;

  @NonNull
  public final ComposeView lineChartOxiCompose;

  @NonNull
  public final PulseAreaChartViewRing lineChartPulse;

  @NonNull
  public final ComposeView lineChartPulseCompose;

  @NonNull
  public final TextView message;

  /**
   * Not a child lookup: bind stores the root view itself here.
   */
  @NonNull
  public final ShapeConstraintLayout shapeConstraintLayout;

  @NonNull
  public final ShapeConstraintLayout shapeDefView;

  @NonNull
  public final ShapeLinearLayout shapeLoading;

  @NonNull
  public final TextView tvOx;

  @NonNull
  public final CusFntTextView tvOxChartValue;

  @NonNull
  public final TextView tvOxName;

  @NonNull
  public final CusFntTextView tvOxValue;

  @NonNull
  public final TextView tvPluse;

  @NonNull
  public final CusFntTextView tvPluseValue;

  @NonNull
  public final CusFntTextView tvPulseChartValue;

  @NonNull
  public final TextView tvPulseName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnt2;

  @NonNull
  public final TextView tvUnti1;

  /**
   * Private, so instances come only from bind, which passes every view after its null check; the
   * constructor only stores them.
   */
  private LayoutFloatViewBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeConstraintLayout flChart, @NonNull FrameLayout frameTitle, @NonNull ImageView iv1,
      @NonNull ImageView ivFangDa, @NonNull ImageView ivFinish, @NonNull ImageView ivFloatClose,
      @NonNull ImageView ivView, @NonNull OxiAreaChartViewRing lineChartOxi,
      @NonNull ComposeView lineChartOxiCompose, @NonNull PulseAreaChartViewRing lineChartPulse,
      @NonNull ComposeView lineChartPulseCompose, @NonNull TextView message,
      @NonNull ShapeConstraintLayout shapeConstraintLayout,
      @NonNull ShapeConstraintLayout shapeDefView, @NonNull ShapeLinearLayout shapeLoading,
      @NonNull TextView tvOx, @NonNull CusFntTextView tvOxChartValue, @NonNull TextView tvOxName,
      @NonNull CusFntTextView tvOxValue, @NonNull TextView tvPluse,
      @NonNull CusFntTextView tvPluseValue, @NonNull CusFntTextView tvPulseChartValue,
      @NonNull TextView tvPulseName, @NonNull TextView tvTitle, @NonNull TextView tvUnt2,
      @NonNull TextView tvUnti1) {
    this.rootView = rootView;
    this.flChart = flChart;
    this.frameTitle = frameTitle;
    this.iv1 = iv1;
    this.ivFangDa = ivFangDa;
    this.ivFinish = ivFinish;
    this.ivFloatClose = ivFloatClose;
    this.ivView = ivView;
    this.lineChartOxi = lineChartOxi;
    this.lineChartOxiCompose = lineChartOxiCompose;
    this.lineChartPulse = lineChartPulse;
    this.lineChartPulseCompose = lineChartPulseCompose;
    this.message = message;
    this.shapeConstraintLayout = shapeConstraintLayout;
    this.shapeDefView = shapeDefView;
    this.shapeLoading = shapeLoading;
    this.tvOx = tvOx;
    this.tvOxChartValue = tvOxChartValue;
    this.tvOxName = tvOxName;
    this.tvOxValue = tvOxValue;
    this.tvPluse = tvPluse;
    this.tvPluseValue = tvPluseValue;
    this.tvPulseChartValue = tvPulseChartValue;
    this.tvPulseName = tvPulseName;
    this.tvTitle = tvTitle;
    this.tvUnt2 = tvUnt2;
    this.tvUnti1 = tvUnti1;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes produce no LayoutParams and the view is not
   * attached, so the caller must add getRoot() to a view tree.
   */
  @NonNull
  public static LayoutFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own root rather than
    // parent, which bind needs; parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.layout_float_view, parent, false);
    // Attaching is done here by hand, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and the first null one ends the search. For example, if flChart and
   * frameTitle are found but iv1 is not, id equals R.id.iv1 at the break and the exception names
   * that resource.
   */
  @NonNull
  public static LayoutFloatViewBinding bind(@NonNull View rootView) {
    // Holds the id of the last looked-up view, so a missing one can be named.
    int id;
    // Labelled block as a jump target: a full pass returns from inside it, so the code after the
    // block runs only when some break left id set to the failed lookup.
    missingId: {
      id = R.id.flChart;
      ShapeConstraintLayout flChart = ViewBindings.findChildViewById(rootView, id);
      if (flChart == null) {
        break missingId;
      }

      id = R.id.frameTitle;
      FrameLayout frameTitle = ViewBindings.findChildViewById(rootView, id);
      if (frameTitle == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivFangDa;
      ImageView ivFangDa = ViewBindings.findChildViewById(rootView, id);
      if (ivFangDa == null) {
        break missingId;
      }

      id = R.id.ivFinish;
      ImageView ivFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.ivFloatClose;
      ImageView ivFloatClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatClose == null) {
        break missingId;
      }

      id = R.id.ivView;
      ImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.line_chart_oxi;
      OxiAreaChartViewRing lineChartOxi = ViewBindings.findChildViewById(rootView, id);
      if (lineChartOxi == null) {
        break missingId;
      }

      id = R.id.line_chart_oxi_compose;
      ComposeView lineChartOxiCompose = ViewBindings.findChildViewById(rootView, id);
      if (lineChartOxiCompose == null) {
        break missingId;
      }

      id = R.id.line_chart_pulse;
      PulseAreaChartViewRing lineChartPulse = ViewBindings.findChildViewById(rootView, id);
      if (lineChartPulse == null) {
        break missingId;
      }

      id = R.id.line_chart_pulse_compose;
      ComposeView lineChartPulseCompose = ViewBindings.findChildViewById(rootView, id);
      if (lineChartPulseCompose == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // No lookup here and id is not updated, so this step is never the one reported as missing; a
      // root that is not a ShapeConstraintLayout throws ClassCastException at this cast.
      ShapeConstraintLayout shapeConstraintLayout = (ShapeConstraintLayout) rootView;

      id = R.id.shapeDefView;
      ShapeConstraintLayout shapeDefView = ViewBindings.findChildViewById(rootView, id);
      if (shapeDefView == null) {
        break missingId;
      }

      id = R.id.shapeLoading;
      ShapeLinearLayout shapeLoading = ViewBindings.findChildViewById(rootView, id);
      if (shapeLoading == null) {
        break missingId;
      }

      id = R.id.tvOx;
      TextView tvOx = ViewBindings.findChildViewById(rootView, id);
      if (tvOx == null) {
        break missingId;
      }

      id = R.id.tvOxChartValue;
      CusFntTextView tvOxChartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxChartValue == null) {
        break missingId;
      }

      id = R.id.tvOxName;
      TextView tvOxName = ViewBindings.findChildViewById(rootView, id);
      if (tvOxName == null) {
        break missingId;
      }

      id = R.id.tvOxValue;
      CusFntTextView tvOxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOxValue == null) {
        break missingId;
      }

      id = R.id.tvPluse;
      TextView tvPluse = ViewBindings.findChildViewById(rootView, id);
      if (tvPluse == null) {
        break missingId;
      }

      id = R.id.tvPluseValue;
      CusFntTextView tvPluseValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPluseValue == null) {
        break missingId;
      }

      id = R.id.tvPulseChartValue;
      CusFntTextView tvPulseChartValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseChartValue == null) {
        break missingId;
      }

      id = R.id.tvPulseName;
      TextView tvPulseName = ViewBindings.findChildViewById(rootView, id);
      if (tvPulseName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnt2;
      TextView tvUnt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnt2 == null) {
        break missingId;
      }

      id = R.id.tvUnti1;
      TextView tvUnti1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnti1 == null) {
        break missingId;
      }

      // Reached only after all 25 lookups returned non-null; arguments must follow the
      // constructor's parameter order, since many share a type and a swap would still compile.
      return new LayoutFloatViewBinding((ShapeConstraintLayout) rootView, flChart, frameTitle, iv1,
          ivFangDa, ivFinish, ivFloatClose, ivView, lineChartOxi, lineChartOxiCompose,
          lineChartPulse, lineChartPulseCompose, message, shapeConstraintLayout, shapeDefView,
          shapeLoading, tvOx, tvOxChartValue, tvOxName, tvOxValue, tvPluse, tvPluseValue,
          tvPulseChartValue, tvPulseName, tvTitle, tvUnt2, tvUnti1);
    }
    // getResourceName turns the numeric id into its readable resource name; it runs only on the
    // failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
