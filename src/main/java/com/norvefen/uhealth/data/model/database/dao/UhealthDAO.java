/*
 * Generic DAO base that stamps entities with account, id, device and time before writing them
 * through xUtils DbUtils, and counts measurement rows that match filters. The save methods fill an
 * empty account id from UserContext, overwrite deviceId with GlobalContext's app id and set
 * operateTime to now, then call the matching DbUtils method. A DbException becomes a false return
 * instead of propagating. saveOrIgnore skips that stamping and writes through a hand-built INSERT
 * OR IGNORE statement. The Map-based getCount turns optional keys into Selector conditions and
 * delegates to the Selector-based count.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.text.TextUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.SqlInfoBuilder;
import com.lidroid.xutils.db.table.KeyValue;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;
import com.briveto.commons.utils.DateUtil;
import com.briveto.database.dao.BaseDAO;
import com.briveto.database.entity.EntityBase;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.Logger;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Subclasses pass their entity class to BaseDAO, which supplies the db field every method here
 * uses.
 */
public abstract class UhealthDAO<T extends EntityBase> extends BaseDAO<T> {
    private static final String TAG = "UhealthDAO";

    public UhealthDAO(DbUtils db, Class<? extends EntityBase> cls) {
        super(db, cls);
    }

    /**
     * 保存数据到数据库
     * @param list
     * @return
     */
    public boolean saveOrUpdate(List<T> list) {
        // A null or empty list writes nothing and still returns true.
        if (list != null && list.size() > 0) {
            for (T t : list) {
                if (TextUtils.isEmpty(t.getAccountId()))
                    t.setAccountId(UserContext.getAccountId());
                if (TextUtils.isEmpty(t.getId()))
                    t.setId(UUID.randomUUID().toString());
                // Device id and operate time are overwritten on every entity, while account id and
                // id are only filled when empty.
                t.setDeviceId(GlobalContext.getAppId());
                t.setOperateTime(new Date());
            }
            
            try {
                // All entities go to the database in one saveOrUpdateAll call; on DbException the
                // method returns false, but the stamped values stay set on the passed objects.
                db.saveOrUpdateAll(list);
            } catch (DbException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * 保存或更新单条数据
     *
     * @param t
     */
    @Override
    public boolean saveOrUpdate(T t) {
        if (TextUtils.isEmpty(t.getAccountId())) {
            t.setAccountId(UserContext.getAccountId());
        }
        if (TextUtils.isEmpty(t.getId())) {
            t.setId(UUID.randomUUID().toString());
        }
        t.setDeviceId(GlobalContext.getAppId());
        t.setOperateTime(new Date());

        boolean result = false;
        try {
            db.saveOrUpdate(t);
            result = true;
        } catch (DbException e) {
        }
        // A DbException leaves result false and is not logged.
        return result;
    }

    @Override
    public boolean save(T t) {
        if (TextUtils.isEmpty(t.getAccountId())) {
            t.setAccountId(UserContext.getAccountId());
        }
        // Unlike saveOrUpdate, any id already set is replaced with a new random UUID, so each call
        // writes the entity under a new key.
        t.setId(UUID.randomUUID().toString());

        t.setDeviceId(GlobalContext.getAppId());
        t.setOperateTime(new Date());

        boolean result = false;
        try {
            db.save(t);
            result = true;
        } catch (DbException e) {
        }
        return result;
    }

    /**
     * Writes the entity as is, without the stamping the other save methods do; SQLite skips a row
     * that hits a constraint conflict such as a duplicate primary key, and the call still returns
     * true.
     */
    public boolean saveOrIgnore(T t) {
        boolean result = false;
        try {
            db.execNonQuery(buildReplaceSqlInfo(db, t));
            result = true;
        } catch (DbException e) {
            Logger.e(TAG, "saveOrIgnore: ", e);
        }
        return result;
    }
    
    /**
     * 拼成保存或者忽略的SQL
     * @param db
     * @param entity
     * @return
     */
    private static SqlInfo buildReplaceSqlInfo(DbUtils db, Object entity) {
        // Column names and values come from the entity's xUtils column mapping; with none, the
        // method returns null before building any SQL.
        List<KeyValue> keyValueList = SqlInfoBuilder.entity2KeyValueList(db, entity);
        if (keyValueList.size() == 0) return null;
        SqlInfo result = new SqlInfo();

        StringBuilder sqlSb = new StringBuilder("INSERT OR IGNORE INTO ");
        sqlSb.append(TableUtils.getTableName(entity.getClass()));
        sqlSb.append(" (");

        // Each column name gets a trailing comma and its value is added as a bind argument in the
        // same order, so placeholders and arguments line up.
        for (KeyValue kv : keyValueList) {
            sqlSb.append(kv.key).append(",");
            result.addBindArg(kv.value);
        }
        // Drops the loop's trailing comma, as is done again after the placeholders; columns a and
        // b with values 5 and x give INSERT OR IGNORE INTO table (a,b) VALUES (?,?) with bind args
        // 5 and x.
        sqlSb.deleteCharAt(sqlSb.length() - 1);
        sqlSb.append(") VALUES (");

        for (int i = 0, size = keyValueList.size(); i < size; i++) {
            sqlSb.append("?,");
        }
        sqlSb.deleteCharAt(sqlSb.length() - 1);
        sqlSb.append(")");

        result.setSql(sqlSb.toString());
        return result;
    }

    /**
     * Any exception from the count yields 0, so a failed query looks the same as no matching rows.
     */
    public long getCount(Selector selector) {
        long count = 0;
        try {
            count = db.count(selector);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 查询条目
     *
     * @return
     */
    public int getCount(Map<String, Object> paras) {

        // Every key is optional; a value of the wrong type throws ClassCastException at its cast.
        String memberId = (String) paras.get("memberId");
        Date startDate = (Date) paras.get("startDate");
        Date endDate = (Date) paras.get("endDate");
        String level = (String) paras.get("level");
        Boolean random = (Boolean) paras.get("random");
        String measurePoint = (String) paras.get("measurePoint");
        Boolean desc = (Boolean) paras.get("desc");
        Integer top = (Integer) paras.get("top");

        Selector selector = getNormalSelector();

        if (!TextUtils.isEmpty(memberId)) {
            selector.and(BGMeasurement.COLUMN_MEMBER, "=", memberId);
        }
        if (startDate != null) {
            // Both bounds are inclusive and compare measureTime with the millisecond value from
            // getTime() of the formatted date.
            selector.and("measureTime", ">=", DateUtil.formatStartDate(startDate).getTime());
        }
        if (endDate != null) {
            selector.and("measureTime", "<=", DateUtil.formatEndDate(endDate).getTime());
        }
        if (!TextUtils.isEmpty(level)) {
            selector.and(BGMeasurement.COLUMN_LEVEL, "=", level);
        }
        // Random-point rows are excluded unless random is true; with random absent and
        // measurePoint "2", both measurePoint != "7" and measurePoint = "2" apply.
        if (random == null || !random) {
            selector.and(BGMeasurement.COLUMN_MEASURE_POINT, "!=", String.valueOf(BGMeasurement.POINT_RANDOM));
        }
        if (!TextUtils.isEmpty(measurePoint)) {
            selector.and(BGMeasurement.COLUMN_MEASURE_POINT, "=", measurePoint);
        }

        selector.orderBy("measureTime", desc != null && desc);
        if (top != null) {
            selector.limit(top);
        }

        // Only rows whose deleteFlag column equals "1" are counted, whatever other filters were
        // given.
        selector.and("deleteFlag", "=", "1");

        return (int) getCount(selector);
    }

    /**
     * Appends the non-empty points joined by " or " and the closing parenthesis. Returns false
     * when every point is empty.
     */
    protected static boolean appendMeasurePoints(StringBuilder builder, String... measurePoints) {
        // The closing parenthesis is written even when nothing is appended, and no opening one is
        // written here; points go in unquoted, so ("0", "", "6") appends measurePoint = 0 or
        // measurePoint = 6) and returns true.
        boolean appended = false;
        for (String measurePoint : measurePoints) {
            if (!TextUtils.isEmpty(measurePoint)) {
                if (appended) {
                    builder.append(" or ");
                }
                builder.append("measurePoint").append(" = ").append(measurePoint);
                appended = true;
            }
        }
        builder.append(")");
        return appended;
    }
}
