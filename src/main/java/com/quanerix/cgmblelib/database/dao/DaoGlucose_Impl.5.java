package com.quanerix.cgmblelib.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.quanerix.cgmblelib.database.EnumConverter;
import com.quanerix.cgmblelib.database.entity.PocGlucose;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of DaoGlucose over the glucose table. Every method binds its arguments
 * by 1-based index, runs one blocking query and maps the cursor by hand.
 */
public final class DaoGlucose_Impl implements DaoGlucose {
  /**
   * The database every query in this class runs against.
   */
  private final RoomDatabase __db;

  @Override
  public int[] getDayCount(long deviceId, int glucoseId) {
    // Each distinct day appears once in the result, but the days come from rows of every month and
    // year. The same day number from two months therefore collapses into one entry. Rows with
    // glucoseId above the given id are left out.
    final String _sql = "SELECT day FROM glucose where deviceId = ? and glucoseId <= ? GROUP BY day Order BY glucoseId desc";
    // Takes a statement from Room's shared pool. The count must equal the number of ?
    // placeholders, and the statement must be released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    // The int argument is widened to long. SQLite compares it as an integer either way.
    _statement.bindLong(_argIndex, glucoseId);
    // Room check that this blocking call is not made from inside a suspending transaction. If it
    // is, the call throws instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // No cursor copy and no cancellation signal. Once started, the query cannot be cancelled from
    // outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from the row count before iterating, so the index below can never run
      // past its end. No rows gives a zero-length array, never null.
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final int _item;
        _item = _cursor.getInt(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to the pool. The statement must
      // not be touched after release because another query may reuse it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int[] getDays(long deviceId, int year, int month) {
    // Distinct days of one month for one device, smallest first. This fits a calendar view that
    // marks the days holding data.
    final String _sql = "SELECT day FROM glucose where deviceId = ? and year = ? and month = ? group by day order by day asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    _statement.bindLong(_argIndex, month);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same sizing rule as getDayCount. A month with no rows gives an empty array.
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final int _item;
        _item = _cursor.getInt(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PocGlucose> getEveryDays(long deviceId, int year, int month, int day) {
    // Rows whose glucoseEstimateMG is 1 or less are excluded. They never reach the caller even
    // though they exist for that day. Results come back in glucoseId order, not by hour and
    // minute.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and year = ? and month = ? and day = ? and glucoseEstimateMG > 1 order by glucoseId asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    _argIndex = 3;
    _statement.bindLong(_argIndex, month);
    _argIndex = 4;
    _statement.bindLong(_argIndex, day);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and reused for every row. A column
      // missing from the table makes this throw IllegalArgumentException before anything is read.
      // Renaming a field without updating these names therefore fails at query time.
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
      // Presized from the row count. An empty day yields an empty list, never null.
      final List<PocGlucose> _result = new ArrayList<PocGlucose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PocGlucose _item;
        _item = new PocGlucose();
        _item.setDeviceId(_cursor.getLong(_cursorIndexOfDeviceId));
        _item.setBytes(_cursor.getBlob(_cursorIndexOfBytes));
        _item.setGlucoseId(_cursor.getInt(_cursorIndexOfGlucoseId));
        _item.setYear(_cursor.getInt(_cursorIndexOfYear));
        _item.setMonth(_cursor.getInt(_cursorIndexOfMonth));
        _item.setDay(_cursor.getInt(_cursorIndexOfDay));
        _item.setHour(_cursor.getInt(_cursorIndexOfHour));
        _item.setMinute(_cursor.getInt(_cursorIndexOfMinute));
        _item.setIw(_cursor.getFloat(_cursorIndexOfIw));
        _item.setIb(_cursor.getFloat(_cursorIndexOfIb));
        _item.setT(_cursor.getFloat(_cursorIndexOfT));
        _item.setBg(_cursor.getFloat(_cursorIndexOfBg));
        _item.setBGCount(_cursor.getInt(_cursorIndexOfBGCount));
        _item.setBGICount(_cursor.getInt(_cursorIndexOfBGICount));
        _item.setIw2(_cursor.getFloat(_cursorIndexOfIw2));
        _item.setIb2(_cursor.getFloat(_cursorIndexOfIb2));
        _item.setIw3(_cursor.getFloat(_cursorIndexOfIw3));
        _item.setIb3(_cursor.getFloat(_cursorIndexOfIb3));
        _item.setIw4(_cursor.getFloat(_cursorIndexOfIw4));
        _item.setIb4(_cursor.getFloat(_cursorIndexOfIb4));
        _item.setIw5(_cursor.getFloat(_cursorIndexOfIw5));
        _item.setIw6(_cursor.getFloat(_cursorIndexOfIw6));
        _item.setIw7(_cursor.getFloat(_cursorIndexOfIw7));
        _item.setIb_avg(_cursor.getFloat(_cursorIndexOfIbAvg));
        _item.setT_LastRef(_cursor.getFloat(_cursorIndexOfTLastRef));
        _item.setLastKBeforeNewBG(_cursor.getFloat(_cursorIndexOfLastKBeforeNewBG));
        _item.setA(_cursor.getFloat(_cursorIndexOfA));
        // D is read as an int while its neighbours are floats. The column type and the setter must
        // stay in step.
        _item.setD(_cursor.getInt(_cursorIndexOfD));
        _item.setK(_cursor.getFloat(_cursorIndexOfK));
        _item.setK1(_cursor.getFloat(_cursorIndexOfK1));
        _item.setK2(_cursor.getFloat(_cursorIndexOfK2));
        _item.setK3(_cursor.getFloat(_cursorIndexOfK3));
        _item.setGlu_mm(_cursor.getFloat(_cursorIndexOfGluMm));
        _item.setGlu_mg(_cursor.getFloat(_cursorIndexOfGluMg));
        // These four columns hold integer codes turned into enums by EnumConverter. Changing an
        // enum's numeric mapping there changes how existing rows are read.
        _item.setTrend(EnumConverter.toEnumTrend(_cursor.getInt(_cursorIndexOfTrend)));
        _item.setEventId(EnumConverter.toEnumEvent(_cursor.getInt(_cursorIndexOfEventId)));
        _item.setErrorCode(EnumConverter.toEnumError(_cursor.getInt(_cursorIndexOfErrorCode)));
        _item.setWarnCode(EnumConverter.toEnumPonit(_cursor.getInt(_cursorIndexOfWarnCode)));
        _item.setBgMG(_cursor.getInt(_cursorIndexOfBgMG));
        _item.setGlucoseEstimate(_cursor.getFloat(_cursorIndexOfGlucoseEstimate));
        _item.setGlucoseEstimateMG(_cursor.getFloat(_cursorIndexOfGlucoseEstimateMG));
        _item.setShowGlu(_cursor.getFloat(_cursorIndexOfShowGlu));
        _item.setShowGluMG(_cursor.getFloat(_cursorIndexOfShowGluMG));
        _item.setTimeSampleNumber(_cursor.getInt(_cursorIndexOfTimeSampleNumber));
        // The flag is stored as an integer. Any non-zero value reads as true.
        _item.setAbleNewBGInput(_cursor.getInt(_cursorIndexOfAbleNewBGInput) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PocGlucose getGlucoseById(long deviceId, int glucoseId) {
    // The lookup is by device and record id together. The same glucoseId can exist for different
    // devices.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and glucoseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, glucoseId);
    __db.assertNotSuspendingTransaction();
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
      // Only the first matching row is mapped. If several rows share deviceId and glucoseId, the
      // rest are ignored.
      if(_cursor.moveToFirst()) {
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
        _result.setAbleNewBGInput(_cursor.getInt(_cursorIndexOfAbleNewBGInput) != 0);
      } else {
        // No matching row returns null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public float getIbAvg(long deviceId, int glucoseId) {
    // Averages Ib4 only over rows with BGCount above zero, glu_mm above 1 and glucoseId strictly
    // greater than the given id. Note that getDayCount uses <= for the same id, so the two bounds
    // are not symmetric. Example: matching Ib4 values 2.0 and 4.0 give 3.0.
    final String _sql = "SELECT AVG(Ib4) FROM glucose where deviceId = ? and BGCount > 0 and glucoseId > ? and glu_mm > 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, glucoseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      // An aggregate without GROUP BY always yields exactly one row. When no row matches, AVG is
      // NULL, which Android's SQLite cursor reads as 0 from getFloat. So callers get 0 for "no
      // data" as well as for a true zero average.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        // Fallback for a cursor with no rows. With this aggregate query the first row is always
        // present.
        _result = 0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
