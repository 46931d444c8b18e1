package com.quanerix.cgmblelib.database.source.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.Enum.enumError;
import com.quanerix.cgmblelib.Enum.enumWarn;
import com.quanerix.cgmblelib.database.dao.DaoGlucose;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourceGlucose;
import com.quanerix.cgmblelib.utils.AGPEveryDayGlucose;
import com.quanerix.cgmblelib.utils.AGPEveryMonthGlucose;
import com.quanerix.cgmblelib.utils.AGPEveryYearGlucose;
import com.quanerix.cgmblelib.utils.AppExecutors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Room-backed glucose source. Methods ending in IoThread call CheckIoThread and then run the DAO
 * synchronously on the caller's thread. The other methods run the DAO on appExecutors.diskIO() and
 * deliver results through appExecutors.mainThread(), so callbacks never run on the disk thread.
 */
public class GlucoseDBDataSource extends DBDataSource implements  SourceGlucose{

    /**
     * The field is volatile so that the double-checked lock in getInstance publishes a fully
     * constructed object to threads that skip the synchronized block.
     */
    private static volatile GlucoseDBDataSource INSTANCE;
    private DaoGlucose daoGlucose;
    private AppExecutors appExecutors;

    private GlucoseDBDataSource(@NonNull AppExecutors appExecutors, @NonNull DaoGlucose daoGlucose){
        this.appExecutors = appExecutors;
        this.daoGlucose = daoGlucose;
    }

    /**
     * Only the first successful call's executors and DAO are kept. Arguments passed to later calls
     * are ignored.
     */
    public static GlucoseDBDataSource getInstance(@NonNull AppExecutors appExecutors, @NonNull DaoGlucose daoGlucose){
        // The first check avoids taking the lock once the instance exists. The second check inside
        // the lock stops two racing threads from each building an instance.
        if (INSTANCE == null){
            synchronized (GlucoseDBDataSource.class){
                if (INSTANCE == null)
                    INSTANCE = new GlucoseDBDataSource(appExecutors, daoGlucose);
            }
        }
        return INSTANCE;
    }

    /*************Operation in IO Thread***********************/

    /**
     * Insert a glucose
     *
     * @param glucose A PocGlucose object to insert
     * @return return the insert row id
     */
    @Override
    public long insertGlucoseIoThread(final PocGlucose glucose){
        CheckIoThread();
        return daoGlucose.insert(glucose);
    }

    /**
     * Insert multiple glucoses
     *
     * @param glucoses glucoses to insert
     * @return rows ids in long array
     */
    @Override
    public long[] insertGlucosesIoThread(@NonNull final PocGlucose... glucoses){
        CheckIoThread();
        return daoGlucose.insertAll(glucoses);
    }

    /**
     * Get a Glucose from database by device id and glucose id
     *
     * @param deviceId   device id
     * @param glucoseId glucose id
     * @return return A PocGlucose entity
     */
    @Override
    public PocGlucose getGlucoseByIdIoThread(long deviceId, int glucoseId){
        CheckIoThread();
        return daoGlucose.getGlucoseById(deviceId, glucoseId);
    }

    /**
     * Get latest Glucose object,
     *
     * @return null or a latest Glucose entity
     */
    @Override
    public PocGlucose getLatestGlucoseByDeviceIdIoThread(long deviceId){
        CheckIoThread();
        return daoGlucose.getLatestGlucose(deviceId);
    }

    /**
     * Get latest normal Glucose object,
     *
     * @return A latest normal Glucose entity
     */
    @Override
    public PocGlucose getLatestNormalGlucoseByIdIoThread(long deviceId){
        CheckIoThread();
        return daoGlucose.getLatestNormalGlucoseById(deviceId);
    }

    /**
     * Get latest 4 glucoses by device and glucose id
     *
     * @param deviceId device id
     * @param endId glucose id
     * @return null or glucose list
     */
    @Override
    public List<PocGlucose> getLastFourGlucosesIoThread(long deviceId, int endId){
        CheckIoThread();
        // The DAO receives endId - 4 as its bound, so endId 100 passes 96. An endId below 4 passes
        // a negative bound unchanged.
        return daoGlucose.getLastFourGlucoses(deviceId, endId - 4);
    }

    /**
     * Count the number of PocGlucose entity in the cursor
     *
     * @param deviceId device Id
     * @return number of glucose
     */
    @Override
    public int  getCountGlucoseIoThread(long deviceId){
        CheckIoThread();
        return daoGlucose.getCountGlucose(deviceId);
    }

    @Override
    public int getMaxGlucoseIdIoThread(long deviceId){
        CheckIoThread();
        return daoGlucose.getCountGlucose(deviceId) > 0 ? daoGlucose.getMaxGlucoseId(deviceId) : -1;
    }

