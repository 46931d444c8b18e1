/*
 * Shows the most recent blood-oxygen reading and the oximeter's connection state on the home page.
 * The fragment registers on EventBus in onCreate and unregisters in onDestroy, and it reacts to
 * Message events on the main thread. A connect or disconnect event with arg1 103 flips the bound
 * connected flag, and event 208 asks the ViewModel to reload. Each onStart also requests the last
 * measurement. The ViewModel delivers it through the LiveData that initData observes. initData
 * marks the reading usable only if it falls inside the stored oxygen time range, and only then
 * rates SpO2 and pulse. The ViewModel is created in onViewCreated, which runs before onStart uses
 * it.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.entity.BloodOxygenTimeModel;
import com.norvefen.uhealth.data.model.database.entity.OxyData;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.FragmentBoHomeBinding;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.home.BoHomeViewModel;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoHome extends BKFragment {

    private FragmentBoHomeBinding binding = null;
    private BoHomeViewModel mBoHomeViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bo_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.tvHistory.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), BoHistory.class);
            getContext().startActivity(intent);
        });

        binding.tvBoDate.setText(DateUtil.formatMDHME(new Date()));
        initView();
        initViewModel();
    }

    private void initView() {
        // When a measurement is already running, the screen shows the device as connected straight
        // away, using the name stored in preferences. onBluetoothConnected writes that same name
        // back to preferences.
        if (ToolbarActivity.boMeasuring) {
            binding.setConnected(true);
            onBluetoothConnected(PreferenceSource.getBoDevice());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // An empty stored name leaves the device-name text as the layout set it.
        if (!TextUtils.isEmpty(PreferenceSource.getBoDevice())) {
            binding.tvDeviceName.setText(PreferenceSource.getBoDevice());
        }
        // The result arrives asynchronously through the observer added in initViewModel, which
        // then runs initData.
        mBoHomeViewModel.getLastMeasurement();
    }

    private void initViewModel() {
        mBoHomeViewModel = new ViewModelProvider(this).get(BoHomeViewModel.class);
        // The view is the lifecycle owner, so this observer lives as long as the fragment's view.
        mBoHomeViewModel.getRecent().observe(getViewLifecycleOwner(), this::initData);
    }

    private void initData(OxyData oxyData) {
        YLogUtil.i("initData : {}", oxyData);
        List<BloodOxygenTimeModel> list = BoUtils.getAllBloodOxygenTimeModel();
        // The list must be non-empty, which the short-circuit checks before any get, and the
        // reading must lie between the last entry's start time and the first entry's finish time.
        // For example, with the last entry starting at 08:00 and the first finishing at 10:00, a
        // reading at 09:30 with SpO2 95 is usable, while one at 10:15, or one with SpO2 0, is not.
        binding.setDataUsable(oxyData.getSpo2() > 0 && list.size() > 0
                && list.get(list.size() - 1).getStartTime().getTime() <= oxyData.getMeasureTime().getTime()
                && list.get(0).getFinishTime().getTime() >= oxyData.getMeasureTime().getTime());
        if (binding.getDataUsable()) {
            binding.setSpo2Bad(!BoUtils.isOxyGood(oxyData.getSpo2()));
            binding.setHeartBeatBad(!BoUtils.isPulseGood(oxyData.getHeartRate()));
        } else {
            // For readings that are not usable, the good-result icon is shown, and the bad flags
            // keep whatever values they had before.
            binding.ivIconSuccess.setBackgroundResource(R.drawable.bo_res_good);
        }
        binding.setOxyData(oxyData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStateChanged(Message msg) {
        // arg1 carries the device data type. Only type 103 changes the connection state, while
        // event 208 reloads regardless of arg1.
        int dataType = msg.arg1;
        switch (msg.what) {
            // device disconnected
            case 0:
                if (dataType == 103) {
                    binding.setConnected(false);
                }
                break;
            // device connected
            case 2:
                if (dataType == 103) {
                    // For this data type, msg.obj is cast to the device's name string.
                    String name = (String) msg.obj;
                    onBluetoothConnected(name);
                    binding.setConnected(true);
                }
                break;
            // new blood oxygen data
            case 208:
                mBoHomeViewModel.getLastMeasurement();
                break;
        }
    }

    /**
     * Persisting the name lets onStart and initView restore it the next time the view is built.
     */
    private void onBluetoothConnected(String deviceName) {
        YLogUtil.i("onDeviceConnected : " + deviceName);
        binding.tvDeviceName.setText(deviceName);
        PreferenceSource.setBoDevice(deviceName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop only when the fragment itself
        // is destroyed, not when its view is.
        EventBus.getDefault().unregister(this);
    }
}
