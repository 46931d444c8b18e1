/*
 * Shows a JCameraView preview and saves each captured still as a JPEG under the app's external
 * Pictures/MyPhotos folder. The button asks the view to take a picture. The listener then shows
 * the bitmap in ivBg and passes it to onPictureTaken, which writes the file. The view follows the
 * activity's resume and pause only when Setting.useSystemCamera is false.
 */
package com.norvefen.uhealth.view.activity.adddevice

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import com.huantansheng.cameralibrary.listener.JCameraListener
import com.huantansheng.easyphotos.setting.Setting
import com.norvefen.uhealth.base.BaseDataBindActivity
import com.norvefen.uhealth.databinding.CameraactivityBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

class CameraActivity : BaseDataBindActivity<CameraactivityBinding>() {

    /**
     * Set before the stream opens, so it names the target even if the write then fails.
     */
    var file: File? = null

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initClick() {
        super.initClick()
        mBinding.captureButton.onClick {
            // Both animators run at once for 500 ms, scaling the button to 80% and back while the
            // capture proceeds.
            val oa1 = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.8f, 1.0f);
            oa1.duration = 500
            oa1.start()
            val oa2 = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.8f, 1.0f);
            oa2.duration = 500
            oa2.start()
            mBinding.jCameraView.takePictures()
        }
        mBinding.jCameraView.setJCameraListener(object : JCameraListener {
            override fun captureSuccess(bitmap: Bitmap?, isVertical: Boolean) {
                bitmap?.run {
                    mBinding.ivBg.visible()
                    mBinding.ivBg.setImageBitmap(this)
                    onPictureTaken(this)
                }
            }

            override fun recordSuccess(url: String?, firstFrame: Bitmap?) {

            }
        })

    }

    override fun onResume() {
        super.onResume()
        if (!Setting.useSystemCamera) {
            mBinding.jCameraView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!Setting.useSystemCamera) {
            mBinding.jCameraView.onPause()
        }
    }

    override fun onDestroy() {
        // Clears the static cover view before the activity is torn down.
        Setting.cameraCoverView = null
        super.onDestroy()
    }


    fun onPictureTaken(bitmap: Bitmap?) {
        var outputStream: FileOutputStream? = null
        // 判断手机设备是否有SD卡
        val isHasSDCard = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        if (isHasSDCard) {
            try {
                val sdRoot =
                    File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyPhotos")
                if (!sdRoot.exists()) {
                    sdRoot.mkdirs()
                }
                val fileName = getPhotoFileName()
                file = File(sdRoot, fileName)
                outputStream = FileOutputStream(file)
                // JPEG quality is 60 of 100. A null bitmap leaves an empty file.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 60, outputStream)
            } catch (e: Exception) {
            } finally {
                // Runs on success and failure alike. The stream is still null if opening the file
                // threw.
                outputStream?.close()
            }
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getPhotoFileName(): String {
        val date = Date(System.currentTimeMillis())
        // The quoted IMG is literal text, followed by the date and the time to the second. Two
        // captures in the same second get the same name, and the later write replaces the earlier
        // file.
        val format = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
        return format.format(date) + ".jpg"
    }
}
