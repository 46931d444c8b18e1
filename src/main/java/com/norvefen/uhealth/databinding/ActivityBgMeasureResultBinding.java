/*
 * Holds typed references to the views of activity_bg_measure_result. Three of its fields are
 * nested bindings rather than views: LayoutSelectMemberBinding for bottom,
 * LayoutResultButtonBinding for result, and ToolbarBinding for toolbar. bind resolves twenty-two
 * ids in field order and binds each nested part as soon as its root view is found. The first id
 * that resolves to null ends the lookup with a NullPointerException naming it. The two inflate
 * methods only create the view tree and hand it to bind, so every path to a binding goes through
 * the same checks.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.GridRadioGroup;
import com.norvefen.uhealth.view.widget.RoundView;

public final class ActivityBgMeasureResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the part found under R.id.bottom; its children are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutSelectMemberBinding bottom;

  /**
   * A ConstraintLayout Guideline only marks a position that other views are constrained to; it
   * draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * The field and the id it is looked up by are both spelled iamgeview_info, so a rename must
   * change both.
   */
  @NonNull
  public final ImageView iamgeviewInfo;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout linearlayout;

  /**
   * A ConstraintLayout found under the root, so the screen has constraint layouts nested inside
   * the root one.
   */
  @NonNull
  public final ConstraintLayout middle;

  /**
   * The four numbered buttons are looked up from the root one by one, not through either radio
   * group, so each reference stays valid whichever group holds it.
   */
  @NonNull
  public final RadioButton radiobutton1;

  @NonNull
  public final RadioButton radiobutton2;

  @NonNull
  public final RadioButton radiobutton3;

  @NonNull
  public final RadioButton radiobutton4;

  @NonNull
  public final RadioButton radiobuttonAfterMedicine;

  @NonNull
  public final RadioButton radiobuttonBeforeMedicine;

  /**
   * This group is the project's GridRadioGroup, while radiogroupMedicine below is a platform
   * RadioGroup; bind casts each to its own type.
   */
  @NonNull
  public final GridRadioGroup radiogroup;

  @NonNull
  public final RadioGroup radiogroupMedicine;

  /**
   * Nested binding for the part found under R.id.result.
   */
  @NonNull
  public final LayoutResultButtonBinding result;

  /**
   * The project's RoundView widget; bind requires the view under this id to be of that class.
   */
  @NonNull
  public final RoundView roundview;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewMeasurePoint;

  @NonNull
  public final TextView textviewMedicine;

  @NonNull
  public final TextView textviewReachStandard;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBgMeasureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSelectMemberBinding bottom, @NonNull Guideline guideline,
      @NonNull ImageView iamgeviewInfo, @NonNull ImageView imageview,
      @NonNull LinearLayout linearlayout, @NonNull ConstraintLayout middle,
      @NonNull RadioButton radiobutton1, @NonNull RadioButton radiobutton2,
      @NonNull RadioButton radiobutton3, @NonNull RadioButton radiobutton4,
      @NonNull RadioButton radiobuttonAfterMedicine, @NonNull RadioButton radiobuttonBeforeMedicine,
      @NonNull GridRadioGroup radiogroup, @NonNull RadioGroup radiogroupMedicine,
      @NonNull LayoutResultButtonBinding result, @NonNull RoundView roundview,
      @NonNull ScrollView scrollview, @NonNull TextView textviewDate,
      @NonNull TextView textviewMeasurePoint, @NonNull TextView textviewMedicine,
      @NonNull TextView textviewReachStandard, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.guideline = guideline;
    this.iamgeviewInfo = iamgeviewInfo;
    this.imageview = imageview;
    this.linearlayout = linearlayout;
    this.middle = middle;
    this.radiobutton1 = radiobutton1;
    this.radiobutton2 = radiobutton2;
    this.radiobutton3 = radiobutton3;
    this.radiobutton4 = radiobutton4;
    this.radiobuttonAfterMedicine = radiobuttonAfterMedicine;
    this.radiobuttonBeforeMedicine = radiobuttonBeforeMedicine;
    this.radiogroup = radiogroup;
    this.radiogroupMedicine = radiogroupMedicine;
    this.result = result;
    this.roundview = roundview;
    this.scrollview = scrollview;
    this.textviewDate = textviewDate;
    this.textviewMeasurePoint = textviewMeasurePoint;
    this.textviewMedicine = textviewMedicine;
    this.textviewReachStandard = textviewReachStandard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBgMeasureResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgMeasureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters of the parent's type
    // without adding it; the branch below adds it only on request.
    View root = inflater.inflate(R.layout.activity_bg_measure_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBgMeasureResultBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Every id is assigned before its lookup, so a break always leaves id naming the view that was
    // not found, and the code after the block reports it.
    missingId: {
      id = R.id.bottom;
      // Kept as a plain View because only the included part's root is needed before handing it to
      // the nested bind.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // Runs right after bottom is found, so any exception it throws comes before guideline or any
      // later id is checked.
      LayoutSelectMemberBinding binding_bottom = LayoutSelectMemberBinding.bind(bottom);

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iamgeview_info;
      ImageView iamgeviewInfo = ViewBindings.findChildViewById(rootView, id);
      if (iamgeviewInfo == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.linearlayout;
      LinearLayout linearlayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayout == null) {
        break missingId;
      }

      id = R.id.middle;
      ConstraintLayout middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.radiobutton1;
      RadioButton radiobutton1 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton1 == null) {
        break missingId;
      }

      id = R.id.radiobutton2;
      RadioButton radiobutton2 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton2 == null) {
        break missingId;
      }

      id = R.id.radiobutton3;
      RadioButton radiobutton3 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton3 == null) {
        break missingId;
      }

      id = R.id.radiobutton4;
      RadioButton radiobutton4 = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton4 == null) {
        break missingId;
      }

      id = R.id.radiobutton_after_medicine;
      RadioButton radiobuttonAfterMedicine = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonAfterMedicine == null) {
        break missingId;
      }

      id = R.id.radiobutton_before_medicine;
      RadioButton radiobuttonBeforeMedicine = ViewBindings.findChildViewById(rootView, id);
      if (radiobuttonBeforeMedicine == null) {
        break missingId;
      }

      id = R.id.radiogroup;
      GridRadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.radiogroup_medicine;
      RadioGroup radiogroupMedicine = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupMedicine == null) {
        break missingId;
      }

      id = R.id.result;
      View result = ViewBindings.findChildViewById(rootView, id);
      if (result == null) {
        break missingId;
      }
      // Bound immediately, like bottom; an exception here leaves the remaining ids, roundview
      // through toolbar, unchecked.
      LayoutResultButtonBinding binding_result = LayoutResultButtonBinding.bind(result);

      id = R.id.roundview;
      RoundView roundview = ViewBindings.findChildViewById(rootView, id);
      if (roundview == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.textview_date;
      TextView textviewDate = ViewBindings.findChildViewById(rootView, id);
      if (textviewDate == null) {
        break missingId;
      }

      id = R.id.textview_measure_point;
      TextView textviewMeasurePoint = ViewBindings.findChildViewById(rootView, id);
      if (textviewMeasurePoint == null) {
        break missingId;
      }

      id = R.id.textview_medicine;
      TextView textviewMedicine = ViewBindings.findChildViewById(rootView, id);
      if (textviewMedicine == null) {
        break missingId;
      }

      id = R.id.textview_reach_standard;
      TextView textviewReachStandard = ViewBindings.findChildViewById(rootView, id);
      if (textviewReachStandard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The last lookup; once it passes, no lookup is left that could fail.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all twenty-two lookups succeeded; the nested bindings go in at the
      // positions where their root views were found, matching the constructor's order.
      return new ActivityBgMeasureResultBinding((ConstraintLayout) rootView, binding_bottom,
          guideline, iamgeviewInfo, imageview, linearlayout, middle, radiobutton1, radiobutton2,
          radiobutton3, radiobutton4, radiobuttonAfterMedicine, radiobuttonBeforeMedicine, radiogroup,
          radiogroupMedicine, binding_result, roundview, scrollview, textviewDate,
          textviewMeasurePoint, textviewMedicine, textviewReachStandard, binding_toolbar);
    }
    // Converts the id held at the break into its full resource name, for example the name of
    // R.id.textview_date when that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
