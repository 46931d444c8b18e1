/*
 * Reads Bluetooth device bindings in BONDED_BT with raw SQL on the shared DbUtils handle, either
 * alone or joined with PRODUCT through productId. Each method escapes text values with escapeSql
 * and keeps only rows with deleteFlag '1'. It walks the Cursor and closes it in finally. On a
 * DbException it logs the error and returns what it has collected so far, so callers get an empty
 * set, zero or an empty list instead of an exception.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.data.model.database.entity.BondedBT;
import com.norvefen.uhealth.global.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class BondedBTDAO extends UhealthDAO<BondedBT>{

    private static final String TAG = BondedBTDAO.class.getSimpleName();

    public BondedBTDAO(DbUtils db) {
        super(db, BondedBT.class);
        setTAG(TAG);
    }

    // Doubles single quotes so a value cannot break out of a SQL string literal
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public Set<String> getDistinctDeviceType(String userId) {
        StringBuilder sb = new StringBuilder(
                "SELECT DISTINCT typeCode FROM ")
                .append("BONDED_BT").append(" AS BT, ").append("PRODUCT").append(" AS P")
                .append(" WHERE BT.").append("productId").append(" = P.").append("id")
                .append(" AND BT.").append("deleteFlag").append(" = '").append("1")
                .append("'").append(" AND BT.").append("userId").append(" = '").append(escapeSql(userId)).append("'");
        // The TreeSet gives sorted, unique type codes even when several bindings share a product
        // type.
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

    public int getBondedBTCount(String userId, String sort) {
        // Counts a user's active bindings whose product has the given typeCode; sort is that type
        // code.
        StringBuilder sb = new StringBuilder("SELECT COUNT(b.")
                .append("id").append(") FROM ")
                .append("BONDED_BT").append(" AS b, ").append("PRODUCT").append(" AS p")
                .append(" WHERE b.").append("userId").append(" = '").append(escapeSql(userId)).append("'")
                .append(" AND p.").append("typeCode").append(" = '").append(escapeSql(sort)).append("'")
                .append(" AND b.").append("productId").append(" = p.").append("id")
                .append(" and b.").append("deleteFlag").append(" = '").append("1").append("'");
        int count = 0;
        Cursor c = null;
        try {
            c = db.execQuery(sb.toString());
            while (c.moveToNext()) {
                // COUNT returns one row, so the sum equals that count. It stays 0 if the query
                // fails.
                count += c.getInt(0);
            }
        } catch (DbException e) {
            Logger.e(TAG, "getBondedBTCount", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return count;
    }

    public List<BondedBT> getBondedBT(int type) {
        // type is an int, so it is appended without quotes.
        StringBuilder sb = new StringBuilder("SELECT * FROM ")
                .append("BONDED_BT").append(" AS b")
                .append(" WHERE b.").append("type").append(" = ").append(type)
                .append(" and b.").append("deleteFlag").append(" = '").append("1").append("' order by b.")
                .append("operateTime").append(" desc ");
        List<BondedBT> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = db.execQuery(sb.toString());
            while (c.moveToNext()) {
                BondedBT temp = new BondedBT();
                // Fields are read by column position, so this mapping depends on the BONDED_BT
                // column order. Column 3 is not read into the object.
                temp.setId(c.getString(0));
                temp.setDeleteFlag(c.getString(1));
                temp.setAccountId(c.getString(2));
                temp.setOperateTime(new Date(c.getLong(4)));
                temp.setTerminalSn(c.getString(5));
                temp.setType(c.getInt(6));
                temp.setUserId(c.getString(7));
                list.add(temp);
            }
        } catch (DbException e) {
            Logger.e(TAG, "getBondedBT", e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

}
