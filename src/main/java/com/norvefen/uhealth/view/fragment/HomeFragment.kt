/*
 * Runs the home screen: two top health cards filled from the view model's home-card data, a row of
 * AI-mode items, and a child ChatFragment that shows and streams chat messages. initView wires
 * chat styling, keyboard and scroll listeners, flow collectors and the mode list; initData
 * registers the SSE listener on the chat fragment and requests card data; httpSuccess observes the
 * card LiveData and rewrites both cards on each emission. The Compose state fields inputText,
 * enabled and sendButtonState are shared with the Compose input bar added 50 ms after initView,
 * and the SSE callbacks and send path flip them. The mode list gains or loses "新对话", "最新报告" and
 * "在线客服" entries at runtime, and each change is followed by notifyDataSetChanged.
 */
package com.norvefen.uhealth.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.hjq.toast.ToastUtils
import com.tencent.mmkv.MMKV
import com.norvefen.uhealth.MainActivity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AiModeAdapter
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.getNameByType
import com.norvefen.uhealth.base.getUnit
import com.norvefen.uhealth.databinding.LayoutHomeFragmentBinding
import com.norvefen.uhealth.dialog.AimodelPop
import com.norvefen.uhealth.dialog.VoiceCommunicationDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.realtime.TencentUtilManager
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.ChatCardResBuild
import com.norvefen.uhealth.view.activity.PublicAiChatActivity
import com.norvefen.uhealth.view.activity.adddevice.AICameraActivity
import com.norvefen.uhealth.view.activity.body.BodyIndexActivity2
import com.norvefen.uhealth.view.activity.user.MemberAddHealthDataActivity
import com.norvefen.uhealth.view.compose.device_sync.DeviceSynchronizationActivity
import com.norvefen.uhealth.view.compose.voice.NorveFenVoiceToTextViewModel
import com.norvefen.uhealth.viewModel.ChatViewModel
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.AiCameraResultModel
import com.norvefen.uhealth.viewModel.model.MsgBean
import com.norvefen.uhealth.widget.MultiHighlightMaskView
import com.norvefen.uhealth.widget.TargetViewInfo
import java.text.DecimalFormat
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HomeAiModeBean

/**
 * @Description : 首页
 */
@BindEventBus
class HomeFragment: BaseMvvmFragment<LayoutHomeFragmentBinding,ChatViewModel>(){
    /**
     * Assigned in initView from the child fragment container before initAiModeList runs, because
     * initAiModeList reads its answerMode; every other use here must also come after that
     * assignment.
     */
    lateinit var chatFragment: ChatFragment
    /**
     * Built by initAiModeList. Index 0 is the mode-selector item that opens the popup; index 1 may
     * hold the "新对话" item. Entries are added or removed by title checks, and each change is
     * followed by an adapter notify.
     */
    lateinit var mutableList: MutableList<HomeAiModeBean>
    /**
     * Created in initAiModeList with the chat fragment's answer mode; its mode text and arrow are
     * updated from the popup handling.
     */
    lateinit var aiModeAdapter: AiModeAdapter
     internal var voiceDialog: VoiceCommunicationDialog? = null
    /**
     * Popup built lazily on the first tap of item 0 and reused afterwards, so later taps reuse the
     * content height measured at that first build.
     */
    var build:AimodelPop.Build ?=null
    /**
     * Compose state for the input text; sendMessageChangeInputText clears it, and the
     * camera-result handler uses it as the text of a file message.
     */
    val  inputText= mutableStateOf("")
    companion object {
        fun newInstance(): HomeFragment{
            return HomeFragment()
        }
    }
    /**
     * Fragment-scoped view model whose voiceFileInfo and voiceTextInfo flows are collected in
     * initView and passed to handleVoiceFileInfo and handleVoiceText.
     */
    internal val voiceToTextViewModel by viewModels<NorveFenVoiceToTextViewModel>()
    // 是否输入框可用
    val  enabled =  mutableStateOf(true)
    // sse 状态监听
    val sseListener = object : EventSourceListener() {

        // 连接成功时被调用
        override fun onOpen(eventSource: EventSource, response: Response) {
            // This listener is added to the chat fragment in initData and removed in
            // onDestroyView. Opening the stream locks the input so the Compose bar can't send
            // while a reply arrives.
            super.onOpen(eventSource, response)
            enabled.value = false
        }

        // 收到服务器返回数据时
        override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
        }

        // 服务器关闭连接时被调用,不再接收服务器发送的数据
        override fun onClosed(eventSource: EventSource) {
            // Normal close and failure both unlock the input and set the send button back to 2, so
            // the bar leaves the stop state whichever way the stream ends.
            super.onClosed(eventSource)
            enabled.value = true
            // 输入框按钮状态
            sendButtonState.value = 2
        }

