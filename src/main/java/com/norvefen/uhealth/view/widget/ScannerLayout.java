/*
 * Hosts a RippleView and ten device icon slots inflated from scanner_layout. scanStart and
 * scanStop forward to the ripple. deviceFound fills the next free slot with an icon, and clear
 * hides the filled slots. The click listener is attached to an icon at the moment it is filled, so
 * setOnDeviceClickListener must be called before devices arrive.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.briveto.commons.utils.ResourceUtil;
import com.norvefen.uhealth.R;

public class ScannerLayout extends FrameLayout {

    private RippleView rippleView;
    /**
     * Number of slots filled so far, which is also the index of the next slot; it stays between 0
     * and 10.
     */
    private int deviceFound;
    private OnClickListener onClickListener;

    public ScannerLayout(Context context) {
        this(context, null);
    }

    public ScannerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.scanner_layout, this);
        rippleView = findViewById(R.id.ripple_view);
    }

    public void scanStart() {
        rippleView.startRipple();
    }

    public void deviceFound(String model, BluetoothDeviceInfo info) {
        // Only slots device_0 to device_9 exist, so an eleventh device is ignored.
        if (deviceFound < 10) {
            ImageView imageView = findViewById(ResourceUtil.getId("device_" + deviceFound));
            // The device info goes in the view's tag so the shared click listener can tell which
            // device was tapped.
            imageView.setTag(info);
            imageView.setVisibility(VISIBLE);
            imageView.setImageResource(ResourceUtil.getDrawableId("type_" + model));
            // Attaches whichever listener is set now; setting a new one later does not update
            // icons already shown.
            imageView.setOnClickListener(onClickListener);
            deviceFound++;
        }
    }

    public void clear() {
        if (deviceFound > 0) {
            for (int i = 0; i < deviceFound; i++) {
                // Hides only the slots that were filled, then resets the count so the next device
                // reuses device_0.
                findViewById(ResourceUtil.getId("device_" + i)).setVisibility(GONE);
            }
            deviceFound = 0;
        }
    }

    public void scanStop() {
        rippleView.stopRipple();
    }

    public void setOnDeviceClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public static class BluetoothDeviceInfo {
        public String mac;
        public int type;
        public BluetoothDeviceInfo(String mac, int type) {
            this.mac = mac;
            this.type = type;
        }
    }
}
