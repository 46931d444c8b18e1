/*
 * Reads a user's non-deleted bonded GPRS records from BONDED_GPRS in two ways: one record per
 * device serial, and the distinct product type codes reached through DEVICE and PRODUCT.
 */
package com.norvefen.uhealth.model.database.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.model.database.entity.BondedGPRS;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Class for BondedGPRS
 * 
 *
 */
public class BondedGPRSDAO extends UhealthDAO<BondedGPRS> {

	private static final String TAG = "BondedGPRSDAO";

	public BondedGPRSDAO(DbUtils db) {
		super(db, BondedGPRS.class);
		setTAG(TAG);
	}

	/**
	 * GROUP BY deviceSN with SELECT * and no aggregate returns one row per serial, but SQLite
	 * chooses which duplicate's columns appear. userId is quoted by sqlEscapeString.
	 */
	public List<BondedGPRS> getBondedGPRSDistinctSN(String userId) {
		return getList("SELECT * FROM BONDED_GPRS WHERE "
		        + "userId = " + DatabaseUtils.sqlEscapeString(userId) + " and "
				+ "deleteFlag = '1"
				+ "' GROUP BY deviceSN");
    }

	/**
	 * Distinct product type codes of the user's bonded GPRS devices,
	 * joined through the DEVICE table.
	 */
	public Set<String> getDistinctDeviceType(String userId) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("SELECT DISTINCT ").append("typeCode");
		stringBuilder.append(" FROM ").append("BONDED_GPRS")
				.append(" AS BG, ").append("PRODUCT").append(" AS P, ")
				.append("DEVICE").append(" AS D");
		// The bond's deviceSN is joined to DEVICE.id, then DEVICE.productId to PRODUCT.id. A bond
		// whose device or product row is absent contributes no type code.
		stringBuilder.append(" WHERE BG.").append("deviceSN")
				.append(" = D.").append("id");
		stringBuilder.append(" AND D.").append("productId")
				.append(" = P.").append("id");
		stringBuilder.append(" AND BG.").append("deleteFlag")
				.append(" = '").append("1").append("'");
		stringBuilder.append(" AND BG.").append("userId")
				.append(" = ?");
				Set<String> typeCodes = new TreeSet<String>();
		Cursor cursor = null;
		try {
			cursor = db.execQuery(new SqlInfo(stringBuilder.toString(), userId));
			while (cursor.moveToNext()) {
				String typeCode = cursor.getString(0);
				typeCodes.add(typeCode);
			}
		} catch (DbException e) {
			Logger.e(TAG, e.getMessage(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return typeCodes;
	}
}
