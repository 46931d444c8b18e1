/*
 * Queries OXY_DATA for OxyData rows in three ways: the latest row per device for an account,
 * Selector-based lists filtered by a parameter map, and newest-first measure times passed to the
 * inherited measureDays. Nulls, and empty strings for memberId and level, add no condition.
 */
package com.norvefen.uhealth.model.database.dao;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.model.database.entity.OxyData;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class OxyDataDAO extends UhealthDAO<OxyData> {
    
    public OxyDataDAO(DbUtils db) {
        super(db, OxyData.class);
        setTAG(OxyDataDAO.class.getSimpleName());
    }
    
    /**
     * Considers every row of the account whatever its deleteFlag or dataSource. SQLite fills the
     * bare columns from each deviceSn's row with the highest measureTime.
     */
    public List<OxyData> getLatestOxyDataGroupByDevice(String accountId) {
        return getList("select *, max(measureTime) from OXY_DATA"
                + " where accountId="
                + DatabaseUtils.sqlEscapeString(accountId) + " GROUP BY deviceSn");
    }

    /**
     * Each parameter is cast to its expected type; a wrong type throws ClassCastException, and a
     * null params map throws NullPointerException.
     */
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
        // Descending by default: a null or true desc gives newest first, so top 5 with no desc
        // returns the five latest readings.
        selector.orderBy("measureTime", desc == null || desc);
        if(top != null) {
            selector.limit(top);
        }
        return getList(selector, params);
    }
    
    /**
     * Mirrors getList's filters in raw SQL so only measureTime is selected. desc and top are
     * ignored, and rows come newest first.
     */
    public List<Date> getMeasureDate(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String level = (String) params.get("level");
        
        SqlInfo sqlInfo = new SqlInfo();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT ").append("measureTime");
        stringBuilder.append(" FROM ").append("OXY_DATA").append(" WHERE ");
        stringBuilder.append("deleteFlag").append(" = '").append("1").append("'");
        if(!TextUtils.isEmpty(memberId)) {
            // Placeholders are bound in append order, memberId then level, so the two addBindArg
            // calls must stay in step with their ? text.
            stringBuilder.append(" AND ").append("memberId").append(" = ?");
            sqlInfo.addBindArg(memberId);
        }
        if(startDate != null) {
            // Dates go into the SQL as millisecond literals from Date.getTime(), not as bind
            // arguments.
            stringBuilder.append(" AND ").append("measureTime").append(" >= ").append(DateUtil.formatStartDate(startDate).getTime());
        }
        if(endDate != null) {
            stringBuilder.append(" AND ").append("measureTime").append(" <= ").append(DateUtil.formatEndDate(endDate).getTime());
        }
        if(!TextUtils.isEmpty(level)) {
            stringBuilder.append(" AND ").append("level").append(" = ?");
            sqlInfo.addBindArg(level);
        }
        stringBuilder.append(" ORDER BY ").append("measureTime").append(" DESC");
        sqlInfo.setSql(stringBuilder.toString());
        return measureDays(sqlInfo);
    }
}
