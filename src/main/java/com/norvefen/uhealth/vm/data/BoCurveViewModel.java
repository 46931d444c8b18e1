/*
 * Supplies blood-oxygen readings from the database service to a chart screen. showChart only
 * checks whether any OxyData exists in the last three months and posts true or false to getData.
 * getHistoryBoDataNearly loads readings from an offset date up to now, wraps them in BoChartData
 * and posts that to getResult. Both queries run on the io scheduler, results are handled on the
 * main thread, AutoDispose ties each subscription to this ViewModel, and errors are only printed.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.BoChartData;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.global.utils.DateUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class BoCurveViewModel extends BaseViewModel {

    private MutableLiveData<BoChartData> mResult;
    private MutableLiveData<Boolean> mData;
    private DatabaseService mDatabaseService;

    public BoCurveViewModel(@NonNull Application application) {
        super(application);
        mResult = new MutableLiveData<>();
        mData = new MutableLiveData<>();
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    public MutableLiveData<BoChartData> getResult(){
        return mResult;
    }

    private void setResult(BoChartData data){
        mResult.postValue(data);
    }

    public void showChart(){
        Observable.create((ObservableOnSubscribe<List<OxyData>>) emitter -> {
            try {
                // The range runs from three months back, getMonthDelay(-3), to the current
                // instant.
                emitter.onNext(mDatabaseService.getBoMeasurementBetween(DateUtil.getMonthDelay(-3), new Date()));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    // A null or empty list posts false; any readings post true. The list itself is
                    // not kept.
                    if (result != null && result.size() > 0) {
                        mData.postValue(true);
                    }else {
                        mData.postValue(false);
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 获取最近几天或几个月的数据
     *
     * @param num 小于0：表示几天或几个月前；大于0表示几天或几个月后；
     */
    public void getHistoryBoDataNearly(int num) {
        Observable.create((ObservableOnSubscribe<List<OxyData>>) emitter -> {
            try {
                // Java integer division truncates toward zero and the remainder keeps num's sign:
                // -90 gives month -3, day 0 and uses getMonthDelay(-3); -45 gives -1 and -15, so
                // getDayDelay(-45) is used; -7 gives month 0 and also takes the day branch.
                int month = num / 30;
                int day = num % 30;
                Date date;
                if (Math.abs(month) > 0 && Math.abs(day) == 0) {
                    date = DateUtil.getMonthDelay(month);
                } else {
                    date = DateUtil.getDayDelay(num);
                }
                emitter.onNext(mDatabaseService.getBoMeasurementBetween(date, new Date()));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(list -> {
                    // BoChartData is built and posted on every successful query, including an
                    // empty list.
                    BoChartData temp = new BoChartData(list);
                    if (temp.getDataSize() > 0 && temp.getDayDiffer() == 0) {
                        temp = new BoChartData(list);
                    }
                    setResult(temp);
                }, e -> {
                    e.printStackTrace();
                });
    }

    public MutableLiveData<Boolean> getData() {
        return mData;
    }
}
