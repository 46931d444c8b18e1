/*
 * Queries body-fat measurements in BODY_FAT for lists, calendar dates, averages and BMI-level
 * counts. getList builds an xUtils Selector and hands it to the UhealthDAO base. The other queries
 * assemble raw SQL strings, escape each text value with escapeSql, and read the Cursor themselves,
 * closing it in finally. Every query keeps only rows with deleteFlag '1', and each optional filter
 * comes from a params map; a missing key simply drops that condition. Date bounds go through
 * DateUtil.formatStartDate and formatEndDate and are compared as epoch milliseconds.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class BodyFatDAO extends UhealthDAO<BodyFat> {

    public BodyFatDAO(DbUtils db) {
        super(db, BodyFat.class);
        setTAG(BodyFatDAO.class.getSimpleName());
    }

    // Doubles single quotes so a value cannot break out of a SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    // 获取按SN分组的最新数据
    public List<BodyFat> getLatestGroupByDevice(String accountId) {
        // SQLite fills the bare columns of a query that uses max() from the row holding that
        // maximum. Each device SN therefore yields its newest record for the account.
        String sql = "select *, max(measureTime) from BODY_FAT WHERE deleteFlag = '1' and accountId='"
                + escapeSql(accountId) + "' GROUP BY deviceSN";
        return getList(sql);
    }

    /** getMeasureDate with Map
     * @param params
     *  {memberId,  可无
     *   startDate, 可无
     *   endDate,   可无
     *   level        可无 }
     */
    public List<Date> getMeasureDate(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String bmiLevel = (String) params.get("level");
        StringBuilder sb = new StringBuilder("SELECT measureTime FROM BODY_FAT")
                .append(" WHERE deleteFlag")
                .append(" = '").append("1").append("'");
        if (!TextUtils.isEmpty(memberId)) {
            sb.append(" AND memberId = '")
                    .append(escapeSql(memberId)).append("'");
        }
        if (startDate != null) {
            sb.append(" AND measureTime >= ")
                    .append(DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            sb.append(" AND measureTime <= ")
                    .append(DateUtil.formatEndDate(endDate).getTime());
        }
        if (!TextUtils.isEmpty(bmiLevel)) {
            sb.append(" AND fatLevel = '")
                    .append(escapeSql(bmiLevel)).append("'");
        }
        sb.append(" ORDER BY measureTime DESC");
        // The TreeSet merges dates that formatStartDate normalizes to the same value, so two
        // readings that map to one value become one entry. It sorts ascending, which discards the
        // SQL DESC order.
        Set<Date> dateSet = new TreeSet<>();
        Cursor c = null;
        try {
            c = db.execQuery(sb.toString());
            while (c.moveToNext()) {
                dateSet.add(DateUtil.formatStartDate(new Date(c.getLong(0))));
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        List<Date> dateList = new ArrayList<>(dateSet);
        // Reversing the set's ascending order puts the newest date first again.
        Collections.sort(dateList, Collections.reverseOrder());
        return dateList;
    }

    /** getList with Map
     * @param params
     *  {memberId,  可无
     *   startDate, 可无
     *   endDate,   可无
     *   level        可无
     *   desc         可无
     *   top          可无 }
     */
    @Override
    public List<BodyFat> getList(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String bmiLevel = (String) params.get("level");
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
        if (!TextUtils.isEmpty(bmiLevel)) {
            selector.and("fatLevel", "=", bmiLevel);
        }
        selector.and("deleteFlag", "=", "1");
        // A missing desc defaults to true, newest first. BodyWeightTargetDAO uses the opposite
        // default.
        selector.orderBy("measureTime", desc == null ? true : desc);
        // top caps the row count after ordering; with the default order, top 1 returns only the
        // latest measurement.
        if (top != null) {
            selector.limit(top);
        }
        return getList(selector, params);
    }

    /** getAvgBmi with Map
     * @param params
     *  {memberId,  可无
     *   startDate, 可无
     *   endDate    可无   }
     */
    public float getAvgBmi(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        StringBuilder sb = new StringBuilder("SELECT avg(bmi) FROM BODY_FAT WHERE deleteFlag='1'");
        if (!TextUtils.isEmpty(memberId)) {
            sb.append(" AND memberId = '").append(escapeSql(memberId)).append("'");
        }
        if (startDate != null) {
            sb.append(" AND measuretime >=").append(DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            sb.append(" AND measuretime <=").append(DateUtil.formatEndDate(endDate).getTime());
        }
        // The aggregate yields a single row, so the loop runs at most once and sum ends up holding
        // the average, not a total. If the query fails, 0 is returned.
        float sum = 0f;
        Cursor c = null;
        try {
            c = db.execQuery(sb.toString());
            while (c.moveToNext()) {
                sum = c.getFloat(0);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return sum;
    }

    /**
     * getAvgList with Map
     * @param params
     *  {memberId,  可无
     *   startDate, 可无
     *   endDate,   可无
     *        }
     */
    public List<BodyFat> getAvgList(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        // Rows are grouped by local calendar day. measureTime is in milliseconds, so it is divided
        // by 1000 for 'unixepoch' and formatted as YYYY-MM-DD in local time. For example, weights
        // of 60 and 62 on the same day produce one row with weight 61.
        StringBuilder sb = new StringBuilder("SELECT avg(weight), avg(fat)")
                .append(", strftime('%Y-%m-%d', date(measureTime")
                .append(" / 1000, 'unixepoch', 'localtime')) as d") // 以天分组
                .append(" FROM BODY_FAT")
                .append(" WHERE deleteFlag='1'");
        if (!TextUtils.isEmpty(memberId)) {
            sb.append(" AND memberId = '").append(escapeSql(memberId)).append("'");
        }
        if (startDate != null) {
            sb.append(" AND measuretime >=").append(DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            sb.append(" AND measuretime <=").append(DateUtil.formatEndDate(endDate).getTime());
        }
        // The day text sorts the same way as the dates, so ordering by d returns the days in
        // ascending order.
        sb.append(" GROUP BY d ORDER BY d");
        List<BodyFat> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = db.execQuery(sb.toString());
            while (c.moveToNext()) {
                BodyFat temp = new BodyFat();
                temp.setWeight(c.getFloat(0));
                temp.setFat(c.getFloat(1));
                // The third column is the day string d, converted back to a Date through
                // DateUtil.parseTo12.
                temp.setMeasureTime(DateUtil.parseTo12(c.getString(2)));
                list.add(temp);
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    /** getBmiLevelCount
     * @param params
     *   {memberId,  可无
     *    startDate, 可无
     *    endDate    可无    }
     */
    public int[] getBmiLevelCount(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String sql = "SELECT bmiLevel, COUNT(id) FROM BODY_FAT WHERE deleteFlag='1'";
        if (!TextUtils.isEmpty(memberId)) {
            sql += " AND memberId = '" + escapeSql(memberId) + "'";
        }
        if (startDate != null) {
            sql += " AND measureTime >= " + DateUtil.formatStartDate(startDate).getTime();
        }
        if (endDate != null) {
            sql += " AND measureTime <=" + DateUtil.formatEndDate(endDate).getTime();
        }
        sql += " GROUP BY bmiLevel";
        // Each row's bmiLevel value is used as the slot index in this four-element array, so the
        // result holds counts for levels 0 to 3. A level with no rows stays 0.
        int[] countArray = new int[4];
        Cursor c = null;
        try {
            c = db.execQuery(sql);
            while (c.moveToNext()) {
                countArray[c.getInt(0)] = c.getInt(1);
            }
        } catch (DbException e) {
            // On a query error, whatever the array holds so far is still returned.
            Logger.e("BodyFatDAO", "getBmiLevelCount", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return countArray;
    }
}
