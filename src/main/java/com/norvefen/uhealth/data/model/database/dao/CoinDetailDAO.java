/*
 * Reads and aggregates a user's coin records from the COIN_DETAIL table through the shared DAO
 * base. It offers filtered lists sorted by operateTime, a summed coin total, and a page count for
 * paging those records ten at a time. Both aggregate methods build raw SQL, run it on the shared
 * db handle, and log database errors instead of rethrowing them.
 */
package com.norvefen.uhealth.data.model.database.dao;

import android.database.Cursor;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.norvefen.uhealth.data.model.database.entity.CoinDetail;

import in.srain.cube.util.CLog;

import java.util.List;
import java.util.Map;

public class CoinDetailDAO extends UhealthDAO<CoinDetail> {
    private static final String TAG = "CoinDetailDAO";
    public CoinDetailDAO(DbUtils db) {
        super(db, CoinDetail.class);
        setTAG(TAG);
    }

    @Override
    public List<CoinDetail> getList(Map<String, Object> params) {
        // Filtering is left to the base class's condition building; this method only adds the
        // newest-first sort on operateTime.
        Selector selector = appendCondition(params, false);
        selector.orderBy("operateTime",true);
        return getList(selector, params);
    }
    /**
     * Sums the coin column over every row for the user; if the query throws a DbException, the
     * error is logged and 0 is returned.
     */
    public int getTotalCoin(String userId) {
        int total = 0;
        StringBuilder builder = new StringBuilder();
        // single quotes are doubled so the value stays inside the SQL literal
        builder.append("SELECT SUM(coin) FROM COIN_DETAIL")
                .append(" WHERE ").append("userId").append(" = '")
                .append(userId == null ? null : userId.replace("'", "''")).append("'");
        Cursor cursor = null;
        try {
            cursor = db.execQuery(builder.toString());
            while (cursor.moveToNext()) {
                total += cursor.getInt(0);
            }
        } catch (DbException e) {
            CLog.e(TAG, e.getMessage(), e.fillInStackTrace());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return total;
    }
    public int  getCoinTotalPageCount(String userId){
        int total = 0;
        int size=10;
        int numb=size;
        StringBuilder builder = new StringBuilder();
        // single quotes are doubled so the value stays inside the SQL literal
        builder.append("SELECT COUNT(id) FROM COIN_DETAIL")
                .append(" WHERE ").append("userId").append(" = '").
                append(userId == null ? null : userId.replace("'", "''")).
                append("'");
        Cursor cursor = null;
        try {
            cursor = db.execQuery(builder.toString());
            while (cursor.moveToNext()) {
                total += cursor.getInt(0);
            }
        } catch (DbException e) {
            CLog.e(TAG, e.getMessage(), e.fillInStackTrace());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Rounds the row count up to whole pages of size 10: 25 rows gives 25 % 10 = 5, so 2 + 1 =
        // 3 pages; 20 rows gives 2 pages; 0 rows gives 0.
        numb=total%size;
        if(numb==0){
            numb=total/size;
        }else{
            numb=(total/size)+1;
        }
        return numb;
    }
}
