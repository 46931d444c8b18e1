/*
 * Reads and writes the current family member's body-weight target. getTarget queries on the io
 * scheduler, caches the first match in mBodyWeightTarget and posts it to getResult. save sets the
 * weight on the cached entity, or creates one with the current member id when nothing is cached,
 * writes it on the calling thread and starts SyncService for BodyWeightTarget on success. The
 * cache is what turns a later save into an update, so getTarget must finish first.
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
import com.norvefen.uhealth.data.model.database.entity.BodyWeightTarget;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyWeightTargetViewModel extends BaseViewModel {

    private DatabaseService mDatabaseService;
    private MutableLiveData<BodyWeightTarget> mTarget;
    /**
     * Null until getTarget finds a target or save creates one; after that, every save reuses this
     * same object.
     */
    private BodyWeightTarget mBodyWeightTarget;

    public BodyWeightTargetViewModel(@NonNull Application application) {
        super(application);
        mDatabaseService = DatabaseServiceImpl.getInstance();
        mTarget = new MutableLiveData<>();
    }

    public void getTarget(){
        Observable.create((ObservableOnSubscribe<BodyWeightTarget>) emitter -> {
            try{
                Map<String, Object> param = new HashMap<>();
                // Same query shape as the other target loaders: member id, now as end date,
                // descending flag, top 1.
                param.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
                param.put("endDate", new Date());
                param.put("desc", true);
                param.put("top", 1);
                List<BodyWeightTarget> target = mDatabaseService.getBodyWeightTarget(param);
                // With no stored target nothing is emitted, and the cache stays null.
                if (target.size() > 0) {
                    mBodyWeightTarget = target.get(0);
                    emitter.onNext(target.get(0));
                }
                emitter.onComplete();
            }catch (Exception e){
                emitter.onError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(bodyWeightTarget -> {
                    mTarget.postValue(bodyWeightTarget);
                }, e -> {
                });
    }

    public boolean save(Context context, float weight) {
        boolean result;
        if (mBodyWeightTarget != null) {
            mBodyWeightTarget.setWeight(weight);
        } else {
            // A new target gets only its weight and the current member id; its other fields keep
            // whatever the entity's constructor sets.
            mBodyWeightTarget = new BodyWeightTarget();
            mBodyWeightTarget.setWeight(weight);
            mBodyWeightTarget.setMemberId(PreferenceSource.getCurrentFamilyMember().getId());
        }
        // The boolean goes back to the caller only; save does not post to the LiveData.
        result = mDatabaseService.saveBodyWeightTarget(mBodyWeightTarget);
        if(result) {
            SyncService.start(context, BodyWeightTarget.class);
        }
        return result;
    }

    public MutableLiveData<BodyWeightTarget> getResult() {
        return mTarget;
    }
}
