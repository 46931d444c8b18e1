/*
 * Shows the health home screen for whichever family member is selected and keeps its panels in
 * step with that choice. initData requests home data, the health report and chat-center info from
 * HealthViewModel, and httpSuccess observes the resulting LiveData to fill the report text and the
 * JianKang and zhibiaoL views. onResume reloads the member list, reconciles the member choice
 * stored in MyMkv with the signed-in user, and binds slideControl so that picking a member reloads
 * data. MainActivity's flows and String event-bus messages expand, open or refresh panels from
 * outside.
 */
package com.norvefen.uhealth.view.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.norvefen.uhealth.MainActivity
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.isGone
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.databinding.LayoutHealthFragmentBinding
import com.norvefen.uhealth.view.activity.user.UserBasicInfoActivity
import com.norvefen.uhealth.view.activity.user.UserInfoActivity
import com.norvefen.uhealth.viewModel.HealthViewModel
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.widget.JianKangView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@BindEventBus
class HealthFragment : BaseMvvmFragment<LayoutHealthFragmentBinding, HealthViewModel>() {

    /**
     * Starts true to match the changeRvStatus(true) call at the end of initView, and flips after
     * each expand or collapse.
     */
    private var isExpanded = true

    private lateinit var userViewModel: UserViewModel

    companion object {
        fun newInstance() = HealthFragment()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // onResume calls this view model, so it must be assigned here before onResume runs.
        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]

        mBinding.tvWanshn.onClick {
            ActivityUtils.startActivity(UserBasicInfoActivity::class.java)
        }

        // Opens UserInfoActivity only when no family member is stored or the stored one has the ME
        // relationship code; any other stored member makes the tap do nothing.
        mBinding.ivUserBg.onClick {
            MyMkv.getFamily()?.let {
                if (it.relationshipCode == RelationshipCode.ME.relationshipCode) {
                    ActivityUtils.startActivity(UserInfoActivity::class.java)
                }
            } ?: run {
                ActivityUtils.startActivity(UserInfoActivity::class.java)
            }
        }

        mBinding.slideControl.setOnClickListener {
            toggleExpandState()
        }