    /**
     * Calculate whether the glucose are continues abnormal
     *
     * @param deviceId Id of device
     * @param endId last glucose id
     * @return whether the glucose are continues abnormal
     */
    @Override
    public boolean getIsContinuesAbnormalCurrentOrSuddenjumpIoThread(long deviceId, int endId){
        CheckIoThread();
        // Counts rows that carry either the current error id or the sudden-jump warn id, using the
        // same endId - 4 bound as getLastFourGlucoses.
        int count = daoGlucose.getCountContinuousError(deviceId, enumError.ERROR_CURRENT.getErrorId(), enumWarn.SUDDEN_JUMP.getWarnId(), endId - 4);
        // Four or more matches counts as continuously abnormal. Three or fewer returns false.
        return count >= 4;
    }

    /**
     * Get ib avg value by glucose
     *
     * @param deviceId Id of device
     * @param endId end glucose id
     * @param defaultIw a default value
     * @return the ib average, or defaultIw if it is not positive
     */
    @Override
    public float getIbAvgIoThread(long deviceId, int endId, float defaultIw){
        CheckIoThread();
        int glucoseId = 0;
        // Limits the average to the last 480 ids. endId 1000 starts at 520, while any endId up to
        // 480 starts at 0.
        if (endId > 480){
            glucoseId = endId - 480;
        }
        float result = daoGlucose.getIbAvg(deviceId, glucoseId);
        // A zero, negative or NaN average falls back to defaultIw, because NaN > 0 is false.
        if (result > 0)
            return result;
        return defaultIw;
    }

    /**
     * Get value of ibs for calculate by tool
     *
     * @param deviceId device id
     * @param endIb end ib
     * @return a float array of ibs
     */
    @Override
    public float[] getIbsIoThread(long deviceId, float endIb){
        CheckIoThread();
        float[] ibs = daoGlucose.getIbs(deviceId);
        // copyOfRange past the source length pads with 0f, which leaves exactly one free slot for
        // endIb. Three stored values give four, with endIb last, and an empty result gives just
        // {endIb}.
        float[] newArray = Arrays.copyOfRange(ibs, 0, ibs.length + 1);
        newArray[ibs.length] = endIb;
        return newArray;
    }

    /**
     * Get value of iws for calculate by tool
     *
     * @param deviceId device id
     * @param endIw end iw
     * @return a float array of iws
     */
    @Override
    public float[] getIwsIoThread(long deviceId, float endIw){
        CheckIoThread();
        float[] iws = daoGlucose.getIws(deviceId);
        // Same append-one pattern as getIbsIoThread, with endIw in the extra last slot.
        float[] newArray = Arrays.copyOfRange(iws, 0, iws.length + 1);
        newArray[iws.length] = endIw;
        return newArray;
    }

    /**
     * Get value of ts for calculate by tool
     *
     * @param deviceId device id
     * @param endT end t
     * @return a float array of ts
     */
    @Override
    public float[] getTsIoThread(long deviceId, float endT){
        CheckIoThread();
        float[] ts = daoGlucose.getTs(deviceId);
        // Same append-one pattern, with endT in the extra last slot.
        float[] newArray = Arrays.copyOfRange(ts, 0, ts.length + 1);
        newArray[ts.length] = endT;
        return newArray;
    }

    /**
     * Get a array of new bg values
     *
     * @param deviceId device id
     * @param endBg end bg value
     * @param calibrated whether need the endBg result
     * @return a array of new bg values
     */
    @Override
    public int[] getNewBgValuesIoThread(long deviceId, int endBg, boolean calibrated){
        CheckIoThread();
        // Only when calibrated is endBg appended as the last element. Otherwise the DAO array is
        // returned as is, one shorter.
        if (calibrated){
            int[] bgValues = daoGlucose.getNewBgValues(deviceId);
            int[] newArray = Arrays.copyOfRange(bgValues, 0, bgValues.length + 1);
            newArray[bgValues.length] = endBg;
            return newArray;
        }else {
            return daoGlucose.getNewBgValues(deviceId);
        }
    }

    /**
     * Get a array of new bg align glucose ids
     *
     * @param deviceId device id
     * @param endId end glucose id
     * @param calibrated whether need the endId result
     * @return a array of new bg align glucose ids
     */
    @Override
    public int[] getNewBgToGlucoseIdsIoThread(long deviceId, int endId, boolean calibrated){
        CheckIoThread();
        // Mirrors getNewBgValuesIoThread: endId is appended only when calibrated, so both arrays
        // stay the same length for the same flag.
        if (calibrated){
            int[] glucoseIds = daoGlucose.getNewBgToGlucoseIds(deviceId);
            int[] newArray = Arrays.copyOfRange(glucoseIds, 0, glucoseIds.length + 1);
            newArray[glucoseIds.length] = endId;
            return newArray;
        }else {
            return daoGlucose.getNewBgToGlucoseIds(deviceId);
        }
    }

