/*
 * A key/value setting row in the PREFERENCE table, with a parentId column. The value is stored as
 * text and read back through typed getters.
 */
package com.norvefen.uhealth.data.model.database.entity;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.entity.EntityBase;

/**
 * 配置
 * 
 */
@Table(name = "PREFERENCE")
public class Preference extends EntityBase{

	/**
	 * Same text as the key column name, so queries can filter by key without repeating the
	 * literal.
	 */
	public static final String COLUMN_KEY = "key";

	/** 通知 */
	public static final String KEY_NOTIFICATION = "notification";
	/** 是否播放声音 */
	public static final String KEY_ENABLE_SOUND = "sound";
	/** 是否在状态栏显示 */
	public static final String KEY_STATUS_BAR = "status_bar";
	
	@Column(column = "key")
	private String key;
	@Column(column = "parentId")
	private String parentId;
	@Column(column = "value")
	private String value;

	/** 未设置时默认为true */
	public boolean getBoolean() {
		// Null or empty counts as true; otherwise only "true" in any letter case gives true, so
		// "1" or "yes" give false.
		return TextUtils.isEmpty(getValue()) || Boolean.valueOf(getValue());
	}

	public int getIntValue() {
		// Null or empty gives 0 and "42" gives 42, while text that is not a whole number, such as
		// "4.5", throws NumberFormatException.
		return TextUtils.isEmpty(getValue())? 0:Integer.valueOf(getValue());
	}

	public String getKey() {
		return key;
	}

	public String getParentId() {
		return parentId;
	}

	public String getValue() {
		return value;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
