/*
 * Drives a streaming speech-synthesis exchange over one OkHttp WebSocket using binary frames. main
 * opens a fresh socket whose Listener sends START_CONNECTION on open; onFrame answers
 * CONNECTION_STARTED with START_SESSION and, on SESSION_STARTED, flushes the texts that
 * sendStreamInputTts queued before the session was ready. Audio payloads reach the
 * TTSWebConnectListener through onResponse and errors through onFailed. webSocket, sessionId,
 * sessionStarted and pendingTexts change under the instance lock, and message and failure
 * callbacks compare their socket with the current webSocket so frames from a replaced connection
 * are dropped.
 */
package com.norvefen.uhealth.tts;

import android.util.Log;

import com.google.gson.Gson;
import com.norvefen.uhealth.network.HostSettings;
import com.norvefen.uhealth.utils.MyMkv;

import java.io.ByteArrayOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 双向流式语音合成客户端（WebSocket 二进制帧）：建连 → 开会话 → 分段发送文本 → 收 PCM 音频 → 结束会话/连接。
 * 帧：4 字节头（版本1/头长1、消息类型|标志、序列化|压缩、保留）+ 事件号 + [会话/连接 id] + 负载长度 + 负载。
 */
public class TTSWebsocket {
    private static final String TAG = "TTSWebsocket";
    // 代码中没有语音合成服务地址，通过设置项给出
    private static final String DEFAULT_URL = "wss://tts.vendor.example/api/v3/tts/bidirection";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String ACCESS_KEY = "YOUR_ACCESS_KEY";
    private static final String RESOURCE_ID = "YOUR_RESOURCE_ID";

    private static final int START_CONNECTION = 1;
    private static final int FINISH_CONNECTION = 2;
    private static final int CONNECTION_STARTED = 50;
    private static final int CONNECTION_FAILED = 51;
    private static final int CONNECTION_FINISHED = 52;
    private static final int START_SESSION = 100;
    private static final int FINISH_SESSION = 102;
    private static final int SESSION_STARTED = 150;
    private static final int SESSION_FAILED = 153;
    private static final int TASK_REQUEST = 200;
    private static final int TTS_RESPONSE = 352;

    /**
     * Static, so every instance shares one client.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /**
     * Texts sent before SESSION_STARTED; cleared on each new connection and by finishSession.
     */
    private final List<String> pendingTexts = new ArrayList<>();
    private TTSWebConnectListener listener;
    private volatile WebSocket webSocket;
    private String sessionId;
    private boolean sessionStarted;

    /**
     * Stores the callback read by onFrame and failed; it can be set before or after main.
     */
    public void TTSWebConnectListener(TTSWebConnectListener listener) {
        this.listener = listener;
    }

    /** 建立新连接（旧连接先结束），连上后自动开会话。 */
    public synchronized void main() {
        // Ending and nulling the previous socket first makes its late frames fail the socket ==
        // webSocket checks.
        finishConnection();
        pendingTexts.clear();
        sessionStarted = false;
        // A fresh 32-hex-character id per connection, reused by START_SESSION, each TASK_REQUEST
        // and FINISH_SESSION.
        sessionId = UUID.randomUUID().toString().replace("-", "");
        Request request = new Request.Builder()
                .url(HostSettings.get("tts_ws", DEFAULT_URL))
                .header("X-Api-App-Key", APP_KEY)
                .header("X-Api-Access-Key", ACCESS_KEY)
                .header("X-Api-Resource-Id", RESOURCE_ID)
                .header("X-Api-Connect-Id", UUID.randomUUID().toString())
                .build();
        // The socket connects asynchronously; until SESSION_STARTED arrives, sendStreamInputTts
        // only queues.
        webSocket = client.newWebSocket(request, new Listener());
    }

    public synchronized void sendStreamInputTts(String text) {
        // No connection, or null or empty text, drops the call silently.
        if (webSocket == null || text == null || text.isEmpty()) return;
        if (sessionStarted) {
            webSocket.send(frame(TASK_REQUEST, sessionId, payload(TASK_REQUEST, text)));
        } else {
            pendingTexts.add(text); // 会话开始后补发
        }
    }

    public synchronized void finishSession() {
        if (webSocket != null && sessionStarted) {
            // FINISH_SESSION goes out only for a started session; either way the session is marked
            // ended and unsent texts are discarded, so later texts queue again.
            webSocket.send(frame(FINISH_SESSION, sessionId, "{}".getBytes(StandardCharsets.UTF_8)));
        }
        sessionStarted = false;
        pendingTexts.clear();
    }

    public synchronized void finishConnection() {
        if (webSocket != null) {
            // Sent ahead of the normal 1000 close on the same socket.
            webSocket.send(frame(FINISH_CONNECTION, null, "{}".getBytes(StandardCharsets.UTF_8)));
            webSocket.close(1000, "finish");
            webSocket = null;
        }
        sessionStarted = false;
    }

