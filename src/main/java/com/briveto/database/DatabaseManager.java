package com.briveto.database;

import android.database.Cursor;
import android.util.Log;

import com.briveto.commons.utils.ContextHolder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * Opens the app's database (name, version and upgrade steps come from the subclass) and offers
 * raw SQL and transactions over it.
 */
public abstract class DatabaseManager {
    private static final String TAG = "DatabaseManager";
    private final DbUtils dbUtils;

    protected DatabaseManager() {
        dbUtils = DbUtils.create(ContextHolder.get(), getDbName(), getDBVersion(), getUpgradeListener());
        dbUtils.configDebug(debugModel());
    }

    public abstract String getDbName();

    public abstract int getDBVersion();

    public abstract DbUtils.DbUpgradeListener getUpgradeListener();

    public abstract boolean debugModel();

    public DbUtils getDbUtils() {
        return dbUtils;
    }

    public void beginTransaction() {
        dbUtils.getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        dbUtils.getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        dbUtils.getDatabase().endTransaction();
    }

    /**
     * Runs a statement; false when it fails.
     */
    public boolean runRawSQL(String sql) {
        try {
            dbUtils.execNonQuery(sql);
            return true;
        } catch (DbException e) {
            Log.e(TAG, "runRawSQL: " + sql, e);
            return false;
        }
    }

    /**
     * The rows of a query, or null when it fails; the caller closes the cursor.
     */
    public Cursor runRawSQLWithCursor(String sql) {
        try {
            return dbUtils.execQuery(sql);
        } catch (DbException e) {
            Log.e(TAG, "runRawSQLWithCursor: " + sql, e);
            return null;
        }
    }
}
