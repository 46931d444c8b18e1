/*
 * Implements the device contract over DaoDevice. Most callback methods wrap a private do… helper
 * in a Runnable on the diskIO executor. The helper queries the DAO there and posts the outcome to
 * the mainThread executor, so database work leaves the caller's thread and callbacks come back on
 * the main one. IoThread methods call the DAO directly, most of them after CheckIoThread rejects
 * the main thread. One shared instance comes from getInstance, and the three address-and-name
 * inserts share bindCountLock, so reading the highest bind count and inserting with the next one
 * cannot interleave across threads.
 */
package com.quanerix.cgmblelib.database.source.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.database.dao.DaoDevice;
import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourceDevice;
import com.quanerix.cgmblelib.utils.AppExecutors;
import com.quanerix.cgmblelib.utils.MyLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

public class DeviceDBDataSource extends DBDataSource implements SourceDevice {
    /**
     * Volatile, so a thread that skips the synchronized block in getInstance still sees a fully
     * constructed object.
     */
    private static volatile DeviceDBDataSource instance;
    private DaoDevice deviceDao;
    private AppExecutors appExecutors;
    /**
     * Guards the read-then-insert of bind counts; without it, two concurrent inserts could both
     * read a maximum of 3 and both store 4.
     */
    private final Object bindCountLock = new Object();

