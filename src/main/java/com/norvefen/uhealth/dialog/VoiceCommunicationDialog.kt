/*
 * Runs a full-screen, hands-free voice conversation on top of a ChatFragment. Speech recognition
 * from TencentUtilManager fills a question bubble, and a pause in speech submits that question
 * through the fragment. The answer stream and TTS playback then hand control back to the
 * microphone. The loop is driven by callbacks: NOVOICE calls startQA, the SSE listener cancels
 * recognition on open and restarts it on an unexpected failure, and the TTS end callback calls
 * resetTencent, which starts recognition again 500 ms later. The panels recordingLl, suspendLl and
 * exceptionHandling show the current phase, and each state method posts a change that shows
 * exactly one of them.
 */
package com.norvefen.uhealth.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.core.view.WindowCompat
import androidx.core.widget.NestedScrollView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.databinding.DialogVoiceCommunicationBinding
import com.norvefen.uhealth.databinding.LayoutChatFragmentBinding
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.log.NorveFenLog
import com.norvefen.uhealth.realtime.RealTencentUtil
import com.norvefen.uhealth.realtime.TencentUtilManager
import com.norvefen.uhealth.tts.TTSPlayUtils
import com.norvefen.uhealth.utils.CommonUtils
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.ChatCardResBuild
import com.norvefen.uhealth.view.fragment.ChatFragment
import com.norvefen.uhealth.viewModel.model.MsgBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener

import org.greenrobot.eventbus.EventBus

import unnamed.TagBean

/**
 * startQuestion runs after startQA hands a question to chatFragment. The dialog shares the
 * fragment's dialogCallViewLayout, isCallVoice and SSE listener list, and dismiss restores each of
 * them.
 */
