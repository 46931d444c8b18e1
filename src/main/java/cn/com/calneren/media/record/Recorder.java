/*
 * Provides one shared Recorder, created lazily the first time the nested holder class is loaded.
 */
package cn.com.calneren.media.record;

public class Recorder {
    private Recorder() {
    }

    public static Recorder getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {
        static final Recorder INSTANCE = new Recorder();
    }
}
