/*
 * Live-measurement version of the curve screen. Instead of a saved record, it starts from the
 * readings held by BoUtils. It then appends each reading that arrives as an EventBus Message while
 * it is registered, from onCreate to onDestroy. The finish button and a Bluetooth disconnect both
 * save through BoUtils and close the screen; the button also finishes BoMeasure's activity.
 */
package com.norvefen.uhealth.view.impl.data.oxy;

import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.model.database.entity.OxyData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoCurveMeasureActivity extends BoCurveActivity {
	/**
	 * True only while this screen is resumed: set in onResume and cleared in onPause.
	 */
	public static boolean showing = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration comes after super.onCreate, so the charts are already set up before any
		// reading can be delivered.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void initView() {
		super.initView();
		binding.ibBoCompleteMeasure.setVisibility(View.VISIBLE);
		binding.ibBoCompleteMeasure.setOnClickListener(v -> {
			YLogUtil.i("save curr data");
			BoUtils.save(this);
			if (BoMeasure.boMeasureActivity != null)
				BoMeasure.boMeasureActivity.finish();
			else 	YLogUtil.e("BoMeasure.boMeasureActivity is null");
			finish();
		});
	}

	@Override
	protected void initData() {
		YLogUtil.i("data : " + BoUtils.getArrOxyDatas().size());
		List<Integer> oxy = new ArrayList<>();
		List<Integer> pulse = new ArrayList<>();
		for (int i = 0; i < BoUtils.getArrOxyDatas().size(); i++) {
			oxy.add(BoUtils.getArrOxyDatas().get(i).getSpo2());
			pulse.add(BoUtils.getArrOxyDatas().get(i).getHeartRate());
		}
		YLogUtil.i("oxy : " + oxy);
		binding.cvOxy.setDefData(oxy);
		YLogUtil.i("pulse : " + pulse);
		binding.cvPulse.setDefData(pulse);
	}

	private void onReceiveOxyData(OxyData value) {
		YLogUtil.i("onReceiveOxyData : " + value);
		// Readings with a zero value, such as SpO2 0 with no finger present, are logged and
		// dropped. Only pairs where both values are positive are stored as last data and drawn.
		if (value.getSpo2() > 0 && value.getHeartRate() > 0) {
			BoUtils.setLastOxyData(value);
			binding.cvOxy.setShowLast(true);
			binding.cvPulse.setShowLast(true);
			binding.cvOxy.addData(value.getSpo2());
			binding.cvPulse.addData(value.getHeartRate());
			binding.tvBoOxyValue.setText(value.getSpo2() + "");
			binding.tvBoPulseValue.setText(value.getHeartRate() + "");
		} else {
			YLogUtil.e("no finger");
		}
	}

	/**
	 * Delivered on the main thread, so views can be updated directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataReceived(Message msg) {
		switch (msg.what) {
			case BluetoothProfile.STATE_DISCONNECTED:
				YLogUtil.i("BluetoothProfile.STATE_DISCONNECTED");
				// Readings are saved before the screen closes.
				BoUtils.save(this);
				finish();
				break;
			// new oximeter reading
			case 4101:
				OxyData value = (OxyData) msg.obj;
				onReceiveOxyData(value);
				break;
			default:
				break;
		}
	}

	/**
	 * 启动一个页面
	 *
	 * @param context Context
	 */
	public static void start(Context context) {
		// Without an oximeter manager the screen is not opened; the call only logs.
		if (BoUtils.getManager() == null) {
			YLogUtil.e("OximeterManager is null");
			return;
		}
		Intent starter = new Intent(context, BoCurveMeasureActivity.class);
		context.startActivity(starter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		showing = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		showing = false;
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		try {
			binding.cvOxy.onDestroy();
			binding.cvPulse.onDestroy();
		} catch (Exception e) {
			YLogUtil.e(e);
		}
	}
}
