package com.valberia.spo2.code.bean;

/**
 * Kinds of stored-data transfer (ValberiaDevice.dataTypeCode; 0 = not chosen yet). The names used
 * by setDataType and by the transfers denote the same kinds.
 */
public class DataTypeCodes {
    public static final int STANDARD = 1;
    public static final int COMPACT = 2;
    public static final int COMPRESSED = 3;
    public static final int POINT = 4;
    public static final int RECORDED = 5;

    public static final int ORIGINAL_DATA = STANDARD;
    public static final int CODE_DATA = COMPACT;
    public static final int DIFFERENCE_DATA = COMPRESSED;
    public static final int POINT_DATA = POINT;
    public static final int CONTINUE_DATA = RECORDED;
}
