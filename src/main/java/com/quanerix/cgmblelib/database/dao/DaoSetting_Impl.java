/*
 * Stores and reads one settings record in the SQLite table `setting` through Room, mapping each
 * PocSetting field to its own column. Insert, delete and update each run a statement held by one
 * of three adapters, inside a transaction opened on the shared database. The insert and update
 * adapters bind the same 24 columns in the same order: enums become integer ids through
 * EnumConverter, booleans become 1 or 0, and dates become nullable timestamps through
 * DateConverter. The three readers run the same query for the row whose id is 1 and apply the
 * reverse conversions. getSetting runs the query once on the calling thread, while the Flowable
 * and LiveData readers rerun it after Room reports a change to `setting`.
 */
package com.quanerix.cgmblelib.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanerix.cgmblelib.database.DateConverter;
import com.quanerix.cgmblelib.database.EnumConverter;
import com.quanerix.cgmblelib.database.entity.PocSetting;

import io.reactivex.Flowable;

import java.util.concurrent.Callable;

/**
 * Every write method and every reader goes through the single database handed to the constructor,
 * so they all see the same table and share its transaction and invalidation machinery.
 */
public final class DaoSetting_Impl implements DaoSetting {
  /**
   * Database used to open transactions, run the read queries and register table observers; all
   * three adapters are built against it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its binding for a PocSetting; insert uses it and
   * returns the new row id.
   */
  private final EntityInsertionAdapter<PocSetting> __insertionAdapterOfPocSetting;

  /**
   * Holds the DELETE statement, keyed only by id, that delete runs.
   */
  private final EntityDeletionOrUpdateAdapter<PocSetting> __deletionAdapterOfPocSetting;

