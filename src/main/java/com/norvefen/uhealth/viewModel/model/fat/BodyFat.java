/*
 * Carries one body-composition record: who it belongs to (record, user and device ids, survey
 * time), the numeric measurements, and a String level alongside each measurement. Public fields
 * are read and written directly, while private ones go only through getter/setter pairs that copy
 * the value with no checking or conversion. It implements Serializable, so every non-transient
 * field, public or private, is part of the serialized form.
 */
package com.norvefen.uhealth.viewModel.model.fat;

import java.io.Serializable;

public class BodyFat implements Serializable {
    /**
     * These public profile fields have no accessors and are only reached by direct field access;
     * bmiExceptionType is the one public field that also has a getter and setter.
     */
    public String deepAnalysisData;
    public String bmiExceptionType;
    /**
     * An int, unlike the String sex codes in FamilyMember, so moving sex between the two types
     * needs an explicit conversion; getSex/setSex read and write this same field.
     */
    public int sexCode;
    private int age;
    public String birthdayStr;
    public String avatar;
    public String relationship;
    public String relationshipCode;
    public String nickName;

    private int height;

    private String id;
    private String macId;
    private String userId;
    private String surveyTime;
    /**
     * Only reachable through getDeviceId/setDeviceId; renaming the field changes the
     * Java-serialized form, because field names are part of that form.
     */
    private String myEquipmentId;
    private String deviceType;

    /**
     * Numeric readings default to 0 until set, so a zero cannot be told apart from a reading that
     * was never filled in.
     */
    private float fat;
    private float bones;
    private float muscle;
    /**
     * visceralFat, bmr and bodyAge are ints while the other readings are floats, and their setters
     * take int, so a fractional value cannot be stored in them.
     */
    private int visceralFat;
    private float water;
    private int bmr;
    private float weight;
    private float bmi;
    private int bodyAge;

    /**
     * Each Level string pairs with the reading of the same stem but is stored on its own: no
     * setter derives one from the other, and a level stays null until set even when its number is
     * present.
     */
    private String fatLevel;
    private String bonesLevel;
    private String muscleLevel;
    private String visceralFatLevel;
    private String waterLevel;
    private String bmrLevel;
    private String weightLevel;
    private String bmiLevel;
    private String bodyAgeLevel;

    public String getBmiExceptionType() {
        return bmiExceptionType;
    }

    public void setBmiExceptionType(String bmiExceptionType) {
        this.bmiExceptionType = bmiExceptionType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSurveyTime() {
        return surveyTime;
    }

    public void setSurveyTime(String surveyTime) {
        this.surveyTime = surveyTime;
    }

    /**
     * Named for a device id but backed by myEquipmentId; no separate deviceId field exists.
     */
    public String getDeviceId() {
        return myEquipmentId;
    }

    public void setDeviceId(String deviceId) {
        this.myEquipmentId = deviceId;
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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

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
     * Returns the public sexCode field, so a direct write to sexCode shows up here too.
     */
    public int getSex() {
        return sexCode;
    }

    public void setSex(int sex) {
        this.sexCode = sex;
    }
}
