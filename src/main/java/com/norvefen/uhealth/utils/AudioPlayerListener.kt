/*
 * Player state callbacks; only onPrepared has a default empty body, so implementers must override
 * the other five.
 */
package com.norvefen.uhealth.utils

/**
 * UniversalAudioPlayer 的播放状态回调
 */
interface AudioPlayerListener {
    fun onPrepared() {}
    fun onPlaying()
    fun onPaused()
    fun onStopped()
    fun onCompleted()
    fun onError(message: String)
}
