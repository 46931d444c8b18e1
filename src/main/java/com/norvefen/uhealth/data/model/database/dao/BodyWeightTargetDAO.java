/*
 * Lists weight-target records for a member, filtering and ordering by operateTime. It builds on
 * the UhealthDAO base selector and hands the result to the base getList.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.data.model.database.entity.BodyWeightTarget;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class BodyWeightTargetDAO extends UhealthDAO<BodyWeightTarget> {

    public BodyWeightTargetDAO(DbUtils db) {
        super(db, BodyWeightTarget.class);
        setTAG("BodyWeightTarget");
    }

    @Override
    public List<BodyWeightTarget> getList(Map<String, Object> params) {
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
            // The operateTime bounds are widened by formatStartDate and formatEndDate from the
            // commons DateUtil, and either bound may be left out.
            selector.and("operateTime", ">=", DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            selector.and("operateTime", "<=", DateUtil.formatEndDate(endDate).getTime());
        }
        selector.and("deleteFlag", "=", "1");
        // Without a desc entry the list is ascending, oldest target first, and top then keeps only
        // the first rows of that order.
        selector.orderBy("operateTime", desc != null && desc);
        if (top != null) {
            selector.limit(top);
        }
        return getList(selector, params);
    }

}
