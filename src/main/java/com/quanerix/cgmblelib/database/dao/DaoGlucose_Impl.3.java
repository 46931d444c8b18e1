package com.quanerix.cgmblelib.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quanerix.cgmblelib.database.EnumConverter;
import com.quanerix.cgmblelib.database.entity.PocGlucose;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of DaoGlucose. Each query maps every column of the glucose table onto a new
 * PocGlucose through its setters. The same mapping appears twice below and must be kept identical
 * in both places when a column is added or renamed.
 */
public final class DaoGlucose_Impl implements DaoGlucose {
  /**
   * All queries in this class go through this database, including the invalidation tracker that
   * drives the LiveData query.
   */
  private final RoomDatabase __db;

  @Override
  public List<PocGlucose> getAllLastestGlucoses() {
    // This returns only the rows of the device whose id is the highest in the device table. If the
    // device table is empty, max(id) is NULL, "deviceId = NULL" matches nothing, and the result is
    // an empty list, not an error. Rows are sorted by glucoseId from lowest to highest.
    final String _sql = "select * from (SELECT * FROM glucose where deviceId = (select max(id) from device))  order by glucoseId asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room checks here that this blocking read is not being made from inside a suspending
    // transaction. If it is, the call fails instead of running the query.
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place without being copied first, and the null argument means no
    // cancellation signal. The query therefore runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is looked up by name once, before the loop. A missing column throws at this
      // point, so the entity, the table and these names must stay in step.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
      final int _cursorIndexOfGlucoseId = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseId");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
      final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfIw = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw");
      final int _cursorIndexOfIb = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib");
      final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "T");
      final int _cursorIndexOfBg = CursorUtil.getColumnIndexOrThrow(_cursor, "bg");
      final int _cursorIndexOfBGCount = CursorUtil.getColumnIndexOrThrow(_cursor, "BGCount");
      final int _cursorIndexOfBGICount = CursorUtil.getColumnIndexOrThrow(_cursor, "BGICount");
      final int _cursorIndexOfIw2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw2");
      final int _cursorIndexOfIb2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib2");
      final int _cursorIndexOfIw3 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw3");
      final int _cursorIndexOfIb3 = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib3");
      final int _cursorIndexOfIw4 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw4");
      final int _cursorIndexOfIb4 = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib4");
      final int _cursorIndexOfIw5 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw5");
      final int _cursorIndexOfIw6 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw6");
      final int _cursorIndexOfIw7 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw7");
      final int _cursorIndexOfIbAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib_avg");
      final int _cursorIndexOfTLastRef = CursorUtil.getColumnIndexOrThrow(_cursor, "T_LastRef");
      final int _cursorIndexOfLastKBeforeNewBG = CursorUtil.getColumnIndexOrThrow(_cursor, "LastKBeforeNewBG");
      final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "A");
      final int _cursorIndexOfD = CursorUtil.getColumnIndexOrThrow(_cursor, "D");
      final int _cursorIndexOfK = CursorUtil.getColumnIndexOrThrow(_cursor, "K");
      final int _cursorIndexOfK1 = CursorUtil.getColumnIndexOrThrow(_cursor, "k1");
      final int _cursorIndexOfK2 = CursorUtil.getColumnIndexOrThrow(_cursor, "k2");
      final int _cursorIndexOfK3 = CursorUtil.getColumnIndexOrThrow(_cursor, "k3");
      final int _cursorIndexOfGluMm = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mm");
      final int _cursorIndexOfGluMg = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mg");
      final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
      final int _cursorIndexOfWarnCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warnCode");
      final int _cursorIndexOfBgMG = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMG");
      final int _cursorIndexOfGlucoseEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseEstimate");
      final int _cursorIndexOfGlucoseEstimateMG = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseEstimateMG");
      final int _cursorIndexOfShowGlu = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlu");
      final int _cursorIndexOfShowGluMG = CursorUtil.getColumnIndexOrThrow(_cursor, "showGluMG");
      final int _cursorIndexOfTimeSampleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSampleNumber");
      final int _cursorIndexOfAbleNewBGInput = CursorUtil.getColumnIndexOrThrow(_cursor, "ableNewBGInput");
      // The list is sized to the row count up front so adding rows never grows it.
      final List<PocGlucose> _result = new ArrayList<PocGlucose>(_cursor.getCount());
      // The cursor starts before the first row. An empty result skips the loop and returns an
      // empty list.
      while(_cursor.moveToNext()) {
        final PocGlucose _item;
        _item = new PocGlucose();
        final long _tmpDeviceId;
        // The device id is read as a long, while glucoseId below is read as an int.
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final byte[] _tmpBytes;
        _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
        _item.setBytes(_tmpBytes);
        final int _tmpGlucoseId;
        _tmpGlucoseId = _cursor.getInt(_cursorIndexOfGlucoseId);
        _item.setGlucoseId(_tmpGlucoseId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        _item.setDay(_tmpDay);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        _item.setHour(_tmpHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        _item.setMinute(_tmpMinute);
        final float _tmpIw;
        _tmpIw = _cursor.getFloat(_cursorIndexOfIw);
        _item.setIw(_tmpIw);
        final float _tmpIb;
        _tmpIb = _cursor.getFloat(_cursorIndexOfIb);
        _item.setIb(_tmpIb);
        final float _tmpT;
        _tmpT = _cursor.getFloat(_cursorIndexOfT);
        _item.setT(_tmpT);
        final float _tmpBg;
        _tmpBg = _cursor.getFloat(_cursorIndexOfBg);
        _item.setBg(_tmpBg);
        final int _tmpBGCount;
        _tmpBGCount = _cursor.getInt(_cursorIndexOfBGCount);
        _item.setBGCount(_tmpBGCount);
        final int _tmpBGICount;
        _tmpBGICount = _cursor.getInt(_cursorIndexOfBGICount);
        _item.setBGICount(_tmpBGICount);
        final float _tmpIw2;
        _tmpIw2 = _cursor.getFloat(_cursorIndexOfIw2);
        _item.setIw2(_tmpIw2);
        final float _tmpIb2;
        _tmpIb2 = _cursor.getFloat(_cursorIndexOfIb2);
        _item.setIb2(_tmpIb2);
        final float _tmpIw3;
        _tmpIw3 = _cursor.getFloat(_cursorIndexOfIw3);
        _item.setIw3(_tmpIw3);
        final float _tmpIb3;
        _tmpIb3 = _cursor.getFloat(_cursorIndexOfIb3);
        _item.setIb3(_tmpIb3);
        final float _tmpIw4;
        _tmpIw4 = _cursor.getFloat(_cursorIndexOfIw4);
        _item.setIw4(_tmpIw4);
        final float _tmpIb4;
        _tmpIb4 = _cursor.getFloat(_cursorIndexOfIb4);
        _item.setIb4(_tmpIb4);
        final float _tmpIw5;
        _tmpIw5 = _cursor.getFloat(_cursorIndexOfIw5);
        _item.setIw5(_tmpIw5);
        final float _tmpIw6;
        _tmpIw6 = _cursor.getFloat(_cursorIndexOfIw6);
        _item.setIw6(_tmpIw6);
        final float _tmpIw7;
        _tmpIw7 = _cursor.getFloat(_cursorIndexOfIw7);
        _item.setIw7(_tmpIw7);
        final float _tmpIb_avg;
        _tmpIb_avg = _cursor.getFloat(_cursorIndexOfIbAvg);
        _item.setIb_avg(_tmpIb_avg);
        final float _tmpT_LastRef;
        _tmpT_LastRef = _cursor.getFloat(_cursorIndexOfTLastRef);
        _item.setT_LastRef(_tmpT_LastRef);
        final float _tmpLastKBeforeNewBG;
        _tmpLastKBeforeNewBG = _cursor.getFloat(_cursorIndexOfLastKBeforeNewBG);
        _item.setLastKBeforeNewBG(_tmpLastKBeforeNewBG);
        final float _tmpA;
        _tmpA = _cursor.getFloat(_cursorIndexOfA);
        _item.setA(_tmpA);
        final int _tmpD;
        _tmpD = _cursor.getInt(_cursorIndexOfD);
        _item.setD(_tmpD);
        final float _tmpK;
        _tmpK = _cursor.getFloat(_cursorIndexOfK);
        _item.setK(_tmpK);
        final float _tmpK1;
        _tmpK1 = _cursor.getFloat(_cursorIndexOfK1);
        _item.setK1(_tmpK1);
        final float _tmpK2;
        _tmpK2 = _cursor.getFloat(_cursorIndexOfK2);
        _item.setK2(_tmpK2);
        final float _tmpK3;
        _tmpK3 = _cursor.getFloat(_cursorIndexOfK3);
        _item.setK3(_tmpK3);
        final float _tmpGlu_mm;
        _tmpGlu_mm = _cursor.getFloat(_cursorIndexOfGluMm);
        _item.setGlu_mm(_tmpGlu_mm);
        final float _tmpGlu_mg;
        _tmpGlu_mg = _cursor.getFloat(_cursorIndexOfGluMg);
        _item.setGlu_mg(_tmpGlu_mg);
        // These four columns hold integers that EnumConverter turns into enum values. The
        // conversion applies to every row, so the stored codes must stay readable by those
        // converters.
        _item.setTrend(EnumConverter.toEnumTrend(_cursor.getInt(_cursorIndexOfTrend)));
        _item.setEventId(EnumConverter.toEnumEvent(_cursor.getInt(_cursorIndexOfEventId)));
        _item.setErrorCode(EnumConverter.toEnumError(_cursor.getInt(_cursorIndexOfErrorCode)));
        _item.setWarnCode(EnumConverter.toEnumPonit(_cursor.getInt(_cursorIndexOfWarnCode)));
        final int _tmpBgMG;
        _tmpBgMG = _cursor.getInt(_cursorIndexOfBgMG);
        _item.setBgMG(_tmpBgMG);
        final float _tmpGlucoseEstimate;
        _tmpGlucoseEstimate = _cursor.getFloat(_cursorIndexOfGlucoseEstimate);
        _item.setGlucoseEstimate(_tmpGlucoseEstimate);
        final float _tmpGlucoseEstimateMG;
        _tmpGlucoseEstimateMG = _cursor.getFloat(_cursorIndexOfGlucoseEstimateMG);
        _item.setGlucoseEstimateMG(_tmpGlucoseEstimateMG);
        final float _tmpShowGlu;
        _tmpShowGlu = _cursor.getFloat(_cursorIndexOfShowGlu);
        _item.setShowGlu(_tmpShowGlu);
        final float _tmpShowGluMG;
        _tmpShowGluMG = _cursor.getFloat(_cursorIndexOfShowGluMG);
        _item.setShowGluMG(_tmpShowGluMG);
        final int _tmpTimeSampleNumber;
        _tmpTimeSampleNumber = _cursor.getInt(_cursorIndexOfTimeSampleNumber);
        _item.setTimeSampleNumber(_tmpTimeSampleNumber);
        final boolean _tmpAbleNewBGInput;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
        // The flag is stored as an integer. Any non-zero value reads as true, so both 1 and 2 give
        // true, and only 0 gives false.
        _tmpAbleNewBGInput = _tmp != 0;
        _item.setAbleNewBGInput(_tmpAbleNewBGInput);
        _result.add(_item);
      }
      // The list is complete and independent of the cursor, which is closed before the caller sees
      // the result.
      return _result;
    } finally {
      // Closing the cursor and then releasing the pooled statement happens even when a column
      // lookup or a conversion throws. After release the statement must not be touched again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<PocGlucose>> getAllLiveDataGlucosesByDeviceId(long deviceId) {
    final String _sql = "SELECT * FROM glucose WHERE deviceId = ? order by glucoseId asc";
    // The second argument is the number of placeholders in the SQL. It must stay equal to the
    // count of '?' marks, here 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite binding positions start at 1, not 0.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    // The query is re-run whenever Room marks the "glucose" table as changed. Only that table is
    // watched, so writes to other tables do not refresh the observers. The false flag means the
    // callable does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"glucose"}, false, new Callable<List<PocGlucose>>() {
      @Override
      public List<PocGlucose> call() throws Exception {
        // This runs once for the first active observer and again after each invalidation of the
        // watched table. It runs on Room's background executor, not on the thread that asked for
        // the LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved again on every re-run, because each run opens a new
          // cursor.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "bytes");
          final int _cursorIndexOfGlucoseId = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseId");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "month");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfIw = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw");
          final int _cursorIndexOfIb = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib");
          final int _cursorIndexOfT = CursorUtil.getColumnIndexOrThrow(_cursor, "T");
          final int _cursorIndexOfBg = CursorUtil.getColumnIndexOrThrow(_cursor, "bg");
          final int _cursorIndexOfBGCount = CursorUtil.getColumnIndexOrThrow(_cursor, "BGCount");
          final int _cursorIndexOfBGICount = CursorUtil.getColumnIndexOrThrow(_cursor, "BGICount");
          final int _cursorIndexOfIw2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw2");
          final int _cursorIndexOfIb2 = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib2");
          final int _cursorIndexOfIw3 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw3");
          final int _cursorIndexOfIb3 = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib3");
          final int _cursorIndexOfIw4 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw4");
          final int _cursorIndexOfIb4 = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib4");
          final int _cursorIndexOfIw5 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw5");
          final int _cursorIndexOfIw6 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw6");
          final int _cursorIndexOfIw7 = CursorUtil.getColumnIndexOrThrow(_cursor, "Iw7");
          final int _cursorIndexOfIbAvg = CursorUtil.getColumnIndexOrThrow(_cursor, "Ib_avg");
          final int _cursorIndexOfTLastRef = CursorUtil.getColumnIndexOrThrow(_cursor, "T_LastRef");
          final int _cursorIndexOfLastKBeforeNewBG = CursorUtil.getColumnIndexOrThrow(_cursor, "LastKBeforeNewBG");
          final int _cursorIndexOfA = CursorUtil.getColumnIndexOrThrow(_cursor, "A");
          final int _cursorIndexOfD = CursorUtil.getColumnIndexOrThrow(_cursor, "D");
          final int _cursorIndexOfK = CursorUtil.getColumnIndexOrThrow(_cursor, "K");
          final int _cursorIndexOfK1 = CursorUtil.getColumnIndexOrThrow(_cursor, "k1");
          final int _cursorIndexOfK2 = CursorUtil.getColumnIndexOrThrow(_cursor, "k2");
          final int _cursorIndexOfK3 = CursorUtil.getColumnIndexOrThrow(_cursor, "k3");
          final int _cursorIndexOfGluMm = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mm");
          final int _cursorIndexOfGluMg = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mg");
          final int _cursorIndexOfTrend = CursorUtil.getColumnIndexOrThrow(_cursor, "trend");
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfErrorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "errorCode");
          final int _cursorIndexOfWarnCode = CursorUtil.getColumnIndexOrThrow(_cursor, "warnCode");
          final int _cursorIndexOfBgMG = CursorUtil.getColumnIndexOrThrow(_cursor, "bgMG");
          final int _cursorIndexOfGlucoseEstimate = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseEstimate");
          final int _cursorIndexOfGlucoseEstimateMG = CursorUtil.getColumnIndexOrThrow(_cursor, "glucoseEstimateMG");
          final int _cursorIndexOfShowGlu = CursorUtil.getColumnIndexOrThrow(_cursor, "showGlu");
          final int _cursorIndexOfShowGluMG = CursorUtil.getColumnIndexOrThrow(_cursor, "showGluMG");
          final int _cursorIndexOfTimeSampleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSampleNumber");
          final int _cursorIndexOfAbleNewBGInput = CursorUtil.getColumnIndexOrThrow(_cursor, "ableNewBGInput");
          final List<PocGlucose> _result = new ArrayList<PocGlucose>(_cursor.getCount());
          // As in the direct query, no rows gives an empty list, which is still delivered to
          // observers.
          while(_cursor.moveToNext()) {
            final PocGlucose _item;
            _item = new PocGlucose();
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final byte[] _tmpBytes;
            _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
            _item.setBytes(_tmpBytes);
            final int _tmpGlucoseId;
            _tmpGlucoseId = _cursor.getInt(_cursorIndexOfGlucoseId);
            _item.setGlucoseId(_tmpGlucoseId);
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            _item.setYear(_tmpYear);
            final int _tmpMonth;
            _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
            _item.setMonth(_tmpMonth);
            final int _tmpDay;
            _tmpDay = _cursor.getInt(_cursorIndexOfDay);
            _item.setDay(_tmpDay);
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            _item.setHour(_tmpHour);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
            _item.setMinute(_tmpMinute);
            final float _tmpIw;
            _tmpIw = _cursor.getFloat(_cursorIndexOfIw);
            _item.setIw(_tmpIw);
            final float _tmpIb;
            _tmpIb = _cursor.getFloat(_cursorIndexOfIb);
            _item.setIb(_tmpIb);
            final float _tmpT;
            _tmpT = _cursor.getFloat(_cursorIndexOfT);
            _item.setT(_tmpT);
            final float _tmpBg;
            _tmpBg = _cursor.getFloat(_cursorIndexOfBg);
            _item.setBg(_tmpBg);
            final int _tmpBGCount;
            _tmpBGCount = _cursor.getInt(_cursorIndexOfBGCount);
            _item.setBGCount(_tmpBGCount);
            final int _tmpBGICount;
            _tmpBGICount = _cursor.getInt(_cursorIndexOfBGICount);
            _item.setBGICount(_tmpBGICount);
            final float _tmpIw2;
            _tmpIw2 = _cursor.getFloat(_cursorIndexOfIw2);
            _item.setIw2(_tmpIw2);
            final float _tmpIb2;
            _tmpIb2 = _cursor.getFloat(_cursorIndexOfIb2);
            _item.setIb2(_tmpIb2);
            final float _tmpIw3;
            _tmpIw3 = _cursor.getFloat(_cursorIndexOfIw3);
            _item.setIw3(_tmpIw3);
            final float _tmpIb3;
            _tmpIb3 = _cursor.getFloat(_cursorIndexOfIb3);
            _item.setIb3(_tmpIb3);
            final float _tmpIw4;
            _tmpIw4 = _cursor.getFloat(_cursorIndexOfIw4);
            _item.setIw4(_tmpIw4);
            final float _tmpIb4;
            _tmpIb4 = _cursor.getFloat(_cursorIndexOfIb4);
            _item.setIb4(_tmpIb4);
            final float _tmpIw5;
            _tmpIw5 = _cursor.getFloat(_cursorIndexOfIw5);
            _item.setIw5(_tmpIw5);
            final float _tmpIw6;
            _tmpIw6 = _cursor.getFloat(_cursorIndexOfIw6);
            _item.setIw6(_tmpIw6);
            final float _tmpIw7;
            _tmpIw7 = _cursor.getFloat(_cursorIndexOfIw7);
            _item.setIw7(_tmpIw7);
            final float _tmpIb_avg;
            _tmpIb_avg = _cursor.getFloat(_cursorIndexOfIbAvg);
            _item.setIb_avg(_tmpIb_avg);
            final float _tmpT_LastRef;
            _tmpT_LastRef = _cursor.getFloat(_cursorIndexOfTLastRef);
            _item.setT_LastRef(_tmpT_LastRef);
            final float _tmpLastKBeforeNewBG;
            _tmpLastKBeforeNewBG = _cursor.getFloat(_cursorIndexOfLastKBeforeNewBG);
            _item.setLastKBeforeNewBG(_tmpLastKBeforeNewBG);
            final float _tmpA;
            _tmpA = _cursor.getFloat(_cursorIndexOfA);
            _item.setA(_tmpA);
            final int _tmpD;
            _tmpD = _cursor.getInt(_cursorIndexOfD);
            _item.setD(_tmpD);
            final float _tmpK;
            _tmpK = _cursor.getFloat(_cursorIndexOfK);
            _item.setK(_tmpK);
            final float _tmpK1;
            _tmpK1 = _cursor.getFloat(_cursorIndexOfK1);
            _item.setK1(_tmpK1);
            final float _tmpK2;
            _tmpK2 = _cursor.getFloat(_cursorIndexOfK2);
            _item.setK2(_tmpK2);
            final float _tmpK3;
            _tmpK3 = _cursor.getFloat(_cursorIndexOfK3);
            _item.setK3(_tmpK3);
            final float _tmpGlu_mm;
            _tmpGlu_mm = _cursor.getFloat(_cursorIndexOfGluMm);
            _item.setGlu_mm(_tmpGlu_mm);
            final float _tmpGlu_mg;
            _tmpGlu_mg = _cursor.getFloat(_cursorIndexOfGluMg);
            _item.setGlu_mg(_tmpGlu_mg);
            // Same enum conversion as in the direct query. Stored integers are mapped through
            // EnumConverter for each row.
            _item.setTrend(EnumConverter.toEnumTrend(_cursor.getInt(_cursorIndexOfTrend)));
            _item.setEventId(EnumConverter.toEnumEvent(_cursor.getInt(_cursorIndexOfEventId)));
            _item.setErrorCode(EnumConverter.toEnumError(_cursor.getInt(_cursorIndexOfErrorCode)));
            _item.setWarnCode(EnumConverter.toEnumPonit(_cursor.getInt(_cursorIndexOfWarnCode)));
            final int _tmpBgMG;
            _tmpBgMG = _cursor.getInt(_cursorIndexOfBgMG);
            _item.setBgMG(_tmpBgMG);
            final float _tmpGlucoseEstimate;
            _tmpGlucoseEstimate = _cursor.getFloat(_cursorIndexOfGlucoseEstimate);
            _item.setGlucoseEstimate(_tmpGlucoseEstimate);
            final float _tmpGlucoseEstimateMG;
            _tmpGlucoseEstimateMG = _cursor.getFloat(_cursorIndexOfGlucoseEstimateMG);
            _item.setGlucoseEstimateMG(_tmpGlucoseEstimateMG);
            final float _tmpShowGlu;
            _tmpShowGlu = _cursor.getFloat(_cursorIndexOfShowGlu);
            _item.setShowGlu(_tmpShowGlu);
            final float _tmpShowGluMG;
            _tmpShowGluMG = _cursor.getFloat(_cursorIndexOfShowGluMG);
            _item.setShowGluMG(_tmpShowGluMG);
            final int _tmpTimeSampleNumber;
            _tmpTimeSampleNumber = _cursor.getInt(_cursorIndexOfTimeSampleNumber);
            _item.setTimeSampleNumber(_tmpTimeSampleNumber);
            final boolean _tmpAbleNewBGInput;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
            // Same integer-to-boolean rule as the direct query: 0 is false and every other value
            // is true.
            _tmpAbleNewBGInput = _tmp != 0;
            _item.setAbleNewBGInput(_tmpAbleNewBGInput);
            _result.add(_item);
          }
          // Each run builds a new list, so observers get a different list object after every table
          // change.
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays alive because the next
          // invalidation runs the same bound query again.
          _cursor.close();
        }
      }

      // The bound statement is shared by every re-run of call(), so it is released only here, when
      // the callable is garbage collected. Releasing it in the finally block below would leave
      // later re-runs with a recycled statement whose argument binding may be gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
