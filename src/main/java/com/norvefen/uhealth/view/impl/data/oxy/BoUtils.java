/*
 * Keeps the blood-oxygen measurement in progress in static state, and reads and writes saved
 * sessions through DatabaseServiceImpl's blood-oxygen DAO. setLastOxyData appends valid readings
 * to a shared buffer and opens a BloodOxygenTimeModel on the first one. save copies the session
 * and the buffer, writes them on an io thread and then removes the written readings, while
 * resetCurrMeasure drops everything. The query and delete helpers each check that the DAO and its
 * database exist, and otherwise return an empty result or do nothing. The class also stores the
 * connected Bluetooth device, fetches the oximeter manager from UHBleMulticonnectService and
 * classifies SpO2 and pulse values.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.uber.autodispose.AutoDispose;
import com.norvefen.androidbase.tool.ToastUtil;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.bluetooth.le.core.YUBleManager;
import com.norvefen.bluetooth.le.device.oxi.OximeterManager;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.BloodOxygenTimeModel;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.service.UHBleMulticonnectService;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class  BoUtils {

    /**
     * Cleared by resetCurrMeasure; saved readings are removed when a save completes. getArrOxyDatas hands out this same list, so callers'
     * changes alter the buffer.
     */
    private static final ArrayList<OxyData> arrOxyDatas = new ArrayList<>();
    /**
     * Session opened by setLastOxyData for the first reading after a reset or after a save has
     * emptied the buffer; null means no session is open.
     */
    private static BloodOxygenTimeModel bloodOxygenTimeModel = null;
    /**
     * Set by setBtDevice. getDeviceSN and getTerminalMac both return its address, or an empty
     * string while it is unset.
     */
    private static BluetoothDevice currConnectBlueDevice;

    /**
     * Returns null when nothing is registered under key 103 or the registered manager is not an
     * OximeterManager, so callers must check for null.
     */
    public static OximeterManager getManager() {
        // 103 is the device type key of the blood oxygen meter
        if (!UHBleMulticonnectService.deviceManagerMap.containsKey(103)) {
            YLogUtil.e("no TYPE_BO in service");
            return null;
        }

        YUBleManager<?> manager = UHBleMulticonnectService.deviceManagerMap.get(103);
        if(manager instanceof OximeterManager){
            return (OximeterManager)manager;
        }
        YLogUtil.e("manager is "+manager);
        return null;
    }

    /**
     * Synchronized on the class like save and setLastOxyData, so a reset cannot interleave with an
     * append or with the buffer copy in save.
     */
    public static synchronized void resetCurrMeasure() {
        arrOxyDatas.clear();
        bloodOxygenTimeModel = null;
    }

    public static void saveCurrMeasureData(Context context, MutableLiveData<OxyData> oxyDataLiveData, BaseViewModel baseViewModel) {
        // Checked on the calling thread before the background work starts; save checks it again
        // along with the database.
        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO() == null) {
            YLogUtil.e("getOxyDataDetailDAO is null");
            return;
        }

        Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    try {
                        // save only schedules the database writes on another io task and then
                        // returns, so the result emitted here does not wait for those writes.
                        if (arrOxyDatas.size() > 0) {
                            save(context.getApplicationContext());
                        } else {
                            emitter.onNext(false);
                            emitter.onComplete();
                        }
                        emitter.onNext(true);
                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(baseViewModel))
                .subscribe(result -> {
                            // Re-posting the current value makes the observers of oxyDataLiveData
                            // fire again after a save, with the same OxyData.
                            if (oxyDataLiveData == null) {
                                return;
                            }
                            if (result) {
                                oxyDataLiveData.postValue(oxyDataLiveData.getValue());
                            } else {
                                // A false result means the buffer was empty when the emitter ran.
                                new ToastUtil(context).showToast(R.string.no_data);
                            }
                        },
                        err -> {
                            // Any exception thrown inside the emitter, including one from save,
                            // ends here as a failure dialog.
                            DialogUtil.showConfirmDialog(context, R.string.tip, context.getString(R.string.record_fail));
                        });
    }

    /**
     * Returns without doing anything when no session is open, the buffer is empty, or the DAO or
     * its database is missing. Otherwise it snapshots the session and the buffer, so readings
     * added while the writes run stay in the buffer. Example: 5 readings are copied and 2 more
     * arrive during the write; on completion removeAll leaves those 2, and the session stays open
     * for them.
     */
    public static synchronized void save(Context context) {
        YLogUtil.i("save curr data 2 db");
        if (bloodOxygenTimeModel == null) {
            YLogUtil.e("bloodOxygenTimeModel is null");
            return;
        }
        if (arrOxyDatas.size() <= 0) {
            YLogUtil.e("arrOxyDatas is empty");
            return;
        }

        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO() == null) {
            YLogUtil.e("getBloodOxygenTimeModelDAO is null");
            return;
        }
        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getDb() == null) {
            YLogUtil.e("getBloodOxygenTimeModelDAO.getDb() is null");
            return;
        }

        final BloodOxygenTimeModel timeModel = bloodOxygenTimeModel;
        final List<OxyData> savedOxyDatas = new ArrayList<>(arrOxyDatas);
        Observable
                .create((ObservableOnSubscribe<Boolean>) emitter -> {
                    // The finish time is taken when the write runs, not when the last reading
                    // arrived.
                    timeModel.setFinishTime(new Date());
                    DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getDb().saveOrUpdate(timeModel);
                    for (OxyData oxyData : savedOxyDatas) {
                        DatabaseServiceImpl.getInstance().saveBoMeasurement(oxyData);
                    }
                    // The sync service is started only after the session and all of its copied
                    // readings have been written.
                    SyncService.start(context.getApplicationContext());
                    emitter.onNext(true);
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((v) -> {
                }, (err) -> {
                }, () -> {
                    // Saved readings are cleared only on completion, and the session ends once none
                    // remain. If a write throws, the error is ignored
                    // and the buffer and session stay for a later save.
                    synchronized (BoUtils.class) {
                        arrOxyDatas.removeAll(savedOxyDatas);
                        // The identity check stops this older save from closing a session that
                        // setLastOxyData opened after a reset.
                        if (arrOxyDatas.isEmpty() && bloodOxygenTimeModel == timeModel) {
                            bloodOxygenTimeModel = null;
                        }
                    }
                });
    }

    /**
     * Readings whose SpO2 or heart rate is 0 or below are logged and dropped. Only the reading
     * that opens a session gets a measure time here, equal to the session start; later readings
     * keep the time they came with.
     */
    public static synchronized void setLastOxyData(OxyData data) {
        if (data.getSpo2() <= 0 || data.getHeartRate() <= 0) {
            YLogUtil.e("setLastOxyData err : " + data);
            return;
        }

        if (bloodOxygenTimeModel == null) {
            Date date = new Date();
            YLogUtil.i("setLastOxyData : " + date);
            bloodOxygenTimeModel = new BloodOxygenTimeModel();
            bloodOxygenTimeModel.setStartTime(date);
            data.setMeasureTime(date);
        }

        arrOxyDatas.add(data);
    }

    public static ArrayList<OxyData> getArrOxyDatas() {
        return arrOxyDatas;
    }

    /**
     * The list from getAll is returned even when it is empty; an empty list is only logged.
     */
    public static List<BloodOxygenTimeModel> getAllBloodOxygenTimeModel() {
        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO() == null) {
            YLogUtil.e("getAllBloodOxygenTimeModel getOxyDataDetailDAO is null");
            return new ArrayList<>();
        }
        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getDb() == null) {
            YLogUtil.e("getAllBloodOxygenTimeModel getOxyDataDetailDAO.getDb() is null");
            return new ArrayList<>();
        }

        List<BloodOxygenTimeModel> list = DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getAll();
        if (list.size() <= 0) {
            YLogUtil.e("getAllBloodOxygenTimeModel list is empty");
        }
        return list;
    }

    /**
     * Returns the stored readings of the given session, or a new empty list when the DAO or its
     * database is missing.
     */
    public static List<OxyData> getDetail(BloodOxygenTimeModel model) {
        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO() == null) {
            YLogUtil.e("getDetail getOxyDataDetailDAO is null");
            return new ArrayList<>();
        }
        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getDb() == null) {
            YLogUtil.e("getDetail getOxyDataDetailDAO.getDb() is null");
            return new ArrayList<>();
        }
        return DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getList(model);
    }

    /**
     * Falls back to a new blank OxyData, not null, when the DAO or its database is missing.
     */
    public static OxyData getOneOxyDataFromTime(BloodOxygenTimeModel model) {
        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO() == null) {
            YLogUtil.e("getOxyDataDetailDAO is null");
            return new OxyData();
        }
        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getDb() == null) {
            YLogUtil.e("removeData getOxyDataDetailDAO.getDb() is null");
            return new OxyData();
        }
        return DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getOne(model);
    }


    /**
     * Marks records instead of deleting them. Each reading of the session gets delete flag "0",
     * and then the session gets data flag "0", all with the current operate time and the app id as
     * device id. An exception stops the loop and is only logged, so readings written before it
     * keep their new flags.
     */
    public static void removeOxyDetailData(BloodOxygenTimeModel model) {
        YLogUtil.i("removeOxyDetailData : {}", model);

        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO() == null) {
            YLogUtil.e("removeData getOxyDataDetailDAO is null");
            return;
        }
        if (DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getDb() == null) {
            YLogUtil.e("removeData getOxyDataDetailDAO.getDb() is null");
            return;
        }

        try {
            List<OxyData> list = getDetail(model);
            for (OxyData data : list) {
                data.setDeleteFlag("0");
                data.setOperateTime(new Date());
                data.setDeviceId(GlobalContext.getAppId());
                DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getDb().saveOrUpdate(data);
            }
            model.setDataflag("0");
            model.setOperateTime(new Date());
            model.setDeviceId(GlobalContext.getAppId());
            DatabaseServiceImpl.getInstance().getBloodOxygenTimeModelDAO().getDb().saveOrUpdate(model);
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }

    public static void setBtDevice(BluetoothDevice btDevice) {
        currConnectBlueDevice = btDevice;
    }

    public static String getDeviceSN() {
        if (currConnectBlueDevice == null)
            return "";
        return currConnectBlueDevice.getAddress();
    }

    public static String getTerminalMac() {
        if (currConnectBlueDevice == null)
            return "";
        return currConnectBlueDevice.getAddress();
    }

    /**
     * 95 and above counts as good; 94 does not.
     */
    public static boolean isOxyGood(int spo2) {
      return spo2 >= 95;
    }

    /**
     * The range is inclusive: 60 and 100 count as good, 59 and 101 do not.
     */
    public static boolean isPulseGood(int pulse) {
        return pulse >= 60 && pulse <= 100;
    }
}
