/*
 * Lets the user replace their avatar: it shows the current one from the "avatar" extra, takes a
 * new image from the camera or the gallery, crops it and uploads it. The three result launchers
 * pass the image along: capture or pick leads to crop, and crop leads to setImageToHeadView, with
 * Uris carried in the fileUri and cropUri fields. From there, view model calls run one after
 * another through the observers set in httpSuccess: signed URL, file upload, content check and
 * profile update. The imageUrl and file fields carry the chosen image across these asynchronous
 * steps.
 */
package com.norvefen.uhealth.view.activity.user

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.string
import com.norvefen.uhealth.databinding.ActivityHeadIconPreviewBinding
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.eventbus.EventMessage
import com.norvefen.uhealth.utils.ImageCropUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.viewModel.UserViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus
import java.io.File

class HeadIconPreviewActivity : BaseMvvmActivity<ActivityHeadIconPreviewBinding, UserViewModel>() {
    /**
     * Always true, so both the camera and the gallery path send the image to the crop screen
     * before upload.
     */
    private val isToCrop = true
    /**
     * Capture target returned when the camera is launched; takePhotoLauncher reads it back instead
     * of looking at the result intent.
     */
    var fileUri: Uri? = null
    /**
     * Output Uri handed to the crop screen; the crop callback uses it when the result carries
     * neither data nor action.
     */
    var cropUri: Uri? = null
    /**
     * Public URL from the signed-URL response; it is set before the upload and later sent to the
     * content check, saved as the avatar and displayed.
     */
    private var imageUrl: String? = null
    /**
     * Local file of the chosen image; its name requests the signed URL and its bytes become the
     * upload body.
     */
    var file: File? = null
    private lateinit var cropLauncher: ActivityResultLauncher<Intent>
    private lateinit var albumLauncher: ActivityResultLauncher<Intent>
    lateinit var takePhotoLauncher: ActivityResultLauncher<Intent>
    /**
     * The result launchers are registered before the buttons are wired, since the listeners and
     * later callbacks pass them on.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val bundle = this.intent.extras
        Glide.with(this).load(bundle?.getString("avatar")).apply(
            RequestOptions()
                .transform(RoundedCorners(30))
                .placeholder(R.mipmap.icon_default_head)
        ).into(mBinding.ivHeadIcon)
        initImageActivityLauncher()

        mBinding.tvTakePhoto.setOnClickListener {
            // The hint dialog is shown before any permission check so it stays up while the system
            // prompt is visible; every branch below dismisses it.
            val mPermissionDialog = PermissionDialog.Build(this.mContext)
                .setCanceledOnTouchOutside(false)
            mPermissionDialog.setHintText(
                string(
                    this.mContext, R.string.permission_storage_reason_camera
                ),
                string(
                    this.mContext, R.string.permission_storage_reason_cameraT_title
                )
            )
            mPermissionDialog.show()

            // After a "don't ask again" denial, requesting again would show no prompt, so the user
            // is sent to the app's settings instead. The flag is set in onDenied when never is
            // true and cleared in onGranted.
            if (cameraDeniedDontAskAgain && !XXPermissions.isGranted(
                    this.mContext, Manifest.permission.CAMERA
                )
            ) {
                val dialog = TipsDialog.Build(this.mContext)
                dialog.setText("在设置应用权限中开启相机权限", "去设置")
                dialog.getResult({
                    mPermissionDialog.dismissDialog()
                    XXPermissions.startPermissionActivity(this.mContext)
                }, {
                    mPermissionDialog.dismissDialog()
                })
                dialog.show()
                return@setOnClickListener
            }
            XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        mPermissionDialog.dismissDialog()
                        cameraDeniedDontAskAgain = false
                        // all is false when only part of the request was granted; the camera is
                        // then not opened.
                        if (!all) {
                            ToastUtils.show(
                                string(
                                    this@HeadIconPreviewActivity.mContext,
                                    R.string.permission_denied_keep_using
                                )
                            )
                            return
                        }
                        fileUri = this@HeadIconPreviewActivity.mContext.let {
                            ImageCropUtils.choseHeadImageFromCameraCapture(
                                it,
                                takePhotoLauncher
                            )
                        }

                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        mPermissionDialog.dismissDialog()
                        ToastUtils.show(
                            string(
                                this@HeadIconPreviewActivity.mContext,
                                R.string.permission_denied_keep_using
                            )
                        )
                        if (never) {
                            cameraDeniedDontAskAgain = true
                        }
                    }
                })
        }
        mBinding.tvAlbum.setOnClickListener {
            // The gallery opens only when the callback reports the media permission as granted; a
            // false result does nothing here.
            mediaImagesPermissions {
                if (it) {
                    HeadIconPreviewActivity@ this.mContext.let { it1 ->
                        ImageCropUtils.choseHeadImageFromGallery(
                            albumLauncher
                        )
                    }
                }
            }
        }
    }

    private fun initImageActivityLauncher() {
        // AndroidX allows these registrations only before the activity is started, so they are
        // made during setup and not inside click handlers.
        cropLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // The crop result carries the image either as the intent's data or as a URI string
                // in its action. The action is parsed only when data is null. With neither, the
                // image is read from the output Uri the crop was given.
                if (result.data?.data != null) {
                    this.setImageToHeadView(result.data!!.data)
                } else if (result.data?.action != null) {
                    this.setImageToHeadView(Uri.parse(result.data!!.action))
                } else {
                    this.setImageToHeadView(cropUri)
                }
            }
        }

        albumLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                // A failure while preparing the crop is only printed; the user sees no message and
                // the avatar stays as it was.
                try {
                    //从相册选取图片
                    if (isToCrop) {
                        val uri = result.data?.data
                        // The returned output Uri is kept as the crop callback's fallback source.
                        cropUri = ImageCropUtils.cropRawPhoto(uri, this, cropLauncher)

                    } else {
                        result.data!!.data?.let {
                            this.setImageToHeadView(it)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

        takePhotoLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                try {
                    // With isToCrop true, the else branch runs only when fileUri is null, so
                    // setImageToHeadView receives null and does nothing.
                    if (isToCrop && fileUri != null) {    //裁剪图片
                        LogT.i("result.resultCode:${result.resultCode}")
                        cropUri = ImageCropUtils.cropRawPhoto(fileUri, this.mContext, cropLauncher)
                    } else {
                        LogT.i("result.resultCode-------------+${result.resultCode}")
                        this.setImageToHeadView(fileUri)
                    }
                } catch (e: java.lang.Exception) {
                    LogT.i(e.toString())
                }
            }
        }
    }

    /**
     * 将图片转为文件并获取上传签名地址
     *
     * @param uri 选中图片的 Uri
     */
    private fun setImageToHeadView(uri: Uri?) {
        if (uri != null) {
            try {
                // Any exception from the conversion ends here with a failure toast and no loading
                // view; a null file name also stops the flow without a message.
                this.file = ImageCropUtils.getFileFromUri(this.mContext, uri)
                val name = this.file?.name
                if (name != null) {
                    // The loading view stays up across the signed-URL, upload and check steps, and
                    // is dismissed once the check returns a code.
                    this.showLoading()
                    mViewModel.getPreviewSignedUrl(name)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.show("图片处理失败")
            }
        }


    }

    /**
     * Registers the observers that drive the upload chain. Each observer starts the next view
     * model call, so the steps run in request order rather than in the order they are written
     * here.
     */
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.presignBeanLiveData.observe(this) {
            it?.let { presignBean ->
                val url = presignBean.uploadUrl
                // If the upload URL is missing or empty, or no file is held, the chain stops at
                // this step.
                if (url != null && url.isNotEmpty() && this.file != null) {
                    imageUrl = presignBean.url
                    val body = this.file!!.asRequestBody("image/*".toMediaType())
                    mViewModel.uploadImageToService(url.toString(), body)
                }
            }
        }

        mViewModel.responseBodyLiveData.observe(this) {
            if (it != null) {
                // Any non-null upload response starts the content check; imageUrl was set before
                // the upload began, so it is non-null here.
                mViewModel.contentLegalityCheck("picture", this.imageUrl!!)
            }
        }

        mViewModel.imageAndDocumentCheckLiveData.observe(this) {
            if (it != null) {
                val code = it.code
                if (code != null) {
                    // Only the code "success" saves the avatar; any other code shows a toast and
                    // the old avatar stays.
                    if (code == "success") {//合法
                        mViewModel.updateUserInfoToService(
                            "avatar",
                            this.imageUrl!!
                        )
                    } else {//不合法
                        ToastUtils.show("内容不合法")
                    }
                    // Dismissed for both outcomes, so the profile update that may follow runs
                    // without the loading view.
                    this.dismissLoading()
                }
            }
        }

        mViewModel.setUserInoBeanLiveData.observe(this) {
            // Only an explicit true counts as saved; false or null leaves the screen open.
            if (it == true) {
                dismissLoading()
                ToastUtils.show("头像上传成功")
                Glide.with(this).load(imageUrl).apply(
                    RequestOptions()
                        .transform(RoundedCorners(20))
                ).into(mBinding.ivHeadIcon)
                // Posts an EventMessage on the default EventBus so subscribers elsewhere can
                // react, then closes this screen.
                EventBus.getDefault().post(EventMessage(2, null))
                finish()
            }
        }
    }
}
