/*
 * Persists one body-composition measurement as a row of the BODY_FAT table, and its annotations
 * give each column the name it carries when the record is exchanged by the sync layer. Every field
 * pairs a @Column name for local storage with a @SynchronizeField name for sync. Numeric fields
 * are flagged stringType = false. The level codes, source, device and sex are strings, several
 * with column defaults. The getters and setters only read and write the fields, with no checks,
 * conversions or derived values, so any range or unit rule belongs to the callers.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * Rows live in BODY_FAT locally and sync as UHEALTHFATINFOENTITY, with uid as the sync id name and
 * dataflag as the delete-flag name. No field declared here carries those two names, so both keys
 * come from the annotation.
 */
@Table(name = "BODY_FAT")
@SynchronizeTable(deleteFlagName="dataflag", idName="uid", syncName="UHEALTHFATINFOENTITY")
public class BodyFat extends EntityBase {

    /**
     * Same value as the default declared on the dataSource column below, so comparing
     * getDataSource() with this constant tells whether a row holds that source code.
     */
    public static final String SOURCE_DEVICE = "2";
    /** 评分 */
    @Column(column = "score")
    @SynchronizeField(stringType = false, syncName="score")
    private int score;
    /** 测量时间 */
    @Column(column = "measureTime")
    @SynchronizeField(stringType = false, syncName="measureTime")
    private Date measureTime;
    /**
     * Weight is a float, like fat, bones, muscle and water, so fractional readings are kept as
     * given. stringType = false marks it as a non-string value for sync.
     */
    @Column(column = "weight")
    @SynchronizeField(stringType = false, syncName="weight")
    private float weight;
    /**
     * Fat is stored exactly as the caller sets it; nothing in this class scales it or checks its
     * range.
     */
    @Column(column = "fat")
    @SynchronizeField(stringType = false, syncName="fat")
    private float fat;
    @Column(column = "bones")
    @SynchronizeField(stringType = false, syncName="bones")
    private float bones;
    @Column(column = "muscle")
    @SynchronizeField(stringType = false, syncName="muscle")
    private float muscle;
    /**
     * Visceral fat is an int, unlike the float metrics around it, so a fractional reading must be
     * rounded or truncated before it reaches setVisceralFat.
     */
    @Column(column = "visceralFat")
    @SynchronizeField(stringType = false, syncName="visceralFat")
    private int visceralFat;
    @Column(column = "water")
    @SynchronizeField(stringType = false, syncName="water")
    private float water;
    /**
     * Basal metabolic rate is also an int; its matching level code is the separate bmrLevel string
     * further down.
     */
    @Column(column = "bmr")
    @SynchronizeField(stringType = false, syncName="bmr")
    private int bmr;
    /***
     * 所属家庭成员
     */
    @Column(column = "memberId")
    @SynchronizeField(syncName="familyUid")
    private String memberId;
    /***
     * 家庭成员测量时的体脂评分水平
     */
    @Column(column = "fatLevel", defaultValue = "1")
    @SynchronizeField(syncName="fatLevel")
    private String fatLevel;
    /***
     * 家庭成员测量时的骨骼含量评分水平
     */
    @Column(column = "bonesLevel", defaultValue = "1")
    @SynchronizeField(syncName="bonesLevel")
    private String bonesLevel;
    /***
     * 家庭成员测量时的肌肉含量评分水平
     */
    @Column(column = "muscleLevel", defaultValue = "1")
    @SynchronizeField(syncName="muscleLevel")
    private String muscleLevel;
    /***
     * 家庭成员测量时的内脏脂肪评分水平
     */
    @Column(column = "visceralFatLevel", defaultValue = "1")
    @SynchronizeField(syncName="visceralFatLevel")
    private String visceralFatLevel;
    /***
     * 家庭成员测量时的体水分评分水平
     */
    @Column(column = "waterLevel", defaultValue = "1")
    @SynchronizeField(syncName="waterLevel")
    private String waterLevel;
    /***
     * 家庭成员测量时的基础代谢率评分水平
     */
    @Column(column = "bmrLevel", defaultValue = "1")
    @SynchronizeField(syncName="bmrLevel")
    private String bmrLevel;
    /***
     * 家庭成员测量时的体重评分水平
     */
    @Column(column = "weightLevel", defaultValue = "1")
    @SynchronizeField(syncName="weightLevel")
    private String weightLevel;
    /***
     * 家庭成员测量时的体质指数
     */
    @Column(column = "bmi")
    @SynchronizeField(stringType = false, syncName="bmi")
    private float bmi;
    /***
     * 家庭成员测量时的体质指数评分水平
     */
    @Column(column = "bmiLevel", defaultValue = "1")
    @SynchronizeField(syncName="bmiLevel")
    private String bmiLevel;
    /***
     * 家庭成员测量时的身体年龄
     */
    @Column(column = "bodyAge")
    @SynchronizeField(stringType = false, syncName="bodyAge")
    private int bodyAge;
    /***
     * 家庭成员测量时的身体年龄评分水平
     */
    @Column(column = "bodyAgeLevel", defaultValue = "1")
    @SynchronizeField(syncName="bodyAgeLevel")
    private String bodyAgeLevel;
    /***
     * 数据来源
     */
    @Column(column = "dataSource", defaultValue = "2")
    @SynchronizeField(syncName="dataFrom")
    private String dataSource;
    /***
     * 设备类型
     */
    @Column(column = "deviceType", defaultValue = "005")
    @SynchronizeField(syncName="terminalType")
    private String deviceType;
    /***
     * 设备序列号
     */
    @Column(column = "deviceSN")
    @SynchronizeField(syncName="terminalSN")
    private String deviceSN;
    /**
     * 测量时的年龄
     */
    @Column(column = "age")
    @SynchronizeField(stringType = false, syncName="age")
    private int age;
    /**
     * 测量时的身高
     */
    @Column(column = "height")
    @SynchronizeField(stringType = false, syncName="height")
    private int height;
    /**
     * 测量时的性别
     */
    @Column(column = "sex", defaultValue = "0")
    @SynchronizeField(syncName="sex")
    private String sex;

