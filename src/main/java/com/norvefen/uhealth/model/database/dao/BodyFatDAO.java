/*
 * Queries the BODY_FAT table for BodyFat rows in three ways: the newest non-deleted row per device
 * for an account, filtered lists through a Selector, and newest-first measure times for the
 * inherited measureDays. The level parameter maps to the fatLevel column here, not to a level
 * column.
 */
package com.norvefen.uhealth.model.database.dao;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.model.database.entity.BodyFat;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BodyFatDAO extends UhealthDAO<BodyFat> {

	public BodyFatDAO(DbUtils db) {
		super(db, BodyFat.class);
		setTAG(BodyFatDAO.class.getSimpleName());
	}

	/**
	 * Keeps only rows with deleteFlag '1' for the escaped account id and groups them by deviceSN.
	 * SQLite takes the other columns from the row with the largest measureTime in each group.
	 */
	public List<BodyFat> getLatestGroupByDevice(String accountId) {
		return getList("select *, max(measureTime) from BODY_FAT"
                + " WHERE deleteFlag = '1' and accountId="
                + DatabaseUtils.sqlEscapeString(accountId) + " GROUP BY deviceSN");
	}
	
	/**
	 * Reads memberId, startDate, endDate, level, desc and top. With only memberId set, the result
	 * is every matching row, newest first.
	 */
	@Override
	public List<BodyFat> getList(Map<String, Object> params) {
		String memberId = (String) params.get("memberId");
		Date startDate = (Date) params.get("startDate");
		Date endDate = (Date) params.get("endDate");
		String level = (String) params.get("level");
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
		    selector.and("fatLevel", "=", level);
		}
		// Descending unless desc is explicitly false; top, when present, is applied after this
		// ordering.
		selector.orderBy("measureTime", desc == null || desc);
		if(top != null) {
		    selector.limit(top);
		}
		return getList(selector, params);
	}
    
    /**
     * Applies the same filters as getList over raw SQL and returns measure times newest first;
     * desc and top are not read here.
     */
    public List<Date> getMeasureDate(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String level = (String) params.get("level");
        
        SqlInfo sqlInfo = new SqlInfo();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT ").append("measureTime");
        stringBuilder.append(" FROM ").append("BODY_FAT").append(" WHERE ");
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
        // Filters on fatLevel, the same column getList uses. It is bound as the second placeholder
        // when memberId is present and as the first otherwise.
        if(!TextUtils.isEmpty(level)) {
            stringBuilder.append(" AND ").append("fatLevel").append(" = ?");
            sqlInfo.addBindArg(level);
        }
        stringBuilder.append(" ORDER BY ").append("measureTime").append(" DESC");
        sqlInfo.setSql(stringBuilder.toString());
        return measureDays(sqlInfo);
    }
}
