/*
 * Runs the SmartLink configuration through a multicast linker whose listener is this presenter.
 * startConfigure starts a run once, onLinked passes each linked module's MAC to the view, and
 * onCompleted or onTimeOut end the run so that it can be started again.
 */
package com.norvefen.uhealth.presenter.device.wifi;

import android.content.Context;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;
import com.hiflying.smartlink.v7.MulticastSmartLinker;

import in.srain.cube.util.CLog;

public class ConfigSmartLinkPresenter extends AbstractConfigWifiPresenter implements OnSmartLinkListener {

    private static final String TAG = ConfigSmartLinkPresenter.class.getSimpleName();

    /**
     * Set only after start succeeds and cleared on completion or timeout; while it is set, further
     * startConfigure calls do nothing.
     */
    private boolean mIsConnecting;
    private ISmartLinker mSnifferSmartLinker = MulticastSmartLinker.getInstance();

    ConfigSmartLinkPresenter(Context context) {
        super(context);
        mSnifferSmartLinker.setTimeoutPeriod(DEFAULT_TIMEOUT);
    }

    @Override
    public void startConfigure(String ssid, String pwd) {
        if (!mIsConnecting) {
            mSnifferSmartLinker.setOnSmartLinkListener(this);
            try {
                // The linker takes the password before the SSID. If it throws, the view gets
                // configFail and mIsConnecting stays false, so a retry is allowed.
                mSnifferSmartLinker.start(context.getApplicationContext(), pwd, ssid);
                mIsConnecting = true;
            } catch (Exception e) {
                e.printStackTrace();
                view.configFail();
                return;
            }
            view.configStart();
        }
    }

    @Override
    public void recycle() {
        // The listener is detached before stopping, so nothing the linker reports afterwards
        // reaches this presenter or its view.
        mSnifferSmartLinker.setOnSmartLinkListener(null);
        mSnifferSmartLinker.stop();
    }

    @Override
    public void onLinked(SmartLinkedModule module) {
        CLog.d(TAG, "onLinked");
        view.linkedToDevice(module.getMac());
    }

    @Override
    public void onCompleted() {
        CLog.d(TAG, "onCompleted");
        mIsConnecting = false;
    }

    @Override
    public void onTimeOut() {
        CLog.d(TAG, "onTimeOut");
        view.configFail();
        mIsConnecting = false;
    }
}
