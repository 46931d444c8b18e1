/*
 * Holds one body-fat reading for a family member as a row of the BODY_FAT table through xUtils
 * column annotations, and gives every stored field a second name used for record synchronization.
 * The non-String fields (the numbers and measureTime) are flagged stringType = false. Each
 * measured quantity has a companion String level field whose column default is "1". Getters and
 * setters only copy fields; nothing is derived, validated or kept consistent between fields here.
 */
package com.norvefen.uhealth.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * 体脂数据
 * 
 */
@Table(name = "BODY_FAT")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UHEALTHFATINFOENTITY")
public class BodyFat extends EntityBase {
	/** 来自设备 */
	public static final String SOURCE_DEVICE = "2";

	/** 年龄(岁) */
	@Column(column = "age")
	@SynchronizeField(stringType = false, syncName = "age")
	private int age;
	/** 身体质量指数（Kg/cm^2） */
	@Column(column = "bmi")
	@SynchronizeField(stringType = false, syncName = "bmi")
	private float bmi;
	/** bmi评价等级 */
	@Column(column = "bmiLevel", defaultValue = "1")
	@SynchronizeField(syncName = "bmiLevel")
	private String bmiLevel;
	/** 基础代谢率(kcal/d) */
	@Column(column = "bmr")
	@SynchronizeField(stringType = false, syncName = "bmr")
	private int bmr;
	/** 基础代谢率评价等级 */
	@Column(column = "bmrLevel", defaultValue = "1")
	@SynchronizeField(syncName = "bmrLevel")
	private String bmrLevel;
	/** 身体年龄(岁) */
	@Column(column = "bodyAge")
	@SynchronizeField(stringType = false, syncName = "bodyAge")
	private int bodyAge;
	/** 身体年龄评价等级 */
	@Column(column = "bodyAgeLevel", defaultValue = "1")
	@SynchronizeField(syncName = "bodyAgeLevel")
	private String bodyAgeLevel;
	/** 骨骼肌（kg） */
	@Column(column = "bones")
	@SynchronizeField(stringType = false, syncName = "bones")
	private float bones;
	/** 骨骼肌评价等级 */
	@Column(column = "bonesLevel", defaultValue = "1")
	@SynchronizeField(syncName = "bonesLevel")
	private String bonesLevel;
	/** 数据来源 （见SOURCE_DEVICE，如果是设备上传的值就是 SOURCE_DEVICE） */
	@Column(column = "dataSource", defaultValue = SOURCE_DEVICE)
	@SynchronizeField(syncName = "dataFrom")
	private String dataSource;
	/** 测量设备SN */
	@Column(column = "deviceSN")
	@SynchronizeField(syncName = "terminalSN")
	private String deviceSN;
	/** 测量源（设备型号；前三位：产品类型，后三位：产品型号） */
	@Column(column = "deviceType", defaultValue = "005")
	@SynchronizeField(syncName = "terminalType")
	private String deviceType;
	/** 脂肪（Kg） */
	@Column(column = "fat")
	@SynchronizeField(stringType = false, syncName = "fat")
	private float fat;
	/** 脂肪评价等级 */
	@Column(column = "fatLevel", defaultValue = "1")
	@SynchronizeField(syncName = "fatLevel")
	private String fatLevel;
	/** 身高 */
	@Column(column = "height")
	@SynchronizeField(stringType = false, syncName = "height")
	private int height;
	/** 测量日期 */
	@Column(column = "measureTime")
	@SynchronizeField(stringType = false, syncName = "measureTime")
	private Date measureTime;
	/** 家庭成员id */
	@Column(column = "memberId")
	@SynchronizeField(syncName = "familyUid")
	private String memberId;
	/** 肌肉（Kg） */
	@Column(column = "muscle")
	@SynchronizeField(stringType = false, syncName = "muscle")
	private float muscle;
	/** 肌肉评价等级 */
	@Column(column = "muscleLevel", defaultValue = "1")
	@SynchronizeField(syncName = "muscleLevel")
	private String muscleLevel;
	/** 综合评分 */
	@Column(column = "score")
	@SynchronizeField(stringType = false, syncName = "score")
	private int score;
	/** 性别 */
	@Column(column = "sex", defaultValue = "0")
	@SynchronizeField(syncName = "sex")
	private String sex;
	/** 内脏脂肪面积（cm^2） */
	@Column(column = "visceralFat")
	@SynchronizeField(stringType = false, syncName = "visceralFat")
	private int visceralFat;
	/** 内脏脂肪等级 */
	@Column(column = "visceralFatLevel", defaultValue = "1")
	@SynchronizeField(syncName = "visceralFatLevel")
	private String visceralFatLevel;
	/** 水分（Kg） */
	@Column(column = "water")
	@SynchronizeField(stringType = false, syncName = "water")
	private float water;
	/** 水分评价等级 */
	@Column(column = "waterLevel", defaultValue = "1")
	@SynchronizeField(syncName = "waterLevel")
	private String waterLevel;
	/** 体重（Kg） */
	@Column(column = "weight")
	@SynchronizeField(stringType = false, syncName = "weight")
	private float weight;
	/** 体重评价等级 */
	@Column(column = "weightLevel", defaultValue = "1")
	@SynchronizeField(syncName = "weightLevel")
	private String weightLevel;
	
