/*
 * Reads blood-pressure target rows through UhealthDAO. The filter is built from optional map keys,
 * and the date range is matched against operateTime.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTarget;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BPMeasurementTargetDAO extends UhealthDAO<BPMeasurementTarget> {

    public BPMeasurementTargetDAO(DbUtils db) {
        super(db, BPMeasurementTarget.class);
        setTAG("BPMeasurementTargetDAO");
    }

    /**
     * The startDate and endDate bounds apply to operateTime. Only rows whose deleteFlag is '1' are
     * kept.
     */
    @Override
    public List<BPMeasurementTarget> getList(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        Boolean desc = (Boolean) params.get("desc");
        Integer top = (Integer) params.get("top");

        Selector selector = getNormalSelector();

        // 参数不为空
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
        // Unlike BPMeasurementDAO, a missing "desc" key gives ascending order, because desc !=
        // null && desc is false for null.
        selector.orderBy("operateTime", desc != null && desc);
        if (top != null) {
            selector.limit(top);
        }
        return getList(selector, params);
    }

}
