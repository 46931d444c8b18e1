/*
 * Events a TTS websocket reports: open, ready for text, audio bytes and failure.
 */
package com.norvefen.uhealth.tts;

import okhttp3.WebSocket;

public interface TTSWebConnectListener {
    void onOpenReady();

    void canSendText(WebSocket webSocket);

    void onResponse(byte[] bytes);

    void onFailed(String s);
}
