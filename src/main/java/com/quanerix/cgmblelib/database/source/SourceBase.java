/*
 * Declares the result callbacks that all the data-source contracts share. Each nested type has a
 * single onOperation method, through which an asynchronous database call hands back its outcome: a
 * success flag, a number, a primitive array, a map of glucose lists, or a flag paired with an
 * entity.
 */
package com.quanerix.cgmblelib.database.source;

import com.quanerix.cgmblelib.database.entity.PocDevice;
import com.quanerix.cgmblelib.database.entity.PocGlucose;
import com.quanerix.cgmblelib.database.entity.PocSetting;

import java.util.List;
import java.util.Map;

public interface SourceBase {
    /**
     * 回调接口，用于判断操作是否成功
     */
    interface OperationCallback {
        void onOperation(boolean result);
    }

    interface OperationMapDataCallback {
        void onOperation(Map<Integer, List<PocGlucose>> result);
    }

    interface OperationFloatCallback {
        void onOperation(float result);
    }

    interface OperationIntCallback {
        void onOperation(int result);
    }

    interface OperationLongCallback {
        void onOperation(long result);
    }

    interface OperationIntArrayCallback {
        void onOperation(int[] result);
    }

    interface OperationLongArrayCallback {
        void onOperation(long[] result);
    }

    /**
     * The flag travels together with the device object, so the caller gets both at once.
     */
    interface OperationDeviceCallback {
        void onOperation(boolean result, PocDevice newDevice);
    }

    interface OperationSettingCallback {
        void onOperation(boolean result, PocSetting newSetting);
    }
}
