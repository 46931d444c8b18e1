package com.norvefen.uhealth.global.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {
	public static SpannableString getTextWithColor(String txt, int color, String...changes) {
		SpannableString value = new SpannableString(txt);
		for(String sub_str : changes) {
			int begin = txt.indexOf(sub_str);
			if (begin < 0) continue;
			int end = begin + sub_str.length();
			value.setSpan(new ForegroundColorSpan(color), begin, end, 0);
		}
		return value;
	}

	public static SpannableString getTextWithColor(String txt, int color, int start, int end) {
		SpannableString value = new SpannableString(txt);
		value.setSpan(new ForegroundColorSpan(color), start, end, 0);
		return value;
	}

	public static SpannableString setText(
			String allText,
			int fontSize, boolean fontSizeScaled,
			int fontColor,
			int startIndex, int endIndex,
			boolean isSetVerticalAlign) {
		SpannableString spannableString = new SpannableString(allText);

		// 1. 设置子文本字号大小
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(fontSize, fontSizeScaled);//设置大小
		spannableString.setSpan(absoluteSizeSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 2. 设置子文本颜色
		ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(fontColor);
		spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, 0);
		// 3. 设置子文本字体
		StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);
		spannableString.setSpan(styleSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// 4. 设置子文本对齐方式（根据需要）
		if (isSetVerticalAlign) {
			VerticalAlignTextSpan verticalAlignTextSpan = new VerticalAlignTextSpan(fontSize);
			spannableString.setSpan(verticalAlignTextSpan, startIndex, endIndex, 0);
		}
		return spannableString;
	}

	/**
	 * 控制子字符串的大小，并在行内垂直居中绘制
	 */
	static public class VerticalAlignTextSpan extends ReplacementSpan {
		private int fontSizeSp = -1;

		public VerticalAlignTextSpan(int fontSizeSp){
			this.fontSizeSp = fontSizeSp;
		}

		@Override
		public int getSize(@NonNull Paint paint, CharSequence charSequence, int start, int end, @Nullable Paint.FontMetricsInt fontMetricsInt) {
			TextPaint textPaint = getCustomTextPaint(paint);
			return (int) textPaint.measureText(charSequence, start, end);
		}

		@Override
		public void draw(@NonNull Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
			TextPaint textPaint = getCustomTextPaint(paint);
			Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
			// 基线取 top 与 bottom 的中点再减去字体中心偏移，使文字垂直居中
			canvas.drawText(charSequence, start, end, x,
					(float) y - (float) (y + (fm.ascent + fm.descent - top - bottom) / 2.0), textPaint);
		}

		private TextPaint getCustomTextPaint(Paint paint) {
			// 复制原画笔
			TextPaint textPaint = new TextPaint(paint);
			// 设置自定义属性
			if (fontSizeSp != -1) {
				textPaint.setTextSize(fontSizeSp);
			}
			return textPaint;
		}
	}

	public static float parseFloat(String str, float defValue) {
		try {
			defValue = Float.parseFloat(str);
		} catch (Exception e) {
			YLogUtil.e("parseFloat", "txt is :" + str);
		}
		return defValue;
	}

	public static int parseInt(String str, int defValue) {
		try {
			defValue = Integer.parseInt(str);
		} catch (Exception e) {
			YLogUtil.e("parseInt", "txt is :" + str);
		}
		return defValue;
	}
	public static boolean parseInt(String str, boolean defValue) {
		try {
			if (!"true".equalsIgnoreCase(str) && !"false".equalsIgnoreCase(str)) throw new IllegalArgumentException(str);
			defValue = Boolean.parseBoolean(str);
		} catch (Exception e) {
			YLogUtil.e("parseInt", "txt is :" + str);
		}
		return defValue;
	}

	/**
	 * 判断指定字符串是否是{@code array}的成员
	 * @param array 需要被判断元素是否其成员的数组
	 * @param str 要被判断的字符串
	 * @return 当前字符串是数组成员
	 */
	public static boolean isTextInArr(String[] array, String str) {
		for (String item : array) {
			if (str.equals(item)) {
				return true;
			}
		}
		return false;
	}

	public static class EmojiInputFilter implements InputFilter {
		private final Pattern pattern = Pattern.compile("[^\u0000-\uFFFF]");

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
								   Spanned dest, int dstart, int dend) {
			Matcher matcher = pattern.matcher(source);
			if (matcher.find()) {
				return matcher.replaceAll("");
			}

			return source;
		}
	}
}
