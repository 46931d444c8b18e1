/*
 * Connects the main screen to a multi-device Bluetooth service, the local database, remote
 * repositories and the push, analytics and shop SDKs, and publishes every result through
 * MutableLiveData fields that the screen observes. Bluetooth work goes through a bound
 * UHBleMulticonnectService: startBleService binds it, the ServiceConnection stores its
 * LocalBinder, installs bluetoothCallback and starts a scan, and the callback turns connect,
 * disconnect and data events into LiveData or EventBus posts. Database and network reads run as
 * RxJava chains on the io scheduler, tied to this view model's scope with AutoDispose, and publish
 * their results with postValue. Several device commands use the binder directly, so they assume
 * the service has already connected.
 */
package com.norvefen.uhealth.vm;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.MutableLiveData;

import cn.jpush.android.api.JPushInterface;

import com.uber.autodispose.AutoDispose;
import com.umeng.analytics.MobclickAgent;
import com.youzan.androidsdk.YouzanSDK;
import com.norvefen.base.remote.Ret;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.device.bpm.BPMManager;
import com.norvefen.bluetooth.le.device.fetus.FetusManager;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BPMeasureState;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BGMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurement;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.BPMeasurementTemp;
import com.norvefen.uhealth.data.model.database.entity.BodyFat;
import com.norvefen.uhealth.data.model.database.entity.BodyWeightTarget;
import com.norvefen.uhealth.data.model.database.entity.BondedBT;
import com.norvefen.uhealth.data.model.database.entity.BondedGPRS;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.model.database.entity.GuBGMeasurementTarget;
import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;
import com.norvefen.uhealth.data.model.remote.response.NewsData;
import com.norvefen.uhealth.data.model.remote.response.NewsData.News;
import com.norvefen.uhealth.data.model.remote.response.VersionResp;
import com.norvefen.uhealth.data.source.MeasureReminderRepository;
import com.norvefen.uhealth.data.source.NewsRepository;
import com.norvefen.uhealth.data.source.SyncRepository;
import com.norvefen.uhealth.data.source.TerminalRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.PermissionUtil;
import com.norvefen.uhealth.global.utils.UHBleCallbacksHandler;
import com.norvefen.uhealth.global.utils.mox.MoxData;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.service.UHBleMulticonnectService;
import com.norvefen.uhealth.util.DownLoadUtil;
import com.norvefen.uhealth.util.VersionUtil;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.impl.main.Login;
import com.norvefen.uhealth.view.impl.main.MainActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * BaseViewModel supplies getApplication, globalErrorTransformer and the scope that
 * AutoDispose.autoDisposable(this) uses, so every subscription here ends when that scope ends.
 */
public class MainViewModel extends BaseViewModel {
    private static final String TAG = "MainViewModel";
    private MutableLiveData<List<BPMeasurement>> mRecentBp = new MutableLiveData<>();
    private MutableLiveData<List<BGMeasurement>> mRecentBg = new MutableLiveData<>();
    private MutableLiveData<List<BodyFat>> mRecentBf = new MutableLiveData<>();
    private MutableLiveData<News> mBpNews = new MutableLiveData<>();
    private MutableLiveData<News> mBgNews = new MutableLiveData<>();
    private MutableLiveData<News> mBfNews = new MutableLiveData<>();
    private MutableLiveData<BodyWeightTarget> mWeightTarget = new MutableLiveData<>();
    private MutableLiveData<BPMeasurementTarget> mBpTarget = new MutableLiveData<>();
    private MutableLiveData<BGMeasurementTarget> mBgTarget = new MutableLiveData<>();
    private MutableLiveData<BluetoothDevice> mBPDevice = new MutableLiveData<>();
    private MutableLiveData<BluetoothDevice> mBGDevice = new MutableLiveData<>();
    /**
     * Public and without a getter, unlike the other device holders; it is set when a device of
     * type 107 connects and set to null when that device disconnects.
     */
    public MutableLiveData<BluetoothDevice> guDevice = new MutableLiveData<>();
    private MutableLiveData<BluetoothDevice> mBFDevice = new MutableLiveData<>();
    /**
     * Carries an android.os.Message whose what field tells observers which Mox event occurred: 2
     * on connect, 0 on disconnect, 0x1200 on ready, 0x29 with a MoxData in obj, and 0x30 on error.
     */
    private MutableLiveData<Message> mMoxMessage = new MutableLiveData<>();

    /**
     * These five reminder holders are filled by getMeasureReminderListByType, with type 0 going to
     * blood pressure, 1 to blood glucose, 2 to body fat, 3 and 4 to the two Gu lists.
     */
    private MutableLiveData<List<MeasureReminder>> mBpReminder = new MutableLiveData<>();
    private MutableLiveData<List<MeasureReminder>> mBgReminder = new MutableLiveData<>();
    private MutableLiveData<List<MeasureReminder>> mBfReminder = new MutableLiveData<>();
    private MutableLiveData<List<MeasureReminder>> mGuGluReminder = new MutableLiveData<>();
    private MutableLiveData<List<MeasureReminder>> mGuUrineReminder = new MutableLiveData<>();
    private MutableLiveData<GuBGMeasurementTarget> mGuBgTarget = new MutableLiveData<>();

