/*
 * Drives the measuring screen for a glucose meter that works through the headphone jack. As
 * AudioService's GlucoseStateListener it turns device callbacks and EventBus events into numbered
 * procedure steps for the view. Most device callbacks act only when canMeasure holds. A
 * three-minute countdown runs from strip insertion and stops on blood taken, rejection or meter
 * sleep. When asked for, about eight seconds are recorded into a per-model, per-day log folder,
 * which is then zipped off the main thread and either uploaded or emptied. onCreate registers with
 * EventBus and starts the service; onDestroy undoes both and drops pending callbacks.
 */
package com.norvefen.uhealth.presenter.data.glu;

import com.norvefen.uhealth.network.HostSettings;
import android.content.Context;
import android.media.AudioRecord;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.briveto.commons.utils.DateUtil;
import com.norvefen.audioglucose.AudioService;
import com.norvefen.audioglucose.GlucoseStateListener;
import com.norvefen.audioglucose.ZipManager;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;
import com.norvefen.uhealth.global.utils.FileManager;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.receiver.PlugReceiver;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.data.glu.AudioGlucoseMeasureView;

import in.srain.cube.request.FailData;
import in.srain.cube.request.JsonData;
import in.srain.cube.request.RequestBase;
import in.srain.cube.request.RequestData;
import in.srain.cube.request.RequestHandler;
import in.srain.cube.request.SimpleRequest;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 音频血糖仪测量界面
 */
public class AudioGlucoseMeasurePresenter extends AbstractPresenter implements GlucoseStateListener {

    private AudioGlucoseMeasureView view;
    /**
     * True only between startRecording and finishRecording; it guards against double starts and
     * stops zipAndUpload until recording ends.
     */
    private boolean writing;
    private boolean plugged; //设备是否插入耳机
    private boolean connectedBefore; //是否曾经连接过
    private boolean recordAtStart = false; //启动时是否需要录音

    /**
     * Reaches the view only through setProcedure; -1 means no step has been shown yet.
     */
    private int procedure = -1; //当前测量过程
    private String logDir; //日志文件保存目录
    private Handler handler;
    private CountDownTimer sleepTimer;
    private AudioService audioService;

