/*
 * Hosts a short-lived AI chat screen. It reads the launch extras into mode fields and turns them
 * into a query-string suffix for the embedded ChatFragment. A Compose input bar turns typed text,
 * recognised speech and attachments into MsgBean messages and hands them to that fragment. Three
 * state holders (input text, enabled flag, send-button mode) are shared by the input bar, the SSE
 * listener, the fragment's stateFlow and the upload observer. Each send switches them to
 * disabled/stop, and the end or failure of a stream restores them. Attachments come back from a
 * camera screen as an activity result, are signed and uploaded by the view model, and their URLs
 * land on fragment fields that are read at send time.
 */
package com.norvefen.uhealth.view.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.LayoutTemporaryChatBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.network.utils.NetworkUtil
import com.norvefen.uhealth.tts.TTSPlayUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.CommonUtils
import com.norvefen.uhealth.utils.FileUtils
import com.norvefen.uhealth.utils.SoftHideKeyBoardUtil
import com.norvefen.uhealth.view.ChatCardResBuild
import com.norvefen.uhealth.view.activity.adddevice.AICameraActivity
import com.norvefen.uhealth.view.compose.voice.NorveFenVoiceToTextPage
import com.norvefen.uhealth.view.compose.voice.NorveFenVoiceToTextViewModel
import com.norvefen.uhealth.view.fragment.ChatFragment
import com.norvefen.uhealth.viewModel.AiCameraViewModel
import com.norvefen.uhealth.viewModel.model.MsgBean
import com.norvefen.uhealth.viewModel.model.VoiceInfoBean
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.greenrobot.eventbus.EventBus

class TemporaryChatActivity : BaseMvvmActivity<LayoutTemporaryChatBinding, AiCameraViewModel>() {

    /**
     * Activity-scoped view model shared with the Compose input page; its voiceFileInfo and
     * voiceTextInfo flows are collected in initBottomInputText.
     */
    private val voiceToTextViewModel: NorveFenVoiceToTextViewModel by viewModels()
    /**
     * Mode selector that combineParams branches on; only "1" to "4" are handled. A missing extra
     * becomes the text "null" through toString, which matches no branch, so the params are left
     * unchanged.
     */
    private var temporaryType = ""
    val inputText = mutableStateOf("")
    val enabled = mutableStateOf(true)
    /**
     * Read by the Compose page on each recomposition, and the same value comes back as the key
     * passed to sendOnClick.
     */
    val sendButtonState = mutableStateOf(2)  //0发送 1停止 2麦克风
    /**
     * Indicator filter copied into the params. It is cleared after each stream closes or fails, so
     * later questions carry an empty indicatorType.
     */
    var indexType = ""
    var fromType = ""
    var title = ""

    //指标参数
    var days = ""
    /**
     * Sent inverted as the continueData query value: true sends "0" and false sends "1". It is
     * only used when indexType is spo2 or heartRate.
     */
    var continueData = false
    var fromHistory = false     //是否历史会话打开
    var chatId = ""

    lateinit var chatFragment: ChatFragment
    var localImage: Uri? = null         //图片本地地址
    /**
     * Decides which fragment field httpSuccess fills with the upload URL. "image" fills imagePath,
     * and "pdf", "docx" or "doc" fill pdfPath. Any other value, including "null", fills neither.
     */
    var attachmentFileType = ""

