// Stand-in for Huawei HMS base (com.huawei.hms, Huawei repository only): device facts from android.os.Build.
package com.huawei.hms.android;

import android.os.Build;

public class SystemUtils {
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
