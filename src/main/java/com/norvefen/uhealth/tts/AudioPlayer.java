/*
 * Streams synthesized PCM chunks to an AudioTrack on one background thread per run. setAudioData
 * queues chunks at any time, play starts a loop tagged with a generation number, and stop bumps
 * that number so the loop exits at its next check without calling playOver. The loop tracks when
 * the written audio should finish and ends the run only after that moment plus an idle gap passes
 * with an empty queue. running, generation and playThread are changed under the instance lock, and
 * audioTrack is shared so stop can pause and flush it from another thread.
 */
package com.norvefen.uhealth.tts;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 播放语音合成返回的 PCM（16kHz、单声道、16位）。数据按到达顺序排队播放；
 * 已写入的音频播完且空闲一段时间仍无新数据时回调 playOver，stop 则静默停止。
 */
public class AudioPlayer {
    private static final int SAMPLE_RATE = 16000;
    private static final long IDLE_OVER_MS = 800L; // 两段音频之间的空隙不算播放结束

    private final AudioPlayerCallback callback;
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private volatile AudioTrack audioTrack;
    /**
     * Incremented by each play and stop; a loop continues only while its captured value matches,
     * so a stopped loop does not report completion.
     */
    private volatile int generation;
    private boolean running;
    private Thread playThread;

    public AudioPlayer(AudioPlayerCallback callback) {
        this.callback = callback;
    }

    public void setAudioData(byte[] data) {
        queue.offer(data);
    }

    public void play() {
        synchronized (this) {
            // A second play during an active run is ignored; newly queued data still reaches the
            // existing loop.
            if (running) return;
            running = true;
            final int gen = ++generation;
            playThread = new Thread(() -> playLoop(gen), "tts-audio-player");
            playThread.start();
        }
        // Reported after the lock is released, on the caller's thread.
        callback.playStart();
    }

    public synchronized void setPlayState() {
        if (running) callback.playIng();
    }

    public void stop() {
        Thread thread;
        synchronized (this) {
            // Bumping the generation first makes the loop treat any wake-up as cancellation;
            // clearing the queue drops chunks not yet written.
            generation++;
            running = false;
            queue.clear();
            thread = playThread;
            playThread = null;
        }
        AudioTrack track = audioTrack;
        if (track != null) {
            try {
                // pause and flush discard audio already handed to the track so sound stops at
                // once; the loop may have stopped or released the track already, hence the ignored
                // IllegalStateException.
                track.pause();
                track.flush();
            } catch (IllegalStateException ignore) {
            }
        }
        // The interrupt wakes a loop blocked in poll; that exit path skips playOver.
        if (thread != null) thread.interrupt();
    }

    private void playLoop(int gen) {
        // The buffer is at least SAMPLE_RATE bytes, which is 0.5 s of 16-bit mono audio, even if
        // the platform minimum is smaller.
        int minBuffer = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuffer, SAMPLE_RATE), AudioTrack.MODE_STREAM);
        audioTrack = track;
        boolean over = false;
        try {
            track.play();
            long endAt = SystemClock.elapsedRealtime(); // 已写入音频预计播完的时刻
            while (gen == generation) {
                // The first wait is just IDLE_OVER_MS because endAt starts at now; later it is the
                // remaining playback time plus 800 ms. Example: with 1.2 s still to play, poll
                // waits 2000 ms.
                long wait = Math.max(endAt - SystemClock.elapsedRealtime(), 0L) + IDLE_OVER_MS;
                byte[] data = queue.poll(wait, TimeUnit.MILLISECONDS);
                if (gen != generation) break;
                if (data == null) {
                    synchronized (this) {
                        // Rechecked under the lock so a stop or a chunk offered after the timeout
                        // is not mistaken for the end; if data arrived, the loop polls again.
                        if (gen == generation && queue.isEmpty()) {
                            running = false;
                            over = true;
                            break;
                        }
                    }
                    continue;
                }
                track.write(data, 0, data.length);
                callback.playSoundLevel(soundLevel(data));
                // Each sample is 2 bytes, so a 6400-byte chunk adds 3200 samples, i.e. 200 ms;
                // starting from max(endAt, now) keeps idle gaps from counting as buffered audio.
                endAt = Math.max(endAt, SystemClock.elapsedRealtime()) + data.length / 2 * 1000L / SAMPLE_RATE;
            }
        } catch (InterruptedException ignore) {
        } catch (IllegalStateException e) {
            synchronized (this) {
                if (gen == generation) {
                    running = false;
                    over = true;
                }
            }
        } finally {
            // Clears the shared field only if a newer run has not already replaced it.
            if (audioTrack == track) audioTrack = null;
            try {
                track.stop();
            } catch (IllegalStateException ignore) {
            }
            track.release();
        }
        // Fires after the track is stopped and released.
        if (over) callback.playOver();
    }

    /** 一段音频的音量（分贝，0~90）。 */
    private static int soundLevel(byte[] pcm) {
        int n = pcm.length / 2;
        if (n == 0) return 0;
        double sum = 0;
        for (int i = 0; i < n; i++) {
            // The low byte is masked to unsigned while the high byte keeps its sign, giving a
            // signed little-endian 16-bit sample.
            short s = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
            sum += (double) s * s;
        }
        double rms = Math.sqrt(sum / n);
        // An rms below 1 returns 0 instead of a negative level.
        return rms < 1 ? 0 : (int) (20 * Math.log10(rms));
    }
}
