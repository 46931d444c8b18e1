/*
 * Runs database work for BGMeasurement records on the io scheduler and publishes the outcomes
 * through LiveData that a screen observes. save and delete act on one measurement,
 * getFamilyMembers loads the members of the current account, and getBgTarget loads the newest
 * BGMeasurementTarget for a member. Every chain is bound to this view model's AutoDispose scope,
 * so pending work is disposed when that scope ends. The only shared state is the singleton
 * DatabaseService and three LiveData holders exposed by getters, and no call order is required.
 */
package com.norvefen.uhealth.vm.result;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurementTarget;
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

public class BgMeasureResultViewModel extends BaseViewModel {
    /**
     * Holds the boolean returned by saveBgMeasurement. Because postValue coalesces values still
     * pending on the main thread, observers may see only the latest of several rapid saves.
     */
    private MutableLiveData<Boolean> mSaveResult = new MutableLiveData<>();
    private MutableLiveData<List<FamilyMember>> mFamily = new MutableLiveData<>();
    private MutableLiveData<BGMeasurementTarget> mTarget = new MutableLiveData<>();
    private DatabaseService mDataBaseService = DatabaseServiceImpl.getInstance();

    public BgMeasureResultViewModel(Application application) {
        super(application);
    }

    /**
     * The lambda never emits, so the next handler never runs and only an exception thrown by the
     * delete call reaches the subscriber, where it is printed. A null measurement does nothing.
     */
    public void delete(BGMeasurement measurement) {
        if (measurement != null) {
            Observable.create(emitter -> mDataBaseService.deleteBgMeasurement(measurement))
                      .subscribeOn(Schedulers.io())
                      .as(AutoDispose.autoDisposable(BgMeasureResultViewModel.this))
                      .subscribe(o -> {}, e -> e.printStackTrace());
        }
    }

    public void save(BGMeasurement measurement) {
        if (measurement != null) {
            // Emits the result of the save call. A sync is started only when it returns true.
            Observable.<Boolean>create(emitter -> {
                try {
                    measurement.setDeleteFlag("1");
                    boolean saved = mDataBaseService.saveBgMeasurement(measurement);
                    if (saved) {
                        SyncService.start(getApplication(), BGMeasurement.class);
                    }
                    emitter.onNext(saved);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            })
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .as(AutoDispose.autoDisposable(BgMeasureResultViewModel.this))
                      .subscribe(b -> setResult(b), e -> e.printStackTrace());
        }
    }

    /**
     * Loads family members whose userId matches the current account id and hands the list to
     * setFamily on the main thread. An exception from the query is only printed, and mFamily keeps
     * its old value.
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
                  .as(AutoDispose.autoDisposable(BgMeasureResultViewModel.this))
                  .subscribe(list -> setFamily(list), e -> e.printStackTrace());

    }

    /**
     * Queries with memberId, endDate set to now, desc true and top 1, and emits the first row
     * returned. An empty list yields a new default BGMeasurementTarget, so observers get an object
     * rather than nothing.
     */
    public void getBgTarget(String memberId) {
        Observable.<BGMeasurementTarget>create(emitter -> {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", memberId);
                map.put("endDate", new Date());
                map.put("desc", true);
                map.put("top", 1);
                List<BGMeasurementTarget> list = mDataBaseService.getBGMeasurementTarget(map);
                if (list.size() > 0) {
                    emitter.onNext(list.get(0));
                } else {
                    emitter.onNext(new BGMeasurementTarget());
                }
                // There is no observeOn in this chain, so the value arrives on an io thread and
                // postValue is what moves it to the main thread. Errors, including a null list
                // failing on size(), are dropped by the empty error handler.
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                  .as(AutoDispose.autoDisposable(BgMeasureResultViewModel.this))
                  .subscribe(target -> mTarget.postValue(target), e -> {});
    }

    public void setResult(boolean result) {
        this.mSaveResult.postValue(result);
    }

    public MutableLiveData<Boolean> getSaveResult() {
        return mSaveResult;
    }

    public void setFamily(List<FamilyMember> list) {
        mFamily.postValue(list);
    }

    public MutableLiveData<List<FamilyMember>> getFamily() {
        return mFamily;
    }

    public MutableLiveData<BGMeasurementTarget> getTarget() {
        return mTarget;
    }
}
