/*
 * Tracks the headset-jack state from ACTION_HEADSET_PLUG broadcasts in a static flag that other
 * code can read at any time.
 */
package com.norvefen.uhealth.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 耳机孔插拔监听：音频血糖仪经耳机孔连接，plugged 记录当前是否有设备插入
 */
public class PlugReceiver extends BroadcastReceiver {

    public static boolean plugged;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcast actions leave plugged unchanged.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            // "state": 0 unplugged, 1 plugged
            plugged = intent.getIntExtra("state", 0) == 1;
        }
    }
}
