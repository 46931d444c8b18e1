/*
 * Builds and holds one process-wide Room database over four entity tables, reached through four
 * generated DAOs. getInMemoryDatabase creates it lazily under double-checked locking, picks the
 * file location via getDatabaseFilePath, registers the schema migrations and an open callback,
 * then returns the same object until destroyInstance clears it. It uses Room.databaseBuilder, so
 * the data lives in a file, not in memory. The migrations bring files written at schema versions
 * 1, 2 or 3 to version 4 by adding columns and, from version 1, creating the ping table.
 */
package com.quanerix.cgmblelib.database;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quanerix.cgmblelib.database.dao.DaoDevice;
import com.quanerix.cgmblelib.database.dao.DaoGlucose;
import com.quanerix.cgmblelib.database.dao.DaoPing;
import com.quanerix.cgmblelib.database.dao.DaoSetting;
import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.database.entity.PocPing;
import com.quanerix.cgmblelib.database.entity.PocSetting;
import com.quanerix.cgmblelib.utils.MyLog;

import java.io.File;

/**
 * Version 4 is the schema Room expects; opening an older file needs a registered migration path
 * ending at 4, or Room fails on open. With exportSchema false no schema JSON is written at build
 * time, so no schema directory has to be configured.
 */
@Database(entities = {PocDevice.class, PocGlucose.class, PocSetting.class,PocPing.class}, version = 4 ,exportSchema = false)//exportSchema 导出表结构文件
public abstract class AppDatabase extends RoomDatabase {
    // Volatile so a thread that sees a non-null value in the unlocked check also sees the fully
    // built database.
    private static volatile AppDatabase instance;


    // 设置是否使用外部存储
    private static boolean useExternalStorage;

    // Returns the bare name unless external storage is enabled and its root is available. Room
    // places a bare name in the app's private databases directory, while an absolute path such as
    // <external root>/PocData/database/database-poc.db is used as is. If the folder is missing and
    // mkdirs fails, the bare name is returned, so the data goes to internal storage instead.
    private static String getDatabaseFilePath() {
        if (useExternalStorage) {
            if (Environment.getExternalStorageDirectory() != null) {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PocData/database/";
                File parentPath = new File(path);
                if (!parentPath.exists()) {
                    boolean mkdirs = parentPath.mkdirs();
                    if (!mkdirs) {
                        return "database-poc.db";
                    } else {
                        return path + "database-poc.db";
                    }
                } else {
                    return path + "database-poc.db";
                }
            } else {
                return "database-poc.db";
            }
        }
        return "database-poc.db";
    }

