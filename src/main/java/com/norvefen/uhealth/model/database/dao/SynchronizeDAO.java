/*
 * Keeps one Synchronize row per account and per local table listed by SyncUtil. Each row starts
 * with DateUtil's initial date as both its last download time and its last upload time. initTables
 * fills an account that has no row at all, while addNewTables inserts only the tables that are
 * still missing, testing each one with hasSyncRecord.
 */
package com.norvefen.uhealth.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.global.utils.SyncUtil;
import com.norvefen.uhealth.model.database.entity.Synchronize;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SynchronizeDAO extends UhealthDAO<Synchronize> {

	public SynchronizeDAO(DbUtils dbUtils) {
		super(dbUtils, Synchronize.class);
		setTAG(SynchronizeDAO.class.getSimpleName());
	}
	
	/**
	 * 是否存在相对于指定表的同步记录
	 * @param tableName 已经配置的同步表表名
	 * @param accountId 账户ID
	 * @return true表示存在
	 */
	private boolean hasSyncRecord(String tableName, String accountId) {
		// Narrows the base selector to this account and table; any row that getEntity returns
		// counts as an existing record.
		Selector selector = getNormalSelector();
		selector.and("accountId", "=", accountId);
		selector.and("tableName", "=", tableName);
		return getEntity(selector) != null;
	}
	
	/**
	 * 根据新的同步规则添加同步表
	 */
	public void addNewTables(String accountId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountId", accountId);
		List<Synchronize> list = getList(params);
		// 承载表个数小于同步规则配置的个数才需要考虑增加
		if (list.size() < SyncUtil.getSyncClasses().length) {
			String tableName;
			// Example: with three sync classes and two rows for the account, every local table is
			// tested and only the one without a row is saved. With three rows nothing is checked,
			// even if their table names differ from the current tables.
			Iterator<String> iter = SyncUtil.getLocalTables();
			while (iter.hasNext()) {
				tableName = iter.next();
				if (!hasSyncRecord(tableName, accountId)) {
					Synchronize entity = new Synchronize();
					entity.setAccountId(accountId);
					entity.setTableName(tableName);
					entity.setLastDownloadTime(DateUtil.getInitDate());
					entity.setLastUploadTime(DateUtil.getInitDate());
					save(entity);
				}
			}
		}
	}
	
	/**
	 * 根据同步规则，初始化各表数据
	 * @param accountId 账户ID
	 */
	public void initTables(String accountId) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("accountId", accountId);
		List<Synchronize> list = getList(params);
		// No per-table duplicate check is made here, which is why rows are added only when the
		// account has none at all.
		if (list.size() == 0) {
			String tableName;
			Iterator<String> iter = SyncUtil.getLocalTables();
			while (iter.hasNext()) {
				tableName = iter.next();
				Synchronize entity = new Synchronize();
				entity.setAccountId(accountId);
				entity.setTableName(tableName);
				entity.setLastDownloadTime(DateUtil.getInitDate());
				entity.setLastUploadTime(DateUtil.getInitDate());
				save(entity);
			}
		}
	}
}
