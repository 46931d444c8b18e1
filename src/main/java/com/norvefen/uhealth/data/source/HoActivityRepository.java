/*
 * Makes activity show and read calls against a base address taken from HostSettings under the key
 * base_d, with a fixed fallback. Unlike AccountRepository and FetalRepository, it sends the access
 * token from PreferenceSource rather than the authorization value.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.uhealth.network.HostSettings;
import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.ho.GetActivityShowResp;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.HoActivityControlAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class HoActivityRepository {

    /**
     * HostSettings is read once, when the repository is constructed.
     */
    private HoActivityControlAPI api = ServiceGenerator.createService(HostSettings.get("base_d", "https://iot.vendor.example/"), HoActivityControlAPI.class);

    /**
     * begin and size are strings passed through unparsed.
     */
    public Observable<Ret<List<GetActivityShowResp>>> show(String begin, String size) {
        return api.show(PreferenceSource.getAccessToken(), begin, size);
    }

    public Observable<Ret<String>> read(int id) {
        return api.read(PreferenceSource.getAccessToken(), id);
    }

}
