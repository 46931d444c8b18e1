/*
 * Makes RadioGroup's one-checked-button rule hold for radio buttons nested inside child layouts.
 * Each time a child is added, attach walks that child's subtree as it stands at that moment and
 * gives every RadioButton it finds the same check listener. When a button becomes checked,
 * onButtonChecked unchecks every other RadioButton under the group and records the checked
 * button's id with check(). The updating flag stops the changes made during that pass from
 * starting the pass again.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A radio group whose buttons may sit in nested rows (e.g. LinearLayouts inside it): checking any
 * descendant radio button unchecks the others, and the group reports it as usual.
 */
public class MultiRowRadioGroup extends RadioGroup {
    /**
     * Set only during one uncheck pass, so that checked-change events raised by that pass return
     * early.
     */
    private boolean updating;

    public MultiRowRadioGroup(Context context) {
        super(context);
    }

    public MultiRowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // Only the subtree present when the child is added is walked.
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(this::onButtonChecked);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void onButtonChecked(CompoundButton button, boolean isChecked) {
        // Unchecking events and re-entrant events are ignored, so only a button that has just
        // become checked drives the pass.
        if (!isChecked || updating) {
            return;
        }
        updating = true;
        uncheckOthers(this, button);
        // The button's id becomes the group's checked id, so the group reports the check in the
        // same way as for direct children.
        check(button.getId());
        updating = false;
    }

    private void uncheckOthers(ViewGroup group, View keep) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && child != keep) {
                ((RadioButton) child).setChecked(false);
            } else if (child instanceof ViewGroup) {
                uncheckOthers((ViewGroup) child, keep);
            }
        }
    }
}