	/**
	 * The age is stored as recorded with the reading; it is not computed from the member's
	 * birthday as FamilyMember.getAge does, so the two can differ.
	 */
	public int getAge() {
		return age;
	}
	
	/**
	 * bmi is an independent stored value: changing weight or height through their setters does not
	 * recompute it.
	 */
	public float getBmi() {
		return bmi;
	}
	public String getBmiLevel() {
		return bmiLevel;
	}
	public int getBmr() {
		return bmr;
	}
	public String getBmrLevel() {
		return bmrLevel;
	}
	public int getBodyAge() {
		return bodyAge;
	}
	public String getBodyAgeLevel() {
		return bodyAgeLevel;
	}
	public float getBones() {
		return bones;
	}
	public String getBonesLevel() {
		return bonesLevel;
	}
	/**
	 * The "2" default (SOURCE_DEVICE) is a table column default, so it only shows up on rows read
	 * back from the database; a freshly constructed object returns null until setDataSource is
	 * called.
	 */
	public String getDataSource() {
		return dataSource;
	}
	public String getDeviceSN() {
		return deviceSN;
	}
	/**
	 * As with dataSource, the column default "005", which equals Product.TYPE_BODYFAT, applies in
	 * the table only, and an unsaved new instance returns null.
	 */
	public String getDeviceType() {
		return deviceType;
	}
	public float getFat() {
		return fat;
	}
	public String getFatLevel() {
		return fatLevel;
	}
	public int getHeight() {
		return height;
	}
	/**
	 * May be null if never set; the Date returned is the same object the field holds, so a caller
	 * that modifies it changes this entity.
	 */
	public Date getMeasureTime() {
		return measureTime;
	}
	public String getMemberId() {
		return memberId;
	}
	public float getMuscle() {
		return muscle;
	}
	public String getMuscleLevel() {
		return muscleLevel;
	}
	/**
	 * Primitive numeric fields such as score are 0 in a new object, so 0 cannot be told apart from
	 * a value that was never set.
	 */
	public int getScore() {
		return score;
	}
	/**
	 * No fallback here, unlike FamilyMember.getSex: null is returned when unset in memory, while
	 * the column default "0" equals FamilyMember.SEX_MALE.
	 */
	public String getSex() {
		return sex;
	}
	/**
	 * visceralFat is kept as a whole number, unlike fat, muscle, water, bones and weight, which
	 * are floats.
	 */
	public int getVisceralFat() {
		return visceralFat;
	}
	public String getVisceralFatLevel() {
		return visceralFatLevel;
	}
	public float getWater() {
		return water;
	}
	public String getWaterLevel() {
		return waterLevel;
	}
	public float getWeight() {
		return weight;
	}
	public String getWeightLevel() {
		return weightLevel;
	}
	
	/**
	 * Setters assign directly with no range or null checks; any int, including negatives, is
	 * stored.
	 */
	public void setAge(int age) {
		this.age = age;
	}
	
	public void setBmi(float bmi) {
		this.bmi = bmi;
	}
	public void setBmiLevel(String bmilevel) {
		this.bmiLevel = bmilevel;
	}
	public void setBmr(int bmr) {
		this.bmr = bmr;
	}
	public void setBmrLevel(String bmrlevel) {
		this.bmrLevel = bmrlevel;
	}
	public void setBodyAge(int bodyAge) {
		this.bodyAge = bodyAge;
	}
	public void setBodyAgeLevel(String bodyAgelevel) {
		this.bodyAgeLevel = bodyAgelevel;
	}
	public void setBones(float bones) {
		this.bones = bones;
	}
	public void setBonesLevel(String bonesLevel) {
		this.bonesLevel = bonesLevel;
	}
	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
	public void setDeviceSN(String deviceSN) {
		this.deviceSN = deviceSN;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public void setFat(float fat) {
		this.fat = fat;
	}
	public void setFatLevel(String fatLevel) {
		this.fatLevel = fatLevel;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	/**
	 * Stores the caller's Date reference as is, so later changes to that Date object also change
	 * this reading.
	 */
	public void setMeasureTime(Date measureTime) {
		this.measureTime = measureTime;
	}
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	public void setMuscle(float muscle) {
		this.muscle = muscle;
	}
	public void setMuscleLevel(String muscleLevel) {
		this.muscleLevel = muscleLevel;
	}
	public void setScore(int score) {
		this.score = score;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setVisceralFat(int visceralFat) {
		this.visceralFat = visceralFat;
	}
	public void setVisceralFatLevel(String visceralFatLevel) {
		this.visceralFatLevel = visceralFatLevel;
	}
	public void setWater(float water) {
		this.water = water;
	}
	public void setWaterLevel(String waterLevel) {
		this.waterLevel = waterLevel;
	}
	/**
	 * Setting weight leaves bmi, fat and the level fields untouched; callers must set every
	 * related value themselves.
	 */
	public void setWeight(float weight) {
		this.weight = weight;
	}
	public void setWeightLevel(String weightLevel) {
		this.weightLevel = weightLevel;
	}
}
