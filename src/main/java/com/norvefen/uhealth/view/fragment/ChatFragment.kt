/*
 * Runs one chat screen against a server-sent-events answer stream. A question (text, image, pdf or
 * voice) is shown as a view. createChat makes a chat record through ChatViewModel if none exists,
 * then sendDataToService opens an OkHttp EventSource whose listener passes each event to
 * parseSseData, which appends streamed text to chatContentStringBuffer, renders it through
 * addMessageView and forwards it to speech. Every view added to llChatMain carries a TagBean whose
 * type and flag let later passes (removeCardView, the check-state methods, the LiveData observers)
 * find and update it. Per-answer state is reset by clearChatData before each request and by
 * createNewChatClearAllData for a new conversation; when an answer ends, initSingleChatRecordPara
 * builds the record that is saved, and the returned id is stamped back onto the current answer
 * view.
 */
package com.norvefen.uhealth.view.fragment

import com.norvefen.uhealth.network.HostSettings
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.MainActivity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.getNameByType
import com.norvefen.uhealth.base.isChineseChar
import com.norvefen.uhealth.databinding.LayoutChatFragmentBinding
import com.norvefen.uhealth.dialog.AiChatCopyPop
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.tts.TTSPlayUtils
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.view.ChatCardResBuild
import com.norvefen.uhealth.view.activity.LoginActivity
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2
import com.norvefen.uhealth.viewModel.ChatViewModel
import com.norvefen.uhealth.viewModel.model.HealthCardDataBean
import com.norvefen.uhealth.viewModel.model.MsgBean
import com.norvefen.uhealth.viewModel.model.NetModeQuoteBean
import com.norvefen.uhealth.viewModel.model.SseErrorMessageBean
import com.norvefen.uhealth.viewModel.model.VoiceInfoBean
import com.norvefen.uhealth.widget.BindDeviceRecordIndexView
import com.norvefen.uhealth.widget.ChatVoiceView
import com.norvefen.uhealth.widget.DeviceSallSallServiceView
import com.norvefen.uhealth.widget.DeviceStoreView
import com.norvefen.uhealth.widget.HealthDocumentView
import com.norvefen.uhealth.widget.HealthReportView
import com.norvefen.uhealth.widget.PublicCardView
import com.norvefen.uhealth.widget.SseUploadImageView
import com.norvefen.uhealth.widget.SseUploadPdfView
import com.norvefen.uhealth.widget.UseDeviceGuidanceView
import com.norvefen.uhealth.widget.aiUser.AiUserInfoCardView
import com.norvefen.uhealth.widget.aiUser.ChatReceivedMessageView

import java.io.File
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

import org.greenrobot.eventbus.EventBus

import unnamed.ChatSaveBean
import unnamed.HealthCardParamsBean
import unnamed.SseResponseDataBean
import unnamed.SseTrunkBean
import unnamed.TagBean

/**
 * Owns both the live stream and the view list. SSE callbacks arrive off the main thread, so every
 * view change is posted through runOnUiThread, while plain fields (flags, ids, buffers) are read
 * and written from both threads.
 */
class ChatFragment : BaseMvvmFragment<LayoutChatFragmentBinding, ChatViewModel>() {
    /**
     * Optional second layout that mirrors the loading placeholder, the streamed answer and the
     * cancel view. While it is null, that mirroring is skipped.
     */
    var dialogCallViewLayout: LinearLayout? = null
    /**
     * True from a touch ACTION_MOVE on nsv until ACTION_UP or ACTION_CANCEL. Only while it is true
     * do scroll changes switch auto-scrolling on or off.
     */
    private var isScrollingByUser = false
    /**
     * Built in initData. sendDataToService reads it, so initData has to run before the first
     * question or the lateinit access throws.
     */
    private lateinit var client: OkHttpClient
    /**
     * The stream currently open. stopSseOutput cancels it, and each sendDataToService replaces it.
     */
    var eventSource: EventSource? = null
    /**
     * Overwritten from every streamed chunk (workflow_run_id or conversation_id) and sent back on
     * the next request. It is empty on the first question of a new chat.
     */
    var conversationId: String = ""
    private var message_id: String = ""
    /**
     * Taken from streamed chunks. stopSseOutput uses a blank value to choose between a local
     * cancel and asking the server to stop the task.
     */
    private var task_id: String = ""
    var voiceLocalInfo: VoiceInfoBean? = null
    /**
     * Stays false until the first non-empty answer text is rendered. While false, chatReceivedView
     * creates or attaches the answer bubble; once true, it only updates that bubble.
     */
    private var flowStart = false//记录流式输出是否开始渲染
    /**
     * Set by the 20001, 20002 and 20005 error codes and saved with the record. clearFileInfo and
     * clearChatData reset it.
     */
    var illegal = false//图片非法内容
    /**
     * Set when a health card arrives whose first item has a blank value. After the card data is
     * saved, autoCallQuestion is asked automatically and that one request carries flag=0.
     */
    private var isNullCard = false//解绑并且补充完信息后重新发起提问的标识
    /**
     * When true, canSpeak allows speech whatever the stored preference says.
     */
    var isCallVoice = false//是否通话语音
    /**
     * Raw query fragment appended as-is to both the stream URL and chatParam. It follows the
     * agentType value directly, so it has to start with its own '&'.
     */
    var othersModeParams = ""
    /**
     * SSE_STATE_START (0) from sendDataToService until an end event, an error or a failure sets
     * SSE_STATE_END (-1). onClosed saves the record only while the state is still START, so an
     * answer already saved at its end event is not saved a second time.
     */
    var sseState = -1//当前流
    var SSE_STATE_START = 0//流开始
        private set
    val SSE_STATE_END = -1//流结束
    /**
     * While true, every layout pass scrolls nsv to the bottom. An upward drag by the user turns it
     * off, and each new request turns it back on.
     */
    private var upScroll = true
    var topView: LinearLayout? = null
    /**
     * Id of the chat record returned by saveInitChatToService. While it is empty, createChat
     * creates the record first and sends the question from the observer.
     */
    var initChatId = ""
    private val gson = Gson()
    /**
     * Styles the bubbles and cards built here. initView creates it and setChatCardResBuild can
     * replace it.
     */
    internal lateinit var chatCardResBuild: ChatCardResBuild
    /**
     * Sentence built by combineHealthCardParams from the measured values. It is asked
     * automatically once saved card data arrives while isNullCard is set.
     */
    private var autoCallQuestion = ""
    /**
     * Values written in this class: "0" on stream open and close, on createChat and on a new chat;
     * "2" when initView finds a saved chat; "3" before an automatic question; "4" on stop. Other
     * code reads these through stateFlow.
     */
    val createNewChatStateFlow = MutableStateFlow("0")//创建新会话
    val stateFlow: StateFlow<String> = createNewChatStateFlow.asStateFlow()
    /**
     * Question of the current turn, set by createChat. It goes into the saved record and into the
     * device-guidance card.
     */
    private var question = ""

    /**
     * Raw JSON of the last reference event, saved as thirdResult with the record.
     */
    private var thirdResult = ""
    /**
     * Rebuilt for each request. It repeats the URL parameters except user, content and list, and
     * is saved as chatParam.
     */
    var chatParamSb: StringBuilder? = null

    var agentType = "0"//智能体来源
    var inType = ""//输入类型

    var agentId = "1"//智能体Id
    /**
     * Set by stopSseOutput. onEvent drops every later event while it is set, and clearChatData
     * clears it.
     */
    private var isStop = false
    /**
     * False from onOpen until an end event or a failure. While false, chatReceivedView keeps
     * replacing the bubble text; once true, it finishes the bubble a single time.
     */
    var flowClose = true

    val ANSWER_MODE_BY_FAST = 1 // 快速回复
    val ANSWER_MODE_BY_VOICE = 2 // 语音回答
    /**
     * Equals 0 and has a private setter. In this mode createChat shows the file-query placeholder
     * (-2) instead of the loading one (-1).
     */
    var ANSWER_MODE_BY_NETWORK = 0 //联网
        private set
    var answerMode = ANSWER_MODE_BY_FAST
    /**
     * Whole answer text gathered across chunks. It feeds the bubble, the saved answer, the cancel
     * text and the document aiAnalysis.
     */
    private val chatContentStringBuffer = StringBuffer()
    /**
     * Id returned when a record is saved. initSingleChatRecordPara sends it back as "id", and it
     * is copied onto answer views and into health-card uploads.
     */
    private var singleChatMessageSaveSuccessId: String = ""

    /**
     * hashCode of the answer view currently being streamed into in llChatMain; -7 means there is
     * none. The Dialog variant tracks the same view in dialogCallViewLayout.
     */
    private var currentSingleMessageFlag = -7
    private var currentSingleMessageFlagDialog = -7
    var ivLike: ImageView? = null
    var ivDislike: ImageView? = null

    //图片、语音、pdf
    var imagePath: String = ""
    /**
     * The attachment fields hold the current turn's files. initSingleChatRecordPara packs them
     * into fileUrls and then clears them.
     */
    var imageFileName: String = ""
    var voicePath: String = ""
    var voiceName: String = ""
    var voiceTimes: String = ""
    var voiceSize: String = ""
    var pdfName: String = ""
    var pdfPath: String = ""
    var pdfType: String = ""

