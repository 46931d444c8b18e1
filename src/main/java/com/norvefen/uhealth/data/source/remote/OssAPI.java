/*
 * Retrofit interface with one GET call that returns, wrapped in Ret, the upload credentials for
 * the named folder; the Authorization header is sent exactly as given.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.response.OssData;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface OssAPI {
    /**
     * 获取阿里云 OSS 上传凭证（STS），fileName 为业务目录名，如 "PulseOxi"、"FetalHeartMonitor"
     */
    @GET("api/oss/gettoken")
    Observable<Ret<OssData>> getOss(@Header("Authorization") String Authorization, @Query("fileName") String fileName);
}
