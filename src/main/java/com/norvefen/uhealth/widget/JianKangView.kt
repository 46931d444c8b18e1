/*
 * Shows a health report inside a bottom sheet and keeps the sheet's header controls in step with
 * its state. In init, the binding is inflated, the peek height is set to the report frame's height
 * minus topHeight, and sheet state and slide events are forwarded to the host callbacks. setData
 * stores the list of report dates, shows either the report or an empty placeholder, sets up the
 * date selector popup and asks the LoadDataListener for the first entry's id. setReportDetailData
 * fills the summary, target, sport and food sections. timeList is shared between setData and the
 * sheet's state callback.
 */
package com.norvefen.uhealth.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutHealthReportBinding
import com.norvefen.uhealth.dialog.ReportIntroduceDialog
import com.norvefen.uhealth.dialog.ReportTimeSelectPop
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.markdown.ReportMarkDownParse
import com.norvefen.uhealth.markdown.reportparser.HealthReportMarkDownParser
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.CommonUtils
import com.norvefen.uhealth.viewModel.model.ReportDataBean
import com.norvefen.uhealth.viewModel.model.ReportDetailDataBean

class JianKangView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Passing true attaches the inflated layout as a child of this view, and the binding is public
     * so hosts can reach its views.
     */
    val binding = LayoutHealthReportBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Assigned first in init, so every method can use it once construction is done.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<*>
    private var onCollapsed: (() -> Unit)? = null
    fun setOnCollapsedListener(listener: () -> Unit) {
        onCollapsed = listener
    }

    /**
     * Defaults are no-op lambdas, so the sheet callback invokes them without null checks.
     */
    var onStateChanged: (Int) -> Unit = {}
    var onSlide: (Float) -> Unit = {}
    /**
     * Null until setData runs. The state callback hides the share and date controls for an empty
     * list but not for null.
     */
    var timeList: List<ReportDataBean>? = null
    /**
     * Pixel peek height of the collapsed sheet and the fixed base that setSlideOffset scales from.
     */
    private var peekHeight: Float = 0F
    /**
     * Read while init runs, so changing it afterwards only matters if the layout listener below
     * has not fired yet.
     */
    var topHeight: Int = dp2px(147f)
    var reportDetailDataBean: ReportDetailDataBean? = null
    init {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        binding.also {
            val tagView = it.flHealthReport
            // Height is only valid after a completed layout. Reading it earlier would give 0 and a
            // negative peek height.
            if (tagView.isLaidOut && !tagView.isLayoutRequested) {
                peekHeight = tagView.height - topHeight.toFloat()
                bottomSheetBehavior.peekHeight = peekHeight.toInt()
            } else {
                // 第一次进页面是未加载的，则监听layout变化去获取
                tagView.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed on its first call, so the peek height is computed once and later
                        // layout changes don't recompute it.
                        v.removeOnLayoutChangeListener(this)
                        // Example: a frame 1200 px tall with topHeight 441 px gives a peek height
                        // of 759 px.
                        peekHeight = binding.flHealthReport.height - topHeight.toFloat()
                        bottomSheetBehavior.peekHeight = peekHeight.toInt()
                    }
                })
            }
            bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    onStateChanged.invoke(newState)
                    if (newState == STATE_COLLAPSED) {
                        onCollapsed?.invoke()
                    }
                    val timeList = timeList
                    // Checks the behavior's current state rather than newState. && binds tighter
                    // than ||, so the controls hide when the sheet is collapsed or the list is
                    // non-null and empty.
                    if (bottomSheetBehavior.state == STATE_COLLAPSED || timeList != null && timeList.isEmpty()) {
                        binding.shareReport.gone()
                        binding.tvTimeSelector.gone()
                    } else {
                        binding.shareReport.visible()
                        binding.tvTimeSelector.visible()
                    }

                    // The question icon stays visible in every non-collapsed state, including
                    // dragging and settling.
                    if ( bottomSheetBehavior.state == STATE_COLLAPSED) {
                        binding.tvQuestion.gone()
                    } else {
                        binding.tvQuestion.visible()
                    }

                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    onSlide.invoke(slideOffset)
                    // slideOffset runs from 0 when collapsed to 1 when expanded. INVISIBLE hides
                    // the report near collapse while keeping its layout space.
                    if (slideOffset < 0.05) {
                        binding.report.llReport.visibility = View.INVISIBLE
                    } else {
                        binding.report.llReport.visibility = View.VISIBLE
                        // Runs on every slide callback above the threshold, so many times during
                        // one drag.
                        AppHelper.homeSpecial1()
                    }
                }
            })
            binding.tvQuestion.onClick {
                ReportIntroduceDialog.Build(context).apply {
                    setGravity(Gravity.CENTER)
                    show()
                }
            }
            binding.llOpenIng.onClick {
               // Any state other than expanded, such as dragging or settling, is treated as a
               // request to expand.
               if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED){
                   bottomSheetBehavior.state = STATE_COLLAPSED
               }else{
                   bottomSheetBehavior.state = STATE_EXPANDED
               }
            }
            binding.shareReport.onClick {
                val bundle = Bundle()
                // Carries the date label as displayed and the last detail bean, which is null if
                // setReportDetailData has not been called.
                bundle.putString("time",binding.tvTimeSelector.text.toString())
                bundle.putSerializable("reportDetailDataBean",reportDetailDataBean)
                ActivityUtils.startActivity(ReportSharedActivity::class.java,bundle)
            }
        }
        initView()
    }
    fun openPage(){
        // Posted with a 500 ms delay on the sheet's queue. Earlier posts are not cancelled, so
        // repeated calls queue repeated expands.
        binding.bottomSheet.postDelayed({
            bottomSheetBehavior.state  = BottomSheetBehavior.STATE_EXPANDED
        }, 500)
    }
    fun setSlideOffset(slideOffset: Float){
        // The local name shadows the field. The result is base × (1 − offset), e.g. 759 at 0.5
        // gives 379. The field is never changed, so every call scales from the original value.
        val peekHeight = (this.peekHeight - peekHeight * slideOffset).toInt()
        bottomSheetBehavior.peekHeight = peekHeight
    }
    @SuppressLint("CheckResult")
    fun setData(timeList: List<ReportDataBean>?){
        this.timeList = timeList
        if (timeList == null || timeList.isEmpty()){
            binding.report.sllTitl.visibility = View.GONE
            binding.report.titleAi.visibility = View.GONE
            binding.report.llReportNull.visibility = View.VISIBLE
        }else{
            binding.report.sllTitl.visibility = View.VISIBLE
            binding.report.titleAi.visibility = View.VISIBLE
            binding.report.llReportNull.visibility = View.GONE
        }

        if (timeList != null && !timeList.isEmpty()){
            // Label shows the first entry's date, matching the id loaded at the end of this
            // method.
            binding.tvTimeSelector.text = timeList[0].reportDate
        }
        // Re-registered on each call, so the popup uses the list captured from the latest setData.
        binding.tvTimeSelector.onClick {
            AppHelper.healthReport()
            ReportTimeSelectPop.Build(context).also {
                it.setLoadDataListener(object : ReportTimeSelectPop.Build.OnItemClickListener {
                    override fun itemClick(id: String, time: String) {
                        binding.tvTimeSelector.text = time
                        // Selecting an item updates the label, loads that id through the listener
                        // and closes the popup.
                        listener?.loadData(id)
                        it.dismiss()
                    }
                })
                it.showAsDropDown(binding.tvTimeSelector)
                it.setData(timeList)
            }
        }
        // Same rule as the state callback, except that a null list also hides the controls here.
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED && timeList != null && !timeList.isEmpty()){
            binding.tvTimeSelector.visibility = View.VISIBLE
            binding.shareReport.visibility = View.VISIBLE
        }else{
            binding.tvTimeSelector.visibility = View.GONE
            binding.shareReport.visibility = View.GONE
        }

        // Loads the first entry only if a listener is already set, so setLoadDataListener must
        // come before setData for the first load.
        timeList?.takeIf { it.isNotEmpty() }?.get(0)?.let {
            listener?.loadData(it.id)
        }
    }

    @SuppressLint("CheckResult")
    fun setReportDetailData(reportDetailDataBean: ReportDetailDataBean){
        this.reportDetailDataBean = reportDetailDataBean
        // Everything in this block, including the summary and sllReport visibility, runs only when
        // reportTarget is non-null. Otherwise those views keep their state from the previous call.
        reportDetailDataBean.reportTarget?.let {
            // Holds exceptionNumber then exceptionTarget, with "0" for either missing value, in
            // the order addColorString2 receives them.
            val list = ArrayList<String>()
            if (reportDetailDataBean.exceptionNumber != null) {
                list.add(reportDetailDataBean.exceptionNumber!!)
            } else {
                list.add("0")
            }
            if (reportDetailDataBean.exceptionTarget != null) {
                list.add(reportDetailDataBean.exceptionTarget!!)
            } else {
                list.add("0")
            }
            // Both summary views are hidden first, so at most one is shown below.
            binding.report.tvReportSummarize.gone()
            binding.report.tvReportSummarize1.gone()
            if (reportDetailDataBean.reportTarget == null || reportDetailDataBean.reportTarget!!.isBlank()) {
                binding.report.sllReport.visibility = View.GONE
            } else {
                binding.report.sllReport.visibility = View.VISIBLE
                if (reportDetailDataBean.exceptionNumber != null) {
                    // String comparison: "0" and a null exceptionNumber both show the normal
                    // message. Any other value shows the coloured count line.
                    if ("0" == reportDetailDataBean.exceptionNumber) {
                        binding.report.tvReportSummarize.visible()
                        binding.report.tvReportSummarize.setTextColor(Color.parseColor("#0CA7BD"))
                        binding.report.tvReportSummarize.text = "近期各项指标正常，建议继续保持~"
                    } else {
                        binding.report.tvReportSummarize1.visible()
                        binding.report.tvReportSummarize1.setTextColor(Color.parseColor("#222222"))
                        binding.report.tvReportSummarize1.text =
                            CommonUtils.getInstance().addColorString2(list)
                    }
                } else {
                    binding.report.tvReportSummarize.visible()
                    binding.report.tvReportSummarize.setTextColor(Color.parseColor("#0CA7BD"))
                    binding.report.tvReportSummarize.text = "近期各项指标正常，建议继续保持~"
                }
                // Parser exceptions are swallowed, so the sport and food sections below still
                // render.
                try {
                    HealthReportMarkDownParser.getInstance().parserStart(context,
                        it,binding.report.llReportContent, binding.report.resultTv
                    )
                } catch (e: Exception) {
                }
            }
        }


        if (reportDetailDataBean.reportSport.isNullOrBlank()) {
            binding.report.sllSport.visibility = View.GONE
        } else {
            ReportMarkDownParse.getInstance().parseSportReport(
                reportDetailDataBean.reportSport,
                context,
                binding.report.sportMarkdownTv
            )
            // The parser is a shared instance and is cleared after each parse, before the next
            // section uses it.
            ReportMarkDownParse.getInstance().clearDirtyData()
            binding.report.sllSport.visibility = View.VISIBLE
        }

        if (reportDetailDataBean.reportFood.isNullOrBlank()) {
            binding.report.sllFood.visibility = View.GONE
        } else {
            // The !! relies on the isNullOrBlank check above.
            ReportMarkDownParse.getInstance().parseFoodReport(
                reportDetailDataBean.reportFood!!,
                context,
                binding.report.foodMarkdownTv
            )
            ReportMarkDownParse.getInstance().clearDirtyData()
            binding.report.sllFood.visibility = View.VISIBLE
        }
    }
    fun initView() {
    }
    /**
     * Holds a single listener, which each call to setLoadDataListener replaces.
     */
    internal var listener: LoadDataListener? = null
    fun setLoadDataListener(listener: LoadDataListener) {
        this.listener = listener
    }
    interface LoadDataListener {
        fun loadData(id: String)
    }
    fun setExpand(){
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
