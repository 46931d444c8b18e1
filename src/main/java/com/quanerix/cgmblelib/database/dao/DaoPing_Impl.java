/*
 * Stores and loads PocPing records in the Room table ping, mapping 31 values to columns by fixed
 * position. The constructor builds three statement adapters on the shared RoomDatabase:
 * insert-or-replace, delete by id, and update-or-replace by id. Each write method runs its adapter
 * call in its own transaction and returns either the new row id or the number of rows changed. The
 * three read methods each run a query, look up every column index by name, copy the row into a new
 * PocPing, and turn the three text columns back into float arrays through ArrayConverter. A new
 * column must be added to both bind methods, both SQL strings and all three read mappings, at
 * matching positions.
 */
package com.quanerix.cgmblelib.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanerix.cgmblelib.database.ArrayConverter;
import com.quanerix.cgmblelib.database.entity.PocPing;

import java.util.ArrayList;
import java.util.List;

public final class DaoPing_Impl implements DaoPing {
  /**
   * The database that every adapter and query runs against. Transactions are begun and ended on
   * it, so all writes here share its transaction state with any other code using the same
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole PocPing with INSERT OR REPLACE. It is used only by insert, which reads back the
   * row id it produced.
   */
  private final EntityInsertionAdapter<PocPing> __insertionAdapterOfPocPing;

  /**
   * Deletes by the id column alone, so only getId matters on the objects passed to delete.
   */
  private final EntityDeletionOrUpdateAdapter<PocPing> __deletionAdapterOfPocPing;

