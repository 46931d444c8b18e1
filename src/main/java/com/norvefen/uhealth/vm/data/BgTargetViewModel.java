/*
 * Loads and saves the current family member's latest blood-glucose measurement target. getTarget
 * queries the database service on the io scheduler, caches the first entity it finds in
 * mBGMeasurementTarget and posts it to the LiveData returned by getResult. save either stores the
 * caller's object as given or copies its ten range values into the cached entity, then starts
 * SyncService for BGMeasurementTarget when the write succeeds. Because save picks between these
 * two paths by looking at the cache, getTarget must have completed before save for an existing
 * target to be updated in place.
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
import com.norvefen.uhealth.data.model.database.entity.BGMeasurementTarget;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BgTargetViewModel extends BaseViewModel {

    private DatabaseService mDatabaseService;
    private MutableLiveData<BGMeasurementTarget> mTarget;
    /**
     * Entity found by the last getTarget; null until a target has been loaded. It is written on an
     * io thread and read by save on the caller's thread.
     */
    private BGMeasurementTarget mBGMeasurementTarget;

    public BgTargetViewModel(@NonNull Application application) {
        super(application);
        mDatabaseService = DatabaseServiceImpl.getInstance();
        mTarget = new MutableLiveData<>();
    }

    public void getTarget(){
        Observable.create((ObservableOnSubscribe<BGMeasurementTarget>) emitter -> {
            try {
                Map<String, Object> result = new HashMap<>();
                // The query map holds the current member id, the current instant as end date, a
                // descending flag and a top count of 1; only element 0 of the returned list is
                // used.
                result.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
                result.put("endDate", new Date());
                result.put("desc", true);
                result.put("top", 1);
                List<BGMeasurementTarget> targetList = mDatabaseService.getBGMeasurementTarget(result);
                // An empty result emits nothing and completes, so the LiveData keeps its previous
                // value and the cache is left unchanged.
                if (targetList.size() > 0) {
                    mBGMeasurementTarget = targetList.get(0);
                    emitter.onNext(targetList.get(0));
                }
                emitter.onComplete();
            }catch (Exception e){
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(target -> {
                    mTarget.postValue(target);
                },throwable -> {
                });
    }

    /**
     * Runs the database write on the calling thread and returns its outcome; no LiveData is
     * updated here.
     */
    public boolean save(Context context, BGMeasurementTarget target) {
        boolean result;
        // With no cached entity, the passed object itself is stored, so whatever member id it
        // carries is what gets saved.
        if (mBGMeasurementTarget == null) {
            result = mDatabaseService.saveBGMeasurementTarget(target);
        } else {
            mBGMeasurementTarget.setFastingMin(target.getFastingMin());
            mBGMeasurementTarget.setFastingMax(target.getFastingMax());
            mBGMeasurementTarget.setBeforeMealMin(target.getBeforeMealMin());
            mBGMeasurementTarget.setBeforeMealMax(target.getBeforeMealMax());
            mBGMeasurementTarget.setAfterMealMin(target.getAfterMealMin());
            mBGMeasurementTarget.setAfterMealMax(target.getAfterMealMax());
            mBGMeasurementTarget.setBeforeSleepMin(target.getBeforeSleepMin());
            mBGMeasurementTarget.setBeforeSleepMax(target.getBeforeSleepMax());
            mBGMeasurementTarget.setRandomMin(target.getRandomMin());
            mBGMeasurementTarget.setRandomMax(target.getRandomMax());
            result = mDatabaseService.saveBGMeasurementTarget(mBGMeasurementTarget);
        }
        // Sync starts only after a successful write; on false the caller just gets false back.
        if (result) {
            SyncService.start(context, BGMeasurementTarget.class);
        }
        return result;
    }

    public MutableLiveData<BGMeasurementTarget> getResult() {
        return mTarget;
    }
}
