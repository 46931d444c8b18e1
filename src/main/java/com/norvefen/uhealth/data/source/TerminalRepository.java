/*
 * Checks whether a terminal, given by model id and MAC address, is bound, and updates its MAC and
 * bluetooth value. Each call is logged through YLogUtil first and then sent with the stored
 * authorization value.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.base.remote.Ret;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.remote.request.UpdataMacRequest;
import com.norvefen.uhealth.data.model.remote.response.CheckTerminalBindingData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.TerminalAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

public class TerminalRepository {

    private TerminalAPI terminalAPI = ServiceGenerator.createService(TerminalAPI.class);

    public Observable<Ret<CheckTerminalBindingData>> checkTerminalBinding(String modelId, String mac){
        YLogUtil.i("checkTerminalBinding : " + modelId +  " , " + mac);
        return terminalAPI.checkTerminalBinding(PreferenceSource.getAuthorization(), modelId, mac);
    }

    /**
     * The log line uses the checkTerminalBinding label and prints mac and bluetooth but not
     * modelId; all three values go into an UpdataMacRequest.
     */
    public Observable<Ret<Void>> updateMac(String modelId, String mac, int bluetooth){
        YLogUtil.i("checkTerminalBinding : " + mac +  " , " + bluetooth);
        return terminalAPI.updateMac(PreferenceSource.getAuthorization(), new UpdataMacRequest(modelId, mac, bluetooth));
    }
}
