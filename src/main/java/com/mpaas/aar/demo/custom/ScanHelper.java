/*
 * Opens CustomScanActivity for a caller and later delivers one result to the callback stored at
 * scan time. getInstance binds the LoggerConstants loggers on every call and returns a lazily
 * created singleton.
 */
package com.mpaas.aar.demo.custom;

import android.content.Context;
import android.content.Intent;

import com.alipay.mobile.common.logging.api.LoggerFactory;

public class ScanHelper {

    private ScanCallback scanCallback;


    public static ScanHelper getInstance() {
        LoggerFactory.bind(LoggerConstants.traceLogger
                , LoggerConstants.behavorLogger
                , LoggerConstants._monitorLogger
                , LoggerConstants._eventLogger
                , LoggerConstants._mpaasLogger);
        return Holder.instance;
    }

    private static class Holder {
        private static ScanHelper instance = new ScanHelper();
    }

    private ScanHelper() {
    }

    /**
     * A null context returns without storing the callback. A second scan before a result arrives
     * replaces the earlier callback, which then never fires.
     */
    public void scan(final Context context, final ScanCallback scanCallback) {
        if (context == null) {
            return;
        }
        this.scanCallback = scanCallback;
        Intent intent = new Intent(context, CustomScanActivity.class);
        context.startActivity(intent);
    }

    /**
     * Clearing the field after delivery makes each callback fire at most once.
     */
    void notifyScanResult(boolean success, Intent resultData) {
        if (this.scanCallback != null) {
            this.scanCallback.onScanResult(success, resultData);
            scanCallback = null;
        }
    }

    public interface ScanCallback {
        void onScanResult(boolean success, Intent data);
    }

}
