/*
 * Reads and counts GuMeasurement rows in the GU_MEASUREMENT table for the current or a given
 * family member, and stamps new rows before saving. Map-driven queries (getList, getGuCount,
 * getCount, getMeasureDate) unpack the same condition keys into optional filters on top of the
 * deleteFlag '0' base. The aggregate methods build raw SQL for the member returned by
 * PreferenceSource.getCurrentFamilyMember() and read one column from a Cursor. Query failures are
 * caught and printed, so callers get an empty list or -1 instead of an exception.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.data.source.local.PreferenceSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class GuMeasurementDAO extends UhealthDAO<GuMeasurement> {

	public GuMeasurementDAO(DbUtils db) {
		super(db, GuMeasurement.class);
		setTAG("GuMeasurementDAO");
	}

	@Override
	protected Selector getNormalSelector() {
		// Base for every Selector query here: only rows whose deleteFlag is '0' are read; other
		// filters are added with and().
		return getSelector().where("deleteFlag", "=", "0");
	}

	/**
	 * Returns each distinct calendar day, newest first, that has at least one matching
	 * measurement. For example, rows at 09:00 and 21:00 on one day plus one on the next day give
	 * two dates, each at the start of its day.
	 */
	public List<Date> getMeasureDate(Map<String, Object> conditionMap, int dataType) {
		String memberId = (String) conditionMap.get("memberId");
		Date startDate = (Date) conditionMap.get("startDate");
		Date endDate = (Date) conditionMap.get("endDate");
		String level = (String) conditionMap.get("level");
		Boolean random = (Boolean) conditionMap.get("random");

		StringBuilder stringBuilder = new StringBuilder("SELECT measureTime FROM GU_MEASUREMENT WHERE ");

		// deleteFlag and dataType are compared as quoted strings, and each optional filter below
		// is added only when its map key is present and non-empty.
		stringBuilder.append("deleteFlag").append(" = '").append("0").append("'");
		stringBuilder.append(" AND ").append("dataType").append(" = '").append(dataType).append("'");

		if (!TextUtils.isEmpty(memberId)) {
			stringBuilder.append(" AND familyUid = '").append(memberId).append("'");
		}

		if (startDate != null) {
			stringBuilder.append(" AND measureTime >= ").append(DateUtil.formatStartDate(startDate).getTime());
		}
		if (endDate != null) {
			stringBuilder.append(" AND measureTime <= ").append(DateUtil.formatEndDate(endDate).getTime());
		}
		if (!TextUtils.isEmpty(level)) {
			stringBuilder.append(" AND level = '").append(level).append("'");
		}
		// Rows with measurePoint '7' are left out unless the map holds random = true; a missing
		// key counts as false.
		if (random == null || !random) {
			stringBuilder.append(" AND measurePoint != '7'");
		}
		stringBuilder.append(" ORDER BY ").append("measureTime").append(" DESC");

		// The TreeSet drops duplicate days, so the SQL ORDER BY does not decide the final order.
		Set<Date> dates = new TreeSet<>();
		Cursor cursor = null;

		try {
			cursor = db.execQuery(stringBuilder.toString());
			while (cursor.moveToNext()) {
				Date date = new Date(cursor.getLong(0));
				// Truncating to the start of the day is what lets two readings on the same day
				// collapse into one set entry.
				dates.add(DateUtil.formatStartDate(date));
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// The TreeSet iterates in ascending order; the reverse sort turns that into newest-first.
		List<Date> result = new ArrayList<>(dates);
		Collections.sort(result, Collections.<Date> reverseOrder());
		return result;
	}

	/**
	 * Builds a Selector from the condition map and passes both to the base getList. Results are
	 * ascending by measureTime unless desc is true, and are capped at top rows when top is given.
	 */
	@Override
	public List<GuMeasurement> getList(Map<String, Object> conditionMap) {
		String memberId = (String) conditionMap.get("memberId");
		Date startDate = (Date) conditionMap.get("startDate");
		Date endDate = (Date) conditionMap.get("endDate");
		String level = (String) conditionMap.get("level");
		Boolean random = (Boolean) conditionMap.get("random");
		String measurePoint = (String) conditionMap.get("measurePoint"); // if the
																			// value is
																			// "" ,get
																			// all
																			// measurepoint
		Boolean desc = (Boolean) conditionMap.get("desc");
		Integer top = (Integer) conditionMap.get("top");
		Integer dataType = (Integer) conditionMap.get("dataType");
		Boolean normal = (Boolean) conditionMap.get("normal"); // 获取正常血糖的数据

		// The end date is widened with formatEndDate, while the aggregate methods below use
		// endDate as passed.
		Selector selector = getNormalSelector();
		if (!TextUtils.isEmpty(memberId)) {
			selector.and("familyUid", "=", memberId);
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
		if (dataType != null) {
			selector.and("dataType", "=", dataType);
		}

		// The value range applies whenever normal is non-null, including Boolean.FALSE, and only
		// when dataType is one of 17, 1, 18 or 2; any other dataType gets no range. Both bounds
		// are inclusive, so with dataType 18 a value of 4.5 is kept and 4.4 is dropped.
		if (normal != null && dataType != null) {
			if (dataType == 17) {
				selector.and("value", ">=", 0.6f);
				selector.and("value", "<=", 33.3f);
			} else if (dataType == 1) {
				selector.and("value", ">=", 0.6f);
				selector.and("value", "<=", 33.3f);
			}else if(dataType == 18){
				selector.and("value", ">=", 4.5f);
				selector.and("value", "<=", 24.9f);
			}else if(dataType == 2){
				selector.and("value", ">=", 181f);
				selector.and("value", "<=", 1188f);
			}
		}
	
		// orderBy's second argument is true only for desc = true, so a missing desc key sorts
		// ascending.
		selector.orderBy("measureTime", desc != null && desc);
		
		if (top != null) {
			selector.limit(top);
		}
		return getList(selector, conditionMap);
	}

	/**
	 * Only fills operateTime when it is null, so a time the caller already set is kept.
	 */
	@Override
	public boolean saveOrUpdate(GuMeasurement model) {
		if (model.getOperateTime() == null) {
			model.setOperateTime(new Date());
		}
		return super.saveOrUpdate(model);
	}

	/**
	 * Applies the same filters as getList, including the normal value range, and returns getCount
	 * on that selector narrowed to int.
	 */
	public int getGuCount(Map<String, Object> conditionMap) {
		String memberId = (String) conditionMap.get("memberId");
		Date startDate = (Date) conditionMap.get("startDate");
		Date endDate = (Date) conditionMap.get("endDate");
		String level = (String) conditionMap.get("level");
		Boolean random = (Boolean) conditionMap.get("random");
		String measurePoint = (String) conditionMap.get("measurePoint"); // if the
																			// value is
																			// "" ,get
																			// all
																			// measurepoint
		Boolean desc = (Boolean) conditionMap.get("desc");
		Integer top = (Integer) conditionMap.get("top");
		Integer dataType = (Integer) conditionMap.get("dataType");
		Boolean normal = (Boolean) conditionMap.get("normal"); // 获取正常血糖的数据
		
		Selector selector = getNormalSelector();
		if (!TextUtils.isEmpty(memberId)) {
			selector.and("familyUid", "=", memberId);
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
		if (dataType != null) {
			selector.and("dataType", "=", dataType);
		}
		
		if (normal != null && dataType != null) {
			if (dataType == 17) {
				selector.and("value", ">=", 0.6f);
				selector.and("value", "<=", 33.3f);
			} else if (dataType == 1) {
				selector.and("value", ">=", 0.6f);
				selector.and("value", "<=", 33.3f);
			}else if(dataType == 18){
				selector.and("value", ">=", 4.5f);
				selector.and("value", "<=", 24.9f);
			}else if(dataType == 2){
				selector.and("value", ">=", 181f);
				selector.and("value", "<=", 1188f);
			}
		}
	
		selector.orderBy("measureTime", desc != null && desc);
		
		if (top != null) {
			selector.limit(top);
		}
		return (int)getCount(selector);
	}

	/**
	 * Returns, for each deviceSn, the row with the latest measureTime among rows with dataSource
	 * '1', the given dataType and the accountId equal to id. No deleteFlag condition is added
	 * here.
	 */
	public List<GuMeasurement> getLatestGprsMeasurement(String id,int dataType)  {
		StringBuilder builder = new StringBuilder("select *, max(");
		builder.append("measureTime").append(") from ").append("GU_MEASUREMENT").append(" where ");
		builder.append("dataSource").append(" = '").append("1").append("'");
		builder.append(" and ").append("dataType").append(" = '").append(dataType).append("'");
		builder.append("  and accountId='").append(id + "'");
		// With a single max() aggregate, SQLite fills the other selected columns from the row that
		// holds the maximum, so each group returns that latest row.
		builder.append(" GROUP BY ").append("deviceSn");
		return getList(builder.toString());
	}

	/**
	 * Returns the highest value for the current family member between the start of startDate's day
	 * and endDate, limited to the given dataType and measure points. It returns -1 when no measure
	 * points are passed, when appendMeasurePoints returns false, when the query fails, or when the
	 * result reads as 0.
	 */
	public float getMaxGluValueByMeasurePointBetween(Date startDate, Date endDate, int deviceType, boolean filter,
			String... measurePoints) {
		if (measurePoints == null || measurePoints.length <= 0)
			return -1;
		StringBuilder builder = new StringBuilder("and (");
		if (!appendMeasurePoints(builder, measurePoints))
			return -1;

		String deviceTypeStr = getValueFilterStr(deviceType, filter);

		// builder starts as "and (" and is filled by appendMeasurePoints, so its text is added as
		// the last condition of the WHERE clause.
		String sql = ("select max(value) from GU_MEASUREMENT where familyUid ='" + PreferenceSource.getCurrentFamilyMember().getId()
				+ "' and measureTime >=" + DateUtil.formatStartDate(startDate).getTime() + " and measureTime <="
				+ endDate.getTime() + " and dataType = '" + deviceType + "' " + deviceTypeStr + " and deleteFlag = '0' " + builder.toString());
		Cursor cursor = null;
		// Starts at 0 so that a failed query falls through to the -1 result below.
		float maxValue = 0;
		try {
			cursor = db.execQuery(sql);
			while (cursor.moveToNext()) {
				@SuppressLint("Range") float max = cursor.getFloat(cursor.getColumnIndex("max(value)"));
				maxValue = max;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		// 0 is treated as "no data", so a real maximum of 0 is also reported as -1. For example,
		// stored values 5.2 and 7.8 give 7.8.
		return maxValue == 0 ? -1 : maxValue;
	}

	/**
	 * Same query and -1 rules as the max method, using min(value). For example, 5.2 and 7.8 give
	 * 5.2.
	 */
	public float getMinGluValueByMeasurePointBetween(Date startDate, Date endDate, int deviceType, boolean filter,
			String... measurePoints) {
		if (measurePoints == null || measurePoints.length <= 0)
			return -1;
		StringBuilder builder = new StringBuilder("and (");
		if (!appendMeasurePoints(builder, measurePoints))
			return -1;

		String deviceTypeStr = getValueFilterStr(deviceType, filter);

		String sql = ("select min(value) from GU_MEASUREMENT where familyUid ='" + PreferenceSource.getCurrentFamilyMember().getId()
				+ "' and measureTime >=" + DateUtil.formatStartDate(startDate).getTime() + " and measureTime <="
				+ endDate.getTime() + " and dataType = '" + deviceType + "' " + deviceTypeStr + " and deleteFlag = '0' " + builder.toString());
		Cursor cursor = null;
		float minValue = 0;
		try {
			cursor = db.execQuery(sql);
			while (cursor.moveToNext()) {
				@SuppressLint("Range") float min = cursor.getFloat(cursor.getColumnIndex("min(value)"));
				minValue = min;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return minValue == 0 ? -1 : minValue;
	}

	/**
	 * Same query and -1 rules as the max method, using avg(value). For example, 5.2 and 7.8 give
	 * 6.5.
	 */
	public float getAverageGluValueByMeasurePointBetween(Date startDate, Date endDate, int deviceType, boolean filter,
			String... measurePoints) {
		if (measurePoints == null || measurePoints.length <= 0)
			return -1;
		StringBuilder builder = new StringBuilder("and (");
		if (!appendMeasurePoints(builder, measurePoints))
			return -1;
		String deviceTypeStr = getValueFilterStr(deviceType, filter);

		String sql = ("select avg(value) from GU_MEASUREMENT where familyUid ='" + PreferenceSource.getCurrentFamilyMember().getId()
				+ "' and measureTime >=" + DateUtil.formatStartDate(startDate).getTime() + " and measureTime <="
				+ endDate.getTime() + " and dataType = '" + deviceType + "' " + deviceTypeStr + " and deleteFlag = '0' " + builder.toString());
		Cursor cursor = null;
		float avgValue = 0;
		try {
			cursor = db.execQuery(sql);
			while (cursor.moveToNext()) {
				@SuppressLint("Range") float min = cursor.getFloat(cursor.getColumnIndex("avg(value)"));
				avgValue = min;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return avgValue == 0 ? -1 : avgValue;
	}

	/**
	 * deviceType is not read here. With filter set, it returns a SQL fragment with exclusive
	 * bounds, so 0.6 and 33.3 themselves are dropped, unlike the inclusive bounds in getList.
	 */
	private String getValueFilterStr(int deviceType, boolean filter) {
		String deviceTypeStr = "";
		if (filter) {
			deviceTypeStr = "and value > 0.6 and value < 33.3";
		}
		return deviceTypeStr;
	}

	/**
	 * Returns matching rows newest first. On a null or empty measurePoints array, or when
	 * appendMeasurePoints returns false, it returns null rather than an empty list.
	 */
	public List<GuMeasurement> getGuMeasurementByMeasurePointBetween(Date startDate, Date endDate, int deviceType,
			String... measurePoints) {
		if (measurePoints == null || measurePoints.length <= 0)
			return null;
		StringBuilder builder = new StringBuilder("and (");
		if (!appendMeasurePoints(builder, measurePoints))
			return null;

		// No value-range fragment is added here, and "ORDER BY" follows the closing text of
		// builder directly.
		String sql = ("select * from GU_MEASUREMENT where familyUid ='" + PreferenceSource.getCurrentFamilyMember().getId()
				+ "' and measureTime >=" + DateUtil.formatStartDate(startDate).getTime() + " and measureTime <="
				+ endDate.getTime() + " and dataType = '" + deviceType + "' " + " and deleteFlag = '0' "
				+ builder.toString() + "ORDER BY measureTime desc");

		return getList(sql);
	}

	/**
	 * Takes no measure points. It filters only by current member, time range, dataType and
	 * deleteFlag, all compared unquoted, and adds an inclusive 4.5–24.9 range only when deviceType
	 * is 18. A result of 0 or a failed query gives -1.
	 */
	public float getMaxGuUrineValueByMeasurePointBetween(Date startDate, Date endDate, int deviceType) {
		String sql = ("select max(value) from GU_MEASUREMENT where familyUid ='" + PreferenceSource.getCurrentFamilyMember().getId()
				+ "' and measureTime >=" + DateUtil.formatStartDate(startDate).getTime() + " and measureTime <="
				+ endDate.getTime() + " and dataType = " + deviceType + " and deleteFlag = 0");
		if (deviceType == 18) {
			sql += " and value >=4.5 and value <= 24.9";
		}
		Cursor cursor = null;
		float maxValue = 0;
		try {
			cursor = db.execQuery(sql);
			while (cursor.moveToNext()) {
				@SuppressLint("Range") float max = cursor.getFloat(cursor.getColumnIndex("max(value)"));
				maxValue = max;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return maxValue == 0 ? -1 : maxValue;
	}

	/**
	 * Same filters and -1 rules as getMaxGuUrineValueByMeasurePointBetween, using min(value).
	 */
	public float getMinGuUrineValueByMeasurePointBetween(Date startDate, Date endDate, int deviceType) {
		String sql = ("select min(value) from GU_MEASUREMENT where familyUid ='" + PreferenceSource.getCurrentFamilyMember().getId()
				+ "' and measureTime >=" + DateUtil.formatStartDate(startDate).getTime() + " and measureTime <="
				+ endDate.getTime() + " and dataType = " + deviceType + " and deleteFlag = 0");
		if (deviceType == 18) {
			sql += " and value >=4.5 and value <= 24.9";
		}
		Cursor cursor = null;
		float minValue = 0;
		try {
			cursor = db.execQuery(sql);
			while (cursor.moveToNext()) {
				@SuppressLint("Range") float min = cursor.getFloat(cursor.getColumnIndex("min(value)"));
				minValue = min;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return minValue == 0 ? -1 : minValue;
	}

	/**
	 * Same filters and -1 rules as getMaxGuUrineValueByMeasurePointBetween, using avg(value).
	 */
	public float getAverageGuUrineValueByMeasurePointBetween(Date startDate, Date endDate, int deviceType) {
		String sql = ("select avg(value) from GU_MEASUREMENT where familyUid ='" + PreferenceSource.getCurrentFamilyMember().getId()
				+ "' and measureTime >=" + DateUtil.formatStartDate(startDate).getTime() + " and measureTime <="
				+ endDate.getTime() + " and dataType = " + deviceType + " and deleteFlag = 0");
		if (deviceType == 18) {
			sql += " and value >=4.5 and value <= 24.9";
		}
		Cursor cursor = null;
		float avgValue = 0;
		try {
			cursor = db.execQuery(sql);
			while (cursor.moveToNext()) {
				@SuppressLint("Range") float min = cursor.getFloat(cursor.getColumnIndex("avg(value)"));
				avgValue = min;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return avgValue == 0 ? -1 : avgValue;
	}

	/**
	 * Same filters as getGuCount except that the normal value range is never applied, even when
	 * normal and dataType are both set.
	 */
	@Override
	public int getCount(Map<String, Object> conditionMap) {
		String memberId = (String) conditionMap.get("memberId");
		Date startDate = (Date) conditionMap.get("startDate");
		Date endDate = (Date) conditionMap.get("endDate");
		String level = (String) conditionMap.get("level");
		Boolean random = (Boolean) conditionMap.get("random");
		String measurePoint = (String) conditionMap.get("measurePoint"); // if the
																			// value is
																			// "" ,get
																			// all
																			// measurepoint
		Boolean desc = (Boolean) conditionMap.get("desc");
		Integer top = (Integer) conditionMap.get("top");
		Integer dataType = (Integer) conditionMap.get("dataType");

		Selector selector = getNormalSelector();
		if (!TextUtils.isEmpty(memberId)) {
			selector.and("familyUid", "=", memberId);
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
		if (dataType != null) {
			selector.and("dataType", "=", dataType);
		}
		selector.orderBy("measureTime", desc != null && desc);
		if (top != null) {
			selector.limit(top);
		}
		return (int)getCount(selector);
	}
}
