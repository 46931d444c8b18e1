/*
 * Classifies a urine-glucose value against sex-specific thresholds for the current family member.
 * getGuUrineColor turns a value into a colour, a label string and a background drawable for
 * display. getUrineLevel turns a value into the level code "0", "1" or "2", the same codes the
 * statistics fragment queries by.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;

import java.util.Arrays;
import java.util.List;

/**
 * bloodsuger util
 */
public class GuUtil {
	
	public static final String STR_BG_HIGH = "HI";
	public static final String STR_BG_LOW = "LO";
	public static final String STR_URINE_HIGH = "HI";
	public static final String STR_URINE_LOW = "LO";
	public static final float BG_HIGH = 33.3f;
	public static final float BG_LOW = 0.6f;
	public static final float URINE_HIGH = 1188f;
	public static final float URINE_LOW = 181f;
	//男
	public static final int MALE_URINE_HIGH = 420;
	public static final int MALE_URINE_LOW = 210;
	//女
	public static final int FEMALE_URINE_HIGH = 360;
	public static final int FEMALE_URINE_LOW = 150;
	/**
	 * Positions in the list returned by getGuUrineColor: a resolved colour int, a string resource
	 * id and a drawable resource id.
	 */
	public static final int URINE_FONT_COLOR_RESOURCE = 0;
	public static final int URINE_FONT_RESOURCE = 1;
	public static final int URINE_FONT_BG_RESOURCE = 2;

	/**
	 * Sex "0" uses bounds 210 to 420, and any other value uses 150 to 360; both bounds count as
	 * normal. For example, 400 is normal for sex "0" but high otherwise, and 420 is still normal
	 * for sex "0".
	 */
	public static List<Integer> getGuUrineColor(int uble) {

		int urineFontRes;

		int textStr;
		int textBg;
		if ("0".equals( PreferenceSource.getCurrentFamilyMember().getSex())) {
			//男  0
			if (uble > MALE_URINE_HIGH) {
				urineFontRes = GlobalContext.getInstance().getResources().getColor(R.color.urine_slight);

				textBg = R.drawable.bg_faaf5a_10_10_10_0;
				textStr = R.string.high;
			} else if (uble < MALE_URINE_LOW) {
				urineFontRes = GlobalContext.getInstance().getResources().getColor(R.color.urine_low);

				textBg = R.drawable.bg_5a9afa_10_10_10_0;
				textStr = R.string.low;
			} else {
				urineFontRes = GlobalContext.getInstance().getResources().getColor(R.color.urine_normal);
				textBg = R.drawable.bg_44bd8d_10_10_10_0;
				textStr = R.string.normal;
			}
		} else {
			//女
			if (uble > FEMALE_URINE_HIGH) {
				urineFontRes = GlobalContext.getInstance().getResources().getColor(R.color.urine_slight);

				textBg = R.drawable.bg_faaf5a_10_10_10_0;
				textStr = R.string.high;
			} else if (uble < FEMALE_URINE_LOW) {
				urineFontRes = GlobalContext.getInstance().getResources().getColor(R.color.urine_low);
				textBg = R.drawable.bg_5a9afa_10_10_10_0;
				textStr = R.string.low;
			} else {
				urineFontRes = GlobalContext.getInstance().getResources().getColor(R.color.urine_normal);
				textBg = R.drawable.bg_44bd8d_10_10_10_0;
				textStr = R.string.normal;
			}
		}
		return Arrays.asList(urineFontRes, textStr, textBg);
	}

	/**
	 * 尿糖 等级：0 偏低，1 正常，2 偏高
	 */
	public static String getUrineLevel(float gluCompare, FamilyMember member) {
		if ("0".equals( PreferenceSource.getCurrentFamilyMember().getSex())) {
			//男  0
			if (gluCompare > GuUtil.MALE_URINE_HIGH) {
				return "2";
			} else if (gluCompare < GuUtil.MALE_URINE_LOW) {
				return "0";
			} else {
				return "1";
			}
		} else {
			//女
			if (gluCompare > GuUtil.FEMALE_URINE_HIGH) {
				return "2";
			} else if (gluCompare < GuUtil.FEMALE_URINE_LOW) {
				return "0";
			} else {
				return "1";
			}
		}
	}
}
