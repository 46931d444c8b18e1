/*
 * Shows a paged list of weight records for one family user, filtered by the tab chosen from a
 * horizontal title list, and lets the user open a record's detail or delete records. Each fetch
 * goes through `getData`, and `httpSuccess` observes the view model, appending each returned page
 * to `recordList`, the list handed to the list adapter. Deletion has three routes: swipe a single
 * item, delete the selected items in selection mode, or clear the whole current tab. `deleteFrom`
 * records which route was taken, and both the request in `deleteData` and the local removal in the
 * delete observer read it.
 */
package com.norvefen.uhealth.view.activity.body

import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.toast.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.BodyIndexTypeAdapter
import com.norvefen.uhealth.adapter.WeightBodeIndexValueAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.getExceptionTypeCode
import com.norvefen.uhealth.base.getIndexType
import com.norvefen.uhealth.databinding.IndexmeanactivityBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.NewBodyFatScaleRecordDetail
import com.norvefen.uhealth.viewModel.BodyViewModel
import com.norvefen.uhealth.viewModel.model.IndexRecordBean
import org.greenrobot.eventbus.EventBus

class WeightIndexMeanActivity :
    BaseMvvmActivity<IndexmeanactivityBinding, BodyViewModel>() {

    /**
     * True while selection mode is on; it decides whether an item tap toggles its check state or
     * opens the detail screen.
     */
    var showBottom = false
    lateinit var adapter: WeightBodeIndexValueAdapter
    /**
     * Adapter for the tab strip; its entries come from `titleArray`, and the tapped position
     * becomes `currentPosition`.
     */
    val adapterReminder = BodyIndexTypeAdapter()
    /**
     * Count of checked items, rebuilt from scratch by a full scan on every toggle rather than
     * adjusted up or down.
     */
    var choseNumber = 0
    var dict = ""
    private lateinit var titleArray: List<String>
    /**
     * Index into `titleArray` of the active tab; `getData` and "all" deletion map this tab's title
     * to an exception-type code.
     */
    var currentPosition = 0
    /**
     * One of "all", "bottom" or "slide"; it must be set before `deleteData`, and it is read again
     * when the delete response arrives, so it selects both the request and the local removal.
     */
    var deleteFrom = ""
    var idList = mutableListOf<String>()
    /**
     * One-based page number sent as a string; reset to 1 on refresh or tab change, incremented by
     * load-more.
     */
    var pageNum = 1
    val recordList = mutableListOf<IndexRecordBean>()
    var familyUserId = ""
    /**
     * Adapter position of the item swiped for deletion; the "slide" branches in `deleteData` and
     * in the delete observer both use it.
     */
    var currentDeletePosition = 0
    override fun initView(savedInstanceState: Bundle?) {
        val text = "已选择<font color=\"#08CFEB\"> $choseNumber </font>项"
        mBinding.tvChoseNumber.text = Html.fromHtml(text)
    }

    override fun initData() {
        super.initData()
        DictLabelManger.getInstance().getBodyFamilyUser(mBinding.userLogo)
        mBinding.titleBar.setTitle("体重数据源")
        // `recordList` is passed in here, and the view-model observer appends each page to it.
        adapter = WeightBodeIndexValueAdapter(R.layout.item_bodyindex_value_weight, recordList)
        mBinding.listView.adapter = adapter
        mBinding.recyclerView.adapter = adapterReminder
        val extras = intent.extras
        titleArray = arrayListOf()
        dict = extras?.getString("dict").toString()
        familyUserId = extras?.getString("familyUserId").toString()
        // When the check fails, records are loaded for the user returned by `MyMkv.getUserId()`
        // instead.
        if (!AtyUtils.isStringNotEmpty(familyUserId)) {
            familyUserId = MyMkv.getUserId()
        }
        adapter.updateTypeString(dict)
        // This must run before the `getData` call at the end of this method, because `getData`
        // indexes `titleArray[currentPosition]`.
        titleArray = resources.getStringArray(R.array.array_title_weight).toMutableList()
        adapterReminder.submitList(titleArray)
        // Switching tabs clears the list and restarts at page 1. If selection mode is on,
        // `shoeDelete` toggles it off, so no check marks carry over to the new tab.
        adapterReminder.setOnItemClickListener { _, _, position ->
            adapterReminder.setSelectedPos(position)
            val layoutManager = mBinding.recyclerView.layoutManager as LinearLayoutManager
            scrollToPosition(position, layoutManager)
            recordList.clear()
            adapter.notifyDataSetChanged()
            currentPosition = position
            pageNum = 1
            getData()
            if (showBottom) {
                shoeDelete()
            }

        }
        mBinding.RefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mBinding.RefreshLayout.finishRefresh()
                onRefreshView()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Ends the load-more animation after a 1000 ms delay; new rows are appended later
                // by the observer.
                mBinding.RefreshLayout.finishLoadMore(1000)
                loadMoreData()
            }
        })
        adapter.setOnSelect {
            if (showBottom) {
                adapter.getItem(it)?.chose = !adapter.getItem(it)!!.chose
                adapter.notifyItemChanged(it)
                choseNumber = 0
                adapter.data.forEach {
                    Log.e("recrodlist", it.toString())
                }
                // Recounts every checked item. For example, if items 0, 2 and 5 are checked, the
                // label reads 3.
                adapter.data.forEachIndexed { position, bean ->
                    if (bean != null && bean.chose) {
                        choseNumber++
                    }
                }
                val text = "已选择<font color=\"#08CFEB\"> $choseNumber </font>项"
                mBinding.tvChoseNumber.text = Html.fromHtml(text)
            } else {
                // Outside selection mode, the detail screen opens only when both body-fat rate and
                // muscle mass are non-blank; otherwise the tap does nothing.
                if (recordList[it].bodyFatRate.isNullOrBlank() || recordList[it].muscleMass.isNullOrBlank()) {
                    return@setOnSelect
                }
                val bundle = Bundle()
                bundle.putString("id", recordList[it].id)
                ActivityUtils.startActivity(NewBodyFatScaleRecordDetail::class.java, bundle)
            }

        }
        adapter.setOnDeleteClick {
            currentDeletePosition = it
            deleteFrom = "slide"
            deleteData()
        }
        getData()
    }

    fun onRefreshView() {
        //刷新
        pageNum = 1
        recordList.clear()
        adapter.notifyDataSetChanged()
        getData()
    }

    private fun getData() {
        // The loading indicator is dismissed only in the `indexRecordLiveData` observer. Each call
        // requests a page of 10 records for the active tab.
        showLoading()
        mViewModel.getBodyFatScaleRecordList(
            familyUserId,
            getIndexType(dict),
            getExceptionTypeCode(titleArray[currentPosition]),
            "10",
            pageNum.toString(), "", "", ""
        )
    }

    private fun loadMoreData() {
        //加载更多
        pageNum++
        getData()
    }

    /**
     * Centres the tapped tab. With a 1080 px list and a 200 px item, the offset is (1080 - 200) /
     * 2 = 440. If the item's view holder is not currently laid out, no scroll happens.
     */
    private fun scrollToPosition(position: Int, layoutManager: LinearLayoutManager) {
        // 使用ViewHolder的item的width属性来计算偏移量
        val viewHolder = mBinding.recyclerView.findViewHolderForAdapterPosition(position)
        if (viewHolder != null) {
            val itemWidth = viewHolder.itemView.width
            val offset = (mBinding.recyclerView.width - itemWidth) / 2
            layoutManager.scrollToPositionWithOffset(position, offset)
        }
    }

    override fun initClick() {
        super.initClick()
        mBinding.titleBar.rightView.onClick {
            shoeDelete()
        }
        mBinding.tvCancel.onClick {
            // The confirmation happens here, which is why the "all" route in `deleteData` skips
            // its own dialog; the count label is reset to 0 before the server responds.
            TipsDialog.Build(mContext).getResult {
                deleteFrom = "all"
                deleteData()
                mBinding.tvChoseNumber.text =
                    Html.fromHtml("已选择<font color=\"#08CFEB\"> 0 </font>项")
            }.setText("确定清空数据吗？", "确定").show()
        }
        mBinding.tvSave.onClick {
            deleteFrom = "bottom"
            deleteData()
        }
    }

    /**
     * Flips selection mode, swaps the title-bar text and bottom bar visibility, and clears every
     * item's check flag in both directions, so entering or leaving the mode always starts from
     * zero selected.
     */
    fun shoeDelete() {
        showBottom = !showBottom
        if (showBottom) {
            mBinding.titleBar.rightView.text = "取消"
            mBinding.llBottom.visibility = View.VISIBLE
            mBinding.tvChoseNumber.visibility = View.VISIBLE
        } else {
            mBinding.titleBar.rightView.text = "选择"
            mBinding.llBottom.visibility = View.GONE
            mBinding.tvChoseNumber.visibility = View.GONE
        }
        adapter.data.forEach {
            if (it != null) {
                it.showDelete = showBottom
                it.chose = false
            }
        }
        mBinding.tvChoseNumber.text = Html.fromHtml("已选择<font color=\"#08CFEB\"> 0 </font>项")
        adapter.notifyDataSetChanged()
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Observers are registered here; each emission appends rather than replaces, which is why
        // refresh and tab switches clear `recordList` first. In selection mode, newly loaded rows
        // also get `showDelete` so their check boxes appear.
        mViewModel.indexRecordLiveData.observe(this) {
            dismissLoading()
            it?.let { recordList.addAll(it) }
            if (showBottom) {
                adapter.data.forEach { if (it != null) it.showDelete = showBottom }
            }
            adapter.notifyDataSetChanged()
            if (recordList.size == 0) {
                mBinding.llNull.visibility = View.VISIBLE
            } else {
                mBinding.llNull.visibility = View.GONE
            }
        }
        // Posts the string "BloodGlucoseFragment" on EventBus before updating the list locally
        // according to `deleteFrom`.
        mViewModel.indexRecordDeleteLiveData.observe(this) {
            EventBus.getDefault().post("BloodGlucoseFragment")
            when (deleteFrom) {
                "all" -> {
                    recordList.clear()
                }

                "bottom" -> {
                    val removeList = arrayListOf<Int>()
                    adapter.data.forEachIndexed { index, bean ->
                        if (bean != null && bean.chose) {
                            removeList.add(index)
                        }
                    }
                    // Indices are removed from highest to lowest so earlier removals do not shift
                    // later ones. For checked indices [1, 3], index 3 is removed first, then index
                    // 1.
                    removeList.reversed().forEach {
                        adapter.remove(it)
                    }
                }

                "slide" -> {
                    adapter.remove(currentDeletePosition)
                }
            }
            adapter.notifyDataSetChanged()
            if (recordList.size == 0) {
                mBinding.llNull.visibility = View.VISIBLE
            } else {
                mBinding.llNull.visibility = View.GONE
            }
            mBinding.tvChoseNumber.text = Html.fromHtml("已选择<font color=\"#08CFEB\"> 0 </font>项")
        }
    }

    fun deleteData() {
        idList.clear()
        // For "all", the request carries the tab's exception-type code and an empty id list; for
        // "bottom" and "slide", it carries ids and an empty type.
        var exceptionType = ""
        when (deleteFrom) {
            "all" -> {
                exceptionType = getExceptionTypeCode(titleArray[currentPosition])
            }

            "bottom" -> {
                adapter.data.forEach { if (it != null && it.chose) idList.add(it.id) }
            }

            "slide" -> {
                exceptionType = ""
                idList.add(recordList[currentDeletePosition].id)
            }
        }
        // "bottom" with nothing checked shows a toast and returns without any request; the other
        // non-"all" routes ask for confirmation first.
        if (deleteFrom != "all") {
            if (deleteFrom == "bottom") {
                if (idList.isEmpty()) {
                    ToastUtils.show("请选择要删除的数据")
                    return
                }
            }
            TipsDialog.Build(mContext).setText("确定删除数据吗？", "确定")
                .getResult {
                    mViewModel.indexRecordDelete(
                        familyUserId, getIndexType(dict), idList, exceptionType
                    )
                }.show()
        } else {
            mViewModel.indexRecordDelete(
                familyUserId, getIndexType(dict), idList, exceptionType
            )
        }
    }

}
