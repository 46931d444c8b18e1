/*
 * Plays chunks of 16-bit mono PCM through a streaming AudioTrack. Each chunk goes through the
 * Resample converter, from the caller's rate to 4000 Hz, and is then written to a track that
 * starts playing in the constructor. setVolume mutes or unmutes that track, and release frees the
 * converter and then stops and frees the track, so it must be the last call.
 */
package com.norvefen.bluetooth.le.device.fetus;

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
    private final AudioTrack audioTrack;
    private final AudioManager audioManager;
    /**
     * Output rate for both the converter and the track; the buffer-size query repeats it as a
     * literal.
     */
    private static final int sampleRate = 4000;
    /**
     * Static, so each new instance overwrites it; it holds twice the platform minimum buffer for 4
     * kHz mono 16-bit output.
     */
    private static int miniBufferSize = 0;
    private Context context;

    public FetalPlayer(int srcRate,Context context){
        this.context = context;
        int srcBits = AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal();
        long srcLayout = 4L; // 单声道
        int dstBits  = AVSampleFormat.AV_SAMPLE_FMT_S16.ordinal();
        long dstLayout = 4L; // 单声道
        resample = new Resample();
        resample.init(srcLayout, srcBits, srcRate, dstLayout, dstBits, sampleRate);
        int audioEncode = AudioFormat.ENCODING_PCM_16BIT;
        miniBufferSize = AudioTrack.getMinBufferSize(4000,  //4kHz
                AudioFormat.CHANNEL_OUT_MONO,
                audioEncode) * 2;
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                sampleRate,
                AudioFormat.CHANNEL_OUT_MONO,
                audioEncode,
                miniBufferSize,
                AudioTrack.MODE_STREAM);

        audioTrack.play();

        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Raises the system stream, not the music stream the track plays on, to its maximum; any
        // exception is swallowed so construction still completes.
        try{
            int maxVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            audioManager.setStreamVolume(AudioManager.STREAM_SYSTEM, maxVolume, AudioManager.FLAG_PLAY_SOUND);
        }catch(Exception ignored){

        }
    }

    public void setVolume(boolean isOn) {
        if(isOn){
            float mx=1.0f;
            audioTrack.setVolume(mx);
        }else{
            float mx=0f;
            audioTrack.setVolume(mx);
        }
    }
    public byte[] playResample(final byte[] offlineData) {

        // The return of resample sizes the output buffer; read fills that buffer, and its return
        // is the byte count handed to the track.
        final int size = resample.resample(offlineData,offlineData.length);
        Log.d(TAG, "audio track size: "+size);
        if(size>0){
            byte[] out = new byte[size];

            final int readSize = resample.read(out,out.length);

            final int play = audioTrack.write(out, 0, readSize);
            Log.d(TAG, "audio track play: "+play);
            // The whole buffer is returned even if read filled fewer bytes; a size of zero or less
            // yields an empty array instead.
            return out;
        }
        return new byte[0];
    }

    public void playback(){
    }

    public void release(){
        resample.release();
        audioTrack.stop();
        audioTrack.release();
    }
}
