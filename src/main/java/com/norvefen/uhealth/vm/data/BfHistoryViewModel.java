/*
 * Loads one member's body fat records for a date window from the local database and publishes them
 * four ways: the raw list, chart data, a BMI level count array and the average BMI. The window is
 * held in startDate and end, which every query shares. setDays() and setDateRange() move the
 * window and at once rerun every query, each on the io scheduler and posted to its own LiveData.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.BodyFatChartData;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.global.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 体脂秤测量数据历史
 */
public class BfHistoryViewModel extends BaseViewModel {
    private final MutableLiveData<List<BodyFat>> listLiveData = new MutableLiveData<>();
    private final MutableLiveData<BodyFatChartData> chartLiveData = new MutableLiveData<>();
    private final MutableLiveData<Float> avgBmiLiveData = new MutableLiveData<>();
    private final MutableLiveData<int[]> levelLiveData = new MutableLiveData<>();
    /**
     * 默认查询7天内的数据
     */
    private int days = 6;
    /**
     * Field initializers run in order, so days is already 6 here, and the window starts six days
     * before the current time and ends now.
     */
    private Date startDate = DateUtil.add(new Date(), Calendar.DAY_OF_MONTH, -days);
    private Date end = new Date();
    /**
     * Read by every query, so setMemberId() must run before loading; until then the queries are
     * built with a null memberId.
     */
    private String memberId;
    private DatabaseService db = DatabaseServiceImpl.getInstance();

    public BfHistoryViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Runs the list query off the main thread and posts the result; getBodyFatList receives the
     * keys memberId, startDate and endDate.
     */
    private void getList(Map<String, Object> map) {
        Observable.create((ObservableOnSubscribe<List<BodyFat>>) emitter -> {
            List<BodyFat> list = db.getBodyFatList(map);
            emitter.onNext(list);
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(listLiveData::postValue);
    }

    public void getListData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("memberId", memberId);
        map.put("startDate", startDate);
        map.put("endDate", end);
        getList(map);
    }

    public void getChartData() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("memberId", memberId);
        map.put("startDate", startDate);
        map.put("endDate", end);
        // Unlike the list query, the chart query also passes desc set to false.
        map.put("desc", false);
        Observable.create((ObservableOnSubscribe<BodyFatChartData>) emitter -> {
            List<BodyFat> bodyFats = db.getBodyFatChartList(map);
            emitter.onNext(new BodyFatChartData(bodyFats));
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(chartLiveData::postValue);
    }

    /**
     * Runs the level statistics and the average as two independent queries, so their LiveData may
     * update in either order.
     */
    public void getStatData() {
        getStatistics();
        getAvg();
    }

    private void getStatistics() {
        Observable.create((ObservableOnSubscribe<int[]>) emitter -> {
            Map<String, Object> map = new ArrayMap<>();
            map.put("memberId", memberId);
            map.put("startDate", startDate);
            map.put("endDate", end);
            int[] level = db.getBmiStatistics(map);
            emitter.onNext(level);
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(levelLiveData::postValue);
    }

    private void getAvg() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("memberId", memberId);
        map.put("startDate", startDate);
        map.put("endDate", end);
        Observable.create((ObservableOnSubscribe<Float>) emitter -> {
            emitter.onNext(db.getAvgBmi(map));
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(avgBmiLiveData::postValue);
    }

    public MutableLiveData<List<BodyFat>> getListLiveData() {
        return listLiveData;
    }

    public MutableLiveData<BodyFatChartData> getChartLiveData() {
        return chartLiveData;
    }

    public MutableLiveData<Float> getAvgBmiLiveData() {
        return avgBmiLiveData;
    }

    public MutableLiveData<int[]> getLevelLiveData() {
        return levelLiveData;
    }

    /**
     * Moves the window to end at the current time and start days days earlier, without snapping
     * startDate to the start of a day, then reloads everything. For example, days 29 gives a start
     * 29 days before now.
     */
    public void setDays(int days) {
        this.days = days;
        startDate = DateUtil.add(new Date(), Calendar.DAY_OF_MONTH, -days);
        end = new Date();
        getListData();
        getChartData();
        getStatData();
    }

    /**
     * Widens the given dates to the start of the first day and the end of the last before
     * reloading. days keeps its previous value, so getDays() no longer describes this window.
     */
    public void setDateRange(Date startDate, Date endDate) {
        this.startDate = DateUtil.getDateStart(startDate);
        this.end = DateUtil.getDateEnd(endDate);
        getListData();
        getChartData();
        getStatData();
    }

    public int getDays() {
        return days;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
}
