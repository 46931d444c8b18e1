/*
 * Downloads an app update APK described by a VersionResp and delivers the outcome as an RxJava
 * Observable of Ret<File>. The Observable is cold: nothing is fetched until subscription, and the
 * download then runs on the subscribing thread or scheduler. It emits exactly one Ret and
 * completes in every handled case. success is true, with the saved file, only for an HTTP 200
 * response read to the end.
 */
package com.norvefen.uhealth.util;

import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.response.VersionResp;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalConstant;
import com.norvefen.uhealth.global.utils.Logger;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadUtil {


    private static final String TAG = "DownLoadUtil";

    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 10 * 1000;
    private static final int DEFAULT_BUFFER_SIZE = 1024;

    public static Observable<Ret<File>> downLoadApkFile(VersionResp versionBean){
        // With no bean or an empty path, it returns an already-failed Ret without touching the
        // network.
        if (versionBean != null && !TextUtils.isEmpty(versionBean.path) && !TextUtils.isEmpty(versionBean.path)) {
            return Observable.create(emitter -> {
                FileOutputStream fileOutputStream = null;
                InputStream inputStream = null;
                BufferedInputStream bufferedInputStream = null;
                Ret<File> ret = Ret.newRet(false);
                // The target is APK_DOWNLOAD_PATH/uhealth<version>.apk, so version 3.1 gives
                // uhealth3.1.apk; downloading the same version again deletes and rewrites that
                // file.
                String path = GlobalConstant.APK_DOWNLOAD_PATH + File.separator +
                        "uhealth" + versionBean.version + ".apk";
                File result = new File(path);
                File parent = result.getParentFile();
                // URL parsing and opening sit outside the try. A malformed path therefore reaches
                // the subscriber through onError, since Observable.create turns a thrown exception
                // into onError, rather than as a failed Ret.
                URL url = new URL(versionBean.path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                try {
                    connection.setConnectTimeout(CONNECT_TIMEOUT);
                    connection.setReadTimeout(READ_TIMEOUT);
                    connection.setRequestMethod("GET");
                    // Sends the stored authorization value as the Authorization header.
                    connection.setRequestProperty("Authorization", PreferenceSource.getAuthorization());
                    connection.connect();

                    int responseCode = connection.getResponseCode();

                    // Only 200 counts; any other code emits a failed Ret and creates or deletes no
                    // file.
                    if (responseCode == 200) {
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }
                        if (result.exists()) {
                            result.delete();
                        }
                        fileOutputStream = new FileOutputStream(result);

                        inputStream = connection.getInputStream();
                        bufferedInputStream = new BufferedInputStream(inputStream);
                        byte[] buf = new byte[DEFAULT_BUFFER_SIZE];
                        int len;
                        while ((len = bufferedInputStream.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, len);
                        }
                        fileOutputStream.close();
                        inputStream.close();
                        bufferedInputStream.close();
                        Logger.i(TAG, "downLoadApkFile success");
                        ret.success = true;
                        ret.data = result;
                    } else {
                        Logger.i(TAG, "downLoadApkFile fail:" + responseCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(TAG, "downLoadApkFile fail ", e);
                } finally {
                    try {
                        connection.disconnect();
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (bufferedInputStream != null) {
                            bufferedInputStream.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "downLoadApkFile ", e);
                    }
                }
                emitter.onNext(ret);
                emitter.onComplete();
            });
        }
        return Observable.just(Ret.newRet(false));
    }
}
