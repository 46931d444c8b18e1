/*
 * Builds blood glucose history views for a date window from the local database: a four-slice level
 * distribution, a formatted average, minimum and maximum string, the total and level "1" counts,
 * the full list, and chart data for three groups of measure points. The refreshData() overloads
 * only publish the chosen window on mDateRange and run no query themselves. Each get method takes
 * its own start and end, so callers pass the window back in. Every query runs on the io scheduler
 * in its own subscription tied to this view model and posts to its own LiveData.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;
import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.data.PieEntry;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BgChartData;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.global.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 血糖历史数据
 */
public class BgHistoryViewModel extends BaseViewModel {
    /**
     * Pie slices for levels "0" to "3" in that order, or an empty list when the window has no
     * measurements.
     */
    private MutableLiveData<List<PieEntry>> mFrequence = new MutableLiveData<>();
    private MutableLiveData<String> mAverage = new MutableLiveData<>();
    private MutableLiveData<Integer> mTotal = new MutableLiveData<>();
    private MutableLiveData<Integer> mNormal = new MutableLiveData<>();
    private MutableLiveData<List<BGMeasurement>> mDataAll = new MutableLiveData<>();
    private MutableLiveData<BgChartData> mBeforeMeal = new MutableLiveData<>();
    private MutableLiveData<BgChartData> mAfterMeal = new MutableLiveData<>();
    private MutableLiveData<BgChartData> mFasting = new MutableLiveData<>();
    /**
     * Holds the window under the keys startDate and endDate.
     */
    private MutableLiveData<Map<String, Date>> mDateRange = new MutableLiveData<>();
    private DatabaseService mDataBaseService = DatabaseServiceImpl.getInstance();

    public BgHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    public void refreshData(Context context, int scope) {
        // scope counts days back from today. For example, scope 7 gives a start from
        // getDayDelay(-7) and an end at the current time, and both are posted without snapping to
        // day boundaries.
        Date start = DateUtil.getDayDelay(-scope);
        Date end = new Date();
        setDateRange(start, end);
    }

    public void refreshData(Context context, Date start, Date end) {
        // Snaps start to the beginning of its day and end to the end of its day before posting, so
        // picking a single day covers that whole day.
        setDateRange(DateUtil.getDateStart(start), DateUtil.getDateEnd(end));
    }

