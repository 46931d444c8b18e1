package com.valberia.spo2.code.connect;

/**
 * SDK-wide settings of the oximeter protocol.
 */
public class ValberiaSdk {
    /** Delete the data on the device once a download has finished. */
    public static boolean isDelete = false;
    private static boolean isCheckDevice = false;
    private static int rangID = 0;

    /** Whether the device must pass the verify-code exchange before data is read. */
    public static boolean getIsCheckDevice() {
        return isCheckDevice;
    }

    public static void setIsCheckDevice(boolean checkDevice) {
        isCheckDevice = checkDevice;
    }

    /** Key index used in the verify-code exchange. */
    public static int getRangID() {
        return rangID;
    }

    public static void setRangID(int id) {
        rangID = id;
    }
}
