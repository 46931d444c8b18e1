/*
 * Shows a list of voice styles loaded through SettingViewModel, marks the one matching the user's
 * stored voiceType, and lets the user choose another. initData requests the list, and the observer
 * registered in httpSuccess fills the adapter and then asks UserViewModel for user info, whose
 * voiceType sets the matching item's chose flag. A tap moves the chose flag to the tapped item,
 * sends its style to the server, and may play a sample clip. When the update LiveData emits, the
 * chosen style is saved to MyMkv. One MediaPlayer field is shared by playVoice, onPause and
 * onDestroy.
 */
package com.norvefen.uhealth.view.activity

import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.SmartVoiceAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.ActivitySmartVoiceBinding
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.SettingViewModel
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.SmartVoiceBean

/**
 * 智能语音
 */
class SmartVoiceActivity : BaseMvvmActivity<ActivitySmartVoiceBinding, SettingViewModel>() {

    private var smartVoiceAdapter: SmartVoiceAdapter? = null
    var list: MutableList<SmartVoiceBean> = ArrayList()
    val userViewModel: UserViewModel by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        smartVoiceAdapter = SmartVoiceAdapter(R.layout.smart_voice_item, list)
        mBinding.rvSmartVoice.adapter = smartVoiceAdapter
        // Every flag is cleared before the tapped one is set, so at most one item is chosen. The
        // observer at setUserInoBeanLiveData depends on this to find the style to save.
        smartVoiceAdapter?.setOnItemClickListener { adapter, view, position ->

            smartVoiceAdapter?.let {
                it.data.map { smartVoiceBean -> smartVoiceBean?.chose = false }
                it.getItem(position)?.chose = true
                it.notifyDataSetChanged()
                // Sends the tapped item's voiceStyle under the key "voiceType"; the !! throws if
                // the item or its style is null.
                userViewModel.updateUserInfoToService(
                    "voiceType",
                    it.getItem(position)?.voiceStyle!!
                )

                // Only these four style strings have a local sample clip; any other style is still
                // sent to the server but plays nothing.
                if ("zh_female_tianmeitaozi_mars_bigtts" == it.getItem(position)?.voiceStyle) {
                    playVoice(R.raw.ai_taozi)
                }
                if ("ICL_zh_female_wenyinvsheng_v1_tob" == it.getItem(position)?.voiceStyle) {
                    playVoice(R.raw.ai_jiejie)
                }
                if ("ICL_zh_male_yangyang_v1_tob" == it.getItem(position)?.voiceStyle) {
                    playVoice(R.raw.ai_shaonian)
                }
                if ("zh_male_ruyaqingnian_mars_bigtts" == it.getItem(position)?.voiceStyle) {
                    playVoice(R.raw.ai_ruya)
                }
            }

        }
        // Runs after the server update emits and stores the voiceStyle of each item whose chose is
        // true; the click handler leaves at most one such item. The !! throws if an item's chose
        // is null.
        userViewModel.setUserInoBeanLiveData.observe(this) {
            smartVoiceAdapter?.let {
                it.data?.let {
                    it.map { smartVoiceBean ->
                        if (smartVoiceBean?.chose!!) {
                            MyMkv.put("voiceStyle", smartVoiceBean.voiceStyle)
                        }
                    }
                }

            }
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.smartVoice()
    }

    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.smartVoiceLiveData.observe(this) {
            it?.let {
                // addData appends the received items to whatever the adapter already holds.
                smartVoiceAdapter!!.addData(it)
                if (it.isNotEmpty()) {
                    mBinding.sllBg.visibility = View.VISIBLE
                } else {
                    ToastUtils.show("暂无数据")
                }
            }
            smartVoiceAdapter?.notifyDataSetChanged()
            // User info is requested only after the list arrives, so the observer below has items
            // to match voiceType against.
            userViewModel.getUserInfo()
        }

        // Sets chose on each item whose voiceStyle equals the user's voiceType; if none match, no
        // item is marked.
        userViewModel.userInfoBeanLiveData.observe(this) { userInfo ->
            smartVoiceAdapter?.let {
                it.data?.let {
                    it.map { smartVoiceBean ->
                        if (smartVoiceBean?.voiceStyle == userInfo?.voiceType) {
                            smartVoiceBean?.chose = true
                            smartVoiceAdapter?.notifyDataSetChanged()
                        }
                    }
                }

            }
        }
    }


    /**
     * Holds the clip now playing. Each user of it stops it, releases it and sets it to null, so a
     * released player is never reused.
     */
    var mediaPlayer: MediaPlayer? = null

    //播放提示音
    fun playVoice(voiceRes: Int?, onCompletion: (() -> Unit)? = null) {
        // Releasing the old player first means a quick second tap replaces the first clip instead
        // of playing over it.
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        // With no resource the callback runs at once and nothing is played.
        if (voiceRes == null) {
            onCompletion?.invoke()
            return
        }
        // If creating or starting the player throws, onCompletion still runs, so a caller waiting
        // on it is not left hanging.
        try {
            val player = MediaPlayer.create(mContext, voiceRes)
            player.setOnCompletionListener {
                mediaPlayer?.release()
                mediaPlayer = null
                onCompletion?.invoke()
            }
            player.start()
            // Stored only after start returns, so the field never holds a player that failed to
            // start.
            mediaPlayer = player
        } catch (e: Exception) {
            e.printStackTrace()
            onCompletion?.invoke()
        }
    }

    /**
     * Stopping here keeps a sample from playing on after the screen is left.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
