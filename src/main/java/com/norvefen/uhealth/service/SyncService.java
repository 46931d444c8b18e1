/*
 * Synchronizes local database tables with the server for the most recently logged-in account, and
 * skips everything in guest mode or when there is no account. For each table class, taken from the
 * "class" extra or from SyncUtil.getSyncClasses, syncTable reads the table's Synchronize record
 * and DES-encrypts its pending upload data. It then sends a SyncDataRequest and waits for the
 * reply. Next it decrypts the returned entity value and hands the response to db.syncData. Each
 * table yields one Boolean, which the observer from subscribeSync combines. The observer posts
 * EventBus event 8 when every table succeeded and event 9 otherwise.
 */
package com.norvefen.uhealth.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.lidroid.xutils.db.annotation.Table;
import com.norvefen.base.remote.Ret;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.Synchronize;
import com.norvefen.uhealth.data.model.remote.request.SyncDataRequest;
import com.norvefen.uhealth.data.model.remote.response.SyncData;
import com.norvefen.uhealth.data.source.SyncRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.event.Event;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.EncryptUtil;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.global.utils.SyncUtil;
import com.norvefen.uhealth.global.utils.YuActivityManager;
import com.norvefen.uhealth.view.impl.main.Login;

import in.srain.cube.util.CLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SyncService extends IntentService {
    public static final String TAG = "SyncService";
    private DatabaseService db = DatabaseServiceImpl.getInstance();
    /**
     * The list of syncable classes is fixed when the service is constructed.
     */
    private Class[] syncTableClasses;
    private String accountId;
    private SyncRepository mSyncRepository;
    private FileWriter fos;

    public SyncService() {
        super("SyncService");
        syncTableClasses = SyncUtil.getSyncClasses();
        // The account id is read once here, so a login change is only picked up by a newly
        // constructed service instance.
        accountId = PreferenceSource.getRecentLogin();
        mSyncRepository = new SyncRepository();

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Get the class to be sync from intent
        Class intentClass = (Class) intent.getSerializableExtra("class");
        // In guest mode, or with an empty account id, no sync runs and no completion event is
        // posted.
        if (!GlobalContext.getInstance().isGuestModel() && !TextUtils.isEmpty(accountId)) {
            if (intentClass != null) {
                // To sync single table
                syncTable(intentClass, accountId).subscribe(subscribeSync());
            } else {
                // To sync all tables
                Observable.fromArray(syncTableClasses)
                            .flatMap(tableClass -> syncTable(tableClass, accountId))
                            .subscribe(subscribeSync());
            }
        }
    }

    /**
     * On failure, throwable is the stream error. It is null when the failure came from a table
     * that only reported false.
     */
    private void onSuccess(boolean syncAll, Throwable throwable) {
        CLog.e(TAG, "Data sync:" + String.valueOf(syncAll));
        if (syncAll) {
            EventBus.getDefault().post(Event.getEvent(8));
        } else {
            Event event = Event.getEvent(9);
            event.obj = throwable;
            EventBus.getDefault().post(event);
        }
    }

    private Observer<Boolean> subscribeSync() {
        return new Observer<Boolean>() {
            // The flag starts true, and any false or null value from a table turns it false for
            // the rest of the run. For example, results true, false, true end with event 9
            // carrying a null object.
            private boolean allSynced = true;

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean value) {
                if (value == null || !value) {
                    allSynced = false;
                }
            }

            // An error from any table ends the merged stream, so tables after it in the array are
            // not synced in this run.
            @Override
            public void onError(Throwable e) {
                CLog.e(TAG, "Failed to sync, due to " + e.getMessage(), e);
                onSuccess(false, e);
            }

            @Override
            public void onComplete() {
                onSuccess(allSynced, null);
                // The writer is closed only on normal completion, after the result event has been
                // posted.
                if(fos!=null){
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    private void onTableUpdate(String tableName){
        // Event 24 carries the simple class name of the table whose rows db.syncData reported as
        // updated.
        Event event = Event.getEvent(24);
        event.obj = tableName;
        EventBus.getDefault().post(event);
    }

    /**
     * Sync table
     * 1. Upload local data
     * 2. Save downloaded data
     */
    private Observable<Boolean> syncTable(Class tableClass, String accountId) {
        return Observable.create(new ObservableOnSubscribe<Ret<SyncData>>() {
            @Override
            public void subscribe(ObservableEmitter<Ret<SyncData>> e) throws Exception {
                    try {
                        // The server-side table name comes from the xUtils @Table annotation. A
                        // class without it makes table null, and the resulting exception is
                        // reported through onError.
                        Table table = (Table) tableClass.getAnnotation(Table.class);
                        Synchronize transit = db.getSynchronizeByUidName(table.name(), accountId);

                        String uploadData = db.getUploadDataArray(transit, accountId);

                        Logger.i(TAG, "UPLOAD START : ---------uploadData : " +tableClass.getSimpleName()+
                                " , " + uploadData.replace("},","},\n")  + " , " + accountId);
                        // This map only mirrors the request fields for logging and the file dump.
                        // The request actually sent is built separately below from the same
                        // values.
                        Map<String, String> map = new HashMap<>();
                        map.put("UID", accountId);
                        map.put("entityKey", SyncUtil.getUploadName(transit.getTableName()));
                        map.put("lastDownTime", DateUtil.formatYMDHMS(transit.getLastDownloadTime()));
                        map.put("uploadData", EncryptUtil.encryptDES(uploadData));
                        map.put("deviceId", GlobalContext.getAppId());
                        Logger.i(TAG, "UPLOAD map " +tableClass.getSimpleName()+" , " + map);

                        writeToFile("---------- "+DateUtil.formatCustomDate(new Date(), "HH:mm:ss.SSS")+" UPLOAD\n");
                        writeToFile("uploadData before encrypt: " + uploadData + "\n");

                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            writeToFile(entry.getKey() + ": " + entry.getValue() + "\n");
                        }
                        writeToFile("---------- UPLOAD END\n\n");

                        Logger.i(TAG, "UPLOAD : ---------tn : " + transit.getTableName());
                        SyncDataRequest request = new SyncDataRequest(accountId, SyncUtil.getUploadName(transit.getTableName()), transit.getLastDownloadTime(), EncryptUtil.encryptDES(uploadData), GlobalContext.getAppId());
                        // blockingFirst waits on the current thread for the first response from
                        // the repository.
                        Ret<SyncData> upRet = mSyncRepository.syncData(request).blockingFirst();

                        // Exactly one response is emitted and the source then completes, so each
                        // table contributes a single value to the merged stream.
                        e.onNext(upRet);
                        e.onComplete();
                        Logger.i(TAG, "UPLOAD END : ---------tn : " + transit.getTableName());
                    } catch (Exception ex) {
                        e.onError(ex);
                        Logger.e(TAG, ex.getMessage(), ex);
                    }
                }
            }).map(new Function<Ret<SyncData>, Boolean>() {
                @Override
                public Boolean apply(Ret<SyncData> response) throws Exception {
                    Logger.i(TAG, "DOWNLOAD : --------- " + tableClass.getSimpleName());
                    try {
                        SyncData syncData = response.data;

                        writeToFile("---------- "+DateUtil.formatCustomDate(new Date(), "HH:mm:ss.SSS")+" DOWNLOAD\n");

                        if (response.success) {
                            // The decrypted entity value is parsed here only so it can be written
                            // out. db.syncData receives the still-encrypted SyncData.
                            JSONArray ret = com.alibaba.fastjson.JSON.parseArray(EncryptUtil.decryptDES(syncData.entityValue));
                            Logger.i(TAG, "DOWNLOAD END : ---------" + tableClass.getSimpleName() + "  , " + EncryptUtil.decryptDES(syncData.entityValue).replace("}","}\n"));
                            writeToFile("ret: " + ret + "\n");

                            //update db
                            if(db.syncData(syncData, accountId, new Date())){
                                onTableUpdate(tableClass.getSimpleName());
                                writeToFile("---------- DOWNLOAD SUCCESS\n\n");
                            }

                        } else {
                            Logger.e(TAG, "apply fail : " + tableClass.getName() + " , " + response.code + " , " + response.data + " , " + response.msg);
                            // Code 14 leads to a new login. If there is no top activity, or Login
                            // is already on top, it returns false without navigating.
                            switch (response.code) {
                                case 14://登录失败重新登录
                                    Logger.i(TAG, "start login");
                                    if (YuActivityManager.getTopActivity() == null) {
                                        Logger.i(TAG, "getTopActivity is null");
                                        return response.success;
                                    }
                                    if (YuActivityManager.getTopActivity() instanceof Login) {
                                        Logger.i(TAG, "getTopActivity is Login");
                                        return response.success;
                                    }
                                    // The current top activity is passed to finishAll, then used
                                    // to launch Login and finally finished itself.
                                    YuActivityManager.finishAll(YuActivityManager.getTopActivity());
                                    Login.start(YuActivityManager.getTopActivity());
                                    YuActivityManager.getTopActivity().finish();
                                    break;
                            }
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex.getMessage(), ex);
                        // A failure during download is turned into false instead of an error, so
                        // the remaining tables still sync and the run ends with event 9.
                        return false;
                    }
                    Logger.i(TAG, "DOWNLOAD END : ---------tn : " + tableClass.getName());
                    // A successful response returns true even when db.syncData applied nothing.
                    return response.success;
                }
            });
        }

    /**
     * method to write log into file
     *
     */
    private void writeToFile(String strcontent) {
        // Writing happens only while fos is set, and a failed write is printed and ignored.
        if (fos != null) {
            try {
                fos.write(strcontent);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    public static void start(Context context) {
        Intent service = new Intent(context, SyncService.class);
        // With no "class" extra, onHandleIntent syncs every class from SyncUtil.getSyncClasses.
        context.startService(service);
    }

    public static void start(Context context, Class tableClass) {
        Intent service = new Intent(context, SyncService.class);
        // Limits the sync to this one table class, which onHandleIntent reads back from the
        // "class" extra.
        service.putExtra("class", tableClass);
        context.startService(service);
    }
}
