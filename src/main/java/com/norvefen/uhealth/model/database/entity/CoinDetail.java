/*
 * Holds one coin entry of a user as a row of COIN_DETAIL, with its coin count, the device and
 * event it relates to, and extra text. Every synchronized field is marked upload = false, in
 * contrast to the other entity classes here. COLUMN_USER_ID matches the userId column name, giving
 * a constant for filtering rows by user.
 */
package com.norvefen.uhealth.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

@Table(name = "COIN_DETAIL")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UHEALTHHEALTHCOINENTITY")
public class CoinDetail extends EntityBase{

	public static final String COLUMN_USER_ID = "userId";
	
	/** 金币数 */
	@Column(column = "coin")
	@SynchronizeField(stringType = false, syncName = "coin", upload = false)
	private int coin;
	/** 设备SN */
	@Column(column = "deviceSn")
	@SynchronizeField(syncName = "terminalsn", upload = false)
	private String deviceSn;
	/** 事件id */
	@Column(column = "eventId")
	@SynchronizeField(syncName = "eventid", upload = false)
	private String eventId;
	/** 事件名称 */
	@Column(column = "eventName")
	@SynchronizeField(syncName = "eventname", upload = false)
	private String eventName;
	/** 补充说明 */
	@Column(column = "extra")
	@SynchronizeField(syncName = "extrafield1", upload = false)
	private String extra;
	/** 用户ID */
	@Column(column = "userId")
	@SynchronizeField(syncName = "useruid", upload = false)
	private String userId;
	
	/**
	 * coin is a plain int with no sign check in setCoin, so negative values are stored as given.
	 */
	public int getCoin() {
		return coin;
	}
	
	public String getDeviceSn() {
		return deviceSn;
	}

	public String getEventId() {
		return eventId;
	}

	public String getEventName() {
		return eventName;
	}

	public String getExtra() {
		return extra;
	}

	public String getUserId() {
		return userId;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}
	
	public void setDeviceSn(String deviceSn) {
		this.deviceSn = deviceSn;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public void setEventName(String eventName) {
		this.eventName = eventName;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
