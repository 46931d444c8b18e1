/*
 * Implements the Room database for four tables (device, glucose, setting and ping) by supplying
 * the open helper, the invalidation tracker, table clearing and lazily built DAO objects. When a
 * connection opens, RoomOpenHelper drives the delegate below. It creates the tables for a new
 * file, or drops and recreates them on a destructive migration. It checks each table's shape
 * against the expected columns, keys and indices, and on every open turns on foreign keys and
 * starts invalidation tracking. glucose rows refer to device rows through deviceId, so deletes run
 * child before parent. The DAO getters pass this instance to each DAO and build each one at most
 * once, under a lock on this object.
 */
package com.quanerix.cgmblelib.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quanerix.cgmblelib.database.dao.DaoDevice;
import com.quanerix.cgmblelib.database.dao.DaoDevice_Impl;
import com.quanerix.cgmblelib.database.dao.DaoGlucose;
import com.quanerix.cgmblelib.database.dao.DaoGlucose_Impl;
import com.quanerix.cgmblelib.database.dao.DaoPing;
import com.quanerix.cgmblelib.database.dao.DaoPing_Impl;
import com.quanerix.cgmblelib.database.dao.DaoSetting;
import com.quanerix.cgmblelib.database.dao.DaoSetting_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Keeps one cached instance per DAO type, and all four DAO implementations receive this object, so
 * their queries run through the open helper and invalidation tracker built below.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked read in mDaoDevice sees a fully constructed DAO published by
   * another thread; the same reasoning covers the other three DAO fields.
   */
  private volatile DaoDevice daoDevice;

  private volatile DaoGlucose daoGlucose;

  private volatile DaoSetting daoSetting;

  private volatile DaoPing daoPing;

  /**
   * Builds the SupportSQLiteOpenHelper whose callback routes create, upgrade and open events of
   * the database file into the delegate defined here.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 4 is the schema version RoomOpenHelper compares with the version stored in
    // the file. A different stored version leads either to migrations followed by
    // onValidateSchema, or, when destructive fallback applies, to dropAllTables then
    // createAllTables. The first hash string passed after the delegate must stay identical to the
    // one inserted into room_master_table in createAllTables, because the helper compares them
    // when the file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      // Runs for a new file and after a destructive drop. IF NOT EXISTS keeps each statement
      // harmless if a table already exists.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // device.id is AUTOINCREMENT, so SQLite hands out ids larger than any used before and does
        // not reuse the ids of deleted rows. Every column clause here must agree with its
        // TableInfo.Column entry in onValidateSchema, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `category` TEXT, `name` TEXT, `address` TEXT, `bindDate` INTEGER, `unBindDate` INTEGER, `connectDate` INTEGER, `disConnectDate` INTEGER, `initBeginDate` INTEGER, `initEndDate` INTEGER, `connectCount` INTEGER NOT NULL, `bindCounts` INTEGER NOT NULL, `unBind` INTEGER, `algorithmVersion` INTEGER NOT NULL, `sureClose` INTEGER NOT NULL)");
        // Each reading is keyed by the pair (deviceId, glucoseId), so one glucoseId may repeat
        // across devices but not within a device, and inserting a duplicate pair violates the key.
        // The foreign key is NO ACTION on update and delete. With foreign_keys on (see onOpen),
        // deleting a device that still has glucose rows fails at the end of the statement instead
        // of cascading.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `glucose` (`deviceId` INTEGER NOT NULL, `bytes` BLOB, `glucoseId` INTEGER NOT NULL, `year` INTEGER NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `Iw` REAL NOT NULL, `Ib` REAL NOT NULL, `T` REAL NOT NULL, `bg` REAL NOT NULL, `BGCount` INTEGER NOT NULL, `BGICount` INTEGER NOT NULL, `Iw2` REAL NOT NULL, `Ib2` REAL NOT NULL, `Iw3` REAL NOT NULL, `Ib3` REAL NOT NULL, `Iw4` REAL NOT NULL, `Ib4` REAL NOT NULL, `Iw5` REAL NOT NULL, `Iw6` REAL NOT NULL, `Iw7` REAL NOT NULL, `Ib_avg` REAL NOT NULL, `T_LastRef` REAL NOT NULL, `LastKBeforeNewBG` REAL NOT NULL, `A` REAL NOT NULL, `D` INTEGER NOT NULL, `K` REAL NOT NULL, `k1` REAL NOT NULL, `k2` REAL NOT NULL, `k3` REAL NOT NULL, `glu_mm` REAL NOT NULL, `glu_mg` REAL NOT NULL, `trend` INTEGER, `eventId` INTEGER, `errorCode` INTEGER, `warnCode` INTEGER, `bgMG` INTEGER NOT NULL, `glucoseEstimate` REAL NOT NULL, `glucoseEstimateMG` REAL NOT NULL, `showGlu` REAL NOT NULL, `showGluMG` REAL NOT NULL, `timeSampleNumber` INTEGER NOT NULL, `ableNewBGInput` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `glucoseId`), FOREIGN KEY(`deviceId`) REFERENCES `device`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        // Non-unique index on deviceId alone; its name must equal the one expected in
        // onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_glucose_deviceId` ON `glucose` (`deviceId`)");
        // setting and ping use a plain primary key on id with no AUTOINCREMENT, so callers supply
        // the id. Inserting a row whose id already exists collides unless the insert uses a
        // conflict strategy.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `setting` (`id` INTEGER NOT NULL, `alarm` INTEGER, `glu_count` INTEGER NOT NULL, `glu_mm` REAL NOT NULL, `glu_mg` REAL NOT NULL, `unit` INTEGER, `isNewBg` INTEGER NOT NULL, `newBgError` INTEGER, `timeGlu` INTEGER, `limit_hyperglycemia_mm` REAL NOT NULL, `limit_hypoglycemia_mm` REAL NOT NULL, `limit_hyperglycemia_mg` REAL NOT NULL, `limit_hypoglycemia_mg` REAL NOT NULL, `isBroadcast` INTEGER NOT NULL, `isSport` INTEGER NOT NULL, `timeSport` INTEGER, `isDiet` INTEGER NOT NULL, `timeDiet` INTEGER, `isMedicine` INTEGER NOT NULL, `timeMedicine` INTEGER, `isInsulin` INTEGER NOT NULL, `timeInsulin` INTEGER, `latestEvent` INTEGER, `settingChange` INTEGER, PRIMARY KEY(`id`))");
        // Every numeric ping column is NOT NULL; only the three history columns are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ping` (`id` INTEGER NOT NULL, `timeSampleNumber` INTEGER NOT NULL, `currentIndex` INTEGER NOT NULL, `minutesPerTimeSample` INTEGER NOT NULL, `numElementsHistory` INTEGER NOT NULL, `firstCalGain` REAL NOT NULL, `lastCalGain` REAL NOT NULL, `lastCalValue` REAL NOT NULL, `temperature` REAL NOT NULL, `SS1` REAL NOT NULL, `Gsimple` REAL NOT NULL, `Gbasis` REAL NOT NULL, `GsimpleTcomp` REAL NOT NULL, `GfinalPrevious` REAL NOT NULL, `GfinalPreviousRaw` REAL NOT NULL, `elapsedHours` REAL NOT NULL, `countIw` INTEGER NOT NULL, `emaIw` REAL NOT NULL, `demaIw` REAL NOT NULL, `temaIw` REAL NOT NULL, `countIb` INTEGER NOT NULL, `emaIb` REAL NOT NULL, `demaIb` REAL NOT NULL, `temaIb` REAL NOT NULL, `countG` INTEGER NOT NULL, `emaG` REAL NOT NULL, `demaG` REAL NOT NULL, `temaG` REAL NOT NULL, `IwHistoryBack` TEXT, `IbHistoryBack` TEXT, `inputTermsBack` TEXT, PRIMARY KEY(`id`))");
        // The master table records the identity hash of this schema in a single row with the fixed
        // id 42.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps that table at one row when createAllTables runs again after a
        // destructive migration.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c736f0861cb1ee27eb03df0f1dc484c')");
      }

      // Runs only on a destructive migration, and RoomOpenHelper then calls createAllTables, so
      // every row in all four tables is lost; room_master_table is not dropped here, and its row
      // is replaced on recreation.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `device`");
        _db.execSQL("DROP TABLE IF EXISTS `glucose`");
        _db.execSQL("DROP TABLE IF EXISTS `setting`");
        _db.execSQL("DROP TABLE IF EXISTS `ping`");
        // mCallbacks holds the callbacks registered on the database builder and is null when none
        // were added, hence the guard. Each callback learns of the drop through
        // onDestructiveMigration.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper only when the file is new, after createAllTables, so callbacks
      // run against tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after create or migration, and prepares the connection
      // before user callbacks see it.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection in the base class first, so that later steps and callbacks that
        // reach the database through the base class find it set.
        mDatabase = _db;
        // SQLite starts each connection with foreign keys off, so this has to run on every open
        // for the glucose-to-device constraint to be enforced at all.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up invalidation tracking on this connection, so writes to the four tracked tables
        // can be reported to observers.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so they already see foreign keys enabled and tracking active.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS content-sync triggers, if any exist, before migrations alter tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with TableInfo.read, which
      // reads the live table's columns, foreign keys and indices. The first mismatch returns an
      // invalid result carrying both descriptions, and RoomOpenHelper turns an invalid result into
      // an exception. Tables are checked in the order device, glucose, setting, ping, so a broken
      // ping table is reported only once the other three match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 16 equals device's column count. The Column arguments are name, affinity,
        // not-null flag, primary-key position (0 = not in the key) and default value. Example:
        // category is passed false because it is nullable TEXT, while type is passed true because
        // it is INTEGER NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsDevice = new HashMap<String, TableInfo.Column>(16);
        _columnsDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("bindDate", new TableInfo.Column("bindDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("unBindDate", new TableInfo.Column("unBindDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("connectDate", new TableInfo.Column("connectDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("disConnectDate", new TableInfo.Column("disConnectDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("initBeginDate", new TableInfo.Column("initBeginDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("initEndDate", new TableInfo.Column("initEndDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("connectCount", new TableInfo.Column("connectCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("bindCounts", new TableInfo.Column("bindCounts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("unBind", new TableInfo.Column("unBind", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("algorithmVersion", new TableInfo.Column("algorithmVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDevice.put("sureClose", new TableInfo.Column("sureClose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: device declares no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDevice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDevice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDevice = new TableInfo("device", _columnsDevice, _foreignKeysDevice, _indicesDevice);
        final TableInfo _existingDevice = TableInfo.read(_db, "device");
        // A missing column, a changed affinity or a changed not-null flag makes equals return
        // false.
        if (! _infoDevice.equals(_existingDevice)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // differing column can be spotted by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "device(com.quanerix.cgmblelib.database.entity.PocDevice).\n"
                  + " Expected:\n" + _infoDevice + "\n"
                  + " Found:\n" + _existingDevice);
        }
        // Capacity 45 matches glucose's column count.
        final HashMap<String, TableInfo.Column> _columnsGlucose = new HashMap<String, TableInfo.Column>(45);
        // deviceId is key position 1 and glucoseId is position 2, in the order of PRIMARY
        // KEY(deviceId, glucoseId). Swapping the positions would fail validation even though the
        // same two columns form the key.
        _columnsGlucose.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("bytes", new TableInfo.Column("bytes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("glucoseId", new TableInfo.Column("glucoseId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("day", new TableInfo.Column("day", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Iw", new TableInfo.Column("Iw", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Ib", new TableInfo.Column("Ib", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("T", new TableInfo.Column("T", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("bg", new TableInfo.Column("bg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("BGCount", new TableInfo.Column("BGCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("BGICount", new TableInfo.Column("BGICount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Iw2", new TableInfo.Column("Iw2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Ib2", new TableInfo.Column("Ib2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Iw3", new TableInfo.Column("Iw3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Ib3", new TableInfo.Column("Ib3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Iw4", new TableInfo.Column("Iw4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Ib4", new TableInfo.Column("Ib4", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Iw5", new TableInfo.Column("Iw5", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Iw6", new TableInfo.Column("Iw6", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Iw7", new TableInfo.Column("Iw7", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("Ib_avg", new TableInfo.Column("Ib_avg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("T_LastRef", new TableInfo.Column("T_LastRef", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("LastKBeforeNewBG", new TableInfo.Column("LastKBeforeNewBG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("A", new TableInfo.Column("A", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("D", new TableInfo.Column("D", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("K", new TableInfo.Column("K", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("k1", new TableInfo.Column("k1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("k2", new TableInfo.Column("k2", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("k3", new TableInfo.Column("k3", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("glu_mm", new TableInfo.Column("glu_mm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("glu_mg", new TableInfo.Column("glu_mg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("trend", new TableInfo.Column("trend", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("warnCode", new TableInfo.Column("warnCode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("bgMG", new TableInfo.Column("bgMG", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("glucoseEstimate", new TableInfo.Column("glucoseEstimate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("glucoseEstimateMG", new TableInfo.Column("glucoseEstimateMG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("showGlu", new TableInfo.Column("showGlu", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("showGluMG", new TableInfo.Column("showGluMG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("timeSampleNumber", new TableInfo.Column("timeSampleNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGlucose.put("ableNewBGInput", new TableInfo.Column("ableNewBGInput", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGlucose = new HashSet<TableInfo.ForeignKey>(1);
        // Constructor order is referenced table, onDelete, onUpdate, child columns, parent
        // columns. Here that gives device, NO ACTION, NO ACTION, and deviceId mapped to id, with
        // the two lists matched by position.
        _foreignKeysGlucose.add(new TableInfo.ForeignKey("device", "NO ACTION", "NO ACTION", Arrays.asList("deviceId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesGlucose = new HashSet<TableInfo.Index>(1);
        // Expected non-unique index on deviceId; the name must match the CREATE INDEX statement
        // exactly.
        _indicesGlucose.add(new TableInfo.Index("index_glucose_deviceId", false, Arrays.asList("deviceId")));
        final TableInfo _infoGlucose = new TableInfo("glucose", _columnsGlucose, _foreignKeysGlucose, _indicesGlucose);
        final TableInfo _existingGlucose = TableInfo.read(_db, "glucose");
        if (! _infoGlucose.equals(_existingGlucose)) {
          return new RoomOpenHelper.ValidationResult(false, "glucose(com.quanerix.cgmblelib.database.entity.PocGlucose).\n"
                  + " Expected:\n" + _infoGlucose + "\n"
                  + " Found:\n" + _existingGlucose);
        }
        // 24 columns, with setting's key being the single id column at position 1.
        final HashMap<String, TableInfo.Column> _columnsSetting = new HashMap<String, TableInfo.Column>(24);
        _columnsSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("alarm", new TableInfo.Column("alarm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("glu_count", new TableInfo.Column("glu_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("glu_mm", new TableInfo.Column("glu_mm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("glu_mg", new TableInfo.Column("glu_mg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("unit", new TableInfo.Column("unit", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("isNewBg", new TableInfo.Column("isNewBg", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("newBgError", new TableInfo.Column("newBgError", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("timeGlu", new TableInfo.Column("timeGlu", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("limit_hyperglycemia_mm", new TableInfo.Column("limit_hyperglycemia_mm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("limit_hypoglycemia_mm", new TableInfo.Column("limit_hypoglycemia_mm", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("limit_hyperglycemia_mg", new TableInfo.Column("limit_hyperglycemia_mg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("limit_hypoglycemia_mg", new TableInfo.Column("limit_hypoglycemia_mg", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("isBroadcast", new TableInfo.Column("isBroadcast", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("isSport", new TableInfo.Column("isSport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("timeSport", new TableInfo.Column("timeSport", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("isDiet", new TableInfo.Column("isDiet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("timeDiet", new TableInfo.Column("timeDiet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("isMedicine", new TableInfo.Column("isMedicine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("timeMedicine", new TableInfo.Column("timeMedicine", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("isInsulin", new TableInfo.Column("isInsulin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("timeInsulin", new TableInfo.Column("timeInsulin", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("latestEvent", new TableInfo.Column("latestEvent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSetting.put("settingChange", new TableInfo.Column("settingChange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSetting = new TableInfo("setting", _columnsSetting, _foreignKeysSetting, _indicesSetting);
        final TableInfo _existingSetting = TableInfo.read(_db, "setting");
        if (! _infoSetting.equals(_existingSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "setting(com.quanerix.cgmblelib.database.entity.PocSetting).\n"
                  + " Expected:\n" + _infoSetting + "\n"
                  + " Found:\n" + _existingSetting);
        }
        // 31 columns; the history columns are nullable TEXT and all others are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPing = new HashMap<String, TableInfo.Column>(31);
        _columnsPing.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("timeSampleNumber", new TableInfo.Column("timeSampleNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("currentIndex", new TableInfo.Column("currentIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("minutesPerTimeSample", new TableInfo.Column("minutesPerTimeSample", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("numElementsHistory", new TableInfo.Column("numElementsHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("firstCalGain", new TableInfo.Column("firstCalGain", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("lastCalGain", new TableInfo.Column("lastCalGain", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("lastCalValue", new TableInfo.Column("lastCalValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("temperature", new TableInfo.Column("temperature", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("SS1", new TableInfo.Column("SS1", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("Gsimple", new TableInfo.Column("Gsimple", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("Gbasis", new TableInfo.Column("Gbasis", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("GsimpleTcomp", new TableInfo.Column("GsimpleTcomp", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("GfinalPrevious", new TableInfo.Column("GfinalPrevious", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("GfinalPreviousRaw", new TableInfo.Column("GfinalPreviousRaw", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("elapsedHours", new TableInfo.Column("elapsedHours", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("countIw", new TableInfo.Column("countIw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("emaIw", new TableInfo.Column("emaIw", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("demaIw", new TableInfo.Column("demaIw", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("temaIw", new TableInfo.Column("temaIw", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("countIb", new TableInfo.Column("countIb", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("emaIb", new TableInfo.Column("emaIb", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("demaIb", new TableInfo.Column("demaIb", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("temaIb", new TableInfo.Column("temaIb", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("countG", new TableInfo.Column("countG", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("emaG", new TableInfo.Column("emaG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("demaG", new TableInfo.Column("demaG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("temaG", new TableInfo.Column("temaG", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("IwHistoryBack", new TableInfo.Column("IwHistoryBack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("IbHistoryBack", new TableInfo.Column("IbHistoryBack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPing.put("inputTermsBack", new TableInfo.Column("inputTermsBack", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPing = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPing = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPing = new TableInfo("ping", _columnsPing, _foreignKeysPing, _indicesPing);
        final TableInfo _existingPing = TableInfo.read(_db, "ping");
        if (! _infoPing.equals(_existingPing)) {
          return new RoomOpenHelper.ValidationResult(false, "ping(com.quanerix.cgmblelib.database.entity.PocPing).\n"
                  + " Expected:\n" + _infoPing + "\n"
                  + " Found:\n" + _existingPing);
        }
        // Reached only when all four tables matched; a null message together with true signals
        // success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8c736f0861cb1ee27eb03df0f1dc484c", "b9e00414e640238aca4464360991690b");
    // Takes the context and file name from the Room configuration and attaches the callback above,
    // so every create, upgrade and open of the file passes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration. Creating the helper does not open the
    // file; that happens on the first readable or writable database request.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the tables whose changes are reported to observers, so a table added to the schema must
   * also be named here to be observed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "device","glucose","setting","ping");
  }

  /**
   * Deletes every row from all four tables in one transaction but keeps the tables, then
   * checkpoints the write-ahead log and vacuums.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // glucose rows go before device rows, so no child row is left pointing at a deleted device
      // when the deferred check runs at commit.
      _db.execSQL("DELETE FROM `glucose`");
      _db.execSQL("DELETE FROM `device`");
      _db.execSQL("DELETE FROM `setting`");
      _db.execSQL("DELETE FROM `ping`");
      // Without this mark, endTransaction rolls back and all four tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Runs after success and after an exception; a failed DELETE leaves the transaction
      // unmarked, so it is rolled back here.
      super.endTransaction();
      // Turns foreign keys back on for older versions even after a failure, because the connection
      // would otherwise keep them off.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller had an outer
      // transaction open that endTransaction left active.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the unlocked read returns an existing DAO quickly, and the
   * second null check under the lock stops two threads from each building one. Every caller then
   * gets the same DaoDevice_Impl bound to this database.
   */
  @Override
  public DaoDevice mDaoDevice() {
    if (daoDevice != null) {
      return daoDevice;
    } else {
      synchronized(this) {
        if(daoDevice == null) {
          daoDevice = new DaoDevice_Impl(this);
        }
        return daoDevice;
      }
    }
  }

  /**
   * Same pattern as mDaoDevice, yielding one shared DaoGlucose_Impl for this database.
   */
  @Override
  public DaoGlucose mDaoGlucose() {
    if (daoGlucose != null) {
      return daoGlucose;
    } else {
      synchronized(this) {
        if(daoGlucose == null) {
          daoGlucose = new DaoGlucose_Impl(this);
        }
        return daoGlucose;
      }
    }
  }

  /**
   * Same lazy pattern. The lock is this object, shared with the other DAO getters, so no two of
   * them build DAOs at the same time.
   */
  @Override
  public DaoSetting mDaoSetting() {
    if (daoSetting != null) {
      return daoSetting;
    } else {
      synchronized(this) {
        if(daoSetting == null) {
          daoSetting = new DaoSetting_Impl(this);
        }
        return daoSetting;
      }
    }
  }

  /**
   * Same lazy pattern. The field is never reset once set, so this DAO lives as long as the
   * database object.
   */
  @Override
  public DaoPing mDaoPing() {
    if (daoPing != null) {
      return daoPing;
    } else {
      synchronized(this) {
        if(daoPing == null) {
          daoPing = new DaoPing_Impl(this);
        }
        return daoPing;
      }
    }
  }
}
