/*
 * Callbacks for the stages of an audio recording; onFinish is the only one that returns a value.
 */
package cn.com.calneren.media.record.audio;

public interface IAudioListener {
    void onInitialized();

    void onInitFail();

    void onStartFail();

    void onResume();

    void onPause();

    boolean onFinish();

    void onSuccess();

    void onInterrupted();
}
