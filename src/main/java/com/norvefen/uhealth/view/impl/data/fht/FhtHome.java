/*
 * Records and uploads fetal heart monitor sessions, driven by EventBus Messages from a Bluetooth
 * device. The first packet with a heart rate in range starts a session. From then on, each packet
 * is queued to a background WriteThread, which writes its audio bytes and raw bytes to two files
 * named after the start time, draws the wave and plays the sound. When the stop button is pressed,
 * or the device disconnects after at least 15 seconds, the average rate becomes a
 * FetalHeartMeasurement. The view model then fetches OSS credentials, the raw file is uploaded,
 * the record is posted to the server and the result screen opens; if a step fails, the record is
 * kept in the local database. On resume, saved local records are loaded and pushed through the
 * same credential path. The mIsRecordResult flag decides whether the credential observer uploads
 * the live session or the history.
 */
package com.norvefen.uhealth.view.impl.data.fht;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.norvefen.bluetooth.le.device.fetus.FetusData;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.FetalHeartMeasurement;
import com.norvefen.uhealth.data.model.remote.response.FetalData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.FragmentFhtBinding;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.util.Constants;
import com.norvefen.uhealth.util.FetalPlayer;
import com.norvefen.uhealth.util.OnAsyncUpLoadListener;
import com.norvefen.uhealth.util.UploadHelper;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.widget.LoadingView;
import com.norvefen.uhealth.vm.result.FetalHeartMeasureResultViewModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Registers itself with EventBus in onCreateView and unregisters in onDestroy, so heart-rate
 * Messages only reach it while the fragment exists.
 */
public class FhtHome extends BKFragment {

    private static final String TAG = "FhtHome";
    private FragmentFhtBinding mBinding;

    /**
     * Holds every rate received while a WriteThread exists, including zeros for out-of-range
     * values. An empty list is what lets the next valid rate start a session, and saveDetect
     * averages it.
     */
    private final List<Integer> mHrList = new ArrayList<>();
    /**
     * Current sound state. The button flips it, and it is handed to each new WriteThread.
     */
    private boolean mVolumeOn = true;
    /**
     * Gate for starting a session. interruptRecord clears it so the next packet cannot restart
     * recording at once; connected() and a handled onResume reopen it.
     */
    private boolean mCanStartRecord = true;
    /**
     * Static, so it can be read without this instance. startSave sets it and stopWriteThread
     * clears it.
     */
    public static boolean mIsRecording = false;
    public GifDrawable mGifConnect;

    /**
     * Pattern for the measureTime strings in FetalData: year-month-day, then 24-hour time to the
     * second.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * audioFile and rawDataFile share one name, the start time in milliseconds, under two
     * different parent directories.
     */
    private File audioFile;
    private File rawDataFile;
    private File audioParent;
    private File rawDataParent;
    /**
     * Null whenever no session is running; the sound button, isRecording and packet handling all
     * check it.
     */
    private WriteThread thread;
    /**
     * Built by saveDetect and read afterwards by the credential, save and server observers.
     */
    private FetalHeartMeasurement mRecord;
    private FetalHeartMeasurement mRecordHistory;
    private FetalHeartMeasureResultViewModel viewModel;
    private LoadingView mLoading;
    /**
     * Time of the last handled onResume, used for the 2000 ms guard.
     */
    private long lastResumeTime = 0;
    /**
     * Latest local records from mMeasurements. The credential observer walks this list on the
     * history path.
     */
    private List<FetalHeartMeasurement> mList = new ArrayList<>();
    /**
     * Start time of the session. Its millisecond value names both files and the OSS object key.
     */
    private Date mRecordDate;
    private boolean mIsRecordResult = false;//是否是录制结果数据

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentFhtBinding.inflate(inflater, container, false);
        // Must happen before any Message arrives; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        viewModel = new ViewModelProvider(this).get(FetalHeartMeasureResultViewModel.class);
        mLoading = new LoadingView(getContext());
        mBinding.layoutFind.setOnClickListener(v -> FhtImageActivity.start(getContext(),FhtImageActivity.TYPE_FIND_FETAL));
        mBinding.layoutGuide.setOnClickListener(v -> FhtImageActivity.start(getContext(),FhtImageActivity.TYPE_USE_GUIDE));
        mBinding.layoutHistory.setOnClickListener(v -> FhtHistoryActivity.start(getContext()));
        try {
            // The GIF is loaded paused. Message 65520 starts it and interruptRecord pauses it
            // again.
            mGifConnect = new GifDrawable(getResources(), R.drawable.ic_fht_heart_gif);
            mGifConnect.pause();
            mBinding.gifConnect.setImageDrawable(mGifConnect);
        } catch (Exception e) {
            YLogUtil.e(TAG, e);
        }

