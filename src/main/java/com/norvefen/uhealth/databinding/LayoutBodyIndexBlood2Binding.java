/*
 * Binds layout_body_index_blood2, a ShapeLinearLayout card with eighteen required children:
 * thirteen TextViews, a ShapeTextView, two ImageViews and two ShapeLinearLayouts. inflate creates
 * the tree and passes it to bind. bind searches for every child in a fixed order and either fills
 * all public fields or throws on the first absent id. The resulting binding is a plain holder that
 * keeps no other state.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;

/**
 * Held privately; getRoot returns it typed as ShapeLinearLayout, the same object bind received.
 */
public final class LayoutBodyIndexBlood2Binding implements ViewBinding {
  @NonNull
  private final ShapeLinearLayout rootView;

  /**
   * Each public field is final and set once by the private constructor, so a binding's views
   * cannot be swapped after bind returns.
   */
  @NonNull
  public final TextView avgValue;

  @NonNull
  public final TextView cvValue;

  @NonNull
  public final TextView glucoseStd;

  @NonNull
  public final TextView higValue;

  @NonNull
  public final TextView lowValue;

  @NonNull
  public final ImageView monthNext;

  @NonNull
  public final ImageView monthUp;

  @NonNull
  public final ShapeLinearLayout shapeTir;

  @NonNull
  public final ShapeLinearLayout shapeXueTAng;

  @NonNull
  public final TextView surveyValue;

  @NonNull
  public final TextView tirValue;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvGlucoseBianyi;

  @NonNull
  public final TextView tvGlucoseSd;

  @NonNull
  public final ShapeTextView tvQieHuan;

  @NonNull
  public final TextView tvRiLi;

  @NonNull
  public final TextView tvTir;

  @NonNull
  public final TextView tvZhibiaofenxi;

  /**
   * Reached only through bind, so each argument has already been checked non-null. Parameters are
   * positional, so the call in bind must list the views in this exact order; many share the
   * TextView type, so a swap would still compile.
   */
  private LayoutBodyIndexBlood2Binding(@NonNull ShapeLinearLayout rootView,
      @NonNull TextView avgValue, @NonNull TextView cvValue, @NonNull TextView glucoseStd,
      @NonNull TextView higValue, @NonNull TextView lowValue, @NonNull ImageView monthNext,
      @NonNull ImageView monthUp, @NonNull ShapeLinearLayout shapeTir,
      @NonNull ShapeLinearLayout shapeXueTAng, @NonNull TextView surveyValue,
      @NonNull TextView tirValue, @NonNull TextView tvEndTime, @NonNull TextView tvGlucoseBianyi,
      @NonNull TextView tvGlucoseSd, @NonNull ShapeTextView tvQieHuan, @NonNull TextView tvRiLi,
      @NonNull TextView tvTir, @NonNull TextView tvZhibiaofenxi) {
    this.rootView = rootView;
    this.avgValue = avgValue;
    this.cvValue = cvValue;
    this.glucoseStd = glucoseStd;
    this.higValue = higValue;
    this.lowValue = lowValue;
    this.monthNext = monthNext;
    this.monthUp = monthUp;
    this.shapeTir = shapeTir;
    this.shapeXueTAng = shapeXueTAng;
    this.surveyValue = surveyValue;
    this.tirValue = tirValue;
    this.tvEndTime = tvEndTime;
    this.tvGlucoseBianyi = tvGlucoseBianyi;
    this.tvGlucoseSd = tvGlucoseSd;
    this.tvQieHuan = tvQieHuan;
    this.tvRiLi = tvRiLi;
    this.tvTir = tvTir;
    this.tvZhibiaofenxi = tvZhibiaofenxi;
  }

