/*
 * Plays one audio clip at a time from either a local file path or a network URL, building a
 * MediaPlayer on an IO coroutine and preparing it asynchronously. play stops whatever is
 * installed, then bumps playToken under the object lock; when setup finishes, only the coroutine
 * whose token is still current stores its player in mediaPlayer, and the others release theirs.
 * Player callbacks report prepare, start, completion and errors to the listener. pause, resume,
 * stop and the position queries act on whichever player is installed at the time. release drops
 * both the player and the remembered source.
 */
package com.norvefen.uhealth.utils

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 通用音频播放器
 * 支持播放网络语音和本地缓存语音
 */
class UniversalAudioPlayer(private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null
    private var currentSource: AudioSource? = null
    /**
     * Counter for the newest play request; it is only incremented and compared inside
     * synchronized(this), so the check at install time sees the latest value.
     */
    private var playToken = 0
    // 监听器
    private var listener: AudioPlayerListener? = null

    fun setListener(listener: AudioPlayerListener) {
        this.listener = listener
    }

    /**
     * 播放音频
     * @param source 音频来源
     */
    fun play(source: AudioSource) {
        // Halts and resets the previous player first, which also fires onStopped before the new
        // clip starts.
        stop()
        currentSource = source
        // For example, two quick play calls take tokens 1 and 2; if the first coroutine finishes
        // setup after the second call has run, 1 no longer matches and that coroutine releases its
        // own player.
        val token = synchronized(this) { ++playToken }

        CoroutineScope(Dispatchers.IO).launch {
            val player = MediaPlayer()
            try {
                player.apply {
                    when (source) {
                        is AudioSource.Local -> {
                            // 检查本地文件是否存在
                            val file = File(source.path)
                            // When the file is missing, the new player is released and the error
                            // is posted on Main; the coroutine then returns without touching
                            // mediaPlayer.
                            if (file.exists()) {
                                setDataSource(source.path)
                            } else {
                                release()
                                withContext(Dispatchers.Main) {
                                    listener?.onError("本地文件不存在: ${source.path}")
                                }
                                return@launch
                            }
                        }
                        is AudioSource.Cloud -> {
                            // 使用 Uri 播放网络音频
                            setDataSource(context, Uri.parse(source.url))
                        }
                    }

                    // 设置播放监听
                    setOnPreparedListener { mp ->
                        mp.start()
                        // Both events fire only after start(), once asynchronous preparation has
                        // finished.
                        listener?.onPrepared()
                        listener?.onPlaying()
                    }

                    // On completion the player is released and cleared, so afterwards isPlaying is
                    // false and the position and duration queries return 0.
                    setOnCompletionListener {
                        listener?.onCompleted()
                        release()
                        mediaPlayer = null
                    }

                    setOnErrorListener { _, what, extra ->
                        listener?.onError("播放错误: $what, $extra")
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // invoke the completion listener for it.
                        true
                    }

                    // Returns at once; playback begins later in the prepared callback.
                    prepareAsync()
                }
                synchronized(this@UniversalAudioPlayer) {
                    // Only the newest request installs its player, and any player installed
                    // earlier is released before being replaced.
                    if (token == playToken) {
                        mediaPlayer?.release()
                        mediaPlayer = player
                    } else {
                        player.release()
                    }
                }

            } catch (e: Exception) {
                // Covers failures in setDataSource or listener setup; the message falls back to a
                // fixed text when the exception has none.
                player.release()
                withContext(Dispatchers.Main) {
                    listener?.onError("初始化失败: ${e.message ?: "未知错误"}")
                }
            }
        }
    }

    /**
     * 暂停播放
     */
    fun pause() {
        mediaPlayer?.let {
            // The check keeps onPaused from firing when nothing is playing.
            if (it.isPlaying) {
                it.pause()
                listener?.onPaused()
            }
        }
    }

    /**
     * 恢复播放
     */
    fun resume() {
        mediaPlayer?.let {
            // start() is called whenever the installed player is not playing.
            if (!it.isPlaying) {
                it.start()
                listener?.onPlaying()
            }
        }
    }

    /**
     * 停止播放
     */
    fun stop() {
        // stop plus reset returns the player to its idle state, but the instance stays in
        // mediaPlayer; onStopped fires even when there is no player.
        mediaPlayer?.apply {
            stop()
            reset()
        }
        listener?.onStopped()
    }

    /**
     * 释放资源
     */
    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
        currentSource = null
    }

    /**
     * 是否正在播放
     */
    fun isPlaying(): Boolean {
        // False when no player is installed.
        return mediaPlayer?.isPlaying == true
    }

    /**
     * 获取当前播放位置
     */
    fun getCurrentPosition(): Int {
        // Milliseconds, or 0 when no player is installed.
        return mediaPlayer?.currentPosition ?: 0
    }

    /**
     * 获取总时长
     */
    fun getDuration(): Int {
        return mediaPlayer?.duration ?: 0
    }
}
