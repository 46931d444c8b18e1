/*
 * Shows settings for the connected BPM device and sends the user's changes to it. onCreate
 * registers with EventBus and binds the multi-connection BLE service. When the service connects,
 * the BPMManager taken from its binder reads the volume and shows the device address. Replies
 * arrive as Message events in onDataReceived. Volume, unit and test-mode controls talk to the
 * manager only while it is non-null, and volume and unit changes first require the shared measure
 * state not to be DISCONNECTED.
 */
package com.norvefen.uhealth.view.impl.data.bpm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvefen.bluetooth.le.device.bpm.BPMManager;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.BPMeasureState;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DeviceUtil;
import com.norvefen.uhealth.service.UHBleMulticonnectService;
import com.norvefen.uhealth.view.base.ToolbarActivity;
import com.norvefen.uhealth.view.widget.VoiceSeekBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotated view fields below are assigned by DeviceInfo_ViewBinding's constructor and set
 * back to null by its unbind.
 */
public class DeviceInfo extends ToolbarActivity  {

	private static final String TAG = "DeviceInfo";

	@BindView(R.id.seekbar)
	VoiceSeekBar mSeekBar;

	@BindView(R.id.switch_voice)
	SwitchCompat mSwitchVoice;

	/** 声音数值 */
	@BindView(R.id.textview_voice_value)
	TextView mTextVolume;

	@BindView(R.id.textview_number_value)
	TextView mTextMac;

	/** 单位 */
	@BindView(R.id.text_unit)
	TextView mTextUnit;

	@BindView(R.id.switch_continues_measure)
	SwitchCompat mSwitchContinuesMeasure;

	@BindView(R.id.switch_continues_measure_count)
	SwitchCompat mSwitchContinuesMeasureCount;

	@BindView(R.id.switch_static_measure)
	SwitchCompat mSwitchStaticMeasure;

	/** 静态压 */
	@BindView(R.id.text_static_pressure)
	TextView mStaticPressure;

	/** 显示测量测试项目 */
	@BindView(R.id.constraintlayout_bottom)
	ConstraintLayout mConstraintlayoutBottom;

	/** 设备图片 */
	@BindView(R.id.imageview_device)
	ImageView mImageViewDevice;

	@BindView(R.id.textview_ble_state)
	TextView mTextViewBleState;


	/**
	 * Set in onServiceConnected. manager stays null until then, or if the binder has no manager
	 * for the requested type, so each use of it is null-checked.
	 */
	private UHBleMulticonnectService.LocalBinder mBluetoothLeService;
	private BPMManager manager;

	private BPMeasureState measureState;

	/**
	 * currentVolume holds the last volume read from or sent to the device and is used to roll the
	 * controls back when a change is refused. clickCount counts taps on the device image.
	 */
	private int currentVolume, clickCount = 0;

	/**
	 * Maps each test switch to a start/stop command pair. A toggle before the manager exists sends
	 * nothing, but the switch still shows the new state.
	 */
	private final CompoundButton.OnCheckedChangeListener onTestSwitchChangeListener = (compoundButton, isCheck) -> {
		if (manager == null) {
			return;
		}
		int id = compoundButton.getId();
		if (id == R.id.switch_continues_measure) {
			if (isCheck) {
				manager.startContinuousMeasure();
			} else {
				manager.stopContinuousMeasure();
			}
		} else if(id == R.id.switch_continues_measure_count) {
			if (isCheck) {
				manager.startContinuousMeasureCount();
			} else {
				manager.stopContinuousMeasureCount();
			}
		} else if(id == R.id.switch_static_measure) {
			if (isCheck) {
				manager.enterStatic();
			} else {
				manager.exitStatic();
			}
		}
	};

