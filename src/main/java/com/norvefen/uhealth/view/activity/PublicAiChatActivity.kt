/*
 * Runs a chat screen with an AI agent. A ChatFragment shows the messages inside a bottom sheet
 * that sits over a header, and a Compose input bar at the bottom sends typed text, voice
 * recordings or an attached picture. Intent extras choose the starting mode: an agent bean sets up
 * the fragment and header, a camera result sends its question automatically, and the history flag
 * loads an earlier chat. Three observable states, inputText, sendButtonState and enabled, are
 * written by the text callback, the fragment's state flow and the SSE listener, and the input bar
 * reads them when it recomposes. A picked picture goes through a signed-URL request and an upload,
 * and the upload response stores the uploaded URL on the fragment so the next send attaches it.
 */
package com.norvefen.uhealth.view.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutPublicAiChatBinding
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.network.utils.NetworkUtil
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.CommonUtils
import com.norvefen.uhealth.utils.FileUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.SoftHideKeyBoardUtil
import com.norvefen.uhealth.view.ChatCardResBuild
import com.norvefen.uhealth.view.compose.voice.NorveFenVoiceToTextPage
import com.norvefen.uhealth.view.compose.voice.NorveFenVoiceToTextViewModel
import com.norvefen.uhealth.view.fragment.ChatFragment
import com.norvefen.uhealth.viewModel.AiCameraViewModel
import com.norvefen.uhealth.viewModel.ChatViewModel
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.AiCameraModel
import com.norvefen.uhealth.viewModel.model.AiCameraResultModel
import com.norvefen.uhealth.viewModel.model.MsgBean
import com.norvefen.uhealth.viewModel.model.VoiceInfoBean
import com.norvefen.uhealth.widget.AiDiscoveryTopView
import com.norvefen.uhealth.viewModel.model.setType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.greenrobot.eventbus.EventBus

/**
 * 智能体对话页面
 */

class PublicAiChatActivity : BaseMvvmActivity<LayoutPublicAiChatBinding, ChatViewModel>() {

    /**
     * Requests the signed URL, uploads the picture and queries the preset questions; httpSuccess
     * observes its LiveData.
     */
    val aiCameraViewModel: AiCameraViewModel by viewModels()


    /**
     * Read from the intent extras. When null, innitChat, initData and queryPossibleAndOption skip
     * every agent-specific step.
     */
    var aiSmartIdBean: AISmartIdBean? = null

    /**
     * When this and aiSmartIdBean are both present, the page opens with the sheet expanded and
     * sends questionName automatically.
     */
    var aiCameraResultModel: AiCameraResultModel? = null


    /**
     * When true, the page loads the chat named by the "chatId" extra, makes the sheet draggable at
     * once and shows the new-chat button.
     */
    var history: Boolean = false

    var hint: String = "有什么需要问我的吗～"

    private lateinit var chatFragment: ChatFragment
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    var topView: AiDiscoveryTopView? = null
    private val voiceToTextViewModel: NorveFenVoiceToTextViewModel by viewModels()

    val inputText = mutableStateOf("")
    /**
     * Button mode read by sendOnClick: 0 sends inputText, 1 stops the streamed reply, 2 opens the
     * picture picker. It starts at 2 because the field starts empty.
     */
    val sendButtonState = mutableStateOf(2)
    /**
     * Set false on send and when the stream opens. Set true again when the stream closes or fails,
     * or when the fragment emits "4".
     */
    val enabled = mutableStateOf(true)

