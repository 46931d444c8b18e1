/*
 * Writes and reads PulseOxiModel rows. Inserts go through saveOrUpdate, deletion only flips a
 * flag, and a query lists rows for one family ordered by start time.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.norvefen.uhealth.data.model.database.entity.PulseOxiModel;

import java.util.HashMap;
import java.util.List;

public class PulseOxiModelDAO extends UhealthDAO<PulseOxiModel>{

	public PulseOxiModelDAO(DbUtils db) {
		super(db, PulseOxiModel.class);
		this.setTAG("PulseOxiModelDAO");
	}

	public boolean insertData(PulseOxiModel p) {
		return saveOrUpdate(p);
	}
	public boolean insertData(List<PulseOxiModel> pList) {
		return saveOrUpdate(pList);
	}
	/**
	 * This is a soft delete: the row matched by uid stays in the table with deleteFlag set to "0",
	 * and the result is that of saveOrUpdate.
	 */
	public boolean deleteData(String uid){
		Selector selector = Selector.from(PulseOxiModel.class);
		selector.where("uid", "=", uid);
		PulseOxiModel p = getEntity(selector);
		p.setDeleteFlag("0");
		return saveOrUpdate(p);
	}
	
	/**
	 * An empty familyUid adds no family filter. Rows come back with the latest startTime first.
	 */
	public List<PulseOxiModel> getUnUploadData(String familyUid) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		
		Selector selector = getNormalSelector();

		if (!TextUtils.isEmpty(familyUid)) {
			selector.and("familyUid", "=", familyUid);
		}
		selector.orderBy("startTime", true);
		return getList(selector, params);
	}
	
}
