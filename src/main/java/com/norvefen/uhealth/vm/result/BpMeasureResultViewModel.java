/*
 * Runs database work for BPMeasurement records on the io scheduler and publishes results through
 * LiveData. save stores a reading, clears its matching BPMeasurementTemp and starts a sync; delete
 * removes a reading; getFamilyMembers loads the current account's members; and getBpTarget loads
 * the newest BPMeasurementTarget for a member. Each chain is disposed with this view model's
 * AutoDispose scope. Besides the shared DatabaseService singleton, the only state is three
 * LiveData holders exposed by getters.
 */
package com.norvefen.uhealth.vm.result;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTemp;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BpMeasureResultViewModel extends BaseViewModel {
    /**
     * Carries the boolean returned by saveBpMeasurement. False means the save reported failure,
     * while an exception posts nothing at all because the error is only printed.
     */
    private MutableLiveData<Boolean> mResult = new MutableLiveData<>();
    private MutableLiveData<List<FamilyMember>> mFamily = new MutableLiveData<>();
    private MutableLiveData<BPMeasurementTarget> mTarget = new MutableLiveData<>();
    private DatabaseService mDataBaseService = DatabaseServiceImpl.getInstance();

    public BpMeasureResultViewModel(Application application) {
        super(application);
    }

    public void save(BPMeasurement measurement) {
        if (measurement != null) {
            Observable.<Boolean>create(emitter -> {
                try {
                    // Any stored temp copy of this reading is removed only after the reading itself
                    // is saved. If the save throws, the temp copy is kept and the exception goes to
                    // onError.
                    BPMeasurementTemp temp = measurement.toBPMeasurementTemp();
                    // The save's return value is emitted. Only a true return starts a pressure sync.
                    boolean saved = mDataBaseService.saveBpMeasurement(measurement);
                    if (saved) {
                        // The existence check keeps deleteBpTemp from running when no stored temp
                        // row matches the converted reading.
                        if (mDataBaseService.isBpMeasurementTempExist(temp)) {
                            mDataBaseService.deleteBpTemp(temp);
                        }
                        SyncService.start(getApplication(), BPMeasurement.class);
                    }
                    emitter.onNext(saved);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            })
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .as(AutoDispose.autoDisposable(BpMeasureResultViewModel.this))
                      .subscribe(b -> setResult(b), e -> e.printStackTrace());
        }
    }

    /**
     * Loads family members whose userId is the current account id and passes them to setFamily on
     * the main thread. A query exception is printed, and mFamily is left unchanged.
     */
    public void getFamilyMembers() {
        Observable.<List<FamilyMember>>create(emitter -> {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("userId", UserContext.getAccountId());
                emitter.onNext(mDataBaseService.getFamilyMembersByCondition(map));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .as(AutoDispose.autoDisposable(BpMeasureResultViewModel.this))
                  .subscribe(list -> setFamily(list), e -> e.printStackTrace());

    }

    /**
     * The lambda never emits, so the subscriber only sees an exception thrown by
     * deleteBpMeasurement, which it prints. A null measurement skips the call entirely.
     */
    public void delete(BPMeasurement measurement) {
        if (measurement != null) {
            Observable.create(emitter -> mDataBaseService.deleteBpMeasurement(measurement))
                      .subscribeOn(Schedulers.io())
                      .as(AutoDispose.autoDisposable(BpMeasureResultViewModel.this))
                      .subscribe(o -> {}, e -> e.printStackTrace());
        }
    }

    /**
     * Queries with memberId, endDate set to now, desc true and top 1, and takes the first row
     * returned. If the list is empty, a new default BPMeasurementTarget is emitted instead, so
     * observers still receive an object.
     */
    public void getBpTarget(String memberId) {
        Observable.<BPMeasurementTarget>create(emitter -> {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", memberId);
                map.put("endDate", new Date());
                map.put("desc", true);
                map.put("top", 1);
                List<BPMeasurementTarget> list = mDataBaseService.getBPMeasurementTarget(map);
                if (list.size() > 0) {
                    emitter.onNext(list.get(0));
                } else {
                    emitter.onNext(new BPMeasurementTarget());
                }
                // With no observeOn, delivery happens on an io thread, which is why postValue is
                // used. Any error, including a null list failing on size(), goes to the empty
                // handler and leaves mTarget unchanged.
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                  .as(AutoDispose.autoDisposable(BpMeasureResultViewModel.this))
                  .subscribe(target -> mTarget.postValue(target), e -> {});
    }

    public void setResult(boolean result) {
        this.mResult.postValue(result);
    }

    public MutableLiveData<Boolean> getResult() {
        return mResult;
    }

    public void setFamily(List<FamilyMember> list) {
        mFamily.postValue(list);
    }

    public MutableLiveData<List<FamilyMember>> getFamily() {
        return mFamily;
    }

    public MutableLiveData<BPMeasurementTarget> getTarget() {
        return mTarget;
    }
}