    private byte[] payload(int event, String text) {
        // Builds the JSON body: speaker from MyMkv.getVoiceStyle, default user and audio params,
        // and additions serialized as a JSON string nested inside the JSON; START_SESSION passes
        // null text, leaving req_params.text at its default.
        TTSPayLoad payLoad = new TTSPayLoad();
        payLoad.event = event;
        payLoad.user = new TTSPayLoad.User();
        payLoad.req_params = new TTSPayLoad.ReqParams();
        payLoad.req_params.speaker = MyMkv.getVoiceStyle();
        payLoad.req_params.audio_params = new TTSPayLoad.AudioParams();
        payLoad.req_params.additions = gson.toJson(new TTSPayLoad.Additions());
        if (text != null) payLoad.req_params.text = text;
        return gson.toJson(payLoad).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Layout: header bytes, big-endian event, an optional length-prefixed UTF-8 id, then
     * length-prefixed payload. Example: FINISH_CONNECTION with payload {} and no id is 4 + 4 + 4 +
     * 2 = 14 bytes.
     */
    private static ByteString frame(int event, String id, byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x11); // 协议版本1，头长 1*4 字节
        out.write(0x14); // 完整客户端请求，带事件号
        out.write(0x10); // JSON，无压缩
        out.write(0x00);
        writeInt(out, event);
        if (id != null) {
            byte[] idBytes = id.getBytes(StandardCharsets.UTF_8);
            writeInt(out, idBytes.length);
            out.write(idBytes, 0, idBytes.length);
        }
        writeInt(out, payload.length);
        out.write(payload, 0, payload.length);
        return ByteString.of(out.toByteArray());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        // Big-endian; ByteArrayOutputStream.write keeps only the low 8 bits of each shifted value.
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    /**
     * Reads a 4-byte length and then that many bytes; a length beyond the remaining data throws
     * BufferUnderflowException.
     */
    private static byte[] readBlock(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }

    private void onFrame(WebSocket socket, byte[] data) {
        int type;
        int event;
        byte[] payload;
        try {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // Skips the header using its size field, the low nibble of byte 0 counted in 4-byte
            // units.
            buffer.position((data[0] & 0x0f) * 4);
            // The high nibble of byte 1 is the message type.
            type = (data[1] >> 4) & 0x0f;
            if (type == 0x0f) { // 错误帧：错误码 + 信息
                int code = buffer.getInt();
                failed("error " + code + ": " + new String(readBlock(buffer), StandardCharsets.UTF_8));
                return;
            }
            // The event number is present only when flag bit 0x04 is set; otherwise event is 0 and
            // the switch ignores the frame.
            event = (data[1] & 0x04) != 0 ? buffer.getInt() : 0;
            // The id block is read and discarded, not compared with sessionId.
            readBlock(buffer); // 会话或连接 id
            payload = readBlock(buffer);
        } catch (BufferUnderflowException | IndexOutOfBoundsException e) {
            Log.e(TAG, "bad frame", e);
            return;
        }
        // Read once so the whole dispatch uses the same listener.
        TTSWebConnectListener l = listener;
        switch (event) {
            case CONNECTION_STARTED:
                // onOpenReady runs outside the lock, before START_SESSION is sent.
                if (l != null) l.onOpenReady();
                synchronized (this) {
                    // Skipped if main has replaced the socket meanwhile.
                    if (socket == webSocket) socket.send(frame(START_SESSION, sessionId, payload(START_SESSION, null)));
                }
                break;
            case SESSION_STARTED:
                synchronized (this) {
                    // A replaced socket returns before the session is marked started or
                    // canSendText is called.
                    if (socket != webSocket) return;
                    sessionStarted = true;
                    // Queued texts go out in arrival order and precede anything the listener sends
                    // from canSendText.
                    for (String text : pendingTexts) {
                        socket.send(frame(TASK_REQUEST, sessionId, payload(TASK_REQUEST, text)));
                    }
                    pendingTexts.clear();
                }
                if (l != null) l.canSendText(socket);
                break;
            case TTS_RESPONSE:
                // Only TTS_RESPONSE frames with type nibble 0x0b are handed on as audio.
                if (l != null && type == 0x0b) l.onResponse(payload);
                break;
            case CONNECTION_FAILED:
            case SESSION_FAILED:
                // The payload is reported as UTF-8 text; the session and socket state are left as
                // they are.
                failed(new String(payload, StandardCharsets.UTF_8));
                break;
            case CONNECTION_FINISHED:
                // Closes with normal code 1000 once the server reports the connection finished.
                socket.close(1000, "finished");
                break;
            default:
                break;
        }
    }

    private void failed(String msg) {
        TTSWebConnectListener l = listener;
        if (l != null) l.onFailed(msg);
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket socket, Response response) {
            // First frame on each new socket; its CONNECTION_STARTED reply triggers START_SESSION.
            socket.send(frame(START_CONNECTION, null, "{}".getBytes(StandardCharsets.UTF_8)));
        }

        @Override
        public void onMessage(WebSocket socket, ByteString bytes) {
            // Only binary messages are handled; text messages keep WebSocketListener's empty
            // default.
            if (socket == webSocket) onFrame(socket, bytes.toByteArray());
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            // Answers the peer's close with a normal close.
            socket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            // getMessage may be null, and String.valueOf then passes the text null.
            if (socket == webSocket) failed(String.valueOf(t.getMessage()));
        }
    }
}
