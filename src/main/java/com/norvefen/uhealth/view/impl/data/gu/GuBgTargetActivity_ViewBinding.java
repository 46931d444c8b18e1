/*
 * Binds GuBgTargetActivity's annotated fields and click handler to views in its layout, in the
 * form ButterKnife uses for generated binders. The constructor looks up fifteen TextViews by id
 * and stores them into the activity's package-visible fields. It also attaches debounced click
 * listeners to ten tappable views, and every listener forwards to the single onClick, which
 * dispatches on the view id. unbind reverses this: it clears the fields, detaches the listeners
 * and may be called only once.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvefen.uhealth.R;

public class GuBgTargetActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses its null state to detect a second call.
     */
    private GuBgTargetActivity target;

    /**
     * The ten click-target views are kept only so unbind can remove their listeners; the activity
     * itself holds no reference to them.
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

    public GuBgTargetActivity_ViewBinding(GuBgTargetActivity target) {
        // Binding an activity searches its whole window decor view, so the activity's content must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public GuBgTargetActivity_ViewBinding(GuBgTargetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is missing
        // or the view is not a TextView, so a layout change surfaces here rather than as a later
        // null.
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

        // Each of the ten listeners calls the same target.onClick with the tapped view, and that
        // method tells the cells apart by id. A new tappable id needs both a listener here and a
        // case there.
        fastingMinView = Utils.findRequiredView(source, R.id.fasting_min, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
        // handled, so quick repeated taps open only one picker.
        fastingMinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        fastingMaxView = Utils.findRequiredView(source, R.id.fasting_max, "method 'onClick'");
        fastingMaxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        beforeMealMinView = Utils.findRequiredView(source, R.id.before_meal_min, "method 'onClick'");
        beforeMealMinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        beforeMealMaxView = Utils.findRequiredView(source, R.id.before_meal_max, "method 'onClick'");
        beforeMealMaxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        afterMealMinView = Utils.findRequiredView(source, R.id.after_meal_min, "method 'onClick'");
        afterMealMinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        afterMealMaxView = Utils.findRequiredView(source, R.id.after_meal_max, "method 'onClick'");
        afterMealMaxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        beforeSleepMinView = Utils.findRequiredView(source, R.id.before_sleep_min, "method 'onClick'");
        beforeSleepMinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        beforeSleepMaxView = Utils.findRequiredView(source, R.id.before_sleep_max, "method 'onClick'");
        beforeSleepMaxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        randomMinView = Utils.findRequiredView(source, R.id.random_min, "method 'onClick'");
        randomMinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The last listener follows the same pattern; all ten ids must exist in the layout,
        // because findRequiredView throws otherwise.
        randomMaxView = Utils.findRequiredView(source, R.id.random_max, "method 'onClick'");
        randomMaxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local and the field is cleared first, so a second unbind fails
        // fast with IllegalStateException instead of nulling fields twice.
        GuBgTargetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, and any code that touches them, such as
        // the ViewModel observer setting text, would fail.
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

        // Listeners are detached before the references are dropped, so the views no longer hold
        // callbacks into this activity.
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
