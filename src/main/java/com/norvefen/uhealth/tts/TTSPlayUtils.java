/*
 * Singleton that streams text to a TTS websocket and plays the audio that comes back.
 * startHandlerThread must run first: it opens the websocket on its own thread and starts a
 * HandlerThread. sendTTs and senLongTTs post text to that thread, which cleans each piece and
 * forwards it to the websocket. Each audio frame is fed to the player and restarts a 15 s idle
 * timer that ends the session. Player events update the shared MyMkv playing flag and are fanned
 * out to every registered TTSCallback.
 */
package com.norvefen.uhealth.tts;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.norvefen.uhealth.utils.AtyUtils;
import com.norvefen.uhealth.utils.LogT;
import com.norvefen.uhealth.utils.MyMkv;

import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.WebSocket;

public class TTSPlayUtils {
    private static final int MSG_SEND_DATA = 1;
    private static final int MSG_SEND_OVER = 2;

    private static TTSPlayUtils ttsPlayUtils;
    private WebConnectListener webconnectlistener;
    private HandlerThread handlerThread;
    private Handler backgroundHandler;
    /**
     * Set true only in onOpenReady and false in stopHandlerThread; text sent while it is false is
     * silently dropped.
     */
    private boolean isStarted;

    /**
     * Copy-on-write so the notify loops can iterate while callbacks add or remove themselves.
     */
    private final CopyOnWriteArrayList<TTSCallback> mCallbacks = new CopyOnWriteArrayList<>();

    private final AudioPlayer mAudioTrack = new AudioPlayer(new AudioPlayerCallback() {
        @Override
        public void playStart() {
            MyMkv.putTTsPlaying(true);
            notifyStart();
        }

        @Override
        public void playOver() {
            // Listeners are told first, and the playing flag is cleared only after they return.
            LogT.i("playOver");
            notifyOver();
            MyMkv.putTTsPlaying(false);
        }

        @Override
        public void playIng() {
            MyMkv.putTTsPlaying(true);
            notifyPlaying();
        }

        @Override
        public void playSoundLevel(int level) {

        }
    });
    private final TTSWebsocket ttsWebsocket = new TTSWebsocket();

    public TTSPlayUtils() {
        ttsWebsocket.TTSWebConnectListener(new TTSWebConnectListener() {
            @Override
            public void onOpenReady() {
                // Until this runs, sendTTs and senLongTTs queue nothing. The player is stopped
                // before any new audio arrives.
                isStarted = true;
                mAudioTrack.stop();
            }

            @Override
            public void canSendText(WebSocket webSocket) {
                // The WebSocket argument is ignored; readiness for text is what the outer listener
                // sees as onOpenReady.
                if (webconnectlistener != null) {
                    webconnectlistener.onOpenReady();
                }
            }

            @Override
            public void onResponse(byte[] bytes) {
                // Frames arriving after stopHandlerThread has cleared the flag are dropped. An
                // empty array skips setAudioData but still calls play.
                if (isStarted && MyMkv.getTTsPlaying()) {
                    if (bytes.length > 0) {
                        mAudioTrack.setAudioData(bytes);
                    }
                    mAudioTrack.play();
                    mAudioTrack.setPlayState();
                    Handler handler = backgroundHandler;
                    if (handler != null) {
                        // 15秒内没有新的音频数据则结束会话
                        handler.removeMessages(MSG_SEND_OVER);
                        // Every frame pushes the deadline back, so finishSession runs on the
                        // handler thread only after 15000 ms with no frames.
                        handler.sendEmptyMessageDelayed(MSG_SEND_OVER, 15000L);
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                Log.e("call_voice", "语音播放失败：" + msg);
                // Only notifies callbacks; the handler thread and isStarted are left as they are.
                notifyFailed();
            }
        });
    }

    public void setConnectListener(WebConnectListener webconnectlistener) {
        this.webconnectlistener = webconnectlistener;
    }

    /**
     * Lazily creates one shared instance on first call.
     */
    public static synchronized TTSPlayUtils getInstance() {
        if (ttsPlayUtils == null) {
            synchronized (TTSPlayUtils.class) {
                if (ttsPlayUtils == null) {
                    ttsPlayUtils = new TTSPlayUtils();
                }
            }
        }
        return ttsPlayUtils;
    }

    public void startHandlerThread() {
        MyMkv.putTTsPlaying(true);
        // The connection opens asynchronously, so text sent right after this returns is dropped
        // until onOpenReady sets isStarted.
        new Thread(ttsWebsocket::main).start();
        handlerThread = new HandlerThread("DataSenderThread");
        handlerThread.start();
        mAudioTrack.stop();
        backgroundHandler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_SEND_DATA) {
                    String content = (String) msg.obj;
                    if (AtyUtils.isStringNotEmpty(content)) {
                        // Null or empty text is skipped. Otherwise every "---" and "|" is removed,
                        // e.g. "a|b---c" becomes "abc".
                        content = content.replace("---", "").replace("|", "");
                        processData(content);
                    }

                }
                if (msg.what == MSG_SEND_OVER) {
                    finishSession();
                }
            }
        };

