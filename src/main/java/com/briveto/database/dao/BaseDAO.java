/*
 * A generic repository over one DbUtils table. A condition map becomes a Selector that starts from
 * the live-row filter, and the same map's page index becomes a limit and offset. Rows from raw SQL
 * are instead mapped back to entities by reflection over the annotated fields of the entity class
 * and its superclasses. Saving a list goes through saveOrUpdate one row at a time, optionally
 * inside a single transaction.
 */
package com.briveto.database.dao;

import android.database.Cursor;
import android.text.TextUtils;

import com.briveto.database.QueryConst;
import com.briveto.database.entity.EntityBase;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data access for one entity table. Reads skip rows whose delete flag is not the live value
 * (see getNormalSelector); failures are logged and give empty results or false. A condition map
 * holds column = value pairs, and "index" (QueryConst.PAGE_INDEX) selects a page of
 * QueryConst.PAGE_SIZE rows.
 */
public abstract class BaseDAO<T extends EntityBase> {
    protected String TAG = "BaseDAO";
    protected final DbUtils db;
    /**
     * Every Selector and every reflective read is built from this class, and results are cast to T
     * unchecked, so it must be T's class.
     */
    protected final Class<? extends EntityBase> entityClass;

    public BaseDAO(DbUtils db, Class<? extends EntityBase> entityClass) {
        this.db = db;
        this.entityClass = entityClass;
    }

    public void setTAG(String tag) {
        this.TAG = tag;
    }

    protected Selector getSelector() {
        return Selector.from(entityClass);
    }

    /**
     * Live rows: deleteFlag '1'.
     */
    protected Selector getNormalSelector() {
        // The flag is compared as text, matching the String field and the "1" default in
        // EntityBase.
        return getSelector().where("deleteFlag", "=", "1");
    }

    protected static Map<String, Object> emptyMap() {
        return new HashMap<>();
    }

    protected Selector appendCondition(Map<String, Object> params) {
        return appendCondition(params, true);
    }

