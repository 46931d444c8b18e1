/*
 * Shows live pulse-oximeter readings as two scrolling charts plus current values, along with the
 * device connection and battery state. Readings arrive as EventBus messages on the main thread and
 * are queued in pulseOxiDataList. A one-second Timer drains that queue on the UI thread into two
 * fixed-length chart lists and shows the newest reading, or blanks the values when a tick finds
 * nothing queued. The same messages drive the connected and disconnected looks, the history sync
 * dialog and the ViewModel's download handling. EventBus, the service binding and the timer are
 * set up in onViewCreated and released in onDestroy.
 */
package com.norvefen.uhealth.view.impl.data.pulsexoi;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.databinding.FragmentPulseOxiHomeBinding;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.view.base.BKFragment;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.vm.data.PulseOxiViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PulseOxiHome extends BKFragment implements View.OnClickListener{
    private FragmentPulseOxiHomeBinding mBinding = null;
    private PulseOxiViewModel mViewModel;
    /**
     * Stays false after each connect until the first reading with a non-zero oxi arrives, so
     * leading zero readings are dropped.
     */
    private boolean mIsValidData = false;
    /**
     * Once initChart has run, both chart lists hold 900 points; every append is paired with a
     * removal from the front, so the length never changes.
     */
    private List<Integer> oxiChartList = new ArrayList<>();
    private List<Integer> pulseChartList = new ArrayList<>();
    /**
     * Readings waiting for the next timer tick; filled by onConnectStateChanged and emptied by the
     * timer, both on the main thread.
     */
    private List<PulseOxiData> pulseOxiDataList = new ArrayList<>();
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    /**
     * Newest reading drained on the last tick, or null when that tick found none.
     */
    private PulseOxiData mLastData = null;

    public PulseOxiHome() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentPulseOxiHomeBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment outlives its view, so onViewCreated can run again on the same instance, and
        // EventBus throws if an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        initViewModel();
        initView();
        mViewModel.bindService(getContext());//bind血氧service
    }

    private void initViewModel() {
        mViewModel = new ViewModelProvider(this).get(PulseOxiViewModel.class);
    }

    private void initView() {
        mBinding.llHistory.setOnClickListener(this);
        mBinding.llHelp.setOnClickListener(this);
        // When the shared flag says a measurement is active, the connected look is shown with the
        // saved device name without waiting for a connection message.
        if(ToolbarActivity.pulseOxiMeasuring) {
            onBluetoothConnected(PreferenceSource.getPulseOxiDevice());
        }
        initChart();
    }

    private void initChart() {
        // Pads from the current size up to 60 * 15 = 900 zeros; when the view is recreated the
        // lists already hold 900 and nothing is added. At one point per tick, 900 points span 15
        // minutes.
        for (int i = oxiChartList.size(); i < 60 * 15; i++) {
            oxiChartList.add(i,0);
            pulseChartList.add(i,0);
        }
        loadChart();
        // startTimer reuses an existing timer and task, so calling it again does not schedule a
        // second task.
        startTimer();
    }

    private void loadChart() {
        mBinding.lineChartOxi.setData(oxiChartList);
        mBinding.lineChartPulse.setData(pulseChartList);
    }

    private void loadData(PulseOxiData data) {
        if (data == null) {
            mBinding.tvOxiValue.setText("--");
            mBinding.tvOxiValue.setTextColor(Color.parseColor("#44BD8D"));
            mBinding.tvOxiUnit.setTextColor(Color.parseColor("#44BD8D"));
            mBinding.tvPulseValue.setText("--");
            mBinding.tvPulseValue.setTextColor(Color.parseColor("#44BD8D"));
            mBinding.tvPulseUnit.setTextColor(Color.parseColor("#44BD8D"));
        } else {
            mBinding.tvOxiValue.setText(data.oxi + "");
            // 93 or more uses the first color and anything lower uses the second, so 92 shows in
            // the second color.
            if(data.oxi >= 93) {
                mBinding.tvOxiValue.setTextColor(Color.parseColor("#44BD8D"));
                mBinding.tvOxiUnit.setTextColor(Color.parseColor("#44BD8D"));
            }else {
                mBinding.tvOxiValue.setTextColor(Color.parseColor("#FAAF5A"));
                mBinding.tvOxiUnit.setTextColor(Color.parseColor("#FAAF5A"));
            }
            mBinding.tvPulseValue.setText(data.pulse + "");
            // Both bounds are inclusive: 40 and 120 keep the first color, while 39 or 121 switch
            // to the second.
            if(data.pulse >= 40 && data.pulse <= 120) {
                mBinding.tvPulseValue.setTextColor(Color.parseColor("#44BD8D"));
                mBinding.tvPulseUnit.setTextColor(Color.parseColor("#44BD8D"));
            }else {
                mBinding.tvPulseValue.setTextColor(Color.parseColor("#FAAF5A"));
                mBinding.tvPulseUnit.setTextColor(Color.parseColor("#FAAF5A"));
            }
        }
    }

    private void startTimer() {
        if (mTimer == null) mTimer = new Timer();
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // The queue, the chart lists and the views are all handled on the UI thread.
                    getActivity().runOnUiThread(() -> {
                        // Every queued reading moves into the charts in arrival order, so one tick
                        // can shift the charts by several points; mLastData ends as the newest
                        // reading.
                        if (pulseOxiDataList.size() > 0) {
                            while (!pulseOxiDataList.isEmpty()) {
                                oxiChartList.add(pulseOxiDataList.get(0).oxi);
                                pulseChartList.add(pulseOxiDataList.get(0).pulse);
                                mLastData = pulseOxiDataList.get(0);
                                pulseOxiDataList.remove(0);

                                // Removing the oldest point after each append keeps both chart
                                // lists at their fixed length.
                                oxiChartList.remove(0);
                                pulseChartList.remove(0);
                            }
                        } else {
                            // With nothing queued, a zero point keeps the charts scrolling, and
                            // the null makes loadData show "--".
                            mLastData = null;
                            oxiChartList.add(0);
                            pulseChartList.add(0);
                            oxiChartList.remove(0);
                            pulseChartList.remove(0);
                        }
                        loadChart();
                        loadData(mLastData);
                    });
                }
            };
            // First tick after one second, then every second.
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_history:
                MeasureRecordActivity.start(requireContext());
                break;
            case R.id.ll_help:
                HelpActivity.start(requireContext());
                break;
        }
    }

    private void onBluetoothConnected(String deviceName) {
        YLogUtil.i("onDeviceConnected : " + deviceName);
        mBinding.tvDeviceName.setText(deviceName);
        mBinding.textviewDeviceState.setText("蓝牙已连接");
        mBinding.tvBleTip.setText("去使用设备开始测量吧");
        mBinding.imageviewDevice.setImageResource(R.drawable.ic_pulse_oxi_device_connected);
    }

    /**
     * Resets values, device name, state text and image to the disconnected look and hides the
     * battery row, which the next accepted reading shows again.
     */
    private void onBluetoothDisconnected() {
        mBinding.tvOxiValue.setText("--");
        mBinding.tvOxiValue.setTextColor(Color.parseColor("#44BD8D"));
        mBinding.tvOxiUnit.setTextColor(Color.parseColor("#44BD8D"));
        mBinding.tvPulseValue.setText("--");
        mBinding.tvPulseValue.setTextColor(Color.parseColor("#44BD8D"));
        mBinding.tvPulseUnit.setTextColor(Color.parseColor("#44BD8D"));
        mBinding.tvDeviceName.setText("---");
        mBinding.textviewDeviceState.setText("蓝牙未连接");
        mBinding.llElectricity.setVisibility(View.GONE);
        mBinding.tvBleTip.setText("打开设备开始测量吧");
        mBinding.imageviewDevice.setImageResource(R.drawable.ic_pulse_oxi_device_disconnected);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectStateChanged(Message msg) {
        int state = msg.arg1;

        switch (msg.what) {
            case 53: { // realtime measurement data
                PulseOxiData data = (PulseOxiData) msg.obj;
                // Before the first valid reading, a zero oxi value is ignored entirely, including
                // its battery level.
                if (!mIsValidData) {//前几个无效数据不展示
                    if (data.oxi == 0) {
                        return;
                    }
                }
                pulseOxiDataList.add(data);
                mIsValidData = true;

                mBinding.llElectricity.setVisibility(View.VISIBLE);
                mBinding.ivElectricity.setImageResource(CommonUtil.getOxiBatteryIconResource(data.power));
                mBinding.tvElectricity.setText(CommonUtil.getOxiBattery(data.power));
            }
            break;
            case 2: // device connection state
                if (state == 111) {
                    onBluetoothConnected((String) msg.obj);
                    // Resets the filter so the new connection again skips its leading zero
                    // readings.
                    mIsValidData = false;
                }
                break;
            case 55: // history download started
                showProgressDialog(R.string.syncing);
                break;
            case 54: // history download finished
                dismissProgressDialog();
                mViewModel.dealDownloadData((List<PulseOxiData>) msg.obj);
                break;
            case 4608: // history download available
                mViewModel.startDownloadData();
                break;
            case 0: // device disconnected
                dismissProgressDialog();
                onBluetoothDisconnected();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the ViewModel has not been created; otherwise the ViewModel's local check
        // runs on each resume.
        if(mViewModel != null) mViewModel.checkLocalUnUploadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mViewModel.unbindService(getContext());//unbind血氧service
        // Cancelling the Timer drops its scheduled task; nulling both lets a later startTimer
        // build fresh ones.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }
}
