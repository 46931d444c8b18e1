/*
 * Shows a paged list of weight records for one device, filtered by a chosen family member, and
 * lets the user delete single records. initView reads the device id, wires the adapter and
 * requests page one; each response from the view model's record LiveData is appended to the
 * adapter, and the empty placeholder shows only while the adapter holds nothing. Pull-to-refresh
 * resets pageNum to 1 and clears the list before requesting, while load-more increments pageNum so
 * the next page appends. Picking a member in the dropdown sets familyUserId and triggers a
 * refresh, and getData sends pageNum, familyUserId and mDeviceId with every request.
 */
package com.norvefen.uhealth.view.activity.device.fat

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.ActivityBfhistoryBinding
import com.norvefen.uhealth.dialog.ChoseFamiZDialog1
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import kotlinx.coroutines.launch

class BFHistoryActivity : BaseMvvmActivity<ActivityBfhistoryBinding, BFHistoryViewModel>() {
    var mAdapter: BodyFatHistoryAdapter? = null
    var pageNum = 1
    val familyViewModel by viewModels<FamilyViewModel>()
    var familyUserId = ""
    var mDeviceId = ""

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" here, not an empty string, and that text is
        // later sent as equipmentId.
        mDeviceId = intent?.getStringExtra("deviceId").toString()
        mAdapter = BodyFatHistoryAdapter(this)
        mBinding.recyclerview.adapter = mAdapter
        getData()
        mViewModel.responsesWeightRecordBean.observe(this, Observer {
            // addData appends to what is already shown, which is why onRefreshView has to clear
            // the adapter before asking for page one again.
            mAdapter?.addData(it)
            val mData = mAdapter?.getData()
            if (mData != null && mData.size == 0){
                mBinding.llNull.visibility = View.VISIBLE
            }else {
                mBinding.llNull.visibility = View.GONE
            }
        })
        // The callback gives a record key s and an adapter position i; nothing is removed until
        // the dialog is confirmed, and the row at i is dropped only when the view model reports
        // "success". s!! throws if the key is null.
        mAdapter?.setBfHistoryResult { s, i ->
            lifecycleScope.launch {
                val build = TipsDialog.Build(mContext)
                build.setText("确定删除数据吗？", "确定")
                build.getResult {
                    mViewModel.weightRecordBatchRemove(familyUserId, "", s!!, "") {
                        if (it == "success") {
                            mAdapter?.refresh(i)
                        }
                    }
                }
                build.show()
            }
        }
        mBinding.tvNikeName.setOnClickListener { this.choseUser() }
        familyViewModel.queryMemberList()
        mBinding.RefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The spinner stops after a fixed delay, whether or not the page requested by
                // loadMoreData has arrived yet.
                mBinding.RefreshLayout.finishLoadMore(1000)
                loadMoreData()
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                mBinding.RefreshLayout.finishRefresh()
                onRefreshView()
            }
        })
    }

    fun onRefreshView() {
        pageNum = 1
        mAdapter?.getData()?.clear()
        mAdapter?.notifyDataSetChanged()
        getData()
    }

    fun loadMoreData() {
        pageNum++
        getData()
    }

    var buildFamily: ChoseFamiZDialog1.Build? = null
    fun choseUser() {
        // The dialog is built once and reused; its result callback changes familyUserId, retitles
        // the header and reloads from page one.
        if (buildFamily == null) {
            buildFamily = ChoseFamiZDialog1.Build(mContext).apply {
                getResult {
                    familyUserId = it.id
                    setTitleUI(it)
                    onRefreshView()
                }
            }
        }
        // A copy of the member list is handed over on every open, so a list that arrived after the
        // dialog was built is shown too, and the "all" entry submitList adds is not added twice.
        buildFamily?.submitList(familyViewModel.memberListLiveData.value?.memberList?.let { ArrayList(it) })

        buildFamily?.setDictLabel(familyUserId)
        buildFamily?.setBackgroundDimAmount(0.5f)
        buildFamily?.showAsDropDown(mBinding.tvNikeName)
    }

    /**
     * An empty id stands for the "all" entry, and a relationship code equal to ME is labelled 本人
     * instead of the nickname.
     */
    fun setTitleUI(family: FamilyUser) {
        if (AtyUtils.isStringNotEmpty(family.id)) {
            if (family.relationshipCode == RelationshipCode.ME.relationshipCode) {
                mBinding.tvNikeName.text =  "本人"
            } else {
                mBinding.tvNikeName.text = family.nickName
                val typeKey1 : String =  family.relationshipCode ?: ""
                val  typeResId = resources.getIdentifier(typeKey1, "mipmap",this.packageName)
            }
        } else {
            mBinding.tvNikeName.text = "全部"
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        familyViewModel.memberListLiveData.observe(this, Observer { familyList ->
            familyList?.let {
                // A haveMember value of "0" hides the member chooser row; any other value shows
                // it.
                if (it.haveMember == "0") {
                    mBinding.llLinerChose.gone()
                } else {
                    mBinding.llLinerChose.visible()
                }
            }
        })
    }

    fun getData() {
        // Each request asks for 20 "weight" records. Until a member is chosen, familyUserId stays
        // empty, so the first load sends an empty userId.
        val list = RequestWeightRecordDataList()
        list.pageNum = pageNum
        list.pageSize = 20
        list.userId = familyUserId
        list.type = "weight"
        list.equipmentId = mDeviceId
        mViewModel.queryWeightRecordDataList(list)
    }
}
