package com.valberia.spo2.code.bean;

/** Settings and query kinds of the device. */
public class SystemParameter {

    /** Which transfer a stored-data download uses. */
    public enum DataType {
        ORIGINALDATA, CODEDATA, DIFFERENCEDATA, CONTINUEDATA, POINTDATA
    }

    /** How the device stores measurements; value is its code on the wire. */
    public enum StorageMode {
        PIECE(0), RECORD(1), NONE(2);

        private final int value;

        StorageMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Stored-data kinds whose count can be asked for; the ordinal is the query argument. */
    public enum DataStorageInfo {
        POINTDATAINFO, DAYSTEPSINFO, DAYFIVEMINUTESSTEPSINFO, ECGDATAINFO, PULSEWAVEDATAINFO, WITHSTORAGEINFO, PIECESPO2DATAINFO
    }
}
