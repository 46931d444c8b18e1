/*
 * Downloads a fetal data file from a URL into the FetusData cache folder, the same folder
 * Constants.FETAL_RAW_PATH names, and reports the outcome as an Observable of Ret<File>. Work
 * starts on subscription, and one Ret is emitted before completion. The body goes to a .tmp file
 * first, which is renamed to the final name only after the whole body has been read.
 */
package com.norvefen.uhealth.util;

import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.Logger;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FetalFileDownLoadUtil {
    private static final String TAG = "DownLoadUtil";

    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 10 * 1000;
    private static final int DEFAULT_BUFFER_SIZE = 1024;

    public static Observable<Ret<File>> downLoadFile(String urlStr){
        // Empty or null input gives a failed Ret without any network work.
        if (TextUtils.isEmpty(urlStr)) {
            return Observable.just(Ret.newRet(false));
        }
        return Observable.create(emitter -> {
            FileOutputStream fileOutputStream = null;
            InputStream inputStream = null;
            BufferedInputStream bufferedInputStream = null;
            Ret<File> ret = Ret.newRet(false);

            // The local name is the text after the last slash, so host/records/a1.dat is saved as
            // a1.dat.
            String fileName = urlStr.substring(urlStr.lastIndexOf("/") + 1);
            String path = GlobalContext.getInstance().getCacheDir()
                    + File.separator + "FetusData" + File.separator + fileName;

            File result = new File(path);
            File temp = new File(path + ".tmp");
            File parent = result.getParentFile();
            URL url = new URL(urlStr.startsWith("http") ? urlStr : "http://" + urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setConnectTimeout(CONNECT_TIMEOUT);
                connection.setReadTimeout(READ_TIMEOUT);
                connection.setRequestMethod("GET");
                connection.connect();

                int responseCode = connection.getResponseCode();

                // Only 200 counts; any other code emits a failed Ret and leaves an existing file
                // untouched.
                if (responseCode == 200) {
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    fileOutputStream = new FileOutputStream(temp);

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
                    // The previous file is removed only once the new data is complete in the temp
                    // file.
                    if (result.exists()) {
                        result.delete();
                    }
                    // A failed rename is turned into an exception, so the catch below deletes the
                    // temp file and ret stays failed.
                    if (!temp.renameTo(result)) {
                        throw new IOException("rename failed: " + temp);
                    }
                    Logger.i(TAG, "downLoadFile success");
                    ret.success = true;
                    ret.data = result;
                } else {
                    Logger.i(TAG, "downLoadFile fail:" + responseCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "downLoadFile fail ", e);
                temp.delete();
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
                    Logger.e(TAG, "downLoadFile ", e);
                }
            }
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }
}
