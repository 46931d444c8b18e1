// Stand-in for Nordic Android-BLE-Common-Library (not served here): parses Record Access Control Point
// indications: op code 5 = number of stored records (uint16/uint32), op code 6 = response code
// (request op code, result: 1 success, 6 no records found, other values errors).
package no.nordicsemi.android.ble.common.callback;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;

import no.nordicsemi.android.ble.callback.profile.ProfileReadResponse;
import no.nordicsemi.android.ble.data.Data;

public abstract class RecordAccessControlPointDataCallback extends ProfileReadResponse {
    private static final int OP_CODE_NUMBER_OF_STORED_RECORDS_RESPONSE = 5;
    private static final int OP_CODE_RESPONSE_CODE = 6;
    private static final int OPERATOR_NULL = 0;
    private static final int RESPONSE_SUCCESS = 1;
    private static final int RESPONSE_NO_RECORDS_FOUND = 6;

    public RecordAccessControlPointDataCallback() {
    }

    protected RecordAccessControlPointDataCallback(Parcel in) {
        super(in);
    }

    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        super.onDataReceived(device, data);
        if (data.size() < 3) {
            onInvalidDataReceived(device, data);
            return;
        }
        int opCode = data.getIntValue(Data.FORMAT_UINT8, 0);
        int operator = data.getIntValue(Data.FORMAT_UINT8, 1);
        if (operator != OPERATOR_NULL) {
            onInvalidDataReceived(device, data);
            return;
        }
        if (opCode == OP_CODE_NUMBER_OF_STORED_RECORDS_RESPONSE) {
            int size = data.size() - 2;
            if (size == 2) onNumberOfRecordsReceived(device, data.getIntValue(Data.FORMAT_UINT16_LE, 2));
            else if (size == 4) onNumberOfRecordsReceived(device, data.getIntValue(Data.FORMAT_UINT32_LE, 2));
            else onInvalidDataReceived(device, data);
        } else if (opCode == OP_CODE_RESPONSE_CODE && data.size() == 4) {
            int requestCode = data.getIntValue(Data.FORMAT_UINT8, 2);
            int responseCode = data.getIntValue(Data.FORMAT_UINT8, 3);
            if (responseCode == RESPONSE_SUCCESS) onRecordAccessOperationCompleted(device, requestCode);
            else if (responseCode == RESPONSE_NO_RECORDS_FOUND) onRecordAccessOperationCompletedWithNoRecordsFound(device, requestCode);
            else onRecordAccessOperationError(device, requestCode, responseCode);
        } else {
            onInvalidDataReceived(device, data);
        }
    }

    public abstract void onRecordAccessOperationCompleted(BluetoothDevice device, int requestCode);

    public abstract void onRecordAccessOperationCompletedWithNoRecordsFound(BluetoothDevice device, int requestCode);

    public abstract void onNumberOfRecordsReceived(BluetoothDevice device, int numberOfRecords);

    public abstract void onRecordAccessOperationError(BluetoothDevice device, int requestCode, int errorCode);
}
