/*
 * Reads and writes blood-pressure rows in the BP_MEASUREMENT table through the xUtils DbUtils
 * handle inherited from UhealthDAO. The map-driven queries take optional keys such as memberId,
 * startDate, endDate and level, and add a condition only for each key that is present. The
 * ...Between statistics and getBpByTime take no member argument; they always scope to the family
 * member PreferenceSource holds at call time. Most reads keep only rows whose deleteFlag is '1'.
 * The two writes stamp the account, id, device and operate time before passing the entity to
 * DbUtils.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTemp;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class BPMeasurementDAO extends UhealthDAO<BPMeasurement> {

    public BPMeasurementDAO(DbUtils db) {
        super(db, BPMeasurement.class);
        setTAG("BPMeasurementDAO");
    }

    /**
     * Returns the distinct days that have matching readings, newest first, built from raw SQL
     * rather than a Selector; a failed query yields whatever was read before the failure, usually
     * an empty list.
     */
    public List<Date> getMeasureDate(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String level = (String) params.get("level");

        StringBuilder sql = new StringBuilder("SELECT measureTime FROM BP_MEASUREMENT")
                .append(" WHERE ").append("deleteFlag").append(" = '").append("1").append("'");
        // 参数不为空
        if (!TextUtils.isEmpty(memberId)) {
            // Single quotes are doubled so the value stays inside its SQL literal; for example,
            // O'Neil is written as 'O''Neil'.
            sql.append(" and memberId = '").append(memberId.replace("'", "''")).append("'");
        }
        if (startDate != null) {
            // Both bounds pass through DateUtil before getTime() turns them into the epoch
            // milliseconds that measureTime is compared against.
            sql.append(" and measureTime >= ").append(DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            sql.append(" and measureTime <= ").append(DateUtil.formatEndDate(endDate).getTime());
        }
        if (!TextUtils.isEmpty(level)) {
            sql.append(" and level = '").append(level.replace("'", "''")).append("'");
        }
        sql.append(" ORDER BY measureTime DESC");
        // Each time is mapped through formatStartDate and collected in a TreeSet, so readings that
        // map to the same Date appear only once; for example, two readings on one day give a
        // single entry.
        Set<Date> dates=new TreeSet<>();
        Cursor cursor = null;
        try {
            cursor = db.execQuery(sql.toString());
            while (cursor.moveToNext())
                dates.add(DateUtil.formatStartDate(new Date(cursor.getLong(0))));
        } catch (DbException e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        List<Date> list=new ArrayList<>(dates);
        // The TreeSet sorts ascending, so this reverse sort sets the final newest-first order,
        // whatever the SQL ORDER BY produced.
        Collections.sort(list,Collections.reverseOrder());//降序
        return list;
    }

    /**
     * A missing "desc" key sorts newest first, because desc == null || desc is true for null; only
     * an explicit false gives ascending order. The "top" key caps the row count, and params is
     * passed on to the inherited getList as well.
     */
    @Override
    public List<BPMeasurement> getList(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String level = (String) params.get("level");
        Boolean desc = (Boolean) params.get("desc");
        Integer top = (Integer) params.get("top");

        Selector selector = getNormalSelector();

        // 参数不为空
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
        selector.and("deleteFlag", "=", "1");
        selector.orderBy("measureTime", desc == null || desc);
        if (top != null) {
            selector.limit(top);
        }
        return getList(selector, params);
    }

    /**
     * A reading counts as a duplicate when the same member has one on the same day with equal sbp,
     * dbp and pulseRate; both day bounds are strict (> and <), so a reading exactly at either
     * bound is not matched.
     */
    public boolean isBpMeasurementExist(BPMeasurement measurement) {
        Selector selector = getNormalSelector();
        selector.and("measureTime", ">", DateUtil.getDateStart(measurement.getMeasureTime()).getTime());
        selector.and("measureTime", "<", DateUtil.getDateEnd(measurement.getMeasureTime()).getTime());
        selector.and("sbp", "=", measurement.getSbp());
        selector.and("dbp", "=", measurement.getDbp());
        selector.and("pulseRate", "=", measurement.getPulseRate());
        selector.and("memberId", "=", measurement.getMemberId());

        return getCount(selector) > 0;
    }

    /**
     * Builds the same selector as getList, including the order and the "top" limit, so both
     * methods see the same filter; the long count from the inherited getCount is narrowed to int.
     */
    @Override
    public int getCount(Map<String, Object> params) {
        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String level = (String) params.get("level");
        Boolean desc = (Boolean) params.get("desc");
        Integer top = (Integer) params.get("top");

        Selector selector = getNormalSelector();

        // 参数不为空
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
        selector.and("deleteFlag", "=", "1");
        selector.orderBy("measureTime", desc == null || desc);
        if (top != null) {
            selector.limit(top);
        }
        return (int) getCount(selector);
    }

    public List<BPMeasurement> getLatestGprsMeasurement(String accountId) {
        // Relies on SQLite's rule that when a query has a single max() aggregate, the bare columns
        // come from the row holding that maximum, so each deviceSn yields its latest reading whose
        // dataSource is not '1'. A null accountId is written as the text null inside the quotes.
        String sql = "select *, max(measureTime) from BP_MEASUREMENT where " +
                "dataSource <> '1' and accountId='" + (accountId == null ? null : accountId.replace("'", "''")) + "' " +
                "GROUP BY deviceSn";
        return getList(sql);
    }

    /**
     * Each ...Between method runs one aggregate over the current family member's readings. The
     * lower bound goes through formatStartDate, while endDate is used exactly as given. Any
     * exception is logged and the method returns 0.
     */
    public int getMaxSbpBetween(Date startDate, Date endDate) {
        String sql = "select max(sbp) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                // With no matching rows, SQLite still returns one row whose max is NULL, and
                // getInt reads NULL as 0, so an empty range also gives 0.
                value=cursor.getInt(cursor.getColumnIndex("max(sbp)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
           if (cursor != null) {
               cursor.close();
           }
        }
        return value;
    }

    public int getMinSbpBetween(Date startDate, Date endDate) {
        String sql = "select min(sbp) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                value=cursor.getInt(cursor.getColumnIndex("min(sbp)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * avg() yields a real number, and getInt truncates it; for example, an average of 121.7 is
     * returned as 121.
     */
    public int getAverageSbpBetween(Date startDate, Date endDate) {
        String sql = "select avg(sbp) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                value=cursor.getInt(cursor.getColumnIndex("avg(sbp)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    public int getMaxDbpBetween(Date startDate, Date endDate) {
        String sql = "select max(dbp) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                value=cursor.getInt(cursor.getColumnIndex("max(dbp)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }
    /**
     * The same pattern as the other aggregate methods, applied to min(dbp).
     */
    public int getMinDbpBetween(Date startDate, Date endDate) {
        String sql = "select min(dbp) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                value=cursor.getInt(cursor.getColumnIndex("min(dbp)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    public int getAverageDbpBetween(Date startDate, Date endDate) {
        String sql = "select avg(dbp) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                value=cursor.getInt(cursor.getColumnIndex("avg(dbp)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }
    
    /**
     * The same pattern, applied to pulseRate; its values come back through getInt in the same way.
     */
    public int getMaxPrBetween(Date startDate, Date endDate) {
        String sql = "select max(pulseRate) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                value=cursor.getInt(cursor.getColumnIndex("max(pulseRate)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }
    public int getMinPrBetween(Date startDate, Date endDate) {
        String sql = "select min(pulseRate) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                value=cursor.getInt(cursor.getColumnIndex("min(pulseRate)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    public int getAveragePrBetween(Date startDate, Date endDate) {
        String sql = "select avg(pulseRate) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                value=cursor.getInt(cursor.getColumnIndex("avg(pulseRate)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    /**
     * Counts only readings whose level is 0, 1 or 2, within the same member, flag and time bounds
     * used by the aggregate methods.
     */
    public int getNormalCountBetween(Date startDate, Date endDate) {
        String sql = "select count(*) from BP_MEASUREMENT " +
                "where memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and (level == 0 or level == 1 or level == 2) " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and deleteFlag = '1' " +
                "and measureTime <= "+endDate.getTime();
        Cursor cursor = null;
        int value = 0;
        try {
            cursor = db.execQuery(sql);
            while(cursor.moveToNext()){
                value=cursor.getInt(cursor.getColumnIndex("count(*)"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();

            }
        }
        return value;
    }

    /**
     * Returns one entry per local calendar day, holding that day's average sbp and dbp; unlike the
     * other queries, a DbException is thrown to the caller instead of being logged.
     */
    public List<BPMeasurement> getAvgBPTimePeriodList(Map<String, Object> params) throws DbException {

        String memberId = (String) params.get("memberId");
        Date startDate = (Date) params.get("startDate");
        Date endDate = (Date) params.get("endDate");
        String startTime = (String) params.get("startTime");
        String endTime = (String) params.get("endTime");

        // measureTime / 1000 turns milliseconds into the seconds that 'unixepoch' expects. d is
        // the local date, used as the grouping key, and t is the local time of day, which SQLite
        // lets the WHERE clause refer to by alias.
        String sql = "SELECT avg(sbp), avg(dbp), measureTime, strftime('%Y-%m-%d', date(measureTime / 1000, 'unixepoch', 'localtime')) AS d, time(measureTime / 1000, 'unixepoch', 'localtime') as t FROM BP_MEASUREMENT WHERE deleteFlag";
        StringBuilder builder = new StringBuilder(sql).append(" ='").append("1").append("'");

        // 参数不为空
        if (!TextUtils.isEmpty(memberId)) {

            builder.append(" AND memberId = '").append(memberId.replace("'", "''")).append("'");
        }
        if (startDate != null) {
            // SQLite identifiers are case-insensitive, so measuretime refers to the measureTime
            // column.
            builder.append(" AND measuretime >=").append(DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            builder.append(" AND measuretime <=").append(DateUtil.formatEndDate(endDate).getTime());
        }
        if (!TextUtils.isEmpty(startTime)) {
            // startTime is inclusive and endTime exclusive; for example, 06:00 and 10:00 keep
            // readings from 06:00:00 up to 09:59:59.
            builder.append(" AND t >= time('")
                    .append(startTime.replace("'", "''")).append("')");
        }
        if (!TextUtils.isEmpty(endTime)) {
            builder.append(" AND t < time('").append(endTime.replace("'", "''")).append("')");
        }
        // Because the query also uses avg(), the bare measureTime in each group comes from one row
        // of that day, and SQLite does not say which row.
        builder.append(" GROUP BY d ORDER BY d");
        final List<BPMeasurement> list = new ArrayList<>();
        // The cursor is opened outside the try block, so a failing query throws before any cursor
        // exists that would need closing.
        Cursor cursor = db.execQuery(builder.toString());
        try {
            while (cursor.moveToNext()) {
                BPMeasurement m = new BPMeasurement();
                // Columns are read by position in the SELECT order (avg sbp, avg dbp,
                // measureTime); the averages are truncated, so 118.6 becomes 118.
                m.setSbp((int) cursor.getFloat(0));
                m.setDbp((int) cursor.getFloat(1));
                m.setMeasureTime(new Date(cursor.getLong(2)));
                list.add(m);
            }
        } finally {
            cursor.close();
        }
        return list;
    }


    /**
     * h is the local hour from 0 to 23. startHour is inclusive and endHour exclusive; for example,
     * 6 and 12 give readings from 06:00 to 11:59. If startHour is not below endHour, no row can
     * match.
     */
    public List<BPMeasurement> getBpByTime(Date startDate, Date endDate, int startHour, int endHour) {
        String sql = "select *, cast(strftime(\"%H\", datetime(measureTime / 1000, 'unixepoch', 'localtime')) as int) as h from BP_MEASUREMENT " +
                "where h >= " + startHour + " and h <" + endHour + " " +
                "and memberId ='"+ PreferenceSource.getCurrentFamilyMember().getId()+"' " +
                "and measureTime >= "+DateUtil.formatStartDate(startDate).getTime()+" " +
                "and measureTime <= "+endDate.getTime()+" " +
                "and deleteFlag = '1'" + " ORDER BY measureTime desc";
        return getList(sql);
    }

    /**
     * Matches the same device and values within the minute window that DateUtil builds around the
     * temp's time, inclusive at both ends. It checks deviceSN instead of memberId, unlike
     * isBpMeasurementExist.
     */
    public boolean isTempExist(BPMeasurementTemp temp) {
        Selector selector = getNormalSelector();
        selector.and("measureTime", ">=", DateUtil.getStartMinuteDate(temp.getMeasureTime()).getTime());
        selector.and("measureTime", "<=", DateUtil.getEndMinuteDate(temp.getMeasureTime()).getTime());
        selector.and("sbp", "=", temp.getSbp());
        selector.and("dbp", "=", temp.getDbp());
        selector.and("pulseRate", "=", temp.getPulseRate());
        selector.and("deviceSN", "=", temp.getDeviceSN());

        return getCount(selector) > 0;
    }


    /**
     * The id is only generated when it is empty, so an entity that already has an id reaches
     * DbUtils.saveOrUpdate with that id. deviceId and operateTime are overwritten on every call.
     * Returns false when DbUtils throws.
     */
    @Override
    public boolean saveOrUpdate(BPMeasurement entity) {

        if (TextUtils.isEmpty(entity.getAccountId())) {
            entity.setAccountId(UserContext.getAccountId());
        }
        if (TextUtils.isEmpty(entity.getId())) {
            entity.setId(UUID.randomUUID().toString());
        }
        entity.setDeviceId(GlobalContext.getAppId());
        entity.setOperateTime(new Date());
        try {
            db.saveOrUpdate(entity);
            return true;
        } catch (DbException ignored) {
        }
        return false;
    }

    /**
     * Unlike saveOrUpdate, this always assigns a fresh UUID, replacing any id the entity already
     * carried, before the row is saved.
     */
    @Override
    public boolean save(BPMeasurement entity) {

        if (TextUtils.isEmpty(entity.getAccountId())) {
            entity.setAccountId(UserContext.getAccountId());
        }
        entity.setId(UUID.randomUUID().toString());
        entity.setDeviceId(GlobalContext.getAppId());
        entity.setOperateTime(new Date());
        try {
            db.save(entity);
            return true;
        } catch (DbException ignored) {
        }
        return false;
    }

}
