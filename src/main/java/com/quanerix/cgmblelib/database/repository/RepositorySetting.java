/*
 * The setting record is read and saved through one shared repository that forwards plain reads and
 * writes to a SettingDBDataSource. Its mutators edit a PocSetting in place, tag it with the
 * enumSettingChange value for the kind of change (DEFAULT, EVENT, BG or ALARM), and then save it.
 * The silence methods store the alarm type to restore in SharedPreferencesLibraryUtil, so turning
 * silence off relies on an earlier call that turned it on.
 */
package com.quanerix.cgmblelib.database.repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.quanerix.cgmblelib.Enum.enumAlarm;
import com.quanerix.cgmblelib.Enum.enumError;
import com.quanerix.cgmblelib.Enum.enumEvent;
import com.quanerix.cgmblelib.Enum.enumSettingChange;
import com.quanerix.cgmblelib.database.AppDatabase;
import com.quanerix.cgmblelib.database.dao.DaoSetting;
import com.quanerix.cgmblelib.database.entity.PocSetting;
import com.quanerix.cgmblelib.database.source.SourceBase;
import com.quanerix.cgmblelib.database.source.SourceSetting;
import com.quanerix.cgmblelib.database.source.db.SettingDBDataSource;
import com.quanerix.cgmblelib.utils.AppExecutors;
import com.quanerix.cgmblelib.utils.SharedPreferencesLibraryUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Date;

/**
 * Repository that forwards setting operations to the database data source.
 */
public class RepositorySetting implements SourceSetting {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed
     * repository.
     */
    private static volatile RepositorySetting instance = null;

    private SettingDBDataSource settingDataSource;

    public RepositorySetting(Context context){
        DaoSetting daoSetting = AppDatabase.getInMemoryDatabase(context).mDaoSetting();
        settingDataSource = SettingDBDataSource.getInstance(new AppExecutors(), daoSetting);
    }

    /**
     * Double-checked locking; only the context from the first call that creates the instance is
     * used.
     */
    public static RepositorySetting getInstance(Context context){
        if(instance == null){
            synchronized (RepositorySetting.class){
                if(instance == null){
                    instance = new RepositorySetting(context);
                }
            }
        }
        return instance;
    }

    @Override
    public Disposable getFlowableSetting(Consumer<PocSetting> consumer){
        return settingDataSource.getFlowableSetting(consumer);
    }

    @Override
    public void getLiveDataSetting(LoadLiveDataSettingCallback callback){
        settingDataSource.getLiveDataSetting(callback);
    }

    @Override
    public void getSetting(LoadSettingCallback callback) {
        settingDataSource.getSetting(callback);
    }

    @Override
    public PocSetting getSettingIoThread() {
        return settingDataSource.getSettingIoThread();
    }

    @Override
    public void insertSetting(PocSetting setting) {
        settingDataSource.insertSetting(setting);
    }

    @Override
    public long insertSettingIoThread(PocSetting pocSetting) {
        return settingDataSource.insertSettingIoThread(pocSetting);
    }

    /**
     * Sets the count back to 0 and clears the new-glucose flag and every event flag, together with
     * their timestamps, on the caller's object. It then saves through the callback-less
     * updateSetting, so the caller is not told when or whether the save finished.
     */
    public void resetting(@NonNull PocSetting pocSetting){
        pocSetting.setGlu_count(0);
        pocSetting.setNewBg(false);
        pocSetting.setTimeGlu(null);
        pocSetting.setNewBgError(enumError.NONE);//重置新生血糖之前要将血糖错误重置
        pocSetting.setSport(false);
        pocSetting.setTimeSport(null);
        pocSetting.setDiet(false);
        pocSetting.setTimeDiet(null);
        pocSetting.setMedicine(false);
        pocSetting.setTimeMedicine(null);
        pocSetting.setInsulin(false);
        pocSetting.setTimeInsulin(null);
        pocSetting.setLatestEvent(enumEvent.NONE);
        pocSetting.setSettingChange(enumSettingChange.DEFAULT);
        updateSetting(pocSetting);
    }

    /**
     * Every event is stored as latestEvent, but only SPORT, DIET, MEDICINE and INSULIN also set
     * their flag and stamp the current time; any other value changes only latestEvent and the
     * EVENT tag. Earlier flags stay set, so after SPORT and then DIET both flags are true until
     * resetting.
     */
    public void updateEvent(PocSetting pocSetting, enumEvent event, SourceBase.OperationCallback callback) {
        pocSetting.setLatestEvent(event);
        if(event == enumEvent.SPORT){
            pocSetting.setSport(true);
            pocSetting.setTimeSport(new Date());
        }
        else if(event == enumEvent.DIET) {
            pocSetting.setDiet(true);
            pocSetting.setTimeDiet(new Date());
        }
        else if(event == enumEvent.MEDICINE){
            pocSetting.setMedicine(true);
            pocSetting.setTimeMedicine(new Date());
        }
        else if(event == enumEvent.INSULIN){
            pocSetting.setInsulin(true);
            pocSetting.setTimeInsulin(new Date());
        }
        pocSetting.setSettingChange(enumSettingChange.EVENT);
        this.updateSetting(pocSetting,callback);
    }

