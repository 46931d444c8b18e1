/*
 * Takes one thermometer reading for a chosen family member. It binds the Bluetooth LE service with
 * the thermometer manager, turns the reading event from EventBus into a Temperature held in
 * memory, and stores it only when save is called. onCreate loads the account's family members into
 * the view, so attachView must come first. setMac and setMemberId must be called before a reading
 * arrives, because their values are copied into the record when it is built.
 */
package com.norvefen.uhealth.presenter.data.temperature;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;

import com.briveto.commons.utils.DateUtil;
import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.bluetooth.le.device.hts.ThermometerManager;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.Temperature;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.UHBleCallbacksHandler;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.data.temperature.HeatMeasureView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeatMeasurePresenter extends AbstractPresenter {
    private HeatMeasureView view;
    private BleService.LocalBinder mBluetoothLeService;
    private String mac;
    private DatabaseService db;
    private UHBleCallbacksHandler mBleCallback;
    private boolean mBound;
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = (BleService.LocalBinder) service;

            ThermometerManager thermometerManager = ThermometerManager.getInstance(context.getApplicationContext());
            mBluetoothLeService.setBleManager(thermometerManager, mBleCallback, mBleCallback);

            // Scans only when the connection state reads 0, so an existing connection is kept.
            if (mBluetoothLeService.getConnectionState() == 0) mBluetoothLeService.scanBleDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };
    private String memberId;
    /**
     * The latest reading not yet saved; each new reading replaces it, so only the most recent one
     * can be saved.
     */
    private Temperature temperature;

    public HeatMeasurePresenter(Context context) {
        super(context);
        db = GlobalContext.getDatabase();
        mBleCallback = new UHBleCallbacksHandler(db);
    }

    @Override
    public void attachView(IView view) {
        this.view =(HeatMeasureView) view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        getMemberList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mBound) {
            context.unbindService(mServiceConnection);
            mBound = false;
        }
        // The binder reference is cleared even when no bind was recorded.
        mBluetoothLeService = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message msg) {
        // The value arrives boxed as a Double in msg.obj. The view gets it through String.valueOf
        // (36.5 gives "36.5"), with the measure time formatted as yyyy-MM-dd HH:mm.
        if(msg.what == 4104){
            double result = (Double) msg.obj;
            temperature = new Temperature();
            temperature.setDeviceSN(mac);
            temperature.setMeasureTime(new Date());
            temperature.setVal(result);
            temperature.setMemberId(memberId);
            view.onMeasureFinish(String.valueOf(result), DateUtil.formatCustomDate(temperature.getMeasureTime(),"yyyy-MM-dd HH:mm") );
        }
    }

    private void getMemberList() {
        Map<String, Object> conditionMap = new HashMap<>();
        conditionMap.put("userId", UserContext.getAccountId());
        // Members are queried by the current account id only.
        view.showMemberList(db.getFamilyMembersByCondition(conditionMap));
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void save() {
        if(temperature!=null){
            // A null temperature means no reading yet, and then nothing is written. A failed write
            // shows a toast and keeps the record in memory.
            if(!db.saveTemperature(temperature)){
                view.showToast(R.string.save_failed);
            }
        }
    }

    public void startBleService() {
        // Binds only while no binder is held; the thermometer manager is installed later, in the
        // connection callback.
        if (mBluetoothLeService == null) {
            Intent gattServiceIntent = new Intent(context, BleService.class);
            context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
            mBound = true;
        }
    }
}
