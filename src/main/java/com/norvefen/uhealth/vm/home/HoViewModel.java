/*
 * Drives a remote device screen. Each method sends one request through HoDeviceRepository or
 * HoActivityRepository on the io thread, handles the response on the main thread and publishes it
 * through the public LiveData fields. The current device id lives in HoConfigUtil: getBindInfo
 * chooses and stores it, and every other call reads it, so getBindInfo needs to have run before
 * the commands and status queries. Response code 200 means success. Code 10006 from status and
 * command calls is published as 10006 on muFlushStatus, and other command failures publish null
 * there.
 */
package com.norvefen.uhealth.vm.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.ho.GetActivityShowResp;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunDataReq;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunDataResp;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunTimeReq;
import com.norvefen.uhealth.data.model.ho.GetDeviceRunTimeResp;
import com.norvefen.uhealth.data.model.ho.GetUserDeviceResp;
import com.norvefen.uhealth.data.model.remote.response.DeviceRunTimeData;
import com.norvefen.uhealth.data.source.HoActivityRepository;
import com.norvefen.uhealth.data.source.HoDeviceRepository;
import com.norvefen.uhealth.util.HoConfigUtil;
import com.norvefen.uhealth.vm.YuMutableLiveData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HoViewModel extends BaseViewModel {
    private static final String TAG = "HoViewModel";
    /**
     * Shared signal for command and status results. It receives 10006 when the server returns that
     * code and null when a command fails in any other way; a successful command posts nothing
     * here.
     */
    public MutableLiveData<Object> muFlushStatus = new YuMutableLiveData<>();
    /**
     * Device list from the last getBindInfo that returned code 200 with a non-null list.
     */
    public MutableLiveData<List<GetUserDeviceResp>> muBingedDev = new YuMutableLiveData<>();
    /**
     * Filled by getDeviceRunTime and getDeviceRunTimeList. The list variant also publishes null on
     * a network error, while the other keeps its old value.
     */
    public MutableLiveData<List<GetDeviceRunTimeResp>> muDeviceTime = new YuMutableLiveData<>();
    public MutableLiveData<DeviceRunTimeData> muDeviceRunTime = new YuMutableLiveData<>();
    /**
     * First activity entry from getHaveGift, or null whenever there is none or the request fails.
     */
    public MutableLiveData<GetActivityShowResp> muGift = new YuMutableLiveData<>();
    /**
     * Run data from getStatus, set only when the response code is 200.
     */
    public MutableLiveData<GetDeviceRunDataResp> muStatus = new YuMutableLiveData<>();
    private final HoDeviceRepository devRepository;
    private final HoActivityRepository activityRepository;


    /**
     * Each instance creates its own repositories; they are final and never replaced.
     */
    public HoViewModel(final Application app) {
        super(app);
        devRepository = new HoDeviceRepository();
        activityRepository = new HoActivityRepository();
    }


    /**
     * Fetches the devices bound to the user and reconciles the stored device id with that list
     * before publishing it.
     */
    public void getBindInfo() {
        YLogUtil.i(TAG, "getBindInfo");
        devRepository.getUserDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "getBindInfo : " + ret);

                    // A non-200 code leaves both the stored id and muBingedDev untouched.
                    if (ret.code != 200) {
                        noticeNetworkErr();
                        return;
                    }

                    if (null == ret.data) return;

                    // With no stored id, the first device is adopted so that the match loop below
                    // succeeds.
                    if ((ret.data.size() > 0) && (TextUtils.isEmpty(HoConfigUtil.getDeviceId()))) {
                        HoConfigUtil.setDeviceId(ret.data.get(0).getDeviceId());
                    }
                    boolean devIsBinded = false;
                    // Searches the returned devices for the stored id, ignoring case.
                    for (GetUserDeviceResp resp : ret.data) {
                        if (HoConfigUtil.getDeviceId().equalsIgnoreCase(resp.getDeviceId())) {
                            devIsBinded = true;
                            break;
                        }
                    }

                    // An empty list clears the stored id.
                    if (ret.data.size() <= 0) HoConfigUtil.setDeviceId("");

                    // A stored id missing from a non-empty list is replaced by the first device.
                    // For example, stored "B" with list [A, C] finds no match, so the id becomes
                    // A; stored "b" with list [A, B] matches and is kept.
                    if (!devIsBinded && ret.data.size() > 0) {
                        HoConfigUtil.setDeviceId(ret.data.get(0).getDeviceId());
                        YLogUtil.i(TAG, "new devId : " + HoConfigUtil.getDeviceId());
                    }
                    // setValue is allowed here because observeOn already moved this callback to
                    // the main thread, which LiveData requires for setValue.
                    muBingedDev.setValue(ret.data);


                }, e -> {
                    YLogUtil.e(TAG, "getBindInfo err");
                    noticeNetworkErr();
                    YLogUtil.e(TAG, e);
                });
    }


    /**
     * Requests run data for the stored device id and serial number.
     */
    public void getStatus() {
        YLogUtil.i(TAG, "getStatus");
        devRepository.getDeviceRunData(new GetDeviceRunDataReq(HoConfigUtil.getDeviceId(), HoConfigUtil.getDeviceSn()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "getStatus : " + ret);
                    // Code 10006 is published on muFlushStatus instead of muStatus; any other
                    // non-200 code is dropped silently.
                    if (10006 == ret.code) {
                        muFlushStatus.setValue(10006);
                        return;
                    }
                    if (ret.code != 200) {
                        return;
                    }
                    GetDeviceRunDataResp resp = ret.data;
                    muStatus.setValue(resp);

                }, e -> {
                    YLogUtil.e(TAG, "getStatus err");
                    noticeNetworkErr();
                    YLogUtil.e(TAG, e);
                });
    }


    /**
     * Asks the activity repository for entries of the given type for the current device.
     */
    public void getHaveGift(final String type) {
        YLogUtil.i(TAG, "getHaveGift : " + type);
        activityRepository.show(type, HoConfigUtil.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "getHaveGift : " + ret);
                    if (ret.code != 200) {
                        muGift.setValue(null);
                        return;
                    }

                    // Only the first entry is published. An empty list, a non-200 code or an error
                    // all publish null, so observers read null as no entry.
                    if (ret.data.size() > 0) {
                        muGift.setValue(ret.data.get(0));
                    } else {
                        muGift.setValue(null);
                    }
                }, e -> {
                    YLogUtil.e(TAG, "getHaveGift err");
                    muGift.setValue(null);
                    noticeNetworkErr();
                    YLogUtil.e(TAG, e);
                });
    }

    /**
     * Sends a flow value for the stored device. The command methods below share one response rule:
     * 10006 publishes 10006 on muFlushStatus, any other non-200 code publishes null, and 200
     * publishes nothing.
     */
    public void setCurrFlow(int flow) {
        YLogUtil.i(TAG, "setCurrFlow : " + flow);
        devRepository.setOxygen(HoConfigUtil.getDeviceId(), flow)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (10006 == ret.code) {
                        muFlushStatus.setValue(10006);
                        return;
                    }
                    if (ret.code != 200) {
                        muFlushStatus.setValue(null);
                    }
                }, e -> {
                    YLogUtil.e(TAG, "setCurrFlow err");
                    noticeNetworkErr();
                    YLogUtil.e(TAG, e);
                });
    }

    /**
     * Passes min to setTime for the stored device; it follows the same response rule as
     * setCurrFlow.
     */
    public void setCurrTime(int min) {
        YLogUtil.i(TAG, "setCurrTime : " + min);
        devRepository.setTime(HoConfigUtil.getDeviceId(), min)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    if (10006 == ret.code) {
                        muFlushStatus.setValue(10006);
                        return;
                    }
                    if (ret.code != 200) {
                        muFlushStatus.setValue(null);
                    }
                }, e -> {
                    YLogUtil.e(TAG, "setCurrTime err");
                    noticeNetworkErr();
                    YLogUtil.e(TAG, e);
                });
    }

    /**
     * Sends 1 for on and 0 for off, under the same response rule as setCurrFlow.
     */
    public void setSwitch(boolean on) {
        YLogUtil.i(TAG, "setSwitch : " + on);
        devRepository.setSwitch(HoConfigUtil.getDeviceId(), on ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "setSwitch : " + ret);
                    if (10006 == ret.code) {
                        muFlushStatus.setValue(10006);
                        return;
                    }
                    if (ret.code != 200) {
                        muFlushStatus.setValue(null);
                        return;
                    }
                    // Even with code 200, the data string "false" in any letter case is treated
                    // like a failed command.
                    if (ret.data.equalsIgnoreCase("false")) {
                        muFlushStatus.setValue(null);
                    }
                }, e -> {
                    YLogUtil.e(TAG, "setSwitch err");
                    noticeNetworkErr();
                    YLogUtil.e(TAG, e);
                });
    }


    /**
     * Publishes the run-time entries only on code 200; other codes and errors leave muDeviceTime
     * unchanged.
     */
    public void getDeviceRunTime(final GetDeviceRunTimeReq req) {
        YLogUtil.i(TAG, "getDeviceRunTime");
        devRepository.getDeviceRunTime(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "getDeviceRunTime : " + ret);
                    if (ret.code == 200) {
                        muDeviceTime.setValue(ret.data);
                    }

                }, e -> {
                    YLogUtil.e(TAG, "getDeviceRunTime err");
                    noticeNetworkErr();
                    YLogUtil.e(TAG, e);
                });
    }

    /**
     * Calls the list endpoint with the same request type as getDeviceRunTime and publishes its
     * data only on code 200.
     */
    public void getDeviceRunTimeList(GetDeviceRunTimeReq req) {
        YLogUtil.i(TAG, "getDeviceRunTimeList");
        devRepository.getDeviceRunTimeList(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "getDeviceRunTimeList : " + ret);
                    if (ret.code == 200) {
                        muDeviceRunTime.setValue(ret.data);
                    }

                }, e -> {
                    YLogUtil.e(TAG, "getDeviceRunTimeList err");
                    noticeNetworkErr();
                    // Unlike the other error handlers, this one also clears its LiveData by
                    // publishing null.
                    muDeviceRunTime.setValue(null);
                    YLogUtil.e(TAG, e);
                });
    }

    /**
     * Switches anion on or off (1 or 0) for the stored device, under the same response rule as
     * setCurrFlow.
     */
    public void setAnion(boolean on) {
        YLogUtil.i(TAG, "setAnion : " + on);
        devRepository.setAnion(HoConfigUtil.getDeviceId(), on ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "setAnion : " + ret);
                    if (10006 == ret.code) {
                        muFlushStatus.setValue(10006);
                        return;
                    }
                    if (ret.code != 200) {
                        muFlushStatus.setValue(null);
                    }
                }, e -> {
                    YLogUtil.e(TAG, "setAnion err");
                    noticeNetworkErr();
                    YLogUtil.e(TAG, e);
                });
    }

    /**
     * Switches voice on or off (1 or 0) for the stored device, under the same response rule as
     * setCurrFlow.
     */
    public void setVoice(boolean on) {
        YLogUtil.i(TAG, "setVoice : " + on);
        devRepository.setVoice(HoConfigUtil.getDeviceId(), on ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret -> {
                    YLogUtil.i(TAG, "setVoice : " + ret);
                    if (10006 == ret.code) {
                        muFlushStatus.setValue(10006);
                        return;
                    }
                    if (ret.code != 200) {
                        muFlushStatus.setValue(null);
                    }
                }, e -> {
                    YLogUtil.e(TAG, "setVoice err");
                    noticeNetworkErr();
                    YLogUtil.e(TAG, e);
                });
    }

    private void noticeNetworkErr() {
    }
}
