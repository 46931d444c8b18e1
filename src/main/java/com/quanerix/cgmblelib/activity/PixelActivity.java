/*
 * Shows a one-pixel window in the top-left corner and closes it as soon as it resumes while the
 * screen is on. While it is alive it keeps BleService bound with auto-create. onCreate shrinks the
 * window, registers a receiver for the "finish" action, binds the service and then reads the
 * "finally" extra. onDestroy unregisters the receiver and unbinds the service.
 */
package com.quanerix.cgmblelib.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.quanerix.cgmblelib.ble.BleService;
import com.quanerix.cgmblelib.utils.MyLog;

public class PixelActivity extends AppCompatActivity {
    private BroadcastReceiver finishReceiver;   //广播接收器，收到"finish"广播时关闭当前Activity
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            MyLog.i("一寸activity bindService success");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    /**
     * Stays "action" unless the "finally" extra contains BtManageActivity or MainActivity. For
     * example, "com.app.MainActivity" is kept, while "Settings" is reset to "action".
     */
    private String activityName = "action";  //由"finally"参数传入的界面名

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口大小和位置
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);  //布局对其方式
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // A 1×1 size at x=0, y=0 makes the activity practically invisible.
        lp.height = 1; // 高度
        lp.width = 1; // 宽度
        window.setAttributes(lp);
        finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finish();     //结束创建的Activity
            }
        };
        // Any broadcast with the "finish" action closes this activity; onDestroy unregisters it.
        registerReceiver(finishReceiver, new IntentFilter("finish"));   //注册广播接收器
        bindBleService();      //绑定服务
        if (getIntent().getExtras() != null) {
            String name = getIntent().getExtras().getString("finally");
            if (name != null) {
                activityName = name;
            }
        }
        //判断跳转界面是否为正常的界面
        if (!activityName.contains("BtManageActivity") && !activityName.contains("MainActivity")) {
            activityName = "action";
        }
        MyLog.i("开启一寸屏finallyActivityName = " + activityName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        // Pairs with the bind made in onCreate.
        unbindService(serviceConnection);

    }

    @Override
    protected void onResume() {
        super.onResume();
        finishIfScreenOn();
    }

    /**
     * 判断屏幕是否亮屏，亮屏就关闭activity
     */
    private void finishIfScreenOn() {
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Starts as true, so the activity also finishes when no PowerManager is available.
        boolean isScreenOn = true;
        if (null != powerManager) {
            isScreenOn = powerManager.isScreenOn();
        }
        if (isScreenOn) {    //一寸界面的现实或者关闭,取决于当前屏幕的状态
            finish();
        }
    }

    private void bindBleService() {
        Intent bindIntent = new Intent(this, BleService.class);
        // A false result means no connection was made; it is only logged, and the activity keeps
        // running.
        boolean flag = bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        if (!flag) {
            MyLog.w("bindService fail");
        }
    }
}
