/*
 * Plain data holder for a bidirectional TTS request with event 200, a namespace, a user with a
 * fixed uid, and request parameters. Audio defaults to 16000 Hz PCM with neutral emotion at scale
 * 5.
 */
package com.norvefen.uhealth.tts;

public class TTSPayLoad {


    public int event = 200;
    public String namespace = "BidirectionalTTS";
    public User user;
    public ReqParams req_params;

    public static class User {
        public String uid = "123456"; // 用户唯一id
    }

    public static class ReqParams {
        public String speaker;
        public AudioParams audio_params;
        public String text = "";
        /**
         * Held as a String, while Additions below is its own class, so the two are not linked by
         * type.
         */
        public String additions;
    }

    public static class Additions {
        public boolean disable_markdown_filter = true;
    }

    public static class AudioParams {
        public String format = "pcm"; // 音频编码格式
        public int sample_rate = 16000;
        public String emotion = "neutral";
        public int emotion_scale = 5;
        public boolean enable_timestamp; // 是否返回子句时间戳
    }


}
