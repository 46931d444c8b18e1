/*
 * Gives the app one device repository backed by a DeviceDBDataSource over the DaoDevice of
 * AppDatabase's in-memory database. Most methods forward straight to the data source in two forms:
 * callback methods pass a SourceBase or load callback through, while the IoThread methods return
 * the data source's result directly. The connect and unBind methods first stamp connection,
 * disconnection and unbind dates onto the caller's PocDevice, then write it back as an update and
 * report the outcome.
 */
package com.quanerix.cgmblelib.database.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.Enum.enumUnBind;
import com.quanerix.cgmblelib.database.AppDatabase;
import com.quanerix.cgmblelib.database.dao.DaoDevice;
import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourceDevice;
import com.quanerix.cgmblelib.database.source.db.DeviceDBDataSource;
import com.quanerix.cgmblelib.utils.AppExecutors;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;
import java.util.List;

/**
 * Repository for devices, delegating to the database data source.
 */
public class RepositoryDevice implements SourceDevice {

    /**
     * Set once in the constructor; every operation below goes through it.
     */
    private DeviceDBDataSource dataSource;

    /**
     * The Context is used only here, to reach the in-memory database whose DAO backs the data
     * source.
     */
    public RepositoryDevice(@NonNull Context context) {
        DaoDevice daoDevice = AppDatabase.getInMemoryDatabase(context).mDaoDevice();
        dataSource = DeviceDBDataSource.getInstance(new AppExecutors(), daoDevice);
    }

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * repository.
     */
    private static volatile RepositoryDevice instance;

