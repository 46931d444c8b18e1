/*
 * Converts 16-bit PCM audio from a caller-given sample rate to 4000 Hz through a Resample object
 * and streams it to a mono AudioTrack. The constructor sets up the resampler, sizes and starts the
 * track, and raises the music stream volume to its maximum. playResample then pushes each chunk
 * through resample and read before writing it to the track. release frees the resampler, then
 * stops and frees the track.
 */
package com.norvefen.uhealth.utils.fetus;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import cn.com.calneren.media.AVSampleFormat;
import cn.com.calneren.media.Resample;

public class FetalPlayer {
    private static final String TAG = "FetalPlayer";
    private final Resample resample;
    private final AudioManager audioManager;
    private Context context;
    private final AudioTrack audioTrack;
    /**
     * Output rate of the resampler and the track; the constructor parameter of the same name
     * shadows it, so the constructor reaches this constant as FetalPlayer.sampleRate.
     */
    private static final int sampleRate = 4000;
    /**
     * Static, so each new player overwrites the value left by the previous one.
     */
    private static int miniBufferSize;

    public FetalPlayer(int sampleRate, Context context) {
        this.context = context;
        resample = new Resample();
        // 4L: mono channel layout for both input and output
        resample.init(4L, AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal(),
                sampleRate, 4L, AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal(), FetalPlayer.sampleRate);
        // Twice the platform minimum buffer for 4000 Hz mono 16-bit output.
        miniBufferSize = AudioTrack.getMinBufferSize(FetalPlayer.sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT) * 2;
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, FetalPlayer.sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, miniBufferSize, AudioTrack.MODE_STREAM);
        // In stream mode the track is started before any data arrives, so each later write is
        // heard as soon as it is queued.
        audioTrack.play();

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Any failure while raising the music stream volume is ignored, and construction still
        // completes.
        try {
            audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    0);
        } catch (Exception e) {
        }
    }

    public void setVolume(boolean isOpen) {
        // Mutes or unmutes only this track; the stream volume set in the constructor is left as it
        // is.
        audioTrack.setVolume(isOpen ? 1.0f : 0.0f);
    }

    public byte[] playResample(byte[] data) {
        // resample returns how many converted bytes are ready; read then copies them into
        // outBuffer. The returned array has bufferSize bytes even if read reports fewer.
        int bufferSize = resample.resample(data, data.length);
        Log.d(TAG, "audio track size: " + bufferSize);
        if (bufferSize > 0) {
            byte[] outBuffer = new byte[bufferSize];
            int read = resample.read(outBuffer, bufferSize);
            Log.d(TAG, "audio track play: " + audioTrack.write(outBuffer, 0, read));
            return outBuffer;
        }
        // A zero or negative count from the resampler writes nothing and yields an empty array.
        return new byte[0];
    }

    public void playback() {
    }


    public void release() {
        resample.release();
        audioTrack.stop();
        audioTrack.release();
    }
}