	/**
	 * The voice switch only toggles between level 0 and the fixed level 4. For example, turning it
	 * on from 0 sends 4 and moves the seekbar to 4. When the device is disconnected, only the
	 * seekbar is restored to currentVolume.
	 */
	private final CompoundButton.OnCheckedChangeListener onVolumeCheckChangedListener = (buttonView, isChecked) -> {
		int volume;
		if (isChecked) {
			volume = 4;
		} else {
			volume = 0;
		}
		if (checkDeviceState()) {
			changeVolume(volume);
			updateSeekBarVolume(volume);
		} else {
			updateSeekBarVolume(currentVolume);
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		measureState = BPMeasureState.getInstance();
		// When the shared state leaves MEASURING, all three test switches are unchecked with their
		// listener detached. This means no stop command is sent for a run that has already ended.
		measureState.getStateLiveData().observe(this, state -> {
			if (state != BPMeasureState.State.MEASURING) {
				mSwitchContinuesMeasure.setOnCheckedChangeListener(null);
				mSwitchContinuesMeasure.setChecked(false);
				mSwitchContinuesMeasure.setOnCheckedChangeListener(onTestSwitchChangeListener);

				mSwitchContinuesMeasureCount.setOnCheckedChangeListener(null);
				mSwitchContinuesMeasureCount.setChecked(false);
				mSwitchContinuesMeasureCount.setOnCheckedChangeListener(onTestSwitchChangeListener);

				mSwitchStaticMeasure.setOnCheckedChangeListener(null);
				mSwitchStaticMeasure.setChecked(false);
				mSwitchStaticMeasure.setOnCheckedChangeListener(onTestSwitchChangeListener);

				mStaticPressure.setText(null);
			}
		});

		// The label and picture come from stored preferences, not from the device.
		mTextUnit.setText(CommonUtil.formatBPUnit(PreferenceSource.isMmhg()));
		mImageViewDevice.setImageResource(DeviceUtil.getDevicePicture(PreferenceSource.getBpDevice()));

		// Paired with the unregister and unbind calls in onDestroy.
		EventBus.getDefault().register(this);
		bindBleService();
		initViewModel();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		unbindBleService();
	}

	/**
	 * Runs on the main thread, so it can update views. message.what selects the event, and arg1
	 * carries the value for volume and static pressure. Any other code is ignored.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataReceived(Message message) {
		switch (message.what) {
			case 0: // 设备断开
				finish();
				break;
			case 2: // 设备已连接
				mTextViewBleState.setText(R.string.connect_success);
				mTextViewBleState.setTextColor(getResources().getColor(R.color.green));
				break;
			case 38: // 读取当前音量
				// currentVolume is updated first, so later rollbacks use the device's own value.
				updateSeekBarVolume(currentVolume = message.arg1);
				updateVolumeSwitch(currentVolume);
				break;
			case 39: // 静态压
				mStaticPressure.setText(String.valueOf(message.arg1));
				break;
		}
	}

	/**
	 * With no manager bound, nothing is sent and currentVolume keeps its old value.
	 */
	private void changeVolume(int volume) {
		if (manager != null) {
			manager.setDeviceVolume(volume);
			currentVolume = volume;	// 修改音量
		}
	}

	/**
	 * Updates only the views. The parameter shadows the field, so the field currentVolume is not
	 * changed here.
	 */
	private void updateSeekBarVolume(int currentVolume) {
		mSeekBar.setProgress(currentVolume);
		mTextVolume.setText(String.valueOf(currentVolume));
	}

	private void updateVolumeSwitch(int currentVolume) {
		// 当前音量大于0，声音打开
		mSwitchVoice.setOnCheckedChangeListener(null);
		mSwitchVoice.setChecked(currentVolume > 0);
		mSwitchVoice.setOnCheckedChangeListener(onVolumeCheckChangedListener);
	}

	private void initView() {
		// The number follows the thumb while dragging, but the device is written only once, on
		// release.
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					mTextVolume.setText(String.valueOf(progress));
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// On release, the device gets the new level and the switch follows it (on when
				// above 0). When disconnected, both controls return to currentVolume.
				if (checkDeviceState()) {
					changeVolume(seekBar.getProgress());
					updateVolumeSwitch(seekBar.getProgress());
				} else {
					updateSeekBarVolume(currentVolume);
					updateVolumeSwitch(currentVolume);
				}
			}
		});
		// Attached here, after the views are bound. The state observer detaches and reattaches
		// these same listeners.
		mSwitchContinuesMeasure.setOnCheckedChangeListener(onTestSwitchChangeListener);
		mSwitchContinuesMeasureCount.setOnCheckedChangeListener(onTestSwitchChangeListener);
		mSwitchStaticMeasure.setOnCheckedChangeListener(onTestSwitchChangeListener);
	}

	private void bindBleService() {
		Intent intent = new Intent(this, UHBleMulticonnectService.class);
		bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
	}

	private void unbindBleService() {
		unbindService(mServiceConnection);
	}

	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
			mBluetoothLeService = ((UHBleMulticonnectService.LocalBinder) iBinder);
			// 102: 血压计设备类型
			manager = (BPMManager) mBluetoothLeService.getManager(102);
			if (manager != null) {
				// The reply comes back as a what=38 message in onDataReceived.
				manager.readVolume();
				mTextMac.setText(manager.getBluetoothDevice().getAddress());
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName componentName) {
			// Only the binder reference is cleared here.
			mBluetoothLeService = null;
		}
	};

	/**
	 * Returns false and shows a notice only for DISCONNECTED. Every other state, including
	 * MEASURING, allows the change.
	 */
	private boolean checkDeviceState() {
		if (measureState.getState() == BPMeasureState.State.DISCONNECTED) {
			showMessage("设备已断开");
			return false;
		}
		return true;
	}

	@OnClick(R.id.text_unit)
	void showUnitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("设定单位");
		// Index 0 is mmHg and 1 is kPa. The choice goes to the device, then to the preference,
		// then to the label. Nothing is changed if the device is disconnected or no manager is
		// bound.
		builder.setItems(new String[] { "mmHg", "kPa" }, (dialogInterface, i) -> {
			if (checkDeviceState()) {
				if (manager != null) {
					manager.changeUnit(i == 0);
					PreferenceSource.setMmhg(i == 0);
					if (i == 0) {
						mTextUnit.setText("mmHg");
					} else {
						mTextUnit.setText("kPa");
					}
				}
			}
		});
		builder.show();
	}

	/**
	 * The bottom test panel appears on the sixth tap. Taps one to five raise clickCount to 5, then
	 * the sixth sees clickCount > 4 and shows the panel. Once it is visible, further taps return
	 * at once.
	 */
	@OnClick(R.id.imageview_device)
	void enterStatic() {
		if (mConstraintlayoutBottom.getVisibility() == View.VISIBLE) {
			return;
		}
		if (clickCount > 4) {
			mConstraintlayoutBottom.setVisibility(View.VISIBLE);
			clickCount = 0;
		} else {
			clickCount++;
		}
	}

	private void initViewModel() {
	}


	/**
	 * No extras are passed, because the device comes from PreferenceSource and the bound service.
	 */
	public static void start(Context context) {
		Intent starter = new Intent(context, DeviceInfo.class);
		context.startActivity(starter);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_device_info;
	}

	@Override
	protected int getTitleId() {
		return R.string.device_info;
	}
}
