/*
 * Ping records (the latest one, one by id, or all of them) are read, inserted, updated and deleted
 * through one shared repository, which forwards each call unchanged to a PingDBDataSource. Each
 * operation has a callback form and an IoThread form that returns a value directly. On its first
 * call, getInstance builds the data source from the DAO of the database returned by
 * AppDatabase.getInMemoryDatabase.
 */
package com.quanerix.cgmblelib.database.repository;

import android.content.Context;

import com.quanerix.cgmblelib.database.AppDatabase;
import com.quanerix.cgmblelib.database.dao.DaoPing;
import com.quanerix.cgmblelib.database.entity.PocPing;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourcePing;
import com.quanerix.cgmblelib.database.source.db.PingDBDataSource;
import com.quanerix.cgmblelib.utils.AppExecutors;

import java.util.List;

public class RepositoryPing implements SourcePing {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * repository.
     */
    private static volatile RepositoryPing instance = null;

    private PingDBDataSource pingDataSource;

    public RepositoryPing(Context context){
        DaoPing daoPing = AppDatabase.getInMemoryDatabase(context).mDaoPing();
        pingDataSource = PingDBDataSource.getInstance(new AppExecutors(), daoPing);
    }

    /**
     * The second null check inside the class lock stops two racing threads from each building a
     * repository; only the first caller's context is used.
     */
    public static RepositoryPing getInstance(Context context){
        if(instance == null){
            synchronized (RepositoryPing.class){
                if(instance == null){
                    instance = new RepositoryPing(context);
                }
            }
        }
        return instance;
    }

    /**
     * This form reports nothing back, unlike deleteAllIoThread and the callback overload, which
     * both report a count.
     */
    @Override
    public void deleteAll() {
        pingDataSource.deleteAll();
    }

    @Override
    public int deleteAllIoThread() {
        return pingDataSource.deleteAllIoThread();
    }

    @Override
    public void getLatestPing(LoadPingCallback callback) {
        pingDataSource.getLatestPing(callback);
    }

    @Override
    public PocPing getLatestPingIoThread() {
        return pingDataSource.getLatestPingIoThread();
    }

    @Override
    public void getPing(int id, LoadPingCallback callback) {
        pingDataSource.getPing(id, callback);
    }

    @Override
    public PocPing getPingIoThread(int id) {
        return pingDataSource.getPingIoThread(id);
    }

    @Override
    public void getPings(LoadPingsCallback callback) {
        pingDataSource.getPings(callback);
    }

    @Override
    public List<PocPing> getPingsIoThread() {
        return pingDataSource.getPingsIoThread();
    }

    /**
     * This form returns nothing, unlike insertPingIoThread, which returns the new id as a long.
     */
    @Override
    public void insertPing(PocPing pocPing) {
        pingDataSource.insertPing(pocPing);
    }

    @Override
    public long insertPingIoThread(PocPing pocPing) {
        return pingDataSource.insertPingIoThread(pocPing);
    }

    @Override
    public void updatePing(PocPing pocPing, SourceBase.OperationCallback callback) {
        pingDataSource.updatePing(pocPing, callback);
    }

    @Override
    public int updatePingIoThread(PocPing pocPing) {
        return pingDataSource.updatePingIoThread(pocPing);
    }

    @Override
    public void deleteAll(SourceBase.OperationIntCallback callback) {
        pingDataSource.deleteAll(callback);
    }

    @Override
    public void insertPing(PocPing pocPing, SourceBase.OperationCallback callback) {
        pingDataSource.insertPing(pocPing, callback);
    }
}
