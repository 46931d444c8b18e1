/*
 * Defines storage for ping records: reading the latest one, one by id, or all of them, plus
 * insert, update and delete-all. These come in an IoThread form that returns directly and a
 * callback or fire-and-forget form.
 */
package com.quanerix.cgmblelib.database.source;

import androidx.annotation.NonNull;

import com.quanerix.cgmblelib.database.entity.PocPing;

import java.util.List;

/**
 Description：关于Ping数据的接口
 */

public interface SourcePing extends SourceBase{
    interface LoadPingsCallback {
        void onPingsLoaded(List<PocPing> pings);

        void onDataNotAvailable();
    }

    interface LoadPingCallback {
        void onPingLoaded(PocPing ping);

        void onDataNotAvailable();
    }

    PocPing getLatestPingIoThread();

    void getLatestPing(@NonNull LoadPingCallback callback);

    PocPing getPingIoThread(int pingId);

    void getPing(int pingId,@NonNull LoadPingCallback callback);

    List<PocPing> getPingsIoThread();

    void getPings(@NonNull LoadPingsCallback callback);

    long insertPingIoThread(@NonNull PocPing ping);

    void insertPing(@NonNull PocPing ping);

    int updatePingIoThread(@NonNull PocPing ping);

    void updatePing(@NonNull PocPing ping,@NonNull OperationCallback callback);

    int deleteAllIoThread();

    void deleteAll();

    /**
     * Reports an int, the same type deleteAllIoThread returns, rather than a success flag.
     */
    void deleteAll(@NonNull OperationIntCallback callback);

    void insertPing(@NonNull PocPing ping,@NonNull OperationCallback callback);
}
