/*
 * Holds one blood pressure reading for a family member. It keeps sbp, dbp and pulseRate as ints,
 * an arrhythmia flag, level and data source as text codes, and device and time details. It is
 * stored in BP_MEASUREMENT and mapped to a remote sync record. The COLUMN_ constants repeat the
 * column names used by the annotations, so queries can name those columns without literals.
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
 * DESC : 血压测量记录
 * </p>
 */
@Table(name = "BP_MEASUREMENT")
@SynchronizeTable(syncName = "UHEALTHPRESSUREINFOENTITY", idName = "uid", deleteFlagName = "dataflag")
public class BPMeasurement extends EntityBase {
	
	/** 血压等级 */
	public static final String PRESSURE_LEVEL_IDEAL = "0";	// 理想
	/**
	 * The level codes are the strings 0 to 6 held in the level column.
	 */
	public static final String PRESSURE_LEVEL_NORMAL = "1";	// 正常
	public static final String PRESSURE_LEVEL_LOWER = "2";	// 偏低
	public static final String PRESSURE_LEVEL_SLIGHT = "3";	// 轻度
	public static final String PRESSURE_LEVEL_MODERATE = "4";	// 中度
	public static final String PRESSURE_LEVEL_HEAVY = "5";	// 重度
	public static final String PRESSURE_LEVEL_LOW = "6";	// 偏低
	
	/** 数据来源分类 */
	public static final String SOURCE_DEVICE = "0";	// 来自血压计
	/**
	 * These source codes match BGMeasurement's for device, manual and GPRS input.
	 */
	public static final String SOURCE_MANUAL = "1";	// 来自手动输入
	public static final String SOURCE_GPRS = "2";	// 来自GPRS设备
	
	/** 心律不齐标识 */
	public static final String ARRHYTHIMA_FALSE = "0";	// 正常
	/**
	 * The arrhythmia codes are 0, 1 and 3, stored as text in arrhythima.
	 */
	public static final String ARRHYTHIMA_TRUE = "1";	// 不齐
	public static final String ARRHYTHIMA_UNKNOWN = "3";	// 未知
	
	/** 外键名*/
	public static final String COLUMN_MEMBER = "memberId";
	
	/** 血压等级字段名*/
	public static final String COLUMN_LEVEL = "level";
	
	@Column(column = "arrhythima")
	@SynchronizeField(syncName = "arrhythima")
	private String arrhythima;
	
	@Column(column = "clientIP")
	@SynchronizeField(syncName = "clientIP")
	private String clientIP;
	
	/**
	 * coinAdd is the only column with no sync annotation.
	 */
	@Column(column = "coinAdd")
	private int coinAdd;
	
	@Column(column = "dataSource")
	@SynchronizeField(syncName = "dataFrom")
	private String dataSource;
	
	/**
	 * dbp, measureTime, pulseRate and sbp are the fields whose sync annotation sets
	 * stringType=false; the rest use the default.
	 */
	@Column(column = "dbp")
	@SynchronizeField(syncName = "DBP", stringType=false)
	private int dbp;
	
	@Column(column = "deviceMac")
	@SynchronizeField(syncName = "terminalMAC")
	private String deviceMac;
	
	@Column(column = "deviceSN")
	@SynchronizeField(syncName = "terminalSN")
	private String deviceSN;
	
	/**
	 * Defaults to 000, the type code ProductDAO gives its blood pressure monitors.
	 */
	@Column(column = "deviceType", defaultValue="000")
	@SynchronizeField(syncName = "terminalType")
	private String deviceType;
	
	@Column(column = "level")
	@SynchronizeField(syncName = "pressureLevel")
	private String level;
	
	@Column(column = "measureTime")
	@SynchronizeField(syncName = "measureTime", stringType=false)
	private Date measureTime;
	
	/**
	 * Links the reading to a member; its remote name is familyUid, the same as in BGMeasurement.
	 */
	@Column(column = "memberId")
	@SynchronizeField(syncName = "familyUid")
	private String memberId;
	
	@Column(column = "pulseRate")
	@SynchronizeField(syncName = "pulseRate", stringType=false)
	private int pulseRate;
	
	@Column(column = "sbp")
	@SynchronizeField(syncName = "SBP", stringType=false)
	private int sbp;

	/**
	 * Used by the ORM to create instances by reflection before filling fields from a row.
	 */
	public BPMeasurement() {
	}

	public String getArrhythima() {
		return arrhythima;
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

	public int getDbp() {
		return dbp;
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

	public Date getMeasureTime() {
		return measureTime;
	}

	public String getMemberId() {
		return memberId;
	}

	public int getPulseRate() {
		return pulseRate;
	}

	public int getSbp() {
		return sbp;
	}

	public void setArrhythima(String arrhythima) {
		this.arrhythima = arrhythima;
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

	public void setDbp(int dbp) {
		this.dbp = dbp;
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

	public void setMeasureTime(Date measureTime) {
		this.measureTime = measureTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setPulseRate(int pulseRate) {
		this.pulseRate = pulseRate;
	}

	public void setSbp(int sbp) {
		this.sbp = sbp;
	}

	/**
	 * Creates a reading with a known id, which is handed on to EntityBase.
	 */
	public BPMeasurement(String id) {
		super(id);
	}
}
