/*
 * Defines how callers read and write paired devices. Most operations come in two forms: a method
 * ending in IoThread returns its value directly and belongs on a background thread, while its twin
 * takes a callback and returns nothing. For screens that keep watching, LiveData and an RxJava
 * stream deliver updates to the latest device or the device list. Load callbacks have a separate
 * onDataNotAvailable path for when nothing is found.
 */
package com.quanerix.cgmblelib.database.source;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.database.entity.PocDevice;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 Description：关于设备取数的接口
 */

public interface SourceDevice extends SourceBase{
    interface LoadDevicesCallback {
        void onDevicesLoaded(List<PocDevice> devices);

        void onDataNotAvailable();
    }

    /**
     * 加载设备的实时数据，页面不关闭，持续更新
     */
    interface LoadLiveDataDevicesCallback {
        void onDevicesLoaded(LiveData<List<PocDevice>> devices);
    }

    interface LoadLiveDataDeviceCallback {
        void onDeviceLoaded(LiveData<PocDevice> device);
    }

    interface LoadDeviceCallback {
        void onDeviceLoaded(PocDevice device);

        void onDataNotAvailable();
    }

    PocDevice getLatestDeviceIoThread();

    void getLatestDevice(@NonNull LoadDeviceCallback callback);

    /**
     * Returns the subscription handle, and the caller disposes it to stop receiving devices.
     */
    Disposable getLatestFlowableDevice(@NonNull Consumer<PocDevice> consumer);

    LiveData<List<PocDevice>> getLiveDataDevicesIoThread();

    void getLiveDataDevices(@NonNull LoadLiveDataDevicesCallback callback);

    LiveData<PocDevice> getLiveDataLatestDeviceIoThread();

    void getLiveDataLatestDevice(@NonNull LoadLiveDataDeviceCallback callback);

    PocDevice getDeviceByIdIoThread(int id);

    void getDeviceById(int id,@NonNull LoadDeviceCallback callback);

    void getDifferentAddressDevices(@NonNull LoadDevicesCallback callback);

    void getDifferentDateDevicesByAddress(@NonNull String address, @NonNull LoadDevicesCallback callback);

    /**
     * Highest bind count stored so far; the address-and-name inserts number a new device one above
     * it.
     */
    int getMaxBindCountIoThread();

    void getMaxBindCount(@NonNull OperationIntCallback callback);

    void insertDevice(@NonNull PocDevice device);

    long insertDeviceIoThread(@NonNull PocDevice device);

    /**
     * Builds the device from an address and a name instead of taking a prepared entity, and
     * returns the insert's row id.
     */
    long insertDeviceIoThread(@NonNull String address, @NonNull String name);

    void updateDevice(@NonNull PocDevice device);

    int updateDeviceIoThread(@NonNull PocDevice device);

    void deleteDevice(@NonNull PocDevice device);

    void deleteAllDevices();

    void insertDevice(@NonNull PocDevice device, @NonNull OperationCallback callback);

    /**
     * Same insert, but the callback receives the id instead of a success flag.
     */
    void insertDevice(@NonNull PocDevice device, @NonNull OperationLongCallback callback);

    void insertDevice(@NonNull String address, @NonNull String name, @NonNull OperationCallback callback);

    void insertDevice(@NonNull String address, @NonNull String name, @NonNull OperationLongCallback callback);

    void insertDevice(@NonNull String address, @NonNull String name);

    void updateDevice(@NonNull PocDevice device, @NonNull OperationCallback callback);

    void deleteDevice(@NonNull PocDevice device, @NonNull OperationCallback callback);

    void deleteAllDevices(@NonNull OperationCallback callback);

}
