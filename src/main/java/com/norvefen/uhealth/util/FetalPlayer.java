/*
 * Converts 16-bit PCM audio from a caller-given input sample rate to 4000 Hz and streams it to a
 * mono AudioTrack. The constructor sets up the resampler, creates and starts the track, then
 * raises the music stream volume. playResample pushes each chunk through the resampler and writes
 * the output to the track. release frees both the resampler and the track and must come last.
 */
package com.norvefen.uhealth.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import cn.com.calneren.media.AVSampleFormat;
import cn.com.calneren.media.Resample;

import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.Logger;

public class FetalPlayer {

    private static final String TAG = "FetalPlayer";

    private final Resample resample = new Resample();
    private final AudioTrack audioTrack;
    private final AudioManager audioManager;
    /**
     * Static, so every constructor call overwrites it. It holds twice the platform minimum for
     * 4000 Hz mono 16-bit output.
     */
    private static int miniBufferSize;             //播放最小缓冲区
    /**
     * Must equal the target rate given to resample.init, which is written there as the literal
     * 4000.
     */
    private static final int sampleRate = 4000;                                    //设置采样数据   8000,16000,48000等，8000为电话音质


    public FetalPlayer(int inSampleRate){
        resample.init(4, AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal(),
                inSampleRate, 4 , AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal(), 4000);
        //缓冲区字节大小
        miniBufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT) * 2;

        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                miniBufferSize, AudioTrack.MODE_STREAM);
        // Started before any data is written, so in MODE_STREAM each later write is heard as it
        // arrives.
        audioTrack.play();

        audioManager = (AudioManager)GlobalContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
        // Raises the music stream to full volume; a failure is only logged and construction goes
        // on.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC),
                    0);
        } catch (Exception e) {
            Logger.i(TAG, "setStreamVolume : " + e.toString());
        }
    }

    public void playback(){

    }

    public void setVolume(boolean on){
        // Mutes or restores this track only; the system stream volume raised in the constructor
        // stays as it is.
        audioTrack.setVolume(on ? 1.0f : 0.0f);
    }

    public byte[] playResample(byte[] data){
        // resample reports how many output bytes are ready, and read then drains exactly that
        // many. When it reports zero or less, nothing is written and an empty array comes back.
        // Otherwise the resampled bytes are returned to the caller as well as played.
        int size = resample.resample(data, data.length);
        Log.d(TAG, "audio track size: " + size);
        if (size > 0){
            byte[] out = new byte[size];
            int n = resample.read(out, out.length);
            Log.d(TAG, "audio track play: " + audioTrack.write(out, 0, n));
            return out;
        } else {
            return new byte[0];
        }
    }

    /**
     * The resampler is released before the track is stopped and released; after this the instance
     * cannot be used again.
     */
    public void release() {
        resample.release();
        audioTrack.stop();
        audioTrack.release();
    }
}
