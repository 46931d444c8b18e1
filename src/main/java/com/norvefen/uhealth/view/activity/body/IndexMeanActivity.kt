/*
 * Shows the records of one body-index type as a paged list, with a row of tabs that filter it; the
 * type comes from the "dict" extra, and the user can open a record's detail screen or delete
 * records. initData reads the extras, fills the tabs, wires both adapters and makes the first
 * getData call. BodyViewModel posts each page to LiveData that httpSuccess observes, and those
 * observers append the page to recordList. Deletion takes two steps. deleteData builds the id
 * lists for the mode held in deleteFrom and calls the view model, and the delete observer later
 * reads that same deleteFrom to update the list on screen. showBottom decides whether a row tap
 * toggles its selection or opens detail.
 */
package com.norvefen.uhealth.view.activity.body

import android.os.Bundle
import android.text.Html
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.BodeIndexValueAdapter
import com.norvefen.uhealth.adapter.BodyIndexTypeAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.getExceptionTypeCode
import com.norvefen.uhealth.base.getIndexType
import com.norvefen.uhealth.databinding.IndexmeanactivityBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.RingCheckResultDetailActivity
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.FamilyViewModel
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import unnamed.BaseRecordBean
import unnamed.OxygenPulseIndexRecordBean

class IndexMeanActivity: BaseMvvmActivity<IndexmeanactivityBinding, BodyViewModel>() {

    val familyViewModel by viewModels<FamilyViewModel>()
    lateinit var adapter: BodeIndexValueAdapter
    val adapterReminder = BodyIndexTypeAdapter()
    /**
     * Tab titles for the current dict. getData and deleteData turn the title at currentPosition
     * into a filter code with getExceptionTypeCode, so currentPosition must stay a valid index
     * into this list.
     */
    private lateinit var titleArray:MutableList<String>
    var currentPosition = 0
    var dict = ""
    var currentDeletePosition = 0
    /**
     * Holds "all", "slide" or "bottom". It must be set before deleteData runs and must not change
     * before the delete reply arrives, because the delete observer branches on it again.
     */
    var deleteFrom = ""
    var idList = mutableListOf<String>()
    /**
     * Ids for the oxygen and pulse delete call, each tagged with a table type that comes from
     * whether the record has a surveyValue.
     */
    var oxyIdList = mutableListOf<OxyIdBean>()
    /**
     * The count shown in tvChoseNumber. The select handler counts it again from the adapter data
     * on every tap instead of adding or subtracting one.
     */
    var choseNumber = 0
    var showBottom = false
    /**
     * One-based page index that getData sends as a string. A tab change and a pull-to-refresh set
     * it back to 1, and load-more adds one.
     */
    var pageNum = 1
    /**
     * Pages are appended here as they arrive. It is cleared before page 1 is fetched again, and
     * the empty-state view is shown whenever its size is 0.
     */
    val recordList= mutableListOf<Any>()
    var familyUserId: String = ""


    override fun initView(savedInstanceState: Bundle?) {
        // Html.fromHtml renders the number in the given colour. choseNumber is still 0 when this
        // runs.
        val text = "已选择<font color=\"#08CFEB\"> $choseNumber </font>项"
        mBinding.tvChoseNumber.text = Html.fromHtml(text)
    }

