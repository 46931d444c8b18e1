/*
 * Shows a popup list of report entries and passes a tapped row's id and reportDate to a registered
 * listener. The layout is bound in init, and setData installs a fresh adapter and click handler.
 * The listener is read only at tap time, so setLoadDataListener can be called before or after
 * setData.
 */
package com.norvefen.uhealth.dialog

import android.content.Context
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.ReportTimeSelectAdapter
import com.norvefen.uhealth.databinding.PopHealthReportBinding
import com.norvefen.uhealth.viewModel.model.ReportDataBean

class ReportTimeSelectPop {
    class Build(content: Context) : BasePopupWindow.Builder<Build>(content) {
        val binding: PopHealthReportBinding
        /**
         * Null until setLoadDataListener is called; taps before that do nothing.
         */
        private var listener: OnItemClickListener? = null

        init {
            setContentView(R.layout.pop_health_report)
            binding = PopHealthReportBinding.bind(contentView!!)
        }

        fun setData(timeList: List<ReportDataBean>?) {
            val adapter = ReportTimeSelectAdapter()
            binding.rvReportTime.adapter = adapter
            adapter.submitList(timeList)
            adapter.setOnItemClickListener { _, _, position ->
                val reportTime = timeList?.get(position)
                reportTime?.let {
                    listener?.itemClick(it.id, timeList[position]!!.reportDate)
                }
            }
        }

        fun setLoadDataListener(listener: OnItemClickListener) {
            this.listener = listener
        }

        /**
         * Callback for a row tap; receives the tapped item's id and reportDate.
         */
        open interface OnItemClickListener {
            fun itemClick(id: String, time: String)
        }
    }
}