        backgroundHandler.removeMessages(MSG_SEND_DATA);
        backgroundHandler.removeMessages(MSG_SEND_OVER);
    }

    /**
     * Splits text into 6-character parts. The delay is raised before each post, so for 14
     * characters the parts [0,6), [6,12) and [12,14) run at 200, 300 and 400 ms. All delays count
     * from this call.
     */
    public void senLongTTs(String str) {
        if (str != null && !str.isEmpty()) {
            int length = str.length();
            int partLength = 6;
            long delay = 100L;
            // 按6个字符分段，每段依次延后100ms发送
            for (int i = 0; i < length; i += partLength) {
                int endIndex = Math.min(i + partLength, length);
                String part = str.substring(i, endIndex);

                if (backgroundHandler != null && isStarted) {
                    delay += 100L;
                    Message msg = Message.obtain();
                    msg.what = MSG_SEND_DATA;
                    msg.obj = part;
                    backgroundHandler.sendMessageDelayed(msg, delay);
                }
            }
        }
    }

    public void sendTTs(String string) {
        // Posted with no delay, so it can run ahead of parts still pending from senLongTTs.
        if (backgroundHandler != null && isStarted) {
            Message msg = Message.obtain();
            msg.what = MSG_SEND_DATA;
            msg.obj = string;
            backgroundHandler.sendMessage(msg);
        }
    }

    private void processData(String datas) {
        // Runs on the DataSenderThread, never on the caller's thread.
        ttsWebsocket.sendStreamInputTts(datas);
    }


    public void stopHandlerThread() {
        // Stopping the player and clearing the flag first makes onResponse ignore any late frames.
        mAudioTrack.stop();
        MyMkv.putTTsPlaying(false);
        if (handlerThread != null) {
            webconnectlistener = null;
            // Only pending text is removed. A queued MSG_SEND_OVER may still run before quitSafely
            // lets the looper end.
            backgroundHandler.removeMessages(MSG_SEND_DATA);
            handlerThread.quitSafely();
            try {
                // Waits for the handler thread to end, so the session is closed on the caller's
                // thread after all queued work. Any exception here or from the websocket is
                // swallowed, but the fields below are still reset.
                handlerThread.join();
                ttsWebsocket.finishSession();
                ttsWebsocket.finishConnection();
                mAudioTrack.stop();
            } catch (Exception ignore) {

            }
            handlerThread = null;
            backgroundHandler = null;
            isStarted = false;
        }
    }

    /**
     * Closes both the session and the connection but leaves isStarted and the handler thread as
     * they are.
     */
    public void finishSession() {
        ttsWebsocket.finishSession();
        ttsWebsocket.finishConnection();
    }

    public interface TTSCallback {
        void startCallback();

        void overCallback();

        void failedCallback();

        void isPlaying();
    }

    /**
     * Null and already-registered callbacks (by equals) are ignored.
     */
    public void addTTSCallback(TTSCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeTTSCallback(TTSCallback callback) {
        mCallbacks.remove(callback);
    }

    private void notifyStart() {
        // Each call is wrapped so one throwing callback does not stop the rest from being told.
        for (TTSCallback callback : mCallbacks) {
            try {
                callback.startCallback();
            } catch (Exception e) {
                Log.e("TTSPlayUtils", "回调异常", e);
            }
        }
    }

    private void notifyOver() {
        for (TTSCallback callback : mCallbacks) {
            try {
                callback.overCallback();
            } catch (Exception e) {
                Log.e("TTSPlayUtils", "回调异常", e);
            }
        }
    }

    private void notifyFailed() {
        for (TTSCallback callback : mCallbacks) {
            try {
                callback.failedCallback();
            } catch (Exception e) {
                Log.e("TTSPlayUtils", "回调异常", e);
            }
        }
    }

    private void notifyPlaying() {
        for (TTSCallback callback : mCallbacks) {
            try {
                callback.isPlaying();
            } catch (Exception e) {
                Log.e("TTSPlayUtils", "回调异常", e);
            }
        }
    }
}
