/*
 * Static helpers for one device type. They keep the last device id, persisted in shared
 * preferences under "last_oxygen_id", and a serial number held only in memory. They recognise the
 * model by name and bind a device by MAC through HoDeviceRepository. A binding reports its outcome
 * with a toast and a boolean passed to an optional callback.
 */
package com.norvefen.uhealth.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.norvefen.androidbase.tool.SharedPreferencesUtil;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.ho.BindingDeviceReq;
import com.norvefen.uhealth.data.source.HoDeviceRepository;
import com.norvefen.uhealth.global.GlobalContext;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HoConfigUtil {

    private static final String TAG = "HoConfigUtil";

    private static String deviceId = "";
    private static String deviceSn = "";

    public static String getDeviceId() {
        // The id is reloaded from preferences on every call and the static field is overwritten,
        // so the persisted value wins. It defaults to "".
        deviceId = SharedPreferencesUtil.getSharedPreferences(GlobalContext.getInstance(), "last_oxygen_id", "");
        return deviceId;
    }

    public static void setDeviceId(String deviceId) {
        HoConfigUtil.deviceId = deviceId;
        SharedPreferencesUtil.setEditor(GlobalContext.getInstance(), "last_oxygen_id", deviceId);
    }

    public static String getDeviceSn() {
        // Kept only in memory: it is "" until set and is not restored after the process restarts.
        return deviceSn;
    }

    public static void setDeviceSn(String deviceSn) {
        HoConfigUtil.deviceSn = deviceSn;
    }

    public static boolean isHoDevByModelName(String modelName){

        if (TextUtils.isEmpty(modelName)) {
            return false;
        }

        // Exact, case-sensitive comparison with a single model name.
        return modelName.equals("YU300");
    }

    public static void onConfigHoDev(String mac, HoConfCallBack callBack) {

        YLogUtil.i(TAG, "onConfigHoDev : " + mac);
        // The request carries an empty first field and the MAC. It runs on the io scheduler and
        // its result is observed on the main thread.
        new HoDeviceRepository()
                .bindingDevice(new BindingDeviceReq("", mac))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> new Handler(Looper.getMainLooper()).post(() -> {
                            // Only code 200 counts as success; the callback receives the same
                            // comparison as a Boolean.
                            if (r.code == 200) {
                                new ToastUtil(GlobalContext.getInstance()).showToast("绑定成功");
                            } else {
                                new ToastUtil(GlobalContext.getInstance()).showToast("绑定失败");
                            }
                            if (callBack != null) {
                                callBack.onConfigHo(r.code == 200);
                            }
                        }),
                        throwable -> {
                            // A failed request shows the same failure toast and reports false, so
                            // the callback sees an error the same way as a non-200 reply.
                            Log.i("PatternViewModel", "addPattern: " + throwable.getMessage());
                            new ToastUtil(GlobalContext.getInstance()).showToast("绑定失败");
                            if (callBack != null) {
                                callBack.onConfigHo(false);
                            }
                        });

    }

    public interface HoConfCallBack {
        /**
         * Declared as Object, but the shown callers pass a Boolean.
         */
        void onConfigHo(Object o);
    }
}