    /**
     * Private, so instances come only from getInstance.
     */
    private DeviceDBDataSource(@NonNull AppExecutors appExecutors, @NonNull DaoDevice deviceDao) {
        this.appExecutors = appExecutors;
        this.deviceDao = deviceDao;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each building one. Arguments on later
     * calls are ignored, so the first caller's executors and DAO stay in use.
     */
    public static DeviceDBDataSource getInstance(@NonNull AppExecutors appExecutors, @NonNull DaoDevice deviceDao) {
        if (instance == null) {
            synchronized (DeviceDBDataSource.class) {
                if (instance == null) {
                    instance = new DeviceDBDataSource(appExecutors, deviceDao);
                }
            }
        }
        return instance;
    }

    @Override
    public PocDevice getLatestDeviceIoThread() {
        CheckIoThread();
        return deviceDao.getLatestDevice();
    }

    @Override
    public void getLatestDevice(@NonNull LoadDeviceCallback callback) {
        // Returns at once; later the main thread gets either onDeviceLoaded or onDataNotAvailable.
        Runnable runnable = () -> doGetLatestDevice(callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public Disposable getLatestFlowableDevice(Consumer<PocDevice> consumer) {
        // The query is subscribed on the RxJava io scheduler and each emission reaches the
        // consumer on the Android main thread. The stream never ends: the caller disposes it.
        return deviceDao.getFlowableLatestDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    @Override
    public LiveData<List<PocDevice>> getLiveDataDevicesIoThread() {
        CheckIoThread();
        return deviceDao.getLiveDataAllDevices();
    }

    @Override
    public void getLiveDataDevices(@NonNull LoadLiveDataDevicesCallback callback) {
        // Passes back the DAO's observable list, and later changes arrive through it rather than
        // through further callbacks.
        Runnable runnable = () -> doGetLiveDataDevices(callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public LiveData<PocDevice> getLiveDataLatestDeviceIoThread() {
        return deviceDao.getLiveDataLatestDevice();
    }

    @Override
    public void getLiveDataLatestDevice(@NonNull LoadLiveDataDeviceCallback callback) {
        Runnable runnable = () -> doGetLiveDataLatestDevice(callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public PocDevice getDeviceByIdIoThread(int id) {
        CheckIoThread();
        return deviceDao.getDeviceById(id);
    }

    @Override
    public void getDeviceById(int id, @NonNull LoadDeviceCallback callback) {
        Runnable runnable = () -> doGetDeviceById(id, callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void getDifferentAddressDevices(@NonNull LoadDevicesCallback callback) {
        Runnable runnable = () -> doGetDifferentAddressDevices(callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void getDifferentDateDevicesByAddress(@NonNull String address, @NonNull LoadDevicesCallback callback) {
        Runnable runnable = () -> doGetDifferentDateDevicesByAddress(address, callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public int getMaxBindCountIoThread() {
        CheckIoThread();
        return deviceDao.getMaxBindCount();
    }

    @Override
    public void getMaxBindCount(@NonNull OperationIntCallback callback) {
        Runnable runnable = () -> doGetMaxBindCount(callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void insertDevice(@NonNull PocDevice device) {
        // Fire-and-forget: no callback reports whether the row was written.
        Runnable runnable = () -> doInsertDevice(device);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public long insertDeviceIoThread(@NonNull PocDevice device) {
        CheckIoThread();
        // Returns the DAO's insert result unchanged; the callback paths count any value above zero
        // as success.
        return deviceDao.insert(device);
    }

    /**
     * Builds every new device, also for the three insertDevice(address, name, ...) methods.
     */
    @Override
    public long insertDeviceIoThread(@NonNull String address, @NonNull String name) {
        CheckIoThread();
        PocDevice device = new PocDevice();
        device.setAddress(address);
        device.setName(name);
        // One Date feeds the bind, connect and init-begin dates, so the three timestamps are
        // equal.
        Date date = new Date();
        device.setBindDate(date);
        device.setConnectDate(date);
        device.setInitBeginDate(date);
        // A newly built device starts with one connection.
        device.setConnectCount(1);
        // Worked example: if the highest stored bind count is 3, this device gets 4. The read and
        // the insert form one step only when reached through insertNewDeviceLocked.
        int bindCounts = getMaxBindCountIoThread() + 1;
        device.setBindCounts(bindCounts);
        device.setAlgorithmVersion(2);
        // Delegates to the entity overload, which runs CheckIoThread again before the DAO insert.
        return insertDeviceIoThread(device);
    }

    @Override
    public void updateDevice(@NonNull PocDevice device) {
        Runnable runnable = () -> doUpdateDevice(device);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public int updateDeviceIoThread(@NonNull PocDevice device) {
        CheckIoThread();
        return deviceDao.update(device);
    }

    @Override
    public void deleteDevice(@NonNull PocDevice device) {
        Runnable runnable = () -> doDeleteDevice(device);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void deleteAllDevices() {
        throw new UnsupportedOperationException("TBD");
    }


    @Override
    public void insertDevice(@NonNull PocDevice device, @NonNull OperationCallback callback) {
        Runnable runnable = () -> doInsertDeviceWithCallback(device, callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void insertDevice(@NonNull PocDevice device, @NonNull OperationLongCallback callback) {
        Runnable runnable = () -> doInsertDeviceWithIdCallback(device, callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void insertDevice(@NonNull String address, @NonNull String name, @NonNull OperationCallback callback) {
        // The max bind count is read and the device inserted together on diskIO, so each new
        // device gets the next count. The callback then fires on the main thread.
        appExecutors.diskIO().execute(() -> {
            // The insert runs on diskIO, and its result is captured in a local first, so the
            // main-thread lambda sees a fixed value.
            long insert = insertNewDeviceLocked(address, name);
            MyLog.i("加入新设备 " + insert);
            // Example: an id of 5 reports true, while 0 or a negative id reports false.
            appExecutors.mainThread().execute(() -> callback.onOperation(insert > 0));
        });
    }

    @Override
    public void insertDevice(@NonNull String address, @NonNull String name, @NonNull OperationLongCallback callback) {
        appExecutors.diskIO().execute(() -> {
            long insert = insertNewDeviceLocked(address, name);
            // Passes the raw id through, so the caller can keep the new device's key.
            appExecutors.mainThread().execute(() -> callback.onOperation(insert));
        });
    }

    @Override
    public void insertDevice(@NonNull String address, @NonNull String name) {
        // The result is dropped, but the lock still keeps this device's bind count in sequence
        // with concurrent inserts.
        appExecutors.diskIO().execute(() -> insertNewDeviceLocked(address, name));
    }

    /**
     * Holds bindCountLock across the whole build and insert, so a second caller waits and then
     * reads the first device's count. Calling insertDeviceIoThread(address, name) directly
     * bypasses this lock.
     */
    private long insertNewDeviceLocked(String address, String name) {
        synchronized (bindCountLock) {
            return insertDeviceIoThread(address, name);
        }
    }

    @Override
    public void updateDevice(@NonNull PocDevice device, @NonNull OperationCallback callback) {
        Runnable runnable = () -> doUpdateDeviceWithCallback(device, callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void deleteDevice(@NonNull PocDevice device, OperationCallback callback) {
        Runnable runnable = () -> doDeleteDeviceWithCallback(device, callback);
        appExecutors.diskIO().execute(runnable);
    }

    @Override
    public void deleteAllDevices(@NonNull OperationCallback callback) {
        throw new UnsupportedOperationException("TBD");
    }

    private void doUpdateDevice(PocDevice device) {
        // Same update as the callback helper, but the row count is discarded.
        deviceDao.update(device);
    }

    private void doUpdateDeviceWithCallback(PocDevice device, OperationCallback callback) {
        // A count of 0 becomes false, and any positive row count becomes true.
        int count = deviceDao.update(device);
        appExecutors.mainThread().execute(() -> callback.onOperation(count > 0));
    }

    private void doInsertDevice(PocDevice device) {
        deviceDao.insert(device);
    }

    private void doInsertDeviceWithCallback(PocDevice device, OperationCallback callback) {
        long insert = deviceDao.insert(device);
        MyLog.i("加入新设备 " + insert);
        appExecutors.mainThread().execute(() -> callback.onOperation(insert > 0));
    }

    private void doInsertDeviceWithIdCallback(PocDevice device, OperationLongCallback callback) {
        long insert = deviceDao.insert(device);
        appExecutors.mainThread().execute(() -> callback.onOperation(insert));
    }

    private void doGetMaxBindCount(OperationIntCallback callback) {
        int maxBindCount = deviceDao.getMaxBindCount();
        // Post on the main thread
        appExecutors.mainThread().execute(() -> callback.onOperation(maxBindCount));
    }

    private void doGetLiveDataLatestDevice(LoadLiveDataDeviceCallback callback) {
        // The LiveData is created on diskIO but handed over on the main thread, where
        // LiveData.observe must be called.
        LiveData<PocDevice> device = deviceDao.getLiveDataLatestDevice();
        // Post on the main thread
        appExecutors.mainThread().execute(() -> callback.onDeviceLoaded(device));
    }

    private void doGetLiveDataDevices(LoadLiveDataDevicesCallback callback) {
        LiveData<List<PocDevice>> list = deviceDao.getLiveDataAllDevices();
        appExecutors.mainThread().execute(() -> callback.onDevicesLoaded(list));
    }

    private void doGetDifferentDateDevicesByAddress(String address, LoadDevicesCallback callback) {
        // A null list goes to onDataNotAvailable, but an empty non-null list still goes to
        // onDevicesLoaded.
        List<PocDevice> list = deviceDao.getDifferentDateDevicesByAddress(address);
        appExecutors.mainThread().execute(() -> {
            if (list != null) {
                callback.onDevicesLoaded(list);
            } else {
                callback.onDataNotAvailable();
            }
        });
    }

    private void doGetLatestDevice(LoadDeviceCallback callback) {
        // The null test runs later on the main thread, against the device captured here on diskIO.
        PocDevice device = deviceDao.getLatestDevice();
        // Post on the main thread
        appExecutors.mainThread().execute(() -> {
            if (device != null) {
                callback.onDeviceLoaded(device);
            } else {
                callback.onDataNotAvailable();
            }
        });
    }

    private void doGetDifferentAddressDevices(LoadDevicesCallback callback) {
        // Same rule as the by-address query: only a null list triggers onDataNotAvailable.
        List<PocDevice> list = deviceDao.getDifferentAddressDevices();
        appExecutors.mainThread().execute(() -> {
            if (list != null) {
                callback.onDevicesLoaded(list);
            } else {
                callback.onDataNotAvailable();
            }
        });
    }

    private void doDeleteDevice(PocDevice device) {
        deviceDao.delete(device);
    }

    private void doDeleteDeviceWithCallback(PocDevice device, OperationCallback callback) {
        // Zero deleted rows reports false.
        int count = deviceDao.delete(device);
        appExecutors.mainThread().execute(() -> callback.onOperation(count > 0));
    }

    private void doGetDeviceById(int id, LoadDeviceCallback callback) {
        // A null from the DAO becomes onDataNotAvailable on the main thread.
        PocDevice device = deviceDao.getDeviceById(id);
        // Post on the main thread
        appExecutors.mainThread().execute(() -> {
            if (device != null) {
                callback.onDeviceLoaded(device);
            } else {
                callback.onDataNotAvailable();
            }
        });
    }

}
