/*
 * Uploads a log file as one multipart part, authenticated by the Authorization header, and returns
 * a Ret<String>.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UploadAPI {

    @Multipart
    @POST("api/logger/upload")
    Observable<Ret<String>> uploadLog(@Header("Authorization") String Authorization, @Part MultipartBody.Part file);
}
