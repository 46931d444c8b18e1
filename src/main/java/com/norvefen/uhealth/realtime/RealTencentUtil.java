/*
 * Runs Tencent Cloud real-time speech recognition: a microphone data source streams 16 kHz mono
 * 16-bit PCM to the AAIClient while appending the same samples to a file, and results are posted
 * to the main thread for the listener registered under the flag that started recognition. A
 * session counter ties each callback to the start that created it; every start and cancel bumps
 * it, so dispatch drops callbacks from older sessions. All SDK calls run in order on one
 * background executor. initRealTencent must succeed before start, otherwise start reports
 * EXCEPTION_END at once.
 */
package com.norvefen.uhealth.realtime;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.norvefen.uhealth.tts.PcmFileConverter;
import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.LocalCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 腾讯云实时语音识别：AudioRecord 录音（16k 单声道 PCM，同时存成文件）交给识别 SDK，
 * 识别文字和状态在主线程回调给以 flag 启动本次识别的页面。
 * 状态：START 开始录音，SUCCESS 识别结束，NOVOICE 静音超时，EXCEPTION_END 识别异常。
 */
public class RealTencentUtil {
    private static final String TAG = "RealTencentUtil";
    /**
     * Used by the recorder, by the file created through PcmFileConverter and by maxLengthOnceRead.
     */
    private static final int SAMPLE_RATE = 16000;

    /**
     * All listener callbacks are posted here, so pages get them on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread, so start, end, cancel and release reach the SDK in call order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(); // SDK 调用不放在主线程
    /**
     * One listener per flag; adding again with the same flag replaces the earlier listener.
     */
    private final Map<String, RealTencentImpl> listeners = new ConcurrentHashMap<>();
    /**
     * Volatile because release may clear it while other calls read it; each method copies it to a
     * local so one call works with one client.
     */
    private volatile AAIClient aaiClient;
    /**
     * Bumped by every start and cancel; a callback whose captured id differs from this value is
     * dropped in dispatch.
     */
    private volatile int session;

    /**
     * Every callback is empty by default, so a page overrides only the ones it needs.
     */
    public static class RealTencentImpl {
        public void voiceStateCallBack(String str) {
        }

        public void msgCallBack(String msg) {
        }

        public void voiceSendCallBack(String filePath, String fileName) {
        }
    }

    public void initRealTencent(Activity activity) {
        // A second call keeps the existing client; if construction throws, aaiClient stays null
        // and start reports EXCEPTION_END.
        if (aaiClient != null) return;
        try {
            // A non-numeric app id becomes 0 through toInt instead of throwing.
            aaiClient = new AAIClient(activity.getApplicationContext(), toInt(RealConfig.apppId), 0,
                    RealConfig.secretId, new LocalCredentialProvider(RealConfig.secretKey));
        } catch (ClientException e) {
            Log.e(TAG, "初始化语音识别失败", e);
        }
    }

    public void addTencentVoiceStateListener(String flag, RealTencentImpl listener) {
        listeners.put(flag, listener);
    }

    public void removeTencentVoiceStateListener(String flag) {
        listeners.remove(flag);
    }

    public void start(String flag) {
        // Defaults: compressed upload, silence detection off, auto-stop on, 5000 ms silence
        // timeout.
        start(flag, true, false, true, 5000);
    }

