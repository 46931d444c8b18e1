/*
 * Queries fetal heart measurements by turning a params map into a Selector with an optional
 * member, time window, sort direction and row limit, then hands it to the base list loader. Single
 * lookups by id also go through the normal selector.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.norvefen.uhealth.data.model.database.entity.FetalHeartMeasurement;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class FetalHeartMeasurementDAO extends UhealthDAO<FetalHeartMeasurement> {
    public FetalHeartMeasurementDAO(DbUtils db) {
        super(db, FetalHeartMeasurement.class);
        setTAG("FetalHeartMeasurementDAO");
    }

    @Override
    public List<FetalHeartMeasurement> getList(Map<String, Object> params) {
        String memberId = (String) params.get("familyUid");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        Boolean descending = (Boolean) params.get("desc");//默认为true
        Integer topCount = (Integer) params.get("top");

        Selector selector = getNormalSelector();
        if (!TextUtils.isEmpty(memberId)) {
            selector.and("familyUid", "=", memberId);
        }
        // The window on measureTime is half-open and measured in milliseconds: startDate is
        // included and endDate is excluded.
        if (startDate != null) {
            selector.and("measureTime", ">=", startDate.getTime());
        }
        if (endDate != null) {
            selector.and("measureTime", "<", endDate.getTime());
        }
        // A missing desc key gives newest first; only an explicit false sorts oldest first.
        if (descending == null || descending) {
            selector.orderBy("measureTime", true);
        } else {
            selector.orderBy("measureTime", false);
        }
        // top caps the number of rows after sorting; for example, top 1 with the default order
        // returns only the latest measurement.
        if (topCount != null) {
            selector.limit(topCount);
        }
        return getList(selector, params);
    }

    @Override
    public FetalHeartMeasurement getById(String id) {
        Selector selector = getNormalSelector().and("id", "=", id);
        return getEntity(selector);
    }
}
