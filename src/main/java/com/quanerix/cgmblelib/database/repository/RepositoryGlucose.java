/*
 * Glucose reads, statistics and inserts pass through one shared repository object to a
 * database-backed GlucoseDBDataSource, unchanged except in the four getSumIw methods. Most
 * operations come in pairs: a callback form that hands its result to a SourceBase or Load
 * callback, and an IoThread form that returns the value directly. Callers get the repository
 * through getInstance. Its first call builds the DAO from AppDatabase and wraps it in the data
 * source, and later calls to getInstance reuse that same repository. The getSumIw methods shift
 * the time argument, or skip the query, before delegating.
 */
package com.quanerix.cgmblelib.database.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.quanerix.cgmblelib.database.AppDatabase;
import com.quanerix.cgmblelib.database.dao.DaoGlucose;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourceGlucose;
import com.quanerix.cgmblelib.database.source.db.GlucoseDBDataSource;
import com.quanerix.cgmblelib.utils.AGPEveryYearGlucose;
import com.quanerix.cgmblelib.utils.AppExecutors;

import java.util.List;

/**
 * Repository that forwards glucose operations to the database data source.
 */
public class RepositoryGlucose implements SourceGlucose {

    /**
     * Holds the single repository handed out by getInstance. It is volatile so that a thread that
     * sees it non-null also sees the fully built object with its data source set.
     */
    private static volatile RepositoryGlucose instance = null;

    /**
     * Target of every method below; assigned once in the constructor and never replaced.
     */
    private GlucoseDBDataSource glucoseDataSource;

    /**
     * Builds the data source from the DAO of the database returned by
     * AppDatabase.getInMemoryDatabase for this context, using a fresh AppExecutors. The
     * constructor is public, so code that calls it directly bypasses the singleton and gets a
     * separate repository.
     */
    public RepositoryGlucose(Context context){
        DaoGlucose daoGlucose = AppDatabase.getInMemoryDatabase(context).mDaoGlucose();
        glucoseDataSource = GlucoseDBDataSource.getInstance(new AppExecutors(), daoGlucose);
    }

    /**
     * Double-checked locking: the unsynchronized null check keeps the common path lock-free, and
     * the second check inside the class lock stops two threads that both saw null from each
     * building a repository. Only the context from the first call that creates the instance is
     * used; contexts passed on later calls are ignored.
     */
    public static RepositoryGlucose getInstance(Context context){
        if(instance == null){
            synchronized (RepositoryGlucose.class){
                if(instance == null){
                    instance = new RepositoryGlucose(context);
                }
            }
        }
        return instance;
    }

    @Override
    public int[] getBGInformation(long lastloaded, int pageCount, int limit, int blankIndex, boolean added) {
        return glucoseDataSource.getBGInformation(lastloaded, pageCount, limit, blankIndex, added);
    }

    @Override
    public void getCountGlucose(long Index, final SourceBase.OperationIntCallback callback) {
        glucoseDataSource.getCountGlucose(Index, callback);
    }

    @Override
    public int getCountGlucoseIoThread(long id) {
        return glucoseDataSource.getCountGlucoseIoThread(id);
    }

    /**
     * The two getDays overloads share a name: this one delivers the int array through the
     * callback, and the one below returns it to the caller.
     */
    @Override
    public void getDays(long rawGluTable, int year, int month, SourceBase.OperationIntArrayCallback callback) {
        glucoseDataSource.getDays(rawGluTable, year, month, callback);
    }

    @Override
    public int[] getDays(long rawGluTable, int year, int month) {
        return glucoseDataSource.getDays(rawGluTable, year, month);
    }

    @Override
    public void getEffectiveGlucosesById(long id, @NonNull LoadGlucosesCallback callback) {
        glucoseDataSource.getEffectiveGlucosesById(id, callback);
    }

    @Override
    public List<PocGlucose> getEffectiveGlucosesByIdIoThread(long id) {
        return glucoseDataSource.getEffectiveGlucosesByIdIoThread(id);
    }

    @Override
    public List<AGPEveryYearGlucose> getEveryDayDataByMonth(long rawGluTable) {
        return glucoseDataSource.getEveryDayDataByMonth(rawGluTable);
    }

    @Override
    public List<PocGlucose> getEveryDays(long index, int year, int month, int days) {
        return glucoseDataSource.getEveryDays(index, year, month, days);
    }

    @Override
    public void getGlucoseById(long id, int GluIndex, LoadGlucoseCallback callback) {
        glucoseDataSource.getGlucoseById(id, GluIndex, callback);
    }

    @Override
    public PocGlucose getGlucoseByIdIoThread(long id, int GluIndex) {
        return glucoseDataSource.getGlucoseByIdIoThread(id, GluIndex);
    }

