/*
 * Loads one health report by the "reportId" extra and renders it into three sections: target
 * summary, sport and food. initView starts the request. httpSuccess observes reportDetailDataBean
 * and hands each non-null value to setReportDetailData. That method caches the bean and sets each
 * section's text and visibility. The share button forwards the cached bean and its reportDate to
 * ReportSharedActivity, so tapping it before data arrives passes nulls for both.
 */
package com.norvefen.uhealth.view.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.LayoutReportactivityBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.markdown.ReportMarkDownParse
import com.norvefen.uhealth.markdown.reportparser.HealthReportMarkDownParser
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.CommonUtils
import com.norvefen.uhealth.viewModel.HealthViewModel
import com.norvefen.uhealth.viewModel.model.ReportDetailDataBean
import com.norvefen.uhealth.widget.ReportSharedActivity

class ReportActivity: BaseMvvmActivity<LayoutReportactivityBinding,HealthViewModel>() {
    /**
     * Holds the most recent bean delivered by the observer; it stays null until the first delivery
     * and is what the share button reads.
     */
    var reportDetailDataBean : ReportDetailDataBean ?= null
    override fun initView(savedInstanceState: Bundle?) {
        val reportId= intent.getStringExtra("reportId")
        // Without a reportId no request is made, yet llReport is still shown and the sections keep
        // their layout defaults.
        reportId?.let {
            mViewModel.getHealthReportDetail(it)
        }
        mBinding.report.llReport.visible()
        mBinding.tvShare.onClick {
            val bundle = Bundle()
            bundle.putString("time",this.reportDetailDataBean?.reportDate)
            bundle.putSerializable("reportDetailDataBean",reportDetailDataBean)
            ActivityUtils.startActivity(ReportSharedActivity::class.java,bundle)

        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.reportDetailDataBean.observe(this) {
            it?.let {
                setReportDetailData(it)
            }

        }

    }
    /**
     * Each section is handled independently, and a blank or null text hides its section. A null
     * reportTarget skips the whole first block, so sllReport and both summary views keep whatever
     * state they already had.
     */
    fun setReportDetailData(reportDetailDataBean: ReportDetailDataBean) {
        this.reportDetailDataBean = reportDetailDataBean
        reportDetailDataBean.reportTarget?.let {
            // Always two entries, exceptionNumber then exceptionTarget, with "0" in place of a
            // null. For example, number "3" and target null give ["3","0"]. The list is only used
            // when exceptionNumber is non-null and not "0".
            val configList =  ArrayList<String>()
            if (reportDetailDataBean.exceptionNumber != null) {
                configList.add(reportDetailDataBean.exceptionNumber!!)
            } else {
                configList.add("0")
            }
            if (reportDetailDataBean.exceptionTarget != null) {
                configList.add(reportDetailDataBean.exceptionTarget!!)
            } else {
                configList.add("0")
            }
            // Both summary views are hidden first, so at most one is visible after the branches
            // below, and neither when the target is blank.
            mBinding.report.tvReportSummarize.gone()
            mBinding.report.tvReportSummarize1.gone()
            // A whitespace-only target such as "  " hides the section and skips the markdown
            // parse.
            if (reportDetailDataBean.reportTarget==null || reportDetailDataBean.reportTarget!!.isBlank()){
                mBinding.report.sllReport.visibility = View.GONE
            }else{
                mBinding.report.sllReport.visibility = View.VISIBLE
                // A null exceptionNumber takes the same path as "0" and shows the normal-status
                // message in tvReportSummarize.
                if (reportDetailDataBean.exceptionNumber != null){
                    if (reportDetailDataBean.exceptionNumber == "0"){
                        mBinding.report.tvReportSummarize.visible()
                        mBinding.report.tvReportSummarize.setTextColor(Color.parseColor("#0CA7BD"))
                        mBinding.report.tvReportSummarize.text = "近期各项指标正常，建议继续保持~"
                    }else{
                        mBinding.report.tvReportSummarize1.visible()
                        mBinding.report.tvReportSummarize1.setTextColor(Color.parseColor("#222222"))
                        mBinding.report.tvReportSummarize1.text = CommonUtils.getInstance().addColorString2(configList)
                    }

                }else{
                    mBinding.report.tvReportSummarize.visible()
                    mBinding.report.tvReportSummarize.setTextColor(Color.parseColor("#0CA7BD"))
                    mBinding.report.tvReportSummarize.text = "近期各项指标正常，建议继续保持~"
                }
                // A parse exception is swallowed, so the section and summary stay visible even if
                // llReportContent is not filled.
                try {
                    HealthReportMarkDownParser.getInstance().parserStart(mContext,
                        it,mBinding.report.llReportContent,mBinding.report.resultTv)
                }catch (e :Exception){

                }
            }
        }
        reportDetailDataBean.reportSport?.let {
            if (it.isNotBlank()) {
                //进行解析
                ReportMarkDownParse.getInstance().parseSportReport(
                    reportDetailDataBean.reportSport,
                    mContext, mBinding.report.sportMarkdownTv
                )
                // The shared parser instance is cleared after the sport parse and again after the
                // food parse, so a clear follows each parse call.
                ReportMarkDownParse.getInstance().clearDirtyData()
                mBinding.report.sllSport.visibility = View.VISIBLE
            } else {
                mBinding.report.sllSport.visibility = View.GONE
            }
        } ?: run {
            mBinding.report.sllSport.visibility = View.GONE

        }


        // Food follows the same rule as sport: it is shown only for non-blank text.
        reportDetailDataBean.reportFood?.let {
            if (it.isNotBlank()) {
                //进行解析
                ReportMarkDownParse.getInstance()
                    .parseFoodReport(reportDetailDataBean.reportFood!!, mContext, mBinding.report.foodMarkdownTv)
                ReportMarkDownParse.getInstance().clearDirtyData()
                mBinding.report.sllFood.visibility = View.VISIBLE
            } else {
                mBinding.report.sllFood.visibility = View.GONE
            }
        } ?: run {
            mBinding.report.sllFood.visibility = View.GONE

        }

    }
}
