// Stand-in for com.hjq.bar (TitleBar, not served here): a bar with left, title and right text views and a bottom line.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

public class TitleBar extends FrameLayout implements View.OnClickListener {
    private static final String[] ATTRS = {"title", "leftTitle", "rightTitle", "leftIcon", "rightIcon", "titleColor",
            "leftTitleColor", "rightTitleColor", "titleSize", "lineVisible", "lineColor"};
    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private final View mLineView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) { this(context, null); }

    public TitleBar(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float d = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * d);
        mTitleView = newText(Gravity.CENTER, 17);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mLeftView = newText(Gravity.START | Gravity.CENTER_VERTICAL, 15);
        mRightView = newText(Gravity.END | Gravity.CENTER_VERTICAL, 15);
        mLeftView.setPadding(pad, 0, pad, 0);
        mRightView.setPadding(pad, 0, pad, 0);
        mLeftView.setCompoundDrawablePadding((int) (4 * d));
        mRightView.setCompoundDrawablePadding((int) (4 * d));
        mLineView = new View(context);
        mLineView.setBackgroundColor(0xFFECECEC);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mLeftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(mRightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        addView(mLineView, new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * d)), Gravity.BOTTOM));
        setMinimumHeight((int) (48 * d));
        mLeftView.setOnClickListener(this);
        mTitleView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
        if (attrs != null) readAttrs(context, attrs);
    }

    private TextView newText(int gravity, float sp) {
        TextView v = new TextView(getContext());
        v.setGravity(gravity);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        v.setTextColor(0xFF666666);
        return v;
    }

    /**
     * Attribute ids are looked up by name in the app's package at runtime, so any of these names
     * the app does not declare comes back as 0 and is skipped; the library reads its own declared
     * TitleBar attributes instead.
     */
    private void readAttrs(Context c, AttributeSet attrs) {
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) ids[i] = c.getResources().getIdentifier(ATTRS[i], "attr", c.getPackageName());
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = c.obtainStyledAttributes(attrs, sorted);
        for (int i = 0; i < ATTRS.length; i++) {
            if (ids[i] == 0) continue;
            int at = Arrays.binarySearch(sorted, ids[i]);
            if (!a.hasValue(at)) continue;
            switch (i) {
                case 0: setTitle(a.getText(at)); break;
                case 1: setLeftTitle(a.getText(at)); break;
                case 2: setRightTitle(a.getText(at)); break;
                case 3: setLeftIcon(a.getDrawable(at)); break;
                case 4: setRightIcon(a.getDrawable(at)); break;
                case 5: mTitleView.setTextColor(a.getColor(at, Color.BLACK)); break;
                case 6: mLeftView.setTextColor(a.getColor(at, 0xFF666666)); break;
                case 7: mRightView.setTextColor(a.getColor(at, 0xFF666666)); break;
                case 8: mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(at, 0)); break;
                case 9: setLineVisible(a.getBoolean(at, true)); break;
                default: mLineView.setBackgroundColor(a.getColor(at, 0xFFECECEC));
            }
        }
        a.recycle();
    }

    @Override
    public void onClick(View v) {
        if (mListener == null) return;
        if (v == mLeftView) mListener.onLeftClick(v);
        else if (v == mTitleView) mListener.onTitleClick(v);
        else if (v == mRightView) mListener.onRightClick(v);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) { mListener = listener; }

    public void setTitle(int id) { setTitle(getResources().getString(id)); }
    public void setTitle(CharSequence title) { mTitleView.setText(title); }
    public CharSequence getTitle() { return mTitleView.getText(); }
    public void setTitleColor(int color) { mTitleView.setTextColor(color); }
    public void setTitleSize(int unit, float size) { mTitleView.setTextSize(unit, size); }
    public void setTitleStyle(int style) { mTitleView.setTypeface(Typeface.defaultFromStyle(style)); }

    public void setLeftTitle(int id) { setLeftTitle(getResources().getString(id)); }
    public void setLeftTitle(CharSequence text) { mLeftView.setText(text); }
    public CharSequence getLeftTitle() { return mLeftView.getText(); }
    public void setRightTitle(int id) { setRightTitle(getResources().getString(id)); }
    public void setRightTitle(CharSequence text) { mRightView.setText(text); }
    public CharSequence getRightTitle() { return mRightView.getText(); }

    public void setLeftIcon(int id) { setLeftIcon(id == 0 ? null : getContext().getDrawable(id)); }
    public void setLeftIcon(Drawable drawable) { mLeftView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null); }
    public Drawable getLeftIcon() { return mLeftView.getCompoundDrawables()[0]; }
    public void setRightIcon(int id) { setRightIcon(id == 0 ? null : getContext().getDrawable(id)); }
    public void setRightIcon(Drawable drawable) { mRightView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null); }
    public Drawable getRightIcon() { return mRightView.getCompoundDrawables()[2]; }

    public void setLineVisible(boolean visible) { mLineView.setVisibility(visible ? VISIBLE : INVISIBLE); }

    public TextView getLeftView() { return mLeftView; }
    public TextView getTitleView() { return mTitleView; }
    public TextView getRightView() { return mRightView; }
    public View getLineView() { return mLineView; }
}