    @Override
    public void getGlucosesById(long id, LoadGlucosesCallback callback) {
        glucoseDataSource.getGlucosesById(id, callback);
    }

    @Override
    public List<PocGlucose> getGlucosesByIdIoThread(long id) {
        return glucoseDataSource.getGlucosesByIdIoThread(id);
    }

    @Override
    public void getIbAvg(long id, int time, float percent, final SourceBase.OperationFloatCallback callback) {
        glucoseDataSource.getIbAvg(id, time, percent, callback);
    }

    @Override
    public float getIbAvgIoThread(long id, int time, float p) {
        return glucoseDataSource.getIbAvgIoThread(id, time, p);
    }

    @Override
    public float[] getIbs(long rawGluTable, float targetLower) {
        return glucoseDataSource.getIbs(rawGluTable, targetLower);
    }

    @Override
    public float[] getIbsIoThread(long rawGluTable, float targetLower) {
        return glucoseDataSource.getIbsIoThread(rawGluTable, targetLower);
    }

    @Override
    public void getIsContinuesAbnormalCurrentOrSuddenjump(long id, int time, SourceBase.OperationCallback callback) {
        glucoseDataSource.getIsContinuesAbnormalCurrentOrSuddenjump(id, time, callback);
    }

    @Override
    public boolean getIsContinuesAbnormalCurrentOrSuddenjumpIoThread(long id, int time) {
        return glucoseDataSource.getIsContinuesAbnormalCurrentOrSuddenjumpIoThread(id, time);
    }

    @Override
    public float[] getIws(long rawGluTable, float targetLower) {
        return glucoseDataSource.getIws(rawGluTable, targetLower);
    }

    @Override
    public float[] getIwsIoThread(long rawGluTable, float targetLower) {
        return glucoseDataSource.getIwsIoThread(rawGluTable, targetLower);
    }

    @Override
    public void getLastFourGlucoses(long id, int count, LoadGlucosesCallback callback) {
        glucoseDataSource.getLastFourGlucoses(id, count, callback);
    }

    @Override
    public List<PocGlucose> getLastFourGlucosesIoThread(long id, int count) {
        return glucoseDataSource.getLastFourGlucosesIoThread(id, count);
    }

    @Override
    public void getLatestGlucoseByDeviceId(long deviceId, LoadGlucoseCallback callback) {
        glucoseDataSource.getLatestGlucoseByDeviceId(deviceId, callback);
    }

    @Override
    public PocGlucose getLatestGlucoseByDeviceIdIoThread(long deviceId) {
        return glucoseDataSource.getLatestGlucoseByDeviceIdIoThread(deviceId);
    }

    @Override
    public List<PocGlucose> getLatestGlucosesIoThread() {
        return glucoseDataSource.getLatestGlucosesIoThread();
    }

    @Override
    public void getLatestNormalGlucoseById(long id, LoadGlucoseCallback callback) {
        glucoseDataSource.getLatestNormalGlucoseById(id, callback);
    }

    @Override
    public PocGlucose getLatestNormalGlucoseByIdIoThread(long id) {
        return glucoseDataSource.getLatestNormalGlucoseByIdIoThread(id);
    }

    /**
     * The four LiveData getters have no IoThread twin; each delivers its result only through the
     * LoadLiveData callback passed in.
     */
    @Override
    public void getLiveDataLatestGlucose(LoadLiveDataGlucoseCallback callback){
        glucoseDataSource.getLiveDataLatestGlucose(callback);
    }

    @Override
    public void getLiveDataLatestGlucoseByDeviceId(long deviceId, LoadLiveDataGlucoseCallback callback){
        glucoseDataSource.getLiveDataLatestGlucoseByDeviceId(deviceId, callback);
    }

    @Override
    public void getLiveDataLatestGlucoses(LoadLiveDataGlucosesCallback callback){
        glucoseDataSource.getLiveDataLatestGlucoses(callback);
    }

    @Override
    public void getLiveDataLatestGlucosesByDeviceId(long deviceId, LoadLiveDataGlucosesCallback callback){
        glucoseDataSource.getLiveDataLatestGlucosesByDeviceId(deviceId, callback);
    }

    @Override
    public void getMaxGlucoseId(long Index, final SourceBase.OperationIntCallback callback) {
        glucoseDataSource.getMaxGlucoseId(Index, callback);
    }

    @Override
    public int getMaxGlucoseIdIoThread(long id) {
        return glucoseDataSource.getMaxGlucoseIdIoThread(id);
    }

    @Override
    public void getMonths(long rawGluTable, int year, final SourceBase.OperationIntArrayCallback callback) {
        glucoseDataSource.getMonths(rawGluTable, year, callback);
    }

