/*
 * Asks the server for the newest platform version, always naming the platform "android" and
 * sending the stored authorization value.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.response.VersionResp;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.VersionAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

/**
 * <p>版本仓库类
 */
public class VersionRepository {
    private VersionAPI mVersionAPI = ServiceGenerator.createService(VersionAPI.class);

    public Observable<Ret<VersionResp>> checkNewVersion() {
        return mVersionAPI.getPlatformVersion(PreferenceSource.getAuthorization(), "android");
    }
}
