package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTemp;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Measurement DAO whose inserts are skipped when an identical reading is already stored.
 */
public class BPMeasurementTempDAO extends UhealthDAO<BPMeasurementTemp> {

    public BPMeasurementTempDAO(DbUtils db) {
        super(db, BPMeasurementTemp.class);
        setTAG(BPMeasurementTempDAO.class.getSimpleName());
    }

    @Override
    public List<BPMeasurementTemp> getList(Map<String, Object> params) {
        // params must not be null; every key is optional, but a value of the wrong type throws
        // ClassCastException.
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String bpLevel = (String) params.get("level");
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
        if (!TextUtils.isEmpty(bpLevel)) {
            selector.and("level", "=", bpLevel);
        }
        // Only non-deleted rows ("1") for the most recent login's account are returned.
        selector.and("deleteFlag", "=", "1");
        selector.and("accountId", "=", PreferenceSource.getRecentLogin());
        // With no "desc" key, results come newest first.
        selector.orderBy("measureTime", desc == null ? true : desc.booleanValue());
        if (top != null) {
            selector.limit(top);
        }
        return getList(selector, params);
    }

    @Override
    public boolean saveOrUpdate(BPMeasurementTemp bpMeasurementTemp) {
        // A matching reading makes this return false without writing anything.
        if (isDataExist(bpMeasurementTemp)) {
            return false;
        }
        if (TextUtils.isEmpty(bpMeasurementTemp.getAccountId())) {
            bpMeasurementTemp.setAccountId(UserContext.getAccountId());
        }
        // An existing id is kept, so a row that is already stored gets updated rather than
        // duplicated.
        if (TextUtils.isEmpty(bpMeasurementTemp.getId())) {
            bpMeasurementTemp.setId(UUID.randomUUID().toString());
        }
        // deviceId and operateTime are always overwritten, even when the caller set them.
        bpMeasurementTemp.setDeviceId(GlobalContext.getAppId());
        bpMeasurementTemp.setOperateTime(new Date());
        try {
            db.saveOrUpdate(bpMeasurementTemp);
            return true;
        } catch (DbException e) {
        }
        return false;
    }

    @Override
    public boolean save(BPMeasurementTemp bpMeasurementTemp) {
        if (isDataExist(bpMeasurementTemp)) {
            return false;
        }
        if (TextUtils.isEmpty(bpMeasurementTemp.getAccountId())) {
            bpMeasurementTemp.setAccountId(UserContext.getAccountId());
        }
        // Unlike saveOrUpdate, any id the caller set is replaced.
        bpMeasurementTemp.setId(UUID.randomUUID().toString());
        bpMeasurementTemp.setDeviceId(GlobalContext.getAppId());
        bpMeasurementTemp.setOperateTime(new Date());
        try {
            db.save(bpMeasurementTemp);
            return true;
        } catch (DbException e) {
        }
        return false;
    }

    /**
     * Matches on time, SN, both pressures, pulse and deleteFlag, without any account filter.
     * getMeasureTime() must not be null.
     */
    public boolean isDataExist(BPMeasurementTemp bpMeasurementTemp) {
        Selector selector = getNormalSelector();
        selector.and("measureTime", "=", bpMeasurementTemp.getMeasureTime().getTime());
        selector.and("deviceSN", "=", bpMeasurementTemp.getDeviceSN());
        selector.and("sbp", "=", bpMeasurementTemp.getSbp());
        selector.and("dbp", "=", bpMeasurementTemp.getDbp());
        selector.and("pulseRate", "=", bpMeasurementTemp.getPulseRate());
        selector.and("deleteFlag", "=", bpMeasurementTemp.getDeleteFlag());
        long count = getCount(selector);
        return count > 0;
    }
}
