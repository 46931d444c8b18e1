/*
 * Wraps the PatternAPI calls to add, delete, edit, query and enable patterns. Each call sends the
 * stored access token, read from preferences at call time, and returns the server's Ret as an
 * Observable.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.uhealth.network.HostSettings;
import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.remote.request.PatternAddRequest;
import com.norvefen.uhealth.data.model.remote.request.PatternEditRequest;
import com.norvefen.uhealth.data.model.remote.response.PatternBody;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.PatternAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class PatternRepository {
    /**
     * This client is built with a base URL from HostSettings under the key base_e, not with
     * ServiceGenerator's one-argument form.
     */
    private PatternAPI patternAPI = ServiceGenerator.createService(HostSettings.get("base_e", "https://iot.api.example/"), PatternAPI.class);

    public Observable<Ret<Boolean>> addPattern(PatternAddRequest request) {
        return patternAPI.addPattern(PreferenceSource.getAccessToken(), request);
    }

    /**
     * Delete and enable address a pattern by its integer id, while queryPattern lists patterns by
     * user id.
     */
    public Observable<Ret<Boolean>> deletePattern(int id) {
        return patternAPI.deletePattern(PreferenceSource.getAccessToken(), id);
    }

    public Observable<Ret<Boolean>> editPattern(PatternEditRequest request) {
        return patternAPI.editPattern(PreferenceSource.getAccessToken(), request);
    }

    public Observable<Ret<List<PatternBody>>> queryPattern(String userId) {
        return patternAPI.queryPattern(PreferenceSource.getAccessToken(), userId);
    }

    public Observable<Ret<Boolean>> enablePattern(int id) {
        return patternAPI.enablePattern(PreferenceSource.getAccessToken(), id);
    }
}
