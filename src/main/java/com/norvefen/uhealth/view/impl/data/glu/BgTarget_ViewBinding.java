/*
 * Connects BgTarget's annotated fields and click handler to the views of its layout. The
 * constructor looks up fifteen TextViews by id and assigns them straight into the activity's
 * package-visible fields. It then gives each of the ten row views a debouncing click listener that
 * forwards to BgTarget.onClick with the tapped view. The row views are kept here so that unbind
 * can detach their listeners; unbind nulls everything and works only once.
 */
package com.norvefen.uhealth.view.impl.data.glu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class BgTarget_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null in unbind, which is how a second unbind is detected.
   */
  private BgTarget target;

  /**
   * Row views kept only so that unbind can remove the listeners set in the constructor.
   */
  private View fastingMinView;
  private View fastingMaxView;
  private View beforeMealMinView;
  private View beforeMealMaxView;
  private View afterMealMinView;
  private View afterMealMaxView;
  private View beforeSleepMinView;
  private View beforeSleepMaxView;
  private View randomMinView;
  private View randomMaxView;

  /**
   * Binds against the activity window's decor view, so ids anywhere in its content are found.
   */
  public BgTarget_ViewBinding(BgTarget target) {
    this(target, target.getWindow().getDecorView());
  }

  public BgTarget_ViewBinding(final BgTarget target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // the wrong type.
    target.mTextViewFastingRange = Utils.findRequiredViewAsType(source, R.id.textview_fasting_normal_range, "field 'mTextViewFastingRange'", TextView.class);
    target.mTextViewBeforeMealRange = Utils.findRequiredViewAsType(source, R.id.textview_before_meal_normal_range, "field 'mTextViewBeforeMealRange'", TextView.class);
    target.mTextViewAfterMealRange = Utils.findRequiredViewAsType(source, R.id.textview_after_meal_normal_range, "field 'mTextViewAfterMealRange'", TextView.class);
    target.mTextViewBeforeSleepRange = Utils.findRequiredViewAsType(source, R.id.textview_before_sleep_normal_range, "field 'mTextViewBeforeSleepRange'", TextView.class);
    target.mTextViewRandomRange = Utils.findRequiredViewAsType(source, R.id.textview_random_normal_range, "field 'mTextViewRandomRange'", TextView.class);
    target.mTextViewFastingMin = Utils.findRequiredViewAsType(source, R.id.textview_fasting_min_value, "field 'mTextViewFastingMin'", TextView.class);
    target.mTextViewFastingMax = Utils.findRequiredViewAsType(source, R.id.textview_fasting_max_value, "field 'mTextViewFastingMax'", TextView.class);
    target.mTextViewBeforeMealMin = Utils.findRequiredViewAsType(source, R.id.textview_before_meal_min_value, "field 'mTextViewBeforeMealMin'", TextView.class);
    target.mTextViewBeforeMealMax = Utils.findRequiredViewAsType(source, R.id.textview_before_meal_max_value, "field 'mTextViewBeforeMealMax'", TextView.class);
    target.mTextViewAfterMealMin = Utils.findRequiredViewAsType(source, R.id.textview_after_meal_min_value, "field 'mTextViewAfterMealMin'", TextView.class);
    target.mTextViewAfterMealMax = Utils.findRequiredViewAsType(source, R.id.textview_after_meal_max_value, "field 'mTextViewAfterMealMax'", TextView.class);
    target.mTextViewBeforeSleepMin = Utils.findRequiredViewAsType(source, R.id.textview_before_sleep_min_value, "field 'mTextViewBeforeSleepMin'", TextView.class);
    target.mTextViewBeforeSleepMax = Utils.findRequiredViewAsType(source, R.id.textview_before_sleep_max_value, "field 'mTextViewBeforeSleepMax'", TextView.class);
    target.mTextViewRandomMin = Utils.findRequiredViewAsType(source, R.id.textview_random_min_value, "field 'mTextViewRandomMin'", TextView.class);
    target.mTextViewRandomMax = Utils.findRequiredViewAsType(source, R.id.textview_random_max_value, "field 'mTextViewRandomMax'", TextView.class);
    // Each row gets its own DebouncingOnClickListener, which suppresses a repeat click arriving
    // right after an accepted one.
    view = Utils.findRequiredView(source, R.id.fasting_min, "method 'onClick'");
    fastingMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten rows share one handler; BgTarget.onClick tells them apart by the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fasting_max, "method 'onClick'");
    fastingMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_meal_min, "method 'onClick'");
    beforeMealMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_meal_max, "method 'onClick'");
    beforeMealMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_meal_min, "method 'onClick'");
    afterMealMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_meal_max, "method 'onClick'");
    afterMealMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_sleep_min, "method 'onClick'");
    beforeSleepMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.before_sleep_max, "method 'onClick'");
    beforeSleepMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_min, "method 'onClick'");
    randomMinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.random_max, "method 'onClick'");
    randomMaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target before anything else makes a second call throw instead of touching fields
    // that are already cleared.
    BgTarget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in BgTarget would
    // throw NullPointerException.
    target.mTextViewFastingRange = null;
    target.mTextViewBeforeMealRange = null;
    target.mTextViewAfterMealRange = null;
    target.mTextViewBeforeSleepRange = null;
    target.mTextViewRandomRange = null;
    target.mTextViewFastingMin = null;
    target.mTextViewFastingMax = null;
    target.mTextViewBeforeMealMin = null;
    target.mTextViewBeforeMealMax = null;
    target.mTextViewAfterMealMin = null;
    target.mTextViewAfterMealMax = null;
    target.mTextViewBeforeSleepMin = null;
    target.mTextViewBeforeSleepMax = null;
    target.mTextViewRandomMin = null;
    target.mTextViewRandomMax = null;

    // Listeners are detached before the references are dropped, so the row views stop holding
    // listeners that point back at the activity.
    fastingMinView.setOnClickListener(null);
    fastingMinView = null;
    fastingMaxView.setOnClickListener(null);
    fastingMaxView = null;
    beforeMealMinView.setOnClickListener(null);
    beforeMealMinView = null;
    beforeMealMaxView.setOnClickListener(null);
    beforeMealMaxView = null;
    afterMealMinView.setOnClickListener(null);
    afterMealMinView = null;
    afterMealMaxView.setOnClickListener(null);
    afterMealMaxView = null;
    beforeSleepMinView.setOnClickListener(null);
    beforeSleepMinView = null;
    beforeSleepMaxView.setOnClickListener(null);
    beforeSleepMaxView = null;
    randomMinView.setOnClickListener(null);
    randomMinView = null;
    randomMaxView.setOnClickListener(null);
    randomMaxView = null;
  }
}
