/*
 * Scale variant that writes the member's user info when the device is ready and on every member
 * change. It lets the user switch member at any time and leaves the connection open on the
 * second-time event.
 */
package com.norvefen.uhealth.presenter.data.bodyfat;

import android.content.Context;

class CloudScalePresenter extends AbstractBodyFatMeasurePresenter {


    CloudScalePresenter(Context context) {
        super(context);
    }

    @Override
    protected void onDeviceReady() {
        setUserInfo();
        measuring = true;
    }

    @Override
    protected void onMemberSet() {
        setUserInfo();
    }

    private void setUserInfo(){
        if (member != null)
            scaleManager.writeUserInfo("0".equals(member.getSex()) ? 1 : 0, member.getHeight(), member.calAgeByBirthday());
    }

    @Override
    public boolean canChangeUser() {
        return true;
    }

    @Override
    public void onReceiveSecondTime() {

    }
}
