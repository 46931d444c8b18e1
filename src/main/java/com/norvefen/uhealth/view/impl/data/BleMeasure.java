/*
 * Runs one Bluetooth blood pressure or glucose measurement. onCreate reads the type code and
 * serial from the intent, registers with EventBus and binds BleService. When the service connects,
 * the binder gets the manager for the type plus a UHBleCallbacksHandler, and starts a scan if its
 * state is 0. Status and result messages then arrive on the main thread. Status codes drive the
 * progress bar and a disconnect scans again. A measurement opens the matching result screen and
 * closes this one. onDestroy undoes the registration and the binding.
 */
package com.norvefen.uhealth.view.impl.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.widget.TextView;

import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.bluetooth.le.core.YUBleManager;
import com.norvefen.bluetooth.le.device.bpm.BPMManager;
import com.norvefen.bluetooth.le.device.gls.GlucoseManager;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.global.utils.UHBleCallbacksHandler;
import com.norvefen.uhealth.view.base.TitleBaseActivity;
import com.norvefen.uhealth.view.impl.data.bpm.BPResult;
import com.norvefen.uhealth.view.impl.data.glu.BGResult;
import com.norvefen.uhealth.view.widget.BleProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝牙测量（血压计 "000"、血糖仪 "001"）：连接设备并等待结果，结果交给 BPResult / BGResult 显示。
 */
public class BleMeasure extends TitleBaseActivity {

    /**
     * "000" selects blood pressure. Any other value, including null, is treated as glucose.
     */
    private String typeCode;
    /**
     * May be null, in which case results fall back to the serial reported by the device.
     */
    private String sn;
    private BleProgressBar mProgress;
    private TextView mBattery;
    private BleService.LocalBinder binder;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (BleService.LocalBinder) service;
            // Any type code other than "000" gets the glucose manager.
            YUBleManager manager = "000".equals(typeCode) ? BPMManager.getInstance(getApplicationContext())
                    : GlucoseManager.getInstance(getApplicationContext());
            // One handler object is passed as both callback arguments.
            UHBleCallbacksHandler handler = new UHBleCallbacksHandler(DatabaseServiceImpl.getInstance());
            binder.setBleManager(manager, handler, handler);
            // A scan starts only in state 0. Any other state leaves the binder as it is.
            if (binder.getConnectionState() == 0) {
                binder.scanBleDevice();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    public static void start(Context context, String typeCode, String sn) {
        Intent intent = new Intent(context, BleMeasure.class);
        intent.putExtra("type", typeCode);
        intent.putExtra("sn", sn);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so typeCode is already set if the base setup calls
        // getTitleId.
        typeCode = getIntent().getStringExtra("type");
        sn = getIntent().getStringExtra("sn");
        super.onCreate(savedInstanceState);
        mProgress = findViewById(R.id.ble_progress_bar);
        mBattery = findViewById(R.id.tv_battery_level);
        EventBus.getDefault().register(this);
        bindService(new Intent(this, BleService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing binder as well means a late disconnect event cannot trigger a scan on a service
        // this activity no longer holds.
        unbindService(connection);
        binder = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message msg) {
        // Code 1 shows connecting. Code 2 shows connected and then measuring. Code 0 shows the
        // disconnect and scans again while the binder is still set.
        switch (msg.what) {
            case 1:
                mProgress.connecting();
                break;
            case 2:
                mProgress.connectSuccess();
                mProgress.measuring();
                break;
            case 0:
                mProgress.disconnect();
                if (binder != null) {
                    binder.scanBleDevice();
                }
                break;
            case 4100:
                // arg1 is shown as a percentage; for example, 85 becomes "85%".
                mBattery.setText(msg.arg1 + "%");
                break;
            case 4097:
                // obj must be a BPMeasurement for 4097 and a BGMeasurement for 4098. Any other
                // type throws ClassCastException here.
                BPMeasurement bp = (BPMeasurement) msg.obj;
                // The serial from the intent wins over the device's. This activity then finishes,
                // so only the result screen stays.
                BPResult.start(this, bp.getSbp(), bp.getDbp(), bp.getPulseRate(), sn == null ? bp.getDeviceSN() : sn);
                finish();
                break;
            case 4098:
                BGMeasurement bg = (BGMeasurement) msg.obj;
                BGResult.start(this, bg.getValue(), sn == null ? bg.getDeviceSN() : sn);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ble_measure;
    }

    @Override
    protected int getTitleId() {
        // Any type code other than "000" gets the glucose title.
        return "000".equals(typeCode) ? R.string.bp_measure : R.string.bg_measure;
    }
}
