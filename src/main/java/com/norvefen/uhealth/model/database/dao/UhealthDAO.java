package com.norvefen.uhealth.model.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.briveto.commons.utils.DateUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.briveto.database.dao.BaseDAO;
import com.briveto.database.entity.EntityBase;
import com.norvefen.uhealth.global.UserContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Base for the app's DAOs. An entity saved without an account id is stamped with the current
 * user's account id; one already set is kept.
 */
public abstract class UhealthDAO<T extends EntityBase> extends BaseDAO<T> {

	public UhealthDAO(DbUtils dbUtils, Class<? extends EntityBase> entityClass) {
		super(dbUtils, entityClass);
	}
	
	@Override
	public boolean save(T entity) {
		if (TextUtils.isEmpty(entity.getAccountId())) {
			entity.setAccountId(UserContext.getAccountId());
		}
		return super.save(entity);
	}
	
	@Override
	public boolean saveOrUpdate(T entity) {
		if (TextUtils.isEmpty(entity.getAccountId())) {
			entity.setAccountId(UserContext.getAccountId());
		}
		return super.saveOrUpdate(entity);
	}

	/**
	 * The days of the rows that sqlInfo selects (its first column, a time in ms), newest first and
	 * each day once; an empty list when the query fails.
	 */
	protected List<Date> measureDays(SqlInfo sqlInfo) {
		// The TreeSet drops repeat days but sorts them oldest first, which undoes the SQL DESC, so
		// the list is reversed at the end.
		Set<Date> dates = new TreeSet<Date>();
		try {
			Cursor cursor = db.execQuery(sqlInfo);
			try {
				while (cursor.moveToNext()) {
					Date date = new Date(cursor.getLong(0));
					dates.add(DateUtil.formatStartDate(date));
				}
			} finally {
				cursor.close();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		List<Date> list = new ArrayList<Date>(dates);
		Collections.sort(list, Collections.reverseOrder());
		return list;
	}

}