  @Override
  @NonNull
  public ShapeLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyIndexBlood2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyIndexBlood2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at inflation; the view is added to parent separately
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_body_index_blood2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBodyIndexBlood2Binding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its id.
    int id;
    // The labelled block holds all eighteen lookups; breaking out bypasses the return at its end
    // and falls through to the error code below.
    missingId: {
      id = R.id.avgValue;
      TextView avgValue = ViewBindings.findChildViewById(rootView, id);
      if (avgValue == null) {
        break missingId;
      }

      id = R.id.cvValue;
      TextView cvValue = ViewBindings.findChildViewById(rootView, id);
      if (cvValue == null) {
        break missingId;
      }

      id = R.id.glucoseStd;
      TextView glucoseStd = ViewBindings.findChildViewById(rootView, id);
      if (glucoseStd == null) {
        break missingId;
      }

      id = R.id.higValue;
      TextView higValue = ViewBindings.findChildViewById(rootView, id);
      if (higValue == null) {
        break missingId;
      }

      id = R.id.lowValue;
      TextView lowValue = ViewBindings.findChildViewById(rootView, id);
      if (lowValue == null) {
        break missingId;
      }

      id = R.id.monthNext;
      ImageView monthNext = ViewBindings.findChildViewById(rootView, id);
      if (monthNext == null) {
        break missingId;
      }

      id = R.id.monthUp;
      ImageView monthUp = ViewBindings.findChildViewById(rootView, id);
      if (monthUp == null) {
        break missingId;
      }

      id = R.id.shapeTir;
      ShapeLinearLayout shapeTir = ViewBindings.findChildViewById(rootView, id);
      if (shapeTir == null) {
        break missingId;
      }

      id = R.id.shapeXueTAng;
      ShapeLinearLayout shapeXueTAng = ViewBindings.findChildViewById(rootView, id);
      if (shapeXueTAng == null) {
        break missingId;
      }

      id = R.id.surveyValue;
      TextView surveyValue = ViewBindings.findChildViewById(rootView, id);
      if (surveyValue == null) {
        break missingId;
      }

      id = R.id.tirValue;
      TextView tirValue = ViewBindings.findChildViewById(rootView, id);
      if (tirValue == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      // The ids tv_glucose_bianyi and tv_glucose_sd map to the fields tvGlucoseBianyi and
      // tvGlucoseSd; the error message shows the layout id form.
      id = R.id.tv_glucose_bianyi;
      TextView tvGlucoseBianyi = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseBianyi == null) {
        break missingId;
      }

      id = R.id.tv_glucose_sd;
      TextView tvGlucoseSd = ViewBindings.findChildViewById(rootView, id);
      if (tvGlucoseSd == null) {
        break missingId;
      }

      // A view with this id but a different class would not give null here; the implicit cast in
      // the assignment would throw ClassCastException instead.
      id = R.id.tvQieHuan;
      ShapeTextView tvQieHuan = ViewBindings.findChildViewById(rootView, id);
      if (tvQieHuan == null) {
        break missingId;
      }

      id = R.id.tvRiLi;
      TextView tvRiLi = ViewBindings.findChildViewById(rootView, id);
      if (tvRiLi == null) {
        break missingId;
      }

      id = R.id.tv_tir;
      TextView tvTir = ViewBindings.findChildViewById(rootView, id);
      if (tvTir == null) {
        break missingId;
      }

      id = R.id.tv_zhibiaofenxi;
      TextView tvZhibiaofenxi = ViewBindings.findChildViewById(rootView, id);
      if (tvZhibiaofenxi == null) {
        break missingId;
      }

      // All eighteen views were found, so the new binding has no null fields; the cast of rootView
      // throws if the layout's root is no longer a ShapeLinearLayout.
      return new LayoutBodyIndexBlood2Binding((ShapeLinearLayout) rootView, avgValue, cvValue,
          glucoseStd, higValue, lowValue, monthNext, monthUp, shapeTir, shapeXueTAng, surveyValue,
          tirValue, tvEndTime, tvGlucoseBianyi, tvGlucoseSd, tvQieHuan, tvRiLi, tvTir,
          tvZhibiaofenxi);
    }
    // Example: with avgValue and cvValue present but glucoseStd absent, only three lookups run, id
    // is R.id.glucoseStd, and the exception text ends with id/glucoseStd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
