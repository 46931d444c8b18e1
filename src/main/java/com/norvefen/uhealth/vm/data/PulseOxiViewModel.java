/*
 * Handles offline pulse-oximeter records and their statistics for the current family member. It
 * binds to a Bluetooth LE service that downloads the records; each downloaded batch is turned into
 * a PulseOxiModel, written to a local JSON file and saved to the database as un-uploaded. It then
 * fetches storage credentials, uploads the file, uploads the statistics, and deletes the local
 * record once the server accepts it. checkLocalUnUploadData runs the same chain again for records
 * left behind. Other methods query server statistics for day, week, month and year charts, for the
 * list, for deletion and for file downloads, and publish the results through the LiveData fields.
 */
package com.norvefen.uhealth.vm.data;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData;
import com.norvefen.uhealth.data.model.PulseOxiChartData;
import com.norvefen.uhealth.data.model.PulseOxiChartStatics;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FetalHeartMeasurement;
import com.norvefen.uhealth.data.model.database.entity.PulseOxiModel;
import com.norvefen.uhealth.data.model.remote.request.PulseOxiDeleteReq;
import com.norvefen.uhealth.data.model.remote.response.OssData;
import com.norvefen.uhealth.data.source.OssRepository;
import com.norvefen.uhealth.data.source.PulseOxiRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.service.UHBleMulticonnectService;
import com.norvefen.uhealth.util.Constants;
import com.norvefen.uhealth.util.FileDownLoadUtil;
import com.norvefen.uhealth.util.OnAsyncUpLoadListener;
import com.norvefen.uhealth.util.UploadHelper;
import com.norvefen.uhealth.util.WriteFileUtil;
import com.norvefen.uhealth.view.impl.data.pulsexoi.PulseOxiScoreUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PulseOxiViewModel extends BaseViewModel {

    private final static String TAG = "PulseOxiViewModel";
    /**
     * Set only by the service connection callbacks, so it stays null until binding has finished,
     * and again after the service disconnects.
     */
    private UHBleMulticonnectService.LocalBinder mBluetoothLeService;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBluetoothLeService = (UHBleMulticonnectService.LocalBinder) iBinder;
        }


        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    /**
     * Slot 0 of the list built by calculatePageData, holding oxygen max, min, average and chart
     * points; null is posted when the query fails.
     */
    private MutableLiveData<PulseOxiChartStatics> mStaticsChartOxiList = new MutableLiveData<>();
    /**
     * Slot 1 of the same list, holding pulse statistics; it is also reset to null on failure.
     */
    private MutableLiveData<PulseOxiChartStatics> mStaticsChartPulseList = new MutableLiveData<>();
    /**
     * Never posted as null: an empty list stands for both "no records" and "query failed".
     */
    private MutableLiveData<List<PulseOxiModel>> mStaticsList = new MutableLiveData<>();
    /**
     * Holds the server's delete result as returned, or a Ret with success false if the request
     * threw.
     */
    private MutableLiveData<Ret<String>> mDelete = new MutableLiveData<>();
    // 判断本地文件是否存在
    private MutableLiveData<Boolean> mIsFileExist = new MutableLiveData<>();

    private OssRepository mOssRepository;
    private PulseOxiRepository mPulseOxiRepository;
    /**
     * Shared singleton, used both to keep un-uploaded records and to remove them after upload.
     */
    private final DatabaseService mDataBaseService = DatabaseServiceImpl.getInstance();

    public void bindService(Context context) {
        Intent gattServiceIntent = new Intent(context, UHBleMulticonnectService.class);
        // Binding is asynchronous, so mBluetoothLeService is set later in onServiceConnected, not
        // when this call returns.
        context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);//建立服务连接
    }

    public void unbindService(Context context) {
        // Must be paired with an earlier bindService on the same context; Android's unbindService
        // throws IllegalArgumentException for a connection that is not registered.
        context.unbindService(mServiceConnection);//取消服务连接
    }

    public PulseOxiViewModel(Application application) {
        super(application);
        mOssRepository = new OssRepository();
        mPulseOxiRepository = new PulseOxiRepository();
    }

    public void startDownloadData() {
        // Does nothing if the service connection has not completed yet, so calling this right
        // after bindService can be a silent no-op.
        if (mBluetoothLeService != null) {
            mBluetoothLeService.updatePulseOxiTime();
            mBluetoothLeService.queryOfflineData();
        }
    }

    public void dealDownloadData(List<PulseOxiData> data) {
        Logger.i(TAG, "dealDownloadData:");

        // Emits at most one model: none if the file write fails, so nothing is saved or uploaded
        // in that case.
        Observable.<PulseOxiModel>create(emitter -> {

            // getCalculateResult also replaces the contents of data with only the samples whose
            // oxi is at least 70, so the JSON written below holds the filtered samples, not the
            // raw download.
            PulseOxiModel pulseOxiModel = getCalculateResult(data);
            Logger.i(TAG, "处理数据:" + pulseOxiModel.uid);


            File fileDir = new File(Constants.PULSE_OXI_PATH);
            if (!fileDir.exists()) {
                // mkdir creates only the last directory of the path, so its parents must already
                // exist for the write below to succeed.
                fileDir.mkdir();
            }
            File file = new File(fileDir, pulseOxiModel.uid + ".txt");
            boolean isSuccess = WriteFileUtil.write(file, new Gson().toJson(data));
            if (isSuccess) {
                // 保存波形图文件和计算结果到数据库
                pulseOxiModel.dataFileLocalPath = file.getPath();
                Logger.i(TAG, "保存数据库:" + pulseOxiModel.toString());
                // The record is stored before any network step, so if the upload later fails it
                // stays in the database for checkLocalUnUploadData to retry. The boolean is only
                // logged, and the chain goes on either way.
                boolean saveResult = mDataBaseService.saveUnUploadPulseOxiData(pulseOxiModel);
                Logger.i(TAG, "保存数据库是否成功：" + saveResult);

                emitter.onNext(pulseOxiModel);
                emitter.onComplete();
            } else {
                Logger.i(TAG, "数据保存本地失败");
                emitter.onComplete();
            }

        }).concatMap(model -> getOss().map(ret -> Pair.create(model, ret)))
                .concatMap(pair -> uploadOssFile(pair.first, pair.second))
                .concatMap(this::uploadStaticsData)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    // ret.data is the string returned by the statistics upload and is passed as is
                    // to deletePulseOxiData. On failure the local record is kept for a later
                    // retry.
                    if (ret.success) {
                        Logger.i(TAG, "dealDownloadData 数据处理完成：" + ret.data);
                        mDataBaseService.deletePulseOxiData(ret.data);
                    } else {
                        Logger.i(TAG, "dealDownloadData 统计数据上传失败");
                    }
                }, e -> {
                    Logger.i(TAG, "dealDownloadData 异常：" + e);
                    e.printStackTrace();
                });
    }

    /**
     * Builds the summary for one measurement. Start, end and duration come from the unfiltered
     * list, while every other figure uses only samples with oxi of at least 70.
     */
    private PulseOxiModel getCalculateResult(List<PulseOxiData> data) {
        PulseOxiModel model = new PulseOxiModel();
        // 当前家庭成员
        model.familyUid = PreferenceSource.getCurrentFamilyMember().getId();
        // 数据的唯一标识
        model.uid = UUID.randomUUID().toString();
        model.startTime = data.get(0).time;
        model.endTime = data.get(data.size() - 1).time;
        // 测量时长
        model.measureSecond = (int) ((model.endTime - model.startTime) / 1000);

        // 小于70的血氧记录抛弃
        List<PulseOxiData> newData = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).oxi >= 70) {
                newData.add(data.get(i));
            }
        }
        // Mutates the caller's list in place, which is why dealDownloadData later serializes the
        // filtered samples.
        data.clear();
        data.addAll(newData);

        // 血氧小于90%的秒数
        int seconds90 = 0;
        // 血氧最大值
        int maxOxi = 0;
        // 血氧最小值
        int minOxi = 0;
        // 血氧合计
        int sumOxi = 0;
        // 脉搏最大值
        int maxPR = 0;
        // 脉率最小值
        int minPR = 0;
        // 脉率合计
        int sumPR = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).oxi < 90) {
                // Counts filtered samples under 90, one per sample, whatever time gap lies between
                // them.
                seconds90 += 1;
            }
            sumOxi += data.get(i).oxi;
            sumPR += data.get(i).pulse;
            // The first sample seeds min and max, so they are not held at their starting value of
            // 0.
            if (i == 0) {
                minOxi = data.get(i).oxi;
                maxOxi = data.get(i).oxi;

                minPR = data.get(i).pulse;
                maxPR = data.get(i).pulse;
            } else {
                minOxi = Math.min(minOxi, data.get(i).oxi);
                maxOxi = Math.max(maxOxi, data.get(i).oxi);

                minPR = Math.min(minPR, data.get(i).pulse);
                maxPR = Math.max(maxPR, data.get(i).pulse);
            }
        }

        // 下降大于4的总次数
        int count = dealOxygenDrop(data);

        model.oxiBelow90Seconds = seconds90;
        model.oxiDownGreater4Count = count;
        // 4%氧下降指数（每小时下降超过4%的次数）=每个小时氧减量超过4%的次数 / 总时长对应的小时数，保留一位小数
        model.oxiDownGreater4ByHourCount = model.measureSecond > 0 ? new BigDecimal(Float.toString((count / ((model.measureSecond / 60f) / 60f)))).setScale(1, RoundingMode.HALF_UP).floatValue() : 0f;
        model.maxOxi = maxOxi;
        model.minOxi = minOxi;
        // 血氧平均值
        model.averageOxi = sumOxi / data.size();
        model.maxPulse = maxPR;
        model.minPulse = minPR;
        // 脉搏平均值
        model.averagePulse = sumPR / data.size();

        // 血氧指数
        float score = (float) PulseOxiScoreUtil.calculate_ocs(model.oxiBelow90Seconds, model.oxiDownGreater4Count, (double) (model.measureSecond) / 3600, model.averageOxi, model.minOxi);
        model.oxiLevel = score;
        return model;
    }

    /**
     * Copies the oxygen values into a plain list and counts their drops.
     */
    private int dealOxygenDrop(List<PulseOxiData> data) {

        // 下降大于4的总次数
        int count = 0;
        List<Integer> oxiList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            oxiList.add(data.get(i).oxi);
        }

        // 处理数据，4%氧下降指数
        count = countOxygenDrop(oxiList, oxiList.size());
        return count;
    }

    /**
     * Counts falls of more than 4 points below a running reference. The reference starts at the
     * first value, rises to any higher value, and resets to the value at each counted drop. For
     * 97, 95, 92, 91, 93, 98, 93, the drop to 92 counts (97-92=5), then the reference moves to 93
     * and 98, and the final 93 counts again, for a total of 2.
     */
    private int countOxygenDrop(List<Integer> oxiList, int size) {
        int refer = oxiList.get(0);
        int count = 0;
        for (int i = 1; i < size; i++) {
            // A strict greater-than, so a fall of exactly 4 points is not counted.
            if (refer - oxiList.get(i) > 4) {
                count++;
                // Resetting here means that a long slide is counted once per further 5-point fall,
                // not once for every sample below the old peak.
                refer = oxiList.get(i);
            }
            if (oxiList.get(i) > refer) {
                refer = oxiList.get(i);
            }
        }
        return count;
    }

    public Observable<Ret<OssData>> getOss() {

        // Asks for credentials for the "PulseOxi" folder; the logging steps leave the stream's
        // values unchanged.
        return mOssRepository.getOss("PulseOxi")
                .doOnNext(ret -> Logger.d(TAG, "getOss onNext: " + ret))
                .doOnError(e -> Logger.e(TAG, "getOss error", e))
                .doOnComplete(() -> Logger.d(TAG, "getOss completed"));
    }

    public Observable<PulseOxiModel> uploadOssFile(PulseOxiModel model, Ret<OssData> ret) {

        // Every branch handled below emits the model once and then completes, so a missing
        // credential or a failed upload does not break the chain. uploadStaticsData then sees the
        // empty ossDownloadUrl and reports failure.
        return Observable.<PulseOxiModel>create(emitter -> {
            Logger.i(TAG, "uploadOssFile:" + model.toString());

            if (ret != null && ret.success && ret.data != null) {
                Logger.i(TAG, ret.data.toString());
                // A model that already has a URL, such as one saved by an earlier run, skips the
                // file upload and goes straight to the statistics upload.
                if (TextUtils.isEmpty(model.ossDownloadUrl)) {
                    // These are static fields on UploadHelper, set just before each upload; the
                    // object key is the returned folder plus the record uid.
                    UploadHelper.accessKeyId = ret.data.getAccessKeyId();
                    UploadHelper.accessKeySecret = ret.data.getAccessKeySecret();
                    UploadHelper.bucket = ret.data.getBucket();
                    UploadHelper.endpoint = ret.data.getEndpoint();
                    UploadHelper.securityToken = ret.data.getSecurityToken();
                    UploadHelper.objectKey = ret.data.getFolder();
                    UploadHelper.asyncUpLoad(UploadHelper.objectKey + "/" + model.uid + ".txt", model.dataFileLocalPath, new OnAsyncUpLoadListener() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                            Logger.i(TAG, "上传阿里云成功，文件下载地址：" + url);
                            model.ossDownloadUrl = url;
                            // 保存到数据库
                            boolean saveResult = mDataBaseService.saveUnUploadPulseOxiData(model);
                            Logger.i(TAG, "更新数据库:" + model.toString());
                            Logger.i(TAG, "更新数据库是否成功：" + saveResult);
                            emitter.onNext(model);
                            emitter.onComplete();
                        }

                        @Override
                        public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                            Logger.i(TAG, "onFailure: 上传阿里云失败 ClientException = "
                                    + (clientException != null ? clientException.getMessage() : null)
                                    + "   ServiceException = "
                                    + (serviceException != null ? serviceException.getMessage() : null));
                            // Emits the model with its URL still empty, so the record stays in the
                            // database as un-uploaded.
                            emitter.onNext(model);
                            emitter.onComplete();
                        }

                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result, String url, FetalHeartMeasurement measurement) {

                        }
                    });
                } else {
                    emitter.onNext(model);
                    emitter.onComplete();
                }
            } else {
                emitter.onNext(model);
                emitter.onComplete();
            }
        });
    }

    public Observable<Ret<String>> uploadStaticsData(PulseOxiModel model) {
        Logger.i(TAG, "uploadStaticsData：" + model.toString());
        // With no file URL there is nothing to attach, so a failed Ret is emitted and no request
        // is made.
        if (TextUtils.isEmpty(model.ossDownloadUrl)) {
            return Observable.create(emitter -> {
                emitter.onNext(Ret.newRet(false));
                emitter.onComplete();
            });
        }
        return mPulseOxiRepository.uploadStaticsData(model)
                .doOnNext(ret -> Logger.d(TAG, "uploadStaticsData onNext: " + ret))
                .doOnError(e -> Logger.e(TAG, "uploadStaticsData error", e))
                .doOnComplete(() -> Logger.d(TAG, "uploadStaticsData completed"));
    }


    // 检查本地上未上传成功的数据
    public void checkLocalUnUploadData() {
        // With no pending records this emits an empty list, fromIterable produces nothing, and the
        // chain completes without calling the subscriber's onNext.
        Observable.<List<PulseOxiModel>>create(emitter -> {
            // Only records of the family member selected now are retried; records of other members
            // wait until that member is current.
            List<PulseOxiModel> unUploadData = mDataBaseService.getUnUploadPulseOxiData(PreferenceSource.getCurrentFamilyMember().getId());
            if (unUploadData != null && !unUploadData.isEmpty()) {
                Logger.i(TAG, "待上传数据:" + unUploadData.size() + "条");
                emitter.onNext(unUploadData);
                emitter.onComplete();

            } else {
                // 没有待上传数据
                Logger.i(TAG, "没有待上传数据");
                emitter.onNext(Collections.<PulseOxiModel>emptyList());
                emitter.onComplete();
            }
        }).flatMap(Observable::fromIterable).concatMap(model -> getOss().map(ret -> Pair.create(model, ret)))
                .concatMap(pair -> uploadOssFile(pair.first, pair.second))
                .concatMap(this::uploadStaticsData)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (ret.success) {
                        Logger.i(TAG, "checkLocalUnUploadData 数据处理完成：" + ret.data);
                        // Same cleanup rule as in dealDownloadData: only a success removes the
                        // local record.
                        mDataBaseService.deletePulseOxiData(ret.data);
                    } else {
                        Logger.i(TAG, "checkLocalUnUploadData 统计数据上传失败");
                    }
                }, e -> {
                    Logger.i(TAG, "checkLocalUnUploadData 异常：" + e.getMessage());
                    e.printStackTrace();
                });
    }

    /**
     * pageType 0 gives one point per record, 1 a week, 2 a month and 3 a year; startTime fixes
     * which week, month or year the chart slots cover.
     */
    public void getStaticsChartData(int pageType, Date startTime, Date endTime) {

        mPulseOxiRepository.queryStaticsData(PreferenceSource.getCurrentFamilyMember().getId(), startTime, endTime)
                .concatMap(data -> calculatePageData(pageType, startTime, endTime, data))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(list -> {
                    // calculatePageData always returns oxygen first and pulse second, which
                    // matches these two indexes.
                    mStaticsChartOxiList.postValue(list.get(0));
                    mStaticsChartPulseList.postValue(list.get(1));
                }, e -> {
                    mStaticsChartOxiList.postValue(null);
                    mStaticsChartPulseList.postValue(null);
                    Logger.i(TAG, "getStaticsChartData 异常：" + e);
                    e.printStackTrace();
                });

    }

    private Observable<List<PulseOxiChartStatics>> calculatePageData(int pageType, Date startTime, Date endTime, Ret<List<PulseOxiModel>> data) {
        return Observable.<List<PulseOxiChartStatics>>create(emitter -> {
            List<PulseOxiChartStatics> resultList = new ArrayList<>();
            PulseOxiChartStatics oxiStaticsChart = new PulseOxiChartStatics();
            PulseOxiChartStatics pulseStaticsChart = new PulseOxiChartStatics();

            // If there are no records, two PulseOxiChartStatics with default fields are emitted
            // rather than nothing.
            if (data.success && data.data != null && !data.data.isEmpty()) {

                List<PulseOxiChartData> oxiChartDataList = new ArrayList<>();
                List<PulseOxiChartData> pulseChartDataList = new ArrayList<>();
                Map<String, List<PulseOxiModel>> allListMap = new HashMap<>();
                String keyTime = null;
                List<PulseOxiModel> tempList = new ArrayList<>();

                int maxOxi = 0;
                int minOxi = 0;
                int sumOxi = 0;
                int maxPR = 0;
                int minPR = 0;
                int sumPR = 0;
                for (int i = 0; i < data.data.size(); i++) {
                    sumOxi += data.data.get(i).averageOxi;
                    sumPR += data.data.get(i).averagePulse;
                    if (i == 0) {
                        maxOxi = data.data.get(i).maxOxi;
                        minOxi = data.data.get(i).minOxi;
                        maxPR = data.data.get(i).maxPulse;
                        minPR = data.data.get(i).minPulse;
                    } else {
                        maxOxi = Math.max(maxOxi, data.data.get(i).maxOxi);
                        // Min and max are taken over each record's own min and max, while the
                        // averages below are averages of the per-record averages.
                        minOxi = Math.min(minOxi, data.data.get(i).minOxi);
                        maxPR = Math.max(maxPR, data.data.get(i).maxPulse);
                        minPR = Math.min(minPR, data.data.get(i).minPulse);
                    }
                    // 按每天统计，不进行处理数据
                    if (pageType == 0) {
                        oxiChartDataList.add(new PulseOxiChartData(data.data.get(i).averageOxi, data.data.get(i).startTime));
                        pulseChartDataList.add(new PulseOxiChartData(data.data.get(i).averagePulse, data.data.get(i).startTime));
                    } else if (pageType == 1 || pageType == 2 || pageType == 3) {
                        // 按周、月、年统计
                        if (i == 0) {
                            // Day keys serve weeks and months, and month keys serve years;
                            // getDates builds its slot labels with the same formatters, so the
                            // keys can be found there.
                            Long time = data.data.get(i).startTime;
                            if (pageType == 3) {
                                // 按月统计
                                keyTime = DateUtil.formatYM(time);
                            } else {
                                // 按天统计
                                keyTime = DateUtil.formatYMD(time);
                            }
                        } else {
                            String keyStartTime;
                            if (pageType == 3) {
                                keyStartTime = DateUtil.formatYM(data.data.get(i).startTime);
                            } else {
                                keyStartTime = DateUtil.formatYMD(data.data.get(i).startTime);
                            }
                            // Groups only records that follow one another with the same key, so
                            // the list must be in time order for each key to gather all its
                            // records.
                            if (!TextUtils.equals(keyStartTime, keyTime)) {
                                // put replaces any group already stored under keyTime.
                                allListMap.put(keyTime, tempList);
                                tempList = new ArrayList<>();
                                keyTime = keyStartTime;
                            }
                        }
                        tempList.add(data.data.get(i));
                        // The last group is never closed by a key change, so it is stored here.
                        if (i == data.data.size() - 1) {
                            // 最后一条数据，添加
                            allListMap.put(keyTime, tempList);
                        }
                    }
                }
                // 计算最大值、最小值、平均值
                oxiStaticsChart.max = maxOxi;
                oxiStaticsChart.min = minOxi;
                // Integer division over the number of records, not over the number of days.
                oxiStaticsChart.average = sumOxi / data.data.size();
                pulseStaticsChart.max = maxPR;
                pulseStaticsChart.min = minPR;
                pulseStaticsChart.average = sumPR / data.data.size();

                if (pageType == 1 || pageType == 2 || pageType == 3) {
                    calculateChartData(pageType, startTime, endTime, allListMap, oxiStaticsChart, pulseStaticsChart);
                } else {
                    oxiStaticsChart.chartList = oxiChartDataList;
                    pulseStaticsChart.chartList = pulseChartDataList;
                }
            }
            resultList.add(oxiStaticsChart);
            resultList.add(pulseStaticsChart);
            emitter.onNext(resultList);
            emitter.onComplete();
        });
    }

    private void calculateChartData(int pageType, Date startTime, Date endTime, Map<String, List<PulseOxiModel>> map, PulseOxiChartStatics oxiStaticsChart, PulseOxiChartStatics pulseStaticsChart) {
        // Builds one zero-valued point per slot, with the slot index as its x value, then fills in
        // the slots that have data.
        List<String> weekDates = getDates(pageType, startTime);
        // 默认值为0
        List<PulseOxiChartData> oxiChartDataList = new ArrayList<>();
        List<PulseOxiChartData> pulseChartDataList = new ArrayList<>();
        for (int i = 0; i < weekDates.size(); i++) {
            oxiChartDataList.add(new PulseOxiChartData(0, i));
            pulseChartDataList.add(new PulseOxiChartData(0, i));
        }
        // 处理数据
        for (Map.Entry<String, List<PulseOxiModel>> entry : map.entrySet()) {
            // Finds the slot whose label equals the group key; for a week, a group dated the third
            // day of the range lands at index 2.
            int index = weekDates.indexOf(entry.getKey());
            // 处理每天数据，计算平均值
            int[] value = getAverage(entry.getValue());
            // getAverage returns null only for an empty list, and every stored group holds at
            // least one record, so the fallback 0 matches the default value.
            oxiChartDataList.get(index).value = value != null ? value[0] : 0;
            pulseChartDataList.get(index).value = value != null ? value[1] : 0;
        }
        oxiStaticsChart.chartList = oxiChartDataList;
        pulseStaticsChart.chartList = pulseChartDataList;
    }

    // 得到页面显示的日期（按周/月/年）
    private List<String> getDates(int pageType, Date startTime) {
        List<String> listDay = new ArrayList<>();
        if (pageType == 1) {
            // 周
            for (int i = 0; i < 7; i++) {
                listDay.add(DateUtil.formatYMD(DateUtil.getDayDelay(startTime, i)));
            }
        } else if (pageType == 2) {
            // 月
            Calendar instance = Calendar.getInstance();
            instance.setTime(startTime);
            // 当月日期长度
            int days = DateUtil.getDaysOfMonth(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1);
            instance.set(Calendar.DAY_OF_MONTH, 1);
            Date time = instance.getTime();
            for (int i = 0; i < days; i++) {
                listDay.add(DateUtil.formatYMD(DateUtil.getDayDelay(time, i)));
            }
        } else if (pageType == 3) {
            // 年
            Calendar instance = Calendar.getInstance();
            instance.setTime(startTime);
            instance.set(Calendar.MONTH, 0);
            Date time = instance.getTime();
            for (int i = 0; i < 12; i++) {
                listDay.add(DateUtil.formatYM(DateUtil.getEndMonthDelay(time, i)));
            }
        }
        return listDay;
    }


    // 按天计算结果
    private int[] getAverage(List<PulseOxiModel> value) {
        if (value != null && !value.isEmpty()) {
            int[] averageSum = new int[2];
            int sumOxi = 0;
            int sumPR = 0;
            for (int i = 0; i < value.size(); i++) {
                sumOxi += value.get(i).averageOxi;
                sumPR += value.get(i).averagePulse;
            }
            averageSum[0] = sumOxi / value.size();
            averageSum[1] = sumPR / value.size();
            return averageSum;
        }
        return null;
    }

    public void getStaticsListData(Date startTime, Date endTime) {
        mPulseOxiRepository.queryStaticsData(PreferenceSource.getCurrentFamilyMember().getId(), startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                    // A failed or empty reply is posted as an empty list, so observers do not need
                    // to check for null.
                    if (data.success && data.data != null && !data.data.isEmpty()) {
                        mStaticsList.postValue(data.data);
                    } else {
                        mStaticsList.postValue(Collections.<PulseOxiModel>emptyList());
                    }
                }, e -> {
                    mStaticsList.postValue(Collections.<PulseOxiModel>emptyList());
                    Logger.i(TAG, "getStaticsListData 异常：" + e);
                    e.printStackTrace();
                });
    }

    public void deleteStaticsData(String uid) {
        mPulseOxiRepository.deleteStaticsData(new PulseOxiDeleteReq(uid))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    mDelete.postValue(ret);
                }, e -> {
                    mDelete.postValue(Ret.newRet(false));
                    Logger.i(TAG, "deleteStaticsData 异常：" + e);
                    e.printStackTrace();
                });
    }

    public void checkChartFileIsExist(PulseOxiModel item) {
        String ossDownloadUrl = item.ossDownloadUrl;
        // The local name is whatever follows the last "/" in the URL; with no "/" at all,
        // lastIndexOf gives -1 and the whole URL is used.
        String fileName = ossDownloadUrl.substring(ossDownloadUrl.lastIndexOf("/") + 1);
        String targetPath = Constants.PULSE_OXI_PATH + File.separator + fileName;
        File file = new File(targetPath);
        // A file already on disk is used without checking its contents.
        if (file.exists()) {
            Logger.i(TAG, "本地文件已存在，跳转详情页");
            mIsFileExist.postValue(true);

        } else {
            // 从后台下载文件
            Logger.i(TAG, "本地文件不存在，下载文件");
            // Downloads into the same directory that local files are read from, so a later call
            // for the same item finds the file.
            FileDownLoadUtil.downLoadFile(item.ossDownloadUrl, Constants.PULSE_OXI_PATH)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(this))
                    .subscribe(ret -> {
                        // Both a failed result and a thrown error post false, so observers get
                        // exactly one answer for each download attempt.
                        if (ret.success) {
                            Logger.i(TAG, "downloadFile: " + ret.data.getAbsolutePath());
                            mIsFileExist.postValue(true);

                        } else {
                            Logger.i(TAG, "downloadFile: error");
                            mIsFileExist.postValue(false);
                        }
                    }, throwable -> {
                        Logger.i(TAG, "downloadFile: throwable");
                        throwable.printStackTrace();
                        mIsFileExist.postValue(false);
                    });
        }
    }


    /**
     * These getters hand out the mutable fields themselves, so observers share the instances this
     * class posts to.
     */
    public MutableLiveData<PulseOxiChartStatics> getStaticsChartOxiList() {
        return mStaticsChartOxiList;
    }

    public MutableLiveData<PulseOxiChartStatics> getStaticsChartPulseList() {
        return mStaticsChartPulseList;
    }

    public MutableLiveData<List<PulseOxiModel>> getStaticsList() {
        return mStaticsList;
    }

    public MutableLiveData<Ret<String>> getDelete() {
        return mDelete;
    }

    public MutableLiveData<Boolean> getIsFileExist() {
        return mIsFileExist;
    }
}
