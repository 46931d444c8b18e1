/*
 * Binds fourteen required views of the item_add_health_value layout to final fields under a
 * ShapeConstraintLayout root. These are three EditTexts, four title and unit TextViews, a
 * FrameLayout, an icon, two LinearLayouts, a RecyclerView, a ShapeLinearLayout and an
 * AppCompatTextView. Both inflate overloads end in bind, which resolves each view by ID in the
 * order the fields are declared and builds the holder only when none is absent. A missing view
 * stops the lookups and raises an exception naming its ID. After construction the fields are final
 * and never reassigned.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.norvefen.uhealth.R;

public final class ItemAddHealthValueBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as the view callers place in a container or list.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final EditText etGlucose;

  @NonNull
  public final EditText etValue1;

  @NonNull
  public final EditText etValue2;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llNoGlucose;

  @NonNull
  public final LinearLayout llPubCardGlucose;

  @NonNull
  public final RecyclerView rlvCheckTime;

  @NonNull
  public final ShapeLinearLayout sllValue2;

  @NonNull
  public final AppCompatTextView stvType;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvUnit1;

  @NonNull
  public final TextView tvUnit2;

  private ItemAddHealthValueBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull EditText etGlucose, @NonNull EditText etValue1, @NonNull EditText etValue2,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout llNoGlucose, @NonNull LinearLayout llPubCardGlucose,
      @NonNull RecyclerView rlvCheckTime, @NonNull ShapeLinearLayout sllValue2,
      @NonNull AppCompatTextView stvType, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvUnit1, @NonNull TextView tvUnit2) {
    this.rootView = rootView;
    this.etGlucose = etGlucose;
    this.etValue1 = etValue1;
    this.etValue2 = etValue2;
    this.flContainer = flContainer;
    this.ivIcon = ivIcon;
    this.llNoGlucose = llNoGlucose;
    this.llPubCardGlucose = llPubCardGlucose;
    this.rlvCheckTime = rlvCheckTime;
    this.sllValue2 = sllValue2;
    this.stvType = stvType;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddHealthValueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root's layout params are not those of any
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddHealthValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the ShapeConstraintLayout root itself, which
    // bind casts. Passing true would return the parent instead.
    View root = inflater.inflate(R.layout.item_add_health_value, parent, false);
    if (attachToParent) {
      // Adding the root is done here rather than by the inflater; a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddHealthValueBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id always holds the ID of the most recent lookup, so it names the missing view after a
    // break. For example, if only tv_unit1 is absent, the first twelve lookups succeed, id is set
    // to R.id.tv_unit1, the block is left, and tv_unit2 is never looked up.
    missingId: {
      id = R.id.et_glucose;
      // findChildViewById searches the views below rootView and returns null when no match exists
      // rather than throwing; every check in this block relies on that null.
      EditText etGlucose = ViewBindings.findChildViewById(rootView, id);
      if (etGlucose == null) {
        break missingId;
      }

      id = R.id.et_value1;
      EditText etValue1 = ViewBindings.findChildViewById(rootView, id);
      if (etValue1 == null) {
        break missingId;
      }

      id = R.id.et_value2;
      EditText etValue2 = ViewBindings.findChildViewById(rootView, id);
      if (etValue2 == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_no_glucose;
      LinearLayout llNoGlucose = ViewBindings.findChildViewById(rootView, id);
      if (llNoGlucose == null) {
        break missingId;
      }

      id = R.id.ll_pub_card_glucose;
      LinearLayout llPubCardGlucose = ViewBindings.findChildViewById(rootView, id);
      if (llPubCardGlucose == null) {
        break missingId;
      }

      id = R.id.rlv_check_time;
      RecyclerView rlvCheckTime = ViewBindings.findChildViewById(rootView, id);
      if (rlvCheckTime == null) {
        break missingId;
      }

      id = R.id.sll_value2;
      ShapeLinearLayout sllValue2 = ViewBindings.findChildViewById(rootView, id);
      if (sllValue2 == null) {
        break missingId;
      }

      id = R.id.stv_type;
      AppCompatTextView stvType = ViewBindings.findChildViewById(rootView, id);
      if (stvType == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_unit1;
      TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_unit2;
      TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views. The cast requires rootView
      // to be a ShapeConstraintLayout and throws ClassCastException otherwise.
      return new ItemAddHealthValueBinding((ShapeConstraintLayout) rootView, etGlucose, etValue1,
          etValue2, flContainer, ivIcon, llNoGlucose, llPubCardGlucose, rlvCheckTime, sllValue2,
          stvType, tvTitle1, tvTitle2, tvUnit1, tvUnit2);
    }
    // The numeric ID is resolved to its full resource name only here, so the message reads as a
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
