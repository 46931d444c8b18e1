/*
 * Gives typed access to the views of the activity_bg_target layout, so screen code can read and
 * set them as fields instead of looking each one up by id. Control runs from either inflate
 * overload, which inflates the layout and hands its root to bind. Bind resolves every required id
 * below that root and passes the results to the private constructor, which stores them. Instances
 * come only from bind, so a returned object has every field filled. If any required view is
 * absent, bind throws rather than return a partly filled binding, and the toolbar is wrapped in
 * its own ToolbarBinding rather than kept as a plain view.
 */
package com.norvefen.uhealth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norvefen.uhealth.R;

/**
 * Implements ViewBinding so callers that know only the interface can still reach the root through
 * getRoot. Each reference is final and assigned once, so a binding stays tied to the one view tree
 * it was built from. If the layout is inflated again, a new binding must be made with bind.
 */
public final class ActivityBgTargetBinding implements ViewBinding {
  /**
   * The root passed to bind, already cast to ConstraintLayout; it is private and reached only
   * through getRoot, while the child views below are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Min and Max fields of each section (afterMeal, beforeMeal, beforeSleep, fasting, random)
   * are ConstraintLayout containers found under the root by id. The matching MinValue and MaxValue
   * TextView fields further down are separate lookups with their own ids.
   */
  @NonNull
  public final ConstraintLayout afterMealMax;

  @NonNull
  public final ConstraintLayout afterMealMin;

  @NonNull
  public final ConstraintLayout beforeMealMax;

  @NonNull
  public final ConstraintLayout beforeMealMin;

  @NonNull
  public final ConstraintLayout beforeSleepMax;

  @NonNull
  public final ConstraintLayout beforeSleepMin;

  /**
   * There is one container per section, named constraintlayout plus the section name. Each is a
   * separate lookup by its own id, and this class records nothing about how these containers sit
   * inside one another.
   */
  @NonNull
  public final ConstraintLayout constraintlayoutAfterMeal;

  @NonNull
  public final ConstraintLayout constraintlayoutBeforeMeal;

  @NonNull
  public final ConstraintLayout constraintlayoutBeforeSleep;

  @NonNull
  public final ConstraintLayout constraintlayoutFasting;

  @NonNull
  public final ConstraintLayout constraintlayoutRandom;

  /**
   * The five dividers are typed as plain View, so the binding exposes only View methods for them
   * and needs nothing more specific from the layout.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final ConstraintLayout fastingMax;

  @NonNull
  public final ConstraintLayout fastingMin;

  @NonNull
  public final ConstraintLayout randomMax;

  @NonNull
  public final ConstraintLayout randomMin;

  /**
   * Each section has six TextView fields: one named after the section alone, plus Max, MaxValue,
   * Min, MinValue and NormalRange variants. All of them are bound the same way, and none is
   * optional.
   */
  @NonNull
  public final TextView textviewAfterMeal;

  @NonNull
  public final TextView textviewAfterMealMax;

  @NonNull
  public final TextView textviewAfterMealMaxValue;

  @NonNull
  public final TextView textviewAfterMealMin;

  @NonNull
  public final TextView textviewAfterMealMinValue;

  @NonNull
  public final TextView textviewAfterMealNormalRange;

  @NonNull
  public final TextView textviewBeforeMeal;

  @NonNull
  public final TextView textviewBeforeMealMax;

  @NonNull
  public final TextView textviewBeforeMealMaxValue;

  @NonNull
  public final TextView textviewBeforeMealMin;

  @NonNull
  public final TextView textviewBeforeMealMinValue;

  @NonNull
  public final TextView textviewBeforeMealNormalRange;

  @NonNull
  public final TextView textviewBeforeSleep;

  @NonNull
  public final TextView textviewBeforeSleepMax;

  @NonNull
  public final TextView textviewBeforeSleepMaxValue;

  @NonNull
  public final TextView textviewBeforeSleepMin;

  @NonNull
  public final TextView textviewBeforeSleepMinValue;

  @NonNull
  public final TextView textviewBeforeSleepNormalRange;

  @NonNull
  public final TextView textviewFasting;

  @NonNull
  public final TextView textviewFastingMax;

  @NonNull
  public final TextView textviewFastingMaxValue;

  @NonNull
  public final TextView textviewFastingMin;

