/*
 * Loads every blood-oxygen time record through BoUtils on the io scheduler and posts the list to
 * the LiveData exposed by getResult. Each getBoData call starts a fresh query. Subscriptions end
 * with the ViewModel through AutoDispose, and errors are only printed.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BloodOxygenTimeModel;
import com.norvefen.uhealth.view.impl.data.oxy.BoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class BoListDataViewModel extends BaseViewModel {

    private MutableLiveData<List<BloodOxygenTimeModel>> mResult;
    private DatabaseService mDatabaseService;

    public BoListDataViewModel(@NonNull Application application) {
        super(application);
        mResult  = new MutableLiveData<>();
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    public void getBoData(){
        Observable.create((ObservableOnSubscribe<List<BloodOxygenTimeModel>>) emitter -> {
            try {
                //获取血氧测量结果DB
                emitter.onNext(BoUtils.getAllBloodOxygenTimeModel());
                emitter.onComplete();
            }catch (Exception e){
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(this::setResult,e->{
                    e.printStackTrace();
                });
    }


    public MutableLiveData<List<BloodOxygenTimeModel>> getResult() {
        return mResult;
    }

    /**
     * postValue works from any thread; here it runs on the main thread because of observeOn.
     */
    private void setResult(List<BloodOxygenTimeModel> result) {
        mResult.postValue(result);
    }
}