    /**
     * Only result code 1109 is handled; any other result, or a missing "fileUrl" extra, leaves the
     * picture area unchanged.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == 1109) {
            // 获取返回的 Intent 数据
            val intent = result.data
            intent?.let {
                val fileUriString =
                    it.getParcelableExtra<Uri>("fileUrl")
                fileUriString?.let { fileUri ->
                    mBinding.rlImageChoose.visibility = View.VISIBLE
                    // The Uri is converted to a file for signing, while Glide loads the thumbnail
                    // straight from the Uri. The upload's finish is observed in httpSuccess.
                    val file = FileUtils.getFileFromUri(mContext, fileUri)
                    Glide.with(this)
                        .load(fileUri)
                        .into(mBinding.imgUpload)
                    aiCameraViewModel.getPreviewSignedUrl(file)
                }
            }
        }
    }

    /**
     * Reads the extras and styles the fragment first. The top view must be added before innitChat,
     * because innitChat calls setUi on it. Peek height depends on measured heights, so it waits
     * for layout when needed.
     */
    override fun initView(savedInstanceState: Bundle?) {
        history = intent.getBooleanExtra("history", false);
        aiSmartIdBean = intent.getSerializableExtra("AISmartIdBean") as AISmartIdBean?;
        aiCameraResultModel = intent.getSerializableExtra("AiCameraResultModel") as AiCameraResultModel?;
        chatFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_chat_container) as ChatFragment
        val chatCardResBuild = ChatCardResBuild(mContext).setTextColor("#ffffff")
            .setBackgroundColor("#0ACFEB")
            .setWarningTitle("#cccccc")
            .setBackgroundAiColor("#F2F2F7")
            .setVoiceTimeColor("#ffffff")
            .setPlayIng(
                R.mipmap.icon_play1,
                R.mipmap.icon_stop1,
                R.mipmap.icon_vocegif,
                R.mipmap.icon_play12
            )
        chatFragment.setChatCardResBuild(chatCardResBuild)
        topView = AiDiscoveryTopView(mContext)

        // topView was assigned just above, so the non-null assertion holds here.
        chatFragment.addTopView(topView!!)

        innitChat()
        // The title starts fully transparent; onSlide and closePage fade it in as the sheet rises.
        mBinding.titleBar.setTitleColor(Color.argb(0, 0, 0, 0));
        bottomSheetBehavior = BottomSheetBehavior.from(mBinding.bottomSheet)
        // The sheet stays fixed until a message is sent (restUi) or history is opened.
        bottomSheetBehavior.isDraggable = false;
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // For offsets from 0 (collapsed) to 1 (expanded), alpha runs from 0 to 255. For
                // example, 0.5 gives 127, a half-opaque white background and a half-opaque black
                // title.
                var alpha = (slideOffset * 255).toInt()
                mBinding.tvBg.setBackgroundColor(Color.argb(alpha, 255, 255, 255));

