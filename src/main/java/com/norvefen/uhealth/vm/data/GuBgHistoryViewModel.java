/*
 * Computes counts, averages and chart series for glucose measurements of one bgType over a date
 * range, and each query publishes to its own LiveData. refreshData only works out a range and
 * posts it to mDateRange. The query methods do not read that range; each takes from and to as
 * arguments. Every query builds an Observable that runs its database call on an io thread, is
 * disposed with this view model through autoDisposable, and hands its result over with postValue.
 * Subclasses change bgType to reuse all the queries for another measurement type. Errors are
 * either ignored or logged with YLogUtil, and in both cases the previous LiveData value stays.
 */
package com.norvefen.uhealth.vm.data;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.github.mikephil.charting.data.PieEntry;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.GuChartData;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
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

import static com.uber.autodispose.AutoDispose.autoDisposable;

public class GuBgHistoryViewModel extends BaseViewModel {

    /**
     * Holds four pie entries in level order "0" to "3", or an empty list when the range has no
     * measurements.
     */
    private final MutableLiveData<List<PieEntry>> mFrequence = new MutableLiveData<>();
    private final MutableLiveData<String> mAverage = new MutableLiveData<>();
    private final MutableLiveData<Integer> mTotal = new MutableLiveData<>();
    private final MutableLiveData<Integer> mNormal = new MutableLiveData<>();

    private final MutableLiveData<List<GuMeasurement>> mDataAll = new MutableLiveData<>();
    /**
     * The three chart series differ only in measure points: "2" and "4" for before meal, "1", "3"
     * and "5" for after meal, and "0" for fasting.
     */
    private final MutableLiveData<GuChartData> mBeforeMeal = new MutableLiveData<>();
    private final MutableLiveData<GuChartData> mAfterMeal = new MutableLiveData<>();
    private final MutableLiveData<GuChartData> mFasting = new MutableLiveData<>();

    /**
     * Holds the keys "startDate" and "endDate", filled only by setDateRange.
     */
    private final MutableLiveData<Map<String, Date>> mDateRange = new MutableLiveData<>();

    /**
     * Passed as the type filter to every database query here. It is 0x01 by default, and
     * GHBgHistoryViewModel sets it to 17.
     */
    protected int bgType = 0x01;
    private final DatabaseService mDataBaseService;

    public GuBgHistoryViewModel(@NonNull Application application) {
        super(application);
        mDataBaseService = DatabaseServiceImpl.getInstance();
    }

    /**
     * The range runs from DateUtil.getDayDelay(-days) to the current moment, not snapped to day
     * boundaries as in the Date overload. Only the range is posted, and no data is fetched.
     */
    public void refreshData(Context context, int days){
        Date from = DateUtil.getDayDelay(-days);
        Date to = new Date();
        setDateRange(from, to);
    }

    /**
     * Widens the given dates to whole days with DateUtil.getDateStart and getDateEnd before
     * posting the range, so both end days are included in full.
     */
    public void refreshData(Context context, Date from, Date to){
        from = DateUtil.getDateStart(from);
        to = DateUtil.getDateEnd(to);
        setDateRange(from, to);
    }

