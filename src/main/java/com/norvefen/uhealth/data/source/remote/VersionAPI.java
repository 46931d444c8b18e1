/*
 * Asks the server for the app version of a named platform, passing a "token" header and the
 * platform as a query parameter.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.response.VersionResp;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface VersionAPI {

    @GET("api/AppVersion/GetPlatformVersion")
    Observable<Ret<VersionResp>> getPlatformVersion(@Header(value = "token") String token, @Query(value = "platform") String platform);
}