  /**
   * Rewrites every column of the row whose id matches the object's id. An object whose id is not
   * in the table changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<PocPing> __updateAdapterOfPocPing;

  /**
   * Only builds the adapters; no SQL runs here. Each adapter's createQuery and bind are called
   * later, when insert, delete or update first use it.
   */
  public DaoPing_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPocPing = new EntityInsertionAdapter<PocPing>(__db) {
      @Override
      public String createQuery() {
        // The column list sets the meaning of each placeholder: the Nth column takes the value
        // bound at index N in bind below. If a new row clashes with an existing one on a unique
        // key such as id, SQLite deletes the old row and inserts the new one, so inserting an
        // object whose id already exists replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `ping` (`id`,`timeSampleNumber`,`currentIndex`,`minutesPerTimeSample`,`numElementsHistory`,`firstCalGain`,`lastCalGain`,`lastCalValue`,`temperature`,`SS1`,`Gsimple`,`Gbasis`,`GsimpleTcomp`,`GfinalPrevious`,`GfinalPreviousRaw`,`elapsedHours`,`countIw`,`emaIw`,`demaIw`,`temaIw`,`countIb`,`emaIb`,`demaIb`,`temaIb`,`countG`,`emaG`,`demaG`,`temaG`,`IwHistoryBack`,`IbHistoryBack`,`inputTermsBack`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocPing value) {
        // Indices run from 1 to 31 in the same order as the column list above. The id is always
        // bound as given, so the stored id is whatever the object holds, including 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimeSampleNumber());
        stmt.bindLong(3, value.getCurrentIndex());
        stmt.bindLong(4, value.getMinutesPerTimeSample());
        stmt.bindLong(5, value.getNumElementsHistory());
        // These values go in with bindDouble, and the read methods take them back with getFloat.
        // If the getters return float, widening to double is exact and narrowing back gives the
        // same float, so a value such as 0.1f comes back unchanged.
        stmt.bindDouble(6, value.getFirstCalGain());
        stmt.bindDouble(7, value.getLastCalGain());
        stmt.bindDouble(8, value.getLastCalValue());
        stmt.bindDouble(9, value.getTemperature());
        stmt.bindDouble(10, value.getSS1());
        stmt.bindDouble(11, value.getGsimple());
        stmt.bindDouble(12, value.getGbasis());
        stmt.bindDouble(13, value.getGsimpleTcomp());
        stmt.bindDouble(14, value.getGfinalPrevious());
        stmt.bindDouble(15, value.getGfinalPreviousRaw());
        stmt.bindDouble(16, value.getElapsedHours());
        stmt.bindLong(17, value.getCountIw());
        stmt.bindDouble(18, value.getEmaIw());
        stmt.bindDouble(19, value.getDemaIw());
        stmt.bindDouble(20, value.getTemaIw());
        stmt.bindLong(21, value.getCountIb());
        stmt.bindDouble(22, value.getEmaIb());
        stmt.bindDouble(23, value.getDemaIb());
        stmt.bindDouble(24, value.getTemaIb());
        stmt.bindLong(25, value.getCountG());
        stmt.bindDouble(26, value.getEmaG());
        stmt.bindDouble(27, value.getDemaG());
        stmt.bindDouble(28, value.getTemaG());
        // The three array columns are stored as text. When ArrayConverter.toString returns null,
        // the column is bound as SQL NULL, because bindString does not accept a null string.
        final String _tmp = ArrayConverter.toString(value.getIwHistoryBack());
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp);
        }
        final String _tmp_1 = ArrayConverter.toString(value.getIbHistoryBack());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        // The last array column closes the 31 placeholders. Adding a value after it means adding
        // both a column name and a '?' to the INSERT string.
        final String _tmp_2 = ArrayConverter.toString(value.getInputTermsBack());
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfPocPing = new EntityDeletionOrUpdateAdapter<PocPing>(__db) {
      @Override
      public String createQuery() {
        // Matches rows on id only. Deleting an object whose id is absent affects zero rows and
        // does not raise an error.
        return "DELETE FROM `ping` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocPing value) {
        // This is the only value the delete needs; none of the other fields are read.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPocPing = new EntityDeletionOrUpdateAdapter<PocPing>(__db) {
      @Override
      public String createQuery() {
        // Has 32 placeholders: 31 for the SET list and a 32nd for the WHERE id. Because SET id
        // uses the same value as the WHERE, the row keeps its id. OR REPLACE means that if the new
        // values clash with another row on a unique constraint, the other row is deleted rather
        // than the update failing.
        return "UPDATE OR REPLACE `ping` SET `id` = ?,`timeSampleNumber` = ?,`currentIndex` = ?,`minutesPerTimeSample` = ?,`numElementsHistory` = ?,`firstCalGain` = ?,`lastCalGain` = ?,`lastCalValue` = ?,`temperature` = ?,`SS1` = ?,`Gsimple` = ?,`Gbasis` = ?,`GsimpleTcomp` = ?,`GfinalPrevious` = ?,`GfinalPreviousRaw` = ?,`elapsedHours` = ?,`countIw` = ?,`emaIw` = ?,`demaIw` = ?,`temaIw` = ?,`countIb` = ?,`emaIb` = ?,`demaIb` = ?,`temaIb` = ?,`countG` = ?,`emaG` = ?,`demaG` = ?,`temaG` = ?,`IwHistoryBack` = ?,`IbHistoryBack` = ?,`inputTermsBack` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocPing value) {
        // Indices 1 to 31 mirror the insertion bind exactly. The two must stay in step with their
        // own SQL strings, or values land in the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimeSampleNumber());
        stmt.bindLong(3, value.getCurrentIndex());
        stmt.bindLong(4, value.getMinutesPerTimeSample());
        stmt.bindLong(5, value.getNumElementsHistory());
        stmt.bindDouble(6, value.getFirstCalGain());
        stmt.bindDouble(7, value.getLastCalGain());
        stmt.bindDouble(8, value.getLastCalValue());
        stmt.bindDouble(9, value.getTemperature());
        stmt.bindDouble(10, value.getSS1());
        stmt.bindDouble(11, value.getGsimple());
        stmt.bindDouble(12, value.getGbasis());
        stmt.bindDouble(13, value.getGsimpleTcomp());
        stmt.bindDouble(14, value.getGfinalPrevious());
        stmt.bindDouble(15, value.getGfinalPreviousRaw());
        stmt.bindDouble(16, value.getElapsedHours());
        stmt.bindLong(17, value.getCountIw());
        stmt.bindDouble(18, value.getEmaIw());
        stmt.bindDouble(19, value.getDemaIw());
        stmt.bindDouble(20, value.getTemaIw());
        stmt.bindLong(21, value.getCountIb());
        stmt.bindDouble(22, value.getEmaIb());
        stmt.bindDouble(23, value.getDemaIb());
        stmt.bindDouble(24, value.getTemaIb());
        stmt.bindLong(25, value.getCountG());
        stmt.bindDouble(26, value.getEmaG());
        stmt.bindDouble(27, value.getDemaG());
        stmt.bindDouble(28, value.getTemaG());
        final String _tmp = ArrayConverter.toString(value.getIwHistoryBack());
        if (_tmp == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp);
        }
        final String _tmp_1 = ArrayConverter.toString(value.getIbHistoryBack());
        if (_tmp_1 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_1);
        }
        final String _tmp_2 = ArrayConverter.toString(value.getInputTermsBack());
        if (_tmp_2 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_2);
        }
        // Fills the WHERE placeholder with the same id bound at index 1, so the row is found by
        // the object's current id. Changing the id on an object before update would therefore
        // target a different row.
        stmt.bindLong(32, value.getId());
      }
    };
  }

  /**
   * Inserts or replaces one record and returns the SQLite row id from insertAndReturnId. The
   * object must not be null, since bind calls its getters directly.
   */
  @Override
  public long insert(final PocPing pocPing) {
    // Room throws here if the call is made from inside a coroutine-based transaction, where a
    // blocking transaction on this thread could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If binding or the insert throws, setTransactionSuccessful is skipped. endTransaction in
      // the finally block then rolls back, and the exception reaches the caller.
      final long _result = __insertionAdapterOfPocPing.insertAndReturnId(pocPing);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Must run on every path so the transaction begun above is always closed. It commits only
      // when it was marked successful.
      __db.endTransaction();
    }
  }

  /**
   * Deletes any number of records in one transaction and returns the total rows removed. For
   * example, passing objects with ids 3, 3 and 9 when only 3 exists returns 1, because the second
   * delete of id 3 finds nothing.
   */
  @Override
  public int delete(final PocPing... pocPing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the same DELETE once per object and adds up the affected-row counts. A
      // failure on any object rolls back every deletion in the call.
      _total += __deletionAdapterOfPocPing.handleMultiple(pocPing);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when a row with the object's id exists and 0 when it does not; an update never
   * inserts a missing row.
   */
  @Override
  public int update(final PocPing pocPing) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle binds the object and runs the single UPDATE, returning the number of rows it
      // changed.
      _total += __updateAdapterOfPocPing.handle(pocPing);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the record with the largest id, or null when the table is empty.
   */
  @Override
  public PocPing getPing() {
    // On an empty table MAX(id) is NULL, and "id = NULL" is never true, so no row comes back and
    // the method returns null rather than throwing.
    final String _sql = "SELECT * FROM ping where id = (SELECT MAX(id) FROM ping)";
    // Takes a query object from Room's pool with zero arguments. It is returned to the pool in the
    // finally block and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction, which is enough for a single SELECT. Passing false
    // for maybeCopy keeps the live cursor instead of copying it into memory.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the table's column order does not matter here. A missing
      // column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeSampleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSampleNumber");
      final int _cursorIndexOfCurrentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentIndex");
      final int _cursorIndexOfMinutesPerTimeSample = CursorUtil.getColumnIndexOrThrow(_cursor, "minutesPerTimeSample");
      final int _cursorIndexOfNumElementsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "numElementsHistory");
      final int _cursorIndexOfFirstCalGain = CursorUtil.getColumnIndexOrThrow(_cursor, "firstCalGain");
      final int _cursorIndexOfLastCalGain = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalGain");
      final int _cursorIndexOfLastCalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalValue");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfSS1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SS1");
      final int _cursorIndexOfGsimple = CursorUtil.getColumnIndexOrThrow(_cursor, "Gsimple");
      final int _cursorIndexOfGbasis = CursorUtil.getColumnIndexOrThrow(_cursor, "Gbasis");
      final int _cursorIndexOfGsimpleTcomp = CursorUtil.getColumnIndexOrThrow(_cursor, "GsimpleTcomp");
      final int _cursorIndexOfGfinalPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "GfinalPrevious");
      final int _cursorIndexOfGfinalPreviousRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "GfinalPreviousRaw");
      final int _cursorIndexOfElapsedHours = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedHours");
      final int _cursorIndexOfCountIw = CursorUtil.getColumnIndexOrThrow(_cursor, "countIw");
      final int _cursorIndexOfEmaIw = CursorUtil.getColumnIndexOrThrow(_cursor, "emaIw");
      final int _cursorIndexOfDemaIw = CursorUtil.getColumnIndexOrThrow(_cursor, "demaIw");
      final int _cursorIndexOfTemaIw = CursorUtil.getColumnIndexOrThrow(_cursor, "temaIw");
      final int _cursorIndexOfCountIb = CursorUtil.getColumnIndexOrThrow(_cursor, "countIb");
      final int _cursorIndexOfEmaIb = CursorUtil.getColumnIndexOrThrow(_cursor, "emaIb");
      final int _cursorIndexOfDemaIb = CursorUtil.getColumnIndexOrThrow(_cursor, "demaIb");
      final int _cursorIndexOfTemaIb = CursorUtil.getColumnIndexOrThrow(_cursor, "temaIb");
      final int _cursorIndexOfCountG = CursorUtil.getColumnIndexOrThrow(_cursor, "countG");
      final int _cursorIndexOfEmaG = CursorUtil.getColumnIndexOrThrow(_cursor, "emaG");
      final int _cursorIndexOfDemaG = CursorUtil.getColumnIndexOrThrow(_cursor, "demaG");
      final int _cursorIndexOfTemaG = CursorUtil.getColumnIndexOrThrow(_cursor, "temaG");
      final int _cursorIndexOfIwHistoryBack = CursorUtil.getColumnIndexOrThrow(_cursor, "IwHistoryBack");
      final int _cursorIndexOfIbHistoryBack = CursorUtil.getColumnIndexOrThrow(_cursor, "IbHistoryBack");
      final int _cursorIndexOfInputTermsBack = CursorUtil.getColumnIndexOrThrow(_cursor, "inputTermsBack");
      final PocPing _result;
      // Only the first row is read. With id = MAX(id) at most one row can match when id is unique.
      if (_cursor.moveToFirst()) {
        _result = new PocPing();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTimeSampleNumber(_cursor.getInt(_cursorIndexOfTimeSampleNumber));
        _result.setCurrentIndex(_cursor.getInt(_cursorIndexOfCurrentIndex));
        _result.setMinutesPerTimeSample(_cursor.getInt(_cursorIndexOfMinutesPerTimeSample));
        _result.setNumElementsHistory(_cursor.getInt(_cursorIndexOfNumElementsHistory));
        // getFloat narrows the stored double back to float. Values written through bindDouble from
        // a float round-trip exactly.
        _result.setFirstCalGain(_cursor.getFloat(_cursorIndexOfFirstCalGain));
        _result.setLastCalGain(_cursor.getFloat(_cursorIndexOfLastCalGain));
        _result.setLastCalValue(_cursor.getFloat(_cursorIndexOfLastCalValue));
        _result.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _result.setSS1(_cursor.getFloat(_cursorIndexOfSS1));
        _result.setGsimple(_cursor.getFloat(_cursorIndexOfGsimple));
        _result.setGbasis(_cursor.getFloat(_cursorIndexOfGbasis));
        _result.setGsimpleTcomp(_cursor.getFloat(_cursorIndexOfGsimpleTcomp));
        _result.setGfinalPrevious(_cursor.getFloat(_cursorIndexOfGfinalPrevious));
        _result.setGfinalPreviousRaw(_cursor.getFloat(_cursorIndexOfGfinalPreviousRaw));
        _result.setElapsedHours(_cursor.getFloat(_cursorIndexOfElapsedHours));
        _result.setCountIw(_cursor.getInt(_cursorIndexOfCountIw));
        _result.setEmaIw(_cursor.getFloat(_cursorIndexOfEmaIw));
        _result.setDemaIw(_cursor.getFloat(_cursorIndexOfDemaIw));
        _result.setTemaIw(_cursor.getFloat(_cursorIndexOfTemaIw));
        _result.setCountIb(_cursor.getInt(_cursorIndexOfCountIb));
        _result.setEmaIb(_cursor.getFloat(_cursorIndexOfEmaIb));
        _result.setDemaIb(_cursor.getFloat(_cursorIndexOfDemaIb));
        _result.setTemaIb(_cursor.getFloat(_cursorIndexOfTemaIb));
        _result.setCountG(_cursor.getInt(_cursorIndexOfCountG));
        _result.setEmaG(_cursor.getFloat(_cursorIndexOfEmaG));
        _result.setDemaG(_cursor.getFloat(_cursorIndexOfDemaG));
        _result.setTemaG(_cursor.getFloat(_cursorIndexOfTemaG));
        // The stored text is handed to ArrayConverter.toFloatArray as is, so a NULL column passes
        // a null string to it.
        _result.setIwHistoryBack(ArrayConverter.toFloatArray(_cursor.getString(_cursorIndexOfIwHistoryBack)));
        _result.setIbHistoryBack(ArrayConverter.toFloatArray(_cursor.getString(_cursorIndexOfIbHistoryBack)));
        _result.setInputTermsBack(ArrayConverter.toFloatArray(_cursor.getString(_cursorIndexOfInputTermsBack)));
      } else {
        // A null result means no row matched, and callers must check for it before using the
        // record.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the query's resources on every
      // path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one record by id and returns null when no row has that id.
   */
  @Override
  public PocPing getPing(final int id) {
    // The id is passed as a bound argument, not spliced into the SQL text, so the same SQL string
    // is used for every id.
    final String _sql = "SELECT * FROM ping where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument indices start at 1, matching the single '?' in the query.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeSampleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSampleNumber");
      final int _cursorIndexOfCurrentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentIndex");
      final int _cursorIndexOfMinutesPerTimeSample = CursorUtil.getColumnIndexOrThrow(_cursor, "minutesPerTimeSample");
      final int _cursorIndexOfNumElementsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "numElementsHistory");
      final int _cursorIndexOfFirstCalGain = CursorUtil.getColumnIndexOrThrow(_cursor, "firstCalGain");
      final int _cursorIndexOfLastCalGain = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalGain");
      final int _cursorIndexOfLastCalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalValue");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfSS1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SS1");
      final int _cursorIndexOfGsimple = CursorUtil.getColumnIndexOrThrow(_cursor, "Gsimple");
      final int _cursorIndexOfGbasis = CursorUtil.getColumnIndexOrThrow(_cursor, "Gbasis");
      final int _cursorIndexOfGsimpleTcomp = CursorUtil.getColumnIndexOrThrow(_cursor, "GsimpleTcomp");
      final int _cursorIndexOfGfinalPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "GfinalPrevious");
      final int _cursorIndexOfGfinalPreviousRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "GfinalPreviousRaw");
      final int _cursorIndexOfElapsedHours = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedHours");
      final int _cursorIndexOfCountIw = CursorUtil.getColumnIndexOrThrow(_cursor, "countIw");
      final int _cursorIndexOfEmaIw = CursorUtil.getColumnIndexOrThrow(_cursor, "emaIw");
      final int _cursorIndexOfDemaIw = CursorUtil.getColumnIndexOrThrow(_cursor, "demaIw");
      final int _cursorIndexOfTemaIw = CursorUtil.getColumnIndexOrThrow(_cursor, "temaIw");
      final int _cursorIndexOfCountIb = CursorUtil.getColumnIndexOrThrow(_cursor, "countIb");
      final int _cursorIndexOfEmaIb = CursorUtil.getColumnIndexOrThrow(_cursor, "emaIb");
      final int _cursorIndexOfDemaIb = CursorUtil.getColumnIndexOrThrow(_cursor, "demaIb");
      final int _cursorIndexOfTemaIb = CursorUtil.getColumnIndexOrThrow(_cursor, "temaIb");
      final int _cursorIndexOfCountG = CursorUtil.getColumnIndexOrThrow(_cursor, "countG");
      final int _cursorIndexOfEmaG = CursorUtil.getColumnIndexOrThrow(_cursor, "emaG");
      final int _cursorIndexOfDemaG = CursorUtil.getColumnIndexOrThrow(_cursor, "demaG");
      final int _cursorIndexOfTemaG = CursorUtil.getColumnIndexOrThrow(_cursor, "temaG");
      final int _cursorIndexOfIwHistoryBack = CursorUtil.getColumnIndexOrThrow(_cursor, "IwHistoryBack");
      final int _cursorIndexOfIbHistoryBack = CursorUtil.getColumnIndexOrThrow(_cursor, "IbHistoryBack");
      final int _cursorIndexOfInputTermsBack = CursorUtil.getColumnIndexOrThrow(_cursor, "inputTermsBack");
      final PocPing _result;
      // If several rows shared the id, only the first returned would be mapped. With a unique id
      // there is at most one.
      if (_cursor.moveToFirst()) {
        _result = new PocPing();
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setTimeSampleNumber(_cursor.getInt(_cursorIndexOfTimeSampleNumber));
        _result.setCurrentIndex(_cursor.getInt(_cursorIndexOfCurrentIndex));
        _result.setMinutesPerTimeSample(_cursor.getInt(_cursorIndexOfMinutesPerTimeSample));
        _result.setNumElementsHistory(_cursor.getInt(_cursorIndexOfNumElementsHistory));
        _result.setFirstCalGain(_cursor.getFloat(_cursorIndexOfFirstCalGain));
        _result.setLastCalGain(_cursor.getFloat(_cursorIndexOfLastCalGain));
        _result.setLastCalValue(_cursor.getFloat(_cursorIndexOfLastCalValue));
        _result.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _result.setSS1(_cursor.getFloat(_cursorIndexOfSS1));
        _result.setGsimple(_cursor.getFloat(_cursorIndexOfGsimple));
        _result.setGbasis(_cursor.getFloat(_cursorIndexOfGbasis));
        _result.setGsimpleTcomp(_cursor.getFloat(_cursorIndexOfGsimpleTcomp));
        _result.setGfinalPrevious(_cursor.getFloat(_cursorIndexOfGfinalPrevious));
        _result.setGfinalPreviousRaw(_cursor.getFloat(_cursorIndexOfGfinalPreviousRaw));
        _result.setElapsedHours(_cursor.getFloat(_cursorIndexOfElapsedHours));
        _result.setCountIw(_cursor.getInt(_cursorIndexOfCountIw));
        _result.setEmaIw(_cursor.getFloat(_cursorIndexOfEmaIw));
        _result.setDemaIw(_cursor.getFloat(_cursorIndexOfDemaIw));
        _result.setTemaIw(_cursor.getFloat(_cursorIndexOfTemaIw));
        _result.setCountIb(_cursor.getInt(_cursorIndexOfCountIb));
        _result.setEmaIb(_cursor.getFloat(_cursorIndexOfEmaIb));
        _result.setDemaIb(_cursor.getFloat(_cursorIndexOfDemaIb));
        _result.setTemaIb(_cursor.getFloat(_cursorIndexOfTemaIb));
        _result.setCountG(_cursor.getInt(_cursorIndexOfCountG));
        _result.setEmaG(_cursor.getFloat(_cursorIndexOfEmaG));
        _result.setDemaG(_cursor.getFloat(_cursorIndexOfDemaG));
        _result.setTemaG(_cursor.getFloat(_cursorIndexOfTemaG));
        _result.setIwHistoryBack(ArrayConverter.toFloatArray(_cursor.getString(_cursorIndexOfIwHistoryBack)));
        _result.setIbHistoryBack(ArrayConverter.toFloatArray(_cursor.getString(_cursorIndexOfIbHistoryBack)));
        _result.setInputTermsBack(ArrayConverter.toFloatArray(_cursor.getString(_cursorIndexOfInputTermsBack)));
      } else {
        // Reached when the id is absent, for example when the row was deleted or replaced under
        // another id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every stored record, or an empty list when the table is empty; it never returns null.
   */
  @Override
  public List<PocPing> getAllPing() {
    // There is no ORDER BY, so SQL does not fix the order of the rows; callers needing id order
    // must sort the list themselves.
    final String _sql = "SELECT * FROM ping";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimeSampleNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSampleNumber");
      final int _cursorIndexOfCurrentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "currentIndex");
      final int _cursorIndexOfMinutesPerTimeSample = CursorUtil.getColumnIndexOrThrow(_cursor, "minutesPerTimeSample");
      final int _cursorIndexOfNumElementsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "numElementsHistory");
      final int _cursorIndexOfFirstCalGain = CursorUtil.getColumnIndexOrThrow(_cursor, "firstCalGain");
      final int _cursorIndexOfLastCalGain = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalGain");
      final int _cursorIndexOfLastCalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCalValue");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfSS1 = CursorUtil.getColumnIndexOrThrow(_cursor, "SS1");
      final int _cursorIndexOfGsimple = CursorUtil.getColumnIndexOrThrow(_cursor, "Gsimple");
      final int _cursorIndexOfGbasis = CursorUtil.getColumnIndexOrThrow(_cursor, "Gbasis");
      final int _cursorIndexOfGsimpleTcomp = CursorUtil.getColumnIndexOrThrow(_cursor, "GsimpleTcomp");
      final int _cursorIndexOfGfinalPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "GfinalPrevious");
      final int _cursorIndexOfGfinalPreviousRaw = CursorUtil.getColumnIndexOrThrow(_cursor, "GfinalPreviousRaw");
      final int _cursorIndexOfElapsedHours = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedHours");
      final int _cursorIndexOfCountIw = CursorUtil.getColumnIndexOrThrow(_cursor, "countIw");
      final int _cursorIndexOfEmaIw = CursorUtil.getColumnIndexOrThrow(_cursor, "emaIw");
      final int _cursorIndexOfDemaIw = CursorUtil.getColumnIndexOrThrow(_cursor, "demaIw");
      final int _cursorIndexOfTemaIw = CursorUtil.getColumnIndexOrThrow(_cursor, "temaIw");
      final int _cursorIndexOfCountIb = CursorUtil.getColumnIndexOrThrow(_cursor, "countIb");
      final int _cursorIndexOfEmaIb = CursorUtil.getColumnIndexOrThrow(_cursor, "emaIb");
      final int _cursorIndexOfDemaIb = CursorUtil.getColumnIndexOrThrow(_cursor, "demaIb");
      final int _cursorIndexOfTemaIb = CursorUtil.getColumnIndexOrThrow(_cursor, "temaIb");
      final int _cursorIndexOfCountG = CursorUtil.getColumnIndexOrThrow(_cursor, "countG");
      final int _cursorIndexOfEmaG = CursorUtil.getColumnIndexOrThrow(_cursor, "emaG");
      final int _cursorIndexOfDemaG = CursorUtil.getColumnIndexOrThrow(_cursor, "demaG");
      final int _cursorIndexOfTemaG = CursorUtil.getColumnIndexOrThrow(_cursor, "temaG");
      final int _cursorIndexOfIwHistoryBack = CursorUtil.getColumnIndexOrThrow(_cursor, "IwHistoryBack");
      final int _cursorIndexOfIbHistoryBack = CursorUtil.getColumnIndexOrThrow(_cursor, "IbHistoryBack");
      final int _cursorIndexOfInputTermsBack = CursorUtil.getColumnIndexOrThrow(_cursor, "inputTermsBack");
      // The list is sized to the row count up front, so adding the rows needs no regrowth.
      final List<PocPing> _result = new ArrayList<PocPing>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and ends the
      // loop after the last one.
      while (_cursor.moveToNext()) {
        final PocPing _item;
        // A fresh object for each row, so the list entries share no state with each other.
        _item = new PocPing();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setTimeSampleNumber(_cursor.getInt(_cursorIndexOfTimeSampleNumber));
        _item.setCurrentIndex(_cursor.getInt(_cursorIndexOfCurrentIndex));
        _item.setMinutesPerTimeSample(_cursor.getInt(_cursorIndexOfMinutesPerTimeSample));
        _item.setNumElementsHistory(_cursor.getInt(_cursorIndexOfNumElementsHistory));
        _item.setFirstCalGain(_cursor.getFloat(_cursorIndexOfFirstCalGain));
        _item.setLastCalGain(_cursor.getFloat(_cursorIndexOfLastCalGain));
        _item.setLastCalValue(_cursor.getFloat(_cursorIndexOfLastCalValue));
        _item.setTemperature(_cursor.getFloat(_cursorIndexOfTemperature));
        _item.setSS1(_cursor.getFloat(_cursorIndexOfSS1));
        _item.setGsimple(_cursor.getFloat(_cursorIndexOfGsimple));
        _item.setGbasis(_cursor.getFloat(_cursorIndexOfGbasis));
        _item.setGsimpleTcomp(_cursor.getFloat(_cursorIndexOfGsimpleTcomp));
        _item.setGfinalPrevious(_cursor.getFloat(_cursorIndexOfGfinalPrevious));
        _item.setGfinalPreviousRaw(_cursor.getFloat(_cursorIndexOfGfinalPreviousRaw));
        _item.setElapsedHours(_cursor.getFloat(_cursorIndexOfElapsedHours));
        _item.setCountIw(_cursor.getInt(_cursorIndexOfCountIw));
        _item.setEmaIw(_cursor.getFloat(_cursorIndexOfEmaIw));
        _item.setDemaIw(_cursor.getFloat(_cursorIndexOfDemaIw));
        _item.setTemaIw(_cursor.getFloat(_cursorIndexOfTemaIw));
        _item.setCountIb(_cursor.getInt(_cursorIndexOfCountIb));
        _item.setEmaIb(_cursor.getFloat(_cursorIndexOfEmaIb));
        _item.setDemaIb(_cursor.getFloat(_cursorIndexOfDemaIb));
        _item.setTemaIb(_cursor.getFloat(_cursorIndexOfTemaIb));
        _item.setCountG(_cursor.getInt(_cursorIndexOfCountG));
        _item.setEmaG(_cursor.getFloat(_cursorIndexOfEmaG));
        _item.setDemaG(_cursor.getFloat(_cursorIndexOfDemaG));
        _item.setTemaG(_cursor.getFloat(_cursorIndexOfTemaG));
        _item.setIwHistoryBack(ArrayConverter.toFloatArray(_cursor.getString(_cursorIndexOfIwHistoryBack)));
        _item.setIbHistoryBack(ArrayConverter.toFloatArray(_cursor.getString(_cursorIndexOfIbHistoryBack)));
        _item.setInputTermsBack(ArrayConverter.toFloatArray(_cursor.getString(_cursorIndexOfInputTermsBack)));
        // Rows are added in the order the cursor returns them.
        _result.add(_item);
      }
      // All mapping is done before returning, so the list stays valid after the cursor is closed
      // below.
      return _result;
    } finally {
      // Runs even if a mapping step throws part-way through, so a failed read does not leak the
      // cursor or the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }
}