    /**
     * The first call's Context builds the instance; later calls return that instance and ignore
     * their own Context.
     */
    public static RepositoryDevice getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (RepositoryDevice.class) {
                if (instance == null) {
                    instance = new RepositoryDevice(context);
                }
            }
        }
        return instance;
    }

    /**
     * Connect device
     */
    public void connect(@NonNull PocDevice device, boolean isConnected, @NonNull SourceBase.OperationCallback callback) {
        // A connect adds one to connectCount, stamps connectDate and clears disconnectDate; a
        // disconnect only stamps disconnectDate and keeps the count and the last connect time. For
        // example, a device with count 2 that connects ends with count 3 and no disconnect date.
        if (isConnected) {
            device.setConnectCount(device.getConnectCount() + 1);
            device.setConnectDate(new Date());
            device.setDisConnectDate(null);
        } else {
            device.setDisConnectDate(new Date());
        }
        // The caller's object is changed before the write, so it keeps the new values even if the
        // update fails; the outcome reaches only the callback.
        updateDevice(device, callback);//更新到数据库
    }

    /**
     * Records the supplied disconnect time instead of the current time and changes no other field.
     */
    public void connect(@NonNull PocDevice device, Date date, @NonNull SourceBase.OperationCallback callback) {
        device.setDisConnectDate(date);
        updateDevice(device, callback);//更新到数据库
    }

    public boolean connectIoThread(@NonNull PocDevice device, boolean isConnected) {
        if (isConnected) {
            device.setConnectCount(device.getConnectCount() + 1);
            device.setConnectDate(new Date());
            device.setDisConnectDate(null);
        } else {
            device.setDisConnectDate(new Date());
        }
        // The row count from the update widens to long; zero updated rows gives false and any
        // positive count gives true.
        long res = updateDeviceIoThread(device);//更新到数据库
        return res > 0;
    }

    public boolean connectIoThread(@NonNull PocDevice device, Date disconnectDate) {
        device.setDisConnectDate(disconnectDate);
        long res = updateDeviceIoThread(device);//更新到数据库
        return res > 0;
    }

    /**
     * unbind device
     */
    public void unBind(PocDevice device, enumUnBind unbind, SourceBase.OperationCallback callback) {
        // A null device is skipped and the callback is never called, so the caller hears nothing
        // in that case.
        if (device != null) {
            // One timestamp serves as the disconnect date, the unbind date and, when still unset,
            // the init end date, so all of them match.
            Date date = new Date();
            device.setDisConnectDate(date);
            // An existing init end date is kept; only a missing one is filled.
            if (device.getInitEndDate() == null)
                device.setInitEndDate(date);
            device.setUnBindDate(date);
            device.setUnBind(unbind);
            dataSource.updateDevice(device, callback);//更新到数据库
        }
    }

    /**
     * Same stamping as unBind but without the null check, so the device must not be null; returns
     * true when the update touched at least one row.
     */
    public boolean unBindIoThread(PocDevice device, enumUnBind unbind) {
        Date date = new Date();
        device.setDisConnectDate(date);
        if (device.getInitEndDate() == null)
            device.setInitEndDate(date);
        device.setUnBindDate(date);
        device.setUnBind(unbind);
        long res = dataSource.updateDeviceIoThread(device);//更新到数据库
        return res > 0;
    }

    @Override
    public void deleteAllDevices() {
        dataSource.deleteAllDevices();
    }

    @Override
    public void deleteAllDevices(SourceBase.OperationCallback callback) {
        dataSource.deleteAllDevices(callback);
    }

    @Override
    public void deleteDevice(PocDevice device) {
        dataSource.deleteDevice(device);
    }

    @Override
    public void deleteDevice(PocDevice device, SourceBase.OperationCallback callback) {
        dataSource.deleteDevice(device, callback);
    }

    /**
     * The result arrives in the callback; getDeviceByIdIoThread returns it directly instead.
     */
    @Override
    public void getDeviceById(int id, LoadDeviceCallback callback) {
        dataSource.getDeviceById(id, callback);
    }

    @Override
    public PocDevice getDeviceByIdIoThread(int id) {
        return dataSource.getDeviceByIdIoThread(id);
    }

    @Override
    public void getDifferentAddressDevices(LoadDevicesCallback callback) {
        dataSource.getDifferentAddressDevices(callback);
    }

    @Override
    public void getDifferentDateDevicesByAddress(String address, LoadDevicesCallback callback) {
        dataSource.getDifferentDateDevicesByAddress(address, callback);
    }

    @Override
    public void getLatestDevice(LoadDeviceCallback callback) {
        dataSource.getLatestDevice(callback);
    }

    @Override
    public PocDevice getLatestDeviceIoThread() {
        return dataSource.getLatestDeviceIoThread();
    }

    /**
     * The caller keeps the returned Disposable and disposes it to stop receiving devices through
     * onNext.
     */
    @Override
    public Disposable getLatestFlowableDevice(Consumer<PocDevice> onNext) {
        return dataSource.getLatestFlowableDevice(onNext);
    }

    @Override
    public void getLiveDataDevices(LoadLiveDataDevicesCallback callback) {
        dataSource.getLiveDataDevices(callback);
    }

    /**
     * Returns a LiveData for the caller to observe rather than a snapshot list.
     */
    @Override
    public LiveData<List<PocDevice>> getLiveDataDevicesIoThread() {
        return dataSource.getLiveDataDevicesIoThread();
    }

    @Override
    public void getLiveDataLatestDevice(LoadLiveDataDeviceCallback callback) {
        dataSource.getLiveDataLatestDevice(callback);
    }

    @Override
    public LiveData<PocDevice> getLiveDataLatestDeviceIoThread() {
        return dataSource.getLiveDataLatestDeviceIoThread();
    }

    @Override
    public void getMaxBindCount(SourceBase.OperationIntCallback callback) {
        dataSource.getMaxBindCount(callback);
    }

    @Override
    public int getMaxBindCountIoThread() {
        return dataSource.getMaxBindCountIoThread();
    }

    @Override
    public void insertDevice(PocDevice device) {
        dataSource.insertDevice(device);
    }

    @Override
    public void insertDevice(PocDevice device, SourceBase.OperationCallback callback) {
        dataSource.insertDevice(device, callback);
    }

    /**
     * Overload whose callback receives a long result, unlike the OperationCallback form above.
     */
    @Override
    public void insertDevice(PocDevice device, SourceBase.OperationLongCallback callback) {
        dataSource.insertDevice(device, callback);
    }

    @Override
    public void insertDevice(String name, String address) {
        dataSource.insertDevice(name, address);
    }

    @Override
    public long insertDeviceIoThread(String name, String address) {
        return dataSource.insertDeviceIoThread(name, address);
    }

    @Override
    public long insertDeviceIoThread(PocDevice device) {
        return dataSource.insertDeviceIoThread(device);
    }

    @Override
    public void insertDevice(String name, String address, SourceBase.OperationCallback callback) {
        dataSource.insertDevice(name, address, callback);
    }

    @Override
    public void insertDevice(String name, String address, SourceBase.OperationLongCallback callback) {
        dataSource.insertDevice(name, address, callback);
    }

    @Override
    public void updateDevice(PocDevice device) {
        dataSource.updateDevice(device);
    }

    @Override
    public void updateDevice(PocDevice device, SourceBase.OperationCallback callback) {
        dataSource.updateDevice(device, callback);
    }

    /**
     * Returns the count reported by the data source; connectIoThread turns it into a boolean.
     */
    @Override
    public int updateDeviceIoThread(PocDevice device) {
        return dataSource.updateDeviceIoThread(device);
    }
}