    public AudioGlucoseMeasurePresenter(Context context) {
        super(context);
        String date = DateUtil.formatCustomDate(new Date(), "yyyyMMdd");
        // Folder name is "<log dir>/<device model>_<yyyyMMdd>", so all sessions on one day share a
        // folder that AudioService logs into and zipAndUpload packs.
        logDir = FileManager.getLogDir(context) + File.separator + Build.MODEL + "_" + date;
        handler = new Handler();
        audioService = new AudioService(context, this);
        audioService.setLoggingFolder(logDir);
        audioService.setRemoveDuplicate(true);
        // 3 * 60 * 1000 = 180000 ms with 1000 ms ticks; integer division truncates, so 179500 ms
        // left shows "179".
        sleepTimer = new CountDownTimer(3 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000;
                view.onSleepTick(String.valueOf(seconds));
            }

            @Override
            public void onFinish() {
                view.onGlucoseSleep();
            }
        };
        // Read once here; onDeviceInjected consumes it, and event arg1 0 can arm it again.
        recordAtStart = SettingUtil.recordAtStart();
    }

    @Override
    public void attachView(IView view) {
        this.view = (AudioGlucoseMeasureView)view;
    }

    public boolean canBack() {
        // Steps 5 and above, reached only after blood is taken, block leaving the screen.
        return procedure < 5;
    }

    @Override
    public void connectFailed() {
        view.onConnectFail();
    }

    @Override
    public void onBloodTook() {
        if (canMeasure()) {
            // The countdown stops once blood is taken.
            sleepTimer.cancel();
            setProcedure(5);
            view.hideNavigationIcon();
        }
    }

    @Override
    public void onCodeRead(String code) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        audioService.start();
        // Snapshot of the receiver's static flag at creation; this class only ever clears it, in
        // onDeviceRejected.
        plugged = PlugReceiver.plugged;
        connectedBefore = SettingUtil.connectedBefore();
        if (plugged) {
            // When the jack is already plugged, a meter seen before starts at step 3 and an
            // unknown one at step 0; unplugged starts show no step until a callback arrives.
            setProcedure(connectedBefore ? 3 : 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        sleepTimer.cancel();
        // Drops the pending 8-second finishRecording so it cannot run after the service stops.
        handler.removeCallbacksAndMessages(null);
        audioService.stop();
    }

    @Override
    public void onDeviceConnected() {
        if (canMeasure()) {
            setProcedure(3);
            SettingUtil.setConnectedBefore(true);
        }
    }

    @Override
    public void onDeviceInjected() {
        // Step 2 and the one-shot recording happen only while not plugged; recordAtStart is reset
        // so later injections do not record again.
        if (!plugged) {
            setProcedure(2);
            if (recordAtStart) {
                startRecording();
                recordAtStart = false;
            }
        } else {
            //清除连接失败的提示
            audioService.removeConnectFailIfExists();
        }
    }

    @Override
    public void onDeviceRejected() {
        // Clearing plugged makes canMeasure true and sends the next injection down the step-2
        // path.
        plugged = false;
        sleepTimer.cancel();
        setProcedure(1);
        view.showNavigationIcon();
    }

    @Override
    public void onError(int type, int errno) {
        Log.e("AudioGlucoseMeasureP", "onError, type:" + type + ", code:" + errno);
        // Type 0 is a device error and type 1 a recorder error; recorder codes other than the two
        // AudioRecord constants, and any other type, are only logged.
        switch (type) {
            case 0: //设备错误
                if (canMeasure()) {
                    view.onError(errno);
                    SettingUtil.setConnectedBefore(true);
                }
                break;
            case 1: //录音错误
                if (errno == AudioRecord.STATE_UNINITIALIZED) {
                    view.showToast(R.string.audio_recorder_error_uninitialized);
                } else if (errno == AudioRecord.ERROR_INVALID_OPERATION) {
                    view.showToast(R.string.audio_recorder_error_invalid_operation);
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event e) {
        // Only events with what 33 matter; arg1 0 also arms recording for the next injection, 1 to
        // 3 reset to step 0.
        if (e.what != 33) {
            return;
        }
        switch (e.arg1) {
            case 0:
                recordAtStart = true;
                setProcedure(0);
                break;
            case 1:
            case 2:
            case 3:
                setProcedure(0);
                break;
            case 4:
            case 5:
            case 100:
                //已插入时才能回到测量状态
                if (audioService.isDeviceInjected() && procedure <= 3) {
                    setProcedure(3);
                }
                break;
        }
    }

    @Override
    public void onGlucoseSleep(int errno) {
        if (canMeasure()) {
            sleepTimer.cancel();
            view.showNavigationIcon();
            switch (errno) {
                case 3: //血糖仪已进入睡眠
                    view.onGlucoseSleep();
                    break;
                default:
                    // Any other sleep code returns to step 3, except from step 0.
                    if (procedure != 0) {
                        setProcedure(3);
                    }
                    break;
            }
        }
    }

    @Override
    public void onResult(int seq, float value) {
        if (canMeasure()) {
            // Results are checked against the last saved pair for this account: last seq 12 with
            // 5.6 and new seq 12 with 5.6 is rejected with error 5, while seq 13 with 5.6 is
            // accepted and saved. The float comparison is exact.
            JSONObject obj = SettingUtil.getLastAudioGluMeasureObj(UserContext.getAccountId());
            int lastSeq = obj.getIntValue("seq");
            float lastVal = obj.getFloatValue("val");
            if (seq == lastSeq && value == lastVal) {
                //与上次结果相同，视为通讯错误
                audioService.removeConnectFailIfExists();
                view.onError(5);
                setProcedure(3);
            } else {
                // Storing the accepted pair makes an identical next reading count as a
                // communication error.
                SettingUtil.setLastAudioMeasureParam(UserContext.getAccountId(), seq, value);
                view.measureFinish(seq, value);
            }
        }
    }

    @Override
    public void onSnRead(String s) {
        view.onSnRead(s);
    }

    @Override
    public void onStripInsert() {
        if (canMeasure()) {
            sleepTimer.start();
            setProcedure(4);
            // Any strip insertion marks the meter as connected before, so later starts with the
            // jack plugged begin at step 3.
            SettingUtil.setConnectedBefore(true);
        }
    }

    @Override
    public void onVersionRead(int hardware, int soft) {
        view.onVersionRead(hardware + "." + soft);
    }

    @Override
    public void unableToSetVolumeMax() {
        view.showToast(R.string.audio_volume_is_not_enough);
    }

    /**
     * 结束录音
     */
    private void finishRecording() {
        if (writing) {
            audioService.finishWriting();
            // writing must be cleared first, because zipAndUpload returns early while it is true.
            writing = false;
            zipAndUpload();
        }
    }

    /**
     * 是否可以进行测量
     */
    private boolean canMeasure() {
        // True when the jack was not plugged at startup or was unplugged since, or when the meter
        // has connected before.
        return !plugged || connectedBefore;
    }

    /**
     * 启动录音
     */
    private void startRecording() {
        if (!writing) {
            audioService.writeToFile(); //启动录音
            writing = true;
            //启动录音8秒后停止
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRecording();
                }
            }, 8000);
        }
    }

    /**
     * 压缩并上传日志文件到服务器
     */
    private void zipAndUpload() {
        if (writing) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Zipping runs on the io scheduler and results arrive on the main thread; an
                    // IOException is only logged and the folder is left as is.
                    String zipFilePath = ZipManager.zipFolder(logDir,logDir);
                    subscriber.onNext(zipFilePath);
                } catch (IOException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.d("AudioGlucoseMeasureP", e.getMessage(), e);
            }

            @Override
            public void onNext(String s) {
                // Decided by the step at the moment zipping ends: below 3 the zip is uploaded,
                // otherwise the folder's files are deleted without uploading.
                if (procedure < 3) {
                    uploadFile(s);
                } else {
                    clearLogDir();
                }
            }
        });
    }

    private void setProcedure(int procedure) {
        // Repeated values are ignored, so view.onProcedure fires only on a real change.
        if (this.procedure != procedure) {
            this.procedure = procedure;
            view.onProcedure(procedure);
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile(String file) {
        final File zipFile = new File(file);
        if (zipFile.exists()) {
            RequestBase request = new SimpleRequest(new RequestHandler() {
                public void onRequestFinish(JsonData response) {
                    int ret = response.optInt("Ret");
                    // Only Ret 1 deletes the zip and empties the folder; other values and request
                    // failures leave the files for a later attempt.
                    if (1 == ret) {
                        Log.d("AudioGlucoseMeasureP", "Upload success");
                        zipFile.delete();
                        clearLogDir();
                    }
                }

                @Override
                public void onRequestFinish(Object response) {
                    // Bridges the untyped callback to the JsonData overload above.
                    onRequestFinish((JsonData) response);
                }

                @Override
                public void onRequestFail(FailData failData) {
                    Log.d("AudioGlucoseMeasureP", "Upload fail");
                }

                @Override
                public Object processOriginData(JsonData originData) {
                    return passThrough(originData);
                }

                public JsonData passThrough(JsonData originData) {
                    return originData;
                }
            });
            RequestData requestData = request.getRequestData();
            // The address comes from HostSettings under key "upload", with a built-in fallback.
            String uploadUrl = HostSettings.get("upload", "http://upload.example/api/OrderRecord/UploadImage"); //上传地址
            requestData.setRequestUrl(uploadUrl);
            requestData.addFile(zipFile.getName(), zipFile);
            request.send();
        }
    }

    /**
     * 清理日志目录下的所有文件
     */
    private void clearLogDir() {
        File[] files = new File(logDir).listFiles();
        // Deletes only entries directly in the folder; File.delete cannot remove a subfolder that
        // is not empty.
        for(File f : files) { f.delete(); }
    }
}
