/*
 * Reads measurement rows from the BG_MEASUREMENT table, keeping only rows whose deleteFlag is '1'.
 * getMeasureDate, getList and getCount read the same optional keys from a params map and add one
 * condition per key that is set. getMeasureDate builds its SQL string by hand; the other two fill
 * an xUtils Selector and pass it to the inherited getList or getCount. Unless random is true, rows
 * with measurePoint '7' are left out. The ...Between methods take the member from
 * PreferenceSource's current family member and a set of measurePoint values, and return a max, min
 * or average as a float, or the matching rows. Every query here except getList with useLimit false
 * limits value to the open range 0 to 33.3.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class BGMeasurementDAO extends UhealthDAO<BGMeasurement> {

	public BGMeasurementDAO(DbUtils dbUtils) {
		super(dbUtils, BGMeasurement.class);
		setTAG(BGMeasurementDAO.class.getSimpleName());
	}

	// Distinct measurement days (start of day), newest first
	public List<Date> getMeasureDate(Map<String, Object> params) {
		// params must not be null; each key is optional, and a value of the wrong type throws
		// ClassCastException at these casts.
		String memberId = (String) params.get("memberId");
		Date startDate = (Date) params.get("startDate");
		Date endDate = (Date) params.get("endDate");
		String level = (String) params.get("level");
		Boolean random = (Boolean) params.get("random");
		
		StringBuilder sql = new StringBuilder("SELECT measureTime FROM ");
		sql.append("BG_MEASUREMENT WHERE ").append("deleteFlag").append(" = '").append("1").append("'");
		
		if (!TextUtils.isEmpty(memberId)) {
			// Single quotes are doubled so a quote inside memberId stays part of the SQL string
			// literal, e.g. a'b is written as 'a''b'.
			sql.append(" AND memberId = '").append(memberId.replace("'", "''")).append("'");
		}
		// Both bounds pass through DateUtil's formatStartDate/formatEndDate and are compared with
		// measureTime as epoch milliseconds.
		if (startDate != null) {
			sql.append(" AND measureTime >= ").append(DateUtil.formatStartDate(startDate).getTime());
		}
		if (endDate != null) {
			sql.append(" AND measureTime <= ").append(DateUtil.formatEndDate(endDate).getTime());
		}
		if (!TextUtils.isEmpty(level)) {
			sql.append(" AND level = '").append(level.replace("'", "''")).append("'");
		}
		// A null or false random excludes rows whose measurePoint is '7'; only an explicit true
		// keeps them.
		if (random == null || !random) {
			sql.append(" AND measurePoint != '7'");
		}
		sql.append(" AND value > ").append("0").append("")
				.append(" AND value < ").append("33.3").append("")
				.append(" ORDER BY measureTime DESC");
		
		// The TreeSet drops duplicates once each time is reduced by formatStartDate, so several
		// readings on one day give one entry; its own ordering replaces the SQL ORDER BY.
		Set<Date> measureDateSet = new TreeSet<>();
		Cursor cursor = null;
		try {
			cursor = db.execQuery(sql.toString());
			while (cursor.moveToNext()) {
				long time = cursor.getLong(0);
				Date date = DateUtil.formatStartDate(new Date(time));
				measureDateSet.add(date);
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		List<Date> measureDateList = new ArrayList<>(measureDateSet);
		// TreeSet iterates in ascending order, so the copy is sorted in reverse.
		Collections.sort(measureDateList, Collections.reverseOrder());
		return measureDateList;
	}
	
	/**
	 * useLimit only decides whether the 0 to 33.3 value range is applied. measurePoint adds an
	 * exact match on top of the random rule. With random unset and measurePoint '7', the two
	 * conditions contradict each other and no rows match.
	 */
	@Override
	public List<BGMeasurement> getList(Map<String, Object> params, boolean useLimit) {
		String memberId = (String) params.get("memberId");
		Date startDate = (Date) params.get("startDate");
		Date endDate = (Date) params.get("endDate");
		String level = (String) params.get("level");
		Boolean random = (Boolean) params.get("random");
		String measurePoint = (String) params.get("measurePoint");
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
		if (random == null || !random) {
			selector.and("measurePoint", "!=", "7");
		}
		if (!TextUtils.isEmpty(measurePoint)) {
			selector.and("measurePoint", "=", measurePoint);
		}
		if (useLimit) {
			selector.and("value", ">", "0");
			selector.and("value", "<", "33.3");
		}
		selector.and("deleteFlag", "=", "1");
		// orderBy gets true only when desc is Boolean.TRUE; a null or false desc gives ascending
		// order by measureTime.
		selector.orderBy("measureTime", desc != null && desc);
		// top becomes a LIMIT on the row count; when it is absent no limit is set.
		if (top != null) {
			selector.limit(top);
		}
		
		return getList(selector, params);
	}

	/**
	 * Callers that pass only a map always get the value range filter.
	 */
	@Override
	public List<BGMeasurement> getList(Map<String, Object> params) {
		return getList(params, true);
	}
	
	/**
	 * Builds the same conditions as getList with the value range always on. The inherited count is
	 * cast down to int.
	 */
	@Override
	public int getCount(Map<String, Object> params) {
		String memberId = (String) params.get("memberId");
		Date startDate = (Date) params.get("startDate");
		Date endDate = (Date) params.get("endDate");
		String level = (String) params.get("level");
		Boolean random = (Boolean) params.get("random");
		String measurePoint = (String) params.get("measurePoint");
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
		if (random == null || !random) {
			selector.and("measurePoint", "!=", "7");
		}
		if (!TextUtils.isEmpty(measurePoint)) {
			selector.and("measurePoint", "=", measurePoint);
		}
		selector.and("value", ">", "0");
		selector.and("value", "<", "33.3");
		selector.orderBy("measureTime", desc != null && desc);
		if (top != null) {
			selector.limit(top);
		}
		selector.and("deleteFlag", "=", "1");
		return (int) getCount(selector);
	}
	
	/**
	 * SQLite fills the other selected columns of each group from the row holding max(measureTime),
	 * so this yields the latest dataSource '1' row per deviceSn for the account. String.valueOf
	 * turns a null accountId into the text null, which is then matched literally.
	 */
	public List<BGMeasurement> getLatestGprsMeasurement(String accountId){
		return getList("select *, max(measureTime) from BG_MEASUREMENT where dataSource = '1' and deleteFlag = '1' and value > 0 and value < 33.3 and accountId='"
				+ String.valueOf(accountId).replace("'", "''") + "' GROUP BY deviceSn");
	}

	/**
	 * Returns -1 when no measure points are given or nothing matches. Rows need value > 0, so a
	 * real maximum is never 0, and a read of 0 is taken to mean no value. The current family
	 * member must be set, or getId() is called on null.
	 */
	public float getMaxGluValueByMeasurePointBetween(Date startDate, Date endDate, String... args) {
		if (args != null && args.length > 0) {
			StringBuilder measurePointSelection = new StringBuilder("and (");
			appendMeasurePoints(measurePointSelection, args);
			// Only startDate goes through formatStartDate; endDate is compared as given, so the
			// caller sets how late the range ends. The condition built from args starts with "and
			// (" and is appended last.
			String sql = "select max(value) from BG_MEASUREMENT where " + "memberId" + " ='"
					+ PreferenceSource.getCurrentFamilyMember().getId() + "' and " + "measureTime"
					+ " >= " + DateUtil.formatStartDate(startDate).getTime() + " and " + "value > "
					+ "0" + " and " + "value < " + "33.3"
					+ " and " + "measureTime" + " <= " + endDate.getTime()
					+ " and " + "deleteFlag" + " = '" + "1" + "' "
					+ measurePointSelection.toString();
			Cursor cursor = null;
			float maxValue = 0;
			try {
				cursor = db.execQuery(sql);
				// An aggregate query without GROUP BY returns one row, so this loop reads a single
				// value.
				while (cursor.moveToNext()) {
					maxValue = cursor.getFloat(cursor.getColumnIndex("max(value)"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
			return maxValue == 0 ? -1 : maxValue;
		}
		return -1;
	}

	/**
	 * Same query shape and -1 rules as the max method, using min(value); a minimum of 0 cannot
	 * occur because value must exceed 0.
	 */
	public float getMinGluValueByMeasurePointBetween(Date startDate, Date endDate, String... args) {
		if (args != null && args.length > 0) {
			StringBuilder measurePointSelection = new StringBuilder("and (");
			appendMeasurePoints(measurePointSelection, args);
			String sql = "select min(value) from BG_MEASUREMENT where " + "memberId" + " ='"
					+ PreferenceSource.getCurrentFamilyMember().getId() + "' and " + "measureTime"
					+ " >= " + DateUtil.formatStartDate(startDate).getTime() + " and "
					+ "measureTime" + " <= " + endDate.getTime() + " and " + "value > "
					+ "0" + " and " + "value < " + "33.3"
					+ " and " + "deleteFlag" + " = '" + "1" + "' "
					+ measurePointSelection.toString();
			Cursor cursor = null;
			float minValue = 0;
			try {
				cursor = db.execQuery(sql);
				while (cursor.moveToNext()) {
					minValue = cursor.getFloat(cursor.getColumnIndex("min(value)"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
			return minValue == 0 ? -1 : minValue;
		}
		return -1;
	}

	/**
	 * Mirrors the max and min methods with avg(value). For example, readings 5.0 and 7.0 at the
	 * chosen points give 6.0, and no matching readings give -1.
	 */
	public float getAverageGluValueByMeasurePointBetween(Date startDate, Date endDate, String... args) {
		if (args != null && args.length > 0) {
			StringBuilder measurePointSelection = new StringBuilder("and (");
			appendMeasurePoints(measurePointSelection, args);
			String sql = "select avg(value) from BG_MEASUREMENT where " + "memberId" + " ='"
					+ PreferenceSource.getCurrentFamilyMember().getId() + "' and " + "measureTime"
					+ " >= " + DateUtil.formatStartDate(startDate).getTime() + " and "
					+ "measureTime" + " <= " + endDate.getTime() + " and " + "value > "
					+ "0" + " and " + "value < " + "33.3"
					+ " and " + "deleteFlag" + " = '" + "1" + "' "
					+ measurePointSelection.toString();
			Cursor cursor = null;
			float averageValue = 0;
			try {
				cursor = db.execQuery(sql);
				while (cursor.moveToNext()) {
					averageValue = cursor.getFloat(cursor.getColumnIndex("avg(value)"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (cursor != null)
					cursor.close();
			}
			return averageValue == 0 ? -1 : averageValue;
		}
		return -1;
	}

	/**
	 * Returns the matching rows newest first through the inherited getList(String). With no
	 * measure points passed it returns null, not an empty list.
	 */
	public List<BGMeasurement> getBgMeasurementByMeasurePointBetween(Date startDate, Date endDate, String... args) {
		if (args != null && args.length > 0) {
			StringBuilder measurePointSelection = new StringBuilder("and (");
			appendMeasurePoints(measurePointSelection, args);
			String sql = "select * from BG_MEASUREMENT where " + "memberId" + " ='"
					+ PreferenceSource.getCurrentFamilyMember().getId() + "' and " + "measureTime"
					+ " >= " + DateUtil.formatStartDate(startDate).getTime() + " and "
					+ "measureTime" + " <= " + endDate.getTime() + " and " + "value > "
					+ "0" + " and " + "value < " + "33.3"
					+ " and " + "deleteFlag" + " = '" + "1" + "' "
					+ measurePointSelection.toString() + "ORDER BY measureTime desc";
			return getList(sql);
		}
		return null;
	}

}
