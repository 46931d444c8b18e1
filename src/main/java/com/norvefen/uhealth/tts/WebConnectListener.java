/*
 * Single-method callback, so it can be written as a lambda.
 */
package com.norvefen.uhealth.tts;

/**
 * 语音合成会话已开始、可以发送文本时回调（见 TTSPlayUtils.setConnectListener）。
 */
public interface WebConnectListener {
    void onOpenReady();
}