                mBinding.titleBar.setTitleColor(Color.argb(alpha, 0, 0, 0));

            }
        })
        //监听高度
        if (mBinding.consTop.isLaidOut && !mBinding.consTop.isLayoutRequested) {
            // 视图已经布局，可以直接使用
            var height = mBinding.consTop.height
            // Peek height is the parent height minus the header height minus 70dp in pixels. For
            // example, 2000px − 600px − 210px (70dp at density 3) gives 1190px.
            var totalHeight = mBinding.llFather.height - height - (70f.dp2px())
            bottomSheetBehavior.setPeekHeight(totalHeight)
            // Opening from a camera result shows the conversation full height at once.
            if (aiCameraResultModel != null && aiSmartIdBean != null) {
                closePage()
            }
            if (history) {
                // A missing extra becomes "", which is passed to loadChatHistory unchanged.
                var id = intent.getStringExtra("chatId") ?: ""
                chatFragment.loadChatHistory(id);
                closePage()

            }
        } else {
            // Used when the header is not measured yet, so its height would still read as 0.
            mBinding.consTop.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener makes this run once, so later layout passes don't
                    // reset the peek height or load the history again.
                    v?.removeOnLayoutChangeListener(this)
                    var height = mBinding.consTop.height
                    var totalHeight = mBinding.llFather.height - height - (70f.dp2px())
                    bottomSheetBehavior.setPeekHeight(totalHeight)
                    if (aiCameraResultModel != null && aiSmartIdBean != null) {
                        closePage()
                    }
                    if (history) {
                        var id = intent.getStringExtra("chatId") ?: ""
                        chatFragment.loadChatHistory(id);
                        closePage()
                    }

                }
            })
        }


        // History mode replaces the picture area and preset questions with the new-chat button.
        if (history) {
            mBinding.tvMakeNew.visible()
            mBinding.rlImageChoose.gone()
            topView?.goneQuestion()
            bottomSheetBehavior.isDraggable = true;
        }

        initBottomInputText();

        SoftHideKeyBoardUtil.assistActivity(this)

        // imagePath is set before sendText, so sendText first adds an image message with the
        // question text and then adds the text message.
        if (aiCameraResultModel != null && aiSmartIdBean != null) {
            //从识别结果进入时，自动发起一次带图片的对话
            if (AtyUtils.isStringNotEmpty(aiCameraResultModel!!.questionUrl)) {
                chatFragment.imagePath = aiCameraResultModel!!.questionUrl
            }
            sendText(aiCameraResultModel!!.questionName)
        }
    }


    /**
     * Loads preset questions and registers the SSE listener on the fragment. Only agent ids "2",
     * "5" and "6" change the header, title and exit label. Ids "3" and "4" only make their
     * AppHelper call, and any other id keeps the layout defaults.
     */
    override fun initData() {
        super.initData()
        queryPossibleAndOption()
        chatFragment.addSSEStateListener(sseListener)
        if (aiSmartIdBean != null) {
            if (aiSmartIdBean!!.id == "2") {
                Glide.with(mContext).asGif().load(R.mipmap.icon_zhinengti1).into(mBinding.topPic)
                mBinding.tvTitleName.text = "我是安禾产品指导专家"
                mBinding.tvSubTitleName.text = "有什么设备问题，都能问我喔～"
                mBinding.titleBar.setTitle("产品指导")
                mBinding.tvFinish.text = "退出产品指导"
                AppHelper.aiProduct()
            }



            if (aiSmartIdBean!!.id == "5") {
                Glide.with(mContext).asGif().load(R.mipmap.icon_zhinengti5).into(mBinding.topPic)
                mBinding.tvTitleName.text = "我是安禾营养专家"
                mBinding.tvSubTitleName.text = "有什么营养问题，都能问我喔～"
                mBinding.titleBar.setTitle("营养专家")
                mBinding.tvFinish.text = "退出营养专家"
                AppHelper.aiDietitian()
            }
            if (aiSmartIdBean!!.id == "6") {
                Glide.with(mContext).asGif().load(R.mipmap.icon_zhinengti6).into(mBinding.topPic)
                mBinding.tvTitleName.text = "我是安禾运动健康专家"
                mBinding.tvSubTitleName.text = "有什么运动健康问题，都能问我喔～"
                mBinding.titleBar.setTitle("运动健康")
                mBinding.tvFinish.text = "退出运动健康"
                AppHelper.aiTrainer()
            }

            if (aiSmartIdBean!!.id == "3") {
                AppHelper.aiTCM()
            }
            if (aiSmartIdBean!!.id == "4") {
                AppHelper.aiWM()
            }


        }


    }


    override fun initClick() {
        super.initClick()
        mBinding.ivDeleteImg.onClick {
            mBinding.rlImageChoose.visibility = View.GONE
            // A pending signing and upload are cancelled and the attached file info is always
            // dropped. With no text typed the button falls back to the picker (2); with text
            // present it stays on send.
            aiCameraViewModel.cancelGetPreviewSignedUrl()
            aiCameraViewModel.cancelUploadImageToService()
            chatFragment.clearFileInfo()
            if (inputText.value.isBlank()) {
                sendButtonState.value = 2
            }
        }
        mBinding.imgUpload.onClick {
            chosePic()
        }
        mBinding.rlImageChoose.onClick {
        }
        mBinding.tvFinish.onClick {
            finish();
        }

        mBinding.tvMakeNew.onClick {
            // Starting a new chat is refused while a reply is streaming, which keeps the fragment
            // from being cleared mid-stream.
            if (chatFragment.sseState == chatFragment.SSE_STATE_START) {
                ToastUtils.show("请等待大模型回复结束")
                return@onClick
            }
            chatFragment.createNewChatClearAllData()
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            // Clearing the fragment drops its agent settings, so innitChat applies them again
            // before the presets reappear.
            innitChat()
            topView?.presetsQuestionVis();
        }

        // Tapping a preset question sends its text as a normal message.
        topView?.itemClick = {
            sendText(it)
        }

    }


    /**
     * The query runs only with an agent bean whose type is not empty. The result arrives through
     * aiCameraModel, observed in httpSuccess.
     */
    fun queryPossibleAndOption() {
        if (aiSmartIdBean != null) {
            if (AtyUtils.isStringNotEmpty(aiSmartIdBean!!.type)) {
                var map = LinkedHashMap<String, String>()
                map.put("type", aiSmartIdBean!!.type!!)
                aiCameraViewModel.queryPossibleAndOption(map, null)
            }
        }
    }

    /**
     * Registers the observers for the view model's results. Each one is tied to this activity's
     * lifecycle.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        aiCameraViewModel.dismissLoading.observe(this, {
            dismissLoading()
        })
        aiCameraViewModel.aiCameraModel.observe(this, { it: AiCameraModel? ->
            if (it != null) {

                // An empty or missing question list leaves the current presets in place.
                if (AtyUtils.isListNotEmpty(it.questionList)) {
                    topView?.upVAdapter(it.questionList!!);
                }
            }
        })
        // When the upload finishes, the button switches to send and the uploaded URL becomes the
        // pending image, or "" when uploadUrl is null. The progress views are hidden, and the file
        // name is taken from the URL's last path segment.
        aiCameraViewModel.responseBodyLiveData.observe(this, { _: ResponseBody? ->
            sendButtonState.value=0
            chatFragment.imagePath = aiCameraViewModel.uploadUrl.value ?: ""
            mBinding.pbLoading.visibility = View.GONE;
            mBinding.sllMc.visibility = View.GONE
            chatFragment.imageFileName = getFileNameFromPath(chatFragment.imagePath);
        })


    }


    /**
     * Starts two collectors for voice results and one for the fragment's stream state, and sets up
     * the Compose input bar. Compose reads the three mutableStateOf values, so changing any of
     * them redraws the bar.
     */
    fun initBottomInputText() {

        lifecycleScope.launch {
            // collectLatest drops the handling of an older recording when a newer one arrives. A
            // recording is sent only when the network is up, the check does not report it as too
            // short, and recognised text is present.
            voiceToTextViewModel.voiceFileInfo.collectLatest { voiceFileInfo ->
                if (!NetworkUtil.isConnected(this@PublicAiChatActivity)) {
                    ToastUtils.show("网络不佳，请稍后重试");
                    return@collectLatest
                }
                if (CommonUtils.getInstance().isTooFast(true)) {
                    ToastUtils.show("说话时长过短");
                    return@collectLatest
                }
                voiceFileInfo?.let {
                    if (it.voiceContent.isBlank()) {
                        ToastUtils.show("未识别到文字")
                    } else {
                        sendPicVoice(it)

                    }
                }
            }
        }

        lifecycleScope.launch {
            // Recognised text is sent as a plain text message. Null or blank text is ignored.
            voiceToTextViewModel.voiceTextInfo.collectLatest { voiceTextInfo ->
                if (!voiceTextInfo.isNullOrBlank()) {
                    sendText(voiceTextInfo)
                }
            }
        }

        mBinding.composeView.setContent {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.BottomCenter
            ) {
                NorveFenVoiceToTextPage(
                    viewModel = voiceToTextViewModel,
                    text = inputText.value,
                    hint = hint,
                    textCallback = {
                        inputText.value = it
                        if (!inputText.value.isBlank()) {
                            sendButtonState.value = 0 // Send button
                        } else {
                            // An emptied field shows stop while a reply is streaming. For example,
                            // clearing the text mid-reply gives 1; otherwise it gives 2.
                            if (chatFragment.sseState == chatFragment.SSE_STATE_START) {
                                sendButtonState.value = 1 // Stop button
                            } else {
                                sendButtonState.value = 2
                            }
                        }
                    },
                    sendState = sendButtonState.value,
                    sendOnClick = { data ->
                        when (data) {
                            // Sends the text currently in the field; restUi then clears it.
                            0 -> {
                                sendText(inputText.value)
                            }

                            1 -> {
                                chatFragment.stopSseOutput();
                            }

                            2 -> {
                                chosePic();
                            }
                        }
                    },
                    enabled = enabled.value,
                    onSwitchClick = {},
                    showCallIcon = false,
                    showVoiceIcon = true,
                    onDismiss = {},
                    onVoiceStart = {
                        EventBus.getDefault().post("CLOSE_TTS")
                        EventBus.getDefault().post(EventMessage(13, null))
                        EventBus.getDefault()
                            .post(EventMessage(10, null))
                    },
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }
        lifecycleScope.launch {
            // Only "3" and "4" change the input bar; any other value is just logged. "3" shows
            // stop, and "4" shows the picker and re-enables input.
            chatFragment.stateFlow.collect { stateValue ->
                Log.e("valuesss", stateValue)
                if (stateValue == "3") {
                    sendButtonState.value = 1
                } else if (stateValue == "4") {
                    sendButtonState.value = 2
                    enabled.value = true
                }
            }
        }


    }



    /**
     * Opens the camera activity and tags the request with this screen's name. The picked file
     * comes back through startForResult.
     */
    fun chosePic() {
        startForResult.launch(
            Intent(mContext, NoClassificationCameraActivity::class.java).putExtra(
                "fromType",
                "PublicAiChatActivity"
            )
        );
    }



    /**
     * Attached to the fragment in initData. Opening the stream locks the input; closing or failing
     * unlocks it and resets the button to the picker. onEvent ignores the streamed data here.
     */
    val sseListener: EventSourceListener = object : EventSourceListener() {
            override fun onOpen(eventSource: EventSource, response: Response) {
                super.onOpen(eventSource, response)
                enabled.value = false

            }

            override fun onClosed(eventSource: EventSource) {
                super.onClosed(eventSource)
                enabled.value = true
                sendButtonState.value = 2
            }

            override fun onEvent(
                eventSource: EventSource,
                id: String?,
                type: String?,
                data: String
            ) {
            }

            override fun onFailure(
                eventSource: EventSource,
                t: Throwable?,
                response: Response?
            ) {
                super.onFailure(eventSource, t, response)
                enabled.value = true
                sendButtonState.value = 2
            }
        }

    /**
     * When an image is pending, an image message (type 2) carrying the same text is added first,
     * then the text message (type 1). restUi then switches the UI to waiting for the reply.
     */
    fun sendText(content: String) {
        innitChat()
        if (chatFragment.imagePath.isNotBlank()) {
            val msgBean1 = MsgBean(content, 2);
            msgBean1.imagePath(chatFragment.imagePath)
            chatFragment.addMessageView(msgBean1);
        }

        val msgBean = MsgBean(content, 1)
        chatFragment.addMessageView(msgBean)
        restUi()

    }

    /**
     * Works like sendText, but the second message is type 6 and carries a VoiceInfoBean. The
     * recording time is converted to a string for it.
     */
    fun sendPicVoice(it: NorveFenVoiceToTextViewModel.VoiceFileInfo) {
        innitChat()
        if (chatFragment.imagePath.isNotBlank()) {
            val msgBean1 = MsgBean(it.voiceContent, 2);
            msgBean1.imagePath(chatFragment.imagePath)
            chatFragment.addMessageView(msgBean1);
        }

        val msgBean = MsgBean(it.voiceContent, 6)

        msgBean.voiceInfoBean(
            VoiceInfoBean(
                it.voiceContent,
                it.filePath,
                it.fileName,
                it.time.toString()
            )
        )
        chatFragment.addMessageView(msgBean)
        restUi()

    }

    /**
     * Puts the UI into the waiting state: the sheet becomes draggable and fully expanded, the
     * keyboard hides, the field clears, input locks with the stop button shown, and the new-chat
     * button appears.
     */
    fun restUi() {
        bottomSheetBehavior.setDraggable(true)
        hideSoftKeyboard(mBinding.root)
        inputText.value = ""
        enabled.value = false
        sendButtonState.value = 1

        mBinding.rlImageChoose.gone();
        mBinding.tvMakeNew.visible()
        closePage();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any open stream so its listener does not change this activity's state after
        // destruction; the safe call skips this when no stream exists.
        chatFragment.eventSource?.cancel()
    }


    /**
     * Returns the text after the last slash. For example, a path ending in "/a/b/photo.jpg" gives
     * "photo.jpg".
     */
    fun getFileNameFromPath(path: String): String {
        val uri = Uri.parse(path)
        return uri.lastPathSegment!!
    }

    /**
     * Copies the agent id, agent type "1" and the camera entry type onto the fragment, and
     * refreshes the top view. It runs before every send and on a new chat, so settings cleared by
     * the fragment are restored.
     */
    fun innitChat() {
        if (aiSmartIdBean != null) {
            LogT.i(aiSmartIdBean.toString())
            aiSmartIdBean!!.setType();
            chatFragment.agentId = aiSmartIdBean!!.id;
            chatFragment.agentType = "1"
            topView?.setUi(aiSmartIdBean!!)
        }
        if (aiCameraResultModel != null) {
            LogT.i(aiCameraResultModel.toString())
            chatFragment.inType = aiCameraResultModel!!.inType
        }

    }

    /**
     * Expands the sheet and sets the background and title straight to full opacity, matching what
     * onSlide gives at offset 1. It also hides the preset questions.
     */
    fun closePage() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        mBinding.tvBg.setBackgroundColor(Color.argb(255, 255, 255, 255));

        mBinding.titleBar.setTitleColor(Color.argb(255, 0, 0, 0));
        topView?.goneQuestion()
    }

}
