// Stand-in for the Tencent Cloud realtime speech recognition SDK (com.tencent.aai, asr-realtime-release.aar; not served here):
// recording state: start, stop and the silence time-out.
package com.tencent.aai.listener;

import com.tencent.aai.model.AudioRecognizeRequest;

public interface AudioRecognizeStateListener {
    void onStartRecord(AudioRecognizeRequest request);

    void onStopRecord(AudioRecognizeRequest request);

    void onSilentDetectTimeOut();
}
