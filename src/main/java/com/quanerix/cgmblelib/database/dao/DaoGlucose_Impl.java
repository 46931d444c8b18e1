/*
 * Stores, changes and reads glucose records in the SQLite table glucose through Room. Each
 * PocGlucose is spread over 45 bound columns on the way in, and each row is rebuilt into a
 * PocGlucose on the way out. The constructor builds four statement adapters: two inserts with
 * different conflict rules, one delete and one update, and the write methods run them inside a
 * transaction on the shared RoomDatabase. Blocking reads bind their arguments, query the database,
 * map the cursor by column name, and close the cursor and release the statement before returning.
 * The LiveData reads instead hand a Callable to the invalidation tracker, which reruns it whenever
 * a watched table changes and keeps the statement until the Callable is finalized.
 */
package com.quanerix.cgmblelib.database.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.quanerix.cgmblelib.database.EnumConverter;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed queries that read glucose rows for a device from the database
 * and map each cursor row onto a PocGlucose entity.
 *
 * Room implementation of DaoGlucose. Each query maps every column of the glucose table onto a new
 * PocGlucose through its setters. The same mapping appears twice below and must be kept identical
 * in both places when a column is added or renamed.
 *
 * Room DAO implementation for glucose records.
 *
 * Room-style implementation of DaoGlucose over the glucose table. Every method binds its arguments
 * by 1-based index, runs one blocking query and maps the cursor by hand.
 *
 * Runs each query synchronously on the calling thread against the glucose table. Every method
 * takes a pooled statement and gives it back in finally, so nothing stays open after return or
 * after an exception.
 *
 * Reads of the glucose table, one device at a time, through the RoomDatabase held in __db. The
 * column names read here must match the PocGlucose table schema.
 *
 * Blocking data access for the glucose table. Each read acquires a pooled RoomSQLiteQuery and must
 * release it once the cursor is done with it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoGlucose_Impl implements DaoGlucose {
  // Every method in the class runs against this one database. Writes open transactions on it,
  // blocking reads check its transaction state before querying, and LiveData reads register with
  // its invalidation tracker. It is also passed to each adapter built in the constructor, so every
  // adapter statement comes from this same database.
  private final RoomDatabase __db;

  // Used only by insert(PocGlucose). Because its SQL is INSERT OR REPLACE, a new row that breaks a
  // uniqueness constraint of the table deletes the row it clashes with instead of failing.
  private final EntityInsertionAdapter<PocGlucose> __insertAdapterOfPocGlucose;

  // Used only by insertAll. Its SQL is INSERT OR ABORT, so a constraint clash throws instead of
  // replacing. Its bind body is identical to the one above, and the two must be changed together.
  private final EntityInsertionAdapter<PocGlucose> __insertAdapterOfPocGlucose_1;

  // Deletes by the pair deviceId and glucoseId read from the passed entity; no other field of the
  // entity is looked at.
  private final EntityDeletionOrUpdateAdapter<PocGlucose> __deletionAdapterOfPocGlucose;

  // Rewrites all 45 columns of the row located by the entity's own deviceId and glucoseId.
  private final EntityDeletionOrUpdateAdapter<PocGlucose> __updateAdapterOfPocGlucose;

  // Builds all four adapters up front from the same database. In each adapter, createQuery
  // supplies the SQL and bind fills its placeholders by position, so the order of the names in the
  // SQL and the index order of the bind calls must agree one for one. In both insert adapters, for
  // example, position 1 is deviceId, position 2 is bytes and position 45 is ableNewBGInput.
  public DaoGlucose_Impl(RoomDatabase __db) {
    this.__db = __db;
    // An anonymous subclass so that createQuery and bind can be written inline; each adapter keeps
    // the database given here and takes its statement from it.
    this.__insertAdapterOfPocGlucose = new EntityInsertionAdapter<PocGlucose>(__db) {
      @Override
      public String createQuery() {
        // The column list and the count of ? placeholders must stay in step with bind below.
        // Adding a column means adding its name here, adding one more ?, and adding a bind call at
        // the matching index, in all three adapters that write every column.
        return "INSERT OR REPLACE INTO `glucose` (`deviceId`,`bytes`,`glucoseId`,`year`,`month`,`day`,`hour`,`minute`,`Iw`,`Ib`,`T`,`bg`,`BGCount`,`BGICount`,`Iw2`,`Ib2`,`Iw3`,`Ib3`,`Iw4`,`Ib4`,`Iw5`,`Iw6`,`Iw7`,`Ib_avg`,`T_LastRef`,`LastKBeforeNewBG`,`A`,`D`,`K`,`k1`,`k2`,`k3`,`glu_mm`,`glu_mg`,`trend`,`eventId`,`errorCode`,`warnCode`,`bgMG`,`glucoseEstimate`,`glucoseEstimateMG`,`showGlu`,`showGluMG`,`timeSampleNumber`,`ableNewBGInput`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocGlucose value) {
        // deviceId goes to position 1 as a long. Together with glucoseId at position 3 it forms
        // the pair on which the delete and update statements match rows.
        stmt.bindLong(1, value.getDeviceId());
        // bindBlob does not accept a null array, so a missing byte payload is written as SQL NULL
        // instead. The read methods pass whatever getBlob returns for this column straight to
        // setBytes.
        if (value.getBytes() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getBytes());
        }
        stmt.bindLong(3, value.getGlucoseId());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
        stmt.bindLong(7, value.getHour());
        stmt.bindLong(8, value.getMinute());
        // From here the measurement fields go through bindDouble and are stored as SQLite REAL
        // values. Every read method narrows them back with getFloat before calling the matching
        // setter.
        stmt.bindDouble(9, value.getIw());
        stmt.bindDouble(10, value.getIb());
        stmt.bindDouble(11, value.getT());
        stmt.bindDouble(12, value.getBg());
        // BGCount and BGICount are stored as integers. Several queries filter on them, with
        // BGCount > 0 or BGICount = 1, so the values written here decide which rows those queries
        // return.
        stmt.bindLong(13, value.getBGCount());
        stmt.bindLong(14, value.getBGICount());
        stmt.bindDouble(15, value.getIw2());
        stmt.bindDouble(16, value.getIb2());
        stmt.bindDouble(17, value.getIw3());
        stmt.bindDouble(18, value.getIb3());
        stmt.bindDouble(19, value.getIw4());
        stmt.bindDouble(20, value.getIb4());
        stmt.bindDouble(21, value.getIw5());
        stmt.bindDouble(22, value.getIw6());
        stmt.bindDouble(23, value.getIw7());
        stmt.bindDouble(24, value.getIb_avg());
        stmt.bindDouble(25, value.getT_LastRef());
        stmt.bindDouble(26, value.getLastKBeforeNewBG());
        stmt.bindDouble(27, value.getA());
        // D is bound as an integer, unlike its neighbours A and K, and every read method takes it
        // back with getInt.
        stmt.bindLong(28, value.getD());
        stmt.bindDouble(29, value.getK());
        stmt.bindDouble(30, value.getK1());
        stmt.bindDouble(31, value.getK2());
        stmt.bindDouble(32, value.getK3());
        stmt.bindDouble(33, value.getGlu_mm());
        stmt.bindDouble(34, value.getGlu_mg());
        // The four enum fields are stored as the integer ids that EnumConverter.toId returns. On
        // the read side they come back through toEnumTrend, toEnumEvent, toEnumError and
        // toEnumPonit. Changing an id in EnumConverter changes how rows already on disk are read
        // back. It also affects getLatestNormalGlucoseById, which compares errorCode against
        // literal ids.
        stmt.bindLong(35, EnumConverter.toId(value.getTrend()));
        stmt.bindLong(36, EnumConverter.toId(value.getEventId()));
        stmt.bindLong(37, EnumConverter.toId(value.getErrorCode()));
        stmt.bindLong(38, EnumConverter.toId(value.getWarnCode()));
        stmt.bindLong(39, value.getBgMG());
        stmt.bindDouble(40, value.getGlucoseEstimate());
        stmt.bindDouble(41, value.getGlucoseEstimateMG());
        stmt.bindDouble(42, value.getShowGlu());
        stmt.bindDouble(43, value.getShowGluMG());
        stmt.bindLong(44, value.getTimeSampleNumber());
        // SQLite has no boolean type, so the flag is bound as 1 for true and 0 for false. Every
        // reader in this class turns any non-zero stored value into true.
        final int _tmp;
        _tmp = value.isAbleNewBGInput() ? 1 : 0;
        stmt.bindLong(45, _tmp);
      }
    };
    // Second insert adapter. Its bind body matches the first one line for line; only the conflict
    // clause in createQuery differs.
    this.__insertAdapterOfPocGlucose_1 = new EntityInsertionAdapter<PocGlucose>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation makes this statement throw. Rows written earlier
        // in the surrounding transaction stay in place until that transaction ends, and insertAll
        // then rolls them back.
        return "INSERT OR ABORT INTO `glucose` (`deviceId`,`bytes`,`glucoseId`,`year`,`month`,`day`,`hour`,`minute`,`Iw`,`Ib`,`T`,`bg`,`BGCount`,`BGICount`,`Iw2`,`Ib2`,`Iw3`,`Ib3`,`Iw4`,`Ib4`,`Iw5`,`Iw6`,`Iw7`,`Ib_avg`,`T_LastRef`,`LastKBeforeNewBG`,`A`,`D`,`K`,`k1`,`k2`,`k3`,`glu_mm`,`glu_mg`,`trend`,`eventId`,`errorCode`,`warnCode`,`bgMG`,`glucoseEstimate`,`glucoseEstimateMG`,`showGlu`,`showGluMG`,`timeSampleNumber`,`ableNewBGInput`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocGlucose value) {
        stmt.bindLong(1, value.getDeviceId());
        if (value.getBytes() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getBytes());
        }
        stmt.bindLong(3, value.getGlucoseId());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
        stmt.bindLong(7, value.getHour());
        stmt.bindLong(8, value.getMinute());
        stmt.bindDouble(9, value.getIw());
        stmt.bindDouble(10, value.getIb());
        stmt.bindDouble(11, value.getT());
        stmt.bindDouble(12, value.getBg());
        stmt.bindLong(13, value.getBGCount());
        stmt.bindLong(14, value.getBGICount());
        stmt.bindDouble(15, value.getIw2());
        stmt.bindDouble(16, value.getIb2());
        stmt.bindDouble(17, value.getIw3());
        stmt.bindDouble(18, value.getIb3());
        stmt.bindDouble(19, value.getIw4());
        stmt.bindDouble(20, value.getIb4());
        stmt.bindDouble(21, value.getIw5());
        stmt.bindDouble(22, value.getIw6());
        stmt.bindDouble(23, value.getIw7());
        stmt.bindDouble(24, value.getIb_avg());
        stmt.bindDouble(25, value.getT_LastRef());
        stmt.bindDouble(26, value.getLastKBeforeNewBG());
        stmt.bindDouble(27, value.getA());
        stmt.bindLong(28, value.getD());
        stmt.bindDouble(29, value.getK());
        stmt.bindDouble(30, value.getK1());
        stmt.bindDouble(31, value.getK2());
        stmt.bindDouble(32, value.getK3());
        stmt.bindDouble(33, value.getGlu_mm());
        stmt.bindDouble(34, value.getGlu_mg());
        stmt.bindLong(35, EnumConverter.toId(value.getTrend()));
        stmt.bindLong(36, EnumConverter.toId(value.getEventId()));
        stmt.bindLong(37, EnumConverter.toId(value.getErrorCode()));
        stmt.bindLong(38, EnumConverter.toId(value.getWarnCode()));
        stmt.bindLong(39, value.getBgMG());
        stmt.bindDouble(40, value.getGlucoseEstimate());
        stmt.bindDouble(41, value.getGlucoseEstimateMG());
        stmt.bindDouble(42, value.getShowGlu());
        stmt.bindDouble(43, value.getShowGluMG());
        stmt.bindLong(44, value.getTimeSampleNumber());
        final int _tmp;
        _tmp = value.isAbleNewBGInput() ? 1 : 0;
        stmt.bindLong(45, _tmp);
      }
    };
    // The handle call on this adapter returns the number of rows the DELETE removed, which is 0
    // when no row has the entity's pair of keys.
    this.__deletionAdapterOfPocGlucose = new EntityDeletionOrUpdateAdapter<PocGlucose>(__db) {
      @Override
      public String createQuery() {
        // Only deviceId and glucoseId appear in the WHERE clause. A PocGlucose with just those two
        // fields set is therefore enough to delete a stored record.
        return "DELETE FROM `glucose` WHERE `deviceId` = ? AND `glucoseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocGlucose value) {
        // The binding order follows the WHERE clause: deviceId at 1, then glucoseId at 2.
        stmt.bindLong(1, value.getDeviceId());
        stmt.bindLong(2, value.getGlucoseId());
      }
    };
    // The update adapter reuses the full 45-column binding of the inserts and then adds the two
    // WHERE arguments at the end.
    this.__updateAdapterOfPocGlucose = new EntityDeletionOrUpdateAdapter<PocGlucose>(__db) {
      @Override
      public String createQuery() {
        // There are 47 placeholders. Positions 1 to 45 set every column in the same order as the
        // inserts, and 46 and 47 repeat deviceId and glucoseId for the WHERE clause. With OR
        // REPLACE, if the new values clash with a uniqueness constraint held by another row,
        // SQLite deletes that other row instead of failing.
        return "UPDATE OR REPLACE `glucose` SET `deviceId` = ?,`bytes` = ?,`glucoseId` = ?,`year` = ?,`month` = ?,`day` = ?,`hour` = ?,`minute` = ?,`Iw` = ?,`Ib` = ?,`T` = ?,`bg` = ?,`BGCount` = ?,`BGICount` = ?,`Iw2` = ?,`Ib2` = ?,`Iw3` = ?,`Ib3` = ?,`Iw4` = ?,`Ib4` = ?,`Iw5` = ?,`Iw6` = ?,`Iw7` = ?,`Ib_avg` = ?,`T_LastRef` = ?,`LastKBeforeNewBG` = ?,`A` = ?,`D` = ?,`K` = ?,`k1` = ?,`k2` = ?,`k3` = ?,`glu_mm` = ?,`glu_mg` = ?,`trend` = ?,`eventId` = ?,`errorCode` = ?,`warnCode` = ?,`bgMG` = ?,`glucoseEstimate` = ?,`glucoseEstimateMG` = ?,`showGlu` = ?,`showGluMG` = ?,`timeSampleNumber` = ?,`ableNewBGInput` = ? WHERE `deviceId` = ? AND `glucoseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocGlucose value) {
        stmt.bindLong(1, value.getDeviceId());
        if (value.getBytes() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.getBytes());
        }
        stmt.bindLong(3, value.getGlucoseId());
        stmt.bindLong(4, value.getYear());
        stmt.bindLong(5, value.getMonth());
        stmt.bindLong(6, value.getDay());
        stmt.bindLong(7, value.getHour());
        stmt.bindLong(8, value.getMinute());
        stmt.bindDouble(9, value.getIw());
        stmt.bindDouble(10, value.getIb());
        stmt.bindDouble(11, value.getT());
        stmt.bindDouble(12, value.getBg());
        stmt.bindLong(13, value.getBGCount());
        stmt.bindLong(14, value.getBGICount());
        stmt.bindDouble(15, value.getIw2());
        stmt.bindDouble(16, value.getIb2());
        stmt.bindDouble(17, value.getIw3());
        stmt.bindDouble(18, value.getIb3());
        stmt.bindDouble(19, value.getIw4());
        stmt.bindDouble(20, value.getIb4());
        stmt.bindDouble(21, value.getIw5());
        stmt.bindDouble(22, value.getIw6());
        stmt.bindDouble(23, value.getIw7());
        stmt.bindDouble(24, value.getIb_avg());
        stmt.bindDouble(25, value.getT_LastRef());
        stmt.bindDouble(26, value.getLastKBeforeNewBG());
        stmt.bindDouble(27, value.getA());
        stmt.bindLong(28, value.getD());
        stmt.bindDouble(29, value.getK());
        stmt.bindDouble(30, value.getK1());
        stmt.bindDouble(31, value.getK2());
        stmt.bindDouble(32, value.getK3());
        stmt.bindDouble(33, value.getGlu_mm());
        stmt.bindDouble(34, value.getGlu_mg());
        stmt.bindLong(35, EnumConverter.toId(value.getTrend()));
        stmt.bindLong(36, EnumConverter.toId(value.getEventId()));
        stmt.bindLong(37, EnumConverter.toId(value.getErrorCode()));
        stmt.bindLong(38, EnumConverter.toId(value.getWarnCode()));
        stmt.bindLong(39, value.getBgMG());
        stmt.bindDouble(40, value.getGlucoseEstimate());
        stmt.bindDouble(41, value.getGlucoseEstimateMG());
        stmt.bindDouble(42, value.getShowGlu());
        stmt.bindDouble(43, value.getShowGluMG());
        stmt.bindLong(44, value.getTimeSampleNumber());
        final int _tmp;
        _tmp = value.isAbleNewBGInput() ? 1 : 0;
        stmt.bindLong(45, _tmp);
        // The WHERE pair comes from the same entity as the SET values, so position 46 always
        // equals position 1 and position 47 always equals position 3. The row is therefore found
        // by the key the entity carries now. For example, a record stored under (2, 10) whose
        // glucoseId is then set to 11 updates row (2, 11) if that row exists, and leaves row (2,
        // 10) untouched.
        stmt.bindLong(46, value.getDeviceId());
        stmt.bindLong(47, value.getGlucoseId());
      }
    };
  }

  // Runs one DELETE in its own transaction and returns the removed-row count, which is 0 when no
  // row has the entity's deviceId and glucoseId. If handle throws, setTransactionSuccessful is
  // skipped and endTransaction in finally rolls the transaction back; the exception still reaches
  // the caller.
  @Override
  public int delete(final PocGlucose glucose) {
    int _total = 0;
    // Room throws here if a suspending transaction is in progress in this context, so blocking
    // work does not start inside one.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps a single statement. If a caller has already opened a transaction on
    // this database, this one nests inside it, and the outer one decides the final commit.
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPocGlucose.handle(glucose);
      // Marks success only after handle has returned. Without this call, endTransaction would roll
      // the delete back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // endTransaction runs on both the normal and the exceptional path, so the transaction is
      // closed even when the delete throws.
      __db.endTransaction();
    }
  }

  // Returns every row of one device whose BGCount is above zero, lowest glucoseId first. A device
  // with no such rows yields an empty list, never null.
  @Override
  public List<PocGlucose> getAllEffectiveGlucosesByDeviceId(long deviceId) {
    // Example: rows with glucoseId 1, 2 and 3 and BGCount 0, 2 and 1 give the records with
    // glucoseId 2 and 3, in that order.
    final String _sql = "SELECT * FROM glucose WHERE deviceId = ? and BGCount > 0 order by glucoseId asc";
    // The second argument of acquire is the number of placeholders in the SQL, here 1. It must
    // match the count of bind calls that follow, or a placeholder goes unbound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread, so callers must be off the main thread. The arguments
    // ask for the cursor to be used as returned rather than copied, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column position is looked up by name once, before the loop. getColumnIndexOrThrow
      // throws when a name is missing from the result, so a renamed column makes the first call
      // fail instead of quietly filling a field with the wrong value.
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
      // The list is sized from the cursor's row count before the loop, so it does not grow while
      // rows are added.
      final List<PocGlucose> _result = new ArrayList<PocGlucose>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PocGlucose _item;
        // Each row becomes a new PocGlucose filled only through setters. Nothing from a previous
        // row carries over, because every field is set again for each row.
        _item = new PocGlucose();
        final long _tmpDeviceId;
        _tmpDeviceId = _cursor.getLong(_cursorIndexOfDeviceId);
        _item.setDeviceId(_tmpDeviceId);
        final byte[] _tmpBytes;
        // bytes may hold SQL NULL, since the bind side writes NULL for a null array. The value
        // getBlob returns for it is passed on to setBytes as it is.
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
        // Enum columns are read as ints and turned back into constants through EnumConverter. What
        // an id with no matching constant becomes is decided inside EnumConverter, not here.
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
        // Any non-zero stored value counts as true. This matches the 1 or 0 that the adapters
        // bind, and it also covers any other integer that may have reached the column.
        _tmpAbleNewBGInput = _tmp != 0;
        _item.setAbleNewBGInput(_tmpAbleNewBGInput);
        _result.add(_item);
      }
      // The list is returned before the finally block runs, so the caller receives a fully built
      // list that does not depend on the cursor closed below.
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both steps run even when a column
      // lookup or a setter throws, so a failed mapping neither leaves the cursor open nor keeps
      // the pooled query out of the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row of the device in ascending glucoseId order, with no filter beyond deviceId.
  // It is the blocking counterpart of getAllLiveDataGlucosesByDeviceId, which runs the same SQL.
  @Override
  public List<PocGlucose> getAllGlucosesByDeviceId(long deviceId) {
    // Example: a device holding glucoseId 5, 1 and 3 gets the list back in the order 1, 3, 5. The
    // rows of other devices are never included.
    final String _sql = "SELECT * FROM glucose WHERE deviceId = ? order by glucoseId asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * returns the table's columns in schema order. The lookups below go by name, so
      // this block depends on which columns the table has, not on the order of the fields in
      // PocGlucose.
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

  // Returns every row of the device with the largest id in the device table, ascending by
  // glucoseId. No caller argument is involved, so the query is acquired with 0 placeholders and
  // nothing is bound.
  @Override
  public List<PocGlucose> getAllLastestGlucoses() {
    // When the device table is empty, max(id) is NULL; deviceId = NULL is never true, so the list
    // comes back empty. Example: with device ids 1, 2 and 5, the rows whose deviceId is 5 are
    // returned, whichever device wrote glucose last.
    final String _sql = "select * from (SELECT * FROM glucose where deviceId = (select max(id) from device))  order by glucoseId asc";
    // A count of 0 matches the SQL, which has no ? at all. Binding anything here would refer to a
    // placeholder that does not exist.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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

  // Returns a LiveData that reruns the query whenever the glucose table is invalidated and emits
  // the whole list again each time. Nothing is read on the calling thread; the returned object
  // only holds the bound statement and the Callable.
  @Override
  public LiveData<List<PocGlucose>> getAllLiveDataGlucosesByDeviceId(long deviceId) {
    final String _sql = "SELECT * FROM glucose WHERE deviceId = ? order by glucoseId asc";
    // The statement is bound once here and kept for as long as the returned LiveData is in use.
    // Every rerun of call reuses it with the same deviceId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    // Only glucose is watched, so writes to other tables do not trigger a reload. The false
    // argument means the Callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"glucose"}, false, new Callable<List<PocGlucose>>() {
      @Override
      public List<PocGlucose> call() throws Exception {
        // There is no assertNotSuspendingTransaction here, because call runs whenever the
        // invalidation tracker schedules it, on the tracker's query thread rather than on the DAO
        // caller's thread.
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
            _tmpAbleNewBGInput = _tmp != 0;
            _item.setAbleNewBGInput(_tmpAbleNewBGInput);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each run closes only its cursor. The statement stays usable for the next invalidation
          // and is not released here.
          _cursor.close();
        }
      }

      // finalize is the only place that returns the shared statement to the pool. That happens
      // when the Callable is garbage-collected, after nothing references the LiveData that holds
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData version of getAllLastestGlucoses. Each emission holds every row of the device with
  // the largest id, ascending by glucoseId, or an empty list when there is no device.
  @Override
  public LiveData<List<PocGlucose>> getAllLiveDataLastestGlucoses() {
    // The outer select only adds the ordering. The inner select keeps the rows whose deviceId
    // equals the largest id in device.
    final String _sql = "select * from (SELECT * FROM glucose where deviceId = (select max(id) from device))  order by glucoseId asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both glucose and device are watched because the SQL reads device. Adding a device with a
    // higher id reruns the query and moves the list to that device's rows, even when glucose
    // itself has not changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"glucose","device"}, false, new Callable<List<PocGlucose>>() {
      @Override
      public List<PocGlucose> call() throws Exception {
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
            // The same enum reads as in the other mappers, split into numbered temporaries. The
            // stored ints and the converter calls are unchanged.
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
        }
      }

      // Releases the statement acquired in getAllLiveDataLastestGlucoses once this Callable is
      // finalized. The statement has no arguments, so nothing is rebound between runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the device's rows whose BGICount is exactly 1 and whose BGCount is above 0. The SQL
  // has no ORDER BY, so the list is in whatever order SQLite produces the rows.
  @Override
  public List<PocGlucose> getBGInformation(final long deviceId) {
    // Example: a row with BGICount 1 and BGCount 0 is left out, and a row with BGICount 2 is left
    // out whatever its BGCount.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and BGICount = 1 and BGCount > 0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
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
      _statement.release();
    }
  }

  // Counts the device's rows whose errorCode equals errorCode or whose warnCode equals warnCode,
  // among rows with glucoseId at or above maxGlucoseIdFist400. The two code arguments are compared
  // with the integer ids that EnumConverter.toId wrote, so callers must pass ids, not enum
  // ordinals of their own.
  @Override
  public int getCountContinuousError(final long deviceId, final int errorCode, final int warnCode,
      final int maxGlucoseIdFist400) {
    // The parentheses matter. Without them, AND binds tighter than OR, and the glucoseId limit
    // would apply only to the warnCode test. Example: with threshold 100, rows 99 (errorCode
    // matches), 100 (warnCode matches) and 101 (neither matches) give a count of 1.
    final String _sql = "SELECT COUNT(*) FROM glucose where deviceId = ? and (errorCode = ? or warnCode = ?) and glucoseId >= ?";
    // Four placeholders are bound in SQL order: deviceId, errorCode, warnCode, then the glucoseId
    // threshold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, errorCode);
    _argIndex = 3;
    _statement.bindLong(_argIndex, warnCode);
    _argIndex = 4;
    _statement.bindLong(_argIndex, maxGlucoseIdFist400);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so with no matching rows SQLite itself reports 0.
      // The else branch is only a fallback for a cursor with no row at all.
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

  // Returns the number of stored rows for the device, which is 0 when the device has none, because
  // COUNT always yields one row.
  @Override
  public int getCountGlucose(final long deviceId) {
    final String _sql = "SELECT COUNT(*) FROM glucose where deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The count is read from column 0, the only column that the SQL selects.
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

  // Returns one day value per distinct day number among the device's rows with glucoseId up to and
  // including glucoseId. Rows are grouped by the day number alone, so the same day number in
  // different months or years collapses into a single entry.
  @Override
  public int[] getDayCount(long deviceId, int glucoseId) {
    // For the grouped query, SQLite takes glucoseId for each group from one of that group's rows,
    // and the groups are ordered by that value, highest first. Example: rows (1, day 3), (2, day
    // 3) and (3, day 4) with glucoseId 3 give [4, 3], because day 3 reports 1 or 2, both below 3.
    final String _sql = "SELECT day FROM glucose where deviceId = ? and glucoseId <= ? GROUP BY day Order BY glucoseId desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, glucoseId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from the cursor's row count and filled in cursor order through _index.
      // An empty result gives an array of length zero, never null.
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

  // Returns the distinct day numbers for one device, year and month, in ascending order. Example:
  // rows on days 5, 3, 3 and 12 give [3, 5, 12].
  @Override
  public int[] getDays(long deviceId, int year, int month) {
    // Binding order follows the SQL: deviceId, then year, then month. GROUP BY day removes
    // duplicate days before ORDER BY sorts them.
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

  // Returns the rows of one calendar day for the device, ascending by glucoseId. Only rows whose
  // glucoseEstimateMG is above 1 are kept, so a stored 0 or 1 is dropped.
  @Override
  public List<PocGlucose> getEveryDays(long deviceId, int year, int month, int day) {
    // There are four placeholders, bound in the order deviceId, year, month, day. The
    // glucoseEstimateMG limit is a literal in the SQL, not an argument.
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
        // This mapper passes each column straight to its setter without temporaries. The values
        // and the conversions are the same as in the other mappers, and so are the enum reads and
        // the != 0 test on ableNewBGInput.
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
        _item.setD(_cursor.getInt(_cursorIndexOfD));
        _item.setK(_cursor.getFloat(_cursorIndexOfK));
        _item.setK1(_cursor.getFloat(_cursorIndexOfK1));
        _item.setK2(_cursor.getFloat(_cursorIndexOfK2));
        _item.setK3(_cursor.getFloat(_cursorIndexOfK3));
        _item.setGlu_mm(_cursor.getFloat(_cursorIndexOfGluMm));
        _item.setGlu_mg(_cursor.getFloat(_cursorIndexOfGluMg));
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
        _item.setAbleNewBGInput(_cursor.getInt(_cursorIndexOfAbleNewBGInput) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the single row with the given deviceId and glucoseId, or null when there is none. Only
  // the first cursor row is read; any further rows are ignored.
  @Override
  public PocGlucose getGlucoseById(long deviceId, int glucoseId) {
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
      // moveToFirst is false on an empty cursor. In that case no PocGlucose is built, and the
      // method returns null rather than an empty object.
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
        // A missing record is reported as null, so callers must check for it before using the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Averages Ib4 over the device's rows with BGCount above 0, glucoseId strictly greater than the
  // argument, and glu_mm above 1. Example: qualifying Ib4 values 2.0 and 4.0 give 3.0; a row with
  // glu_mm exactly 1 is excluded, and so is the row whose glucoseId equals the argument.
  @Override
  public float getIbAvg(long deviceId, int glucoseId) {
    // The method is named after Ib_avg, but the SQL averages the Ib4 column; the Ib_avg column is
    // not read here.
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
      // AVG returns one row even when no row qualifies, holding SQL NULL, so moveToFirst succeeds
      // and the 0f branch is not what an empty match produces. The result then depends on what
      // getFloat returns for NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns Ib for every row of the device, one float per row. There is no ORDER BY, so the order
  // is whatever SQLite gives.
  @Override
  public float[] getIbs(long deviceId) {
    final String _sql = "SELECT Ib FROM glucose where deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array length equals the row count, so every row of the device fills exactly one slot.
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

  // Sums Iw over the device's rows whose glucoseId is strictly greater than offset. Example: with
  // offset 10 and rows 10, 11 and 12 holding Iw 1.0, 1.5 and 2.0, the result is 3.5; row 10 is
  // excluded because the test is >.
  @Override
  public float getIwSum(long deviceId, int offset) {
    // offset is bound as the glucoseId limit. It is not a row offset in the SQL sense, since the
    // query has no OFFSET clause.
    final String _sql = "SELECT SUM(Iw) FROM glucose where deviceId = ? and glucoseId > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final float _result;
      // Like AVG, SUM over no matching rows returns one row holding NULL. The 0 below is only
      // reached when the cursor has no row.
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

  // Returns Iw for every row of the device, one float per row. There is no ORDER BY, so the order
  // is whatever SQLite gives.
  @Override
  public float[] getIws(long deviceId) {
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

  // Returns the device's rows with glucoseId at or above the argument, BGCount above 0 and glu_mm
  // above 1, highest glucoseId first. The SQL has no LIMIT, so the list holds every such row,
  // however many there are.
  @Override
  public List<PocGlucose> getLastFourGlucoses(long deviceId, int glucoseId) {
    // Example: with glucoseId 20, rows 19, 20 and 25 that all pass the other tests come back as
    // 25, then 20. Row 19 falls below the limit, which is inclusive.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and glucoseId >= ? and BGCount > 0 and glu_mm > 1 Order BY glucoseId desc";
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
      // The list is sized from the row count of a query with no limit, so it can hold any number
      // of records.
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

  // Returns the device's row with the highest glucoseId, or null when the device has no rows.
  @Override
  public PocGlucose getLatestGlucose(long deviceId) {
    // deviceId appears twice, once in the outer filter and once in the subquery, so it is bound at
    // positions 1 and 2. With no rows, the subquery gives NULL, nothing matches, and the cursor is
    // empty.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and glucoseId = (SELECT MAX(glucoseId) FROM glucose where deviceId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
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
      // At most one row can match, because the subquery yields one glucoseId for one device;
      // moveToFirst picks that row if it exists.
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData form of getLatestGlucose(long). It emits the row with the highest glucoseId for id,
  // or null while the device has no rows, and it emits again after every change to glucose.
  @Override
  public LiveData<PocGlucose> getLatestGlucoseByDeviceId(final long id) {
    final String _sql = "SELECT * FROM glucose where deviceId = ? and glucoseId = (SELECT MAX(glucoseId) FROM glucose where deviceId = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
    // Only glucose is watched, so any insert, update or delete in that table reruns the query,
    // even when it touches another device's rows.
    return __db.getInvalidationTracker().createLiveData(new String[]{"glucose"}, false, new Callable<PocGlucose>() {
      @Override
      public PocGlucose call() throws Exception {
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
          // The null branch below is what observers receive when the device has no rows yet.
          // Observers must therefore handle null values.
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
        }
      }

      // Releases the statement bound with id twice. Until then it stays acquired and is reused on
      // every rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the device's row with the highest glucoseId among rows whose errorCode is not one of
  // the listed ids. A newer row carrying one of those ids is skipped, and null comes back when
  // there is no qualifying row. Example: rows 7 (errorCode 0) and 8 (errorCode 6) return row 7.
  @Override
  public PocGlucose getLatestNormalGlucoseById(final long id) {
    // The excluded ids are literals compared with the integers that EnumConverter.toId stores.
    // They have to match EnumConverter's ids for the filter to keep its meaning. The exclusion
    // sits only in the subquery; the outer query just fetches the row it picked.
    final String _sql = "SELECT * FROM glucose where deviceId = ? and glucoseId = (SELECT MAX(glucoseId) FROM glucose where deviceId = ? and errorCode NOT IN(1,6,7,8,10))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    _statement.bindLong(_argIndex, id);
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
      // moveToFirst is false when the subquery found no qualifying row. Its NULL then matches
      // nothing, and the method returns null.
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

  // Returns the highest glucoseId stored for the device.
  @Override
  public int getMaxGlucoseId(final long id) {
    // MAX over no rows returns one row holding NULL, so a device without records does not reach
    // the 0 fallback below; the result is whatever getInt returns for NULL.
    final String _sql = "SELECT MAX(glucoseId) FROM glucose where deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The aggregate always yields one row, so this test is true whenever SQLite answered at all.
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

  // Returns the distinct months in one year for the device, in ascending order. Example: rows in
  // months 11, 2 and 2 give [2, 11].
  @Override
  public int[] getMonths(final long deviceId, final int year) {
    final String _sql = "SELECT month FROM glucose where deviceId = ? and year = ? group by month order by month asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, deviceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, year);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int[] _result = new int[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        // The single selected column, month, is read at index 0 into the next slot of the array.
        _result[_index] = _cursor.getInt(0);
        _index ++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the glucoseId of each device row whose BGICount is exactly 1. The SQL has no ORDER BY.
  @Override
  public int[] getNewBgToGlucoseIds(long deviceId) {
    // This filter is the same as in getNewBgValues, so both methods select the same rows, but
    // neither query states an order.
    final String sql = "SELECT glucoseId FROM glucose where deviceId = ? and BGICount = 1";
    final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,1);
    stmt.bindLong(1,deviceId);
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db,stmt,false,null);
    try{
      // The array is sized to the number of rows with BGICount 1, and an empty result gives a
      // zero-length array.
      int[] _duration = new int[_cursor.getCount()];
      int _idx = 0;
      while(_cursor.moveToNext()){
        _duration[_idx] = _cursor.getInt(0);
        _idx++;
      }
      return _duration;
    }finally{
      _cursor.close();
      stmt.release();
    }
  }

  // Returns bgMG for each device row whose BGICount is exactly 1, as ints. The SQL has no ORDER
  // BY.
  @Override
  public int[] getNewBgValues(long deviceId) {
    // bgMG is stored with bindLong and read with getInt.
    final String sql ="SELECT bgMG FROM glucose where deviceId = ? and BGICount = 1";
    final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,1);
    int _argIndex = 1;
    stmt.bindLong(_argIndex,deviceId);
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db,stmt,false,null);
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

  // Returns T for every row of the device, one float per row, in whatever order SQLite gives,
  // since there is no ORDER BY.
  @Override
  public float[] getTs(long deviceId) {
    // Only column T is selected, so column index 0 below is T.
    final String sql = "SELECT T FROM glucose where deviceId = ?";
    final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,1);
    int _argIndex = 1;
    stmt.bindLong(_argIndex,deviceId);
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db,stmt,false,null);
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

  // Returns the distinct years that have rows for the device, in ascending order. Example: rows
  // from years 2023, 2021 and 2023 give [2021, 2023].
  @Override
  public int[] getYears(long deviceId) {
    // GROUP BY removes duplicate years, and ORDER BY sorts what remains. Both are needed for the
    // ascending, distinct result.
    final String sql = "SELECT year FROM glucose where deviceId = ? group by year order by year asc";
    final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,1);
    int _argIndex = 1;
    stmt.bindLong(_argIndex,deviceId);
    __db.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(__db,stmt,false,null);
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

  // Inserts one record, or replaces a clashing one, in its own transaction, and returns the row id
  // of the inserted row. With OR REPLACE, a clash deletes the old row first, so the stored record
  // holds only the new entity's values.
  @Override
  public long insert(PocGlucose glucose) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try{
      // insertAndReturnId binds the entity and runs the INSERT OR REPLACE. Its row id is captured
      // before the transaction is marked successful.
      long _result = __insertAdapterOfPocGlucose.insertAndReturnId(glucose);
      __db.setTransactionSuccessful();
      return _result;
    }finally{
      __db.endTransaction();
    }
  }

  // Inserts all records in one transaction with OR ABORT. If any record clashes, the exception
  // skips setTransactionSuccessful, and endTransaction rolls back every record this call has
  // already inserted. Example: of three records, if the second clashes, the table ends up as it
  // was and the call throws. On success the array holds one row id per input, in input order.
  @Override
  public long[] insertAll(PocGlucose... glucoses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try{
      // insertAndReturnIdsArray runs the same compiled statement once per element, rebinding it
      // each time. An empty varargs call returns an empty array and commits an empty transaction.
      long[] _result = __insertAdapterOfPocGlucose_1.insertAndReturnIdsArray(glucoses);
      __db.setTransactionSuccessful();
      return _result;
    }finally{
      __db.endTransaction();
    }
  }

  // Updates every record in one transaction and discards the affected-row count. A record whose
  // deviceId and glucoseId match no row changes nothing and raises no error; a failure partway
  // rolls back all the updates.
  @Override
  public void update(PocGlucose... glucoses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try{
      // handleMultiple rebinds the update statement for each entity in turn and runs it. Each
      // entity is matched by its own key pair.
      __updateAdapterOfPocGlucose.handleMultiple(glucoses);
      __db.setTransactionSuccessful();
    }finally{
      __db.endTransaction();
    }
  }

  // Returns the number of rows the update touched, which is 0 when no row has the entity's
  // deviceId and glucoseId.
  @Override
  public int update(PocGlucose glucose) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try{
      int _total = 0;
      // handle returns the changed-row count. It is added to _total, which starts at 0, so a miss
      // returns 0.
      _total += __updateAdapterOfPocGlucose.handle(glucose);
      __db.setTransactionSuccessful();
      return _total;
    }finally{
      __db.endTransaction();
    }
  }

  // Emits the highest-glucoseId row of the device with the largest id, or null when there is no
  // device or that device has no rows. The name matches getLatestGlucose(long), but this version
  // takes no argument and watches two tables.
  @Override
  public LiveData<PocGlucose> getLatestGlucose() {
    // The inner selection of that device's rows appears twice, once to filter and once inside the
    // max, and both use the same max(id). Example: with devices 1 and 4, where device 4 holds
    // glucoseId 1 to 30, the record with glucoseId 30 of device 4 is emitted.
    final String sql = "select * from (select * from glucose where deviceId = (select max(id) from device) ) where glucoseId = (select max(glucoseId) from (select * from glucose where deviceId = (select max(id) from device)))";
    final RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql,0);
    // Both tables are watched, so adding a device with a higher id reruns the query. The emitted
    // value can then become null until that device stores its first record.
    return __db.getInvalidationTracker().createLiveData(new String[]{"glucose","device"},false, new Callable<PocGlucose>() {
      @Override
      public PocGlucose call() throws Exception {
        // No arguments are bound, since the statement was acquired with 0 placeholders. Each run
        // reads the tables as they are at that moment.
        Cursor _cursor = DBUtil.query(__db,stmt,false,null);
        try{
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
            _result.setAbleNewBGInput(_tmp_1 != 0);
          }else{
            _result = null;
          }
          return _result;
        }finally{
          _cursor.close();
        }
      }

      // Returns the argument-free statement of this LiveData to the pool once the Callable is
      // finalized.
      @Override
      protected void finalize() {
        stmt.release();
      }
    });
  }
}
