/*
 * Implements every IAudioListener callback as a no-op, so a subclass overrides only the events it
 * cares about.
 */
package cn.com.calneren.media.record.audio;

public class AdapterAudioListener implements IAudioListener {
    @Override
    public void onInitialized() {

    }

    @Override
    public void onInitFail() {

    }

    @Override
    public void onStartFail() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public boolean onFinish() {
        // Unless overridden, onFinish reports false.
        return false;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onInterrupted() {

    }
}