    /**
     * Get sum iw for 1 day
     *
     * @param deviceId deviceId
     * @param glucoseId End Glucose Id for a tool
     */
    @Override
    public float getSumIwFor1DayIoThread(long deviceId, int glucoseId){
        CheckIoThread();
        // The span is not chosen here. glucoseId goes straight to getIwSum.
        return daoGlucose.getIwSum(deviceId, glucoseId);
    }

    /**
     * Get sum iw for 3 days
     *
     * @param deviceId deviceId
     * @param glucoseId End Glucose Id for a tool
     */
    @Override
    public float getSumIwFor3DaysIoThread(long deviceId, int glucoseId){
        CheckIoThread();
        // The span is not chosen here either. The call and arguments match getSumIwFor1DayIoThread
        // exactly.
        return daoGlucose.getIwSum(deviceId, glucoseId);
    }

    /**
     * Get available glucose ids in an effective status only
     *
     * @param deviceId device id
     * @return A list of PocGlucose objects
     */
    @Override
    public List<PocGlucose> getEffectiveGlucosesByIdIoThread(long deviceId){
        CheckIoThread();
        return daoGlucose.getAllEffectiveGlucosesByDeviceId(deviceId);
    }

    /**
     * get All Glucose by Device Id
     *
     * @param deviceId device Id
     * @return A list of PocGlucose objects
     */
    @Override
    public List<PocGlucose> getGlucosesByIdIoThread(long deviceId){
        return daoGlucose.getAllGlucosesByDeviceId(deviceId);
    }

    /**
     * Get latest Glucose Entity in all GlucoseDevices
     *
     */
    @Override
    public List<PocGlucose> getLatestGlucosesIoThread(){
        CheckIoThread();
        return daoGlucose.getAllLastestGlucoses();
    }

    /**
     *Get year list of the glucose
     *
     * @param deviceId device Id
     * @return Year list of the glucose
     */
    @Override
    public int[] getYears(long deviceId){
        CheckIoThread();
        return daoGlucose.getYears(deviceId);
    }

    /**
     *Get month list of the glucose
     *
     * @param deviceId device Id
     * @param year month years
     * @return Month list of the glucose collection in a year
     */
    @Override
    public int[] getMonths(long deviceId, int year){
        CheckIoThread();
        return daoGlucose.getMonths(deviceId, year);
    }

    /**
     *Get date list of the glucose by a year and a month
     *
     * @param deviceId device Id
     * @param year select date year
     * @param month select date month
     * @return The date in the month
     */
    @Override
    public int[] getDays(long deviceId, int year, int month){
        CheckIoThread();
        return daoGlucose.getDays(deviceId, year, month);
    }

    /**
     *Get all glucose value in the day by device, year, month, day
     *
     * @param deviceId device Id
     * @param year select date year
     * @param month select date month
     * @param day select date day
     * @return The glucose list in the day
     */
    @Override
    public List<PocGlucose> getEveryDays(long deviceId, int year, int month, int day){
        CheckIoThread();
        return daoGlucose.getEveryDays(deviceId, year, month, day);
    }

