/*
 * Wraps the layout_body_index_blood layout in one object with a typed, final field for each of
 * seventeen views. Either inflate overload builds the view tree, may add it to a parent, and
 * passes the root to bind. bind looks up the views by ID in a fixed order and builds the object
 * only if every lookup succeeds. The first absent ID stops the lookups and is named in a
 * NullPointerException, so a binding never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class LayoutBodyIndexBloodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * Declared as ShapeLinearLayout, so bind throws ClassCastException if the layout element with
   * this ID is of another class.
   */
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

  /**
   * Looked up through the ID tv_glucose_bianyi, so renaming this field does not change which view
   * bind finds.
   */
  @NonNull
  public final TextView tvGlucoseBianyi;

  @NonNull
  public final TextView tvGlucoseSd;

  @NonNull
  public final ImageView tvQieHuan;

  @NonNull
  public final TextView tvRiLi;

  @NonNull
  public final TextView tvTir;

  /**
   * Private, so instances come only from bind, which passes each argument after checking that it
   * is not null.
   */
  private LayoutBodyIndexBloodBinding(@NonNull LinearLayout rootView, @NonNull TextView avgValue,
      @NonNull TextView cvValue, @NonNull TextView glucoseStd, @NonNull TextView higValue,
      @NonNull TextView lowValue, @NonNull ImageView monthNext, @NonNull ImageView monthUp,
      @NonNull ShapeLinearLayout shapeTir, @NonNull ShapeLinearLayout shapeXueTAng,
      @NonNull TextView surveyValue, @NonNull TextView tirValue, @NonNull TextView tvEndTime,
      @NonNull TextView tvGlucoseBianyi, @NonNull TextView tvGlucoseSd,
      @NonNull ImageView tvQieHuan, @NonNull TextView tvRiLi, @NonNull TextView tvTir) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyIndexBloodBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container; whoever adds getRoot
    // somewhere must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyIndexBloodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that attaching happens in one place below; a non-null parent is still
    // used to build the root's layout parameters.
    View root = inflater.inflate(R.layout.layout_body_index_blood, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBodyIndexBloodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still holding the ID that failed; full success returns
    // from inside, so the code after the block runs only on failure.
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

      id = R.id.tvQieHuan;
      ImageView tvQieHuan = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException if the layout's root element is not a LinearLayout.
      return new LayoutBodyIndexBloodBinding((LinearLayout) rootView, avgValue, cvValue,
          glucoseStd, higValue, lowValue, monthNext, monthUp, shapeTir, shapeXueTAng, surveyValue,
          tirValue, tvEndTime, tvGlucoseBianyi, tvGlucoseSd, tvQieHuan, tvRiLi, tvTir);
    }
    // getResourceName gives a package:type/entry name. If avgValue is found but cvValue is not, id
    // is R.id.cvValue and the message ends in a name of the form package:id/cvValue. When several
    // views are missing, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
