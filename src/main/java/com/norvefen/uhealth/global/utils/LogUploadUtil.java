/*
 * Zips the app's log folder and uploads the archive as a multipart form. upLoad resolves the
 * folder through FileManager, gets an archive path from ZipManager, and posts the file through the
 * shared LogRepository on an io thread. The zip is deleted only after the server reports success,
 * and the method returns before the upload finishes.
 */
package com.norvefen.uhealth.global.utils;

import android.text.TextUtils;

import com.norvefen.uhealth.data.source.LogRepository;
import com.norvefen.uhealth.global.GlobalContext;

import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LogUploadUtil {
    private static LogRepository mLogRepository = new LogRepository();
    private static final String TAG = "LogUploadUtil";

    public static void upLoad() {
        String logPath = null;
        try {
            // A failure here leaves logPath null, which the emptiness check below treats as
            // nothing to upload.
            logPath = FileManager.getLogDir(GlobalContext.getInstance().getApplicationContext());
        } catch (Exception e) {
            Logger.e(TAG, "getLogDir exception: ", e);
        }
        if (!TextUtils.isEmpty(logPath)) {
            Logger.i(TAG, "upLoad:" + logPath);
            try {
                // The log folder is passed as both source and target; an empty result means there
                // is no archive to send.
                String zipPath = ZipManager.zipFolder(logPath, logPath);
                if (!TextUtils.isEmpty(zipPath)) {
                    File file = new File(zipPath);
                    if (file.exists()) {
                        // Sent as application/zip under the form field "file", keeping the
                        // archive's own file name.
                        RequestBody requestFile =
                                RequestBody.create(
                                        MediaType.parse("application/zip"), file);
                        MultipartBody.Part body = MultipartBody
                                .Part.createFormData("file", file.getName(), requestFile);
                        Logger.i(TAG, "UpLoad:" + file.getName() + " Start");
                        mLogRepository.uploadLog(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(ret -> {
                                    if (ret.success) {
                                        Logger.i(TAG, "UpLoad " + file.getAbsolutePath() + " Success " + ret.data);
                                        // A failed upload leaves the archive on disk.
                                        file.delete();
                                    } else {
                                        Logger.i(TAG, "UpLoad " + file.getAbsolutePath() + " fail " + ret.msg);
                                    }
                                }, throwable -> {
                                    // Network and server errors are only printed, and nothing is
                                    // retried.
                                    throwable.printStackTrace();
                                });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
