/*
 * Runs database work for GuMeasurement records on the io scheduler and reports outcomes through
 * public LiveData fields. save stores a measurement and starts a sync on success; delete removes
 * one without reporting back; getFamilyMembers loads the current account's members; and
 * getBgTarget loads the newest BGMeasurementTarget for a member. All chains are tied to this view
 * model's AutoDispose scope. Errors are logged with YLogUtil, except in getBgTarget, where they
 * are dropped.
 */
package com.norvefen.uhealth.vm.result;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.GuMeasurement;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuMeasureResultViewModel extends BaseViewModel {
    private static final String TAG = "GuMeasureResultViewModel";
    public MutableLiveData<Boolean> muSaveResult = new MutableLiveData<>();
    public MutableLiveData<List<FamilyMember>> muFamily = new MutableLiveData<>();
    /**
     * Holds a BGMeasurementTarget, loaded with the same query that BgMeasureResultViewModel uses.
     */
    public MutableLiveData<BGMeasurementTarget> muTarget = new MutableLiveData<>();
    private final DatabaseService mDataBaseService = DatabaseServiceImpl.getInstance();

    public GuMeasureResultViewModel(Application application) {
        super(application);
    }

    /**
     * Logging happens before the null check, so a null measurement is still logged and then
     * ignored. The lambda never emits, so the subscriber only sees an exception thrown by
     * deleteGuMeasurement.
     */
    public void delete(GuMeasurement measurement) {
        YLogUtil.i(TAG, "delete gu measurement : " + measurement);
        if (measurement == null) {
            return;
        }
        Observable.create(emitter -> mDataBaseService.deleteGuMeasurement(measurement))
                  .subscribeOn(Schedulers.io())
                  .as(AutoDispose.autoDisposable(this))
                  .subscribe(o -> {}, e -> YLogUtil.e(TAG, e));
    }

    /**
     * Logs the measurement before the null check, so a null argument is still recorded before the
     * method returns without saving.
     */
    public void save(GuMeasurement measurement) {
        YLogUtil.i(TAG, "save gu measurement : " + measurement);
        if (measurement == null) {
            return;
        }
        Observable.<Boolean>create(emitter -> {
            try {
                measurement.setDeleteFlag("0");
                // The save's return value is emitted. Only a true return from the save starts
                // a sync for GuMeasurement.
                boolean saved = mDataBaseService.saveGuMeasurement(measurement);
                if (saved) {
                    SyncService.start(getApplication(), GuMeasurement.class);
                }
                emitter.onNext(saved);
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .as(AutoDispose.autoDisposable(this))
                  .subscribe(b -> muSaveResult.postValue(b), e -> YLogUtil.e(TAG, e));
    }

    public void getFamilyMembers() {
        // Observable.create has no type argument here, so the item type is Object, which is why
        // the subscriber casts it back to List<FamilyMember>.
        Observable.create(emitter -> {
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
                  .as(AutoDispose.autoDisposable(GuMeasureResultViewModel.this))
                  .subscribe(list -> muFamily.postValue((List<FamilyMember>) list), e -> YLogUtil.e(TAG, e));
    }

    /**
     * Queries with memberId, endDate set to now, desc true and top 1, and emits the first row
     * returned. An empty list emits a new default BGMeasurementTarget so observers still get an
     * object.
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
                // There is no observeOn, so delivery stays on an io thread and postValue hands the
                // value to the main thread. Errors, including a null list failing on size(), are
                // swallowed by the empty handler.
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                  .as(AutoDispose.autoDisposable(GuMeasureResultViewModel.this))
                  .subscribe(target -> muTarget.postValue(target), e -> {});
    }
}
