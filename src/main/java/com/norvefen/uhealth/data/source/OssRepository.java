/*
 * Requests OSS data for a given file name through OssAPI, attaching the stored authorization
 * value; the client is created once per repository instance.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.response.OssData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.OssAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

public class OssRepository {
    private OssAPI ossApi = ServiceGenerator.createService(OssAPI.class);

    public Observable<Ret<OssData>> getOss(String fileName) {
        return ossApi.getOss(PreferenceSource.getAuthorization(), fileName);
    }
}
