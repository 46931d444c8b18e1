/*
 * Shows the detail of one ring check record as either a blood-oxygen view or a sleep view, chosen
 * by the "type" extra. initView reads the intent extras, adds the matching detail view to the
 * container and fills in the header avatar and nickname. When a familyUser was passed, it also
 * requests the record detail from the view model. httpSuccess observes the result: the records are
 * stored in ringAddVo and sleepAddVo and handed to the active view. For type 0 the result also
 * starts loadPulseOxiData, and that data comes back through pulseOxiData to the same view. The
 * share button sends the stored records to SharedActivity.
 */
package com.norvefen.uhealth.view.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup.LayoutParams
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutRingRecordDetailBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.OxygenGeneratorViewModel
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.viewModel.model.RingAddVo
import com.norvefen.uhealth.viewModel.model.SleepAddVo
import com.norvefen.uhealth.widget.RingOxygenPluseDataDetailView
import com.norvefen.uhealth.widget.SleepDataDetailView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RingCheckResultDetailActivity :
    BaseMvvmActivity<LayoutRingRecordDetailBinding, OxygenGeneratorViewModel>() {

    // 0是血氧 1是睡眠
    var type = 0
    var equipmentId: String? = ""
    /**
     * Only the view matching type is created. The other stays null, so every safe call made on it
     * does nothing.
     */
    var ringOxygenPluseDataDetailView: RingOxygenPluseDataDetailView? = null
    var sleepDataDetailView: SleepDataDetailView? = null
    /**
     * Set by the detail observer and null until the response arrives. Both records are kept
     * whatever the type, because sharing reads them from here.
     */
    var ringAddVo: RingAddVo? = null
    var sleepAddVo: SleepAddVo? = null
    var familyUser: FamilyUser? = null
    /**
     * Passed to the detail view and to SharedActivity. For type 0 it also becomes the tvTime text
     * once a non-blank lastSyncTime arrives.
     */
    var surveyTimeBetween: String? = ""
    var currentType: String? = ""
    var recordId = ""


    /**
     * Runs on every resume and puts the active detail view back into its on-screen layout. It
     * hides the bottom image and shared background and resets margins. Before the views exist, the
     * safe calls skip everything.
     */
    override fun onResume() {
        super.onResume()
        if (type == 0) {
            ringOxygenPluseDataDetailView?.mBinding?.ivBottomImage?.gone()
            ringOxygenPluseDataDetailView?.mBinding?.flSharedBg?.gone()
            ringOxygenPluseDataDetailView?.mBinding?.flSharedBg?.visibility = View.GONE
            // Fresh MATCH_PARENT by WRAP_CONTENT params with zero margins replace whatever params
            // sllSleepView had before.
            val layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, 0, 0)
            }
            ringOxygenPluseDataDetailView?.mBinding?.sllSleepView?.layoutParams = layoutParams
            // The vertical oxygen layout is shown and the horizontal one hidden. Only after that
            // is the view asked to restore its indicator text.
            ringOxygenPluseDataDetailView?.mBinding?.llOxyMainVer?.llOxyMainVer?.visible()
            ringOxygenPluseDataDetailView?.mBinding?.llOxyMainHor?.llOxyMainVer?.gone()
            ringOxygenPluseDataDetailView?.restoreIndicatorTextByLastOffset()
        } else {
            sleepDataDetailView?.mBinding?.flSharedBg?.visibility = View.GONE
            val layoutParams = RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                setMargins(0, 0, 0, 0)
            }
            sleepDataDetailView?.mBinding?.sllSleepView?.layoutParams = layoutParams

            sleepDataDetailView?.mBinding?.ivBottomImage?.gone()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // A missing extra defaults to 0, which means the oxygen view.
        type = intent.getIntExtra("type", 0)
        equipmentId = intent.getStringExtra("equipmentId")
        currentType=intent.getStringExtra("currentType")
        surveyTimeBetween = intent.getStringExtra("surveyTimeBetween")
        familyUser = intent.getSerializableExtra("familyUser") as? FamilyUser
        // recordId is overwritten only when the extra exists, so it stays non-null ("" when
        // absent).
        intent.getStringExtra("recordId")?.let {
            recordId = it
        }
        if (type == 0) {
            ringOxygenPluseDataDetailView = RingOxygenPluseDataDetailView(this)
            ringOxygenPluseDataDetailView?.setUserInfo(familyUser, surveyTimeBetween)
            mBinding.container.addView(ringOxygenPluseDataDetailView)
        } else {
            sleepDataDetailView = SleepDataDetailView(this)
            sleepDataDetailView?.setUserInfo(familyUser, surveyTimeBetween)
            mBinding.container.addView(sleepDataDetailView)
        }
        //更新头像信息
        familyUser?.let {
            // For the user's own record, the avatar URL is loaded with 20dp rounded corners, or
            // the default logo is used if the URL is empty. The nickname is fixed to "本人". Other
            // members get an image from DictLabelManger and their own nickName.
            if (it.relationshipCode == RelationshipCode.ME.relationshipCode) {
                if (AtyUtils.isStringNotEmpty(it.avatar)) {
                    Glide.with(this)
                        .load(it.avatar)
                        .transform(RoundedCorners(20f.dp2px()))
                        .into(mBinding.ivHeadIcon)
                } else {
                    mBinding.ivHeadIcon.setImageResource(DictLabelManger.getInstance().userLogo)
                }
                mBinding.tvNickName.text = "本人"
            } else {
                val userMemberHomeMineBg =
                    DictLabelManger.getInstance().getUserMemberHomeMineBg(it)
                mBinding.ivHeadIcon.setImageResource(userMemberHomeMineBg)
                mBinding.tvNickName.text = it.nickName
            }
        }
        // No request is made without a familyUser. The loading shown here is dismissed in the
        // oxyRingDetailBeanLiveData observer.
        if (familyUser != null) {
            showLoading()
            // A null member id is sent as "".
            mViewModel.getRingOxygenPulseDetail(equipmentId!!, familyUser!!.id ?: "", recordId, currentType!!)
        }
    }

    override fun initData() {
        super.initData()

        // 使用 MyMkv 存储和读取引导显示次数
        val count = MyMkv.getInt("RingOxygenPulseView", 0)

        // The guide appears only for type 0 while the stored count is below 3. Counts 0, 1 and 2
        // show it; the fourth opening reads 3 and skips it. The count is incremented as soon as
        // the guide starts, not when it fades out.
        if (count < 3&&type==0) {
            val fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
            fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // The toast becomes visible only when the fade-in starts, so it never shows at
                    // full opacity first.
                    mBinding.ringRecordDetailToast.visibility = View.VISIBLE
                }
                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            })
            mBinding.ringRecordDetailToast.startAnimation(fadeInAnimation)

            // 启动一个协程来延迟隐藏
            lifecycleScope.launch {
                delay(8000) // 延迟8秒

                // The coroutine runs in lifecycleScope, so if the activity is destroyed within the
                // 8 seconds it is cancelled and this fade-out never runs.
                val fadeOutAnimation = AnimationUtils.loadAnimation(this@RingCheckResultDetailActivity, R.anim.fade_out)
                fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        // The toast is set GONE only after the fade-out finishes, so it stays
                        // visible while fading.
                        mBinding.ringRecordDetailToast.visibility = View.GONE
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
                mBinding.ringRecordDetailToast.startAnimation(fadeOutAnimation)
            }

            // 更新显示次数
            MyMkv.put("RingOxygenPulseView", count + 1)
        }

    }


    override fun initClick() {
        super.initClick()
        mBinding.ivFinish.onClick {
            finish()
        }
        // Only the record for the current type goes into the bundle. If the detail has not arrived
        // yet, that record is null.
        mBinding.tvShareImage.onClick {
            val bundle = Bundle()
            if (type == 0) {
                bundle.putSerializable("ringAddVo", ringAddVo)
            } else {
                bundle.putSerializable("sleepAddVo", sleepAddVo)
            }
            bundle.putSerializable("familyUser", familyUser)
            bundle.putString("surveyTimeBetween", surveyTimeBetween)
            bundle.putInt("type", type)
            ActivityUtils.startActivity(SharedActivity::class.java, bundle)
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Every emission dismisses the loading, even a null one. Exceptions thrown while filling
        // the views are swallowed inside this observer.
        mViewModel.oxyRingDetailBeanLiveData.observe(this) {
            dismissLoading()
            it?.let {
                this.ringAddVo = it.ringAddVo
                this.sleepAddVo = it.sleepAddVo
                try {
                    if (type == 0) {
                        it.ringAddVo?.let {
                            ringOxygenPluseDataDetailView?.setData(it)
                        }
                        // tvTime changes only when lastSyncTime has text; otherwise it keeps its
                        // previous text.
                        if (!it.ringAddVo?.lastSyncTime.isNullOrBlank()) {
                            mBinding.tvTime.text = surveyTimeBetween
                        }
                        
                        // 使用 ViewModel 加载并处理JSON数据
                        mViewModel.loadPulseOxiData(this, it.ringAddVo?.lineRingPath ?: "")
                        
                    } else {
                        // A null or blank start time becomes "". Otherwise it goes through
                        // extractHourAndMinute with argument 2.
                        val formattedStartTime = if(it.sleepAddVo?.sleepStartTime == null || it.sleepAddVo?.sleepStartTime.isNullOrBlank()) {
                            ""
                        } else {
                            KotlinUtils.extractHourAndMinute(it.sleepAddVo?.sleepStartTime , 2)
                        }

                        val formattedEndTime = if(it.sleepAddVo?.sleepEndTime == null || it.sleepAddVo?.sleepEndTime.isNullOrBlank()) {
                            ""
                        } else {
                            KotlinUtils.extractHourAndMinute(it.sleepAddVo?.sleepEndTime , 2)
                        }
                        // Every "digits-digits" pair is rewritten as month and day. For example,
                        // "03-15 22:10" becomes "03月15日 22:10".
                        val regex = Regex("(\\d+)-(\\d+)")
                        val modifiedStartTime = formattedStartTime.replace(regex) { matchResult ->
                            val month = matchResult.groupValues[1]
                            val day = matchResult.groupValues[2]
                            "$month"+"月"+"$day"+"日"
                        }
                        val modifiedEndTime = formattedEndTime.replace(regex) { matchResult ->
                            val month = matchResult.groupValues[1]
                            val day = matchResult.groupValues[2]
                            "$month"+"月"+"$day"+"日"
                        }
                        // Start and end are joined by "-". If both times are missing, the label
                        // reads just "-".
                        mBinding.tvTime.text = "$modifiedStartTime-$modifiedEndTime"
                        sleepDataDetailView?.setData(it.sleepAddVo)
                    }
                } catch (e: Exception) {
                }
            }
        }
        
        // 直接在activity中处理LiveData
        mViewModel.pulseOxiData.observe(this) { items ->
            if (items != null) {
                // This observer receives the output of the loadPulseOxiData call made for type 0.
                // Null emissions are ignored, and non-null data goes to the oxygen view's setData
                // taking these items.
                Log.d("RingOxygenCompose", "JSON数据已更新到View: ${items.items.size} a items")
                // 直接将原始数据传递给View
                ringOxygenPluseDataDetailView?.setData(items)
            }
        }
    }
}
