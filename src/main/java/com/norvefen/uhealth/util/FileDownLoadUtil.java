/*
 * Downloads a URL into a directory through an Observable that does the work when subscribed and
 * then emits one Ret<File> and completes. The body is streamed into a ".tmp" sibling and renamed
 * onto the target name only after it has been fully read. Failures inside the main try block are
 * logged and produce a Ret with success false rather than an error signal.
 */
package com.norvefen.uhealth.util;

import android.text.TextUtils;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.global.utils.Logger;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownLoadUtil {

    private static final String TAG = "FileDownLoadUtil";
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 10000;
    private static final int DEFAULT_BUFFER_SIZE = 1024;

    public static Observable<Ret<File>> downLoadFile(String fileUrl, String saveDirPath) {

        // A null or empty URL gives an immediate failed Ret without touching the network.
        if (TextUtils.isEmpty(fileUrl)) {
            return Observable.just(Ret.newRet(false));
        }

        return Observable.create(emitter -> {

            Ret<File> ret = Ret.newRet(false);
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            BufferedInputStream bufferedInputStream = null;
            HttpURLConnection httpConnection = null;

            // The file name is the text after the last "/": "host/a/b.png" gives "b.png", and a
            // URL with no slash uses the whole string. Any query string stays in the name.
            String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
            String filePath = saveDirPath + File.separator + fileName;
            final File file = new File(filePath);
            final File tempFile = new File(filePath + ".tmp");
            final File saveDir = file.getParentFile();

            String urlString = fileUrl;
            if (!urlString.startsWith("http")) {
                urlString = "http://" + urlString;
            }
            URL url = new URL(urlString);
            // These steps run before the try. An exception from the URL or from opening the
            // connection is thrown out of the create block, so RxJava delivers it through onError
            // instead of a Ret.
            httpConnection = (HttpURLConnection) url.openConnection();

            try {
                httpConnection.setConnectTimeout(CONNECT_TIMEOUT);
                httpConnection.setReadTimeout(READ_TIMEOUT);
                httpConnection.setRequestMethod("GET");
                httpConnection.connect();
                int responseCode = httpConnection.getResponseCode();
                // Any response other than 200, including a redirect, leaves ret failed, and no
                // temp file is created.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    Logger.i(TAG, "downLoadFile fail:" + responseCode);
                } else {

                    // The result of mkdirs is not checked. A directory that cannot be made shows
                    // up as an exception when the FileOutputStream is opened.
                    if (!saveDir.exists()) {
                        saveDir.mkdirs();
                    }

                    fileOutputStream = new FileOutputStream(tempFile);
                    inputStream = httpConnection.getInputStream();
                    bufferedInputStream = new BufferedInputStream(inputStream);

                    byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
                    int readLength = -1;
                    while ((readLength = bufferedInputStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, readLength);
                    }
                    // Closed here so the temp file is complete before the rename. The finally
                    // block closes them again, which has no effect on already closed streams.
                    fileOutputStream.close();
                    inputStream.close();
                    bufferedInputStream.close();
                    // The old target is removed first, because File.renameTo is not guaranteed to
                    // replace an existing file.
                    if (file.exists()) {
                        file.delete();
                    }
                    if (!tempFile.renameTo(file)) {
                        throw new IOException("rename failed: " + tempFile);
                    }
                    Logger.i(TAG, "downLoadFile success");
                    ret.success = true;
                    ret.data = file;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e(TAG, "downLoadFile fail ", e);
                // Any failure while writing or renaming deletes the partial temp file.
                tempFile.delete();
            } finally {
                try {
                    httpConnection.disconnect();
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

            // Reached on both success and handled failure, after cleanup, so subscribers see one
            // Ret and then completion.
            emitter.onNext(ret);
            emitter.onComplete();
        });
    }
}
