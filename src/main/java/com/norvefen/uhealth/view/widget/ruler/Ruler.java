package com.norvefen.uhealth.view.widget.ruler;

import android.content.Context;
import android.util.AttributeSet;

import com.norvefen.uhealth.widget.RulerView;

/**
 * The member page's height/weight ruler: a RulerView (range and step from its minValue,
 * maxValue and perValue attributes) that speaks in marks. scrollTo(mark) takes the distance from
 * the ruler's start, e.g. "10.0" on a ruler starting at 40 shows 50; the handler then hears the
 * absolute value ("50.0") whenever the ruler settles on a value.
 */
public class Ruler extends RulerView {
    private RulerHandler handler;

    public Ruler(Context context) {
        super(context);
    }

    public Ruler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Ruler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRulerHandler(RulerHandler handler) {
        this.handler = handler;
        setOnValueChangeListener((view, value) -> {
            if (this.handler != null) {
                this.handler.markText(String.valueOf(value));
            }
        });
    }

    public void scrollTo(String mark) {
        float offset;
        try {
            offset = Float.parseFloat(mark);
        } catch (NumberFormatException | NullPointerException e) {
            if (handler != null) {
                handler.error(RulerError.INVALID_MARK);
            }
            return;
        }
        float value = getMinValue() + offset;
        if ((value < getMinValue() || value > getMaxValue()) && handler != null) {
            handler.error(RulerError.OUT_OF_RANGE);
        }
        setValue(value, getMinValue(), getMaxValue(), getPerValue());
        if (handler != null) {
            handler.markText(String.valueOf(getValue()));
        }
    }
}
