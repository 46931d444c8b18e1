/*
 * Saves one glucose measurement off the main thread and reports the outcome through mSaveResult,
 * which getSaveResult exposes. A successful write emits true and starts SyncService for
 * GuMeasurement. A failed write emits false, and an exception also posts false after printing its
 * stack trace. Each call that runs to its end therefore posts exactly one Boolean.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static com.uber.autodispose.AutoDispose.autoDisposable;

public class GuBgAddViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> mSaveResult = new MutableLiveData<>();

    private DatabaseService mDatabaseService;

    public GuBgAddViewModel(@NonNull Application application) {
        super(application);
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    public void save(GuMeasurement guMeasurement){
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            try {
                boolean success = mDatabaseService.saveGuMeasurement(guMeasurement);
                if (success){
                    emitter.onNext(true);
                    // Sync is started only after the row is stored and after true has been
                    // emitted, and it runs on the io thread.
                    SyncService.start(getApplication(), GuMeasurement.class);
                }else {
                    emitter.onNext(false);
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(aBoolean -> mSaveResult.postValue(aBoolean), throwable -> {
                    // An exception maps to false, so observers cannot tell a thrown error from a
                    // write that returned false.
                    mSaveResult.postValue(false);
                    throwable.printStackTrace();
                });
    }

    public MutableLiveData<Boolean> getSaveResult() {
        return mSaveResult;
    }
}