    @Override
    public int[] getMonths(long rawGluTable, int year) {
        return glucoseDataSource.getMonths(rawGluTable, year);
    }

    @Override
    public int[] getNewBgToGlucoseIds(long lastloaded, int pageCount, boolean added) {
        return glucoseDataSource.getNewBgToGlucoseIds(lastloaded, pageCount, added);
    }

    @Override
    public int[] getNewBgToGlucoseIdsIoThread(long lastloaded, int pageCount, boolean added) {
        return glucoseDataSource.getNewBgToGlucoseIdsIoThread(lastloaded, pageCount, added);
    }

    @Override
    public int[] getNewBgValues(long lastloaded, int pageCount, boolean added) {
        return glucoseDataSource.getNewBgValues(lastloaded, pageCount, added);
    }

    @Override
    public int[] getNewBgValuesIoThread(long lastloaded, int pageCount, boolean added) {
        return glucoseDataSource.getNewBgValuesIoThread(lastloaded, pageCount, added);
    }

    /**
     * Only times of at least 2400 reach the data source, and they are first reduced by 8 * 60 =
     * 480, so time 3000 is passed on as 2520. Smaller times skip the database and report 1 through
     * the callback immediately, on the caller's thread.
     */
    @Override
    public void getSumIwFor1Day(long rawGluTable, int time, final SourceBase.OperationFloatCallback callback) {
        if (time >= 2400)
        {
            glucoseDataSource.getSumIwFor1Day(rawGluTable, time - 8 * 60,callback);
        }
        else
        {
            callback.onOperation(1);
        }
    }

    /**
     * Follows the same rule as the callback form: time 2400 is passed on as 1920, while 2399 or
     * less returns 1 without a query. Change the two forms together so that they keep giving the
     * same answer.
     */
    @Override
    public float getSumIwFor1DayIoThread(long rawGluTable, int time) {
        if (time >= 2400)
        {
            return glucoseDataSource.getSumIwFor1DayIoThread(rawGluTable, time - 8 * 60);
        }
        else
        {
            return 1;
        }
    }

    /**
     * The three-day variant subtracts three times the one-day offset, 8 * 60 * 3 = 1440, but keeps
     * the same 2400 threshold. So time 2400 is passed on as 960 and time 3000 as 1560, and below
     * 2400 the callback receives 1 at once.
     */
    @Override
    public void getSumIwFor3Days(long rawGluTable, int time, final SourceBase.OperationFloatCallback callback) {
        if (time >= 2400)
        {
            glucoseDataSource.getSumIwFor3Days(rawGluTable, time - 8 * 60 * 3, callback);
        }
        else
        {
            callback.onOperation(1);
        }

    }

    /**
     * Mirrors getSumIwFor3Days: time 4000 becomes 2560 before delegating, and any time under 2400
     * yields 1 without touching the database.
     */
    @Override
    public float getSumIwFor3DaysIoThread(long rawGluTable, int time) {
        if (time >= 2400)
        {
            return glucoseDataSource.getSumIwFor3DaysIoThread(rawGluTable, time - 8 * 60 * 3);
        }
        else
        {
            return 1;
        }
    }

    @Override
    public float[] getTs(long rawGluTable, float targetLower) {
        return glucoseDataSource.getTs(rawGluTable, targetLower);
    }

    @Override
    public float[] getTsIoThread(long rawGluTable, float targetLower) {
        return glucoseDataSource.getTsIoThread(rawGluTable, targetLower);
    }

    @Override
    public int[] getYears(long rawGluTable) {
        return glucoseDataSource.getYears(rawGluTable);
    }

    @Override
    public void insertGlucose(PocGlucose glucose) {
        glucoseDataSource.insertGlucose(glucose);
    }

    @Override
    public long insertGlucoseIoThread(PocGlucose glucose) {
        return glucoseDataSource.insertGlucoseIoThread(glucose);
    }

    /**
     * The callback comes first because the varargs glucoses must be the last parameter; the
     * glucoses array is passed on unchanged.
     */
    @Override
    public void insertGlucoses(SourceBase.OperationLongArrayCallback callback, PocGlucose... glucoses) {
        glucoseDataSource.insertGlucoses(callback, glucoses);
    }

    @Override
    public long[] insertGlucosesIoThread(@NonNull PocGlucose... glucoses) {
        return glucoseDataSource.insertGlucosesIoThread(glucoses);
    }

    /**
     * This insertGlucose overload reports completion through an OperationCallback, while the
     * one-argument form reports nothing.
     */
    @Override
    public void insertGlucose(PocGlucose glucose, SourceBase.OperationCallback callback) {
        glucoseDataSource.insertGlucose(glucose, callback);
    }
}
