/*
 * Ping rows reached through DaoPing are offered in two forms. Callback methods post the DAO call
 * to the executors' disk IO thread and report the outcome on the main thread, while the *IoThread
 * methods call CheckIoThread and then run the DAO call on the caller's thread, returning its raw
 * result. One instance is shared, built by the first getInstance call from the executors and DAO
 * passed at that time. Deleting everything first loads every row through getPings and then hands
 * that list to dao.delete.
 */
package com.quanerix.cgmblelib.database.source.db;

import androidx.annotation.NonNull;

import com.quanerix.cgmblelib.database.dao.DaoPing;
import com.quanerix.cgmblelib.database.entity.PocPing;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourcePing;
import com.quanerix.cgmblelib.utils.AppExecutors;

import java.util.List;

public class PingDBDataSource extends DBDataSource implements SourcePing {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully built
     * instance.
     */
    private static volatile PingDBDataSource INSTANCE;
    private DaoPing dao;
    private AppExecutors executors;

    private PingDBDataSource(@NonNull AppExecutors executors, @NonNull DaoPing pingDao){
        this.executors=executors;
        this.dao =pingDao;
    }

    /**
     * Only the first call's executors and DAO are used; later calls get that same instance and
     * their arguments are ignored.
     */
    public static PingDBDataSource getInstance(@NonNull AppExecutors executors,
                                           @NonNull DaoPing pingDao){
        if (INSTANCE==null)
            synchronized (PingDBDataSource.class){
                // Checked again under the lock, so two threads that both saw null cannot each
                // build an instance.
                if (INSTANCE==null)
                    INSTANCE=new PingDBDataSource(executors,pingDao);
            }
        return INSTANCE;
    }

    @Override
    public void deleteAll() {
        // The load runs on disk IO and onPingsLoaded arrives on the main thread, so the delete is
        // posted back to disk IO; nothing reports whether it happened.
        getPings(new LoadPingsCallback() {
            @Override
            public void onPingsLoaded(List<PocPing> pings) {
                // The list is never null here, because dispatchAllPings sends null to
                // onDataNotAvailable, but it can be empty, and then no delete is queued.
                if (!pings.isEmpty()){
                    Runnable runnable= () -> deletePings(pings);
                    executors.diskIO().execute(runnable);
                }
            }

            @Override
            public void onDataNotAvailable() {

            }

            private void deletePings(List<PocPing> pings){
                // The array is sized to the list so toArray fills it in place: three pings give a
                // three-element array and one delete call.
                PocPing[] pocPings=new PocPing[pings.size()];
                pings.toArray(pocPings);
                dao.delete(pocPings);
            }

        });
    }

    @Override
    public int deleteAllIoThread() {
        CheckIoThread();
        // Load and delete run one after the other on this thread; the result is the DAO's delete
        // count, or 0 when the list is null or empty.
        List<PocPing> pings=getPingsIoThread();
        if (pings!=null&&!pings.isEmpty()){
            PocPing[] pocPings=new PocPing[pings.size()];
            pings.toArray(pocPings);
            return dao.delete(pocPings);
        }
        return 0;
    }

    @Override
    public void getLatestPing(@NonNull LoadPingCallback callback) {
        Runnable runnable= () -> dispatchLatestPing(callback);
        executors.diskIO().execute(runnable);
    }

    private void dispatchLatestPing(@NonNull LoadPingCallback callback){
        // The row comes from the DAO's no-argument getPing and is read before posting, so the
        // main-thread lambda only reads a finished result.
        final PocPing pocPing=dao.getPing();
        executors.mainThread().execute(()-> {
            if (pocPing!=null)
                callback.onPingLoaded(pocPing);
            else
                callback.onDataNotAvailable();
        });
    }

    @Override
    public PocPing getLatestPingIoThread() {
        CheckIoThread();
        return dao.getPing();
    }


    @Override
    public void getPing(int pingId, @NonNull LoadPingCallback callback) {
        Runnable runnable= () -> dispatchPingById(pingId,callback);
        executors.diskIO().execute(runnable);
    }

