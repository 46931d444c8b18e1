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
 * Runs each query synchronously on the calling thread against the glucose table. Every method
 * takes a pooled statement and gives it back in finally, so nothing stays open after return or
 * after an exception.
 */
public final class DaoGlucose_Impl implements DaoGlucose {
  /**
   * The database that every query in this class runs against.
   */
  private final RoomDatabase __db;

  @Override
  public float[] getIbs(long deviceId) {
    // There is no ORDER BY, so the array follows whatever order SQLite returns. Any device with no
    // rows gives a zero-length array, not null.
    final String _sql = "SELECT Ib FROM glucose where deviceId = ?";
    // The second argument is the number of ? placeholders in _sql. It must match, or binding past
    // it fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes are 1-based, following SQLite.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    // Throws if called from inside a suspending Room transaction on this thread, where a blocking
    // query is not allowed.
    __db.assertNotSuspendingTransaction();
    // The false argument keeps the cursor as the database returns it, and null means the query
    // cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from the row count before reading, and each row fills the next slot.
      // The count and the loop must cover the same cursor.
      final float[] _result = new float[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final float _item;
        _item = _cursor.getFloat(0);
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. After release the
      // statement may be reused by another query and must not be touched here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public float getIwSum(long deviceId, int offset) {
    // The bound is strict, so offset 10 sums only rows with glucoseId 11 and above. SUM over zero
    // matching rows still returns one row holding SQL NULL.
    final String _sql = "SELECT SUM(Iw) FROM glucose where deviceId = ? and glucoseId > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    // The int offset is widened to long for binding, so negative values pass through unchanged.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      // An aggregate query always yields one row, so this branch is taken even when nothing
      // matched. The value read then comes from a NULL column, and the 0 fallback below only
      // covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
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
  public float[] getIws(long deviceId) {
    // This is a separate query from getIbs, with no ORDER BY. Pairing its array index by index
    // with the Ib array relies only on both queries returning rows in the same order.
    final String _sql = "SELECT Iw FROM glucose where deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float[] _result = new float[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final float _item;
        _item = _cursor.getFloat(0);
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
  public List<PocGlucose> getLastFourGlucoses(long deviceId, int glucoseId) {
    // There is no LIMIT, so the list holds every row from glucoseId upward that passes both
    // filters, highest glucoseId first. For example, glucoseId 5 with rows 5 to 9 all passing
    // gives 9, 8, 7, 6, 5. Rows with BGCount 0 or glu_mm of 1 or less are left out even inside
    // that range.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and glucoseId >= ? and BGCount > 0 and glu_mm > 1 Order BY glucoseId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, glucoseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column positions are looked up once before the loop. getColumnIndexOrThrow throws if
      // the table lacks any listed column, so a schema without one of these names fails before any
      // row is mapped.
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
      // The capacity comes from the row count. The list is empty, never null, when no row matches.
      final List<PocGlucose> _result = new ArrayList<PocGlucose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PocGlucose _item;
        _item = new PocGlucose();
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final byte[] _tmpBytes;
        // The blob is copied into the entity as returned by the cursor, including a null value for
        // a NULL column.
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
        // These four columns are stored as integers and mapped back through EnumConverter. Which
        // enum value a given number becomes is decided there, not here.
        _item.setTrend(EnumConverter.toEnumTrend(_cursor.getInt(_cursorIndexOfTrend)));
        _item.setEventId(EnumConverter.toEnumEvent(_cursor.getInt(_cursorIndexOfEventId)));
        _item.setErrorCode(EnumConverter.toEnumError(_cursor.getInt(_cursorIndexOfErrorCode)));
        // warnCode is converted with toEnumPonit, unlike the other three, which each have their
        // own converter.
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
        // The flag is stored as an integer. Any nonzero value reads as true, and only 0 reads as
        // false.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
        _tmpAbleNewBGInput = _tmp != 0;
        _item.setAbleNewBGInput(_tmpAbleNewBGInput);
        _result.add(_item);
      }
      // Rows are already in descending glucoseId order from the query, and the list keeps that
      // order.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PocGlucose getLatestGlucose(long deviceId) {
    // Both placeholders take the same deviceId, because the subquery must find the largest
    // glucoseId within this device only. If the device has no rows, MAX yields NULL, "glucoseId =
    // NULL" matches nothing, and the method returns null.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and glucoseId = (SELECT MAX(glucoseId) FROM glucose where deviceId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // This is the same column list as the list query. Adding a column to the entity needs a
      // matching lookup and setter in both methods.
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
      // Only the first row is read. If one device holds several rows with the same highest
      // glucoseId, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new PocGlucose();
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _result.setDeviceId(_tmpDeviceId);
        final byte[] _tmpBytes;
        _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
        _result.setBytes(_tmpBytes);
        final int _tmpGlucoseId;
        _tmpGlucoseId = _cursor.getInt(_cursorIndexOfGlucoseId);
        _result.setGlucoseId(_tmpGlucoseId);
        final int _tmpYear;
        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
        _result.setYear(_tmpYear);
        final int _tmpMonth;
        _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
        _result.setMonth(_tmpMonth);
        final int _tmpDay;
        _tmpDay = _cursor.getInt(_cursorIndexOfDay);
        _result.setDay(_tmpDay);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        _result.setHour(_tmpHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        _result.setMinute(_tmpMinute);
        final float _tmpIw;
        _tmpIw = _cursor.getFloat(_cursorIndexOfIw);
        _result.setIw(_tmpIw);
        final float _tmpIb;
        _tmpIb = _cursor.getFloat(_cursorIndexOfIb);
        _result.setIb(_tmpIb);
        final float _tmpT;
        _tmpT = _cursor.getFloat(_cursorIndexOfT);
        _result.setT(_tmpT);
        final float _tmpBg;
        _tmpBg = _cursor.getFloat(_cursorIndexOfBg);
        _result.setBg(_tmpBg);
        final int _tmpBGCount;
        _tmpBGCount = _cursor.getInt(_cursorIndexOfBGCount);
        _result.setBGCount(_tmpBGCount);
        final int _tmpBGICount;
        _tmpBGICount = _cursor.getInt(_cursorIndexOfBGICount);
        _result.setBGICount(_tmpBGICount);
        final float _tmpIw2;
        _tmpIw2 = _cursor.getFloat(_cursorIndexOfIw2);
        _result.setIw2(_tmpIw2);
        final float _tmpIb2;
        _tmpIb2 = _cursor.getFloat(_cursorIndexOfIb2);
        _result.setIb2(_tmpIb2);
        final float _tmpIw3;
        _tmpIw3 = _cursor.getFloat(_cursorIndexOfIw3);
        _result.setIw3(_tmpIw3);
        final float _tmpIb3;
        _tmpIb3 = _cursor.getFloat(_cursorIndexOfIb3);
        _result.setIb3(_tmpIb3);
        final float _tmpIw4;
        _tmpIw4 = _cursor.getFloat(_cursorIndexOfIw4);
        _result.setIw4(_tmpIw4);
        final float _tmpIb4;
        _tmpIb4 = _cursor.getFloat(_cursorIndexOfIb4);
        _result.setIb4(_tmpIb4);
        final float _tmpIw5;
        _tmpIw5 = _cursor.getFloat(_cursorIndexOfIw5);
        _result.setIw5(_tmpIw5);
        final float _tmpIw6;
        _tmpIw6 = _cursor.getFloat(_cursorIndexOfIw6);
        _result.setIw6(_tmpIw6);
        final float _tmpIw7;
        _tmpIw7 = _cursor.getFloat(_cursorIndexOfIw7);
        _result.setIw7(_tmpIw7);
        final float _tmpIb_avg;
        _tmpIb_avg = _cursor.getFloat(_cursorIndexOfIbAvg);
        _result.setIb_avg(_tmpIb_avg);
        final float _tmpT_LastRef;
        _tmpT_LastRef = _cursor.getFloat(_cursorIndexOfTLastRef);
        _result.setT_LastRef(_tmpT_LastRef);
        final float _tmpLastKBeforeNewBG;
        _tmpLastKBeforeNewBG = _cursor.getFloat(_cursorIndexOfLastKBeforeNewBG);
        _result.setLastKBeforeNewBG(_tmpLastKBeforeNewBG);
        final float _tmpA;
        _tmpA = _cursor.getFloat(_cursorIndexOfA);
        _result.setA(_tmpA);
        final int _tmpD;
        _tmpD = _cursor.getInt(_cursorIndexOfD);
        _result.setD(_tmpD);
        final float _tmpK;
        _tmpK = _cursor.getFloat(_cursorIndexOfK);
        _result.setK(_tmpK);
        final float _tmpK1;
        _tmpK1 = _cursor.getFloat(_cursorIndexOfK1);
        _result.setK1(_tmpK1);
        final float _tmpK2;
        _tmpK2 = _cursor.getFloat(_cursorIndexOfK2);
        _result.setK2(_tmpK2);
        final float _tmpK3;
        _tmpK3 = _cursor.getFloat(_cursorIndexOfK3);
        _result.setK3(_tmpK3);
        final float _tmpGlu_mm;
        _tmpGlu_mm = _cursor.getFloat(_cursorIndexOfGluMm);
        _result.setGlu_mm(_tmpGlu_mm);
        final float _tmpGlu_mg;
        _tmpGlu_mg = _cursor.getFloat(_cursorIndexOfGluMg);
        _result.setGlu_mg(_tmpGlu_mg);
        _result.setTrend(EnumConverter.toEnumTrend(_cursor.getInt(_cursorIndexOfTrend)));
        _result.setEventId(EnumConverter.toEnumEvent(_cursor.getInt(_cursorIndexOfEventId)));
        _result.setErrorCode(EnumConverter.toEnumError(_cursor.getInt(_cursorIndexOfErrorCode)));
        _result.setWarnCode(EnumConverter.toEnumPonit(_cursor.getInt(_cursorIndexOfWarnCode)));
        final int _tmpBgMG;
        _tmpBgMG = _cursor.getInt(_cursorIndexOfBgMG);
        _result.setBgMG(_tmpBgMG);
        final float _tmpGlucoseEstimate;
        _tmpGlucoseEstimate = _cursor.getFloat(_cursorIndexOfGlucoseEstimate);
        _result.setGlucoseEstimate(_tmpGlucoseEstimate);
        final float _tmpGlucoseEstimateMG;
        _tmpGlucoseEstimateMG = _cursor.getFloat(_cursorIndexOfGlucoseEstimateMG);
        _result.setGlucoseEstimateMG(_tmpGlucoseEstimateMG);
        final float _tmpShowGlu;
        _tmpShowGlu = _cursor.getFloat(_cursorIndexOfShowGlu);
        _result.setShowGlu(_tmpShowGlu);
        final float _tmpShowGluMG;
        _tmpShowGluMG = _cursor.getFloat(_cursorIndexOfShowGluMG);
        _result.setShowGluMG(_tmpShowGluMG);
        final int _tmpTimeSampleNumber;
        _tmpTimeSampleNumber = _cursor.getInt(_cursorIndexOfTimeSampleNumber);
        _result.setTimeSampleNumber(_tmpTimeSampleNumber);
        final boolean _tmpAbleNewBGInput;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
        _tmpAbleNewBGInput = _tmp != 0;
        _result.setAbleNewBGInput(_tmpAbleNewBGInput);
      } else {
        // No matching row gives null, not an empty entity, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
