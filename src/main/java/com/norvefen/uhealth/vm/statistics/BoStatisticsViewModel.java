/*
 * Computes blood-oxygen statistics for the statistics screen: per-level counts formatted into a
 * frequency text, the total number of measurements in a period, and the latest measurements. Each
 * query runs on an io thread, is delivered to the main thread and is posted into one of the
 * LiveData fields, which the screen reads through the getters. The week, month and quarter
 * variants only choose a start date and delegate to getCountByLevel or getTotalCountBetween. A
 * failure prints its stack trace and leaves the matching LiveData unchanged.
 */
package com.norvefen.uhealth.vm.statistics;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.global.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 血氧统计页viewModel
 */
public class BoStatisticsViewModel extends BaseViewModel {
    /**
     * 血氧频率数据
     */
    private MutableLiveData<String> mFrequence;
    /**
     * 血氧均值数据
     */
    private MutableLiveData<String> mAverage;
    /**
     * 血氧测量次数数据
     */
    private MutableLiveData<Integer> mTotal;
    /**
     * 血氧最近测量数据
     */
    private MutableLiveData<List<OxyData>> mRecent;
    /**
     * 数据库service
     */
    private DatabaseService mDataBaseService;

    public BoStatisticsViewModel(Application application) {
        super(application);
        mRecent = new MutableLiveData<>();
        mFrequence = new MutableLiveData<>();
        mAverage = new MutableLiveData<>();
        mTotal = new MutableLiveData<>();
        // One database service instance is shared by every query in this view model.
        mDataBaseService = DatabaseServiceImpl.getInstance();
    }

    /**
     * 获取指定时间内不同等级的数量，全部查询
     * @param startDate 开始日期
     * @param context 上下文
     */
    private void getCountByLevel(Context context,Date startDate){
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            try{
                // The end date is taken when the query runs on the io thread, not when the method
                // is called. All three level counts use this one start and end pair, so they cover
                // the same window.
                Date endDate = new Date();
                // 查询等级为2的数量
                String high = String.valueOf(mDataBaseService.getBoMeasureCountByLevel(startDate,endDate,"2"));
                // 查询等级为1的数量
                String mid = String.valueOf(mDataBaseService.getBoMeasureCountByLevel(startDate,endDate,"1"));
                // 查询等级为0的数量
                String low = String.valueOf(mDataBaseService.getBoMeasureCountByLevel(startDate,endDate,"0"));
                // 用各个等级的数量格式化频率文本
                String result = context.getString(R.string.frequence_format,Arrays.asList(low,mid,high),
                        "200");
                // The list passes the counts in low, mid, high order, that is level "0", then "1",
                // then "2", and the resulting string is posted to mFrequence.
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception e ){
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> mFrequence.postValue(result),
                        e -> e.printStackTrace());
    }

    /**
     * 获取最近7天中各个等级血氧的数量
     */
    public void getCountByLevelLastWeek(Context context){
        // The start date comes from DateUtil with a day offset of -7, and the end date is set
        // inside getCountByLevel.
        getCountByLevel(context,DateUtil.getDayDelay(-7));
    }

    /**
     * 获取最近一个月中各个等级血氧的数量
     */
    public void getCountByLevelLastMonth(Context context){
        // The start date uses a month offset of -1 instead of a day offset.
        getCountByLevel(context,DateUtil.getMonthDelay(-1));
    }

    /**
     * 获取最近一个季度中各个等级血氧的数量
     */
    public void getCountByLevelLastQuarter(Context context){
        // A month offset of -3 is used for the quarter.
        getCountByLevel(context,DateUtil.getMonthDelay(-3));
    }

    /**
     * 获取最近两次血氧的值
     */
    public void getLastTwoData(){
        Observable.create((ObservableOnSubscribe<List<OxyData>>) emitter -> {
            try {
                // The service decides how many rows come back, and the list is posted to mRecent
                // as returned.
                List<OxyData> result = mDataBaseService.getLastTwoBoMeasurement();
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> mRecent.postValue(result),
                        e -> e.printStackTrace());
    }

    /**
     * 获取最近七天的血氧测量数量总和
     */
    public void getMeasureCountLastWeek(){
        // Unlike getCountByLevel, the end date here is captured on the calling thread before the
        // query is scheduled.
        getTotalCountBetween(DateUtil.getDayDelay(-7),new Date());
    }

    /**
     * 获取最近一个月的血氧测量数量总和
     */
    public void getMeasureCountLastMonth(){
        getTotalCountBetween(DateUtil.getMonthDelay(-1),new Date());
    }

    /**
     * 获取最近一个季度的血氧测量数量总和
     */
    public void getMeasureCountLastQuarter(){
        getTotalCountBetween(DateUtil.getMonthDelay(-3),new Date());
    }

    /**
     * 查询指定时间段内的血氧测量数量总和
     * @param start 开始时间
     * @param end 结束时间
     */
    public void getTotalCountBetween( Date start, Date end){
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            try{
                // The count for the given start and end is posted to mTotal, which all three
                // period variants share, so the last query to finish wins.
                int count = mDataBaseService.getBoMeasureCountBetween(start, end);
                emitter.onNext(count);
                emitter.onComplete();
            } catch (Exception e){
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(integer -> mTotal.postValue(integer),
                        e -> e.printStackTrace());
    }

    // getter

    public MutableLiveData<String> getFrequence() {
        // The getters return the same LiveData instances created in the constructor, so observers
        // attach to the fields themselves.
        return mFrequence;
    }

    public MutableLiveData<String> getAverage() {
        return mAverage;
    }

    public MutableLiveData<Integer> getTotal() {
        return mTotal;
    }

    public MutableLiveData<List<OxyData>> getRecent() {
        return mRecent;
    }
}
