/*
 * Database entity for one account row. Each field maps to an ACCOUNT column through xUtils @Column
 * and carries its own sync name for the UHEALTHUSERINFOENTITY table. Plain getters and setters
 * expose the fields, and isDefaultPhoto is the only method with logic.
 */
package com.norvefen.uhealth.data.model.database.entity;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * The annotation names userid as the sync id and userflag as the delete flag. The column names
 * here differ from the sync names, e.g. nickName against usernickname.
 */
@Table(name="ACCOUNT")
@SynchronizeTable(syncName = "UHEALTHUSERINFOENTITY", idName = "userid", deleteFlagName = "userflag")
public class Account extends EntityBase {

	@Column(column = "nickName")
	@SynchronizeField(syncName = "usernickname")
	private String nickName;
	
	@Column(column = "email")
	@SynchronizeField(syncName = "usermail")
	private String email;
	
	@Column(column = "phone")
	@SynchronizeField(syncName = "usertelephone")
	private String phone;
	
	@Column(column = "photo")
	@SynchronizeField(syncName = "userphoto")
	private String photo;
	
	@Column(column = "userName")
	@SynchronizeField(syncName = "username")
	private String userName;
	
	/**
	 * A new row gets "1" in this column when no value is written; the field is a String, so
	 * callers compare text, not numbers.
	 */
	@Column(column = "smsFlag", defaultValue="1")
	@SynchronizeField(syncName = "usersmsflag")
	private String smsFlag;
	
	/**
	 * This is the only Date field and the only one with stringType=false in its sync annotation.
	 */
	@Column(column = "registerTime")
	@SynchronizeField(syncName = "userregistertime", stringType=false)
	private Date registerTime;
	
	/**
	 * This is the only field with upload=false in its sync annotation.
	 */
	@Column(column = "coin")
	@SynchronizeField(syncName = "coin", upload=false)
	private String coin;

	/**
	 * Declaring Account(String id) removes Java's implicit constructor, so this no-argument one
	 * has to stay for code that creates an empty Account.
	 */
	public Account() {
	}

	public String getCoin() {
		return coin;
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getNickName() {
		return nickName;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public String getPhoto() {
		return photo;
	}
	
	public Date getRegisterTime() {
		return registerTime;
	}
	
	public String getSmsFlag() {
		return smsFlag;
	}
	
	public String getUserName() {
		return userName;
	}
	
	/**
	 * @return 是否默认头像
	 */
	public boolean isDefaultPhoto() {
		// True for a null or empty photo, or for one made only of digits such as "3"; a path such
		// as "a/b.png" gives false. isEmpty runs first, so isDigitsOnly never sees null.
		return TextUtils.isEmpty(photo) || TextUtils.isDigitsOnly(photo);
	}

	public void setCoin(String coin) {
		this.coin = coin;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setRegisterTime(Date registerTime) {
		this.registerTime = registerTime;
	}

	public void setSmsFlag(String smsFlag) {
		this.smsFlag = smsFlag;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * Hands the id to the EntityBase constructor.
	 */
	public Account(String id) {
		super(id);
	}
}
