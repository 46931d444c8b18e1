/*
 * Reads Temperature readings: a filtered, ordered list built from a parameter map, and the latest
 * reading per device for an account.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.data.model.database.entity.Temperature;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class TemperatureDAO extends UhealthDAO<Temperature>{

	public TemperatureDAO(DbUtils db) {
		super(db, Temperature.class);
		this.setTAG("TemperatureDAO");
	}

	@Override
	public List<Temperature> getList(Map<String, Object> params) {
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
		selector.orderBy("measureTime", desc != null ? desc : true);
		if (top != null) {
			selector.limit(top);
		}
		return getList(selector, params);
	}
	
	/**
	 * In each deviceSN group, SQLite takes the bare columns from the row holding max(measureTime),
	 * so each device yields its latest reading.
	 */
	public List<Temperature> getLatestGroupByDevice(String accountId) {
		// quotes are doubled so the value stays inside the SQL string literal
		return getList("select *, max(measureTime) from TEMPERATURE where accountId='"
				+ String.valueOf(accountId).replace("'", "''") + "' GROUP BY deviceSN");
	}
}
