/*
 * Moves temporary blood-pressure readings into permanent storage, and loads those readings and the
 * account's family members for observing screens. save converts a temporary entity with
 * toBPMeasurement, stores it, and then deletes the temporary row, all on the caller's thread. The
 * two loaders run one database query on an io thread and publish the result into the LiveData
 * returned by the matching getter. All work goes through the DatabaseService instance taken in the
 * constructor. Load errors are swallowed, so on failure observers get no update and keep the
 * previous value.
 */
package com.norvefen.uhealth.vm.data;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTemp;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.UserContext;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.uber.autodispose.AutoDispose.autoDisposable;

public class BpTempViewModel extends BaseViewModel {
    private MutableLiveData<List<BPMeasurementTemp>> mBpTemp = new MutableLiveData<>();
    private MutableLiveData<List<FamilyMember>> mFamilyMember = new MutableLiveData<>();

    private DatabaseService mDatabaseService;

    public BpTempViewModel(@NonNull Application application) {
        super(application);
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    /**
     * Returns true only when both the permanent save and the temporary delete succeed. A null
     * entity or a failed save returns false and leaves the temporary row untouched. If the delete
     * fails after the save succeeded, the result is false even though the permanent record now
     * exists.
     */
    public boolean save(BPMeasurementTemp entity) {
        if (entity != null) {
            if (mDatabaseService.saveBpMeasurement(entity.toBPMeasurement())) {
                // The delete runs only after a successful save, so a failed save never discards
                // the temporary reading.
                return delete(entity);
            }
        }
        return false;
    }

    public boolean delete(BPMeasurementTemp entity) {
        return mDatabaseService.deleteBpTemp(entity);
    }

    @SuppressLint("CheckResult")
    public void getFamilyMembers() {
        Observable.create((ObservableOnSubscribe<List<FamilyMember>>) e -> {
            try {
                Map<String, Object> paramMap = new HashMap<>();
                // Family members are filtered by the account id from UserContext, read on the io
                // thread when the query runs.
                paramMap.put("userId", UserContext.getAccountId());
                e.onNext(mDatabaseService.getFamilyMembersByCondition(paramMap));
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(familyMembers -> mFamilyMember.postValue(familyMembers),
                        error -> {
                        });
    }

    @SuppressLint("CheckResult")
    public void getBpTemp() {
        Observable.create((ObservableOnSubscribe<List<BPMeasurementTemp>>) e -> {
            try {
                Map<String, Object> paramMap = new ArrayMap<>();
                paramMap.put("endDate", new Date());
                List<BPMeasurementTemp> list = mDatabaseService.getBpTemp(paramMap);
                // A null result emits nothing but still completes, so mBpTemp keeps whatever value
                // it held before.
                if (list != null) {
                    e.onNext(list);
                }
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDisposable(this))
                .subscribe(bpStates -> mBpTemp.postValue(bpStates), error -> {
                });
    }

    public MutableLiveData<List<BPMeasurementTemp>> getBPMeasurementTemp() {
        return mBpTemp;
    }

    public MutableLiveData<List<FamilyMember>> getFamilyMember() {
        return mFamilyMember;
    }
}
