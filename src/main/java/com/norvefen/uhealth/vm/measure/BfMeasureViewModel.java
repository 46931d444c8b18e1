/*
 * Drives a body-fat measurement over a bound Bluetooth service and saves family member records.
 * bindSerivce binds UHBleMulticonnectService with mServiceConnection, which stores the LocalBinder
 * when the connection arrives and clears it on disconnect. startMeasure then sends the current
 * family member's sex, height and age through that binder. UnbindSerivce passes the same
 * connection object, so binding and unbinding must go through the same view model instance.
 */
package com.norvefen.uhealth.vm.measure;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.FamilyMember;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.service.UHBleMulticonnectService;

public class BfMeasureViewModel extends BaseViewModel {

    private DatabaseService mDatabaseService;
    /**
     * Null until onServiceConnected runs, and null again after onServiceDisconnected; startMeasure
     * checks it before use.
     */
    private UHBleMulticonnectService.LocalBinder mBluetoothLeService;

    public BfMeasureViewModel(@NonNull Application application) {
        super(application);
        mDatabaseService = DatabaseServiceImpl.getInstance();
    }

    public void bindSerivce(Context context){
        Intent gattServiceIntent = new Intent(context, UHBleMulticonnectService.class);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        context.bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    public void UnbindSerivce(Context context){
        context.unbindService(mServiceConnection);
    }

    // Code to manage Service lifecycle.
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {

            mBluetoothLeService = (UHBleMulticonnectService.LocalBinder)service;

        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBluetoothLeService = null;
        }
    };

    public void startMeasure(){
        FamilyMember familyMember = PreferenceSource.getCurrentFamilyMember();
        // If the service is not connected yet, the measurement request is skipped without any
        // feedback.
        if(mBluetoothLeService != null) {
            // A sex value of "0" is sent as 1, and any other value is sent as 0.
            mBluetoothLeService.startBfMeasure("0".equals(familyMember.getSex()) ? 1 : 0,
                    familyMember.getHeight(), familyMember.calAgeByBirthday());
        }
    }

    public boolean saveFamilyMember(FamilyMember familyMember){
        return mDatabaseService.saveFamilyMember(familyMember);
    }
}
