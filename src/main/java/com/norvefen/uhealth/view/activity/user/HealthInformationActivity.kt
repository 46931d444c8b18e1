/*
 * Shows the user's health documents in a paged list with pull-to-refresh, load-more,
 * swipe-to-delete and an upload button. The page counter is advanced by load-more and reset to 1
 * by refresh, by onResume and after a delete. getData asks UserViewModel for that page of 10 rows.
 * Results arrive through the two LiveData observers set up in httpSuccess: one appends a page and
 * toggles the empty view, the other reacts to a finished delete.
 */
package com.norvefen.uhealth.view.activity.user

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.HealthInformationAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.ActivityHealthInformationBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.adddevice.AICameraActivity
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.UserInformationBean
import com.norvefen.uhealth.widget.SwipeItemLayout

/**
 *
 * @Description: 健康资料
 */
class HealthInformationActivity : BaseMvvmActivity<ActivityHealthInformationBinding, UserViewModel>() {
    private var healthInformationAdapter: HealthInformationAdapter? = null
    var list: MutableList<UserInformationBean> = ArrayList()
    /**
     * Holds the 1-based page number sent to getUserInformation; the page size is fixed at 10 in
     * getData.
     */
    private var pageSize = 1
    /**
     * Row index of the pending delete, set only when the confirmed item has a docId, so the delete
     * observer knows which row to drop.
     */
    var deletePosition: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvHealthInformation.layoutManager =LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        healthInformationAdapter =HealthInformationAdapter(R.layout.health_information_item, list)
        healthInformationAdapter!!.run {
            //点击删除
            setOnItemChildClickListener { _, _, position ->
                TipsDialog.Build(mContext)
                    .setGravity(Gravity.CENTER)
                    .setText("确认删除该资料吗？", "确认")
                    .getResult {
                        // The item is looked up by the clicked position when the dialog is
                        // confirmed; rows without a docId are skipped with no request.
                        healthInformationAdapter!!.getItem(position)?.let { item ->
                            item.docId?.let { docId ->
                                deletePosition = position
                                mViewModel.deleteUserInformation(docId)
                            }
                        }
                    }
                    .show()
            }
        }
        mBinding.rvHealthInformation.adapter = healthInformationAdapter
        mBinding.rvHealthInformation.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(mBinding.rvHealthInformation.context))
        //刷新加载控件
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadMoreData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRefreshView()
            }
        })
        mBinding.btUpload.onClick {
            val intent = Intent(mContext, AICameraActivity::class.java)
            intent.putExtra("selectType", getString(R.string.read_report))
            intent.putExtra("showTable", false)
            startActivity(intent)
        }
    }

    private fun loadMoreData() {
        // The counter is raised before fetching, so the first load-more after page 1 requests page
        // 2.
        pageSize++
        getData()
        // The spinner stops after 1000 ms rather than when the response arrives.
        mBinding.refreshLayout.finishLoadMore(1000)
    }

    fun onRefreshView() {
        pageSize = 1
        // The old rows must be cleared first because the observer appends; page 1 added to old
        // rows would show them twice.
        healthInformationAdapter!!.data.clear()
        healthInformationAdapter!!.notifyDataSetChanged()
        getData()
    }

    override fun initData() {
        super.initData()
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // This observer appends rather than replaces, so it relies on the list being cleared
        // whenever the page counter goes back to 1.
        mViewModel.userInformationLiveData.observe(this) {
            mBinding.refreshLayout.finishRefresh()
            it?.let {
                healthInformationAdapter!!.addData(it)
                healthInformationAdapter!!.notifyDataSetChanged()
            }
            // The empty view shows only when no rows remain after the append, for example when
            // page 1 comes back empty.
            if (healthInformationAdapter?.data?.size == 0) {
                mBinding.llNull.visibility = View.VISIBLE
            } else {
                mBinding.llNull.visibility = View.GONE
            }
        }
        mViewModel.userInformationDeleteLiveData.observe(this) {
            healthInformationAdapter!!.notifyDataSetChanged()
            healthInformationAdapter!!.remove(deletePosition)
            // After a delete the list is reloaded from page 1.
            onRefreshView()
        }
    }

    private fun getData() {
        // The page and the size are sent as strings, with the user id read from MyMkv.
        mViewModel.getUserInformation(MyMkv.getUserId(), pageSize.toString(), "10")
    }

    override fun onResume() {
        super.onResume()
        // The list is cleared and redrawn; the observer redraws again once page 1 arrives.
        healthInformationAdapter!!.data.clear()
        healthInformationAdapter!!.notifyDataSetChanged()
        // the list restarts at the first page, so paging restarts too
        pageSize = 1
        // Page "1" is passed directly here, which matches the counter reset just above.
        mViewModel.getUserInformation(MyMkv.getUserId(), "1", "10")
    }
}
