/*
 * Hosts a body-index screen that shows one of two fragments in the R.id.contain container and lets
 * the user pick a device type, a 7- or 30-day range, a family member and actions from a title-bar
 * popup. initView copies intent extras into fields and into BodyViewModel.familyUserId. initData
 * then resolves the "health_equipment" dictionary, loads the first fragment and asks
 * FamilyViewModel for members. Choices are published through BodyViewModel LiveData
 * (dictLabelModel, days, fresh), and uiCout records which fragment is loaded so the dialogs and
 * setTitleUI can decide on reloads and tvAi visibility.
 */
package com.norvefen.uhealth.view.activity.body

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.TimeUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.getNameByType
import com.norvefen.uhealth.databinding.LayoutBodyindexhostBinding
import com.norvefen.uhealth.dialog.BodyIndexRightPop
import com.norvefen.uhealth.dialog.ChoseFamiZDialog
import com.norvefen.uhealth.dialog.DeviceBodTypeDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.Switcher
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.view.activity.user.MakeHealthReminderActivity
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.DictLabelModel
import com.norvefen.uhealth.viewModel.model.FamilyList
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode

class BodyIndexActivity :
    BaseMvvmActivity<LayoutBodyindexhostBinding, BodyViewModel>() {
    /**
     * Assigned in initView, so onSaveInstanceState and loadFragment depend on initView having run
     * first.
     */
    lateinit var mSwitcher: Switcher
    /**
     * Both dialogs are created on the first click and reused, so their getResult callbacks are
     * registered once.
     */
    var build: DeviceBodTypeDialog.Build? = null
    /**
     * The family list is submitted only when this dialog is created, so later updates to
     * memberListLiveData do not reach an existing dialog.
     */
    var buildFamily: ChoseFamiZDialog.Build? = null
    /**
     * When true, the family dialog leaves out the logged-in user.
     */
    var misUser = false
    val familyViewModel: FamilyViewModel by viewModels()
    var deviceType = ""
    /**
     * Only "1" selects fragment 112 in initData; the default "-1" and any other value select 101.
     */
    var glucoseType = "-1"
    /**
     * "1" while fragment 101 is loaded and "2" while fragment 112 is loaded, as set in
     * loadFragment.
     */
    var uiCout = "1"

    override fun initView(savedInstanceState: Bundle?) {
        mSwitcher = Switcher(mActivity as FragmentActivity, savedInstanceState, 0)
        // Matched as a substring against each dictValue in reFreshUi.
        deviceType = intent.getStringExtra("dictLabel") as String
        intent.getStringExtra("glucoseType")?.let {
            glucoseType = it
        }
        // Defaults to the logged-in user and is replaced only by a non-empty FamilyUserId extra.
        mViewModel.familyUserId = MyMkv.getUserId()
        intent.getStringExtra("FamilyUserId")?.let {
            if (AtyUtils.isStringNotEmpty(it)) {
                mViewModel.familyUserId = it
            }
        }
        misUser = intent.getBooleanExtra("misUser", false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // mSwitcher was built from savedInstanceState in initView and also receives the outgoing
        // bundle.
        mSwitcher.onSaveInstanceState(outState)
    }

    override fun initData() {
        super.initData()
        // Uses the cached list when present; otherwise it fetches, caches and refreshes in the
        // callback, so reFreshUi can then run after loadFragment below.
        if (AtyUtils.isListNotEmpty(DictLabelManger.getInstance().get("health_equipment"))) {
            reFreshUi()
        } else {
            mViewModel.getDictType("health_equipment") {
                DictLabelManger.getInstance().put("health_equipment", it)
                reFreshUi()
            }
        }
        // For example, glucoseType "1" loads key 112 (DynamicBloodFragment) and "-1" loads key 101
        // (BloodGlucoseFragment).
        loadFragment(if (glucoseType == "1") 112 else 101)
        familyViewModel.queryMemberList()
    }

    override fun initClick() {
        super.initClick()
        mBinding.tvAi.onClick {
            // Fixed chat request for a 15-day CGM analysis; the button is only visible while
            // fragment 112 shows the logged-in user's data.
            val intent = Intent(mContext, TemporaryChatActivity::class.java)
            intent.putExtra("temporaryType", "2")
            intent.putExtra("title", "指标分析")
            intent.putExtra("indexType", "cgm")
            intent.putExtra("fromType", "BloodGlucoseFragment")
            intent.putExtra("days", "15")
            intent.putExtra("autoCallText", "帮我分析近期动态血糖趋势")
            startActivity(intent)
        }
        mBinding.tvType.onClick {
            //设备类型
            if (build == null) {
                build = DeviceBodTypeDialog.Build(mContext).apply {
                    getResult {
                        // Picking the label already shown in tvType is ignored.
                        if (it.dictLabel == AtyUtils.getText(mBinding.tvType)) return@getResult
                        mBinding.tvType.text = it.dictLabel
                        // When the dynamic fragment is loaded, this switches back to 101 before
                        // the new type is published.
                        if (uiCout == "2") loadFragment(101)
                        mViewModel.dictLabelModel.value = it
                        // Re-queries members so the httpSuccess observer can refresh the title
                        // area.
                        familyViewModel.queryMemberList()
                    }
                }
            }
            build?.setDictLabel(mViewModel.dictLabelModel.value as DictLabelModel?)
            build?.setBackgroundDimAmount(0.5f)
            build?.showAsDropDown(mBinding.tvType)
        }
        mBinding.tvSeven.onClick {
            // Repeated taps on the active range are ignored; otherwise the buttons are recoloured
            // before days changes.
            if (mViewModel.days.value == "7") return@onClick
            chanButton(true)
            mViewModel.days.value = "7"
        }
        mBinding.tvMoth.onClick {
            if (mViewModel.days.value == "30") return@onClick
            chanButton(false)
            mViewModel.days.value = "30"
        }
        mBinding.titleBar.rightView.onClick {
            val build = BodyIndexRightPop.Build(mContext)
            build.showAsDropDown(mBinding.titleBar.rightView)
            // The reminder entry is offered only for these three dictValue types.
            if ((mViewModel.dictLabelModel.value as DictLabelModel?)?.dictValue == "bloodPressure"
                || (mViewModel.dictLabelModel.value as DictLabelModel?)?.dictValue == "uricacid"
                || (mViewModel.dictLabelModel.value as DictLabelModel?)?.dictValue == "bloodSugar"
            )
                build.showRemid()
            //提醒 测量 分级标准
            build.getResult {
                // Popup results: 0 opens measuring, 1 opens grading standards and 2 opens a
                // reminder.
                if (it == 0) {//测量
                    val intent = Intent(mContext, TemporaryChatActivity::class.java)
                    intent.putExtra("fromType", "goMeasure")
                    intent.putExtra("temporaryType", "1")
                    intent.putExtra(
                        "autoCallText",
                        "我要测量${(mViewModel.dictLabelModel.value as DictLabelModel).dictValue.getNameByType()}"
                    )
                    intent.putExtra("indexType", (mViewModel.dictLabelModel.value as DictLabelModel).dictValue)
                    intent.putExtra("title", "指标测量")
                    startActivity(intent)
                }
                if (it == 1) {//分级标准
                    val bundle = Bundle()
                    bundle.putString("currentType", (mViewModel.dictLabelModel.value as DictLabelModel?)?.dictValue)
                    ActivityUtils.startActivity(GradingStandardActivity::class.java, bundle)
                }
                if (it == 2)//提醒
                {
                    val mYear = (mViewModel.dictLabelModel.value as DictLabelModel).dictValue
                    // For example, uricacid gives SelectedPos 2, bloodSugar gives 1, and
                    // bloodPressure or any other type gives 0.
                    val finitePos = when (mYear) {
                        "bloodSugar" -> {
                            1
                        }

                        "bloodPressure" -> {
                            0
                        }

                        "uricacid" -> {
                            2
                        }

                        else -> {
                            0
                        }
                    }
                    val timeul = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm"))
                    val timedu = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
                    val intent = Intent(mContext, MakeHealthReminderActivity::class.java)
                    // The current date and time in the form "yyyy-MM-dd HH:mm".
                    intent.putExtra("REMINDERTIME", "$timedu $timeul")
                    intent.putExtra("SelectedPos", finitePos)
                    ActivityUtils.startActivity(intent)
                }
                build.dismiss()
            }
            // The measure option is shown only when the viewed user is the logged-in user.
            if (mViewModel.familyUserId == MyMkv.getUserId()) {
                build.showeTvCeLiang()
            } else {
                build.dimisTvCeLiang()
            }
        }
        mBinding.llLinerChose.onClick {
            //家人切换
            if (buildFamily == null) {
                buildFamily = ChoseFamiZDialog.Build(mContext).apply {
                    getResult {
                        // Stores the chosen member, then flips fresh (null becomes true, true
                        // becomes false) so observers see a new value even for the same member.
                        mViewModel.familyUserId = it.id
                        setTitleUI(it)
                        mViewModel.fresh.value = !(mViewModel.fresh.value ?: false)
                    }
                }
                // For example, with members [me, A, B] and misUser true, the dialog receives [A,
                // B].
                if (misUser) {
                    val newList = ArrayList<FamilyUser>()
                    (familyViewModel.memberListLiveData.value as FamilyList?)?.memberList?.forEach { user ->
                        if (user.id != MyMkv.getUserId()) {
                            newList.add(user)
                        }
                    }
                    buildFamily?.submitList(newList)
                } else {
                    buildFamily?.submitList((familyViewModel.memberListLiveData.value as FamilyList?)?.memberList)
                }
            }
            // Marks the currently viewed member as selected in the dialog.
            buildFamily?.setDictLabel(mViewModel.familyUserId)
            buildFamily?.setBackgroundDimAmount(0.5f)
            buildFamily?.showAsDropDown(mBinding.llLinerChose)
        }
    }

    /**
     * true highlights tvSeven and greys tvMoth; false does the reverse.
     */
    fun chanButton(show: Boolean) {
        if (show) {
            mBinding.tvSeven.shapeDrawableBuilder.setSolidColor(mContext.getColor(R.color.themeColor))
                .intoBackground()
            mBinding.tvSeven.setTextColor(mContext.getColor(R.color.white))

            mBinding.tvMoth.shapeDrawableBuilder.setSolidColor(mContext.getColor(R.color.white)).intoBackground()
            mBinding.tvMoth.setTextColor(mContext.getColor(R.color.color_9))
        } else {
            mBinding.tvMoth.shapeDrawableBuilder.setSolidColor(mContext.getColor(R.color.themeColor)).intoBackground()
            mBinding.tvMoth.setTextColor(mContext.getColor(R.color.white))

            mBinding.tvSeven.shapeDrawableBuilder.setSolidColor(mContext.getColor(R.color.white)).intoBackground()
            mBinding.tvSeven.setTextColor(mContext.getColor(R.color.color_9))
        }
    }

    fun loadFragment(nTpe: Int) {
        // Maps the key to a fragment class; any other key yields null, and then nothing is loaded
        // and no views or uiCout change.
        val c: Class<out Fragment>? = when (nTpe) {
            101 -> {
                mBinding.tvAi.visibility = View.GONE
                mBinding.llDay.visibility = View.VISIBLE
                uiCout = "1"
                BloodGlucoseFragment::class.java
            }

            112 -> {
                // The AI entry is shown only when viewing the logged-in user's own data.
                if (MyMkv.getUserId() == mViewModel.familyUserId) mBinding.tvAi.visible() else mBinding.tvAi.gone()
                mBinding.llDay.visibility = View.GONE
                uiCout = "2"
                DynamicBloodFragment::class.java
            }

            else -> null
        }
        c?.let {
            // The same number serves as the key passed to mSwitcher and as the fragment selector.
            mSwitcher.load(R.id.contain, nTpe, it, null)
        }
    }

    fun checkBlood(nTpe: Int) {
        loadFragment(nTpe)
    }

    fun reFreshUi() {
        // An empty deviceType leaves tvType and dictLabelModel unchanged; the loop does not stop,
        // so if several dictValues contain deviceType the last one in the list wins.
        if (AtyUtils.isStringNotEmpty(deviceType)) {
            DictLabelManger.getInstance().get("health_equipment")?.forEach {
                if (it.dictValue.contains(deviceType)) {
                    mBinding.tvType.text = it.dictLabel
                    mViewModel.dictLabelModel.value = it
                }
            }
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // haveMember "0" hides the member picker; otherwise the member whose id equals
        // familyUserId fills the title area.
        familyViewModel.memberListLiveData.observe(this) {
            it?.let {
                if (it.haveMember == "0") {
                    mBinding.llLinerChose.gone()
                } else {
                    mBinding.llLinerChose.visible()
                    it.memberList.forEach { user ->
                        if (user.id == mViewModel.familyUserId) {
                            setTitleUI(user)
                        }
                    }
                }
            }
        }
    }

    fun setTitleUI(family: FamilyUser) {
        // For the user's own entry, the avatar or a default icon is shown and the name is a fixed
        // label.
        if (family.relationshipCode == RelationshipCode.ME.relationshipCode) {
            if (AtyUtils.isStringNotEmpty(family.avatar)) {
                GlideImageUtils.loadImage(family.avatar, mBinding.ivLogo)
            } else {
                mBinding.ivLogo.setImageResource(R.mipmap.icon_defalut_ai_logo)
            }
            mBinding.tvNikeName.text = "本人"
        } else {
            mBinding.tvNikeName.text = family.nickName
            val imageId: Int =
                resources.getIdentifier(family.relationshipCode, "mipmap", packageName)
            mBinding.ivLogo.setImageResource(imageId)
        }
        // For another user tvAi is hidden; for the logged-in user it changes only for bloodSugar,
        // where it is shown when uiCout is "2" and hidden otherwise.
        if (MyMkv.getUserId() == mViewModel.familyUserId) {
            if ((mViewModel.dictLabelModel.value as DictLabelModel?)?.dictValue == "bloodSugar") {
                if (uiCout == "2") mBinding.tvAi.visible() else mBinding.tvAi.gone()
            }
        } else {
            mBinding.tvAi.gone()
        }
    }
}