    /**
     * Stores glu with the current time, marks it as a new reading, sets latestEvent and the change
     * tag to BG, and saves through the OperationSettingCallback overload of updateSetting.
     */
    public void updateNewBg(PocSetting pocSetting, float glu, SourceBase.OperationSettingCallback callback) {
        pocSetting.setNewBg(true);
        pocSetting.setGlu(glu);
        pocSetting.setTimeGlu(new Date());
        pocSetting.setLatestEvent(enumEvent.BG);
        pocSetting.setSettingChange(enumSettingChange.BG);
        this.updateSetting(pocSetting,callback);
    }

    /**
     * Makes the same edits as updateNewBg but returns whatever updateSettingIoThread returns
     * instead of using a callback.
     */
    public int updateNewBgIoThread(PocSetting pocSetting, float glu) {
        pocSetting.setNewBg(true);
        pocSetting.setGlu(glu);
        pocSetting.setTimeGlu(new Date());
        pocSetting.setLatestEvent(enumEvent.BG);
        pocSetting.setSettingChange(enumSettingChange.BG);
        return this.updateSettingIoThread(pocSetting);
    }

    @Override
    public void updateSetting(PocSetting pocSetting) {
        settingDataSource.updateSetting(pocSetting);
    }

    @Override
    public int updateSettingIoThread(PocSetting pocSetting) {
        return settingDataSource.updateSettingIoThread(pocSetting);
    }

    /**
     * When turning silence on, the current alarm's type id must be saved before the alarm is
     * overwritten with SILENCE, or the stored value would be SILENCE itself. Turning it off maps
     * the stored id back through enumAlarm.getEnumAlarm. Calling this with on twice in a row
     * stores SILENCE's own type id as the one to restore.
     */
    public void updateSilence(@NonNull PocSetting pocSetting, boolean on){
        if (on) {
            SharedPreferencesLibraryUtil.setAlarmTypeBeforeInSilence(pocSetting.getAlarm().getTypeId());
            pocSetting.setAlarm(enumAlarm.SILENCE);
            SharedPreferencesLibraryUtil.setStartTimeInSilence();
        }
        else {
            pocSetting.setAlarm(enumAlarm.getEnumAlarm(SharedPreferencesLibraryUtil.getAlarmTypeBeforeInSilence()));
        }
        pocSetting.setSettingChange(enumSettingChange.ALARM);
        this.updateSetting(pocSetting);
    }

    /**
     * Makes the same switch as updateSilence and returns true only when updateSettingIoThread
     * returns a value above 0.
     */
    public boolean updateSilenceIoThread(@NonNull PocSetting pocSetting, boolean on){
        if (on) {
            SharedPreferencesLibraryUtil.setAlarmTypeBeforeInSilence(pocSetting.getAlarm().getTypeId());
            pocSetting.setAlarm(enumAlarm.SILENCE);
            SharedPreferencesLibraryUtil.setStartTimeInSilence();
        }
        else {
            pocSetting.setAlarm(enumAlarm.getEnumAlarm(SharedPreferencesLibraryUtil.getAlarmTypeBeforeInSilence()));
        }
        pocSetting.setSettingChange(enumSettingChange.ALARM);
        return this.updateSettingIoThread(pocSetting) > 0;
    }

    @Override
    public LiveData<PocSetting> getLiveDataSetting() {
        return settingDataSource.getLiveDataSetting();
    }

    @Override
    public void insertSetting(PocSetting pocSetting, SourceBase.OperationCallback callback) {
        settingDataSource.insertSetting(pocSetting, callback);
    }

    @Override
    public void updateSetting(PocSetting pocSetting, SourceBase.OperationCallback callback) {
        settingDataSource.updateSetting(pocSetting, callback);
    }

    @Override
    public void updateSetting(@NonNull PocSetting pocSetting, @NonNull SourceBase.OperationSettingCallback callback) {
        settingDataSource.updateSetting(pocSetting, callback);
    }

    /**
     * In this callback form, the SharedPreferencesLibraryUtil writes happen before the save
     * starts.
     */
    public void updateSilence(@NonNull PocSetting pocSetting, boolean on, SourceBase.OperationCallback callback){
        if (on) {
            SharedPreferencesLibraryUtil.setAlarmTypeBeforeInSilence(pocSetting.getAlarm().getTypeId());
            pocSetting.setAlarm(enumAlarm.SILENCE);
            SharedPreferencesLibraryUtil.setStartTimeInSilence();
        }
        else {
            pocSetting.setAlarm(enumAlarm.getEnumAlarm(SharedPreferencesLibraryUtil.getAlarmTypeBeforeInSilence()));
        }
        pocSetting.setSettingChange(enumSettingChange.ALARM);
        this.updateSetting(pocSetting, callback);
    }

    /**
     * Loads the stored setting first and resets it inside the callback. When the data source
     * reports no data, or the loaded setting is null, nothing is changed or saved.
     */
    public void resetting(){
        this.getSetting(new LoadSettingCallback() {
            @Override
            public void onSettingLoaded(PocSetting setting) {
                if (setting != null)
                    resetting(setting);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
    }
}
