/*
 * Checks for a newer app version and downloads and installs it. checkVersion rewrites the
 * response's success flag to mean "a newer version exists" and posts it to mVersion. updateVersion
 * downloads the APK described by a VersionResp, typically one obtained from checkVersion, starts
 * installation on success, and posts the outcome to mVersionDownloadResult.
 */
package com.norvefen.uhealth.vm;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.remote.response.VersionResp;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.util.DownLoadUtil;
import com.norvefen.uhealth.util.VersionUtil;

import io.reactivex.schedulers.Schedulers;

public class SettingsViewModel extends BaseViewModel {

    private static final String TAG = "SettingsViewModel";
    private MutableLiveData<Ret<VersionResp>> mVersion = new MutableLiveData<>();
    private MutableLiveData<Boolean> mVersionDownloadResult = new MutableLiveData<>();
    private VersionUtil mVersionUtil = new VersionUtil();

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    public void checkVersion() {
        mVersionUtil.checkVersion().map(ret -> {
            if (ret.success) {
                VersionResp data = ret.data;
                if (data != null && !TextUtils.isEmpty(data.version)) {
                    // Dots are stripped and the digits compared as integers: "2.8.0" becomes 280,
                    // which beats 271. A version with non-digit characters makes Integer.valueOf
                    // throw, which reaches the error handler.
                    String newVersionC = data.version.replace(".","");
                    String oldVersionC = "2.7.1".replace(".","");
                    ret.success = Integer.valueOf(newVersionC) > Integer.valueOf(oldVersionC);
                } else {
                    // A response without a version string counts as "no update".
                    ret.success = false;
                }
            }
            return ret;
        }).subscribeOn(Schedulers.io()).as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            mVersion.postValue(ret);
        }, throwable -> {
            Logger.e(TAG, "checkVersion ", throwable);
            throwable.printStackTrace();
            // Errors still post a failed Ret, so observers always receive an answer.
            mVersion.postValue(Ret.newRet(false));
        });
    }

    public void updateVersion(Context context, VersionResp resp) {
        DownLoadUtil.downLoadApkFile(resp)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this)).subscribe(ret -> {
            if (ret.success) {
                // ret.data from the download is handed to the installer only when the download
                // succeeded.
                mVersionUtil.installAPK(context, ret.data);
            } else {
                Logger.i(TAG,"updateVersion fail");
            }
            // The download outcome is posted whether or not installation was started.
            mVersionDownloadResult.postValue(ret.success);
        }, throwable -> {
            Logger.e(TAG, "updateVersion ", throwable);
            throwable.printStackTrace();
            mVersionDownloadResult.postValue(false);
        });
    }

    public MutableLiveData<Ret<VersionResp>> getVersion() {
        return mVersion;
    }

    public MutableLiveData<Boolean> getVersionDownloadResult() {
        return mVersionDownloadResult;
    }
}
