/*
 * Combines remote calls through FetalRepository, OssRepository and FetalFileDownLoadUtil with
 * local FetalHeartMeasurement database work, publishing each outcome through a public LiveData
 * field. Remote chains run on the io scheduler, switch to the main thread and use setValue. Each
 * maps an unsuccessful response to null (or false), and maps a thrown error to the same value
 * while also setting muNetWorkError to true. Local chains wrap DatabaseService calls in
 * Observable.create, post the result and log errors with YLogUtil. All subscriptions are bound to
 * this view model's AutoDispose scope, and callers read results by observing the fields.
 */
package com.norvefen.uhealth.vm.result;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.FetalHeartMeasurement;
import com.norvefen.uhealth.data.model.remote.request.FetalDataDelete;
import com.norvefen.uhealth.data.model.remote.request.ShareFetalheartRequest;
import com.norvefen.uhealth.data.model.remote.response.FetalData;
import com.norvefen.uhealth.data.model.remote.response.OssData;
import com.norvefen.uhealth.data.model.remote.response.ShareFetalHeartResponse;
import com.norvefen.uhealth.data.source.FetalRepository;
import com.norvefen.uhealth.data.source.OssRepository;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.util.FetalFileDownLoadUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FetalHeartMeasureResultViewModel extends BaseViewModel {
    private static final String TAG = "FetalHeartViewModel";
    public MutableLiveData<Boolean> muDeleteResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> muSaveResult = new MutableLiveData<>();
    public MutableLiveData<List<FamilyMember>> muFamily = new MutableLiveData<>();
    public MutableLiveData<List<FetalHeartMeasurement>> mMeasurements = new MutableLiveData<>();

    public MutableLiveData<OssData> mOssData = new MutableLiveData<>();
    public MutableLiveData<File> mFile = new MutableLiveData<>();
    public MutableLiveData<List<FetalData>> mFetalData = new MutableLiveData<>();
    /**
     * addFetalData writes to one of these two fields depending on isRecord: the record field when
     * true, the history field when false. A null value stands for any failure, whether the server
     * refused or the request threw.
     */
    public MutableLiveData<String> muServerRecordSaveResult = new MutableLiveData<>();
    public MutableLiveData<String> muServerHistorySaveResult = new MutableLiveData<>();
    public MutableLiveData<Boolean> muServerDeleteResult = new MutableLiveData<>();
    public MutableLiveData<ShareFetalHeartResponse> mShare = new MutableLiveData<>();
    /**
     * This class only ever sets this to true, on a thrown error from a remote chain, and nothing
     * here resets it. Observers therefore see repeated true values and never a false.
     */
    public MutableLiveData<Boolean> muNetWorkError = new MutableLiveData<>();
    private final DatabaseService mDataBaseService = DatabaseServiceImpl.getInstance();
    private OssRepository mOssRepository;
    private FetalRepository mFetalRepository;

    /**
     * Each view model builds its own repository instances, while the database service is the
     * shared singleton.
     */
    public FetalHeartMeasureResultViewModel(Application application) {
        super(application);
        mOssRepository = new OssRepository();
        mFetalRepository = new FetalRepository();
    }

    /**
     * Fetches remote fetal data for measureId with the given type and version. An unsuccessful
     * response sets null without flagging a network error, so a server refusal and a failed
     * request differ only in muNetWorkError.
     */
    public void getFetalList(String measureId, int type, int version) {
        mFetalRepository.getFetalList(measureId, type, version)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(this))
                        .subscribe(result -> {
                            if (result.success) {
                                Log.i(TAG, "getFetalList: success");
                                mFetalData.setValue(result.data);
                            } else {
                                Log.i(TAG, "getFetalList: error");
                                mFetalData.setValue(null);
                            }
                        }, throwable -> {
                            Log.i(TAG, "getFetalList: throwable");
                            mFetalData.setValue(null);
                            muNetWorkError.setValue(true);
                        });
    }

    /**
     * Uploads one FetalData record and routes the server's data string, or null on failure, to the
     * record or history field chosen by isRecord. A thrown error also sets muNetWorkError.
     */
    public void addFetalData(FetalData fetalData, boolean isRecord) {
        mFetalRepository.addFetalData(fetalData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(this))
                        .subscribe(result -> {
                            if (isRecord) {
                                if (result.success) {
                                    muServerRecordSaveResult.setValue(result.data);
                                } else {
                                    muServerRecordSaveResult.setValue(null);
                                }
                            } else {
                                if (result.success) {
                                    muServerHistorySaveResult.setValue(result.data);
                                } else {
                                    muServerHistorySaveResult.setValue(null);
                                }
                            }
                        }, throwable -> {
                            if (isRecord) {
                                muServerRecordSaveResult.setValue(null);
                            } else {
                                muServerHistorySaveResult.setValue(null);
                            }
                            muNetWorkError.setValue(true);
                        });
    }

    /**
     * Publishes the response's success flag directly. A thrown error publishes false and also sets
     * muNetWorkError.
     */
    public void removeFetalData(FetalDataDelete fetalDataDelete) {
        mFetalRepository.removeFetalData(fetalDataDelete)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(this))
                        .subscribe(result -> {
                            muServerDeleteResult.setValue(result.success);
                        }, throwable -> {
                            muServerDeleteResult.setValue(false);
                            muNetWorkError.setValue(true);
                        });
    }

    /**
     * Publishes the ShareFetalHeartResponse only when the response reports success. An
     * unsuccessful response or a thrown error publishes null, and only the thrown error also sets
     * muNetWorkError.
     */
    public void share(ShareFetalheartRequest shareFetalheartRequest) {
        mFetalRepository.share(shareFetalheartRequest)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(this))
                        .subscribe(result -> {
                            if (result.success) {
                                mShare.setValue(result.data);
                            } else {
                                mShare.setValue(null);
                            }
                        }, throwable -> {
                            mShare.setValue(null);
                            muNetWorkError.setValue(true);
                        });
    }

    /**
     * Downloads the file at url through FetalFileDownLoadUtil, logs the absolute path of the
     * result and publishes the File. An unsuccessful result or a thrown error publishes null, and
     * only the error sets muNetWorkError.
     */
    public void downloadFile(String url) {
        FetalFileDownLoadUtil.downLoadFile(url)
                             .subscribeOn(Schedulers.io())
                             .observeOn(AndroidSchedulers.mainThread())
                             .as(AutoDispose.autoDisposable(this))
                             .subscribe(result -> {
                                 if (result.success) {
                                     Log.i(TAG, "downloadFile: " + result.data.getAbsolutePath());
                                     mFile.setValue(result.data);
                                 } else {
                                     Log.i(TAG, "downloadFile: error");
                                     mFile.setValue(null);
                                 }
                             }, throwable -> {
                                 Log.i(TAG, "downloadFile: throwable");
                                 mFile.setValue(null);
                                 muNetWorkError.setValue(true);
                             });
    }

    /**
     * Publishes the OssData returned for fileName on success and null otherwise. A thrown error
     * also sets muNetWorkError.
     */
    public void getOss(String fileName) {
        mOssRepository.getOss(fileName)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .as(AutoDispose.autoDisposable(this))
                      .subscribe(result -> {
                          if (result.success) {
                              mOssData.setValue(result.data);
                          } else {
                              mOssData.setValue(null);
                          }
                      }, throwable -> {
                          mOssData.setValue(null);
                          muNetWorkError.setValue(true);
                      });
    }

    /**
     * Deletes the local measurement with this id and posts the boolean the database service
     * returns. TextUtils.isEmpty also treats null as empty, so a null or empty id returns after
     * logging and posts nothing. Observable.create routes an exception from the delete to the
     * error handler, even without a try block.
     */
    public void delete(String measureId) {
        YLogUtil.i(TAG, "delete measurement : " + measureId);
        if (TextUtils.isEmpty(measureId)) {
            return;
        }
        Observable.<Boolean>create(emitter -> {
            emitter.onNext(mDataBaseService.deleteFetalHeartMeasure(measureId));
            emitter.onComplete();
        })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .as(AutoDispose.autoDisposable(this))
                  .subscribe(b -> muDeleteResult.postValue(b), e -> YLogUtil.e(TAG, e));
    }

    /**
     * Sets the delete flag, saves the measurement and posts the save's result. Unlike the other
     * measurement view models in this package, no sync is started after a successful save.
     */
    public void save(FetalHeartMeasurement measurement) {
        YLogUtil.i(TAG, "save fht measurement : " + measurement);
        if (measurement == null) {
            return;
        }
        Observable.<Boolean>create(emitter -> {
            try {
                measurement.setDeleteFlag("1");
                emitter.onNext(mDataBaseService.saveFetalHeartMeasure(measurement));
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

    /**
     * Passes the caller's query map unchanged to getFetalHeartList and posts the list. An
     * exception is logged, and mMeasurements keeps its previous value.
     */
    public void getList(Map<String, Object> query) {
        Observable.<List<FetalHeartMeasurement>>create(emitter -> {
            try {
                emitter.onNext(mDataBaseService.getFetalHeartList(query));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        })
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .as(AutoDispose.autoDisposable(this))
                  .subscribe(list -> mMeasurements.postValue(list), e -> YLogUtil.e(TAG, e));
    }

    /**
     * Loads family members whose userId is the current account id and posts them to muFamily. An
     * error is logged and leaves muFamily unchanged.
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
                  .as(AutoDispose.autoDisposable(this))
                  .subscribe(list -> muFamily.postValue(list), e -> YLogUtil.e(TAG, e));
    }
}
