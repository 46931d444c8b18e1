/*
 * Shows a paged list of index records for one device and dict type, optionally narrowed to one
 * family member. initData builds the adapter, reads "dict" and "deviceId" from the intent extras,
 * wires pull-to-refresh and load-more, requests page 1 and queries the member list. httpSuccess
 * registers observers that append each returned page and toggle the empty view. pageNum,
 * recordList and familyUserId are shared state: refresh resets to page 1 and clears the list
 * before requesting, while load-more increments the page. Picking a member or a finished delete
 * both trigger a full refresh.
 */
package com.norvefen.uhealth.view.activity.body

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.BodeIndexValueAdapter1
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.getNameByType
import com.norvefen.uhealth.databinding.DevicehistoractivityBinding
import com.norvefen.uhealth.dialog.ChoseFamiZDialog1
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import org.greenrobot.eventbus.EventBus

class HistoryDeviceActivity : BaseMvvmActivity<DevicehistoractivityBinding, BodyViewModel>() {
    lateinit var adapter: BodeIndexValueAdapter1

    var buildFamily: ChoseFamiZDialog1.Build? = null

    private var titleArray = ArrayList<String>()
    val familyViewModel: FamilyViewModel by viewModels()
    var dict = ""

    // 页数
    var pageNum = 1
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    val recordList: MutableList<IndexRecordBean> = ArrayList()
    /**
     * Sent with every query and delete; empty until a member is picked in the dropdown.
     */
    var familyUserId = ""

    var equipmentId = ""

    override fun initData() {
        super.initData()


        adapter = BodeIndexValueAdapter1(R.layout.item_device_histor, recordList)
        mBinding.listView.adapter = adapter
        val extras = intent.extras

        titleArray = arrayListOf()
        dict = extras?.getString("dict").toString()
        equipmentId = extras?.getString("deviceId").toString()

        if (dict != null) {
            // The adapter receives a display name derived from dict, not the raw dict value.
            adapter.updateTypeString(dict.getNameByType())
        }

        mBinding.RefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator stops at once; the loading dialog from getData covers the
                // request.
                mBinding.RefreshLayout.finishRefresh()
                onRefreshView()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Stops the load-more indicator after 1000 ms, whether or not the page has
                // arrived.
                mBinding.RefreshLayout.finishLoadMore(1000)
                loadMoreData()
            }

        })

        getData()

        adapter.setOnDeleteClick {
            deleteData(it)
        }
        familyViewModel.queryMemberList()

    }

    //刷新数据
    fun onRefreshView() {
        // For example, after pages 1–3 (30 rows) are loaded, this sets pageNum to 1, empties all
        // 30 rows and requests page 1 again.
        pageNum = 1
        // 清空数据集合
        recordList.clear()
        // 通知适配器数据集合发生改变
        adapter.notifyDataSetChanged()
        getData()
    }

    private fun getData() {
        showLoading()

        // Arguments in order: member id, dict, a blank, page size "10", page number, two blanks
        // and the device id.
        getMViewModel().indexRecord1(
            familyUserId,
            dict,
            "",
            "10", pageNum.toString(),
            "", "", equipmentId
        )
    }

    // 加载更多数据
    private fun loadMoreData() {
        // For example, pageNum goes from 2 to 3; the observer appends that page to the existing
        // rows.
        pageNum++
        getData()

    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initClick() {
        super.initClick()

        mBinding.llLinerChose.onClick {
            // Built only once, so the result callback and member list are set at the first open.
            // The list is whatever the LiveData holds at that moment.
            if (buildFamily == null) {
                buildFamily = ChoseFamiZDialog1.Build(getMContext())
                buildFamily?.getResult {
                    familyUserId = it.id
                    setTitleUI(it)
                    onRefreshView()
                }

                buildFamily?.submitList(familyViewModel.memberListLiveData.value?.memberList)

            }
            // Dismissed before being shown again. The current familyUserId is passed so the dialog
            // can mark the selected member.
            buildFamily?.dismiss()
            buildFamily?.setDictLabel(familyUserId)
            buildFamily?.setBackgroundDimAmount(0.5f)
            buildFamily?.showAsDropDown(mBinding.llLinerChose)
        }
    }

    fun setTitleUI(family: FamilyUser) {
        if (AtyUtils.isStringNotEmpty(family.id)) {
            // For the member whose relationship code is ME, "本人" is shown instead of the nickname.
            if (family.relationshipCode == RelationshipCode.ME.relationshipCode) {
                mBinding.tvNikeName.text = "本人"
            } else {
                mBinding.tvNikeName.text = family.nickName
                resources.getIdentifier(
                    family.relationshipCode, "mipmap",
                    packageName
                )
            }

        } else {
            mBinding.tvNikeName.text = "全部"
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()

        // After a delete, an event is posted and the list is reloaded from page 1.
        getMViewModel().indexRecordDeleteLiveData.observe(this) {
            EventBus.getDefault().post("BloodGlucoseFragment")
            onRefreshView()
        }
        familyViewModel.memberListLiveData.observe(this) {
            if (it != null) {
                // A haveMember of "0" hides the member selector; other values show it.
                if (it.haveMember == "0") {
                    mBinding.llLinerChose.gone()
                } else {
                    mBinding.llLinerChose.visible()
                }
            }
        }

        getMViewModel().indexRecordLiveData.observe(this) { bean ->

            dismissLoading()
            bean?.let {
                // Rows are appended, not replaced. A null result adds nothing but still refreshes
                // the empty-state view.
                recordList.addAll(it)
            }

            adapter.notifyDataSetChanged()
            if (recordList.size == 0) {
                mBinding.llNull.visibility = View.VISIBLE
            }
            else {
                mBinding.llNull.visibility = View.GONE
            }

        }
    }

    /**
     * Reused for each delete and holds one id at a time.
     */
    var idList = mutableListOf<String>()

    fun deleteData(position: Int) {
        idList.clear()
        // The position must match the index in recordList, since both come from the same list.
        idList.add(recordList[position].id)
        val build = TipsDialog.Build(getMContext())
        build.setText("确定删除数据吗？", "确定")
        build.getResult {
            // Runs only after the user confirms the dialog.
            getMViewModel().indexRecordDelete(familyUserId, dict, idList, "")
        }
        build.show()

    }

}
