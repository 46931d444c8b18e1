// Stand-in for Nordic Android-BLE-Common-Library (not served here): Record Access Control Point
// requests (op code, operator) per the GATT RACP characteristic.
package no.nordicsemi.android.ble.common.data;

import no.nordicsemi.android.ble.data.Data;

public final class RecordAccessControlPointData {
    private static final byte OP_CODE_REPORT_STORED_RECORDS = 1;
    private static final byte OP_CODE_DELETE_STORED_RECORDS = 2;
    private static final byte OP_CODE_ABORT_OPERATION = 3;
    private static final byte OP_CODE_REPORT_NUMBER_OF_RECORDS = 4;
    private static final byte OPERATOR_NULL = 0;
    private static final byte OPERATOR_ALL_RECORDS = 1;

    private RecordAccessControlPointData() {
    }

    public static Data reportAllStoredRecords() {
        return Data.opCode(OP_CODE_REPORT_STORED_RECORDS, OPERATOR_ALL_RECORDS);
    }

    public static Data reportNumberOfAllStoredRecords() {
        return Data.opCode(OP_CODE_REPORT_NUMBER_OF_RECORDS, OPERATOR_ALL_RECORDS);
    }

    public static Data deleteAllStoredRecords() {
        return Data.opCode(OP_CODE_DELETE_STORED_RECORDS, OPERATOR_ALL_RECORDS);
    }

    public static Data abortOperation() {
        return Data.opCode(OP_CODE_ABORT_OPERATION, OPERATOR_NULL);
    }
}
