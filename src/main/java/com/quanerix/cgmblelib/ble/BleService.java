/*
 * Keeps a background Android service running that supervises the bound glucose monitor. On
 * creation it hands one handler to the scan and GATT managers and registers a receiver for
 * Bluetooth, screen, unlock and location-mode broadcasts. It then fixes the stored connection time
 * on the io scheduler and subscribes applyBoundDevice to the latest stored device, which tracks it
 * in boundDevice and triggers reconnects. A static instance, set by the constructor and cleared in
 * onUnbind, backs getInstance. It also imports readings from a whitespace-separated text file into
 * the device and glucose repositories, doing file and database work on io and reporting on the
 * main thread.
 */
package com.quanerix.cgmblelib.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.quanerix.cgmblelib.Enum.enumAlarm;
import com.quanerix.cgmblelib.Enum.enumEvent;
import com.quanerix.cgmblelib.activity.PixelActivity;
import com.quanerix.cgmblelib.base.BApplication;
import com.quanerix.cgmblelib.base.CActivity;
import com.quanerix.cgmblelib.ble.gattcallback.ManageGattCallback;
import com.quanerix.cgmblelib.ble.reconnectManagament.ReconnectManagement;
import com.quanerix.cgmblelib.ble.scancallback.ManageScanCallback;
import com.quanerix.cgmblelib.broadcast.NotificationEmitter;
import com.quanerix.cgmblelib.broadcast.ScanBroadcastSend;
import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.database.entity.PocSetting;
import com.quanerix.cgmblelib.database.repository.RepositoryDevice;
import com.quanerix.cgmblelib.database.repository.RepositoryGlucose;
import com.quanerix.cgmblelib.database.repository.RepositorySetting;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourceDevice;
import com.quanerix.cgmblelib.database.source.SourceSetting;
import com.quanerix.cgmblelib.utils.ConstantsLibrary;
import com.quanerix.cgmblelib.utils.LanguageTool;
import com.quanerix.cgmblelib.utils.LocalDataAdd;
import com.quanerix.cgmblelib.utils.MyLog;
import com.quanerix.cgmblelib.utils.NotificationTool;
import com.quanerix.cgmblelib.utils.SoundVibratorTool;
import com.quanerix.cgmblelib.utils.Tool;
import com.quanerix.cgmblelib.utils.WakeUpTool;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class BleService extends Service {

    /**
     * Reconnect attempt count passed to ReconnectManagement when an already known bound device
     * drops; a bound device seen for the first time since start gets 2 instead.
     */
    private static final int MAX_RECONNECT_TIMES = 5;

    /**
     * Handler given to the scan and GATT managers in onCreate and to LocalDataAdd in read(), so
     * their messages arrive on the thread that created it, the service's main thread.
     */
    private static class ServiceHandler extends Handler {

        private WeakReference<BleService> serviceRef;
        private BleService service;

        private ServiceHandler(BleService service) {
            serviceRef = new WeakReference<>(service);
            this.service = serviceRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (service != null) {
                int what = msg.what;
            }
        }
    }

    /**
     * Set by the constructor and cleared in onUnbind; getInstance depends on it being non-null.
     */
    private static BleService instance;
    private ServiceHandler handler = null;

    private BroadcastReceiver receiver = null;//广播接收器

    private LocalDataAdd localDataAdd = null;

    /**
     * Latest bound device seen by applyBoundDevice, or null once the stored device is unbound or
     * missing; applyBoundDevice reads the previous value to pick the reconnect count before
     * overwriting it.
     */
    private PocDevice boundDevice;

    /**
     * Non-null once watchLatestDevice has subscribed, which makes that method subscribe only once;
     * the matching deviceDisposable is disposed in onDestroy.
     */
    private Consumer<PocDevice> deviceConsumer;
    private Disposable deviceDisposable;
    private final IBinder binder = new LocalBinder();

    public BleService() {
        instance = this;
    }

    /**
     * Subscribes applyBoundDevice to the repository's stream of the latest device; reached from
     * checkLatestConnection only after the connection-time update has finished.
     */
    private void watchLatestDevice() {
        if (deviceConsumer == null) {
            deviceConsumer = pocDevice -> applyBoundDevice(pocDevice);
            deviceDisposable = RepositoryDevice.getInstance(this).getLatestFlowableDevice(deviceConsumer);
        }
    }

    /**
     * Returned by onBind so clients in the same process can call getService and use the service
     * object directly.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        newBase = LanguageTool.setLocale(newBase);
        super.attachBaseContext(newBase);
    }

    /**
     * Only the final STATE_ON and STATE_OFF values are forwarded; the turning-on and turning-off
     * states and the -1 default for a missing extra fall through the switch. Each forward notifies
     * broadcast listeners, then the scan manager, then the GATT manager, and any exception is
     * printed rather than escaping the receiver.
     */
    private void onBluetoothStateChanged(Context context, Intent intent) {
        try {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            switch (state) {
                case BluetoothAdapter.STATE_ON:
                    ScanBroadcastSend.sendBluetoothState(this, true);
                    ManageScanCallback.getInstance().bluetoothChange(true);
                    ManageGattCallback.getInstance().bluetoothChange(true);
                    break;
                case BluetoothAdapter.STATE_OFF:
                    ScanBroadcastSend.sendBluetoothState(this, false);
                    ManageScanCallback.getInstance().bluetoothChange(false);
                    ManageGattCallback.getInstance().bluetoothChange(false);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws NullPointerException with the given message when no instance exists, including after
     * onUnbind has cleared it.
     */
    public static BleService getInstance() {
        Objects.requireNonNull(instance, "BleService is not bind.");
        return instance;
    }

    /**
     * Runs reconnectIfConnected on the io scheduler because it does database reads, then handles
     * the result on the main thread: false starts watching the latest device, true stops the
     * service.
     */
    private void checkLatestConnection(boolean connect) {
        Observable.just(connect)
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean boolValue) throws Exception {
                        return reconnectIfConnected(boolValue);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean boolValue) {
                        if (!boolValue) {
                            watchLatestDevice();
                        } else {
                            stopSelf();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * For a bound device it sets the monitor type and log target from it. It cancels the
     * notification when the device is connected, and otherwise asks for a reconnect: 5 attempts if
     * a bound device was already known, 2 if none was. boundDevice is assigned only after that
     * check, so the first emission after start gets 2 and a later disconnect gets 5.
     */
    private void applyBoundDevice(PocDevice device) throws Exception {
        if (device != null && device.isBound()) {
            ConstantsLibrary.setMonitorType(device.getName());
            MyLog.setLocalLog(device.getId(), device.getName());
            if (device.isConnect()) {
                NotificationEmitter.sendCancelNotification(this);
            } else {
                if (boundDevice != null) {//原有是绑定的设备，重新搜索那个设备
                    ReconnectManagement.getInstance().reconnect(MAX_RECONNECT_TIMES);
                } else {
                    ReconnectManagement.getInstance().reconnect(2);
                }
            }
            boundDevice = device;
        } else {
            // A null or unbound device clears boundDevice and the notification, then loads the
            // settings so a silent alarm mode can be switched back off.
            boundDevice = null;
            NotificationEmitter.sendCancelNotification(this);
            RepositorySetting.getInstance(this).getSetting(new SourceSetting.LoadSettingCallback() {
                @Override
                public void onSettingLoaded(PocSetting pocSetting) {
                    if (pocSetting != null) {
                        if (pocSetting.getAlarm() == enumAlarm.SILENCE) {//如果关闭静音模式
                            RepositorySetting.getInstance(BApplication.getContext()).updateSilence(pocSetting, false, success -> {
                            });
                        }
                    }
                }

                @Override
                public void onDataNotAvailable() {

                }
            });
        }
    }

    /**
     * 最近一次数据的时间改为断开连接时间
     */
    private Boolean reconnectIfConnected(Boolean boolValue) throws Exception {
        // Only the startup call passes true. A device still stored as bound and connected has its
        // connection record updated with the time of its latest reading, or the current time when
        // it has none. The method returns false afterwards, so the caller goes on to watch the
        // device.
        if (boolValue) {
            PocDevice device = RepositoryDevice.getInstance(this).getLatestDeviceIoThread();
            if (device != null && device.isBoundAndConnect()) {
                PocGlucose latestGlucose = RepositoryGlucose.getInstance(this).getLatestGlucoseByDeviceIdIoThread(device.getId());
                Date date;
                if (latestGlucose != null) {
                    date = Tool.getParseDate(latestGlucose.getFullDate());
                } else {
                    date = new Date();
                }
                if (RepositoryDevice.getInstance(this).connectIoThread(device, date)) {
                    MyLog.w("修改断开连接时间成功");
                    return false;
                }

            }
        }
        return false;
    }

    /**
     * 通知栏
     */
    private void showServiceNotification() {
        NotificationTool.getInstance().createServiceNotification(this);
    }

    private void launchPixelActivity(Context context,Intent intent){
        // Starts PixelActivity in a new task when either foreground check says the app is not in
        // front; it is only called on screen off. The top activity's class name, if there is one,
        // goes in the "finally" extra. FLAG_ACTIVITY_NEW_TASK is needed because the receiver's
        // context is not an activity.
        try {
            if (!BApplication.isIsForeground() || !Tool.isForeground(context)) {
                //not foreground
                Intent pixel_activity = new Intent(context, PixelActivity.class);
                if (CActivity.getTopActivity() != null) {
                    pixel_activity.putExtra("finally", CActivity.getTopActivity().getComponentName().getClassName());
                }
                pixel_activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(pixel_activity);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //反注册状态接收器
    private void unregisterStateReceiver() {
        // The null check covers a call before initReceiver, and resetting the field stops a second
        // call from unregistering the same receiver again.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = null;
    }

    //启动服务
    public static void startService(Context context) {
        Intent intent = new Intent(context, BleService.class);
        // From Android 8.0 (API 26) a background app must use startForegroundService, after which
        // the service is expected to enter the foreground promptly; onStartCommand posts the
        // service notification 100 ms later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public void addNext(){
        // addNext, copy, save and start only delegate once read() has created localDataAdd; before
        // that they do nothing.
        if (localDataAdd != null) {
            localDataAdd.addNext();
        }
    }

    public void copy(){
        if (localDataAdd != null) {
            localDataAdd.copy();
        }
    }

    /**
     * Null until applyBoundDevice has seen a bound device, and again after that device is unbound.
     */
    public PocDevice getPocBoundDevice() {
        return boundDevice;
    }

    public void initReceiver(){
        // Built and registered from onCreate and unregistered in onDestroy. ACTION_TIME_TICK and
        // ACTION_BATTERY_CHANGED can only reach a receiver registered in code like this one, not
        // one declared in the manifest.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() != null) {
                    if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                        onBluetoothStateChanged(context, intent);
                    } else if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)) {
                    } else if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                        //蓝牙断开
                    } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {//屏幕灭屏
                        MyLog.i("屏幕暗");
                        launchPixelActivity(context,intent);
                    } else if (intent.getAction().equals(Intent.ACTION_USER_PRESENT)) { // if you need to process on unlock do it here
                        MyLog.i("屏幕解锁");
                        // On unlock, Tool.present runs only when a device is known and still
                        // bound.
                        if (boundDevice != null) {
                            if(boundDevice.isBound()) {
                                Tool.present(context);
                            }
                        }
                    } else if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) { // language changed
                    } else if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) { // battery
                    } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                    } else if (intent.getAction().equals(LocationManager.MODE_CHANGED_ACTION)) { //GPS 变化
                        MyLog.i("GPS变动 " + intent.getAction()+"GPS 是否开启 "+ Tool.isGpsEnable(context));
                    } else {
                        MyLog.i("其他action " + intent.getAction());
                    }
                }
            }
        };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(LocationManager.MODE_CHANGED_ACTION);
        registerReceiver(receiver, intentFilter);

    }

    /**
     * 导入新设备和新数据
     */
    public void insertNewDeviceAndData(Context context, PocDevice device, List<PocGlucose> glucoseList) {
        // Inserts the device first so its new row id can be copied into every reading before the
        // readings are stored; the list passed in is modified. When the returned id is negative
        // the readings keep their existing device id and are still inserted. The work runs on io,
        // and the result is only logged on the main thread.
        Observable.just(context)
                .subscribeOn(Schedulers.io())
                .map(new Function<Context, Boolean>() {
                    @Override
                    public Boolean apply(Context context) throws Exception {

                        long deviceId = RepositoryDevice.getInstance(context).insertDeviceIoThread(device);
                        if (deviceId >= 0) {
                            for (int i = 0; i < glucoseList.size(); i++) {
                                glucoseList.get(i).setDeviceId(deviceId);
                            }
                        }

                        PocGlucose[] pocGlucosesArray = glucoseList.toArray(new PocGlucose[glucoseList.size()]);
                        RepositoryGlucose.getInstance(context).insertGlucosesIoThread(pocGlucosesArray);
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        MyLog.i("是否插入完成所有数据 " + aBoolean);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // The handler must exist before the scan and GATT managers are initialised, since both
        // receive it. checkLatestConnection(true) then updates the stored connection time and
        // subscribes to device updates, and a partial wake lock is held until onDestroy releases
        // it.
        super.onCreate();
        handler = new ServiceHandler(this);
        ManageScanCallback.getInstance().init(this, handler);
        ManageGattCallback.getInstance().init(this, handler);
        SoundVibratorTool.getInstance(this);
        initReceiver();
        checkLatestConnection(true);
        WakeUpTool.getInstance().partialWakeLock(this);
    }

    @Override
    public void onDestroy() {
        // Releases what onCreate set up: notification, receiver, sound, device subscription and
        // wake lock. It then starts the service again from the application context, so destroying
        // it leads to a fresh instance.
        MyLog.i("Service 死亡");
        NotificationTool.getInstance().cancelServiceNotification();
        unregisterStateReceiver();
        SoundVibratorTool.getInstance(this).release();
        if (deviceDisposable != null) {
            deviceDisposable.dispose();
        }
        WakeUpTool.getInstance().release();
        BleService.startService(getApplicationContext());//重启启动service
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service notification is created 100 ms after each start command, through the handler
        // made in onCreate. START_STICKY asks the system to recreate the service after it is
        // killed, calling onStartCommand again, possibly with a null intent.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showServiceNotification();
            }
        }, 100);

        return Service.START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing instance makes getInstance throw from here on, although the started service
        // itself may keep running.
        if (instance != null) {
            instance = null;
        }
        return super.onUnbind(intent);
    }

    public void read() {
        MyLog.i("read");
        // Created only on the first call, and it shares the service handler.
        if (localDataAdd == null) {
            localDataAdd = new LocalDataAdd(handler, this);
        }

        // When no device is stored, or the latest one is not bound, a device with a fixed name and
        // serial is inserted, and LocalDataAdd reads only after that insert succeeds. A bound
        // latest device is left alone and no read starts; the log line runs in both cases.
        RepositoryDevice.getInstance(this).getLatestDevice(new SourceDevice.LoadDeviceCallback() {
            @Override
            public void onDataNotAvailable() {
                RepositoryDevice.getInstance(BleService.this).insertDevice("test", "SN08test", (SourceBase.OperationCallback) success -> {
                    if (success) {
                        localDataAdd.read();
                    }
                });
            }

            @Override
            public void onDeviceLoaded(PocDevice pocDevice) {
                if (!pocDevice.isBound()) {
                    RepositoryDevice.getInstance(BleService.this).insertDevice("test", "SN08test", (SourceBase.OperationCallback) success -> {
                        if (success) {
                            localDataAdd.read();
                        }
                    });
                }
                MyLog.w("存在绑定的设备 "+pocDevice.toString());
            }
        });
    }

    public void save() {
        if (localDataAdd != null) {
            localDataAdd.save();
        }
    }

    public void start() {
        if (localDataAdd != null) {
            localDataAdd.start();
        }
    }


    public void readDeviceAndGlucoseMessage(Context context, String name) {
        // The device and list are filled by readLocalDataInIOThread on the io thread and read
        // later in onNext on the main thread, after observeOn has handed the result over.
        final PocDevice device = new PocDevice();
        final List<PocGlucose> glucoses = new ArrayList<>();
        Observable.just(context)
                .subscribeOn(Schedulers.io())
                .map(new Function<Context, Boolean>() {
                    @Override
                    public Boolean apply(Context context) throws Exception {
                        // The file is looked up as PocData/<name> under the external storage root;
                        // a missing file leaves the list empty, so the chain emits false and
                        // nothing is inserted.
                        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
                        String fileName = sdcard + "/PocData/" + name;
                        File exist = new File(fileName);//读取的文件
                        if (exist.exists()) {
                            MyLog.i("文件存在");
                            readLocalDataInIOThread(device, glucoses, exist);
                        }

                        if (!glucoses.isEmpty()) {
                            return true;
                        }
                        return false;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        MyLog.w("读取所有的数据 " + aBoolean);
                        if (aBoolean) {
                            MyLog.i(device.toString());
                            MyLog.i("" + glucoses.size());
                            insertNewDeviceAndData(context, device, glucoses);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 读取本地文件
     */
    public List<PocGlucose> readLocalDataInIOThread(PocDevice pocDevice, List<PocGlucose> deviceList, File file) {
        // Results come back through the pocDevice and deviceList arguments, and the return value
        // is null on every path. A null file does nothing, and an IOException empties the list so
        // the caller treats the import as having no data.
        if (file != null) {
            try (FileInputStream stream = new FileInputStream(file);
                 InputStreamReader reader = new InputStreamReader(stream, Charset.defaultCharset());
                 BufferedReader in = new BufferedReader(reader)) {
                String line;
                String name = null;

                Date startDate = null;
                Date endDate = null;
                int glucoseCount = 0;
                while ((line = in.readLine()) != null) {
                    String[] value = line.split("\\s+");
                    // Skips lines with fewer than 11 whitespace-separated fields or a first field
                    // that is not all digits, such as headers and blank lines.
                    if (value.length < 11 || !value[0].matches("[0-9]+")) {
                        continue;
                    }

                    PocGlucose pocGlucose = new PocGlucose();

                    pocGlucose.setGlucoseId(Integer.parseInt(value[0]));

                    // The device name comes from column 1 of the first accepted row only.
                    if (name == null) {
                        name = String.valueOf(value[1]).trim();
                    }

                    String s = value[2];
                    // Date separators "/" and "." become "-", and ":00" is appended for seconds,
                    // so a time column of 08:30 becomes 08:30:00 after the date part.
                    String reTimeString = s.replaceAll("/", "-").replaceAll("\\.", "-") + " " + value[3] + ":00";

                    Date date = Tool.getParseDate(reTimeString);

                    // startDate and endDate keep the earliest and latest timestamps seen, so rows
                    // need not be in time order; they become the device's bind and unbind dates.
                    if (startDate == null) {
                        startDate = date;
                    } else {
                        if (startDate.getTime() > date.getTime()) {
                            startDate = date;
                        }
                    }

                    if (endDate == null) {
                        endDate = date;
                    } else {
                        if (endDate.getTime() < date.getTime()) {
                            endDate = date;
                        }
                    }

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);

                    pocGlucose.setYear(calendar.get(Calendar.YEAR));
                    // Calendar.MONTH counts from 0, so 1 is added to store months as 1 to 12.
                    pocGlucose.setMonth(calendar.get(Calendar.MONTH) + 1);
                    pocGlucose.setDay(calendar.get(Calendar.DAY_OF_MONTH));
                    pocGlucose.setHour(calendar.get(Calendar.HOUR_OF_DAY));
                    pocGlucose.setMinute(calendar.get(Calendar.MINUTE));

                    pocGlucose.setGlucoseId(Integer.parseInt(value[0]));

                    // Columns 4 to 6 hold Iw, Ib and T. Column 9 is glucose in mg/dL and column 10
                    // the estimate in mg/dL, each also stored in mmol/L by dividing by 18, so 126
                    // mg/dL becomes 7.0.
                    pocGlucose.setIw(Float.parseFloat(value[4]));
                    pocGlucose.setIb(Float.parseFloat(value[5]));
                    pocGlucose.setT(Float.parseFloat(value[6]));

                    pocGlucose.setGlu_mg(Float.parseFloat(value[9]));
                    pocGlucose.setGlu_mm(Tool.divide(pocGlucose.getGlu_mg(), 18.0F).floatValue());
                    pocGlucose.setGlucoseEstimateMG(Float.parseFloat(value[10]));
                    pocGlucose.setGlucoseEstimate(Tool.divide(pocGlucose.getGlucoseEstimateMG(), 18.0F).floatValue());

                    // Column 7 is the reference BG in mg/dL, made an integer by
                    // Tool.getIntegerNumber, and column 8 the event code.
                    pocGlucose.setBgMG(Tool.getIntegerNumber(Float.parseFloat(value[7])));
                    pocGlucose.setEventId(enumEvent.getEnumEvent(Integer.parseInt(value[8])));

                    float bg = Tool.divide(pocGlucose.getBgMG(), 18.0F).floatValue();
                    pocGlucose.setBg(bg);
                    // D holds a running count of rows so far with a positive BG; for BG values 0,
                    // 5.5, 0 and 6.1 the rows get 0, 1, 1 and 2.
                    if (bg > 0) {
                        glucoseCount++;
                    }
                    pocGlucose.setD(glucoseCount);

                    deviceList.add(pocGlucose);
                }

                // The first row's name is used for both name and address; with no accepted rows,
                // all four fields are set to null.
                pocDevice.setName(name);
                pocDevice.setAddress(name);
                pocDevice.setBindDate(startDate);
                pocDevice.setUnBindDate(endDate);
                return null;

            } catch (IOException e) {
                deviceList.clear();
                e.printStackTrace();
            }

        }
        return null;
    }
}
