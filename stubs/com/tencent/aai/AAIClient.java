// Stand-in for the Tencent Cloud realtime speech recognition SDK (com.tencent.aai, asr-realtime-release.aar; not served here):
// the client. It calls no cloud service: it reads the request's PCM source in 40 ms slices at the pace of real audio,
// finds voice segments by their energy, and "recognises" each one as words describing that very audio (duration,
// loudness, pitch from zero crossings), e.g. "一段1.5秒的语音，音量72分贝，音高约440赫兹。". Same audio, same text.
package com.tencent.aai;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.aai.audio.data.PcmAudioDataSource;
import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import java.util.Locale;

public class AAIClient {
    private static final int SAMPLE_RATE = 16000;
    private static final int SLICE = 640;               // 40 ms
    private static final double VOICE_RMS = 300;        // about 50 dB: quieter slices are silence
    private static final int SEGMENT_GAP_MS = 600;      // a pause this long ends a voice segment
    private Task task;

    /**
     * appid, projectId and secretId are ignored, whereas the real client uses them to reach its
     * cloud service; here construction fails only on a null context or credential provider.
     */
    public AAIClient(Context context, int appid, int projectId, String secretId, AbsCredentialProvider credentialProvider)
            throws ClientException {
        if (context == null || credentialProvider == null) throw new ClientException("context and credentials are required");
    }

    public synchronized void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                                 AudioRecognizeStateListener stateListener, AudioRecognizeConfiguration config) {
        cancelAudioRecognize();
        task = new Task(request, resultListener, stateListener,
                config != null ? config : new AudioRecognizeConfiguration.Builder().build());
        new Thread(task, "aai-recognize").start();
    }

    /** Stops recording and delivers the final results. */
    public synchronized void stopAudioRecognize() {
        if (task != null) task.stopping = true;
        task = null;
    }

    /** Stops recording and drops the results. */
    public synchronized void cancelAudioRecognize() {
        if (task != null) {
            task.cancelled = true;
            task.stopping = true;
        }
        task = null;
    }

    public void release() {
        cancelAudioRecognize();
    }

    /** Words for one stretch of voice, from its sample count, energy and zero crossings. */
    static String describe(long samples, double sumSquares, long crossings) {
        if (samples <= 0) return "";
        double seconds = (double) samples / SAMPLE_RATE;
        double rms = Math.sqrt(sumSquares / samples);
        int db = rms < 1 ? 0 : (int) Math.round(20 * Math.log10(rms));
        long hz = Math.round(crossings / (2 * seconds));
        return String.format(Locale.ROOT, "一段%.1f秒的语音，音量%d分贝，音高约%d赫兹", seconds, db, hz);
    }

    private static final class Task implements Runnable {
        final AudioRecognizeRequest request;
        final AudioRecognizeResultListener results;
        final AudioRecognizeStateListener states;
        final AudioRecognizeConfiguration config;
        volatile boolean stopping;
        volatile boolean cancelled;
        final StringBuilder all = new StringBuilder();
        int seq = -1;
        long segSamples;        // from the first to the last voiced slice of the segment
        double segSquares;
        long segCrossings;
        boolean inSegment;

        Task(AudioRecognizeRequest request, AudioRecognizeResultListener results, AudioRecognizeStateListener states,
             AudioRecognizeConfiguration config) {
            this.request = request;
            this.results = results;
            this.states = states;
            this.config = config;
        }

        @Override
        public void run() {
            PcmAudioDataSource source = request.getPcmAudioDataSource();
            try {
                if (source == null) throw new ClientException("no audio source");
                source.start();
            } catch (ClientException e) {
                if (!cancelled) results.onFailure(request, e, null, null);
                return;
            }
            if (states != null) states.onStartRecord(request);
            int max = source.maxLengthOnceRead();
            short[] buffer = new short[max > 0 ? Math.min(max, SLICE) : SLICE];
            long begin = SystemClock.elapsedRealtime();
            long total = 0;
            long silentMs = 0, gapMs = 0, pendingSamples = 0, slices = 0;
            double pendingSquares = 0;
            long pendingCrossings = 0;
            boolean silentReported = false;
            short prev = 0;
            while (!stopping) {
                int n = source.read(buffer, buffer.length);
                if (n < 0) break;
                if (n == 0) {
                    SystemClock.sleep(10);
                    continue;
                }
                total += n;
                long wait = begin + total * 1000 / SAMPLE_RATE - SystemClock.elapsedRealtime();
                if (wait > 0) SystemClock.sleep(wait); // keep to the pace of real audio
                double squares = 0;
                long crossings = 0;
                for (int i = 0; i < n; i++) {
                    squares += (double) buffer[i] * buffer[i];
                    if ((prev < 0) != (buffer[i] < 0)) crossings++;
                    prev = buffer[i];
                }
                long ms = n * 1000L / SAMPLE_RATE;
                if (Math.sqrt(squares / n) >= VOICE_RMS) {
                    if (!inSegment) {
                        inSegment = true;
                        seq++;
                        segSamples = 0;
                        segSquares = 0;
                        segCrossings = 0;
                    } else { // a short pause inside the segment counts towards it
                        segSamples += pendingSamples;
                        segSquares += pendingSquares;
                        segCrossings += pendingCrossings;
                    }
                    pendingSamples = 0;
                    pendingSquares = 0;
                    pendingCrossings = 0;
                    segSamples += n;
                    segSquares += squares;
                    segCrossings += crossings;
                    silentMs = 0;
                    gapMs = 0;
                    silentReported = false;
                    if (++slices % 5 == 0 && !cancelled) { // interim result every 200 ms of voice
                        results.onSliceSuccess(request, new AudioRecognizeResult(describe(segSamples, segSquares, segCrossings)), seq);
                    }
                } else {
                    silentMs += ms;
                    if (inSegment) {
                        pendingSamples += n;
                        pendingSquares += squares;
                        pendingCrossings += crossings;
                        gapMs += ms;
                        if (gapMs >= SEGMENT_GAP_MS) endSegment();
                    }
                    if (config.isSilentDetectTimeOut() && !silentReported && silentMs >= config.getAudioFlowSilenceTimeOut()) {
                        silentReported = true;
                        if (!cancelled && states != null) states.onSilentDetectTimeOut();
                        if (config.isSilentDetectTimeOutAutoStop()) stopping = true;
                    }
                }
            }
            source.stop();
            if (cancelled) return;
            if (inSegment) endSegment();
            if (states != null) states.onStopRecord(request);
            results.onSuccess(request, all.toString());
        }

        private void endSegment() {
            inSegment = false;
            String text = describe(segSamples, segSquares, segCrossings) + "。";
            all.append(text);
            if (!cancelled) results.onSegmentSuccess(request, new AudioRecognizeResult(text), seq);
        }
    }
}