    /**
     * Returns the stored Date reference itself, so mutating the returned object changes this
     * record's measurement time.
     */
    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    /**
     * memberId holds the owning family member's id as a plain string and syncs under familyUid;
     * nothing here checks that such a member exists.
     */
    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public float getFat() {
        return fat;
    }

    public void setFat(float fat) {
        this.fat = fat;
    }

    public float getBones() {
        return bones;
    }

    public void setBones(float bones) {
        this.bones = bones;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public int getVisceralFat() {
        return visceralFat;
    }

    public void setVisceralFat(int visceralFat) {
        this.visceralFat = visceralFat;
    }

    public float getWater() {
        return water;
    }

    public void setWater(float water) {
        this.water = water;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    /**
     * score is an int with no range enforced here; an unset score reads as 0.
     */
    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Each level string has a column default of "1", but a freshly constructed object still holds
     * null until a setter or a loaded row fills the field.
     */
    public String getFatLevel() {
        return fatLevel;
    }

    public void setFatLevel(String fatLevel) {
        this.fatLevel = fatLevel;
    }

    public String getBonesLevel() {
        return bonesLevel;
    }

    public void setBonesLevel(String bonesLevel) {
        this.bonesLevel = bonesLevel;
    }

    public String getMuscleLevel() {
        return muscleLevel;
    }

    public void setMuscleLevel(String muscleLevel) {
        this.muscleLevel = muscleLevel;
    }

    public String getVisceralFatLevel() {
        return visceralFatLevel;
    }

    public void setVisceralFatLevel(String visceralFatLevel) {
        this.visceralFatLevel = visceralFatLevel;
    }

    public String getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(String waterLevel) {
        this.waterLevel = waterLevel;
    }

    public String getBmrLevel() {
        return bmrLevel;
    }

    public void setBmrLevel(String bmrLevel) {
        this.bmrLevel = bmrLevel;
    }

    public String getWeightLevel() {
        return weightLevel;
    }

    public void setWeightLevel(String weightLevel) {
        this.weightLevel = weightLevel;
    }

    /**
     * bmi is stored as given; this class never computes it from weight and height, so the three
     * values can disagree if the callers set them that way.
     */
    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public String getBmiLevel() {
        return bmiLevel;
    }

    public void setBmiLevel(String bmiLevel) {
        this.bmiLevel = bmiLevel;
    }

    /**
     * bodyAge is a separate int from age, and bodyAgeLevel holds its level code.
     */
    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public String getBodyAgeLevel() {
        return bodyAgeLevel;
    }

    public void setBodyAgeLevel(String bodyAgeLevel) {
        this.bodyAgeLevel = bodyAgeLevel;
    }

    /**
     * dataSource syncs under dataFrom, and its column default "2" is the same code as
     * SOURCE_DEVICE.
     */
    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * deviceType syncs as terminalType with a column default of "005"; deviceSN syncs as
     * terminalSN and has no default.
     */
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * age and height are int copies taken when the measurement is recorded, held in this row apart
     * from any member profile.
     */
    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * sex is a string code with column default "0", the same code FamilyMember declares as
     * SEX_MALE.
     */
    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
