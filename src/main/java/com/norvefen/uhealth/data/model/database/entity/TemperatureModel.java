/*
 * Temperature reading for the YY_TEMPERATUREMODEL table, synchronised under the same name. It
 * holds the family member, device type, time, value, level, unit flag and two spare strings. The
 * constructor marks each new instance as live and stamps the app and account ids. The member
 * accessors and the familyUid accessors read and write the same field. clone builds a fresh
 * instance through that constructor and then copies the reading's fields onto it.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.impl.data.hts.HtsUtil;

import java.util.Date;

/**
 * 体温测量数据
 */

@Table(name = "YY_TEMPERATUREMODEL")
@SynchronizeTable(idName = "uid", syncName = "YY_TEMPERATUREMODEL", deleteFlagName ="dataflag")
public class TemperatureModel extends EntityBase {
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_DATA_TYPE = "dataType";
    /**
     * Unit codes held in dataType; the field starts as UNIT_C, so a new model is Celsius unless
     * set otherwise.
     */
    public static final int UNIT_C = 0;
    public static final int UNIT_F = 1;
    // 体温等级
    public final static String LEVEL_LOW = "0";
    /**
     * Level codes run from LEVEL_LOW "0" to LEVEL_HIGH "3" as low, normal, fever and high. Nothing
     * in this class derives the level from value, so callers must set it.
     */
    public final static String LEVEL_NORMAL = "1";
    public final static String LEVEL_FEVER = "2";
    public static final String LEVEL_HIGH = "3";

    // 删除标识
    public static final String DELETED = "0";
    /**
     * The constructor passes NORMAL to setDeleteFlag, so a live record carries "1" and a deleted
     * one carries "0".
     */
    public static final String NORMAL = "1";

    public static final String COLUMN_MEMBER = "familyUid";
    // 家人ID
    @Column(column = "familyUid")
    @SynchronizeField(syncName = "familyUid")
    private String familyUid;

    // 测量设备类型 (006) 体温枪
    @Column(column = "deviceType", defaultValue = "006")
    @SynchronizeField(syncName = "deviceType")
    private String deviceType;
    // 测量时间
    @Column(column = "measureTime")
    @SynchronizeField(stringType = false, syncName = "measureTime")
    private Date measureTime;
    // 体温
    @Column(column = "value")
    @SynchronizeField(stringType = false, syncName = "value")
    private float value;
    // 体温等级
    @Column(column = "level")
    @SynchronizeField(syncName = "level")
    private String level;
    // 数据类型 体温枪（温度单位）(默认：0 摄氏度，1为华氏度 )
    @Column(column = "dataType")
    @SynchronizeField(syncName = "dateType")
    private int dataType = UNIT_C;

    /**
     * getIsEar passes bak1 to HtsUtil.isEarDevice. Both spare fields start as empty strings rather
     * than null.
     */
    @Column(column = "bak1")
    @SynchronizeField(syncName = "bak1")
    private String bak1 = "";

    @Column(column = "bak2")
    @SynchronizeField(syncName = "bak2")
    private String bak2 = "";

    /**
     * The delete flag is set outside the try, so it holds even when a lookup throws. If getAppId
     * succeeds but getRecentLogin throws, the device id is set and the account id is not. The
     * exception is only logged.
     */
    public TemperatureModel() {
        this.setDeleteFlag(NORMAL);
        try {
            setDeviceId(GlobalContext.getAppId());
            setAccountId(PreferenceSource.getRecentLogin());
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }

    /**
     * Another name for familyUid, matching the memberId accessors in Temperature.
     */
    public String getMemberId() {
        return familyUid;
    }

    public void setMemberId(String memberId) {
        this.familyUid = memberId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * The result depends only on bak1, so an empty bak1 gives whatever HtsUtil.isEarDevice returns
     * for "".
     */
    public boolean getIsEar(){
        return HtsUtil.isEarDevice(bak1);
    }

    public String getFamilyUid() {
        return familyUid;
    }

    public void setFamilyUid(String familyUid) {
        this.familyUid = familyUid;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getBak1() {
        return bak1;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    public String getBak2() {
        return bak2;
    }

    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }

    @Override
    public TemperatureModel clone() {
        final TemperatureModel model = new TemperatureModel();
        model.setLevel(this.getLevel());
        model.setFamilyUid(this.getFamilyUid());
        // Overwrites the app id that the constructor stamped with the source's device id.
        model.setDeviceId(this.getDeviceId());
        model.setDeviceType(this.getDeviceType());
        model.setMeasureTime(this.getMeasureTime());
        model.setValue(this.getValue());
        model.setDataType(this.getDataType());
        model.setBak1(this.getBak1());
        model.setBak2(this.getBak2());
        return model;
    }

}
