/*
 * Builds a camera preview and a drawing overlay in code, hands both to the MLKit scanner limited
 * to QR codes, and reports the outcome to ScanHelper through notifyResult. The notified flag lets
 * only the first report through: a successful scan reports and finishes, so the later onDestroy
 * call does nothing, while leaving without a scan reaches onDestroy first and reports failure.
 */
package com.mpaas.aar.demo.custom;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.kathline.barcode.CameraSourcePreview;
import com.kathline.barcode.GraphicOverlay;
import com.kathline.barcode.MLKit;

import java.util.List;

/**
 * Full-screen QR scanner started by ScanHelper.scan. The first code read goes back through
 * ScanHelper.notifyScanResult as the Intent's data; leaving without a code reports a failure.
 */
public class CustomScanActivity extends Activity {

    private MLKit mlKit;
    private boolean notified;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        CameraSourcePreview preview = new CameraSourcePreview(this);
        GraphicOverlay overlay = new GraphicOverlay(this);
        root.addView(preview);
        root.addView(overlay);
        setContentView(root);
        mlKit = new MLKit(this, preview, overlay);
        mlKit.setPlayBeepAndVibrate(true, true);
        mlKit.setBarcodeFormats(new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build());
        mlKit.setOnScanListener(new MLKit.OnScanListener() {
            @Override
            public void onSuccess(List<Barcode> barcodes, GraphicOverlay graphicOverlay, InputImage image) {
                // Frames with no code, or with an empty raw value, are ignored and scanning goes
                // on.
                if (barcodes.isEmpty() || TextUtils.isEmpty(barcodes.get(0).getRawValue())) return;
                // Decoding stops before the result is sent, so no further frames are processed
                // while the activity closes.
                mlKit.stopProcessor();
                notifyResult(true, new Intent().setData(Uri.parse(barcodes.get(0).getRawValue())));
                finish();
            }

            @Override
            public void onFail(int code, Exception e) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Reports failure when no code was delivered; after a successful scan notified is already
        // set and this call is ignored.
        notifyResult(false, null);
        super.onDestroy();
    }

    private void notifyResult(boolean success, Intent data) {
        if (notified) return;
        notified = true;
        ScanHelper.getInstance().notifyScanResult(success, data);
    }
}