    /**
     * @param isCompress     上传音频是否压缩
     * @param silentDetect   是否开启静音检测（超时回调 NOVOICE）
     * @param silentAutoStop 静音超时后是否自动结束识别
     * @param silenceTimeOut 静音超时时间（毫秒）
     */
    public void start(String flag, boolean isCompress, boolean silentDetect, boolean silentAutoStop, int silenceTimeOut) {
        // Taking a new id at once invalidates callbacks of every earlier session, before the
        // executor task runs.
        final int id = ++session;
        final AAIClient client = aaiClient;
        if (client == null) {
            // Goes through dispatch, so it arrives on the main thread and only if no newer start
            // or cancel happened.
            dispatch(id, flag, l -> l.voiceStateCallBack("EXCEPTION_END"));
            return;
        }
        executor.execute(() -> {
            // If start or cancel ran again before this task, this session is abandoned.
            if (id != session) return;
            // Any recognition still running is cancelled before the new one starts.
            client.cancelAudioRecognize();
            File file = null;
            try {
                // Called with no samples to get this session's file; if it throws, file stays
                // null, recognition still runs, nothing is recorded and voiceSendCallBack is
                // skipped.
                file = PcmFileConverter.INSTANCE.savePcmToFile(new byte[0], SAMPLE_RATE, 1, 16, flag);
            } catch (RuntimeException e) {
                Log.e(TAG, "录音文件创建失败", e);
            }
            AudioRecognizeRequest request = new AudioRecognizeRequest.Builder()
                    .pcmAudioDataSource(new MicDataSource(file))
                    .build();
            AudioRecognizeConfiguration config = new AudioRecognizeConfiguration.Builder()
                    .isCompress(isCompress)
                    .setSilentDetectTimeOut(silentDetect)
                    .setSilentDetectTimeOutAutoStop(silentAutoStop)
                    .audioFlowSilenceTimeOut(silenceTimeOut)
                    .build();
            // Both listeners capture id and flag, so their callbacks are checked against session
            // and the listener map when delivered.
            client.startAudioRecognize(request, new ResultListener(id, flag, file), new StateListener(id, flag), config);
        });
    }

    /** 结束录音，回调最终结果和录音文件。 */
    public void end() {
        final AAIClient client = aaiClient;
        // Leaves session unchanged, so the final result and file of the current session are still
        // delivered.
        if (client != null) executor.execute(client::stopAudioRecognize);
    }

    /** 取消识别，丢弃结果。 */
    public void cancel() {
        // Bumping session first also drops callbacks already posted but not yet run, because
        // dispatch checks the id on the main thread.
        session++;
        final AAIClient client = aaiClient;
        if (client != null) executor.execute(client::cancelAudioRecognize);
    }

    /**
     * Cancels, then clears the field so later starts report EXCEPTION_END until initRealTencent
     * runs again; the SDK release is queued after the cancel.
     */
    void release() {
        cancel();
        final AAIClient client = aaiClient;
        aaiClient = null;
        if (client != null) executor.execute(client::release);
    }

    private interface Call {
        void on(RealTencentImpl listener);
    }

    /**
     * The session check and listener lookup happen when the posted task runs, so a cancel or
     * removal after posting still suppresses the callback.
     */
    private void dispatch(int id, String flag, Call call) {
        mainHandler.post(() -> {
            RealTencentImpl listener = listeners.get(flag);
            if (id == session && listener != null) call.on(listener);
        });
    }

    /**
     * Unparseable text gives 0.
     */
    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * One per session with its own segment map, so text from an earlier session never mixes in.
     */
    private class ResultListener implements AudioRecognizeResultListener {
        private final int id;
        private final String flag;
        private final File file;
        private final LinkedHashMap<Integer, String> resMap = new LinkedHashMap<>(); // 按语音段序号保存文字

        ResultListener(int id, String flag, File file) {
            this.id = id;
            this.flag = flag;
            this.file = file;
        }

