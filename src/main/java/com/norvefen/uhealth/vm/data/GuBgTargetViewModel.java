/*
 * Loads the newest glucose target for the current family member and saves edits to it. getTarget
 * queries with the member id, an end date of now, descending order and a limit of one. It caches
 * the first row in mGuBGMeasurementTarget and posts it to mTarget. save then either stores the
 * passed target when nothing is cached, or copies the ten min/max values onto the cached row and
 * stores that. Whether getTarget has finished before save is called therefore decides which object
 * is written, and a successful write starts SyncService for the target type.
 */
package com.norvefen.uhealth.vm.data;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.GuBGMeasurementTarget;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.uber.autodispose.AutoDispose.autoDisposable;

public class GuBgTargetViewModel extends BaseViewModel {
    private MutableLiveData<GuBGMeasurementTarget> mTarget = new MutableLiveData<>();
    /**
     * Written on the io thread inside getTarget and read by save on the caller's thread. It stays
     * null until a target is found.
     */
    private GuBGMeasurementTarget mGuBGMeasurementTarget;

    private DatabaseService mDatabaseService;

    public GuBgTargetViewModel(@NonNull Application application) {
        super(application);
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    @SuppressLint("CheckResult")
    public void getTarget() {
        Observable.create((ObservableOnSubscribe<GuBGMeasurementTarget>) e -> {
            try {
                Map<String, Object> paramMap = new HashMap<>();
                // The member id comes from PreferenceSource.getCurrentFamilyMember(), and any
                // exception there, including a null member, goes to the error consumer, which
                // ignores it.
                paramMap.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
                paramMap.put("endDate", new Date());
                paramMap.put("desc", true);
                paramMap.put("top", 1);
                List<GuBGMeasurementTarget> target = mDatabaseService.getGuBGMeasurementTarget(paramMap);
                // An empty result emits nothing, so both mTarget and the cached target keep their
                // earlier values.
                if (target.size() > 0){
                    mGuBGMeasurementTarget = target.get(0);
                    e.onNext(target.get(0));
                }
                e.onComplete();
            } catch (Exception e1) {
                e.onError(e1);
            }
        }).subscribeOn(Schedulers.io())
                .as(autoDisposable(this))
                .subscribe(guBgTargets -> mTarget.postValue(guBgTargets),
                        error -> {
                        });
    }

    /**
     * Runs synchronously on the calling thread and returns the database result.
     */
    public boolean save(Context context, GuBGMeasurementTarget target){
        boolean success;
        if (mGuBGMeasurementTarget == null){
            success = mDatabaseService.saveGuBGMeasurementTarget(target);
        }else{
            // Only the ten threshold values are copied; every other field of the cached object is
            // kept, and the passed target itself is not stored.
            mGuBGMeasurementTarget.setFastingMin(target.getFastingMin());
            mGuBGMeasurementTarget.setFastingMax(target.getFastingMax());
            mGuBGMeasurementTarget.setBeforeMealMin(target.getBeforeMealMin());
            mGuBGMeasurementTarget.setBeforeMealMax(target.getBeforeMealMax());
            mGuBGMeasurementTarget.setAfterMealMin(target.getAfterMealMin());
            mGuBGMeasurementTarget.setAfterMealMax(target.getAfterMealMax());
            mGuBGMeasurementTarget.setBeforeSleepMin(target.getBeforeSleepMin());
            mGuBGMeasurementTarget.setBeforeSleepMax(target.getBeforeSleepMax());
            mGuBGMeasurementTarget.setRandomMin(target.getRandomMin());
            mGuBGMeasurementTarget.setRandomMax(target.getRandomMax());
            success = mDatabaseService.saveGuBGMeasurementTarget(mGuBGMeasurementTarget);
        }
        // Sync is started only when the write reports success.
        if (success){
            SyncService.start(context, GuBGMeasurementTarget.class);
        }
        return success;
    }

    public MutableLiveData<GuBGMeasurementTarget> getResult() {
        return mTarget;
    }
}