    @SuppressLint("CheckResult")
    public void getCountByLevel(Date from, Date to){
        Date finalFrom = from;
        Date finalTo = to;
        Observable.create((ObservableOnSubscribe<List<PieEntry>>) e -> {
            try {
                List<PieEntry> pieEntries = new ArrayList<>();
                // The total is checked first. An empty range then makes one query instead of five
                // and posts an empty list rather than four zero-valued slices.
                int measurements = mDataBaseService.getGuBgMeasureCountBetween(finalFrom, finalTo, bgType);
                if (measurements == 0){
                    e.onNext(pieEntries);
                } else {
                    int count0 = mDataBaseService.getGuBgMeasureCountByLevel(finalFrom, finalTo, "0", bgType);
                    int count1 = mDataBaseService.getGuBgMeasureCountByLevel(finalFrom, finalTo, "1", bgType);
                    int count2 = mDataBaseService.getGuBgMeasureCountByLevel(finalFrom, finalTo, "2", bgType);
                    int count3 = mDataBaseService.getGuBgMeasureCountByLevel(finalFrom, finalTo, "3", bgType);
                    // A level with no readings still gets an entry. For example, counts 2, 5, 1
                    // and 0 yield four entries valued 2, 5, 1 and 0 in that order.
                    PieEntry pieEntry0 = new PieEntry(count0);
                    PieEntry pieEntry1 = new PieEntry(count1);
                    PieEntry pieEntry2 = new PieEntry(count2);
                    PieEntry pieEntry3 = new PieEntry(count3);
                    pieEntries.add(pieEntry0);
                    pieEntries.add(pieEntry1);
                    pieEntries.add(pieEntry2);
                    pieEntries.add(pieEntry3);
                    // The list emitted here holds the same four entries, in the same order, as
                    // pieEntries.
                    e.onNext(Arrays.asList(pieEntry0, pieEntry1, pieEntry2, pieEntry3));
                }
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .as(autoDisposable(this))
                .subscribe(pieEntries -> mFrequence.postValue(pieEntries), throwable -> {

                });
    }

    @SuppressLint("CheckResult")
    public void getAverageData(Context context, Date from, Date to){
        Observable.create((ObservableOnSubscribe<String>) e -> {
            try {
                // Each result is a List that is passed whole as a format argument, so its string
                // form is what appears in the formatted text.
                List<String> average = mDataBaseService.getGuBgAverageBetween(from, to,bgType,true);
                List<String> min = mDataBaseService.getGuBgMinBetween(from, to,bgType,true);
                List<String> max = mDataBaseService.getGuBgMaxBetween(from, to,bgType,true);
                // The Context is used on the io thread only to read and format the string
                // resource.
                String data = context.getString(R.string.average_format, average, min, max);
                e.onNext(data);
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .as(autoDisposable(this))
                .subscribe(s -> mAverage.postValue(s), throwable -> YLogUtil.e(throwable));
    }

    @SuppressLint("CheckResult")
    public void getTotalCountBetween(Date from, Date to){
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            try {
                // Uses the same count query as the empty check in getCountByLevel, so the total
                // matches the sum of the pie entries only if the level counts cover every reading.
                int count = mDataBaseService.getGuBgMeasureCountBetween(from, to, bgType);
                e.onNext(count);
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .as(autoDisposable(this))
                .subscribe(integer -> mTotal.postValue(integer), throwable -> {
                });
    }

    @SuppressLint("CheckResult")
    public void getNormalMeasureCountBetween(Date from, Date to){
        Observable.create((ObservableOnSubscribe<Integer>) e -> {
            try {
                // Level "1" is what counts as normal, the same level as the second pie entry.
                int count = mDataBaseService.getGuBgMeasureCountByLevel(from, to,"1", bgType);
                e.onNext(count);
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .as(autoDisposable(this))
                .subscribe(integer -> mNormal.postValue(integer), throwable -> {
                });
    }

    @SuppressLint("CheckResult")
    public void getBgDataBetween(Date from, Date to){
        Observable.create((ObservableOnSubscribe<List<GuMeasurement>>) e -> {
            try {
                // The full list for the range is posted as returned, with no null check, so a null
                // result is posted as null.
                List<GuMeasurement> data = mDataBaseService.getGuBgMeasurementBetween(from, to,bgType);
                e.onNext(data);
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(data -> mDataAll.postValue(data), throwable -> YLogUtil.e(throwable));
    }

    @SuppressLint("CheckResult")
    public void getBgMeasurementBeforeMeal(Date from, Date to){
        Observable.create((ObservableOnSubscribe<List<GuMeasurement>>) e -> {
            try {
                List<GuMeasurement> data = mDataBaseService.getGuBgMeasurementByMeasurePointBetween(from, to, bgType, "2", "4");
                e.onNext(data);
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(data -> {
                    GuChartData guChartData = new GuChartData(data);
                    // Both branches post a GuChartData built from the same list. When the list is
                    // non-empty and getDayDiffer() returns 0, a second instance is constructed;
                    // otherwise the one already built is posted.
                    if (guChartData.getDataSize() > 0 && guChartData.getDayDiffer() == 0){
                        mBeforeMeal.postValue(new GuChartData(data));
                    }else {
                        mBeforeMeal.postValue(guChartData);
                    }
                }, throwable -> YLogUtil.e(throwable));
    }

    @SuppressLint("CheckResult")
    public void getBgMeasurementAfterMeal(Date from, Date to){
        Observable.create((ObservableOnSubscribe<List<GuMeasurement>>) e -> {
            try {
                List<GuMeasurement> data = mDataBaseService.getGuBgMeasurementByMeasurePointBetween(from, to, bgType, "1", "3", "5");
                e.onNext(data);
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(data -> {
                    GuChartData guChartData = new GuChartData(data);
                    // The same branching as the before-meal series, applied to measure points "1",
                    // "3" and "5".
                    if (guChartData.getDataSize() > 0 && guChartData.getDayDiffer() == 0){
                        mAfterMeal.postValue(new GuChartData(data));
                    }else {
                        mAfterMeal.postValue(guChartData);
                    }
                }, throwable -> YLogUtil.e(throwable));
    }

    @SuppressLint("CheckResult")
    public void getBgMeasurementFasting(Date from, Date to){
        Observable.create((ObservableOnSubscribe<List<GuMeasurement>>) e -> {
            try {
                List<GuMeasurement> data = mDataBaseService.getGuBgMeasurementByMeasurePointBetween(from, to, bgType, "0");
                e.onNext(data);
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(data -> {
                    GuChartData guChartData = new GuChartData(data);
                    // The same branching as the other series, applied to measure point "0" only.
                    if (guChartData.getDataSize() > 0 && guChartData.getDayDiffer() == 0){
                        mFasting.postValue(new GuChartData(data));
                    }else {
                        mFasting.postValue(guChartData);
                    }
                }, throwable -> YLogUtil.e(throwable));
    }

    /**
     * Uses postValue so the range can be set from any thread; observers receive a new map each
     * call.
     */
    private void setDateRange(Date from, Date to){
        Map<String, Date> dateRange = new ArrayMap<>();
        dateRange.put("startDate", from);
        dateRange.put("endDate", to);
        mDateRange.postValue(dateRange);
    }

    public MutableLiveData<GuChartData> getBeforeMeal() {
        return mBeforeMeal;
    }

    public MutableLiveData<GuChartData> getAfterMeal() {
        return mAfterMeal;
    }

    public MutableLiveData<GuChartData> getFasting() {
        return mFasting;
    }

    public MutableLiveData<List<GuMeasurement>> getAllData() {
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