        // 连接错误时调用
        override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
            // Failure resets the same two states as onClosed, so a broken stream doesn't leave the
            // input locked.
            super.onFailure(eventSource, t, response)
            enabled.value = true
            sendButtonState.value = 2
        }

    }

    /**
     * Registered as a field initializer, since the Activity Result API needs registration before
     * the fragment is created; chosePic launches it with AICameraActivity.
     */
    private val startForResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        //选取照片
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getParcelableArrayListExtra<Parcelable>("uriList")
        }
        // Result code 1412 is the case this handler treats as a finished capture; its intent
        // carries an AiCameraResultModel extra that fills the chat with an attachment bubble and a
        // question bubble.
        if (result.resultCode == 1412) {
            // 拍照结束后
            result.data?.let { data ->
                val aiCameraResultModel = data.getSerializableExtra("AiCameraResultModel") as AiCameraResultModel
                if (aiCameraResultModel!=null){
                    // The capture's inType is copied to the chat fragment before any message view
                    // is added.
                    chatFragment.inType = aiCameraResultModel.inType
                    // getNameByUrl's result picks the message kind: exactly two parts are taken as
                    // name and type of a file, anything else as an image. For a result of
                    // ["report", "pdf"] the file branch sets pdfName "report" and pdfType "pdf".
                    val chooseFlie = AtyUtils.getNameByUrl(aiCameraResultModel.questionUrl)
                    if (chooseFlie.size == 2) {
                        chatFragment.pdfPath = aiCameraResultModel.questionUrl
                        chatFragment.pdfName = chooseFlie[0]
                        chatFragment.pdfType = chooseFlie[1]
                        // 文件消息
                        val msgBean = MsgBean(inputText.value, 3)
                        msgBean.pdfPath = chatFragment.pdfPath
                        msgBean.pdfName = chatFragment.pdfName
                        msgBean.pdfType = chatFragment.pdfType
                        // 展示文件消息
                        chatFragment.addMessageView(msgBean)
                    } else { // 图片消息
                        // The image path is stored on the chat fragment and also put on the type-2
                        // message shown in the chat.
                        chatFragment.imagePath = aiCameraResultModel.questionUrl
                        val msgBean = MsgBean("", 2)
                        // 图片路径
                        msgBean.imagePath(chatFragment.imagePath)
                        // 展示图片消息
                        chatFragment.addMessageView(msgBean)
                    }
                    // Added after the file or image bubble, so the chat shows the attachment first
                    // and the question text below it.
                    val msgBean = MsgBean(aiCameraResultModel.questionName, 1)
                    // 展示输入消息
                    chatFragment.addMessageView(msgBean)

                    // Clears and locks the input and shows the "新对话" item, the same path a typed
                    // send takes.
                    sendMessageChangeInputText()

                    // Writing "1" to the chat fragment's createNewChatStateFlow is the last step,
                    // after both bubbles are shown and the input is locked.
                    chatFragment.createNewChatStateFlow.value = "1"
                }
            }
        }

    }
    // 底部设置输入框内容
    fun sendMessageChangeInputText(){
        // Clearing the EditText fires the TextWatcher from initView, which brings back the speak
        // and call buttons and the camera icon.
        mBinding.bottomInput.etQuestionChat.setText("")
        // The top card is hidden once a message is sent, leaving the screen to the chat.
        showLlTopCard(false)
        // 隐藏键盘
        hideSoftKeyboard(mBinding.bottomInput.etQuestionChat)
        // Both the EditText and the Compose inputText are cleared, since either bar may be the one
        // on screen.
        inputText.value = ""
        // 锁定输入框
        enabled.value = false
        // 输入框按钮状态
        sendButtonState.value = 1

        // Every send ends by making sure a "新对话" item exists and by asking for fresh card data.
        showCreateNewChatButton()
    }

    // 列表中没有“新对话”时插入到第二个位置
    fun showCreateNewChatButton() {
        // A linear scan by title keeps the list to a single "新对话" item however many messages are
        // sent.
        var hasNewChat = 0
        for (data in mutableList) {
            if (data.title == "新对话") hasNewChat = 1
        }
        if (hasNewChat == 0) {
            // Inserted at index 1, right after the mode selector: [mode, A, B] becomes [mode, 新对话,
            // A, B]. add(1, …) needs at least one item already in the list, or it throws
            // IndexOutOfBoundsException.
            mutableList.add(1, HomeAiModeBean("新对话", "-1", R.mipmap.icon_create_new_chat))
            // The notify is posted to the UI thread; if the fragment has no activity, activity is
            // null and the notify is skipped.
            activity?.runOnUiThread {
                // 更新UI
                aiModeAdapter.notifyDataSetChanged()
            }
        }
        Log.e("mutableList", "mutableList")
        // Card data is requested on every call, whether or not the item was inserted.
        mViewModel.homeChatCardData()
    }

    // 输入框按钮状态   1：停止按钮  2：正常按钮
    val  sendButtonState = mutableStateOf(2)

    /**
     * Mirrors chatFragment.answerMode and is updated alongside it when a popup item is picked.
     */
    var answerMode = 1


    /**
     * Order matters here: chatFragment must be assigned before initAiModeList, and the ComposeView
     * is added 50 ms later, after the mode list and flow collectors are set up.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {

        // The "LoginActivity" flag is reset to false as soon as it is read true, so
        // AppHelper.homePage runs once for each time the flag is set.
        val isAllowedPhoto = MMKV.defaultMMKV().getBoolean("LoginActivity", false)
        if (isAllowedPhoto) {
            MMKV.defaultMMKV().putBoolean("LoginActivity", false)
            AppHelper.homePage()
        }
        // Loads the animated logo into ivLooP.
        addPid()
        // 设置滑动
        setScrollView()
        // 获取聊天的fragment
         chatFragment = childFragmentManager.findFragmentById(R.id.fragment_chat_container) as ChatFragment
        // 自定义ChatCardView风格
        val chatCardResBuild=      ChatCardResBuild(mContext)
            .setTextColor("#ffffff")
            .setBackgroundColor("#0ACFEB")
            .setVoiceTimeColor("#ffffff")
            .setPlayIng(R.mipmap.icon_play1, R.mipmap.icon_stop1,R.mipmap.icon_vocegif,R.mipmap.icon_play12)
        // Card styling is set on the chat fragment before any message view is added from this
        // fragment.
        chatFragment.setChatCardResBuild(chatCardResBuild)

        // 监听 键盘的弹出收起 解决底部 卡片被挡住
        mBinding.llMain.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            mBinding.llMain.getWindowVisibleDisplayFrame(r)
            val screenHeight = mBinding.llMain.rootView.height
            // Keyboard height is the root height minus the visible frame height. With a 2400 px
            // root and a frame from 0 to 1500, this gives 900, which is above 200, so the restore
            // bar is hidden and the chat scrolls to the top. This runs on every layout pass while
            // the keyboard stays open.
            val keypadHeight = screenHeight - (r.bottom - r.top)
            if (keypadHeight > 200) {
                mBinding.llRestore.llRestoreHistory.visibility = View.GONE
                // 推到最顶
                chatFragment.pullNsvToTop()
            }
        }
        // 输入框 变化监听
        mBinding.bottomInput.etQuestionChat.addTextChangedListener(object : TextWatcher {
            // Null, empty or whitespace-only text counts as blank: then speak and call are shown
            // with the camera icon; any other text hides them and shows the send icon. Typing "  "
            // therefore still shows the camera.
            override fun afterTextChanged(s: Editable?) {
                // 输入框有文字，禁止语音视频
                if (s?.toString()
                        .isNullOrBlank()
                ) {// 输入框为空，
                    // 恢复语音
                    mBinding.bottomInput.ivSpeak.visibility = View.VISIBLE
                    //显示摄像机
                    mBinding.bottomInput.llCallPhone.visibility = View.VISIBLE
                    //  显示摄像机
                    mBinding.bottomInput.ivBottomRight.setImageResource(R.mipmap.icon_camera_home)

                } else {
                    // 置灰语音
                    mBinding.bottomInput.ivSpeak.visibility = View.GONE
                    //隐藏摄像机
                    mBinding.bottomInput.llCallPhone.visibility = View.GONE
                    // 显示发送
                    mBinding.bottomInput.ivBottomRight.setImageResource(R.mipmap.icon_chat_send_message)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // 录音文件
        viewLifecycleOwner.lifecycleScope.launch() {
            // Collectors are tied to viewLifecycleOwner, so they stop at onDestroyView;
            // collectLatest cancels a handler still running when a newer value arrives.
            voiceToTextViewModel.voiceFileInfo.collectLatest { handleVoiceFileInfo(it) }

        }
        // 首页刷新事件
        viewLifecycleOwner.lifecycleScope.launch {
            // Each refresh event shows the top card and asks for card data. When
            // GlobalDataUtils.isLatestChat is true, it also adds one "最新报告" item with code "5"
            // unless an item with that title already exists.
            GlobalDataUtils.mainRefreshEvent.collectLatest({

                //  显示home 页面
                showLlTopCard(true)
                mViewModel.homeChatCardData()
                if (GlobalDataUtils.isLatestChat){
                    var eliminate =0
                    mutableList.forEach { data ->
                        if (data.title == "最新报告") eliminate = 1
                    }
                    if (eliminate == 0){
                        // The new item goes right after the last "体验新模式", or at the end if there
                        // is none. For [mode, 新对话, 体验新模式, X], findLast returns index 2, so the
                        // item is inserted at 3.
                        val findLastIndex = mutableList.withIndex().findLast {
                            it.value.title == "体验新模式"
                        }
                        if (findLastIndex!=null){
                            mutableList.add(findLastIndex.index+1, HomeAiModeBean( "最新报告","5", R.mipmap.icon_latest_reports))
                        }else{
                            mutableList.add( HomeAiModeBean( "最新报告","5", R.mipmap.icon_latest_reports))
                        }

                        activity?.runOnUiThread {
                            // 更新UI
                            aiModeAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Recognised voice text is collected the same way as voice files and passed to
            // handleVoiceText.
            voiceToTextViewModel.voiceTextInfo.collectLatest { handleVoiceText(it) }
        }
        // 延迟加载 ComposeView
        view.postDelayed({
            // The flag stops a second ComposeView from being added if this runs again. The old bar
            // is made INVISIBLE rather than GONE, so it keeps its layout space.
            if (!isComposeInitialized) {
                // 创建 ComposeView 并添加到容器中
                val composeView = ComposeView(requireContext()).apply {
                    // VoiceChatContent gets this fragment and so can reach its Compose state
                    // fields.
                    setContent { VoiceChatContent(this@HomeFragment) }
                }
                mBinding.composeContainer.addView(composeView)

                // 隐藏原有的底部输入栏
                mBinding.bottomInput.chatBottomInputLl.visibility = View.INVISIBLE
                isComposeInitialized = true
            }
        }, 50) // 延迟 50ms 加载

        // ai 模式列表
        initAiModeList()

        viewLifecycleOwner.lifecycleScope.launch {
            // Any non-empty value without the text "\"type\":50" adds one "在线客服" item with code
            // "50", and only when no item already has that title. A value containing {"type":12}
            // adds it; one containing {"type":50} does not.
            chatFragment.stateFlow.collect { cusServiceTransfer ->
                if (cusServiceTransfer != ""){
                    if (!cusServiceTransfer.contains("\"type\":50")){
                        // 判断是否已经存在了
                        var eliminate =0
                        mutableList.forEach { data ->
                            if (data.title == "在线客服") eliminate = 1
                        }
                        if (eliminate == 0){
                            val noTable = mutableList.find { it.title == "在线客服" }
                            if (noTable == null){
                                mutableList.add(HomeAiModeBean( "在线客服","50", R.mipmap.icon_tk_service))
                                activity?.runOnUiThread {
                                    // 更新UI
                                    aiModeAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                }
            }
        }
    }





    /**
     * Pairs with onDestroyView: the SSE listener and the real-time helper set up here are removed
     * and released there.
     */
    override fun initData() {
        super.initData()

        // Registering sseListener is what lets stream open, close and failure lock and unlock the
        // input.
        chatFragment.addSSEStateListener(sseListener)

        // The real-time helper is initialised with the hosting activity.
        TencentUtilManager.getInstance().tencentUtil.initRealTencent(requireActivity())

        mViewModel.homeChatCardData()
    }

    /**
     * 展示页面中
     */
    override fun initClick() {
        super.initClick()
        // Restores a saved chat by its initChatId; a missing saved bean or a blank id leaves the
        // tap with no effect.
        mBinding.llRestore.llRestoreHistory.onClick {
            Log.e("chatSaveBean", "chatSaveBean")
            // 还原 历史咨询
            val chatSaveBean = MyMkv.getChatSaveBean()
            if (chatSaveBean != null){
                if (!chatSaveBean.initChatId.isNullOrBlank()){
                    chatFragment.loadChatHistory(chatSaveBean.initChatId)
                }
            }
        }
        // 添加化验单信息的卡片
        mBinding.topCard.srlAddValue.onClick {
            // Opens the screen for adding health data.
            ActivityUtils.startActivity(MemberAddHealthDataActivity::class.java)

        }
    }


    /**
     * Loads the animated logo resource into ivLooP through GlideImageUtils.
     */
    fun addPid() {
        GlideImageUtils.loadGif1Image(
            R.mipmap.icon_logo12,
            mBinding.ivLooP
        )


    }

    /**
     * The observer is bound to the fragment, not to viewLifecycleOwner, and each call to
     * httpSuccess adds another one. Everything runs inside a try, so an exception while filling a
     * card stops the rest of that emission's updates and is ignored.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.homeCardBeanLiveData.observe(this) {
            if (it != null) {
                try {
                    if (it.chartCardVoLeft != null) {
                        // The left card code sets the title, the description and what a tap does;
                        // any other code leaves the card as it was.
                        when (it.chartCardVoLeft?.cardCode) {
                            "0" -> {
                                // Code "0": tapping clears and locks the input like a send, then
                                // adds "我要完善健康档案" as a user message.
                                mBinding.topCard.tvHealthInfoStateDesc.text ="完善个人健康信息"
                                mBinding.topCard.tvHealthTitleCard.text = "健康档案"
                                mBinding.topCard.srlLeftCard.onClick {
                                    sendMessageChangeInputText()
                                    val msgBean = MsgBean("我要完善健康档案", 1)
                                    chatFragment.addMessageView(msgBean)
                                }
                            }
                            "1" -> {
                                // Code "1": tapping sets MainActivity's healthReportUpStateFlow to
                                // 1 and switches to fragment 0.
                                mBinding.topCard.tvHealthInfoStateDesc.text ="近期无数据，无法生成报告，请及时更新健康数据"
                                mBinding.topCard.tvHealthTitleCard.text = "健康报告"
                                mBinding.topCard.srlLeftCard.onClick {
                                    if (requireActivity() != null){
                                        val mainActivity = requireActivity() as MainActivity
                                        mainActivity.healthReportUpStateFlow.value = 1
                                        mainActivity.changeFragment(0)
                                    }
                                }
                            }
                            "2" -> {
                                // Code "2": shows abnormalTime; tapping stores the current user as
                                // the chosen member and posts "打开健康报告" on the EventBus.
                                mBinding.topCard.tvHealthInfoStateDesc.text ="恭喜您！您的各项指标全部正常。"
                                mBinding.topCard.tvHealthTitleCard.text = "健康报告"
                                mBinding.topCard.tvLeftCardTime.text = it.chartCardVoLeft?.abnormalTime
                                mBinding.topCard.srlLeftCard.onClick {
                                    MyMkv.putMemberChooseId(MyMkv.userId)
                                    EventBus.getDefault().post( "打开健康报告")
                                }
                            }
                            "3" ->{
                                // Kotlin string templates print a null abnormalNum or abnormalItem
                                // as "null", and the span length below then counts those four
                                // characters.
                                val spann = SpannableString(
                                    "本期报告有  ${it.chartCardVoLeft?.abnormalNum}  项指标异常，请关注您的 " +
                                            "${it.chartCardVoLeft?.abnormalItem}"
                                )
                                // The span starts at index 7. "本期报告有" is five characters and two
                                // spaces follow it, so index 7 is the first character of
                                // abnormalNum. The span runs to the end of the number, so every
                                // digit of a count such as 12 is bold and red.
                                val numEnd = 7 + "${it.chartCardVoLeft?.abnormalNum}".length
                                spann.setSpan(StyleSpan(Typeface.BOLD),7,numEnd,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                // Must use the same range as the bold span so the colour and
                                // weight land on the same characters.
                                spann.setSpan(ForegroundColorSpan(Color.RED),7,numEnd,Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                mBinding.topCard.tvHealthInfoStateDesc.text =spann
                                mBinding.topCard.tvHealthTitleCard.text = "健康报告"
                                mBinding.topCard.tvLeftCardTime.text = it.chartCardVoLeft?.abnormalTime
                                // Same tap action as code "2": choose the current user, then post
                                // "打开健康报告".
                                mBinding.topCard.srlLeftCard.onClick {
                                    MyMkv.putMemberChooseId(MyMkv.userId)
                                    EventBus.getDefault().post( "打开健康报告")
                                }
                            }
                            else -> {

                            }
                        }
                    }
                    // Code "4" gets the add icon and every other code the arrow; the device image
                    // is shown only for code "5". The branches below may change that visibility
                    // again.
                    if (it.chartCardVoRight != null) {
                        // 如果是卡片为 添加设备 显示最右侧 go >
                        when (it.chartCardVoRight!!.cardCode) {
                            "4" -> mBinding.topCard.ivRightGoIcon.setImageResource(R.mipmap.icon_blue_add_right)
                            else -> mBinding.topCard.ivRightGoIcon.setImageResource(R.mipmap.icon_blue_arrow_right)
                        }
                        if (it.chartCardVoRight!!.cardCode == "5"){
                            mBinding.topCard.ivDevice.visibility = View.VISIBLE
                        }else{
                            mBinding.topCard.ivDevice.visibility = View.GONE
                        }
                        when (it.chartCardVoRight!!.cardCode) {
                            "5" -> {
                                // 设备同步页面
                                mBinding.topCard.tvRightTitleCard.text = "设备同步"
                                mBinding.topCard.tvRightCardDesc.text ="您有指标数据待同步"
                                mBinding.topCard.tvRightCardDesc.visibility = View.VISIBLE
                                mBinding.topCard.tvSyncDataNum.visibility = View.VISIBLE
                                mBinding.topCard.llExceptionTypeCard.visibility = View.GONE
                                // The pending-sync count is shown exactly as the server string
                                // gives it.
                                mBinding.topCard.tvSyncDataNum.text = it.chartCardVoRight!!.latestSyncTotalNum
                                mBinding.topCard.ivDevice.visibility = View.VISIBLE
                                // A non-blank URL is loaded with 12 dp rounded corners and no
                                // margin; a blank URL hides the image.
                                if (!it.chartCardVoRight!!.latestSyncTypeUrl.isNullOrBlank()){
                                    // 使用 Glide 加载图片并设置圆角
                                    Glide.with(this)
                                        .load(it.chartCardVoRight!!.latestSyncTypeUrl)
                                        .transform(RoundedCornersTransformation(12f.dp2px(), 0))  // 12dp 转换为像素
                                        .into(mBinding.topCard.ivDevice)
                                }else{
                                    mBinding.topCard.ivDevice.visibility = View.GONE
                                }
                                // The lambda parameter is `_`, so `it` still refers to the
                                // observed card bean and is read when the card is tapped. A blank
                                // latestSyncType returns without opening anything.
                                mBinding.topCard.srlRightCard.onClick { _ ->
                                    if (it.chartCardVoRight!!.latestSyncType.isNullOrBlank())return@onClick
                                    val intent = Intent(mContext, DeviceSynchronizationActivity::class.java)
                                    // 设备类型
                                    intent.putExtra("device_type", it.chartCardVoRight!!.latestSyncType)
                                    startActivity(intent)
                                }

                            }
                            "7" -> {
                                // Code "7": all indicators normal; tapping goes to the health
                                // report the same way as left code "1".
                                mBinding.topCard.tvRightTitleCard.text = "我的指标"
                                mBinding.topCard.tvRightCardDesc.text ="您近期指标均正常，请继续保持！"
                                mBinding.topCard.tvSyncDataNum.visibility = View.GONE
                                mBinding.topCard.tvRightCardDesc.visibility = View.VISIBLE
                                mBinding.topCard.llExceptionTypeCard.visibility = View.GONE
                                mBinding.topCard.ivDevice.visibility = View.GONE
                                mBinding.topCard.srlRightCard.onClick {
                                    val mainActivity = requireActivity() as MainActivity
                                    mainActivity.healthReportUpStateFlow.value = 1
                                    mainActivity.changeFragment(0)
                                }
                            }
                            "6" -> {
                                // Code "6": no recent indicator data; same tap action as "7".
                                mBinding.topCard.tvRightTitleCard.text = "我的指标"
                                mBinding.topCard.tvRightCardDesc.text ="您近期暂无指标数据，请及时测量～"
                                mBinding.topCard.tvRightCardDesc.visibility = View.VISIBLE
                                mBinding.topCard.ivDevice.visibility = View.GONE
                                mBinding.topCard.tvSyncDataNum.visibility = View.GONE
                                mBinding.topCard.srlRightCard.onClick {
                                    val mainActivity = requireActivity() as MainActivity
                                    mainActivity.healthReportUpStateFlow.value = 1
                                    mainActivity.changeFragment(0)
                                }
                            }

                            "8" -> {
                                //异常指标卡片
                                mBinding.topCard.tvRightTitleCard.text = "我的指标"
                                // Code "8" switches to the exception layout. A null or blank
                                // latestTargetAbnormal leaves the name, unit, value and tap action
                                // as they were.
                                mBinding.topCard.tvRightCardDesc.visibility = View.GONE
                                mBinding.topCard.llExceptionTypeCard.visibility = View.VISIBLE
                                mBinding.topCard.ivDevice.visibility = View.GONE
                                mBinding.topCard.tvSyncDataNum.visibility = View.GONE
                                mBinding.topCard.ivRightGoIcon.visibility = View.VISIBLE
                                it.chartCardVoRight!!.latestTargetAbnormal?.let {abnormal ->
                                    if (abnormal.isNullOrBlank())return@let
                                    // getNameByType and getUnit turn the type string into its
                                    // display name and unit.
                                    mBinding.topCard.tvExceptionName.text = abnormal.getNameByType()
                                    mBinding.topCard.tvExceptionUnit.text = abnormal.getUnit()
                                    mBinding.topCard.srlRightCard.onClick {
                                        // Aliases are folded: "glucose" opens as "bloodSugar" with
                                        // glucoseType "0", and "arteriotony" opens as
                                        // "bloodPressure". Any other type is passed as it is, so
                                        // "heartRate" gives dictLabel "heartRate".
                                        val intent2 = Intent(mContext, BodyIndexActivity2::class.java)
                                        when (abnormal) {
                                            "bloodSugar", "glucose" -> {
                                                intent2.putExtra("dictLabel", "bloodSugar")
                                                intent2.putExtra("glucoseType", "0")
                                            }

                                            "bloodPressure", "arteriotony" -> intent2.putExtra(
                                                "dictLabel",
                                                "bloodPressure"
                                            )

                                            else -> intent2.putExtra("dictLabel", abnormal)
                                        }
                                        startActivity(intent2)
                                    }
                                    // Each type reads its own record. The exception tag is shown
                                    // unless exceptionType is blank or "正常"; a null record leaves
                                    // the value text unchanged.
                                    when (abnormal) {
                                        "bloodPressure", "arteriotony" -> if (it.chartCardVoRight != null) {
                                            // Blood pressure shows high over low, such as
                                            // "130/85".
                                            val arteriotonyRecordVo = it.chartCardVoRight!!.ywArteriotonyRecordVo
                                            arteriotonyRecordVo?.let {arteriotony->
                                                mBinding.topCard.tvExceptionValue.text = "${arteriotony.highArteriotony}/${arteriotony.lowArteriotony}"
                                                // A blank or "正常" type hides the tag; any other
                                                // type shows it.
                                                if (arteriotony.exceptionType.isNullOrBlank() || arteriotony.exceptionType=="正常") {
                                                    mBinding.topCard.tvExceptionType.visibility = View.GONE
                                                } else {
                                                    mBinding.topCard.tvExceptionType.visibility = View.VISIBLE
                                                }
                                            }
                                        }

                                        "bloodSugar", "glucose" -> if (it.chartCardVoRight != null) {
                                            // Glucose shows surveyValue as the server sent it.
                                            val ywGlucoseRecordVo = it.chartCardVoRight!!.ywGlucoseRecordVo
                                            ywGlucoseRecordVo?.let {glucose->
                                                mBinding.topCard.tvExceptionValue.text = glucose.surveyValue
                                                if (glucose.exceptionType.isNullOrBlank() || glucose.exceptionType == "正常") {
                                                    mBinding.topCard.tvExceptionType.visibility = View.GONE
                                                } else {
                                                    mBinding.topCard.tvExceptionType.visibility = View.VISIBLE
                                                }
                                            }
                                        }

                                        "heartRate" -> if (it.chartCardVoRight != null) {
                                            // Heart rate uses the same pattern as glucose.
                                            val heartRateRecordVo = it.chartCardVoRight!!.ywHeartRateRecordVo
                                            heartRateRecordVo?.let {heart->
                                                mBinding.topCard.tvExceptionValue.text = heart.surveyValue
                                                if (heart.exceptionType.isNullOrBlank() || heart.exceptionType == "正常") {
                                                    mBinding.topCard.tvExceptionType.visibility = View.GONE
                                                } else {
                                                    mBinding.topCard.tvExceptionType.visibility = View.VISIBLE
                                                }
                                            }
                                        }

                                        "temperature" -> if (it.chartCardVoRight != null) {
                                            // "#.0" gives one decimal with half-even rounding and
                                            // no leading zero, so "36.76" shows as "36.8" and
                                            // "0.5" as ".5". A null or non-numeric surveyValue
                                            // throws, and the outer catch drops the rest of this
                                            // emission.
                                            val ywTemperatureRecordVo = it.chartCardVoRight!!.ywTemperatureRecordVo
                                            ywTemperatureRecordVo?.let {temperature->
                                                mBinding.topCard.tvExceptionValue.text = DecimalFormat("#.0").format(temperature.surveyValue?.toDouble())
                                                // Unlike the other types, a blank exceptionType here
                                                // returns early and leaves the tag's visibility as
                                                // it was.
                                                if (temperature.exceptionType.isNullOrBlank()) return@let
                                                if (temperature.exceptionType == "正常") {
                                                    mBinding.topCard.tvExceptionType.visibility = View.GONE
                                                } else {
                                                    mBinding.topCard.tvExceptionType.visibility = View.VISIBLE
                                                }
                                            }
                                        }

                                        "spo2" -> if (it.chartCardVoRight != null) {
                                            // SpO2 shows surveyValue as the server sent it.
                                            val ywSpo2RecordVo = it.chartCardVoRight!!.ywSpo2RecordVo
                                            ywSpo2RecordVo?.let {spo2->
                                                mBinding.topCard.tvExceptionValue.text = spo2.surveyValue
                                                if (spo2.exceptionType.isNullOrBlank() || spo2.exceptionType == "正常") {
                                                    mBinding.topCard.tvExceptionType.visibility = View.GONE
                                                } else {
                                                    mBinding.topCard.tvExceptionType.visibility = View.VISIBLE
                                                }
                                            }
                                        }

                                        "weight" -> if (it.chartCardVoRight != null) {
                                            // Weight formats the weight field with "#.0" and never
                                            // changes the exception tag's visibility.
                                            val ywWeightRecordVo = it.chartCardVoRight!!.ywWeightRecordVo
                                            ywWeightRecordVo?.let {weight->
                                                mBinding.topCard.tvExceptionValue.text = DecimalFormat("#.0").format(weight.weight?.toDouble())
                                            }
                                        }

                                        "uricacid" -> if (it.chartCardVoRight != null) {
                                            // Uric acid shows surveyValue as the server sent it.
                                            val ywUricacidRecordVo = it.chartCardVoRight!!.ywUricacidRecordVo
                                            ywUricacidRecordVo?.let {uricacid->
                                                mBinding.topCard.tvExceptionValue.text = uricacid.surveyValue
                                                if (uricacid.exceptionType.isNullOrBlank() || uricacid.exceptionType == "正常") {
                                                    mBinding.topCard.tvExceptionType.visibility = View.GONE
                                                } else {
                                                    mBinding.topCard.tvExceptionType.visibility = View.VISIBLE
                                                }
                                            }
                                        }

                                        "ahi" -> if (it.chartCardVoRight != null) {
                                            // AHI shows surveyValue as the server sent it.
                                            val ywAhiRecordVo = it.chartCardVoRight!!.ywAhiRecordVo
                                            ywAhiRecordVo?.let {ahi->
                                                mBinding.topCard.tvExceptionValue.text =  ahi.surveyValue
                                                if (ahi.exceptionType.isNullOrBlank() || ahi.exceptionType == "正常") {
                                                    mBinding.topCard.tvExceptionType.visibility = View.GONE
                                                } else {
                                                    mBinding.topCard.tvExceptionType.visibility = View.VISIBLE
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            "4" -> {
                                // Code "4": tapping switches MainActivity to fragment 2.
                                mBinding.topCard.tvRightTitleCard.text = "添加设备"
                                mBinding.topCard.tvRightCardDesc.text ="绑定连接智能设备"
                                mBinding.topCard.tvRightCardDesc.visibility = View.VISIBLE
                                mBinding.topCard.tvSyncDataNum.visibility = View.GONE
                                mBinding.topCard.ivDevice.visibility = View.GONE
                                mBinding.topCard.srlRightCard.onClick {
                                    (requireActivity() as MainActivity).changeFragment(2)
                                }
                            }
                            else -> {

                            }
                        }

                    }
                } catch (error: Exception) {
                    // 卡片数据异常时忽略
                }
            }
        }
    }

    /**
     * Entries 2 and 3 of ai_mode_array are skipped; each kept entry gets code index+1 and the icon
     * at the same index. A six-entry array gives codes "1", "2", "5" and "6". An array longer than
     * mipmapId throws when it reaches index 6.
     */
    fun initAiModeList() {
        mutableList = mutableListOf<HomeAiModeBean>()
        val mipmapId = arrayOf(
            R.mipmap.icon_usual_model,
            R.mipmap.icon_device_desc,
            R.mipmap.icon_zyjk,
            R.mipmap.icon_we_me,
            R.mipmap.icon_yyzj,
            R.mipmap.icon_ch_me
            )
        // ai 模式默认选项列表
        val arrayMode = resources.getStringArray(R.array.ai_mode_array)
        arrayMode.forEachIndexed { index, s ->

            if (index != 2 && index != 3) {
                mutableList.add(HomeAiModeBean( s,"${index + 1}", mipmapId[index]))
            }
        }
        // The adapter starts with the chat fragment's current answer mode.
        aiModeAdapter = AiModeAdapter(chatFragment.answerMode)
        aiModeAdapter.setOnItemClickListener { _, view, position ->

            if (chatFragment.sseState == chatFragment.SSE_STATE_START) {
                ToastUtils.show("请等待大模型回复结束")
                return@setOnItemClickListener
            }
            // 0 为模式 其他各个模式进去聊天（新增聊天的起始消息）
            if (position == 0) {

                // 隐藏键盘
                hideSoftKeyboard(mBinding.llMain)
                //下拉选择 操作 popup 相关内容
                if (build == null){
                    // The content is measured with UNSPECIFIED specs so measuredHeight is known
                    // before the popup is first shown.
                    build = AimodelPop.Build(mContext,chatFragment.answerMode)
                    build!!.contentView?.measure(
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    build!!.addOnDismissListener(AiModeDismissListener(this))
                    // Popup value "0" selects the network answer mode and any other value the fast
                    // one. The choice is written to both the chat fragment and answerMode, then to
                    // the adapter.
                    build!!.popItemClick {
                        // 当前模式--text 改动
                        if (it == "0"){
                            chatFragment.answerMode = chatFragment.ANSWER_MODE_BY_NETWORK
                            answerMode = chatFragment.ANSWER_MODE_BY_NETWORK
                        }else{
                            chatFragment.answerMode = chatFragment.ANSWER_MODE_BY_FAST
                            answerMode = chatFragment.ANSWER_MODE_BY_FAST
                        }

                        aiModeAdapter.setCurrenModeText(chatFragment.answerMode)

                        build!!.dismiss()
                    }
                    // The negative offset places the popup above the tapped item. With content 300
                    // px, item 120 px and 10 dp as 30 px, the offset is -450.
                    val popupHeight = build!!.contentView?.let { contentView -> contentView.measuredHeight + view.height + 10f.dp2px() }
                    build!!.setYOffset(-popupHeight!!)
                    build!!.showAsDropDown(view)

                }else{
                    //下拉选择 操作 popup 相关内容
                    val popupHeight = build!!.contentView?.let { contentView -> contentView.measuredHeight + view.height + 10f.dp2px() }
                    build!!.setYOffset(-popupHeight!!)
                    build!!.showAsDropDown(view)
                }
                // Updates the adapter's arrow after each showing.
                aiModeAdapter.setArrow()

            } else {
                // Item 1 starts a new chat only when it is the "新对话" entry; otherwise it opens
                // like any other mode.
                if (position ==1 && mutableList[position].title == "新对话"){
                    creatNewChart()
                    return@setOnItemClickListener
                }
                // Every other item opens the AI chat screen with an AISmartIdBean made from the
                // item's code and title plus two empty strings.
                val aiSmartIdBean = mutableList[position]

                // 跳转公版 AI 诊疗的 Activity
                val aiSmartIdBean1 = AISmartIdBean(
                    aiSmartIdBean.code,
                    aiSmartIdBean.title,
                    "",
                    "")
                val intent = Intent(context, PublicAiChatActivity::class.java)
                intent.putExtra("AISmartIdBean", aiSmartIdBean1)
                ActivityUtils.startActivity(intent)
            }

        }
        // The adapter gets mutableList here; later additions and removals on this list are
        // followed by notifyDataSetChanged.
        aiModeAdapter.submitList(mutableList)

        mBinding.bottomInput.rvAiMode.adapter = aiModeAdapter

    }


    /**
     * 创建新的对话
     * 清除页面数据
     */
    fun creatNewChart(){
        // Called from the "新对话" item and from the "add_ai_chart" event. A new chat is refused
        // while a reply is streaming.
        if (chatFragment.sseState == chatFragment.SSE_STATE_START) {
            ToastUtils.show("请等待大模型回复结束")
            return
        }
        // Chat data is cleared first, then card data is requested, so the cards reflect the state
        // after the clear.
        chatFragment.createNewChatClearAllData()

        // 数据请求 新对话检测
        mViewModel.homeChatCardData()
        // 移除“新对话”按钮
        val listIterator = mutableList.iterator() // 获取迭代器

        // Removing through the iterator avoids the ConcurrentModificationException a for-each
        // removal would throw, and it drops every "新对话" entry, not just the first.
        while (listIterator.hasNext()) {
            val item = listIterator.next()
            if (item.title == "新对话") {
                listIterator.remove() // 使用迭代器安全地删除元素
            }
        }
        // Notified directly, without runOnUiThread, because both callers run on the main thread.
        aiModeAdapter.notifyDataSetChanged()
        // 显示 topCard
        showLlTopCard(true)
        // 隐藏键盘
        hideKeyboard() // 隐藏键盘

    }

    /**
     * Undoes initData: the chat fragment stops calling sseListener and the real-time helper is
     * released.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        chatFragment.removeSSEStateListener(sseListener)

        TencentUtilManager.getInstance().releaseTencentUtil()
    }

    override fun onPause() {
        super.onPause()
        // The restore-history bar is hidden whenever the fragment pauses.
        mBinding.llRestore.llRestoreHistory.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Card data is requested again on each resume.
        mViewModel.homeChatCardData()
    }

    /**
     * Uses the window token of the view passed in, then clears that view's focus.
     */
    fun hideSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0) // 隐藏键盘
        view.clearFocus() // 清除焦点
    }

    /**
     * Opens the camera screen with fromType 2; its result comes back to startForResult.
     */
    fun chosePic() {
        startForResult.launch(Intent(mContext, AICameraActivity::class.java).apply {
            putExtra("fromType", 2)
        })
    }

    /**
     * GONE rather than INVISIBLE, so the space of the hidden card is freed.
     */
    fun showLlTopCard(show:Boolean){
        if (show){
            mBinding.llTopCard.visible()
        }else{
            mBinding.llTopCard.gone()
        }
    }

    /**
     * Set once the ComposeView is added, so the delayed block in initView adds it at most once.
     */
    private var isComposeInitialized = false

    /**
     * 底部按钮 设置监听 键盘弹出
     * 获取 layout 的bottom 位置（相对于整个可见的屏幕），然后设置滑动位置
     */
    fun setScrollView() {
        // 设置键盘监听器
        mBinding.llTopCard.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Keyboard height here is root height minus the visible bottom, with a 25 % threshold.
            // A 2400 px root with bottom 1500 gives 900, above 600, so it counts as open. The GONE
            // check on viewBtoom means repeated layout passes scroll only once. After 200 ms the
            // view is shown and llTopCard scrolls to rvAiMode's bottom plus 200 dp.
            override fun onGlobalLayout() {
                val rect = Rect()
                mBinding.llTopCard.getWindowVisibleDisplayFrame(rect)
                val screenHeight = mBinding.llTopCard.rootView.height
                val keypadHeight = screenHeight - rect.bottom

                // 如果键盘弹出
                if (keypadHeight > screenHeight * 0.25) {
                    if (mBinding.viewBtoom.visibility == View.GONE){

                        mBinding.llTopCard.postDelayed({
                            // 显示 view
                            mBinding.viewBtoom.visible()
                            // 获取 rv_ai_mode 位置
                            val view = mBinding.bottomInput.rvAiMode
                            // 使用 smoothScrollTo 实现向下滚动200
                            mBinding.llTopCard.smoothScrollTo(0, view.bottom+200f.dp2px())
                        }, 200)
                    }


                } else {
                    // 键盘收起时，隐藏蒙层
                    if  (mBinding.viewBtoom.isVisible ){
                        // When the keyboard closes, the view is hidden at once and llTopCard
                        // scrolls back to the top after 400 ms.
                        mBinding.viewBtoom.gone()
                        mBinding.llTopCard.postDelayed({
                            // 滚动回顶部
                            mBinding.llTopCard.smoothScrollTo(0, 0)
                        }, 400)
                    }

                }
            }
        })

        // 设置 ScrollView 的触摸监听器
        mBinding.llTopCard.setOnTouchListener { _, event ->
            when (event.action) {
                // Down and move both hide the keyboard, so any drag on the scroll view closes it.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                    // 隐藏键盘
                    hideKeyboard()
                }
            }
            // Returning false leaves the event to the scroll view, so scrolling still works.
            false
        }
    }
    /**
     * Uses llTopCard's window token and focus, unlike hideSoftKeyboard, which takes the view from
     * its caller.
     */
    private fun hideKeyboard() {
        val inputMethodManager = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(mBinding.llTopCard.windowToken, 0)
        mBinding.llTopCard.clearFocus() // 清除焦点

    }

    /**
     * Handled on the main thread. Only "add_ai_chart" starts a new chat; any other string,
     * including the "打开健康报告" this fragment posts, is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: String) {
        if (message == "add_ai_chart"){
            creatNewChart()
        }
    }

    /**
     * Adds a full-size highlight mask over the activity's decor root, with holes for the input box
     * (28 dp radius), the send view (50 dp) and the tab at index 1 (radius 0). Skip sets the mask
     * to GONE but leaves it attached to the root.
     */
    private fun initMaskView() {

                val mMaskView = MultiHighlightMaskView(requireActivity())
                val rootView:ViewGroup =  requireActivity().window.decorView.rootView as ViewGroup
                rootView.addView(mMaskView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // 输入框
                val sllInput = mBinding.bottomInput.sllInput
                // 语音 text
                val ivSend = mBinding.bottomInput.ivSend
                // tab bar
                val childAt =  (requireActivity() as MainActivity).commonNavigator.titleContainer.getChildAt(1)
                val targetViews = listOf(
                    TargetViewInfo(sllInput, 28f.dp2px()),
                    TargetViewInfo(ivSend, 50f.dp2px()),
                    TargetViewInfo(childAt, 0)
                )
                mMaskView.setTargetViewsWithRadius(targetViews)

                mMaskView.onSkipClick = {
                    mMaskView.visibility = View.GONE
                }


    }

}
