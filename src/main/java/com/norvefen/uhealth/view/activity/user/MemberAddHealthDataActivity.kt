/*
 * Screen for entering health readings for the logged-in user or a chosen family member and saving
 * them in one request. initData fills the adapter with a fixed list of measurement types, shows
 * the current time and wires the member picker. Each edit in the adapter comes back through
 * contentChange, which enables or disables the submit button. On submit, commitData checks every
 * type's input and turns each valid entry into a HealthDataBean. combineHealthCardParams then maps
 * each bean to request fields using the shared currentUserId and currentSelectTime, and
 * httpSuccess observes the save result, then closes the screen.
 */
package com.norvefen.uhealth.view.activity.user

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import cn.hutool.core.util.ObjectUtil
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.adapter.AddHealthValueTypeAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.LayoutAddHealthValueBinding
import com.norvefen.uhealth.dialog.AiCardReminderTimeDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.SoftHideKeyBoardUtil
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.view.activity.family.ChooseFamilyDialog
import com.norvefen.uhealth.viewModel.ChatViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.HealthDataBean
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import org.greenrobot.eventbus.EventBus
import unnamed.HealthValueAddBean

/**
 * Acts as the adapter's ContentListener, so edits made inside list rows reach this activity
 * through contentChange.
 */
class MemberAddHealthDataActivity: BaseMvvmActivity<LayoutAddHealthValueBinding, FamilyViewModel>(), AddHealthValueTypeAdapter.ContentListener {
    private var homeMemberManageAdapter: AddHealthValueTypeAdapter? = null
    /**
     * Full time string sent as surveyTime; tvCheckTime shows only a shortened form of it, so the
     * two can differ in length.
     */
    private var currentSelectTime = ""
    /**
     * Member the readings are saved for; starts as the logged-in user and is replaced when the
     * member dialog submits.
     */
    private var currentUserId = ""
    /**
     * All eight types start unselected; the third value is the code commitData switches on, so a
     * type without a matching branch there is never sent.
     */
    private val memberList by lazy {
        mutableListOf<HealthValueAddBean>().apply {
            add(HealthValueAddBean("血压", false, "bloodPressure"))
            add(HealthValueAddBean("血糖", false, "bloodSugar"))
            add(HealthValueAddBean("尿酸", false, "uricacid"))
            add(HealthValueAddBean("体重", false, "weight"))
            add(HealthValueAddBean("脉率", false, "heartRate"))
            add(HealthValueAddBean("血氧", false, "spo2"))
            add(HealthValueAddBean("体温", false, "temperature"))
            add(HealthValueAddBean("AHI", false, "ahi"))
        }
    }
    /**
     * Separate from mViewModel, which only loads the member list; this one performs the save and
     * reports its result.
     */
    private val chatViewModel: ChatViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        SoftHideKeyBoardUtil.assistActivity(this)
        // Default owner of the readings until another member is picked.
        currentUserId = MyMkv.getUserId()
    }

    override fun initData() {
        super.initData()
        homeMemberManageAdapter = AddHealthValueTypeAdapter().apply {
            submitList(memberList)
            // A tap flips the item's choose flag and writes the same item back with set, so the
            // row is rebound with its new state.
            setOnItemClickListener { adapter, view, position ->
                hideSoftKeyboard(recyclerView)
                getItem(position)?.let {
                    it.choose = !it.choose
                    adapter.set(position, it)
                }
            }
            // Lets the adapter report edits so the submit button state follows the input.
            contentListener = this@MemberAddHealthDataActivity
        }
        mBinding.rvValueType.apply {
            adapter = homeMemberManageAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        currentSelectTime = Utils.MillsToData(System.currentTimeMillis())
        // For a value shaped like yyyy-MM-dd HH:mm:ss this keeps MM-dd HH:mm, dropping the year
        // and seconds, and turns the dash into a slash.
        if (currentSelectTime.contains("-")) {
            mBinding.tvCheckTime.text = currentSelectTime.substring(
                currentSelectTime.indexOf("-") + 1,
                currentSelectTime.lastIndexOf(":")
            ).replace("-", "/")
        } else {
            mBinding.tvCheckTime.text = currentSelectTime
        }


        // Label for the logged-in user, matching the text set when the dialog returns that user.
        mBinding.tvCheckUser.text = "本人"

        mBinding.rlCheckUser.onClick {
            val byMe =
                ChooseFamilyDialog.Build(this@MemberAddHealthDataActivity, mViewModel).result.apply {
                    setTitle("请选择测量人员")
                    // Passes the current selection so the dialog starts from the member already
                    // chosen.
                    setFamilyId(currentUserId)
                    submit = {
                        currentUserId = it.id
                        if (it.id == MyMkv.getUserId()) {
                            mBinding.tvCheckUser.text = "本人"
                        } else {
                            mBinding.tvCheckUser.text = it.nickName
                        }
                        if(it.relationshipCode == RelationshipCode.ME.relationshipCode){
                            if(AtyUtils.isStringNotEmpty(it.avatar)){
                                GlideImageUtils.loadImage(it.avatar,mBinding.userHeadIcon)
                            }else{
                                mBinding.userHeadIcon.setImageResource(
                                    DictLabelManger.getInstance().getUserLogo()
                                )
                            }
                        }else{
                            val memberHomeMineBg =
                                DictLabelManger.getInstance().getUserMemberHomeMineBg(it)
                            mBinding.userHeadIcon.setImageResource(memberHomeMineBg)
                        }
                    }

                }
            byMe.show()
        }
        // The result is handled by the memberListLiveData observer in httpSuccess, which sets the
        // own avatar.
        mViewModel.queryMemberList()
    }

    /**
     * 改变提交按钮颜色及可用状态
     * @param isEnabled  是否可用，true可用，false不可用
     */
    private fun changeButtonColor(isEnabled: Boolean) {
        // The button is both recolored and disabled, so taps do nothing while no input exists.
        if(isEnabled){
            mBinding.sllPushToService.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#0ACFEB"))
                .intoBackground()
            mBinding.sllPushToService.isEnabled=true
        }else{//设置不可用
            // Same RGB as the enabled color with an added alpha byte, drawn as a faded version.
            mBinding.sllPushToService.shapeDrawableBuilder
                .setSolidColor(Color.parseColor("#660ACFEB"))
                .intoBackground()
            mBinding.sllPushToService.isEnabled=false
        }
    }

    override fun initClick() {
        super.initClick()
        mBinding.rlCheckTime.onClick {
            selectTime()
        }
        mBinding.sllPushToService.onClick {
            // Closes the keyboard first so the field being typed in has finished editing before
            // values are read.
            hideSoftKeyboard(mBinding.rlCheckUser)
            commitData()
        }

    }

    /**
     * Time dialog kept after its first creation and reopened by selectTime instead of being
     * rebuilt.
     */
    var build: AiCardReminderTimeDialog.Build? = null
    fun commitData() {
        homeMemberManageAdapter?.let { adapter ->
            val list = mutableListOf<HealthDataBean>()
            // Each return below is non-local out of the inline forEach: the first invalid type
            // ends commitData, and nothing is sent even for types that passed.
            adapter.items.forEach {
                when (it.code) {
                    "bloodPressure" -> {
                        // Blood pressure needs both values or neither; with high "120" and low ""
                        // the low-value toast is shown and the submit stops.
                        if (ObjectUtil.isEmpty(it.result) && ObjectUtil.isNotEmpty(it.result2)) {
                            ToastUtils.show("请填写您的高压值")
                            return
                        }
                        if (ObjectUtil.isEmpty(it.result2) && ObjectUtil.isNotEmpty(it.result)) {
                            ToastUtils.show("请填写您的低压值")
                            return
                        }
                        if (ObjectUtil.isNotEmpty(it.result2) && ObjectUtil.isNotEmpty(it.result)) {
                            // High "120" and low "80" pass both ranges and produce one bean
                            // carrying both values.
                            if (it.result!!.toFloat() < 60f || it.result!!.toFloat() > 300f) {
                                ToastUtils.show("高压区间为60~300")
                                return
                            }
                            if (it.result2!!.toFloat() < 40f || it.result2!!.toFloat() > 160f) {
                                ToastUtils.show("低压区间为40~160")
                                return
                            }
                            list.add(
                                HealthDataBean(
                                    it.code!!,
                                    highArteriotony = it.result!!,
                                    lowArteriotony = it.result2!!
                                )
                            )
                        }
                    }

                    "bloodSugar" -> {
                        // The measurement period comes from the adapter, not the item, so one
                        // value serves the single blood-sugar row.
                        if (ObjectUtil.isEmpty(it.result) && ObjectUtil.isNotEmpty(adapter.survyPoint)) {
                            ToastUtils.show("请填写您的血糖值")
                            return
                        }
                        if (ObjectUtil.isNotEmpty(it.result) && ObjectUtil.isEmpty(adapter.survyPoint)) {
                            ToastUtils.show("请选择血糖测量时段")
                            return
                        }
                        if (ObjectUtil.isNotEmpty(it.result) && ObjectUtil.isNotEmpty(adapter.survyPoint)) {
                            // toFloatOrNull rejects text that is not a number before the range
                            // check, so "abc" shows the range toast.
                            if (it.result!!.toFloatOrNull() == null || it.result!!.toFloat() < 0f || it.result!!.toFloat() > 35f) {
                                ToastUtils.show("血糖区间为0~35")
                                return
                            }
                            list.add(
                                HealthDataBean(
                                    it.code!!, survyPoint = adapter.survyPoint,
                                    bloodSugar = it.result!!
                                )
                            )
                        }
                    }

                    "weight" -> {
                        // An empty field simply skips the type; only filled fields are checked and
                        // sent.
                        if (ObjectUtil.isNotEmpty(it.result)) {
                            if (it.result!!.toFloatOrNull() == null || it.result!!.toFloat() < 3 || it.result!!.toFloat() > 250) {
                                ToastUtils.show("体重区间为3~250")
                                return
                            }
                            list.add(HealthDataBean(it.code!!, weight = it.result!!))
                        }
                    }

                    "ahi" -> {
                        if (ObjectUtil.isNotEmpty(it.result)) {
                            if (it.result!!.toFloatOrNull() == null || it.result!!.toFloat() < 0 || it.result!!.toFloat() > 80) {
                                ToastUtils.show("AHI区间为0~80")
                                return
                            }
                            list.add(HealthDataBean(it.code!!, ahi = it.result!!))
                        }
                    }

                    "uricacid" -> {
                        if (ObjectUtil.isNotEmpty(it.result)) {
                            // Unlike sugar, weight, AHI and temperature, this branch converts with
                            // toFloat directly, without the toFloatOrNull guard.
                            if (it.result!!.toFloat() < 0 || it.result!!.toFloat() > 9000) {
                                ToastUtils.show("尿酸区间为0~9000")
                                return
                            }
                            list.add(HealthDataBean(it.code!!, bloodUricAcid = it.result!!))
                        }
                    }

                    "heartRate" -> {
                        if (ObjectUtil.isNotEmpty(it.result)) {
                            if (it.result!!.toFloat() < 0 || it.result!!.toFloat() > 180) {
                                ToastUtils.show("脉率区间为0~180")
                                return
                            }
                            list.add(HealthDataBean(it.code!!, heartRate = it.result!!))
                        }
                    }

                    "spo2" -> {
                        if (ObjectUtil.isNotEmpty(it.result)) {
                            if (it.result!!.toFloat() < 70 || it.result!!.toFloat() > 100) {
                                ToastUtils.show("血氧区间为70~100")
                                return
                            }
                            list.add(HealthDataBean(it.code!!, bloodOxygenSaturation = it.result!!))
                        }
                    }

                    "temperature" -> {
                        if (ObjectUtil.isNotEmpty(it.result)) {
                            if (it.result!!.toFloatOrNull() == null || it.result!!.toFloat() < 30 || it.result!!.toFloat() > 45) {
                                ToastUtils.show("体温区间为30~45")
                                return
                            }
                            list.add(HealthDataBean(it.code!!, bodyTemperature = it.result!!))
                        }
                    }
                }
            }
            // With no valid entries no request is made and no message is shown.
            if (ObjectUtil.isNotEmpty(list)) {
                val mapList = mutableListOf<Map<String, Any?>>()
                list.forEach {
                    mapList.add(combineHealthCardParams(it))
                }
                // All readings are saved in one call; success is observed in httpSuccess.
                chatViewModel.addHealthDataList(mapList)
            }
        }
    }

    fun combineHealthCardParams(healthData: HealthDataBean): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        // Record, chat and message ids are sent empty for entries made on this screen.
        params["recordId"] = ""
        // Falls back to the login id if no member id is held.
        if (currentUserId.isNullOrBlank()){
            params["userId"] = MyMkv.getUserId()
        }else{
            params["userId"] = currentUserId
        }
        // The bean's type is the item code, such as "weight", telling the server which value field
        // applies.
        params["itemCode"] = healthData.type
        params["chatRecordId"] = ""
        params["messageId"] = ""
        params["platformType"] = "android"
        params["dataType"] = "chat"
        // Every reading in one submit shares the same measurement time.
        params["surveyTime"] = currentSelectTime
        params["surveyPoint"] = healthData.survyPoint
        // Fields not set on the bean are sent as whatever the bean holds by default, so each map
        // has the full set of keys.
        params["weight"] = healthData.weight
        params["bodyTemperature"] = healthData.bodyTemperature
        params["heartRate"] = healthData.heartRate
        params["ahi"] = healthData.ahi
        params["bloodSugar"] = healthData.bloodSugar
        params["bloodUricAcid"] = healthData.bloodUricAcid
        params["highArteriotony"] = healthData.highArteriotony
        params["lowArteriotony"] = healthData.lowArteriotony
        params["remark"] = ""
        params["bloodOxygenSaturation"] = healthData.bloodOxygenSaturation
        Log.e("bloodOxygenSaturation", Gson().toJson(params))
        return params
    }

    fun selectTime() {
        // Reopening shows the last chosen time instead of the current time.
        if (build != null) {
            build?.apply {
                setDate(currentSelectTime)
            }?.show()
        } else {

            // The callback stores the full string for the request and shows a shorter form on
            // screen.
            build = AiCardReminderTimeDialog.Build(this).getResult {
                currentSelectTime = it
                try {
                    if (it.contains("-")) {
                        // Unlike initData this keeps everything after the first dash, so seconds
                        // stay visible if the string has them.
                        mBinding.tvCheckTime.text = it.substring(it.indexOf("-") + 1).replace(
                            "-",
                            "/"
                        )
                    } else {
                        mBinding.tvCheckTime.text = it
                    }
                } catch (e: Exception) {
                    Log.e("mBinding", e.toString())
                }
            }?.apply {
                // The first opening starts at the current time from TimeUtils.
                setDate(TimeUtils.getNowString())
            }
            build?.show()
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Registered in httpSuccess, so the avatar updates once the list requested in initData
        // arrives.
        mViewModel.memberListLiveData.observe(this) {
            if (it != null) {
                var url = ""
                if (it.memberList != null) {
                    for (i in 0 until it.memberList!!.size) {
                        // If several members carry the ME code, the last one's avatar wins; a null
                        // avatar becomes empty.
                        if (it.memberList!![i].relationshipCode == RelationshipCode.ME.relationshipCode) {
                            url = it.memberList!![i].avatar ?: ""
                        }
                    }
                }
                // Without an avatar URL the default user logo is shown.
                if (url.isNullOrBlank()){
                    mBinding.userHeadIcon.setImageResource(DictLabelManger.getInstance().getUserLogo())
                }else{
                    Glide.with(this).load(url).into(mBinding.userHeadIcon)
                }
            }
        }
        chatViewModel?.apply {
            // Any emission counts as success: the screen shows a toast, notifies listeners and
            // closes.
            saveHealthDataListLiveData?.observe(this@MemberAddHealthDataActivity) {
                ToastUtils.show("添加成功")
                // Broadcasts a plain string so a subscriber listening for it can refresh its data.
                EventBus.getDefault().post("BloodGlucoseFragment")
                finish()
            }
        }
    }

    override fun contentChange() {
        homeMemberManageAdapter?.let {
            // judgeHasInputContent decides whether submitting is allowed; commitData still checks
            // values and ranges itself.
            changeButtonColor(it.judgeHasInputContent())
        }
    }
}