    private MutableLiveData<Ret<VersionResp>> mVersion = new MutableLiveData<>();
    private MutableLiveData<Boolean> mVersionDownloadResult = new MutableLiveData<>();

    /**
     * Null until onServiceConnected runs, and set back to null by stopBleService and
     * onServiceDisconnected; the checked methods below silently do nothing while it is null.
     */
    private UHBleMulticonnectService.LocalBinder mBluetoothLeService;
    /**
     * True once bindService has succeeded, so stopBleService unbinds only a service that was
     * actually bound.
     */
    private boolean mBound;

    private SyncRepository mSyncRepository = new SyncRepository();
    private NewsRepository mNewsRepository = new NewsRepository();
    private TerminalRepository mTerminalRepository = new TerminalRepository();

    private MeasureReminderRepository mMeasureReminderRepository = new MeasureReminderRepository();

    private MutableLiveData<Integer> mBpTempCount = new MutableLiveData<>();

    /**
     * MAC requested through setSpecifiedMac, kept so onServiceConnected can pass it on when the
     * binding completes after the request.
     */
    private String mac;

    /**
     * Reads stored measurement history from the blood-pressure device only when its saved name
     * matches a configured model, fetching only newer records if a previous read time is stored
     * and everything otherwise; an empty saved name returns at once.
     */
    public void readBPHistory() {
        String bpDevice = PreferenceSource.getBpDevice();
        if (TextUtils.isEmpty(bpDevice)) {
            return;
        }
        // Matching lowercases the saved device name but not the array entries, so an entry matches
        // only if the saved name contains it exactly as written, e.g. saved "BP-X1" becomes
        // "bp-x1" and matches entry "bp-x".
        String[] bpDevices = getApplication().getResources().getStringArray(R.array.bp_read_history_device);
        for (String device : bpDevices) {
            if (bpDevice.toLowerCase().contains(device)) {
                Date lastReadHistoryTime = PreferenceSource.getBpLastHistoryReadTime();
                if (lastReadHistoryTime != null) {
                    mBluetoothLeService.readBPHistoryGreaterThanDate(lastReadHistoryTime);
                } else {
                    mBluetoothLeService.readAllBPHistory(false);
                }
                // Stops after the first matching entry so the history read is requested once even
                // if several entries match.
                break;
            }
        }
    }

    /**
     * This and the Mox commands below forward straight to the binder without a null check, so they
     * need onServiceConnected to have run first; before that they throw NullPointerException.
     */
    public void readBpUnit() {
        mBluetoothLeService.readBpUnit();
    }

    public void setMoxConnected() {
        mBluetoothLeService.setMoxDeviceConnected();
    }

    public void turnOffMox(){
        mBluetoothLeService.turnOffMox();
    }

    public void resetMox() {
        mBluetoothLeService.resetMox();
    }

    /**
     * The three values are passed through unchanged; any range check happens in the service, not
     * here.
     */
    public void setMoxCustomModel(int upper, int lower, int heartRate) {
        mBluetoothLeService.setMoxCustomModel(upper,lower,heartRate);
    }

    public void setMoxRecommedModel(int recommedModel) {
        mBluetoothLeService.setMoxRecommedModel(recommedModel);
    }

    public void turnMoxLight(boolean enable){
        mBluetoothLeService.turnMoxLight(enable);
    }

    public void setMoxLock(boolean enable){
        mBluetoothLeService.setMoxLock(enable);
    }

    public void pullMoxData(boolean fromBegin) {
        mBluetoothLeService.pullMoxData(fromBegin);
    }
    private BPMManager bpManager;
    private FetusManager fetusManager;
    /**
     * Shared singleton, so the state set by startBPMeasure and stopBPMeasure is seen by any other
     * code that calls BPMeasureState.getInstance.
     */
    private BPMeasureState bpMeasureState = BPMeasureState.getInstance();//血压计测量状态

    public MainViewModel(Application mContext) {
        super(mContext);
    }

    public void stopScanBleDevice() {
        if (null != mBluetoothLeService) {
            mBluetoothLeService.stopScanBleDevice();
        }
    }

    public void scanBleDevice() {
        if (null != mBluetoothLeService) {
            mBluetoothLeService.scanBleDevice(true);
        }
    }

    /**
     * Reports 0 while the service is not bound rather than failing.
     */
    public int getConnectedCount() {
        return null == mBluetoothLeService ? 0 : mBluetoothLeService.getConnectedCount();
    }

    public boolean applyPression(Activity activity, int requestCode) {
        return PermissionUtil.applyPermission(activity, requestCode);
    }