    /**
     * The total is queried first, so an empty window costs one query and yields an empty list.
     * Otherwise four level counts are fetched and emitted as slices 0, 1, 2 and 3. The error
     * callback is empty, so a failed query leaves mFrequence unchanged.
     */
    public void getCountByLevel(Date start, Date end) {
        Observable.create((ObservableOnSubscribe<List<PieEntry>>) emitter -> {
            try {
                List<PieEntry> pieEntryList = new ArrayList<>();
                int totalCount = mDataBaseService.getBgMeasureCountBetween(start, end);
                if (totalCount == 0) {
                    emitter.onNext(pieEntryList);
                } else {
                    int level0Count = mDataBaseService.getBgMeasureCountByLevel(start, end, "0");
                    int level1Count = mDataBaseService.getBgMeasureCountByLevel(start, end, "1");
                    int level2Count = mDataBaseService.getBgMeasureCountByLevel(start, end, "2");
                    int level3Count = mDataBaseService.getBgMeasureCountByLevel(start, end, "3");
                    // Each PieEntry takes a count as its value, so slice sizes follow the counts;
                    // for example, counts 3, 10, 2 and 0 give a last slice of zero size.
                    PieEntry pieEntry0 = new PieEntry(level0Count);
                    PieEntry pieEntry1 = new PieEntry(level1Count);
                    PieEntry pieEntry2 = new PieEntry(level2Count);
                    PieEntry pieEntry3 = new PieEntry(level3Count);
                    pieEntryList.add(pieEntry0);
                    pieEntryList.add(pieEntry1);
                    pieEntryList.add(pieEntry2);
                    pieEntryList.add(pieEntry3);
                    emitter.onNext(Arrays.asList(pieEntry0, pieEntry1, pieEntry2, pieEntry3));
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(
                pieEntries -> mFrequence.postValue(pieEntries), throwable -> {
                });
    }

    /**
     * context formats R.string.average_format with three arguments in the order average, minimum,
     * maximum, so the format string must accept those values in that order. A failed query prints
     * the stack trace and posts nothing.
     */
    public void getAverageData(Context context, Date start, Date end) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                String average = context.getString(R.string.average_format,
                        mDataBaseService.getBgAverageBetween(start, end),
                        mDataBaseService.getBgMinBetween(start, end),
                        mDataBaseService.getBgMaxBetween(start, end));
                emitter.onNext(average);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(
                s -> mAverage.postValue(s), throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Posts the number of measurements in the window; errors are dropped without an update.
     */
    public void getTotalCountBetween(Date start, Date end) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            try {
                emitter.onNext(mDataBaseService.getBgMeasureCountBetween(start, end));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(
                integer -> mTotal.postValue(integer), throwable -> {
                });
    }

    /**
     * Uses the same level query as getCountByLevel with level "1", so for the same window mNormal
     * equals the second pie slice.
     */
    public void getNormalMeasureCountBetween(Date start, Date end) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            try {
                emitter.onNext(mDataBaseService.getBgMeasureCountByLevel(start, end, "1"));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(
                integer -> mNormal.postValue(integer), throwable -> {
                });
    }

    /**
     * desc is passed straight to the query to choose the list order; the result reaches
     * getAllData() observers.
     */
    public void getBgDataBetween(Date start, Date end, boolean desc) {
        Observable.create((ObservableOnSubscribe<List<BGMeasurement>>) emitter -> {
            try {
                emitter.onNext(mDataBaseService.getBgMeasurementBetween(start, end, desc));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(
                list -> mDataAll.postValue(list), throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Measure points "2" and "4" make up the before-meal chart. The list is wrapped in BgChartData
     * and posted even when it is empty.
     */
    public void getBgMeasurementBeforeMeal(Date start, Date end) {
        Observable.create((ObservableOnSubscribe<List<BGMeasurement>>) emitter -> {
            try {
                emitter.onNext(mDataBaseService.getBgMeasurementByMeasurePointBetween(start, end, "2", "4"));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(
                list -> {
                    BgChartData chartData = new BgChartData(list);
                    if (chartData.getDataSize() > 0 && chartData.getDayDiffer() == 0) {
                        chartData = new BgChartData(list);
                    }
                    mBeforeMeal.postValue(chartData);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Same flow as the before-meal query, but for measure points "1", "3" and "5", posting to
     * mAfterMeal.
     */
    public void getBgMeasurementAfterMeal(Date start, Date end) {
        Observable.create((ObservableOnSubscribe<List<BGMeasurement>>) emitter -> {
            try {
                emitter.onNext(mDataBaseService.getBgMeasurementByMeasurePointBetween(start, end,
                        "1", "3", "5"));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(
                list -> {
                    BgChartData chartData = new BgChartData(list);
                    if (chartData.getDataSize() > 0 && chartData.getDayDiffer() == 0) {
                        chartData = new BgChartData(list);
                    }
                    mAfterMeal.postValue(chartData);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * Same flow, for measure point "0" alone, posting to mFasting.
     */
    public void getBgMeasurementFasting(Date start, Date end) {
        Observable.create((ObservableOnSubscribe<List<BGMeasurement>>) emitter -> {
            try {
                emitter.onNext(mDataBaseService.getBgMeasurementByMeasurePointBetween(start, end, "0"));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(
                list -> {
                    BgChartData chartData = new BgChartData(list);
                    if (chartData.getDataSize() > 0 && chartData.getDayDiffer() == 0) {
                        chartData = new BgChartData(list);
                    }
                    mFasting.postValue(chartData);
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    private void setDateRange(Date start, Date end) {
        // A new map is built on each call, so a map that was already posted is not changed by a
        // later range.
        Map<String, Date> data = new ArrayMap<>();
        data.put("startDate", start);
        data.put("endDate", end);
        mDateRange.postValue(data);
    }

    public MutableLiveData<BgChartData> getBeforeMeal() {
        return mBeforeMeal;
    }

    public MutableLiveData<BgChartData> getAfterMeal() {
        return mAfterMeal;
    }

    public MutableLiveData<BgChartData> getFasting() {
        return mFasting;
    }

    public MutableLiveData<List<BGMeasurement>> getAllData() {
        return mDataAll;
    }

    public MutableLiveData<List<PieEntry>> getFrequence() {
        return mFrequence;
    }

    public MutableLiveData<String> getAverage() {
        return mAverage;
    }

    public MutableLiveData<Integer> getTotal() {
        return mTotal;
    }

    public MutableLiveData<Integer> getNormal() {
        return mNormal;
    }

    public MutableLiveData<Map<String, Date>> getDateRange() {
        return mDateRange;
    }
}
