/*
 * Defines how callers store glucose readings and read them back per device, from single readings
 * and lists up to the summaries behind charts and reports. As in the device contract, many queries
 * exist twice: an IoThread method that returns its value directly on a background thread, and a
 * callback twin. Some others, such as getNewBgValues, getYears and getIbs, return directly without
 * the suffix. Results arrive as entity lists, single readings, LiveData that keeps updating, or
 * int and float arrays ready for plotting.
 */
package com.quanerix.cgmblelib.database.source;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.utils.AGPEveryYearGlucose;

import java.util.List;

/**
 Description：关于血糖数据的接口
 */

public interface SourceGlucose extends SourceBase {
    interface LoadGlucosesCallback {
        void onGlucosesLoaded(List<PocGlucose> glucoses);

        void onDataNotAvailable();
    }

    interface LoadGlucoseCallback {
        void onGlucoseLoaded(PocGlucose glucose);

        void onDataNotAvailable();
    }

    interface LoadLiveDataGlucosesCallback{
        void onGlucosesLoaded(LiveData<List<PocGlucose>> glucoses);
    }

    interface LoadLiveDataGlucoseCallback{
        void onGlucoseLoaded(LiveData<PocGlucose> glucose);
    }

    /**
     * Fire-and-forget insert; use the callback or IoThread overload to learn the outcome.
     */
    void insertGlucose(@NonNull PocGlucose glucose);

    void insertGlucose(@NonNull PocGlucose glucose, @NonNull OperationCallback callback);

    long insertGlucoseIoThread(@NonNull PocGlucose glucose);

    long[] insertGlucosesIoThread(@NonNull PocGlucose... glucoses);

    /**
     * The callback comes before the readings because Java requires a varargs parameter to be last.
     */
    void insertGlucoses(@NonNull OperationLongArrayCallback callback, @NonNull PocGlucose... glucoses);

    void getGlucosesById(long device, @NonNull LoadGlucosesCallback callback);

    void getEffectiveGlucosesById(long device, @NonNull LoadGlucosesCallback callback);

    List<PocGlucose> getEffectiveGlucosesByIdIoThread(long device);

    /**
     * A single reading is addressed by both its device id and its glucose id.
     */
    void getGlucoseById(long deviceId, int glucoseId, @NonNull LoadGlucoseCallback callback);

    PocGlucose getGlucoseByIdIoThread(long deviceId, int glucoseId);

    int getCountGlucoseIoThread(long device);

    void getCountGlucose(long device, @NonNull OperationIntCallback callback);

    PocGlucose getLatestNormalGlucoseByIdIoThread(long device);

    void getLatestNormalGlucoseById(long device, @NonNull LoadGlucoseCallback callback);

    PocGlucose getLatestGlucoseByDeviceIdIoThread(long deviceId);

    void getLatestGlucoseByDeviceId(long deviceId, @NonNull LoadGlucoseCallback callback);

    List<PocGlucose> getLatestGlucosesIoThread();

    /**
     * The LiveData forms hand back an observable, and later changes reach the caller through that
     * LiveData rather than through another callback.
     */
    void getLiveDataLatestGlucoses(@NonNull LoadLiveDataGlucosesCallback callback);

    void getLiveDataLatestGlucosesByDeviceId(long deviceId, @NonNull LoadLiveDataGlucosesCallback callback);

    void getLiveDataLatestGlucose(@NonNull LoadLiveDataGlucoseCallback callback);

    void getLiveDataLatestGlucoseByDeviceId(long deviceId, @NonNull LoadLiveDataGlucoseCallback callback);

    List<PocGlucose> getLastFourGlucosesIoThread(long deviceId, int screenCount);

    void getLastFourGlucoses(long deviceId, int screenCount, @NonNull LoadGlucosesCallback callback);

    int[] getNewBgValuesIoThread(long deviceId, int pageCount, boolean isCN);

    /**
     * Unlike most methods without the IoThread suffix, this one returns its array directly instead
     * of through a callback.
     */
    int[] getNewBgValues(long deviceId, int pageCount, boolean isCN);

    int[] getNewBgToGlucoseIdsIoThread(long deviceId, int pageCount, boolean isCN);

    int[] getNewBgToGlucoseIds(long deviceId, int pageCount, boolean isCN);

    int getMaxGlucoseIdIoThread(long mActivityDeviceId);

    void getMaxGlucoseId(long mActivityDeviceId, @NonNull OperationIntCallback callback);

    boolean getIsContinuesAbnormalCurrentOrSuddenjumpIoThread(long device, int countTimes);

    void getIsContinuesAbnormalCurrentOrSuddenjump(long device, int countTimes, @NonNull OperationCallback callback);

    List<PocGlucose> getGlucosesByIdIoThread(long device);

    /**
     * For one device, getMonths takes a year, getDays takes a year and a month, and getEveryDays
     * takes a full date.
     */
    int[] getYears(long deviceId);

    int[] getBGInformation(long deviceId, int January, int February, int March, boolean isGB);

    int[] getMonths(long deviceId, int yearStart);

    void getMonths(long deviceId, int yearStart, OperationIntArrayCallback callback);

    int[] getDays(long deviceId, int yearStart, int monthStart);

    void getDays(long deviceId, int yearStart, int monthStart, OperationIntArrayCallback callback);

    List<PocGlucose> getEveryDays(long deviceId, int yearStart, int monthStart, int dayStart);

    List<AGPEveryYearGlucose> getEveryDayDataByMonth(long deviceId);

    float[] getIbs(long deviceId, float startTime);

    float[] getTs(long deviceId, float startTime);

    float[] getIws(long deviceId, float startTime);

    /**
     * These three IoThread array methods mirror getIbs, getTs and getIws with identical
     * parameters.
     */
    float[] getIbsIoThread(long deviceId, float startTime);

    float[] getTsIoThread(long deviceId, float startTime);

    float[] getIwsIoThread(long deviceId, float startTime);

    float getIbAvgIoThread(long deviceId, int days, float startTime);

    void getIbAvg(long deviceId, int days, float startTime, @NonNull OperationFloatCallback callback);

    /**
     * The summed methods take startTime as an int, while the array and average methods take a
     * float.
     */
    float getSumIwFor3DaysIoThread(long deviceId, int startTime);

    float getSumIwFor1DayIoThread(long deviceId, int startTime);

    void getSumIwFor1Day(long deviceId, int startTime, @NonNull OperationFloatCallback callback);

    void getSumIwFor3Days(long deviceId, int startTime, @NonNull OperationFloatCallback callback);
}
