/*
 * Reads temperature rows in one of two ways: the newest reading per device for an account, or a
 * filtered and ordered list built from a parameter map.
 */
package com.norvefen.uhealth.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.model.database.entity.Temperature;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class TemperatureDAO extends UhealthDAO<Temperature> {

	public TemperatureDAO(DbUtils dbUtils) {
		super(dbUtils, Temperature.class);
		setTAG(TemperatureDAO.class.getSimpleName());
	}

	/**
	 * 获取每个设备最新的测量值
	 * 
	 * @return 每个设备最新的测量值
	 */
	public List<Temperature> getLatestGroupByDevice(String accountId) {
		// 转义单引号，防止SQL注入
		String sql = "select *, max(measureTime) from TEMPERATURE where accountId='"
				+ String.valueOf(accountId).replace("'", "''") + "' GROUP BY deviceSN";
		// SQLite fills the bare columns of each grouped row from the row holding max(measureTime),
		// so each deviceSN yields its newest reading; rows with a null deviceSN fall into a single
		// group.
		return getList(sql);
	}
	
	
	@Override
	public List<Temperature> getList(Map<String, Object> params) {
		// Every key is optional, but params itself must not be null, and each value present must
		// have the cast type or a ClassCastException is thrown.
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
			// The bounds are compared as millisecond values taken from the DateUtil-adjusted
			// dates, and both are inclusive.
			selector.and("measureTime", ">=", DateUtil.formatStartDate(startDate).getTime());
		}
		if (endDate != null) {
			selector.and("measureTime", "<=", DateUtil.formatEndDate(endDate).getTime());
		}
		if (!TextUtils.isEmpty(level)) {
			selector.and("level", "=", level);
		}
		// A missing desc flag sorts newest first; only an explicit false gives oldest first.
		selector.orderBy("measureTime", desc == null || desc.booleanValue());
		// top caps the row count after ordering, so top=1 with the default order returns only the
		// latest reading.
		if (top != null) {
			selector.limit(top);
		}
		return getList(selector, params);
	}
}
