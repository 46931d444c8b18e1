// Stand-in for the Tencent Cloud realtime speech recognition SDK (com.tencent.aai, asr-realtime-release.aar; not served here):
// per-request settings: silence detection, its time-out and whether it stops the task, audio compression.
package com.tencent.aai.model;

public class AudioRecognizeConfiguration {
    boolean silentDetectTimeOut;
    boolean silentDetectTimeOutAutoStop = true;
    int audioFlowSilenceTimeOut = 5000;
    boolean compress = true;

    public boolean isSilentDetectTimeOut() {
        return silentDetectTimeOut;
    }

    public boolean isSilentDetectTimeOutAutoStop() {
        return silentDetectTimeOutAutoStop;
    }

    public int getAudioFlowSilenceTimeOut() {
        return audioFlowSilenceTimeOut;
    }

    public static class Builder {
        private final AudioRecognizeConfiguration config = new AudioRecognizeConfiguration();

        public Builder setSilentDetectTimeOut(boolean enable) {
            config.silentDetectTimeOut = enable;
            return this;
        }

        public Builder setSilentDetectTimeOutAutoStop(boolean autoStop) {
            config.silentDetectTimeOutAutoStop = autoStop;
            return this;
        }

        public Builder audioFlowSilenceTimeOut(int millis) {
            config.audioFlowSilenceTimeOut = millis;
            return this;
        }

        /** Compression only shrinks upload traffic; the stand-in uploads nothing. */
        public Builder isCompress(boolean compress) {
            config.compress = compress;
            return this;
        }

        public AudioRecognizeConfiguration build() {
            return config;
        }
    }
}
