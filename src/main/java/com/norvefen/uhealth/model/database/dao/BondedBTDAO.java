/*
 * Reads bonded device records in BONDED_BT joined with PRODUCT to answer two questions for a user:
 * how many non-deleted bonds have a given product type code, and which type codes occur. Both
 * methods log a DbException and swallow it, so a failed query looks like zero devices or an empty
 * set.
 */
package com.norvefen.uhealth.model.database.dao;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.model.database.entity.BondedBT;

import java.util.Set;
import java.util.TreeSet;

/**
 * Class for BondedBT
 * 
 *
 */
public class BondedBTDAO extends UhealthDAO<BondedBT> {
    
    private static final String TAG = "BondedBTDAO";
    
    public BondedBTDAO(DbUtils db) {
        super(db, BondedBT.class);
        setTAG(TAG);
    }

    /**
     * COUNT without GROUP BY returns a single row, so the loop adds exactly one value. The join on
     * productId = p.id keeps only bonds whose product has the given typeCode, and userId and
     * typeCode are bound in placeholder order.
     */
    public int getBondedBTCount(String userId, String typeCode) {
        int devicesCount = 0;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT COUNT(b.").append("id").append(")");
        stringBuilder.append(" FROM ").append("BONDED_BT").append(" AS b, ")
        .append("PRODUCT").append(" AS p");
        stringBuilder.append(" WHERE b.").append("userId").append(" = ?");
        stringBuilder.append(" AND p.").append("typeCode").append(" = ?");
        stringBuilder.append(" AND b.").append("productId").append(" = p.").append("id");
        stringBuilder.append(" and b.").append("deleteFlag").append(" = '")
        .append("1").append("'");
        try {
            Cursor cursor = db.execQuery(new SqlInfo(stringBuilder.toString(), userId, typeCode));
            while (cursor.moveToNext()) {
                devicesCount += cursor.getInt(0);
            }
            cursor.close();
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return devicesCount;
    }
    
    /**
     * Distinct product type codes of the user's bonded Bluetooth devices.
     */
    public Set<String> getDistinctDeviceType(String userId) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT DISTINCT ").append("typeCode");
        stringBuilder.append(" FROM ").append("BONDED_BT").append(" AS BT, ")
        .append("PRODUCT").append(" AS P");
        stringBuilder.append(" WHERE BT.").append("productId").append(" = P.").append("id");
        stringBuilder.append(" AND BT.").append("deleteFlag").append(" = '").append("1").append("'");
        stringBuilder.append(" AND BT.").append("userId").append(" = ?");
        // The TreeSet returns the codes in natural string order. A null typeCode read from the
        // database would make add throw NullPointerException.
        Set<String> typeCodes = new TreeSet<String>();
        try {
            Cursor cursor = db.execQuery(new SqlInfo(stringBuilder.toString(), userId));
            while (cursor.moveToNext()) {
                String typeCode = cursor.getString(0);
                typeCodes.add(typeCode);
            }
            cursor.close();
        } catch (DbException e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return typeCodes;
    }
}
