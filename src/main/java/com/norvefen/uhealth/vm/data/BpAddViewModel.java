/*
 * Saves one blood-pressure measurement unless the database service reports that it already exists,
 * and reports the outcome through getSaveResult. The work runs on io and the result arrives on the
 * main thread. It is true only when the record was new and the write succeeded, and false for a
 * duplicate, a failed write or an exception. A successful save also starts SyncService for
 * BPMeasurement.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BpAddViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> mSaveResult;
    private DatabaseService mDatabaseService;

    public BpAddViewModel(@NonNull Application application) {
        super(application);
        mSaveResult = new MutableLiveData<>();
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    public void save(BPMeasurement result){
        // Created without a type witness, so items are Object and the subscriber casts them to
        // Boolean.
        Observable.create(emitter -> {
            try {
                if (!mDatabaseService.isBpMeasurementExist(result)) {
                    boolean save = mDatabaseService.saveBpMeasurement(result);
                    if (save) {
                        emitter.onNext(true);
                        // Sync starts after onNext, still on the io thread, and only when the
                        // write succeeded.
                        SyncService.start(getApplication(), BPMeasurement.class);
                    }else{
                        emitter.onNext(false);
                    }
                } else {
                    emitter.onNext(false);
                }
                emitter.onComplete();
            }catch (Exception e){
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(value -> {
                    mSaveResult.postValue((Boolean) value);
                },throwable -> {
                    // Exceptions also post false, so observers see the same value as for a
                    // duplicate or a failed write.
                    mSaveResult.postValue(false);
                    throwable.printStackTrace();
                });
    }

    public MutableLiveData<Boolean> getSaveResult() {
        return mSaveResult;
    }
}
