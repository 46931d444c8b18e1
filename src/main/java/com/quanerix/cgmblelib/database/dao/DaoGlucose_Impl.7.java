package com.quanerix.cgmblelib.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quanerix.cgmblelib.database.EnumConverter;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import java.util.concurrent.Callable;

/**
 * Reads of the glucose table, one device at a time, through the RoomDatabase held in __db. The
 * column names read here must match the PocGlucose table schema.
 */
public final class DaoGlucose_Impl implements DaoGlucose {
  private final RoomDatabase __db;

  @Override
  public LiveData<PocGlucose> getLatestGlucoseByDeviceId(final long id) {
    // Both placeholders are bound to the same id. The outer query returns the row(s) that carry
    // the device's highest glucoseId. When the device has no rows, the subquery is NULL and the
    // result is null.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and glucoseId = (SELECT MAX(glucoseId) FROM glucose where deviceId = ?)";
    // The second argument must equal the number of placeholders in the SQL, here 2. The pooled
    // statement must be released exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    // Any write to the glucose table, for any device, invalidates this LiveData and reruns the
    // query off the caller's thread. The false flag means the read is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"glucose"}, false, new Callable<PocGlucose>() {
      @Override
      public PocGlucose call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is looked up once, before any row is read. A renamed or dropped
          // column throws at this point instead of silently reading the wrong field.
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
          final PocGlucose _result;
          // Only the first row is mapped. If several rows share the maximum glucoseId for this
          // device, the others are ignored.
          if (_cursor.moveToFirst()) {
            _result = new PocGlucose();
            _result.setDeviceId(_cursor.getLong(_cursorIndexOfDeviceId));
            // A NULL blob comes back as a null array, so callers of getBytes must handle null.
            _result.setBytes(_cursor.getBlob(_cursorIndexOfBytes));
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
            // The trend, event, error and warning columns hold integers. The EnumConverter methods
            // turn them into their enum types, so each stored value must be one those converters
            // accept.
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTrend);
            _result.setTrend(EnumConverter.toEnumTrend(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEventId);
            _result.setEventId(EnumConverter.toEnumEvent(_tmp_1));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfErrorCode);
            _result.setErrorCode(EnumConverter.toEnumError(_tmp_2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWarnCode);
            _result.setWarnCode(EnumConverter.toEnumPonit(_tmp_3));
            _result.setBgMG(_cursor.getInt(_cursorIndexOfBgMG));
            _result.setGlucoseEstimate(_cursor.getFloat(_cursorIndexOfGlucoseEstimate));
            _result.setGlucoseEstimateMG(_cursor.getFloat(_cursorIndexOfGlucoseEstimateMG));
            _result.setShowGlu(_cursor.getFloat(_cursorIndexOfShowGlu));
            _result.setShowGluMG(_cursor.getFloat(_cursorIndexOfShowGluMG));
            _result.setTimeSampleNumber(_cursor.getInt(_cursorIndexOfTimeSampleNumber));
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
            // The flag is stored as an integer, and any non-zero value reads as true.
            _result.setAbleNewBGInput(_tmp_4 != 0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is collected, not after each run,
      // because the same bound statement is queried again on every invalidation. Releasing it in
      // the finally block would hand a pooled statement back while the LiveData can still reuse
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PocGlucose getLatestNormalGlucoseById(final long id) {
    // The device filter is repeated in both the subquery and the outer query, so both placeholders
    // get the same id. The error-code list is matched against the integer stored in the errorCode
    // column, so changing the integer mapping in EnumConverter changes which rows count as normal.
    // If every row of the device has an excluded code, MAX yields NULL, "glucoseId = NULL" matches
    // nothing, and the method returns null.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and glucoseId = (SELECT MAX(glucoseId) FROM glucose where deviceId = ? and errorCode NOT IN(1,6,7,8,10))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    // This method runs synchronously on the calling thread. It must not be called from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor and the pooled statement are both freed in the finally block, so an exception
    // during mapping leaks neither.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final PocGlucose _result;
      if (_cursor.moveToFirst()) {
        _result = new PocGlucose();
        _result.setDeviceId(_cursor.getLong(_cursorIndexOfDeviceId));
        _result.setBytes(_cursor.getBlob(_cursorIndexOfBytes));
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTrend);
        _result.setTrend(EnumConverter.toEnumTrend(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEventId);
        _result.setEventId(EnumConverter.toEnumEvent(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfErrorCode);
        _result.setErrorCode(EnumConverter.toEnumError(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfWarnCode);
        _result.setWarnCode(EnumConverter.toEnumPonit(_tmp_3));
        _result.setBgMG(_cursor.getInt(_cursorIndexOfBgMG));
        _result.setGlucoseEstimate(_cursor.getFloat(_cursorIndexOfGlucoseEstimate));
        _result.setGlucoseEstimateMG(_cursor.getFloat(_cursorIndexOfGlucoseEstimateMG));
        _result.setShowGlu(_cursor.getFloat(_cursorIndexOfShowGlu));
        _result.setShowGluMG(_cursor.getFloat(_cursorIndexOfShowGluMG));
        _result.setTimeSampleNumber(_cursor.getInt(_cursorIndexOfTimeSampleNumber));
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
        _result.setAbleNewBGInput(_tmp_4 != 0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxGlucoseId(final long id) {
    // An aggregate without GROUP BY always returns exactly one row, even when the device has no
    // readings. MAX is then NULL, and the SQLite-backed cursor reads NULL through getInt as 0. An
    // empty device and a device whose highest id is 0 both give 0.
    final String _sql = "SELECT MAX(glucoseId) FROM glucose where deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch keeps the result at 0 if the driver ever returns no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int[] getMonths(final long deviceId, final int year) {
    // GROUP BY collapses duplicate months, so the array holds each month once in ascending order.
    // For example, readings in months 3, 3 and 5 of the year give {3, 5}. A device with no
    // readings that year gives an empty array, never null.
    final String _sql = "SELECT month FROM glucose where deviceId = ? and year = ? group by month order by month asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    // The int year is widened to a long for binding. Only rows with exactly this year and device
    // are counted.
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizing from getCount means the loop fills every slot exactly once. The index cannot pass
      // the array length, because the loop stops at the last row.
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        _result[_index] = _cursor.getInt(0);
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
