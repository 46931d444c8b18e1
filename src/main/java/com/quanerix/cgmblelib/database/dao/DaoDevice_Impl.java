/*
 * Stores and reads PocDevice records in the SQLite `device` table through Room, implementing the
 * DaoDevice interface. The constructor builds three statement adapters once; they turn a PocDevice
 * into bound parameters for an upsert, a delete by id and a full-row update, and each write method
 * wraps its adapter call in its own transaction. Every read method binds a pooled RoomSQLiteQuery,
 * walks the Cursor and copies all sixteen columns into a fresh PocDevice. Along the way
 * DateConverter maps epoch-long columns back to dates and EnumConverter maps the integer `unBind`
 * column to its enum. Three readers return LiveData or a Flowable that rerun the same query
 * whenever Room reports a change to the `device` table, so each keeps its statement across reruns
 * and frees it only when the query callable is finalized.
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
import com.quanerix.cgmblelib.database.entity.PocDevice;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class caches no rows: every call, including each rerun of an observable query, reads or
 * writes the table as it stands at that moment through the single database handed to the
 * constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoDevice_Impl implements DaoDevice {
  // Backs every transaction, query and invalidation tracker used here, and is captured by the
  // anonymous adapters and query callables, so those returned LiveData and Flowable objects keep
  // it reachable for as long as they live.
  private final RoomDatabase __db;

  // Upserting adapter whose prepared statement is reused across calls; insertAndReturnId hands
  // back the rowid of the row it wrote.
  private final EntityInsertionAdapter<PocDevice> __insertionAdapterOfPocDevice;

  // Matches rows by id alone, so every other field of a device passed for deletion is ignored.
  private final EntityDeletionOrUpdateAdapter<PocDevice> __deletionAdapterOfPocDevice;

  // Rewrites all sixteen columns of the row whose id equals the device's id.
  private final EntityDeletionOrUpdateAdapter<PocDevice> __updateAdapterOfPocDevice;

  // The adapters hold no row data, only a statement and a binder. Parameter positions in each bind
  // method must stay in step with the column order in that adapter's createQuery string, or values
  // land in the wrong columns.
  public DaoDevice_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPocDevice = new EntityInsertionAdapter<PocDevice>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 reaches SQLite as NULL through `nullif(?, 0)`, leaving the key choice to
        // SQLite, while any nonzero id is written as given. OR REPLACE makes the insert an
        // overwrite when the id already exists: inserting a device with id 7 while row 7 is
        // present deletes the old row and stores the new one in a single statement.
        return "INSERT OR REPLACE INTO `device` (`id`,`type`,`category`,`name`,`address`,`bindDate`,`unBindDate`,`connectDate`,`disConnectDate`,`initBeginDate`,`initEndDate`,`connectCount`,`bindCounts`,`unBind`,`algorithmVersion`,`sureClose`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocDevice value) {
        // Position 1 feeds the `nullif` slot, so the raw id is bound here, including 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        // bindString does not accept null, so each nullable text column takes an explicit bindNull
        // instead; category, name and address all follow this pattern.
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        final Long _tmp;
        // Each of the six dates is turned into a Long by DateConverter. When that yields null, the
        // column gets SQL NULL rather than a number, which keeps "no date" distinct from a
        // timestamp of 0 when the row is read back.
        _tmp = DateConverter.toTimestamp(value.getBindDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getUnBindDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.getConnectDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.getDisConnectDate());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(value.getInitBeginDate());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.getInitEndDate());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        // These four values go through bindLong and so are always stored as numbers, never as
        // NULL.
        stmt.bindLong(12, value.getConnectCount());
        stmt.bindLong(13, value.getBindCounts());
        // The enum is stored as the integer EnumConverter.toId returns, and the readers reverse it
        // with toEnumUnBind, so the two converters must agree on the number for every constant.
        stmt.bindLong(14, EnumConverter.toId(value.getUnBind()));
        stmt.bindLong(15, value.getAlgorithmVersion());
        // Sixteen bindings for sixteen placeholders; a new column has to be added to both the
        // INSERT text and this binder at the same position.
        stmt.bindLong(16, value.getSureClose());
      }
    };
    // Delete adapter, used through handleMultiple so that one statement serves every device in the
    // array.
    this.__deletionAdapterOfPocDevice = new EntityDeletionOrUpdateAdapter<PocDevice>(__db) {
      @Override
      public String createQuery() {
        // Only `id` is compared, so the device object needs the id of the stored row; a device
        // still carrying id 0 deletes only a row whose id is 0.
        return "DELETE FROM `device` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocDevice value) {
        // The one placeholder takes the device's id; handleMultiple rebinds and runs this
        // statement once per device.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter, used through handle for a single device per call.
    this.__updateAdapterOfPocDevice = new EntityDeletionOrUpdateAdapter<PocDevice>(__db) {
      @Override
      public String createQuery() {
        // The same id fills both `SET id = ?` and the WHERE clause, so a row's key never changes
        // through this statement. If no row has that id, nothing is written. OR REPLACE means that
        // if the new values clash with a uniqueness rule on the table, SQLite deletes the clashing
        // row instead of aborting.
        return "UPDATE OR REPLACE `device` SET `id` = ?,`type` = ?,`category` = ?,`name` = ?,`address` = ?,`bindDate` = ?,`unBindDate` = ?,`connectDate` = ?,`disConnectDate` = ?,`initBeginDate` = ?,`initEndDate` = ?,`connectCount` = ?,`bindCounts` = ?,`unBind` = ?,`algorithmVersion` = ?,`sureClose` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PocDevice value) {
        // Positions 1 to 16 mirror the insert binder exactly; only parameter 17 is extra.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAddress());
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getBindDate());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.getUnBindDate());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.getConnectDate());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.toTimestamp(value.getDisConnectDate());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.toTimestamp(value.getInitBeginDate());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = DateConverter.toTimestamp(value.getInitEndDate());
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        stmt.bindLong(12, value.getConnectCount());
        stmt.bindLong(13, value.getBindCounts());
        stmt.bindLong(14, EnumConverter.toId(value.getUnBind()));
        stmt.bindLong(15, value.getAlgorithmVersion());
        stmt.bindLong(16, value.getSureClose());
        // Parameter 17 is the WHERE key. It comes from the same getId as position 1, so the row is
        // matched and rewritten under one id.
        stmt.bindLong(17, value.getId());
      }
    };
  }

  @Override
  public long insert(final PocDevice device) {
    // Room's guard against running this blocking call inside a suspending transaction; it fails
    // fast rather than risk a deadlock.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction, or nests in one the caller already opened.
    __db.beginTransaction();
    try {
      // Yields the id SQLite stored the row under; for a device inserted with id 0, this is the
      // only place the newly chosen key is reported.
      long _result = __insertionAdapterOfPocDevice.insertAndReturnId(device);
      // Reached only when the insert returned normally; without it, endTransaction below rolls the
      // write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception, so the database is never left inside an open
      // transaction.
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final PocDevice... devices) {
    __db.assertNotSuspendingTransaction();
    // Running total of rows removed; handleMultiple adds up the change count of each per-device
    // DELETE.
    int _total = 0;
    __db.beginTransaction();
    try {
      // All devices are removed in one transaction: on an exception none of the deletes is kept.
      // An empty array returns 0. Passing the same device twice counts it once, because the second
      // DELETE finds no row; for example, devices with ids 3, 3 and 9, with rows 3 and 9 present,
      // give 2.
      _total +=__deletionAdapterOfPocDevice.handleMultiple(devices);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PocDevice device) {
    // Same nesting and rollback pattern as insert and delete.
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // Gives 1 when a row with the device's id existed and was rewritten, and 0 when there is
      // none; an update never creates a missing row.
      _total +=__updateAdapterOfPocDevice.handle(device);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PocDevice>> getLiveDataAllDevices() {
    // No ORDER BY, so the list follows whatever order SQLite scans the table in.
    final String _sql = "SELECT * from device";
    // Acquired once and kept for the life of the returned LiveData, since every rerun reuses it;
    // it is released in finalize below, not after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData has active observers, Room reruns the callable on a background executor
    // whenever the `device` table is invalidated. The false flag means each run is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<List<PocDevice>>() {
      @Override
      public List<PocDevice> call() throws Exception {
        // Each run opens a fresh cursor on the shared statement and closes it in finally, so no
        // cursor outlives a single refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run rather than once per row, and
          // getColumnIndexOrThrow aborts the run if any of the sixteen columns is missing from the
          // result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bindDate");
          final int _cursorIndexOfUnBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unBindDate");
          final int _cursorIndexOfConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connectDate");
          final int _cursorIndexOfDisConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disConnectDate");
          final int _cursorIndexOfInitBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initBeginDate");
          final int _cursorIndexOfInitEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initEndDate");
          final int _cursorIndexOfConnectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connectCount");
          final int _cursorIndexOfBindCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCounts");
          final int _cursorIndexOfUnBind = CursorUtil.getColumnIndexOrThrow(_cursor, "unBind");
          final int _cursorIndexOfAlgorithmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithmVersion");
          final int _cursorIndexOfSureClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sureClose");
          // The row count presizes the list; an empty table yields an empty list, never null.
          final List<PocDevice> _result = new ArrayList<PocDevice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PocDevice _item;
            _item = new PocDevice();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final byte _tmpType;
            // `type` is read as a short and narrowed to byte. A value written from a byte comes
            // back unchanged, but a stored value outside -128..127 wraps; 300, for example, reads
            // back as 44.
            _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpCategory;
            // Android's cursor returns null for a NULL text column, so the three string fields
            // keep their null on the way back.
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _item.setCategory(_tmpCategory);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final Long _tmpBindDate;
            // The isNull check preserves a missing date as null; getLong alone would report 0 and
            // make the device look as if it carried a date at epoch 0.
            if (_cursor.isNull(_cursorIndexOfBindDate)) {
              _tmpBindDate = null;
            } else {
              _tmpBindDate = _cursor.getLong(_cursorIndexOfBindDate);
            }
            // The same isNull, then DateConverter.toDate, pattern repeats for all six date
            // columns.
            _item.setBindDate(DateConverter.toDate(_tmpBindDate));
            final Long _tmpUnBindDate;
            if (_cursor.isNull(_cursorIndexOfUnBindDate)) {
              _tmpUnBindDate = null;
            } else {
              _tmpUnBindDate = _cursor.getLong(_cursorIndexOfUnBindDate);
            }
            _item.setUnBindDate(DateConverter.toDate(_tmpUnBindDate));
            final Long _tmpConnectDate;
            if (_cursor.isNull(_cursorIndexOfConnectDate)) {
              _tmpConnectDate = null;
            } else {
              _tmpConnectDate = _cursor.getLong(_cursorIndexOfConnectDate);
            }
            _item.setConnectDate(DateConverter.toDate(_tmpConnectDate));
            final Long _tmpDisConnectDate;
            if (_cursor.isNull(_cursorIndexOfDisConnectDate)) {
              _tmpDisConnectDate = null;
            } else {
              _tmpDisConnectDate = _cursor.getLong(_cursorIndexOfDisConnectDate);
            }
            _item.setDisConnectDate(DateConverter.toDate(_tmpDisConnectDate));
            final Long _tmpInitBeginDate;
            if (_cursor.isNull(_cursorIndexOfInitBeginDate)) {
              _tmpInitBeginDate = null;
            } else {
              _tmpInitBeginDate = _cursor.getLong(_cursorIndexOfInitBeginDate);
            }
            _item.setInitBeginDate(DateConverter.toDate(_tmpInitBeginDate));
            final Long _tmpInitEndDate;
            if (_cursor.isNull(_cursorIndexOfInitEndDate)) {
              _tmpInitEndDate = null;
            } else {
              _tmpInitEndDate = _cursor.getLong(_cursorIndexOfInitEndDate);
            }
            _item.setInitEndDate(DateConverter.toDate(_tmpInitEndDate));
            final int _tmpConnectCount;
            _tmpConnectCount = _cursor.getInt(_cursorIndexOfConnectCount);
            _item.setConnectCount(_tmpConnectCount);
            final int _tmpBindCounts;
            _tmpBindCounts = _cursor.getInt(_cursorIndexOfBindCounts);
            _item.setBindCounts(_tmpBindCounts);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUnBind);
            // The stored number goes back through EnumConverter.toEnumUnBind, the inverse of the
            // toId used by both write binders.
            _item.setUnBind(EnumConverter.toEnumUnBind(_tmp));
            final int _tmpAlgorithmVersion;
            _tmpAlgorithmVersion = _cursor.getInt(_cursorIndexOfAlgorithmVersion);
            _item.setAlgorithmVersion(_tmpAlgorithmVersion);
            final int _tmpSureClose;
            _tmpSureClose = _cursor.getInt(_cursorIndexOfSureClose);
            _item.setSureClose(_tmpSureClose);
            _result.add(_item);
          }
          // The whole list is built before the cursor closes, so observers receive a snapshot that
          // no longer depends on the cursor.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every rerun, so it can return to the pool only once the
        // callable itself is unreachable; that is why release sits here and not in the finally
        // block above.
        _statement.release();
      }
    });
  }

  @Override
  public List<PocDevice> getDifferentAddressDevices() {
    // One row comes back per distinct address, and all NULL addresses share a single group. Only
    // rows holding their address's latest bindDate are kept, so each group returns its newest
    // device, and the ordering uses that device's bindDate.
    final String _sql = "SELECT * from device AS d WHERE bindDate IS (SELECT MAX(bindDate) FROM device WHERE address IS d.address) GROUP BY address ORDER BY bindDate DESC";
    // If two devices at one address share the newest bindDate, both pass the WHERE test and GROUP
    // BY keeps just one, with SQLite choosing which. An address whose rows all lack a bindDate
    // still shows up, because MAX gives NULL and `IS` matches NULL; under DESC such rows sort
    // after all dated ones.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread, which is why the transaction guard above applies.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bindDate");
      final int _cursorIndexOfUnBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unBindDate");
      final int _cursorIndexOfConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connectDate");
      final int _cursorIndexOfDisConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disConnectDate");
      final int _cursorIndexOfInitBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initBeginDate");
      final int _cursorIndexOfInitEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initEndDate");
      final int _cursorIndexOfConnectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connectCount");
      final int _cursorIndexOfBindCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCounts");
      final int _cursorIndexOfUnBind = CursorUtil.getColumnIndexOrThrow(_cursor, "unBind");
      final int _cursorIndexOfAlgorithmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithmVersion");
      final int _cursorIndexOfSureClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sureClose");
      // An empty table gives an empty list.
      final List<PocDevice> _result = new ArrayList<PocDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PocDevice _item;
        _item = new PocDevice();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final Long _tmpBindDate;
        // For an address group with no dated rows, this is where the returned device's bindDate
        // becomes null.
        if (_cursor.isNull(_cursorIndexOfBindDate)) {
          _tmpBindDate = null;
        } else {
          _tmpBindDate = _cursor.getLong(_cursorIndexOfBindDate);
        }
        _item.setBindDate(DateConverter.toDate(_tmpBindDate));
        final Long _tmpUnBindDate;
        if (_cursor.isNull(_cursorIndexOfUnBindDate)) {
          _tmpUnBindDate = null;
        } else {
          _tmpUnBindDate = _cursor.getLong(_cursorIndexOfUnBindDate);
        }
        _item.setUnBindDate(DateConverter.toDate(_tmpUnBindDate));
        final Long _tmpConnectDate;
        if (_cursor.isNull(_cursorIndexOfConnectDate)) {
          _tmpConnectDate = null;
        } else {
          _tmpConnectDate = _cursor.getLong(_cursorIndexOfConnectDate);
        }
        _item.setConnectDate(DateConverter.toDate(_tmpConnectDate));
        final Long _tmpDisConnectDate;
        if (_cursor.isNull(_cursorIndexOfDisConnectDate)) {
          _tmpDisConnectDate = null;
        } else {
          _tmpDisConnectDate = _cursor.getLong(_cursorIndexOfDisConnectDate);
        }
        _item.setDisConnectDate(DateConverter.toDate(_tmpDisConnectDate));
        final Long _tmpInitBeginDate;
        if (_cursor.isNull(_cursorIndexOfInitBeginDate)) {
          _tmpInitBeginDate = null;
        } else {
          _tmpInitBeginDate = _cursor.getLong(_cursorIndexOfInitBeginDate);
        }
        _item.setInitBeginDate(DateConverter.toDate(_tmpInitBeginDate));
        final Long _tmpInitEndDate;
        if (_cursor.isNull(_cursorIndexOfInitEndDate)) {
          _tmpInitEndDate = null;
        } else {
          _tmpInitEndDate = _cursor.getLong(_cursorIndexOfInitEndDate);
        }
        _item.setInitEndDate(DateConverter.toDate(_tmpInitEndDate));
        final int _tmpConnectCount;
        _tmpConnectCount = _cursor.getInt(_cursorIndexOfConnectCount);
        _item.setConnectCount(_tmpConnectCount);
        final int _tmpBindCounts;
        _tmpBindCounts = _cursor.getInt(_cursorIndexOfBindCounts);
        _item.setBindCounts(_tmpBindCounts);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnBind);
        _item.setUnBind(EnumConverter.toEnumUnBind(_tmp));
        final int _tmpAlgorithmVersion;
        _tmpAlgorithmVersion = _cursor.getInt(_cursorIndexOfAlgorithmVersion);
        _item.setAlgorithmVersion(_tmpAlgorithmVersion);
        final int _tmpSureClose;
        _tmpSureClose = _cursor.getInt(_cursorIndexOfSureClose);
        _item.setSureClose(_tmpSureClose);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released only after the cursor is closed, which returns the statement to Room's pool for
      // later calls.
      _statement.release();
    }
  }

  @Override
  public List<PocDevice> getDifferentDateDevicesByAddress(final String address) {
    // `=` follows SQL's three-valued logic: a null address binds NULL, `address = NULL` is never
    // true, and the result is an empty list. getDifferentAddressDevices, which compares with `IS`,
    // instead groups NULL addresses together. The newest bindDate comes first, and undated rows
    // come last.
    final String _sql = "SELECT * from device WHERE address = ? ORDER BY bindDate DESC";
    // One argument slot is reserved, and the index below fills it at position 1, SQLite's first
    // parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bindDate");
      final int _cursorIndexOfUnBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unBindDate");
      final int _cursorIndexOfConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connectDate");
      final int _cursorIndexOfDisConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disConnectDate");
      final int _cursorIndexOfInitBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initBeginDate");
      final int _cursorIndexOfInitEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initEndDate");
      final int _cursorIndexOfConnectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connectCount");
      final int _cursorIndexOfBindCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCounts");
      final int _cursorIndexOfUnBind = CursorUtil.getColumnIndexOrThrow(_cursor, "unBind");
      final int _cursorIndexOfAlgorithmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithmVersion");
      final int _cursorIndexOfSureClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sureClose");
      // Each row stored under the address becomes its own entry, so three rows at one address give
      // a three-element list.
      final List<PocDevice> _result = new ArrayList<PocDevice>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PocDevice _item;
        _item = new PocDevice();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final Long _tmpBindDate;
        if (_cursor.isNull(_cursorIndexOfBindDate)) {
          _tmpBindDate = null;
        } else {
          _tmpBindDate = _cursor.getLong(_cursorIndexOfBindDate);
        }
        _item.setBindDate(DateConverter.toDate(_tmpBindDate));
        final Long _tmpUnBindDate;
        if (_cursor.isNull(_cursorIndexOfUnBindDate)) {
          _tmpUnBindDate = null;
        } else {
          _tmpUnBindDate = _cursor.getLong(_cursorIndexOfUnBindDate);
        }
        _item.setUnBindDate(DateConverter.toDate(_tmpUnBindDate));
        final Long _tmpConnectDate;
        if (_cursor.isNull(_cursorIndexOfConnectDate)) {
          _tmpConnectDate = null;
        } else {
          _tmpConnectDate = _cursor.getLong(_cursorIndexOfConnectDate);
        }
        _item.setConnectDate(DateConverter.toDate(_tmpConnectDate));
        final Long _tmpDisConnectDate;
        if (_cursor.isNull(_cursorIndexOfDisConnectDate)) {
          _tmpDisConnectDate = null;
        } else {
          _tmpDisConnectDate = _cursor.getLong(_cursorIndexOfDisConnectDate);
        }
        _item.setDisConnectDate(DateConverter.toDate(_tmpDisConnectDate));
        final Long _tmpInitBeginDate;
        if (_cursor.isNull(_cursorIndexOfInitBeginDate)) {
          _tmpInitBeginDate = null;
        } else {
          _tmpInitBeginDate = _cursor.getLong(_cursorIndexOfInitBeginDate);
        }
        _item.setInitBeginDate(DateConverter.toDate(_tmpInitBeginDate));
        final Long _tmpInitEndDate;
        if (_cursor.isNull(_cursorIndexOfInitEndDate)) {
          _tmpInitEndDate = null;
        } else {
          _tmpInitEndDate = _cursor.getLong(_cursorIndexOfInitEndDate);
        }
        _item.setInitEndDate(DateConverter.toDate(_tmpInitEndDate));
        final int _tmpConnectCount;
        _tmpConnectCount = _cursor.getInt(_cursorIndexOfConnectCount);
        _item.setConnectCount(_tmpConnectCount);
        final int _tmpBindCounts;
        _tmpBindCounts = _cursor.getInt(_cursorIndexOfBindCounts);
        _item.setBindCounts(_tmpBindCounts);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnBind);
        _item.setUnBind(EnumConverter.toEnumUnBind(_tmp));
        final int _tmpAlgorithmVersion;
        _tmpAlgorithmVersion = _cursor.getInt(_cursorIndexOfAlgorithmVersion);
        _item.setAlgorithmVersion(_tmpAlgorithmVersion);
        final int _tmpSureClose;
        _tmpSureClose = _cursor.getInt(_cursorIndexOfSureClose);
        _item.setSureClose(_tmpSureClose);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PocDevice getDeviceById(final int id) {
    // Only the first row reached by moveToFirst is read. When no row has this id, the method
    // returns null instead of throwing, so callers must check for null.
    final String _sql = "SELECT * FROM device where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id widens to long for binding. There is no special case for 0 here, unlike the
    // insert's `nullif`.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bindDate");
      final int _cursorIndexOfUnBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unBindDate");
      final int _cursorIndexOfConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connectDate");
      final int _cursorIndexOfDisConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disConnectDate");
      final int _cursorIndexOfInitBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initBeginDate");
      final int _cursorIndexOfInitEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initEndDate");
      final int _cursorIndexOfConnectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connectCount");
      final int _cursorIndexOfBindCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCounts");
      final int _cursorIndexOfUnBind = CursorUtil.getColumnIndexOrThrow(_cursor, "unBind");
      final int _cursorIndexOfAlgorithmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithmVersion");
      final int _cursorIndexOfSureClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sureClose");
      final PocDevice _result;
      if(_cursor.moveToFirst()) {
        _result = new PocDevice();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final Long _tmpBindDate;
        if (_cursor.isNull(_cursorIndexOfBindDate)) {
          _tmpBindDate = null;
        } else {
          _tmpBindDate = _cursor.getLong(_cursorIndexOfBindDate);
        }
        _result.setBindDate(DateConverter.toDate(_tmpBindDate));
        final Long _tmpUnBindDate;
        if (_cursor.isNull(_cursorIndexOfUnBindDate)) {
          _tmpUnBindDate = null;
        } else {
          _tmpUnBindDate = _cursor.getLong(_cursorIndexOfUnBindDate);
        }
        _result.setUnBindDate(DateConverter.toDate(_tmpUnBindDate));
        final Long _tmpConnectDate;
        if (_cursor.isNull(_cursorIndexOfConnectDate)) {
          _tmpConnectDate = null;
        } else {
          _tmpConnectDate = _cursor.getLong(_cursorIndexOfConnectDate);
        }
        _result.setConnectDate(DateConverter.toDate(_tmpConnectDate));
        final Long _tmpDisConnectDate;
        if (_cursor.isNull(_cursorIndexOfDisConnectDate)) {
          _tmpDisConnectDate = null;
        } else {
          _tmpDisConnectDate = _cursor.getLong(_cursorIndexOfDisConnectDate);
        }
        _result.setDisConnectDate(DateConverter.toDate(_tmpDisConnectDate));
        final Long _tmpInitBeginDate;
        if (_cursor.isNull(_cursorIndexOfInitBeginDate)) {
          _tmpInitBeginDate = null;
        } else {
          _tmpInitBeginDate = _cursor.getLong(_cursorIndexOfInitBeginDate);
        }
        _result.setInitBeginDate(DateConverter.toDate(_tmpInitBeginDate));
        final Long _tmpInitEndDate;
        if (_cursor.isNull(_cursorIndexOfInitEndDate)) {
          _tmpInitEndDate = null;
        } else {
          _tmpInitEndDate = _cursor.getLong(_cursorIndexOfInitEndDate);
        }
        _result.setInitEndDate(DateConverter.toDate(_tmpInitEndDate));
        final int _tmpConnectCount;
        _tmpConnectCount = _cursor.getInt(_cursorIndexOfConnectCount);
        _result.setConnectCount(_tmpConnectCount);
        final int _tmpBindCounts;
        _tmpBindCounts = _cursor.getInt(_cursorIndexOfBindCounts);
        _result.setBindCounts(_tmpBindCounts);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnBind);
        _result.setUnBind(EnumConverter.toEnumUnBind(_tmp));
        final int _tmpAlgorithmVersion;
        _tmpAlgorithmVersion = _cursor.getInt(_cursorIndexOfAlgorithmVersion);
        _result.setAlgorithmVersion(_tmpAlgorithmVersion);
        final int _tmpSureClose;
        _tmpSureClose = _cursor.getInt(_cursorIndexOfSureClose);
        _result.setSureClose(_tmpSureClose);
      } else {
        // null is the not-found signal described above.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PocDevice getLatestDevice() {
    // "Latest" means the highest id, whatever the dates say. On an empty table the subquery's MAX
    // is NULL, `id = NULL` matches nothing, and the method returns null.
    final String _sql = "SELECT * FROM device where id = (SELECT MAX(id) FROM device)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bindDate");
      final int _cursorIndexOfUnBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unBindDate");
      final int _cursorIndexOfConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connectDate");
      final int _cursorIndexOfDisConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disConnectDate");
      final int _cursorIndexOfInitBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initBeginDate");
      final int _cursorIndexOfInitEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initEndDate");
      final int _cursorIndexOfConnectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connectCount");
      final int _cursorIndexOfBindCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCounts");
      final int _cursorIndexOfUnBind = CursorUtil.getColumnIndexOrThrow(_cursor, "unBind");
      final int _cursorIndexOfAlgorithmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithmVersion");
      final int _cursorIndexOfSureClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sureClose");
      final PocDevice _result;
      // At most one row can match the single MAX value, so reading only the first row loses
      // nothing.
      if(_cursor.moveToFirst()) {
        _result = new PocDevice();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final byte _tmpType;
        _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _result.setName(_tmpName);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final Long _tmpBindDate;
        if (_cursor.isNull(_cursorIndexOfBindDate)) {
          _tmpBindDate = null;
        } else {
          _tmpBindDate = _cursor.getLong(_cursorIndexOfBindDate);
        }
        _result.setBindDate(DateConverter.toDate(_tmpBindDate));
        final Long _tmpUnBindDate;
        if (_cursor.isNull(_cursorIndexOfUnBindDate)) {
          _tmpUnBindDate = null;
        } else {
          _tmpUnBindDate = _cursor.getLong(_cursorIndexOfUnBindDate);
        }
        _result.setUnBindDate(DateConverter.toDate(_tmpUnBindDate));
        final Long _tmpConnectDate;
        if (_cursor.isNull(_cursorIndexOfConnectDate)) {
          _tmpConnectDate = null;
        } else {
          _tmpConnectDate = _cursor.getLong(_cursorIndexOfConnectDate);
        }
        _result.setConnectDate(DateConverter.toDate(_tmpConnectDate));
        final Long _tmpDisConnectDate;
        if (_cursor.isNull(_cursorIndexOfDisConnectDate)) {
          _tmpDisConnectDate = null;
        } else {
          _tmpDisConnectDate = _cursor.getLong(_cursorIndexOfDisConnectDate);
        }
        _result.setDisConnectDate(DateConverter.toDate(_tmpDisConnectDate));
        final Long _tmpInitBeginDate;
        if (_cursor.isNull(_cursorIndexOfInitBeginDate)) {
          _tmpInitBeginDate = null;
        } else {
          _tmpInitBeginDate = _cursor.getLong(_cursorIndexOfInitBeginDate);
        }
        _result.setInitBeginDate(DateConverter.toDate(_tmpInitBeginDate));
        final Long _tmpInitEndDate;
        if (_cursor.isNull(_cursorIndexOfInitEndDate)) {
          _tmpInitEndDate = null;
        } else {
          _tmpInitEndDate = _cursor.getLong(_cursorIndexOfInitEndDate);
        }
        _result.setInitEndDate(DateConverter.toDate(_tmpInitEndDate));
        final int _tmpConnectCount;
        _tmpConnectCount = _cursor.getInt(_cursorIndexOfConnectCount);
        _result.setConnectCount(_tmpConnectCount);
        final int _tmpBindCounts;
        _tmpBindCounts = _cursor.getInt(_cursorIndexOfBindCounts);
        _result.setBindCounts(_tmpBindCounts);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUnBind);
        _result.setUnBind(EnumConverter.toEnumUnBind(_tmp));
        final int _tmpAlgorithmVersion;
        _tmpAlgorithmVersion = _cursor.getInt(_cursorIndexOfAlgorithmVersion);
        _result.setAlgorithmVersion(_tmpAlgorithmVersion);
        final int _tmpSureClose;
        _tmpSureClose = _cursor.getInt(_cursorIndexOfSureClose);
        _result.setSureClose(_tmpSureClose);
      } else {
        // Reached for an empty table, as traced above.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<PocDevice> getLiveDataLatestDevice() {
    // Same highest-id query as getLatestDevice, but rerun after every change to `device`.
    // Observers see null while the table is empty, and get a new PocDevice object after any write
    // to the table, even one that leaves the highest-id row untouched.
    final String _sql = "SELECT * FROM device where id = (SELECT MAX(id) FROM device)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching the whole `device` table is what makes every insert, update or delete trigger a
    // rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"device"}, false, new Callable<PocDevice>() {
      @Override
      public PocDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bindDate");
          final int _cursorIndexOfUnBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unBindDate");
          final int _cursorIndexOfConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connectDate");
          final int _cursorIndexOfDisConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disConnectDate");
          final int _cursorIndexOfInitBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initBeginDate");
          final int _cursorIndexOfInitEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initEndDate");
          final int _cursorIndexOfConnectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connectCount");
          final int _cursorIndexOfBindCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCounts");
          final int _cursorIndexOfUnBind = CursorUtil.getColumnIndexOrThrow(_cursor, "unBind");
          final int _cursorIndexOfAlgorithmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithmVersion");
          final int _cursorIndexOfSureClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sureClose");
          final PocDevice _result;
          // An update to the highest-id row is picked up on the next rerun, because the whole row
          // is read fresh each time.
          if(_cursor.moveToFirst()) {
            _result = new PocDevice();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final byte _tmpType;
            _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(_tmpAddress);
            final Long _tmpBindDate;
            if (_cursor.isNull(_cursorIndexOfBindDate)) {
              _tmpBindDate = null;
            } else {
              _tmpBindDate = _cursor.getLong(_cursorIndexOfBindDate);
            }
            _result.setBindDate(DateConverter.toDate(_tmpBindDate));
            final Long _tmpUnBindDate;
            if (_cursor.isNull(_cursorIndexOfUnBindDate)) {
              _tmpUnBindDate = null;
            } else {
              _tmpUnBindDate = _cursor.getLong(_cursorIndexOfUnBindDate);
            }
            _result.setUnBindDate(DateConverter.toDate(_tmpUnBindDate));
            final Long _tmpConnectDate;
            if (_cursor.isNull(_cursorIndexOfConnectDate)) {
              _tmpConnectDate = null;
            } else {
              _tmpConnectDate = _cursor.getLong(_cursorIndexOfConnectDate);
            }
            _result.setConnectDate(DateConverter.toDate(_tmpConnectDate));
            final Long _tmpDisConnectDate;
            if (_cursor.isNull(_cursorIndexOfDisConnectDate)) {
              _tmpDisConnectDate = null;
            } else {
              _tmpDisConnectDate = _cursor.getLong(_cursorIndexOfDisConnectDate);
            }
            _result.setDisConnectDate(DateConverter.toDate(_tmpDisConnectDate));
            final Long _tmpInitBeginDate;
            if (_cursor.isNull(_cursorIndexOfInitBeginDate)) {
              _tmpInitBeginDate = null;
            } else {
              _tmpInitBeginDate = _cursor.getLong(_cursorIndexOfInitBeginDate);
            }
            _result.setInitBeginDate(DateConverter.toDate(_tmpInitBeginDate));
            final Long _tmpInitEndDate;
            if (_cursor.isNull(_cursorIndexOfInitEndDate)) {
              _tmpInitEndDate = null;
            } else {
              _tmpInitEndDate = _cursor.getLong(_cursorIndexOfInitEndDate);
            }
            _result.setInitEndDate(DateConverter.toDate(_tmpInitEndDate));
            final int _tmpConnectCount;
            _tmpConnectCount = _cursor.getInt(_cursorIndexOfConnectCount);
            _result.setConnectCount(_tmpConnectCount);
            final int _tmpBindCounts;
            _tmpBindCounts = _cursor.getInt(_cursorIndexOfBindCounts);
            _result.setBindCounts(_tmpBindCounts);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUnBind);
            _result.setUnBind(EnumConverter.toEnumUnBind(_tmp));
            final int _tmpAlgorithmVersion;
            _tmpAlgorithmVersion = _cursor.getInt(_cursorIndexOfAlgorithmVersion);
            _result.setAlgorithmVersion(_tmpAlgorithmVersion);
            final int _tmpSureClose;
            _tmpSureClose = _cursor.getInt(_cursorIndexOfSureClose);
            _result.setSureClose(_tmpSureClose);
          } else {
            // Here null is posted to observers as a value, unlike in the Flowable variant below.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Frees the shared statement once the LiveData's callable is garbage-collected; until then
        // it stays held.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<PocDevice> getFlowableLatestDevice() {
    final String _sql = "SELECT * FROM device where id = (SELECT MAX(id) FROM device)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom runs the callable once on subscription and again after each invalidation of `device`.
    // It wraps each result so that null produces no item, so subscribers receive nothing while the
    // table is empty rather than a null.
    return RxRoom.createFlowable(__db, false, new String[]{"device"}, new Callable<PocDevice>() {
      @Override
      public PocDevice call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "bindDate");
          final int _cursorIndexOfUnBindDate = CursorUtil.getColumnIndexOrThrow(_cursor, "unBindDate");
          final int _cursorIndexOfConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "connectDate");
          final int _cursorIndexOfDisConnectDate = CursorUtil.getColumnIndexOrThrow(_cursor, "disConnectDate");
          final int _cursorIndexOfInitBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initBeginDate");
          final int _cursorIndexOfInitEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "initEndDate");
          final int _cursorIndexOfConnectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "connectCount");
          final int _cursorIndexOfBindCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "bindCounts");
          final int _cursorIndexOfUnBind = CursorUtil.getColumnIndexOrThrow(_cursor, "unBind");
          final int _cursorIndexOfAlgorithmVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "algorithmVersion");
          final int _cursorIndexOfSureClose = CursorUtil.getColumnIndexOrThrow(_cursor, "sureClose");
          final PocDevice _result;
          // Each emission is a fresh PocDevice, never an object shared with earlier emissions.
          if(_cursor.moveToFirst()) {
            _result = new PocDevice();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final byte _tmpType;
            _tmpType = (byte) _cursor.getShort(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            _result.setCategory(_tmpCategory);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _result.setAddress(_tmpAddress);
            final Long _tmpBindDate;
            if (_cursor.isNull(_cursorIndexOfBindDate)) {
              _tmpBindDate = null;
            } else {
              _tmpBindDate = _cursor.getLong(_cursorIndexOfBindDate);
            }
            _result.setBindDate(DateConverter.toDate(_tmpBindDate));
            final Long _tmpUnBindDate;
            if (_cursor.isNull(_cursorIndexOfUnBindDate)) {
              _tmpUnBindDate = null;
            } else {
              _tmpUnBindDate = _cursor.getLong(_cursorIndexOfUnBindDate);
            }
            _result.setUnBindDate(DateConverter.toDate(_tmpUnBindDate));
            final Long _tmpConnectDate;
            if (_cursor.isNull(_cursorIndexOfConnectDate)) {
              _tmpConnectDate = null;
            } else {
              _tmpConnectDate = _cursor.getLong(_cursorIndexOfConnectDate);
            }
            _result.setConnectDate(DateConverter.toDate(_tmpConnectDate));
            final Long _tmpDisConnectDate;
            if (_cursor.isNull(_cursorIndexOfDisConnectDate)) {
              _tmpDisConnectDate = null;
            } else {
              _tmpDisConnectDate = _cursor.getLong(_cursorIndexOfDisConnectDate);
            }
            _result.setDisConnectDate(DateConverter.toDate(_tmpDisConnectDate));
            final Long _tmpInitBeginDate;
            if (_cursor.isNull(_cursorIndexOfInitBeginDate)) {
              _tmpInitBeginDate = null;
            } else {
              _tmpInitBeginDate = _cursor.getLong(_cursorIndexOfInitBeginDate);
            }
            _result.setInitBeginDate(DateConverter.toDate(_tmpInitBeginDate));
            final Long _tmpInitEndDate;
            if (_cursor.isNull(_cursorIndexOfInitEndDate)) {
              _tmpInitEndDate = null;
            } else {
              _tmpInitEndDate = _cursor.getLong(_cursorIndexOfInitEndDate);
            }
            _result.setInitEndDate(DateConverter.toDate(_tmpInitEndDate));
            final int _tmpConnectCount;
            _tmpConnectCount = _cursor.getInt(_cursorIndexOfConnectCount);
            _result.setConnectCount(_tmpConnectCount);
            final int _tmpBindCounts;
            _tmpBindCounts = _cursor.getInt(_cursorIndexOfBindCounts);
            _result.setBindCounts(_tmpBindCounts);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUnBind);
            _result.setUnBind(EnumConverter.toEnumUnBind(_tmp));
            final int _tmpAlgorithmVersion;
            _tmpAlgorithmVersion = _cursor.getInt(_cursorIndexOfAlgorithmVersion);
            _result.setAlgorithmVersion(_tmpAlgorithmVersion);
            final int _tmpSureClose;
            _tmpSureClose = _cursor.getInt(_cursorIndexOfSureClose);
            _result.setSureClose(_tmpSureClose);
          } else {
            // This null is dropped rather than emitted, since a Flowable cannot carry null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Same deferred release as the LiveData queries: the statement lives as long as the
        // Flowable's callable.
        _statement.release();
      }
    });
  }

  @Override
  public int getMaxBindCount() {
    // MAX over an empty table still returns one row, holding NULL, rather than zero rows.
    final String _sql = "SELECT MAX(bindCounts) FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // For an empty table, that NULL is read by getInt, which Android's SQLite cursor reports as
      // 0. The else branch covers a cursor with no row at all, and also gives 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The result has already been copied into a primitive, so releasing the statement here
      // cannot affect the returned value.
      _statement.release();
    }
  }
}
