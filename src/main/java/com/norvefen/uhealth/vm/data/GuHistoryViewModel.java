/*
 * Loads blood-pressure history for a date range and exposes each result through its own LiveData
 * for the screen to observe. The two refreshData overloads only compute a start/end date map and
 * publish it. The caller reads that map and then calls the query methods. Each query runs one or
 * more DatabaseService reads inside an Observable on the io scheduler and posts the result. The
 * queries are independent, so they can run in any order, and each one replaces only its own
 * LiveData.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;
import android.content.Context;
import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.global.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GuHistoryViewModel extends BaseViewModel {

    /**
     * Chart series for the morning and evening hour windows, filled by getBpDataMorning and
     * getBpDataEvening after the query order is reversed.
     */
    private MutableLiveData<List<BPMeasurement>> mChartMorning = new MutableLiveData<>();
    private MutableLiveData<List<BPMeasurement>> mChartEvening = new MutableLiveData<>();
    /**
     * Every measurement in the range, as returned by getBpMeasurementBetween.
     */
    private MutableLiveData<List<BPMeasurement>> mDataAll = new MutableLiveData<>();
    /**
     * Formatted text built from R.string.frequence_format and R.string.bp_average_format; both
     * strings are built on the io thread with the caller's Context.
     */
    private MutableLiveData<String> mFrequence = new MutableLiveData<>();
    private MutableLiveData<String> mAverage = new MutableLiveData<>();
    /**
     * Plain counts for the range: all measurements, and those the database service counts as
     * normal.
     */
    private MutableLiveData<Integer> mTotal = new MutableLiveData<>();
    private MutableLiveData<Integer> mTotalNormal = new MutableLiveData<>();
    /**
     * Latest range from refreshData, keyed by the strings "startDate" and "endDate"; observers
     * must read exactly these keys.
     */
    private MutableLiveData<Map<String, Date>> mDateRange = new MutableLiveData<>();
    private DatabaseService mDataBaseService;

    public GuHistoryViewModel(Application application) {
        super(application);
        // One shared database service instance serves every query below.
        mDataBaseService = DatabaseServiceImpl.getInstance();
    }

    /**
     * Publishes a range that ends now and starts at the date DateUtil.getDayDelay returns for the
     * negated day count; for example, dayRange 7 passes -7. No query runs here, so observers of
     * getDateRange decide what to load.
     */
    public void refreshData(Context context, int dayRange) {
        Date startDate = DateUtil.getDayDelay(-dayRange);
        Date endDate = new Date();
        Map<String, Date> map = new ArrayMap<>();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // postValue can be called from any thread. If it is called twice before the main thread
        // runs, only the last map is delivered.
        mDateRange.postValue(map);
    }

    /**
     * Works like the overload above but takes an explicit range. Both ends pass through
     * DateUtil.getDateStart and DateUtil.getDateEnd before they are published.
     */
    public void refreshData(Context context, Date startDate, Date endDate) {
        startDate = DateUtil.getDateStart(startDate);
        endDate = DateUtil.getDateEnd(endDate);
        Map<String, Date> map = new ArrayMap<>();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        mDateRange.postValue(map);
    }

    /**
     * Loads all measurements between the dates on the io thread and posts them to mDataAll. Any
     * exception from the query goes to onError, where it is only printed, so mDataAll keeps its
     * previous value on failure.
     */
    public void getBpDataBetween(Date startDate, Date endDate) {
        Observable.create((ObservableOnSubscribe<List<BPMeasurement>>) emitter -> {
            try {
                List<BPMeasurement> entities = mDataBaseService.getBpMeasurementBetween(startDate, endDate);
                emitter.onNext(entities);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(entities -> mDataAll.postValue(entities), e -> e.printStackTrace());
    }

    /**
     * Fetches measurements in the date range that fall in the given hour window through
     * getBpByTime; the database service decides how the hours bound the window. The method matches
     * getBpDataEvening except for the LiveData it fills.
     */
    public void getBpDataMorning(Date startDate, Date endDate, int startHour, int endHour) {
        Observable.create((ObservableOnSubscribe<List<BPMeasurement>>) emitter -> {
            try {
                List<BPMeasurement> entities = mDataBaseService.getBpByTime(startDate, endDate, startHour, endHour);
                emitter.onNext(entities);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(entities -> {
                    // Reverses the list in place, so the chart receives the opposite of the order
                    // getBpByTime returns; for example, [a, b, c] becomes [c, b, a].
                    Collections.reverse(entities);
                    mChartMorning.postValue(entities);
                }, e -> e.printStackTrace());
    }

    /**
     * Evening counterpart of getBpDataMorning; the caller supplies the evening hour window.
     */
    public void getBpDataEvening(Date startDate, Date endDate, int startHour, int endHour) {
        Observable.create((ObservableOnSubscribe<List<BPMeasurement>>) emitter -> {
            try {
                List<BPMeasurement> entities = mDataBaseService.getBpByTime(startDate, endDate, startHour, endHour);
                emitter.onNext(entities);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(entities -> {
                    Collections.reverse(entities);
                    mChartEvening.postValue(entities);
                }, e -> e.printStackTrace());
    }

    /**
     * Runs five count queries on the io thread: level "6", normal, and levels "3", "4" and "5". It
     * formats them with R.string.frequence_format into one string and posts it to mFrequence. All
     * five run inside one try, so a failure in any of them posts nothing.
     */
    public void getCountByLevel(Context context, Date startDate, Date endDate) {
        // There is no observeOn here because the subscriber uses postValue, which hands the value
        // to the main thread itself.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                int count = mDataBaseService.getBpMeasureCountByLevel(startDate, endDate, "6");
                int countNormal = mDataBaseService.getBpNormalCountBetween(startDate, endDate);
                int level3 = mDataBaseService.getBpMeasureCountByLevel(startDate, endDate, "3");
                int level4 = mDataBaseService.getBpMeasureCountByLevel(startDate, endDate, "4");
                int level5 = mDataBaseService.getBpMeasureCountByLevel(startDate, endDate, "5");
                String frequence = context.getString(R.string.frequence_format, Arrays.asList(String.valueOf(count), String.valueOf(countNormal), String.valueOf(level3), String.valueOf(level4), String.valueOf(level5)), String.valueOf(200));
                emitter.onNext(frequence);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> mFrequence.postValue(data), e -> e.printStackTrace());
    }

    /**
     * Builds one string from the range's average, minimum and maximum through
     * R.string.bp_average_format. The three reads and the formatting all run on the io thread, and
     * an exception in any of them leaves mAverage unchanged.
     */
    public void getAverageData(Context context, Date startDate, Date endDate) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try {
                String average = context.getString(R.string.bp_average_format, mDataBaseService.getBpAverageBetween(startDate, endDate), mDataBaseService.getBpMinBetween(startDate, endDate), mDataBaseService.getBpMaxBetween(startDate, endDate), String.valueOf(true));
                emitter.onNext(average);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> mAverage.postValue(data), e -> e.printStackTrace());
    }

    /**
     * Posts the number of measurements in the range to mTotal; on an error the exception is
     * printed and nothing is posted.
     */
    public void getTotalCountBetween(Date startDate, Date endDate) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            try {
                int total = mDataBaseService.getBpMeasureCountBetween(startDate, endDate);
                emitter.onNext(total);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> mTotal.postValue(data), e -> e.printStackTrace());
    }

    /**
     * Posts the normal-measurement count to mTotalNormal; getCountByLevel reads the same count for
     * its frequency text.
     */
    public void getNormalCountBetween(Date startDate, Date endDate) {
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            try {
                int normal = mDataBaseService.getBpNormalCountBetween(startDate, endDate);
                emitter.onNext(normal);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> mTotalNormal.postValue(data), e -> e.printStackTrace());
    }

    public MutableLiveData<String> getFrequence() {
        return mFrequence;
    }

    public MutableLiveData<String> getAverage() {
        return mAverage;
    }

    public MutableLiveData<Integer> getTotal() {
        return mTotal;
    }

    public MutableLiveData<Integer> getTotalNormal() {
        return mTotalNormal;
    }

    /**
     * These getters expose the lists exactly as posted, so the morning and evening lists arrive
     * already reversed.
     */
    public MutableLiveData<List<BPMeasurement>> getAllData() {
        return mDataAll;
    }

    public MutableLiveData<List<BPMeasurement>> getResultMorning() {
        return mChartMorning;
    }

    public MutableLiveData<List<BPMeasurement>> getResultEvening() {
        return mChartEvening;
    }

    public MutableLiveData<Map<String, Date>> getDateRange() {
        return mDateRange;
    }
}
