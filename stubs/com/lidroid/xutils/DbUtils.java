// Stand-in for xUtils 2 (com.lidroid.xutils, not served here): a small ORM over android.database.sqlite.
// Tables are created from the entity classes on first use; values are always passed as bind arguments.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private static final HashMap<String, DbUtils> INSTANCES = new HashMap<>();
    private final DaoConfig daoConfig;
    private SQLiteDatabase database;
    private final Set<String> knownTables = Collections.synchronizedSet(new HashSet<String>());
    private boolean debug = false;
    private boolean allowTransaction = true;

    private DbUtils(DaoConfig config, File file) {
        this.daoConfig = config;
        file.getParentFile().mkdirs();
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
    }

    /** The database file: dbDir/dbName, or the app's database directory when no dbDir is set. */
    private static File dbFile(DaoConfig config) {
        String dir = config.getDbDir();
        return TextUtils.isEmpty(dir) ? config.getContext().getDatabasePath(config.getDbName()) : new File(dir, config.getDbName());
    }

    public static synchronized DbUtils create(DaoConfig config) {
        File file = dbFile(config);
        // Instances are cached by the database file's absolute path in this stub, unlike xUtils 2,
        // which keys its cache by database name alone. Two configs with the same name but
        // different directories therefore get separate instances here.
        String key = file.getAbsolutePath();
        DbUtils db = INSTANCES.get(key);
        if (db == null || !db.database.isOpen()) {
            db = new DbUtils(config, file);
            INSTANCES.put(key, db);
        }
        int oldVersion = db.database.getVersion(), newVersion = config.getDbVersion();
        if (oldVersion != newVersion) {
            if (oldVersion != 0) {
                DbUpgradeListener l = config.getDbUpgradeListener();
                if (l != null) l.onUpgrade(db, oldVersion, newVersion);
                else try {
                    db.dropDb();
                } catch (DbException e) {
                    Log.e("DbUtils", "dropDb", e);
                }
            }
            db.database.setVersion(newVersion);
        }
        return db;
    }

    public static DbUtils create(Context context) {
        return create(new DaoConfig(context));
    }

    public static DbUtils create(Context context, String dbName) {
        DaoConfig c = new DaoConfig(context);
        c.setDbName(dbName);
        return create(c);
    }

    public static DbUtils create(Context context, String dbDir, String dbName) {
        DaoConfig c = new DaoConfig(context);
        c.setDbDir(dbDir);
        c.setDbName(dbName);
        return create(c);
    }

    public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
        return create(context, null, dbName, dbVersion, listener);
    }

    public static DbUtils create(Context context, String dbDir, String dbName, int dbVersion, DbUpgradeListener listener) {
        DaoConfig c = new DaoConfig(context);
        c.setDbDir(dbDir);
        c.setDbName(dbName);
        c.setDbVersion(dbVersion);
        c.setDbUpgradeListener(listener);
        return create(c);
    }

    public DbUtils configDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public DbUtils configAllowTransaction(boolean allowTransaction) {
        this.allowTransaction = allowTransaction;
        return this;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    // ---- writes ----

    /** Inserts the entity, or updates the row with its id when that row exists. */
    public void saveOrUpdate(Object entity) throws DbException {
        saveOrUpdateAll(Collections.singletonList(entity));
    }

    public void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            for (Object e : entities) {
                TableUtils.Tbl t = table(e.getClass());
                Object id = idValue(t, e);
                if (id != null && exists(t, id)) updateRow(t, e, null, null);
                else insert(t, e, false);
            }
            success();
        } finally {
            end();
        }
    }

    /** INSERT OR REPLACE by primary key. */
    public void replace(Object entity) throws DbException {
        replaceAll(Collections.singletonList(entity));
    }

    public void replaceAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            for (Object e : entities) insert(table(e.getClass()), e, true);
            success();
        } finally {
            end();
        }
    }

    public void save(Object entity) throws DbException {
        saveAll(Collections.singletonList(entity));
    }

    public void saveAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            for (Object e : entities) insert(table(e.getClass()), e, false);
            success();
        } finally {
            end();
        }
    }

    /** Inserts and writes the generated id back into an auto-increment id field. */
    public boolean saveBindingId(Object entity) throws DbException {
        return insert(table(entity.getClass()), entity, false) > 0;
    }

    public void saveBindingIdAll(List<?> entities) throws DbException {
        saveAll(entities);
    }

    public void update(Object entity, String... updateColumnNames) throws DbException {
        TableUtils.Tbl t = table(entity.getClass());
        if (idValue(t, entity) == null) throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        updateRow(t, entity, null, updateColumnNames);
    }

    public void update(Object entity, WhereBuilder where, String... updateColumnNames) throws DbException {
        updateRow(table(entity.getClass()), entity, where, updateColumnNames);
    }

    public void updateAll(List<?> entities, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            for (Object e : entities) update(e, updateColumnNames);
            success();
        } finally {
            end();
        }
    }

    public void updateAll(List<?> entities, WhereBuilder where, String... updateColumnNames) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            for (Object e : entities) updateRow(table(e.getClass()), e, where, updateColumnNames);
            success();
        } finally {
            end();
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        TableUtils.Tbl t = TableUtils.get(entityType);
        if (!tableIsExist(entityType)) return;
        if (t.id == null) throw new DbException(entityType + " has no id");
        exec("DELETE FROM \"" + t.name + "\" WHERE \"" + t.id.name + "\" = ?", new Object[]{TableUtils.toDbValue(idValue)});
    }

    public void delete(Object entity) throws DbException {
        TableUtils.Tbl t = TableUtils.get(entity.getClass());
        Object id = idValue(t, entity);
        if (id == null) throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        deleteById(entity.getClass(), id);
    }

    public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
        if (!tableIsExist(entityType)) return;
        String sql = "DELETE FROM \"" + TableUtils.getTableName(entityType) + "\"";
        if (where != null && where.getWhereItemSize() > 0) sql += " WHERE " + where.getSql();
        exec(sql, where == null ? null : where.getBindArgs());
    }

    public void deleteAll(List<?> entities) throws DbException {
        if (entities == null || entities.isEmpty()) return;
        begin();
        try {
            for (Object e : entities) delete(e);
            success();
        } finally {
            end();
        }
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    // ---- reads ----

    @SuppressWarnings("unchecked")
    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        TableUtils.Tbl t = TableUtils.get(entityType);
        if (t.id == null) throw new DbException(entityType + " has no id");
        return (T) findFirst(Selector.from(entityType).where(t.id.name, "=", idValue));
    }

    @SuppressWarnings("unchecked")
    public <T> T findFirst(Selector selector) throws DbException {
        List<Object> list = findAll(selector.limit(1));
        return list.isEmpty() ? null : (T) list.get(0);
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        List<T> result = new ArrayList<>();
        // A missing table gives an empty list in this stub, unlike xUtils 2, which returns null
        // from findAll in that case.
        if (!tableIsExist(selector.getEntityType())) return result;
        TableUtils.Tbl t = TableUtils.get(selector.getEntityType());
        Cursor c = execQuery(selector.toSqlInfo());
        try {
            while (c.moveToNext()) result.add((T) fromCursor(t, c));
        } catch (DbException e) {
            throw e;
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            c.close();
        }
        return result;
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** Rows the selector would return (its limit and offset apply). */
    public long count(Selector selector) throws DbException {
        if (!tableIsExist(selector.getEntityType())) return 0;
        SqlInfo info = selector.toSqlInfo();
        info.setSql("SELECT COUNT(*) FROM (" + info.getSql() + ")");
        Cursor c = execQuery(info);
        try {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } finally {
            c.close();
        }
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    // ---- schema ----

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        if (tableIsExist(entityType)) return;
        TableUtils.Tbl t = TableUtils.get(entityType);
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name).append("\" (");
        boolean first = true;
        for (TableUtils.Col c : t.cols.values()) {
            if (!first) sb.append(", ");
            first = false;
            sb.append('"').append(c.name).append('"');
            if (c == t.id) sb.append(c.autoIncrement ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " " + c.sqlType() + " PRIMARY KEY");
            else {
                sb.append(' ').append(c.sqlType());
                if (c.defaultValue != null) sb.append(" DEFAULT '").append(c.defaultValue.replace("'", "''")).append('\'');
            }
        }
        exec(sb.append(')').toString(), null);
        knownTables.add(t.name);
    }

    public boolean tableIsExist(Class<?> entityType) throws DbException {
        String name = TableUtils.getTableName(entityType);
        if (knownTables.contains(name)) return true;
        Cursor c = query("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{name});
        try {
            boolean exists = c.moveToFirst() && c.getInt(0) > 0;
            if (exists) knownTables.add(name);
            return exists;
        } finally {
            c.close();
        }
    }

    public void dropTable(Class<?> entityType) throws DbException {
        exec("DROP TABLE IF EXISTS \"" + TableUtils.getTableName(entityType) + "\"", null);
        knownTables.clear();
    }

    public void dropDb() throws DbException {
        List<String> names = new ArrayList<>();
        Cursor c = query("SELECT name FROM sqlite_master WHERE type = 'table' AND name <> 'sqlite_sequence' AND name <> 'android_metadata'", null);
        try {
            while (c.moveToNext()) names.add(c.getString(0));
        } finally {
            c.close();
        }
        for (String n : names) exec("DROP TABLE IF EXISTS \"" + n.replace("\"", "\"\"") + "\"", null);
        knownTables.clear();
    }

    public void close() {
        synchronized (DbUtils.class) {
            INSTANCES.remove(dbFile(daoConfig).getAbsolutePath());
        }
        database.close();
    }

    // ---- raw SQL ----

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        if (sqlInfo == null || sqlInfo.getSql() == null) throw new DbException("sql info is null");
        exec(sqlInfo.getSql(), sqlInfo.getBindArgsAsArray());
        knownTables.clear();
    }

    public void execNonQuery(String sql) throws DbException {
        if (sql == null) throw new DbException("sql is null");
        exec(sql, null);
        knownTables.clear();
    }

    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        if (sqlInfo == null || sqlInfo.getSql() == null) throw new DbException("sql info is null");
        return query(sqlInfo.getSql(), sqlInfo.getBindArgsAsArray());
    }

    public Cursor execQuery(String sql) throws DbException {
        if (sql == null) throw new DbException("sql is null");
        return query(sql, null);
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static class DaoConfig {
        private final Context context;
        private String dbName = "xUtils.db";
        private int dbVersion = 1;
        private DbUpgradeListener dbUpgradeListener;
        private String dbDir;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Context getContext() {
            return context;
        }

        public String getDbName() {
            return dbName;
        }

        public void setDbName(String dbName) {
            if (!TextUtils.isEmpty(dbName)) this.dbName = dbName;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        public void setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
        }

        public DbUpgradeListener getDbUpgradeListener() {
            return dbUpgradeListener;
        }

        public void setDbUpgradeListener(DbUpgradeListener dbUpgradeListener) {
            this.dbUpgradeListener = dbUpgradeListener;
        }

        public String getDbDir() {
            return dbDir;
        }

        public void setDbDir(String dbDir) {
            this.dbDir = dbDir;
        }
    }

    // ---- internals ----

    private TableUtils.Tbl table(Class<?> type) throws DbException {
        createTableIfNotExist(type);
        return TableUtils.get(type);
    }

    private static Object idValue(TableUtils.Tbl t, Object entity) {
        if (t.id == null) return null;
        Object v = t.id.dbValue(entity);
        if (v == null || (t.id.autoIncrement && ((Number) v).longValue() == 0)) return null;
        return v;
    }

    private boolean exists(TableUtils.Tbl t, Object id) throws DbException {
        Cursor c = query("SELECT 1 FROM \"" + t.name + "\" WHERE \"" + t.id.name + "\" = ? LIMIT 1", new Object[]{id});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    private long insert(TableUtils.Tbl t, Object entity, boolean replace) throws DbException {
        StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
        List<Object> args = new ArrayList<>();
        for (TableUtils.Col c : t.cols.values()) {
            Object v = c.dbValue(entity);
            if (v == null || (c == t.id && c.autoIncrement && ((Number) v).longValue() == 0)) continue;
            cols.append(cols.length() > 0 ? "," : "").append('"').append(c.name).append('"');
            marks.append(marks.length() > 0 ? ",?" : "?");
            args.add(v);
        }
        String sql = (replace ? "INSERT OR REPLACE INTO \"" : "INSERT INTO \"") + t.name + "\""
                + (args.isEmpty() ? " DEFAULT VALUES" : " (" + cols + ") VALUES (" + marks + ")");
        if (debug) Log.d("DbUtils", sql);
        try {
            SQLiteStatement st = database.compileStatement(sql);
            try {
                bind(st, args.toArray());
                long rowId = st.executeInsert();
                if (rowId < 0) throw new DbException("insert failed: " + sql);
                if (t.id != null && t.id.autoIncrement && idValue(t, entity) == null) {
                    Class<?> ft = t.id.field.getType();
                    t.id.set(entity, ft == int.class || ft == Integer.class ? (Object) (int) rowId : (Object) rowId);
                }
                return rowId;
            } finally {
                st.close();
            }
        } catch (DbException e) {
            throw e;
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    private void updateRow(TableUtils.Tbl t, Object entity, WhereBuilder where, String[] only) throws DbException {
        Set<String> names = only == null || only.length == 0 ? null : new HashSet<>(java.util.Arrays.asList(only));
        StringBuilder sb = new StringBuilder("UPDATE \"").append(t.name).append("\" SET ");
        List<Object> args = new ArrayList<>();
        for (TableUtils.Col c : t.cols.values()) {
            if (c == t.id || (names != null && !names.contains(c.name))) continue;
            sb.append(args.isEmpty() ? "" : ",").append('"').append(c.name).append("\"=?");
            args.add(c.dbValue(entity));
        }
        if (args.isEmpty()) return;
        if (where != null) {
            if (where.getWhereItemSize() > 0) {
                sb.append(" WHERE ").append(where.getSql());
                java.util.Collections.addAll(args, where.getBindArgs());
            }
        } else {
            sb.append(" WHERE \"").append(t.id.name).append("\" = ?");
            args.add(idValue(t, entity));
        }
        exec(sb.toString(), args.toArray());
    }

    private Object fromCursor(TableUtils.Tbl t, Cursor c) throws Exception {
        Object entity = t.newInstance();
        for (TableUtils.Col col : t.cols.values()) {
            int i = c.getColumnIndex(col.name);
            if (i < 0) continue;
            Object v = TableUtils.read(c, i, col.storedType());
            if (col.foreign != null) {
                Class<?> ft = col.field.getType();
                v = v == null || !tableIsExist(ft) ? null : findFirst(Selector.from(ft).where(col.foreign.foreign(), "=", v));
            } else if (v == null && col.defaultValue != null) {
                v = TableUtils.parse(col.defaultValue, col.field.getType());
            }
            col.set(entity, v);
        }
        return entity;
    }

    private void exec(String sql, Object[] args) throws DbException {
        if (debug) Log.d("DbUtils", sql);
        try {
            if (args == null || args.length == 0) database.execSQL(sql);
            else {
                SQLiteStatement st = database.compileStatement(sql);
                try {
                    bind(st, args);
                    st.execute();
                } finally {
                    st.close();
                }
            }
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    private Cursor query(String sql, final Object[] args) throws DbException {
        if (debug) Log.d("DbUtils", sql);
        try {
            return database.rawQueryWithFactory((db, driver, editTable, q) -> {
                bind(q, args);
                return new SQLiteCursor(driver, editTable, q);
            }, sql, null, null);
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    private static void bind(SQLiteProgram p, Object[] args) {
        if (args == null) return;
        for (int i = 0; i < args.length; i++) {
            Object v = TableUtils.toDbValue(args[i]);
            int idx = i + 1;
            if (v == null) p.bindNull(idx);
            else if (v instanceof Float || v instanceof Double) p.bindDouble(idx, ((Number) v).doubleValue());
            else if (v instanceof Number) p.bindLong(idx, ((Number) v).longValue());
            else if (v instanceof byte[]) p.bindBlob(idx, (byte[]) v);
            else p.bindString(idx, v.toString());
        }
    }

    private void begin() {
        if (allowTransaction) database.beginTransaction();
    }

    private void success() {
        if (allowTransaction) database.setTransactionSuccessful();
    }

    private void end() {
        if (allowTransaction) database.endTransaction();
    }
}
