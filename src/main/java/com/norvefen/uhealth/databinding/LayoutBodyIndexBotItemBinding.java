/*
 * Wraps the layout_body_index_bot_item layout in an object holding eleven typed views, set once
 * through the private constructor. Both inflate overloads end in bind, which finds each view by ID
 * in declaration order. bind stops at the first missing one and throws a NullPointerException that
 * names it. The root is returned by getRoot and must be a LinearLayout.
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

import com.norvefen.uhealth.R;

public final class LayoutBodyIndexBotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout here, so bind fails with ClassCastException if the view with ID llBot in the
   * layout is of another type.
   */
  @NonNull
  public final FrameLayout llBot;

  @NonNull
  public final TextView tvBmi;

  @NonNull
  public final TextView tvBmiValue;

  @NonNull
  public final TextView tvCai;

  @NonNull
  public final TextView tvCaiValue;

  @NonNull
  public final TextView tvHi;

  @NonNull
  public final TextView tvHiValue;

  @NonNull
  public final TextView tvSurveyValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvUnit;

  /**
   * Reached only from bind, after every view has been found.
   */
  private LayoutBodyIndexBotItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout llBot, @NonNull TextView tvBmi, @NonNull TextView tvBmiValue,
      @NonNull TextView tvCai, @NonNull TextView tvCaiValue, @NonNull TextView tvHi,
      @NonNull TextView tvHiValue, @NonNull TextView tvSurveyValue, @NonNull TextView tvTime,
      @NonNull TextView tvType, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.llBot = llBot;
    this.tvBmi = tvBmi;
    this.tvBmiValue = tvBmiValue;
    this.tvCai = tvCai;
    this.tvCaiValue = tvCaiValue;
    this.tvHi = tvHi;
    this.tvHiValue = tvHiValue;
    this.tvSurveyValue = tvSurveyValue;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBodyIndexBotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot into a container and sets its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBodyIndexBotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; adding it to the parent is
    // left to the step below.
    View root = inflater.inflate(R.layout.layout_body_index_bot_item, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null. The root is added before bind runs, so
      // a missing view leaves the root attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBodyIndexBotItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup leaves this block with id set to the failing ID; only the return inside the
    // block avoids the exception below.
    missingId: {
      id = R.id.llBot;
      // Matches only descendants of rootView. The found view is cast to the local's declared type
      // when assigned.
      FrameLayout llBot = ViewBindings.findChildViewById(rootView, id);
      if (llBot == null) {
        break missingId;
      }

      id = R.id.tvBmi;
      TextView tvBmi = ViewBindings.findChildViewById(rootView, id);
      if (tvBmi == null) {
        break missingId;
      }

      id = R.id.tvBmiValue;
      TextView tvBmiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBmiValue == null) {
        break missingId;
      }

      id = R.id.tvCai;
      TextView tvCai = ViewBindings.findChildViewById(rootView, id);
      if (tvCai == null) {
        break missingId;
      }

      id = R.id.tvCaiValue;
      TextView tvCaiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCaiValue == null) {
        break missingId;
      }

      id = R.id.tvHi;
      TextView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tvHiValue;
      TextView tvHiValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHiValue == null) {
        break missingId;
      }

      id = R.id.tvSurveyValue;
      TextView tvSurveyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root element is a
      // LinearLayout.
      return new LayoutBodyIndexBotItemBinding((LinearLayout) rootView, llBot, tvBmi, tvBmiValue,
          tvCai, tvCaiValue, tvHi, tvHiValue, tvSurveyValue, tvTime, tvType, tvUnit);
    }
    // If tvBmi and tvCai are both absent, only tvBmi is reported, because the lookups stop at the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
