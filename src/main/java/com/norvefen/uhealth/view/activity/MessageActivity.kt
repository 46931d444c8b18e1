/*
 * Shows the user's message center as a paged list and lets the user mark messages read, delete
 * them, and open the screen a message points to. getList sends the page request to MesViewModel.
 * httpSuccess observes messageList, appending each delivered page to mAdapter and showing the
 * empty view when the adapter holds nothing. Item taps, long presses and the title bar's right
 * view call view-model methods whose callbacks update mAdapter in place. Every finish sets result
 * code 12 for the caller.
 */
package com.norvefen.uhealth.view.activity

import android.content.Intent
import android.os.Bundle
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.norvefen.uhealth.adapter.MessgaListAdapter
import com.norvefen.uhealth.base.BaseMvvmBtActivity
import com.norvefen.uhealth.databinding.MessageactivityBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.R
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.oxygenerator.OxygenPlant4GActivity
import com.norvefen.uhealth.viewModel.MesViewModel

class MessageActivity : BaseMvvmBtActivity<MessageactivityBinding, MesViewModel>() {

    /**
     * Set from the showOne intent extra; when it is true, the title bar's right view, which marks
     * all messages read, is shown.
     */
    var showOne = false

    /**
     * Page number sent by getList, starting at 1 and only increased by load-more in this class;
     * pull-to-refresh neither resets it nor reloads, and only ends the spinner after 1000 ms.
     */
    var pageNum = 1;
    /**
     * Holds every page loaded so far, because pages are appended and never cleared here.
     */
    val mAdapter= MessgaListAdapter()
    override fun initView(savedInstanceState: Bundle?) {
        showOne = intent.getBooleanExtra("showOne", false)
        mBinding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                mBinding.refreshLayout.finishRefresh(1000)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mBinding.refreshLayout.finishLoadMore(1000)
                // pageNum is bumped before getList, so the first load-more asks for page 2.
                pageNum++
                getList()
            }

        })
    }

    override fun initClick() {
        super.initClick()
        if (showOne) mBinding.titleBar.rightView.visible() else mBinding.titleBar.rightView.gone()
        mBinding.titleBar.rightView.onClick {
            TipsDialog.Build(mContext)
                    .getResult {
                        showLoading()
                        // Only after the server call succeeds are the loaded items set to status 1
                        // locally and the mark-all view hidden; items not yet paged in are not
                        // touched here.
                        mViewModel.readAllMessage {
                            for (model in mAdapter.items) {
                                model.status = "1"
                            }
                            mBinding.titleBar.rightView.gone()
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    .setText(R.id.tv_title, "是否全部标记为已读?")
                    .setText(R.id.tvSubmit, "确定")
                    .show()
        }
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            TipsDialog.Build(mContext)
                    .getResult {
                        showLoading()
                        // The item's id must be non-null or the !! throws; the item is removed
                        // from the adapter only in the success callback.
                        mViewModel.deleteMessageCenter(arrayListOf(mAdapter.getItem(position)?.id!!)) {
                            mAdapter.remove(mAdapter.getItem(position)!!)
                        }
                        if (mAdapter.items.isEmpty()) {
                            mBinding.llEmpty.visible()
                            mBinding.titleBar.rightView.text = ""
                        }

                    }
                    .setText(R.id.tv_title, "是否删除此消息?")
                    .setText(R.id.tvSubmit, "确定")
                    .show()
            // Returning true marks the long press as handled.
            true
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.getItem(position)?.status == "0") {
                val map = mutableMapOf<String, String>()
                map["id"] = "${mAdapter.getItem(position)?.id}"
                map["userId"] = MyMkv.getUserId()
                map["status"] = "1"
                mViewModel.editMessageCenter(map) {
                    mAdapter.getItem(position)?.status = "1"
                    mAdapter.notifyItemChanged(position)
                }
            }
            LogT.i("messageType:${mAdapter.getItem(position)?.messageType}")
            // Navigation is chosen by substring of messageType, which must be non-null: a
            // health-report type opens ReportActivity with actionLink as reportId, and an
            // oxygen-concentrator type opens OxygenPlant4GActivity with actionLink as deviceId and
            // closes this screen. The two checks are independent, so a type containing both opens
            // both.
            if (mAdapter.getItem(position)?.messageType!!.contains("健康报告")) {
                val it = Intent(mContext, ReportActivity::class.java)
                it.putExtra("reportId", mAdapter.getItem(position)?.actionLink)
                ActivityUtils.startActivity(it)
            }
            if (mAdapter.getItem(position)?.messageType!!.contains("制氧机")) {
                val bundle=Bundle()
                bundle.putString("deviceId",mAdapter.getItem(position)?.actionLink)
                ActivityUtils.startActivity(bundle,OxygenPlant4GActivity::class.java)
                finish()
            }
        }
    }

    override fun initData() {
        super.initData()
        showLoading()
        // The adapter is attached before the first request so pages delivered to the observer land
        // in the visible list.
        mBinding.recyclerView.adapter = mAdapter
        getList()

    }

    fun getList() {
        val map = mutableMapOf<String, String>()
        map["pageNum"] = "$pageNum"
        // Each request asks for 10 items for the user id stored in MyMkv.
        map["pageSize"] = "10"
        map["userId"] = MyMkv.getUserId()
        mViewModel.messageCenterList(map)
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Each emission is appended rather than swapped in, so page n adds to pages 1 through n-1;
        // a null list adds nothing but still triggers the empty check.
        mViewModel.messageList.observe(this) {
            it?.let {
                mAdapter.addAll(it)
            }
            if (mAdapter.items.isEmpty()) {
                mBinding.llEmpty.visible()
                mBinding.titleBar.rightView.text = ""
            }
        }
    }

    override fun finish() {
        // Result code 12 is set on every exit, including after an item tap opens the oxygen device
        // screen.
        setResult(12)
        super.finish()
    }

}
