/*
 * Sends a caller-built multipart log file through UploadAPI with the authorization value read from
 * PreferenceSource at call time. The API proxy is created once per repository and never
 * reassigned.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.UploadAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

public class LogRepository {
    private final UploadAPI uploadAPI = ServiceGenerator.createService(UploadAPI.class);

    public Observable<Ret<String>> uploadLog(MultipartBody.Part logFile){
        return uploadAPI.uploadLog(PreferenceSource.getAuthorization(),logFile);
    }

}
