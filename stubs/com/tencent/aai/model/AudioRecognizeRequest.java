// Stand-in for the Tencent Cloud realtime speech recognition SDK (com.tencent.aai, asr-realtime-release.aar; not served here):
// a recognition request naming its audio source.
package com.tencent.aai.model;

import com.tencent.aai.audio.data.PcmAudioDataSource;

public class AudioRecognizeRequest {
    private final PcmAudioDataSource dataSource;

    private AudioRecognizeRequest(PcmAudioDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public PcmAudioDataSource getPcmAudioDataSource() {
        return dataSource;
    }

    public static class Builder {
        private PcmAudioDataSource dataSource;

        public Builder pcmAudioDataSource(PcmAudioDataSource dataSource) {
            this.dataSource = dataSource;
            return this;
        }

        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest(dataSource);
        }
    }
}
