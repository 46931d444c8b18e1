/*
 * Shows a paged list of oxygen-generator use records for one device, filtered by a chosen family
 * member, with refresh, load-more, detail view and delete. initView reads the device id, sets up
 * the refresh layout and adapter, then requests the member list and the first page. Observers set
 * up in httpSuccess add each returned page to recordList and show or hide the empty view. A
 * refresh or a member change resets pageNum to 1 and clears recordList before fetching again.
 */
package com.norvefen.uhealth.view.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norvefen.uhealth.adapter.OxygenGeneratorUseCheckResultAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.LayoutOxygenGeneratorRecordBinding
import com.norvefen.uhealth.dialog.ChoseFamiZDialog1
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenGeneratorUseDetailActivity
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.norvefen.uhealth.widget.ItemMenuLayout

/**
 * Desc 制氧机使用记录
 */
class OxygenGeneratorUseResultRecordActivity : BaseMvvmActivity<LayoutOxygenGeneratorRecordBinding,BodyViewModel>()  {
    val familyViewModel: FamilyViewModel by viewModels()
    /**
     * Page number sent to indexRecord1, starting at 1; load-more adds one to it.
     */
    var pageNum = 1
    /**
     * Empty until a member is picked; both fetch and delete send it as the user.
     */
    var familyUserId = ""
    val recordList = mutableListOf<IndexRecordBean>()
    var adapter: OxygenGeneratorUseCheckResultAdapter? = null
    
    var equipmentId = ""
    /**
     * Cleared and refilled for each delete, so it holds only the id being deleted.
     */
    var idList: MutableList<String> = ArrayList()
    /**
     * Row removed from the list but not yet confirmed as deleted; only one delete is tracked, so a
     * second delete replaces these values.
     */
    private var pendingDeleteItem: IndexRecordBean? = null
    private var pendingDeletePosition: Int = -1
    var currentDeletePosition: Int = 0
    var buildFamily: ChoseFamiZDialog1.Build? = null
    
    override fun initView(savedInstanceState: Bundle?) {
        val extras = intent.extras
        equipmentId = extras?.getString("deviceId").toString()
        mBinding.RefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onRefresh(refreshlayout: RefreshLayout) {
                // The refresh indicator closes at once; getData shows its own loading dialog.
                mBinding.RefreshLayout.finishRefresh()
                onRefreshView()
            }

            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // The footer stays up for at most 1000 ms while the next page is requested.
                mBinding.RefreshLayout.finishLoadMore(1000)
                loadMoreData()
            }
        })
        // The adapter is given recordList itself, which is why later code checks whether
        // adapter.items is that same list.
        adapter = OxygenGeneratorUseCheckResultAdapter().apply {
            submitList(recordList)
        }
        mBinding.listView.adapter = adapter
        familyViewModel.queryMemberList()
        getData()
    }
    
    fun onRefreshView() {
        pageNum = 1
        recordList.clear()
        adapter!!.notifyDataSetChanged()
        getData()
    }
    private fun getData() {
        showLoading() // 显示加载中
        // Sends record type "oxy", page size 10 and the current page; after two load-mores this
        // asks for page 3.
        mViewModel.indexRecord1(
            familyUserId,
            "oxy",
            "",
            "10",
            pageNum.toString(),
            "",
            "",
            equipmentId
        )
    }
    private fun loadMoreData() {
        pageNum++
        getData()
    }
    override fun initClick() {
        super.initClick()
        mBinding.titleBar.rightView.onClick {
            // The chooser is built once, with the member list loaded at the first tap, and is
            // reused on later taps.
            if (buildFamily == null){
                buildFamily = ChoseFamiZDialog1.Build(mContext)
                buildFamily?.getResult {
                    familyUserId = it.id
                    // The button shows 本人 for the user's own entry, and the member's nickname
                    // otherwise.
                    if (it.relationshipCode==RelationshipCode.ME.relationshipCode) mBinding.titleBar.rightView.text="本人" else mBinding.titleBar.rightView.text=it.nickName
                    onRefreshView()
                }
                buildFamily?.submitList(familyViewModel.memberListLiveData.value?.memberList)
            }
            buildFamily?.dismiss()
            buildFamily?.setDictLabel(familyUserId)
            buildFamily?.setBackgroundDimAmount(0.5f)
            buildFamily?.showAsDropDown(mBinding.titleBar.rightView)
        }
        adapter?.setOnItemClick {
            if (recordList.size>0){
                val intent = Intent(mContext, OxygenGeneratorUseDetailActivity::class.java)
                intent.putExtra("indexBean", recordList[it]) //传递
                startActivity(intent)
            }
        }
        adapter?.setOnDeleteClick { position ->
            currentDeletePosition = position
            deleteData(position) // 删除数据
        }
    }
    fun deleteData(position: Int) {
        if (position < 0 || position >= recordList.size) {
            return
        }
        val build = TipsDialog.Build(mContext)
        build.setText("确定删除数据吗？", "确定")
        build.getResult {
            optimisticRemoveAndDelete(position)
        }
        build.show()
    }

    private fun optimisticRemoveAndDelete(position: Int) {
        ItemMenuLayout.getViewCache()?.quickClose()
        // Takes the row from the adapter first and falls back to recordList; stops if neither has
        // one.
        val item = adapter?.getItem(position) ?: recordList.getOrNull(position) ?: return
        pendingDeleteItem = item
        pendingDeletePosition = position
        idList.clear()
        idList.add(item.id)
        adapter?.remove(item)
        // This is a reference check: if the adapter holds recordList itself, adapter.remove
        // already took the row out.
        if (adapter?.items !== recordList) {
            recordList.removeAll { it.id == item.id }
        }
        updateEmptyState()
        // The trailing lambda puts the row back through restorePendingDelete; success is handled
        // by the indexRecordDeleteLiveData observer.
        mViewModel.indexRecordDelete(familyUserId, "oxy", idList, "") {
            restorePendingDelete()
        }
    }

    private fun restorePendingDelete() {
        val item = pendingDeleteItem ?: return
        // Keeps the old index within 0..itemCount; a row removed at 5 while 3 rows remain is put
        // back at 3, the end.
        val restorePosition = pendingDeletePosition.coerceAtLeast(0).coerceAtMost(adapter?.itemCount ?: 0)
        adapter?.add(restorePosition, item)
        if (adapter?.items !== recordList) {
            recordList.add(restorePosition.coerceAtMost(recordList.size), item)
        }
        pendingDeleteItem = null
        pendingDeletePosition = -1
        updateEmptyState()
    }

    private fun updateEmptyState() {
        val currentList = adapter?.items ?: recordList
        if (currentList.size == 0) {
            mBinding.llNull.visibility = View.VISIBLE
        } else {
            mBinding.llNull.visibility = View.GONE
        }
    }

    
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.indexRecordDeleteLiveData.observe(this) {
            // A finished delete leaves the row out and only clears the stored restore data.
            pendingDeleteItem = null
            pendingDeletePosition = -1
            updateEmptyState()
        }
        familyViewModel.memberListLiveData.observe(this) {
            if (it!=null){
                    // haveMember "0" hides the member selector; any other non-null result shows
                    // it.
                    if ("0"==it.haveMember){
                        mBinding.titleBar.rightView.gone()
                        return@observe
                    }
                mBinding.titleBar.rightView.visible()
            }
        }
        mViewModel.indexRecordLiveData.observe(this) {
            dismissLoading() // 隐藏加载中
            it?.let { it1 ->
                recordList.addAll(it1)
            }
            adapter?.notifyDataSetChanged()
            updateEmptyState()
        }
    }

}
