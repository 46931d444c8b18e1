/*
 * Supports a blood-oxygen measurement screen. It loads the account's family members, holds the
 * current OxyData record in mRecord, and hands saving and last-reading bookkeeping to BoUtils.
 * getFamilyMembers queries the database on the io scheduler and delivers the list to mFamily on
 * the main thread. save passes mRecord and this view model to BoUtils.saveCurrMeasureData.
 */
package com.norvefen.uhealth.vm.measure;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.view.impl.data.oxy.BoUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoMeasureViewModel extends BaseViewModel {

    private DatabaseService mDataBaseService;
    private MutableLiveData<OxyData> mRecord = new MutableLiveData<>();
    private MutableLiveData<List<FamilyMember>> mFamily = new MutableLiveData<>();

    public BoMeasureViewModel(@NonNull Application application) {
        super(application);
        mDataBaseService = DatabaseServiceImpl.getInstance();
    }

    public void getFamilyMembers(){
        // Wraps the blocking database query so it runs off the main thread; an exception from the
        // query becomes onError.
        Observable.create(emitter -> {
            try {
                Map<String,Object> map = new HashMap<>();
                // Members are filtered by the userId column, using the account id as its value.
                map.put("userId", UserContext.getAccountId());
                emitter.onNext(mDataBaseService.getFamilyMembersByCondition(map));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    // The emitter is untyped, so the result is cast back to the list it was built
                    // from.
                    setFamilyMember((List<FamilyMember>) result);
                }, throwable -> {
                    // On failure the stack trace is printed and mFamily is not updated.
                    throwable.printStackTrace();
                });
    }

    public void save(Context context){
        // BoUtils receives the LiveData object itself and this view model, not a copy of the
        // record.
        BoUtils.saveCurrMeasureData(context,mRecord,this);
    }

    public MutableLiveData<OxyData> getRecord() {
        return mRecord;
    }

    public  void setBoMeasurement(OxyData measurement) {
        // The reading goes to BoUtils, not into mRecord, so observers of getRecord are not
        // notified by this call.
        BoUtils.setLastOxyData(measurement);
    }

    public MutableLiveData<List<FamilyMember>> getFamilyMember() {
        return mFamily;
    }

    private void setFamilyMember(List<FamilyMember> familyMembers) {
        mFamily.postValue(familyMembers);
    }
}
