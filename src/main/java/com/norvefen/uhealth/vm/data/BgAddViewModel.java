/*
 * Saves a manually entered blood glucose measurement on the io scheduler and reports true or false
 * through mSaveResult. A successful write also starts SyncService for BGMeasurement.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 人工录入血糖数据
 */
public class BgAddViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> mSaveResult = new MutableLiveData<>();
    private DatabaseService mDatabaseService = DatabaseServiceImpl.getInstance();

    public BgAddViewModel(@NonNull Application application) {
        super(application);
    }

    public void save(BGMeasurement bgMeasurement) {
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            try {
                // true is emitted before SyncService.start. Any exception, whether from the write
                // or from starting the sync, goes to onError, which posts false and prints the
                // stack trace.
                if (mDatabaseService.saveBgMeasurement(bgMeasurement)) {
                    emitter.onNext(true);
                    // 执行自动同步数据
                    SyncService.start(getApplication(), BGMeasurement.class);
                } else {
                    emitter.onNext(false);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(AutoDispose.autoDisposable(this)).subscribe(
                integer -> mSaveResult.postValue(integer), throwable -> {
                    mSaveResult.postValue(false);
                    throwable.printStackTrace();
                });
    }

    public MutableLiveData<Boolean> getSaveResult() {
        return mSaveResult;
    }
}
