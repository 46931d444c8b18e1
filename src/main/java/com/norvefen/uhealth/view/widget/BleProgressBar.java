/*
 * Three-step Bluetooth measuring indicator whose progress bar is animated by handler messages that
 * re-send themselves. deviceFound lights step one, and connecting animates toward 50. measuring
 * animates toward 100 and starts the MeasuringBeat countdown. disconnect steps back down to 0 and
 * restores the icons and texts. The found and measuring flags stop repeated calls from re-running
 * those steps until disconnect clears them.
 */
package com.norvefen.uhealth.view.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvefen.uhealth.R;

public class BleProgressBar extends LinearLayout {

	private android.widget.ProgressBar progressBar;
	private ImageView stepOne;
	private ImageView stepTwo;
	private MeasuringBeat stepThree;
	private TextView openDevice;
	private TextView connectDevice;
	private TextView status;
	private boolean measuring = false;
	private boolean found = false;

	public BleProgressBar(Context context) {
		this(context, null);
	}

	public BleProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater.from(context).inflate(R.layout.ble_progress_bar, this);
		progressBar = (android.widget.ProgressBar) findViewById(R.id.progressbar);
		stepOne = (ImageView) findViewById(R.id.img_first_step);
		stepTwo = (ImageView) findViewById(R.id.img_second_step);
		stepThree = (MeasuringBeat) findViewById(R.id.mb_count_down);
		openDevice = (TextView) findViewById(R.id.tv_open_device);
		connectDevice = (TextView) findViewById(R.id.tv_connect_device);
		status = (TextView) findViewById(R.id.tv_connect_status);

	}

	private static final int MSG_INCREASE = 4112;
	private static final int MSG_DECREASE = 4113;
	/**
	 * The Handler is created without a Looper, so it posts to the thread that builds the view, and
	 * every animation step and UI change runs on that thread.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_INCREASE: {
				// Progress advances one unit per message with a 1ms delay, so going from 0 to 50
				// takes 50 round trips. Step two lights at 48, and the countdown starts on
				// reaching 100.
				int target = msg.arg1;
				if (progressBar.getProgress() < target) {
					progressBar.incrementProgressBy(1);
					switch (progressBar.getProgress()) {
					case 48:
						stepTwo.setBackgroundResource(R.drawable.step_on);
						break;
					case 100:
						stepThree.countDown();
						break;
					default:
						break;
					}
					Message message = handler.obtainMessage(MSG_INCREASE);
					message.arg1 = target;
					handler.sendMessageDelayed(message, 1L);
				}
			}
				break;
			case MSG_DECREASE: {
				int target = msg.arg1;
				if (progressBar.getProgress() > target) {
					// Steps of 50 from 100 pass through 50 and then 0. From other values
					// ProgressBar clamps at 0, so 73 goes to 23 and then to 0; only the 0 case is
					// sure to run.
					progressBar.incrementProgressBy(-50);
					switch (progressBar.getProgress()) {
					case 0:
						stepOne.setBackgroundResource(R.drawable.step_off);
						stepTwo.setBackgroundResource(R.drawable.step_off);
						openDevice.setText(R.string.open_device);
						connectDevice.setText(R.string.wait_to_connect);
						break;
					case 50:
						stepTwo.setBackgroundResource(R.drawable.step_off);
						connectDevice.setText(R.string.wait_to_connect);
						break;
					default:
						break;
					}
					Message message = handler.obtainMessage(MSG_DECREASE);
					message.arg1 = target;
					handler.sendMessageDelayed(message, 1L);
				}
			}
				break;

			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback as
			// well.
			return false;
		}
	});

	public void deviceFound() {
		stepOne.setBackgroundResource(R.drawable.step_on);
		openDevice.setText(R.string.device_opened);
		found = true;
	}

	public void connecting() {
		if (!found)
			deviceFound();
		// Cancels any pending step-down so it cannot work against the climb toward 50.
		removeMessage(MSG_DECREASE);
		sendMessage(MSG_INCREASE, 50);
	}

	public void measuring() {
		if (!measuring) {
			measuring = true;
			status.setText(R.string.measuring);
			sendMessage(MSG_INCREASE, 100);
		}
	}

	public void connectSuccess() {
		connectDevice.setText(R.string.connect_success);
	}

	public void disconnect() {
		stepThree.reset();
		status.setText(R.string.wait_to_measuring);
		// Cancels any climb in progress before stepping down. Clearing both flags below makes the
		// next connection repeat every stage.
		removeMessage(MSG_INCREASE);
		sendMessage(MSG_DECREASE, 0);
		measuring = false;
		found = false;
	}

	/**
	 * Sends immediately; the handler then re-sends the same target itself until progress reaches
	 * it.
	 */
	private void sendMessage(int what, int target) {
		Message message = handler.obtainMessage(what);
		message.arg1 = target;
		handler.sendMessage(message);
	}

	private void removeMessage(int what) {
		if (handler.hasMessages(what))
			handler.removeMessages(what);
	}
}
