/*
 * Aggregates a user's rows in COIN_DETAIL in three ways: the summed coin value, the number of
 * ten-row pages, and a list ordered by operateTime. Both aggregate methods log a DbException and
 * fall back to 0.
 */
package com.norvefen.uhealth.model.database.dao;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.model.database.entity.CoinDetail;

import in.srain.cube.util.CLog;

import java.util.List;
import java.util.Map;

/**
 * Class for CoinDetail
 * 
 *
 */
public class CoinDetailDAO extends UhealthDAO<CoinDetail> {

    private static final String TAG = "CoinDetailDAO";
    
    public CoinDetailDAO(DbUtils db) {
        super(db, CoinDetail.class);
        setTAG(TAG);
    }

    /**
     * SUM yields one row, so the loop reads one value. The inner finally closes the cursor even if
     * reading throws.
     */
    public int getTotalCoin(String userId) {
        int total = 0;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT SUM(").append("coin").append(")");
        stringBuilder.append(" FROM ").append("COIN_DETAIL");
        stringBuilder.append(" WHERE ").append("userId").append(" = ?");
        try {
            Cursor cursor = db.execQuery(new SqlInfo(stringBuilder.toString(), userId));
            try {
                while (cursor.moveToNext()) {
                    total += cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        } catch (DbException e) {
            CLog.e(TAG, e.getMessage(), e.fillInStackTrace());
        }
        return total;
    }
    
    /**
     * @param userId
     * @return 总页数：10条/页
     */
    public int getCoinTotalPageCount(String userId) {
        int total = 0;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("SELECT COUNT(").append("id").append(")");
        stringBuilder.append(" FROM ").append("COIN_DETAIL");
        stringBuilder.append(" WHERE ").append("userId").append(" = ?");
        try {
            // COUNT(id) counts this user's rows with a non-null id; the count is turned into pages
            // below.
            Cursor cursor = db.execQuery(new SqlInfo(stringBuilder.toString(), userId));
            try {
                while (cursor.moveToNext()) {
                    total += cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
        } catch (DbException e) {
            CLog.e(TAG, e.getMessage(), e.fillInStackTrace());
        }
        // This is ceiling division by 10: 20 rows give 2 pages, 25 rows give 25 / 10 + 1 = 3, and
        // 0 rows give 0 pages.
        int pageSize = 10;
        if(total % pageSize == 0) {
            total /= pageSize;
        }else {
            total = total / pageSize + 1;
        }
        return total;
    }

    /**
     * Conditions come from the inherited appendCondition with false as its second argument.
     * Results are ordered by operateTime with desc true, newest first.
     */
    @Override
    public List<CoinDetail> getList(Map<String, Object> params) {
        Selector selector = appendCondition(params, false);
        selector.orderBy("operateTime", true);
        return getList(selector, params);
    }
}
