package com.norvefen.audioglucose;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Sends the handshake poll to the meter through the headphone output: one FskModem frame with
 * the word POLL, played on the music stream. cancel() stops a poll still playing.
 */
class PollTimer {
    /** The word the meter answers with its handshake frames (0x5A, 0x6A, 0x7A). */
    static final int POLL = 0xAA5;
    private AudioTrack track;

    synchronized void poll() {
        release();
        short[] pcm = FskModem.encode(POLL);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, FskModem.SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, pcm.length * 2, AudioTrack.MODE_STREAM);
        track.play();
        track.write(pcm, 0, pcm.length);
    }

    synchronized void cancel() {
        release();
    }

    private void release() {
        if (track != null) {
            try {
                track.stop();
            } catch (IllegalStateException ignored) {
            }
            track.release();
            track = null;
        }
    }
}
