/*
 * Lets a user report a login problem with a phone number, a description and one to three
 * screenshots, and each screenshot must upload before the report can be sent. Picked images go
 * into uriList as a queue, and each also becomes a bean in imageBeanList with its own view in
 * llImage. putImageToService, getPicture and getSign start one upload, and the observers
 * registered in httpSuccess carry it on: a signed-URL reply starts the file upload, and the upload
 * reply records the result and calls putImageToService for the next uri. Uploads therefore run one
 * after another, with currentPosition indexing uriList and upLoadImagePosition indexing
 * imageBeanList, and onBeanRemoved keeps the two in step when the user deletes an image mid-chain.
 * Submission joins the uploaded URLs and hands them to LoginViewModel, and the screen closes on
 * success.
 */
package com.norvefen.uhealth.view.activity

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.mm.opensdk.utils.Log
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.ImageUploadState
import com.norvefen.uhealth.base.action.string
import com.norvefen.uhealth.databinding.LayoutLoginExceptionBinding
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.network.utils.NetworkUtil
import com.norvefen.uhealth.utils.FileUtils
import com.norvefen.uhealth.utils.GlideEngine
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.viewModel.LoginViewModel
import com.norvefen.uhealth.viewModel.SettingViewModel
import com.norvefen.uhealth.viewModel.model.UpImageBean
import com.norvefen.uhealth.widget.CircleRagImageView

import java.io.File
import java.util.ArrayList

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

class LoginExceptionActivity : BaseMvvmActivity<LayoutLoginExceptionBinding, LoginViewModel>() {

    /**
     * 当前需要上传图片的序列
     */
    private var currentPosition = 0

    /**
     * 上传图片Api返回更新本地图片索引
     */
    private var upLoadImagePosition = 0

    /**
     * 上传文件的链接
     */
    var uploadUrl: String? = null

    /**
     * 获取签名的img
     */
    var file: File? = null

    /**
     * 上传文件列表实体列表
     */
    private val imageBeanList: MutableList<UpImageBean> = ArrayList()

    /**
     * 上传文件地址列表
     */
    private lateinit var uriList: MutableList<Uri>
    /**
     * Set true whenever an upload starts and recomputed by notifyImageContainerChange's non-init
     * branch, which sets it false only when every bean is CHECKSUCCESS.
     */
    private var UPLOADING = false

    /**
     * 正在上传的图片被删除后，忽略其返回结果
     */
    private var skipNextResponse = false

