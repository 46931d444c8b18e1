package com.quanerix.cgmblelib.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quanerix.cgmblelib.database.EnumConverter;
import com.quanerix.cgmblelib.database.entity.PocGlucose;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoGlucose_Impl implements DaoGlucose {
  private final RoomDatabase __db;

  // Insert that replaces any existing row with the same key instead of failing.
  private final EntityInsertionAdapter<PocGlucose> __insertAdapterOfPocGlucose;

  // Insert that fails with a constraint error when the key already exists. Its binding is
  // identical to the replacing insert, so the two must be kept in step.
  private final EntityInsertionAdapter<PocGlucose> __insertAdapterOfPocGlucose_1;

  private final EntityDeletionOrUpdateAdapter<PocGlucose> __deletionAdapterOfPocGlucose;

  // Matches the row to update by the entity's own deviceId and glucoseId, so an object whose key
  // does not exist changes nothing.
  private final EntityDeletionOrUpdateAdapter<PocGlucose> __updateAdapterOfPocGlucose;

  public DaoGlucose_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPocGlucose = new EntityInsertionAdapter<PocGlucose>(__db) {
      @Override
      public String createQuery() {
        // The 45 placeholders follow the column list in order, and bind() fills them by position.
        // Adding, removing or reordering a column means changing this list, the placeholder count
        // and the bind indices together.
        return "INSERT OR REPLACE INTO `glucose` (`deviceId`,`bytes`,`glucoseId`,`year`,`month`,`day`,`hour`,`minute`,`Iw`,`Ib`,`T`,`bg`,`BGCount`,`BGICount`,`Iw2`,`Ib2`,`Iw3`,`Ib3`,`Iw4`,`Ib4`,`Iw5`,`Iw6`,`Iw7`,`Ib_avg`,`T_LastRef`,`LastKBeforeNewBG`,`A`,`D`,`K`,`k1`,`k2`,`k3`,`glu_mm`,`glu_mg`,`trend`,`eventId`,`errorCode`,`warnCode`,`bgMG`,`glucoseEstimate`,`glucoseEstimateMG`,`showGlu`,`showGluMG`,`timeSampleNumber`,`ableNewBGInput`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocGlucose value) {
        stmt.bindLong(1, value.getDeviceId());
        // bytes is the only column that is null-checked here; a null array is stored as SQL NULL
        // rather than an empty blob.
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
        // These four columns hold the integer id from EnumConverter, not the enum name, so
        // changing the ids changes how rows already stored are read.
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
        // The flag is stored as 1 or 0 because SQLite has no boolean column type.
        _tmp = value.isAbleNewBGInput() ? 1 : 0;
        stmt.bindLong(45, _tmp);
      }
    };
    this.__insertAdapterOfPocGlucose_1 = new EntityInsertionAdapter<PocGlucose>(__db) {
      @Override
      public String createQuery() {
        // With ABORT, a duplicate key makes the statement fail, and the error reaches the caller
        // instead of overwriting the row.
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
    this.__deletionAdapterOfPocGlucose = new EntityDeletionOrUpdateAdapter<PocGlucose>(__db) {
      @Override
      public String createQuery() {
        // Only the two key columns are bound, so any other differences between the passed object
        // and the stored row have no effect on which row is removed.
        return "DELETE FROM `glucose` WHERE `deviceId` = ? AND `glucoseId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocGlucose value) {
        stmt.bindLong(1, value.getDeviceId());
        stmt.bindLong(2, value.getGlucoseId());
      }
    };
    this.__updateAdapterOfPocGlucose = new EntityDeletionOrUpdateAdapter<PocGlucose>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the new values collide with another row's unique key, that
        // other row is deleted so the update can proceed.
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
        // Parameters 46 and 47 fill the WHERE clause. The SET clause writes the same deviceId and
        // glucoseId back, so an update never moves a row to a different key.
        stmt.bindLong(46, value.getDeviceId());
        stmt.bindLong(47, value.getGlucoseId());
      }
    };
  }

  @Override
  public int delete(final PocGlucose glucose) {
    int _total = 0;
    // Throws if called from inside a coroutine-based transaction, where this blocking transaction
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPocGlucose.handle(glucose);
      // Reached only if handle() did not throw. Without it, endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      // Always runs, so an exception from handle() still closes the transaction and leaves the
      // database unchanged.
      __db.endTransaction();
    }
  }
}
