/*
 * Shows one AI answer in the chat: the message text is parsed as Markdown into a container, and a
 * bottom row offers copy, text-to-speech, like and dislike, plus an optional collapsible list of
 * quoted references. Per-answer state lives in the view's tag as a TagBean: the message id, the
 * evaluation and the plain text used for speech. The tag must be set before changeItemView,
 * setLikeState or any feedback click runs, because each of them casts tag directly. Like and
 * dislike go through ChatViewModel.singleMessageFeedBack, and they change the tag and icons only
 * when the callback returns "success". Playback is shared with other chat views through the
 * TTSPlayUtils singleton, via the TTSCallback methods, and through EventBus messages received
 * while the view is attached to a window.
 */
package com.norvefen.uhealth.widget.aiUser

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.QuoteDianJiAdapter
import com.norvefen.uhealth.databinding.LayoutChatAnswerBinding
import com.norvefen.uhealth.dialog.AnswerDislikeDialog
import com.norvefen.uhealth.dialog.BaseDialog
import com.norvefen.uhealth.dialog.GoOutDialog
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.markdown.MarkDownParser
import com.norvefen.uhealth.tts.TTSPlayUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.ChatViewModel
import com.norvefen.uhealth.viewModel.model.NetModeQuoteBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.TagBean

/**
 *@description ：AI回答消息
 */
