/*
 * Listener for playback start, ongoing playback, playback end and sound level.
 */
package com.norvefen.uhealth.tts;

public interface AudioPlayerCallback {

    void playStart(); //开始播放

    void playOver(); // 结束播放

    void playIng();

    void playSoundLevel(int level);
}
