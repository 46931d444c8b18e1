/*
 * Queries the BG_MEASUREMENT table for BGMeasurement rows in three ways: the newest row per device
 * for an account, filtered and ordered lists built from a parameter map, and measure times handed
 * to the inherited measureDays. getList and getMeasureDate read the same filter keys (memberId,
 * startDate, endDate, level, random) and apply the same conditions, so a change to one filter
 * usually belongs in both. A key whose value is null, or an empty string for the text keys, adds
 * no condition.
 */
package com.norvefen.uhealth.model.database.dao;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.model.database.entity.BGMeasurement;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BGMeasurementDAO extends UhealthDAO<BGMeasurement> {
    
    public BGMeasurementDAO(DbUtils db) {
        super(db, BGMeasurement.class);
        setTAG(BGMeasurementDAO.class.getSimpleName());
    }

    /**
     * In SQLite, bare columns selected next to max() take their values from the row holding that
     * maximum. This returns one row per deviceSn with that device's latest measurement whose
     * dataSource is not '1'. The account id is quoted by sqlEscapeString instead of being bound.
     */
    public List<BGMeasurement> getLatestGprsMeasurement(String accountId) {
        return getList("select *, max(measureTime) from BG_MEASUREMENT"
                + " where dataSource <> '1' and "
                + "accountId="
                + DatabaseUtils.sqlEscapeString(accountId) + " GROUP BY deviceSn");
    }

	/**
	 * Each key is cast to its expected type, so a value of another type throws ClassCastException,
	 * and a null params map throws NullPointerException.
	 */
	@Override
	public List<BGMeasurement> getList(Map<String, Object> params) {
		String memberId = (String) params.get("memberId");
		Date startDate = (Date) params.get("startDate");
		Date endDate = (Date) params.get("endDate");
		String level = (String) params.get("level");
		Boolean random = (Boolean) params.get("random");
		String measurePoint = (String) params.get("measurePoint");
		Boolean desc = (Boolean) params.get("desc");
		Integer top = (Integer) params.get("top");
		
		Selector selector = getNormalSelector();
        if(!TextUtils.isEmpty(memberId)) {
            selector.and("memberId", "=", memberId);
        }
        if(startDate != null) {
            selector.and("measureTime", ">=", DateUtil.formatStartDate(startDate).getTime());
        }
        if(endDate != null) {
            selector.and("measureTime", "<=", DateUtil.formatEndDate(endDate).getTime());
        }
        if(!TextUtils.isEmpty(level)) {
            selector.and("level", "=", level);
        }
        // Rows with measurePoint '7' are dropped unless random is explicitly true. So measurePoint
        // '7' with random absent or false combines '!= 7' and '= 7' and matches nothing.
        if(random == null || !random) {
            selector.and("measurePoint", "!=", "7");
        }
        if(!TextUtils.isEmpty(measurePoint)) {
            selector.and("measurePoint", "=", measurePoint);
        }
        // Sorts ascending when desc is missing or false, since desc != null && desc gives false
        // for null. The other measurement DAOs here default to descending instead.
        selector.orderBy("measureTime", desc != null && desc);
        // top caps the row count after ordering: desc true with top 1 gives the single newest row.
        if(top != null) {
            selector.limit(top);
        }
        return getList(selector, params);
	}
	
	/**
	 * Builds raw SQL instead of a Selector so that only measureTime is read. Dates are inlined as
	 * millisecond numbers, while memberId and level go through ? placeholders.
	 */
	public List<Date> getMeasureDate(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String level = (String) params.get("level");
        Boolean random = (Boolean) params.get("random");
        
        SqlInfo sqlInfo = new SqlInfo();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT ").append("measureTime");
        stringBuilder.append(" FROM ").append("BG_MEASUREMENT").append(" WHERE ");
        stringBuilder.append("deleteFlag").append(" = '").append("1").append("'");
        if(!TextUtils.isEmpty(memberId)) {
            // Bind arguments must be added in the order their ? placeholders appear, memberId
            // before level. Reordering the appends without their addBindArg calls would swap the
            // values.
            stringBuilder.append(" AND ").append("memberId").append(" = ?");
            sqlInfo.addBindArg(memberId);
        }
        if(startDate != null) {
            stringBuilder.append(" AND ").append("measureTime").append(" >= ").append(DateUtil.formatStartDate(startDate).getTime());
        }
        if(endDate != null) {
            stringBuilder.append(" AND ").append("measureTime").append(" <= ").append(DateUtil.formatEndDate(endDate).getTime());
        }
        if(!TextUtils.isEmpty(level)) {
            stringBuilder.append(" AND ").append("level").append(" = ?");
            sqlInfo.addBindArg(level);
        }
        // Applies the same measurePoint '7' exclusion as getList, so both methods agree on which
        // rows count.
        if(random == null || !random) {
            stringBuilder.append(" AND ").append("measurePoint").append(" != '").append("7").append("'");
        }
        // Always newest first; any desc or top key in params is ignored here.
        stringBuilder.append(" ORDER BY ").append("measureTime").append(" DESC");
        sqlInfo.setSql(stringBuilder.toString());
        return measureDays(sqlInfo);
    }
}
