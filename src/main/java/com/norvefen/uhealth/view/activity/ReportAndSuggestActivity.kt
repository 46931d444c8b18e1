/*
 * Runs a feedback screen: the user toggles feedback categories in a flow list, attaches up to
 * three images, and submits the chosen categories, the uploaded image URLs and free text through
 * mViewModel.feedBack. Picked images are added to uriList and imageBeanList, and each gets a
 * thumbnail view in llImage tagged with its bean's hashCode. Images are then uploaded one at a
 * time: each file is compressed, a presigned URL is requested, and the file is sent to it. The
 * LiveData observers registered in httpSuccess drive this chain, filling the bean at
 * upLoadImagePosition and advancing currentPosition with it before starting the next upload.
 * Closing a thumbnail during the chain goes through onBeanRemoved, so both indices and the pending
 * uris stay aligned.
 */
package com.norvefen.uhealth.view.activity

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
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
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.FeedBackAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.ImageUploadState
import com.norvefen.uhealth.base.action.color
import com.norvefen.uhealth.base.action.string
import com.norvefen.uhealth.databinding.ActivityReportSuggestBinding
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.network.utils.NetworkUtil
import com.norvefen.uhealth.utils.FileUtils
import com.norvefen.uhealth.utils.GlideEngine
import com.norvefen.uhealth.utils.SoftHideKeyBoardUtil
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.viewModel.SettingViewModel
import com.norvefen.uhealth.viewModel.model.FeedBackModel
import com.norvefen.uhealth.viewModel.model.UpImageBean
import com.norvefen.uhealth.widget.CircleRagImageView
import com.norvefen.uhealth.widget.FlowLayoutManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 描述 ：意见和建议
 */
