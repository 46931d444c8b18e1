/*
 * Saves and deletes body-temperature measurements and loads the current account's family members.
 * Each database call runs on an io thread through RxJava, and the subscription is tied to this
 * view model's scope through AutoDispose. Save and family results are published through the two
 * public LiveData fields, while delete publishes nothing and only logs errors. A save whose write
 * returns true also starts the sync service for temperature records. The methods share only the
 * database service and can be called in any order.
 */
package com.norvefen.uhealth.vm.result;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.TemperatureModel;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.service.SyncService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 体温测量结果页view model
 */
public class HtsMeasureResultViewModel extends BaseViewModel {
    // 日志Tag
    private static final String TAG = "HtsMeasureResultViewModel";

    // 保存结果
    public MutableLiveData<Boolean> muSaveResult = new MutableLiveData<>();
    // 家庭成员数据
    public MutableLiveData<List<FamilyMember>> muFamily = new MutableLiveData<>();
    // 数据库service
    private final DatabaseService mDataBaseService;

    public HtsMeasureResultViewModel(Application application) {
        super(application);
        // The database service is fetched once here and used by all three operations.
        mDataBaseService = DatabaseServiceImpl.getInstance();
    }

    /**
     * 删除指定体温测量结果
     * @param measurement 体温测量结果实体
     */
    public void delete(TemperatureModel measurement){
        YLogUtil.i(TAG,"delete gu measurement : " + measurement );
        // A null measurement is logged and then ignored, so no work is scheduled.
        if(measurement == null){
            return;
        }
        // Nothing is emitted from this source, so a successful delete is silent and only an
        // exception thrown by the service reaches the error logger.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> mDataBaseService.deleteHtsTemperature(measurement))
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(i -> {}, e -> YLogUtil.e(TAG,e));
    }

    /**
     * 存储测量结果
     * @param measurement 体温测量结果实体
     */
    public void save(TemperatureModel measurement){
        YLogUtil.i(TAG,"save hts measurement : " + measurement );
        if(measurement == null){
            return ;
        }
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            try {
                // The delete flag is set on the caller's entity itself before the write, so the
                // object passed in is changed as well.
                measurement.setDeleteFlag("1");
                boolean result = mDataBaseService.saveHtsTemperature(measurement);
                // Sync starts only when the write returns true. A false return skips the sync, and
                // the write result is emitted below.
                if(result){
                    SyncService.start(getApplication(), TemperatureModel.class);
                }
                // Both true and false are emitted, so observers of muSaveResult see failed writes
                // too, posted through postValue.
                emitter.onNext(result);
                emitter.onComplete();
            } catch (Exception e){
                // Exceptions from the write or from starting the sync end the stream with an error
                // that is only logged, and muSaveResult then receives no value.
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .as(AutoDispose.autoDisposable(this))
          .subscribe(aBoolean -> muSaveResult.postValue(aBoolean),
                e -> YLogUtil.e(TAG,e));
    }

    /**
     * 获取对应家庭的成员
     */
    public void getFamilyMembers(){
        Observable.create((ObservableOnSubscribe<List<FamilyMember>>) emitter -> {
            try{
                // The query has a single condition, userId equal to the account id that
                // UserContext returns when the io thread runs this code.
                Map<String,Object> condition = new HashMap<>();
                condition.put("userId", UserContext.getAccountId());
                // RxJava turns onNext(null) into an error, so a null result from the service
                // leaves muFamily unchanged and is only logged.
                emitter.onNext(mDataBaseService.getFamilyMembersByCondition(condition));
                emitter.onComplete();
            } catch (Exception e){
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                        (List<FamilyMember> familyMembers) -> muFamily.postValue(familyMembers),
                        e -> YLogUtil.e(TAG,e)
                );
    }

}