    private void dispatchPingById(int pingId,@NonNull LoadPingCallback callback){
        // An id with no matching row yields null, which the callback sees as onDataNotAvailable.
        final PocPing pocPing=dao.getPing(pingId);
        executors.mainThread().execute(()-> {
            if (pocPing!=null)
                callback.onPingLoaded(pocPing);
            else
                callback.onDataNotAvailable();
        });
    }

    @Override
    public PocPing getPingIoThread(int pingId) {
        CheckIoThread();
        // An id with no row gives null, as getPing reports onDataNotAvailable for it.
        PocPing pocPing=dao.getPing(pingId);
        return pocPing;
    }


    @Override
    public void getPings(final @NonNull LoadPingsCallback callback) {
        Runnable runnable= () -> dispatchAllPings(callback);
        executors.diskIO().execute(runnable);
    }

    private void dispatchAllPings(@NonNull LoadPingsCallback callback){
        // Only a null list becomes onDataNotAvailable; an empty list still goes to onPingsLoaded.
        List<PocPing> pingList=dao.getAllPing();
        executors.mainThread().execute(() -> {
            if (pingList!=null)
                callback.onPingsLoaded(pingList);
            else
                callback.onDataNotAvailable();
        });
    }

    @Override
    public List<PocPing> getPingsIoThread() {
        CheckIoThread();
        return dao.getAllPing();
    }


    @Override
    public void insertPing(@NonNull PocPing pocPing,@NonNull SourceBase.OperationCallback callback) {
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                final long id=dao.insert(pocPing);
                // Any id of 0 or more counts as success, so an id of -1 reports false.
                executors.mainThread().execute(()->callback.onOperation(id>=0));
            }
        };
        executors.diskIO().execute(runnable);
    }

    @Override
    public void insertPing(@NonNull PocPing ping) {
        // The insert result is dropped, so the caller learns nothing about success.
        Runnable runnable= () -> insertPingNow(ping);
        executors.diskIO().execute(runnable);
    }

    private void insertPingNow(@NonNull PocPing ping){
        dao.insert(ping);
    }

    @Override
    public long insertPingIoThread(@NonNull PocPing ping) {
        CheckIoThread();
        return dao.insert(ping);
    }

    @Override
    public void updatePing(@NonNull PocPing ping,@NonNull SourceBase.OperationCallback callback) {
        Runnable runnable= () -> updatePingNow(ping,callback);
        executors.diskIO().execute(runnable);
    }

    private void updatePingNow(@NonNull PocPing ping,@NonNull SourceBase.OperationCallback callback){
        final long putId=dao.update(ping);
        // Success needs at least one changed row: an update of a ping absent from the table gives
        // 0 and reports false.
        executors.mainThread().execute(()->callback.onOperation(putId>0));
    }

    @Override
    public int updatePingIoThread(@NonNull PocPing ping) {
        CheckIoThread();
        return dao.update(ping);
    }

    @Override
    public void deleteAll(@NonNull SourceBase.OperationIntCallback callback) {
        // This variant always answers through the callback, with 0 when the load gives no list or
        // an empty one, or with the DAO's delete count otherwise.
        getPings(new LoadPingsCallback() {
            @Override
            public void onPingsLoaded(List<PocPing> pings) {
                // With an empty list no delete runs and the callback reports 0, as
                // onDataNotAvailable does.
                if (pings!=null&&!pings.isEmpty()){
                    Runnable runnable= () -> deletePingsWithCallback(pings,callback);
                    executors.diskIO().execute(runnable);
                } else {
                    callback.onOperation(0);
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onOperation(0);
            }

            private void deletePingsWithCallback(@NonNull List<PocPing> pings,@NonNull SourceBase.OperationIntCallback callback){
                PocPing[] pocPings=new PocPing[pings.size()];
                pings.toArray(pocPings);
                // The count of rows the DAO removed is what reaches the callback, not the size of
                // the loaded list.
                int count=dao.delete(pocPings);
                callback.onOperation(count);
            }

        });
    }
}
