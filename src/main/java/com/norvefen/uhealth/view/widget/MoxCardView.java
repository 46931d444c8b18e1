/*
 * Selectable card built in code: a title, an icon and a settings line stacked vertically, with
 * text and icon resources read from XML attributes. setChecked swaps the background, text colour
 * and icon between the checked and unchecked sets. getChecked reports the last value set. The card
 * starts with the unchecked look.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.androidbase.tool.DensityUtil;
import com.norvefen.uhealth.R;

/**
 * 灸仪选中状态卡片
 */
public class MoxCardView extends LinearLayout {

    private static final int RED = Color.parseColor("#FF697B");
    private static final int WHITE = Color.parseColor("#FFFFFF");
    private static final int GREY = Color.parseColor("#666666");

    private TextView mTextViewTitle;
    private TextView mTextViewSetting;
    private ImageView mImageView;

    /**
     * Drawable ids from the attributes; 0 means none was given, and the image is then left as it
     * is.
     */
    private int mIcChecked;
    private int mIcUnChecked;

    private boolean mChecked;

    public MoxCardView(Context context) {
        this(context, null);
    }

    public MoxCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoxCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attr = getContext().obtainStyledAttributes(attrs, R.styleable.MoxCardView);

        // getResourceId returns 0 when an attribute is absent, and the > 0 checks below turn that
        // into null text or no icon.
        int title = attr.getResourceId(R.styleable.MoxCardView_title, 0);
        int settings = attr.getResourceId(R.styleable.MoxCardView_settings, 0);
        int status = attr.getResourceId(R.styleable.MoxCardView_status, 0);
        mIcChecked = attr.getResourceId(R.styleable.MoxCardView_ic_checked, 0);
        mIcUnChecked = attr.getResourceId(R.styleable.MoxCardView_ic_unchecked, 0);

        String titleTxt = title > 0 ? context.getString(title) : null;
        String settingsTxt = settings > 0 ? context.getString(settings) : null;
        String statusTxt = status > 0 ? context.getString(status) : null;

        // Views are created here but added to the layout in initView, after all three exist.
        mTextViewTitle = new TextView(context);
        mTextViewTitle.setTextColor(GREY);
        mTextViewTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTextViewTitle.setText(titleTxt);

        mImageView = new ImageView(context);
        // The card starts unchecked, so the unchecked icon is shown first.
        if (mIcUnChecked > 0) {
            mImageView.setImageResource(mIcUnChecked);
        }

        mTextViewSetting = new TextView(context);
        mTextViewSetting.setTextColor(GREY);
        mTextViewSetting.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mTextViewSetting.setText(settingsTxt);
        initView(context);
    }
    private void initView(Context context) {
        int padding = DensityUtil.dip2px(context, 10);
        setGravity(Gravity.LEFT);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.cardview_background_unchecked);
        setOrientation(VERTICAL);

        // The addView order sets the vertical order: title, icon, settings.
        LayoutParams title = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mTextViewTitle, title);

        LayoutParams image = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 gives the icon the height left over after the two text lines.
        image.weight = 1;
        addView(mImageView, image);

        LayoutParams setting = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mTextViewSetting, setting);
    }

    /**
     * Only the flag and the visuals change; no listener is notified. If no icon was given for the
     * new state, the previous image stays.
     */
    public void setChecked(boolean checked) {
        mChecked = checked;
        if (checked) {
            setBackgroundResource(R.drawable.cardview_background_checked);
            mTextViewTitle.setTextColor(WHITE);
            mTextViewSetting.setTextColor(WHITE);
            if (mIcChecked > 0) {
                mImageView.setImageResource(mIcChecked);
            }
        } else {
            setBackgroundResource(R.drawable.cardview_background_unchecked);
            mTextViewTitle.setTextColor(GREY);
            mTextViewSetting.setTextColor(GREY);
            if (mIcUnChecked > 0) {
                mImageView.setImageResource(mIcUnChecked);
            }
        }
    }

    /**
     * Returns the flag from setChecked, false until it is first called.
     */
    public boolean getChecked() {
        return mChecked;
    }

}
