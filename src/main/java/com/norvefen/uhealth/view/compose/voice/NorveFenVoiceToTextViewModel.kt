/*
 * Wraps the shared Tencent speech-recognition utility for a Compose screen: the view model
 * registers a listener under its own FLAG, and the UI drives recognition by writing a code into
 * internalVoiceTextState. A collector maps 1 to a new session (clear text, allow one send, start
 * recognition and a 60-second timer), 0 to stopping, and 2 to stopping without sending. Recognized
 * text flows into voiceToText and elapsed seconds into time. The first file callback of each
 * session is packaged into voiceFileInfo. onCleared ends an active session and unregisters the
 * listener.
 */
package com.norvefen.uhealth.view.compose.voice

import android.os.CountDownTimer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.log.NorveFenLog
import com.norvefen.uhealth.realtime.RealTencentUtil
import com.norvefen.uhealth.realtime.TencentUtilManager
import com.norvefen.uhealth.utils.CommonUtils

import java.util.UUID

import kotlin.math.ceil

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

// 封装腾讯语音转换工具类
class NorveFenVoiceToTextViewModel : ViewModel() {

    // UI 状态
    private val _voiceToText = MutableStateFlow("")
    val voiceToText: StateFlow<String> = _voiceToText.asStateFlow()

    // 内部语音状态
    private val _internalVoiceTextState = MutableStateFlow(0)
    val internalVoiceTextState: StateFlow<Int> = _internalVoiceTextState.asStateFlow()

    // 处理 UI 事件
    fun updateVoiceToText(newText: String) {
        _voiceToText.value = newText
    }

    // 设置状态
    fun updateInternalVoiceTextState(state: Int) {
        // StateFlow ignores a value equal to the current one, so writing the same code twice
        // reaches the collector only once.
        _internalVoiceTextState.value = state
    }

    // 保证操作的唯一性
    val FLAG = UUID.randomUUID().toString()
    // 倒计时
    private val _time = MutableStateFlow(0)
    val time: StateFlow<Int> = _time.asStateFlow()
    internal var timer: CountDownTimer? = null
    // 保证一次只能发送一个语音
    private var isSendVoice = true

    /**
     * Gate for voiceSendCallBack: true lets the next file callback publish voiceFileInfo, which
     * then clears it; state 1 sets it back to true and state 2 clears it.
     */
    fun setSendVoice(state: Boolean) {
        isSendVoice = state
    }

    fun getSendVoice(): Boolean {
        return isSendVoice
    }

    // 语音文件信息
    private val _voiceFileInfo = MutableStateFlow<VoiceFileInfo?>(null)
    val voiceFileInfo: StateFlow<VoiceFileInfo?> = _voiceFileInfo.asStateFlow()

    // 封装传递的语音文件信息
    data class VoiceFileInfo(
        val voiceContent: String,
        val time: Int,
        val filePath: String,
        val fileName: String
    )

    // 最终转换的语音
    private val _voiceTextInfo = MutableStateFlow("")
    val voiceTextInfo: StateFlow<String> = _voiceTextInfo.asStateFlow()

    // 发送最后要发送的语音
    fun sendVoiceTextInfo() {
        // Copies the text as it is now; later recognition results do not reach voiceTextInfo until
        // this is called again.
        _voiceTextInfo.value = _voiceToText.value
    }

    init {
        /*
        * 监听腾讯语音状态
        * */
        TencentUtilManager.getInstance().tencentUtil.addTencentVoiceStateListener(
            FLAG,
            object : RealTencentUtil.RealTencentImpl() {
                override fun voiceStateCallBack(str: String) {
                    when (str) {
                        "START" -> log( "开始语音识别")//开始语音识别
                        "SUCCESS" ->  log( "语音识别成功")//语音识别成功
                        "NOVOICE" ->  log( "语音识别超时")//语音识别超时
                        "EXCEPTION_END" ->  log( "语音识别异常")//语音识别异常
                    }
                }

                override fun voiceSendCallBack(filePath: String, fileName: String) {
                    log( "isSendVoice = $isSendVoice")
                    // Only the first file callback after state 1 is published; later ones are
                    // dropped because the flag is cleared below.
                    if (isSendVoice) {
                        // Text and elapsed seconds are read at callback time, so they hold
                        // whatever recognition and the timer last set.
                        var voiceFileInfo = VoiceFileInfo(
                            voiceContent = voiceToText.value,
                            time = time.value,
                            filePath = filePath,
                            fileName = fileName
                        )
                        log(  "VoiceFileInfo = $voiceFileInfo")
                        _voiceFileInfo.value = voiceFileInfo
                        isSendVoice = false
                    }
                }

                override fun msgCallBack(msg: String) {
                    // 去除每行开头的空白字符和换行符
                    _voiceToText.value = msg.trim().replace(Regex("(?m)^\\s+"), "").replace("\n", "")
                    log( "语音的文字消息 = ${_voiceToText.value}")
                }
            }
        )

        /*
        * 监听语音状态变化，执行对应的操作
        * */
        viewModelScope.launch {
            // The initial value 0 is collected right away, so end() and the timer cancel also run
            // once at construction.
            internalVoiceTextState.collect {
                when (it) {
                    // 结束识别
                    0 -> {
                        TencentUtilManager.getInstance().tencentUtil.end()
                        timer?.cancel()
                    }
                    // 开始识别并计时
                    1 -> {
                        updateVoiceToText("")
                        isSendVoice = true
                        TencentUtilManager.getInstance().tencentUtil
                            .start(FLAG)
                        startTimer()
                        CommonUtils.getInstance().setFastClickTime()
                    }
                    // 结束识别且不发送语音
                    2 -> {
                        TencentUtilManager.getInstance().tencentUtil.end()
                        timer?.cancel()
                        isSendVoice = false
                    }
                }
            }
        }

    }

    // 启动定时器
    private fun startTimer() {
        timer = object : CountDownTimer(60_000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // 提示
                if (millisUntilFinished > 6_000L && millisUntilFinished < 7_000L) {
                    ToastUtils.show("最长录制时间是60秒")
                }
                // Elapsed seconds rounded up: 59,990 ms left gives ceil(0.01) = 1; exactly 54,000
                // ms left gives 6.
                _time.value = ceil((60_000L - millisUntilFinished).toDouble() / 1000).toInt()
            }

            override fun onFinish() {
                // Routing the timeout through state 0 makes the collector end recognition as a
                // manual stop would.
                updateInternalVoiceTextState(0)
            }
        }
        timer?.start()
    }

    // 自定义日志
    fun log(msg: String) = NorveFenLog.i("VoiceToText", msg)

    // 需要在onCleared 中移除注册的 Flag
    override fun onCleared() {
        super.onCleared()
        // Ends recognition only when a session was started and not yet stopped through state 0 or
        // 2.
        if (_internalVoiceTextState.value == 1) {
            TencentUtilManager.getInstance().tencentUtil.end()
        }
        TencentUtilManager.getInstance().tencentUtil.removeTencentVoiceStateListener(FLAG)
        timer?.cancel()
    }
}