    //病例档案
    var documentSaveFileName = ""
    /**
     * Copied from the current image or pdf in sendDataToService and read when a health-document
     * card is saved. clearFileInfo leaves them alone.
     */
    var documentSaveFiletype = ""
    var documentSaveFilePath = ""

    /**
     * Single listener for every stream. Each callback does its own work and also forwards to the
     * listeners registered through addSSEStateListener.
     */
    private val eventSourceListener = object : EventSourceListener() {
        // Posts EventMessage 14 and removes the loading placeholder. It saves the record only if
        // no end event has saved it already, then marks the flow finished.
        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            createNewChatStateFlow.value = "0"
            onClosedSSE(eventSource)
            EventBus.getDefault().post(EventMessage(14, null))
            removeCardView(-1, false)
            if (sseState == SSE_STATE_START) {
                mViewModel.saveSingleChatDataToService(initSingleChatRecordPara())
            }
            flowClose = true
            sseState = SSE_STATE_END
        }

        // Resetting the state flow to "0" and clearing flowClose here makes chatReceivedView
        // stream text into the bubble instead of finishing it.
        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            Log.e("eventSourceListener", "onOpen")
            createNewChatStateFlow.value = "0"
            onOpenSSE(eventSource, response)
            flowClose = false
        }

        override fun onEvent(
            eventSource: EventSource,
            id: String?,
            type: String?,
            data: String
        ) {
            // Once stopSseOutput has set isStop, events are dropped here before the registered
            // listeners see them.
            super.onEvent(eventSource, id, type, data)
            Log.e("eventSource", isStop.toString())
            if (isStop) {
                return
            }
            onEventSSE(eventSource, id, type, data)
            Log.e("eventSourceListener", "$data,$type")
            parseSseData(
                data,
                type!!
            )
        }

        // A socket timeout shows a retry toast. Every failure then posts EventMessage 14, forwards
        // to the listeners and ends the flow.
        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            LogT.i(t.toString())
            super.onFailure(eventSource, t, response)
            if (t is SocketTimeoutException) {
                ToastUtils.show("网络异常，请重试!")
            }
            if (t is SocketException) {
                val message = t.message!!
                if (message.contains("Connection refused") ||
                    message.contains("Connection timed out") ||
                    message.contains("No route to host") ||
                    message.contains("Socket closed") ||
                    message.contains("Address already in use") ||
                    message.contains("Permission denied")
                ) {
                }
                Log.e("SocketException", message)
            }
            // Same event that onClosed and the busy error codes post.
            EventBus.getDefault().post(EventMessage(14, null))
            onFailureSSE(eventSource, t, response)
            flowClose = true
            sseState = SSE_STATE_END
            // flowClose is already true here, so this empty message makes chatReceivedView finish
            // a started answer bubble instead of updating it.
            val msgBean = MsgBean("", 0)
            addMessageView(msgBean)
        }
    }

    /**
     * Builds the record saved after each answer, whether it finished, was stopped or failed. It
     * calls clearFileInfo before returning, so a second call in the same turn sends no fileUrls
     * and the next question does not resend old attachments.
     */
    fun initSingleChatRecordPara(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["id"] = singleChatMessageSaveSuccessId
        map["chatRecordId"] = initChatId
        map["conversationId"] = conversationId
        map["question"] = question
        map["answer"] = chatContentStringBuffer.toString()
        // "是" or "否" records whether the user stopped the answer. History rendering compares
        // against "否".
        map["answerStop"] = if (isStop) "是" else "否"
        map["illegal"] = illegal

        //包含文件
        if (imagePath.isNotBlank() || voicePath.isNotBlank() || pdfPath.isNotBlank()) {
            val listFile = mutableListOf<Any?>()
            if (imagePath.isNotBlank()) {//图片
                val mapImage = mutableMapOf<String, Any?>()
                mapImage["url"] = imagePath
                mapImage["name"] = imageFileName
                mapImage["type"] = "image"
                mapImage["size"] = ""
                mapImage["times"] = ""
                listFile.add(mapImage)
            }
            if (voicePath.isNotBlank()) {//语音
                val mapVoice = mutableMapOf<String, Any?>()
                mapVoice["url"] = voicePath
                mapVoice["name"] = voiceName
                mapVoice["type"] = "wav"
                mapVoice["size"] = ""
                mapVoice["times"] = voiceTimes
                listFile.add(mapVoice)
            }
            if (pdfPath.isNotBlank()) {//pdf
                val mapPdf = mutableMapOf<String, Any?>()
                mapPdf["url"] = pdfPath
                mapPdf["name"] = pdfName
                mapPdf["type"] = pdfType
                mapPdf["size"] = ""
                mapPdf["times"] = ""
                listFile.add(mapPdf)
            }
            map["fileUrls"] = listFile
        }

        // chatType depends on which inputs are present. With text: text alone gives "1",
        // text+image "2", text+pdf "3", text+voice "5", voice+image "8", voice+pdf "9". With no
        // text: image alone gives "10", pdf alone "11". Other mixes, such as image plus pdf, leave
        // "".
        var type = ""
        if (question.isNotBlank()) {
            if (imagePath.isBlank() && voicePath.isBlank() && pdfPath.isBlank()) {//单文字
                type = "1"
            }
            if (imagePath.isNotBlank() && voicePath.isBlank() && pdfPath.isBlank()) {//文字+图片
                type = "2"
            }
            if (pdfPath.isNotBlank() && voicePath.isBlank() && imagePath.isBlank()) {//pdf
                type = "3"
            }
            if (voicePath.isNotBlank() && imagePath.isBlank() && pdfPath.isBlank()) {//语音
                type = "5"
            }
            if (voicePath.isNotBlank() && imagePath.isNotBlank() && pdfPath.isBlank()) {//语音+图片
                type = "8"
            }
            if (voicePath.isNotBlank() && pdfPath.isNotBlank() && imagePath.isBlank()) {//语音+pdf
                type = "9"
            }
        } else {
            if (imagePath.isNotBlank() && voicePath.isBlank() && pdfPath.isBlank()) {//单图片
                type = "10"
            }
            if (pdfPath.isNotBlank() && voicePath.isBlank() && imagePath.isBlank()) {//单pdf
                type = "11"
            }
        }
        map["chatType"] = type
        map["thirdResult"] = thirdResult
        map["chatParam"] = chatParamSb.toString()

        Log.e("initSingleChatRecordPara", Gson().toJson(map))

        // Clearing here means the image, pdf and voice fields belong to one turn only.
        clearFileInfo()
        return map
    }

    /**
     * Clears only attachment fields and the illegal flag. The document* fields, which
     * sendDataToService copied, are kept for a later health-document save.
     */
    fun clearFileInfo() {
        imagePath = ""
        illegal = false
        imageFileName = ""
        pdfType = ""
        pdfName = ""
        pdfPath = ""
        voicePath = ""
        voiceName = ""
        voiceTimes = ""
        voiceSize = ""
    }

    /**
     * When hosted by MainActivity and a chat id was saved earlier, pushes "2" to the state flow so
     * the host can offer to resume it.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        initViewListener()
        chatCardResBuild = ChatCardResBuild(mContext)

        if (requireActivity() is MainActivity) {
            val chatSaveBean = MyMkv.getChatSaveBean()
            if (chatSaveBean != null && chatSaveBean.initChatId.isNotBlank()) {
                createNewChatStateFlow.value = "2"
            }
        }
    }

    /**
     * With a 30-second read timeout, a pause longer than that between stream bytes fails the
     * stream, and onFailure shows the timeout toast.
     */
    override fun initData() {
        super.initData()
        client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).writeTimeout(50, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).build()
    }

    override fun initClick() {
        super.initClick()
    }

    /**
     * Opens the answer stream for one question. It resets per-answer state, clears the old cards,
     * marks the state START, builds the GET URL and chatParamSb, then starts the EventSource with
     * the stored bearer token.
     */
    fun sendDataToService(content: String) {
        content.replace(" ", "")
        flowStart = false
        // Must run before the URL is built: it empties the answer buffer and task id, and clears
        // isStop so the new events are not dropped.
        clearChatData()

        // Removes the card views left from the previous answer: types 4, 5, 8, 9, 10, 11, 12, 13
        // and 14.
        removeCardView(0, true)
        sseState = SSE_STATE_START
        val stringBuilder = StringBuilder()
        // Base URL comes from the sse_assistant host setting, with a fallback. The user is the
        // stored phone number and the content is URL-encoded as UTF-8.
        stringBuilder.append(HostSettings.get("sse_assistant", "https://ai.health-assistant.example/health/ai/streamGet")).append("?user=")
        stringBuilder.append(MyMkv.getPhoneNumber())
        stringBuilder.append("&content=").append(URLEncoder.encode(content, "UTF-8"))
        stringBuilder.append("&answerMode=").append(answerMode)
        // Only the automatic follow-up asked after a blank health card gets flag=0. Clearing
        // isNullCard and autoCallQuestion here means only one request carries it, and autoAsk
        // keeps the decision for chatParamSb below.
        val autoAsk = isNullCard && autoCallQuestion.isNotBlank()
        if (autoAsk) {
            stringBuilder.append("&flag=0")
            isNullCard = false
            autoCallQuestion = ""
        }
        // An image and a pdf are each appended as their own list parameter. When both are set, the
        // pdf block runs second, so the document fields end up describing the pdf.
        if (imagePath.isNotBlank()) {
            stringBuilder.append("&list=").append(imagePath)

            documentSaveFileName = imageFileName
            documentSaveFiletype = "image"
            documentSaveFilePath = imagePath

        }
        if (pdfPath.isNotBlank()) {
            stringBuilder.append("&list=").append(pdfPath)

            documentSaveFileName = pdfName
            documentSaveFiletype = pdfType
            documentSaveFilePath = pdfPath

        }

        stringBuilder.append("&conversationId=").append(conversationId)
        stringBuilder.append("&agentId=").append(agentId)
        stringBuilder.append("&inType=").append(inType)
        stringBuilder.append("&agentType=").append(agentType)
        if (othersModeParams.isNotBlank()) {
            stringBuilder.append(othersModeParams)
        }
        chatParamSb = StringBuilder("")
        chatParamSb!!.append("conversationId=").append(conversationId)
        chatParamSb!!.append("&answerMode=").append(answerMode)
        chatParamSb!!.append("&agentId=").append(agentId)
        chatParamSb!!.append("&agentType=").append(agentType)
        if (autoAsk) {
            chatParamSb!!.append("&flag=").append("0")
            isNullCard = false
            autoCallQuestion = ""
        }

        chatParamSb!!.append("&inType=").append(inType)
        if (othersModeParams.isNotBlank()) {
            chatParamSb!!.append(othersModeParams)
        }
        // The factory wraps the same client, so the timeouts set in initData apply to the stream.
        val factory = EventSources.createFactory(client)
        eventSource = factory.newEventSource(
            request = Request.Builder()
                .url(stringBuilder.toString())
                .addHeader("authorization", "Bearer ${MyMkv.getToken()}")
                .addHeader("Content-Type", "text/event-stream")
                .get()
                .build(),
            listener = eventSourceListener
        )

        eventSource!!.request()
        // When speech is allowed, posts EventMessage 10 and starts the TTS handler thread before
        // any chunk arrives for senTTsText.
        if (canSpeak()) {
            EventBus.getDefault().post(EventMessage(10, null))
            TTSPlayUtils.getInstance().startHandlerThread()
        }
        Log.e("streamGet", stringBuilder.toString())
    }

    /**
     * Warns when media volume is below a quarter of its maximum. For example, 3 of 15 is 20% and
     * shows the toast, while 4 of 15 is about 26.7% and does not.
     */
    fun checkVoice() {
        val audioManager = mContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        if (currentVolume.toFloat() / maxVolume * 100 < 25) {
            ToastUtils.show("当前媒体音量较低，请调整音量")
        }
    }

    /**
     * Merges into the stored chat bean: a null or blank argument keeps the stored value. The
     * result is written back as JSON, which initView later reads to offer resuming.
     */
    fun saveChatIdInfoToMMKV(chatListId: String?, conversationId: String?) {
        val chatSaveBean =
            MyMkv.getChatSaveBean() ?: ChatSaveBean("", "")
        if (!chatListId.isNullOrBlank()) {
            chatSaveBean.initChatId = chatListId
        }
        if (!conversationId.isNullOrBlank()) {
            chatSaveBean.conversationId = conversationId
        }
        MyMkv.setChatId(Gson().toJson(chatSaveBean))
    }

    /**
     * Handles one stream event. The payload is taken from the first '{' to the end, so any prefix
     * before the JSON is dropped, and data without '{' is ignored. Any exception, such as bad
     * JSON, is logged and only that event is skipped; the stream keeps going.
     */
    fun parseSseData(data: String, type: String) {
        try {
            if (!data.contains("{")) {
                return
            }
            var dataInfo = data.substring(data.indexOf("{", 0, false), data.length)
            when (type) {
                "message" -> {
                    if (dataInfo.isBlank()) return
                    // Two payload shapes arrive as "message": workflow chunks, recognised by the
                    // text "text_chunk" anywhere in the raw data, and chat chunks parsed as
                    // SseResponseDataBean.
                    if (dataInfo.contains("text_chunk")) {
                        val sseTrunkBean = gson.fromJson(dataInfo, SseTrunkBean::class.java)
                        if ("text_chunk" == sseTrunkBean.event) {
                            // For workflow chunks the run id is stored as conversationId, so the
                            // next request continues this run.
                            conversationId = sseTrunkBean.workflow_run_id
                            task_id = sseTrunkBean.task_id
                            val text = sseTrunkBean.data?.text
                            if (text != null) {
                                // The text is appended before addMessageView, because
                                // chatReceivedView renders the whole buffer rather than the single
                                // chunk.
                                chatContentStringBuffer.append(text)
                                senTTsText(text)
                                val msgBean = MsgBean(text, 0)
                                addMessageView(msgBean)
                            }
                        }
                        // Ends the answer: the empty message finishes the bubble, because
                        // flowClose is already true, and the record is saved.
                        if ("workflow_finished" == sseTrunkBean.event) {
                            flowClose = true
                            sseState = SSE_STATE_END
                            addMessageView(MsgBean("", 0))
                            mViewModel.saveSingleChatDataToService(initSingleChatRecordPara())
                        }
                        return
                    }
                    val sseResponseDataBean =
                        gson.fromJson(dataInfo, SseResponseDataBean::class.java)
                    if (sseResponseDataBean.event.isNullOrBlank()) {
                        return
                    }
                    if ("message" == sseResponseDataBean.event) {
                        conversationId = sseResponseDataBean.conversation_id
                        message_id = sseResponseDataBean.message_id
                        task_id = sseResponseDataBean.task_id
                        chatContentStringBuffer.append(sseResponseDataBean.answer)
                        senTTsText(sseResponseDataBean.answer)
                        val msgBean = MsgBean(sseResponseDataBean.answer, 0)
                        addMessageView(msgBean)
                    }
                    // Besides finishing and saving, it stores the chat and conversation ids when
                    // hosted by MainActivity, so initView can offer this conversation again.
                    if ("message_end" == sseResponseDataBean.event) {
                        flowClose = true
                        sseState = SSE_STATE_END
                        addMessageView(MsgBean("", 0))

                        if (requireActivity() is MainActivity) {
                            saveChatIdInfoToMMKV(initChatId, conversationId)
                        }
                        mViewModel.saveSingleChatDataToService(initSingleChatRecordPara())
                    }
                    return
                }

                "error" -> {
                    val errorCode = gson.fromJson(dataInfo, SseErrorMessageBean::class.java)
                    errorCode?.msg
                    // Code 200 here is the file check passing, not an error. Every other code, and
                    // an unparsable body, removes the loading placeholders and ends the flow, so
                    // onClosed does not save the question a second time.
                    if (errorCode == null || errorCode.code != 200) {
                        removeCardView(-1, false)
                        activity?.runOnUiThread { removeDialogView() }
                        sseState = SSE_STATE_END
                    }
                    // Per code: 200 marks pending attachments as allowed; 401 clears stored data
                    // and opens the login screen; 20001 and 20002 reject the pending image or
                    // file; 20005 only marks the turn illegal; 50000 and unknown codes show a busy
                    // toast and post EventMessage 14.
                    when (errorCode?.code) {
                        200 -> {
                            activity?.runOnUiThread {
                                if (imagePath.isNotBlank()) {
                                    checkImageState(true)
                                }
                                if (pdfPath.isNotBlank()) {
                                    checkFileState(true)
                                }
                            }
                        }

                        401 -> {
                            MyMkv.clearAll()
                            ToastUtils.show("登录过期，请重新登录")
                            val intent =
                                Intent(context, LoginActivity::class.java)
                            requireContext().startActivity(intent)
                        }

                        50000 -> {
                            ToastUtils.show("服务器繁忙,请稍后重试")
                            EventBus.getDefault().post(EventMessage(14, null))
                        }

                        20002 -> {
                            ToastUtils.show(errorCode.msg)
                            illegal = true
                            checkFileState(false)
                        }

                        20001 -> {
                            ToastUtils.show("图片不合规，请重新上传")
                            illegal = true
                            checkImageState(false)
                        }

                        20005 -> {
                            illegal = true
                            ToastUtils.show(errorCode.msg)
                        }

                        else -> {
                            ToastUtils.show("服务器繁忙,请稍后重试")
                            EventBus.getDefault().post(EventMessage(14, null))
                        }
                    }
                    // These four codes also remove the file-query placeholder and save the record
                    // now. 401 and unlisted codes end the flow without saving.
                    if (errorCode?.code == 20001 || errorCode?.code == 20002 || errorCode?.code == 20005
                        || errorCode?.code == 50000
                    ) {
                        removeCardView(-2, false)
                        mViewModel.saveSingleChatDataToService(initSingleChatRecordPara())
                    }
                }

                "reference" -> {//第三方
                    // Kept as raw JSON for the saved record. The parsed quote opens the answer
                    // bubble early through a net-quote message, and later text updates that same
                    // bubble.
                    thirdResult = dataInfo

                    val netModeQuoteBean = gson.fromJson(dataInfo, NetModeQuoteBean::class.java)
                    if (netModeQuoteBean != null) {
                        val msgBean = MsgBean("", 0)
                        msgBean.setNetQuote(true)
                        msgBean.netModeQuoteBean(netModeQuoteBean)
                        addMessageView(msgBean)
                    }
                }

                "card" -> {
                    // An optional msg is shown first as a type 13 text card. Then the loading
                    // placeholder is removed and the card itself is added as type 4.
                    val healthCardDataBean =
                        gson.fromJson(dataInfo, HealthCardDataBean::class.java)
                    if (!healthCardDataBean.msg.isNullOrBlank()) {
                        addMessageView(MsgBean(healthCardDataBean.msg!!, 13))
                    }
                    removeCardView(-1, false)
                    val msgBean = MsgBean("", 4)
                    msgBean.healthCardDataBean(healthCardDataBean)
                    addMessageView(msgBean)
                }
            }
        } catch (e: Exception) {
            Log.e("chatException", e.toString())
        }
    }

    /**
     * Updates only image views still pending (state -1), so images checked earlier keep their
     * result: 0 allowed, 1 rejected. Exceptions are swallowed, including the one requireActivity
     * throws when the fragment is detached.
     */
    fun checkImageState(isAllow: Boolean) {
        try {
            requireActivity().runOnUiThread {
                if (mBinding.llChatMain.childCount != 0) {
                    val viewChild: ViewGroup =
                        mBinding.llChatMain
                    val count = viewChild.childCount
                    for (i in 0 until count) {
                        val childView = viewChild.getChildAt(i)
                        if (childView.tag != null) {
                            val tagBean = childView.tag as TagBean
                            if (tagBean.type == 2 &&
                                tagBean.imageCheckState == -1
                            ) {
                                val imageChild = (childView as SseUploadImageView)
                                if (isAllow) {
                                    tagBean.imageCheckState = 0
                                } else {
                                    tagBean.imageCheckState = 1
                                }
                                imageChild.setImageState(isAllow)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same pass as checkImageState, for pdf views tagged type 3 whose pdfCheckState is still -1.
     */
    fun checkFileState(isAllow: Boolean) {
        try {
            requireActivity().runOnUiThread {
                if (mBinding.llChatMain.childCount != 0) {
                    val viewChild: ViewGroup =
                        mBinding.llChatMain
                    val count = viewChild.childCount
                    for (i in 0 until count) {
                        val childView = viewChild.getChildAt(i)
                        if (childView.tag != null) {
                            val tagBean = childView.tag as TagBean
                            if (tagBean.type == 3 &&//pdf
                                tagBean.pdfCheckState == -1
                            ) {
                                val imageChild = (childView as SseUploadPdfView)
                                if (isAllow) {
                                    tagBean.pdfCheckState = 0
                                } else {
                                    tagBean.pdfCheckState = 1
                                }
                                imageChild.setPdfState(isAllow)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Tagged -1 so that removeCardView(-1, …) and removeDialogView can find and remove the
     * placeholder.
     */
    private fun chatLoadingView(): View {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_chat_loading, null)
        view.tag = TagBean(-1, null)
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        chatCardResBuild.setAiShapeLinearLayout(view, R.id.shapeLinearLayoutBg)
        return view
    }

    /**
     * Tagged 777 and not listed in removeCardView's bulk set, so the cancel notice stays until the
     * whole chat is cleared.
     */
    private fun chatCancelView(): View {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_cancel_view, null)
        view.tag = TagBean(777, null)
        view.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        chatCardResBuild.setAiShapeText(view, R.id.shapeCancelChat)
        return view
    }

    /**
     * Streams the answer into one bubble per layout. For chunks "你" then "好": the first call
     * (flowStart false, content "你") attaches to a bubble with the current flag or creates one,
     * tags it with its hashCode and stores that as the current flag. The next call finds it by
     * flag and, while flowClose is false, sets the buffer "你好". After the end, an empty message
     * calls changeItemView once and completeRefresh stops later refreshes.
     */
    private fun chatReceivedView(msgBean: MsgBean, layout: LinearLayout, isDialog: Boolean = false) {
        val itemFlag = if (isDialog) {
            currentSingleMessageFlagDialog
        } else {
            currentSingleMessageFlag
        }
        Log.e("currentSingleMess", flowStart.toString())
        if (!flowStart && !msgBean.getContent().isNullOrBlank()) {
            var sllReceive: ChatReceivedMessageView? = null
            if (layout.childCount != 0) {
                val count = layout.childCount
                for (i in 0 until count) {
                    val childView = layout.getChildAt(i)
                    if (childView?.tag != null) {
                        val tagBean = childView?.tag as TagBean
                        // A matching bubble exists when a reference event already created the
                        // quote bubble for this answer.
                        if (tagBean.type == 0 && tagBean.flag == itemFlag) {
                            sllReceive = (childView as ChatReceivedMessageView?)
                        }
                    }
                }
            }
            if (sllReceive == null) {
                sllReceive = ChatReceivedMessageView(mContext, msgBean.getContent(), flowStart)
                chatCardResBuild.setAiShapeLinearLayout(sllReceive, R.id.sll_receive)
            } else {
                sllReceive.setData(
                    msgBean.getContent() + "....",
                    flowStart
                )
            }
            chatCardResBuild.setAiShapeLinearLayout(
                sllReceive as View,
                R.id.sll_receive
            )

            // The new tag carries the saved-record id known so far. The
            // singleChatMessageBeanLiveData observer fills it in later by matching the flag.
            val tagBean = TagBean(0, false)
            tagBean.evaluate = msgBean.getEvaluate()
            tagBean.singleMessageId = singleChatMessageSaveSuccessId
            tagBean.flag = sllReceive.hashCode()
            if (isDialog) {
                currentSingleMessageFlagDialog = sllReceive.hashCode()
            } else {
                currentSingleMessageFlag = sllReceive.hashCode()
            }
            sllReceive.tag = tagBean
            layout.addView(sllReceive)
        } else {
            val viewChild: ViewGroup = layout
            val count = viewChild.childCount
            for (i in 0 until count) {
                val childView = viewChild.getChildAt(i)
                val tagBean = childView.tag as TagBean
                if (tagBean.type == 0 && tagBean.flag == itemFlag) {
                    val sllReceive = childView as ChatReceivedMessageView
                    // Once flowClose is set, or once the bubble has been finished, the text is no
                    // longer replaced. Finishing passes isStop so a stopped answer is shown as
                    // stopped, and the dialog copy also hides its bottom icons.
                    if (flowClose || tagBean.completeRefresh != false) {
                        if (tagBean.completeRefresh == false) {
                            sllReceive.changeItemView(isStop, chatContentStringBuffer)
                            if (isDialog) {
                                sllReceive.setBottomIconShow(false)
                            }
                            tagBean.completeRefresh = true
                        }
                    } else {
                        sllReceive.setData(
                            chatContentStringBuffer.toString(),
                            flowStart
                        )
                    }
                }
            }
        }
    }

    /**
     * Every message type is rendered on the UI thread. Loading (-1) and file-query (-2)
     * placeholders are removed first, so a new message always replaces them; a -1 or -2 request
     * then adds a fresh one. Exceptions inside the switch are swallowed.
     */
    fun addMessageView(msgBean: MsgBean) {
        activity?.runOnUiThread {
            removeCardView(-1, false)
            removeDialogView()
            removeCardView(-2, false)
            try {
                when (msgBean.getType()) {
                    -1 -> {
                        mBinding.llChatMain.addView(chatLoadingView())
                        if (dialogCallViewLayout != null) {
                            dialogCallViewLayout!!.addView(chatLoadingView())
                        }
                    }

                    -2 -> {
                        val chatBgView = LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_file_query, null)
                        chatBgView.tag = TagBean(-2, null)
                        mBinding.llChatMain.addView(chatBgView)
                    }

                    0 -> {
                        // Live answers stream through chatReceivedView. History answers are built
                        // already finished.
                        if (!msgBean.isFromHistory()) {
                            // A reference quote opens an empty answer bubble and becomes the
                            // current flag. Setting flowStart makes the text that follows update
                            // this bubble instead of creating another.
                            if (msgBean.isNetQuote()) {
                                val sllReceive =
                                    ChatReceivedMessageView(mContext, "", flowStart)
                                chatCardResBuild.setAiShapeLinearLayout(sllReceive, R.id.sll_receive)
                                val tagBean = TagBean(0, false)
                                currentSingleMessageFlag = sllReceive.hashCode()
                                tagBean.singleMessageId = singleChatMessageSaveSuccessId
                                tagBean.flag = currentSingleMessageFlag
                                sllReceive.tag = tagBean
                                sllReceive.setShowQuoteView(msgBean.getNetModeQuoteBean(), false)
                                mBinding.llChatMain.addView(sllReceive)
                                flowStart = true
                                return@runOnUiThread
                            } else {
                                chatReceivedView(msgBean, mBinding.llChatMain)
                                if (dialogCallViewLayout != null) {
                                    chatReceivedView(msgBean, dialogCallViewLayout!!, true)
                                }
                                // flowStart only turns true after some non-empty text, so empty
                                // end or failure messages never open a bubble.
                                if (flowStart || !msgBean.getContent().isNullOrBlank()) {
                                    flowStart = true
                                }
                            }
                        } else {
                            // History bubbles are created finished (completeRefresh true) with
                            // their saved evaluation and id. Any answerStop other than "否" is
                            // shown as stopped.
                            val tagBean = TagBean(0, true)
                            tagBean.completeRefresh = true

                            val sllReceive =
                                ChatReceivedMessageView(mContext, msgBean.getContent(), flowStart)
                            chatCardResBuild.setAiShapeLinearLayout(sllReceive, R.id.sll_receive)
                            tagBean.flag = sllReceive.hashCode()
                            tagBean.evaluate = msgBean.getEvaluate()
                            tagBean.fromHistory = true
                            tagBean.singleMessageId = msgBean.getSingleMessageId()

                            currentSingleMessageFlag = sllReceive.hashCode()
                            sllReceive.tag = tagBean
                            sllReceive.setLikeState()
                            sllReceive.changeItemView(msgBean.answerStop() != "否", null)
                            if (msgBean.getNetModeQuoteBean() != null) {
                                sllReceive.setShowQuoteView(msgBean.getNetModeQuoteBean(), true)
                            }
                            mBinding.llChatMain.addView(sllReceive)
                        }
                    }

                    // Shows the user's question with long-press copy. For a live question it then
                    // calls createChat, which starts the request.
                    1 -> {
                        if (msgBean.getContent().isNotBlank()) {
                            val view = LayoutInflater.from(mContext)
                                .inflate(R.layout.layout_chat_question, null)
                            chatCardResBuild.setText(view, R.id.tv_question)
                            chatCardResBuild.setShapeLinearLayout(view, R.id.sll_send_message)

                            view.findViewById<TextView>(R.id.tv_question)!!.text = msgBean.getContent()
                            val longPressLayout = view.findViewById<ShapeLinearLayout>(R.id.sll_send_message)!!
                            longPressLayout.setOnLongClickListener {
                                val popChatCopy = AiChatCopyPop.Build(mContext)
                                popChatCopy.getContentView()?.measure(
                                    View.MeasureSpec.makeMeasureSpec(
                                        0,
                                        View.MeasureSpec.UNSPECIFIED
                                    ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                                )
                                // Places the popup above the bubble. For example, a 120 px bubble
                                // and an 80 px popup, with 10dp at 30 px, give -230.
                                val yOffset =
                                    -(longPressLayout.height + popChatCopy.getContentView()?.measuredHeight!! + 10f.dp2px())

                                popChatCopy.setYOffset(yOffset)
                                popChatCopy.showAsDropDown(longPressLayout)
                                popChatCopy.popClick {
                                    copyChatText(msgBean.getContent())
                                    popChatCopy.dismiss()
                                }
                                true
                            }

                            view.tag = TagBean(1, null)
                            mBinding.llChatMain.addView(view)
                        }

                        if (!msgBean.isFromHistory()) {
                            createChat(msgBean.getContent())
                        }
                    }

                    // Besides showing the image, this stores its path so the next
                    // sendDataToService sends it. The pending state (-1) waits for the server's
                    // check.
                    2 -> {//图片消息
                        val imageChild = SseUploadImageView(
                            mContext,
                            msgBean.getImagePath()
                        )
                        val tagBean = TagBean(2, null)
                        tagBean.imageCheckState = -1
                        imagePath = msgBean.getImagePath()
                        imageChild.tag = tagBean
                        mBinding.llChatMain.addView(imageChild)
                    }

                    // Unlike the image case, this does not set pdfPath.
                    3 -> {//pdf文件消息
                        val childView = SseUploadPdfView(
                            mContext,
                            msgBean.getPdfPath(),
                            msgBean.getPdfType(),
                            msgBean.getPdfName()
                        )
                        val tagBean = TagBean(3, null)
                        tagBean.pdfCheckState = -1
                        childView.tag = tagBean
                        mBinding.llChatMain.addView(childView)
                    }

                    // Cards with no items, or cards arriving after a stop, are ignored. The first
                    // item's itemType selects which card is built.
                    4 -> {//AI卡片
                        if (msgBean.getHealthCardDataBean() != null) {
                            if (msgBean.getHealthCardDataBean()!!.data == null ||
                                msgBean.getHealthCardDataBean()!!.data!!.size == 0 ||
                                isStop
                            ) {
                                return@runOnUiThread
                            }
                            when (msgBean.getHealthCardDataBean()!!.data!![0]?.itemType) {
                                "bind_bluetooth_code" -> {//绑定设备
                                    val bindDeviceRecordIndexView =
                                        BindDeviceRecordIndexView(mContext)
                                    bindDeviceRecordIndexView.setOnClick {
                                        val childCard = PublicCardView(
                                            mContext,
                                            msgBean.getHealthCardDataBean()
                                        )
                                        val tagBean = TagBean(4, null)
                                        childCard.tag = tagBean
                                        if (!msgBean.getHealthCardDataBean()?.data.isNullOrEmpty()) {
                                            if (msgBean.getHealthCardDataBean()?.data!![0].value
                                                    .isNullOrBlank()
                                            ) {
                                                isNullCard = true
                                                mViewModel.saveSingleChatDataToService(
                                                    initSingleChatRecordPara()
                                                )
                                            }
                                        }
                                        childCard.setOnCardRemoveClickListener(ChatFragmentNestedCardListener(this))
                                        mBinding.llChatMain.addView(childCard)
                                        mBinding.llChatMain.removeView(bindDeviceRecordIndexView)
                                    }
                                    val tagBean = TagBean(12, null)
                                    bindDeviceRecordIndexView.tag = tagBean
                                    mBinding.llChatMain.addView(bindDeviceRecordIndexView)
                                }

                                "health_item_code" -> {//绑定体征
                                    val childCard = PublicCardView(
                                        mContext, msgBean.getHealthCardDataBean()
                                    )
                                    chatCardResBuild.setAiShapeLinearLayout(
                                        childCard, R.id.sll_pub_card
                                    )
                                    chatCardResBuild.setAiShapeLinearLayoutColor(
                                        childCard, R.id.sll_more_card_bg, "#B3F2F2F7"
                                    )
                                    val tagBean = TagBean(4, null)
                                    childCard.tag = tagBean
                                    if (!msgBean.getHealthCardDataBean()?.data.isNullOrEmpty()) {
                                        if (msgBean.getHealthCardDataBean()!!.data!![0]
                                                .value.isNullOrBlank()
                                        ) {
                                            isNullCard = true
                                            mViewModel.saveSingleChatDataToService(
                                                initSingleChatRecordPara()
                                            )
                                        }
                                    }
                                    childCard.setOnCardRemoveClickListener(ChatFragmentCardListener(this))
                                    mBinding.llChatMain.addView(childCard)
                                }

                                "shopping_mall_code" -> {
                                    val storeView =
                                        DeviceStoreView(requireContext(), msgBean.getHealthCardDataBean())
                                    val tagBean = TagBean(9, null)
                                    storeView.tag = tagBean
                                    mBinding.llChatMain.addView(storeView)
                                }

                                "after_sales_code" -> {
                                    val serviceView = DeviceSallSallServiceView(
                                        requireContext(), msgBean.getHealthCardDataBean()
                                    )
                                    val tagBean = TagBean(10, null)
                                    serviceView.tag = tagBean
                                    mBinding.llChatMain.addView(serviceView)
                                }

                                "complete_file_code" -> {
                                    val userInfoCompleteCardView =
                                        AiUserInfoCardView(mContext)
                                    val tagBean = TagBean(5, null)
                                    userInfoCompleteCardView.tag = tagBean
                                    mBinding.llChatMain.addView(userInfoCompleteCardView)
                                }

                                "health_document_code" ->//生成病例档案
                                {
                                    val healthDocumentView = HealthDocumentView(requireContext())
                                    val tagBean = TagBean(11, null)
                                    healthDocumentView.tag = tagBean
                                    healthDocumentView.saveCallBack {
                                        val map = mutableMapOf<String, String>()
                                        map["userId"] = MyMkv.getUserId()
                                        map["docName"] = documentSaveFileName
                                        map["docType"] =
                                            documentSaveFiletype
                                        map["filePath"] = documentSaveFilePath
                                        map["aiAnalysis"] = chatContentStringBuffer.toString()
                                        mViewModel.saveDocumentToService(map)
                                    }
                                    mBinding.llChatMain.addView(healthDocumentView)
                                }

                                "health_report_code" -> {
                                    val view = HealthReportView(
                                        requireContext(),
                                        msgBean.getHealthCardDataBean()?.data?.get(0)?.value
                                    )
                                    val tabBean = TagBean(14, null)
                                    view.tag = tabBean

                                    // Sets the host's healthReportUpStateFlow to 2 and switches
                                    // the host to fragment 0.
                                    view.goReportView {
                                        val layout =
                                            (requireActivity() as MainActivity)
                                        layout.healthReportUpStateFlow.value =
                                            2
                                        layout.changeFragment(0)
                                    }
                                    mBinding.llChatMain.addView(view)
                                }

                                "use_device_code" -> {
                                    // Receives the current question text.
                                    val useDeviceGuidanceView = UseDeviceGuidanceView(mContext, question)
                                    useDeviceGuidanceView.tag = TagBean(8, null)
                                    mBinding.llChatMain.addView(useDeviceGuidanceView)
                                }
                            }
                        }
                    }

                    // Shows the voice message and remembers it in voiceLocalInfo. Upload continues
                    // in the observers: the signed URL arrives, the file is uploaded, then the
                    // voice text is asked.
                    6 -> {//语音
                        val voiceView = ChatVoiceView(mContext, msgBean.getVoiceInfoBean())
                        voiceView.setChatVoiceViewDiyBg(chatCardResBuild)
                        voiceView.tag = TagBean(6, null)
                        voiceLocalInfo = msgBean.getVoiceInfoBean()

                        mBinding.llChatMain.addView(voiceView)
                        createNewChatStateFlow.value = "0"
                        mViewModel.getPreviewSignedUrl(
                            msgBean.getVoiceInfoBean().fileName
                        )
                    }

                    777 -> {
                        mBinding.llChatMain.addView(chatCancelView())
                        if (dialogCallViewLayout != null) {
                            dialogCallViewLayout!!.addView(chatCancelView())
                        }
                    }

                    // Plain text card, tagged 13 so removeCardView clears it with the other cards.
                    13 -> {
                        val msgCardView = LayoutInflater.from(mContext)
                            .inflate(R.layout.layout_card_msg, null)
                        val tagBean = TagBean(13, null)
                        msgCardView.tag = tagBean
                        val tvMsg = msgCardView.findViewById<TextView>(R.id.tv_msg)!!
                        tvMsg.text = msgBean.getContent()


                        mBinding.llChatMain.addView(msgCardView)
                    }

                    // Confirmation after health data is saved: the title is the type's name plus
                    // "已记录". The click opens BodyIndexActivity2 with the type, and bloodSugar also
                    // sends glucoseType 0.
                    7 -> {
                        val cardView = LayoutInflater.from(context)
                            .inflate(R.layout.layout_card_record, null)
                        val tvCardName = cardView.findViewById<TextView>(R.id.tv_card_name)!!
                        val goIndexDetail =
                            cardView.findViewById<ShapeLinearLayout>(R.id.sll_go_index_detail)
                        tvCardName.text =
                            msgBean.getHealthDataCardToServiceBean()?.type.getNameByType() + "已记录"

                        goIndexDetail.onClick {
                            val bodyIntent =
                                Intent(context, BodyIndexActivity2::class.java)
                            bodyIntent.putExtra(
                                "dictLabel",
                                msgBean.getHealthDataCardToServiceBean()?.type
                            )
                            if (msgBean.getHealthDataCardToServiceBean()?.type == "bloodSugar") {
                                bodyIntent.putExtra("glucoseType", 0)
                            }
                            ActivityUtils.startActivity(bodyIntent)
                        }

                        val tagBean = TagBean(7, null)
                        cardView.tag = tagBean
                        mBinding.llChatMain.addView(cardView)
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    fun hideSoftKeyboard(view: View) {
        val inputMethodManager =
            view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    /**
     * Builds the upload map for a health card and, as a side effect, sets autoCallQuestion. For
     * bloodSugar with survyPoint "2" and value 6.1 it gives "我的空腹血糖6.1". An unlisted survyPoint
     * such as "1" leaves the point text empty, and an unlisted type keeps the previous question.
     */
    fun combineHealthCardParams(healthCardParamsBean: HealthCardParamsBean): Map<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["recordId"] = ""
        map["userId"] = MyMkv.getUserId()
        map["itemCode"] = healthCardParamsBean.type
        map["chatRecordId"] = initChatId
        // Links the measurement to the saved message. That id survives clearChatData while
        // isNullCard is set.
        map["messageId"] = singleChatMessageSaveSuccessId
        map["platformType"] = "android"
        map["dataType"] = "chat"
        map["surveyTime"] = healthCardParamsBean.surveyTime.toString()
        map["surveyPoint"] = healthCardParamsBean.survyPoint
        map["weight"] = healthCardParamsBean.weight
        map["bodyTemperature"] = healthCardParamsBean.bodyTemperature
        map["heartRate"] = healthCardParamsBean.heartRate
        map["ahi"] = healthCardParamsBean.ahi
        map["bloodSugar"] = healthCardParamsBean.bloodSugar
        map["bloodUricAcid"] = healthCardParamsBean.bloodUricAcid
        map["highArteriotony"] = healthCardParamsBean.highArteriotony
        map["lowArteriotony"] = healthCardParamsBean.lowArteriotony
        map["remark"] = ""

        map["bloodOxygenSaturation"] = healthCardParamsBean.bloodOxygenSaturation
        Log.e("bloodOxygenSaturation", Gson().toJson(map))

        var point = ""
        when (healthCardParamsBean.survyPoint) {
            "0" -> {
                point = "随机"
            }

            "2" -> {
                point = "空腹"
            }

            "3" -> {
                point = "早餐后"
            }

            "4" -> {
                point = "午餐前"
            }

            "5" -> {
                point = "午餐后"
            }

            "6" -> {
                point = "晚餐前"
            }

            "7" -> {
                point = "晚餐后"
            }

            "8" -> {
                point = "睡前"
            }
        }

        when (healthCardParamsBean.type) {
            "bloodPressure" -> {
                autoCallQuestion =
                    "我的血压${healthCardParamsBean.highArteriotony}/${healthCardParamsBean.lowArteriotony}"
            }

            "bloodSugar" -> {
                autoCallQuestion = "我的${point}血糖${healthCardParamsBean.bloodSugar}"
            }

            "uricacid" -> {
                autoCallQuestion =
                    "我的尿酸${healthCardParamsBean.bloodUricAcid}"
            }

            "weight" -> {
                autoCallQuestion =
                    "我的体重${healthCardParamsBean.weight}"
            }

            "ahi" -> {
                autoCallQuestion =
                    "我的AHI${healthCardParamsBean.ahi}"
            }

            "spo2" -> {
                autoCallQuestion =
                    "我的血氧饱和度${healthCardParamsBean.bloodOxygenSaturation}%"
            }

            "heartRate" -> {
                autoCallQuestion =
                    "我的脉率${healthCardParamsBean.heartRate}"
            }

            "temperature" -> {
                autoCallQuestion = "我的体温${healthCardParamsBean.bodyTemperature}"
            }
        }
        return map
    }

    /**
     * Shows the right placeholder, then either creates the chat record or sends at once. The
     * question is stored first so the createChatBeanLiveData observer can send it once the record
     * id arrives.
     */
    private fun createChat(question: String) {
        if (answerMode != ANSWER_MODE_BY_NETWORK) {
            addMessageView(MsgBean("", -1))
        } else {//联网
            addMessageView(MsgBean("", -2))
        }
        createNewChatStateFlow.value = "0"
        this.question = question
        if (StringUtils.isEmpty(initChatId)) {
            val map = mutableMapOf<String, String>()
            map["id"] = ""
            map["platformType"] = "android"
            map["title"] = question
            map["answerMode"] = answerMode.toString()
            map["agentId"] = "$agentId"
            mViewModel.saveInitChatToService(map)
        } else sendDataToService(question)
    }

    /**
     * Cancels the pending ViewModel requests for voice preview, upload and chat creation.
     * stopSseOutput calls it before cancelling the stream.
     */
    fun cancelCreateChat() {
        mViewModel.cancelGetPreviewSignedUrl()
        mViewModel.cancelUploadImageToService()
        mViewModel.cancelCreateNewChat()
    }

    /**
     * Scrolls to the bottom, to the content height. If layout is still pending, it waits for one
     * layout change and then unregisters itself, so it scrolls only once.
     */
    fun pullNsvToTop() {
        if (mBinding.nsv.isLaidOut && mBinding.nsv.isLayoutRequested.not()) {
            mBinding.nsv.smoothScrollTo(0, mBinding.nsv.getChildAt(0).measuredHeight)
        } else {
            mBinding.nsv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    mBinding.nsv.removeOnLayoutChangeListener(this)
                    mBinding.nsv.smoothScrollTo(0, mBinding.nsv.getChildAt(0).measuredHeight)
                }
            })
        }
    }

    /**
     * The global-layout callback runs on every layout pass. It reapplies the warning title,
     * scrolls to the bottom while upScroll holds, and hides the description and time once the list
     * is empty.
     */
    fun initViewListener() {
        mBinding.llChatMain.viewTreeObserver.addOnGlobalLayoutListener {
            chatCardResBuild.setWarningTitle(mBinding.tvAiDes)
            if (upScroll) {
                pullNsvToTop()
            }

            if (mBinding.llChatMain.childCount == 0) {
                mBinding.tvAiDes.gone()
                mBinding.tvChatCreateTime.visibility = View.GONE
            } else {
                mBinding.tvAiDes.visible()
            }
        }
        mBinding.nsv.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            private var scrollY = 0
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // Only user drags change auto-scroll. A drag from 500 to 420 turns it off; any
                // other user scroll turns it back on. Programmatic scrolling leaves it unchanged.
                if (scrollY < oldScrollY && isScrollingByUser) {
                    upScroll = false
                } else if (isScrollingByUser) {
                    upScroll = true
                }
                this.scrollY = scrollY
            }
        })

        mBinding.nsv.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    isScrollingByUser = true
                }

                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    isScrollingByUser = false
                }
            }
            // Returning false lets NestedScrollView handle the touch as usual.
            false
        }
    }

    /**
     * Extra stream listeners. Iteration runs over a snapshot, so listeners can be added or removed
     * while a callback is forwarding.
     */
    private val mListener: CopyOnWriteArrayList<EventSourceListener> =
        CopyOnWriteArrayList<EventSourceListener>()

    /**
     * Null and already registered listeners are ignored.
     */
    fun addSSEStateListener(eventSourceListener: EventSourceListener?) {
        if (eventSourceListener != null && !mListener.contains(eventSourceListener)) {
            mListener.add(eventSourceListener)
        }
    }

    fun removeSSEStateListener(eventSourceListener: EventSourceListener?) {
        mListener.remove(eventSourceListener)
    }

    /**
     * The four forwarders call every listener in turn. An exception from one is logged and does
     * not stop the others or the fragment's own handling.
     */
    private fun onClosedSSE(eventSource: EventSource) {
        mListener.forEach {
            try {
                it.onClosed(eventSource)
            } catch (e: Exception) {
                Log.e("SSE", "回调异常", e)
            }
        }
    }

    private fun onOpenSSE(eventSource: EventSource, response: Response) {
        mListener.forEach {
            try {
                it.onOpen(eventSource, response)
            } catch (e: Exception) {
                Log.e("SSE", "回调异常", e)
            }
        }
    }

    private fun onEventSSE(eventSource: EventSource, id: String?, type: String?, data: String) {
        mListener.forEach {
            try {
                it.onEvent(eventSource, id, type, data)
            } catch (e: Exception) {
                Log.e("SSE", "回调异常", e)
            }
        }
    }

    private fun onFailureSSE(eventSource: EventSource, t: Throwable?, response: Response?) {
        mListener.forEach {
            try {
                it.onFailure(eventSource, t, response)
            } catch (e: Exception) {
                Log.e("SSE", "回调异常", e)
            }
        }
    }

    /**
     * Order matters. Pending requests are cancelled, isStop is set so late events are dropped, and
     * then the stream is cancelled. Without a task id nothing has streamed yet, so the turn ends
     * locally; otherwise the server is asked to stop, and sseStopLiveData saves the record.
     */
    fun stopSseOutput() {
        Log.e("stopSseOutput", "$agentId,$task_id")
        cancelCreateChat()
        isStop = true
        eventSource?.cancel()
        createNewChatStateFlow.value = "4"

        // Local cancel: pending attachments are marked rejected, cards are removed, the cancel
        // text becomes the answer, a started bubble is removed, and the record is saved.
        if (agentId.isNullOrBlank() || task_id.isBlank()) {
            if (imagePath.isNotBlank()) {
                checkImageState(false)
            }

            if (pdfPath.isNotBlank()) {
                checkFileState(false)
            }
            removeCardView(0, true)
            chatContentStringBuffer.append("您取消了本次会话")
            addMessageView(MsgBean("您取消了本次会话", 777))

            // -7 means no answer bubble was opened. Otherwise the partial or quote bubble is
            // removed.
            if (currentSingleMessageFlag != -7) {
                removeNetModeReceive()
            }
            mViewModel.saveSingleChatDataToService(initSingleChatRecordPara())
        } else {
            val map = mutableMapOf<String, String>()
            map["agentId"] = agentId
            map["taskId"] = task_id
            map["phoneNumber"] = MyMkv.getPhoneNumber()
            mViewModel.stopSseOutput(map)
        }
        stopSpeaking()
    }

    /**
     * Removes the llChatMain answer bubble whose flag is the current one.
     */
    fun removeNetModeReceive() {
        activity?.runOnUiThread {
            if (mBinding.llChatMain.childCount != 0) {
                val viewChild: ViewGroup =
                    mBinding.llChatMain
                val count = viewChild.childCount
                for (i in 0 until count) {
                    val childView = viewChild.getChildAt(i)
                    if (childView?.tag != null) {
                        val tagBean = childView?.tag as TagBean?
                        if (tagBean != null) {
                            if (tagBean.type == 0 && tagBean.flag == currentSingleMessageFlag) {
                                mBinding.llChatMain.removeView(childView)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Registers the ViewModel observers, which continue the flows started above.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.apply {
            createChatBeanLiveData.observe(this@ChatFragment) {
                if (it != null) {
                    // A new record id is used only when there is something to ask. It becomes
                    // initChatId, the creation time is shown, and the question is sent. A null
                    // value clears the placeholders and ends the flow.
                    if (question.isNotBlank() || imagePath.isNotBlank() || pdfPath.isNotBlank()) {
                        initChatId = it
                        mBinding.tvChatCreateTime.text = "-    ${Utils.MillsToData(System.currentTimeMillis())}    -"
                        sendDataToService(question)
                        if (canSpeak()) {
                            checkVoice()
                        }
                    }
                } else {
                    removeCardView(-1, false)
                    removeDialogView()
                    removeCardView(-2, false)
                    flowClose = true
                    sseState = SSE_STATE_END
                }
            }

            singleChatMessageBeanLiveData.observe(this@ChatFragment) {
                // Clears imagePath whenever a save result arrives. A non-null id is stored and
                // stamped onto the current answer view, so later evaluations refer to the saved
                // record.
                imagePath = ""
                if (it != null) {
                    singleChatMessageSaveSuccessId = it
                    Log.e("singleChatMessageBeanLiveData", singleChatMessageSaveSuccessId)
                    val viewChild: ViewGroup =
                        mBinding.llChatMain
                    val count = viewChild.childCount
                    for (i in 0 until count) {
                        val childView = viewChild.getChildAt(i)
                        if (childView?.tag != null) {
                            val tagBean = childView?.tag as TagBean?
                            if (tagBean == null || tagBean.type != 0) {
                                continue
                            }
                            if (tagBean.flag == currentSingleMessageFlag) {
                                tagBean.singleMessageId = singleChatMessageSaveSuccessId
                            }
                        }
                    }
                }
            }

            healthDataCardToServiceBeanLiveData.observe(this@ChatFragment) {
                // A result without a record is ignored.
                if (it == null || it.record.isNullOrBlank()) {
                    return@observe
                }
                // Posts the string "BloodGlucoseFragment", then refreshes every entry card (type
                // 4) and adds the type 7 confirmation card.
                EventBus.getDefault().post("BloodGlucoseFragment")
                if (mBinding.llChatMain.childCount != 0) {
                    val viewChild: ViewGroup =
                        mBinding.llChatMain
                    val count = viewChild.childCount
                    for (i in 0 until count) {
                        val childView = viewChild.getChildAt(i)
                        if (childView?.tag != null) {
                            val tagBean = childView?.tag as TagBean?
                            if (tagBean == null) {
                                continue
                            }
                            if (tagBean.type == 4) {
                                (childView as PublicCardView).changeCardUi()
                            }
                        }
                    }
                }
                val msgBean = MsgBean("", 7)
                msgBean.healthDataCardToServiceBean(it)
                addMessageView(msgBean)
                // Follow-up for a blank card. createChat leads to sendDataToService, which adds
                // flag=0 and clears isNullCard.
                if (isNullCard && autoCallQuestion.isNotBlank()) {

                    createNewChatStateFlow.value = "3"
                    createChat(
                        autoCallQuestion
                    )
                }
            }

            presignBeanLiveData.observe(this@ChatFragment) {//语音上传
                if (it != null) {
                    // Builds the local voice file from filePath and fileName. voicePath becomes
                    // the preview URL, and the file goes to uploadUrl when one is given. A null
                    // presign result drops voiceLocalInfo.
                    val mediaType = "application/*".toMediaType()
                    if (voiceLocalInfo?.filePath.isNullOrBlank()) {
                        return@observe
                    }
                    val file = File(
                        "${voiceLocalInfo?.filePath}/${voiceLocalInfo?.fileName}"
                    )
                    val requestBody = file.asRequestBody(mediaType)

                    voicePath = it.url.toString()
                    it.uploadUrl?.let { url ->
                        mViewModel.uploadImageToService(url, requestBody)
                    }
                } else {
                    voiceLocalInfo = null
                }
            }

            responseBodyLiveData.observe(this@ChatFragment) {//图片语音/文件上传成功
                // After an upload with a voice present, stores its time and name, marks the voice
                // view uploaded, and asks its recognised text. voiceLocalInfo is not cleared here.
                if (voiceLocalInfo != null) {
                    voiceTimes = voiceLocalInfo!!.time.toString()
                    voiceName = voiceLocalInfo!!.fileName.toString()
                    changeVoiceState()
                    createChat(voiceLocalInfo!!.voiceContent)
                } else {
                    voicePath = ""
                    voiceLocalInfo = null
                }
            }

            chatHistoryBeanLiveData.observe(this@ChatFragment) {//历史会话回显
                // Runs in the view's lifecycle scope, so restoring stops when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    restoreHistory(this@ChatFragment, it)
                }
            }

            sseStopLiveData.observe(this@ChatFragment) {
                // Saves the stopped turn after the server has confirmed the stop.
                mViewModel.saveSingleChatDataToService(initSingleChatRecordPara())
            }

            saveDocumentDataLiveData.observe(this@ChatFragment) {
                if (it != null) {
                    changeSaveDocumnentState()
                }
            }
        }
    }

    /**
     * Only document cards still at state 0 become 1 and switch to their saved look.
     */
    fun changeSaveDocumnentState() {
        try {
            if (mBinding.llChatMain.childCount != 0) {
                val viewChild: ViewGroup =
                    mBinding.llChatMain
                val count = viewChild.childCount
                for (i in 0 until count) {
                    val childView = viewChild.getChildAt(i)
                    if (childView.tag != null) {
                        val tagBean = childView.tag as TagBean
                        if (tagBean.type == 11 &&
                            tagBean.documentCardSaveState == 0
                        ) {
                            val documentView = (childView as HealthDocumentView)
                            tagBean.documentCardSaveState = 1
                            documentView.setSaveState()
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Marks pending voice views (state -1) as uploaded (0). Runs on the UI thread, and exceptions
     * are swallowed.
     */
    fun changeVoiceState() {//语音上传成功
        try {
            requireActivity().runOnUiThread {
                if (mBinding.llChatMain.childCount != 0) {
                    val viewChild: ViewGroup =
                        mBinding.llChatMain
                    val count = viewChild.childCount
                    for (i in 0 until count) {
                        val childView = viewChild.getChildAt(i)
                        if (childView.tag != null) {
                            val tagBean = childView.tag as TagBean
                            if (tagBean.type == 6 && //语音
                                tagBean.voiceCheckState == -1
                            ) {
                                val imageChild = (childView as ChatVoiceView)
                                tagBean.voiceCheckState = 0
                                imageChild.setUploadState()
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Resets per-answer state only; conversation, chat id and attachments are kept. The
     * saved-message id is kept while isNullCard is set, because sendDataToService runs this before
     * clearing that flag, so the automatic follow-up saves under the same record id.
     */
    fun clearChatData() {
        stopSpeaking()
        chatContentStringBuffer.setLength(0)
        task_id = ""
        message_id = ""
        illegal = false
        thirdResult = ""
        chatParamSb = null
        upScroll = true
        currentSingleMessageFlag = -7
        currentSingleMessageFlagDialog = -7
        isStop = false
        documentSaveFilePath = ""
        documentSaveFiletype = ""
        documentSaveFileName = ""
        if (!isNullCard) {
            singleChatMessageSaveSuccessId = ""
        }
    }

    /**
     * Full reset for a new conversation: views, ids, flags, stored chat id and speech. Setting the
     * LiveData values to null makes their observers run with null, and setValue requires the main
     * thread. The completion listener is called last.
     */
    fun createNewChatClearAllData() {
        createNewChatStateFlow.value = "0"
        clearFileInfo()
        othersModeParams = ""
        chatParamSb = null
        mBinding.llChatMain.removeAllViews()
        initChatId = ""
        autoCallQuestion = ""
        mBinding.tvChatCreateTime.text = ""
        singleChatMessageSaveSuccessId = ""
        mViewModel.singleChatMessageBeanLiveData.value = null
        mViewModel.createChatBeanLiveData.value = null
        mViewModel.healthDataCardToServiceBeanLiveData.value = null
        chatContentStringBuffer.setLength(0)
        conversationId = ""
        message_id = ""
        task_id = ""
        documentSaveFilePath = ""
        documentSaveFiletype = ""
        documentSaveFileName = ""
        flowStart = false
        isScrollingByUser = false
        upScroll = true
        agentId = "1"
        question = ""
        isStop = false
        flowClose = true
        sseState = SSE_STATE_END
        imagePath = ""
        isNullCard = false
        illegal = false
        currentSingleMessageFlag = -7
        currentSingleMessageFlagDialog = -7
        stopSpeaking()
        MyMkv.clearChatId()
        onClearDataCompleteListener?.onComplete()
    }

    /**
     * 清理完毕监听器
     */
    var onClearDataCompleteListener: OnClearDataCompleteListener? = null

    /**
     * 清理完毕监听器
     */
    fun onClearDataCompleteListener(listener: OnClearDataCompleteListener) {
        onClearDataCompleteListener = listener
    }

    /**
     * 清理完毕监听器
     */
    interface OnClearDataCompleteListener {
        fun onComplete()
    }

    /**
     * Walks backward so removing a child does not shift the children not yet visited. With
     * isAllRemove it removes the listed card types; otherwise it removes every view of viewType.
     * Views without a tag are kept.
     */
    fun removeCardView(viewType: Int, isAllRemove: Boolean) {
        activity?.runOnUiThread {
            if (mBinding.llChatMain.childCount != 0) {

                for (i in mBinding.llChatMain.childCount - 1 downTo 0) {
                    val childView = mBinding.llChatMain.getChildAt(i)
                    if (childView?.tag != null) {
                        val tagBean = childView?.tag as TagBean
                        if (isAllRemove) {
                            if (tagBean.type == 4 ||
                                tagBean.type == 13 ||
                                tagBean.type == 5 ||
                                tagBean.type == 9 ||
                                tagBean.type == 10 ||
                                tagBean.type == 12 ||
                                tagBean.type == 11 ||//病例档案
                                tagBean.type == 14 ||//患者报告
                                tagBean.type == 8//设备使用说明
                            ) {
                                mBinding.llChatMain.removeView(childView)
                            }
                        } else {
                            if (tagBean.type == viewType) {
                                mBinding.llChatMain.removeView(childView)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Removes loading placeholders (type -1) from the dialog layout, if one is set.
     */
    fun removeDialogView() {
        if (dialogCallViewLayout != null) {
            val viewChild: ViewGroup =
                dialogCallViewLayout!!
            val count = viewChild.childCount
            if (count != 0) {
                for (i in 0 until count) {
                    val childView = viewChild.getChildAt(i)
                    if (childView?.tag != null) {
                        val tagBean = childView?.tag as TagBean?
                        if (tagBean != null) {
                            if (tagBean.type == -1) {
                                dialogCallViewLayout!!.removeView(childView)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the text to the clipboard as plain text and shows a toast.
     */
    private fun copyChatText(str: String) {
        val cm: ClipboardManager = requireContext().getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        val mClipData = ClipData.newPlainText("Label", str)
        cm.setPrimaryClip(mClipData)
        ToastUtils.show("内容已复制到剪切板")
    }

    fun addTopView(view: View?) {
        if (view != null) {
            mBinding.llTopView.addView(view)
        }
    }

    /**
     * Blank ids are ignored. History arrives through chatHistoryBeanLiveData.
     */
    fun loadChatHistory(chatListId: String?) {
        if (!chatListId.isNullOrBlank())
            mViewModel.loadHistoryList(chatListId)
    }

    fun setChatCardResBuild(chatCardResBuild: ChatCardResBuild) {
        this.chatCardResBuild = chatCardResBuild
    }

    override fun onPause() {
        super.onPause()
        // Speech stops whenever the fragment pauses.
        stopSpeaking()
    }

    /**
     * True when the stored setting allows speech or a voice call is active.
     */
    private fun canSpeak(): Boolean {
        if (MyMkv.canSpeek() || isCallVoice) {
            return true
        }
        return false
    }

    /**
     * Holds chunks from the first one containing "http" until a chunk ending in a Chinese
     * character flushes it.
     */
    private val buffer = StringBuilder()
    fun stopSpeaking() {
        // Posts "CLOSE_TTS" and EventMessage 13.
        EventBus.getDefault().post("CLOSE_TTS")
        EventBus.getDefault().post(EventMessage(13, null))
    }

    /**
     * Last text handed to speech, either a raw chunk or the cleaned buffer.
     */
    var speakText = ""
        get() {
            return field
        }

    /**
     * Returns the live pending buffer itself, so callers see and can change the text not yet
     * spoken.
     */
    fun getBuffer(): StringBuilder {
        return buffer
    }


    /**
     * Lazily removes text from "http" through the first ')', '。', '，' or '*'. For example,
     * "参考httpabc)结束" becomes "参考结束".
     */
    val regex = "https?.*?[)。，*]".toRegex()
    /**
     * Chunks are spoken directly while nothing is buffered. A chunk containing "http" starts
     * buffering, and the buffer is flushed when a chunk ends in a Chinese character. For chunks
     * "看http", "x)", "吧": the first two are buffered as "看httpx)", the regex leaves "看", and "看吧"
     * is spoken.
     */
    fun senTTsText(sseTrunkText: String) {
        if (canSpeak()) {
            if (sseTrunkText.isNullOrBlank()) {
                return
            }
            speakText = sseTrunkText
            if (sseTrunkText.contains("http")) {
                buffer.append(sseTrunkText)
                return
            }
            if (buffer.isEmpty()) {
                TTSPlayUtils.getInstance().sendTTs(speakText)
                return
            }
            if (sseTrunkText.last().isChineseChar()) {
                LogT.i("buffer:" + buffer)
                speakText = regex.replace(buffer.toString(), "")
                buffer.clear()
                LogT.i("speakText:" + speakText)
                LogT.i(speakText + sseTrunkText)
                TTSPlayUtils.getInstance().sendTTs(speakText + sseTrunkText)
            } else {
                buffer.append(sseTrunkText)
            }
        }
    }
}
