/*
 * Scans QR or Aztec codes from the camera through MLKit, or takes a serial code typed into a
 * dialog, and hands the value to BlueViewModel.add4GBtDevice to add a device. Control starts in
 * initView: once the frame view is laid out and camera permission is granted, the scan-line
 * animation and the scanner start. A scan or a manual entry pauses the processor. The observers
 * registered in httpSuccess then show a success or failure dialog, and closing that dialog resumes
 * scanning. clickFrom records whether the last request came from manual entry.
 */
package com.norvefen.uhealth.view.activity.adddevice

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator

import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.kathline.barcode.GraphicOverlay
import com.kathline.barcode.MLKit
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.databinding.ScanqrcodeactivityBinding
import com.norvefen.uhealth.dialog.DeviceSnCodeDialog
import com.norvefen.uhealth.dialog.TipsIconDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.BlueViewModel

/**
 * 扫二维码
 */
class ScanQRCodeActivity : BaseMvvmActivity<ScanqrcodeactivityBinding, BlueViewModel>() {

    var scanAnimator: ValueAnimator? = null
    /**
     * Stays null until startSan runs inside the permission callback, yet several listeners below
     * dereference it with !!.
     */
    var mlKit: MLKit? = null
    /**
     * Set true after a manual serial submission; it picks the failure dialog's button text and
     * whether that dialog reopens the serial input, then is reset to false.
     */
    var clickFrom: Boolean = false

    /**
     * Built on the first tap of setSnCode and reused on later taps.
     */
    var mDeviceSnDialog: DeviceSnCodeDialog.Build? = null

    // 等取景框布局完成后再申请相机权限并开始扫描
    override fun initView(savedInstanceState: Bundle?) {
        // Waits until ivKuang is laid out with no pending layout request before starting, so
        // startScanAnimation reads heights after layout; the listener removes itself so the start
        // runs once.
        if (!(mBinding.ivKuang.isLaidOut && !mBinding.ivKuang.isLayoutRequested)) {
            mBinding.ivKuang.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    mBinding.ivKuang.removeOnLayoutChangeListener(this)
                    cameraPermissions { // 启动扫描动画
                        startScanAnimation()
                        startSan()
                    }
                }
            })
        } else {
            cameraPermissions { // 启动扫描动画
                startScanAnimation()
                startSan()
            }
        }
        // Runs immediately in both branches, without waiting for layout or permission.
        AppHelper.deviceScan()
    }

    override fun initData() {
        super.initData()
        mBinding.titlbar.setLeftIcon(R.mipmap.icon_white_finish)     //修改左边箭头为白色
        mBinding.titlbar.rightView.onClick {
            mlKit?.switchLight()
        }
        mBinding.setSnCode.onClick {
            // Pauses scanning while the serial dialog is open; the dismiss listener added below
            // restarts it.
            mlKit?.stopProcessor()
            if (mDeviceSnDialog != null) {
                mDeviceSnDialog?.show()
            } else {
                mDeviceSnDialog = DeviceSnCodeDialog.Build(mContext).getResult { _, snCode ->
                    mlKit!!.stopProcessor()
                    // Manual entry passes "1" as a second argument, while a scanned code passes
                    // only its raw value.
                    mViewModel.add4GBtDevice(snCode, "1")
                    clickFrom = true
                }?.apply {
                    addOnDismissListener {
                        mlKit?.startProcessor()
                    }
                }
                mDeviceSnDialog?.show()
            }
        }
    }

    fun startSan() { //扫码
        mlKit = MLKit(this, mBinding.previewView, mBinding.graphicOverlay)
        mlKit!!.setPlayBeepAndVibrate(true, true)
        val builder = BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC)
        val options = builder.build()
        mlKit!!.setBarcodeFormats(options)
        mlKit!!.setOnScanListener(object : MLKit.OnScanListener {
            override fun onSuccess(barcodes: List<Barcode>, graphicOverlay: GraphicOverlay, image: InputImage?) {
                // Only the first barcode is used, and only when its raw value is non-empty;
                // stopping the processor keeps the same code from being submitted again while the
                // request is pending.
                if (barcodes.isNotEmpty()) {
                    val barcode = barcodes[0]
                    if (AtyUtils.isStringNotEmpty(barcode.rawValue)) {
                        mlKit!!.stopProcessor()
                        mViewModel.add4GBtDevice(barcode.rawValue!!)
                    }
                }
            }

            override fun onFail(code: Int, e: Exception?) {}
        })


    }


    fun startScanAnimation() {
        // 这里可以根据实际情况来调整动画的起始和结束位置
        scanAnimator = ValueAnimator.ofFloat(0f, (mBinding.flCon.height - mBinding.ivSanIma.height).toFloat())
        scanAnimator?.duration = 2000
        scanAnimator?.interpolator = LinearInterpolator()
        scanAnimator?.repeatCount = ValueAnimator.INFINITE
        scanAnimator?.repeatMode = ValueAnimator.RESTART
        scanAnimator?.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator.animatedValue as Float
            // 更新扫描线的位置
            mBinding.ivSanIma.translationY = animatedValue
        }
        scanAnimator?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        scanAnimator?.cancel()
        mlKit?.stopProcessor()
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Only errCode 500 shows a failure dialog; other errors leave the processor paused.
        mViewModel.errException.observe(this) {
            it?.let {
                if (it.errCode == 500) {
                    TipsIconDialog.Build(mContext)
                        .setText("设备添加失败", it.errMsg ?: "", R.mipmap.icon_erro)
                        .setSubmitText(if (clickFrom) "重新输入" else "重新扫码")
                        .getResult {
                            // After a manual entry the serial dialog reopens for re-entry; after a
                            // scan, scanning resumes through the dismiss listener.
                            if (clickFrom) {
                                mDeviceSnDialog?.show()
                            }
                            clickFrom = false
                        }.setCanceledOnTouchOutside(false)
                        .addOnCancelListener {
                            mlKit!!.startProcessor()
                        }
                        .addOnDismissListener {
                            mlKit!!.startProcessor()
                        }.show()
                }
            }

        }
        mViewModel.bindDevice.observe(this) {
            it?.run {
                // Confirming opens the device detail with the bound device and closes this screen;
                // cancelling resumes scanning.
                val dialog = TipsIconDialog.Build(mContext)
                    .setText(secondCategoryName + "添加成功", "型号:$sysModel", R.mipmap.icon_ok)
                    .getResult {
                        AppHelper.deviceSubmit()
                        goDeviceDetail(this@run)
                        finish()
                    }
                dialog.show()
                dialog.addOnCancelListener {
                    mlKit!!.startProcessor()
                }
            }
        }
    }
}
