/*
 * Device binding, control and run-data calls on the base address chosen by HostSettings key
 * base_d. Each call sends the current access token from PreferenceSource and returns HoDeviceAPI's
 * Observable as given. The bind, unbind, anion and voice calls log their inputs through YLogUtil
 * under TAG before sending; the others log nothing.
 */
package com.norvefen.uhealth.data.source;

import com.norvefen.uhealth.network.HostSettings;
import com.norvefen.base.remote.Ret;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.ho.BindingDeviceReq;
import com.norvefen.uhealth.data.model.ho.BindingDeviceResp;
import com.norvefen.uhealth.data.model.ho.GetDevProductResp;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunDataReq;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunDataResp;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunTimeReq;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunTimeResp;
import com.norvefen.uhealth.data.model.ho.GetFDeviceResp;
import com.norvefen.uhealth.data.model.ho.GetUserDeviceResp;
import com.norvefen.uhealth.data.model.ho.UnbindingDeviceReq;
import com.norvefen.uhealth.data.model.remote.response.DeviceRunTimeData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.data.source.remote.HoDeviceAPI;
import com.norvefen.uhealth.global.utils.http.ServiceGenerator;

import io.reactivex.Observable;

import java.util.List;

public class HoDeviceRepository {

    private static final String TAG = "HoDeviceRepository";

    /**
     * HostSettings is read once here at construction, and later calls reuse the service built from
     * that value.
     */
    private HoDeviceAPI api = ServiceGenerator.createService(HostSettings.get("base_d", "https://iot.vendor.example/"), HoDeviceAPI.class);

    /**
     * Passes the access token for both of the API's first two parameters. The log line uses the
     * request's toString and prints null for a null request.
     */
    public Observable<Ret<List<BindingDeviceResp>>> bindingDevice(BindingDeviceReq req) {
        YLogUtil.i(TAG, "bindingDevice : " + req);
        return api.bindingDevice(PreferenceSource.getAccessToken(), PreferenceSource.getAccessToken(), req);
    }

    /**
     * Sends deviceSN with the access token in both token parameters.
     */
    public Observable<Ret<List<GetDevProductResp>>> getDevProduct(String deviceSN) {
        return api.getDevProduct(PreferenceSource.getAccessToken(), PreferenceSource.getAccessToken(), deviceSN);
    }

    public Observable<Ret<List<GetUserDeviceResp>>> getUserDevice() {
        return api.getUserDevice(PreferenceSource.getAccessToken());
    }

    /**
     * Mirrors bindingDevice: it logs the request, then sends the access token twice.
     */
    public Observable<Ret<List<BindingDeviceResp>>> unBindingDevice(UnbindingDeviceReq req) {
        YLogUtil.i(TAG, "unBindingDevice : " + req);
        return api.unBindingDevice(PreferenceSource.getAccessToken(), PreferenceSource.getAccessToken(), req);
    }

    public Observable<Ret<List<GetFDeviceResp>>> getFDevice(String deviceId){
        return api.getFDevice(PreferenceSource.getAccessToken(), deviceId);
    }

    /**
     * setOxygen, setTime and setSwitch each forward the device id and one int. No range check is
     * done here, so out-of-range values reach the API as given.
     */
    public Observable<Ret<String>> setOxygen(String deviceId, int oxygen){
        return api.setOxygen(PreferenceSource.getAccessToken(), deviceId, oxygen);
    }

    public Observable<Ret<String>> setTime(String deviceId, int minutes){
        return api.setTime(PreferenceSource.getAccessToken(), deviceId, minutes);
    }

    public Observable<Ret<String>> setSwitch(String deviceId, int openState){
        return api.setSwitch(PreferenceSource.getAccessToken(), deviceId, openState);
    }

    /**
     * getDeviceRunData returns a single response and getDeviceRunTime a list, both built from
     * request objects.
     */
    public Observable<Ret<GetDeviceRunDataResp>> getDeviceRunData(GetDeviceRunDataReq req){
        return api.getDeviceRunData(PreferenceSource.getAccessToken(), req);
    }

    public Observable<Ret<List<GetDeviceRunTimeResp>>> getDeviceRunTime(GetDeviceRunTimeReq req){
        return api.getDeviceRunTime(PreferenceSource.getAccessToken(), req);
    }

    /**
     * Takes the same GetDeviceRunTimeReq type as getDeviceRunTime but yields DeviceRunTimeData
     * grouped by month, with day count and total time.
     */
    public Observable<Ret<DeviceRunTimeData>> getDeviceRunTimeList(GetDeviceRunTimeReq req){
        return api.getDeviceRunTimeList(PreferenceSource.getAccessToken(), req);
    }
    /**
     * Logs the device id and value before sending; setVoice below follows the same pattern.
     */
    public Observable<Ret<String>> setAnion(String deviceId, int value) {
        YLogUtil.i(TAG, "setAnion : " + deviceId + " , " + value);
        return api.setAnion(PreferenceSource.getAccessToken(), deviceId, value);
    }

    public Observable<Ret<String>> setVoice(String deviceId, int value) {
        YLogUtil.i(TAG, "setVoice : " + deviceId + " , " + value);
        return api.setVoice(PreferenceSource.getAccessToken(), deviceId, value);
    }
}
