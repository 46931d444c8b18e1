/*
 * Entity for one glucose measurement row in BG_MEASUREMENT, with xUtils @Column names for the
 * local table and @SynchronizeField names for the sync mapping named by @SynchronizeTable. The
 * static constants are the code values held in level, measurePoint, dataSource and medicine. The
 * COLUMN_ names are the column strings UhealthDAO uses in its Selector filters. Fields are plain
 * storage behind getters and setters, except measurePoint, which is set from an int and kept as a
 * string; clone copies the fields declared here into a new instance.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * Entity: 血糖测量记录实体
 */
@Table(name = "BG_MEASUREMENT")
@SynchronizeTable(syncName = "UHEALTHGLUCOSEINFOENTITY", deleteFlagName = "dataflag", idName = "uid")
public class BGMeasurement extends EntityBase {
    /**
     * Level codes are strings, matching the String level column that UhealthDAO compares with "=".
     */
    public static final String GLUCOSE_LEVEL_LOW = "0";// 低
    public static final String GLUCOSE_LEVEL_NORMAL = "1";// 正常
    public static final String GLUCOSE_LEVEL_HIGH = "2";// 高
    public static final String GLUCOSE_LEVEL_EXTREME = "3";// 极高
    /**
     * Measure-point codes are ints, but the column holds their decimal string; POINT_RANDOM is
     * stored as "7", the value UhealthDAO excludes by default.
     */
    public static final int POINT_BEFORE_BREAKFAST = 0;
    public static final int POINT_AFTER_BREAKFAST = 1;
    public static final int POINT_BEFORE_LUNCH = 2;
    public static final int POINT_AFTER_LUNCH = 3;
    public static final int POINT_BEFORE_DINNER = 4;
    public static final int POINT_AFTER_DINNER = 5;
    public static final int POINT_BEFORE_SLEEP = 6;
    public static final int POINT_RANDOM = 7;
    /**
     * Source codes are strings, and values 3 and 4 have no constant here.
     */
    public static final String SOURCE_DEVICE = "0";// 设备测量
    public static final String SOURCE_MANUAL = "1";// 手动录入
    public static final String SOURCE_GPRS = "2";// G网下载
    public static final String SOURCE_AUDIO = "5";// 语音输入
    /**
     * Codes for the medicine field.
     */
    public static final int BEFORE_MEDICINE = 0;// 用药前
    public static final int AFTER_MEDICINE = 1;// 用药后

    public static final String COLUMN_MEMBER = "memberId";
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_MEASURE_POINT = "measurePoint";

    // 设备Mac
    @Column(column = "deviceMac")
    @SynchronizeField(syncName = "terminalMAC")
    private String deviceMac;

    // 设备SN
    @Column(column = "deviceSN")
    @SynchronizeField(syncName = "terminalSN")
    private String deviceSN;

    // 设备类型
    @Column(column = "deviceType", defaultValue = "001")
    @SynchronizeField(syncName = "terminalType")
    private String deviceType;

    // 用户标识
    @Column(column = "memberId")
    @SynchronizeField(syncName = "familyUid")
    private String memberId;

    // 测量时间
    @Column(column = "measureTime")
    @SynchronizeField(stringType = false, syncName = "measureTime")
    private Date measureTime;

    // 血糖值
    @Column(column = "value")
    @SynchronizeField(stringType = false, syncName = "measureValue")
    private float value;

    // 客户IP
    @Column(column = "clientIP")
    @SynchronizeField(syncName = "clientIP")
    private String clientIP;

    // 数据源(0:设备测量,1:手机填写,2:G网中心下载,5:语音输入)
    @Column(column = "dataSource")
    @SynchronizeField(syncName = "dataFrom")
    private String dataSource;

    // 数据分级
    @Column(column = "level")
    @SynchronizeField(syncName = "glucoseLevel")
    private String level;

    // 测量点(0:早餐前,1:早餐后,2:午餐前,3:午餐后,4:晚餐前,5:晚餐后,6:睡前,7:随机)
    @Column(column = "measurePoint")
    @SynchronizeField(syncName = "takeFood2")
    private String measurePoint;

    // 可获得虚拟币
    @Column(column = "coinAdd")
    private int coinAdd;
    // 备注
    @Column(column = "remark")
    @SynchronizeField(syncName = "remark")
    private String remark;
	/**
	 * Stored and synced as an int; a new object starts at 0, which equals BEFORE_MEDICINE, until
	 * setMedicine is called.
	 */
	@Column(column = "medicine")
	@SynchronizeField(syncName = "medicine")
	private int medicine = 0;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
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

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * @param dataSource
     *            {@link #SOURCE_DEVICE}、{@link #SOURCE_GPRS}、
     *            {@link #SOURCE_MANUAL}、{@link #SOURCE_AUDIO}
     */
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * No-argument constructor, which clone uses to create its copy.
     */
    public BGMeasurement() {
    }

    public BGMeasurement(String id) {
        super(id);
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMeasurePoint() {
        return measurePoint;
    }

    /**
     * Takes an int code and stores its decimal string, so setMeasurePoint(POINT_AFTER_LUNCH)
     * stores "3" and getMeasurePoint returns "3" as a string.
     */
    public void setMeasurePoint(int measurePoint) {
        this.measurePoint = String.valueOf(measurePoint);
    }

    public int getCoinAdd() {
        return coinAdd;
    }

    public void setCoinAdd(int coinAdd) {
        this.coinAdd = coinAdd;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMedicine() {
        return medicine;
    }

    public void setMedicine(int medicine) {
        this.medicine = medicine;
    }

    /**
     * Builds a fresh instance and copies only the fields declared in this class; the id and other
     * EntityBase values are not copied from the original, and measurePoint is assigned directly
     * because its setter only takes an int.
     */
    @Override
    public BGMeasurement clone() {
        BGMeasurement bgMeasurement = new BGMeasurement();
        bgMeasurement.setLevel(getLevel());
        bgMeasurement.setMemberId(getMemberId());
        bgMeasurement.setDeviceSN(getDeviceSN());
        bgMeasurement.setDeviceType(getDeviceType());
        bgMeasurement.setDeviceMac(getDeviceMac());
        // The copy gets the same Date object, so changing it through either instance changes both.
        bgMeasurement.setMeasureTime(getMeasureTime());
        bgMeasurement.setValue(getValue());
        bgMeasurement.setClientIP(getClientIP());
        bgMeasurement.setDataSource(getDataSource());
        // The stored string is copied as is, so a null measurePoint stays null in the copy.
        bgMeasurement.measurePoint = getMeasurePoint();
        bgMeasurement.setCoinAdd(getCoinAdd());
        bgMeasurement.setRemark(getRemark());
        bgMeasurement.setMedicine(getMedicine());
        return bgMeasurement;
    }
}
