/*
 * Binds the views of the item_device_histor layout to typed final fields, so callers reach each
 * child without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which finds
 * every required child by id and throws if any is absent. The private constructor is reached only
 * from bind after all lookups succeed, so a returned binding never holds a null field. The root
 * must be an ItemMenuLayout, because bind casts it to that type.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.hjq.shape.view.ShapeTextView;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.widget.ItemMenuLayout;
import com.norvefen.uhealth.widget.SuperImageView;

public final class ItemDeviceHistorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ItemMenuLayout rather
   * than a plain View.
   */
  @NonNull
  private final ItemMenuLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView ivDeleteChose;

  @NonNull
  public final SuperImageView ivLogo;

  @NonNull
  public final ShapeLinearLayout llShape;

  @NonNull
  public final TextView surveyPoint;

  /**
   * Bound to the id tvBMI_T; the field name is that id with the underscore removed, so a search of
   * the layout for tvBMIT finds nothing.
   */
  @NonNull
  public final TextView tvBMIT;

  @NonNull
  public final TextView tvBmi;

  /**
   * Bound to the id tvCAI_value; the ids tvHi_value and tvOAi_value map in the same way to
   * tvHiValue and tvOAiValue.
   */
  @NonNull
  public final TextView tvCAIValue;

  @NonNull
  public final TextView tvCai;

  /**
   * Declared as a ShapeImageView, not a text view, despite its tv prefix.
   */
  @NonNull
  public final ShapeImageView tvDelete;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvHi;

  @NonNull
  public final TextView tvHiValue;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOAi;

  @NonNull
  public final TextView tvOAiValue;

  @NonNull
  public final ShapeTextView tvState;

  @NonNull
  public final ShapeTextView tvState2;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView unit1;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView value1;

  /**
   * Private so that instances come only from bind, which passes each view after checking it is
   * non-null; the argument order must match the call in bind, since many parameters share the
   * TextView type and a swap would still compile.
   */
  private ItemDeviceHistorBinding(@NonNull ItemMenuLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView date,
      @NonNull ImageView ivDeleteChose, @NonNull SuperImageView ivLogo,
      @NonNull ShapeLinearLayout llShape, @NonNull TextView surveyPoint, @NonNull TextView tvBMIT,
      @NonNull TextView tvBmi, @NonNull TextView tvCAIValue, @NonNull TextView tvCai,
      @NonNull ShapeImageView tvDelete, @NonNull TextView tvFrom, @NonNull TextView tvHi,
      @NonNull TextView tvHiValue, @NonNull TextView tvName, @NonNull TextView tvOAi,
      @NonNull TextView tvOAiValue, @NonNull ShapeTextView tvState,
      @NonNull ShapeTextView tvState2, @NonNull TextView tvType, @NonNull TextView tvType2,
      @NonNull TextView unit, @NonNull TextView unit1, @NonNull TextView value,
      @NonNull TextView value1) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.date = date;
    this.ivDeleteChose = ivDeleteChose;
    this.ivLogo = ivLogo;
    this.llShape = llShape;
    this.surveyPoint = surveyPoint;
    this.tvBMIT = tvBMIT;
    this.tvBmi = tvBmi;
    this.tvCAIValue = tvCAIValue;
    this.tvCai = tvCai;
    this.tvDelete = tvDelete;
    this.tvFrom = tvFrom;
    this.tvHi = tvHi;
    this.tvHiValue = tvHiValue;
    this.tvName = tvName;
    this.tvOAi = tvOAi;
    this.tvOAiValue = tvOAiValue;
    this.tvState = tvState;
    this.tvState2 = tvState2;
    this.tvType = tvType;
    this.tvType2 = tvType2;
    this.unit = unit;
    this.unit1 = unit1;
    this.value = value;
    this.value1 = value1;
  }

  @Override
  @NonNull
  public ItemMenuLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceHistorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for the root, so the
    // root's layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceHistorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root itself; with true it would
    // return the parent, which bind could not cast. The parent is still passed so the root gets
    // matching layout params.
    View root = inflater.inflate(R.layout.item_device_histor, parent, false);
    // Passing true with a null parent makes parent.addView throw a NullPointerException, so
    // attaching needs a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceHistorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named below.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the failing view's id; only full success returns from inside.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches below rootView, skipping rootView itself, and yields null when
      // no child carries the id.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so when several views are missing only the first in this
      // order is reported: if both date and value1 are absent, the break happens here with id set
      // to R.id.date.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ivDeleteChose;
      ImageView ivDeleteChose = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteChose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      SuperImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.llShape;
      ShapeLinearLayout llShape = ViewBindings.findChildViewById(rootView, id);
      if (llShape == null) {
        break missingId;
      }

      id = R.id.surveyPoint;
      TextView surveyPoint = ViewBindings.findChildViewById(rootView, id);
      if (surveyPoint == null) {
        break missingId;
      }

      id = R.id.tvBMI_T;
      TextView tvBMIT = ViewBindings.findChildViewById(rootView, id);
      if (tvBMIT == null) {
        break missingId;
      }

      id = R.id.tvBmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tvCAI_value;
      TextView tvCAIValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCAIValue == null) {
        break missingId;
      }

      id = R.id.tvCai;
      TextView tvCai = ViewBindings.findChildViewById(rootView, id);
      if (tvCai == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      ShapeImageView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvHi;
      TextView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tvHi_value;
      TextView tvHiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHiValue == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOAi;
      TextView tvOAi = ViewBindings.findChildViewById(rootView, id);
      if (tvOAi == null) {
        break missingId;
      }

      id = R.id.tvOAi_value;
      TextView tvOAiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvOAiValue == null) {
        break missingId;
      }

      id = R.id.tvState;
      ShapeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvState2;
      ShapeTextView tvState2 = ViewBindings.findChildViewById(rootView, id);
      if (tvState2 == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvType2;
      TextView tvType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.unit1;
      TextView unit1 = ViewBindings.findChildViewById(rootView, id);
      if (unit1 == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.value1;
      TextView value1 = ViewBindings.findChildViewById(rootView, id);
      if (value1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not an ItemMenuLayout, even after every
      // child was found.
      return new ItemDeviceHistorBinding((ItemMenuLayout) rootView, constraintLayout, date,
          ivDeleteChose, ivLogo, llShape, surveyPoint, tvBMIT, tvBmi, tvCAIValue, tvCai, tvDelete,
          tvFrom, tvHi, tvHiValue, tvName, tvOAi, tvOAiValue, tvState, tvState2, tvType, tvType2,
          unit, unit1, value, value1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // an id the resources do not know would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // With date missing, the message ends in the name of the date id, for example
    // com.norvefen.uhealth:id/date.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
