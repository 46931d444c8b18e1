/*
 * Callbacks for a glucose meter measurement. onProcedure reports the current step as one of the
 * STEP constants 0 to 5, and other methods deliver the sleep countdown text, version, serial
 * number, coded result or error.
 */
package com.norvefen.uhealth.view.inter.data.glu;

import com.norvefen.uhealth.view.IView;

public interface AudioGlucoseMeasureView extends IView {
    //流程类型
    int STEP_REINJECT = 0;//重新注入试纸
    int STEP_DEVICE_INJECT = 1;//设备注入试纸
    int STEP_CONNECTING = 2;//连接中
    int STEP_INSERT_STRIP = 3;//插入试纸
    int STEP_TAKE_BLOOD = 4;//采血流程
    int STEP_COUNT_DOWN = 5;//倒计时

    void onProcedure(int step);

    void onSleepTick(String sleepTime);

    void onGlucoseSleep();//血糖仪休眠

    void onVersionRead(String version);

    void onSnRead(String sn);

    void measureFinish(int code, float glucoseResult);

    void onConnectFail();//蓝牙连接失败

    void onError(int code);

    void showNavigationIcon();

    void hideNavigationIcon();
}
