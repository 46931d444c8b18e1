/*
 * Local-only row that tracks sync progress for one table: its name and the times it was last
 * downloaded and last uploaded.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * 同步信息。包含表名，上次下载时间，上次上传时间
 */
@Table(name = "SYNCHRONIZE")
public class Synchronize extends EntityBase {

	/**
	 * Equals the tableName column name, for use as a query key.
	 */
	public static final String TABLE_NAME = "tableName";

	@Column(column = "lastDownloadTime")
	private Date lastDownloadTime;

	@Column(column = "lastUploadTime")
	private Date lastUploadTime;

	@Column(column = "tableName")
	private String tableName;


	public Synchronize(){
		super();
	}

	/**
	 * The flag becomes the EntityBase id, and tableName stays null until setTableName is called.
	 */
	public Synchronize(String tableFlag) {
		super(tableFlag);
	}

	public Date getLastDownloadTime() {
		return lastDownloadTime;
	}

	public Date getLastUploadTime() {
		return lastUploadTime;
	}

	public String getTableName() {
		return tableName;
	}

	/**
	 * Both times start as null on a new row.
	 */
	public void setLastDownloadTime(Date lastDownloadTime) {
		this.lastDownloadTime = lastDownloadTime;
	}

	public void setLastUploadTime(Date lastUploadTime) {
		this.lastUploadTime = lastUploadTime;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
}