class VoiceCommunicationDialog(
    context: Activity,
    val chatFragment: ChatFragment,
    private val themeResId: Int = R.style.TransparentStatusBarDialog,         //默认传入透明的
    val startQuestion: () -> Unit = {},
) : AppCompatDialog(context, themeResId) {
    // Set in onCreate. Every callback below touches views through it, so none of them may fire
    // before onCreate.
    lateinit var mBinding: DialogVoiceCommunicationBinding
    // While true, each layout pass of llCall scrolls the NestedScrollView to the end. An upward
    // drag by the user clears it; a downward drag or clearChatData sets it again.
    private var upScroll = true
    // True from the moment startQA submits a question until the stream closes or fails, or
    // stopSseOutput runs. It gates stopSseOutput and the failure recovery in sseListener.
    private var isAnswering = false
    // Makes the first shown question clear llCall once, which removes the greeting bubble.
    private var firstQuestion = true
    private lateinit var chatCardResBuild: ChatCardResBuild
    private val coroutineScope = CoroutineScope(Dispatchers.Main)      //协程
    // The pending delayed recognizer start from openTencentCloseTTS. It is cancelled by
    // exceptionEnd, by dismiss and by every new open.
    private var delayJob: Job? = null
    private var isScrollingByUser = false  // 标记是否由用户操作引起的滚动
    // Key used to register, start and remove the recognizer listener, so all three calls must use
    // the same value.
    private val FLAG = "voice_communication"


    fun log(msg: String) = NorveFenLog.i("call_voice", msg)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DialogVoiceCommunicationBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Cleared here and set back to true in dismiss, so it stays false while the dialog is
        // shown.
        GlobalDataUtils.putJumpToDeviceDetails(false)
        TTSPlayUtils.getInstance().addTTSCallback(ttsCallback)

        forceTransparentBars()
        chatFragment.checkVoice()
        initView()
        // initView must run first because it registers the recognizer listener under FLAG, and the
        // start scheduled here reports to that listener.
        startTencent()
        chatFragment.addSSEStateListener(sseListener)
        chatFragment.isCallVoice = true
    }

    // Builds the UI and wires its listeners. It lends llCall to chatFragment, adds a greeting only
    // when the fragment's chat has no children, sets up auto-scroll and the buttons, and registers
    // the recognizer listener.
    private fun initView() {
        chatCardResBuild =
            ChatCardResBuild(context).setTextColor("#ffffff").setBackgroundColor("#0ACFEB")
        chatFragment.dialogCallViewLayout = mBinding.llCall
        val mChildBinding = chatFragment.mBinding as LayoutChatFragmentBinding
        val childCount = mChildBinding.llChatMain.childCount
        // The greeting is tagged TagBean(0, null) because addMessageView casts the tag of llCall's
        // last child to TagBean, and an untagged child there would throw.
        if (childCount == 0) {
            // 加载布局文件
            val inflate1 = LayoutInflater.from(context).inflate(R.layout.layout_call_answer, null)
            inflate1.findViewById<TextView>(R.id.tv_answer)!!.text = "Hi～我是小鱼，有什么问题想要问我的吗？"
            inflate1.tag = TagBean(0, null)
            mBinding.llCall.addView(inflate1)
        }
        // Fires on every layout of llCall. Each new or rewritten bubble therefore pulls the view
        // to the end, unless the user has scrolled up.
        mBinding.llCall.viewTreeObserver.addOnGlobalLayoutListener {
            if (upScroll) {
                pullNsvToTop()
            }
        }
        mBinding.nsv.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            private var scrollY = 0
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Only drags count. An upward user scroll (scrollY below oldScrollY, e.g. 300 to
                // 250) turns auto-scroll off, and any other user scroll turns it on. Programmatic
                // scrolls leave upScroll as it is.
                if (scrollY < oldScrollY && isScrollingByUser) {
                    upScroll = false
                } else if (isScrollingByUser) {
                    upScroll = true
                }
                this.scrollY = scrollY
            }
        })
        // 监听触摸事件
        mBinding.nsv.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Set on move rather than on down, so a plain tap does not count as scrolling.
                    isScrollingByUser = true  // 用户手动滚动
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isScrollingByUser = false // 用户停止触摸
                }
            }
            false // 返回 false，不影响事件传递
        }
        mBinding.aiCallClose.setOnClickListener {
            dismiss()
        }
        Glide.with(context).asGif()
            .load(R.raw.ai_voice_call)
            .into(mBinding.aiVoiceCall)
        Glide.with(context).asGif()
            .load(R.raw.ai_call_rebot)
            .transform(CircleCrop()) // 添加圆形裁剪
            .into(mBinding.iconAiRobot)
        startLoadingWithXmlAnim()
        initRealTencent()
        // Interrupt: stops the answer stream if one is active, re-enables auto-scroll and goes
        // back to listening.
        mBinding.suspendLl.setOnClickListener {
            log("人为点击了中断")
            stopSseOutput()
            clearChatData()
            resetTencent()
        }
        // After exceptionEnd this tap is the only way back to listening, since the exception panel
        // stays up until then.
        mBinding.exceptionHandling.setOnClickListener {
            log("异常，点击了重新接通")
            resetTencent()
        }

    }

    // Calls into chatFragment only while an answer is active, so every call after the first is a
    // no-op.
    private fun stopSseOutput() {
        if (isAnswering) {
            chatFragment.stopSseOutput()
            isAnswering = false
        }
    }

    // Only resets auto-scroll; the bubbles already in llCall stay.
    fun clearChatData() {
        log("clearChatData")
        upScroll = true
    }

    //sse传过来的消息回调
    val sseListener = object : EventSourceListener() {
        // The recognizer is cancelled as soon as an answer stream opens. It restarts only through
        // resetTencent: after TTS ends, on failure or on interrupt.
        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            closTencentOpenTTS("")
            log("sseListener,onOpen")
        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            // Normal end of the stream. The microphone is reopened by the TTS end callback, not
            // here.
            isAnswering = false
            log("sseListener,onClosed")
        }

        override fun onFailure(
            eventSource: EventSource,
            t: Throwable?,
            response: Response?
        ) {
            super.onFailure(eventSource, t, response)
            // Posted behind stopSseOutput, which clears isAnswering on the main thread, so a
            // stream cancelled by a stop, a lost focus or dismiss does not reopen the microphone.
            mBinding.root.post {
                if (isAnswering) {
                    isAnswering = false
                    resetTencent()
                }
            }
            try {
                log("sseListener,onFailure eventSource = ${eventSource}, t = ${t},response = ${response}")
            } catch (e: Exception) {
                e.message
            }
        }

        override fun onEvent(
            eventSource: EventSource,
            id: String?,
            type: String?,
            data: String
        ) {
        }
    }

    val ttsCallback = object : TTSPlayUtils.TTSCallback {
        override fun startCallback() {
            log("开始播放")
        }

        override fun overCallback() {
            log("播放结束")
            // Each finished playback restarts listening, so the dialog loops from question to
            // answer to the next question.
            resetTencent()
        }

        override fun failedCallback() {
            log("failedCallback,exceptionEnd")
        }

        override fun isPlaying() {}
    }

    // Latest cleaned recognition text. msgCallBack overwrites it, and startQA submits it and then
    // empties it.
    private var tempQuestionStr = ""
    private fun initRealTencent() {
        TencentUtilManager.getInstance().tencentUtil.addTencentVoiceStateListener(
            FLAG,
            object : RealTencentUtil.RealTencentImpl() {
                override fun voiceStateCallBack(str: String) {
                    when (str) {
                        "NOVOICE" -> {
                            // A speech timeout is the submit signal. startQA sends tempQuestionStr
                            // if it holds text; otherwise listening restarts.
                            log("RealTencent ,NOVOICE 语音识别超时：${tempQuestionStr.length > 0}")
                            startQA()
                        }

                        "SUCCESS" -> {
                            log("RealTencent ,SUCCESS")
                        }

                        "START" -> {
                            log("RealTencent ,START")
                        }

                        "EXCEPTION_END" -> {
                            log("RealTencent ,EXCEPTION_END")
                            // Stops everything and shows the reconnect panel. The value 2 only
                            // appears in the log.
                            exceptionEnd(2)
                        }
                    }
                }

                override fun msgCallBack(msg: String) {
                    log("RealTencent ,实时音频数据：${msg}")
                    // Once the held text reaches 500 characters, the next result is dropped and
                    // the question is submitted instead.
                    if (tempQuestionStr.length >= 500) {
                        startQA()
                        log("限制500字")
                        ToastUtils.show("限制500字")
                        return
                    }
                    //处理Msg的空格，防止识别一段时间的空白
                    tempQuestionStr =
                        msg.trim().replace("(?m)^\\s+".toRegex(), "").replace("\n", "")
                            .let { it.substring(0, minOf(it.length, 500)) }
                    // tempQuestionStr now holds the new result, which replaces rather than appends
                    // to the old text. The result is trimmed, loses leading whitespace on each
                    // line and all newlines, and is cut to 500 characters; e.g. "  hi\n  there "
                    // becomes "hithere".
                    var msgBean = MsgBean(tempQuestionStr, 1)
                    // Passing isQuestion as true lets addMessageView rewrite the current question
                    // bubble in place.
                    addMessageView(msgBean, true)
                }

                override fun voiceSendCallBack(filePath: String, fileName: String) {}
            })
    }

    private fun startQA() {
        // Debounced through CommonUtils. A call that comes too soon after the previous one returns
        // without submitting and without reopening the microphone.
        if (CommonUtils.getInstance().isTooFast(true)) return
        CommonUtils.getInstance().setFastClickTime()
        if (tempQuestionStr.length > 0) {
            // playing cancels the recognizer and shows the suspend panel before the question goes
            // out.
            playing()
            clearChatData()
            var msgBean = MsgBean(tempQuestionStr, 1)
            addMessageView(msgBean, true)
            // Set before the fragment sends, so a failure of this stream reopens listening.
            isAnswering = true
            chatFragment.createNewChatStateFlow.value = "1"
            chatFragment.addMessageView(msgBean)
            startQuestion()
            // Emptied so that the next NOVOICE with no new speech only reopens the microphone.
            tempQuestionStr = ""
        } else {
            openTencentCloseTTS()
        }
    }

    // Same effect as resetTencent; it is called once, at creation.
    private fun startTencent() {
        log("startTencent")
        openTencentCloseTTS()
        mBinding.root.post {
            mBinding.exceptionHandling.visibility = View.GONE
            mBinding.recordingLl.visibility = View.VISIBLE
            mBinding.suspendLl.visibility = View.GONE
        }
    }

    private fun resetTencent() {
        log("resetTencent")
        openTencentCloseTTS()
        mBinding.root.post {
            mBinding.exceptionHandling.visibility = View.GONE
            mBinding.suspendLl.visibility = View.GONE
            mBinding.recordingLl.visibility = View.VISIBLE
        }
    }

    // Stops every active part: the pending start, the answer stream, TTS via EventBus and the
    // recognizer. The exception panel stays up until it is tapped, and state only appears in the
    // log.
    private fun exceptionEnd(state: Int = 0) {
        log("exceptionEnd $state = isAnswering $isAnswering")
        delayJob?.cancel()
        stopSseOutput()
        EventBus.getDefault().post("CLOSE_TTS")  //关闭TTS 腾讯云
        TencentUtilManager.getInstance().tencentUtil.cancel()       //关闭录音软件
        mBinding.root.post {
            mBinding.exceptionHandling.visibility = View.VISIBLE
            mBinding.recordingLl.visibility = View.GONE
            mBinding.suspendLl.visibility = View.GONE
        }
    }

    // Answer phase: the recognizer is off and the suspend panel is up, so the user can interrupt.
    private fun playing() {
        log("playing")
        closTencentOpenTTS("")
        mBinding.root.post {
            mBinding.exceptionHandling.visibility = View.GONE
            mBinding.recordingLl.visibility = View.GONE
            mBinding.suspendLl.visibility = View.VISIBLE
        }
    }

    //关麦Tencent
    private fun closTencentOpenTTS(msg: String) {
        // Only cancels the recognizer; no TTS is started here.
        log("closTencentOpenTTS")
        TencentUtilManager.getInstance().tencentUtil.cancel()
    }

    //关闭TTS，延时后开麦Tencent
    private fun openTencentCloseTTS() {
        log("openTencentCloseTTS")
        // Any playing TTS is told to stop at once, while the recognizer start waits in the delayed
        // job below.
        EventBus.getDefault().post("CLOSE_TTS")
        //接通伴随的启用拾音器，延时500毫秒后开始识别
        delayJob?.cancel()
        delayJob = coroutineScope.launch {
            // Runs on the main dispatcher. delayJob only holds the most recent launch, and a new
            // launch, exceptionEnd or dismiss cancels that pending start.
            delay(500)
            TencentUtilManager.getInstance().tencentUtil.start(FLAG, true, true, false, 2000)
        }
    }

    //从错误或进入后台=》再恢复运行
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Losing focus, for instance by going to the background, ends the session through
        // exceptionEnd. Regaining focus does not resume it; the user must tap exceptionHandling.
        if (hasFocus) {
            //异常情况恢复，不做处理
            log("从不可见变为可见")
        } else {
            log("从可见变为不可见")
            exceptionEnd()
        }
    }

    private fun startLoadingWithXmlAnim() {
        // 加载旋转动画
        AnimationUtils.loadAnimation(context, R.anim.loading_rotate)
    }

    // 接受数据并展示的方法
    fun addMessageView(msgBean: MsgBean, isQuestion: Boolean = false) {
        // Posted to the view's thread, so the changes land on a later main-loop pass and callers
        // need not be on the main thread.
        mBinding.root.post {
            // 移除末尾type为-1的视图
            if (mBinding.llCall.childCount != 0) {
                val lastChild = mBinding.llCall.getChildAt(mBinding.llCall.childCount - 1)
                // Every child of llCall must carry a TagBean tag or this cast throws. A trailing
                // view of type -1 is removed before anything else.
                val tagBean = lastChild.tag as TagBean
                if (tagBean.type == -1) {
                    mBinding.llCall.removeView(lastChild)
                }
            }
            val content = msgBean.content
            // Only user questions with isQuestion set are shown. Any other call does nothing
            // beyond the removal above.
            if (msgBean.type == 1 && isQuestion) {          //展示问题  type=1：用户发送的消息，
                if (content.length > 0) {
                    var inflate: View?
                    var isNewInflate = true
                    val lastChildIndex = mBinding.llCall.childCount - 1
                    val lastChild: View? =
                        if (lastChildIndex >= 0) mBinding.llCall.getChildAt(
                            lastChildIndex
                        ) else null
                    // A trailing question bubble (type 1) is reused, so successive results rewrite
                    // one bubble until another view is added after it.
                    if (lastChild?.tag is TagBean && (lastChild.tag as TagBean).type == 1) {
                        // 使用已存在的ll 复用！！不要根据TAG去查，这样本ll都不是当前的
                        isNewInflate = false
                        inflate = lastChild
                    } else {
                        // 加载布局文件
                        inflate = LayoutInflater.from(context).inflate(R.layout.layout_call_question, null)
                    }
                    chatCardResBuild.setText(inflate, R.id.tv_question)
                    chatCardResBuild.setShapeLinearLayout(inflate, R.id.sll_send_message)
                    if (mBinding.llCall.childCount != 0) {
                        val lastChild = mBinding.llCall.getChildAt(mBinding.llCall.childCount - 1)
                        if (lastChild != null && lastChild.tag == -1) {
                            mBinding.llCall.removeView(lastChild)
                        }
                    }
                    // The first question in this dialog clears llCall entirely, greeting included,
                    // and the flag is never set back.
                    if (firstQuestion) {
                        mBinding.llCall.removeAllViews()
                        firstQuestion = false
                    }
                    inflate?.let { it1 ->
                        it1.findViewById<TextView>(R.id.tv_question)!!.setText(msgBean.content)
                    }
                    // A reused bubble is already in llCall, so only a fresh one is tagged and
                    // added.
                    if (isNewInflate) {
                        //将问题添加到对话记录
                        inflate.tag = TagBean(1, null)
                        mBinding.llCall.addView(inflate)
                    }
                }
            }
        }
    }

    // Scrolls to the content's measured height, which is the bottom, not the top. If the scroll
    // view still needs layout, it waits for one layout change, removes its one-shot listener and
    // then scrolls.
    fun pullNsvToTop() {
        val view: View = mBinding.nsv
        if (!view.isLaidOut() || view.isLayoutRequested()) {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    mBinding.nsv.smoothScrollTo(
                        0,
                        mBinding.nsv.getChildAt(0).measuredHeight
                    )
                }
            })
        } else {
            mBinding.nsv.smoothScrollTo(0, mBinding.nsv.getChildAt(0).measuredHeight)
        }
    }

    // Clears the fragment's container reference before the window goes. Then it removes every
    // listener, stops the pending start, TTS and recording, and resets isCallVoice. The close
    // button also comes here.
    override fun dismiss() {
        chatFragment.dialogCallViewLayout = null
        super.dismiss()
        GlobalDataUtils.putJumpToDeviceDetails(true)
        // A recognizer start that is still inside its 500 ms delay would otherwise run after the
        // dialog is gone.
        delayJob?.cancel()
        chatFragment.removeSSEStateListener(sseListener)
        TTSPlayUtils.getInstance().removeTTSCallback(ttsCallback)
        EventBus.getDefault().post("CLOSE_TTS")       //通知停止TTS
        EventBus.getDefault().post(EventMessage(9, null))
        MyMkv.put("ChatVoiceView", true)

        TencentUtilManager.getInstance().tencentUtil.cancel()       //关闭录音软件
        chatFragment.isCallVoice = false

        // 移除录音监听
        TencentUtilManager.getInstance().tencentUtil.removeTencentVoiceStateListener(FLAG)
    }

    // Runs from onCreate, onStart and show. Each run sets the same colors and ORs in the same
    // flags, so repeating it changes nothing further.
    private fun forceTransparentBars() {
        val window = window ?: return
        // 1. 启用EdgeToEdge模式
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,  // 全屏宽度
            ViewGroup.LayoutParams.MATCH_PARENT   // 全屏高度
        )
        // 2. 设置实际透明颜色
        setBarsFullyTransparent()
        // 3. 设置系统UI标志
        setCorrectSystemUiFlags()
        // 4. 终极方案：强制透明
        forceTransparentBarsUltimate()
    }

    private fun setBarsFullyTransparent() {
        // 状态栏完全透明
        window?.statusBarColor = Color.TRANSPARENT         // 纯透明
        window?.navigationBarColor = Color.TRANSPARENT     // 纯透明
        // 应用透明标志
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    private fun setCorrectSystemUiFlags() {
        // Keeps the existing flags and ORs in the layout flags, so content draws under the status
        // and navigation bars.
        window?.decorView?.let { decorView ->
            var flags = decorView.systemUiVisibility

            // 核心标志：内容布局稳定
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // 内容延伸到导航栏和状态栏下方
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            decorView.systemUiVisibility = flags
        }
    }

    fun forceTransparentBarsUltimate() {
        val window = window ?: return
        // 设置窗口属性（适用于API 28+避免刘海屏遮挡）
        window.attributes.let { attrs ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            // Reassigning the attributes is what makes the window apply the changed cutout mode
            // and the NO_LIMITS flag.
            window.attributes = attrs
        }
        // 同步系统UI标志
        window.decorView.let { decor ->
            val flags = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            decor.systemUiVisibility = flags
        }
    }

    override fun onStart() {
        super.onStart()
        forceTransparentBars()
    }

    override fun show() {
        super.show()
        // After super.show the window is attached, so the bar styling is applied again there.
        window?.let {
            forceTransparentBars()
        }
        AppHelper.aiCall()
    }

}
