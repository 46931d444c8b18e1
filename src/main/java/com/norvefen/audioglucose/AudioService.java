package com.norvefen.audioglucose;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import androidx.core.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import java.math.BigDecimal;

/**
 * <p>音频血糖仪读取逻辑的实现类，包含以下功能：</p>
 * 1. 音频录制与写文件<br>
 * 2. 血糖仪插入检测与握手<br>
 * 3. 血糖仪数据接收<br>
 */
public class AudioService {
    /**
     * Request code 1 here must match the one checked in onRequestPermissionResult. Recording
     * starts only once both permissions are held.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Context context;
    private AudioManager audioManager;
    private AudioWriter writer;
    private HeadsetReceiver headsetReceiver;
    private PollTimer pollTimer;

    private GlucoseStateListener listener;
    /**
     * Counts handshake polls. resetHandshake sets it back to 0.
     */
    private int attemptCount = 0;
    private boolean deviceInjected = false;
    /**
     * Set when the connect timeout fires with no data. It makes the next raiseVolume pass flag 1
     * and show the system volume UI.
     */
    private boolean connectFailed = false;
    private boolean handShake = true;
    private boolean removeDuplicate = false;
    private boolean awake = false;
    private boolean dataReceived = false;
    /**
     * Last state reported while removeDuplicate is on. -1 means none, so any state passes.
     */
    private int state = -1;
    /**
     * Keeps the volume seen at the first raiseVolume only; later raises do not overwrite it.
     */
    private int savedVolume = -1;
    private int connectTimeout = 15000;
    /**
     * Three 12-bit serial number pieces, indexed by the handshake frame's high nibble minus 5
     * (0x5A→0, 0x6A→1, 0x7A→2).
     */
    private int[] snDigits = new int[3];

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Two polls in total. The first, 20 ms after plug-in, runs at the current volume. The
            // second, 200 ms later, runs after raising to max. Then attemptCount is 2 and
            // rescheduling stops.
            if (msg.what == 4132) {
                // Handshake by sending polling commands
                if (attemptCount == 1) {
                    raiseVolume();
                }
                sendPoll();
                ++attemptCount;
                if (attemptCount < 2) {
                    handler.sendMessageDelayed(handler.obtainMessage(4132), 200);
                }
            } else if (msg.what == AudioWriter.MSG_FRAME) {
                // Decoded frame from the recorder
                short[] frame = (short[])msg.obj;
                // Empty frames are dropped here because processFrame reads data[0] without a
                // length check.
                if (frame.length > 0) {
                    processFrame(frame);
                }
            } else if (msg.what == 1298) {
                // Headset plugged in
                if (handShake) {
                    handler.sendMessageDelayed(handler.obtainMessage(4132), 20);
                } else {
                    raiseVolume();
                }
                // Armed whether or not handshaking is on. A handshake answer, unplugging or stop
                // removes it.
                handler.sendMessageDelayed(handler.obtainMessage(598), connectTimeout);
                if (listener != null) {
                    listener.onDeviceInjected();
                }
                Log.d("AudioService", "Device injected");
            } else if (msg.what == 598) {
                // Connect timeout
                resetHandshake();
                removeConnectFailIfExists();
                // Any frame whose first slot is not -1 sets dataReceived, so non-handshake data
                // also suppresses the failure.
                if (deviceInjected && !dataReceived) {
                    connectFailed = true;
                    if (listener != null) {
                        listener.connectFailed();
                    }
                    Log.e("AudioService", "Connect failed");
                }
            } else if (msg.what == AudioWriter.MSG_ERROR) {
                // Recorder error
                if (listener != null) {
                    listener.onError(GlucoseStateListener.ERROR_TYPE_RECORDER, msg.arg1);
                }
            } else if (msg.what == 296) {
                // Headset plugged out
                resetHandshake();
                removeConnectFailIfExists();
                lowerVolume();
                // Back to -1 so duplicate filtering starts over for the next device.
                state = -1;
                awake = false;
                dataReceived = false;
                if (listener != null) {
                    listener.onDeviceRejected();
                }
                Log.d("AudioService", "Device rejected");
            }
            return true;
        }
    });

    /**
     * Instantiate an AudioService object with the given {@link Context} and
     * {@link GlucoseStateListener}.
     *
     * @param context  The Context instance, can not be null
     * @param listener GlucoseStateListener instance
     */
    public AudioService(Context context, GlucoseStateListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null!");
        }

        this.context = context;
        this.listener = listener;
        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // The writer gets this handler; decoded frames arrive as 8264 and recorder errors as 1896
        // with the code in arg1.
        writer = new AudioWriter(context, handler);
    }

    public void finishWriting() {
        if (writer != null && writer.isWritingToFile()) {
            writer.setWritingToFile(false);
        }
    }

    /**
     * Return whether service will send handshake polling commands when a device is injected.
     *
     * @return false if service will not handshake
     */
    public boolean getHandShake() {
        return handShake;
    }

    /**
     * Return whether duplicated state callbacks will be removed or not.
     *
     * @return true if duplicated callbacks will be removed
     */
    public boolean getRemoveDuplicate() {
        return removeDuplicate;
    }

    /**
     * Return the current state of audio service.
     *
     * @return the last reported state while duplicates are removed, -1 if there is none
     */
    public int getState() {
        return state;
    }

    /**
     * Return whether glucose system is awaken or not.
     */
    public boolean isAwake() {
        return awake;
    }

    /**
     * Return true if device injected, false otherwise.
     *
     * @return True if device injected
     */
    public boolean isDeviceInjected() {
        return deviceInjected;
    }

    /**
     * Return true if device injected, false otherwise.
     *
     * @return True if device injected
     */
    public boolean isInjected() {
        return this.deviceInjected;
    }

    /**
     * Call this in #onRequestPermissionsResult to set permissions or show error message.
     *
     * @param activity     The Activity instance, can not be null
     * @param requestCode  The request code passed in #onRequestPermissionsResult
     * @param grantResults The grant results
     * @see Activity#onRequestPermissionsResult
     */
    public void onRequestPermissionResult(Activity activity, int requestCode, int[] grantResults) {
        if (requestCode == 1) {
            // When targeting below 23, the held permissions are checked directly instead of
            // grantResults.
            if (PermissionHelper.getTargetSdkVersion(activity) < 23 && !PermissionHelper.hasPermissions(activity, REQUIRED_PERMISSIONS)) {
                Toast.makeText(activity, "未获取录音或写入权限", Toast.LENGTH_SHORT).show();
            } else if (PermissionHelper.verifyGrantResults(grantResults)) {
                writer.startRecording();
            } else {
                Toast.makeText(activity, "未获取录音或写入权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * You should never need to call this method. It is called automatically by the service.
     */
    public void removeConnectFailIfExists() {
        if (handler.hasMessages(598)) {
            handler.removeMessages(598);
        }
    }

    /**
     * Set connection timeout in milliseconds
     *
     * @param timeoutMillis The connection timeout
     */
    public void setConnectTimeout(int timeoutMillis) {
        this.connectTimeout = timeoutMillis;
    }

    /**
     * Specify whether handshake polling commands are sent to the glucose system
     * when a device is injected.
     *
     * @param handShake False if service will not handshake
     */
    public void setHandShake(boolean handShake) {
        this.handShake = handShake;
    }

    /**
     * Set the logging folder of the recorder.
     *
     * @param path The logging folder path
     */
    public void setLoggingFolder(String path) {
        if (writer != null) {
            writer.setLoggingFolder(path);
        }
    }

    /**
     * Duplicated state callbacks can be removed or not by setting this property true or false.
     *
     * @param removeDuplicate True if duplicated callbacks should be removed
     */
    public void setRemoveDuplicate(boolean removeDuplicate) {
        this.removeDuplicate = removeDuplicate;
    }

    /**
     * Registers the headset receiver, requests the permissions and starts recording once they are granted.
     */
    public void start() {
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering delivers the current plug
        // state. A meter already plugged in raises 1298 right away.
        registerHeadsetReceiver();
        ensurePermissions();
        // sendPoll does nothing until this is set.
        pollTimer = new PollTimer();
    }

    /**
     * After this is called, this service won't respond to things like glucose insertion
     * etc. until started again.
     */
    public void stop() {
        if (headsetReceiver != null) {
            context.unregisterReceiver(headsetReceiver);
        }
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (writer != null) {
            writer.stopRecording();
        }

        lowerVolume();
        resetHandshake();
        removeConnectFailIfExists();
    }

    /**
     * Enable writing to file.
     */
    public void writeToFile() {
        if (writer != null) {
            writer.setWritingToFile(true);
        }
    }

    private void lowerVolume() {
        // For example, max 15 gives (int)2.25 = 2.
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int lowVol = (int)(maxVol * 0.15);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, lowVol, 0);
    }

    private void raiseVolume() {
        int currentVol = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (savedVolume == -1) {
            savedVolume = currentVol;
        }
        int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Flag 1 is AudioManager.FLAG_SHOW_UI, used only after a connect failure.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol, connectFailed ? 1 : 0);
        if (maxVol != audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
            try {
                // This runs on the handler's thread, so other messages wait out this second.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Step down until the volume is accepted, but not below two thirds of max
            int volCountdown = maxVol;
            // For example, with max 15 this tries 14, 13, ... and stops once the stream reports
            // the value just set, or at 10 (15*2/3).
            while (volCountdown > maxVol * 2 / 3 && volCountdown != audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                --volCountdown;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volCountdown, 0);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && volCountdown < maxVol) {
                // 9 is FLAG_SHOW_UI | FLAG_REMOVE_SOUND_AND_VIBRATE. It retries max after the
                // step-down.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVol, 9);
            }
        }

        // Reported after every raise, whichever path was taken.
        if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) < maxVol) {
            if (listener != null) {
                listener.unableToSetVolumeMax();
            }
            Log.e("AudioService", "Vol is not set to max");
        }
    }

    private void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        context.registerReceiver(headsetReceiver, intentFilter);
    }

    private void resetHandshake() {
        if (handler.hasMessages(4132)) {
            handler.removeMessages(4132);
        }
        attemptCount = 0;
    }

    private void sendPoll() {
        if (pollTimer != null) {
            pollTimer.poll();
        }
    }

    private void processFrame(short[] data) {
        // -1 in the first slot marks a frame with no usable data. It neither counts as data nor
        // changes state.
        if (data[0] == -1) {
            return;
        }

        // Set before decoding, so unknown bytes or a bad checksum also stop the timeout from
        // reporting failure.
        dataReceived = true;
        switch (data[0]) {
            case 83: // 版本号
                if (shouldReport(GlucoseStateListener.STATE_VERSION)) {
                    // Low and high nibble of the second slot: 0x21 gives low 1, high 2.
                    int versionLow = data[1] & 0xf;
                    int versionHigh = (data[1] & 0xf0) >> 4;
                    if (listener != null) {
                        listener.onVersionRead(versionLow, versionHigh);
                    }
                }
                return;
            case 84: // 休眠
                if (shouldReport(GlucoseStateListener.STATE_SLEEP)) {
                    awake = false;
                    int sleepType = (data[1] & 0xf0) >> 4;
                    if (listener != null) {
                        listener.onGlucoseSleep(sleepType);
                    }
                    Log.e("AudioService", "Glucose sleep, type:" + sleepType);
                }
                return;
            case 90: // 握手应答，附带序列号片段
            case 106:
            case 122:
                break;
            case 91: // 插入试纸
                // awake is set even when the callback is filtered as a duplicate.
                awake = true;
                if (shouldReport(GlucoseStateListener.STATE_STRIP_INSERT)) {
                    if (listener != null) {
                        listener.onStripInsert();
                        // 8 maps to "999"; any other n gives n+100, for example 5 gives "105".
                        String code = (data[1] == 8 ? "999" : String.valueOf(data[1] + 100));
                        listener.onCodeRead(code);
                    }
                }
                Log.e("AudioService", "Strip insert");
                return;
            case 92: // 错误
                awake = true;
                if (shouldReport(GlucoseStateListener.STATE_ERROR)) {
                    if (listener != null) {
                        listener.onError(GlucoseStateListener.ERROR_TYPE_GLUCOSE, data[1]);
                    }
                }
                Log.e("AudioService", "State error");
                return;
            case 93: // 已吸血
                if (shouldReport(GlucoseStateListener.STATE_BLOOD_TOOK)) {
                    if (listener != null) {
                        listener.onBloodTook();
                    }
                }
                Log.e("AudioService", "Blood took");
                return;
            default: // 血糖数值
                // Results use first bytes 0xC0 to 0xDF. Anything else not matched above is only
                // logged.
                if (data[0] < 192 || data[0] > 223) {
                    Log.e("AudioService", "Unknown bytes");
                } else {
                    awake = true;
                    // The third byte is a checksum of the first two
                    if (data.length == 3 && ((data[0] + data[1]) & 255) == data[2]) {
                        // Bits 2-4 of the first byte give a sequence of 0..7; 0xC1 gives 0.
                        int i = (data[0] & 28) >> 2;
                        // Bits 0-1 of the first byte are the top of a 10-bit raw value. 0xC1, 0x2C
                        // gives 256+44 = 300, and 300/18 = 16.67, rounded half-up to 16.7.
                        float val = (float)(((data[0] & 3) << 8) + data[1]) / 18.0F;
                        BigDecimal b = (new BigDecimal((double)val)).setScale(1, BigDecimal.ROUND_HALF_UP);
                        if (shouldReport(GlucoseStateListener.STATE_RESULT)) {
                            if (listener != null) {
                                listener.onResult(i, b.floatValue());
                            }
                        }
                        Log.e("AudioService", "Result:" + val + ", seq:" + i);
                    } else {
                        Log.d("AudioService", "3rd byte error");
                    }
                }
                return;
        }

        // Only 0x5A, 0x6A and 0x7A reach here. Status 6 adds nothing, 7 also reports a strip, and
        // any other value is forwarded as a glucose error code.
        int stateCode = (data[1] & 0xf0) >> 4;
        Log.d("AudioService", "State " + stateCode);
        Log.e("AudioService", "Hand shake success");
        // Clearing connectFailed returns raiseVolume to silent flags. Removing the timeout
        // prevents a later failure report.
        connectFailed = false;
        this.awake = true;
        removeConnectFailIfExists();
        if (shouldReport(GlucoseStateListener.STATE_CONNECTED)) {
            if (listener != null) {
                listener.onDeviceConnected();
                if (stateCode != 6) {
                    if (stateCode == 7) {
                        if (shouldReport(GlucoseStateListener.STATE_STRIP_INSERT)) {
                            listener.onStripInsert();
                        }
                    } else if (shouldReport(GlucoseStateListener.STATE_ERROR)) {
                        listener.onError(GlucoseStateListener.ERROR_TYPE_GLUCOSE, stateCode);
                    }
                }
            }
        }
        // Bits 8-11 of the second slot plus the third byte give up to 12 bits, which is three hex
        // digits.
        int snHigh = (data[1] & 0xf00);
        // A two-slot frame leaves the stored piece unchanged.
        if (data.length == 3) {
            snDigits[((data[0] & 0xf0) >> 4) - 5] = snHigh + data[2];
        }

        // 0x7A carries the last piece. The SN is built from the slots as they are then, with 0 for
        // pieces not yet received.
        if (data[0] == 0x7a) {
            String sn = toPaddedHex(snDigits[0]) + toPaddedHex(snDigits[1]) + toPaddedHex(snDigits[2]);
            Log.d("AudioService", "SN:" + sn);
            if (listener != null) {
                listener.onSnRead(sn);
            }
        }
    }

    /**
     * With removeDuplicate on, states only move upward in STATE_ order, so a repeat or lower state
     * is dropped. STATE_SLEEP (0) is the exception: it resets the order unless it is itself a
     * repeat. When off, everything is reported and state is left unchanged.
     */
    private boolean shouldReport(int currentState) {
        if (!removeDuplicate) {
            return true;
        } else if (state != currentState) {
            if ((currentState > state) || (currentState == 0)) {
                state = currentState;
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    private void ensurePermissions() {
        if (PermissionHelper.hasPermissions(context, REQUIRED_PERMISSIONS)) {
            writer.startRecording();
        } else {
            // If a permission is missing, context must be an Activity or this cast throws.
            ActivityCompat.requestPermissions((Activity)context, REQUIRED_PERMISSIONS, 1);
        }
    }

    /**
     * Left-pads to at least three upper-case hex digits: 0xA5 gives "0A5". Longer values are kept
     * whole.
     */
    private String toPaddedHex(int number) {
        String hex = Integer.toHexString(number);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 3 - hex.length(); ++i) {
            builder.append("0");
        }
        builder.append(hex);
        return builder.toString().toUpperCase();
    }

    class HeadsetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A plug counts only when a microphone is reported. An unplug is reported only once
            // after a counted plug.
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    if (deviceInjected) {
                        deviceInjected = false;
                        handler.sendEmptyMessage(296);
                    }
                } else if (intent.getIntExtra("state", 0) == 1 && intent.getIntExtra("microphone", 0) == 1) {
                    deviceInjected = true;
                    handler.sendEmptyMessage(1298);
                }
            }
        }
    }
}
