/*
 * Shows a paged list of body-fat scale weight records for one device and one family member, with a
 * member picker, a detail link and delete. Refresh and load-more both call getData, and the
 * httpSuccess observers append each result page to recordList, which the adapter also holds.
 * Choosing a member or refreshing resets to page 1. Deletion records the row position first, and
 * the delete observer later removes that row.
 */
package com.norvefen.uhealth.view.activity.user

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.dornenex.toolsutils.language.JsonLanguageDefaultValueUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norvefen.uhealth.adapter.NewBodyFatResultAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.LayoutNewBodyFatRecordBinding
import com.norvefen.uhealth.dialog.ChoseFamiZDialog1
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.NewBodyFatScaleRecordDetail
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import com.norvefen.uhealth.viewModel.model.RelationshipCode

class NewBodyFatScaleResultRecordActivity : BaseMvvmActivity<LayoutNewBodyFatRecordBinding, BodyViewModel>() {

    /**
     * Its member list decides whether the title bar's member picker is shown and fills that
     * picker's choices.
     */
    val familyViewModel by viewModels<FamilyViewModel>()
    /**
     * The next page to request; it starts at 1, is reset by onRefreshView and is raised by
     * loadMoreData.
     */
    var pageNum: Int = 1
    /**
     * Sent with every list and delete request; it stays empty until a member is picked.
     */
    var familyUserId: String = ""
    /**
     * The same list object is given to the adapter, so changes show only after
     * notifyDataSetChanged.
     */
    val recordList: MutableList<IndexRecordBean> = ArrayList()
    var adapter: NewBodyFatResultAdapter? = null
    /**
     * Set when delete is tapped and read when the delete result arrives, so the row can be
     * removed.
     */
    var currentDeletePosition: Int = 0
    var buildFamily: ChoseFamiZDialog1.Build? = null
    var memberList: ArrayList<FamilyUser>? = null
    var equipmentId = ""
        var  idList: MutableList<String> =ArrayList()


    override fun initView(savedInstanceState: Bundle?) {
        // If the extra is missing, calling toString on null gives the text "null", and that text
        // is sent as the equipment id.
        equipmentId = intent.extras?.getString("deviceId").toString()
        JsonLanguageDefaultValueUtils.initLocalLanguageJson(this)
        mBinding.RefreshLayout.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The load-more indicator is closed after a fixed 1000 ms delay, whether or
                    // not the page has arrived.
                    mBinding.RefreshLayout.finishLoadMore(1000)
                    loadMoreData()
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    mBinding.RefreshLayout.finishRefresh()
                    onRefreshView()
                }
            })
        }
        adapter  =  NewBodyFatResultAdapter()
        adapter!!.submitList(recordList)
        mBinding.listView.adapter = adapter
        // The result arrives through memberListLiveData, which is observed in httpSuccess.
        familyViewModel.queryMemberList()
        getData()
    }

    fun onRefreshView() {
        pageNum = 1
        // The list is cleared first because the record observer appends, so page 1 replaces the
        // old rows.
        recordList.clear()
        adapter!!.notifyDataSetChanged()
        getData()
    }

    private fun getData() {
        showLoading()
        // Requests page pageNum, 10 records at a time, of "weight" records for the chosen member
        // and device.
        mViewModel.getBodyFatScaleRecordList(
            familyUserId, "weight", "", "10", pageNum.toString(), "", "", equipmentId
        )
    }

    private fun loadMoreData() {
        pageNum++
        getData()
    }

    override fun initClick() {
        super.initClick()
        mBinding.titleBar.rightView.onClick {
            // The picker is built only once, so its members come from the first tap on the right
            // view.
            if (buildFamily == null) {
                buildFamily =
                    ChoseFamiZDialog1.Build(mContext)
                        .apply {
                            getResult {
                                familyUserId = it.id
                                // The member who is the user gets a fixed label; other members
                                // show their nickname.
                                if (it.relationshipCode == RelationshipCode.ME.relationshipCode) {
                                    mBinding.titleBar.rightView.text = "本人"
                                } else {
                                    mBinding.titleBar.rightView.text = it.nickName
                                }
                                onRefreshView()
                            }
                        }
                buildFamily?.submitList(familyViewModel.memberListLiveData.value?.memberList)
            }
            // The popup is dismissed and shown again below the right view, with the current member
            // passed to setDictLabel.
            buildFamily?.dismiss()
            buildFamily?.setDictLabel(familyUserId)
            buildFamily?.setBackgroundDimAmount(0.5f)
            buildFamily?.showAsDropDown(mBinding.titleBar.rightView)

        }
        adapter!!.setOnItemClick { position ->
            val index = position.toInt() // 这里转换成int类
            Log.e("recordList", recordList.toString())
            // Only records with body fat and muscle values have a detail page
            if (!recordList[index].bodyFatRate.isNullOrBlank() && !recordList[index].muscleMass.isNullOrBlank()&&recordList[index].bodyFatRate!="0" &&recordList[index].muscleMass!="0"
            ) {
                val bundle = Bundle()
                bundle.putString("id", recordList[index].id)
                ActivityUtils.startActivity(NewBodyFatScaleRecordDetail::class.java, bundle)
            }

        }
        adapter?.setOnDeleteClick {position->
            currentDeletePosition = position.toInt()
            deleteData(position)
        }


    }
    fun deleteData(position: Int) {
        // The list is cleared first so the request holds only the one tapped record's id.
        idList.clear()
        idList.add(recordList[position].id)
        var build = TipsDialog.Build(mContext)
        build.setText("确定删除数据吗？", "确定")
        build.getResult {
                // The delete request is sent only when the dialog returns a result.
                mViewModel!!.indexRecordDelete(familyUserId, "weight", idList, "")
            }
        build.show()
    }


    override fun httpSuccess() {
        super.httpSuccess()
        // After a delete succeeds, the adapter item at the stored position is removed, and the
        // empty view is shown again if no records are left.
        mViewModel.indexRecordDeleteLiveData.observe(this){
            if (adapter !=null){
                val item = adapter?.getItem(currentDeletePosition)
                adapter!!.remove(item!!)
            }
            adapter?.notifyDataSetChanged()
            if (recordList.size ==0){
                mBinding.llNull.isVisible = true
            }else{
                mBinding.llNull.isVisible =  false
            }
        }
        familyViewModel.memberListLiveData.observe(this) {
            if (it != null) {
                // When haveMember is "0", the member picker is hidden.
                if (it.haveMember == "0") {
                    mBinding.titleBar.rightView.gone()
                } else {
                    memberList = it.memberList

                    mBinding.titleBar.rightView.visible()
                }
            }
        }
        // Each page is appended. If the refreshed list is still empty, the empty view llNull is
        // shown.
        mViewModel.indexRecordLiveData.observe(this){
            dismissLoading()
            if (it!=null){
                recordList.addAll(it)
            }
            adapter?.notifyDataSetChanged()
            if (recordList.size ==0){
                mBinding.llNull.isVisible = true
            }else{
                mBinding.llNull.isVisible =  false
            }
        }
    }
}
