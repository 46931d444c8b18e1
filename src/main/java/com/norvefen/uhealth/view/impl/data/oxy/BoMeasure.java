/*
 * Shows live pulse-oximeter readings while a measurement runs. The layout is set through data
 * binding in initActivityView, and binding must already be set when onCreate logs it, since
 * binding.getRoot() is read there. EventBus Message events drive the screen: event 4101 carries an
 * OxyData reading, event 2 may retitle the menu item for a recognised device, and event 0
 * (disconnect) saves through BoUtils and closes the screen. Valid readings are displayed, rated
 * and handed to the ViewModel. The complete button saves through the ViewModel and finishes. The
 * back button is ignored, so the screen closes at those two points. start refuses to open the
 * screen while the curve screen is showing or no oximeter manager exists.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.bluetooth.le.device.oxi.OximeterManager;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.databinding.ActivityBoMeasureBinding;
import com.norvefen.uhealth.global.utils.Logger;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.measure.BoMeasureViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoMeasure extends ToolbarActivity {

    private static final String TAG = "BoMeasure";
    /**
     * The static reference is assigned only in the curve-button click handler, and onDestroy does
     * not clear it.
     */
    public static BoMeasure boMeasureActivity;
    private ActivityBoMeasureBinding binding = null;
    private MenuItem mMenuItem;
    private BoMeasureViewModel mBoMeasureViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bo_measure;
    }

    @Override
    protected int getTitleId() {
        return R.string.show_data;
    }

    @Override
    protected int getNavigationIcon() {
        return R.color.transparent;
    }

    @Override
    protected boolean showNavigation() {
        return false;
    }

    @Override
    @SuppressLint(value = "CheckResult")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // Dereferences binding, so initActivityView must have run during super.onCreate by this
        // point.
        YLogUtil.i("bind :" + binding + ", " + binding.getRoot());
        initViewModel();
        // Family members are requested once per creation. Nothing here observes their result.
        mBoMeasureViewModel.getFamilyMembers();
        initView();
    }

    @Override
    protected void initActivityView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId());
    }

    private void initViewModel() {
        mBoMeasureViewModel = new ViewModelProvider(this).get(BoMeasureViewModel.class);
        mBoMeasureViewModel.getRecord().observe(this, data -> {
            // The save confirmation goes through showMessage, which this class overrides to do
            // nothing, so no message appears.
            showMessage(R.string.save_success);
        });
    }

    @Override
    public void onBackPressed() {
        // Back presses only log, which keeps the measurement screen open until completion or
        // disconnect.
        YLogUtil.e("BoMeasure no need press");
    }

    private void initView() {
        Toolbar toolbar = binding.getRoot().findViewById(R.id.toolbar);
        TextView mTvRightTitle = toolbar.findViewById(R.id.tvBoCurve);
        mTvRightTitle.setText(R.string.curve_line);
        mTvRightTitle.setOnClickListener(v -> {
            YLogUtil.i("click BoCurve");
            boMeasureActivity = this;
            BoCurveMeasureActivity.start(this);
        });

        // The save is handed to the ViewModel with this activity, and finish follows immediately
        // without waiting for the save result.
        binding.ibBoCompleteMeasure.setOnClickListener(v -> {
            mBoMeasureViewModel.save(this);
            finish();
        });

        // Until the first valid reading arrives, both values show "-" and are rated good, so they
        // show no bad-value styling.
        binding.setOxyGood(true);
        binding.setPulseGood(true);
        binding.setOxy("-");
        binding.setPulse("-");
    }

    private void onReceiveOxyData(OxyData oxyData) {
        YLogUtil.i("onReceiveOxyData : " + oxyData);
        // A reading counts only if both values are positive. For example, SpO2 97 and pulse 72
        // display as "97" and "72" and are stored in the ViewModel, while SpO2 0 only logs "no
        // finger" and leaves the last shown values.
        if (oxyData.getSpo2() > 0 && oxyData.getHeartRate() > 0) {
            binding.setOxy("" + oxyData.getSpo2());
            binding.setPulse("" + oxyData.getHeartRate());
            binding.setOxyGood(BoUtils.isOxyGood(oxyData.getSpo2()));
            binding.setPulseGood(BoUtils.isPulseGood(oxyData.getHeartRate()));
            mBoMeasureViewModel.setBoMeasurement(oxyData);
        } else {
            YLogUtil.e("no finger");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msg) {

        switch (msg.what) {
            // device disconnected
            case 0:
                YLogUtil.i("BluetoothProfile.STATE_DISCONNECTED");
                if (mMenuItem != null)
                    mMenuItem.setTitle(R.string.disconnected);
                // On disconnect, the data is saved through BoUtils rather than the ViewModel
                // before the screen closes.
                BoUtils.save(this);
                finish();
                break;
            // device connected
            case 2:
                // Here msg.obj is treated as a BluetoothDevice. The title changes only when its
                // name passes OximeterManager's device check and a menu item exists.
                if (msg.obj != null) {
                    BluetoothDevice device = (BluetoothDevice) msg.obj;
                    if (OximeterManager.isSpecfiedDevice(device.getName())) {
                        if (mMenuItem != null)
                            mMenuItem.setTitle(R.string.connected);
                    }
                }
                break;
            // new blood oxygen data
            case 4101:
                // Event 4101 carries the OxyData reading in msg.obj.
                onReceiveOxyData((OxyData) msg.obj);
                break;
        }
    }

    public static void start(Context context) {
        Logger.i(TAG, "strat");
        // Opening is skipped while the curve measurement screen is showing, and when BoUtils has
        // no manager, so at most one of these measurement screens is started here.
        if (BoCurveMeasureActivity.showing) {
            YLogUtil.v("BoCurveMeasureActivity is showing");
            return;
        }
        if (BoUtils.getManager() == null) {
            YLogUtil.e("OximeterManager is null");
            return;
        }

        YLogUtil.i("start show BoMeasure");
        context.startActivity(new Intent(context, BoMeasure.class));
    }

    /**
     * Overridden with an empty body, so every showMessage call on this activity is dropped.
     */
    @Override
    public void showMessage(int resId) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
