/*
 * Builds a share card from a ring oximetry record or a sleep record passed in the launching
 * Intent, captures it as a bitmap and then offers share targets for the saved image. initView
 * reads the extras and passes them to setData, which adds the matching detail view to the
 * container and schedules generateAndShareImage. generateAndShareImage captures svImage, saves it
 * on an IO coroutine and hands the path to ShareImageUtils. The loading dialog opened in initView
 * closes either on failure there or when onEvent receives event type 17, which also calls
 * showImage to build the grid of share targets. httpSuccess forwards later pulse data to the ring
 * view held in the field.
 */
package com.norvefen.uhealth.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.SharedListAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.databinding.LayoutSharedBinding
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ShareImageUtils
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.OxygenGeneratorViewModel
import com.norvefen.uhealth.viewModel.model.RingAddVo
import com.norvefen.uhealth.viewModel.model.SleepAddVo
import com.norvefen.uhealth.widget.RingOxygenPluseDataDetailView
import com.norvefen.uhealth.widget.SleepDataDetailView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 分享页面：渲染数据详情并生成分享图片
 */
@BindEventBus
class SharedActivity :
    BaseMvvmActivity<LayoutSharedBinding, OxygenGeneratorViewModel>() {
    /**
     * Set only on the type 0 (ring) path so that httpSuccess can push pulse data into it later; it
     * stays null when a sleep record is shown, which makes that update a no-op.
     */
    var ringOxygenPluseDataDetailView: RingOxygenPluseDataDetailView? = null

    override fun initView(savedInstanceState: Bundle?) {
        showLoading()
        val ringAddVo = intent.getSerializableExtra("ringAddVo") as? RingAddVo
        val familyUser = intent.getSerializableExtra("familyUser") as? FamilyUser
        val sleepAddVo = intent.getSerializableExtra("sleepAddVo") as? SleepAddVo
        val surveyTimeBetween = intent.getStringExtra("surveyTimeBetween")
        // The type extra, not which record extra is present, selects the branch in setData; a
        // missing extra defaults to 0, the ring layout.
        val type = intent.getIntExtra("type", 0)
        // The two lets are independent: if both records were present, setData would run twice,
        // adding two views and scheduling two captures.
        ringAddVo?.let { setData(it, type, familyUser, surveyTimeBetween) }
        sleepAddVo?.let { setData(it, type, familyUser, surveyTimeBetween) }
    }

    /**
     * dataBean is cast without a check according to type: 0 expects a RingAddVo and any other
     * value a SleepAddVo. pulseLoad stays null on the sleep path, so the join below returns at
     * once there.
     */
    fun setData(dataBean: Any?, type: Int, familyUser: FamilyUser?, surveyTimeBetween: String?) {
        var pulseLoad: Job? = null
        if (type == 0) {
            val ringAddVo = dataBean as RingAddVo
            ringOxygenPluseDataDetailView = RingOxygenPluseDataDetailView(this)
            ringOxygenPluseDataDetailView?.mBinding?.ivBottomImage?.visible()
            ringOxygenPluseDataDetailView?.mBinding?.flSharedBg?.visibility = View.VISIBLE
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // dp2px converts to pixels for the current density, so the margins keep the same
            // physical size on every screen.
            params.setMargins(dp2px(15f), dp2px(190f), dp2px(15f), 0)
            ringOxygenPluseDataDetailView?.mBinding?.sllSleepView?.layoutParams = params
            ringOxygenPluseDataDetailView?.mBinding?.llOxyMainVer?.llOxyMainVer?.gone()
            ringOxygenPluseDataDetailView?.mBinding?.llOxyMainHor?.llOxyMainVer?.visible()
            ringOxygenPluseDataDetailView?.restoreIndicatorTextByLastOffset()
            ringOxygenPluseDataDetailView?.setUserInfo(familyUser, surveyTimeBetween)
            // User info and the record are applied before the view is attached, so the first
            // layout pass already has its content.
            ringOxygenPluseDataDetailView?.setData(ringAddVo)
            mBinding.container.addView(ringOxygenPluseDataDetailView)
            // A null lineRingPath is passed as an empty string; the returned Job lets the capture
            // coroutine wait for this load to finish.
            pulseLoad = mViewModel.loadPulseOxiData(this, ringAddVo.lineRingPath?:"")
        } else {
            val sleepAddVo = dataBean as SleepAddVo
            val sleepDataDetailView1 = SleepDataDetailView(this)
            val params1 = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params1.setMargins(dp2px(10f), dp2px(190f), dp2px(10f), 0)
            sleepDataDetailView1.mBinding?.sllSleepView?.layoutParams = params1
            sleepDataDetailView1.mBinding?.flSharedBg?.visible()
            sleepDataDetailView1.mBinding?.ivBottomImage?.visible()
            sleepDataDetailView1.setUserInfo(familyUser, surveyTimeBetween)
            sleepDataDetailView1.setData(sleepAddVo)
            mBinding.container.addView(sleepDataDetailView1)
        }
        // The share image is taken from svImage 500 ms after the view is added, and for the ring
        // type 500 ms after loadPulseOxiData has delivered its pulse data, so the chart is in the
        // picture.
        lifecycleScope.launch {
            pulseLoad?.join()
            delay(500)
            generateAndShareImage()
        }
    }

    /**
     * 加载长图的方法（追求高清显示）
     */
    fun loadLongImage(imageView: ImageView, filePath: String) {
        // width is 0 until the ImageView has been laid out, and then nothing is loaded; this also
        // keeps calculateInSampleSize from getting a zero target, for which its doubling loop has
        // no normal exit.
        val targetWidth = imageView.width
        if (targetWidth == 0) {
            return
        }
        calculateInSampleSize(filePath, targetWidth)
        // 高质量图片加载
        val options = BitmapFactory.Options().apply {
            // inScaled false stops BitmapFactory from rescaling by screen density, and ARGB_8888
            // takes 4 bytes per pixel, so a 1080 x 6000 image needs about 26 MB.
            inScaled = false  // 禁用缩放
            inDensity = 0
            inPreferredConfig = Bitmap.Config.ARGB_8888  // 高质量配置
        }
        // 直接解码为Bitmap，不使用采样
        val bitmap = BitmapFactory.decodeFile(filePath, options)
        imageView.setImageBitmap(bitmap)
    }
    /**
     * 计算合适的采样率
     */
    fun calculateInSampleSize(filePath: String, targetWidth: Int): Int {
        // inJustDecodeBounds reads only the header, so decodeFile fills outWidth without
        // allocating pixels; if the file cannot be decoded, outWidth is -1 and the result is 1.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(filePath, options)
        val originalWidth = options.outWidth
        var sampleSize = 1
        if (originalWidth > targetWidth) {
            val halfWidth = originalWidth / 2
            // Doubles the sample size while half the width divided by it still reaches the target,
            // giving a power of two whose sampled width stays at least targetWidth; e.g. 4000 px
            // with target 900: 2000/1 and 2000/2 pass, 2000/4 = 500 fails, so 4, giving a 1000 px
            // width.
            while (halfWidth / sampleSize >= targetWidth) {
                sampleSize *= 2
            }
        }
        return sampleSize
    }

    fun showImage(imageUri: Uri, imagePath: String) {
        mBinding.sllMain.visible()
        mBinding.sllMain.shapeDrawableBuilder
            .setStrokeColor(Color.parseColor("#E6E6E6"))
            .setSolidColor(mBinding.sllMain.color(R.color.white)).intoBackground()
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        val otherShareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, imageUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // 获取支持分享的应用列表
        val shareApps = ShareImageUtils.getTargetShareApps(this, shareIntent)
        // Matches by display name and keeps the three apps in this fixed order; any app not in the
        // query result is dropped, so 0 to 3 entries come before the two fixed options.
        val list = listOf("微信", "微信朋友圈", "微博").mapNotNull { name ->
            shareApps.firstOrNull { it.appName == name }
        }.toMutableList()
        mBinding.bottomView.visible()
        // 添加其他选项
        list.add(ShareImageUtils.ShareAppInfo("下载", "", null, otherShareIntent))
        list.add(ShareImageUtils.ShareAppInfo("更多", "", null, otherShareIntent))
        val adapter = SharedListAdapter()
        // 设置 5 列的 GridLayoutManager
        val layoutManager = GridLayoutManager(this, 5)
        // With at most five entries, five columns keep every option in a single row.
        mBinding.rvSharedList.layoutManager = layoutManager
        // 设置列表项点击事件
        adapter.setOnItemClickListener { _, _, position ->
            when (adapter.getItem(position)?.appName) {
                "微信", "微信朋友圈", "微博" -> {
                    try {
                        // finish runs only when the launch succeeds; ActivityNotFoundException
                        // shows a not-installed toast and leaves the page open, and any other
                        // exception is ignored.
                        startActivity(adapter.getItem(position)?.intent!!)
                        finish()
                    } catch (e: ActivityNotFoundException) {
                        ToastUtils.show("未安装${adapter.getItem(position)?.appName}")
                    } catch (e: Exception) {
                    }
                }
                "下载" -> {
                    // The page closes only when the cached file was added to the gallery, so after
                    // a failure the user can try again.
                    if (ShareImageUtils.addCacheImageToGallery(mContext, imagePath)) {
                        ToastUtils.show("图片已保存到相册")
                        finish()
                    } else {
                        ToastUtils.show("图片下载失败")
                    }
                }
                "更多" -> {
                    startActivity(
                        Intent.createChooser(
                            adapter.getItem(position)?.intent,
                            "分享图片"
                        )
                    )
                    finish()
                }
                else -> return@setOnItemClickListener
            }
        }
        // The click listener is installed before the list is submitted and the adapter attached.
        adapter.submitList(list)
        mBinding.rvSharedList.adapter = adapter
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Null emissions are skipped, and with a sleep card the field is null, so the data only
        // reaches a ring card.
        mViewModel.pulseOxiData.observe(this) { data ->
            if (data != null) {
                Log.d(
                    "RingOxygenCompose",
                    "JSON数据已更新到View: ${data.items.size} a items"
                )
                ringOxygenPluseDataDetailView?.setData(data)
            }
        }
    }

    /**
     * 生成并分享图片
     */
    private fun generateAndShareImage() {
        // 将 ScrollView 转换为 Bitmap
        val bitmap = ShareImageUtils.scrollViewToBitmap(mBinding.svImage)
        // 保存图片并分享
        CoroutineScope(Dispatchers.IO).launch {
            // The bitmap is drawn on the main thread before this coroutine starts; only saving
            // runs on IO, and shareImage goes back to Main. On success the loading dialog stays
            // open until onEvent handles type 17.
            try {
                val imagePath = ShareImageUtils.saveBitmapToCache(this@SharedActivity, bitmap)
                withContext(Dispatchers.Main) {
                    ShareImageUtils.shareImage(this@SharedActivity, imagePath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure in saving or sharing ends here: the user gets a toast and the
                // loading dialog opened in initView is closed.
                withContext(Dispatchers.Main) {
                    ToastUtils.show("生成图片失败")
                    dismissLoading()
                }
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers events on the main thread, so showImage can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: EventMessage) {
        when (message.eventType) {
            17 -> {
                val imageUri = message.objMap?.get("imageUri") as? Uri
                val imagePath = message.objMap?.get("imagePath") as? String
                // Without a Uri no share targets are shown, but the loading dialog is still
                // dismissed so the page does not stay blocked.
                if (imageUri != null) {
                    showImage(imageUri, imagePath!!)
                }
                dismissLoading()
            }
        }
    }
}
