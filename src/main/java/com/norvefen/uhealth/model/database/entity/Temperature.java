/*
 * One body temperature reading stored in the TEMPERATURE table. Through SynchronizeTable and
 * SynchronizeField it is mapped onto the remote UHEALTHTEMPERATUREINFOENTITY record, with uid as
 * the id and dataflag as the delete flag. Each local column is paired with the remote field name
 * that carries it, such as memberId with familyUid. The accessors are plain field reads and
 * writes.
 */
package com.norvefen.uhealth.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * 体温实体
 *
 */
@Table(name = "TEMPERATURE")
@SynchronizeTable(syncName = "UHEALTHTEMPERATUREINFOENTITY", idName = "uid", deleteFlagName = "dataflag")
public class Temperature extends EntityBase {

	/**
	 * Referenced as the column default of dataSource, so it must stay a compile-time constant to
	 * be usable inside the annotation.
	 */
	public final static String SOURCE_DEVICE = "2";

	@Column(column = "memberId")
	@SynchronizeField(syncName = "familyUid")
	private String memberId;

	/** 测量时间 */
	@Column(column = "measureTime")
	@SynchronizeField(syncName = "measureTime", stringType = false)
	private Date measureTime;

	@Column(column = "deviceType", defaultValue = "006")
	@SynchronizeField(syncName = "terminalType")
	private String deviceType;

    /** 等级 */
	@Column(column = "level")
	@SynchronizeField(syncName = "tempLevel")
	private String level;

	@Column(column = "dataSource", defaultValue = SOURCE_DEVICE)
	@SynchronizeField(syncName = "dataFrom")
	private String dataSource;

	@Column(column = "deviceSN")
	@SynchronizeField(syncName = "terminalSN")
	private String deviceSN;

    /** 体温值 */
	@Column(column = "val")
	@SynchronizeField(syncName = "temp")
	private double val;


	public Temperature() {
		super();
	}

	public String getDataSource() {
		return dataSource;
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

	/**
	 * val is a primitive double, so a reading that was never set returns 0.0 rather than null.
	 */
	public double getVal() {
		return val;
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

	public void setLevel(String level) {
		this.level = level;
	}

	/**
	 * measureTime is the only synced field marked stringType = false; every other field keeps the
	 * annotation default.
	 */
	public void setMeasureTime(Date measureTime) {
		this.measureTime = measureTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setVal(double val) {
		this.val = val;
	}

}
