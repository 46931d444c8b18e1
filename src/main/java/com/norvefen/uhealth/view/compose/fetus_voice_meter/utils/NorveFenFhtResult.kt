/*
 * Reads a fetal monitor recording from a file on a background thread, splits it into fixed-length
 * packets and then replays them at an even pace, reporting each packet's heart rate with an
 * elapsed time and playing its audio. All packets go into one shared queue that the play thread
 * drains. Pausing stops the play thread and the timer but keeps the queue, so resuming continues
 * with the packets that are left. A CountDownTimer counts played seconds. That count decides
 * between a fresh start and a resume, and time spent paused is taken out of the reported times.
 * init must run before play, because the first start joins the read thread.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter.utils

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import com.norvefen.bluetooth.le.device.fetus.FetusData
import com.norvefen.bluetooth.utils.Utils
import com.norvefen.uhealth.utils.fetus.FetalPlayer
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import okio.BufferedSource
import okio.buffer
import okio.source

class NorveFenFhtResult(
    val context: Context,
    val callback: () -> Unit
) {
    private var startTime: Long = 0
    /**
     * Filled in startPlay and drained by PlayThread; a resumed thread gets this same queue, so
     * packets already played are not repeated.
     */
    private val dataQueue: Queue<FetusData> = ConcurrentLinkedQueue()
    private var readThread: ReadThread? = null
    private var mPlaySecond = 0 //当前播放时间
    private var playing = false
    private var pauseTime: Long = 0
    private var mTotalPauseTime: Long = 0
    private var mTimer: CountDownTimer? = null
    @Volatile
    private var playThread: PlayThread? = null

    //读取文件
    inner class ReadThread(private val file: File) : Thread() {
        val dataList: MutableList<FetusData> = ArrayList()
        private var buffer: ByteArray? = null
        private var mSource: BufferedSource? = null

        init {
            try {
                mSource = file.source().buffer()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }
        }

        override fun run() {
            try {
                mSource?.let { src ->
                    val mBuffer = src.readByteArray()
                    if (mBuffer.size >= 4) {
                        // The value from bytes 2 and 3 is doubled and 4 header bytes are added, so
                        // a value of 100 gives 204-byte packets; every packet is cut at the length
                        // of the first one.
                        val len =
                            Utils.unsignedBytesToInt(mBuffer[2], mBuffer[3]) * 2 + 4
                        buffer = ByteArray(len)
                        //只处理完整的数据包
                        for (packet in 0 until mBuffer.size / len) {
                            val buf = buffer!!
                            buf.indices.forEach { index ->
                                buf[index] = mBuffer[packet * len + index]
                            }
                            dataList.add(FetusData(buffer))
                        }
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    mSource?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class PlayThread(
        val dataQueue: Queue<FetusData>,
        private val tTime: Long,
        private val mContext: Context,
        private val callback: (Int, Long) -> Unit
    ) :
        Thread() {
        private val pTime //每次消息间隔时间
                : Long
        private var player: FetalPlayer? = null
        private val mRunning = AtomicBoolean(true)
        private var mLastPlayTime: Long = -1 //上次播放的点
        var lastPauseTime: Long = 0 //累计暂停的时间

        init {
            // Spreads the given time evenly over the queued packets, so 60000 ms and 300 packets
            // give 200 ms each; on resume both the time and the queue are what remains.
            pTime = if (dataQueue.isNotEmpty()) tTime / dataQueue.size else 0
            priority = MAX_PRIORITY
        }

        fun stopThread() {
            mRunning.set(false)
        }

        override fun run() {
            drawData()
        }

        private fun drawData() {
            while (true) {
                Log.e("LQZ", "drawData " + dataQueue.isEmpty() + " " + mRunning.get())
                // interrupt() alone only cuts a sleep short; the loop ends when stopThread clears
                // mRunning or the queue runs out.
                if (dataQueue.isEmpty() || !mRunning.get()) break
                val data = dataQueue.poll()
                //回调时间(ms),需要减去暂停的时间
                val viewTime =
                    System.currentTimeMillis() - lastPauseTime - startTime
                data?.run {
                    Log.e("LQZ", "drawData viewTime $viewTime")
                    callback(hr, viewTime)
                    if (player == null) {
                        // The player is created once, using the first packet's sampling value.
                        player = FetalPlayer(sampling, mContext)
                    }
                    player?.playResample(bytesAudioData)
                }
                // The first packet plays at once; later ones sleep only for whatever part of pTime
                // the last iteration did not already use.
                if (mLastPlayTime != -1L) {
                    //间隔大于2次播放时间,不进行sleep
                    val tPlayTime = System.currentTimeMillis() - lastPauseTime - startTime - mLastPlayTime
                    if (tPlayTime < pTime) {
                        try {
                            sleep(pTime - tPlayTime)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            // Setting the flag again makes any later sleep in this thread throw at
                            // once.
                            currentThread().interrupt()
                        }
                    }
                }
                // Measured from startTime with the paused time removed, the same as viewTime.
                mLastPlayTime = System.currentTimeMillis() - lastPauseTime - startTime
            }
        }
    }

    fun init(file: File) {
        Log.e("LQZ", "读取strFilePath数据:" + file.path)
        // Parsing starts right away; startPlay waits for it with join.
        readThread = ReadThread(file).also { it.start() }
    }

    fun play(time: Int, callback: (Int, Long) -> Unit) {
        if (mPlaySecond > 0) {
            restartPlay(context, time, callback)
        } else {
            startPlay(context, time, callback)
        }
    }

    fun pause() {
        pausePlay()
    }

    private fun startPlay(context: Context, time: Int, callback: (Int, Long) -> Unit) {
        if (!playing) {
            dataQueue.clear()
            // Blocks the caller until the file is parsed; with no readThread the queue stays empty
            // and the play thread ends at once.
            readThread?.also { it.join() }?.dataList?.also {
                dataQueue.addAll(it)
            }
            startTime = System.currentTimeMillis()
            mTotalPauseTime = 0
            playThread = PlayThread(dataQueue, time * 1000L, context, callback).also {
                it.start()
            }
            playing = true
            //播放总时长
            val playTime = time * 1000L
            initCountDownTimer(playTime)
            mTimer?.start()
        }
    }

    private fun pausePlay() {
        // restartPlay adds the time from here to the resume onto mTotalPauseTime.
        pauseTime = System.currentTimeMillis()
        playing = false
        mTimer?.cancel()
        mTimer = null
        playThread?.interrupt()
        playThread?.stopThread()
    }

    private fun restartPlay(context: Context, time: Int, callback: (Int, Long) -> Unit) {
        //播放剩余时长
        val playTime = (time - mPlaySecond) * 1000L
        // Nothing is restarted unless a play thread still exists; inside this block, dataQueue and
        // interrupt() refer to the old thread.
        playThread?.run {
            val pQ = dataQueue
            interrupt()
            playThread = PlayThread(pQ, playTime, context, callback)
            // Keeps viewTime running on from where it stood before the pause.
            mTotalPauseTime += System.currentTimeMillis() - pauseTime
            playThread?.lastPauseTime = mTotalPauseTime
            playThread?.start()
            playing = true
        }
        initCountDownTimer(playTime)
        mTimer?.start()
    }

    fun initCountDownTimer(millisInFuture: Long) {
        // Each tick every 1000 ms adds one to mPlaySecond; when it finishes, it notifies the
        // owner, resets the count so the next play starts fresh, and stops playback.
        mTimer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mPlaySecond++
            }

            override fun onFinish() {
                callback()
                mPlaySecond = 0
                stopPlay()
            }
        }
    }

    private fun stopPlay() {
        if (playing) {
            playThread?.interrupt()
            playThread?.stopThread()
            playThread = null
            playing = false
            mTimer?.cancel()
            mTimer = null
        }
    }

    fun onDestroy() {
        // After this, a later startPlay adds no packets.
        readThread = null
        stopPlay()
        // stopPlay does nothing unless playing is true, so the timer is cancelled here as well.
        mTimer?.cancel()
        mTimer = null
    }
}
