package com.quanerix.cgmblelib.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quanerix.cgmblelib.database.EnumConverter;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import java.util.concurrent.Callable;

/**
 * Blocking data access for the glucose table. Each read acquires a pooled RoomSQLiteQuery and must
 * release it once the cursor is done with it.
 */
public final class DaoGlucose_Impl implements DaoGlucose {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PocGlucose> insertAdapter;

    private final EntityInsertionAdapter<PocGlucose> insertAllAdapter;

    private final EntityDeletionOrUpdateAdapter<PocGlucose> updateAdapter;

    @Override
    public int[] getNewBgToGlucoseIds(long deviceId) {
        // Uses the same BGICount = 1 filter as getNewBgValues. Neither query has ORDER BY, so rows
        // come back in whatever order SQLite returns them.
        final String sql = "SELECT glucoseId FROM glucose where deviceId = ? and BGICount = 1";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,1);
        stmt.bindLong(1,deviceId);
        // Room throws if this blocking call runs inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // false skips copying the cursor, and null means no cancellation signal.
        Cursor _cursor = DBUtil.query(database,stmt,false,null);
        try{
            // The array is sized from getCount before iterating, so each row fills one slot. No
            // matches gives a zero-length array, never null.
            int[] _duration = new int[_cursor.getCount()];
            int _idx = 0;
            while(_cursor.moveToNext()){
                _duration[_idx] = _cursor.getInt(0);
                _idx++;
            }
            return _duration;
        }finally{
            // The cursor is closed before the statement returns to the pool, so the pool never
            // hands out a query still backing an open cursor.
            _cursor.close();
            stmt.release();
        }
    }

    @Override
    public int[] getNewBgValues(long deviceId) {
        final String sql ="SELECT bgMG FROM glucose where deviceId = ? and BGICount = 1";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,1);
        int _argIndex = 1;
        stmt.bindLong(_argIndex,deviceId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database,stmt,false,null);
        try{
            int[] _result = new int[_cursor.getCount()];
            int _idx = 0;
            while(_cursor.moveToNext()){
                _result[_idx] = _cursor.getInt(0);
                _idx++;
            }
            return _result;
        }finally{
            _cursor.close();
            stmt.release();
        }
    }

    @Override
    public float[] getTs(long deviceId) {
        // Returns one value per glucose row of the device, with no deduplication and no ordering.
        final String sql = "SELECT T FROM glucose where deviceId = ?";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,1);
        int _argIndex = 1;
        stmt.bindLong(_argIndex,deviceId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database,stmt,false,null);
        try{
            float[] _result = new float[_cursor.getCount()];
            int _idx = 0;
            while(_cursor.moveToNext()){
                _result[_idx] = _cursor.getFloat(0);
                _idx++;
            }
            return _result;
        }finally{
            _cursor.close();
            stmt.release();
        }
    }

    @Override
    public int[] getYears(long deviceId) {
        // GROUP BY yields one entry per distinct year, ascending. Three rows spread over two years
        // give a two-element array.
        final String sql = "SELECT year FROM glucose where deviceId = ? group by year order by year asc";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,1);
        int _argIndex = 1;
        stmt.bindLong(_argIndex,deviceId);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(database,stmt,false,null);
        try{
            int[] _result = new int[_cursor.getCount()];
            int _idx = 0;
            while(_cursor.moveToNext()){
                _result[_idx] = _cursor.getInt(0);
                _idx++;
            }
            return _result;
        }finally{
            _cursor.close();
            stmt.release();
        }
    }

    @Override
    public long insert(PocGlucose glucose) {
        this.database.assertNotSuspendingTransaction();
        // The insert runs in its own transaction. Without setTransactionSuccessful, endTransaction
        // rolls back instead of committing.
        this.database.beginTransaction();
        try{
            // The returned id is whatever the insertion adapter reports for this row.
            long _result = this.insertAdapter.insertAndReturnId(glucose);
            this.database.setTransactionSuccessful();
            return _result;
        }finally{
            this.database.endTransaction();
        }
    }

    @Override
    public long[] insertAll(PocGlucose... glucoses) {
        this.database.assertNotSuspendingTransaction();
        // One transaction covers every row. An exception on any row rolls back all of them, and
        // the ids follow the argument order.
        this.database.beginTransaction();
        try{
            long[] _result = this.insertAllAdapter.insertAndReturnIdsArray(glucoses);
            this.database.setTransactionSuccessful();
            return _result;
        }finally{
            this.database.endTransaction();
        }
    }

    @Override
    public void update(PocGlucose... glucoses) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try{
            // All rows are updated in one transaction, and the changed-row count is discarded.
            this.updateAdapter.handleMultiple(glucoses);
            this.database.setTransactionSuccessful();
        }finally{
            this.database.endTransaction();
        }
    }

    @Override
    public int update(PocGlucose glucose) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try{
            int _total = 0;
            // Returns the number of rows changed. It is 0 when no stored row matches the entity's
            // key.
            _total += this.updateAdapter.handle(glucose);
            this.database.setTransactionSuccessful();
            return _total;
        }finally{
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<PocGlucose> getLatestGlucose() {
        // The latest device is the one with the highest id, and the latest reading is its row with
        // the highest glucoseId. If there is no device row, or that device has no readings, the
        // query returns no rows.
        final String sql = "select * from (select * from glucose where deviceId = (select max(id) from device) ) where glucoseId = (select max(glucoseId) from (select * from glucose where deviceId = (select max(id) from device)))";
        final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,0);
        // Observing both "glucose" and "device" re-runs the query when either changes: a new
        // device row can switch which device counts as latest even if no glucose row changed.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"glucose","device"},false, new Callable<PocGlucose>() {
            @Override
            public PocGlucose call() throws Exception {
                // Each run closes only its own cursor. The statement must stay bound and
                // unreleased for the next run.
                Cursor _cursor = DBUtil.query(database,stmt,false,null);
                try{
                    // Columns are found by name because the query uses select *. A renamed or
                    // dropped column throws here before any row is read.
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor,"deviceId");
                    final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor,"bytes");
                    final int _cursorIndexOfGlucoseId = CursorUtil.getColumnIndexOrThrow(_cursor,"glucoseId");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor,"year");
                    final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor,"month");
                    final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor,"day");
                    final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor,"hour");
                    final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor,"minute");
                    final int _cursorIndexOfIw = CursorUtil.getColumnIndexOrThrow(_cursor,"Iw");
                    final int _cursorIndexOfIb = CursorUtil.getColumnIndexOrThrow(_cursor,"Ib");
                    final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor,"T");
                    final int _cursorIndexOfBg = CursorUtil.getColumnIndexOrThrow(_cursor,"bg");
                    final int _cursorIndexOfBGCount = CursorUtil.getColumnIndexOrThrow(_cursor,"BGCount");
                    final int _cursorIndexOfBGICount = CursorUtil.getColumnIndexOrThrow(_cursor,"BGICount");
                    final int _cursorIndexOfIw2 = CursorUtil.getColumnIndexOrThrow(_cursor,"Iw2");
                    final int _cursorIndexOfIb2 = CursorUtil.getColumnIndexOrThrow(_cursor,"Ib2");
                    final int _cursorIndexOfIw3 = CursorUtil.getColumnIndexOrThrow(_cursor,"Iw3");
                    final int _cursorIndexOfIb3 = CursorUtil.getColumnIndexOrThrow(_cursor,"Ib3");
                    final int _cursorIndexOfIw4 = CursorUtil.getColumnIndexOrThrow(_cursor,"Iw4");
                    final int _cursorIndexOfIb4 = CursorUtil.getColumnIndexOrThrow(_cursor,"Ib4");
                    final int _cursorIndexOfIw5 = CursorUtil.getColumnIndexOrThrow(_cursor,"Iw5");
                    final int _cursorIndexOfIw6 = CursorUtil.getColumnIndexOrThrow(_cursor,"Iw6");
                    final int _cursorIndexOfIw7 = CursorUtil.getColumnIndexOrThrow(_cursor,"Iw7");
                    final int _cursorIndexOfIbAvg = CursorUtil.getColumnIndexOrThrow(_cursor,"Ib_avg");
                    final int _cursorIndexOfTLastRef = CursorUtil.getColumnIndexOrThrow(_cursor,"T_LastRef");
                    final int _cursorIndexOfLastKBeforeNewBG = CursorUtil.getColumnIndexOrThrow(_cursor,"LastKBeforeNewBG");
                    final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor,"A");
                    final int _cursorIndexOfD = CursorUtil.getColumnIndexOrThrow(_cursor,"D");
                    final int _cursorIndexOfK = CursorUtil.getColumnIndexOrThrow(_cursor,"K");
                    final int _cursorIndexOfK1 = CursorUtil.getColumnIndexOrThrow(_cursor,"k1");
                    final int _cursorIndexOfK2 = CursorUtil.getColumnIndexOrThrow(_cursor,"k2");
                    final int _cursorIndexOfK3 = CursorUtil.getColumnIndexOrThrow(_cursor,"k3");
                    final int _cursorIndexOfGluMm = CursorUtil.getColumnIndexOrThrow(_cursor,"glu_mm");
                    final int _cursorIndexOfGluMg = CursorUtil.getColumnIndexOrThrow(_cursor,"glu_mg");
                    final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor,"trend");
                    final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor,"eventId");
                    final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor,"errorCode");
                    final int _cursorIndexOfWarnCode = CursorUtil.getColumnIndexOrThrow(_cursor,"warnCode");
                    final int _cursorIndexOfBgMG = CursorUtil.getColumnIndexOrThrow(_cursor,"bgMG");
                    final int _cursorIndexOfGlucoseEstimate = CursorUtil.getColumnIndexOrThrow(_cursor,"glucoseEstimate");
                    final int _cursorIndexOfGlucoseEstimateMG = CursorUtil.getColumnIndexOrThrow(_cursor,"glucoseEstimateMG");
                    final int _cursorIndexOfShowGlu = CursorUtil.getColumnIndexOrThrow(_cursor,"showGlu");
                    final int _cursorIndexOfShowGluMG = CursorUtil.getColumnIndexOrThrow(_cursor,"showGluMG");
                    final int _cursorIndexOfTimeSampleNumber = CursorUtil.getColumnIndexOrThrow(_cursor,"timeSampleNumber");
                    final int _cursorIndexOfAbleNewBGInput = CursorUtil.getColumnIndexOrThrow(_cursor,"ableNewBGInput");
                    final PocGlucose _result ;
                    // Only the first row is mapped. An empty result gives null rather than an
                    // empty PocGlucose, so observers must handle null.
                    if(_cursor.moveToFirst()){
                        _result = new PocGlucose();
                        _result.setDeviceId(_cursor.getLong(_cursorIndexOfDeviceId));
                        final byte[] _tmp;
                        _tmp = _cursor.getBlob(_cursorIndexOfBytes);
                        _result.setBytes(_tmp);
                        _result.setGlucoseId(_cursor.getInt(_cursorIndexOfGlucoseId));
                        _result.setYear(_cursor.getInt(_cursorIndexOfYear));
                        _result.setMonth(_cursor.getInt(_cursorIndexOfMonth));
                        _result.setDay(_cursor.getInt(_cursorIndexOfDay));
                        _result.setHour(_cursor.getInt(_cursorIndexOfHour));
                        _result.setMinute(_cursor.getInt(_cursorIndexOfMinute));
                        _result.setIw(_cursor.getFloat(_cursorIndexOfIw));
                        _result.setIb(_cursor.getFloat(_cursorIndexOfIb));
                        _result.setT(_cursor.getFloat(_cursorIndexOfT));
                        _result.setBg(_cursor.getFloat(_cursorIndexOfBg));
                        _result.setBGCount(_cursor.getInt(_cursorIndexOfBGCount));
                        _result.setBGICount(_cursor.getInt(_cursorIndexOfBGICount));
                        _result.setIw2(_cursor.getFloat(_cursorIndexOfIw2));
                        _result.setIb2(_cursor.getFloat(_cursorIndexOfIb2));
                        _result.setIw3(_cursor.getFloat(_cursorIndexOfIw3));
                        _result.setIb3(_cursor.getFloat(_cursorIndexOfIb3));
                        _result.setIw4(_cursor.getFloat(_cursorIndexOfIw4));
                        _result.setIb4(_cursor.getFloat(_cursorIndexOfIb4));
                        _result.setIw5(_cursor.getFloat(_cursorIndexOfIw5));
                        _result.setIw6(_cursor.getFloat(_cursorIndexOfIw6));
                        _result.setIw7(_cursor.getFloat(_cursorIndexOfIw7));
                        _result.setIb_avg(_cursor.getFloat(_cursorIndexOfIbAvg));
                        _result.setT_LastRef(_cursor.getFloat(_cursorIndexOfTLastRef));
                        _result.setLastKBeforeNewBG(_cursor.getFloat(_cursorIndexOfLastKBeforeNewBG));
                        _result.setA(_cursor.getFloat(_cursorIndexOfA));
                        _result.setD(_cursor.getInt(_cursorIndexOfD));
                        _result.setK(_cursor.getFloat(_cursorIndexOfK));
                        _result.setK1(_cursor.getFloat(_cursorIndexOfK1));
                        _result.setK2(_cursor.getFloat(_cursorIndexOfK2));
                        _result.setK3(_cursor.getFloat(_cursorIndexOfK3));
                        _result.setGlu_mm(_cursor.getFloat(_cursorIndexOfGluMm));
                        _result.setGlu_mg(_cursor.getFloat(_cursorIndexOfGluMg));
                        // Enum columns are stored as ints and mapped back through EnumConverter.
                        // Their stored values must match what that converter expects.
                        _result.setTrend(EnumConverter.toEnumTrend(_cursor.getInt(_cursorIndexOfTrend)));
                        _result.setEventId(EnumConverter.toEnumEvent(_cursor.getInt(_cursorIndexOfEventId)));
                        _result.setErrorCode(EnumConverter.toEnumError(_cursor.getInt(_cursorIndexOfErrorCode)));
                        _result.setWarnCode(EnumConverter.toEnumPonit(_cursor.getInt(_cursorIndexOfWarnCode)));
                        _result.setBgMG(_cursor.getInt(_cursorIndexOfBgMG));
                        _result.setGlucoseEstimate(_cursor.getFloat(_cursorIndexOfGlucoseEstimate));
                        _result.setGlucoseEstimateMG(_cursor.getFloat(_cursorIndexOfGlucoseEstimateMG));
                        _result.setShowGlu(_cursor.getFloat(_cursorIndexOfShowGlu));
                        _result.setShowGluMG(_cursor.getFloat(_cursorIndexOfShowGluMG));
                        _result.setTimeSampleNumber(_cursor.getInt(_cursorIndexOfTimeSampleNumber));
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
                        // Booleans are stored as integers. Any non-zero value reads as true.
                        _result.setAbleNewBGInput(_tmp_1 != 0);
                    }else{
                        _result = null;
                    }
                    return _result;
                }finally{
                    _cursor.close();
                }
            }

            // The same stmt is re-run on every invalidation, so it is released only when the
            // callable itself is collected, not after each call.
            @Override
            protected void finalize() {
                stmt.release();
            }
        });
    }
}