    /**
     * Binding is asynchronous: the binder arrives later in onServiceConnected, which starts the
     * scan itself, so only an already bound service is told to scan here.
     */
    public void startBleService(Context context) {
        if (mBluetoothLeService == null) {
            Intent serviceIntent = new Intent(context, UHBleMulticonnectService.class);
            // The OR keeps mBound true when an earlier binding succeeded and this bindService call
            // returns false, so a later stopBleService still unbinds.
            mBound = context.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE) || mBound;
        } else {
            scanBleDevice();
        }
    }

    /**
     * Unbinds and stops the service only if it was bound, but always drops the binder so no
     * further commands reach the old service.
     */
    public void stopBleService(Context context) {
        if (mBound) {
            Intent intent = new Intent(context, UHBleMulticonnectService.class);
            context.unbindService(mServiceConnection);
            context.stopService(intent);
            mBound = false;
        }
        mBluetoothLeService = null;
    }

    /**
     * Tears the service down and runs the normal Bluetooth check again, which rebinds if the
     * adapter is on or asks the user to enable it.
     */
    public void reStartBleService(ToolbarActivity activity) {
        stopBleService(activity);
        checkBle(activity);
    }

    /**
     * Returns true only when no account is in memory and no recent login is stored; then it opens
     * the login screen and finishes the activity, and the caller should stop its own setup.
     */
    public boolean reLoginIfNeed(Activity activity) {
        if (UserContext.getAccount() == null) {
            String accountId = PreferenceSource.getRecentLogin();
            if (TextUtils.isEmpty(accountId)) {
                Login.start(activity);
                activity.finish();
                return true;
            } else {
                // Restores the in-memory account from the database using the stored recent login
                // id instead of forcing a new login.
                UserContext.setAccount(mDataBaseService.getAccountById(accountId));
            }
        }
        return false;
    }

    /**
     * Three outcomes: no adapter shows a not-supported dialog, an enabled adapter binds or rescans
     * the service, and a disabled adapter asks the user to turn Bluetooth on.
     */
    public void checkBle(Activity activity) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null == bluetoothAdapter) {
            DialogUtil.showConfirmDialog(activity, R.string.tip, activity.getString(R.string.device_do_not_support_bluetooth));
        } else if (bluetoothAdapter.isEnabled()) {
            startBleService(activity);
        } else {
            applyBle(activity);
        }
    }

    /**
     * Guards applyBle so repeated checkBle calls do not stack enable requests; it stays true until
     * closeBleWindow clears it.
     */
    private boolean mBleWindowShowing;

    /**
     * 请求开启蓝牙
     */
    private void applyBle(Activity activity) {
        if (!mBleWindowShowing) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            if (activity != null) {
                if (enableIntent.resolveActivity(activity.getPackageManager()) != null) {
                    try {
                        // Below API level 31 no runtime permission is needed to launch the enable
                        // request, so it starts directly with request code 7.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                            activity.startActivityForResult(enableIntent, 7);
                        } else {
                            // From API level 31 the request launches only if BLUETOOTH_CONNECT is
                            // granted; without it nothing is shown, yet the guard below is still
                            // set.
                            if (ActivityCompat.checkSelfPermission(activity,
                                    Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                                activity.startActivityForResult(enableIntent, 7);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.e(TAG, "openBle", e);
                        // If launching the request throws, the adapter is enabled directly as a
                        // fallback, as it is when no activity can handle the request.
                        BluetoothAdapter.getDefaultAdapter().enable();
                    }
                } else {
                    BluetoothAdapter.getDefaultAdapter().enable();
                }
            }
            // Set even when activity is null, so after a null call no request is made until
            // closeBleWindow runs.
            mBleWindowShowing = true;
        }
    }

    /**
     * Clears the guard so the next checkBle can ask the user to enable Bluetooth again.
     */
    public void closeBleWindow(){
        mBleWindowShowing = false;
    }

    /**
     * Starts a full sync only when the intent carries the boolean extra "sync" set to true, and
     * then resets the unread count to 0.
     */
    public void syncIfRequired(Intent intent) {
        boolean sync = intent.getBooleanExtra("sync", false);
        if (sync) {
            SyncService.start(GlobalContext.getInstance().getApplicationContext());
            PreferenceSource.setUnread(0);//清除未读标志
        }
    }

    /**
     * Resumes stopped push delivery, then sets the push alias on a background thread after a 3
     * second pause so the caller's thread is not blocked.
     */
    public void registerPush(Context context) {
        if (JPushInterface.isPushStopped(GlobalContext.getInstance().getApplicationContext())) {
            JPushInterface.resumePush(GlobalContext.getInstance().getApplicationContext());
        }
        // The alias is the account id with hyphens removed, e.g. "ab-12-cd" becomes "ab12cd";
        // getAccountId must not return null here or replaceAll throws.
        String alias = UserContext.getAccountId().replaceAll("-", "");
        YLogUtil.i("JPushInterface", "registerPush : " + alias);
        // 延迟3秒后设置推送别名
        new Thread(() -> {
            try {
                Thread.sleep(3000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Runs even if the sleep was interrupted, since the interrupt is only printed.
            JPushInterface.setAlias(context, 2, alias);
            YLogUtil.i("JPushInterface", "regId : " + JPushInterface.getRegistrationID(context));
        }).start();
    }

    /**
     * Receives the binder for UHBleMulticonnectService and is the only place mBluetoothLeService
     * is assigned a non-null value.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            mBluetoothLeService = (UHBleMulticonnectService.LocalBinder) service;
            // 设置回调
            mBluetoothLeService.setBleManagerCallbacks(bluetoothCallback);
            // Callbacks are installed before scanning so connection events from that scan already
            // reach bluetoothCallback.
            mBluetoothLeService.setConnectionObserver(bluetoothCallback);
            // Applies a MAC requested through setSpecifiedMac before binding completed; an empty
            // or null value leaves the service's setting alone.
            if (!TextUtils.isEmpty(mac)) {
                mBluetoothLeService.setSpecifiedMac(mac);
            }
            // 搜索蓝牙外设
            scanBleDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Called when the service process goes away unexpectedly; mBound stays true so
            // stopBleService will still unbind.
            mBluetoothLeService = null;
        }
    };
    /**
     * Must be declared above bluetoothCallback: field initializers run in order, and the handler's
     * constructor would otherwise receive null.
     */
    private DatabaseService mDataBaseService = DatabaseServiceImpl.getInstance();
    /**
     * Extends the shared handler, calling super first in each override so the handler's own work
     * runs before the results are posted to this view model's holders.
     */
    private UHBleCallbacksHandler bluetoothCallback = new UHBleCallbacksHandler(mDataBaseService) {
        @Override
        public void onDeviceConnected(BluetoothDevice obj) {
            super.onDeviceConnected(obj);
            // Each connected device type is routed to its own holder; types not listed here are
            // ignored after the handler's own processing.
            switch (UHBleMulticonnectService.getDeviceType(obj)) {
                case 101:
                    mBGDevice.postValue(obj);
                    break;
                case 102:
                    mBPDevice.postValue(obj);
                    // The address is uploaded without colons, e.g. "AA:BB:CC:DD:EE:FF" is sent as
                    // "AABBCCDDEEFF", with 0 as the type argument here and 5 for the body-fat
                    // device below.
                    upDataMac(obj.getAddress().replace(":",""),obj.getName(),0);
                    break;
                case 104:
                    mBFDevice.postValue(obj);
                    upDataMac(obj.getAddress().replace(":",""),obj.getName(),5);
                    break;
                case 105:
                    // Records the Mox device under its Bluetooth name, then tells observers with
                    // what = 2.
                    upDateMoxDevice(obj.getName());
                    Message msg = Message.obtain();
                    msg.what = 2;
                    mMoxMessage.postValue(msg);
                    break;
                case 109:
                    Message msg1 = Message.obtain();
                    msg1.what = 2;
                    // Type 109 is announced on the EventBus instead of a LiveData holder, and the
                    // disconnect handler has no case for it.
                    EventBus.getDefault().post(msg1);
                    break;
                case 107:
                    guDevice.postValue(obj);
                    break;
            }
        }

        @Override
        public void onDeviceDisconnected(BluetoothDevice obj, int reason) {
            super.onDeviceDisconnected(obj, reason);
            switch (UHBleMulticonnectService.getDeviceType(obj)) {
                case 101:
                    mBGDevice.postValue(null);
                    break;
                case 102:
                    mBPDevice.postValue(null);
                    break;
                case 104:
                    mBFDevice.postValue(null);
                    break;
                case 105:
                    Message msg = Message.obtain();
                    msg.what = 0;
                    mMoxMessage.postValue(msg);
                    break;
                case 107:
                    guDevice.postValue(null);
                    break;
            }
        }

        @Override
        public void onDeviceReady(BluetoothDevice device) {
            super.onDeviceReady(device);
            Message msg = Message.obtain();
            msg.what = 0x1200;
            // The message is built for every device but posted only for type 105.
            if (UHBleMulticonnectService.getDeviceType(device) == 105) {
                mMoxMessage.postValue(msg);
            }
        }

        @Override
        public void onMoxDataRead(MoxData obj) {
            super.onMoxDataRead(obj);
            Message msg = Message.obtain();
            msg.what = 0x29;
            // The MoxData travels in msg.obj, so observers of what = 0x29 cast obj back to
            // MoxData.
            msg.obj = obj;
            mMoxMessage.postValue(msg);
        }

        @Override
        public void onMoxError() {
            super.onMoxError();
            Message msg = Message.obtain();
            msg.what = 0x30;
            mMoxMessage.postValue(msg);
        }
    };

    /**
     * Clears local login state, the push alias, analytics profile and shop session, then opens
     * MainActivity with "flag" set to 1 so it can react to the logout.
     */
    public void logout(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels only the notification with id 1000.
        nm.cancel(1000);
        PreferenceSource.setUnread(0);
        PreferenceSource.clearLoginInfo();
        JPushInterface.deleteAlias(context, 0);
        MobclickAgent.onProfileSignOff();
        // Removes this account's calendar entries in the background; both results are ignored, so
        // a failure does not stop the logout.
        mMeasureReminderRepository
                .clearAccountCalendar(UserContext.getAccountId())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(b -> {
                }, e -> {
                });
        YouzanSDK.userLogout(context);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("flag", 1);
        context.startActivity(intent);
    }

    /**
     * Saves on the calling thread and returns the database result directly.
     */
    public boolean saveFamilyMember(FamilyMember member) {
        return mDataBaseService.saveFamilyMember(member);
    }

    /**
     * Reloads everything the main screen shows; the reads below run in parallel on the io
     * scheduler, so their LiveData updates can arrive in any order.
     */
    public void refreshData() {
        // Runs on the calling thread, unlike the other reads here, because it queries the database
        // directly.
        checkBondedGPRS();
        initCurrentFamilyMember();
        getLastTwoBpMeasurement();
        getLastTwoBgMeasurement();
        getLastTwoBfMeasurement();
        getWeightTarget();
        getBpTarget();
        getBgTarget();
        getMeasureReminderListByType(0);
        getMeasureReminderListByType(2);
        getMeasureReminderListByType(1);
    }

    /**
     * Re-reads the stored current family member from the database so the saved copy reflects its
     * latest fields; with no stored member it completes without emitting.
     */
    private void initCurrentFamilyMember() {
        Observable.create((ObservableEmitter<FamilyMember> e) -> {
            try {
                FamilyMember recentMember = PreferenceSource.getCurrentFamilyMember();
                if (recentMember != null) {
                    recentMember = mDataBaseService.getFamilyMemberById(recentMember.getId());
                    e.onNext(recentMember);
                }
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(member -> {
                    PreferenceSource.setCurrentFamilyMember(member);
                }, throwable -> {
                });
    }

    /**
     * Loads the two most recent body-fat records for the current family member; a null result
     * becomes an empty list so observers always get a list.
     */
    public void getLastTwoBfMeasurement() {
        Observable.create((ObservableEmitter<List<BodyFat>> e) -> {
            try {
                // If no current family member is stored, the NullPointerException is caught and
                // sent to onError, which is ignored, so mRecentBf keeps its old value.
                List<BodyFat> result = mDataBaseService.getLastTwoBfMeasure(PreferenceSource.getCurrentFamilyMember().getId());

                if (null == result) {
                    result = new ArrayList<>();
                }

                e.onNext(result);
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(list -> {
                    mRecentBf.postValue(list);
                }, throwable -> {
                });
    }

    public void getLastTwoBgMeasurement() {
        Observable.create((ObservableEmitter<List<BGMeasurement>> e) -> {
            try {
                // Unlike the body-fat and blood-pressure reads, the result is emitted as returned,
                // without replacing null by an empty list.
                List<BGMeasurement> result = mDataBaseService.getLastTwoBgMeasurement();
                e.onNext(result);
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(list -> {
                    mRecentBg.postValue(list);
                }, throwable -> {
                });
    }

    public void getLastTwoBpMeasurement() {
        Observable.create((ObservableEmitter<List<BPMeasurement>> e) -> {
            try {
                List<BPMeasurement> result = mDataBaseService.getLastTwoBpMeasurement();
                if (null == result) {
                    result = new ArrayList<>();
                }
                e.onNext(result);
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(list -> {
                    mRecentBp.postValue(list);
                }, throwable -> {
                });
    }

    /**
     * Fetches news, stores the favorites list and posts the latest item of types 0, 1 and 2 to the
     * blood-pressure, blood-glucose and body-fat holders.
     */
    public void getNews() {
        mNewsRepository.getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(data -> {
                    NewsData newsData = data.data;
                    PreferenceSource.setFavorites(newsData.favorites);
                    // Items are read in list order, so when several share a type the last one
                    // posted is the value observers end up with.
                    for (News news : newsData.latest) {
                        switch (news.type) {
                            case 0:
                                mBpNews.postValue(news);
                                break;
                            case 1:
                                mBgNews.postValue(news);
                                break;
                            case 2:
                                mBfNews.postValue(news);
                                break;
                        }
                    }
                }, throwable -> {

                }, () -> {

                }, disposable -> {

                });
    }

    /**
     * Loads the newest body-weight target up to now for the current family member, posting an
     * empty target when none exists so observers never wait on a missing value.
     */
    public void getWeightTarget() {
        Observable.create((ObservableEmitter<BodyWeightTarget> e)
                -> {
            try {
                // The query asks for targets ending no later than now, newest first, and only the
                // first one, so index 0 below is the current target.
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
                map.put("endDate", new Date());
                map.put("desc", true);
                map.put("top", 1);
                List<BodyWeightTarget> query = mDataBaseService.getBodyWeightTarget(map);
                if (query.size() > 0) {
                    e.onNext(query.get(0));
                } else {
                    e.onNext(new BodyWeightTarget());
                }
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(target -> {
                    // No observeOn in this chain; postValue moves the value from the io thread to
                    // the main thread.
                    mWeightTarget.postValue(target);
                }, throwable -> {

                });
    }

    //获取血压目标
    public void getBpTarget() {
        // Same query shape as getWeightTarget but for blood-pressure targets; this is the only
        // target read whose error handler prints the failure.
        Observable.create((ObservableEmitter<BPMeasurementTarget> e) -> {
                    try {
                        Map<String, Object> map = new HashMap<>();
                        map.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
                        map.put("endDate", new Date());
                        map.put("desc", true);
                        map.put("top", 1);
                        List<BPMeasurementTarget> bpMeasurementTargetDao = mDataBaseService.getBPMeasurementTarget(map);
                        if (bpMeasurementTargetDao.size() > 0) {
                            e.onNext(bpMeasurementTargetDao.get(0));
                        } else {
                            e.onNext(new BPMeasurementTarget());
                        }
                        e.onComplete();
                    } catch (Exception exception) {
                        e.onError(exception);
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .as(AutoDispose.autoDisposable(this))
                        .subscribe(target -> {
                            mBpTarget.postValue(target);
                        }, throwable -> {
                            throwable.printStackTrace();
                        });
    }

    /**
     * Same query shape for blood-glucose targets, posting an empty BGMeasurementTarget when none
     * is found.
     */
    public void getBgTarget() {
        Observable.create((ObservableEmitter<BGMeasurementTarget> e) -> {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
                map.put("endDate", new Date());
                map.put("desc", true);
                map.put("top", 1);
                List<BGMeasurementTarget> query = mDataBaseService.getBGMeasurementTarget(map);
                if (query.size() > 0) {
                    e.onNext(query.get(0));
                } else {
                    e.onNext(new BGMeasurementTarget());
                }
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(target -> {
                    mBgTarget.postValue(target);
                }, throwable -> {

                });
    }

    /**
     * 获取Gu设备的血糖目标
     */
    public void getGuBgTarget(){
        // Same query for the Gu device's glucose target; refreshData does not call it, so callers
        // must invoke it themselves.
        Observable.create((ObservableEmitter<GuBGMeasurementTarget> e) -> {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("memberId", PreferenceSource.getCurrentFamilyMember().getId());
                map.put("endDate", new Date());
                map.put("desc", true);
                map.put("top", 1);
                List<GuBGMeasurementTarget> query = mDataBaseService.getGuBGMeasurementTarget(map);
                if (query.size() > 0) {
                    e.onNext(query.get(0));
                } else {
                    e.onNext(new GuBGMeasurementTarget());
                }
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(target -> {
                    mGuBgTarget.postValue(target);
                }, throwable -> {

                });
    }

    /**
     * 查询提醒列表
     *
     * @param type 类型
     */
    public void getMeasureReminderListByType(int type) {
        // Finds enabled reminders of one type for this account and family member that fall today,
        // on today's repeat weekday, within the next 30 minutes, and posts them to the holder for
        // that type.
        Calendar calendar = Calendar.getInstance();
        Map<String, Object> map = new ArrayMap<>();
        map.put("type", type);
        map.put("accountId", UserContext.getAccountId());
        map.put("familyId", UserContext.getCurrentFamilyMember().getId());
        map.put("enabled", true);
        map.put("weekday", DateUtil.getWeekdayInRepeat());
        map.put("date", DateUtil.formatYMD(new Date()));
        // The window is now to now plus 30 minutes: at 14:45 timeStart comes from (14, 45) and
        // timeEnd from (15, 15); at 23:50 the end becomes (0, 20), earlier than the start.
        map.put("timeStart", DateUtil.formatTimeToInt(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        calendar.add(Calendar.MINUTE, 30);
        map.put("timeEnd", DateUtil.formatTimeToInt(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)));
        mMeasureReminderRepository.getObservableList(map)
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(list -> {
                    // Types outside 0 to 4 are queried but their results are dropped.
                    switch (type) {
                        case 0:
                            mBpReminder.postValue(list);
                            break;
                        case 1:
                            mBgReminder.postValue(list);
                            break;
                        case 2:
                            mBfReminder.postValue(list);
                            break;
                        case 3:
                            mGuGluReminder.postValue(list);
                            break;
                        case 4:
                            mGuUrineReminder.postValue(list);
                            break;
                    }
                }, e -> {
                });
    }

    /**
     * Rebuilds this account's calendar events in the background, ignoring both success and
     * failure.
     */
    public void updateReminders() {
        mMeasureReminderRepository.recreateCalendarEvent(UserContext.getAccountId())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(b -> {
                }, e -> {
                });
    }

    /**
     * 同步设备的mac地址
     */
    private void upDataMac(String mac, String device, int type) {
        // Uploads a connected device's MAC, name and type to the server; errors first pass through
        // the base class's globalErrorTransformer and are then only printed.
        mTerminalRepository.updateMac(mac,device,type).compose(globalErrorTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(terminalResp -> {
                    terminalResp.toString();
                },e->{
                    e.printStackTrace();
                });
    }

    /**
     * 从本地查询已绑定的血氧仪
     */
    public void getBoundMoxDevice() {
        // Copies the serial number of the first stored bonded record of type 9 into preferences as
        // the Mox device; it emits true even when no record or an empty serial is found.
        Observable.create((ObservableEmitter<Boolean> e) -> {
            try {
                // Type 9 is the same type upDateMoxDevice stores, so this reads back what the
                // connect path saved.
                List<BondedBT> resultsGPRS = mDataBaseService.getBondedBT(9);
                if (resultsGPRS != null && resultsGPRS.size() > 0) {
                    String deviceSn = resultsGPRS.get(0).getTerminalSn();
                    if (!TextUtils.isEmpty(deviceSn)) {
                        PreferenceSource.setMoxDevice(deviceSn);
                    }
                }
                e.onNext(true);
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
                e.onNext(false);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(b -> {
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 将已绑定的血氧仪同步到本地
     */
    private void upDateMoxDevice(String deviceSn) {
        // Saves a bonded record of type 9 for the recent login user with the device name as its
        // terminal serial, then starts a sync limited to BondedBT records.
        Observable.create((ObservableEmitter<Boolean> e) -> {
            try {
                BondedBT bondedBT = new BondedBT();
                bondedBT.setTerminalSn(deviceSn);
                bondedBT.setType(9);
                bondedBT.setUserId(PreferenceSource.getRecentLogin());
                mDataBaseService.saveBondedBT(bondedBT);
                e.onNext(true);
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
                e.onNext(false);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(b -> {
                    if (b) {
                        SyncService.start(GlobalContext.getInstance().getApplicationContext(), BondedBT.class);
                    }
                }, e -> {
                    e.printStackTrace();
                });
    }

    /**
     * 查询血压缓存的数量
     */
    public void getBPMeasurementTempCount() {
        // Counts cached blood-pressure records up to now and posts the count, posting 0 when the
        // database returns null.
        Observable.create((ObservableEmitter<Integer> e) -> {
            try {
                Map<String, Object> map = new android.util.ArrayMap<>();
                map.put("endDate", new Date());
                List<BPMeasurementTemp> temps = mDataBaseService.getBpTemp(map);
                if (null != temps) {
                    e.onNext(temps.size());
                } else {
                    e.onNext(0);
                }
                e.onComplete();
            } catch (Exception exception) {
                e.onError(exception);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(size -> {
                    mBpTempCount.postValue(size);
                }, throwable -> {

                });
    }

    /**
     * 开始血压测量
     */
    public void startBPMeasure() {
        // Starts a measurement only when the service is bound and has a manager for type 102; the
        // state becomes MEASURING only after start has been called.
        if (null != mBluetoothLeService) {
            bpManager = (BPMManager) mBluetoothLeService.getManager(102);
            if (null != bpManager) {
                bpManager.start();
                bpMeasureState.setState(BPMeasureState.State.MEASURING);
            }
        }
    }

    /**
     * 结束血压测量
     */
    public void stopBPMeasure() {
        if (null != mBluetoothLeService) {
            bpManager = (BPMManager) mBluetoothLeService.getManager(102);
            if (null != bpManager) {
                bpManager.stop();
            }
        }
        // Set to IDLE even when no service or manager exists, so the shared state never stays
        // MEASURING after a stop request.
        bpMeasureState.setState(BPMeasureState.State.IDLE);
    }

    public void stopFetalHeartMeasure() {
        if (null != mBluetoothLeService) {
            // Queues a disconnect of the type 109 manager rather than stopping a measurement, and
            // does nothing if the service or manager is missing.
            fetusManager = (FetusManager) mBluetoothLeService.getManager(109);
            if (null != fetusManager) {
                fetusManager.disconnect().enqueue();
            }
        }
    }

    public BPMeasureState getBpMeasureState() {
        return bpMeasureState;
    }

    /**
     * 查询是否绑定了GPRS设备
     */
    private void checkBondedGPRS() {
        // Only ever sets the GPRS flag to true; finding no devices leaves any earlier value
        // unchanged.
        List<BondedGPRS> resultsGPRS = mDataBaseService.getBondedGPRSListDistinctSN(UserContext.getAccountId());
        if (resultsGPRS != null && resultsGPRS.size() > 0) {
            PreferenceSource.setGprsBonded(true);
        }
    }

    public MutableLiveData<List<BPMeasurement>> getRecentBp() {
        return mRecentBp;
    }

    public MutableLiveData<List<BGMeasurement>> getRecentBg() {
        return mRecentBg;
    }

    public MutableLiveData<List<BodyFat>> getRecentBf() {
        return mRecentBf;
    }

    public MutableLiveData<News> getBpNews() {
        return mBpNews;
    }

    public MutableLiveData<News> getBgNews() {
        return mBgNews;
    }

    public MutableLiveData<News> getBfNews() {
        return mBfNews;
    }

    /**
     * Despite its name, this returns the body-weight target holder filled by getWeightTarget.
     */
    public MutableLiveData<BodyWeightTarget> getBfTarget() {
        return mWeightTarget;
    }

    public MutableLiveData<BPMeasurementTarget> getBPMeasurementTarget() {
        return mBpTarget;
    }

    public MutableLiveData<BGMeasurementTarget> getBGMeasurementTarget() {
        return mBgTarget;
    }

    public MutableLiveData<List<MeasureReminder>> getBpMeasureReminder() {
        return mBpReminder;
    }

    public MutableLiveData<List<MeasureReminder>> getBgMeasureReminder() {
        return mBgReminder;
    }

    public MutableLiveData<List<MeasureReminder>> getBfMeasureReminder() {
        return mBfReminder;
    }

    public MutableLiveData<List<MeasureReminder>> getGuGluMeasureReminder() {
        return mGuGluReminder;
    }

    public MutableLiveData<List<MeasureReminder>> getGuUrineMeasureReminder() {
        return mGuUrineReminder;
    }

    public MutableLiveData<GuBGMeasurementTarget> getGuBGMeasurementTarget() {
        return mGuBgTarget;
    }

    public MutableLiveData<BluetoothDevice> getBPDevice() {
        return mBPDevice;
    }

    public MutableLiveData<BluetoothDevice> getBGDevice() {
        return mBGDevice;
    }

    public MutableLiveData<BluetoothDevice> getBFDevice() {
        return mBFDevice;
    }

    public MutableLiveData<Message> getMoxMessage() {
        return mMoxMessage;
    }

    public MutableLiveData<Integer> getBpTempCount() {
        return mBpTempCount;
    }

    /**
     * Applies the MAC now if the service is bound and always keeps it, so a later
     * onServiceConnected applies it too.
     */
    public void setSpecifiedMac(String s) {
        if (null != mBluetoothLeService) {
            mBluetoothLeService.setSpecifiedMac(s);
        }
        this.mac = s;
    }

    public void checkVersion(){
        // Fetches the latest published version and turns ret.success into "a newer version exists"
        // before posting it; a failed response keeps success false.
        mVersionUtil.checkVersion().map(ret->{
            if (ret.success) {
                VersionResp data = ret.data;
                if (data != null && !TextUtils.isEmpty(data.version)) {
                    String newVersion = data.version;
                    String currentVersion = "2.7.1";
                    // Versions are compared as integers after removing dots: server "2.8.0"
                    // becomes 280 against the fixed "2.7.1" as 271, so success is true; "2.7.1"
                    // gives 271 against 271 and false.
                    newVersion = newVersion.replace(".","");
                    currentVersion = currentVersion.replace(".","");
                    // A version string that is not digits once dots are removed makes
                    // Integer.valueOf throw, which ends in the error handler below.
                    ret.success = Integer.valueOf(newVersion) > Integer.valueOf(currentVersion);
                } else {
                    ret.success = false;
                }
            }
            return ret;
        }).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret->{
                    mVersion.postValue(ret);
                },e->{
                    Logger.e(TAG,"checkVersion ",e);
                    e.printStackTrace();
                    // On any failure observers still receive a Ret with success false, so they can
                    // stop waiting.
                    mVersion.postValue(Ret.newRet(false));
                });
    }

    /**
     * Used by both checkVersion and updateVersion; field initializers run before the constructor
     * body, so it is ready before either method is called.
     */
    private VersionUtil mVersionUtil = new VersionUtil();
    public void updateVersion(Context context, VersionResp upgradeInfo){
        // Downloads the APK on the io scheduler, starts installation from the downloaded data when
        // the download succeeds, and posts true or false to mVersionDownloadResult.
        DownLoadUtil.downLoadApkFile(upgradeInfo).subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(ret->{
                    if (ret.success){
                        mVersionUtil.installAPK(context,ret.data);
                    } else {
                        Logger.i(TAG,"updateVersion fail");
                    }
                    // Posted after the install call, so observers learn the download result
                    // whether or not installation then proceeds.
                    mVersionDownloadResult.postValue(ret.success);
                },e->{
                    Logger.e(TAG,"updateVersion ",e);
                    e.printStackTrace();
                    mVersionDownloadResult.postValue(false);
                });
    }

    public MutableLiveData<Ret<VersionResp>> getVersion() {
        return mVersion;
    }

    public MutableLiveData<Boolean> getVersionDownloadResult() {
        return mVersionDownloadResult;
    }
}
