package com.norvefen.uhealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.norvefen.uhealth.R;

import java.util.regex.Pattern;

/**
 * An edit box that refuses input whose result would not match a pattern: either inputRegex, or
 * one of the built-in regexType patterns (mobile, chinese, english, count, name, nonnull).
 */
public class RegexEditText extends AppCompatEditText implements InputFilter {
    public static final int TYPE_MOBILE = 1;
    public static final int TYPE_CHINESE = 2;
    public static final int TYPE_ENGLISH = 3;
    public static final int TYPE_COUNT = 4;
    public static final int TYPE_NAME = 5;
    public static final int TYPE_NONNULL = 6;

    /** 1 followed by up to ten digits, so a mobile number may be typed digit by digit. */
    private static final String REGEX_MOBILE = "^1\\d{0,10}$";
    private static final String REGEX_CHINESE = "^[\\u4e00-\\u9fa5]*$";
    private static final String REGEX_ENGLISH = "^[a-zA-Z]*$";
    /** Whole numbers without a leading zero. */
    private static final String REGEX_COUNT = "^[1-9]\\d*$";
    /** Letters, digits and Chinese characters, as in a user or nick name. */
    private static final String REGEX_NAME = "^[\\w\\u4e00-\\u9fa5]*$";
    /** Anything but whitespace. */
    private static final String REGEX_NONNULL = "^\\S*$";

    private Pattern pattern;

    public RegexEditText(Context context) {
        this(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText);
            String regex = a.getString(R.styleable.RegexEditText_inputRegex);
            if (!TextUtils.isEmpty(regex)) {
                setInputRegex(regex);
            } else {
                setRegexType(a.getInt(R.styleable.RegexEditText_regexType, 0));
            }
            a.recycle();
        }
    }

    public void setRegexType(int type) {
        switch (type) {
            case TYPE_MOBILE:
                setInputRegex(REGEX_MOBILE);
                setInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case TYPE_CHINESE:
                setInputRegex(REGEX_CHINESE);
                break;
            case TYPE_ENGLISH:
                setInputRegex(REGEX_ENGLISH);
                break;
            case TYPE_COUNT:
                setInputRegex(REGEX_COUNT);
                setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case TYPE_NAME:
                setInputRegex(REGEX_NAME);
                break;
            case TYPE_NONNULL:
                setInputRegex(REGEX_NONNULL);
                break;
            default:
                break;
        }
    }

    public void setInputRegex(String regex) {
        if (TextUtils.isEmpty(regex)) {
            return;
        }
        pattern = Pattern.compile(regex);
        InputFilter[] old = getFilters();
        for (InputFilter f : old) {
            if (f == this) {
                return;
            }
        }
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = this;
        setFilters(filters);
    }

    /**
     * Rejects the change (returns "") when the text it would produce does not match.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (pattern == null) {
            return null;
        }
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty() || pattern.matcher(result).matches()) {
            return null;
        }
        return dend > dstart ? dest.subSequence(dstart, dend) : "";
    }
}
