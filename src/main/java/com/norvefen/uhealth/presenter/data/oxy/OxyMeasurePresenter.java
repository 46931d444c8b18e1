/*
 * Runs the oximeter measuring screen. startBleService binds BleService; on connection the oximeter
 * manager is installed and a scan starts if the binder reports state 0. Readings then arrive as
 * Message events, handled only between onStart and onStop. Each reading is shown, and a flagged
 * reading is saved by snapShot for the chosen member and device mac. onDestroy unbinds whenever
 * bindService had registered the connection.
 */
package com.norvefen.uhealth.presenter.data.oxy;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.briveto.commons.utils.DateUtil;
import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData;
import com.norvefen.bluetooth.le.device.oxi.OximeterManager;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.UHBleCallbacksHandler;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.data.oxy.OxyMeasureView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 血氧测量Presenter
 */
public class OxyMeasurePresenter extends AbstractPresenter {

    OxyMeasureView view;
    private String memberId; //当前使用血氧仪的用户
    private String mac;
    /**
     * Zero means no reading; snapShot refuses to save while either value is zero.
     */
    private int spo2 = 0; //血氧值
    private int heartRate = 0; //心率值
    private DatabaseService databaseService;
    private OxyData oxyData;
    private BleService.LocalBinder binder;
    /**
     * Kept apart from binder because a binding can be registered without a live binder.
     */
    private boolean bound; //bindService已登记连接

    public OxyMeasurePresenter(Context context) {
        super(context);
        oxyData = null;
        databaseService = DatabaseServiceImpl.getInstance();
    }

    @Override
    public void attachView(IView view) {
        this.view = (OxyMeasureView)view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Needs the view attached first, since the member list goes straight to it.
        loadFamilyMembers();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbind whenever bindService registered the connection, even if it never connected
        // or the service was lost.
        if (bound) { //解除服务绑定
            context.unbindService(serviceConnection);
            bound = false;
            binder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message msg) {
        switch (msg.what) {
            case 4096: //连接状态
                // State 0 resets both shown values to zero and scans again; the scan does nothing
                // while the binder is null.
                if (msg.arg1 == 0) {
                    spo2 = 0;
                    heartRate = 0;
                    view.showData(spo2, heartRate);
                    startScan();
                }
                break;
            case 4101: //测量数据
                // msg.obj must be BloodOxygenData for code 4101.
                BloodOxygenData data = (BloodOxygenData) msg.obj;
                heartRate = data.pulseRate;
                spo2 = data.saturation;
                view.showData(spo2, heartRate);
                // Readings with arg1 1 are also saved.
                if (msg.arg1 == 1) {
                    snapShot();
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so messages are handled only while the
        // screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * 保存当前测量数据
     */
    public void snapShot() {
        if (spo2 == 0 || heartRate == 0) {
            return;
        }
        oxyData = new OxyData();
        oxyData.setMemberId(memberId);
        Date measureTime = new Date();
        oxyData.setMeasureTime(measureTime);
        oxyData.setDeviceSN(mac);
        oxyData.setSpo2(spo2);
        // The stored level is derived from spo2 by CommonUtil.
        oxyData.setLevel(CommonUtil.getSpo2Level(spo2));
        oxyData.setHeartRate(heartRate);

        // The formatted measure time is shown only after a successful save; either outcome shows a
        // toast.
        boolean ret =  databaseService.saveOxyData(oxyData);
        if (ret) {
            view.showMeasureTime(DateUtil.formatCustomDate(oxyData.getMeasureTime(), "yyyy-MM-dd HH:mm"));
            view.showToast(R.string.save_success);
        } else {
            view.showToast(R.string.save_failed);
        }
    }

    public void startBleService() {
        // Skips binding once a binder is live. The "|| bound" keeps bound true after an earlier
        // successful bind, so onDestroy still unbinds even if a later bindService call returns
        // false.
        if (binder == null) {
            Intent intent = new Intent(context, BleService.class);
            bound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE) || bound;
        }
    }

    private void startScan() {
        if (binder != null) {
            binder.scanBleDevice();
        }
    }

    private void loadFamilyMembers() {
        Map<String, Object> condition = new HashMap<>();
        condition.put("userId", UserContext.getAccountId());
        view.showMemberList(databaseService.getFamilyMembersByCondition(condition));
    }

    /**
     * One final instance is used for both bind and unbind, as unbindService requires.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (BleService.LocalBinder) service;
            OximeterManager manager = OximeterManager.getInstance(context.getApplicationContext());
            UHBleCallbacksHandler handler = new UHBleCallbacksHandler(databaseService);
            // The same handler object is passed for both callback parameters.
            binder.setBleManager(manager, handler, handler);
            if (binder.getConnectionState() == 0) {
                startScan();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the binder is cleared; bound stays true so onDestroy still unbinds, and
            // startBleService may bind again.
            binder = null;
        }
    };
}
