/*
 * Binds a GPRS device to a family member of a cloud user as a row of BONDED_GPRS, holding xUtils
 * foreign references to a Device through column deviceSN and to a FamilyMember through column
 * memberId. A userCode field holds USER_A or USER_B, and each field has its own synchronization
 * name. Accessors only copy values.
 */
package com.norvefen.uhealth.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

/**
 * 绑定的GPRS设备
 * 
 */
@SuppressWarnings("serial")
@Table(name = "BONDED_GPRS")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UHEALTHBINDINGENTITY")
public class BondedGPRS extends EntityBase {

	public static final String USER_A = "0000";
	public static final String USER_B = "0001";
	
	public static final String UNBIND = "2";
	
	/** 用户使用的设备 */
	@Foreign(column = "deviceSN", foreign = "id")
	@SynchronizeField(syncName = "terminalSn")
	private Device device;
	
	/** 家庭成员 */
	@Foreign(column = "memberId", foreign = "id")
	@SynchronizeField(syncName = "memberUid")
	private FamilyMember member;
	
	/** 用户代码:0000-测量仪数据只能 是A用户；0001-测量仪数据只能是B用户 */
	@Column(column = "userCode")
	@SynchronizeField(syncName = "productModelUserCode")
	private String userCode;
	
	/** 云端的用户id */
	@Column(column = "userId")
	@SynchronizeField(syncName = "userid")
	private String userId;
	
	public BondedGPRS() {
	}
	
	public BondedGPRS(String s) {
		super(s);
	}
	
	public Device getDevice() {
		return device;
	}

	/**
	 * The accessor pair is named getFamilyMember/setFamilyMember while the field is member; its
	 * column is memberId and its synchronized name memberUid.
	 */
	public FamilyMember getFamilyMember() {
		return member;
	}
	
	/**
	 * Returns the stored String as is; nothing here checks it against USER_A or USER_B.
	 */
	public String getUserCode() {
		return userCode;
	}
	
	public String getUserId() {
		return userId;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public void setFamilyMember(FamilyMember member) {
		this.member = member;
	}
	
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
