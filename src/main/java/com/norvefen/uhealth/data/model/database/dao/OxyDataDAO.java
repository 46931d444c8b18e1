/*
 * Reads OxyData readings: the latest reading per device, the distinct days that have readings, and
 * filtered lists and counts. getList and getCount apply the same optional filters from a parameter
 * map (member, start and end day, level) and keep only rows with deleteFlag "1". getMeasureDate
 * builds equivalent raw SQL with the same filters and reads measureTime through a cursor. Times
 * are epoch milliseconds compared as numbers.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.data.model.database.entity.OxyData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class OxyDataDAO extends UhealthDAO<OxyData>{

	public OxyDataDAO(DbUtils db) {
		super(db, OxyData.class);
		this.setTAG("OxyDataDAO");
	}
	
	/**
	 * In an aggregate query with max(), SQLite takes the bare columns from the row holding the
	 * maximum, so each deviceSn group yields its most recent reading. A null accountId becomes the
	 * text 'null'.
	 */
	public List<OxyData> getLatestOxyDataGroupByDevice(String accountId) {
		// quotes are doubled so the value stays inside the SQL string literal
		return getList("select *, max(measureTime) from OXY_DATA where accountId='"
				+ String.valueOf(accountId).replace("'", "''") + "' GROUP BY deviceSn");
	}

	/**
	 * Returns distinct normalized days, newest first. A DbException keeps whatever was read before
	 * it, possibly nothing, so an empty list can mean failure.
	 */
	public List<Date> getMeasureDate(Map<String, Object> params) {
		String memberId = (String) params.get("memberId");
		Date startDate = (Date) params.get("startDate");
		Date endDate = (Date) params.get("endDate");
		String level = (String) params.get("level");
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT measureTime FROM OXY_DATA").append(" WHERE ");
		// 有效状态
		sql.append("deleteFlag").append(" = '")
				.append("1").append("'");
		if (!TextUtils.isEmpty(memberId)) {
			sql.append(" AND ").append("memberId").append(" = '").append(memberId.replace("'", "''")).append("'");
		}
		if (startDate != null) {
			// Start and end dates are widened with DateUtil.formatStartDate and formatEndDate
			// before conversion to milliseconds, matching the filters in getList.
			sql.append(" AND ").append("measureTime").append(" >= ").append(DateUtil.formatStartDate(startDate).getTime());
		}
		if (endDate != null) {
			sql.append(" AND ").append("measureTime").append(" <= ").append(DateUtil.formatEndDate(endDate).getTime());
		}
		if (!TextUtils.isEmpty(level)) {
			sql.append(" AND ").append("level").append(" = '").append(level.replace("'", "''")).append("'");
		}
		sql.append(" ORDER BY measureTime DESC");
		
		// The TreeSet drops duplicates: readings at 08:00 and 20:00 that formatStartDate maps to
		// the same Date leave a single entry.
		Set<Date> dateSet = new TreeSet<Date>();
		Cursor cursor = null;
		try {
			cursor = db.execQuery(sql.toString());
			while (cursor.moveToNext()) {
				dateSet.add(DateUtil.formatStartDate(new Date(cursor.getLong(0))));
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		List<Date> dateList = new ArrayList<Date>(dateSet);
		// The TreeSet iterates ascending and ignores the SQL ORDER BY, so the list is re-sorted
		// into descending order here.
		Collections.sort(dateList, Collections.<Date>reverseOrder());
		return dateList;
	}
	
	@Override
	public List<OxyData> getList(Map<String, Object> params) {
		String memberId = (String) params.get("memberId");
		Date startDate = (Date) params.get("startDate");
		Date endDate = (Date) params.get("endDate");
		String level = (String) params.get("level");
		Boolean desc = (Boolean) params.get("desc");
		Integer top = (Integer) params.get("top");
		
		Selector selector = getNormalSelector();
		if (!TextUtils.isEmpty(memberId)) {
			selector.and("memberId", "=", memberId);
		}
		if (startDate != null) {
			selector.and("measureTime", ">=", DateUtil.formatStartDate(startDate).getTime());
		}
		if (endDate != null) {
			selector.and("measureTime", "<=", DateUtil.formatEndDate(endDate).getTime());
		}
		if (!TextUtils.isEmpty(level)) {
			selector.and("level", "=", level);
		}
		selector.and("deleteFlag", "=", "1");
		// Order defaults to descending; pass desc=false for oldest first.
		selector.orderBy("measureTime", desc != null ? desc : true);
		if (top != null) {
			// With the default order, top=1 returns only the newest reading.
			selector.limit(top);
		}
		return getList(selector, params);
	}
	
	@Override
	public int getCount(Map<String, Object> params) {
		String memberId = (String) params.get("memberId");
		Date startDate = (Date) params.get("startDate");
		Date endDate = (Date) params.get("endDate");
		String level = (String) params.get("level");
		Boolean desc = (Boolean) params.get("desc");
		Integer top = (Integer) params.get("top");
		
		Selector selector = getNormalSelector();
		if (!TextUtils.isEmpty(memberId)) {
			selector.and("memberId", "=", memberId);
		}
		if (startDate != null) {
			selector.and("measureTime", ">=", DateUtil.formatStartDate(startDate).getTime());
		}
		if (endDate != null) {
			selector.and("measureTime", "<=", DateUtil.formatEndDate(endDate).getTime());
		}
		if (!TextUtils.isEmpty(level)) {
			selector.and("level", "=", level);
		}
		selector.and("deleteFlag", "=", "1");
		selector.orderBy("measureTime", desc != null ? desc : true);
		if (top != null) {
			selector.limit(top);
		}
		return (int) getCount(selector);
	}
}
