/*
 * Plays one local audio file at a time through a MediaPlayer and reports readiness, progress,
 * pause, completion and errors to one optional listener. play() checks the file and releases any
 * earlier player through stop(). It then prepares a new player asynchronously, and the prepared
 * callback starts playback only if playWhenReady is still true, so a pause() made during
 * preparation keeps the audio paused. While audio plays, a Runnable on a main-looper Handler
 * reports the position every 100 ms. isPausedByUser marks a pause made through pause(), and
 * resume() depends on that flag.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File

class AudioPlayer {
    private val TAG = "AudioPlayer"
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Keeps the last file given to play() so that replay() can restart it; stop() does not clear
     * it.
     */
    private var tempAudioFile: File? = null

    // 暂停状态标记（区分手动暂停与播放结束）
    private var isPausedByUser = false
    /**
     * Read by the prepared callback. pause() clears it, so a pause requested before preparation
     * finishes holds the player paused once it is ready.
     */
    private var playWhenReady: Boolean = true

    // 播放监听回调（方便进度同步）
    private var progressListener: OnPlayProgressListener? = null
    interface OnPlayProgressListener {
        fun onProgressUpdate(currentPos: Long, totalPos: Long)
        fun onPlayCompleted()
        fun onPlayReady()
        fun onPlayPaused()  // 暂停回调
        fun onPlayError(errorMsg: String)
    }

    fun setOnPlayProgressListener(listener: OnPlayProgressListener?) {
        this.progressListener = listener
    }

    // 定时器：用于更新播放进度（主线程安全）
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * The runnable reschedules itself only while isPlaying() is true, so the loop ends by itself
     * after pausing, completion or release. pause(), stop() and completion also remove any pending
     * post directly.
     */
    private val updateProgressAction = object : Runnable {
        override fun run() {
            if (isPlaying()) {
                progressListener?.onProgressUpdate(getCurrentProgress(), getTotalDuration())
                mainHandler.postDelayed(this, 100) // 每100ms更新一次进度
            }
        }
    }

    fun play(audioFile: File) {
        if (!audioFile.exists() || !audioFile.isFile) {
            progressListener?.onPlayError("音频文件不存在: ${audioFile.absolutePath}")
            return
        }

        // Releases the previous player and cancels its progress polling before a new player is
        // built, so the earlier audio is not left running.
        stop()
        this.tempAudioFile = audioFile
        this.isPausedByUser = false // 初始非暂停
        // Reset for each new file, so a pause() made on an earlier file does not hold this one.
        playWhenReady = true

        val mp = MediaPlayer()
        try {
            mp.apply {
                // 设置为媒体播放类型
                setAudioAttributes(
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build()
                )

                setDataSource(audioFile.absolutePath)
                // Runs after prepareAsync() finishes, not during play(), so the listener sees
                // onPlayReady after play() has returned.
                setOnPreparedListener { player ->
                    Log.d(TAG, "音频准备就绪。")
                    progressListener?.onPlayReady()
                    if (playWhenReady) {
                        isPausedByUser = false
                        player.start()
                        // 启动进度更新
                        mainHandler.post(updateProgressAction)
                        Log.d(TAG, "已开始播放。")
                    } else {
                        Log.d(TAG, "准备就绪但保持暂停状态。")
                    }
                }
                setOnCompletionListener {
                    Log.d(TAG, "播放完成。")
                    // isPausedByUser is left false here, so isPaused() reports false after the
                    // file finishes.
                    mainHandler.removeCallbacks(updateProgressAction)

                    progressListener?.onPlayCompleted()
                }
                // Returning true marks the error as handled, which under MediaPlayer's contract
                // keeps the completion listener from also firing.
                setOnErrorListener { mp, what, extra ->
                    val error = "播放失败: what=$what, extra=$extra"
                    Log.e(TAG, error)
                    progressListener?.onPlayError(error)
                    mp.stop()
                    true
                }
                prepareAsync()
            }
            // Stored only once setup succeeds; on the exception path mediaPlayer stays as stop()
            // left it, which is null.
            this.mediaPlayer = mp
        } catch (e: Exception) {
            mp.release()
            val error = "设置数据源或准备时失败: ${e.message}"
            Log.e(TAG, error, e)
            progressListener?.onPlayError(error)
            stop()
        }
    }

    /**
     * 暂停：暂停播放，保留播放位置（可后续恢复）
     */
    fun pause() {
        // Touches the player only while it is actually playing; during preparation or after
        // completion the call only clears playWhenReady and marks the pause.
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.pause()
            // 暂停进度更新
            mainHandler.removeCallbacks(updateProgressAction)
            Log.d(TAG, "播放已暂停。")

        }
        playWhenReady = false
        // 标记为暂停，回调通知
        if (!isPausedByUser) {
            isPausedByUser = true
            progressListener?.onPlayPaused()
        }
    }

    /**
     * 恢复：仅暂停时有效，从当前位置继续播放
     */
    fun resume() {
        playWhenReady = true
        // Restarts only after pause() has set the flag; after completion the flag is false, so
        // this does nothing but set playWhenReady, and replay() is the way to start over.
        if (mediaPlayer != null && isPausedByUser) {
            mediaPlayer?.start()
            isPausedByUser = false
            // 重启进度更新
            mainHandler.post(updateProgressAction)
            Log.d(TAG, "播放已恢复。")
        }
    }

    /**
     * 停止播放，并释放MediaPlayer资源
     */
    fun stop() {
        try {
            // 停止进度更新
            mainHandler.removeCallbacks(updateProgressAction)
            // Any exception from release is logged and swallowed, so the fields below are still
            // reset.
            mediaPlayer?.release()          // 强制释放底层资源
        } catch (e: Exception) {
            Log.w(TAG, "释放MediaPlayer时出现异常", e)
        }
        mediaPlayer = null
        isPausedByUser = false // 重置暂停状态
    }


    /**
     * 从头重新播放当前音频
     */
    fun replay() {
        tempAudioFile?.let {
            Log.d(TAG, "重新播放。")
            // play() checks the file again and builds a new player, so playback starts from
            // position 0 and onPlayReady fires again.
            play(it) // 复用播放逻辑，相当于重置所有状态
        }
    }

    /**
     * 检查播放器是否正在播放（异常安全）
     */
    fun isPlaying(): Boolean {
        return try {
            // MediaPlayer throws IllegalStateException when queried in an invalid state; this
            // counts that as not playing.
            mediaPlayer?.isPlaying ?: false
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * 检查播放器是否处于暂停状态
     */
    fun isPaused(): Boolean {
        return isPausedByUser
    }

    /**
     * 获取当前播放进度（异常安全）
     * @return 当前播放位置（毫秒），播放器未初始化返回0
     */
    fun getCurrentProgress(): Long {
        return try {
            mediaPlayer?.currentPosition?.toLong() ?: 0L
        } catch (e: IllegalStateException) {
            0L
        }
    }

    /**
     * 获取音频总时长（异常安全）
     * @return 音频总时长（毫秒），播放器未初始化返回0
     */
    fun getTotalDuration(): Long {
        return try {
            mediaPlayer?.duration?.toLong() ?: 0L
        } catch (e: IllegalStateException) {
            0L
        }
    }

    /**
     * 销毁播放器资源
     */
    fun destroy() {
        stop()
        // stop() runs first so polling ends; with the listener gone, a later play() still works
        // but reports nothing.
        progressListener = null
        Log.d(TAG, "播放器已销毁。")
    }
}
