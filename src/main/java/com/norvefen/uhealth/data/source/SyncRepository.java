/*
 * Sends data sync requests and account updates through SyncAPI, attaching the stored authorization
 * value to each. The request objects are handed to the API unchanged.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.AccountUpdataRequest;
import com.norvefen.uhealth.data.model.remote.request.SyncDataRequest;
import com.norvefen.uhealth.data.model.remote.response.AccountUpdataData;
import com.norvefen.uhealth.data.model.remote.response.SyncData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.SyncAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

import retrofit2.http.Body;

public class SyncRepository {
    private SyncAPI syncAPI = ServiceGenerator.createService(SyncAPI.class);

    public Observable<Ret<SyncData>> syncData(SyncDataRequest syncDataRequest) {
        return syncAPI.syncData(PreferenceSource.getAuthorization(), syncDataRequest);
    }

    public Observable<Ret<AccountUpdataData>> updataAccount(@Body AccountUpdataRequest accountUpdataRequest) {
        return syncAPI.updataAccount(PreferenceSource.getAuthorization(), accountUpdataRequest);
    }
}