class ChatReceivedMessageView @JvmOverloads constructor(
    context: Context,
    var message: String,
    var start: Boolean,
    attrs: AttributeSet? = null
) :
    LinearLayout(context, attrs), TTSPlayUtils.TTSCallback {
    /**
     * attachToParent is true, so the inflated layout is added as a child of this LinearLayout
     * during construction, before init runs.
     */
    val binding: LayoutChatAnswerBinding =
        LayoutChatAnswerBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    /**
     * Flipped after each click on llQuoteTitle; true means rvDianji is currently visible.
     */
    var expand: Boolean = true

    /**
     * Set just before this view posts event type 13, so onSpeakingStop can skip that one echo of
     * its own event and then clear the flag.
     */
    var isCurenViewClick = false
    /**
     * Assigned only when the context is a FragmentActivity, so the like and dislike clicks need
     * such a context to reach the view model.
     */
    lateinit var viewModel: ChatViewModel
    var refrence: Boolean = false //是否含有参考文献
    /**
     * Set by speak clicks, startCallback and isPlaying; cleared by overCallback and by stop
     * events. onAttachedToWindow reads it to decide whether to register for playback callbacks
     * again.
     */
    var isSpeaking: Boolean = false
    /**
     * Becomes true once changeItemView runs and is never reset here; overCallback calls stopPlay
     * only after this is true.
     */
    var sseOver: Boolean = false

    init {
        (context as? FragmentActivity)?.let {
            // The provider is scoped to the activity, so every answer view in the same activity
            // gets the same ChatViewModel instance.
            viewModel = ViewModelProvider(it)[ChatViewModel::class.java]
        }
        // initView runs before onClick, so the answer is rendered and registered for TTS callbacks
        // before any button handler exists.
        initView()
        onClick()
    }

    @SuppressLint("SetTextI18n")
    fun initView() {
        // Registers before rendering; stopPlay and onDetachedFromWindow remove this callback
        // again.
        TTSPlayUtils.getInstance().addTTSCallback(this)
        showMarkdown()

    }

    /**
     * 是否显示复制朗读区域
     */
    fun setBottomIconShow(isShow: Boolean) {
        // The divider and the icon row are always shown or hidden together.
        if (isShow) {
            binding.viewLine.visibility = View.VISIBLE
            binding.bottomIconLl.visibility = View.VISIBLE
        } else {
            binding.viewLine.visibility = View.GONE
            binding.bottomIconLl.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showMarkdown() {
        // Any exception thrown while parsing is swallowed, which can leave the container empty or
        // only partly filled.
        try {
            // A blank message renders nothing: the previous content stays in place and llLoading
            // stays visible.
            if (message.isNotBlank()) {
                binding.sllMarkdownContainer.removeAllViews()
                val sb = StringBuffer(message)
                var messageData = sb.toString()
                // 换行操作,特别添加 考虑到解析markdown格式的一段数据 ，| 最前面应该要有一个换行,所以应该先获取前面那个字符的位置，
                // 然后往后移动一位 ：
                val insert: StringBuffer
                if (message.isNotBlank()) {
                    // Only the first '|' gets a newline before it, and later pipes are left alone.
                    // For example, "Table:| a | b |" becomes "Table:\n| a | b |". A message that
                    // starts with '|' gets a leading newline.
                    if (message.contains("|")) {
                        insert = sb.insert(messageData.indexOf("|"), "\n")
                        messageData = insert.toString()
                    }
                }
                // The loading row is hidden once real content is shown; event type 14 in
                // onSpeakingStop hides it as well.
                if (binding.llLoading.isVisible) binding.llLoading.visibility = View.GONE
                // The parser adds views to sllMarkdownContainer, which is cleared first so that
                // repeated renders do not stack.
                MarkDownParser.getInstance(context)
                    .parseMarkDownData(context, messageData, binding.sllMarkdownContainer)
            }
        } catch (e: Exception) {}
    }

    /**
     * Replaces the text and re-runs initView, which re-renders the Markdown and adds the TTS
     * callback again.
     */
    fun setData(message: String, start: Boolean) {
        this.message = message
        this.start = start
        initView()
    }

    fun onClick() {
        // Copies the current message field, which changeItemView replaces with the full streamed
        // text once receiving ends.
        binding.ivCopyAnswer.onClick {
            copyChatText(message)
        }
        binding.ivSpeak.onClick(500) {
            // Must be set before the type 13 post below, because this view's own subscriber reads
            // it when that event arrives.
            isCurenViewClick = true
            isSpeaking = !isSpeaking
            EventBus.getDefault().post(EventMessage(13, null)) //关闭问题播报
            EventBus.getDefault().post(EventMessage(10, null))
            EventBus.getDefault().post("CLOSE_TTS")
            // Flags a manual speak action. changeItemView reads this flag, clears it and stops
            // playback, and stopPlay clears it too.
            MyMkv.put("ChatVoiceView", true)
            if (isSpeaking) {
                // Stopping and then restarting the handler thread drops any earlier playback
                // before a new connection is opened.
                TTSPlayUtils.getInstance().stopHandlerThread()
                TTSPlayUtils.getInstance().startHandlerThread()
                // Once connected, the tag's noLinkText is sent for speech; changeItemView fills
                // that text from the Markdown parser.
                TTSPlayUtils.getInstance().setConnectListener {
                    TTSPlayUtils.getInstance().sendTTs((tag as TagBean).noLinkText)
                }
                // Added again because a previous stopPlay may have removed this callback.
                TTSPlayUtils.getInstance().addTTSCallback(this)
                Glide.with(context).load(R.drawable.icon_voice_speaking)
                    .into(binding.ivSpeak)
            } else {
                stopPlay()
            }
        }

        binding.llQuoteTitle.onClick {
            // When expanded, the click collapses the list and shows the down arrow; otherwise it
            // expands the list and shows the up arrow.
            if (expand) {
                binding.rvDianji.visibility = View.GONE
                binding.ivArrow.setImageResource(R.mipmap.icon_arrow_down)
            } else {
                binding.rvDianji.visibility = View.VISIBLE
                binding.ivArrow.setImageResource(R.mipmap.icon_arrow_up)
            }
            expand = !expand
        }
        //点踩
        binding.ivDislike.onClick {
            // evaluate holds "1" for disliked, "0" for liked and "" for neither, as setLikeState
            // also shows. A null or any other value matches no branch, so the click does nothing.
            val tagBean = tag!! as TagBean
            var feedBackValue = tagBean.evaluate
            // A second tap on an existing dislike sends an empty evaluate with empty
            // otherSuggestions, which withdraws the feedback.
            when (feedBackValue) {
                "1" -> {
                    feedBackValue = ""
                    viewModel.singleMessageFeedBack(
                        combineFeedBackParam(
                            null,
                            null,
                            null,
                            "",
                            tagBean.singleMessageId,
                            feedBackValue
                        ) //再点一次取消反馈
                    ) {
                        if (it == "success") {
                            (tag as TagBean).evaluate = feedBackValue
                            // feedBackValue is "" on this path, so the else branch runs and shows
                            // the empty dislike icon.
                            if (feedBackValue == "1") {
                                binding.ivDislike.setImageResource(R.mipmap.icon_dislike)
                            } else {
                                binding.ivDislike.setImageResource(R.mipmap.icon_dislike_null)
                            }
                            binding.ivDislike.setImageResource(R.mipmap.icon_dislike_null)
                        } else {
                            ToastUtils.showShort("操作失败")
                        }
                    }
                }
                "", "0" -> {
                    val answerDislikeDialog = AnswerDislikeDialog.Build(context)
                    // The dialog takes 74% of the screen height; on a 2400 px screen that is (2400
                    // * 0.74).toInt() = 1776 px.
                    answerDislikeDialog.setHeight((ScreenUtils.getScreenHeight() * 0.74).toInt())
                    answerDislikeDialog.setGravity(Gravity.BOTTOM)
                    answerDislikeDialog.show()
                    // Covers dismissal without a submit. The submit path below stores "1" in the
                    // tag before it calls dismiss, so the early return in this listener stops a
                    // second request.
                    answerDislikeDialog.addOnDismissListener(object : BaseDialog.OnDismissListener {
                        override fun onDismiss(dialog: BaseDialog?) {
                            if (tagBean.evaluate == "1") return // submitted: the dislike with its reasons is stored
                            //如果点踩弹窗点外面
                            feedBackValue = "1"
                            viewModel. singleMessageFeedBack(
                                    combineFeedBackParam(
                                        null,
                                        null,
                                        null,
                                        null,
                                        tagBean.singleMessageId,
                                        feedBackValue
                                    )
                                ) {
                                    if (it == "success") {
                                        // tagBean is the same object as tag, so this updates the
                                        // stored evaluation.
                                        tagBean.evaluate = feedBackValue
                                        if (feedBackValue == "1") {
                                            binding.ivDislike.setImageResource(R.mipmap.icon_dislike)
                                        } else {
                                            binding.ivDislike.setImageResource(R.mipmap.icon_dislike_null)
                                        }
                                        // Like and dislike are exclusive, so a successful dislike
                                        // always clears the like icon.
                                        binding.ivLike.setImageResource(R.mipmap.icon_like_null)
                                        answerDislikeDialog.dismiss()
                                    } else {
                                        ToastUtils.showShort("操作失败")
                                    }
                                }
                        }
                    })
                    // The dialog returns three lists of chosen reasons and a free-text note, which
                    // combineFeedBackParam places under comprehension, contentQuality, formatting
                    // and otherSuggestions.
                    answerDislikeDialog.submitFeedBackContent { ljnlChooseString, contentQuChooseString, paiBanChooseString, addContent ->
                        feedBackValue = "1"
                        viewModel. singleMessageFeedBack(
                                combineFeedBackParam(
                                    ljnlChooseString,
                                    contentQuChooseString,
                                    paiBanChooseString,
                                    addContent,
                                    tagBean.singleMessageId,
                                    feedBackValue
                                )
                            ) {
                                if (it == "success") {
                                    (tag as TagBean).evaluate = feedBackValue
                                    if (feedBackValue == "1") {
                                        binding.ivDislike.setImageResource(R.mipmap.icon_dislike)
                                    } else {
                                        binding.ivDislike.setImageResource(R.mipmap.icon_dislike_null)
                                    }
                                    binding.ivLike.setImageResource(R.mipmap.icon_like_null)
                                    answerDislikeDialog.dismiss()
                                } else {
                                    ToastUtils.showShort("操作失败")
                                }
                            }
                    }
                }
            }
        }
        //点赞
        binding.ivLike.onClick {
            val bean = tag!! as TagBean
            var evaluate = bean.evaluate
            // The like button toggles: "0" becomes "" (undo the like), "1" becomes "0" (switch
            // from dislike to like), and "" becomes "0". Any other value is sent unchanged.
            when (bean.evaluate) {
                "0" -> evaluate = ""
                "1" -> evaluate = "0"
                "" -> evaluate = "0"
            }
            // The tag is not changed until the server reports "success", so a failed request
            // leaves both the state and the icons as they were.
            viewModel. singleMessageFeedBack(
                    combineFeedBackParam(
                        null,
                        null,
                        null,
                        null,
                        bean.singleMessageId,
                        evaluate
                    )
                ) {
                    // A new like plays the icon_like_duration drawable through Glide and, 800 ms
                    // later, swaps in the static selected icon. Any other result shows the empty
                    // like icon.
                    if (it == "success") {
                        (tag as TagBean).evaluate = evaluate
                        if (evaluate == "0") {
                            Glide.with(context).load(R.drawable.icon_like_duration)
                                .into(binding.ivLike)
                            Handler(Looper.getMainLooper()).postDelayed({
                                binding.ivLike.setImageResource(R.mipmap.icon_like_selected)
                            }, 800)
                        } else {
                            binding.ivLike.setImageResource(R.mipmap.icon_like_null)
                        }
                        binding.ivDislike.setImageResource(R.mipmap.icon_dislike_null)
                    } else {
                        ToastUtils.showShort("操作失败")
                    }
                }
        }
    }

    /**
     * Builds the request body {id, comment: {comprehension, contentQuality, formatting,
     * otherSuggestions}, evaluate}. Null arguments are kept as keys with null values.
     */
    private fun combineFeedBackParam(
        ljnlChooseString: List<String>?,
        contentQuChooseString: List<String>?,
        paiBanChooseString: List<String>?,
        addContent: String?,
        singleMessageId: String?,
        evaluate: String?
    ): MutableMap<String, Any?> {
        // LinkedHashMap keeps its keys in the order they are inserted below.
        val params: MutableMap<String, Any?> = LinkedHashMap()
        val fbContent: MutableMap<String, Any?> = LinkedHashMap()
        fbContent["comprehension"] = ljnlChooseString //理解力
        fbContent["contentQuality"] = contentQuChooseString //内容质量
        fbContent["formatting"] = paiBanChooseString //排版
        fbContent["otherSuggestions"] = addContent //其他建议
        params["id"] = singleMessageId //答复ID
        params["comment"] = fbContent //反馈的内容数据包
        params["evaluate"] = evaluate //反馈的类型
        return params
    }

    fun setShowQuoteView(netModeQuoteBean: NetModeQuoteBean, history: Boolean) {
        // Marks that this answer has references; setShowQuoteView is the only place shown that
        // sets it.
        refrence = true
        binding.sllDianji.visibility = View.VISIBLE
        val layoutParams1 = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The answer container is stretched to the full width so it can hold the reference list.
        binding.sllReceive.layoutParams = layoutParams1

        val adapter = QuoteDianJiAdapter()
        adapter.submitList(netModeQuoteBean.data?.medicalContentList)
        binding.rvDianji.adapter = adapter
        binding.sllQuote.visibility = View.GONE
        // The number shown comes from the server's count field, not from the size of the list.
        binding.tvQuoteNum.text = netModeQuoteBean.data.count.toString()
        // The item index i is used to look up the link when the confirm button is pressed, and the
        // browser opens only after the GoOutDialog confirmation.
        adapter.setOnItemClickListener { _, _, i ->
            val goOutDialog = GoOutDialog.Build(context)
            goOutDialog.setClick {
                //跳转到浏览器点击的地址
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(netModeQuoteBean.data.medicalContentList[i].link)
                )
                context.startActivity(intent)
                goOutDialog.dismiss()
            }
            goOutDialog.show()
        }
    }

    //历史记录和正在执行记录做区分
    fun changeItemView(isStop: Boolean, sbMsg: StringBuffer?) {
        // Set whether or not isStop is true, so that an overCallback arriving later stops
        // playback.
        sseOver = true //接收结束
        // A null or blank sbMsg leaves both message and the rendered content unchanged.
        if (sbMsg != null && sbMsg.isNotBlank()) {
            message = sbMsg.toString() // the copy button copies the whole answer
            binding.sllMarkdownContainer.removeAllViews()
            // The full streamed text gets the same newline-before-first-'|' treatment as
            // showMarkdown.
            val sb = StringBuffer(sbMsg.toString())
            val messageData = sb.toString()
            val insert: StringBuffer
            var messageData1 = messageData
            // 考虑到解析markdown格式的一段数据 ，| 最前面应该要有一个换行,所以应该先获取前面那个字符的位置，然后往后移动一位 ：
            if (sbMsg.contains("|")) {
                insert = sb.insert(messageData.indexOf("|"), "\n")
                messageData1 = insert.toString()
            }
            // Parsing also fills the parser singleton's noLinkTextSb. When sbMsg is blank, that
            // buffer still holds whatever the last parse left in it.
            MarkDownParser.getInstance(context)
                .parseMarkDownData(context, messageData1, binding.sllMarkdownContainer)
        }
        // When isStop is false, the action row and divider are shown and the speak icon is
        // reconciled. When it is true, both are hidden and tvStop is shown unless the message is
        // the cancellation text.
        if (!isStop) { //接收中
            val tagBean = tag as TagBean
            binding.llUserDo.visibility = View.VISIBLE
            tagBean.let {
                // The plain text stored here is what a later speak click sends to TTS.
                it.noLinkText = MarkDownParser.getInstance(context).noLinkTextSb.toString()
            }
            // The !! throws if fromHistory is null; answers from history always end in the stopped
            // state.
            if (tagBean.fromHistory!!) { //历史消息记录
                stopPlay()
            } else {
                LogT.i("isPlaying:" + MyMkv.getTTsPlaying())
                // A pending manual speak flag is consumed here: it is reset to false and playback
                // is stopped.
                if (MyMkv.getBoolean("ChatVoiceView", false)) {
                    MyMkv.put("ChatVoiceView", false)
                    stopPlay()
                } else {
                    // Otherwise the stored playing flag decides whether to show the speaking
                    // animation or stop.
                    if (MyMkv.getTTsPlaying()) { //AI是否正在播放 //如果消息播放中更新语音状态
                        Glide.with(context).load(R.drawable.icon_voice_speaking)
                            .into(binding.ivSpeak)
                    } else {
                        stopPlay()
                    }
                }
            }
            binding.viewLine.visibility = View.VISIBLE
        } else { //结束
            binding.llUserDo.visibility = View.GONE
            binding.viewLine.visibility = View.GONE
            // tvStop stays hidden only when the message is exactly the cancellation text.
            if (message != "您取消了本次会话") {
                binding.tvStop.visibility = View.VISIBLE
            } else {
                binding.tvStop.visibility = View.GONE
            }
        }
    }

    /**
     *  复制功能
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun copyChatText(str: String) {
        // Puts the given text on the clipboard as plain text labelled "Label".
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("Label", str))
        // The copy icon is swapped for feedback and restored to icon_copy_null after 2000 ms.
        binding.ivCopyAnswer.setImageResource(R.mipmap.icon_like_click_duration)
        ToastUtils.showShort("内容已复制到剪切板")
        Handler(Looper.getMainLooper()).postDelayed({
            binding.ivCopyAnswer.setImageResource(R.mipmap.icon_copy_null)
        }, 2000)
    }

    fun setLikeState() {
        val tagBean = tag!! as TagBean
        // Only one icon is set for "0" or "1", so the other keeps whatever image it already had. A
        // non-blank value other than these changes nothing.
        if (tagBean.evaluate?.isNotBlank() == true) {
            if (tagBean.evaluate == "0") { //点赞了
                binding.ivLike.setImageResource(R.mipmap.icon_like_selected)
            } else if (tagBean.evaluate == "1") { //点踩了
                binding.ivDislike.setImageResource(R.mipmap.icon_dislike)
            }
        } else {
            // A null or blank evaluate resets both icons to their empty state.
            binding.ivLike.setImageResource(R.mipmap.icon_like_null)
            binding.ivDislike.setImageResource(R.mipmap.icon_dislike_null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isRegistered check is needed because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus
                .getDefault().isRegistered(this)
        ) {
            EventBus.getDefault().register(this)
        }
        // onDetachedFromWindow always removes the callback, so it is added back only while this
        // view is still speaking.
        if (isSpeaking) {
            TTSPlayUtils.getInstance().addTTSCallback(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus
                .getDefault().isRegistered(this)
        ) {
            EventBus.getDefault().unregister(this)
        }
        // Removed on every detach, whether or not this view was speaking.
        TTSPlayUtils.getInstance().removeTTSCallback(this)
    }

    //接受事件通知停止播放
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpeakingStop(event: EventMessage) {
        // Types 9 and 12 always stop playback and clear isSpeaking; type 13 does too, except for
        // this view's own click. Type 14 only hides the loading row.
        if (event.eventType == 9) {
            stopPlay()
            isSpeaking = false
        }
        if (event.eventType == 13) {
            if (isCurenViewClick) {
                isCurenViewClick = false
                return
            }
            stopPlay()
            isSpeaking = false
        }
        if (event.eventType == 12) {
            stopPlay()
            isSpeaking = false
        }
        if (event.eventType == 14) { //在这里更新一下获取链接状态
            // Posted to this view's queue, so the visibility change runs after the current event
            // handling on the main thread.
            post {
                if (binding.llLoading.isVisible) binding.llLoading.visibility = View.GONE
            }
        }
    }

    /**
     * Does not reset isSpeaking; the callers in onSpeakingStop clear it themselves. Stopping the
     * shared handler thread halts playback no matter which view started it.
     */
    fun stopPlay() {
        LogT.i("stopPlay")
        // The icon change is posted to ivSpeak, so stopPlay can be called from code that is not on
        // the UI thread.
        binding.ivSpeak.post {
            binding.ivSpeak.setImageResource(R.mipmap.icon_speak_null)
        }
        // After removal, this view gets no more start, over or playing callbacks until it is added
        // again.
        TTSPlayUtils.getInstance().removeTTSCallback(this)
        TTSPlayUtils.getInstance().stopHandlerThread()
        MyMkv.put("ChatVoiceView", false)
    }

    /**
     * Posts the icon change to the UI thread and marks the view as speaking.
     */
    override fun startCallback() {
        LogT.i("startCallback")
        binding.ivSpeak.post {
            //更新成播放图标
            Glide.with(context).load(R.drawable.icon_voice_speaking)
                .into(binding.ivSpeak)
        }
        isSpeaking = true
    }

    /**
     * A playback failure leaves the icon and isSpeaking unchanged.
     */
    override fun failedCallback() {

    }

    /**
     * 播放完成时，如果sse已结束则停止播放
     */
    override fun overCallback() {
        LogT.i("overCallback")
        // isSpeaking is cleared on every completion. The icon is reset and the callback removed
        // only once the answer stream has ended.
        isSpeaking = false
        if (sseOver) {
            //说明sse结束
            stopPlay()
        }
    }

    override fun isPlaying() {
        // Only the first call while not speaking reloads the animated icon; later calls are
        // skipped because isSpeaking is already true.
        if (!isSpeaking) { //避免频繁刷新图标
            binding.ivSpeak.post {
                //更新成播放图标
                Glide.with(context).load(R.drawable.icon_voice_speaking).into(
                    binding
                        .ivSpeak
                )
            }
            isSpeaking = true
        }
    }
}
