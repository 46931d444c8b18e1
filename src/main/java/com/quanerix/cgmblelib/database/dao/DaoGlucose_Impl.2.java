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
 * Room-backed queries that read glucose rows for a device from the database
 * and map each cursor row onto a PocGlucose entity.
 */
public final class DaoGlucose_Impl implements DaoGlucose {
  private final RoomDatabase __db;

  /**
   * Returns every row of the device whose BGCount is above zero, ordered by ascending glucoseId.
   * Rows with BGCount of zero, a negative value or NULL are left out, because NULL > 0 is not true
   * in SQL. An empty match gives an empty list, never null.
   */
  @Override
  public List<PocGlucose> getAllEffectiveGlucosesByDeviceId(long deviceId) {
    // The filter and ordering live in SQL, so callers get rows already sorted by glucoseId. Rows
    // that share a glucoseId come back in no fixed order.
    final String _sql = "SELECT * FROM glucose WHERE deviceId = ? and BGCount > 0 order by glucoseId asc";
    // The statement comes from Room's shared pool sized for one argument. It must be handed back
    // with release() in the finally block, or the pooled object is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite bind positions start at 1, so index 1 fills the single "?" with the device id.
    _statement.bindLong(_argIndex, deviceId);
    // This check runs before the query so a call made from the wrong thread during a suspending
    // transaction fails here, before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no in-memory copy of the cursor. The null means the query has no
    // cancellation signal and runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, not by position, so the column order in the table does not
      // matter. A renamed or dropped column makes getColumnIndexOrThrow throw
      // IllegalArgumentException before any row is read. The indexes are looked up once here
      // rather than once per row.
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
      // Presizing to the cursor's row count avoids regrowing the list. A count of 0 still yields
      // an empty, usable list.
      final List<PocGlucose> _result = new ArrayList<PocGlucose>(_cursor.getCount());
      // Every numeric column read below gives 0 when the stored value is NULL, as Android's SQLite
      // cursor does for getInt, getLong and getFloat. Only bytes can come back as null. Any new
      // field added to PocGlucose must be read in both query methods, since each keeps its own
      // copy of this mapping.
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
        // trend, eventId, errorCode and warnCode are stored as integer codes and turned back into
        // enums through EnumConverter. The stored numbers must stay in step with the mappings
        // there, or old rows will map to different values.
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
        // SQLite has no boolean type, so ableNewBGInput is kept as an integer.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
        // Any nonzero value counts as true. For example 0 gives false, and both 1 and 2 give true.
        _tmpAbleNewBGInput = _tmp != 0;
        _item.setAbleNewBGInput(_tmpAbleNewBGInput);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, so the pool never hands
      // out a statement that an open cursor still uses.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of the device ordered by ascending glucoseId, with no filter on BGCount.
   * This is the unfiltered companion of getAllEffectiveGlucosesByDeviceId, and its row mapping
   * must match that method field for field.
   */
  @Override
  public List<PocGlucose> getAllGlucosesByDeviceId(long deviceId) {
    // Same ordering as the filtered query, so both lists line up by glucoseId. This one also
    // includes rows whose BGCount is zero or NULL.
    final String _sql = "SELECT * FROM glucose WHERE deviceId = ? order by glucoseId asc";
    // The pooled statement has one argument slot and goes back to the pool through release() in
    // the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    // Runs before the cursor opens, as in the filtered query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Lookups by name, once per query. A missing column throws before any row is built.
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
      // The list is presized to the row count. No matching rows gives an empty list.
      final List<PocGlucose> _result = new ArrayList<PocGlucose>(_cursor.getCount());
      // NULL numeric columns read as 0 and a NULL bytes column reads as null, exactly as in the
      // filtered query.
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
        // The integer codes for trend, event, error and warning go through the same EnumConverter
        // calls as the filtered query. Both paths must change together.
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
        // Nonzero reads as true. For example 0 gives false and 1 gives true.
        _tmpAbleNewBGInput = _tmp != 0;
        _item.setAbleNewBGInput(_tmpAbleNewBGInput);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
