/*
 * Builds filtered, time-ordered queries over MeasureReminder rows and saves single reminders.
 * getList reads optional filters from a parameter map and adds one condition for each filter that
 * is present. It then hands the selector to the base class's getList. Absent or empty filters add
 * nothing.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;

import java.util.List;
import java.util.Map;

public class MeasureReminderDAO extends UhealthDAO<MeasureReminder>{

	public MeasureReminderDAO(DbUtils db) {
		super(db, MeasureReminder.class);
		this.setTAG("MeasureReminderDAO");
	}
	
	@Override
	public List<MeasureReminder> getList(Map<String, Object> params) {
		Integer type = (Integer) params.get("type");
		Integer weekDay = (Integer) params.get("weekday");
		String accountId = (String) params.get("accountId");
		String familyId = (String) params.get("familyId");
		Boolean enabled = (Boolean) params.get("enabled");
		String date = (String) params.get("date");
		Integer timeStart = (Integer) params.get("timeStart");
		Integer timeEnd = (Integer) params.get("timeEnd");
		
		Selector selector = getNormalSelector();
		if (type != null) {
			selector.and("type", "=", type);
		}
		// The weekday and date tests are joined by OR into one group, which is then ANDed with the
		// other filters. A reminder matches if either its repeat mask fits or its date equals the
		// given one.
		if (weekDay != null || !TextUtils.isEmpty(date)) {
			WhereBuilder builder = WhereBuilder.b();
			if (weekDay != null) {
				// For weekDay 4 the operator string becomes "&4=", giving repeat & 4 = 4, which is
				// true when that bit of the repeat mask is set.
				builder.and("repeat", "&" + weekDay + "=", weekDay);
			}
			if (!TextUtils.isEmpty(date)) {
				builder.or("date", "=", date);
			}
			selector.and(builder);
		}
		if (!TextUtils.isEmpty(accountId)) {
			selector.and("accountId", "=", accountId);
		}
		if (!TextUtils.isEmpty(familyId)) {
			// This is a substring match, so familyId "12" also matches a stored familyIds value
			// containing "123".
			selector.and("familyIds", "like", "%" + familyId + "%");
		}
		if (enabled != null) {
			selector.and("enabled", "=", enabled);
		}
		if (timeStart != null) {
			selector.and("time", ">=", timeStart);
		}
		if (timeEnd != null) {
			selector.and("time", "<=", timeEnd);
		}
		// The false argument means not descending, so the earliest time comes first.
		selector.orderBy("time", false);
		return getList(selector, params);
	}

	/**
	 * Returns true when saveOrUpdate succeeds; a DbException is printed and turned into false.
	 */
	public boolean saveLocally(MeasureReminder from) {
		try {
			db.saveOrUpdate(from);
			return true;
		} catch (DbException e) {
			e.printStackTrace();
		}
		return false;
	}
}
