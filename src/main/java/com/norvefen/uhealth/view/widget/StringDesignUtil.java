/*
 * Builds coloured text in two ways: with ForegroundColorSpans on a SpannableStringBuilder, or by
 * wrapping text in HTML font tags and parsing it with Html.fromHtml. Each way has three forms:
 * colour one range or key, colour one key per colour, or join several pieces with a colour each.
 * The HTML forms treat all input text as markup.
 */
package com.norvefen.uhealth.view.widget;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

public class StringDesignUtil {

	public static SpannableStringBuilder getSpannableStringBuilder(String string, int color , int start , int end){

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
		// An out-of-range or empty range returns the text without colour. For example, "abcdef"
		// with start 2 and end 4 colours "cd".
		if(start<0 || end <= start || end > string.length())
			return spannableStringBuilder;
		spannableStringBuilder.setSpan(new ForegroundColorSpan(color), start, end,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableStringBuilder;
	}

	public static SpannableStringBuilder getSpannableStringBuilder(String string, String[] keys , int[] colors){

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(string);
		if(keys != null){
			for(int index = 0 ; index < keys.length ; index++){
				String key = keys[index];

				if(TextUtils.isEmpty(key))
					continue;
				if(!string.contains(key))
					continue;
				// A key with no colour at the same index is skipped.
				if(colors != null && colors.length > index){
					// Colours only the first occurrence. For example, in "a-b-a" the key "a"
					// colours index 0 only.
					int start = string.indexOf(key);
					int end = start + key.length();
					if(end > start && end <= string.length()){
						spannableStringBuilder.setSpan(new ForegroundColorSpan(colors[index]), start, end,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}
		}
		return spannableStringBuilder;
	}

	public static SpannableStringBuilder getSpannableStringBuilder(String[] strings , int[] colors){

		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

		if(strings != null){
			for(int index = 0 ; index< strings.length ; index++){
				// Records the length before appending so the span covers just this piece. For
				// example, ["ab", "cd"] puts the second colour on 2–4.
				int start = spannableStringBuilder.length();
				spannableStringBuilder.append(strings[index]);
				if(colors != null && colors.length > index){
					spannableStringBuilder.setSpan(new ForegroundColorSpan(colors[index]), start, spannableStringBuilder.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return spannableStringBuilder;
	}

	/**
	 * 字符串自定义颜色
	 * @param total		总字符串
	 * @param key		要显示颜色的关键字
	 * @param color		关键字的颜色
	 */
	public static Spanned getSpanned(String total , String key ,String color){
		// String.replace wraps every occurrence of key, unlike the span form, which colours only
		// the first. The colour value goes into the attribute without quotes.
		return Html.fromHtml(total.replace(key, "<font color="+color +">"+key+"</font>"));
	}

	/**
	 * 字符串自定义颜色
	 * @param total		总字符串
	 * @param keys		要显示颜色的关键字列表
	 * @param colors	关键字的颜色列表
	 */
	public static Spanned getSpanned(String total , String[] keys ,String[] colors){

		if(keys != null && colors != null){
			for(int index = 0 ; index < keys.length ; index++){
				if(colors.length > index){
					// Keys are applied in array order on the text as it is being rewritten, and
					// each one wraps every occurrence.
					total = total.replace(keys[index], "<font color="+colors[index] +">"+keys[index]+"</font>");
				}
			}
		}
		return Html.fromHtml(total);
	}

	/**
	 * 多个字符串自定义颜色
	 * @param texts		总字符串列表
	 * @param colors	各字符串的颜色列表
	 */
	public static Spanned getSpanned(String[] texts , String[] colors){

		StringBuffer total = new StringBuffer();
		if(texts != null && colors != null){
			for(int index = 0 ; index < texts.length ; index++){
				// A text with no colour at its index is left out of the result entirely, whereas
				// the span form appends it without colour.
				if(colors.length > index){
					total.append("<font color="+colors[index] +">"+texts[index]+"</font>");
				}
			}
		}

		return Html.fromHtml(total.toString());
	}
}
