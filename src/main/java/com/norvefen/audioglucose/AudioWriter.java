/*
 * Captures mono 16-bit PCM at FskModem.SAMPLE_RATE from the microphone on a background thread.
 * Each chunk goes to one streaming FskModem.Decoder, and each returned frame is posted to the
 * handler. startRecording and stopRecording synchronize on the instance and share the recording
 * flag and thread field with the read loop, which releases the AudioRecord itself when it exits.
 * File writing can be toggled while running: the loop opens a log file on the first chunk after
 * the switch turns on and closes it on the first chunk after it turns off.
 */
package com.norvefen.audioglucose;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Records the meter's signal from the headset microphone and demodulates it (FskModem). Every
 * decoded frame goes to the handler as message 8264 with the short[] slots; a recorder failure as
 * 1896 with the code in arg1 (ERROR_INIT, ERROR_START, ERROR_READ). While writing to file is on,
 * the raw PCM is also appended to a .pcm file in the logging folder.
 */
class AudioWriter {
    static final int MSG_FRAME = 8264;
    static final int MSG_ERROR = 1896;
    static final int ERROR_INIT = 1;
    static final int ERROR_START = 2;
    static final int ERROR_READ = 3;
    private static final String TAG = "AudioWriter";

    private final Context context;
    private final Handler handler;
    /**
     * Both flags are volatile because the caller's thread sets them and the read loop polls them
     * once per chunk.
     */
    private volatile boolean writingToFile = false;
    private volatile boolean recording = false;
    /**
     * Null selects the app's external files directory "audio_glucose".
     */
    private String loggingFolder;
    private Thread thread;

    AudioWriter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    boolean isWritingToFile() {
        return writingToFile;
    }

    void setWritingToFile(boolean writingToFile) {
        this.writingToFile = writingToFile;
    }

    void setLoggingFolder(String path) {
        this.loggingFolder = path;
    }

    /**
     * Starts the recording thread; does nothing while already recording.
     */
    @SuppressLint("MissingPermission")
    synchronized void startRecording() {
        if (recording) {
            return;
        }
        // The buffer size is twice the larger of the platform minimum and 4096 bytes. A minimum of
        // 3528, for example, gives 8192.
        int minBuffer = AudioRecord.getMinBufferSize(FskModem.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, FskModem.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, 4096) * 2);
        } catch (RuntimeException e) {
            error(ERROR_INIT);
            return;
        }
        // A constructor that does not throw can still return an uninitialized recorder. It is
        // released here so the native resource is not held.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            error(ERROR_INIT);
            return;
        }
        try {
            record.startRecording();
        } catch (RuntimeException e) {
            record.release();
            error(ERROR_START);
            return;
        }
        // The flag is set before the thread starts, so the loop's first check passes.
        recording = true;
        thread = new Thread(() -> readLoop(record), "AudioGlucoseRecorder");
        thread.start();
    }

    /**
     * This only signals the loop. The thread finishes its current read and then stops and releases
     * the recorder itself.
     */
    synchronized void stopRecording() {
        recording = false;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    private void readLoop(AudioRecord record) {
        FskModem.Decoder decoder = new FskModem.Decoder();
        short[] buffer = new short[2048];
        OutputStream file = null;
        try {
            // Checked once per read, so the loop ends within one 2048-sample buffer, about 46 ms
            // at 44100 Hz.
            while (recording && !Thread.currentThread().isInterrupted()) {
                int read = record.read(buffer, 0, buffer.length);
                // A negative count is an AudioRecord error code, reported as ERROR_READ.
                if (read < 0) {
                    error(ERROR_READ);
                    break;
                }
                if (writingToFile) {
                    if (file == null) {
                        file = openLogFile();
                    }
                    if (file != null) {
                        file.write(toBytes(buffer, read));
                    }
                } else if (file != null) {
                    file.close();
                    file = null;
                }
                // Only the read samples are fed. The decoder keeps its bit state across calls, so
                // a frame split over two buffers still decodes.
                List<short[]> frames = decoder.feed(buffer, read);
                for (short[] frame : frames) {
                    // The decoder makes a new array for each frame, so the receiver may keep
                    // msg.obj.
                    handler.obtainMessage(MSG_FRAME, frame).sendToTarget();
                }
            }
        } catch (IOException e) {
            Log.e(TAG, "log file", e);
            error(ERROR_READ);
        } finally {
            try {
                if (file != null) file.close();
            } catch (IOException ignored) {
            }
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
            }
            record.release();
            // The fields are cleared only if no newer thread has replaced this one, so a restart
            // made while this loop was finishing is not undone.
            synchronized (this) {
                if (thread == Thread.currentThread()) {
                    thread = null;
                    recording = false;
                }
            }
        }
    }

    private OutputStream openLogFile() throws IOException {
        File dir = loggingFolder != null ? new File(loggingFolder) : context.getExternalFilesDir("audio_glucose");
        // With no usable directory, logging is skipped silently and recording goes on.
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".pcm";
        // The name has one-second resolution and the file opens in append mode, so two openings
        // within the same second share one file.
        return new FileOutputStream(new File(dir, name), true);
    }

    /**
     * Writes little-endian 16-bit samples, low byte first: 0x1234 becomes 0x34, 0x12.
     */
    private static byte[] toBytes(short[] pcm, int length) {
        byte[] out = new byte[length * 2];
        for (int i = 0; i < length; i++) {
            out[2 * i] = (byte) pcm[i];
            out[2 * i + 1] = (byte) (pcm[i] >> 8);
        }
        return out;
    }

    private void error(int code) {
        Log.e(TAG, "recorder error " + code);
        // The code goes in arg1 and arg2 is 0. This is called both from startRecording on the
        // caller's thread and from the read loop.
        handler.obtainMessage(MSG_ERROR, code, 0).sendToTarget();
    }
}
