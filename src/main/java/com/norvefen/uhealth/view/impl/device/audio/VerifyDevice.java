/*
 * Runs the audio glucose measuring flow as a device check and then hands the user on to BLE device
 * binding. Early procedure steps behave as in the parent, while a later step, a version read or an
 * error each lead to binding. A failed connection shows VerifyFail instead. Either path closes
 * this screen, and the id and home extras given to start are passed on to the binding screen.
 */
package com.norvefen.uhealth.view.impl.device.audio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.view.impl.data.glu.AudioGlucoseMeasure;
import com.norvefen.uhealth.view.impl.device.BindBleDevice;

public class VerifyDevice extends AudioGlucoseMeasure {

    /**
     * Created while the activity is being built, so the delayed binding check runs on that same
     * thread.
     */
    private Handler handler = new Handler();

    public static void start(Context context, String id, boolean home) {
        Intent intent = new Intent(context, VerifyDevice.class);
        intent.putExtra("id", id);
        intent.putExtra("home", home);
        context.startActivity(intent);
    }

    @Override
    public void onConnectFail() {
        VerifyFail.start(this);
        finish();
    }

    @Override
    public void onError(int error) {
        // An error is not reported as a failure here; it still leads to binding.
        goBindDevice();
    }

    @Override
    public void onProcedure(int procedure) {
        // Steps 0 to 2 keep the parent's handling. From step 3 on, the parent is not called and
        // binding is scheduled 4 seconds later instead.
        if (procedure < 3) {
            super.onProcedure(procedure);
        } else {
            // Proceed to binding only if this screen is still in the foreground
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity activity = GlobalContext.getInstance().getActivity();
                    if (activity == VerifyDevice.this) {
                        goBindDevice();
                    }
                }
            }, 4000);
        }
    }

    @Override
    public void onVersionRead(String version) {
        super.onVersionRead(version);
        // Binding starts only after the parent has handled the version.
        goBindDevice();
    }

    private void goBindDevice() {
        // The serial falls back to the current time in milliseconds when sn is null or empty, so
        // binding always receives some serial.
        BindBleDevice.start(this, getIntent().getStringExtra("id"),
                TextUtils.isEmpty(sn) ? String.valueOf(System.currentTimeMillis()) : sn,
                getIntent().getBooleanExtra("home", false), true);
        finish();
    }

    @Override
    protected int getTitleId() {
        return R.string.verify_device;
    }
}
