/*
 * Holds one family member's blood glucose target ranges, a minimum and a maximum for each of five
 * measuring periods, as a row of GU_BGMEASUREMENT_TARGET that the sync layer exchanges under
 * UhealthTargetBGOOrUASugar. Each value carries two names: the local column from @Column and the
 * remote key from @SynchronizeField, so fastingMin is stored as FASTING_MIN and sent as minKF.
 * Rows are keyed by uid and marked deleted through dataflag, as set on the class. The setters do
 * no checking, so a minimum above its maximum, or ranges left at zero, are stored exactly as
 * given.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

/**
 * 血糖目标设置实体类
 */

@Table(name = "GU_BGMEASUREMENT_TARGET")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UhealthTargetBGOOrUASugar")
public class GuBGMeasurementTarget extends EntityBase {

    /**
     * 家庭成员编号
     */
    @Column(column = "familyUID")
    @SynchronizeField(syncName = "familyUID")
    private String familyUID;

    /**
     * Leaves every range at 0f and familyUID and deviceId at null until the setters run.
     */
    public GuBGMeasurementTarget() {

    }

    /**
     * Passes the id to EntityBase; the ranges still start at 0f, as with the no-argument
     * constructor.
     */
    public GuBGMeasurementTarget(String id) {
        super(id);
    }

    public String getFamilyUID() {
        return familyUID;
    }

    /**
     * Ties these targets to one family member; the local column and the sync key are both
     * familyUID.
     */
    public void setFamilyUID(String familyUID) {
        this.familyUID = familyUID;
    }


    /**
     * 空腹血糖最小值
     */
    @Column(column = "FASTING_MIN")
    @SynchronizeField(syncName = "minKF")
    private float fastingMin;

    public void setFastingMin(float fastingMin) {
        this.fastingMin = fastingMin;
    }

    public float getFastingMin() {
        return fastingMin;
    }

    /**
     * 空腹血糖最大值
     */
    @Column(column = "FASTING_MAX")
    @SynchronizeField(syncName = "maxKF")
    private float fastingMax;

    public void setFastingMax(float fastingMax) {
        this.fastingMax = fastingMax;
    }

    public float getFastingMax() {
        return fastingMax;
    }

    /**
     * 三餐前血糖最小值
     */
    @Column(column = "BEFORE_MEAL_MIN")
    @SynchronizeField(syncName = "minCQ")
    private float beforeMealMin;

    public void setBeforeMealMin(float beforeMealMin) {
        this.beforeMealMin = beforeMealMin;
    }

    public float getBeforeMealMin() {
        return beforeMealMin;
    }

    /**
     * 三餐前血糖最大值
     */
    @Column(column = "BEFORE_MEAL_MAX")
    @SynchronizeField(syncName = "maxCQ")
    private float beforeMealMax;

    public void setBeforeMealMax(float beforeMealMax) {
        this.beforeMealMax = beforeMealMax;
    }

    public float getBeforeMealMax() {
        return beforeMealMax;
    }

    /**
     * 三餐后血糖最小值
     */
    @Column(column = "AFTER_MEAL_MIN")
    @SynchronizeField(syncName = "minCH")
    private float afterMealMin;

    public void setAfterMealMin(float afterMealMin) {
        this.afterMealMin = afterMealMin;
    }

    public float getAfterMealMin() {
        return afterMealMin;
    }

    /**
     * 三餐后血糖最大值
     */
    @Column(column = "AFTER_MEAL_MAX")
    @SynchronizeField(syncName = "maxCH")
    private float afterMealMax;

    /**
     * Unlike the other setters this returns the value it stores, through the assignment
     * expression; setAfterMealMax(10.0f) returns 10.0f.
     */
    public float setAfterMealMax(float afterMealMax) {
        return this.afterMealMax = afterMealMax;
    }

    public float getAfterMealMax() {
        return afterMealMax;
    }

    /**
     * 睡前血糖最小值
     */
    @Column(column = "BEFORE_SLEEP_MIN")
    @SynchronizeField(syncName = "minSQ")
    private float beforeSleepMin;

    public void setBeforeSleepMin(float beforeSleepMin) {
        this.beforeSleepMin = beforeSleepMin;
    }

    public float getBeforeSleepMin() {
        return beforeSleepMin;
    }

    /**
     * 睡前血糖最大值
     */
    @Column(column = "BEFORE_SLEEP_MAX")
    @SynchronizeField(syncName = "maxSQ")
    private float beforeSleepMax;

    public void setBeforeSleepMax(float beforeSleepMax) {
        this.beforeSleepMax = beforeSleepMax;
    }

    public float getBeforeSleepMax() {
        return beforeSleepMax;
    }

    /**
     * 随机血糖最小值
     */
    @Column(column = "BEFORE_RANDOM_MIN")
    @SynchronizeField(syncName = "minSJ")
    private float randomMin;

    /**
     * Stored in column BEFORE_RANDOM_MIN and synced as minSJ, so a query on this value has to use
     * the column name, not the field name.
     */
    public void setRandomMin(float randomMin) {
        this.randomMin = randomMin;
    }

    public float getRandomMin() {
        return randomMin;
    }

    /**
     * 随机血糖最大值
     */
    @Column(column = "BEFORE_RANDOM_MAX")
    @SynchronizeField(syncName = "maxSJ")
    private float randomMax;

    public void setRandomMax(float randomMax) {
        this.randomMax = randomMax;
    }

    public float getRandomMax() {
        return randomMax;
    }

    /**
     * 设备编号
     */
    @Column(column = "deviceId")
    @SynchronizeField(syncName = "deviceId")
    private String deviceId;

    /**
     * Overrides EntityBase's accessor to read this class's own field, which maps to column
     * deviceId and syncs under the same key.
     */
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }


    /**
     * Prints every field declared here, then appends super.toString() after the closing brace for
     * the inherited state.
     */
    @Override
    public String toString() {
        return "GuBGMeasurementTarget{" +
                "familyUID='" + familyUID + '\'' +
                ", fastingMin=" + fastingMin +
                ", fastingMax=" + fastingMax +
                ", beforeMealMin=" + beforeMealMin +
                ", beforeMealMax=" + beforeMealMax +
                ", afterMealMin=" + afterMealMin +
                ", afterMealMax=" + afterMealMax +
                ", beforeSleepMin=" + beforeSleepMin +
                ", beforeSleepMax=" + beforeSleepMax +
                ", randomMin=" + randomMin +
                ", randomMax=" + randomMax +
                ", deviceId='" + deviceId + '\'' +
                "} " + super.toString();
    }
}
