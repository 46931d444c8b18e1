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
 * Room DAO implementation for glucose records.
 */
public final class DaoGlucose_Impl implements DaoGlucose {
  private final RoomDatabase __db;

  @Override
  public LiveData<List<PocGlucose>> getAllLiveDataLastestGlucoses() {
    // Picks the rows of the device with the highest id in the device table, ordered by glucoseId
    // from oldest to newest. With an empty device table max(id) is NULL, "deviceId = NULL" matches
    // nothing, and the result is an empty list.
    final String _sql = "select * from (SELECT * FROM glucose where deviceId = (select max(id) from device))  order by glucoseId asc";
    // This statement is acquired once and reused on every re-run of the callable below. It is
    // therefore released in finalize, not after each query as in the other methods.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both "glucose" and "device" are observed, because a new device row changes which deviceId
    // the inner select picks. A query that watched only "glucose" would keep showing the previous
    // device until its next glucose insert.
    return __db.getInvalidationTracker().createLiveData(new String[]{"glucose","device"}, false, new Callable<List<PocGlucose>>() {
      @Override
      public List<PocGlucose> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the table's column order does not matter. A renamed
          // or dropped column makes this throw before any row is read.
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
          // The list is sized from the row count and is empty, never null, when nothing matches.
          final List<PocGlucose> _result = new ArrayList<PocGlucose>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PocGlucose _item;
            _item = new PocGlucose();
            final long _tmpDeviceId;
            _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
            _item.setDeviceId(_tmpDeviceId);
            final byte[] _tmpBytes;
            // A NULL blob is read as null, while NULL numeric columns below are read as 0 by the
            // cursor. A missing reading is then indistinguishable from a stored zero.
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
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfTrend);
            // Enum columns are stored as their int codes. The codes written for trend, eventId,
            // errorCode and warnCode must be the ones EnumConverter maps back here.
            _item.setTrend(EnumConverter.toEnumTrend(_tmp));
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEventId);
            _item.setEventId(EnumConverter.toEnumEvent(_tmp_1));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfErrorCode);
            _item.setErrorCode(EnumConverter.toEnumError(_tmp_2));
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWarnCode);
            _item.setWarnCode(EnumConverter.toEnumPonit(_tmp_3));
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
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
            // The flag is stored as an integer, and any non-zero value counts as true. For
            // example, 2 reads as true and 0 as false.
            _tmpAbleNewBGInput = _tmp_4 != 0;
            _item.setAbleNewBGInput(_tmpAbleNewBGInput);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or mapping throws. The
          // statement is not released here because the next invalidation reuses it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to Room's pool only when the callable is garbage-collected.
        // The statement must stay valid for as long as the LiveData can re-query.
        _statement.release();
      }
    });
  }

  @Override
  public List<PocGlucose> getBGInformation(final long deviceId) {
    // Returns only rows of the given device where BGICount is exactly 1 and BGCount is positive.
    // There is no ORDER BY, so callers must not rely on the order of the rows.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and BGICount = 1 and BGCount > 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    // The query runs synchronously on the calling thread. It must not be issued from inside a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor is read to the end and closed before returning, so the list does not depend on
    // the cursor afterwards.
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
      final List<PocGlucose> _result = new ArrayList<PocGlucose>(_cursor.getCount());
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
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfTrend);
        _item.setTrend(EnumConverter.toEnumTrend(_tmp));
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfEventId);
        _item.setEventId(EnumConverter.toEnumEvent(_tmp_1));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfErrorCode);
        _item.setErrorCode(EnumConverter.toEnumError(_tmp_2));
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfWarnCode);
        _item.setWarnCode(EnumConverter.toEnumPonit(_tmp_3));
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
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfAbleNewBGInput);
        _tmpAbleNewBGInput = _tmp_4 != 0;
        _item.setAbleNewBGInput(_tmpAbleNewBGInput);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool after the cursor is closed. It must not be touched
      // after release.
      _statement.release();
    }
  }

  @Override
  public int getCountContinuousError(final long deviceId, final int errorCode, final int warnCode,
      final int maxGlucoseIdFist400) {
    // The parentheses are required because AND binds tighter than OR. Without them every row with
    // a matching warnCode would be counted regardless of device or glucoseId. The glucoseId bound
    // is inclusive: 400 counts ids 400, 401 and later.
    final String _sql = "SELECT COUNT(*) FROM glucose where deviceId = ? and (errorCode = ? or warnCode = ?) and glucoseId >= ?";
    // The argument count must equal the number of ? placeholders, which is four here. Binding
    // indices start at 1 and follow the placeholders from left to right.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    // The int codes are widened to long for binding. A code only matches if it is stored with the
    // same integer value in the errorCode or warnCode column.
    _statement.bindLong(_argIndex, errorCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, warnCode);
    _argIndex = 4;
    _statement.bindLong(_argIndex, maxGlucoseIdFist400);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, even when nothing matches, so the 0 branch is only a
      // guard.
      if(_cursor.moveToFirst()) {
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
  public int getCountGlucose(final long deviceId) {
    // Counts every stored record for one device. An unknown deviceId gives 0, not an error.
    final String _sql = "SELECT COUNT(*) FROM glucose where deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // As above, the aggregate returns a single row, and its first column holds the count.
      if(_cursor.moveToFirst()) {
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
}