  @NonNull
  public final TextView textviewFastingMinValue;

  @NonNull
  public final TextView textviewFastingNormalRange;

  @NonNull
  public final TextView textviewRandom;

  @NonNull
  public final TextView textviewRandomMax;

  @NonNull
  public final TextView textviewRandomMaxValue;

  @NonNull
  public final TextView textviewRandomMin;

  @NonNull
  public final TextView textviewRandomMinValue;

  @NonNull
  public final TextView textviewRandomNormalRange;

  /**
   * Holds a ToolbarBinding rather than the toolbar view itself. Bind finds the view with id
   * toolbar and passes it to ToolbarBinding.bind, so the toolbar's views are reached through this
   * nested object.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private so that bind, which has already checked every argument against null, is the only
   * source of instances. The parameter order must match the argument list in bind exactly: many
   * adjacent parameters share a type, so a swap would still compile but wire the wrong view to a
   * field.
   */
  private ActivityBgTargetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout afterMealMax, @NonNull ConstraintLayout afterMealMin,
      @NonNull ConstraintLayout beforeMealMax, @NonNull ConstraintLayout beforeMealMin,
      @NonNull ConstraintLayout beforeSleepMax, @NonNull ConstraintLayout beforeSleepMin,
      @NonNull ConstraintLayout constraintlayoutAfterMeal,
      @NonNull ConstraintLayout constraintlayoutBeforeMeal,
      @NonNull ConstraintLayout constraintlayoutBeforeSleep,
      @NonNull ConstraintLayout constraintlayoutFasting,
      @NonNull ConstraintLayout constraintlayoutRandom, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull ConstraintLayout fastingMax, @NonNull ConstraintLayout fastingMin,
      @NonNull ConstraintLayout randomMax, @NonNull ConstraintLayout randomMin,
      @NonNull TextView textviewAfterMeal, @NonNull TextView textviewAfterMealMax,
      @NonNull TextView textviewAfterMealMaxValue, @NonNull TextView textviewAfterMealMin,
      @NonNull TextView textviewAfterMealMinValue, @NonNull TextView textviewAfterMealNormalRange,
      @NonNull TextView textviewBeforeMeal, @NonNull TextView textviewBeforeMealMax,
      @NonNull TextView textviewBeforeMealMaxValue, @NonNull TextView textviewBeforeMealMin,
      @NonNull TextView textviewBeforeMealMinValue, @NonNull TextView textviewBeforeMealNormalRange,
      @NonNull TextView textviewBeforeSleep, @NonNull TextView textviewBeforeSleepMax,
      @NonNull TextView textviewBeforeSleepMaxValue, @NonNull TextView textviewBeforeSleepMin,
      @NonNull TextView textviewBeforeSleepMinValue,
      @NonNull TextView textviewBeforeSleepNormalRange, @NonNull TextView textviewFasting,
      @NonNull TextView textviewFastingMax, @NonNull TextView textviewFastingMaxValue,
      @NonNull TextView textviewFastingMin, @NonNull TextView textviewFastingMinValue,
      @NonNull TextView textviewFastingNormalRange, @NonNull TextView textviewRandom,
      @NonNull TextView textviewRandomMax, @NonNull TextView textviewRandomMaxValue,
      @NonNull TextView textviewRandomMin, @NonNull TextView textviewRandomMinValue,
      @NonNull TextView textviewRandomNormalRange, @NonNull ToolbarBinding toolbar) {
    // Plain assignments with no checks, so the non-null guarantee on every field comes entirely
    // from the lookups in bind.
    this.rootView = rootView;
    this.afterMealMax = afterMealMax;
    this.afterMealMin = afterMealMin;
    this.beforeMealMax = beforeMealMax;
    this.beforeMealMin = beforeMealMin;
    this.beforeSleepMax = beforeSleepMax;
    this.beforeSleepMin = beforeSleepMin;
    this.constraintlayoutAfterMeal = constraintlayoutAfterMeal;
    this.constraintlayoutBeforeMeal = constraintlayoutBeforeMeal;
    this.constraintlayoutBeforeSleep = constraintlayoutBeforeSleep;
    this.constraintlayoutFasting = constraintlayoutFasting;
    this.constraintlayoutRandom = constraintlayoutRandom;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.fastingMax = fastingMax;
    this.fastingMin = fastingMin;
    this.randomMax = randomMax;
    this.randomMin = randomMin;
    this.textviewAfterMeal = textviewAfterMeal;
    this.textviewAfterMealMax = textviewAfterMealMax;
    this.textviewAfterMealMaxValue = textviewAfterMealMaxValue;
    this.textviewAfterMealMin = textviewAfterMealMin;
    this.textviewAfterMealMinValue = textviewAfterMealMinValue;
    this.textviewAfterMealNormalRange = textviewAfterMealNormalRange;
    this.textviewBeforeMeal = textviewBeforeMeal;
    this.textviewBeforeMealMax = textviewBeforeMealMax;
    this.textviewBeforeMealMaxValue = textviewBeforeMealMaxValue;
    this.textviewBeforeMealMin = textviewBeforeMealMin;
    this.textviewBeforeMealMinValue = textviewBeforeMealMinValue;
    this.textviewBeforeMealNormalRange = textviewBeforeMealNormalRange;
    this.textviewBeforeSleep = textviewBeforeSleep;
    this.textviewBeforeSleepMax = textviewBeforeSleepMax;
    this.textviewBeforeSleepMaxValue = textviewBeforeSleepMaxValue;
    this.textviewBeforeSleepMin = textviewBeforeSleepMin;
    this.textviewBeforeSleepMinValue = textviewBeforeSleepMinValue;
    this.textviewBeforeSleepNormalRange = textviewBeforeSleepNormalRange;
    this.textviewFasting = textviewFasting;
    this.textviewFastingMax = textviewFastingMax;
    this.textviewFastingMaxValue = textviewFastingMaxValue;
    this.textviewFastingMin = textviewFastingMin;
    this.textviewFastingMinValue = textviewFastingMinValue;
    this.textviewFastingNormalRange = textviewFastingNormalRange;
    this.textviewRandom = textviewRandom;
    this.textviewRandomMax = textviewRandomMax;
    this.textviewRandomMaxValue = textviewRandomMaxValue;
    this.textviewRandomMin = textviewRandomMin;
    this.textviewRandomMinValue = textviewRandomMinValue;
    this.textviewRandomNormalRange = textviewRandomNormalRange;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root view given to bind, so for a binding made by inflate it is the newly
   * inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when there is no parent: it passes a null parent and false, so the root is
   * inflated without parent-derived layout params and left unattached.
   */
  @NonNull
  public static ActivityBgTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root. When attachToParent is false, parent may be null and only shapes the layout params.
   */
  @NonNull
  public static ActivityBgTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets LayoutInflater build the root's layout params from parent
    // while still returning the inflated root. With true, inflate would return parent instead,
    // bind would start its search from the wrong view, and the cast to ConstraintLayout could
    // fail.
    View root = inflater.inflate(R.layout.activity_bg_target, parent, false);
    // Attachment is done here, after inflation, so the view passed to bind below is always the
    // layout root whether or not it was attached.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view surfaces here as the exception thrown by bind. By then the root may already
    // have been added to parent, and it stays attached.
    return bind(root);
  }

  /**
   * Works on any view tree that contains the required ids, not only one just built by inflate. It
   * returns a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static ActivityBgTargetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A labeled block, not a loop: each lookup that comes back null breaks out to the throw below.
    // The block ends with a return, so reaching the code after it always means some view was
    // missing.
    missingId: {
      // The id is reassigned just before each lookup so that, at the moment of a break, it holds
      // the id that failed. Moving a lookup without its assignment would make the error message
      // name the wrong view.
      id = R.id.after_meal_max;
      // ViewBindings.findChildViewById searches the views below rootView for a matching id and
      // returns null when none matches, so a null here means the tree has no view with id
      // after_meal_max.
      ConstraintLayout afterMealMax = ViewBindings.findChildViewById(rootView, id);
      if (afterMealMax == null) {
        break missingId;
      }

      id = R.id.after_meal_min;
      ConstraintLayout afterMealMin = ViewBindings.findChildViewById(rootView, id);
      if (afterMealMin == null) {
        break missingId;
      }

      id = R.id.before_meal_max;
      ConstraintLayout beforeMealMax = ViewBindings.findChildViewById(rootView, id);
      if (beforeMealMax == null) {
        break missingId;
      }

      id = R.id.before_meal_min;
      ConstraintLayout beforeMealMin = ViewBindings.findChildViewById(rootView, id);
      if (beforeMealMin == null) {
        break missingId;
      }

      id = R.id.before_sleep_max;
      ConstraintLayout beforeSleepMax = ViewBindings.findChildViewById(rootView, id);
      if (beforeSleepMax == null) {
        break missingId;
      }

      id = R.id.before_sleep_min;
      ConstraintLayout beforeSleepMin = ViewBindings.findChildViewById(rootView, id);
      if (beforeSleepMin == null) {
        break missingId;
      }

      id = R.id.constraintlayout_after_meal;
      ConstraintLayout constraintlayoutAfterMeal = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutAfterMeal == null) {
        break missingId;
      }

      id = R.id.constraintlayout_before_meal;
      ConstraintLayout constraintlayoutBeforeMeal = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBeforeMeal == null) {
        break missingId;
      }

      id = R.id.constraintlayout_before_sleep;
      ConstraintLayout constraintlayoutBeforeSleep = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutBeforeSleep == null) {
        break missingId;
      }

      id = R.id.constraintlayout_fasting;
      ConstraintLayout constraintlayoutFasting = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutFasting == null) {
        break missingId;
      }

      id = R.id.constraintlayout_random;
      ConstraintLayout constraintlayoutRandom = ViewBindings.findChildViewById(rootView, id);
      if (constraintlayoutRandom == null) {
        break missingId;
      }

      // The lookups run in a fixed order, and the first null stops the search. For example, if
      // divider3 and toolbar were both absent, the break happens at divider3, toolbar is never
      // looked up, and only divider3 is named in the exception.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.fasting_max;
      ConstraintLayout fastingMax = ViewBindings.findChildViewById(rootView, id);
      if (fastingMax == null) {
        break missingId;
      }

      id = R.id.fasting_min;
      ConstraintLayout fastingMin = ViewBindings.findChildViewById(rootView, id);
      if (fastingMin == null) {
        break missingId;
      }

      id = R.id.random_max;
      ConstraintLayout randomMax = ViewBindings.findChildViewById(rootView, id);
      if (randomMax == null) {
        break missingId;
      }

      id = R.id.random_min;
      ConstraintLayout randomMin = ViewBindings.findChildViewById(rootView, id);
      if (randomMin == null) {
        break missingId;
      }

      // Text views are found the same way as containers. The TextView type comes from the local
      // variable, so a view with this id that is not a TextView fails with a ClassCastException
      // rather than with the missing-view error.
      id = R.id.textview_after_meal;
      TextView textviewAfterMeal = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMeal == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_max;
      TextView textviewAfterMealMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMealMax == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_max_value;
      TextView textviewAfterMealMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMealMaxValue == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_min;
      TextView textviewAfterMealMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMealMin == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_min_value;
      TextView textviewAfterMealMinValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMealMinValue == null) {
        break missingId;
      }

      id = R.id.textview_after_meal_normal_range;
      TextView textviewAfterMealNormalRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewAfterMealNormalRange == null) {
        break missingId;
      }

      id = R.id.textview_before_meal;
      TextView textviewBeforeMeal = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMeal == null) {
        break missingId;
      }

      id = R.id.textview_before_meal_max;
      TextView textviewBeforeMealMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMealMax == null) {
        break missingId;
      }

      id = R.id.textview_before_meal_max_value;
      TextView textviewBeforeMealMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMealMaxValue == null) {
        break missingId;
      }

      id = R.id.textview_before_meal_min;
      TextView textviewBeforeMealMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMealMin == null) {
        break missingId;
      }

      id = R.id.textview_before_meal_min_value;
      TextView textviewBeforeMealMinValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMealMinValue == null) {
        break missingId;
      }

      id = R.id.textview_before_meal_normal_range;
      TextView textviewBeforeMealNormalRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeMealNormalRange == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep;
      TextView textviewBeforeSleep = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleep == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep_max;
      TextView textviewBeforeSleepMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleepMax == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep_max_value;
      TextView textviewBeforeSleepMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleepMaxValue == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep_min;
      TextView textviewBeforeSleepMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleepMin == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep_min_value;
      TextView textviewBeforeSleepMinValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleepMinValue == null) {
        break missingId;
      }

      id = R.id.textview_before_sleep_normal_range;
      TextView textviewBeforeSleepNormalRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewBeforeSleepNormalRange == null) {
        break missingId;
      }

      id = R.id.textview_fasting;
      TextView textviewFasting = ViewBindings.findChildViewById(rootView, id);
      if (textviewFasting == null) {
        break missingId;
      }

      id = R.id.textview_fasting_max;
      TextView textviewFastingMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewFastingMax == null) {
        break missingId;
      }

      id = R.id.textview_fasting_max_value;
      TextView textviewFastingMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewFastingMaxValue == null) {
        break missingId;
      }

      id = R.id.textview_fasting_min;
      TextView textviewFastingMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewFastingMin == null) {
        break missingId;
      }

      id = R.id.textview_fasting_min_value;
      TextView textviewFastingMinValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewFastingMinValue == null) {
        break missingId;
      }

      id = R.id.textview_fasting_normal_range;
      TextView textviewFastingNormalRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewFastingNormalRange == null) {
        break missingId;
      }

      id = R.id.textview_random;
      TextView textviewRandom = ViewBindings.findChildViewById(rootView, id);
      if (textviewRandom == null) {
        break missingId;
      }

      id = R.id.textview_random_max;
      TextView textviewRandomMax = ViewBindings.findChildViewById(rootView, id);
      if (textviewRandomMax == null) {
        break missingId;
      }

      id = R.id.textview_random_max_value;
      TextView textviewRandomMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewRandomMaxValue == null) {
        break missingId;
      }

      id = R.id.textview_random_min;
      TextView textviewRandomMin = ViewBindings.findChildViewById(rootView, id);
      if (textviewRandomMin == null) {
        break missingId;
      }

      id = R.id.textview_random_min_value;
      TextView textviewRandomMinValue = ViewBindings.findChildViewById(rootView, id);
      if (textviewRandomMinValue == null) {
        break missingId;
      }

      id = R.id.textview_random_normal_range;
      TextView textviewRandomNormalRange = ViewBindings.findChildViewById(rootView, id);
      if (textviewRandomNormalRange == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is not stored directly. It is the last
      // lookup, so it is reached only when every earlier view was found.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is created only after the null check above, so ToolbarBinding.bind
      // always receives a non-null view. This method checks nothing beneath the toolbar view
      // itself.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Arguments must stay in the constructor's parameter order. The root is cast here, so a root
      // that is not a ConstraintLayout fails with a ClassCastException only at this point, after
      // every lookup has passed.
      return new ActivityBgTargetBinding((ConstraintLayout) rootView, afterMealMax, afterMealMin,
          beforeMealMax, beforeMealMin, beforeSleepMax, beforeSleepMin, constraintlayoutAfterMeal,
          constraintlayoutBeforeMeal, constraintlayoutBeforeSleep, constraintlayoutFasting,
          constraintlayoutRandom, divider1, divider2, divider3, divider4, divider5, fastingMax,
          fastingMin, randomMax, randomMin, textviewAfterMeal, textviewAfterMealMax,
          textviewAfterMealMaxValue, textviewAfterMealMin, textviewAfterMealMinValue,
          textviewAfterMealNormalRange, textviewBeforeMeal, textviewBeforeMealMax,
          textviewBeforeMealMaxValue, textviewBeforeMealMin, textviewBeforeMealMinValue,
          textviewBeforeMealNormalRange, textviewBeforeSleep, textviewBeforeSleepMax,
          textviewBeforeSleepMaxValue, textviewBeforeSleepMin, textviewBeforeSleepMinValue,
          textviewBeforeSleepNormalRange, textviewFasting, textviewFastingMax,
          textviewFastingMaxValue, textviewFastingMin, textviewFastingMinValue,
          textviewFastingNormalRange, textviewRandom, textviewRandomMax, textviewRandomMaxValue,
          textviewRandomMin, textviewRandomMinValue, textviewRandomNormalRange, binding_toolbar);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // that number into the full resource name, made of package, type and entry (divider3 in the
    // example above), so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports an absent view as a NullPointerException naming exactly one id. Once that view is
    // added, the next missing one, if any, is reported on the following call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
