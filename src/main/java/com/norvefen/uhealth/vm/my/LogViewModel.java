/*
 * Collects this app's logcat output, together with a device-info file, into a log folder under the
 * external cache, then zips and uploads a folder. upDateLog runs on the io scheduler. It empties
 * the folder, writes DeviceInfo, dumps logcat for this process into a timestamped file, clears the
 * logcat buffer and reports through mUpDate. upLoad zips the folder at the path it is given, posts
 * it as a multipart part through LogRepository and reports through mUpLoad.
 */
package com.norvefen.uhealth.vm.my;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.source.LogRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.ZipManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogViewModel extends BaseViewModel {
    public static final String TAG = "LogViewModel";

    private MutableLiveData<Boolean> mUpLoad = new MutableLiveData<>();
    private MutableLiveData<Boolean> mUpDate = new MutableLiveData<>();
    private LogRepository mLogRepository;
    /**
     * Timestamp pattern for dump file names, giving "UHealth" followed by 14 digits from year down
     * to second.
     */
    private SimpleDateFormat sdf;

    public LogViewModel(Application application) {
        super(application);
        sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        mLogRepository = new LogRepository();
    }

    public void upDateLog(Context context) {
        Observable.create(emitter -> {
            try {
                String filePath = context.getExternalCacheDir() + File.separator + "log";
                File file = new File(filePath);
                // mkdirs also creates any missing parent folders.
                if(!file.exists()) file.mkdirs();

                // listFiles returns null when the path is not a readable directory, so the loop is
                // guarded.
                if(file.listFiles() != null) {
                    // Old files are removed first, so the folder holds only this run's DeviceInfo
                    // and log dump.
                    for (File item : file.listFiles()) {
                        if (item.exists()) item.delete();
                    }
                }

                File deviceInfo = new File(filePath+ File.separator + "DeviceInfo");
                try {
                    // Deleting before createNewFile ensures the header is written into a new,
                    // empty file.
                    if(deviceInfo.exists()) deviceInfo.delete();
                    deviceInfo.createNewFile();
                    // A single header line: a month-to-millisecond timestamp, followed by
                    // manufacturer, brand, model and OS release from android.os.Build.
                    String fileContent = DateUtil.formatCustomDate(new Date(),"MM-dd HH:mm:ss.SSS") + "  " + "Hello!"
                            + " MANUFACTURER:" +android.os.Build.MANUFACTURER+
                            ", BRAND:" +android.os.Build.BRAND+
                            ", MODEL:" +android.os.Build.MODEL+
                            ", OS:" +android.os.Build.VERSION.RELEASE;
                    FileWriter fileWriter = new FileWriter(deviceInfo);
                    fileWriter.write(fileContent);
                    fileWriter.close();
                    // -d dumps the buffer and exits. -f writes the log to a file. --pid keeps only this process's lines.
                    Process exportProc = Runtime.getRuntime().exec("logcat -d -f "+ filePath + File.separator + "UHealth" + sdf.format(new Date()) +
                            " --pid " + android.os.Process.myPid() +"\n");
                    // waitFor blocks this io thread until the logcat dump process exits.
                    exportProc.waitFor();
                    // Wait until logcat has created its output file
                    while (true) {
                        if (file.listFiles() != null && file.listFiles().length != 0) {
                            break;
                        }

                        Thread.sleep(20);
                    }
                }catch (Exception e) {
                    // A failure here is only logged; the finally block still clears logcat, and
                    // the stream then completes.
                    Logger.e(TAG,"upDateLog", e);
                } finally {
                    try {
                        Process mLogcatProc = null;
                        // Clears the logcat buffer, so the next export starts after this one.
                        mLogcatProc = Runtime.getRuntime().exec("logcat -c");
                        if(mLogcatProc != null){
                            // destroy ends the clear process without waiting for it. mUpDate
                            // reports true whenever exec returned a process.
                            mLogcatProc.destroy();
                            mUpDate.postValue(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                emitter.onComplete();
            } catch (Exception e) {
                emitter.onError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(result -> {

                }, throwable -> {
                    // Only exceptions that escape the outer block reach this handler and report
                    // false.
                    mUpDate.postValue(false);
                });
    }

    public void upLoad(String filePath){
        // An empty or null path does nothing and posts no result.
        if (!TextUtils.isEmpty(filePath)){
            try {
                // zipFolder returns the archive's path, which is opened as a File for the request
                // body.
                String zipPath = ZipManager.zipFolder(filePath,filePath);
                File logZip = new File(zipPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/zip"), logZip);
                // The form field is named "file" and carries the zip's own file name.
                MultipartBody.Part uploadFile = MultipartBody.Part.createFormData("file",
                        logZip.getName(), requestBody);

                mLogRepository.uploadLog(uploadFile).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this))
                        .subscribe(ret -> {
                            if (ret.success) {
                                // On success the send time is recorded, then the zip and every
                                // file in the folder are removed, so a repeat upload needs a new
                                // upDateLog first.
                                PreferenceSource.setLogSendTime(new Date());
                                if (logZip.exists()) logZip.delete();
                                File logPath = new File(filePath);
                                for (File item: logPath.listFiles()) {
                                    item.delete();
                                }
                                mUpLoad.postValue(true);
                            } else {
                                // On a server-side failure the zip and folder are kept, and the
                                // server's message is logged.
                                Logger.i(TAG, "UpLoad " + logZip.getAbsolutePath() + " fail " + ret.msg);
                                mUpLoad.postValue(false);
                            }
                        }, throwable -> {
                            mUpLoad.postValue(false);
                        });
            }catch (Exception e) {
                // Errors while zipping or building the request are only printed, and mUpLoad
                // receives no value.
                e.printStackTrace();
            }
        }

    }

    public MutableLiveData<Boolean> getUpLoadResult() {
        return mUpLoad;
    }

    public MutableLiveData<Boolean> getUpDateResult() {
        return mUpDate;
    }
}
