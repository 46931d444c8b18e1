/*
 * Loads GuBGMeasurementTarget rows for a member from a params map. It filters by an operateTime
 * window, sets the sort direction and optionally limits the rows, then hands the Selector to the
 * base list loader.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.data.model.database.entity.GuBGMeasurementTarget;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class GuBGMeasurementTargetDAO extends UhealthDAO<GuBGMeasurementTarget> {
    public GuBGMeasurementTargetDAO(DbUtils db) {
        super(db, GuBGMeasurementTarget.class);
        setTAG("GuBGMeasurementTargetDAO");
    }

    @Override
    public List<GuBGMeasurementTarget> getList(Map<String, Object> params) {
        // The params key is memberId, but the column it is matched against is familyUID.
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        Boolean descending = (Boolean) params.get("desc");
        Integer topCount = (Integer) params.get("top");

        Selector selector = getNormalSelector();
        if (!TextUtils.isEmpty(memberId)) {
            selector.and("familyUID", "=", memberId);
        }
        if (startDate != null) {
            // Both bounds pass through DateUtil before comparison, and both are inclusive, unlike
            // the half-open window in the fetal heart query.
            selector.and("operateTime", ">=", DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            selector.and("operateTime", "<=", DateUtil.formatEndDate(endDate).getTime());
        }
        // Ascending by default: only desc set to TRUE sorts newest first.
        selector.orderBy("operateTime", descending != null && descending);
        if (topCount != null) {
            selector.limit(topCount);
        }
        return getList(selector, params);
    }
}