    /**
     *Get the glucoses of the device grouped by year, month and day
     *
     * @param deviceId device Id
     * @return A list of yearly groups, null if no year list is found
     */
    @Override
    public List<AGPEveryYearGlucose> getEveryDayDataByMonth(long deviceId){
        CheckIoThread();
        // Builds a year, month, day tree with one query per year, per month and per day, so the
        // query count grows with the number of distinct dates.
        int[] years = getYears(deviceId);
        // Null years gives null, but an empty years array gives an empty list.
        if (years != null){
            List<AGPEveryYearGlucose> yearGlucoses = new ArrayList<>();
            for (int year : years){
                AGPEveryYearGlucose yearGlucose = new AGPEveryYearGlucose();
                yearGlucose.setYear(year);
                int[] months = getMonths(deviceId, year);
                // With null months the year is still added, but its month list is left unset.
                if (months != null){
                    List<AGPEveryMonthGlucose> monthGlucoses = new ArrayList<>();
                    for (int month : months){
                        AGPEveryMonthGlucose monthGlucose = new AGPEveryMonthGlucose();
                        monthGlucose.setMonth(month);
                        int[] days = getDays(deviceId, year, month);
                        if (days != null){
                            List<AGPEveryDayGlucose> dayGlucoses = new ArrayList<>();
                            for (int day : days){
                                List<PocGlucose> everyDays = getEveryDays(deviceId, year, month, day);
                                // Days with no readings are skipped, so a day entry always carries
                                // at least one glucose.
                                if (everyDays != null && !everyDays.isEmpty()){
                                    AGPEveryDayGlucose dayGlucose = new AGPEveryDayGlucose();
                                    dayGlucose.setDay(day);
                                    dayGlucose.setGlucoseList(everyDays);
                                    // Locale.US fixes Sunday as the first day of the week, so
                                    // WEEK_OF_MONTH and DAY_OF_WEEK (1 is Sunday, 7 is Saturday)
                                    // do not change with the device locale.
                                    Calendar calendar = Calendar.getInstance(Locale.US);
                                    // clear() drops the current time of day and other fields, so
                                    // only the date set below affects the week values.
                                    calendar.clear();
                                    // Calendar months are zero-based, so the stored month is taken
                                    // as 1 to 12. Month 3 becomes index 2, which is March.
                                    calendar.set(year, month - 1, day);
                                    dayGlucose.setWeek(calendar.get(Calendar.WEEK_OF_MONTH));
                                    dayGlucose.setDayWeek(calendar.get(Calendar.DAY_OF_WEEK));
                                    dayGlucoses.add(dayGlucose);
                                }
                            }
                            // A month whose days all had no readings keeps its day list unset
                            // rather than empty, but it is still added at the next step.
                            if (!dayGlucoses.isEmpty()){
                                monthGlucose.setDayGlucoseList(dayGlucoses);
                            }
                        }
                        monthGlucoses.add(monthGlucose);
                    }
                    // monthGlucoses holds one entry per month in a non-null array, so it is empty
                    // only when that array was empty.
                    if (!monthGlucoses.isEmpty()){
                        yearGlucose.setMonthGlucoseList(monthGlucoses);
                    }
                }
                yearGlucoses.add(yearGlucose);
            }
            return yearGlucoses;
        }
        return null;
    }

    /**
     *Get Information of BG value:id:bg:times:hour
     *
     * @param deviceId device Id
     * @param year select date year
     * @param month select date month
     * @param day select date day
     * @param otherDelete whether need the results of selected date
     * @return times: number of repetitions of the value in a day
     */
    @Override
    public int[] getBGInformation(long deviceId, int year, int month, int day, boolean otherDelete){
        CheckIoThread();
        List<PocGlucose> pocGlucoses = daoGlucose.getBGInformation(deviceId);
        if (pocGlucoses != null){
            // Flat int array with four slots per row: glucose id, bgMG, day count and hour. Two
            // rows give 8 ints, in the order [id0, bg0, n0, h0, id1, bg1, n1, h1].
            int[] tools = new int[pocGlucoses.size() * 4];
            for (int i = 0; i < pocGlucoses.size(); i++){
                int startPosition = i * 4;
                PocGlucose glucose = pocGlucoses.get(i);
                tools[startPosition] = glucose.getGlucoseId();
                tools[startPosition + 1] = glucose.getBgMG();
                // One extra query per row. It uses the row's own device id, and only the length of
                // the returned array is kept.
                tools[startPosition + 2] = daoGlucose.getDayCount(glucose.getDeviceId(), glucose.getGlucoseId()).length;
                tools[startPosition + 3] = glucose.getHour();
            }

            // otherDelete appends four more slots: year, month, count of days in that year, then
            // day. Two rows grow from 8 to 12 ints, with year at index 8, month at 9, count at 10
            // and day at 11.
            if (otherDelete){
                // The four padded zeros are overwritten below. tools.length is already the grown
                // length, so length - 4 is the first new slot.
                tools = Arrays.copyOfRange(tools, 0, tools.length + 4);
                tools[tools.length - 4] = year;
                int[] otherDays = daoGlucose.getDayCount(deviceId, year);
                tools[tools.length - 3] = month;
                tools[tools.length - 2] = otherDays.length;
                tools[tools.length - 1] = day;
            }
            return tools;
        }else {
            // A null list gives an empty array, never null. Note that the otherDelete block is
            // skipped in this branch.
            return new int[]{};
        }
    }

    /**************Operation in UI thread*************************/

