/*
 * Measures with a scale that gets user info once per measurement. startMeasure writes it only when
 * connected, not measuring and with a member set. After the second-time event the presenter
 * disconnects and scans again ten seconds later.
 */
package com.norvefen.uhealth.presenter.data.bodyfat;

import android.content.Context;
import android.os.Handler;

class BodyFatMeasurePresenter extends AbstractBodyFatMeasurePresenter {

    private Handler mHandler;
    BodyFatMeasurePresenter(Context context) {
        super(context);
        mHandler = new Handler();
    }

    private void startMeasure() {
        if (!connected || measuring || member == null)
            return;
        scaleManager.writeUserInfo("0".equals(member.getSex()) ? 1 : 0, member.getHeight(), member.calAgeByBirthday());
        measuring = true;
    }

    private void disconnect() {
        if (mBluetoothLeService != null) {
            // Marks the disconnect as requested, so the disconnect event neither reports it nor
            // rescans at once.
            isUserDisconnected = true;
            mBluetoothLeService.disconnect();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanDevice();
            }
        }, 10 * 1000);
    }

    @Override
    public void onReceiveSecondTime() {
        disconnect();
    }

    @Override
    protected void onDeviceReady() {
        if (member != null)
            startMeasure();
    }

    @Override
    protected void onMemberSet() {
        startMeasure();
    }

    @Override
    public boolean canChangeUser() {
        return !measuring;
    }
}
