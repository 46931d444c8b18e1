/*
 * Publishes the latest PocDevice to observers through one shared LiveData, which callers push into
 * with set.
 */
package com.quanerix.cgmblelib.database.livedata;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.database.entity.PocDevice;

public class LatestDeviceLiveData extends LiveData<PocDevice> {

    interface LatestDeviceObserver {
    }

    public interface LatestDeviceListener {
        void change(PocDevice device);
    }

    private static LatestDeviceLiveData instance;//设置单例

    /**
     * Creates the shared instance lazily without locking, so first use belongs on the main thread;
     * set calls setValue, which LiveData accepts only on the main thread.
     */
    @MainThread
    public static LatestDeviceLiveData get() {
        if (instance == null) {
            instance = new LatestDeviceLiveData();
        }
        return instance;
    }

    @Override
    protected void onActive() {
        super.onActive();
    }

    @Override
    protected void onInactive() {
        super.onInactive();
    }

    private LatestDeviceLiveData() {
    }

    public void setListener(LatestDeviceObserver observer) {
    }

    public void set(PocDevice device) {
        setValue(device);
    }
}
