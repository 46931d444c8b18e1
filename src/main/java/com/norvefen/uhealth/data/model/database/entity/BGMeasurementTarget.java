/*
 * Entity holding one member's glucose target ranges in BGMEASUREMENT_TARGET: a min and a max float
 * for fasting, before-meal, after-meal, before-sleep and random readings, each with a local column
 * name and a sync field name. It declares its own deviceId column and overrides the EntityBase
 * device-id accessors to use that field. Unset bounds read as 0, the float default.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

/**
 * 血糖值测量值参考范围含义描述：
 * Fasting(空腹)   After Meal(餐后)   Before Sleep(睡前)    Before meal(餐前)
 */
@Table(name = "BGMEASUREMENT_TARGET")
@SynchronizeTable(syncName = "UhealthTargetBloodSugar", deleteFlagName = "dataflag", idName = "uid")
public class BGMeasurementTarget extends EntityBase {
    // 空腹血糖最小值
    @Column(column = "FASTING_MIN")
    @SynchronizeField(syncName = "minKF")
    private float fastingMin;

    // 空腹血糖最大值
    @Column(column = "FASTING_MAX")
    @SynchronizeField(syncName = "maxKF")
    private float fastingMax;

    // 餐前血糖最小值
    @Column(column = "BEFORE_MEAL_MIN")
    @SynchronizeField(syncName = "minCQ")
    private float beforeMealMin;

    // 餐前血糖最大值
    @Column(column = "BEFORE_MEAL_MAX")
    @SynchronizeField(syncName = "maxCQ")
    private float beforeMealMax;

    // 餐后血糖最小值
    @Column(column = "AFTER_MEAL_MIN")
    @SynchronizeField(syncName = "minCH")
    private float afterMealMin;

    // 餐后血糖最大值
    @Column(column = "AFTER_MEAL_MAX")
    @SynchronizeField(syncName = "maxCH")
    private float afterMealMax;

    // 睡前血糖最小值
    @Column(column = "BEFORE_SLEEP_MIN")
    @SynchronizeField(syncName = "minSQ")
    private float beforeSleepMin;

    // 睡前血糖最大值
    @Column(column = "BEFORE_SLEEP_MAX")
    @SynchronizeField(syncName = "maxSQ")
    private float beforeSleepMax;

    // 随机血糖最小值
    @Column(column = "BEFORE_RANDOM_MIN")
    @SynchronizeField(syncName = "minSJ")
    private float randomMin;

    // 随机血糖最大值
    @Column(column = "BEFORE_RANDOM_MAX")
    @SynchronizeField(syncName = "maxSJ")
    private float randomMax;

    // 设备标识
    @Column(column = "deviceId")
    @SynchronizeField(syncName = "deviceId")
    private String deviceId;

    // 用户标识
    @Column(column = "memberId")
    @SynchronizeField(syncName = "familyUID")
    private String memberId;


    /**
     * Bounds keep their float default of 0 until a setter assigns them.
     */
    public BGMeasurementTarget() {
    }

    public BGMeasurementTarget(String id) {
        super(id);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    /**
     * Setters store the value as given, with no range or ordering check between a min and its max.
     */
    public void setFastingMin(float fastingMin) {
        this.fastingMin = fastingMin;
    }

    public float getFastingMin() {
        return fastingMin;
    }

    public void setFastingMax(float fastingMax) {
        this.fastingMax = fastingMax;
    }

    public float getFastingMax() {
        return fastingMax;
    }

    public void setBeforeMealMin(float beforeMealMin) {
        this.beforeMealMin = beforeMealMin;
    }

    public float getBeforeMealMin() {
        return beforeMealMin;
    }

    public void setBeforeMealMax(float beforeMealMax) {
        this.beforeMealMax = beforeMealMax;
    }

    public float getBeforeMealMax() {
        return beforeMealMax;
    }

    public void setAfterMealMin(float afterMealMin) {
        this.afterMealMin = afterMealMin;
    }

    public float getAfterMealMin() {
        return afterMealMin;
    }

    /**
     * Unlike the other setters, this one returns the stored value, so a caller can assign and read
     * afterMealMax in one expression.
     */
    public float setAfterMealMax(float afterMealMax) {
        this.afterMealMax = afterMealMax;
        return this.afterMealMax;
    }

    public float getAfterMealMax() {
        return afterMealMax;
    }

    public void setBeforeSleepMin(float beforeSleepMin) {
        this.beforeSleepMin = beforeSleepMin;
    }

    public float getBeforeSleepMin() {
        return beforeSleepMin;
    }

    public void setBeforeSleepMax(float beforeSleepMax) {
        this.beforeSleepMax = beforeSleepMax;
    }

    public float getBeforeSleepMax() {
        return beforeSleepMax;
    }

    /**
     * The random bounds live in columns named BEFORE_RANDOM_MIN and BEFORE_RANDOM_MAX, which
     * queries must use instead of the field names.
     */
    public void setRandomMin(float randomMin) {
        this.randomMin = randomMin;
    }

    public float getRandomMin() {
        return randomMin;
    }

    public void setRandomMax(float randomMax) {
        this.randomMax = randomMax;
    }

    public float getRandomMax() {
        return randomMax;
    }

    /**
     * Overrides EntityBase so the deviceId column declared in this class is the one read.
     */
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Any call to setDeviceId, such as the app-id stamping in UhealthDAO's save methods, stores
     * into this class's own deviceId field.
     */
    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

}
