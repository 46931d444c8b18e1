/*
 * Declares two calls that both use the Authorization header: one updates user info, the other
 * posts a SyncDataRequest and receives SyncData.
 */
package com.norvefen.uhealth.data.source.remote;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.AccountUpdataRequest;
import com.norvefen.uhealth.data.model.remote.request.SyncDataRequest;
import com.norvefen.uhealth.data.model.remote.response.AccountUpdataData;
import com.norvefen.uhealth.data.model.remote.response.SyncData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SyncAPI {

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * segment in the base URL. The relative paths elsewhere, like the one below, are instead
     * appended to the base URL's path.
     */
    @POST("/api/user/updateuserinfo")
    Observable<Ret<AccountUpdataData>> updataAccount(@Header("Authorization") String Authorization, @Body AccountUpdataRequest updateRequest);

    @POST("api/datasync/index")
    Observable<Ret<SyncData>> syncData(@Header("Authorization")String Authorization, @Body SyncDataRequest request);
}