        /**
         * Each result replaces the text stored for its seq and the message is all segments joined
         * in first-insertion order: seq 0 "hello", seq 1 "wor", then seq 1 "world" send "hello",
         * "hellowor" and "helloworld".
         */
        private void update(int seq, String text) {
            StringBuilder msg = new StringBuilder();
            // The lock keeps the put and the join together if SDK callbacks arrive from more than
            // one thread.
            synchronized (resMap) {
                resMap.put(seq, text);
                for (String part : resMap.values()) msg.append(part);
            }
            String all = msg.toString();
            dispatch(id, flag, l -> l.msgCallBack(all));
        }

        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            // Slice and segment results for the same seq overwrite each other through update, so
            // the last one received for that seq is kept.
            update(seq, result.getText());
        }

        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            update(seq, result.getText());
        }

        @Override
        public void onSuccess(AudioRecognizeRequest request, String result) {
            // SUCCESS and the file callback are posted as separate tasks, in that order, and each
            // checks the session on its own.
            dispatch(id, flag, l -> l.voiceStateCallBack("SUCCESS"));
            if (file != null) dispatch(id, flag, l -> l.voiceSendCallBack(file.getParent(), file.getName())); // callers join folder + "/" + name
        }

        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException,
                              ServerException serverException, String response) {
            // Logs the client exception message when there is one, otherwise the raw response.
            Log.e(TAG, "语音识别失败：" + (clientException != null ? clientException.getMessage() : response));
            dispatch(id, flag, l -> l.voiceStateCallBack("EXCEPTION_END"));
        }
    }

    private class StateListener implements AudioRecognizeStateListener {
        private final int id;
        private final String flag;

        StateListener(int id, String flag) {
            this.id = id;
            this.flag = flag;
        }

        @Override
        public void onStartRecord(AudioRecognizeRequest request) {
            dispatch(id, flag, l -> l.voiceStateCallBack("START"));
        }

        /**
         * Stopping the recorder sends no state; the end is reported by onSuccess or onFailure.
         */
        @Override
        public void onStopRecord(AudioRecognizeRequest request) {
        }

        @Override
        public void onSilentDetectTimeOut() {
            // Delivered as NOVOICE; whether it fires and whether recognition then stops come from
            // silentDetect and silentAutoStop in the configuration built in start.
            dispatch(id, flag, l -> l.voiceStateCallBack("NOVOICE"));
        }
    }

    /** 麦克风数据源：读出的 PCM 同时追加到录音文件。 */
    private static class MicDataSource implements PcmAudioDataSource {
        private final File file;
        private AudioRecord audioRecord;

        MicDataSource(File file) {
            this.file = file;
        }

        @SuppressLint("MissingPermission")
        @Override
        public void start() throws ClientException {
            // The buffer is at least SAMPLE_RATE bytes, 0.5 s of 16-bit mono audio, even when the
            // platform minimum is smaller or a negative error code.
            int minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            try {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, SAMPLE_RATE));
            } catch (RuntimeException e) {
                // Construction errors become ClientException, the type this SDK interface
                // declares.
                throw new ClientException("录音初始化失败：" + e.getMessage());
            }
            // A recorder that failed to initialize is released and cleared before the exception,
            // so read returns -1 for it.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                throw new ClientException("录音初始化失败，请检查录音权限");
            }
            audioRecord.startRecording();
        }

        @Override
        public int read(short[] audioPcmData, int length) {
            AudioRecord record = audioRecord;
            // Returns -1 once stop has cleared the recorder.
            if (record == null) return -1;
            int n = record.read(audioPcmData, 0, length);
            if (n > 0 && file != null) {
                byte[] bytes = new byte[n * 2];
                for (int i = 0; i < n; i++) {
                    // Samples are written little-endian, low byte first: sample 0x1234 becomes
                    // 0x34 then 0x12.
                    bytes[2 * i] = (byte) audioPcmData[i];
                    bytes[2 * i + 1] = (byte) (audioPcmData[i] >> 8);
                }
                PcmFileConverter.INSTANCE.appendPcmToFile(bytes, file);
            }
            return n;
        }

        @Override
        public void stop() {
            AudioRecord record = audioRecord;
            // Cleared first so later reads return -1.
            audioRecord = null;
            if (record != null) {
                try {
                    // An IllegalStateException from stop is ignored so release still runs.
                    record.stop();
                } catch (IllegalStateException ignore) {
                }
                record.release();
            }
        }

        @Override
        public int maxLengthOnceRead() {
            // 16000 / 25 = 640 samples per read, 1280 bytes in the file.
            return SAMPLE_RATE / 25; // 40ms
        }
    }
}
