/*
 * Holds one blood-oxygen reading for a family member as a row of OXY_DATA, storing saturation,
 * heart rate, a level code and the measuring device, each field with its own synchronization name.
 * The member is referenced by a plain id string and the level by a String code from the LEVEL_
 * constants. Accessors copy values without checks.
 */
package com.norvefen.uhealth.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

@Table(name = "OXY_DATA")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UHEALTHOXIMETRYINFOENTITY")
public class OxyData extends EntityBase{
	
	/** 数据等级 */
	public static final String LEVEL_IDEAL = "0";
	/**
	 * With LEVEL_IDEAL above, these are the String codes "0" to "2" that the level field holds;
	 * the level column has no default, so an unset level is null.
	 */
	public static final String LEVEL_ALERT = "1";
	public static final String LEVEL_DANGER = "2";
	
	/** 来自设备 */
	public static final String SOURCE_DEVICE = "2";

	/** 数据来源 （见SOURCE_DEVICE，如果是设备上传的值就是 SOURCE_DEVICE） */
	@Column(column = "dataSource", defaultValue = SOURCE_DEVICE)
	@SynchronizeField(syncName = "dataFrom")
	private String dataSource;
	/** 测量设备SN */
	@Column(column = "deviceSN")
	@SynchronizeField(syncName = "terminalSN")
	private String deviceSN;
	/** 测量源（设备型号；前三位：产品类型，后三位：产品型号） */
	@Column(column = "deviceType", defaultValue = "004")
	@SynchronizeField(syncName = "terminalType")
	private String deviceType;
	/** 心率（次/分钟） */
	@Column(column = "heartRate")
	@SynchronizeField(stringType = false, syncName = "pulseRate")
	private int heartRate;
	/** 评价等级（0：理想，1：警戒，2：危险） */
	@Column(column = "level")
	@SynchronizeField(syncName = "oxyLevel")
	private String level;
	/** 测量日期 */
	@Column(column = "measureTime")
	@SynchronizeField(stringType = false, syncName = "measureTime")
	private Date measureTime;
	/** 家庭成员id */
	@Column(column = "memberId")
	@SynchronizeField(syncName = "familyUid")
	private String memberId;
	/** 血氧饱和度（%） */
	@Column(column = "spo2")
	@SynchronizeField(stringType = false, syncName = "spo2")
	private int spo2;

	public String getDataSource() {
		return dataSource;
	}

	public String getDeviceSN() {
		return deviceSN;
	}

	/**
	 * Column default "004" equals Product.TYPE_OXYMETER, but it applies only to table rows; a new
	 * in-memory object returns null until set.
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Stored locally as heartRate but synchronized under the name pulseRate.
	 */
	public int getHeartRate() {
		return heartRate;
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

	/**
	 * spo2 is a whole-number percentage with no range check, so values outside 0–100 are kept as
	 * given.
	 */
	public int getSpo2() {
		return spo2;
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

	public void setHeartRate(int heartRate) {
		this.heartRate = heartRate;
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

	public void setSpo2(int spo2) {
		this.spo2 = spo2;
	}
}
