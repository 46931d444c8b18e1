/*
 * Data access for LocalReminder rows on the shared UhealthDAO base, adding a bulk delete of a
 * caller-supplied list.
 */
package com.norvefen.uhealth.data.model.database.dao;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.data.model.database.entity.LocalReminder;

import java.util.List;

public class LocalReminderDAO extends UhealthDAO<LocalReminder>{

	public LocalReminderDAO(DbUtils db) {
		super(db, LocalReminder.class);
		this.setTAG("LocalReminderDAO"); 
	}
	
	/**
	 * A DbException is printed and swallowed, so callers cannot tell whether the delete ran.
	 */
	public void deleteList(List<LocalReminder> deleteList) {
		try {
			db.deleteAll(deleteList);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
