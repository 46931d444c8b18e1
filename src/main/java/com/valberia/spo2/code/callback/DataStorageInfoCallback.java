package com.valberia.spo2.code.callback;

import com.valberia.spo2.code.bean.SystemParameter;

/** Number of stored items of one kind (ValberiaDevice.getDataStorageInfo). */
public interface DataStorageInfoCallback extends CommunicateFailCallback {
    void onSuccess(SystemParameter.DataStorageInfo dataStorageInfo, int count);
}
