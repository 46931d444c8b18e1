// Stand-in for the Tencent Cloud realtime speech recognition SDK (com.tencent.aai, asr-realtime-release.aar; not served here):
// recognition results: interim (slice), final per voice segment, all text at the end, failure.
package com.tencent.aai.listener;

import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

public interface AudioRecognizeResultListener {
    void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq);

    void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq);

    void onSuccess(AudioRecognizeRequest request, String result);

    void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String response);
}
