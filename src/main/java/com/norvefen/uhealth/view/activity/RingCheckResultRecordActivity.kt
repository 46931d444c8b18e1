/*
 * Shows a paged list of ring measurement records, either pulse/SpO2 or sleep, for one family
 * member and one device, and lets the user open a record's detail, delete it or switch member.
 * initView reads the user and device ids from the intent, wires refresh, load-more, item-click and
 * delete callbacks, then requests the first page. initClick wires the member chooser dialog and
 * the record-type radio group. httpSuccess registers the observers that append each returned page
 * to recordList, which is passed to the adapter, remove a deleted row and refresh the header
 * image. Every reload sets pageNum back to 1 and clears recordList before calling getData.
 */
package com.norvefen.uhealth.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norvefen.uhealth.adapter.RingCheckResultAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.ActivityRingCheckRecordBinding
import com.norvefen.uhealth.dialog.HistoryRecordChoseUserDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyRingUnreadHint
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import unnamed.RingIndexRecordBean

/**
 *
 * 戒指监测结果记录
 *
 */
class RingCheckResultRecordActivity : BaseMvvmActivity<ActivityRingCheckRecordBinding, BodyViewModel>() {

    /**
     * Position of the row whose deletion was last requested; the delete observer removes the
     * adapter item at this index when the server result arrives.
     */
    var currentDeletePosition = 0
    var adapter: RingCheckResultAdapter? = null
    val familyViewModel : FamilyViewModel by viewModels()
    /**
     * One-based page number sent to ringIndexRecord; a refresh, a type switch or a member switch
     * resets it to 1, and loadMoreData adds one.
     */
    var pageNum = 1
    var familyUserId = ""
    /**
     * Holds "spo2pulse" or "sleep" and is sent as the record type; for deletion "spo2pulse" is
     * sent as "oxyRing" instead.
     */
    var currentType = "spo2pulse" // spo2pulse   sleep
    var equipmentId = ""
    val recordList : MutableList<RingIndexRecordBean> = mutableListOf()
    /**
     * Ids for the delete request; cleared and refilled with exactly one id on each delete.
     */
    var idList : MutableList<String> = mutableListOf()

