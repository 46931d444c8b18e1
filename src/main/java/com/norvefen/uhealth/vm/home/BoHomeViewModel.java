/*
 * Loads the most recent blood-oxygen record from the local database on the io thread and publishes
 * it through mRecent for the home screen to observe.
 */
package com.norvefen.uhealth.vm.home;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.OxyData;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class BoHomeViewModel extends BaseViewModel {

    private MutableLiveData<OxyData> mRecent = new MutableLiveData<>();
    private DatabaseService mDataBaseService;

    public BoHomeViewModel(Application application) {
        super(application);
        mDataBaseService = DatabaseServiceImpl.getInstance();
    }

    /**
     * Errors go to an empty handler, so a failed read leaves mRecent unchanged without any log.
     */
    public void getLastMeasurement() {
        Observable.create((ObservableOnSubscribe<OxyData>) emitter -> {
            try {
                OxyData entity = mDataBaseService.getLastBoMeasurement();
                // RxJava 2 rejects null in onNext, so an empty table yields a placeholder instead:
                // spo2 -1 and a measure time of new Date(0). An observer can recognise the no-data
                // case by spo2 -1.
                if (null == entity) {
                    entity = new OxyData();
                    entity.setSpo2(-1);
                    entity.setMeasureTime(new Date(0));
                }
                emitter.onNext(entity);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(entity -> {
                    YLogUtil.i("getLastMeasurement : " + entity);
                    mRecent.postValue(entity);
                }, e -> {
                });
    }

    public MutableLiveData<OxyData> getRecent() {
        return mRecent;
    }

}
