/*
 * Uploads, queries and deletes pulse oximeter statistics through PulseOxiAPI. Every call sends the
 * stored access token, read from preferences when the call is made, and returns the server's Ret
 * as an Observable.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.uhealth.network.HostSettings;
import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.database.entity.PulseOxiModel;
import com.norvefen.uhealth.data.model.remote.request.PulseOxiDeleteReq;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.PulseOxiAPI;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

import java.util.Date;
import java.util.List;

public class PulseOxiRepository {
    /**
     * Built with a base URL from HostSettings under the key base_f.
     */
    private PulseOxiAPI api = ServiceGenerator.createService(HostSettings.get("base_f", "https://health.api.example/app2/"), PulseOxiAPI.class);

    public Observable<Ret<String>> uploadStaticsData(PulseOxiModel pulseOxiModel) {
        return api.uploadStaticsData(PreferenceSource.getAccessToken(), pulseOxiModel);
    }

    /**
     * Both dates pass through DateUtil.formatYMD, so the server gets the same year-month-day form
     * used for reminder dates.
     */
    public Observable<Ret<List<PulseOxiModel>>> queryStaticsData(String accountId, Date startDate, Date endDate) {
        return api.queryStaticsData(PreferenceSource.getAccessToken(), accountId, DateUtil.formatYMD(startDate), DateUtil.formatYMD(endDate));
    }

    public Observable<Ret<String>> deleteStaticsData(PulseOxiDeleteReq pulseOxiDeleteReq) {
        return api.deleteStaticsData(PreferenceSource.getAccessToken(), pulseOxiDeleteReq);
    }
}
