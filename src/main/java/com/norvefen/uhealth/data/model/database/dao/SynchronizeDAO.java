/*
 * Keeps one Synchronize row per account and local table, holding the last upload and download
 * times. initTables seeds every table for an account that has none, and addNewTables fills in rows
 * for tables added later. Both create rows through saveSyn, which picks the starting time.
 */
package com.norvefen.uhealth.data.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.norvefen.uhealth.data.model.database.entity.Synchronize;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.SyncUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SynchronizeDAO extends UhealthDAO<Synchronize>{
	
	public SynchronizeDAO(DbUtils db) {
		super(db, Synchronize.class);
		this.setTAG("ProductDAO");
	}
	
	/**
	 * Does nothing for an account that already has any row; filling gaps is left to addNewTables.
	 */
	public void initTables(String accountId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountId", accountId);
		// 若无指定用户的同步表则初始化
		if (getList(params).size() == 0) {
			Iterator<String> it = SyncUtil.getLocalTables();
			while (it.hasNext()) {
				String table = it.next();
				saveSyn(accountId, table);
			}
		}
	}

	public void addNewTables(String accountId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountId", accountId);
		List<Synchronize> syns = getList(params);
		// 若有新的同步实体类型，新建同步表
		if (syns.size() < SyncUtil.getSyncClasses().length) {
			Iterator<String> it = SyncUtil.getLocalTables();
			while (it.hasNext()) {
				String table = it.next();
				if (!isExist(table, accountId)) {
					saveSyn(accountId, table);
				}
			}
		}
	}
	
	private void saveSyn(String accountId, String table) {
		Synchronize syn = new Synchronize();
		syn.setAccountId(accountId);
		syn.setTableName(table);
		Date date = null;
		// Tables in PART_DOWNLOAD_TABLE start from DateUtil.getInitDate180Before and all others
		// from getInitDate19700101. Upload and download times start equal.
		if (SyncUtil.PART_DOWNLOAD_TABLE.contains(table)) {
			date = DateUtil.getInitDate180Before();
		} else {
			date = DateUtil.getInitDate19700101();
		}
		syn.setLastDownloadTime(date);
		syn.setLastUploadTime(date);
		save(syn);
	}
	
	/**
	 * True when a row exists for this account and table name.
	 */
	private boolean isExist(String table, String accountId) {
		Selector selector = getNormalSelector();
		selector.and("accountId", "=", accountId);
		selector.and("tableName", "=", table);
		return getEntity(selector) != null;
	}
}