  /**
   * Holds the UPDATE OR REPLACE statement that update runs; it binds the same fields as the insert
   * adapter plus a trailing id for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<PocSetting> __updateAdapterOfPocSetting;

  /**
   * Builds all three adapters up front so each write method only binds values and executes.
   * Nothing is queried here.
   */
  public DaoSetting_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPocSetting = new EntityInsertionAdapter<PocSetting>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert whose id already exists replaces that row instead of failing,
        // so inserting a PocSetting with id 1 overwrites the row the readers load. The 24
        // placeholders match bind indices 1 to 24 in column order, so adding a column means
        // changing this list and bind together.
        return "INSERT OR REPLACE INTO `setting` (`id`,`alarm`,`glu_count`,`glu_mm`,`glu_mg`,`unit`,`isNewBg`,`newBgError`,`timeGlu`,`limit_hyperglycemia_mm`,`limit_hypoglycemia_mm`,`limit_hyperglycemia_mg`,`limit_hypoglycemia_mg`,`isBroadcast`,`isSport`,`timeSport`,`isDiet`,`timeDiet`,`isMedicine`,`timeMedicine`,`isInsulin`,`timeInsulin`,`latestEvent`,`settingChange`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocSetting value) {
        // The readers only ever select id 1, so a setting stored under any other id is written but
        // never loaded back by this class.
        stmt.bindLong(1, value.getId());
        // Enums are stored as the integer from EnumConverter.toId and turned back by the matching
        // toEnum method in the readers, so the two directions must agree for every constant.
        stmt.bindLong(2, EnumConverter.toId(value.getAlarm()));
        stmt.bindLong(3, value.getGlu_count());
        stmt.bindDouble(4, value.getGlu_mm());
        stmt.bindDouble(5, value.getGlu_mg());
        stmt.bindLong(6, EnumConverter.toId(value.getUnit()));
        // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so a stored
        // 1 comes back as true and a 0 as false.
        final int _tmp;
        _tmp = value.isNewBg() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, EnumConverter.toId(value.getNewBgError()));
        // The timestamp is held in a boxed Long because DateConverter may return null. Passing a
        // null Long straight to bindLong would throw a NullPointerException on unboxing, so null
        // is written as SQL NULL instead.
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getTimeGlu());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // The four limit values are bound as doubles but read back with getFloat, so they come
        // back at float precision.
        stmt.bindDouble(10, value.getLimit_hyperglycemia_mm());
        stmt.bindDouble(11, value.getLimit_hypoglycemia_mm());
        stmt.bindDouble(12, value.getLimit_hyperglycemia_mg());
        stmt.bindDouble(13, value.getLimit_hypoglycemia_mg());
        final int _tmp_2;
        _tmp_2 = value.isBroadcast() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSport() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        // Each optional time column, here and for diet, medicine and insulin below, follows the
        // same null check as timeGlu, so an unset time is stored as NULL rather than a number.
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(value.getTimeSport());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isDiet() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final Long _tmp_6;
        _tmp_6 = DateConverter.toTimestamp(value.getTimeDiet());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.isMedicine() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final Long _tmp_8;
        _tmp_8 = DateConverter.toTimestamp(value.getTimeMedicine());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = value.isInsulin() ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
        final Long _tmp_10;
        _tmp_10 = DateConverter.toTimestamp(value.getTimeInsulin());
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_10);
        }
        // The last two enum columns close out the 24 bindings. Their positions must match the
        // column list in createQuery.
        stmt.bindLong(23, EnumConverter.toId(value.getLatestEvent()));
        stmt.bindLong(24, EnumConverter.toId(value.getSettingChange()));
      }
    };
    this.__deletionAdapterOfPocSetting = new EntityDeletionOrUpdateAdapter<PocSetting>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed object is used; all other fields are ignored, so any
        // PocSetting carrying the right id deletes the row.
        return "DELETE FROM `setting` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocSetting value) {
        // The single placeholder takes the id. If no row has it, nothing is removed and the delete
        // count is 0.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPocSetting = new EntityDeletionOrUpdateAdapter<PocSetting>(__db) {
      @Override
      public String createQuery() {
        // Sets all 24 columns and matches the row by id in the 25th placeholder. OR REPLACE tells
        // SQLite to remove a conflicting row instead of aborting if the new values break a
        // uniqueness constraint.
        return "UPDATE OR REPLACE `setting` SET `id` = ?,`alarm` = ?,`glu_count` = ?,`glu_mm` = ?,`glu_mg` = ?,`unit` = ?,`isNewBg` = ?,`newBgError` = ?,`timeGlu` = ?,`limit_hyperglycemia_mm` = ?,`limit_hypoglycemia_mm` = ?,`limit_hyperglycemia_mg` = ?,`limit_hypoglycemia_mg` = ?,`isBroadcast` = ?,`isSport` = ?,`timeSport` = ?,`isDiet` = ?,`timeDiet` = ?,`isMedicine` = ?,`timeMedicine` = ?,`isInsulin` = ?,`timeInsulin` = ?,`latestEvent` = ?,`settingChange` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocSetting value) {
        // Indices 1 to 24 are bound in the same order and with the same conversions as the insert
        // adapter, so a change to one bind method has to be copied to the other.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, EnumConverter.toId(value.getAlarm()));
        stmt.bindLong(3, value.getGlu_count());
        stmt.bindDouble(4, value.getGlu_mm());
        stmt.bindDouble(5, value.getGlu_mg());
        stmt.bindLong(6, EnumConverter.toId(value.getUnit()));
        final int _tmp;
        _tmp = value.isNewBg() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, EnumConverter.toId(value.getNewBgError()));
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getTimeGlu());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        stmt.bindDouble(10, value.getLimit_hyperglycemia_mm());
        stmt.bindDouble(11, value.getLimit_hypoglycemia_mm());
        stmt.bindDouble(12, value.getLimit_hyperglycemia_mg());
        stmt.bindDouble(13, value.getLimit_hypoglycemia_mg());
        final int _tmp_2;
        _tmp_2 = value.isBroadcast() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isSport() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(value.getTimeSport());
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        final int _tmp_5;
        _tmp_5 = value.isDiet() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final Long _tmp_6;
        _tmp_6 = DateConverter.toTimestamp(value.getTimeDiet());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.isMedicine() ? 1 : 0;
        stmt.bindLong(19, _tmp_7);
        final Long _tmp_8;
        _tmp_8 = DateConverter.toTimestamp(value.getTimeMedicine());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = value.isInsulin() ? 1 : 0;
        stmt.bindLong(21, _tmp_9);
        final Long _tmp_10;
        _tmp_10 = DateConverter.toTimestamp(value.getTimeInsulin());
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_10);
        }
        stmt.bindLong(23, EnumConverter.toId(value.getLatestEvent()));
        stmt.bindLong(24, EnumConverter.toId(value.getSettingChange()));
        // The WHERE id takes the same getId value as the SET id at index 1, so the row keeps its
        // id. For a setting with id 1 this binds id = 1 ... WHERE id = 1. An object whose id has
        // no row changes nothing and the update count is 0.
        stmt.bindLong(25, value.getId());
      }
    };
  }

  /**
   * Returns the row id that insertAndReturnId reports for the inserted or replacing row.
   */
  @Override
  public long insert(final PocSetting setting) {
    // Room check that runs before any blocking database work, ahead of opening the transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPocSetting.insertAndReturnId(setting);
      // Marking success before endTransaction commits the insert. If the adapter throws, this line
      // is skipped and endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows deleted, as reported by the adapter, inside its own transaction.
   */
  @Override
  public int delete(final PocSetting setting) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Only one entity is handled, so the total is that one statement's row count.
      _total +=__deletionAdapterOfPocSetting.handle(setting);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows updated. A setting whose id is not in the table leaves the table
   * unchanged and returns 0.
   */
  @Override
  public int update(final PocSetting setting) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count comes from the UPDATE statement. It is committed only if handle returns without
      // throwing.
      _total +=__updateAdapterOfPocSetting.handle(setting);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns a Flowable that runs the id 1 query and reruns it when Room's invalidation tracker
   * reports a change to the `setting` table, including changes made by insert, delete and update
   * here.
   */
  @Override
  public Flowable<PocSetting> getFlowableSetting() {
    final String _sql = "SELECT * FROM setting where id = 1";
    // The query has no placeholders, so the statement is acquired with zero arguments and nothing
    // is bound later.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which table changes should rerun the callable. The false flag
    // means the query is not run inside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"setting"}, new Callable<PocSetting>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public PocSetting call() throws Exception {
        // Each rerun opens a fresh cursor over the row. The finally block below closes it even if
        // mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the column order of SELECT * does not
          // matter. A column missing from the table makes getColumnIndexOrThrow throw before any
          // row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
          final int _cursorIndexOfGluCount = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_count");
          final int _cursorIndexOfGluMm = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mm");
          final int _cursorIndexOfGluMg = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mg");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfIsNewBg = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewBg");
          final int _cursorIndexOfNewBgError = CursorUtil.getColumnIndexOrThrow(_cursor, "newBgError");
          final int _cursorIndexOfTimeGlu = CursorUtil.getColumnIndexOrThrow(_cursor, "timeGlu");
          final int _cursorIndexOfLimitHyperglycemiaMm = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hyperglycemia_mm");
          final int _cursorIndexOfLimitHypoglycemiaMm = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hypoglycemia_mm");
          final int _cursorIndexOfLimitHyperglycemiaMg = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hyperglycemia_mg");
          final int _cursorIndexOfLimitHypoglycemiaMg = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hypoglycemia_mg");
          final int _cursorIndexOfIsBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isBroadcast");
          final int _cursorIndexOfIsSport = CursorUtil.getColumnIndexOrThrow(_cursor, "isSport");
          final int _cursorIndexOfTimeSport = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSport");
          final int _cursorIndexOfIsDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiet");
          final int _cursorIndexOfTimeDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDiet");
          final int _cursorIndexOfIsMedicine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMedicine");
          final int _cursorIndexOfTimeMedicine = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMedicine");
          final int _cursorIndexOfIsInsulin = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsulin");
          final int _cursorIndexOfTimeInsulin = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInsulin");
          final int _cursorIndexOfLatestEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "latestEvent");
          final int _cursorIndexOfSettingChange = CursorUtil.getColumnIndexOrThrow(_cursor, "settingChange");
          final PocSetting _result;
          // moveToFirst is false when no row has id 1. In that case the callable returns null and
          // no PocSetting is built.
          if (_cursor.moveToFirst()) {
            _result = new PocSetting();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            // Each enum column is read as an int and turned back with the EnumConverter method
            // that matches its type: alarm, unit, error, event or setting change.
            _result.setAlarm(EnumConverter.toEnumAlarm(_cursor.getInt(_cursorIndexOfAlarm)));
            final int _tmpGlu_count;
            _tmpGlu_count = _cursor.getInt(_cursorIndexOfGluCount);
            _result.setGlu_count(_tmpGlu_count);
            final float _tmpGlu_mm;
            _tmpGlu_mm = _cursor.getFloat(_cursorIndexOfGluMm);
            _result.setGlu_mm(_tmpGlu_mm);
            final float _tmpGlu_mg;
            _tmpGlu_mg = _cursor.getFloat(_cursorIndexOfGluMg);
            _result.setGlu_mg(_tmpGlu_mg);
            _result.setUnit(EnumConverter.toEnumUnit(_cursor.getInt(_cursorIndexOfUnit)));
            final boolean _tmpIsNewBg;
            // Reverses the 1 or 0 encoding used when writing; any nonzero value reads as true.
            _tmpIsNewBg = _cursor.getInt(_cursorIndexOfIsNewBg) != 0;
            _result.setNewBg(_tmpIsNewBg);
            _result.setNewBgError(EnumConverter.toEnumError(_cursor.getInt(_cursorIndexOfNewBgError)));
            final Long _tmp;
            // NULL is checked first so an unset time stays null instead of being read through
            // getLong as a number. DateConverter.toDate then receives null for an unset time.
            if (_cursor.isNull(_cursorIndexOfTimeGlu)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeGlu);
            }
            _result.setTimeGlu(DateConverter.toDate(_tmp));
            final float _tmpLimit_hyperglycemia_mm;
            _tmpLimit_hyperglycemia_mm = _cursor.getFloat(_cursorIndexOfLimitHyperglycemiaMm);
            _result.setLimit_hyperglycemia_mm(_tmpLimit_hyperglycemia_mm);
            final float _tmpLimit_hypoglycemia_mm;
            _tmpLimit_hypoglycemia_mm = _cursor.getFloat(_cursorIndexOfLimitHypoglycemiaMm);
            _result.setLimit_hypoglycemia_mm(_tmpLimit_hypoglycemia_mm);
            final float _tmpLimit_hyperglycemia_mg;
            _tmpLimit_hyperglycemia_mg = _cursor.getFloat(_cursorIndexOfLimitHyperglycemiaMg);
            _result.setLimit_hyperglycemia_mg(_tmpLimit_hyperglycemia_mg);
            final float _tmpLimit_hypoglycemia_mg;
            _tmpLimit_hypoglycemia_mg = _cursor.getFloat(_cursorIndexOfLimitHypoglycemiaMg);
            _result.setLimit_hypoglycemia_mg(_tmpLimit_hypoglycemia_mg);
            final boolean _tmpIsBroadcast;
            _tmpIsBroadcast = _cursor.getInt(_cursorIndexOfIsBroadcast) != 0;
            _result.setBroadcast(_tmpIsBroadcast);
            final boolean _tmpIsSport;
            _tmpIsSport = _cursor.getInt(_cursorIndexOfIsSport) != 0;
            _result.setSport(_tmpIsSport);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimeSport)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimeSport);
            }
            _result.setTimeSport(DateConverter.toDate(_tmp_1));
            final boolean _tmpIsDiet;
            _tmpIsDiet = _cursor.getInt(_cursorIndexOfIsDiet) != 0;
            _result.setDiet(_tmpIsDiet);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTimeDiet)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTimeDiet);
            }
            _result.setTimeDiet(DateConverter.toDate(_tmp_2));
            final boolean _tmpIsMedicine;
            _tmpIsMedicine = _cursor.getInt(_cursorIndexOfIsMedicine) != 0;
            _result.setMedicine(_tmpIsMedicine);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimeMedicine)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimeMedicine);
            }
            _result.setTimeMedicine(DateConverter.toDate(_tmp_3));
            final boolean _tmpIsInsulin;
            _tmpIsInsulin = _cursor.getInt(_cursorIndexOfIsInsulin) != 0;
            _result.setInsulin(_tmpIsInsulin);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTimeInsulin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfTimeInsulin);
            }
            _result.setTimeInsulin(DateConverter.toDate(_tmp_4));
            // The last two enum columns end the mapping. Every column written by the adapters is
            // read back here.
            _result.setLatestEvent(EnumConverter.toEnumEvent(_cursor.getInt(_cursorIndexOfLatestEvent)));
            _result.setSettingChange(EnumConverter.toEnumSettingChange(_cursor.getInt(_cursorIndexOfSettingChange)));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement stays open for the next rerun
          // and is released in finalize.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns LiveData that runs the id 1 query and runs it again when the `setting` table is
   * reported changed. The row mapping matches the Flowable reader field for field.
   */
  @Override
  public LiveData<PocSetting> getLiveDataSetting() {
    final String _sql = "SELECT * FROM setting where id = 1";
    // The statement is acquired once for the lifetime of the LiveData and released in finalize
    // below, as in the Flowable reader.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Registered with the invalidation tracker for the `setting` table, with the same
    // non-transactional false flag. Room runs the callable off the main thread.
    return __db.getInvalidationTracker().createLiveData(new String[]{"setting"}, false, new Callable<PocSetting>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public PocSetting call() throws Exception {
        // Each evaluation opens its own cursor, which the finally block closes.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
          final int _cursorIndexOfGluCount = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_count");
          final int _cursorIndexOfGluMm = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mm");
          final int _cursorIndexOfGluMg = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mg");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
          final int _cursorIndexOfIsNewBg = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewBg");
          final int _cursorIndexOfNewBgError = CursorUtil.getColumnIndexOrThrow(_cursor, "newBgError");
          final int _cursorIndexOfTimeGlu = CursorUtil.getColumnIndexOrThrow(_cursor, "timeGlu");
          final int _cursorIndexOfLimitHyperglycemiaMm = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hyperglycemia_mm");
          final int _cursorIndexOfLimitHypoglycemiaMm = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hypoglycemia_mm");
          final int _cursorIndexOfLimitHyperglycemiaMg = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hyperglycemia_mg");
          final int _cursorIndexOfLimitHypoglycemiaMg = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hypoglycemia_mg");
          final int _cursorIndexOfIsBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isBroadcast");
          final int _cursorIndexOfIsSport = CursorUtil.getColumnIndexOrThrow(_cursor, "isSport");
          final int _cursorIndexOfTimeSport = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSport");
          final int _cursorIndexOfIsDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiet");
          final int _cursorIndexOfTimeDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDiet");
          final int _cursorIndexOfIsMedicine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMedicine");
          final int _cursorIndexOfTimeMedicine = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMedicine");
          final int _cursorIndexOfIsInsulin = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsulin");
          final int _cursorIndexOfTimeInsulin = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInsulin");
          final int _cursorIndexOfLatestEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "latestEvent");
          final int _cursorIndexOfSettingChange = CursorUtil.getColumnIndexOrThrow(_cursor, "settingChange");
          final PocSetting _result;
          // With no row for id 1 the result is null, so observers receive null rather than an
          // empty PocSetting.
          if (_cursor.moveToFirst()) {
            _result = new PocSetting();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            _result.setAlarm(EnumConverter.toEnumAlarm(_cursor.getInt(_cursorIndexOfAlarm)));
            final int _tmpGlu_count;
            _tmpGlu_count = _cursor.getInt(_cursorIndexOfGluCount);
            _result.setGlu_count(_tmpGlu_count);
            final float _tmpGlu_mm;
            _tmpGlu_mm = _cursor.getFloat(_cursorIndexOfGluMm);
            _result.setGlu_mm(_tmpGlu_mm);
            final float _tmpGlu_mg;
            _tmpGlu_mg = _cursor.getFloat(_cursorIndexOfGluMg);
            _result.setGlu_mg(_tmpGlu_mg);
            _result.setUnit(EnumConverter.toEnumUnit(_cursor.getInt(_cursorIndexOfUnit)));
            final boolean _tmpIsNewBg;
            _tmpIsNewBg = _cursor.getInt(_cursorIndexOfIsNewBg) != 0;
            _result.setNewBg(_tmpIsNewBg);
            _result.setNewBgError(EnumConverter.toEnumError(_cursor.getInt(_cursorIndexOfNewBgError)));
            final Long _tmp;
            // Same NULL check as the other readers, so an unset time maps to null.
            if (_cursor.isNull(_cursorIndexOfTimeGlu)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTimeGlu);
            }
            _result.setTimeGlu(DateConverter.toDate(_tmp));
            final float _tmpLimit_hyperglycemia_mm;
            _tmpLimit_hyperglycemia_mm = _cursor.getFloat(_cursorIndexOfLimitHyperglycemiaMm);
            _result.setLimit_hyperglycemia_mm(_tmpLimit_hyperglycemia_mm);
            final float _tmpLimit_hypoglycemia_mm;
            _tmpLimit_hypoglycemia_mm = _cursor.getFloat(_cursorIndexOfLimitHypoglycemiaMm);
            _result.setLimit_hypoglycemia_mm(_tmpLimit_hypoglycemia_mm);
            final float _tmpLimit_hyperglycemia_mg;
            _tmpLimit_hyperglycemia_mg = _cursor.getFloat(_cursorIndexOfLimitHyperglycemiaMg);
            _result.setLimit_hyperglycemia_mg(_tmpLimit_hyperglycemia_mg);
            final float _tmpLimit_hypoglycemia_mg;
            _tmpLimit_hypoglycemia_mg = _cursor.getFloat(_cursorIndexOfLimitHypoglycemiaMg);
            _result.setLimit_hypoglycemia_mg(_tmpLimit_hypoglycemia_mg);
            final boolean _tmpIsBroadcast;
            _tmpIsBroadcast = _cursor.getInt(_cursorIndexOfIsBroadcast) != 0;
            _result.setBroadcast(_tmpIsBroadcast);
            final boolean _tmpIsSport;
            _tmpIsSport = _cursor.getInt(_cursorIndexOfIsSport) != 0;
            _result.setSport(_tmpIsSport);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimeSport)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfTimeSport);
            }
            _result.setTimeSport(DateConverter.toDate(_tmp_1));
            final boolean _tmpIsDiet;
            _tmpIsDiet = _cursor.getInt(_cursorIndexOfIsDiet) != 0;
            _result.setDiet(_tmpIsDiet);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTimeDiet)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfTimeDiet);
            }
            _result.setTimeDiet(DateConverter.toDate(_tmp_2));
            final boolean _tmpIsMedicine;
            _tmpIsMedicine = _cursor.getInt(_cursorIndexOfIsMedicine) != 0;
            _result.setMedicine(_tmpIsMedicine);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimeMedicine)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimeMedicine);
            }
            _result.setTimeMedicine(DateConverter.toDate(_tmp_3));
            final boolean _tmpIsInsulin;
            _tmpIsInsulin = _cursor.getInt(_cursorIndexOfIsInsulin) != 0;
            _result.setInsulin(_tmpIsInsulin);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfTimeInsulin)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfTimeInsulin);
            }
            _result.setTimeInsulin(DateConverter.toDate(_tmp_4));
            // Maps the final two enum columns, matching bind indices 23 and 24 of the writers.
            _result.setLatestEvent(EnumConverter.toEnumEvent(_cursor.getInt(_cursorIndexOfLatestEvent)));
            _result.setSettingChange(EnumConverter.toEnumSettingChange(_cursor.getInt(_cursorIndexOfSettingChange)));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every evaluation, and the shared statement is kept for
          // later ones.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Blocking read on the calling thread. It returns the row with id 1 mapped to a new PocSetting,
   * or null when that row does not exist.
   */
  @Override
  public PocSetting getSetting() {
    final String _sql = "SELECT * FROM setting where id = 1";
    // Unlike the observable readers, this statement is used for one query only, so it is released
    // in the finally block below instead of in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same Room pre-check as the write methods, since this query blocks the caller.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up columns by name as the other readers do. A schema lacking any of the 24 columns
      // throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "alarm");
      final int _cursorIndexOfGluCount = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_count");
      final int _cursorIndexOfGluMm = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mm");
      final int _cursorIndexOfGluMg = CursorUtil.getColumnIndexOrThrow(_cursor, "glu_mg");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIsNewBg = CursorUtil.getColumnIndexOrThrow(_cursor, "isNewBg");
      final int _cursorIndexOfNewBgError = CursorUtil.getColumnIndexOrThrow(_cursor, "newBgError");
      final int _cursorIndexOfTimeGlu = CursorUtil.getColumnIndexOrThrow(_cursor, "timeGlu");
      final int _cursorIndexOfLimitHyperglycemiaMm = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hyperglycemia_mm");
      final int _cursorIndexOfLimitHypoglycemiaMm = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hypoglycemia_mm");
      final int _cursorIndexOfLimitHyperglycemiaMg = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hyperglycemia_mg");
      final int _cursorIndexOfLimitHypoglycemiaMg = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_hypoglycemia_mg");
      final int _cursorIndexOfIsBroadcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isBroadcast");
      final int _cursorIndexOfIsSport = CursorUtil.getColumnIndexOrThrow(_cursor, "isSport");
      final int _cursorIndexOfTimeSport = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSport");
      final int _cursorIndexOfIsDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "isDiet");
      final int _cursorIndexOfTimeDiet = CursorUtil.getColumnIndexOrThrow(_cursor, "timeDiet");
      final int _cursorIndexOfIsMedicine = CursorUtil.getColumnIndexOrThrow(_cursor, "isMedicine");
      final int _cursorIndexOfTimeMedicine = CursorUtil.getColumnIndexOrThrow(_cursor, "timeMedicine");
      final int _cursorIndexOfIsInsulin = CursorUtil.getColumnIndexOrThrow(_cursor, "isInsulin");
      final int _cursorIndexOfTimeInsulin = CursorUtil.getColumnIndexOrThrow(_cursor, "timeInsulin");
      final int _cursorIndexOfLatestEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "latestEvent");
      final int _cursorIndexOfSettingChange = CursorUtil.getColumnIndexOrThrow(_cursor, "settingChange");
      final PocSetting _result;
      // Builds a PocSetting only when the query returns a row; otherwise the result is null.
      if (_cursor.moveToFirst()) {
        _result = new PocSetting();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        _result.setAlarm(EnumConverter.toEnumAlarm(_cursor.getInt(_cursorIndexOfAlarm)));
        final int _tmpGlu_count;
        _tmpGlu_count = _cursor.getInt(_cursorIndexOfGluCount);
        _result.setGlu_count(_tmpGlu_count);
        final float _tmpGlu_mm;
        _tmpGlu_mm = _cursor.getFloat(_cursorIndexOfGluMm);
        _result.setGlu_mm(_tmpGlu_mm);
        final float _tmpGlu_mg;
        _tmpGlu_mg = _cursor.getFloat(_cursorIndexOfGluMg);
        _result.setGlu_mg(_tmpGlu_mg);
        _result.setUnit(EnumConverter.toEnumUnit(_cursor.getInt(_cursorIndexOfUnit)));
        final boolean _tmpIsNewBg;
        _tmpIsNewBg = _cursor.getInt(_cursorIndexOfIsNewBg) != 0;
        _result.setNewBg(_tmpIsNewBg);
        _result.setNewBgError(EnumConverter.toEnumError(_cursor.getInt(_cursorIndexOfNewBgError)));
        final Long _tmp;
        // A NULL timeGlu gives null to DateConverter.toDate rather than a number.
        if (_cursor.isNull(_cursorIndexOfTimeGlu)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfTimeGlu);
        }
        _result.setTimeGlu(DateConverter.toDate(_tmp));
        final float _tmpLimit_hyperglycemia_mm;
        _tmpLimit_hyperglycemia_mm = _cursor.getFloat(_cursorIndexOfLimitHyperglycemiaMm);
        _result.setLimit_hyperglycemia_mm(_tmpLimit_hyperglycemia_mm);
        final float _tmpLimit_hypoglycemia_mm;
        _tmpLimit_hypoglycemia_mm = _cursor.getFloat(_cursorIndexOfLimitHypoglycemiaMm);
        _result.setLimit_hypoglycemia_mm(_tmpLimit_hypoglycemia_mm);
        final float _tmpLimit_hyperglycemia_mg;
        _tmpLimit_hyperglycemia_mg = _cursor.getFloat(_cursorIndexOfLimitHyperglycemiaMg);
        _result.setLimit_hyperglycemia_mg(_tmpLimit_hyperglycemia_mg);
        final float _tmpLimit_hypoglycemia_mg;
        _tmpLimit_hypoglycemia_mg = _cursor.getFloat(_cursorIndexOfLimitHypoglycemiaMg);
        _result.setLimit_hypoglycemia_mg(_tmpLimit_hypoglycemia_mg);
        final boolean _tmpIsBroadcast;
        _tmpIsBroadcast = _cursor.getInt(_cursorIndexOfIsBroadcast) != 0;
        _result.setBroadcast(_tmpIsBroadcast);
        final boolean _tmpIsSport;
        _tmpIsSport = _cursor.getInt(_cursorIndexOfIsSport) != 0;
        _result.setSport(_tmpIsSport);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfTimeSport)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfTimeSport);
        }
        _result.setTimeSport(DateConverter.toDate(_tmp_1));
        final boolean _tmpIsDiet;
        _tmpIsDiet = _cursor.getInt(_cursorIndexOfIsDiet) != 0;
        _result.setDiet(_tmpIsDiet);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfTimeDiet)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfTimeDiet);
        }
        _result.setTimeDiet(DateConverter.toDate(_tmp_2));
        final boolean _tmpIsMedicine;
        _tmpIsMedicine = _cursor.getInt(_cursorIndexOfIsMedicine) != 0;
        _result.setMedicine(_tmpIsMedicine);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTimeMedicine)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTimeMedicine);
        }
        _result.setTimeMedicine(DateConverter.toDate(_tmp_3));
        final boolean _tmpIsInsulin;
        _tmpIsInsulin = _cursor.getInt(_cursorIndexOfIsInsulin) != 0;
        _result.setInsulin(_tmpIsInsulin);
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTimeInsulin)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfTimeInsulin);
        }
        _result.setTimeInsulin(DateConverter.toDate(_tmp_4));
        _result.setLatestEvent(EnumConverter.toEnumEvent(_cursor.getInt(_cursorIndexOfLatestEvent)));
        // The setting-change column is the last field mapped, completing the same 24 fields the
        // writers bind.
        _result.setSettingChange(EnumConverter.toEnumSettingChange(_cursor.getInt(_cursorIndexOfSettingChange)));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement in finally frees both even if a column
      // lookup or conversion throws.
      _cursor.close();
      _statement.release();
    }
  }
}
