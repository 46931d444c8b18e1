/*
 * Holds typed references to each required child of the activity_bg_test layout, so callers reach
 * views through fields instead of repeated ID lookups. Both inflate overloads create the layout
 * and hand its root to bind. bind resolves each child by ID, wraps the two included sections,
 * bottom and toolbar, in their own binding objects, and only then calls the private constructor.
 * Building an instance is all-or-nothing: either every field is filled or bind throws before an
 * instance exists. getRoot hands back the view that bind was given, cast to ConstraintLayout.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.widget.GridRadioGroup;
import com.norvefen.uhealth.view.widget.RoundView;

/**
 * Every field is final and is set once by the private constructor. Adding a view to the layout
 * here means adding a field, a constructor parameter, an assignment and a lookup in bind together.
 */
public final class ActivityBgTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutSelectMemberBinding bottom;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final Button buttonSave;

  @NonNull
  public final EditText edittextBg;

  @NonNull
  public final ImageView iamgeviewInfo;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final LinearLayout linearlayout;

  @NonNull
  public final View middle;

  @NonNull
  public final View middle2;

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
   * This is the app's own GridRadioGroup, while radiogroupMedicine below is the platform
   * RadioGroup, so the two groups can expose different selection APIs.
   */
  @NonNull
  public final GridRadioGroup radiogroup;

  @NonNull
  public final RadioGroup radiogroupMedicine;

  @NonNull
  public final RoundView roundview;

  @NonNull
  public final TextView textviewDate;

  @NonNull
  public final TextView textviewMeasurePoint;

  @NonNull
  public final TextView textviewMedicine;

  /**
   * Like bottom, this is a nested binding for an included layout, not a View.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so bind is the only path to an instance and every argument has already passed its
   * null check there.
   */
  private ActivityBgTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutSelectMemberBinding bottom, @NonNull TextView buttonCancel,
      @NonNull Button buttonSave, @NonNull EditText edittextBg, @NonNull ImageView iamgeviewInfo,
      @NonNull ImageView imageview, @NonNull LinearLayout linearlayout, @NonNull View middle,
      @NonNull View middle2, @NonNull RadioButton radiobutton1, @NonNull RadioButton radiobutton2,
      @NonNull RadioButton radiobutton3, @NonNull RadioButton radiobutton4,
      @NonNull RadioButton radiobuttonAfterMedicine,
      @NonNull RadioButton radiobuttonBeforeMedicine, @NonNull GridRadioGroup radiogroup,
      @NonNull RadioGroup radiogroupMedicine, @NonNull RoundView roundview,
      @NonNull TextView textviewDate, @NonNull TextView textviewMeasurePoint,
      @NonNull TextView textviewMedicine, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.buttonCancel = buttonCancel;
    this.buttonSave = buttonSave;
    this.edittextBg = edittextBg;
    this.iamgeviewInfo = iamgeviewInfo;
    this.imageview = imageview;
    this.linearlayout = linearlayout;
    this.middle = middle;
    this.middle2 = middle2;
    this.radiobutton1 = radiobutton1;
    this.radiobutton2 = radiobutton2;
    this.radiobutton3 = radiobutton3;
    this.radiobutton4 = radiobutton4;
    this.radiobuttonAfterMedicine = radiobuttonAfterMedicine;
    this.radiobuttonBeforeMedicine = radiobuttonBeforeMedicine;
    this.radiogroup = radiogroup;
    this.radiogroupMedicine = radiogroupMedicine;
    this.roundview = roundview;
    this.textviewDate = textviewDate;
    this.textviewMeasurePoint = textviewMeasurePoint;
    this.textviewMedicine = textviewMedicine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityBgTestBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so its layout_
    // attributes take effect only once the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attachToParent is true. The parent only supplies
    // layout params, and attaching separately below means bind gets the layout's own root; inflate
    // with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_bg_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBgTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Labeled block: a missing view breaks out with id still holding that view's ID, and the code
    // after the block turns it into the error. Reaching the return means all 22 lookups succeeded.
    missingId: {
      // id is assigned before each lookup so that a break always reports the lookup that just
      // failed.
      id = R.id.bottom;
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, so its own lookups run before
      // the remaining views of this layout are checked.
      LayoutSelectMemberBinding binding_bottom = LayoutSelectMemberBinding.bind(bottom);

      id = R.id.button_cancel;
      // The generic result is cast to the declared type at this assignment. A view that has this
      // ID but another class throws ClassCastException instead of being reported as missing.
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_save;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      id = R.id.edittext_bg;
      EditText edittextBg = ViewBindings.findChildViewById(rootView, id);
      if (edittextBg == null) {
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
      View middle = ViewBindings.findChildViewById(rootView, id);
      if (middle == null) {
        break missingId;
      }

      id = R.id.middle2;
      View middle2 = ViewBindings.findChildViewById(rootView, id);
      if (middle2 == null) {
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
      // The same cast applies to the custom widget: the view with this ID must be a
      // GridRadioGroup, not a plain RadioGroup.
      GridRadioGroup radiogroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroup == null) {
        break missingId;
      }

      id = R.id.radiogroup_medicine;
      RadioGroup radiogroupMedicine = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupMedicine == null) {
        break missingId;
      }

      id = R.id.roundview;
      RoundView roundview = ViewBindings.findChildViewById(rootView, id);
      if (roundview == null) {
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

      id = R.id.toolbar;
      // Looked up as a plain View because only the nested ToolbarBinding built from it is stored.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast only here, after every child lookup has succeeded.
      return new ActivityBgTestBinding((ConstraintLayout) rootView, binding_bottom, buttonCancel,
          buttonSave, edittextBg, iamgeviewInfo, imageview, linearlayout, middle, middle2,
          radiobutton1, radiobutton2, radiobutton3, radiobutton4, radiobuttonAfterMedicine,
          radiobuttonBeforeMedicine, radiogroup, radiogroupMedicine, roundview, textviewDate,
          textviewMeasurePoint, textviewMedicine, binding_toolbar);
    }
    // Resource names read package:type/entry, so the message ends in something like
    // com.norvefen.uhealth:id/button_save.
    String missingId = rootView.getResources().getResourceName(id);
    // Any failed lookup ends here, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