    /**
     * 升级版本
     */
    private static final Migration migration1To2 = new Migration(1, 2) {
        // Adds the version-2 columns with defaults so existing rows satisfy NOT NULL, creates the
        // ping table keyed on id, and adds settingChange to setting. Column names, types and
        // nullability must match the entity definitions, since Room compares the migrated tables
        // against them afterwards.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加字段
            database.execSQL("ALTER TABLE device ADD COLUMN algorithmVersion INTEGER NOT NULL DEFAULT 0");
            // 添加字段
            database.execSQL("ALTER TABLE glucose ADD COLUMN bgMG INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN glucoseEstimate REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN glucoseEstimateMG REAL NOT NULL DEFAULT 0");
            // Unlike the columns above, warnCode has no NOT NULL and is nullable, so the matching
            // entity field has to be nullable too for the schema check to pass.
            database.execSQL("ALTER TABLE glucose ADD COLUMN warnCode INTEGER DEFAULT 0");
            // 新建表格
            database.execSQL("CREATE TABLE ping (" +
                    "id INTEGER NOT NULL DEFAULT 1, " +
                    "timeSampleNumber INTEGER NOT NULL DEFAULT 0, " +
                    "currentIndex INTEGER NOT NULL DEFAULT 0, " +
                    "minutesPerTimeSample INTEGER NOT NULL DEFAULT 0," +
                    "numElementsHistory INTEGER NOT NULL DEFAULT 0," +
                    "firstCalGain REAL NOT NULL DEFAULT 0," +
                    "lastCalGain REAL NOT NULL DEFAULT 0," +
                    "lastCalValue REAL NOT NULL DEFAULT 0," +
                    "temperature REAL NOT NULL DEFAULT 0," +
                    "SS1 REAL NOT NULL DEFAULT 0," +
                    "Gsimple REAL NOT NULL DEFAULT 0," +
                    "Gbasis REAL NOT NULL DEFAULT 0," +
                    "GsimpleTcomp REAL NOT NULL DEFAULT 0," +
                    "GfinalPrevious REAL NOT NULL DEFAULT 0," +
                    "GfinalPreviousRaw REAL NOT NULL DEFAULT 0," +
                    "elapsedHours REAL NOT NULL DEFAULT 0," +

                    "countIw INTEGER NOT NULL DEFAULT 0, " +
                    "emaIw REAL NOT NULL DEFAULT 0," +
                    "demaIw REAL NOT NULL DEFAULT 0," +
                    "temaIw REAL NOT NULL DEFAULT 0," +

                    "countIb INTEGER NOT NULL DEFAULT 0, " +
                    "emaIb REAL NOT NULL DEFAULT 0," +
                    "demaIb REAL NOT NULL DEFAULT 0," +
                    "temaIb REAL NOT NULL DEFAULT 0," +

                    "countG INTEGER NOT NULL DEFAULT 0, " +
                    "emaG REAL NOT NULL DEFAULT 0," +
                    "demaG REAL NOT NULL DEFAULT 0," +
                    "temaG REAL NOT NULL DEFAULT 0," +

                    "IwHistoryBack TEXT," +
                    "IbHistoryBack TEXT," +
                    "inputTermsBack TEXT," +
                    " PRIMARY KEY(id))");

            // 添加字段
            database.execSQL("ALTER TABLE setting ADD COLUMN settingChange INTEGER DEFAULT 0");
        }
    };

    /**
     * 升级版本
     */
    private static final Migration migration1To3 = new Migration(1, 3) {
        // The 1To2 steps plus device.sureClose, i.e. 1To2 and 2To3 folded together, so a version-1
        // file reaches 3 in a single step.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // 添加字段
            database.execSQL("ALTER TABLE device ADD COLUMN algorithmVersion INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE device ADD COLUMN sureClose INTEGER NOT NULL DEFAULT 0");
            // 添加字段
            database.execSQL("ALTER TABLE glucose ADD COLUMN bgMG INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN glucoseEstimate REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN glucoseEstimateMG REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN warnCode INTEGER DEFAULT 0");
            // 新建表格
            database.execSQL("CREATE TABLE ping (" +
                    "id INTEGER NOT NULL DEFAULT 1, " +
                    "timeSampleNumber INTEGER NOT NULL DEFAULT 0, " +
                    "currentIndex INTEGER NOT NULL DEFAULT 0, " +
                    "minutesPerTimeSample INTEGER NOT NULL DEFAULT 0," +
                    "numElementsHistory INTEGER NOT NULL DEFAULT 0," +
                    "firstCalGain REAL NOT NULL DEFAULT 0," +
                    "lastCalGain REAL NOT NULL DEFAULT 0," +
                    "lastCalValue REAL NOT NULL DEFAULT 0," +
                    "temperature REAL NOT NULL DEFAULT 0," +
                    "SS1 REAL NOT NULL DEFAULT 0," +
                    "Gsimple REAL NOT NULL DEFAULT 0," +
                    "Gbasis REAL NOT NULL DEFAULT 0," +
                    "GsimpleTcomp REAL NOT NULL DEFAULT 0," +
                    "GfinalPrevious REAL NOT NULL DEFAULT 0," +
                    "GfinalPreviousRaw REAL NOT NULL DEFAULT 0," +
                    "elapsedHours REAL NOT NULL DEFAULT 0," +

                    "countIw INTEGER NOT NULL DEFAULT 0, " +
                    "emaIw REAL NOT NULL DEFAULT 0," +
                    "demaIw REAL NOT NULL DEFAULT 0," +
                    "temaIw REAL NOT NULL DEFAULT 0," +

                    "countIb INTEGER NOT NULL DEFAULT 0, " +
                    "emaIb REAL NOT NULL DEFAULT 0," +
                    "demaIb REAL NOT NULL DEFAULT 0," +
                    "temaIb REAL NOT NULL DEFAULT 0," +

                    "countG INTEGER NOT NULL DEFAULT 0, " +
                    "emaG REAL NOT NULL DEFAULT 0," +
                    "demaG REAL NOT NULL DEFAULT 0," +
                    "temaG REAL NOT NULL DEFAULT 0," +

                    "IwHistoryBack TEXT," +
                    "IbHistoryBack TEXT," +
                    "inputTermsBack TEXT," +
                    " PRIMARY KEY(id))");

            // 添加字段
            database.execSQL("ALTER TABLE setting ADD COLUMN settingChange INTEGER DEFAULT 0");
        }
    };

    private static final Migration migration2To3 = new Migration(2, 3) {
        // Versions 2 and 3 differ only in device.sureClose; default 0 gives rows already in device
        // a value that satisfies NOT NULL.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // device -添加字段
            database.execSQL("ALTER TABLE device ADD COLUMN sureClose INTEGER NOT NULL DEFAULT 0");
        }
    };
    /**
     * 升级版本
     */
    private static final Migration migration1To4 = new Migration(1, 4) {
        // Equal to 1To3 followed by 3To4: everything 1To3 adds, then timeSampleNumber and
        // ableNewBGInput on glucose. A change to any single step has to be copied into every
        // combined migration that covers it, or files upgraded along different paths end up with
        // different schemas.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            MyLog.e("升级数据库 1-4");
            // 添加字段
            database.execSQL("ALTER TABLE device ADD COLUMN algorithmVersion INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE device ADD COLUMN sureClose INTEGER NOT NULL DEFAULT 0");
            // 添加字段
            database.execSQL("ALTER TABLE glucose ADD COLUMN bgMG INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN glucoseEstimate REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN glucoseEstimateMG REAL NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN warnCode INTEGER DEFAULT 0");
            // 新建表格
            database.execSQL("CREATE TABLE ping (" +
                    "id INTEGER NOT NULL DEFAULT 1, " +
                    "timeSampleNumber INTEGER NOT NULL DEFAULT 0, " +
                    "currentIndex INTEGER NOT NULL DEFAULT 0, " +
                    "minutesPerTimeSample INTEGER NOT NULL DEFAULT 0," +
                    "numElementsHistory INTEGER NOT NULL DEFAULT 0," +
                    "firstCalGain REAL NOT NULL DEFAULT 0," +
                    "lastCalGain REAL NOT NULL DEFAULT 0," +
                    "lastCalValue REAL NOT NULL DEFAULT 0," +
                    "temperature REAL NOT NULL DEFAULT 0," +
                    "SS1 REAL NOT NULL DEFAULT 0," +
                    "Gsimple REAL NOT NULL DEFAULT 0," +
                    "Gbasis REAL NOT NULL DEFAULT 0," +
                    "GsimpleTcomp REAL NOT NULL DEFAULT 0," +
                    "GfinalPrevious REAL NOT NULL DEFAULT 0," +
                    "GfinalPreviousRaw REAL NOT NULL DEFAULT 0," +
                    "elapsedHours REAL NOT NULL DEFAULT 0," +

                    "countIw INTEGER NOT NULL DEFAULT 0, " +
                    "emaIw REAL NOT NULL DEFAULT 0," +
                    "demaIw REAL NOT NULL DEFAULT 0," +
                    "temaIw REAL NOT NULL DEFAULT 0," +

                    "countIb INTEGER NOT NULL DEFAULT 0, " +
                    "emaIb REAL NOT NULL DEFAULT 0," +
                    "demaIb REAL NOT NULL DEFAULT 0," +
                    "temaIb REAL NOT NULL DEFAULT 0," +

                    "countG INTEGER NOT NULL DEFAULT 0, " +
                    "emaG REAL NOT NULL DEFAULT 0," +
                    "demaG REAL NOT NULL DEFAULT 0," +
                    "temaG REAL NOT NULL DEFAULT 0," +

                    "IwHistoryBack TEXT," +
                    "IbHistoryBack TEXT," +
                    "inputTermsBack TEXT," +
                    " PRIMARY KEY(id))");

            // 添加字段
            database.execSQL("ALTER TABLE setting ADD COLUMN settingChange INTEGER DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN timeSampleNumber INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN ableNewBGInput INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration migration2To4 = new Migration(2, 4) {
        // Equal to 2To3 plus 3To4: sureClose on device, then the two glucose columns.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            MyLog.e("升级数据库 2-4");
            // device -添加字段
            database.execSQL("ALTER TABLE device ADD COLUMN sureClose INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN timeSampleNumber INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN ableNewBGInput INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration migration3To4 = new Migration(3, 4) {
        // Adds the two glucose columns new in version 4; both are NOT NULL with default 0, so
        // existing readings read back as 0.
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            MyLog.e("升级数据库 3-4");
            // 添加字段
            database.execSQL("ALTER TABLE glucose ADD COLUMN timeSampleNumber INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE glucose ADD COLUMN ableNewBGInput INTEGER NOT NULL DEFAULT 0");
        }
    };


    /**
     * 单例模式
     */
    public static AppDatabase getInMemoryDatabase(Context context) {
        // Double-checked locking: the unlocked test skips the lock once the database is built, and
        // the second test inside the lock stops two threads that both saw null from building two
        // databases.
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The application context is used so the singleton does not keep a passed-in
                    // Activity alive; the file path is resolved once here, so later changes to
                    // useExternalStorage do not affect this instance.
                    Builder<AppDatabase> appDatabaseBuilder = Room.databaseBuilder(context.getApplicationContext()
                            , AppDatabase.class
                            , getDatabaseFilePath()
                    );

                    // allowMainThreadQueries lets DAO calls run on the UI thread, where Room would
                    // otherwise throw. Room chooses the chain from the file's version to 4 among
                    // the registered migrations; with direct 1→4, 2→4 and 3→4 present, each older
                    // version has a one-step path.
                    instance = appDatabaseBuilder
                            .allowMainThreadQueries()
                            .addMigrations(migration1To2)
                            .addMigrations(migration1To3)
                            .addMigrations(migration2To3)
                            .addMigrations(migration1To4)
                            .addMigrations(migration2To4)
                            .addMigrations(migration3To4)
                            .addCallback(new RoomDatabase.Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    // Runs only when the file is first created, and adds nothing
                                    // to the base behaviour.
                                    super.onCreate(db);
                                }

                                @Override
                                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                    // Runs on every open, after any migration, and only logs.
                                    super.onOpen(db);
                                    MyLog.i("数据库打开");
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }

    public static void destroyInstance() {
        // Only drops the reference; the next getInMemoryDatabase call builds a new database
        // object, and the old one is not closed here.
        instance = null;
    }


    //--------------------------------------Dao--------------------------------------

    public abstract DaoDevice mDaoDevice();

    // Room generates the bodies of these DAO accessors in the class it derives from this one.
    public abstract DaoGlucose mDaoGlucose();

    public abstract DaoSetting mDaoSetting();

    public abstract DaoPing mDaoPing();


}
