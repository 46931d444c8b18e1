// Stand-in for the Tencent Cloud realtime speech recognition SDK (com.tencent.aai, asr-realtime-release.aar; not served here):
// source of 16 kHz mono 16-bit PCM that the recogniser reads from.
package com.tencent.aai.audio.data;

import com.tencent.aai.exception.ClientException;

public interface PcmAudioDataSource {
    /** Copies up to length samples into audioPcmData; returns the count read, or -1 at the end. */
    int read(short[] audioPcmData, int length);

    void start() throws ClientException;

    void stop();

    int maxLengthOnceRead();
}
