/*
 * Builds a shareable image of a health report and then offers share targets for it. initView fills
 * the header, the report summary and the food and sport sections from the serialized extra and the
 * user's info. After a 500 ms delay, the scroll view is drawn into a bitmap, saved to cache on an
 * IO coroutine, and the path is handed to ShareImageUtils.shareImage on the main thread. The share
 * grid is built only when an EventMessage of type 17 arrives with an image Uri and path. The
 * loading indicator shown at start is dismissed either by that event or by a save failure.
 */
package com.norvefen.uhealth.widget

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.SharedListAdapter
import com.norvefen.uhealth.base.BaseDataBindActivity
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutReportSharedBinding
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.markdown.ReportMarkDownParse
import com.norvefen.uhealth.markdown.reportparser.HealthReportMarkDownParser
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.CommonUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.utils.ShareImageUtils
import com.norvefen.uhealth.viewModel.UserViewModel
import com.norvefen.uhealth.viewModel.model.ReportDetailDataBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 报告分享
 */
@BindEventBus
class ReportSharedActivity : BaseDataBindActivity<LayoutReportSharedBinding>() {

    /**
     * Its getUserInfo result is observed in httpSuccess to fill the user name and avatar.
     */
    val userViewModel: UserViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // Loading stays visible until event 17 arrives or saving the image fails.
        showLoading()
        userViewModel.getUserInfo()
        // Shows the locally held avatar right away; httpSuccess may replace it once fresh user
        // info arrives.
        GlideImageUtils.loadImage(DictLabelManger.getInstance().getUserInfo()?.avatar,mBinding.sivHeadIcon)

        //时间
        mBinding.tvTitleTimeShare.text = intent.getStringExtra("time")

        //异常项
        val reportDetailDataBean =
            intent.getSerializableExtra("reportDetailDataBean") as? ReportDetailDataBean
        // When the extra is missing or is not a ReportDetailDataBean, every report section keeps
        // the visibility set in the layout.
        reportDetailDataBean?.let { bean ->
            bean.reportTarget?.let { target ->
                val list = listOf(
                    bean.exceptionNumber ?: "0",
                    bean.exceptionTarget ?: "0"
                )
                // Hidden first, so the summary appears only on the non-blank target path below.
                gone(mBinding.tvReportSummarize)
                bean.reportTarget?.let { target ->
                    if (target.isNotBlank()) {
                        mBinding.sllReport.visibility = View.VISIBLE

                        // A null exceptionNumber or "0" gives the all-normal text. Any other
                        // value, such as "3", sends the two-element list of count and target (with
                        // null replaced by "0") to addColorString2.
                        bean.exceptionNumber?.let {
                            if (it == "0") {
                                visible(mBinding.tvReportSummarize)
                                mBinding.tvReportSummarize.text = "近期各项指标正常，建议继续保持~"
                            } else {
                                visible(mBinding.tvReportSummarize)
                                mBinding.tvReportSummarize.text =
                                    CommonUtils.getInstance().addColorString2(list)
                            }
                        } ?: run {
                            visible(mBinding.tvReportSummarize)
                            mBinding.tvReportSummarize.text = "近期各项指标正常，建议继续保持~"
                        }

                        // Parser exceptions are caught and ignored, so the report section stays
                        // visible with whatever content the parser had added.
                        try {
                            HealthReportMarkDownParser.getInstance().parserStart(
                                this@ReportSharedActivity,
                                target,
                                mBinding.llReportContent,
                                mBinding.resultTv
                            )
                        } catch (e: Exception) {
                        }
                    } else {
                        mBinding.sllReport.visibility = View.GONE
                    }
                } ?: run {
                    mBinding.sllReport.visibility = View.GONE
                }
            }

            //食谱
            val foodReport = bean.reportFood
            // The section is shown only for non-blank text. The shared parser's clearDirtyData is
            // called after each parse, before the sport section reuses the same instance.
            if (!foodReport.isNullOrBlank()) {
                ReportMarkDownParse.getInstance().parseFoodReport(
                    foodReport,
                    this,
                    mBinding.foodMarkdownTv
                )
                ReportMarkDownParse.getInstance().clearDirtyData()
                mBinding.sllFood.visibility = View.VISIBLE
            } else {
                mBinding.sllFood.visibility = View.GONE
            }
            //运动
            val sportReport = bean.reportSport
            if (!sportReport.isNullOrBlank()) {
                ReportMarkDownParse.getInstance().parseSportReport(
                    sportReport,
                    this,
                    mBinding.sportMarkdownTv
                )
                ReportMarkDownParse.getInstance().clearDirtyData()
                mBinding.sllSport.visibility = View.VISIBLE
            } else {
                mBinding.sllSport.visibility = View.GONE
            }
        }


