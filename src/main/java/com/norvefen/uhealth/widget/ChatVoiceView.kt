/*
 * Shows one voice message as a bubble with its transcript and duration, and plays it on tap
 * through a UniversalAudioPlayer. The tag on ivVoiceState holds the state: 0 is idle or paused and
 * the next tap plays, while 1 is playing and the next tap pauses. Completion, player errors, an
 * EventBus event of type 10 and detaching each reset the icons and tag through showIdle. The view
 * subscribes to EventBus only while attached.
 */
package com.norvefen.uhealth.widget

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutChatVoiceBinding
import com.norvefen.uhealth.dialog.AiChatCopyPop
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AudioPlayerListener
import com.norvefen.uhealth.utils.AudioSource
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.UniversalAudioPlayer
import com.norvefen.uhealth.view.ChatCardResBuild
import com.norvefen.uhealth.viewModel.model.VoiceInfoBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatVoiceView @JvmOverloads constructor(
    context: Context,
    voiceInfoBean: VoiceInfoBean,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: LayoutChatVoiceBinding =
        LayoutChatVoiceBinding.inflate(LayoutInflater.from(context), this, true)

    private var audioPlayer: UniversalAudioPlayer = UniversalAudioPlayer(context)

    /**
     * plyImg and playIng show while playing, and stopImg and playClose show while idle; setPlayIng
     * replaces all four.
     */
    var plyImg = R.mipmap.icon_voice_stop
    var stopImg = R.mipmap.icon_voice_open
    var playIng: Int = R.drawable.icon_voice_open
    var playClose = R.mipmap.icon_voice_close
    private var fromHistory = false

    init {
        // 设置监听器
        setupPlayerListener()

        binding.tvVoiceTranslate.text = voiceInfoBean.voiceContent
        binding.tvVoiceTime.text = "${voiceInfoBean.time}''"
        binding.ivVoiceState.tag = 0
        binding.ivVoiceState.onClick {
            // A tap with tag 1 only pauses, and onPaused puts the idle icons back.
            if (binding.ivVoiceState.tag == 0) {
                binding.ivVoiceState.tag = 1
                binding.ivVoiceState.setImageResource(plyImg)

                Glide.with(context).load(playIng).into(binding.ivOpening)
                try {
                    // Posts a close request as a plain string and an EventMessage of type 9, then
                    // sets the ChatVoiceView flag, all before playing.
                    EventBus.getDefault().post("CLOSE_TTS")
                    EventBus.getDefault().post(EventMessage(9, null))

                    MyMkv.put("ChatVoiceView", true)
                    // History messages play filePath alone as a cloud source, while others join
                    // filePath and fileName into a local path. For that reason setHistory has to
                    // be called before the first tap.
                    if (fromHistory) {
                        val audioSource = AudioSource.Cloud(
                            voiceInfoBean.filePath
                        )
                        audioPlayer.play(audioSource)
                    } else {
                        val audioSource = AudioSource.Local(
                            "${voiceInfoBean.filePath}/${voiceInfoBean.fileName}"
                        )
                        audioPlayer.play(audioSource)
                    }

                } catch (e: Exception) {
                    // Only exceptions thrown synchronously by play reach here; showIdle resets the
                    // tag so the next tap retries.
                    Log.e("onStopped", "play failed", e)
                    showIdle()
                }
            } else {
                binding.ivVoiceState.tag = 0
                audioPlayer.pause()
            }
        }

        binding.shapeVocie.setOnLongClickListener { view ->
            val chatCopyPop = AiChatCopyPop.Build(context)
            chatCopyPop.contentView?.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // The popup is measured unconstrained to get its height before it is shown. The
            // negated sum of that height, the bubble height and 10 dp lifts it above the bubble.
            // contentView must be non-null here.
            val popOffset = chatCopyPop.contentView?.measuredHeight?.plus(binding.shapeVocie.height + dp2px(10f))
            chatCopyPop.setYOffset(-popOffset!!)
            chatCopyPop.showAsDropDown(binding.shapeVocie)
            chatCopyPop.popClick {
                voiceInfoBean?.voiceContent?.let { it1 -> copyChatText(it1) }
                chatCopyPop.dismiss()
            }
            return@setOnLongClickListener true
        }
    }

    /**
     * playClose has no default, so each caller supplies it; the idle icons are applied at once.
     */
    fun setPlayIng(
        plyImg: Int = R.mipmap.icon_voice_stop,
        stopImg: Int = R.mipmap.icon_voice_open,
        playIng: Int = R.drawable.icon_voice_open,
        playClose: Int
    ) {
        this.plyImg = plyImg
        this.stopImg = stopImg
        this.playIng = playIng
        this.playClose = playClose
        binding.ivVoiceState.setImageResource(stopImg)
        binding.ivOpening.setImageResource(playClose)
    }

    /**
     * The idle state: the play icon is shown and the next tap plays again.
     */
    private fun showIdle() {
        binding.ivVoiceState.tag = 0
        binding.ivVoiceState.setImageResource(stopImg)
        binding.ivOpening.setImageResource(playClose)
    }

    private fun copyChatText(str: String) {
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cmb.setPrimaryClip(ClipData.newPlainText("Label", str))
        ToastUtils.showShort("内容已复制到剪切板")
    }

    /**
     * 设置播放器监听器
     */
    private fun setupPlayerListener() {
        audioPlayer.setListener(object : AudioPlayerListener {
            override fun onPlaying() {
                // 正在播放
            }

            // Restores the icons but not the tag, because the pausing tap already set it to 0.
            override fun onPaused() {
                Log.e("onStopped", "onPaused")
                // 显示播放按钮
                binding.ivVoiceState.setImageResource(stopImg)
                binding.ivOpening.setImageResource(playClose)
            }

            // Only logs; onSpeakingStop, the caller of stop, runs showIdle itself.
            override fun onStopped() {
                Log.e("onStopped", "onStopped")
            }

            override fun onCompleted() {
                // 播放完成
                Log.e("onStopped", "onCompleted")
                showIdle()
            }

            override fun onError(message: String) {
                // 播放错误
                // A missing file or bad source ends here, not in the tap's catch, so the idle
                // state is restored for the next tap to play again.
                Log.e("onStopped", "onError $message")
                showIdle()
            }
        })
    }

    fun setUploadState() {
        binding.pbLoading.visibility = View.GONE
    }

    fun setHistory(fromHistory: Boolean) {
        this.fromHistory = fromHistory
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check stops a repeated attach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the player, resets to idle and unregisters, so events stop reaching a detached
        // view.
        audioPlayer.release()
        showIdle()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread, so views change directly; only type 10 acts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSpeakingStop(event: EventMessage) {
        if (event.eventType == 10) {
            audioPlayer.stop()
            showIdle()
        }
    }

    /**
     * Takes the four icons from chatCardOption, then ChatCardResBuild styles the bubble, time and
     * transcript views by id.
     */
    fun setChatVoiceViewDiyBg(chatCardResBuild: ChatCardResBuild) {
        setPlayIng(
            chatCardResBuild.chatCardOption.plyImg,
            chatCardResBuild.chatCardOption.stopImg,
            chatCardResBuild.chatCardOption.playIng,
            chatCardResBuild.chatCardOption.playClose
        )
        chatCardResBuild.setShapeLinearLayout(this, R.id.shapeVocie)
        chatCardResBuild.setVoiceTime(this, R.id.tv_voice_time)
        chatCardResBuild.setText(this, R.id.tv_voice_translate)
    }
}
