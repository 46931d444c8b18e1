/*
 * Reads GPRS device bindings from BONDED_GPRS for a user. The distinct-SN list and the count go
 * through UhealthDAO helpers. getDistinctDeviceType runs a three-table raw SQL join, collects
 * unique type codes in sorted order, and closes its Cursor in finally.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.data.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.global.utils.Logger;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class BondedGPRSDAO extends UhealthDAO<BondedGPRS> {

    private static final String TAG = BondedGPRSDAO.class.getSimpleName();

    public BondedGPRSDAO(DbUtils db) {
        super(db, BondedGPRS.class);
        setTAG(TAG);
    }

    // Doubles single quotes so a value cannot break out of a SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public List<BondedGPRS> getBondedGPRSDistinctSN(String userId) {
        // GROUP BY deviceSN keeps one row per device among the user's active bindings. With no
        // aggregate in the query, SQLite chooses which row stands for each SN.
        String sql = "SELECT * FROM BONDED_GPRS WHERE userId = '" + escapeSql(userId) + "' and deleteFlag = '" +
                "1" + "' GROUP BY deviceSN";
        return getList(sql);
    }

    public Set<String> getDistinctDeviceType(String userId) {
        StringBuilder sb = new StringBuilder(
                "SELECT DISTINCT typeCode FROM ")
                .append("BONDED_GPRS").append(" AS BG, ").append("PRODUCT").append(" AS P, ")
                .append("DEVICE").append(" AS D")
                .append(" WHERE BG.").append("deviceSN").append(" = D.").append("id")
                .append(" AND D.").append("productId").append(" = P.").append("id")
                .append(" AND BG.").append("deleteFlag").append(" = '").append("1")
                .append("'").append(" AND BG.").append("userId").append(" = '").append(escapeSql(userId)).append("'");
        Set<String> typeCodes = new TreeSet<>();
        Cursor c = null;
        try {
            c = db.execQuery(sb.toString());
            while (c.moveToNext()) {
                typeCodes.add(c.getString(0));
            }
        } catch (DbException e) {
            Logger.e(TAG, "getDistinctDeviceType", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return typeCodes;
    }

    public int getBoundGprsCount() {
        // Counts every BONDED_GPRS row through the base getCount, with no userId or deleteFlag
        // condition.
        return (int) getCount(Selector.from(BondedGPRS.class));
    }
}