    override fun initData() {
        super.initData()
        familyViewModel.queryMemberList()
        //设置成员的头像
        DictLabelManger.getInstance().getBodyFamilyUser(mBinding.userLogo)
        adapter =
            BodeIndexValueAdapter(layoutResId = R.layout.item_bodyindex_value, recordList)
        mBinding.listView.adapter = adapter
        mBinding.recyclerView.adapter = adapterReminder
        val bundle = intent.extras
        titleArray = mutableListOf()
        // Calling toString on a null String? gives the text "null", so a missing extra yields
        // "null" here, which matches none of the when branches below.
        dict = bundle?.getString("dict").toString()
        familyUserId = bundle?.getString("familyUserId").toString()
        // Falls back to the logged-in user's id when no family member was passed in.
        if (!AtyUtils.isStringNotEmpty(familyUserId)) {
            familyUserId = MyMkv.getUserId()
        }
        dict?.let {
            adapter.updateTypeString(it)
            mBinding.titleBar.setTitle("$it"+"数据源")
        }
        // Each dict value picks its tab-title array. A value not listed here leaves titleArray
        // empty. Some branches also hide the tab row or change the title set just above.
        when (dict) {
            "体温" -> {
                titleArray = resources.getStringArray(R.array.array_title_body_temp).toMutableList()
            }

            "血压" -> {
                titleArray =
                    resources.getStringArray(R.array.array_title_blood_press).toMutableList()
            }

            "血糖" -> {
                titleArray = resources.getStringArray(R.array.array_title_glucose).toMutableList()
            }

            "血氧饱和度" -> {
                mBinding.recyclerView.gone()
                titleArray = resources.getStringArray(R.array.array_title_spo2).toMutableList()
                mBinding.titleBar.setTitle("血氧数据源")
            }

            "脉率" -> {
                mBinding.recyclerView.gone()
                titleArray =
                    resources.getStringArray(R.array.array_title_heart_rate).toMutableList()
            }

            "呼吸事件" -> {
                titleArray = resources.getStringArray(R.array.array_title_breath).toMutableList()
                mBinding.titleBar.setTitle("呼吸数据源")
            }

            "尿酸" -> {
                titleArray = resources.getStringArray(R.array.array_title_urine).toMutableList()
            }

            "睡眠" -> {
                titleArray = resources.getStringArray(R.array.array_title_sleep).toMutableList()
            }

            "体重" -> {
                titleArray = resources.getStringArray(R.array.array_title_weight).toMutableList()
            }


        }
        adapterReminder.submitList(titleArray)
        // A tab change starts over from page 1 of the new filter. It also toggles batch-delete
        // mode off when it is on, so selections from the old tab are not carried over.
        adapterReminder.setOnItemClickListener { adapter, view, i ->
            adapterReminder.setSelectedPos(i)
            val layoutManager = mBinding.recyclerView.layoutManager
            scrollToPosition(i,layoutManager as LinearLayoutManager)
            recordList.clear()
            currentPosition = i
            pageNum = 1
            getData()

            if (showBottom){
                shoeDelete()
            }
        }
        mBinding.RefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // The refresh indicator is closed at once and the reload runs behind it; loading
                // progress comes from showLoading in getData instead.
                mBinding.RefreshLayout.finishRefresh()
                onRefreshView()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Closes the load-more footer after a 1000 ms delay, whether or not the next page
                // has arrived by then.
                mBinding.RefreshLayout.finishLoadMore(1000)
                loadMoreData()
            }

        })
        //选中删除集合
        adapter.setOnSelect {
            val item = adapter.getItem(it)
            // In batch-delete mode a tap flips the row's chose flag and recounts. The count only
            // covers items of the same class as the tapped row.
            if (showBottom){
                if (item is IndexRecordBean){
                    item.chose = !item.chose
                    adapter.notifyItemChanged(it)
                    choseNumber = 0
                    adapter.data.forEach {
                        if (it is IndexRecordBean) {
                            if (it.chose) {
                                choseNumber += 1
                            }
                        }
                    }
                }else if (item is OxygenPulseIndexRecordBean){
                    item.chose = !item.chose
                    adapter.notifyItemChanged(it)
                    choseNumber = 0
                    adapter.data.forEach {
                        if (it is OxygenPulseIndexRecordBean) {
                            if (it.chose) {
                                choseNumber += 1
                            }
                        }
                    }
                }
                val text = "已选择<font color=\"#08CFEB\"> $choseNumber </font>项"
                mBinding.tvChoseNumber.text = Html.fromHtml(text)
            }else{
                // Only OxygenPulseIndexRecordBean rows open detail. Sleep records go straight to
                // the detail screen with type 1 and "sleep", while other records need an avgSpo2
                // or avgPulseRate and first fetch the ring record id from the view model.
                if (item is OxygenPulseIndexRecordBean){
                    if (dict == "睡眠") {
                        val text = "${item.startMonthDayTime}-${item.endMonthDayTime}"
                        startRingCheckResultDetail(item.id, text, 1, "sleep")
                    }else{
                        if (item.avgSpo2 != null || item.avgPulseRate != null) {
                            val text = "${item.startMonthDayTime}-${item.endMonthDayTime}"
                            if (dict == "脉率") {
                                mViewModel.detailPulseRecordId(item.id) {
                                    val recordId = it.ringAddVo.recordId!!
                                    startRingCheckResultDetail(recordId, text)
                                }
                            } else {
                                mViewModel.detailOxRecordId(item.id) {
                                    val recordId = it.ringAddVo.recordId!!
                                    startRingCheckResultDetail(recordId, text)
                                }
                            }
                        }
                    }

                }

            }

        }
        //滑动删除
        adapter.setOnDeleteClick {
            // Records which row to delete for the "slide" path; both deleteData and the delete
            // observer read it.
            currentDeletePosition = it
            deleteFrom = "slide"
            deleteData()
        }

        getData()
    }

    /**
     * With the defaults, type is 0 and currentType is "spo2pulse". The family member object is
     * added only once the member list has loaded and one of its entries has familyUserId as its
     * id.
     */
    fun startRingCheckResultDetail(recordId:String,time:String,type:Int = 0,currentType:String ="spo2pulse" ){
        val bundle = Bundle()
        bundle.putInt("type",type)
        bundle.putString("equipmentId", "")
        familyViewModel.memberListLiveData.value?.let {
            for (friendBean in it.memberList) {
                if (friendBean.id == familyUserId) {
                    bundle.putSerializable("familyUser",friendBean)
                }
            }
        }
        bundle.putString("currentType",currentType)
        bundle.putString("surveyTimeBetween", time)
        bundle.putSerializable("recordId", recordId)
        ActivityUtils.startActivity(RingCheckResultDetailActivity::class.java, bundle)
    }


    fun onRefreshView(){
        pageNum = 1
        recordList.clear()
        adapter.notifyDataSetChanged()
        getData()
    }

    private fun getData(){
        showLoading()
        // Spo2, heart rate and sleep use the oxygen and pulse endpoint, and every other type uses
        // indexRecord. Both ask for pages of "10" filtered by the current tab's code, with the
        // last two arguments empty.
        if (dict.getIndexType()=="spo2"||dict.getIndexType()=="heartRate"||dict.getIndexType()=="sleep"){
            mViewModel.oxygenPulseIndexRecord(familyUserId, dict.getIndexType(),
                titleArray[currentPosition].getExceptionTypeCode(),"10", pageNum.toString(),"","")
        }else{
            mViewModel.indexRecord(familyUserId, dict.getIndexType(),
                titleArray[currentPosition].getExceptionTypeCode(),"10", pageNum.toString(),"","")
        }

    }

    private fun loadMoreData(){
        pageNum ++
        getData()
    }


    private fun scrollToPosition(i: Int, layoutManager: LinearLayoutManager) {
        // findViewHolderForAdapterPosition returns null when the tab is not laid out, and in that
        // case no scroll happens.
        val itemAtInt = mBinding.recyclerView.findViewHolderForAdapterPosition(i)
        itemAtInt?.let {
            val itemViewWidth = itemAtInt.itemView.width
            // The offset centres the tab. For example, with a 1080 px list and a 200 px tab, the
            // offset is (1080 - 200) / 2 = 440.
            layoutManager.scrollToPositionWithOffset(
                i,
                (mBinding.recyclerView.width - itemViewWidth) / 2
            )
        }
    }

    override fun initClick() {
        super.initClick()
        mBinding.titleBar.rightView.onClick {
            shoeDelete()
        }
        mBinding.tvCancel.onClick {
            // The confirmation is shown here, so deleteData skips its own dialog for "all" and
            // calls the delete endpoint directly.
            TipsDialog.Build(mContext).apply {
                setText("确定清空数据吗？","确定")
                getResult {
                    deleteFrom = "all"
                    deleteData()
                    val text = "已选择<font color=\"#08CFEB\"> 0 </font>项"
                    mBinding.tvChoseNumber.text = Html.fromHtml(text)
                }
            }.show()
        }
        mBinding.tvSave.onClick {
            deleteFrom = "bottom"
            deleteData()
        }
    }

    fun shoeDelete(){
        // Each call switches the mode. The title button text and the bottom bar follow the new
        // state, and every loaded row is told whether to show its delete control.
        showBottom = !showBottom
        if (showBottom){
            mBinding.titleBar.rightView.setText("取消")
            mBinding.llBottom.visibility = View.VISIBLE
            mBinding.tvChoseNumber.visibility = View.VISIBLE
        }else{
            mBinding.titleBar.rightView.setText("批量删除")
            mBinding.llBottom.visibility = View.GONE
            mBinding.tvChoseNumber.visibility = View.GONE
        }
        adapter.data.forEach {
            if (it is IndexRecordBean) {
                it.showDelete = showBottom
            }else if (it is OxygenPulseIndexRecordBean){
                it.showDelete = showBottom
            }
        }
        val text = "已选择<font color=\"#08CFEB\"> 0 </font>项"
        mBinding.tvChoseNumber.text = Html.fromHtml(text)
        adapter.notifyDataSetChanged()
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Each reply is one page and is appended, not replaced. Rows loaded while delete mode is
        // on get showDelete set so they match the rows already shown.
        mViewModel.indexRecordLiveData.observe(this) {
            dismissLoading()
            it?.let {
                recordList.addAll(it)
            }
            if (showBottom){
                adapter.data.forEach {
                    if (it is BaseRecordBean) {
                        it.showDelete = showBottom
                    }
                }
            }
            adapter.notifyDataSetChanged()
            if (recordList.size == 0){
                mBinding.llNull.visibility = View.VISIBLE
            }else{
                mBinding.llNull.visibility = View.GONE
            }
        }
        mViewModel.oxygenPulseIndexRecordLiveData.observe(this) {
            dismissLoading()
            it?.let {
                recordList.addAll(it)
            }
            if (showBottom){
                adapter.data.forEach {
                    if (it is BaseRecordBean) {
                        it.showDelete = showBottom
                    }
                }
            }
            adapter.notifyDataSetChanged()
            if (recordList.size == 0){
                mBinding.llNull.visibility = View.VISIBLE
            }else{
                mBinding.llNull.visibility = View.GONE
            }
        }

        mViewModel.indexRecordDeleteLiveData.observe(this) {//删除成功后通知血糖页面更新
            // Posts the plain string "BloodGlucoseFragment" on the default EventBus, so any
            // subscriber to String events gets it.
            EventBus.getDefault().post("BloodGlucoseFragment")
            when(deleteFrom){
                "all" -> {
                    recordList.clear()
                }
                "slide" ->{
                    adapter.remove(currentDeletePosition)
                }
                "bottom" ->{
                    // Indices are collected first and then removed from the highest down, so each
                    // removal leaves the lower indices untouched. For example, with rows 1 and 3
                    // selected, row 3 is removed first and then row 1.
                    val arrayList = ArrayList<Int>()
                    adapter.data.forEachIndexed { index, any ->
                        if (any is BaseRecordBean){
                            if (any.chose) {
                                arrayList.add(index)
                            }
                        }
                    }
                    arrayList.reversed().forEach{i->adapter.remove(i)}
                }
            }
            adapter.notifyDataSetChanged()
            if (recordList.size == 0){
                mBinding.llNull.visibility = View.VISIBLE
            }else{
                mBinding.llNull.visibility = View.GONE
            }
            val text = "已选择<font color=\"#08CFEB\"> 0 </font>项"
            mBinding.tvChoseNumber.text = Html.fromHtml(text)
        }


    }

    //待删除记录的id及其数据表类型
    class OxyIdBean(var id:String,var tableType:String):Serializable

    fun deleteData(){
        idList.clear()
        oxyIdList.clear()
        var currentTime = ""
        when(deleteFrom){
            "all" -> {
                // "All" sends no ids, only the current tab's filter code, so the server works out
                // which records to clear.
                currentTime = titleArray[currentPosition].getExceptionTypeCode()
            }
            "bottom" -> {
                adapter.data.forEachIndexed { index, any ->
                    if (any is IndexRecordBean){
                        if (any.chose) {
                            idList.add(any.id)
                        }
                    }else if (any is OxygenPulseIndexRecordBean){
                        if (any.chose) {
                            // Sleep records are OxygenPulseIndexRecordBean objects, but their ids
                            // go into idList and, because of the dict check below, are sent
                            // through indexRecordDelete.
                            if (dict == "睡眠") {
                                idList.add(any.id)
                            }else{
                                // A non-blank surveyValue tags the id "point", and a blank or null
                                // one tags it "continue".
                                if (!any.surveyValue.isNullOrBlank()) {
                                    oxyIdList.add(OxyIdBean(any.id, "point"))
                                } else {
                                    oxyIdList.add(OxyIdBean(any.id, "continue"))
                                }
                            }

                        }
                    }
                }
            }
            "slide" ->{
                // Looks the row up by position in recordList, so it relies on the adapter's row
                // positions matching recordList.
                val any = recordList[currentDeletePosition]
                if (any is IndexRecordBean){
                    idList.add(any.id)
                }else if (any is OxygenPulseIndexRecordBean){
                    if (dict=="睡眠"){
                        idList.add(any.id)
                    }else{
                        if (!any.surveyValue.isNullOrBlank()) {
                            oxyIdList.add(OxyIdBean(any.id, "point"))
                        } else {
                            oxyIdList.add(OxyIdBean(any.id, "continue"))
                        }
                    }
                }
            }
        }

        if (deleteFrom != "all") {
            // An empty batch selection only shows a toast. The "slide" path always has exactly one
            // id by this point when the row is one of the two record types.
            if (deleteFrom=="bottom"&&idList.isEmpty()&&oxyIdList.isEmpty()){
                ToastUtils.show("请选择要删除的数据")
                return
            }
            TipsDialog.Build(mContext).apply {
                setText("确定删除数据吗？","确定")
                getResult {
                    // Only the spo2 and pulse-rate dicts use oxyPulseDelete with the tagged ids.
                    // This path passes an extra "1" argument that the "all" path below leaves out.
                    if (dict=="血氧饱和度"||dict=="脉率"){
                        mViewModel.oxyPulseDelete(familyUserId,dict.getIndexType(),oxyIdList,currentTime,"1")
                    }else{
                        mViewModel.indexRecordDelete(familyUserId,dict.getIndexType(),idList,currentTime)
                    }

                }
            }.show()
        }else{
            if (dict=="血氧饱和度"||dict=="脉率"){
                mViewModel.oxyPulseDelete(familyUserId,dict.getIndexType(),oxyIdList,currentTime)
            }else{
                mViewModel.indexRecordDelete(familyUserId,dict.getIndexType(),idList,currentTime)
            }
        }
    }

}
