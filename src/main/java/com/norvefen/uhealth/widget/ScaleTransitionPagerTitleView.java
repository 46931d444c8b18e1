package com.norvefen.uhealth.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * A tab title that blends between the normal and selected colours and also grows from minScale
 * (0.75) to full size as its page comes in, shrinking back as the page leaves. With
 * boldWhenSelected the selected title is drawn bold.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private final boolean boldWhenSelected;
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        this(context, false);
    }

    public ScaleTransitionPagerTitleView(Context context, boolean boldWhenSelected) {
        super(context);
        this.boldWhenSelected = boldWhenSelected;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        float scale = minScale + (1.0f - minScale) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        float scale = 1.0f + (minScale - 1.0f) * leavePercent;
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        if (boldWhenSelected) {
            getPaint().setFakeBoldText(true);
            invalidate();
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        if (boldWhenSelected) {
            getPaint().setFakeBoldText(false);
            invalidate();
        }
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
