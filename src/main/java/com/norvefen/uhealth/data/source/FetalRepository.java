/*
 * Thin layer over FetalAPI. Each method reads the authorization value from PreferenceSource at
 * call time, forwards its arguments, and returns the API's Observable as given. FetalData serves
 * as both the add body and the list item type.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.FetalDataDelete;
import com.norvefen.uhealth.data.model.remote.request.ShareFetalheartRequest;
import com.norvefen.uhealth.data.model.remote.response.FetalData;
import com.norvefen.uhealth.data.model.remote.response.ShareFetalHeartResponse;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.FetalAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class FetalRepository {
    private FetalAPI fetalAPI = ServiceGenerator.createService(FetalAPI.class);

    /**
     * pageIndex and pageSize pass straight through with no range check here, so zero or negative
     * values reach the API as given.
     */
    public Observable<Ret<List<FetalData>>> getFetalList(String memberUID,int pageIndex,int pageSize) {
        return fetalAPI.getFetalList(PreferenceSource.getAuthorization(), memberUID, pageIndex, pageSize);
    }

    public Observable<Ret<String>> addFetalData(FetalData fetalData) {
        return fetalAPI.addFetalData(PreferenceSource.getAuthorization(), fetalData);
    }

    public Observable<Ret<String>> removeFetalData(FetalDataDelete fetalDataDelete) {
        return fetalAPI.removeFetalData(PreferenceSource.getAuthorization(), fetalDataDelete);
    }

    /**
     * Returns a ShareFetalHeartResponse whose fields include a url.
     */
    public Observable<Ret<ShareFetalHeartResponse>> share(ShareFetalheartRequest shareFetalheartRequest){
        return fetalAPI.share(PreferenceSource.getAuthorization(),shareFetalheartRequest);
    }
}