class ReportAndSuggestActivity : BaseMvvmActivity<ActivityReportSuggestBinding, SettingViewModel>() {
    /**
     * The eight feedback categories shown in the list. The click handler toggles each item's
     * choose flag in place, and the submit handler reads those flags again.
     */
    private lateinit var questionList: ArrayList<FeedBackModel>
    /**
     * Local uris of the current upload chain; currentPosition indexes the one being uploaded, and
     * entries before it are finished. It is only assigned in getImageFromAlbum, so every reader
     * checks isInitialized first.
     */
    private lateinit var uriList: MutableList<Uri>
    /**
     * Holds one bean per thumbnail, at most three, because both the picker limit and
     * getImageFromAlbum count against its size. Each bean's hashCode is the tag of its view in
     * llImage.
     */
    private var imageBeanList: MutableList<UpImageBean> = mutableListOf()
    private var currentPosition = 0
    private var UPLOADING = false
    /**
     * URL taken from the last presign response. The response observer copies it into the bean it
     * completes, so it must not change between the presign and the upload response.
     */
    var uploadUrl: String? = null
    /**
     * Index into imageBeanList of the bean that the next upload response fills in. It moves
     * together with currentPosition, and removing a row before it shifts it down.
     */
    private var upLoadImagePosition = 0
    /**
     * 正在上传的图片被删除后，忽略其返回结果
     */
    private var skipNextResponse = false
    override fun initView(savedInstanceState: Bundle?) {
        //解决软键盘遮挡住输入框
        SoftHideKeyBoardUtil.assistActivity(this)
        mBinding.lvFeedbackQuestion.layoutManager = FlowLayoutManager()
        //保存选择的内容
        questionList =  arrayListOf(
            FeedBackModel("页面闪退", false),
            FeedBackModel("页面错误", false),
            FeedBackModel("回答不准确", false),
            FeedBackModel("回答速度慢", false),
            FeedBackModel("操作麻烦", false),
            FeedBackModel("信息看不清", false),
            FeedBackModel("举报：内容有害/色情低俗/违法犯罪", false),
            FeedBackModel("其他",  false)
        )
        val listAdapter = FeedBackAdapter()
        mBinding.lvFeedbackQuestion.adapter = listAdapter
        listAdapter.submitList(questionList)
        // Toggles the tapped item and redraws the whole list. It then recounts the choices across
        // questionList to tint the upload button: bt_null_user when none is chosen, bt_normal_user
        // otherwise.
        listAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.getItem(position)?.let {
                it.choose = !(adapter.getItem(position)?.choose!!)
            }
            adapter.notifyDataSetChanged()
            var count = 0
            questionList.forEach {
                if (it.choose){
                    count++
                }
            }
            if (count == 0){
                mBinding.btUpload.shapeDrawableBuilder
                    .setSolidColor(mBinding.btUpload.color(R.color.bt_null_user))
                    .intoBackground()
            }else{
                mBinding.btUpload.shapeDrawableBuilder
                    .setSolidColor(mBinding.btUpload.color(R.color.bt_normal_user))
                    .intoBackground()
            }

        }



    }
    /**
     * Rebuilt on every submit. It holds the URLs of successful uploads joined by commas, e.g.
     * "u1,u2", and stays empty when no upload succeeded.
     */
    private var feedBackImageUrl: StringBuffer? = null
    override fun initClick() {
        super.initClick()
        mBinding.sllAddImage.onClick{
            chooseImage()
        }
        // Submits only when at least one category is chosen; otherwise it shows a toast and
        // returns.
        mBinding.btUpload.setOnSingleClickListener {
            var count = 0
            questionList.forEach {
                if (it.choose){
                    count++
                }
            }
            if (count == 0){
                ToastUtils.show("请选择您要反馈的类型")
                return@setOnSingleClickListener
            }else{
                // Joins the string of each chosen item with commas and no trailing comma, so
                // chosen items a, b and c give "a,b,c".
                val feedBackType = StringBuilder()
                val chosen = questionList.filter { it.choose }
                chosen.forEachIndexed{index,feedBackModel ->
                    if (index != chosen.size-1){
                        feedBackType.append(feedBackModel.string).append(",")
                    }else{
                        feedBackType.append(feedBackModel.string)
                    }
                }
                feedBackImageUrl = StringBuffer()
                // Only beans in UPLOADSUCCESS are included; failed or still pending images are
                // left out of the submission.
                val uploaded = imageBeanList.filter { it.imageUploadState == ImageUploadState.UPLOADSUCCESS }
                if (uploaded.size > 0) {
                    for (i in uploaded.indices) {
                        if (i != uploaded.size - 1) {
                            feedBackImageUrl!!.append(uploaded[i].uri).append(",")
                        } else {
                            feedBackImageUrl!!.append(uploaded[i].uri)
                        }
                    }
                }
                // The reply arrives on feedBackLiveData, which is observed in httpSuccess.
                mViewModel.feedBack(feedBackType.toString(),feedBackImageUrl.toString(),mBinding.etQuestionAdd.text.toString())
            }
        }
    }
    private fun chooseImage() {
        lifecycleScope.launch {
            // Built before the check so that onGranted and onDenied can dismiss it even when it
            // was never shown.
            val dialog = PermissionDialog.Build(mContext)
                .setCanceledOnTouchOutside(false)
            dialog.setHintText(mContext.string(R.string.permission_storage_reason_file_stroage_title),
                mContext.string(R.string.permission_storage_reason_file_stroage))
            // The explanation dialog appears only when either permission is missing. The 1.5 s
            // delay keeps it on screen before the system request opens, and this suspension is why
            // the code runs in lifecycleScope.
            if (!XXPermissions.isGranted(mContext,  Permission.MANAGE_EXTERNAL_STORAGE,Permission.READ_MEDIA_IMAGES)){
                dialog.show()
                delay(1500)
            }

            // Requests MANAGE_EXTERNAL_STORAGE alone. The gallery opens only when every requested
            // permission is granted.
            XXPermissions.with(this@ReportAndSuggestActivity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        if (!all) return
                        dialog.dismissDialog()
                        choseImageFromGallery()
                    }

                    // On denial the user sees a tips dialog. Its first callback opens the app's
                    // permission settings through XXPermissions, and its second finishes this
                    // activity.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        super.onDenied(permissions, never)
                        dialog.dismissDialog()
                        val tipsDialog = TipsDialog.Build(mContext)
                        tipsDialog.setText("在设置应用权限中开启文件存储权限","去设置")


                        tipsDialog.getResult({
                            XXPermissions.startPermissionActivity(mContext)
                        },{
                            finish()
                        })
                        tipsDialog.show()
                    }

                })
        }
    }
    private fun choseImageFromGallery(){

        // The picker limit is the number of free slots, 3 minus the current beans, so one attached
        // image allows two more. At least one image must be picked; the grid has three columns and
        // no camera entry.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(3 - imageBeanList.size)
            .setMinSelectNum(1)
            .setImageSpanCount(3)
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                // A null or empty result changes nothing.
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result == null) {return}
                    if (result.size != 0)
                        getImageFromAlbum(result)
                }

                override fun onCancel() {}
            })
    }
    private fun getImageFromAlbum(result: ArrayList<LocalMedia>) {
        // When offline, pending uploads are dropped and nothing is added; uploaded images stay.
        if (!NetworkUtil.isConnected(this)) {
            ToastUtils.show("网络异常，请检查网络之后重试")
            clearData()
            return
        }
        // A batch picked while an earlier one still uploads is appended to the running chain.
        val uploading = ::uriList.isInitialized && currentPosition < uriList.size
        if (!uploading) {
            currentPosition = 0
            uriList = ArrayList()
        }
        // first marks where this batch starts in uriList. Indices from first onward are the new
        // uris, while earlier ones may still be uploading.
        val first = uriList.size
        for (i in result.indices) {
            // Adds uris while this batch plus the existing beans stays under three. With two beans
            // attached and two images picked, only the first is added: 0+2<3 passes, then 1+2<3
            // fails.
            if (uriList.size - first + imageBeanList.size < 3) {
                val path = result[i].availablePath
                uriList.add(Uri.parse(path))
            }
        }
        if (uriList.size > first) {
            var i = first
            val len = uriList.size
            while (i < len) {
                val imageBean = UpImageBean(uriList[i].toString(), null, 0, i)
                imageBean.imageUploadState = ImageUploadState.INIT
                imageBean.localUrl = uriList[i].toString()
                imageBeanList.add(imageBean)
                // Each call scans all beans and inflates only those without a matching view, so
                // calling it once per new bean adds each thumbnail once.
                notifyImageContainerChange(0, true, i)
                i++
            }
            // A running chain reaches the appended uris by itself; starting another here would
            // upload them twice.
            if (!uploading) {
                putImageToService()
            }
        }
    }

    private fun putImageToService() {
        // The chain stops once currentPosition passes the last uri; nothing resets the index here.
        if (currentPosition < uriList.size && uriList[currentPosition] != null) {
            getPicture(uriList[currentPosition])
        }
    }

    /**
     * Compresses the file, then asks for a presigned URL. The upload itself continues in the
     * presignBeanLiveData observer.
     */
    private fun getPicture(fileUri: Uri) {
        UPLOADING = true
        try {
            val file = FileUtils.getFileFromUri(this, fileUri)
            // The target size passed to the compressor is 7000 * 1024 = 7,168,000.
            FileUtils.compressBmpFileToTargetSize(file, 7000 * 1024L)
            getSign(file, false)
        } catch (e: Exception) {
            e.printStackTrace()
            imageBeanList.getOrNull(upLoadImagePosition)?.let {
                it.state = 2
                it.imageUploadState = ImageUploadState.UPLOADFAIL
            }
            currentPosition++
            upLoadImagePosition++
            putImageToService()
        }
    }
    /**
     * File of the upload in flight. The presign observer builds the request body from it, and the
     * response observer reads its name and length, so it must stay set until that response
     * arrives.
     */
    var file: File? = null
    private fun getSign(file: File, isInit: Boolean) {
        this.file = file
        UPLOADING = true
        // Called with isInit false and tag -1. The work done is a lookup for a thumbnail tagged -1
        // and the UPLOADING refresh at the end.
        notifyImageContainerChange(0, isInit, -1)
        mViewModel.getPreviewSignedUrl(file.name)
    }
    /**
     * Registers the observers that complete each step. The upload loop runs getSign, then the
     * presign observer, then the upload, then the response observer, then putImageToService.
     */
    override fun httpSuccess() {
        super.httpSuccess()

        mViewModel.presignBeanLiveData.observe(this) {
            val fileBody = file!!.asRequestBody("image/*".toMediaType())
            uploadUrl = it?.url.toString()
            mViewModel.uploadImageToService(it?.uploadUrl.toString(), fileBody)
        }

        mViewModel.responseBodyLiveData.observe(this) {
            // Drops the response for a bean that was removed during its upload. Only
            // currentPosition advances, because the next bean has already shifted into
            // upLoadImagePosition.
            if (skipNextResponse) {
                skipNextResponse = false
                currentPosition++
                putImageToService()
                return@observe
            }
            imageBeanList[upLoadImagePosition].uri = uploadUrl
            imageBeanList[upLoadImagePosition].name = file!!.name
            imageBeanList[upLoadImagePosition].size = file!!.length().toString() + ""
            imageBeanList[upLoadImagePosition].type = "image"
            // An empty response string counts as a failure. The bean gets state 2 and UPLOADFAIL,
            // and no thumbnail update is made.
            if (it.toString().isNotEmpty()) {
                imageBeanList[upLoadImagePosition].state = 1
                imageBeanList[upLoadImagePosition].imageUploadState = ImageUploadState.UPLOADSUCCESS
                // State 1 hides the progress overlay and installs the close handler that also
                // updates the counter. The bean's hashCode is used to locate its thumbnail.
                notifyImageContainerChange(1, false, imageBeanList[upLoadImagePosition].hashCode())
                // The counter and add button follow the number of thumbnails; three views show
                // "3/3" and hide the add button.
                mBinding.tvImageNumber.text = mBinding.llImage.childCount.toString() + "/3"
                if (mBinding.llImage.childCount < 3) {
                    mBinding.sllAddImage.visibility = View.VISIBLE
                } else {
                    mBinding.sllAddImage.visibility = View.GONE
                }
            } else {
                imageBeanList[upLoadImagePosition].state = 2
                imageBeanList[upLoadImagePosition].imageUploadState = ImageUploadState.UPLOADFAIL
            }
            // Both indices advance together so that the next response fills the next bean.
            currentPosition++
            upLoadImagePosition ++
            putImageToService()
        }
        // On a successful submit, shows a toast and closes the screen after 500 ms.
        mViewModel.feedBackLiveData.observe(this) {
            ToastUtils.show("提交成功")
            Handler(Looper.getMainLooper()).postDelayed({
                finish()
            }, 500)
        }
    }
    /**
     * With isInit true, inflates a thumbnail for each bean that lacks one. Otherwise, state 2
     * clears every view; any other state updates the thumbnail whose tag equals tag, with state 3
     * swapping in a not-allowed image, and then recomputes UPLOADING.
     */
    private fun notifyImageContainerChange(state: Int, isInit: Boolean, tag: Int) {
        if (isInit) {
            val childCount = mBinding.llImage.childCount
            for (i in imageBeanList.indices) {
                var isHave = false
                val code = imageBeanList[i].hashCode()
                // A bean counts as shown if any child's Int tag equals its hashCode.
                for (j in 0 until childCount) {
                    if (mBinding.llImage.getChildAt(j).tag is Int) {
                        val tag_ = mBinding.llImage.getChildAt(j).tag as Int
                        if (code == tag_) {
                            isHave = true
                        }
                    }
                }
                if (childCount == 0 || !isHave) {
                    val view = LayoutInflater.from(this).inflate(R.layout.layout_image_upload, null)
                    val llImage = view.findViewById<LinearLayout>(R.id.ll_image)!!
                    val ivClose = view.findViewById<ImageView>(R.id.iv_close)!!
                    val ivUpload = view.findViewById<CircleRagImageView>(R.id.iv_upload)!!
                    // Each thumbnail is 75 dp square, with 8 dp margins on the top, right and
                    // bottom.
                    val params = LinearLayout.LayoutParams(Utils.dip2pxInt(this, 75f), Utils.dip2pxInt(this, 75f))
                    params.setMargins(0, Utils.dip2pxInt(this, 8f), Utils.dip2pxInt(this, 8f), Utils.dip2pxInt(this, 8f))
                    llImage.layoutParams = params
                    Glide.with(this)
                        .load(imageBeanList[i].uri)
                        .into(ivUpload)
                    view.tag = imageBeanList[i].hashCode()
                    mBinding.llImage.addView(view)
                    // Close handler for a fresh thumbnail. It removes matching beans, adjusting
                    // the indices first through onBeanRemoved, and then removes the view; the
                    // counter and add button are left unchanged.
                    ivClose.setOnClickListener { v ->
                        for (k in imageBeanList.indices.reversed()) {
                            // Walks backwards so removeAt does not shift beans not yet visited.
                            // onBeanRemoved must run before removeAt, because it compares the
                            // index with upLoadImagePosition.
                            val code_ = imageBeanList[k].hashCode()
                            if (view.tag == code_) {
                                onBeanRemoved(k)
                                imageBeanList.removeAt(k)
                            }
                        }
                        var i1 = mBinding.llImage.childCount - 1
                        while (i1 >= 0) {
                            // Matches views by tag value rather than by identity, so any view with
                            // the same tag is removed too.
                            if ((mBinding.llImage.getChildAt(i1) as LinearLayout).tag != null
                                && (mBinding.llImage.getChildAt(i1) as LinearLayout).tag == view.tag) {

                                mBinding.llImage.removeViewAt(i1)

                            }
                            i1--
                        }
                        val count = mBinding.llImage.childCount
                    }
                }
            }

        } else {
            if (state == 2) {
                mBinding.llImage.removeAllViews()
                return
            }
            val childCount = mBinding.llImage.childCount
            var view: View? = null
            for (k in 0 until childCount) {
                // Relies on every child having an Int tag, which each view inflated above is
                // given.
                val childTag = mBinding.llImage.getChildAt(k).tag as Int
                if (childTag == tag) {
                    view = mBinding.llImage.getChildAt(k)
                }
            }
            if (view != null) {
                val itemView: View = view
                val rlProgress = itemView.findViewById<RelativeLayout>(R.id.rl_progress)!!
                val ivClose = itemView.findViewById<ImageView>(R.id.iv_close)!!
                val ivUpload = itemView.findViewById<CircleRagImageView>(R.id.iv_upload)!!
                // Replaces the close handler set at inflation and matches views by the tag
                // argument. Besides removing the bean and its views, it resets upLoadImagePosition
                // and clears llImage when no view remains. It also shows the add button with the
                // updated count while there are fewer than three.
                ivClose.setOnClickListener {
                    for (k in imageBeanList.indices.reversed()) {
                        val code = imageBeanList[k].hashCode()
                        if (itemView.tag as Int == code) {
                            onBeanRemoved(k)
                            imageBeanList.removeAt(k)
                        }
                    }
                    var k = mBinding.llImage.childCount - 1
                    while (k >= 0) {
                        if ((mBinding.llImage.getChildAt(k) as LinearLayout).tag as Int == tag) {
                            mBinding.llImage.removeViewAt(k)
                        }
                        k--
                    }
                    if (mBinding.llImage.childCount == 0) {
                        upLoadImagePosition = 0
                        clearUploadUi()
                    }
                    if (mBinding.llImage.childCount < 3) {
                        mBinding.sllAddImage.visibility = View.VISIBLE
                        mBinding.tvImageNumber.text = mBinding.llImage.childCount.toString() + "/3"
                    }
                }
                // Hides the upload progress overlay.
                rlProgress.visibility = View.GONE
                if (state == 3) {
                    ivUpload.setImageResource(R.mipmap.icon_image_not_allow)
                }

            }

            // UPLOADING ends true if any bean is not CHECKSUCCESS, and false only when all are. An
            // empty list leaves it unchanged.
            for (k in imageBeanList.indices) {
                if (imageBeanList[k].imageUploadState !== ImageUploadState.CHECKSUCCESS) {
                    UPLOADING = true
                    return
                } else {
                    UPLOADING = false
                }
            }
        }
    }

    private fun clearUploadUi() {
        mBinding.llImage.removeAllViews()
    }

    /**
     * 删除图片后校正上传索引与待上传列表
     */
    private fun onBeanRemoved(index: Int) {
        // A removed bean before the cursor is already finished; moving the cursor down keeps it on
        // the same pending bean. With the cursor at 2, removing index 0 gives 1.
        if (index < upLoadImagePosition) {
            upLoadImagePosition--
        } else if (::uriList.isInitialized && currentPosition < uriList.size) {
            // Removing the bean in flight leaves uriList alone; its response is flagged to be
            // skipped instead.
            if (!skipNextResponse && index == upLoadImagePosition) {
                skipNextResponse = true
            } else {
                val offset = if (skipNextResponse) 1 else 0
                // Maps the bean to its pending uri. The bean at upLoadImagePosition pairs with
                // uriList[currentPosition], plus one when the in-flight bean is already removed
                // but its uri remains. With currentPosition 1, upLoadImagePosition 1 and a skip
                // pending, removing index 1 gives k = 1 + 1 + 1 - 1 = 2.
                val k = currentPosition + offset + index - upLoadImagePosition
                if (k < uriList.size) {
                    uriList.removeAt(k)
                }
            }
        }
    }

    /**
     * Resets the chain after the network drops. Pending beans are discarded, and
     * upLoadImagePosition moves past the kept ones so the next upload fills a new bean; beans
     * [success, pending] become one bean with the cursor at 1.
     */
    private fun clearData() {
        currentPosition = 0
        imageBeanList.retainAll { it.imageUploadState == ImageUploadState.UPLOADSUCCESS }
        upLoadImagePosition = imageBeanList.size
        // uriList is only assigned once images have been picked while online
        if (::uriList.isInitialized) {
            uriList.clear()
        }
        uploadUrl = ""
    }
}
