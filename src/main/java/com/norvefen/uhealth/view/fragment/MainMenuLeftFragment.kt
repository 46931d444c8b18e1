package com.norvefen.uhealth.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.norvefen.uhealth.MainActivity
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AiChatHisAdapter
import com.norvefen.uhealth.adapter.MsegGragAdapter
import com.norvefen.uhealth.base.BaseMvvmFragment
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.parseSseParams
import com.norvefen.uhealth.databinding.LayoutMainmenuleftfragmentBinding
import com.norvefen.uhealth.dialog.BasePopupWindow
import com.norvefen.uhealth.dialog.DelteAiCahtPop
import com.norvefen.uhealth.dialog.TipsRadioDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.MessageActivity
import com.norvefen.uhealth.view.activity.PublicAiChatActivity
import com.norvefen.uhealth.view.activity.SettingActivity
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.view.activity.WebViewActivity
import com.norvefen.uhealth.view.activity.user.UserInfoActivity
import com.norvefen.uhealth.viewModel.MesViewModel
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.AiChatHistoryChildModel
import java.util.LinkedHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainMenuLeftFragment :
    BaseMvvmFragment<LayoutMainmenuleftfragmentBinding, UserViewModel>() {
    val mAdapter = MsegGragAdapter()
    val mAdapterT = AiChatHisAdapter()
    val mAdapterB = AiChatHisAdapter()
    lateinit var messageModel: MesViewModel
    lateinit var userViewModel: UserViewModel
    var phonenumber = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        messageModel = ViewModelProvider(this).get(MesViewModel::class.java)
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
    }

    override fun initData() {
        super.initData()
        getDataList()
        mBinding.recyclerMessage.adapter = mAdapter
        mBinding.recyclerView.adapter = mAdapterT
        mBinding.recyclerView1.adapter = mAdapterB
    }

    fun getDataList() {
        hideSoftKeyboard(mBinding.llFather)
        if (!MyMkv.getToken().isNullOrEmpty()) {
            getMess()
            mViewModel.chatCenter()
            userViewModel.getUserInfo()
        }
    }

    fun hideSoftKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    fun getMess() {
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                delay(500)
                val map = LinkedHashMap<String, String>()
                map["pageNum"] = "1"
                map["pageSize"] = "2"
                map["userId"] = MyMkv.getUserId()
                messageModel.messageCenterList(map)
                messageModel.messageUnread()
                messageModel.chatHistoryChat()
            }
        }
    }

    override fun initClick() {
        super.initClick()
        mBinding.btnOk.onClick {
            (requireActivity() as MainActivity).apply {
                closeMainMenu()
                changeFragment(1)
                setCreatData("")
            }
        }
        mBinding.llGoAll.onClick {
            startActivityForResult(
                Intent(mContext, MessageActivity::class.java).putExtra(
                    "showOne", mBinding.messageUnread.isVisible()
                ), 10
            )
            closePage()
        }
        mBinding.llFather.onClick {
            // Consume clicks on the panel background
        }
        mBinding.sllKefu.onClick {
            val centerInfo = mViewModel.chatCenterInfo.value
            if (!centerInfo?.smallProgramList.isNullOrEmpty()) {
                centerInfo?.smallProgramList?.forEach {
                    if (it.type == 3) {
                        ActivityUtils.startActivity(
                            Intent(context, WebViewActivity::class.java)
                                .putExtra("url", "${it.path}&tel=$phonenumber")
                                .putExtra("title", "客服")
                        )
                    }
                }
            }
        }

        mBinding.ivLogo.onClick { startUserInfoActivity() }
        mBinding.btUser.onClick { startUserInfoActivity() }

        mBinding.setting.onClick {
            closePage()
            mBinding.ivLogo.postDelayed({
                ActivityUtils.startActivity(SettingActivity::class.java)
            }, 400)
        }

        mAdapterT.setOnItemLongClickListener { adapter, view, position ->
            deleteItem(mAdapterT, position, view)
            true
        }

        mAdapterB.setOnItemLongClickListener { adapter, view, position ->
            deleteItem(mAdapterB, position, view)
            true
        }
        mBinding.tvOneClear.onClick {
            TipsRadioDialog.Build(mContext).getResult {
                messageModel.chatAppRecordHistoryClear {
                    showLoading()
                    messageModel.chatHistoryChat()
                    (requireActivity() as MainActivity).setCreatData("")
                }
            }.apply {
                setText("是否确认删除对话记录，删除后将无法恢复记录", "删除", "取消")
                show()
            }
        }

        mAdapterT.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item?.chatParam.isNullOrBlank()) {
                goHomeFragment(item)
                return@setOnItemClickListener
            }
            val parseSseParams = parseSseParams(item?.chatParam ?: "") ?: return@setOnItemClickListener
            val agentId = parseSseParams?.get("agentId")
            val inType = parseSseParams?.get("inType")
            val temporaryType = parseSseParams?.get("temporaryType")
            val indicatorType = parseSseParams?.get("indicatorType")
            val days = parseSseParams?.get("days")
            when {
                !temporaryType.isNullOrBlank() -> {
                    goTemporaryChatActivity(item, temporaryType, indicatorType, days)
                }

                agentId == "1" -> {
                    goHomeFragment(item)
                }

                else -> {
                    if (item?.id != null) {
                        goPublicAiChat(agentId, inType, item.id)
                    }
                }
            }
        }

        mAdapterB.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item?.chatParam.isNullOrBlank()) {
                goHomeFragment(item)
                return@setOnItemClickListener
            }
            val parseSseParams = parseSseParams(item?.chatParam ?: "") ?: return@setOnItemClickListener
            val agentId = parseSseParams?.get("agentId")
            val inType = parseSseParams?.get("inType")
            val temporaryType = parseSseParams?.get("temporaryType")
            val indicatorType = parseSseParams?.get("indicatorType")
            val days = parseSseParams?.get("days")
            when {
                !temporaryType.isNullOrBlank() -> {
                    goTemporaryChatActivity(item, temporaryType, indicatorType, days)
                }

                agentId == "1" -> {
                    goHomeFragment(item)
                }

                else -> {
                    if (item?.id != null && inType != null) {
                        goPublicAiChat(agentId, inType, item.id)
                    }
                }
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            startActivityForResult(
                Intent(mContext, MessageActivity::class.java).putExtra(
                    "showOne", mBinding.messageUnread.isVisible()
                ), 10
            )
            closePage()
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        userViewModel.userInfoBeanLiveData.observe(this) {
            MyMkv.put("voiceSwitch", it?.voiceSwitch)
            MyMkv.put("voiceStyle", it?.voiceType)
            MyMkv.putUserTime(it?.createTime.toString())
            phonenumber = it?.phonenumber?.toString() ?: ""
        }
        messageModel.messageList.observe(this) {
            if (AtyUtils.isListNotEmpty(it))
                mBinding.llMesg.visible()
        }
        messageModel.dismissLoading.observe(this) {
            dismissLoading()
        }
        mViewModel.chatCenterInfo?.observe(viewLifecycleOwner) {
            if (!it?.smallProgramList.isNullOrEmpty()) {
                it?.smallProgramList?.forEach { smallProgramList ->
                    if (smallProgramList.type == 3) {
                        MyMkv.put("kefu", "${smallProgramList.path}&tel=${it?.userList?.userName}")
                    }
                }
            }
            mBinding.tvNickName.text = it?.userList?.nickName
            if (AtyUtils.isStringNotEmpty(it?.userList?.avatar)) {
                Glide.with(this@MainMenuLeftFragment)
                    .load(it?.userList?.avatar)
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_defalut_ai_logo))
                    .into(mBinding.ivLogo)
            } else mBinding.ivLogo.setImageResource(DictLabelManger.getInstance().userLogo)
        }
        messageModel.messageList.observe(this) {
            it?.let { data -> mAdapter.submitList(data) }
        }
        messageModel.messageUnreadList.observe(this) {
            it?.let { data ->
                mBinding.messageUnread.visible()
                mBinding.messageUnread.text = data.size.toString()
                if (data.isEmpty()) {
                    mBinding.messageUnread.gone()
                }
            } ?: run {
                mBinding.messageUnread.gone()
            }
        }
        messageModel.aiChatHistoryModel.observe(this) {
            it?.let { resultBean ->
                mAdapterB.submitList(resultBean.withOut7chatAppRecordVos)
                mAdapterT.submitList(resultBean.withIn7chatAppRecordVos)
            }
            showEmpty()
        }
    }

    fun showEmpty() {
        if (!AtyUtils.isListNotEmpty(mAdapterT.items) && !AtyUtils.isListNotEmpty(mAdapterB.items)) {
            mBinding.llEmpty.visible()
            mBinding.llIntSevent.gone()
            mBinding.tvOneClear.gone()
            mBinding.llOutSevent.gone()
        } else {
            mBinding.tvOneClear.visible()
            mBinding.llEmpty.gone()
            if (mAdapterT.items.isEmpty()) mBinding.llIntSevent.gone() else mBinding.llIntSevent.visible()
            if (mAdapterB.items.isEmpty()) mBinding.llOutSevent.gone() else mBinding.llOutSevent.visible()
        }
    }

    private fun goTemporaryChatActivity(
        aiChatHistoryChildModel: AiChatHistoryChildModel?,
        temporaryType: String?,
        indicatorType: String?,
        days: String?
    ) {
        val intent = Intent(context, TemporaryChatActivity::class.java)
        intent.putExtra("temporaryType", temporaryType)
        intent.putExtra("indexType", indicatorType)
        val title = when (temporaryType) {
            "1" -> {
                intent.putExtra("fromType", "goMeasure")
                "指标测量"
            }

            "2" -> {
                intent.putExtra("fromType", "BloodGlucoseFragment")
                "指标分析"
            }

            "3" -> {
                intent.putExtra("fromType", "equipment_use_guide")
                "产品指导"
            }

            "4" -> {
                intent.putExtra("fromType", "HealthInformationActivity")
                "报告解读"
            }

            else -> ""
        }
        intent.putExtra("title", title)
        intent.putExtra("days", days)
        intent.putExtra("history", true)
        intent.putExtra("chatId", aiChatHistoryChildModel?.id)
        startActivity(intent)
        (requireActivity() as MainActivity).apply {
            closeMainMenu()
        }
    }

    private fun goPublicAiChat(agentId: String?, inType: String?, chatId: String?) {
        startActivity(
            Intent(context, PublicAiChatActivity::class.java)
                .putExtra("AISmartIdBean", agentId?.run {
                    AISmartIdBean(this, "", "", "")
                })
                .putExtra("history", true)
                .putExtra("chatId", chatId)
        )
        (requireActivity() as MainActivity).apply {
            closeMainMenu()
        }
    }

    fun goHomeFragment(aiChatHistoryChildModel: AiChatHistoryChildModel?) {
        (requireActivity() as MainActivity).apply {
            closeMainMenu()
            this@MainMenuLeftFragment.mBinding.ivLogo.postDelayed({
                changeFragment(1)
                aiChatHistoryChildModel?.apply {
                    setHistoryData(this.id)
                }
            }, 400)
        }
    }

    fun deleteItem(mAdapter: AiChatHisAdapter, position: Int, view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val y = location[1]
        mAdapter.items.forEach {
            it.longClick = false
        }
        mAdapter.getItem(position)?.longClick = true
        mAdapter.notifyDataSetChanged()
        DelteAiCahtPop.Build(mContext)
            .getResult {
                TipsRadioDialog.Build(mContext).getResult {
                    showLoading()
                    val id = mAdapter.getItem(position)?.id
                    val map = LinkedHashMap<String, String>()
                    map["userId"] = MyMkv.getUserId()
                    map["id"] = "$id"
                    messageModel.chatAppRecordClearOne(map) {
                        mAdapter.remove(mAdapter.getItem(position)!!)
                        showEmpty()
                        (requireActivity() as MainActivity).setCreatData(id!!)
                    }
                }.apply {
                    setText("是否确认删除对话记录", "删除", "取消")
                    show()
                }
            }
            .addOnDismissListener(object : BasePopupWindow.OnDismissListener {
                override fun onDismiss(popupWindow: BasePopupWindow) {
                    mAdapter.items.forEach {
                        it.longClick = false
                    }
                    mAdapter.notifyDataSetChanged()
                }

            })
            .setYOffset(y - 55f.dp2px())
            .setXOffset(mBinding.llFather.width / 2)
            .setGravity(Gravity.NO_GRAVITY)
            .showAtLocation(view)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 12) {
            getDataList()
        }
    }

    fun startUserInfoActivity() {
        closePage()
        mBinding.ivLogo.postDelayed({
            ActivityUtils.startActivity(UserInfoActivity::class.java)
        }, 400)
    }

    fun closePage() {
        (requireActivity() as MainActivity).apply {
            closeMainMenu()
        }
    }
}