    /**
     * Receives the pick from NoClassificationCameraActivity. Only result code 10086 is handled;
     * any other code leaves the UI unchanged.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 10086) {
                val intent: Intent? = result.data
                intent?.let {
                    // An absent extra becomes the text "null" here, which httpSuccess treats as no
                    // known type.
                    attachmentFileType=it.getStringExtra("attachmentFileType").toString()
                    chatFragment.pdfName = it.getStringExtra("attachmentFileName") ?: ""
                    val pictureUri: Uri? = it.getParcelableExtra("fileUrl")
                    pictureUri?.let {
                        mBinding.rlImageChoose.visibility = View.VISIBLE
                        val file = FileUtils.getFileFromUri(mContext, pictureUri)
                        pictureUri?.let {
                            Glide.with(this).load(it).into(mBinding.imgUpload)
                        }
                        // The Uri is first turned into a File and then sent for a signed preview
                        // URL. The upload result arrives later through responseBodyLiveData, which
                        // is observed in httpSuccess.
                        mViewModel.getPreviewSignedUrl(file, 1)
                    }
                }
            }
        }

    /**
     * Registered with the fragment in initChatData. It only mirrors the stream lifecycle into the
     * input bar; incoming chunks are not handled here, because onEvent is empty.
     */
    val sseListener: EventSourceListener = object : EventSourceListener() {
        override fun onOpen(eventSource: EventSource, response: Response) {
            super.onOpen(eventSource, response)
            //开始
            sendButtonState.value = 1
            enabled.value = false
        }

        override fun onClosed(eventSource: EventSource) {
            super.onClosed(eventSource)
            //关闭
            enabled.value = true
            sendButtonState.value = 2
            indexType = ""
            days = ""
            combineParams()
        }

        override fun onEvent(
            eventSource: EventSource, s: String?, type: String?,
            data: String
        ) {

        }

        override fun onFailure(
            eventSource: EventSource,
            t: Throwable?,
            response: Response?
        ) {
            super.onFailure(eventSource, t, response)
            // Same reset as onClosed, so a failed stream does not leave the input disabled.
            enabled.value = true
            sendButtonState.value = 2
            indexType = ""
            days = ""
            combineParams()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        SoftHideKeyBoardUtil.assistActivity(this)
        // adjustResize makes the window shrink when the soft keyboard opens, so the bottom input
        // bar stays visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Must be assigned before initBottomInputText and initChatView run, since both read the
        // fragment or wire into it. The cast fails if chat_container holds a different fragment
        // type.
        chatFragment = supportFragmentManager.findFragmentById(R.id.chat_container) as ChatFragment
        // Text and background colours plus the play, stop and animation icons for chat cards,
        // passed to the fragment before any message is added.
        val chatCardResBuild =
            ChatCardResBuild(mContext).setTextColor("#ffffff").setBackgroundColor("#0ACFEB")
                .setVoiceTimeColor("#ffffff")
                .setPlayIng(
                    R.mipmap.icon_play1,
                    R.mipmap.icon_stop1,
                    R.mipmap.icon_vocegif,
                    R.mipmap.icon_play12
                )
        chatFragment.setChatCardResBuild(chatCardResBuild)
        initBottomInputText()
        initChatView(intent)
    }

    /**
     * Resets every mode field from the given intent. initChatData reads fromHistory, fromType,
     * temporaryType and the filters, so this must run first, as onNewIntent does. Apart from
     * chatId, string extras go through toString, so a missing one becomes "null" rather than
     * empty.
     */
    fun initChatView(intent: Intent) {
        fromHistory = intent.getBooleanExtra("history", false)
        if (fromHistory) {
            chatId = intent.getStringExtra("chatId") ?: ""
        }
        title = intent.getStringExtra("title").toString()
        mBinding.titleBar.setTitle(title)
        temporaryType = intent.getStringExtra("temporaryType").toString()
        attachmentFileType = intent.getStringExtra("attachmentFileType").toString()
        // The left view of the title bar is hidden, so leaving goes through the right view or
        // onBackPressed, both behind a confirmation dialog.
        mBinding.titleBar.leftView.visibility = View.GONE
        indexType = intent.getStringExtra("indexType").toString()
        fromType = intent.getStringExtra("fromType").toString()
        continueData = intent.getBooleanExtra("continueData", false)
        days = intent.getStringExtra("days").toString()

    }

    override fun initData() {
        super.initData()
        initChatData(intent)
    }

    /**
     * A new chat builds the params at once and may seed an automatic first question. A history
     * chat loads the stored conversation and rebuilds the params, with cleared filters, only when
     * the fragment reports that its clear is complete. Afterwards the SSE listener is attached and
     * any report file is turned into attachment messages.
     */
    fun initChatData(intent: Intent) {
        //新会话
        if (!fromHistory) {
            combineParams()
            //添加首次消息
            val autoCallText = intent.getStringExtra("autoCallText")
            // A non-blank autoCallText is posted as a kind-1 message. The bar switches to the
            // streaming state straight away, without waiting for onOpen.
            if (!autoCallText.isNullOrBlank()) {
                val chatMessage = MsgBean(autoCallText, 1)
                chatFragment.addMessageView(chatMessage)
                sendButtonState.value = 1
                enabled.value = false
            }
        } else {
            // Read again from the intent rather than from the chatId field; both come from the
            // same "chatId" extra.
            val chatId = intent.getStringExtra("chatId")
            chatFragment.loadChatHistory(chatId)
            chatFragment.onClearDataCompleteListener(object : ChatFragment.OnClearDataCompleteListener {
                override fun onComplete() {
                    indexType = ""
                    days = ""
                    combineParams()
                }
            })
        }
        // Attached after the branch, so both new and history chats report stream open and close to
        // the input bar.
        chatFragment.addSSEStateListener(sseListener)


        //报告分析带入的文件
        if (fromType == "HealthInformationActivity") {
            val fileOssUrl = intent.getStringExtra("fileOss")
            val questionName = intent.getStringExtra("questionName")
            fileOssUrl?.let {
                if (it.isNotBlank()) {
                    if (it.contains(",")) {
                        imageChangeUI(it, questionName)
                    } else {
                        if (it.endsWith(".jpg") || it.endsWith(".jpeg") || it.endsWith(".png")) {
                            imageChangeUI(it, questionName)
                        } else {
                            val fileNameAndType = AtyUtils.getNameByUrl(it)
                            fileNameAndType?.let { nameAndType ->
                                chatFragment.pdfName = nameAndType[0]
                                chatFragment.pdfPath = it
                                chatFragment.pdfType = nameAndType[1]
                                val messageBean = MsgBean(inputText.value, 3)
                                messageBean.setPdfPath(chatFragment.pdfPath)
                                messageBean.setPdfName(chatFragment.pdfName)
                                messageBean.setPdfType(chatFragment.pdfType)
                                chatFragment.addMessageView(messageBean)
                            }
                        }
                    }
                }
                //添加消息
                val chatMessage = MsgBean(questionName, 1)
                // Runs whenever the fileOss extra is present, even when it is blank, so the
                // question is always posted in this entry mode.
                chatFragment.addMessageView(chatMessage)
                hideSoftKeyboard(mBinding.root)
                inputText.value = ""
                enabled.value = false
                sendButtonState.value = 1
            }
        } else if (fromType == "index_analysis") {
            // Uses the lowercase "chatid" key, which is separate from the "chatId" key used for
            // history.
            val chatId = intent.getStringExtra("chatid")
            chatFragment.loadChatHistory(chatId)
        }
    }

    /**
     * Puts a remote image straight into the conversation. It stores the path on the fragment and
     * takes the file name from the last URI segment. It then adds a kind-2 message with both the
     * remote and the local path, and hides the upload overlay and the preview row.
     */
    fun imageChangeUI(
        filePath: String,
        questionName: String?
    ) {
        chatFragment.imagePath = filePath
        mBinding.sllMc.visibility = View.GONE
        chatFragment.imageFileName = getFileNameFromPath(chatFragment.imagePath)
        val messageBean = MsgBean(questionName, 2)
        messageBean.imagePath(chatFragment.imagePath)
        messageBean.imageLocalPath(localImage)
        chatFragment.addMessageView(messageBean)
        mBinding.rlImageChoose.visibility = View.GONE
    }

    override fun initClick() {
        super.initClick()
        mBinding.titleBar.rightView.onClick {
            finish()
        }
        // The preview is always hidden, the pending signing and upload cancelled and the
        // attachment dropped. With text typed, the button stays on send.
        mBinding.ivDeleteImg.onClick {
            mBinding.rlImageChoose.visibility = View.GONE
            mViewModel.cancelGetPreviewSignedUrl()
            mViewModel.cancelUploadImageToService()
            chatFragment.clearFileInfo()
            if (inputText.value.isBlank()) {
                sendButtonState.value = 2
            }
        }
        // Like the image delete, and it also hides the document row.
        mBinding.ivDeleteImgPdf.onClick {
            mBinding.rlImageChoose.visibility = View.GONE
            mBinding.rlUploadPdf.visibility = View.GONE
            mViewModel.cancelGetPreviewSignedUrl()
            mViewModel.cancelUploadImageToService()
            chatFragment.clearFileInfo()
            if (inputText.value.isBlank()) {
                sendButtonState.value = 2
            }
        }
        // Closing asks for the same confirmation as the back key.
        mBinding.titleBar.rightView.onClick {
            val tipsDialog = TipsDialog.Build(this@TemporaryChatActivity)
            tipsDialog.setText("确定关闭当前会话吗？", "确定")
            tipsDialog.getResult {
                finish()
            }
            tipsDialog.show()
        }
    }

    /**
     * Builds the query suffix that the fragment appends to its requests. Example: type "2",
     * fromType "x", indexType "spo2", continueData false and days "7" give
     * "&temporaryType=2&indicatorType=spo2&continueData=1&days=7". With indexType "bp" the
     * continueData part is dropped.
     */
    fun combineParams() {
        if (temporaryType == "1") {
            chatFragment.othersModeParams =
                "&temporaryType=" + temporaryType + "&indicatorType=" + indexType
        } else if (temporaryType == "2") {
            if (fromType == "index_analysis") {
                //从指标分析过来，不带指标参数
                chatFragment.othersModeParams = "&temporaryType=" + temporaryType
            } else {
                var isContinue =
                    if ((indexType == "spo2" || indexType == "heartRate")) {
                        if (continueData) {
                            "0"
                        } else {
                            "1"
                        }
                    } else {
                        ""
                    }
                if (isContinue.isNotBlank()) {
                    chatFragment.othersModeParams =
                        "&temporaryType=" + temporaryType + "&indicatorType=" + indexType + "&continueData=" + isContinue + "&days=" + days
                } else {
                    chatFragment.othersModeParams =
                        "&temporaryType=" + temporaryType + "&indicatorType=" + indexType + "&days=" + days
                }
            }
        } else if (temporaryType == "3") {
            // Type 3 also sets agent "2" on the fragment; no other branch here resets agentId.
            chatFragment.agentId="2"
            chatFragment.othersModeParams = "&temporaryType=" + temporaryType
        } else if (temporaryType == "4") {
            chatFragment.othersModeParams = "&temporaryType=" + temporaryType
        }
        // Logged on each rebuild. An unmatched type leaves the previous suffix in place.
        Log.e("createNewChatClearAllData", chatFragment.othersModeParams)
    }

    /**
     * Wires three collectors and the Compose page. Every send path ends with
     * chatFragment.addMessageView followed by the same streaming state: input cleared, bar
     * disabled, button 1.
     */
    fun initBottomInputText() {
        //输入完成的语音文件
        lifecycleScope.launch {
            voiceToTextViewModel.voiceFileInfo.collectLatest { voiceInfo ->
                val connected = NetworkUtil.isConnected(this@TemporaryChatActivity)
                if (!connected) {
                    ToastUtils.show("网络不佳，请稍后重试")
                    return@collectLatest
                }
                if (CommonUtils.getInstance().isTooFast(true)) {
                    ToastUtils.show("说话时长过短")
                    return@collectLatest
                }
                voiceInfo?.let {
                    if (it.voiceContent.isBlank()) {
                        ToastUtils.show("未识别到文字")
                        return@collectLatest
                    }
                    Log.e("tian", "Fragment voiceFileInfo: ${it.voiceContent}")
                    Log.e("tian", "Fragment voiceFileInfo: ${it.filePath}")
                    Log.e("tian", "Fragment voiceFileInfo: ${it.fileName}")
                    Log.e("tian", "Fragment voiceFileInfo: ${it.time}")

                    //添加图片、文件、语音消息
                    //图片
                    if (!chatFragment.imagePath.isBlank()) {
                        //添加图片
                        val messageBean = MsgBean(inputText.value, 2)
                        messageBean.imagePath(chatFragment.imagePath)
                        messageBean.imageLocalPath(localImage)
                        chatFragment.addMessageView(
                            messageBean
                        )
                    }
                    //文件
                    if (!chatFragment.pdfPath.isBlank()) {
                        val messageBean = MsgBean(inputText.value, 3)
                        messageBean.setPdfPath(chatFragment.pdfPath)
                        messageBean.setPdfName(chatFragment.pdfName)
                        messageBean.setPdfType(chatFragment.pdfType)
                        chatFragment.addMessageView(messageBean)
                    }
                    mBinding.rlImageChoose.visibility = View.GONE
                    // The recognised text is sent as a kind-6 message with a VoiceInfoBean holding
                    // content, path, name and the duration as a string.
                    val msgBean = MsgBean(it.voiceContent, 6)
                    val voiceinfo =
                        VoiceInfoBean(it.voiceContent, it.filePath, it.fileName, it.time.toString())
                    msgBean.voiceInfoBean(voiceinfo)
                    chatFragment.addMessageView(msgBean)
                    hideSoftKeyboard(mBinding.root)
                    inputText.value = ""
                    enabled.value = false
                    sendButtonState.value = 1
                }
            }
        }
        lifecycleScope.launch {
            // Text-only recognition results: null or blank values are skipped. Otherwise the
            // attachments and then a plain kind-1 message are posted, the same as a typed send.
            voiceToTextViewModel.voiceTextInfo.collectLatest { voiceTextInfo ->
                if (voiceTextInfo.isNullOrBlank()) {
                    return@collectLatest
                }
                voiceTextInfo?.let {
                    //图片
                    if (!chatFragment.imagePath.isBlank()) {
                        val messageBean = MsgBean(inputText.value, 2)
                        messageBean.imagePath(chatFragment.imagePath)
                        messageBean.imageLocalPath(localImage)
                        chatFragment.addMessageView(messageBean)
                    }
                    if (!chatFragment.pdfPath.isBlank()) {
                        val messageBean = MsgBean(inputText.value, 3)
                        messageBean.setPdfPath(chatFragment.pdfPath)
                        messageBean.setPdfName(chatFragment.pdfName)
                        messageBean.setPdfType(chatFragment.pdfType)
                        chatFragment.addMessageView(messageBean)

                    }
                    mBinding.rlImageChoose.visibility = View.GONE
                    val chatMessage = MsgBean(it, 1)
                    chatFragment.addMessageView(chatMessage)
                    hideSoftKeyboard(mBinding.root)
                    inputText.value = ""
                    enabled.value = false
                    sendButtonState.value = 1
                    Log.e("tian", "Fragment voiceFileInfo: $it")
                }
            }
        }

        // The input page reads the three state holders during composition, so assignments from the
        // collectors and listeners redraw the bar.
        mBinding.composeView.setContent {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                // The button mode is chosen from the content. For example, text "" with no image,
                // no document and a running stream gives 1 (stop). The same with no stream gives
                // 2. Any text or any attachment gives 0 (send).
                NorveFenVoiceToTextPage(
                    viewModel = voiceToTextViewModel,
                    text = inputText.value,
                    hint = "有什么需要问我的吗～",
                    textCallback = {
                        inputText.value = it
                        if (inputText.value.isBlank() && chatFragment.imagePath.isBlank() && chatFragment.pdfPath.isBlank()) {
                            if (chatFragment.sseState == chatFragment.SSE_STATE_START) {
                                sendButtonState.value = 1
                            } else {
                                sendButtonState.value = 2
                            }
                        } else {
                            sendButtonState.value = 0
                        }
                    },
                    sendState = sendButtonState.value,
                    sendOnClick = { it ->
                        when (it) {
                            // Send order is the image message, then the document message, then the
                            // text message, so attachments appear above their caption.
                            0 -> {
                                //发送消息
                                //图片
                                if (!chatFragment.imagePath.isBlank()) {
                                    //添加图片
                                    val textMessageBean =
                                        MsgBean(inputText.value, 2)
                                    textMessageBean.imagePath(chatFragment.imagePath)
                                    textMessageBean.imageLocalPath(localImage)
                                    chatFragment.addMessageView(
                                        textMessageBean
                                    )
                                }
                                //文件
                                if (!chatFragment.pdfPath.isBlank()) {
                                    val textMessageBean =
                                        MsgBean(inputText.value, 3)
                                    textMessageBean.setPdfPath(chatFragment.pdfPath)
                                    textMessageBean.setPdfName(chatFragment.pdfName)
                                    textMessageBean.setPdfType(chatFragment.pdfType)
                                    chatFragment.addMessageView(textMessageBean)
                                }

                                //添加文本消息
                                val messageBean = MsgBean(inputText.value, 1)
                                chatFragment.addMessageView(messageBean)
                                mBinding.rlImageChoose.visibility = View.GONE
                                hideSoftKeyboard(mBinding.root)
                                inputText.value = ""
                                enabled.value = false
                                sendButtonState.value = 1
                            }

                            // Stopping only asks the fragment to stop. The idle state comes back
                            // through the SSE listener or stateFlow.
                            1 -> {
                                //停止输出
                                chatFragment.stopSseOutput()
                            }

                            // In mode 2 the click opens the attachment picker.
                            2 -> {
                                //选择图片上传
                                chosePic()
                            }
                        }
                    },
                    enabled = enabled.value,
                    onSwitchClick = {},
                    onDismiss = {},
                    onVoiceStart = {
                        //关闭tts
                        EventBus.getDefault().post("CLOSE_TTS")
                        EventBus.getDefault().post(
                            EventMessage(
                                13,
                                null
                            )
                        )
                        EventBus.getDefault()
                            .post(
                                EventMessage(
                                    10,
                                    null
                                )
                            )
                    },
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }

        //服务完成、停止监听
        lifecycleScope.launch {
            // Stream markers from the fragment: "3" only sets the stop button, while "4" restores
            // the idle button and re-enables input. Other values are logged and otherwise ignored.
            chatFragment.stateFlow.collect { value ->
                Log.e("valuesss", value)
                if (value == "3") {
                    //服务开始
                    sendButtonState.value = 1
                } else if (value == "4") {
                    //服务完成
                    sendButtonState.value = 2
                    enabled.value = true
                }
            }
        }
    }

    /**
     * Hides the keyboard, then opens the picker 200 ms later from the upload row's handler.
     * Report-analysis entry starts AICameraActivity with plain startActivity, so no result returns
     * to startForResult. Other entries use NoClassificationCameraActivity and come back through
     * startForResult.
     */
    fun chosePic() {
        try {
            mBinding.rlImageUpload.let {
                hideSoftKeyboard(it)
                it.postDelayed(
                    {
                        //输入文本跳转无扫一扫
                        if (fromType != "HealthInformationActivity") {
                            val intent = Intent(
                                mContext,
                                NoClassificationCameraActivity::class.java
                            )
                            intent.putExtra("fromType", fromType)
                            intent.putExtra("temporaryType", temporaryType)
                            intent.putExtra("title", title)
                            startForResult.launch(intent)
                        } else {
                            //报告分析使用扫一扫
                            val intent = Intent(mContext, AICameraActivity::class.java)
                            intent.putExtra("selectType", getString(R.string.read_report))
                            intent.putExtra("showTable", false)
                            startActivity(intent)
                        }

                    }, 200
                )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the params on the fragment, stops the TTS helper thread and cancels any open stream.
     */
    override fun onDestroy() {
        super.onDestroy()
        chatFragment.othersModeParams = ""
        // 停止HandlerThread
        TTSPlayUtils.getInstance().stopHandlerThread()
        chatFragment.eventSource?.cancel()
    }

    /**
     * Re-runs the setup for the new launch in the required order: fields first, then data.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            initChatView(it)
        }
        intent?.let { initChatData(it) }
    }

    /**
     * Registers an observer on the upload response. Each emission sets the button to 0 and stores
     * uploadUrl on the fragment field that matches attachmentFileType, hiding that row's progress
     * bar and overlay. For example, "docx" sets pdfPath to the URL and pdfType to "docx", while
     * "image" sets imagePath and derives imageFileName.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.responseBodyLiveData.observe(this) { data ->
            sendButtonState.value = 0
            if (attachmentFileType == "image") {
                chatFragment.imagePath = mViewModel.uploadUrl.value ?: ""
                mBinding.pbLoading.visibility = View.GONE
                mBinding.sllMc.visibility = View.GONE
                chatFragment.imageFileName = getFileNameFromPath(chatFragment.imagePath)
            } else if (attachmentFileType=="pdf"||attachmentFileType=="docx"||attachmentFileType=="doc"){
                mBinding.pbPdfLoading.visibility=View.GONE
                mBinding.sllMcPdf.visibility=View.GONE
                chatFragment.pdfPath=mViewModel.uploadUrl.value ?: ""
                chatFragment.pdfType=attachmentFileType
            }
        }
    }

    /**
     * Returns the last URI segment, e.g. "/x/a.png" gives "a.png". A path with no segments makes
     * the non-null assertion throw.
     */
    fun getFileNameFromPath(path: String): String {
        val uri = Uri.parse(path)
        return uri.lastPathSegment!!
    }

    /**
     * Back is intercepted, and super is not called. The activity finishes only after the dialog is
     * confirmed.
     */
    override fun onBackPressed() {
        val tipsDialog = TipsDialog.Build(this@TemporaryChatActivity)
        tipsDialog.setText("确定关闭当前会话吗？", "确定")
        tipsDialog.getResult {
            finish()
        }
        tipsDialog.show()
    }
}
