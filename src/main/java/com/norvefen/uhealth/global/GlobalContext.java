/*
 * A process-wide ContextWrapper around the application context, created lazily by getInstance.
 * Besides normal context services, it keeps session state in plain fields: the current activity,
 * the guest flag and the connected Bluetooth device. The access token is passed through to
 * SettingUtil rather than stored here. Static helpers choose the database implementation, give out
 * a per-install id kept in SharedPreferences, and build the server base URL from settings.
 */
package com.norvefen.uhealth.global;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import com.norvefen.uhealth.base.action.AppHelper;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;

import java.lang.reflect.Field;
import java.util.UUID;

import cn.jpush.android.api.JPushInterface;

/**
 * 旧版页面的全局上下文：包装 Application，另外保存当前页面、游客模式、已连接的蓝牙设备和登录令牌。
 */
public class GlobalContext extends ContextWrapper {

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built object to other
     * threads.
     */
    private static volatile GlobalContext instance;

    private Activity activity;
    private boolean guestModel;
    private BluetoothDevice btDevice;

    private GlobalContext(Context base) {
        super(base);
    }

    public static GlobalContext getInstance() {
        if (instance == null) {
            synchronized (GlobalContext.class) {
                if (instance == null) {
                    // Utils.getApp must already return the Application. The wrapper is built on
                    // its application context, not on whatever context that call returns.
                    Context app = com.blankj.utilcode.util.Utils.getApp();
                    instance = new GlobalContext(app.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 本地数据库服务。两代数据层（data.model.database 与 model.database）各有一个 DatabaseService 接口，
     * getBondedBT 的返回类型相冲突，无法由一个对象同时实现：按调用类所声明的字段类型给出对应的实现。
     */
    @SuppressWarnings("unchecked")
    public static <T> T getDatabase() {
        boolean legacy = false;
        try {
            // Frame 0 of a new Throwable is getDatabase itself, so frame 1 names the class that
            // called it. That class is loaded without being initialized.
            Class<?> caller = Class.forName(new Throwable().getStackTrace()[1].getClassName(), false, GlobalContext.class.getClassLoader());
            // Only fields declared directly on that class are checked, not inherited ones. If any
            // field has the legacy DatabaseService type, the legacy implementation is chosen. A
            // call from an anonymous or nested class is judged by that class's own fields.
            for (Field f : caller.getDeclaredFields()) legacy |= f.getType() == com.norvefen.uhealth.model.database.DatabaseService.class;
        } catch (ClassNotFoundException ignored) {
        }
        // The cast is unchecked, so a wrong target type throws ClassCastException where the caller
        // assigns the result, not here.
        return (T) (legacy ? com.norvefen.uhealth.model.database.DatabaseServiceImpl.getInstance()
                : com.norvefen.uhealth.data.model.database.DatabaseServiceImpl.getInstance());
    }

    /** 本机安装标识（首次使用时生成并保存），随数据上传以区分设备 */
    public static String getAppId() {
        SharedPreferences sp = getInstance().getSharedPreferences("global_context", MODE_PRIVATE);
        String id = sp.getString("app_id", null);
        // The first call creates a random UUID and saves it under app_id; later calls read the
        // same value back. apply updates memory at once, so a repeat call in the same process sees
        // the id even before the disk write finishes.
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("app_id", id).apply();
        }
        return id;
    }

    /** 旧版服务地址：设置项 webserver（默认 server.example/app） */
    public static String getHost() {
        String host = SettingUtil.getWebServerIp();
        if (host.startsWith("http://") || host.startsWith("https://")) return host;
        return "http://" + host;
    }

    /** 用户同意隐私政策后初始化第三方 SDK（统计、推送） */
    public void initSdk() {
        AppHelper.INSTANCE.innitUM();
        JPushInterface.init(this);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public boolean isGuestModel() {
        return guestModel;
    }

    public void setGuestModel(boolean guestModel) {
        this.guestModel = guestModel;
    }

    public BluetoothDevice getCurrConnectBlueDevice() {
        return btDevice;
    }

    public void setBtDevice(BluetoothDevice device) {
        this.btDevice = device;
    }

    /**
     * The token is not stored in this object; each get and set goes through SettingUtil.
     */
    public String getAccessToken() {
        return SettingUtil.getAccessToken();
    }

    public void setAccessToken(String token) {
        SettingUtil.setAccessToken(token);
    }
}
