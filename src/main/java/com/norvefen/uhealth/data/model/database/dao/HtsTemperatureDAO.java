/*
 * Reads body-temperature rows from YY_TEMPERATUREMODEL whose deleteFlag is '1'. getList filters
 * them through a condition map, and getHtsTempAvgHistory averages the current family member's
 * in-range readings per calendar day with raw SQL.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HtsTemperatureDAO extends UhealthDAO<TemperatureModel> {

    private static final String TAG = "HtsTemperatureDAO";

    public HtsTemperatureDAO(DbUtils db) {
        super(db, TemperatureModel.class);
        setTAG(TAG);
    }

    @Override
    protected Selector getNormalSelector() {
        return getSelector().where("deleteFlag", "=", "1");
    }

    /**
     * Unlike GuMeasurementDAO, a missing desc key sorts newest first, because only an explicit
     * false makes the order ascending.
     */
    @Override
    public List<TemperatureModel> getList(Map<String, Object> conditionMap) {
        String memberId = (String) conditionMap.get("memberId");
        Date startDate = (Date) conditionMap.get("startDate");
        Date endDate = (Date) conditionMap.get("endDate");
        Boolean desc = (Boolean) conditionMap.get("desc");
        Integer top = (Integer) conditionMap.get("top");

        Selector selector = getNormalSelector();
        if (!TextUtils.isEmpty(memberId)) {
            selector.and("familyUid", "=", memberId);
        }
        if (startDate != null) {
            selector.and("measureTime", ">=", DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            // endDate is used as passed, while startDate is moved back to the start of its day.
            selector.and("measureTime", "<=", endDate.getTime());
        }

        selector.orderBy("measureTime", desc == null || desc);

        if (top != null) {
            selector.limit(top);
        }
        return getList(selector, conditionMap);
    }

    /**
     * Returns one model per day, newest first, with only measureTime and value set, where value is
     * the day's average of readings from 34.0 to 42.2 inclusive.
     */
    public List<TemperatureModel> getHtsTempAvgHistory(Date startTime, Date endTime) {
        // Locale.US keeps '.' as the decimal point in the %f bounds. show_time shifts measureTime
        // seconds by 8 hours (28800 s) before formatting, and substr(show_time,0,11) keeps its
        // first ten characters, the date part. Each group's measureTime comes from the row with
        // max(id).
        String sql = String.format(Locale.US,
                "select max(id),datetime(measureTime/1000+8*60*60,'unixepoch') as show_time, avg(value) as avg_value,  measureTime " +
                        " from YY_TEMPERATUREMODEL " +
                        " where YY_TEMPERATUREMODEL.value >= '%f' and YY_TEMPERATUREMODEL.value <= '%f' " +
                        " and familyUid='%s' and deleteFlag = '%s' and measureTime >= %d and measureTime <= %d" +
                        " group by substr(show_time,0,11) " +
                        " order by measureTime desc",
                34.0f, 42.2f, PreferenceSource.getCurrentFamilyMember().getId(), "1",
                startTime.getTime(), endTime.getTime());

        Logger.i("HtsTemperatureDAO","sql : " + sql);
        List<TemperatureModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = db.execQuery(sql);
            // Errors are logged and not rethrown, so a failure partway returns the days read so
            // far.
            while (cursor != null && cursor.moveToNext()) {
                TemperatureModel model = new TemperatureModel();
                model.setMeasureTime(new Date(cursor.getLong(cursor.getColumnIndex("measureTime"))));
                model.setValue(cursor.getFloat(cursor.getColumnIndex("avg_value")));
                list.add(model);
            }
        } catch (Exception e) {
            Logger.e("HtsTemperatureDAO", e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

}
