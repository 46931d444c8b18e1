// Stand-in for the kathline MLKit barcode scanner (com.kathline.barcode, JitPack only; needs a camera and native ML Kit):
// no camera runs here. The scanner hands the app the codes it is given: MLKit.scan(code), or the system
// property "kathline.barcode" read when a scanner is created, delivers the code on the main thread to the
// scanner while it is processing (or to the next one that starts).
package com.kathline.barcode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.InputImage;

import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class MLKit {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static WeakReference<MLKit> current = new WeakReference<>(null);
    private static String pending;

    private final GraphicOverlay graphicOverlay;
    private OnScanListener listener;
    private boolean processing = true;

    public interface OnScanListener {
        void onSuccess(List<Barcode> barcodes, GraphicOverlay graphicOverlay, InputImage image);

        void onFail(int code, Exception e);
    }

    public MLKit(Activity activity, CameraSourcePreview preview, GraphicOverlay graphicOverlay) {
        this.graphicOverlay = graphicOverlay;
        String prop = System.getProperty("kathline.barcode");
        if (prop != null) {
            System.clearProperty("kathline.barcode");
            pending = prop;
        }
        current = new WeakReference<>(this);
    }

    /** Hook for tests and the start command: the camera "sees" this code. */
    public static synchronized void scan(String code) {
        pending = code;
        MLKit kit = current.get();
        if (kit != null) kit.deliverPending();
    }

    public void setPlayBeepAndVibrate(boolean playBeep, boolean vibrate) {
    }

    public void setBarcodeFormats(BarcodeScannerOptions options) {
    }

    public void setOnScanListener(OnScanListener listener) {
        this.listener = listener;
        deliverPending();
    }

    public void startProcessor() {
        processing = true;
        deliverPending();
    }

    public void stopProcessor() {
        processing = false;
    }

    /** The torch: there is no camera here. */
    public void switchLight() {
    }

    private void deliverPending() {
        synchronized (MLKit.class) {
            if (pending == null || !processing || listener == null || current.get() != this) return;
            final String code = pending;
            pending = null;
            MAIN.post(() -> {
                if (processing && listener != null)
                    listener.onSuccess(Collections.singletonList(new Barcode(new CodeSource(code))), graphicOverlay, null);
            });
        }
    }

    /** A QR code carrying the given text. */
    private static final class CodeSource implements BarcodeSource {
        private final String value;

        CodeSource(String value) {
            this.value = value;
        }

        public int getFormat() { return Barcode.FORMAT_QR_CODE; }
        public int getValueType() { return Barcode.TYPE_TEXT; }
        public android.graphics.Rect getBoundingBox() { return null; }
        public Barcode.CalendarEvent getCalendarEvent() { return null; }
        public Barcode.ContactInfo getContactInfo() { return null; }
        public Barcode.DriverLicense getDriverLicense() { return null; }
        public Barcode.Email getEmail() { return null; }
        public Barcode.GeoPoint getGeoPoint() { return null; }
        public Barcode.Phone getPhone() { return null; }
        public Barcode.Sms getSms() { return null; }
        public Barcode.UrlBookmark getUrl() { return null; }
        public Barcode.WiFi getWifi() { return null; }
        public String getDisplayValue() { return value; }
        public String getRawValue() { return value; }
        public byte[] getRawBytes() { return value.getBytes(StandardCharsets.UTF_8); }
        public android.graphics.Point[] getCornerPoints() { return null; }
    }
}
