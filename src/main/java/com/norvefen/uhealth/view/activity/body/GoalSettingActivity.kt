/*
 * Lets the user view and edit five pairs of blood sugar goal bounds for one family member and save
 * them. initData picks the member id and requests both the member list and that member's stored
 * goals. httpSuccess observes both replies: it fills the header and copies the loaded goal model
 * into list through setUI. Dialog edits change the adapter items, and the submit button writes
 * list back into the cached model before sending it.
 */
package com.norvefen.uhealth.view.activity.body

import android.os.Bundle
import androidx.activity.viewModels
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.adapter.GoSettingAdapter2
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.getBloodSugarSetting
import com.norvefen.uhealth.databinding.GoalsettingactivityBinding
import com.norvefen.uhealth.dialog.ChoseFamiZDialog1
import com.norvefen.uhealth.dialog.GoalSettingDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.BloodSugarSetting
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.GoalSettingModel
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import org.greenrobot.eventbus.EventBus

class GoalSettingActivity : BaseMvvmActivity<GoalsettingactivityBinding, BodyViewModel>() {
    lateinit var adapter: GoSettingAdapter2
    val familyViewModel: FamilyViewModel by viewModels()
    var buildFamily: ChoseFamiZDialog1.Build? = null
    var familyUserId: String = ""
    /**
     * Rows shown on screen. The code indexes them 0 to 4, so the list must hold at least five
     * entries, in the same order that setUI and the submit handler use.
     */
    val list = getBloodSugarSetting()
    /**
     * Holds the server goal model, keyed by member id. Submit only sends when an entry for
     * familyUserId exists, so nothing is saved before the query reply arrives.
     */
    val mutableMap = mutableMapOf<String, GoalSettingModel>()
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData() {
        super.initData()
        familyUserId = MyMkv.getUserId()
        // This replaces the stored user id read just above. If the extra is absent, toString() on
        // null yields the text "null", which then serves as both the map key and the query id.
        familyUserId = intent.getStringExtra("familyUserId").toString()
        familyViewModel.queryMemberList()
        adapter = GoSettingAdapter2(list)
        mBinding.listView.adapter = adapter
        // Tapping a row opens a dialog that setDate prefills from that row. Its result overwrites
        // both bounds of the tapped item and redraws only that row.
        adapter.setOnItemClickListener { _, _, position ->
            GoalSettingDialog.Build(mContext).getResult { val1, val2 ->
                (adapter.getItem(position) as BloodSugarSetting).value1 = val1.toFloat()
                (adapter.getItem(position) as BloodSugarSetting).value2 = val2.toFloat()
                adapter.notifyItemChanged(position)
            }.also {
                it.setDate(adapter.getItem(position) as BloodSugarSetting)
                it.show()
            }
        }
        queryGlucoseGoal()
    }

    fun queryGlucoseGoal() {
        val map = mutableMapOf<String, String>()
        // The reply is not returned here; it arrives through goalSettingModel, which httpSuccess
        // observes.
        map["userId"] = familyUserId
        mViewModel.queryGlucoseGoal(map)
    }

    override fun initClick() {
        super.initClick()
        mBinding.tvSubmit.onClick {
            showLoading()
            // Row order maps to field pairs: 0 Kf, 1 Cq, 2 Ch, 3 Sq, 4 Sj, the same as in setUI. A
            // float of 3.9f is sent as "3.9".
            mutableMap[familyUserId]?.apply {
                minKf = list[0].value1.toString()
                maxKf = list[0].value2.toString()
                minCq = list[1].value1.toString()
                maxCq = list[1].value2.toString()
                minCh = list[2].value1.toString()
                maxCh = list[2].value2.toString()
                minSq = list[3].value1.toString()
                maxSq = list[3].value2.toString()
                minSj = list[4].value1.toString()
                maxSj = list[4].value2.toString()
            }?.let {
                // On success, this posts the "refresh_bloodglu" event on the default EventBus,
                // shows a toast and closes the screen.
                mViewModel.addOrUpdateGlucose(it) {
                    EventBus.getDefault().post("refresh_bloodglu")
                    ToastUtils.show("保存成功")
                    finish()
                }
            }
        }
        mBinding.llLinerChose.onClick {
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        familyViewModel.memberListLiveData.observe(this) {
            if (it != null) {
                // A haveMember of "0" hides the member chooser row; any other value shows it.
                if (it.haveMember == "0") {
                    mBinding.llLinerChose.gone()
                } else {
                    mBinding.llLinerChose.visible()
                }
                // Only a member whose id equals familyUserId updates the header. With no match,
                // the header stays as it was.
                for (user in it.memberList) {
                    if (user.id == familyUserId) {
                        setTitleUI(user)
                    }
                }
            }
        }
        mViewModel.goalSettingModel.observe(this) {
            // Caches the reply under the current member, then copies its bounds into the rows.
            mutableMap[familyUserId] = it
            setUI()
        }
    }

    fun setUI() {
        mutableMap[familyUserId]?.apply {
            // String.toFloat throws NumberFormatException on text that is not a number, so every
            // bound in the reply must parse.
            list[0].value1 = minKf.toFloat()
            list[0].value2 = maxKf.toFloat()

            list[1].value1 = minCq.toFloat()
            list[1].value2 = maxCq.toFloat()

            list[2].value1 = minCh.toFloat()
            list[2].value2 = maxCh.toFloat()

            list[3].value1 = minSq.toFloat()
            list[3].value2 = maxSq.toFloat()

            list[4].value1 = minSj.toFloat()
            list[4].value2 = maxSj.toFloat()

            adapter.setNewData(list)
        }
    }

    fun setTitleUI(family: FamilyUser) {
        // The member marked ME shows their avatar, or the default logo when it is empty. Other
        // members get an icon chosen from their FamilyUser data.
        if (family.relationshipCode == RelationshipCode.ME.relationshipCode) {
            if (AtyUtils.isStringNotEmpty(family.avatar)) {
                GlideImageUtils.loadImage(family.avatar, mBinding.ivHeadIcon)
            } else {
                mBinding.ivHeadIcon.setImageResource(DictLabelManger.getInstance().userLogo)
            }
        } else {
            val userMemberHomeMineBg = DictLabelManger.getInstance().getUserMemberHomeMineBg(family)
            mBinding.ivHeadIcon.setImageResource(userMemberHomeMineBg)
        }
        // An empty id labels the header "全部"; otherwise ME shows "本人" and others show their
        // nickname. Because callers pass only the member matching familyUserId, the empty case
        // needs an empty familyUserId.
        if (AtyUtils.isStringNotEmpty(family.id)) {
            if (family.relationshipCode == RelationshipCode.ME.relationshipCode) {
                mBinding.tvNikeName.text = "本人"
            } else mBinding.tvNikeName.text = family.nickName
        } else {
            mBinding.tvNikeName.text = "全部"
        }
    }
}