    /**
     * Each entry but the page index becomes "column = value"; normalOnly starts from the live rows.
     */
    protected Selector appendCondition(Map<String, Object> params, boolean normalOnly) {
        Selector selector = normalOnly ? getNormalSelector() : getSelector();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Null values are skipped, so {"name": null} adds no IS NULL test. {"accountId":
                // "a1", "index": 2} becomes deleteFlag = '1' AND accountId = 'a1', and the index
                // is left for paging.
                if (!QueryConst.PAGE_INDEX.equals(entry.getKey()) && entry.getValue() != null) {
                    selector.and(entry.getKey(), "=", entry.getValue());
                }
            }
        }
        return selector;
    }

    public T getById(String id) {
        try {
            // findById does not go through getNormalSelector, so a row flagged as deleted is still
            // returned.
            return cast(db.findById(entityClass, id));
        } catch (DbException e) {
            android.util.Log.e(TAG, "getById", e);
            return null;
        }
    }

    public T getEntity(Map<String, Object> params) {
        return getEntity(appendCondition(params));
    }

    public T getEntity(Selector selector) {
        try {
            return cast(db.findFirst(selector));
        } catch (DbException e) {
            android.util.Log.e(TAG, "getEntity", e);
            return null;
        }
    }

    public List<T> getList(Map<String, Object> params) {
        return getList(params, true);
    }

    public List<T> getList(Map<String, Object> params, boolean normalOnly) {
        // appendCondition ignores the page index, and the same map is passed on so that getList
        // can apply it.
        return getList(appendCondition(params, normalOnly), params);
    }

    /**
     * Applies the page given by params' "index", if any.
     */
    public List<T> getList(Selector selector, Map<String, Object> params) {
        Object index = params == null ? null : params.get(QueryConst.PAGE_INDEX);
        if (index instanceof Number) {
            // Index 0 is the first page, and index 2 skips 2 × PAGE_SIZE rows. An index that is
            // not a Number, such as the text "2", is ignored and every row is returned. limit and
            // offset change the selector that was passed in.
            selector.limit(QueryConst.PAGE_SIZE).offset(((Number) index).intValue() * QueryConst.PAGE_SIZE);
        }
        return getList(selector);
    }

    public List<T> getList(Selector selector) {
        try {
            List<T> list = db.findAll(selector);
            // findAll can give null when nothing matches; it is turned into an empty list so
            // callers can always iterate.
            return list == null ? new ArrayList<>() : list;
        } catch (DbException e) {
            android.util.Log.e(TAG, "getList", e);
            return new ArrayList<>();
        }
    }

    /**
     * Rows of a raw SELECT on this table, mapped to entities by column name.
     */
    public List<T> getList(String sql) {
        List<T> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Raw SQL is not filtered by the delete flag. If reading fails partway, the rows
            // mapped so far are still returned, and the cursor is closed in either case.
            cursor = db.execQuery(sql);
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "getList: " + sql, e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public long getCount(Selector selector) {
        try {
            return db.count(selector);
        } catch (DbException e) {
            android.util.Log.e(TAG, "getCount", e);
            return 0;
        }
    }

    public int getCount(Map<String, Object> params) {
        // The long count is narrowed to int, so only counts up to Integer.MAX_VALUE come through
        // unchanged.
        return (int) getCount(appendCondition(params));
    }

    public boolean save(T t) {
        try {
            db.save(t);
            return true;
        } catch (DbException e) {
            android.util.Log.e(TAG, "save", e);
            return false;
        }
    }

    public boolean saveOrUpdate(T t) {
        try {
            db.saveOrUpdate(t);
            return true;
        } catch (DbException e) {
            android.util.Log.e(TAG, "saveOrUpdate", e);
            return false;
        }
    }

    public boolean saveOrUpdateList(List<T> list) {
        return saveOrUpdateList(list, true);
    }

    /**
     * Saves each row through saveOrUpdate; with inTransaction all rows commit together or none
     * do. Pass false when the caller already runs a transaction.
     */
    public boolean saveOrUpdateList(List<T> list, boolean inTransaction) {
        // A null or empty list counts as success and opens no transaction.
        if (list == null || list.isEmpty()) {
            return true;
        }
        if (inTransaction) {
            db.getDatabase().beginTransaction();
        }
        try {
            for (T t : list) {
                if (!saveOrUpdate(t)) {
                    // Returning here skips setTransactionSuccessful, so endTransaction rolls back
                    // the rows already saved; without a transaction, those rows stay saved.
                    // saveOrUpdate catches its own errors, so a failure arrives here as false.
                    return false;
                }
            }
            if (inTransaction) {
                db.getDatabase().setTransactionSuccessful();
            }
            return true;
        } finally {
            // Runs on an early return as well, so every beginTransaction above is matched by an
            // endTransaction.
            if (inTransaction) {
                db.getDatabase().endTransaction();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private T cast(Object o) {
        return (T) o;
    }

    private T fromCursor(Cursor cursor) throws Exception {
        // The entity needs a no-argument constructor; setAccessible lets it be private.
        Constructor<? extends EntityBase> constructor = entityClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        T entity = cast(constructor.newInstance());
        // Walking the superclasses also fills the EntityBase columns such as id and deleteFlag.
        for (Class<?> c = entityClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                // Static fields, transient fields and fields marked @Transient are not columns, so
                // they are skipped.
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isAnnotationPresent(Transient.class)) {
                    continue;
                }
                Foreign foreign = field.getAnnotation(Foreign.class);
                // A column the query did not select gives -1, and a SQL NULL is also skipped;
                // either way the field keeps its constructor value, so deleteFlag stays "1" when
                // it is not selected.
                int index = cursor.getColumnIndex(foreign != null ? foreign.column() : columnName(field));
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                // A foreign field is the entity its column refers to, loaded as DbUtils' own queries load it.
                Object value = foreign == null ? read(cursor, index, field.getType())
                        : db.findFirst(Selector.from(field.getType()).where(foreign.foreign(), "=", cursor.getString(index)));
                // read returns null for types it does not know, which leaves those fields unset.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(entity, value);
                }
            }
        }
        return entity;
    }

    private static String columnName(Field field) {
        Id id = field.getAnnotation(Id.class);
        // The column name comes from @Id first, then from @Column, then from the field's own name.
        if (id != null && !TextUtils.isEmpty(id.column())) {
            return id.column();
        }
        Column column = field.getAnnotation(Column.class);
        if (column != null && !TextUtils.isEmpty(column.column())) {
            return column.column();
        }
        return field.getName();
    }

    private static Object read(Cursor c, int i, Class<?> type) {
        if (type == String.class) return c.getString(i);
        if (type == int.class || type == Integer.class) return c.getInt(i);
        if (type == long.class || type == Long.class) return c.getLong(i);
        if (type == float.class || type == Float.class) return c.getFloat(i);
        if (type == double.class || type == Double.class) return c.getDouble(i);
        if (type == short.class || type == Short.class) return c.getShort(i);
        // Only the stored value 1 reads as true; 0 and 2 both give false.
        if (type == boolean.class || type == Boolean.class) return c.getInt(i) == 1;
        if (type == byte[].class) return c.getBlob(i);
        // Dates are stored as epoch milliseconds in a long column.
        if (Date.class.isAssignableFrom(type)) return new Date(c.getLong(i));
        return null;
    }
}