        mBinding.slideControl.onClick(500) {

            if (isExpanded) {
                collapse() // 如果已展开，则折叠
            } else {
                expand() // 如果未展开，则展开
            }

            isExpanded = !isExpanded
        }
        // Opens the control expanded, matching isExpanded's initial true.
        mBinding.slideControl.changeRvStatus(true)

    }

    /**
     * The flag is inverted after the call, so the branch always reads the state from before the
     * click.
     */
    private fun toggleExpandState() {
        if (isExpanded) {
            collapse() // 如果已展开，则折叠
        } else {
            expand() // 如果未展开，则展开
        }

        isExpanded = !isExpanded
    }

    private fun expand() {
        mBinding.slideControl.changeRvStatus(true)
    }

    private fun collapse() {
        mBinding.slideControl.changeRvStatus(false)
    }

    override fun initData() {
        super.initData()
        getHomeData()
        // Report data arrives through reportDataBeanLiveData, which httpSuccess observes.
        mViewModel.getHealthReport(MyMkv.getUserId())
        // The callback is empty; the result is read later from chatCenterInfo by the Baogao click
        // handler.
        mViewModel.chatCenter{}

        // A detail request from JianKang returns through reportDetailDataBean and is passed back
        // into JianKang by the observer in httpSuccess.
        mBinding.JianKang.setLoadDataListener(object :
            JianKangView.LoadDataListener {
            override fun loadData(boId: String) {

                mViewModel.getHealthReportDetail(boId)
            }


        })

        mBinding.JianKang.setOnCollapsedListener {
            (requireActivity() as MainActivity).healthReportUpStateFlow.value = 0
        }

        // The host must be MainActivity, or the cast throws; value 1 expands zhibiaoL, 2 expands
        // JianKang, and any other value is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            (requireActivity() as MainActivity).stateFlow.collect {
                when (it) {
                    1 -> {
                        mBinding.zhibiaoL.setExpand()
                    }

                    2 -> {
                        mBinding.JianKang.setExpand()
                    }
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Null emissions are skipped; any non-null value reloads home data for the current
            // member.
            GlobalDataUtils.mainRefreshEvent.collectLatest {
                it?.let {
                    getHomeData()
                }

            }
        }

    }

    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.healthHomeDataLiveData.observe(this@HealthFragment) {
            it?.let {
                // exceptionNum is parsed as a count: 0 and 1 each have their own text, 2–3, 4–5
                // and 6–7 share a text per pair, and 8 or more, or a negative value, falls to
                // else. For example "5" parses to 5 and gets the 4–5 text, while a missing or
                // empty value gets the same text as 0.
                if (AtyUtils.isStringNotEmpty(it.exceptionNum)) {


                    val input: Int? = it.exceptionNum?.let { it1 ->
                        Integer.parseInt(it1)
                    }
                    mBinding.tvBoagao.text = when (input) {
                        0 -> "健康状态极佳，继续保持良好生活习惯！"
                        1 -> "健康状况良好，个别指标稍波动，放宽心。"
                        2 -> "存在些许健康波动，留意变化，调整作息饮食。"
                        3 -> "存在些许健康波动，留意变化，调整作息饮食。"
                        4 -> "多处健康需关注，建议结合 AI分析，改善生活方式。"
                        5 -> "多处健康需关注，建议结合 AI分析，改善生活方式。"
                        6 -> "健康风险升高，建议参考 AI 建议，及时干预。"
                        7 -> "健康风险升高，建议参考 AI 建议，及时干预。"
                        else -> "整体健康需重视，建议依AI分析，就医评估。"
                    }
                } else {
                    mBinding.tvBoagao.text = "健康状态极佳，继续保持良好生活习惯！"
                }

                // zhibiaoL receives the full home data whatever the count was.
                mBinding.zhibiaoL.setData(it)
            }
        }
        mViewModel.reportDataBeanLiveData.observe(this@HealthFragment) {
            it?.let {
                mBinding.JianKang.setData(it)
            }
        }
        mViewModel.reportDetailDataBean.observe(this@HealthFragment) {
            it?.let {
                mBinding.JianKang.setReportDetailData(it)
            }
        }

    }

    override fun initClick() {
        super.initClick()


        // Forwards JianKang's slide offset so zhibiaoL moves together with it.
        mBinding.JianKang.onSlide = {
            mBinding.zhibiaoL.setSlideOffset(it)
        }
        // A result of 1 launches every applet entry of type 4, and any other result every entry of
        // type 5; every matching entry in the list is launched.
        mBinding.Baogao.onClickResult {
            // Filled by the chatCenter call in initData; if it is still null or empty, the click
            // does nothing.
            var list = mViewModel.chatCenterInfo.value?.smallProgramList
            if (!list.isNullOrEmpty()) {
                for (model in list) {
                    // A failure on one entry is caught, so the loop still reaches the remaining
                    // entries.
                    try {
                        if (it == 1) {
                            if (model.type == 4) {
                                jumpApplet(model.appId, model.appUserName, model.path)
                            }
                        } else {
                            if (model.type == 5) {
                                jumpApplet(model.appId, model.appUserName, model.path)
                            }
                        }
                    } catch (e: Exception) {
                    }

                }
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Shows the cached member's background at once, before the member list reloads.
        MyMkv.getFamily()?.let { fa ->
            mBinding.ivUserBg.setImageResource(DictLabelManger.instance.getUserMemberHomeBg(fa))
        }

        userViewModel.getHealthRecord() {
            DictLabelManger.instance.putUserInfo(it)
            // When userBasicFile1 is true, the report text replaces the prompt in tvWanshn;
            // otherwise the prompt is shown and the report text is hidden.
            if (DictLabelManger.instance.userBasicFile1()) {
                mBinding.tvWanshn.gone()
                mBinding.tvBoagao.visible()
            } else {
                mBinding.tvWanshn.visible()
                mBinding.tvBoagao.gone()
            }
        }
        // Each user whose id matches the stored choice is re-stored and drawn, and the entry with
        // the signed-in user's id is remembered. If no entry matches, for example because the
        // chosen member left the list, the choice falls back to the signed-in user.
        mViewModel.queryMemberList() {
            var defIsSelf = false
            var member: FamilyUser? = null
            it.forEach { user ->
                if (user.id == MyMkv.getMemberChooseId()) { //默认选中当前已选

                    mBinding.ivUserBg.setImageResource(DictLabelManger.instance.getUserMemberHomeBg(user))
                    MyMkv.putFamily(user)
                    defIsSelf = true
                }
                if (user.id == MyMkv.getUserId()) {
                    member = user
                }
            }

            if (!defIsSelf) {
                MyMkv.putMemberChooseId(MyMkv.getUserId())
                member?.let { user ->
                    mBinding.ivUserBg.setImageResource(DictLabelManger.instance.getUserMemberHomeBg(user))
                    MyMkv.putFamily(user)
                }
            }
            //按所选成员显示或隐藏健康报告
            JianKangUi(MyMkv.getMemberChooseId())
            getHomeData()
            // Reapplies the control's own expand state, not isExpanded, after the data reload.
            if (mBinding.slideControl.expand) {
                mBinding.slideControl.changeRvStatus(true)
            } else {
                mBinding.slideControl.changeRvStatus(false)
            }
            // On selection, showLoading runs first; a blank id is then ignored, and any other id
            // is stored as the choice, redrawn, reloaded and passed to JianKangUi.
            mBinding.slideControl.showMemberList(it,) {
                try {
                    showLoading()
                    if (it.id.isNotBlank()) {
                        MyMkv.putMemberChooseId(it.id)
                        mBinding.ivUserBg.setImageResource(DictLabelManger.instance.getUserMemberHomeBg(it))
                        MyMkv.putFamily(it)
                        getHomeData()
                        JianKangUi(it.id)

                    }
                } catch (e: Exception) {

                }
            }
            mBinding.slideControl.setVisibility(View.VISIBLE)
        }

    }

    /**
     * Only these two String messages are handled on the main thread; any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: String) {
        when {
            message == "打开健康报告" -> {
                mBinding.JianKang.openPage()
                mBinding.zhibiaoL.closePage()
                mBinding.Baogao.closePage()
            }

            message == "BloodGlucoseFragment" -> {
                getHomeData()
            }
        }

    }

    /**
     * Uses the stored member id when it is non-null and non-blank; otherwise it uses the signed-in
     * user's id.
     */
    fun getHomeData() {
        MyMkv.getMemberChooseId()?.let {
            if (it.isNotBlank()) {
                mViewModel.getHealthHomeData(MyMkv.getMemberChooseId())
            } else {
                mViewModel.getHealthHomeData(MyMkv.getUserId())
            }
        } ?: run {
            mViewModel.getHealthHomeData(MyMkv.getUserId())
        }
    }

    /**
     * The health report is shown only for the signed-in user and hidden for any other member, with
     * zhibiaoL's top margin set to 1 or 0 to match. The visibility checks make repeated calls with
     * the same kind of id change nothing.
     */
    fun JianKangUi(familyUserId: String) {
        if (familyUserId != MyMkv.getUserId()) {
            if (mBinding.JianKang.isVisible()) {
                mBinding.JianKang.visibility = View.GONE
                mBinding.zhibiaoL.setTopMargin(0)
            }
        } else {
            if (mBinding.JianKang.isGone()) {
                mBinding.JianKang.visibility = View.VISIBLE
                mBinding.zhibiaoL.setTopMargin(1)
            }

        }
    }

}
