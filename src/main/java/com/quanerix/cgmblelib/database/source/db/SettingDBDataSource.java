/*
 * Access to the setting held through DaoSetting is offered in four styles. There is LiveData, and
 * there is an RxJava Flowable whose query is subscribed on the IO scheduler. Callback methods run
 * the DAO call on the executors' disk IO thread, and *IoThread methods run it directly after
 * CheckIoThread. Updates come in fire-and-forget, boolean and detailed forms. The detailed form
 * retries once and reads the stored setting back. One instance is shared, built by the first
 * getInstance call from the executors and DAO given then.
 */
package com.quanerix.cgmblelib.database.source.db;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.database.dao.DaoSetting;
import com.quanerix.cgmblelib.database.entity.PocSetting;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourceSetting;
import com.quanerix.cgmblelib.utils.AppExecutors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SettingDBDataSource extends DBDataSource implements SourceSetting {
    /**
     * Volatile so the unlocked null check in getInstance never sees a half-built instance.
     */
    private static volatile SettingDBDataSource INSTANCE;
    private DaoSetting dao;
    private AppExecutors executors;

    private SettingDBDataSource(@NonNull AppExecutors executors, @NonNull DaoSetting settingDao){
        this.executors=executors;
        this.dao =settingDao;
    }

    public static SettingDBDataSource getInstance(@NonNull AppExecutors executors,
                                           @NonNull DaoSetting settingDao){
        if (INSTANCE==null)
            synchronized (SettingDBDataSource.class){
                // The second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (INSTANCE==null)
                    INSTANCE=new SettingDBDataSource(executors,settingDao);
            }
        return INSTANCE;
    }

    @Override
    public LiveData<PocSetting> getLiveDataSetting() {
        // The DAO's LiveData is returned directly, without going through the executors.
        return dao.getLiveDataSetting();
    }

    @Override
    public Disposable getFlowableSetting(Consumer<PocSetting> consumer) {
        // The query is subscribed on the RxJava IO scheduler. Each emitted setting reaches the
        // consumer on the Android main thread. The stream never ends: the caller disposes it.
        return dao.getFlowableSetting().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    @Override
    public void getLiveDataSetting(@NonNull LoadLiveDataSettingCallback callback) {
        Runnable runnable= () -> dispatchLiveSetting(callback);
        executors.diskIO().execute(runnable);
    }

    private void dispatchLiveSetting(@NonNull LoadLiveDataSettingCallback callback){
        // Only the LiveData object is obtained on disk IO; it is handed to the callback on the
        // main thread.
        final LiveData<PocSetting> data=dao.getLiveDataSetting();
        executors.mainThread().execute(()->callback.onSettingLoaded(data));
    }

    @Override
    public void getSetting(@NonNull LoadSettingCallback callback) {
        Runnable runnable= () -> dispatchSetting(callback);
        executors.diskIO().execute(runnable);
    }

    private void dispatchSetting(@NonNull LoadSettingCallback callback){
        // A null from the DAO becomes onDataNotAvailable; any row goes to onSettingLoaded.
        final PocSetting setting=dao.getSetting();
        executors.mainThread().execute(()->{
            if (setting!=null)
                callback.onSettingLoaded(setting);
            else
                callback.onDataNotAvailable();
        });
    }

    @Override
    public PocSetting getSettingIoThread() {
        CheckIoThread();
        return dao.getSetting();
    }

    @Override
    public void insertSetting(@NonNull PocSetting setting) {
        // The insert result is dropped, so failures are not reported.
        Runnable runnable= () -> insertSettingNow(setting);
        executors.diskIO().execute(runnable);
    }

    private void insertSettingNow(PocSetting setting){
        dao.insert(setting);
    }

    @Override
    public long insertSettingIoThread(PocSetting setting) {
        CheckIoThread();
        return dao.insert(setting);
    }

    @Override
    public void insertSetting(PocSetting setting, SourceBase.OperationCallback callback) {
        Runnable runnable= () -> insertSettingWithCallback(setting,callback);
        executors.diskIO().execute(runnable);
    }

    private void insertSettingWithCallback(PocSetting setting,SourceBase.OperationCallback callback){
        long id=dao.insert(setting);
        // An id of 0 or more counts as success and -1 as failure.
        callback.onOperation(id>=0);
    }

    @Override
    public void updateSetting(@NonNull PocSetting setting,@NonNull SourceBase.OperationSettingCallback callback) {
        Runnable runnable= () -> updateSettingWithDetails(setting,callback);
        executors.diskIO().execute(runnable);
    }
    private void updateSettingWithDetails(@NonNull PocSetting setting,@NonNull SourceBase.OperationSettingCallback
                                            callback){
        // A second update is tried once when the first changes no rows. A first count of 0
        // followed by 1 still reports success, while 0 twice reports failure.
        int count=dao.update(setting);
        if (count<=0)
            count=dao.update(setting);
        final boolean isSuccess=count>0;
        // The stored setting is read back after the update, even on failure, so the callback gets
        // what the DAO holds now, or null if it has no setting.
        PocSetting tempSetting=dao.getSetting();
        executors.mainThread().execute(()->callback.onOperation(isSuccess,tempSetting));
    }

    @Override
    public void updateSetting(PocSetting setting,SourceBase.OperationCallback callback) {
        Runnable runnable= () -> updateSettingWithCallback(setting,callback);
        executors.diskIO().execute(runnable);
    }

    private void updateSettingWithCallback(PocSetting setting,SourceBase.OperationCallback callback){
        int count=dao.update(setting);
        // Success means at least one row changed.
        executors.mainThread().execute(()->callback.onOperation(count>0));
    }


    @Override
    public void updateSetting(PocSetting setting) {
        Runnable runnable= () -> updateSettingNow(setting);
        executors.diskIO().execute(runnable);
    }

    private void updateSettingNow(PocSetting setting){
        // The row count is dropped, so a failed update goes unnoticed.
        dao.update(setting);
    }

    @Override
    public int updateSettingIoThread(PocSetting setting) {
        CheckIoThread();
        return dao.update(setting);
    }

}
