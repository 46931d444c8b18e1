/*
 * Loads and saves the current family member's blood-pressure target as systolic and diastolic
 * values. getBpTarget queries on the io scheduler, caches the first result in mBPMeasurementTarget
 * and posts it to the LiveData returned by getTarget; getTarget is the accessor and getBpTarget is
 * the loader. save writes sbp and dbp into the cached entity, or into a new one bound to the
 * current member, stores it on the calling thread and starts SyncService on success. getBpTarget
 * must complete before save for an existing target to be updated.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTarget;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BpTargetViewModel extends BaseViewModel {

    private DatabaseService mDatabaseService;
    private MutableLiveData<BPMeasurementTarget> mTarget;
    /**
     * Set by getBpTarget on an io thread or created by the first save; it stays null until then.
     */
    private BPMeasurementTarget mBPMeasurementTarget;

    public BpTargetViewModel(@NonNull Application application) {
        super(application);
        mDatabaseService = DatabaseServiceImpl.getInstance();
        mTarget = new MutableLiveData<>();
    }

    public void getBpTarget(){
        Observable.create((ObservableOnSubscribe<BPMeasurementTarget>) emitter -> {
            try {
                Map<String, Object> result = new HashMap<>();
                // The query map holds the member id, now as end date, a descending flag and top 1,
                // and only the first row is used.
                result.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
                result.put("endDate", new Date());
                result.put("desc", true);
                result.put("top", 1);
                List<BPMeasurementTarget> targetList = mDatabaseService.getBPMeasurementTarget(result);
                // An empty result completes without emitting, leaving the cache and the LiveData
                // untouched.
                if (targetList.size() > 0) {
                    mBPMeasurementTarget = targetList.get(0);
                    emitter.onNext(targetList.get(0));
                }
                emitter.onComplete();
            }catch (Exception e){
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {
                    mTarget.postValue(result);
                }, e -> {
                });
    }

    /**
     * Values are stored exactly as given, with no range check; the result is returned and not
     * posted.
     */
    public boolean save(Context context, int sbp, int dbp) {
        boolean result;
        if (mBPMeasurementTarget != null) {
            mBPMeasurementTarget.setSbp(sbp);
            mBPMeasurementTarget.setDbp(dbp);
        } else {
            // A new target carries only sbp, dbp and the current member id.
            mBPMeasurementTarget = new BPMeasurementTarget();
            mBPMeasurementTarget.setSbp(sbp);
            mBPMeasurementTarget.setDbp(dbp);
            mBPMeasurementTarget.setMemberId(PreferenceSource.getCurrentFamilyMember().getId());
        }
        result = mDatabaseService.saveBPMeasurementTarget(mBPMeasurementTarget);
        // Sync starts only when the database write reports success.
        if(result) {
            SyncService.start(context, BPMeasurementTarget.class);
        }
        return result;
    }

    public MutableLiveData<BPMeasurementTarget> getTarget() {
        return mTarget;
    }
}
