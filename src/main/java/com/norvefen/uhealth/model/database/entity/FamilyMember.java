/*
 * Holds a family member's profile as a row of FAMILY_MEMBER, with deletion and id tracked through
 * familyflag and familyid. Most accessors copy fields, but getAge, getSex, isDefaultPhoto and
 * setAge translate between stored strings and derived values: age is read from and written back
 * into the birthday string, and sex falls back to SEX_MALE.
 */
package com.norvefen.uhealth.model.database.entity;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.commons.utils.DateUtil;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * 家庭成员
 * 
 */
@SuppressWarnings("serial")
@Table(name = "FAMILY_MEMBER")
@SynchronizeTable(deleteFlagName = "familyflag", idName = "familyid", syncName = "UHEALTHFAMILYINFOENTITY")
public class FamilyMember extends EntityBase {

	public static final String SEX_MALE = "0";
	public static final String SEX_FEMALE = "1";
	
	/** 出生日期（yyyy-MM-dd） */
	@Column(column = "birthday")
	@SynchronizeField(syncName = "familybirthday")
	private String birthday;
	/** 身高（cm） */
	@Column(column = "height")
	@SynchronizeField(stringType = false, syncName = "familyheight")
	private int height;
	/** 昵称 */
	@Column(column = "nickName")
	@SynchronizeField(syncName = "familynickname")
	private String nickName;
	/** 联系电话 */
	@Column(column = "phone")
	@SynchronizeField(syncName = "familytelephone")
	private String phone;
	/** 头像 */
	@Column(column = "photo")
	@SynchronizeField(syncName = "familyphoto")
	private String photo;
	/** 性别（见SEX_MALE、SEX_FEMALE） */
	@Column(column = "sex", defaultValue = SEX_MALE)
	@SynchronizeField(syncName = "familysex")
	private String sex;
	@Column(column = "unreadBg", defaultValue = "0")
	private int unreadBg;
	@Column(column = "unreadBp", defaultValue = "0")
	private int unreadBp;
	/** 用户根id */
	@Column(column = "userId")
	@SynchronizeField(syncName = "userid")
	private String userId;
	/** 腰围 */
	@Column(column = "waistline")
	@SynchronizeField(stringType = false, syncName = "familysaistline")
	private int waistline;
	/** 体重（Kg） */
	@Column(column = "weight")
	@SynchronizeField(stringType = false, syncName = "familyweight")
	private float weight;
	
	public FamilyMember() {
	}

	public FamilyMember(String s) {
		super(s);
	}

	/**
	 * Subtracts calendar years only, ignoring month and day: a birthday late in one year gives 1
	 * when read early the next year. Date.getYear counts from 1900 on both sides, so that offset
	 * cancels. A null or empty birthday yields 0.
	 */
	public int getAge() {
		if(!TextUtils.isEmpty(birthday)) {
			return new Date().getYear() - DateUtil.parseStringToYMD(birthday).getYear();
		}
		return 0;
	}
	
	public String getBirthday() {
		return birthday;
	}

	public int getHeight() {
		return height;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPhone() {
		return phone;
	}

	public String getPhoto() {
		return photo;
	}

	/**
	 * Empty or null sex reads as SEX_MALE, the same value as the column default, so callers always
	 * get a non-empty code.
	 */
	public String getSex() {
		if(TextUtils.isEmpty(sex)) {
			return SEX_MALE;
		}
		return sex;
	}

	public int getUnreadBg() {
		return unreadBg;
	}

	public int getUnreadBp() {
		return unreadBp;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public int getWaistline() {
		return waistline;
	}
	
	public float getWeight() {
		return weight;
	}
	
	/**
	 * True when no photo is set or the value is only digits, e.g. "3"; any other string, such as a
	 * path, counts as a custom photo.
	 */
	public boolean isDefaultPhoto() {
		return TextUtils.isEmpty(photo) || TextUtils.isDigitsOnly(photo);
	}
	
	/** 按年龄推算生日，取该年1月1日 */
	public void setAge(int age) {
		Date date = DateUtil.add(new Date(), 1, -age);
		// getYear takes no argument, so the setTime call just before it is what ties the year read
		// to the shifted date; reordering these two lines breaks that link.
		DateUtil.setTime(date);
		int y = DateUtil.getYear();
		date = DateUtil.setYMD(y, 0, 1);
		// Only birthday is written; there is no separate age field, so getAge later recomputes the
		// age from this string.
		this.birthday = DateUtil.formatYMD(date);
	}
	
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUnreadBg(int unreadBg) {
		this.unreadBg = unreadBg;
	}

	public void setUnreadBp(int unreadBp) {
		this.unreadBp = unreadBp;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setWaistline(int waistline) {
		this.waistline = waistline;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}
}
