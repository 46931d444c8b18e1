/*
 * Shares one LiveData of PocSetting; get creates it lazily without locking, and set calls
 * setValue, so both belong on the main thread.
 */
package com.quanerix.cgmblelib.database.livedata;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.database.entity.PocSetting;

public class SettingLiveData extends LiveData<PocSetting> {

    private static SettingLiveData instance;//设置单例

    @MainThread
    public static SettingLiveData get() {
        if (instance == null) {
            instance = new SettingLiveData();
        }
        return instance;
    }

    private SettingLiveData() {
    }

    public void set(PocSetting setting) {
        setValue(setting);
    }
}
