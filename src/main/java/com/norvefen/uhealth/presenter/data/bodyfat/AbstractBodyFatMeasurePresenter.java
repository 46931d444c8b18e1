/*
 * Runs a body-fat scale measurement for one family member. It picks the member, binds the
 * Bluetooth LE service, and turns scale events from EventBus into saved BodyFat records. getByType
 * picks one of two subclasses, and each subclass uses onDeviceReady, onMemberSet,
 * onReceiveSecondTime and canChangeUser to decide when user info goes to the scale. The connected,
 * measuring and isUserDisconnected flags are shared with the subclasses and change on the main
 * thread in onEventMainThread. attachView must run before onCreate, because onCreate picks the
 * member through the view.
 */
package com.norvefen.uhealth.presenter.data.bodyfat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.norvefen.bluetooth.le.core.BleService;
import com.norvefen.bluetooth.le.device.scale.ScaleManager;
import com.norvefen.bluetooth.le.device.scale.WeightData;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.BodyFatUtil;
import com.norvefen.uhealth.global.utils.UHBleCallbacksHandler;
import com.norvefen.uhealth.presenter.AbstractPresenter;
import com.norvefen.uhealth.view.IView;
import com.norvefen.uhealth.view.inter.data.bodyfat.BodyFatMeasureView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbstractBodyFatMeasurePresenter extends AbstractPresenter {

    BleService.LocalBinder mBluetoothLeService;
    boolean connected = false;
    /**
     * A subclass sets this before it disconnects on purpose, so the next disconnect event is used
     * up once without reporting it or rescanning.
     */
    boolean isUserDisconnected = false;
    boolean measuring = false;
    /**
     * On connect, gives the scale manager and the callback handler to the service, and scans only
     * when the connection state reads 0, so an existing connection is left as it is.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = (BleService.LocalBinder) service;
            mBluetoothLeService.setIntervals(20, 5);
            mBluetoothLeService.setBleManager(scaleManager, mBleCallback, mBleCallback);

            if (mBluetoothLeService.getConnectionState() == 0) {
                mBluetoothLeService.scanBleDevice();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    FamilyMember member;
    String sn;
    DatabaseService db;
    ScaleManager scaleManager;
    BodyFatMeasureView view;
    private UHBleCallbacksHandler mBleCallback;
    private boolean mBound = false;

    AbstractBodyFatMeasurePresenter(Context context) {
        super(context);
        db = DatabaseServiceImpl.getInstance();
        scaleManager = ScaleManager.getInstance(context.getApplicationContext());
        mBleCallback = new UHBleCallbacksHandler(db);
    }

    /**
     * Type 0 gives BodyFatMeasurePresenter; any other value gives CloudScalePresenter.
     */
    public static AbstractBodyFatMeasurePresenter getByType(Context context, int type) {
        if (type == 0)
            return new BodyFatMeasurePresenter(context);
        else
            return new CloudScalePresenter(context);
    }

    @Override
    public void attachView(IView view) {
        this.view = (BodyFatMeasureView) view;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        initMember();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unbinds whenever a bind request was accepted, even if no binder has arrived yet.
        if (mBound) {
            context.unbindService(mServiceConnection);
            mBound = false;
            mBluetoothLeService = null;
        }
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public abstract boolean canChangeUser();

    /**
     * Prefers the member stored as last measured for the current account. If that id is empty or
     * not found, it falls back to the first family member of the account; with no members the view
     * is told to add one.
     */
    private void initMember() {
        FamilyMember member = null;
        String lastMeasureId = PreferenceSource.getLastMeasureId(UserContext.getAccountId());
        if (!TextUtils.isEmpty(lastMeasureId))
            member = db.getNormalFamilyMemberById(lastMeasureId);
        if (member == null) {
            Map<String, Object> conditionMap = new HashMap<>();
            conditionMap.put("userId", UserContext.getAccountId());
            List<FamilyMember> members = db.getFamilyMembersByCondition(conditionMap);
            if (members.size() > 0)
                member = members.get(0);
        }
        if (member != null)
            showMember(member);
        else {
            view.showToast(R.string.add_member_first);
            view.onMemberNull();
        }
    }

    /**
     * A member that fails the range check only opens the info dialog and is not stored. A valid
     * one replaces the current member and reaches the view only when its id differs, so picking
     * the same member twice does nothing.
     */
    private void showMember(FamilyMember member) {
        if (validMember(member)) {
            view.showInputMemberInfoDialog(member.getId());
        } else if (!member.getId().equals(this.member == null ? null : this.member.getId())) {
            this.member = member;
            view.onMemberSet(member);
        }
    }

    public void setMember(String memberId) {
        FamilyMember member = db.getNormalFamilyMemberById(memberId);
        // onMemberSet runs even when showMember kept the old member or only opened the dialog.
        showMember(member);
        onMemberSet();
    }

    public FamilyMember getMember() {
        return member;
    }

    protected abstract void onMemberSet();

    // True when height or age is out of range and the member's info has to be entered first
    private boolean validMember(FamilyMember member) {
        // Valid only for height 100 to 255 and age 10 to 100, bounds included; for example, height
        // 99 or age 9 returns true.
        return member.getHeight() < 100 || member.getHeight() > 255 || member.calAgeByBirthday() > 100 || member.calAgeByBirthday() < 10;
    }

    public void startBleService() {
        if (mBluetoothLeService == null) {
            Intent gattServiceIntent = new Intent(context, BleService.class);
            // mBound is set only when bindService accepts the request, so onDestroy unbinds only a
            // real binding.
            if (context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE))
                mBound = true;
        }
    }

    public abstract void onReceiveSecondTime();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Message msg) {
        switch (msg.what) {
            // arg1 2 sets connected and starts the measure screen. arg1 0 clears connected and
            // measuring, then reports the loss and scans again at once, unless isUserDisconnected
            // marked it as requested.
            case 4096:
                if (msg.arg1 == 2) {
                    connected = true;
                    view.onMeasureStart();
                }
                if (msg.arg1 == 0) {
                    connected = false;
                    measuring = false;
                    if (isUserDisconnected)
                        isUserDisconnected = false;
                    else {
                        view.onBleDisconnected();
                        scanDevice();
                    }
                }
                break;
            case 4608:
                if (msg.arg1 == 104) {
                    onDeviceReady();
                }
                break;
            case 4105:
                WeightData result = (WeightData) msg.obj;
                // Uses the current member's sex, age and height, so member must be set before a
                // reading arrives.
                BodyFat bodyFat = BodyFatUtil.convertWeightData(result, member.getSex(), member.calAgeByBirthday(), member.getHeight());
                bodyFat.setMeasureTime(new Date());
                bodyFat.setMemberId(member.getId());
                bodyFat.setDeviceSN(sn);
                // The previous record is read before the new one is saved, so it can't be the one
                // compared. For example, 62.3 after 61.8 shows "+0.5", 61.4 shows "-0.4", and an
                // equal weight shows "0.0" with no sign.
                BodyFat last = db.getLastBfMeasure(member.getId());
                if (last != null) {
                    float increase = bodyFat.getWeight() - last.getWeight();
                    if (increase > 0)
                        view.compareLast("+" + String.format("%.1f", increase));
                    else
                        view.compareLast(String.format("%.1f", increase));
                }
                // Copies the new weight onto the member and stores this member as last measured,
                // so the next initMember picks it first.
                member.setWeight(bodyFat.getWeight());
                PreferenceSource.setLastMeasureId(UserContext.getAccountId(), member.getId());
                view.onMeasureFinished(bodyFat);
                db.saveBodyComposition(bodyFat);
                db.saveFamilyMember(member);
                measuring = false;
                break;
            case 4112:
                view.onMeasureError();
                break;
            case 4113:
                onReceiveSecondTime();
                break;
        }
    }

    protected abstract void onDeviceReady();

    void scanDevice() {
        if (mBluetoothLeService != null) mBluetoothLeService.scanBleDevice();
    }

    public boolean isMeasuring() {
        return measuring;
    }
}
