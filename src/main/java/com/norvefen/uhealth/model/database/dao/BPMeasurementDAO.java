/*
 * Queries the BP_MEASUREMENT table for BPMeasurement rows, mirroring the glucose DAO but without
 * its random and measurePoint filters. getLatestGprsMeasurement returns one latest row per device
 * for an account, and getList builds a Selector from a parameter map. getMeasureDate builds raw
 * SQL over the same filters and passes it to the inherited measureDays.
 */
package com.norvefen.uhealth.model.database.dao;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.model.database.entity.BPMeasurement;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BPMeasurementDAO extends UhealthDAO<BPMeasurement> {
    
    public BPMeasurementDAO(DbUtils db) {
        super(db, BPMeasurement.class);
        setTAG(BPMeasurementDAO.class.getSimpleName());
    }

    /**
     * Returns one row per deviceSn, with columns from the row holding max(measureTime), because
     * SQLite fills bare columns from that row. Rows whose dataSource is '1' are skipped.
     */
    public List<BPMeasurement> getLatestGprsMeasurement(String accountId) {
        return getList("select *, max(measureTime) from BP_MEASUREMENT"
                + " where dataSource <> '1' and "
                + "accountId="
                + DatabaseUtils.sqlEscapeString(accountId) + " GROUP BY deviceSn");
    }

    /**
     * Keys absent from params add no condition, and memberId and level also count as absent when
     * empty. A value of the wrong type throws ClassCastException.
     */
    @Override
    public List<BPMeasurement> getList(Map<String, Object> params) {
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
            // startDate and endDate pass through DateUtil and are compared as epoch milliseconds
            // from Date.getTime(), so measureTime has to hold the same unit.
            selector.and("measureTime", ">=", DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            selector.and("measureTime", "<=", DateUtil.formatEndDate(endDate).getTime());
        }
        if (!TextUtils.isEmpty(level)) {
            selector.and("level", "=", level);
        }
        // desc == null || desc makes descending the default: a missing or true desc gives newest
        // first, and only an explicit false gives oldest first.
        selector.orderBy("measureTime", desc == null || desc);
        if(top != null) {
            selector.limit(top);
        }
        return getList(selector, params);
    }
    
    /**
     * Uses the same filters as getList, except that desc and top are ignored; the times always
     * come from a newest-first scan.
     */
    public List<Date> getMeasureDate(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String level = (String) params.get("level");
        
        SqlInfo sqlInfo = new SqlInfo();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT ").append("measureTime");
        stringBuilder.append(" FROM ").append("BP_MEASUREMENT").append(" WHERE ");
        stringBuilder.append("deleteFlag").append(" = '").append("1").append("'");
        if(!TextUtils.isEmpty(memberId)) {
            stringBuilder.append(" AND ").append("memberId").append(" = ?");
            sqlInfo.addBindArg(memberId);
        }
        if(startDate != null) {
            stringBuilder.append(" AND ").append("measureTime").append(" >= ").append(DateUtil.formatStartDate(startDate).getTime());
        }
        if(endDate != null) {
            stringBuilder.append(" AND ").append("measureTime").append(" <= ").append(DateUtil.formatEndDate(endDate).getTime());
        }
        // level is bound after memberId, matching the order of the ? placeholders in the SQL text.
        if(!TextUtils.isEmpty(level)) {
            stringBuilder.append(" AND ").append("level").append(" = ?");
            sqlInfo.addBindArg(level);
        }
        stringBuilder.append(" ORDER BY ").append("measureTime").append(" DESC");
        sqlInfo.setSql(stringBuilder.toString());
        return measureDays(sqlInfo);
    }
}