    /**
     * Insert a glucose
     * @param glucose A PocGlucose modal
     */
    @Override
    public void insertGlucose(final PocGlucose glucose){
        // Fire and forget: the row id is discarded and nothing reports back.
        Runnable runnable = () -> insertGlucoseSync(glucose);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Insert a glucose sync only to call in IO Thread
     * @param glucose A PocGlucose modal
     */
    private void insertGlucoseSync(final PocGlucose glucose){
        daoGlucose.insert(glucose);
    }

    /**
     * Insert a glucose and get the callback in the UI thread
     *
     * @param glucose A PocGlucose modal
     * @param callback Insert glucose result
     */
    @Override
    public void insertGlucose(final PocGlucose glucose, final SourceBase.OperationCallback callback){
        Runnable runnable = () -> postInsertGlucose(glucose, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Post result in the UI thread of inserting a glucose
     *
     * @param glucose a PocGlucose entity
     * @param callback whether the glucose was inserted
     */
    private void postInsertGlucose(final PocGlucose glucose, final SourceBase.OperationCallback callback) {
        final long newRowId = daoGlucose.insert(glucose);

        // The insert runs on the disk thread. Only the boolean reaches the main thread, and any
        // row id of 0 or more counts as success.
        appExecutors.mainThread().execute(() -> callback.onOperation(newRowId >= 0));
    }

    /**
     * Insert glucoses
     *
     * @param glucoses PocGlucose entities
     * @param callback New RowIds in long array
     */
    @Override
    public void insertGlucoses(final SourceBase.OperationLongArrayCallback callback, final PocGlucose... glucoses){
        Runnable runnable = () -> postInsertGlucoses(glucoses, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Post result in the UI thread of inserting glucoses
     *
     * @param glucoses glucoses to insert
     * @param callback Result of the new row ids
     */
    private void postInsertGlucoses(final PocGlucose[] glucoses, final SourceBase.OperationLongArrayCallback callback) {
        final long[] newRowIds = daoGlucose.insertAll(glucoses);

        // Equivalent to the lambda form used elsewhere. newRowIds is captured and passed
        // unchanged.
        appExecutors.mainThread().execute(new Runnable() {
            @Override
            public void run() {
                callback.onOperation(newRowIds);
            }
        });
    }

    /**
     * Get a Glucose from database by device id and glucose id
     * @param deviceId device id
     * @param glucoseId A glucose id
     * @param callback callback to return the PocGlucose modal
     */
    @Override
    public void getGlucoseById(final long deviceId, final int glucoseId, final LoadGlucoseCallback callback){
        Runnable runnable = () -> postGlucoseById(deviceId, glucoseId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Get a Glucose from database by device id and glucose id and post it to the UI thread
     * @param deviceId device id
     * @param glucoseId A glucose id
     */
    private void postGlucoseById(long deviceId, int glucoseId, LoadGlucoseCallback callback) {
        PocGlucose glucose = daoGlucose.getGlucoseById(deviceId, glucoseId);

        // A null row is reported as onDataNotAvailable, so onGlucoseLoaded never receives null.
        appExecutors.mainThread().execute(() -> {
            if (glucose != null){
                callback.onGlucoseLoaded(glucose);
            }else {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Get the latest created PocGlucose Entity and return the callback in the UI thread
     * @param deviceId device id
     * @param callback result to the latest glucose
     */
    @Override
    public void getLatestGlucoseByDeviceId(final long deviceId, final LoadGlucoseCallback callback){

        Runnable runnable = () -> postLatestGlucoseByDeviceId(deviceId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    private void postLatestGlucoseByDeviceId(long deviceId, LoadGlucoseCallback callback) {
        PocGlucose latestGlucose = daoGlucose.getLatestGlucose(deviceId);
        // Same null rule as postGlucoseById: a missing latest row goes to onDataNotAvailable.
        appExecutors.mainThread().execute(() -> {
            if (latestGlucose != null){
                callback.onGlucoseLoaded(latestGlucose);
            }else {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Get the latest normal PocGlucose Entity
     * @param deviceId device id
     * @param callback result to the latest normal PocGlucose
     */
    @Override
    public void getLatestNormalGlucoseById(final long deviceId, final LoadGlucoseCallback callback){
        Runnable runnable = () -> postLatestNormalGlucoseById(deviceId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Get the latest normal PocGlucose Entity and post it to the UI thread
     * @param deviceId device id
     * @param callback result to the latest normal PocGlucose
     */
    private void postLatestNormalGlucoseById(long deviceId, LoadGlucoseCallback callback) {
        PocGlucose latestNormalGlucose = daoGlucose.getLatestNormalGlucoseById(deviceId);

        appExecutors.mainThread().execute(() -> {
            if (latestNormalGlucose != null){
                callback.onGlucoseLoaded(latestNormalGlucose);
            }else {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Get latest 4 glucoses by device and glucose id
     *
     * @param deviceId device id
     * @param endId Glucose Id
     * @param callback Callback of a list of PocGlucose
     */
    @Override
    public void getLastFourGlucoses(final long deviceId, final int endId, final LoadGlucosesCallback callback){
        Runnable runnable = () -> postLastFourGlucoses(deviceId, endId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Get latest 4 glucoses by device and glucose id and post them to the UI thread
     *
     * @param deviceId device id
     * @param endId Glucose Id
     */
    private void postLastFourGlucoses(long deviceId, int endId, LoadGlucosesCallback callback) {
        // Same endId - 4 bound as getLastFourGlucosesIoThread.
        List<PocGlucose> fourGlucoses = daoGlucose.getLastFourGlucoses(deviceId, endId - 4);
        appExecutors.mainThread().execute(() -> {
            // Only null is reported as not available. An empty list is still delivered through
            // onGlucosesLoaded.
            if (fourGlucoses != null){
               callback.onGlucosesLoaded(fourGlucoses);
            }else {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Get whether the glucoses are continuously abnormal.
     *
     * @param deviceId device id
     * @param endId calculate endId
     * @param callback Callback return true of false
     */
    @Override
    public void getIsContinuesAbnormalCurrentOrSuddenjump(final long deviceId, final int endId, final SourceBase.OperationCallback callback){
        Runnable runnable = () -> postIsContinuesAbnormal(deviceId, endId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Get whether the glucoses are continuously abnormal.
     *
     * @param deviceId device id
     * @param endId calculate endId
     */
    private void postIsContinuesAbnormal(long deviceId, int endId, SourceBase.OperationCallback callback) {
        // Same threshold rule as getIsContinuesAbnormalCurrentOrSuddenjumpIoThread: four or more
        // matches means abnormal.
        int continuousErrors = daoGlucose.getCountContinuousError(deviceId, enumError.ERROR_CURRENT.getErrorId(), enumWarn.SUDDEN_JUMP.getWarnId(), endId - 4);
        appExecutors.mainThread().execute(() -> callback.onOperation(continuousErrors >= 4));
    }

    /**
     * Get ib avg value by glucose
     *
     * @param deviceId Id of device
     * @param endId end glucose id
     * @param defaultIw a default value
     * @param callback callback result will return of the ib avg
     */
    @Override
    public void getIbAvg(long deviceId, int endId, final float defaultIw, final SourceBase.OperationFloatCallback callback){
        // The 480-id window is computed on the caller's thread before dispatch. endId 1000 starts
        // at 520, and anything up to 480 starts at 0.
        int glucoseId = 0;
        if (endId > 480){
            glucoseId = endId - 480;
        }
        // Copied into a final local because the lambda can capture only effectively final
        // variables, and glucoseId is reassigned above.
        final int finalGlucoseId = glucoseId;
        Runnable runnable = () -> postIbAvg(deviceId, finalGlucoseId, callback, defaultIw);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Get ib avg value by glucose
     *
     * @param deviceId Id of device
     * @param glucoseId calculate glucose id
     * @param defaultIw a default value
     */
    private void postIbAvg(long deviceId, int glucoseId, SourceBase.OperationFloatCallback callback, float defaultIw) {
        float result = daoGlucose.getIbAvg(deviceId, glucoseId);
        appExecutors.mainThread().execute(() -> {
            // The same fallback as getIbAvgIoThread: a zero, negative or NaN average reports
            // defaultIw instead.
            if (result > 0){
                callback.onOperation(result);
            }else {
                callback.onOperation(defaultIw);
            }
        });
    }

    /**
     * Count the number of PocGlucose entity in the cursor
     *
     * @param deviceId device Id
     * @param callback number of glucose
    */
    @Override
    public void getCountGlucose(final long deviceId, final SourceBase.OperationIntCallback callback){
        Runnable runnable = () -> postCountGlucose(deviceId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Count the number of PocGlucose entity in the cursor
     *
     * @param deviceId device Id
     */
    private void postCountGlucose(long deviceId, SourceBase.OperationIntCallback callback) {
        int count = daoGlucose.getCountGlucose(deviceId);
        appExecutors.mainThread().execute(() -> callback.onOperation(count));
    }

    /**
     * Get max glucose id from the glucose database
     *
     * @param deviceId device id
     * @param callback Callback id, -1 if the select none
    */
    @Override
    public void getMaxGlucoseId(final long deviceId, final SourceBase.OperationIntCallback callback){
        // Two hops: count first, and the max id is queried only if rows exist.
        getCountGlucose(deviceId, count -> dispatchMaxGlucoseId(deviceId, callback, count));
    }

    /**
     * Get max glucose id from the glucose database
     *
     * @param deviceId device id
     */
    private void dispatchMaxGlucoseId(long deviceId, SourceBase.OperationIntCallback callback, int count) {
        // This runs inside the count callback, on the main thread, so the max-id query is sent
        // back to diskIO.
        if (count > 0){
            Runnable runnable = () -> postMaxGlucoseId(deviceId, callback);
            appExecutors.diskIO().execute(runnable);
        }else {
            // With no rows the callback gets -1 straight away, on the main thread, with no second
            // query.
            callback.onOperation(-1);
        }
    }

    /**
     * Get max glucose id from the glucose database
     *
     * @param deviceId device id
     */
    private void postMaxGlucoseId(long deviceId, SourceBase.OperationIntCallback callback) {
        int maxId = daoGlucose.getMaxGlucoseId(deviceId);
        appExecutors.mainThread().execute(() -> callback.onOperation(maxId));
    }

    /**
     * Get month list of the glucose in a year
     *
     * @param deviceId device Id
     * @param year select date year
     * @param callback Callback of the month list
     */
    @Override
    public void getMonths(long deviceId, int year, SourceBase.OperationIntArrayCallback callback){
        Runnable runnable = () -> postMonths(deviceId, year, callback);
        appExecutors.diskIO().execute(runnable);
    }

    private void postMonths(long deviceId, int year, SourceBase.OperationIntArrayCallback callback) {
        int[] months = daoGlucose.getMonths(deviceId, year);
        // The months array is passed as returned, including null or empty.
        appExecutors.mainThread().execute(() -> callback.onOperation(months));
    }

    /**
     * Get date list of the glucose by a year and a month
     *
     * @param deviceId device Id
     * @param year select date year
     * @param month select date month
     * @param callback Callback of the date list
     */
    @Override
    public void getDays(long deviceId, int year, int month, SourceBase.OperationIntArrayCallback callback){
        Runnable runnable = () -> postDays(deviceId, year, month, callback);
        appExecutors.diskIO().execute(runnable);
    }

    private void postDays(long deviceId, int year, int month, SourceBase.OperationIntArrayCallback callback) {
        int[] days = daoGlucose.getDays(deviceId, year, month);
        // The days array is passed as returned, including null or empty.
        appExecutors.mainThread().execute(() -> callback.onOperation(days));
    }

    /**
     * Get sum iw for 1 day
     *
     * @param deviceId deviceId
     * @param glucoseId End Glucose Id for a tool
     * @param callback Callback sumIw
     */
    @Override
    public void getSumIwFor1Day(long deviceId,int glucoseId, final SourceBase.OperationFloatCallback callback){
        Runnable runnable = () -> postIwSumFor1Day(deviceId, glucoseId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Get sum iw for 1 day
     *
     * @param deviceId deviceId
     * @param glucoseId End Glucose Id for a tool
     */
    private void postIwSumFor1Day(long deviceId, int glucoseId, SourceBase.OperationFloatCallback callback) {
        float sumIw = daoGlucose.getIwSum(deviceId, glucoseId);
        appExecutors.mainThread().execute(() -> callback.onOperation(sumIw));
    }

    /**
     * Get sum iw for 3 days
     *
     * @param deviceId deviceId
     * @param glucoseId End Glucose Id for a tool
     * @param callback Callback sumIw
     */
    @Override
    public void getSumIwFor3Days(long deviceId, int glucoseId, final SourceBase.OperationFloatCallback callback){
        Runnable runnable = () -> postIwSumFor3Days(deviceId, glucoseId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Get sum iw for 3 days
     *
     * @param deviceId deviceId
     * @param glucoseId End Glucose Id for a tool
     */
    private void postIwSumFor3Days(long deviceId, int glucoseId, SourceBase.OperationFloatCallback callback) {
        float sumIw = daoGlucose.getIwSum(deviceId, glucoseId);
        appExecutors.mainThread().execute(() -> callback.onOperation(sumIw));
    }

    /**
     * Get available glucose ids in an effective status only
     *
     * @param deviceId device id
     * @param callback Callback of A list of PocGlucose objects
     */
    @Override
    public void getEffectiveGlucosesById(final long deviceId, @NonNull final LoadGlucosesCallback callback){

        Runnable runnable = () -> postEffectiveGlucosesById(deviceId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Get available glucose ids in an effective status only
     *
     * @param deviceId device id
     */
    private void postEffectiveGlucosesById(long deviceId, @NonNull LoadGlucosesCallback callback) {
        List<PocGlucose> glucoses = daoGlucose.getAllEffectiveGlucosesByDeviceId(deviceId);
        appExecutors.mainThread().execute(() -> {
            // Unlike postGlucosesById, an empty list here is reported through onDataNotAvailable.
            if (glucoses != null && glucoses.size() > 0){
                callback.onGlucosesLoaded(glucoses);
            }else {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * get ALl Glucose by Device Id
     *
     * @param deviceId device Id
     * @param callback Callback of A list of PocGlucose objects
     */
    @Override
    public void getGlucosesById(final long deviceId, final LoadGlucosesCallback callback){
        Runnable runnable = () -> postGlucosesById(deviceId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * get ALl Glucose by Device Id
     *
     * @param deviceId device Id
     */
    private void postGlucosesById(long deviceId, final LoadGlucosesCallback callback) {
        List<PocGlucose> pocGlucoses = daoGlucose.getAllGlucosesByDeviceId(deviceId);
        appExecutors.mainThread().execute(() -> {
            // Only null is reported as not available. An empty list is delivered as loaded.
            if (pocGlucoses != null){
                callback.onGlucosesLoaded(pocGlucoses);
            }else {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Get latest Glucose Entity in all GlucoseDevices return in the LiveData
     *
     */
    @Override
    public void getLiveDataLatestGlucoses(LoadLiveDataGlucosesCallback callback){
        Runnable runnable = () -> postLiveDataLatestGlucoses(callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Post Latest Glucoses in a LiveData
     *
     * @param callback LiveData callback
     */
    private void postLiveDataLatestGlucoses(LoadLiveDataGlucosesCallback callback) {
        // Only the LiveData holder is fetched here. It is handed to the callback on the main
        // thread, where observers can be attached.
        LiveData<List<PocGlucose>> liveGlucoses = daoGlucose.getAllLiveDataLastestGlucoses();
        appExecutors.mainThread().execute(() -> callback.onGlucosesLoaded(liveGlucoses));
    }

    /**
     * Get latest Glucose Entity in current GlucoseDevices return in the LiveData
     *
     * @param deviceId device Id
     */
    @Override
    public void getLiveDataLatestGlucoseByDeviceId(long deviceId, LoadLiveDataGlucoseCallback callback){
        Runnable runnable = () -> postLiveDataLatestGlucoseByDeviceId(deviceId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Post Latest Glucose in a LiveData with device
     *
     * @param deviceId device Id
     * @param callback LiveData callback
     */
    private void postLiveDataLatestGlucoseByDeviceId(long deviceId, LoadLiveDataGlucoseCallback callback) {
        // Per-device counterpart of postLiveDataLatestGlucoses: the holder is passed on without
        // reading its value.
        LiveData<PocGlucose> liveGlucose = daoGlucose.getLatestGlucoseByDeviceId(deviceId);
        appExecutors.mainThread().execute(() -> callback.onGlucoseLoaded(liveGlucose));
    }

    /**
     * Get latest Glucose Entity from all devices return in the LiveData
     *
     */
    @Override
    public void getLiveDataLatestGlucose(final LoadLiveDataGlucoseCallback callback){
        Runnable runnable = () -> postLiveDataLatestGlucose(callback);
        appExecutors.diskIO().execute(runnable);
    }

    private void postLiveDataLatestGlucose(LoadLiveDataGlucoseCallback callback) {
        // Uses the DAO overload with no device id, unlike getLatestGlucose(deviceId), which
        // returns a plain entity.
        LiveData<PocGlucose> liveGlucose = daoGlucose.getLatestGlucose();
        appExecutors.mainThread().execute(() -> callback.onGlucoseLoaded(liveGlucose));
    }

    /**
     * Get latest Glucoses from current device and return in the LiveData
     *
     * @param deviceId device Id
     */
    @Override
    public void getLiveDataLatestGlucosesByDeviceId(long deviceId, LoadLiveDataGlucosesCallback callback){
        Runnable runnable = () -> postLiveDataGlucosesByDeviceId(deviceId, callback);
        appExecutors.diskIO().execute(runnable);
    }

    /**
     * Post latest glucoses and return in the LiveData
     *
     * @param deviceId device Id
     */
    private void postLiveDataGlucosesByDeviceId(long deviceId, LoadLiveDataGlucosesCallback callback) {
        LiveData<List<PocGlucose>> liveGlucoses = daoGlucose.getAllLiveDataGlucosesByDeviceId(deviceId);
        appExecutors.mainThread().execute(() -> callback.onGlucosesLoaded(liveGlucoses));
    }

    /**
     * Not backed by the database here, always an empty array
     */
    @Override
    public float[] getIbs(long deviceId, float endIb){
        // All arguments are ignored. getIbsIoThread returns the stored values with endIb appended.
        return new float[0];
    }

    /**
     * Not backed by the database here, always an empty array
     */
    @Override
    public float[] getIws(long deviceId, float endIw){
        // All arguments are ignored. getIwsIoThread returns the stored values with endIw appended.
        return new float[0];
    }

    /**
     * Not backed by the database here, always an empty array
     */
    @Override
    public int[] getNewBgToGlucoseIds(long deviceId, int endId, boolean calibrated){
        // All arguments are ignored, including calibrated. The IoThread variant does the DAO read.
        return new int[0];
    }

    /**
     * Not backed by the database here, always an empty array
     */
    @Override
    public int[] getNewBgValues(long deviceId, int endBg, boolean calibrated){
        // All arguments are ignored, including calibrated. The IoThread variant does the DAO read.
        return new int[0];
    }

    /**
     * Not backed by the database here, always an empty array
     */
    @Override
    public float[] getTs(long deviceId, float endT){
        // All arguments are ignored. getTsIoThread returns the stored values with endT appended.
        return new float[0];
    }

}
