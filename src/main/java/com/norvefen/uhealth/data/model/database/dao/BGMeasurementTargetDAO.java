/*
 * Lists BGMeasurementTarget rows for a member, keeping only rows whose deleteFlag is '1', filtered
 * and ordered by operateTime. It fills a Selector and passes it to the inherited getList.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurementTarget;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BGMeasurementTargetDAO extends UhealthDAO<BGMeasurementTarget> {

	public BGMeasurementTargetDAO(DbUtils dbUtils) {
		super(dbUtils, BGMeasurementTarget.class);
		setTAG(BGMeasurementTargetDAO.class.getSimpleName());
	}

	/**
	 * params must not be null; memberId, startDate, endDate, desc and top are each optional. The
	 * date bounds apply to operateTime through DateUtil's formatStartDate/formatEndDate. A null or
	 * false desc sorts ascending, and top caps the row count.
	 */
	@Override
	public List<BGMeasurementTarget> getList(Map<String, Object> params) {
		String memberId = (String) params.get("memberId");
		Date startDate = (Date) params.get("startDate");
		Date endDate = (Date) params.get("endDate");
		Boolean desc = (Boolean) params.get("desc");
		Integer top = (Integer) params.get("top");
		
		Selector selector = getNormalSelector();
		
		if (!TextUtils.isEmpty(memberId)) {
			selector.and("memberId", "=", memberId);
		}
		if (startDate != null) {
			selector.and("operateTime", ">=", DateUtil.formatStartDate(startDate).getTime());
		}
		if (endDate != null) {
			selector.and("operateTime", "<=", DateUtil.formatEndDate(endDate).getTime());
		}
		selector.and("deleteFlag", "=", "1");
		selector.orderBy("operateTime", desc != null && desc);
		if (top != null) {
			selector.limit(top);
		}
		return getList(selector, params);
	}

}