    /**
     * Supplies the signed-URL request and the upload call whose LiveData results httpSuccess
     * observes; mViewModel is only used for the final submission.
     */
    val settingViewModel: SettingViewModel by viewModels()
    /**
     * The two watchers together keep the submit button's color in step with both fields.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.etException.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The button is only recolored, not disabled; initClick checks both fields again
            // before submitting. #6608CFEB is #08CFEB with alpha 0x66 and is used while either
            // field is blank.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isBlank() || mBinding.etPhoneNumber.text == null || mBinding.etPhoneNumber.text!!.isBlank()
                ) {
                    mBinding.stvSubmit.shapeDrawableBuilder.setSolidColor(Color.parseColor("#6608CFEB")).intoBackground()
                } else {
                    mBinding.stvSubmit.shapeDrawableBuilder.setSolidColor(Color.parseColor("#08CFEB")).intoBackground()
                }
                // The counter shows the current length against 200, e.g. "37/200"; no limit is
                // applied here.
                mBinding.tvCurrentNum.text = mBinding.etException.text.length.toString() + "/200"
            }
        })
        mBinding.etPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Mirrors the other watcher so that typing in either field re-checks both; this
                // one leaves the counter alone.
                if (s.toString().isBlank() || mBinding.etException.text == null || mBinding.etException.text.isBlank()
                ) {
                    mBinding.stvSubmit.shapeDrawableBuilder.setSolidColor(Color.parseColor("#6608CFEB")).intoBackground()
                } else {
                    mBinding.stvSubmit.shapeDrawableBuilder.setSolidColor(Color.parseColor("#08CFEB")).intoBackground()
                }
            }
        })
    }

    override fun initClick() {
        super.initClick()
        mBinding.sllAddImage.onClick {
            chooseImage()
        }
        // The checks run in order: phone, question, image states, image count. The first one that
        // fails shows its toast and stops.
        mBinding.stvSubmit.onClick {
            val phone = mBinding.etPhoneNumber.text?.toString()
            val question = mBinding.etException.text?.toString()
            if (phone == null || phone.isBlank()) {
                ToastUtils.show("请输入手机号")
                return@onClick
            }
            if (question == null || question.isBlank()) {
                ToastUtils.show("请输入您遇到的问题")
                return@onClick
            }
            // Beans still waiting (INIT) or failed (UPLOADFAIL) block submission; UPLOADSUCCESS
            // and CHECKSUCCESS beans pass.
            if (imageBeanList.any { it.imageUploadState == ImageUploadState.INIT || it.imageUploadState == ImageUploadState.UPLOADFAIL }) {
                ToastUtils.show("图片未上传完成，请稍后或删除失败图片后提交")
                return@onClick
            }
            // Joins each bean's uri with commas and no trailing comma, e.g. three images give
            // "u1,u2,u3". After a successful upload the uri holds the URL from the signed-URL
            // reply, not the local path.
            val build = StringBuffer()
            if (imageBeanList.size > 0) {

                for (i in 0 until imageBeanList.size) {
                    if (i != imageBeanList.size - 1) {
                        build.append(imageBeanList[i].uri)
                            .append(",");
                    } else {
                        build.append(imageBeanList[i].uri);
                    }
                }
                val params = build.toString()
                mViewModel.submitLoginQuestion(phone, params, question)
            } else {
                // At least one screenshot is required, so an empty list never reaches
                // submitLoginQuestion.
                ToastUtils.show("请上传问题截图")
            }
        }
    }

    private fun chooseImage() {
        // Runs in lifecycleScope so that delay suspends without blocking the main thread, and the
        // work is cancelled with the activity.
        lifecycleScope.launch {
            /**
             * 弹出框
             */
            val build = PermissionDialog.Build(mContext).setCanceledOnTouchOutside(false)
            build.setHintText(mContext.string(R.string.permission_storage_reason_file_stroage_title),
                mContext.string(R.string.permission_storage_reason_file_stroage))
            // When the check reports the permissions as not granted, the explanation dialog stays
            // up for 1.5 s before the system request; otherwise the request goes straight through.
            if (!XXPermissions.isGranted(mContext,
                    Permission.MANAGE_EXTERNAL_STORAGE,
                    Permission.READ_MEDIA_IMAGES)
            ) {
                build.show()
                delay(1500)
            }
            // Only MANAGE_EXTERNAL_STORAGE is requested here, although the check above also names
            // READ_MEDIA_IMAGES.
            XXPermissions.with(this@LoginExceptionActivity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(
                        permissions: MutableList<String>, all: Boolean
                    ) {
                        // A partial grant returns without opening the gallery and leaves the
                        // explanation dialog on screen.
                        if (!all) {
                            return
                        }
                        build.dismissDialog()
                        choseImageFromGallery()
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        build.dismissDialog()
                        val tipsBuild = TipsDialog.Build(mContext)
                        tipsBuild.setText("在设置应用权限中开启文件存储权限", "去设置")
                        // The first callback opens the app's permission settings through
                        // XXPermissions, and the second closes this activity.
                        tipsBuild.getResult({
                            XXPermissions.startPermissionActivity(mContext)
                        }, { finish() })
                        tipsBuild.show()
                    }
                })

        }
    }

    fun choseImageFromGallery() {
        // The picker allows 3 minus the images already held, e.g. one held image allows two more;
        // getImageFromAlbum applies the same cap again.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(3 - imageBeanList.size)
            .setMinSelectNum(1)
            .setImageSpanCount(3)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // An empty or cancelled pick does nothing, and all lists and indices stay as they
                // were.
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    if (result != null && result.size != 0) {
                        getImageFromAlbum(result)
                    }
                }

                override fun onCancel() {}
            })

    }

    /**
     * @param result 选择的图片地址
     */
    private fun getImageFromAlbum(result: ArrayList<LocalMedia?>) {
        // Without a network nothing is queued. When no image is held yet, the indices and lists
        // are reset so that the next pick starts from zero.
        if (!NetworkUtil.isConnected(this)) {
            ToastUtils.show("网络异常，请检查网络之后重试")
            if (imageBeanList.isEmpty()) {
                clearData()
            }
            return
        }
        // A batch picked while an earlier one still uploads is appended to the running chain.
        // Otherwise currentPosition restarts. New beans are appended at the end of
        // imageBeanList, so upLoadImagePosition still points at the first of them.
        val uploading = ::uriList.isInitialized && currentPosition < uriList.size
        // Example: after a finished chain of one image, uriList has one entry and currentPosition
        // is 1, so a new pick replaces uriList and restarts at 0 while the earlier bean stays in
        // imageBeanList.
        if (!uploading) {
            currentPosition = 0
            uriList = ArrayList()
        }
        // first marks where this batch starts in uriList, so only its entries get new beans below.
        val first = uriList.size
        for (localMedia in result) {
            // Caps the total at three: the entries added in this batch plus the beans already held
            // must stay below 3, e.g. with two beans held only the first picked image is added.
            if (uriList.size - first + imageBeanList.size < 3) {
                val path = localMedia!!.availablePath
                val uri = Uri.parse(path)
                uriList.add(uri)
            }
        }
        if (uriList.size > first) {
            for (i in first until uriList.size) {
                // Each new bean starts in INIT with uri and localUrl both set to the local path;
                // the uri is overwritten once its upload succeeds.
                val upImageBean = UpImageBean(
                    uriList[i].toString(), null, 0, i
                )
                upImageBean.imageUploadState = ImageUploadState.INIT
                upImageBean.localUrl = uriList[i].toString()
                imageBeanList.add(upImageBean)
                // Called once per new bean. The init branch adds a view only for beans that have
                // none yet, so earlier thumbnails are not duplicated.
                notifyImageContainerChange(0, true, i)
            }
            // When a chain is already running, the response observer's putImageToService calls
            // pick up the new uris, so no second chain starts.
            if (!uploading) {
                putImageToService()
            }
        }

    }

    /**
     * 压缩投送图片并上传
     */
    private fun putImageToService() {
        // Once currentPosition passes the end of uriList the chain stops, and a later pick
        // restarts it.
        if (currentPosition < uriList.size) {
            val uri = uriList[currentPosition]
            if (uri != null) {
                getPicture(uri)
            }
        }
    }


    private fun getPicture(fileUri: Uri) {
        UPLOADING = true
        try {
            // The file is compressed toward the size argument 7168000 before signing, and the
            // compressed file is the one uploaded.
            val file: File = FileUtils.getFileFromUri(this, fileUri)
            FileUtils.compressBmpFileToTargetSize(file, 7168000)
            getSign(file, false)
        } catch (e: Exception) {
            e.printStackTrace()
            // 处理失败时标记当前图片失败并继续上传下一张
            val bean = imageBeanList[upLoadImagePosition]
            val key = bean.hashCode()
            bean.state = 2
            bean.imageUploadState = ImageUploadState.UPLOADFAIL
            notifyImageContainerChange(3, false, key)
            currentPosition++
            upLoadImagePosition++
            putImageToService()
        }
    }

    private fun getSign(file: File, isInit: Boolean) {
        // Kept in the field because the signed-URL observer builds the request body from it and
        // the upload observer reads its name and length; this pairing holds only while one upload
        // is in flight.
        this.file = file
        UPLOADING = true
        // This takes the non-init branch, whose closing loop keeps UPLOADING true while any bean
        // is not CHECKSUCCESS.
        notifyImageContainerChange(0, isInit, -1)
        Log.e("getSign", file.name)
        val fileName = file.name
        // The reply arrives through presignBeanLiveData, which httpSuccess observes to carry on
        // the upload.
        settingViewModel.getPreviewSignedUrl(fileName)
    }

    /**
     * 移除所有上传图片的显示
     */
    private fun clearUploadUi() {
        // Removes only the views; imageBeanList, uriList and the indices are left as they are.
        mBinding.llImage.removeAllViews()
    }

    /**
     * 初始化数据
     */
    private fun clearData() {
        // Resets all upload state. uriList is lateinit, so it is cleared only if it was already
        // created.
        currentPosition = 0
        upLoadImagePosition = 0
        imageBeanList.clear()
        if (::uriList.isInitialized) {
            uriList.clear()
        }
        uploadUrl = ""
    }

    /**
     * 删除图片后校正上传索引与待上传列表
     */
    private fun onBeanRemoved(index: Int) {
        // index is the bean's position before removal, so callers must call this before removeAt.
        // A bean before upLoadImagePosition is already processed, and decrementing keeps the index
        // on the same pending bean.
        if (index < upLoadImagePosition) {
            upLoadImagePosition--
        } else if (::uriList.isInitialized && currentPosition < uriList.size) {
            // The upload in flight is not cancelled when its bean is deleted; instead its response
            // is flagged to be ignored. Once the list shifts, upLoadImagePosition already points
            // at the following bean.
            if (!skipNextResponse && index == upLoadImagePosition) {
                skipNextResponse = true
            } else {
                // Beans from upLoadImagePosition on map to uriList from currentPosition on,
                // shifted by one when the in-flight bean is already gone. Example: uris [a,b,c],
                // both indices 0, user deletes A then C. Deleting A sets the flag, then C sits at
                // index 1, so k = 0 + 1 + 1 - 0 = 2 and c is dropped; b uploads after a's ignored
                // response.
                val offset = if (skipNextResponse) 1 else 0
                val k = currentPosition + offset + index - upLoadImagePosition
                if (k < uriList.size) {
                    uriList.removeAt(k)
                }
            }
        }
    }

    /**
     * 刷新图片容器里的文件
     */
    private fun notifyImageContainerChange(code: Int, isInit: Boolean, position: Int) {
        // Works in two modes. With isInit it adds views for beans that lack one; otherwise it
        // updates the view whose tag equals position for the given code, and code 2 clears the
        // whole container.
        if (isInit) {
            // 子项个数在添加新图片之前取得
            val childCount = mBinding.llImage.childCount
            // A bean counts as shown when any existing child's Int tag equals its hashCode, which
            // is the tag given to each view created below.
            for (j in imageBeanList.indices) {
                val localValue = imageBeanList[j].hashCode()
                var isContain = false
                for (i in 0 until childCount) {
                    val tag = mBinding.llImage.getChildAt(i).tag
                    if (tag is Int) {
                        val sid = tag
                        if (localValue == sid) {
                            isContain = true
                        }
                    }
                }

                //如果私有容器个数为空，则初始化数据进行初始化审核状态。或者私有容器不包含当前唯一key值时
                if (childCount == 0 || !isContain) {
                    // Each thumbnail is a 75dp square with 8dp margins on the top, right and
                    // bottom.
                    val item = LayoutInflater.from(this).inflate(R.layout.layout_image_upload, null)
                    val llImage = item.findViewById<LinearLayout>(R.id.ll_image)!!
                    val ivClose = item.findViewById<ImageView>(R.id.iv_close)!!
                    val ivUpload = item.findViewById<CircleRagImageView>(R.id.iv_upload)!!
                    val parames = LinearLayout.LayoutParams(
                        Utils.dip2pxInt(this, 75f), Utils.dip2pxInt(this, 75f)
                    )
                    parames.setMargins(
                        0,
                        Utils.dip2pxInt(this, 8f),
                        Utils.dip2pxInt(this, 8f),
                        Utils.dip2pxInt(this, 8f)
                    )
                    llImage.layoutParams = parames
                    Glide.with(this).load(imageBeanList[j].uri).into(ivUpload)
                    item.tag = imageBeanList[j].hashCode()
                    mBinding.llImage.addView(item)
                    /*删除指定图片*/
                    ivClose.setOnClickListener(View.OnClickListener { // 删除正在上传的图片
                        // Walks backward so that removing a bean does not shift entries still to
                        // be visited, and onBeanRemoved runs before each removeAt.
                        var i = imageBeanList.size - 1
                        while (i >= 0) {
                            if (imageBeanList[i].hashCode() == item.tag as Int) {
                                onBeanRemoved(i)
                                imageBeanList.removeAt(i)
                            }
                            --i
                        }

                        // 删除指定容器中添加的图片item
                        i = mBinding.llImage.childCount - 1
                        // Views without a tag are skipped, and every view with the same tag as
                        // this item is removed.
                        while (i >= 0) {
                            val llShowUpload =
                                mBinding.llImage.getChildAt(i) as LinearLayout
                            if (llShowUpload.tag == null) {
                                --i
                                continue
                            }
                            if (llShowUpload.tag as Int == item.tag as Int) {
                                mBinding.llImage.removeViewAt(i)
                            }
                            --i
                        }
                    })
                }
            }
        } else {
            // Code 2 clears every view and skips the UPLOADING recompute below.
            if (code == 2) {
                mBinding.llImage.removeAllViews()
                return
            }
            var showView: View? = null

            // 获取对应的图片组件
            for (i in 0 until mBinding.llImage.childCount) {
                val llImage = mBinding.llImage.getChildAt(i)
                if (llImage.tag as Int == position) {
                    showView = mBinding.llImage.getChildAt(i)
                }
            }
            // Replaces the close listener set at creation with one that also updates the count
            // text and the add button. The progress overlay is hidden for any code, and code 3
            // marks failure with the not-allowed icon.
            if (showView != null) {
                val rlProgress = showView.findViewById<RelativeLayout>(R.id.rl_progress)!!
                val imageClose = showView.findViewById<ImageView>(R.id.iv_close)!!
                val ivUploadLoading = showView.findViewById<CircleRagImageView>(R.id.iv_upload)!!
                val view = showView
                imageClose.setOnClickListener { // 删除正在上传的图片
                    var i = imageBeanList.size - 1
                    while (i >= 0) {
                        if (imageBeanList[i].hashCode() == view.tag as Int) {
                            onBeanRemoved(i)
                            imageBeanList.removeAt(i)
                        }
                        --i
                    }
                    // 删除指定容器中添加的图片item
                    i = mBinding.llImage.childCount - 1
                    while (i >= 0) {
                        val llShowUpload =
                            mBinding.llImage.getChildAt(i) as LinearLayout
                        if (llShowUpload.tag as Int == position) {
                            mBinding.llImage.removeViewAt(i)
                        }
                        --i
                    }
                    // When the last view is gone, upLoadImagePosition returns to 0, so a new chain
                    // pairs its first response with the first new bean.
                    if (mBinding.llImage.childCount == 0) {
                        upLoadImagePosition = 0
                        clearUploadUi()
                    }
                    // Below three images the add button comes back, and the count text shows e.g.
                    // "2/3".
                    if (mBinding.llImage.childCount < 3) {
                        mBinding.sllAddImage.visibility = View.VISIBLE
                        mBinding.tvImageNumber.text = mBinding.llImage.childCount.toString() + "/3"
                    }
                }
                rlProgress.visibility = View.GONE
                if (code == 3) {
                    ivUploadLoading.setImageResource(R.mipmap.icon_image_not_allow)
                }
            }
            // UPLOADING ends false only when every bean is CHECKSUCCESS; any other state,
            // including UPLOADSUCCESS, leaves it true. With no beans the loop does not run and
            // UPLOADING keeps its value.
            var flag = true
            for (i in imageBeanList.indices) {
                if (imageBeanList[i].imageUploadState != ImageUploadState.CHECKSUCCESS) {
                    flag = true
                    UPLOADING = flag
                    break
                }
                flag = false
                UPLOADING = flag
            }
        }
    }


    /**
     * Registers the three observers that drive uploading and submission, each tied to this
     * activity's lifecycle as owner.
     */
    override fun httpSuccess() {
        super<BaseMvvmActivity>.httpSuccess()
        val presignBeanLiveData = settingViewModel.presignBeanLiveData
        // This is the second step of each upload. It reads the file saved by getSign, sends it to
        // the signed uploadUrl, and keeps bean.url in uploadUrl for the response step.
        presignBeanLiveData.observe(this) { bean ->
            val type = "image/*".toMediaType()
            val body = RequestBody.create(type, file!!)
            uploadUrl = bean?.url.toString()
            settingViewModel.uploadImageToService(bean?.uploadUrl.toString(), body)
        }
        val responseBodyLiveData = settingViewModel.responseBodyLiveData
        responseBodyLiveData.observe(this) { responseBody ->
            if (skipNextResponse) {
                skipNextResponse = false
                currentPosition++
                putImageToService()
                return@observe
            }
            // The bean at upLoadImagePosition is paired with the file just uploaded, and its uri
            // becomes the remote URL that initClick later joins for submission.
            imageBeanList[upLoadImagePosition].uri = uploadUrl
            imageBeanList[upLoadImagePosition].name = file!!.name
            imageBeanList[upLoadImagePosition].size = file!!.length().toString() + ""
            imageBeanList[upLoadImagePosition].type = "image"
            // A response whose string form is empty marks the bean UPLOADFAIL without refreshing
            // its view. Anything else marks it UPLOADSUCCESS and refreshes it with code 1.
            if (responseBody.toString().length > 0) {
                imageBeanList[upLoadImagePosition].state = 1
                imageBeanList[upLoadImagePosition].imageUploadState = ImageUploadState.UPLOADSUCCESS
                notifyImageContainerChange(1, false, imageBeanList[upLoadImagePosition].hashCode())
                mBinding.tvImageNumber.text = mBinding.llImage.childCount.toString() + "/3"
                // The add button hides once three thumbnails are shown.
                if (mBinding.llImage.childCount < 3) {
                    mBinding.sllAddImage.visibility = View.VISIBLE
                } else {
                    mBinding.sllAddImage.visibility = View.GONE
                }
            } else {
                imageBeanList[upLoadImagePosition].state = 2
                imageBeanList[upLoadImagePosition].imageUploadState = ImageUploadState.UPLOADFAIL
            }
            // Advancing both indices together and calling putImageToService starts the next queued
            // uri, or ends the chain when none remain.
            currentPosition++
            upLoadImagePosition++
            putImageToService()
        }
        // Any emitted submission result shows a success toast and closes the screen, whatever its
        // value.
        mViewModel.loginExceptionQuestionSubmit.observe(this, Observer {
            ToastUtils.show("提交成功")
            finish()
        })
    }
}
