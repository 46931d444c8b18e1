/*
 * Runs an in-app camera that photographs a device nameplate, saves the photo as a JPEG, and drives
 * a chain of view-model calls that recognise the device and bind it. A capture goes to
 * captureSuccess, which writes the photo through onPictureTaken and asks for a presigned URL. The
 * presign observer uploads the file and keeps imageUrl. The upload-response observer sends
 * imageUrl to OCR, and the OCR observer opens a confirmation dialog whose OK button adds the
 * device. The file and imageUrl fields carry state between these asynchronous steps, so each step
 * relies on the one before it having set them. Errors are routed by their message text into
 * Bluetooth, 4G or generic dialogs.
 */
package com.norvefen.uhealth.view.activity.adddevice

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import com.hjq.permissions.XXPermissions
import com.huantansheng.cameralibrary.listener.JCameraListener
import com.huantansheng.cameralibrary.util.LogUtil
import com.huantansheng.easyphotos.setting.Setting
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.blue.goDeviceDetail
import com.norvefen.uhealth.databinding.LayoutCamnerAddBinding
import com.norvefen.uhealth.dialog.OcrDeviceDialog
import com.norvefen.uhealth.dialog.TipsRadioDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.isGone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.viewModel.BlueViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap

//拍摄设备铭牌识别添加设备
class AddDeviceCameraActivity :
    BaseMvvmActivity<LayoutCamnerAddBinding, BlueViewModel>() {
    /**
     * Built only once OCR returns a brand; the error handlers check isInitialized because an error
     * can arrive before any dialog exists.
     */
    lateinit var buildAdd: OcrDeviceDialog.Build
    /**
     * Starts off and is flipped by the title bar's right view, which passes the new state to the
     * camera view.
     */
    var isFlashOn = false

    /**
     * Photo written by onPictureTaken. It is cleared before each save so a failed save leaves it
     * null, and the presign observer later reads it for the upload.
     */
    var file: File? = null
    /**
     * Public URL from the presign response, kept so it can be sent to OCR once the upload has
     * answered.
     */
    var imageUrl: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The camera view is shown at once only if permission is already held; otherwise initData
        // asks for it.
        if (XXPermissions.isGranted(mContext, storage)) {
            mBinding.jCameraView.visible()
        }
        AppHelper.devicePhoto()
    }

    override fun initData() {
        super.initData()
        mBinding.titlbar.setLeftIcon(R.mipmap.icon_white_finish)
        mBinding.titlbar.rightView.onClick {
            isFlashOn = !isFlashOn
            mBinding.jCameraView.setFlashRes(isFlashOn)
        }

        val view: View = mBinding.ivKuang
        // The permission prompt waits until the frame view ivKuang is laid out. If it already is
        // and no layout is pending, the prompt runs now; otherwise it runs from a one-time layout
        // listener.
        if (view.isLaidOut && !view.isLayoutRequested) {
            if (!XXPermissions.isGranted(mContext, storage)) {
                cameraPermissions {
                    mBinding.jCameraView.visible()
                    // onResume is called by hand after the grant because the real onResume skipped
                    // starting the camera while permission was missing.
                    onResume()
                }
            }
        } else {
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener removes itself first, so the prompt runs once rather than on
                    // every later layout pass.
                    view.removeOnLayoutChangeListener(this)
                    if (!XXPermissions.isGranted(mContext, storage)) {
                        cameraPermissions {
                            mBinding.jCameraView.visible()
                            onResume()
                        }
                    }
                }
            })
        }
    }

    override fun initClick() {
        super.initClick()
        mBinding.captureButton.onClick {
            try {
                // Both axes shrink to 0.8 and back over 500 ms as press feedback; any exception
                // from this or from takePictures is swallowed.
                val animX: ObjectAnimator =
                    ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.8f, 1.0f)
                animX.duration = 500
                animX.start()
                val animY: ObjectAnimator =
                    ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.8f, 1.0f)
                animY.duration = 500
                animY.start()
                mBinding.jCameraView.takePictures()
            } catch (e: Exception) {
            }
        }
        mBinding.jCameraView.setJCameraListener(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap?, vertical: Boolean) {
                if (bitmap != null) {
                    mBinding.ivBg.visible()
                    mBinding.ivBg.setImageBitmap(bitmap)
                    // Clearing file before saving lets the next check tell that storage was
                    // unmounted or the write threw.
                    file = null
                    onPictureTaken(bitmap)
                    val name = file?.name
                    // Without a saved file there is nothing to upload, so the preview is hidden
                    // and no loading is shown.
                    if (name == null) {
                        mBinding.ivBg.gone()
                        return
                    }
                    showLoading("识别中...")
                    // Starts the upload chain; the answer arrives in presignBeanLiveData.
                    mViewModel.getPreviewSignedUrl(name)
                }
            }

            override fun recordSuccess(url: String?, firstFrame: Bitmap?) {

            }
        })

    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Hides both the spinner and the frozen preview, so the user is back at the live camera.
        mViewModel.dismissLoading.observe(this) {
            dismissLoading()
            mBinding.ivBg.gone()
        }
        mViewModel.bindDevice.observe(this) {
            if (it != null) {
                AppHelper.deviceSubmit()
                goDeviceDetail(it)
                finish()
            }
        }
        mViewModel.responseBodyLiveData.observe(this) {
            if (it != null) {
                val params: MutableMap<String, String> = LinkedHashMap()
                // Relies on the presign observer having stored imageUrl before the upload it
                // started could answer.
                params.put("url", imageUrl!!)
                mViewModel.ocrResult(params)
            }
        }
        mViewModel.presignBeanLiveData.observe(this) {
            if (it != null) {
                val uploadUrl = it.uploadUrl
                // Upload happens only when the server returned a non-empty uploadUrl; otherwise
                // the chain stops here with loading still shown.
                if (uploadUrl != null && uploadUrl.isNotEmpty()) {
                    imageUrl = it.url
                    val mediaType = "image/*".toMediaType()
                    val requestFile = RequestBody.create(mediaType, file!!)
                    mViewModel.uploadImageToService(it.uploadUrl.toString(), requestFile)
                }
            }
        }
        mViewModel.OCRDeviceModel.observe(this) {
            if (it != null) {
                // An empty brand counts as failed recognition, so a retake tip is shown and no add
                // dialog is built.
                if(it.deviceBrand.isNullOrEmpty()){
                    TipsRadioDialog.Build(mContext)
                        .onOkTips {

                        }.apply {
                            setText("未识别到Acme的设备品牌\n请重新拍摄设备铭牌"
                                ,"重拍")
                            show()
                        }
                    return@observe
                }
                // OK sends the recognised model to addDeviceOcr; success comes back through
                // bindDevice, which opens the device detail and finishes.
                buildAdd = OcrDeviceDialog.Build(mContext).setGravity(Gravity.BOTTOM).setData(it)
                    .onOkTips {
                        showLoading()
                        mViewModel.addDeviceOcr(it)
                    }
                buildAdd.show()
            }
        }
        mViewModel.errException.observe(this) {
            if (it != null) {
                val errMsg = it.errMsg
                // The error text picks the dialog. In each one, the second button calls
                // setTypeNull on the add dialog if it exists.
                if (errMsg?.contains("BLUETOOTH") == true) {
                    TipsRadioDialog.Build(mContext).getResult({
                        finish()
                    }, {
                        if (::buildAdd.isInitialized) buildAdd.setTypeNull()
                    }).apply {
                        setText("检测到您的设备型号具有蓝牙功能\n请开启设备即可蓝牙指直连","返回","手动校准")
                        show()
                    }
                } else if (errMsg?.contains("4G") == true) {
                    TipsRadioDialog.Build(mContext).getResult({
                        finish()
                        // The 4G case leaves this screen and opens QR-code scanning instead.
                        ActivityUtils.startActivity(ScanQRCodeActivity::class.java)
                    }, {
                       if (::buildAdd.isInitialized) buildAdd.setTypeNull()
                    }).apply {
                        setText("检测到您的设备具有4G传输功能\n请扫描设备二维码进行绑定","去扫码","手动校准")
                        show()
                    }
                }else{
                    TipsRadioDialog.Build(mContext).getResult({
                        // The generic case's first button only dismisses the add dialog, leaving
                        // the camera for a retake.
                        if (::buildAdd.isInitialized) buildAdd.dismiss()
                    }, {
                        if (::buildAdd.isInitialized) buildAdd.setTypeNull()
                    }).apply {
                        setText(errMsg.orEmpty(),"重拍","手动校准")
                        show()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // Resumes the camera view only with permission and when the system camera is not in
            // use; exceptions are swallowed.
            if (XXPermissions.isGranted(mContext, storage) && !Setting.useSystemCamera) {
                mBinding.jCameraView.onResume()
            }
        } catch (e: Exception) {
        }
    }

    override fun onPause() {
        super.onPause()
        if (!Setting.useSystemCamera) {
            mBinding.jCameraView.onPause()
        }
    }

    override fun onDestroy() {
        // Resets the shared Setting.cameraCoverView before the activity goes away.
        Setting.cameraCoverView = null
        super.onDestroy()
    }

    fun onPictureTaken(bitmap: Bitmap?) {
        val sdCardExist =
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
        // Writes only when external storage is mounted; otherwise file stays null and
        // captureSuccess stops.
        if (sdCardExist) {
            var fos: FileOutputStream? = null
            try {
                // 在应用的专属外部存储目录下创建一个保存照片的文件夹
                val publicDir = File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "MyPhotos"
                )
                if (!publicDir.exists()) {
                    publicDir.mkdirs()
                }

                // 保存到私有目录
                file = File(publicDir, getPhotoFileName())
                fos = FileOutputStream(file)
                // JPEG at quality 60; a null bitmap leaves an empty file behind.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            } catch (e: Exception) {
                LogUtil.i("e:$e")
                // A failed write clears file so no upload is attempted with a partial photo.
                file = null
            } finally {
                // Closes the stream whether the write succeeded or failed.
                fos?.close()
            }
        }
    }


    /**
     * 用当前时间给取得的图片命名
     */
    fun getPhotoFileName(): String {
        val date = Date(System.currentTimeMillis())
        // The quoted IMG is literal, then the date and time to the second with the default locale.
        // Two captures in the same second get the same name, and the later one overwrites the
        // first.
        val sdf = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
        return sdf.format(date) + ".jpg"
    }

    override fun onBackPressed() {
        // Back first hides a shown preview; only a second press leaves the screen.
        if (mBinding.ivBg.isGone()) {
            super.onBackPressed()
        } else {
            mBinding.ivBg.gone()
        }
    }

}