    override fun initView(savedInstanceState: Bundle?) {
        familyUserId = MyMkv.getUserId()
        // The intent extra takes priority; the logged-in user id is kept only when the extra is
        // absent.
        familyUserId = intent.getStringExtra("familyUserId") ?: familyUserId
        mBinding.RefreshLayout.setOnRefreshLoadMoreListener(object: OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh spinner is closed at once, before the reload's response arrives.
                mBinding.RefreshLayout.finishRefresh()
                onRefreshView()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The load-more spinner closes after 1000 ms whether or not the next page has
                // arrived.
                mBinding.RefreshLayout.finishLoadMore(1000)
                loadMoreData()
            }
        })
        adapter = RingCheckResultAdapter()
        adapter!!.submitList(recordList)
        mBinding.listView.adapter = adapter

        // When the extra is missing, calling toString on the null value gives the text "null",
        // which is then used as the device id.
        equipmentId = intent.extras?.getString("deviceId").toString()
        OxyRingUnreadHint.clear(equipmentId)

        // The result comes back through memberListLiveData, observed in httpSuccess, which fills
        // familyList.
        familyViewModel.queryMemberList()
        adapter?.setOnItemClick{ position ->
            if (recordList.size>0){
                val bundle = Bundle()
                bundle.putInt("type",adapter!!.type)
                bundle.putString("equipmentId",equipmentId)
                // "familyUser" is added only if the member list has loaded and a member's id
                // matches the row's userId; if several match, the last one wins.
                familyList?.let {
                    for (index in it){
                        if (index.id==adapter!!.getItem(position)?.userId)
                            bundle.putSerializable("familyUser",index)
                    }
                }
                bundle.putString("currentType",currentType)
                bundle.putString("surveyTimeBetween",adapter!!.getItem(position)?.surveyTimeBetween)
                bundle.putSerializable("recordId",adapter!!.getItem(position)?.id)
                ActivityUtils.startActivity(RingCheckResultDetailActivity::class.java, bundle)
            }
        }
        adapter?.setOnDeleteClick {
            currentDeletePosition = it
            deleteData(it)
        }

        getData()
    }

    fun deleteData(position: Int){
        idList.clear()
        idList.add(recordList[position].id)
        TipsDialog.Build(mContext!!).run {
            setText("确定删除数据吗？","确定")
            getResult{
                // Runs only after the user confirms the dialog; a null userId is sent as an empty
                // string.
                mViewModel.indexRecordDelete(recordList[position].userId ?: "", if (currentType=="spo2pulse") "oxyRing" else currentType,
                    idList,"")
            }
            show()
        }
    }


    fun onRefreshView(){
        pageNum = 1
        recordList.clear()
        adapter!!.notifyDataSetChanged()
        getData()
    }

    var historyRecordChoseUserDialog: HistoryRecordChoseUserDialog.Build? = null

    override fun initClick() {
        super.initClick()
        mBinding.titleBar.setBackgroundColor(Color.parseColor("#ffffff"))
        mBinding.llLinerChose.onClick {
            // The dialog is built lazily on the first tap and then reused.
            if (historyRecordChoseUserDialog == null){
                historyRecordChoseUserDialog = HistoryRecordChoseUserDialog.Build(mContext!!).apply {
                    getResult {
                        // Picking a member changes the queried user, updates the header and
                        // reloads from page 1.
                        familyUserId = it.id
                        familyUser = it
                        setTitleUI(it)
                        onRefreshView()
                    }
                }
            }
            // The dialog is built only once; its member list is refilled each time it opens.
            historyRecordChoseUserDialog?.submitList(familyViewModel.memberListLiveData.value?.memberList)
            historyRecordChoseUserDialog?.setDictLabel(familyUserId)
            historyRecordChoseUserDialog?.show()
        }
        // Switching tabs resets paging and clears the records; adapter.type becomes 0 for
        // pulse/SpO2 and 1 for sleep, and that value is also passed to the detail screen as
        // "type".
        mBinding.rgCheckResult.setOnCheckedChangeListener { group, checkedId ->
            pageNum = 1
            recordList.clear()
            if (checkedId == mBinding.srbPlusAndSpo2.id){
                currentType = "spo2pulse"
                adapter?.type = 0
            }else if(checkedId == mBinding.srbSleep.id){
                currentType = "sleep"
                adapter?.type = 1
            }
            getData()
            adapter?.notifyDataSetChanged()
        }
    }

    private fun getData(){
        showLoading()
        // Page size is fixed at "10"; the other empty-string arguments leave those filters blank.
        mViewModel.ringIndexRecord(familyUserId,currentType,"","10",pageNum.toString(),"","",equipmentId)
    }

    private fun loadMoreData(){
        pageNum = pageNum + 1
        getData()
    }

    /**
     * 当前用户的家庭成员列表
     */
    var familyList : List<FamilyUser>? = null
    var familyUser: FamilyUser? = null
    override fun httpSuccess() {
        super.httpSuccess()
        // On each delete result, the row at currentDeletePosition is removed from the adapter, and
        // the empty view is shown if recordList is then empty.
        mViewModel.indexRecordDeleteLiveData.observe(this) {
            adapter?.let { it.remove(it.getItem(currentDeletePosition)!!) }
            adapter?.notifyDataSetChanged()
            if (recordList.size == 0){
                mBinding.llNull.visibility = View.VISIBLE
            }else{
                mBinding.llNull.visibility = View.GONE
            }
        }
        // The header image is set only for the member whose id equals familyUserId.
        familyViewModel.memberListLiveData.observe(this){ familyData ->
            familyData?.let {
                familyList = it.memberList
                it.memberList.forEach { f ->
                    if (f.id == familyUserId){
                        setTitleUI(f)
                    }
                }
            }
        }
        // Each response page is appended rather than replacing the list, so pages add up until a
        // reset clears recordList.
        mViewModel.ringIndexRecordBeanLiveData.observe(this){ list ->
            dismissLoading()

            list?.let {
                recordList.addAll(it)
            }
            adapter?.notifyDataSetChanged()
            if (recordList.size == 0){
                mBinding.llNull.visibility = View.VISIBLE
            }else{
                mBinding.llNull.visibility = View.GONE
            }
        }

    }

    /**
     * Does nothing when family.id is empty; for the user's own entry it shows the avatar, or the
     * default logo if there is none, and for any other member an image chosen from that member's
     * data.
     */
    fun setTitleUI(family: FamilyUser){
        if (AtyUtils.isStringNotEmpty(family.id)){
            if (family.relationshipCode == RelationshipCode.ME.relationshipCode){
                if (AtyUtils.isStringNotEmpty(family.avatar)){
                    GlideImageUtils.loadImage(family.avatar, mBinding.ivNikeName.let { it })
                }else{
                    mBinding.ivNikeName.setImageResource(DictLabelManger.instance.getUserLogo())
                }
            }else{
                DictLabelManger.instance.getUserMemberHomeMineBg(family).let {
                    mBinding.ivNikeName.setImageResource(it)
                }
            }
        }
    }

}
