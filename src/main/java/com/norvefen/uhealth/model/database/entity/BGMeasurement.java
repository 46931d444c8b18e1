/*
 * Holds one blood glucose reading for a family member, stored in BG_MEASUREMENT and mapped field
 * by field to a remote sync record. Codes for level, measure point and data source are kept as
 * constants. The COLUMN_ names repeat the column names used in the annotations, so queries can
 * refer to those columns without literal strings. Level, source and measure point are all stored
 * as text.
 */
package com.norvefen.uhealth.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * <p>
 * DESC : 血糖测量记录
 * </p>
 */
@Table(name = "BG_MEASUREMENT")
@SynchronizeTable(syncName = "UHEALTHGLUCOSEINFOENTITY", idName = "uid", deleteFlagName = "dataflag")
public class BGMeasurement extends EntityBase {
	
	/** 血糖等级 */
	public static final String GLUCOSE_LEVEL_LOW = "0";
	/**
	 * The level codes are the strings 0 to 3, the same form the level column holds.
	 */
	public static final String GLUCOSE_LEVEL_NORMAL = "1";
	public static final String GLUCOSE_LEVEL_HIGH = "2";
	public static final String GLUCOSE_LEVEL_EXTREME = "3";
	
	/** 测量时间点 */
	public static final int POINT_BEFORE_BREAKFAST = 0;
	/**
	 * Measure points are ints 0 to 7, but setMeasurePoint stores them as text, so a stored point
	 * must be parsed before it is compared with these constants.
	 */
	public static final int POINT_AFTER_BREAKFAST = 1;
	public static final int POINT_BEFORE_LUNCH = 2;
	public static final int POINT_AFTER_LUNCH = 3;
	public static final int POINT_BEFORE_DINNER = 4;
	public static final int POINT_AFTER_DINNER = 5;
	public static final int POINT_BEFORE_SLEEP = 6;
	public static final int POINT_RANDOM = 7;
	
	/** 数据来源分类 */
	public static final String SOURCE_DEVICE = "0";	// 来自设备
	public static final String SOURCE_MANUAL = "1";	// 来自手动输入
	public static final String SOURCE_GPRS = "2";	// 来自GPRS设备
	public static final String SOURCE_AUDIO = "5";	// 来自音频设备
	
	/** 外键名*/
	public static final String COLUMN_MEMBER = "memberId";
	
	/** 血糖等级字段名*/
	public static final String COLUMN_LEVEL = "level";
	
	/** 测量时间点字段名*/
	public static final String COLUMN_MEASURE_POINT = "measurePoint";
	
	@Column(column = "measureTime")
	@SynchronizeField(syncName = "measureTime", stringType=false)
	private Date measureTime;
	
	@Column(column = "remark")
	@SynchronizeField(syncName = "remark")
	private String remark;
	
	/**
	 * measureTime and value are the only fields whose sync annotation sets stringType=false.
	 */
	@Column(column = "value")
	@SynchronizeField(syncName = "measureValue", stringType=false)
	private float value;
	
	@Column(column = "dataSource")
	@SynchronizeField(syncName = "dataFrom")
	private String dataSource;
	
	@Column(column = "clientIP")
	@SynchronizeField(syncName = "clientIP")
	private String clientIP; 
	
	/**
	 * coinAdd is the only column with no sync annotation.
	 */
	@Column(column = "coinAdd")
	private int coinAdd;
	
	@Column(column = "level")
	@SynchronizeField(syncName = "glucoseLevel")
	private String level;
	
	/**
	 * Stored as a String even though the measure point constants are ints; its remote name is
	 * takeFood2.
	 */
	@Column(column = "measurePoint")
	@SynchronizeField(syncName = "takeFood2")
	private String measurePoint;
	
	@Column(column = "deviceSN")
	@SynchronizeField(syncName = "terminalSN")
	private String deviceSN;
	
	/**
	 * Defaults to 001, the type code ProductDAO gives its glucose meters.
	 */
	@Column(column = "deviceType", defaultValue="001")
	@SynchronizeField(syncName = "terminalType")
	private String deviceType;
	
	@Column(column = "deviceMac")
	@SynchronizeField(syncName = "terminalMAC")
	private String deviceMac;
	
	/**
	 * The column that COLUMN_MEMBER names; its remote name is familyUid.
	 */
	@Column(column = "memberId")
	@SynchronizeField(syncName = "familyUid")
	private String memberId;

	/**
	 * Needed by the ORM to build instances by reflection.
	 */
	public BGMeasurement() {
	}

	public String getClientIP() {
		return clientIP;
	}
	
	public int getCoinAdd() {
		return coinAdd;
	}

	public String getDataSource() {
		return dataSource;
	}

	public String getDeviceMac() {
		return deviceMac;
	}

	public String getDeviceSN() {
		return deviceSN;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getLevel() {
		return level;
	}

	/**
	 * Returns the text form written by setMeasurePoint, such as "7" for POINT_RANDOM; use
	 * Integer.parseInt to compare it with the int constants.
	 */
	public String getMeasurePoint() {
		return measurePoint;
	}

	public Date getMeasureTime() {
		return measureTime;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getRemark() {
		return remark;
	}

	public float getValue() {
		return value;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public void setCoinAdd(int coinAdd) {
		this.coinAdd = coinAdd;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	public void setDeviceMac(String deviceMac) {
		this.deviceMac = deviceMac;
	}

	public void setDeviceSN(String deviceSN) {
		this.deviceSN = deviceSN;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * Converts the int code to text, so setMeasurePoint(POINT_AFTER_LUNCH) stores "3".
	 */
	public void setMeasurePoint(int measurePoint) {
		this.measurePoint = String.valueOf(measurePoint);
	}

	public void setMeasureTime(Date measureTime) {
		this.measureTime = measureTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setValue(float value) {
		this.value = value;
	}

	/**
	 * Creates a reading with a known id, which is passed on to EntityBase.
	 */
	public BGMeasurement(String id) {
		super(id);
	}
}