        audioParent = new File(Constants.FETAL_AUDIO_PATH);
        rawDataParent = new File(Constants.FETAL_RAW_PATH);
        // The directories must exist before startSave opens files inside them.
        mkdirsIfNotExists(audioParent);
        mkdirsIfNotExists(rawDataParent);
        mBinding.tvStop.setOnClickListener(v -> {
            // getRunningSeconds() - 1 is taken as the elapsed length, and saveDetect uses the same
            // expression. For example, a running value of 1 gives 0, so the tap is ignored.
            if(mBinding.tvTime.getRunningSeconds() - 1 < 1){
                return;
            }
            // Makes the credential observer upload this session instead of the history.
            mIsRecordResult = true;
            // Stopping the thread first flushes and closes both files, so the raw file is complete
            // before saveDetect starts its upload.
            stopWriteThread();
            saveDetect();
            // interruptRecord calls stopWriteThread again; since thread is now null, that call
            // does nothing.
            interruptRecord();
        });


        // Initial labels match mVolumeOn starting as true.
        mBinding.ivSoundOff.setBackgroundResource(R.drawable.ic_fht_sound_on);
        mBinding.tvSoundOff.setText("声音已开");

        mBinding.layoutSound.setOnClickListener(v -> {
            if (thread != null) {
                // The thread applies the new value to the player on its next packet.
                thread.setVolume(!mVolumeOn);
            }
            // The icon and text are chosen from the old value before it flips. When sound was on,
            // the off icon is shown.
            mBinding.ivSoundOff.setBackgroundResource(mVolumeOn ? R.drawable.ic_fht_sound_off : R.drawable.ic_fht_sound_on);
            mBinding.tvSoundOff.setText(mVolumeOn ? "声音已关" : "声音已开");
            mVolumeOn = !mVolumeOn;
        });
        // Observers are attached here, before onResume asks for the local list.
        initViewModel();
        mBinding.tvValue.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf"));
        return mBinding.getRoot();
    }

    private void initViewModel() {
        //本地数据库保存后跳转页面
        viewModel.muSaveResult.observe(getActivity(), b -> {
            if (b) {
                Log.i(TAG, "本地数据库保存成功");
                FetalData fetalData = new FetalData();
                fetalData.setLocalFilePath(mRecord.getLocalFilePath());
                fetalData.setFilePath(mRecord.getFilePath());
                fetalData.setMeasureLength(mRecord.getMeasureLength());
                fetalData.setValue(mRecord.getValue());
                fetalData.setUid(mRecord.getId());
                fetalData.setMeasureTime(mSimpleDateFormat.format(mRecord.getMeasureTime()));
                fetalData.setMemberUID(mRecord.getFamilyUid());
                FetalDataBySource fetalDataBySource = new FetalDataBySource();
                fetalDataBySource.source = 0;
                fetalDataBySource.fetalData = fetalData;
                FhtResultActivity.start(getContext(), fetalDataBySource);
            } else {
                Log.i(TAG, "本地数据库保存失败");
                showToast("数据存储失败");
            }
            // The loading view is dismissed whether or not the save succeeded.
            mLoading.dismiss();
        });
        //存储到阿里云oss
        viewModel.mOssData.observe(getActivity(), ossData -> {
            Log.i(TAG, "获取阿里云凭证 res = " + (ossData != null));
            if (ossData != null) {
                Log.i(TAG, "oss: " + ossData.getBucket());
                // The credentials go into UploadHelper's static fields before any asyncUpLoad
                // call. objectKey is also used below as the folder prefix of each object key.
                UploadHelper.accessKeyId = ossData.getAccessKeyId();
                UploadHelper.accessKeySecret = ossData.getAccessKeySecret();
                UploadHelper.bucket = ossData.getBucket();
                UploadHelper.endpoint = ossData.getEndpoint();
                UploadHelper.securityToken = ossData.getSecurityToken();
                UploadHelper.objectKey = ossData.getFolder();
                //不是实时录制的结果时，上传本地历史数据
                if(!mIsRecordResult){
                    if(mList.size() > 0){
                        List<FetalHeartMeasurement> list = new ArrayList<>();
                        for (int i = 0; i < mList.size(); i++) {
                            mRecordHistory = mList.get(i);
                            Log.i(TAG,"获取本地数据库条目 id = " + mRecordHistory.getId());
                            // A non-empty file path means the file already reached OSS in an
                            // earlier attempt, so only the server record is posted. Otherwise the
                            // file is uploaded first.
                            if(!TextUtils.isEmpty(mRecordHistory.getFilePath())){
                                FetalData fetalData = new FetalData();
                                BluetoothDevice device = GlobalContext.getInstance().getCurrConnectBlueDevice();
                                if (device != null) {
                                    // The terminal serial is the Bluetooth address without colons,
                                    // for example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". It
                                    // is an empty string when no device is connected.
                                    fetalData.setTerminalSN(device.getAddress().replace(":", ""));
                                } else {
                                    fetalData.setTerminalSN("");
                                }
                                fetalData.setUid(mRecordHistory.getId());
                                fetalData.setMeasureTime(mSimpleDateFormat.format(mRecordHistory.getMeasureTime()));
                                fetalData.setMemberUID(mRecordHistory.getFamilyUid());
                                fetalData.setDeviceId(mRecordHistory.getDeviceId());
                                fetalData.setValue(mRecordHistory.getValue());
                                fetalData.setMeasureLength(mRecordHistory.getMeasureLength());
                                fetalData.setLocalFilePath(mRecordHistory.getLocalFilePath());
                                fetalData.setFilePath(mRecordHistory.getFilePath());
                                // false marks a history record; the live upload below passes true.
                                viewModel.addFetalData(fetalData,false);
                            }else{
                                // The key is folder + "/" + the text after the last slash of the
                                // local path, so ".../raw/12345" becomes "folder/12345". This
                                // overload passes the record back in the four-argument onSuccess.
                                UploadHelper.asyncUpLoad(UploadHelper.objectKey + "/" + mRecordHistory.getLocalFilePath().substring(mRecordHistory.getLocalFilePath().lastIndexOf("/") + 1), mRecordHistory.getLocalFilePath(),mRecordHistory, new OnAsyncUpLoadListener() {
                                    @Override
                                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String ossPath,FetalHeartMeasurement mData) {
                                        // The OSS path is stored locally so that a later retry
                                        // takes the server-only branch above.
                                        mData.setFilePath(ossPath);
                                        viewModel.save(mData);
                                        FetalData fetalData = new FetalData();
                                        BluetoothDevice device = GlobalContext.getInstance().getCurrConnectBlueDevice();
                                        if (device != null) {
                                            fetalData.setTerminalSN(device.getAddress().replace(":", ""));
                                        } else {
                                            fetalData.setTerminalSN("");
                                        }
                                        fetalData.setUid(mData.getId());
                                        fetalData.setMeasureTime(mSimpleDateFormat.format(mData.getMeasureTime()));
                                        fetalData.setMemberUID(mData.getFamilyUid());
                                        fetalData.setDeviceId(mData.getDeviceId());
                                        fetalData.setValue(mData.getValue());
                                        fetalData.setMeasureLength(mData.getMeasureLength());
                                        fetalData.setLocalFilePath(mData.getLocalFilePath());
                                        fetalData.setFilePath(mData.getFilePath());
                                        Log.i(TAG, "onSuccess: 上传阿里云成功");
                                        Log.i(TAG, "onSuccess: 历史上传服务器id = " + fetalData.getUid());
                                        viewModel.addFetalData(fetalData,false);
                                    }

                                    @Override
                                    public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String ossPath) {

                                    }

                                    @Override
                                    public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                                        // Only logged; the record stays in the database with an
                                        // empty path and is tried again on a later resume.
                                        Log.i(TAG, "onFailure: 上传阿里云失败 ClientException = " + clientException.getMessage() + "   ServiceException = " + serviceException.getMessage());
                                    }

                                    @Override
                                    public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {
                                    }
                                });
                            }
                        }
                    }
                }else{
                    //先将数据存储到ali oss上
                    UploadHelper.asyncUpLoad(UploadHelper.objectKey + "/" + mRecordDate.getTime(), rawDataFile.getPath(), new OnAsyncUpLoadListener() {
                        @Override
                        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String ossPath) {
                            mRecord.setFilePath(ossPath);
                            FetalData fetalData = new FetalData();
                            BluetoothDevice device = GlobalContext.getInstance().getCurrConnectBlueDevice();
                            if (device != null) {
                                fetalData.setTerminalSN(device.getAddress().replace(":", ""));
                            } else {
                                fetalData.setTerminalSN("");
                            }
                            // Empty because the server has not stored the record yet. The record
                            // observer later uses the string it receives as the uid.
                            fetalData.setUid("");
                            fetalData.setMeasureTime(mSimpleDateFormat.format(mRecord.getMeasureTime()));
                            fetalData.setMemberUID(mRecord.getFamilyUid());
                            fetalData.setDeviceId(mRecord.getDeviceId());
                            fetalData.setValue(mRecord.getValue());
                            fetalData.setMeasureLength(mRecord.getMeasureLength());
                            fetalData.setLocalFilePath(mRecord.getLocalFilePath());
                            fetalData.setFilePath(mRecord.getFilePath());
                            Log.i(TAG, "onSuccess: 上传阿里云成功");
                            Log.i(TAG, "onSuccess: 录制上传服务器id = " + fetalData.getUid());
                            viewModel.addFetalData(fetalData,true);
                        }

                        @Override
                        public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult, String ossPath, FetalHeartMeasurement mData) {

                        }

                        @Override
                        public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
                            Log.i(TAG, "onFailure: 上传阿里云失败");
                            // With an empty path, the local copy will take the upload branch when
                            // history is next processed.
                            mRecord.setFilePath("");
                            viewModel.save(mRecord);
                        }

                        @Override
                        public void onProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

                        }
                    });
                }
            } else {
                // Without credentials only a live session is saved locally; history stays queued
                // until the next attempt.
                if(mIsRecordResult){
                    //未获取到oss凭证，仅保存到本地
                    mRecord.setFilePath("");
                    viewModel.save(mRecord);
                    mLoading.dismiss();
                }
            }
        });
        // A non-empty result requests credentials, and mList is replaced with the loaded records
        // for the credential observer to walk.
        viewModel.mMeasurements.observe(getActivity(),fetalHeartMeasurements -> {
            Log.i(TAG,"获取本地数据库条目 res = " + fetalHeartMeasurements.size());
            if(fetalHeartMeasurements.size() > 0){
                viewModel.getOss("FetalHeartMonitor");//上传胎心监护历史数据
                mList.clear();
                mList.addAll(fetalHeartMeasurements);
            }
        });
        // A non-empty string is passed to delete, so a record the server accepted leaves the local
        // table and is not uploaded again.
        viewModel.muServerHistorySaveResult.observe(getActivity(),s -> {
            Log.i(TAG,"数据库历史记录上传服务器成功" + s);
            if(!TextUtils.isEmpty(s)){
                viewModel.delete(s);
            }
        });
        // A non-empty string opens the result screen with it as the uid and resets the rate list.
        // An empty string keeps the record locally with its OSS path, so a retry only re-posts it.
        viewModel.muServerRecordSaveResult.observe(getActivity(),s -> {
            Log.i(TAG,"服务器保存成功" + s);
            if(!TextUtils.isEmpty(s)){
                FetalData fetalData = new FetalData();
                fetalData.setLocalFilePath(mRecord.getLocalFilePath());
                fetalData.setFilePath(mRecord.getFilePath());
                fetalData.setMeasureLength(mRecord.getMeasureLength());
                fetalData.setValue(mRecord.getValue());
                fetalData.setUid(s);
                fetalData.setMeasureTime(mSimpleDateFormat.format(mRecord.getMeasureTime()));
                fetalData.setMemberUID(mRecord.getFamilyUid());
                FetalDataBySource fetalDataBySource = new FetalDataBySource();
                fetalDataBySource.source = 1;
                fetalDataBySource.fetalData = fetalData;
                FhtResultActivity.start(getContext(),fetalDataBySource);
                mHrList.clear();
                mLoading.dismiss();
            }else{
                Log.i(TAG,"服务器保存失败");
                viewModel.save(mRecord);
            }
        });
        viewModel.muNetWorkError.observe(getActivity(),b -> {
            // The emitted value is ignored; every emission shows the toast.
            showToast("网络错误，请检查网络");
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        long current = System.currentTimeMillis();
        // Resumes within 2000 ms of the last handled one are skipped. For example, a resume at
        // 10000 is handled, 11500 is skipped and 12500 is handled.
        if(current - lastResumeTime > 2000){
            Log.i(TAG, "onResume: ");
            lastResumeTime = current;
            // Reopens the recording gate and switches the credential observer to the history path
            // before the list is loaded.
            mCanStartRecord = true;
            mIsRecordResult = false;
            HashMap<String,Object> map = new HashMap<>();
            //上传历史胎心监测结果
            viewModel.getList(map);

            // Re-syncs the sound icon and text with mVolumeOn.
            mBinding.ivSoundOff.setBackgroundResource(!mVolumeOn ? R.drawable.ic_fht_sound_off : R.drawable.ic_fht_sound_on);
            mBinding.tvSoundOff.setText(!mVolumeOn ? "声音已关" : "声音已开");
        }
    }

    /**
     * Resets the screen and closes the recording gate. Callers run saveDetect first, because this
     * clears mHrList, which saveDetect averages.
     */
    private void interruptRecord() {
        mCanStartRecord = false;
        stopWriteThread();
        mBinding.tvTime.stop();
        if (mGifConnect != null) {
            mGifConnect.pause();
        }
        mHrList.clear();
        mBinding.tvValue.setText("- -");
        mBinding.viewWave.clearData();
        mBinding.tvFind.setText("请寻找胎心");
        mBinding.tvFind2.setText("将胎心仪放在胎心位置，保持安静\n尽量不要晃动胎心仪");
        mBinding.tvStop.setVisibility(View.GONE);
    }

    private void mkdirsIfNotExists(File dir) {
        if (!dir.exists()) {
            // The result of mkdirs is only logged; a failure shows up later when the files are
            // opened.
            Log.d(TAG, "mkdirs "
                    + dir.getPath()
                    + ":"
                    + dir.mkdirs());
        }
    }

    private void startSave() {
        // One timestamp names both files and, later, the OSS object key.
        mRecordDate = new Date();
        audioFile = new File(audioParent, String.valueOf(mRecordDate.getTime()));
        rawDataFile = new File(rawDataParent, audioFile.getName());
        // The constructor opens both files, so they exist from this point.
        thread = new WriteThread(audioFile, rawDataFile, mBinding.viewWave);
        thread.start();
        mIsRecording = true;
        mBinding.tvStop.setVisibility(View.VISIBLE);
        mBinding.tvTime.start();
        // Seeds the wave with a zero point at the start time.
        mBinding.viewWave.add(0, System.currentTimeMillis());
        mBinding.tvFind.setText("录制中…");
        mBinding.tvFind2.setText("请保持姿势稳定");
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy: ");
        // Stopping the thread here flushes and closes the files if the fragment goes away
        // mid-session.
        mBinding.tvTime.stop();
        stopWriteThread();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void saveDetect() {
        // Integer average of all collected rates, zeros included. For example, rates 120, 130 and
        // 0 sum to 250, and 250 / 3 gives 83.
        mLoading.setShowText("正在保存").show();
        int sum = 0;
        for (int hr : mHrList) {
            sum += hr;
        }
        // No record is built when no rate was collected.
        if(mHrList.size() > 0){
            mRecord = new FetalHeartMeasurement();
            mRecord.setFamilyUid(PreferenceSource.getCurrentFamilyMember().getId());
            mRecord.setValue(sum / mHrList.size());
            mRecord.setMeasureTime(new Date());
            mRecord.setLocalFilePath(rawDataFile.getPath());
            // Same elapsed-length rule as the stop button: running seconds minus one.
            mRecord.setMeasureLength(mBinding.tvTime.getRunningSeconds() - 1);
            mIsRecordResult = true;
            // With mIsRecordResult true, the credential observer takes the live-upload branch.
            viewModel.getOss("FetalHeartMonitor");//上传胎心监护数据
        }
    }

    /**
     * stopThread blocks the calling thread until run returns. Clearing the field afterwards makes
     * repeated calls do nothing.
     */
    private void stopWriteThread() {
        if (thread != null) {
            mIsRecording = false;
            thread.stopThread();
            thread = null;
        }
    }

    public boolean isRecording() {
        // True only while a thread exists and its running flag is still set.
        return thread != null && thread.mRunning.get();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStateChanged(final Message msg) {
        switch (msg.what) {
            case 2:// 已连接
            case 65522:
                if (msg.arg1 == 109) {
                    connected();
                }
                break;
            case 0:// 未连接
                if (msg.arg1 == 109) {
                    mBinding.tvState.setText("未连接");
                    mBinding.tvState.setTextColor(Color.parseColor("#FF7072"));
                    mBinding.tvBattery.setVisibility(View.GONE);
                    mBinding.tvBatteryPercent.setVisibility(View.GONE);
                    mBinding.ivBattery.setVisibility(View.GONE);
                    mBinding.layoutDeviceConnect.setVisibility(View.GONE);
                    mBinding.layoutDeviceNoConnect.setVisibility(View.VISIBLE);
                    // On disconnect, a session is saved only if it ran at least 15 seconds by the
                    // minus-one measure. For example, running seconds 16 gives 15, so it is saved;
                    // shorter sessions are dropped.
                    if(isRecording() && mBinding.tvTime.getRunningSeconds() - 1 >= 15){
                        saveDetect();
                    }
                    interruptRecord();
                }
                break;
            case 65521:
                FetusData data = (FetusData) msg.obj;
                int hr = data.hr;
                // Rates from 60 to 240 inclusive are kept; 59 or 241 become 0, shown as "- -" but
                // still appended to the list.
                if (hr < 60 || hr > 240) {
                    hr = 0;
                }

                // Only the first valid rate of a session starts it: the list must be empty and the
                // gate open. The new thread then gets the current sound state.
                if(hr > 0 && mHrList.size() == 0 && mCanStartRecord){
                    startSave();
                    if (thread != null) {
                        thread.setVolume(mVolumeOn);
                    }
                }

                // The battery field is multiplied by 20 for display, so 4 shows as 80.
                mBinding.tvBattery.setText(String.valueOf(data.battery * 20));
                // Packets arriving before a session starts are neither stored nor written.
                if (thread != null) {
                    mBinding.tvValue.setText(hr == 0 ? "- -" : String.valueOf(hr));
                    mHrList.add(hr);
                    thread.put(data);
                }
                break;
            case 65520:
                GifDrawable gifDrawable = mGifConnect;
                if (null != gifDrawable) {
                    gifDrawable.start();
                }
                // Restores the connected layout when the label still shows the disconnected text.
                if (mBinding.tvState.getText().toString().equals("未连接")) {
                    connected();
                }
                break;
            default:
        }

    }

    private void connected() {
        mBinding.tvState.setText("已连接");
        mBinding.tvState.setTextColor(Color.parseColor("#000000"));
        mBinding.tvBattery.setVisibility(View.VISIBLE);
        mBinding.tvBatteryPercent.setVisibility(View.VISIBLE);
        mBinding.ivBattery.setVisibility(View.VISIBLE);
        mBinding.layoutDeviceConnect.setVisibility(View.VISIBLE);
        mBinding.layoutDeviceNoConnect.setVisibility(View.GONE);
        // Reopens the gate so the next valid rate can start a session.
        mCanStartRecord = true;
    }


    /**
     * Consumer thread for one session. The main thread offers packets through put, and run polls
     * them, writes them to disk, feeds the wave and plays the audio.
     */
    private static class WriteThread extends Thread {
        private static final String TAG = "WriteThread";

        /**
         * audioSink receives each packet's audio bytes and originalSink its raw bytes.
         */
        BufferedSink audioSink = null;
        BufferedSink originalSink = null;

        Queue<FetusData> queue = new ConcurrentLinkedQueue<>();
        /**
         * Applied to the player on every packet, so a change takes effect on the next one.
         */
        private boolean mVolume = true;
        /**
         * Checked by run on each pass and cleared by stopThread to end the loop.
         */
        private final AtomicBoolean mRunning = new AtomicBoolean(true);
        private WaveView viewWave;

        File mAudio = null;
        File mRaw = null;
        /**
         * Random-access handles on the same two files, used by the append helpers below, which
         * seek to the current file length.
         */
        RandomAccessFile audioRaf = null;
        RandomAccessFile rawRaf = null;
        private FetalPlayer player;

        /**
         * The Okio sinks create or truncate both files. A FileNotFoundException is only logged and
         * leaves the later fields null.
         */
        public WriteThread(File audio, File raw, WaveView view) {
            super();
            try {
                audioSink = Okio.buffer(Okio.sink(audio));
                originalSink = Okio.buffer(Okio.sink(raw));
                this.viewWave = view;
                this.mAudio = audio;
                this.mRaw = raw;
                //创建随机文件操作对象，并指定读写模式
                audioRaf = new RandomAccessFile(mAudio, "rw");
                rawRaf = new RandomAccessFile(mRaw, "rw");
            } catch (FileNotFoundException e) {
                Log.e(TAG,e.getMessage(),e);
            }

        }

        public void setVolume(boolean on) {
            this.mVolume = on;
        }

        @Override
        public void run() {
            // Loops until the flag clears; an empty poll just tries again.
            while (mRunning.get()) {
                FetusData data = queue.poll();
                if (null == data) {
                    continue;
                }
                if (player == null) {
                    // The player is created from the first packet's sampling rate, and later
                    // packets are played with that same player.
                    player = new FetalPlayer(data.sampling);
                }
                // Each packet is written before it is played, so the files hold it even when the
                // sound is off.
                writeData(data);
                viewWave.add(data.hr, System.currentTimeMillis());
                player.setVolume(mVolume);
                player.playResample(data.bytesAudioData);

            }
        }

        public void put(FetusData data) {
            // Non-blocking offer to the concurrent queue, called from the main thread.
            queue.offer(data);
        }

        /**
         * Called on the main thread. After the flag is cleared, it waits for run to finish the
         * packet in hand, so only this thread uses the sinks and the player from then on. Packets
         * still queued are written to the files but not played. The sinks are then flushed before
         * closing.
         */
        public void stopThread() {
            mRunning.set(false);
            try {
                join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            while (!queue.isEmpty()) {
                //write remaining data
                FetusData data = queue.poll();
                if (null == data) {
                    continue;
                }
                writeData(data);
            }
            try {
                player.release();
                audioSink.flush();
                audioSink.close();
                originalSink.flush();
                originalSink.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * 合适的写操作方式
         */
        private void writeData(FetusData data) {
            // Writes the audio bytes and raw bytes to their buffered sinks. An IOException is
            // logged, that packet's bytes are lost, and the loop continues.
            if (null == data) {
                return;
            }
            try {

                audioSink.write(data.bytesAudioData);
                originalSink.write(data.rawData);
            } catch (IOException e) {
                e.printStackTrace();
                Log.i(TAG, "IOException: " + e);
            }
        }

        /**
         * 在文件结尾写入
         */
        private void writeAudioData(FetusData data) {
            try {
                // Seeking to the file's current length makes the write an append.
                audioRaf.seek(mAudio.length());
                audioRaf.write(data.rawData);
            } catch (IOException e) {
                e.printStackTrace();
                Log.i(TAG, "IOException: " + e);
            }
        }

        private void writeRawData(byte[] data) {
            try {
                // Same append-by-seek as writeAudioData, on the raw file with the given bytes.
                rawRaf.seek(mRaw.length());
                rawRaf.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                Log.i(TAG, "IOException: " + e);
            }
        }
    }
}
