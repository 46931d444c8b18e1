/*
 * Shows nearby Bluetooth devices and lets the user connect to one, with DeviceScanViewModel
 * scanning and connecting while this activity switches between a scanning layout and an
 * empty-state layout. The view model's LiveData drives the layout, and connection, discovery and
 * adapter-state messages arrive over EventBus in onDataReceived. DeviceScanAdapter tracks which
 * row is selected, connected or failed. The BLE service is bound in onCreate, unbound when
 * Bluetooth turns off, rebound when it turns on, and unbound with the timer stopped in onDestroy.
 */
package com.norvefen.uhealth.view.impl.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.DialogUtil;
import com.norvefen.uhealth.view.adapter.DeviceScanAdapter;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.DeviceScanViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceScan extends ToolbarActivity implements DeviceScanAdapter.OnItemClickListener {
    @BindView(R.id.progress_scanning) ProgressBar mProgressBar;
    @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.constraintlayout_scan) ConstraintLayout mConstraintLayoutScan;
    @BindView(R.id.constraintlayout_empty) ConstraintLayout mConstraintLayoutEmpty;
    @BindView(R.id.textview_tip) TextView mTextViewTip;

    private DeviceScanAdapter mDeviceScanAdapter;

    private DeviceScanViewModel mDeviceScanViewModel;

    @Override
    protected int getTitleId() {
        return R.string.connectable_mox_device;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_scan;
    }

    @Override
    protected int getMenuId() {
        return R.menu.menu_refersh;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because the observers registered in initViewModel use
        // mDeviceScanAdapter.
        initView();
        initViewModel();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        mDeviceScanAdapter = new DeviceScanAdapter(this);
        mDeviceScanAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mDeviceScanAdapter);
        // Shows the empty state right away if the device has no Bluetooth adapter or it is off.
        onBleClose();
    }

    private void initViewModel() {
        mDeviceScanViewModel = new ViewModelProvider(this).get(DeviceScanViewModel.class);
        mDeviceScanViewModel.bindBleService(this);

        mDeviceScanViewModel.getBluetoothDevice().observe(this, bluetoothDevice -> {
            // Only devices with a non-empty name are placed at position 0 as connected.
            if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice.getName())) {
                mDeviceScanAdapter.setConnected(bluetoothDevice, 0);
            }

        });
        mDeviceScanViewModel.getScaning().observe(this, isScaning -> {
            // When scanning stops, an empty adapter switches to the empty layout with the turn-on
            // tip; otherwise only the spinner is hidden.
            if (isScaning) {
                onScanningDevice();
            }else {
                List<BluetoothDevice> devices = mDeviceScanAdapter.getData();
                if (devices == null || devices.size() == 0) {
                    onNoDevice();
                }else {
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item restarts discovery: the list is emptied, the connected device is put back
        // at the top, and a new scan begins.
        mDeviceScanAdapter.clearData();
        mDeviceScanAdapter.setConnected(mDeviceScanViewModel.getConnectDevice(), 0);
        mDeviceScanViewModel.scanDevice();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the setup from onCreate: unbinds the BLE service, stops the view model's timer
        // and unregisters from EventBus.
        mDeviceScanViewModel.unbindBleService(this);
        mDeviceScanViewModel.stopTimer();
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, DeviceScan.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataReceived(Message msg) {
        // Only connection state messages restart the scan
        boolean scanning = false;
        // Adapter updates for codes 2, 0, 50 and 51 apply only when arg1 is 105, but codes 2 and 0
        // restart the scan whatever arg1 is; what 2 with arg1 7 changes no row yet still calls
        // scanDevice.
        switch (msg.what) {
            case 2:
                String message = (String) msg.obj;
                if (msg.arg1 == 105) {
                    // With no row selected, the view model's connected device is shown at the top;
                    // otherwise the selected row is marked connected using the message text.
                    if (mDeviceScanAdapter.getSelected() == null) {
                        mDeviceScanAdapter.setConnected(mDeviceScanViewModel.getConnectDevice(), 0);
                    }else {
                        mDeviceScanAdapter.connected(message);
                    }
                }
                scanning = true;
                break;
            case 0:
                if (msg.arg1 == 105) {
                    message = (String) msg.obj;
                    mDeviceScanAdapter.disconnected(message);
                }
                scanning = true;
                break;
            case 50:
                BluetoothDevice device = (BluetoothDevice) msg.obj;
                if (device != null && msg.arg1 == 105) {
                    // Discovered devices are dropped once the view model reports it is no longer
                    // scanning.
                    if (mDeviceScanViewModel.isScanning()) {
                        mDeviceScanAdapter.addData(device);
                    }
                }
                break;
            case 12:
                onBleOn();
                // Bluetooth on restores the scanning layout and rebinds the service; code 11 does
                // the reverse.
                mDeviceScanViewModel.bindBleService(this);
                break;
            case 11:
                onBleClose();
                mDeviceScanViewModel.unbindBleService(this);
                break;
            case 51:
                if (msg.arg1 == 105) {
                    BluetoothDevice d = mDeviceScanAdapter.getSelected();
                    // The failure dialog names the selected device only when one is selected; the
                    // adapter's failed state is set either way.
                    if (d != null) {
                        DialogUtil.showTipDialog(this, R.layout.layout_connect_fail_window, null, getString(R.string.connect_device_fail_tip_firmat1, d.getName()), null);
                    }
                    mDeviceScanAdapter.connectFail();
                }
                break;
        }
        if (scanning) {
            mDeviceScanViewModel.scanDevice();
        }

    }


    private void onBleOn() {
        mConstraintLayoutEmpty.setVisibility(View.GONE);
        mConstraintLayoutScan.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private void onBleClose() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        // Does nothing while Bluetooth is on; otherwise it shows the empty layout with the
        // Bluetooth-off tip and clears the rows and connection state.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            mConstraintLayoutScan.setVisibility(View.GONE);
            mConstraintLayoutEmpty.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.INVISIBLE);
            mDeviceScanAdapter.connectFail();
            mDeviceScanAdapter.clearData();
            mTextViewTip.setText(R.string.ble_close);
        }
    }

    private void onScanningDevice() {
        mConstraintLayoutScan.setVisibility(View.VISIBLE);
        mConstraintLayoutEmpty.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        // Runs last so that a disabled adapter overrides the scanning layout just shown.
        onBleClose();
    }

    private void onNoDevice() {
        mConstraintLayoutScan.setVisibility(View.GONE);
        mConstraintLayoutEmpty.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mDeviceScanAdapter.clearData();
        mTextViewTip.setText(R.string.ensure_device_turn_on);
    }

    @Override
    public void onItemClicked(int nPsotiton, BluetoothDevice bluetoothdevice) {
        BluetoothDevice connectDevice = mDeviceScanViewModel.getConnectDevice();
        // With nothing connected, the tapped device connects at once. With another device
        // connected, a confirm dialog asks before switching, and a tapped device with the same
        // name, or a null device, does nothing.
        if (connectDevice == null) {
            mProgressBar.setVisibility(View.INVISIBLE);
            mDeviceScanAdapter.connect(nPsotiton);
            mDeviceScanViewModel.connectDevice(bluetoothdevice);
        }else {
            if (bluetoothdevice != null && !TextUtils.equals(connectDevice.getName(), bluetoothdevice.getName())) {
                DialogUtil.showTipDialog(this, R.layout.layout_change_device_window, null, getString(R.string.ensure_change_mox_format, bluetoothdevice.getName()),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mProgressBar.setVisibility(View.INVISIBLE);
                                mDeviceScanAdapter.connect(nPsotiton);
                                mDeviceScanViewModel.connectDevice(bluetoothdevice);
                            }
                        });
            }
        }
    }
}