        // The delay gives the views filled above time to lay out before they are drawn into the
        // bitmap.
        lifecycleScope.launch {
            delay(500)
            generateAndShareImage()
        }
    }

    private fun generateAndShareImage() {
        // Capture happens here on the main thread because it draws views; only the file save moves
        // to IO.
        val bitmap = ShareImageUtils.scrollViewToBitmap(mBinding.svImage)
        // This scope is standalone, so the save continues even if lifecycleScope is cancelled.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val imagePath = ShareImageUtils.saveBitmapToCache(this@ReportSharedActivity, bitmap)
                // On success, loading is left up; it is dismissed later by event 17.
                withContext(Dispatchers.Main) {
                    ShareImageUtils.shareImage(this@ReportSharedActivity, imagePath)
                }
            } catch (e: Exception) {
                // On failure, the user gets a toast, loading is dismissed, and no share grid is
                // built.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    dismissLoading()
                    ToastUtils.show("生成图片失败")
                }
            }
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Nickname is set even when null. Avatar changes only when the avatar field is non-null:
        // an empty string falls back to the userLogo resource, and anything else is loaded with 30
        // dp rounded corners.
        userViewModel.userInfoBeanLiveData.observe(this) {
            mBinding.tvUserNameShare.text = it?.nickName
            if(it?.avatar != null){
                if(!AtyUtils.isStringNotEmpty(it?.avatar)){
                    mBinding.sivHeadIcon.setImageResource(DictLabelManger.getInstance().userLogo)
                }else{
                    Glide.with(this).load(it?.avatar)
                        .transform(RoundedCorners(dp2px(30f)))
                        .into(mBinding.sivHeadIcon)
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so showImage can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: EventMessage) {
        when (message.eventType) {
            17 -> {
                val imageUri = message.objMap?.get("imageUri") as? Uri
                val imagePath = message.objMap?.get("imagePath") as? String
                // Without a Uri the grid is not built, but loading is still dismissed. A Uri with
                // a missing path throws at the non-null assertion.
                if (imageUri != null) {
                    showImage(imageUri, imagePath!!)
                }
                dismissLoading()
            }
        }
    }

    /**
     * Reveals the styled container and fills the share grid for the saved image at imageUri, with
     * imagePath used for the gallery copy.
     */
    fun showImage(imageUri: Uri, imagePath: String) {
        visible(mBinding.sllMain)
        mBinding.sllMain.shapeDrawableBuilder
            .setStrokeColor(Color.parseColor("#E6E6E6"))
            .setSolidColor(color(mBinding.sllMain, R.color.white)).intoBackground()
        // This image/png intent is used only to ask getTargetShareApps which installed apps can
        // receive the image.
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        val targetedShareIntents = ShareImageUtils.getTargetShareApps(this, intent)
        val downLoadIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        // Label order sets grid order. For each label, only the first returned app whose appName
        // matches is kept. Example: if only the second label matches, the grid holds that app
        // followed by the two fixed entries, three items in all.
        val label = listOf("微信", "微信朋友圈", "微博")
        val arrayList = ArrayList<ShareImageUtils.ShareAppInfo>()
        label.forEach {
            targetedShareIntents.firstOrNull { it1 -> it1.appName == it }?.let { it1 ->
                arrayList.add(
                    it1
                )
            }
        }

        val labelList = arrayList.toMutableList()
        labelList.add(ShareImageUtils.ShareAppInfo("下载", "", null, downLoadIntent))
        labelList.add(ShareImageUtils.ShareAppInfo("更多", "", null, downLoadIntent))

        val adapter = SharedListAdapter()
        // Five columns fit at most three matched apps plus the two fixed entries in one row.
        val lm = GridLayoutManager(this, 5)
        mBinding.rvSharedList.layoutManager = lm
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.getItem(position)?.appName) {
                "下载" -> {
                    // Download ignores the intent and copies the cached file at imagePath into the
                    // gallery. The activity closes only when the copy succeeds.
                    if (ShareImageUtils.addCacheImageToGallery(mContext, imagePath)) {
                        ToastUtils.show("图片已保存到相册")
                        finish()
                    } else {
                        ToastUtils.show("图片下载失败")
                    }
                }

                "微信", "微信朋友圈", "微博" -> {
                    // Launches the matched app's own intent. If no activity can handle it, a toast
                    // names the label and the activity stays open.
                    try {
                        startActivity(adapter.getItem(position)?.intent!!)
                        finish()
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.show("未安装${adapter.getItem(position)?.appName}")
                    } catch (e: Exception) {

                    }
                }

                "更多" -> {
                    // 使用系统分享选择对话框
                    val item = adapter.getItem(position)
                    val intent = Intent.createChooser(
                        item?.intent,
                        "分享图片"
                    )
                    startActivity(intent)
                    finish()
                }
            }
        }
        // The list is submitted before the adapter is attached to the RecyclerView.
        adapter.submitList(labelList)
        mBinding.rvSharedList.adapter = adapter
    }
}
