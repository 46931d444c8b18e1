/*
 * Holds typed references to the views of the activity_bg_add layout, plus a nested ToolbarBinding
 * for the toolbar part of that layout. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or call bind on a view tree they already have. bind
 * looks up each child by id in a fixed order and builds the holder only when all of them are
 * found. The first id that cannot be found stops the lookup and is reported in a
 * NullPointerException. Every field is final and set once in the private constructor, so a binding
 * never changes after bind returns.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * Instances come only from bind, because the constructor is private; each public field is a view
 * under the same root, so keeping one binding keeps the whole view tree reachable.
 */
public final class ActivityBgAddBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts the view it receives
   * to ConstraintLayout, so a root of any other type fails with ClassCastException before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintlayoutBg;

  @NonNull
  public final ConstraintLayout constraintlayoutBottom;

  @NonNull
  public final ConstraintLayout constraintlayoutTime;

  @NonNull
  public final ConstraintLayout constraintlayoutTop;

  @NonNull
  public final ImageView imageviewClock;

  @NonNull
  public final ImageView imageviewRingValue;

  @NonNull
  public final ImageView imageviewTime;

  @NonNull
  public final LinearLayout linearlayoutBg;

  @NonNull
  public final RadioButton radiobuttonAfterMedicine;

  @NonNull
  public final RadioButton radiobuttonBeforeMedicine;

  /**
   * Typed as the project's GridRadioGroup rather than a platform RadioGroup, so the view found
   * under this id must be of that class or bind fails on the cast.
   */
  @NonNull
  public final GridRadioGroup radiogroup;

  @NonNull
  public final RadioGroup radiogroupMedicine;

  @NonNull
  public final TextView textviewBg;

  @NonNull
  public final TextView textviewBgUnit;

  @NonNull
  public final TextView textviewBgValue;

  @NonNull
  public final TextView textviewLevel;

  @NonNull
  public final TextView textviewLevelValue;

  @NonNull
  public final TextView textviewSave;

  @NonNull
  public final TextView textviewTime;

  /**
   * A nested binding rather than a view; the toolbar's own children are reached through its
   * fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityBgAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintlayoutBg, @NonNull ConstraintLayout constraintlayoutBottom,
      @NonNull ConstraintLayout constraintlayoutTime, @NonNull ConstraintLayout constraintlayoutTop,
      @NonNull ImageView imageviewClock, @NonNull ImageView imageviewRingValue,
      @NonNull ImageView imageviewTime, @NonNull LinearLayout linearlayoutBg,
      @NonNull RadioButton radiobuttonAfterMedicine,
      @NonNull RadioButton radiobuttonBeforeMedicine, @NonNull GridRadioGroup radiogroup,
      @NonNull RadioGroup radiogroupMedicine, @NonNull TextView textviewBg,
      @NonNull TextView textviewBgUnit, @NonNull TextView textviewBgValue,
      @NonNull TextView textviewLevel, @NonNull TextView textviewLevelValue,
      @NonNull TextView textviewSave, @NonNull TextView textviewTime,
      @NonNull ToolbarBinding toolbar) {
    // Arguments arrive in the order bind gathers them, so adding a view means extending bind's
    // lookups, this parameter list and these assignments together.
    this.rootView = rootView;
    this.constraintlayoutBg = constraintlayoutBg;
    this.constraintlayoutBottom = constraintlayoutBottom;
    this.constraintlayoutTime = constraintlayoutTime;
    this.constraintlayoutTop = constraintlayoutTop;
    this.imageviewClock = imageviewClock;
    this.imageviewRingValue = imageviewRingValue;
    this.imageviewTime = imageviewTime;
    this.linearlayoutBg = linearlayoutBg;
    this.radiobuttonAfterMedicine = radiobuttonAfterMedicine;
    this.radiobuttonBeforeMedicine = radiobuttonBeforeMedicine;
    this.radiogroup = radiogroup;
    this.radiogroupMedicine = radiogroupMedicine;
    this.textviewBg = textviewBg;
    this.textviewBgUnit = textviewBgUnit;
    this.textviewBgValue = textviewBgValue;
    this.textviewLevel = textviewLevel;
    this.textviewLevelValue = textviewLevelValue;
    this.textviewSave = textviewSave;
    this.textviewTime = textviewTime;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same object bind received as rootView, after the cast.
    return rootView;
  }

  @NonNull
  public static ActivityBgAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container until it is added somewhere, for example by setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBgAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets LayoutInflater build layout parameters
    // for the parent's type, while the add step stays with the branch below.
    View root = inflater.inflate(R.layout.activity_bg_add, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root as the layout's own top view; inflating with attachToRoot true
      // would return the parent instead.
      parent.addView(root);
    }
    // Both inflate paths go through bind, so they fail the same way when a view is absent.
    return bind(root);
  }

  @NonNull
  public static ActivityBgAddBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup writes its id before searching, so when one returns null and breaks out, id
    // still names that view. For example, if constraintlayout_bg is found and
    // constraintlayout_bottom is not, the block exits with id equal to
    // R.id.constraintlayout_bottom, and the later lookups never run.
    missingId: {
      id = R.id.constraintlayout_bg;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no descendant has the id; the inferred type adds a cast, so a view of another class
      // under this id throws ClassCastException here.
      ConstraintLayout constraintlayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBg == null) {
        break missingId;
      }

      id = R.id.constraintlayout_bottom;
      ConstraintLayout constraintlayoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBottom == null) {
        break missingId;
      }

      id = R.id.constraintlayout_time;
      ConstraintLayout constraintlayoutTime = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTime == null) {
        break missingId;
      }

      id = R.id.constraintlayout_top;
      ConstraintLayout constraintlayoutTop = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutTop == null) {
        break missingId;
      }

      id = R.id.imageview_clock;
      ImageView imageviewClock = ViewBindings.findChildViewById(rootView, id);
      if (imageviewClock == null) {
        break missingId;
      }

      id = R.id.imageview_ring_value;
      ImageView imageviewRingValue = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRingValue == null) {
        break missingId;
      }

      id = R.id.imageview_time;
      ImageView imageviewTime = ViewBindings.findChildViewById(rootView, id);
      if (imageviewTime == null) {
        break missingId;
      }

      id = R.id.linearlayout_bg;
      LinearLayout linearlayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBg == null) {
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

      id = R.id.textview_bg;
      TextView textviewBg = ViewBindings.findChildViewById(rootView, id);
      if (textviewBg == null) {
        break missingId;
      }

      id = R.id.textview_bg_unit;
      TextView textviewBgUnit = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgUnit == null) {
        break missingId;
      }

      id = R.id.textview_bg_value;
      TextView textviewBgValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBgValue == null) {
        break missingId;
      }

      id = R.id.textview_level;
      TextView textviewLevel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevel == null) {
        break missingId;
      }

      id = R.id.textview_level_value;
      TextView textviewLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewLevelValue == null) {
        break missingId;
      }

      id = R.id.textview_save;
      TextView textviewSave = ViewBindings.findChildViewById(rootView, id);
      if (textviewSave == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because only the root of the toolbar part is needed here;
      // ToolbarBinding.bind then resolves that part's own children.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs as soon as the toolbar root is found, so any exception it throws propagates out of
      // bind unchanged.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all twenty lookups succeeded; the arguments follow the constructor's
      // parameter order.
      return new ActivityBgAddBinding((ConstraintLayout) rootView, constraintlayoutBg,
          constraintlayoutBottom, constraintlayoutTime, constraintlayoutTop, imageviewClock,
          imageviewRingValue, imageviewTime, linearlayoutBg, radiobuttonAfterMedicine,
          radiobuttonBeforeMedicine, radiogroup, radiogroupMedicine, textviewBg, textviewBgUnit,
          textviewBgValue, textviewLevel, textviewLevelValue, textviewSave, textviewTime,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a binding with every field set
    // or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
