package com.norvefen.uhealth.view.activity.adddevice

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.InputType
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.huantansheng.cameralibrary.listener.JCameraListener
import com.huantansheng.easyphotos.setting.Setting
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tencent.mmkv.MMKV
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AiCameraTableAdapter
import com.norvefen.uhealth.adapter.AicameraVAdapter
import com.norvefen.uhealth.adapter.AutoSelectAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.BindEventBus
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.action.string
import com.norvefen.uhealth.base.parseList
import com.norvefen.uhealth.databinding.LayoutAiCamnerBinding
import com.norvefen.uhealth.dialog.AiCameraDesDialog
import com.norvefen.uhealth.dialog.BaseDialog
import com.norvefen.uhealth.dialog.PermissionDialog
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.invisible
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.DictLabelManger
import com.norvefen.uhealth.utils.FileUtils
import com.norvefen.uhealth.utils.GlideEngine
import com.norvefen.uhealth.utils.GlideImageUtils
import com.norvefen.uhealth.utils.ImgUtil
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.PublicAiChatActivity
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.view.activity.user.UserArchiveEditingActivity
import com.norvefen.uhealth.viewModel.AiCameraViewModel
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.AiCameraResultModel
import com.norvefen.uhealth.viewModel.model.CenterItemUtils

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.abs

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * String events posted on EventBus reach onBluetoothAdapter at the end of the class. In multi
 * mode, fishiAc posts "clear_pic_aicam" just before finishing, and that event puts this screen
 * back into single mode.
 */
@BindEventBus
class AICameraActivity : BaseMvvmActivity<LayoutAiCamnerBinding, AiCameraViewModel>() {
    /**
     * Holds the quickList entries of the latest aiCameraModel. Its item clicks branch on itemName.
     */
    val tableAdapter = AiCameraTableAdapter()
    /**
     * Holds the questionList entries of the latest aiCameraModel. Clicking one sends its text as
     * the question.
     */
    val aicameraVAdapter: AicameraVAdapter = AicameraVAdapter()
    /**
     * Agent list, filled either from the MyMkv cache or from getAiSmartData in innit. showPop, the
     * aiCameraModel observer and sendAiCameraResultModel search it by id.
     */
    val aiSmartIdBeanList = arrayListOf<AISmartIdBean>()

    /**
     * Agent handed to PublicAiChatActivity. showPop sets it for device mode (id "2") and tongue
     * mode (id "3"). The aiCameraModel observer sets it for inType "2" (id "5") and "3" (id "6").
     * When it is null, id "1" is used.
     */
    var aiSmartIdBean: AISmartIdBean? = null
    /**
     * Set by showPop: 0 for the device label, 1 for shoot_life, 2 for read_report, 3 for tongue
     * coating and 5 for check_oic_question. It is sent in the query map, in every
     * AiCameraResultModel and to PicQinWenList.
     */
    var executeType = 0
    /**
     * Holds the clamped index returned by setSelectPosition. scrollToCenter returns early when
     * asked for this same index again.
     */
    var lastPosition = 0  // 用于保存上一次选中的位置
    /**
     * Half of the picker's width in pixels, set on its first layout. setSelectPosition scrolls
     * each chosen label's centre to this x offset.
     */
    var centerToLiftDistance = 0  //总中间距离
    /**
     * Last captured photo, picked image or picked document. senRest uploads it again on retry.
     */
    var file: File? = null
    /**
     * Cap on multi-mode images. The gallery picker allows maxSelectNum minus the images already
     * held, for example 5 − 3 = 2.
     */
    var maxSelectNum = 5
    var isFlashOn = false
    /**
     * True for single mode, where a capture is uploaded at once. False for multi mode, where
     * captures are added to imageBeanList.
     */
    var iSsingle = true
    /**
     * Read from the intent. It decides whether the mode picker is visible, and whether non-chat
     * results go back to the caller (true) or open TemporaryChatActivity (false).
     */
    var showTable = true
    private var cameraReasonDialog: PermissionDialog.Build? = null
    private var hasRequestedCameraPermission = false
    private var isShowingCameraSettingsGuide = false
    /**
     * Intro dialog action waiting for permission. runOrDeferCameraIntro keeps only the latest one,
     * and flushPendingCameraIntro runs it once.
     */
    private var pendingCameraIntro: (() -> Unit)? = null
    /**
     * Multi-mode images, both captured and picked. Its size drives the five-image limit and the
     * count in tvPicSize.
     */
    val imageBeanList = mutableListOf<LocalMedia?>()
    val autoSelectAdapter = AutoSelectAdapter()
    /**
     * Picker labels padded with childViewHalfCount empty strings on each side, so the first and
     * last real labels can scroll to the centre.
     */
    val mDatas = arrayListOf<String>()
    /**
     * How many item slots fit on each side of the centre of the picker. It is the padding count
     * and the lower clamp in setSelectPosition.
     */
    var childViewHalfCount = 0
    val centerViewItems = ArrayList<CenterItemUtils.CenterViewItem>()
    var selectType = "拍照问"
    /**
     * Starts at −1 so the first selection, the initial centring, only increments it without
     * calling showPop. Every later selection updates selectType and calls showPop.
     */
    var number = -1
    /**
     * Toggled by the title bar's camera-switch button. setCameraUi uses it to choose between the
     * face hint and the tongue hint.
     */
    var isCmaeraF = false
    private val decelerateInterpolator = DecelerateInterpolator()
    /**
     * Set by the picker's touch listener and cleared on the next idle state. Only scrolls that
     * began with a touch snap to the nearest label, so the programmatic smoothScrollBy in
     * setSelectPosition does not start another snap.
     */
    var isTouch = false
    /**
     * MIME type to extension map, filled by registerPdfFileListener and passed to
     * FileUtils.isAllowFile to accept or reject a picked file.
     */
    val mimeMap = HashMap<String, String>()

    /**
     * Registered as a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. It only handles RESULT_OK results that carry a Uri.
     */
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.data?.let { uri ->
                val mimeType = FileUtils.isAllowFile(mContext, uri, mimeMap)
                // A null from isAllowFile means the type is not in mimeMap, so only a toast is
                // shown. When getPdfFileFromUri returns null, nothing happens.
                if (mimeType != null) {
                    val file = FileUtils.getPdfFileFromUri(mContext, uri)
                    if (file != null) {
                        this.file = file
                        showLoading("识别中...")
                        // The extra argument 2 marks a document upload. Image uploads elsewhere
                        // leave it out.
                        mViewModel.getPreviewSignedUrl(file, 2)
                        return@registerForActivityResult
                    }
                } else {
                    ToastUtils.show("只能选择pdf、docx、doc文件哦")
                }
            }

        }

    }


    override fun initView(savedInstanceState: Bundle?) {
        // Without a "selectType" extra, the check_oic_question label is the default, and goCenter
        // later scrolls to whichever label equals it.
        selectType = intent.getStringExtra("selectType") ?: getString(R.string.check_oic_question)
        showTable =intent.getBooleanExtra("showTable",true)
        // With the permissions in storage already granted, the camera view is shown at once and
        // the flag records that no request is needed.
        if (XXPermissions.isGranted(mContext, storage)) {
            hasRequestedCameraPermission = true
            mBinding.jCameraView.visible()
        }
        AppHelper.aiPhoto()
    }

    /**
     * Wires the title bar: left goes through fishiAc, right switches the camera. Both right and
     * flash actions run only through ensureCameraPermission.
     */
    override fun initData() {
        super.initData()
        mBinding.titlbar.setLeftIcon(R.mipmap.icon_white_finish)
        mBinding.titlbar.leftView.onClick { fishiAc() }
        mBinding.titlbar.rightView.onClick {
            ensureCameraPermission {
                mBinding.jCameraView.machineSwtich()
                isCmaeraF = !isCmaeraF
            }
        }
        mBinding.ivShouDian.onClick {
            ensureCameraPermission {
                isFlashOn = !isFlashOn
                mBinding.jCameraView.setFlashRes(isFlashOn)
            }
        }

        // The permission request runs 500 ms after the title bar's first layout, and innit starts
        // the picker setup in the same call.
        mBinding.titlbar.doOnLayout {
            it.postDelayed({ requestCameraPermissionOnEnter() }, 500)
        }
        mBinding.recyclerView1.adapter = tableAdapter
        mBinding.recyclerView2.adapter = aicameraVAdapter
        innit()
        if (showTable) mBinding.recyclerView.visible() else mBinding.recyclerView.invisible()

    }

    /**
     * Returns to single mode: drops collected images, hides the thumbnail stack and highlights
     * tvDanTu. tvDuoTu gets the same colour with a zero alpha byte, which makes it fully
     * transparent. It is called from the mode buttons, from showPop, from the scrollToCenter
     * confirmation and from the EventBus event.
     */
    fun picSingle() {
        imageBeanList.clear()
        mBinding.flamePicDouble.gone()
        iSsingle = true
        mBinding.tvDanTu.shapeDrawableBuilder.setSolidColor(Color.parseColor("#08CFEB"))
            .intoBackground()
        mBinding.tvDuoTu.shapeDrawableBuilder.setSolidColor(Color.parseColor("#0008CFEB"))
            .intoBackground()
    }

    /**
     * Multi mode with images asks for confirmation first. The posted event also reaches this
     * activity's own subscriber before finish.
     */
    fun fishiAc() {
        if (iSsingle) {
            finish()
        } else {
            if (imageBeanList.isNotEmpty()) {
                TipsDialog.Build(mContext).setText("返回会放弃当前拍摄的图片，确认操作？", "确定")
                    .getResult {
                        EventBus.getDefault().post("clear_pic_aicam")
                        finish()
                    }.show()
            } else {
                finish()
            }
        }
    }

    override fun initClick() {
        super.initClick()

        // Opens PicQinWenList with the collected image paths, showTable and executeType.
        // startForResult passes a 1412 result from it on to this activity's caller.
        mBinding.flamePicDouble.onClick {
            val urls = mutableListOf<String>()
            imageBeanList.forEach {
                urls.add(it?.availablePath.toString())
            }
            val intent = Intent(mContext, PicQinWenList::class.java)
            intent.putStringArrayListExtra("urlList", ArrayList(urls))
            intent.putExtra("showTable",showTable)
            intent.putExtra("executeType",executeType)
            startForResult.launch(intent)
        }
        // Switching to single mode discards collected images, so a confirmation dialog appears
        // only while the thumbnail stack is visible.
        mBinding.tvDanTu.onClick {
            mBinding.tvChoseWord.visible()
            if (mBinding.flamePicDouble.isVisible) {
                TipsDialog.Build(mContext).setText("切换模式会放弃当前拍摄和上传的图片，确认操作？", "确定")
                    .getResult {
                        picSingle()
                    }.show()
            } else {
                picSingle()
            }
        }
        // Switches to multi mode without clearing anything, and hides the file option, which
        // exists only in single mode.
        mBinding.tvDuoTu.onClick {
            iSsingle = false
            mBinding.tvChoseWord.gone()
            mBinding.tvDuoTu.shapeDrawableBuilder.setSolidColor(Color.parseColor("#08CFEB"))
                .intoBackground()
            mBinding.tvDanTu.shapeDrawableBuilder.setSolidColor(Color.parseColor("#0008CFEB"))
                .intoBackground()
        }
        // Asks for storage access with the reason text from manageFilePermissionReason, and opens
        // the document chooser only when access is granted.
        mBinding.tvChoseWord.onClick {
            val bean = manageFilePermissionReason()
            fileStoragePermissions(
                bean.first, bean.second,
                "请阅读上方权限说明后开启存储权限，以便选择本地文件"
            ) { event ->
                if (event) {
                    registerPdfFileListener()
                }
            }
        }
        // The press animation scales to 0.8 and back over 500 ms. It plays even when the
        // permission prompt then blocks the capture.
        mBinding.captureButton.onClick {
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.8f, 1f)
            scaleX.duration = 500
            scaleX.start()
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.8f, 1f)
            scaleY.duration = 500
            scaleY.start()
            ensureCameraPermission {
                try {
                    mBinding.jCameraView.takePictures()
                } catch (e: Exception) {

                }
            }

        }
        mBinding.jCameraView.setJCameraListener(object : JCameraListener {
            // onPictureTaken stores the bitmap in file first, so both branches below read the
            // fresh file.
            override fun captureSuccess(bitmap: Bitmap?, isVertical: Boolean) {
                bitmap?.let { bitmap ->
                    onPictureTaken(bitmap)
                    if (iSsingle) {
                        mBinding.ivBg.setImageBitmap(bitmap)
                        mBinding.cameraTakeOver.visible()
                        file?.let {
                            showLoading("识别中...")
                            // The confirm button stays disabled until aiCameraModel emits, which
                            // re-enables it.
                            mBinding.iconTackOk.isEnabled = false
                            mViewModel.getPreviewSignedUrl(it)
                        }

                    } else {
                        if (file != null) {
                            // A size above 4 means five images are already held, so the sixth is
                            // refused.
                            if (imageBeanList.size > 4) {
                                ToastUtils.show("最多上传5张图片")
                                return
                            }
                            mBinding.ivMorePic.visible()
                            mBinding.flamePicDouble.visible()
                            // The flying thumbnail is loaded and animated only after it is laid
                            // out. The animation's callback then appends the path to
                            // imageBeanList.
                            mBinding.ivMorePic.doOnLayout {
                                GlideImageUtils.loadImage(file?.path!!, mBinding.ivMorePic)
                                startShrinkAnimation(file?.path!!)
                            }
                            // Requests a new layout pass, so the doOnLayout action above runs
                            // after the view has become visible.
                            mBinding.ivMorePic.requestLayout()
                        }
                    }

                }
            }

            override fun recordSuccess(url: String?, firstFrame: Bitmap?) {

            }
        })
        mBinding.tvChosePic.onClick {
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.8f, 1f)
            scaleX.duration = 500
            scaleX.start()
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.8f, 1f)
            scaleY.duration = 500
            scaleY.start()
            // Same five-image cap as the capture path, checked before any permission prompt.
            if (imageBeanList.size > 4) {
                ToastUtils.show("最多上传5张图片")
                return@onClick
            } else {
                mediaImagesPermissions { events: Boolean ->
                    if (events) {
                        choseImageFromGallery()
                    }
                }
            }

        }

        mBinding.tvReset.onClick {
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1f, 0.8f, 1f)
            scaleX.duration = 500
            scaleX.start()
            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1f, 0.8f, 1f)
            scaleY.duration = 500
            scaleY.start()
            resetSeultUi()
        }
        // Sends the text typed in evCount as the question for the uploaded image.
        mBinding.iconTackOk.onClick {
            // Sends only when AtyUtils.isStringNotEmpty holds for uploadUrl.
            if (AtyUtils.isStringNotEmpty(mViewModel.uploadUrl.value)) {
                val message = AtyUtils.getText(mBinding.evCount)
                sendAiCameraResultModel(message)
            }
        }
        mBinding.evCount.imeOptions = EditorInfo.IME_ACTION_SEND
        mBinding.evCount.inputType = InputType.TYPE_CLASS_TEXT
        // Returning true consumes the send action. Any other action returns false and is left to
        // the default handling.
        mBinding.evCount.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val message = AtyUtils.getText(mBinding.evCount)
                sendAiCameraResultModel(message)
                true
            } else {

                false
            }
        }
        // Quick actions are chosen by itemName: device binding opens AddDeviceActivity and closes
        // this screen, after-sales repair calls jumpApplet with the item's code, id and value, and
        // indicator recording returns a 1412 result built from the current upload URL.
        tableAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = tableAdapter.getItem(position)
            if (bean?.itemName == "设备绑定") {
                ActivityUtils.startActivity(AddDeviceActivity::class.java)
                this@AICameraActivity.finish()
            }
            if (bean?.itemName == "售后维修") {
                jumpApplet(tableAdapter.getItem(position)?.itemCode!!, tableAdapter.getItem(position)?.itemId!!, tableAdapter.getItem(position)?.value!!) { }
            }
            if (bean?.itemName == "记录指标") {
                val model = AiCameraResultModel(
                    "记录指标",
                    mViewModel.uploadUrl.value.toString(), executeType,
                    mViewModel.aiCameraModel.value?.inType.toString()
                )
                val intent = Intent()
                intent.putExtra("AiCameraResultModel", model)
                setResult(1412, intent)
                finish()

            }
        }
        // A tapped suggested question is sent exactly like typed text.
        aicameraVAdapter.setOnItemClickListener { adapter, view, position ->
            sendAiCameraResultModel(aicameraVAdapter.getItem(position)!!)
        }
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Error codes map to dialogs: 1008 offers a resend through senRest, 20008 means no medical
        // device was recognised, 20009 means no medical report was recognised, and any other code
        // shows its message. The same mapping is repeated in the queryPossibleAndOption callback
        // below.
        mViewModel.errException.observe(this) {
            if (it != null) {
                if (it.errCode?.toInt() == 1008) {
                    senRest(it.errMsg ?: "")
                } else if (it.errCode?.toInt() == 20008) {
                    errmes("未能识别医疗设备\n请对准设备屏幕或铭牌清晰拍摄", "如需拍摄其他内容，请在下方切换相机功能")
                } else if (it.errCode?.toInt() == 20009) {
                    errmes("未能识别医学类报告\n请平行、清晰拍摄完整的报告单", "如需拍摄其他内容，请在下方切换相机功能")
                } else {
                    errmes(it.errMsg ?: "")
                }

            }
        }

        // Each emission starts the second request, carrying the uploaded URL, the current
        // executeType and type "0". This callback handles only the error path.
        mViewModel.responseBodyLiveData.observe(this) {
            //向模型读取哪个病单
            val queryMap = mutableMapOf<String, String?>()
            queryMap["url"] = mViewModel.uploadUrl.value
            queryMap["executeType"] = executeType.toString()
            queryMap["type"] = "0"
            showLoading("识别中...")
            mViewModel.queryPossibleAndOption(queryMap) { code, error ->
                if (error != null) {

                    if (code == 1008) {
                        senRest(error)
                    } else if (code == 20008) {
                        errmes("未能识别医疗设备\n请对准设备屏幕或铭牌清晰拍摄", "如需拍摄其他内容，请在下方切换相机功能")
                    } else if (code == 20009) {
                        errmes("未能识别医学类报告\n请平行、清晰拍摄完整的报告单", "如需拍摄其他内容，请在下方切换相机功能")
                    } else {
                        errmes(error)
                    }
                }
            }
        }
        mViewModel.aiCameraModel.observe(this) {
            // Re-enabled on every emission, including a null one, which undoes the disable set
            // during capture.
            mBinding.iconTackOk.isEnabled = true
            it?.let { it ->
                val nameByUrl = AtyUtils.getNameByUrl(mViewModel.uploadUrl.value.toString())
                // For inType "1" or "5", when AtyUtils.isListNotEmpty holds for the names in the URL,
                // the result goes straight to chat with a fixed question and no options are shown.
                if ((it.inType == "1" && AtyUtils.isListNotEmpty(nameByUrl)) || (it.inType == "5" && AtyUtils.isListNotEmpty(
                        nameByUrl
                    ))
                ) {
                    sendAiCameraResultModel("帮我分析")
                } else {
                    // forEach keeps overwriting, so if several entries share the id, the last one
                    // wins.
                    if (it.inType == "2") aiSmartIdBeanList.forEach { it ->
                        if (it.id == "5") {
                            aiSmartIdBean = it.copy()
                        }
                    }
                    if (it.inType == "3") aiSmartIdBeanList.forEach { it ->
                        if (it.id == "6") {
                            aiSmartIdBean = it.copy()
                        }
                    }
                    mBinding.llUpOk.visible()
                    mBinding.cameraTakeOver.visible()
                    mBinding.evCount.visible()
                    // An empty list is submitted when there is no data, so entries from an earlier
                    // result do not stay on screen.
                    if (AtyUtils.isListNotEmpty(it.questionList)) {
                        //问题列表
                        aicameraVAdapter.submitList(it.questionList)
                    } else {
                        aicameraVAdapter.submitList(arrayListOf())
                    }
                    //表格列表
                    if (AtyUtils.isListNotEmpty(it.quickList)) {
                        tableAdapter.submitList(it.quickList)
                    } else {
                        tableAdapter.submitList(arrayListOf())
                    }
                }
            }
        }
    }

    /**
     * The camera view is resumed only with permission and when the library's own camera is in use.
     * The permission callbacks also call this method directly to start the preview right after a
     * grant.
     */
    override fun onResume() {
        super.onResume()
        if (XXPermissions.isGranted(mContext, storage) && !Setting.useSystemCamera) {
            mBinding.jCameraView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (!Setting.useSystemCamera) {
            mBinding.jCameraView.onPause()
        }
    }

    /**
     * Setting.cameraCoverView is a class-level field, so clearing it on destroy drops the
     * reference it holds.
     */
    override fun onDestroy() {
        Setting.cameraCoverView = null
        super.onDestroy()
    }

    /**
     * Writes the bitmap as JPEG at quality 60 into MyPhotos under the app-specific Pictures
     * directory, only while external storage is mounted. Any exception is caught and ignored.
     */
    fun onPictureTaken(bitmap: Bitmap?) {
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            try {
                val dir = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyPhotos")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                file = File(dir, getPhotoFileName())
                FileOutputStream(file).use { fos ->
                    bitmap?.compress(
                        Bitmap.CompressFormat.JPEG,
                        60,
                        fos
                    )
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * SimpleDateFormat without a locale uses the device default. A capture at 14:05:09.123 gives
     * IMG_<yyyyMMdd>_140509_123.jpg.
     */
    fun getPhotoFileName(): String {
        val date = Date(System.currentTimeMillis())
        // Gives "IMG_" followed by the date and the time to the millisecond, then ".jpg".
        val format = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss_SSS")
        return format.format(date) + ".jpg"
    }

    /**
     * The first fetch only refreshes the cache. The picker is built on the first global layout,
     * when its width is known, and the listener removes itself so that step runs once.
     */
    fun innit() {
        /**ai智能识别*/
        mViewModel.getAiSmartData {
            MyMkv.put("AiSmartData", JSON.toJSONString(it))
        }
        mBinding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                //用于选中recyclerView 指定的item
                val recycleViewWidth = mBinding.recyclerView.width
                centerToLiftDistance = recycleViewWidth / 2
                val childViewWidth = dp2px(90f)
                // With a 1080 px picker and 90 dp items at 270 px, 1080 / 270 = 4 and (4 + 1) / 2
                // = 2 slots on each side, with a centre at 540 px.
                childViewHalfCount = (recycleViewWidth / childViewWidth + 1) / 2
                // Uses the cached list from MyMkv when AtyUtils.isStringNotEmpty holds for it.
                // Otherwise it fetches, caches and then builds the list. The fetch at the top of
                // this method only refreshes the cache.
                if (AtyUtils.isStringNotEmpty(MyMkv.getString("AiSmartData"))) {
                    // The anonymous TypeToken subclass keeps the generic List<AISmartIdBean> type
                    // for parseList.
                    val typeToken = object : TypeToken<List<AISmartIdBean>>() {};
                    parseList<AISmartIdBean>(MyMkv.getString("AiSmartData"), typeToken)
                        ?.let {
                            aiSmartIdBeanList.clear()
                            aiSmartIdBeanList.addAll(it)
                            goCenter()
                        }
                    return
                }
                mViewModel.getAiSmartData {
                    MyMkv.put("AiSmartData", JSON.toJSONString(it))
                    aiSmartIdBeanList.clear()
                    aiSmartIdBeanList.addAll(it)
                    goCenter()
                }
            }
        })

    }

    /**
     * Builds the picker data from four labels plus the padding. With childViewHalfCount 2 it holds
     * 8 entries: two blanks, the four labels and two blanks.
     */
    fun goCenter() {
        mDatas.add(string(mContext, R.string.shoot_life))
        mDatas.add(string(mContext, R.string.read_report))
        mDatas.add(string(mContext, R.string.check_oic_question))
        mDatas.add(string(mContext, R.string.shooting_equipment))
        repeat(childViewHalfCount) {
            mDatas.add(0, "")
        }
        repeat(childViewHalfCount) {
            mDatas.add("")
        }
        // The picker's adapter is set here rather than in initData, so it shows data only after
        // the agent list is ready.
        mBinding.recyclerView.adapter = autoSelectAdapter
        autoSelectAdapter.submitList(mDatas)
        autoSelectAdapter.setOnItemClickListener { _, _, position ->
            scrollToCenter(position)
        }

        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val linearLayoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val firstItemPosition =
                            linearLayoutManager.findFirstVisibleItemPosition()  //第一个可见的item
                        val lastItemPosition =
                            linearLayoutManager.findLastVisibleItemPosition()    //最后一个可见的item
                        // 获取中间 item
                        if (isTouch) {
                            isTouch = false
                            // With visible items 0 to 4 the midpoint is 2. The views at 1, 2 and 3
                            // are then compared by the distance from their centre to
                            // centerToLiftDistance, and the closest one wins.
                            var centerPosition = firstItemPosition + (lastItemPosition - firstItemPosition) / 2
                            centerViewItems.clear()
                            //找到最中间的item
                            if (centerPosition != 0) {
                                var i = centerPosition - 1
                                val max = centerPosition + 2
                                while (i < max) {
                                    val view = recyclerView.layoutManager!!.findViewByPosition(i)!!
                                    val left = view.left
                                    val half = view.width / 2
                                    val distance = abs((centerToLiftDistance - (left + half)).toDouble()).toInt()
                                    centerViewItems.add(CenterItemUtils.CenterViewItem(i, distance))
                                    i++
                                }
                                val centerViewItem = CenterItemUtils.getMinDifferItem(centerViewItems)
                                centerPosition = centerViewItem.position
                            }
                            scrollToCenter(centerPosition)
                        }
                    }
                }
            }

            // Every visible child is invalidated on each scroll step, so it redraws while it
            // moves.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                for (i in 0 until recyclerView.childCount) {
                    recyclerView.getChildAt(i).invalidate()
                }
            }
        })
        // Returns false, so the RecyclerView still receives and handles the touch.
        mBinding.recyclerView.setOnTouchListener { v, event ->
            isTouch = true
            false
        }
        // At 200 ms the first real label is centred, which uses up the number = −1 step. At 400 ms
        // the label equal to selectType is centred, which calls showPop.
        mBinding.recyclerView.postDelayed({
            scrollToCenter(childViewHalfCount)
        }, 200)
        mBinding.recyclerView.postDelayed({
            mDatas.forEachIndexed { index, s -> if (s == selectType) scrollToCenter(index) }
        }, 400)
    }

    /**
     * While multi-mode images are held, the picker moves at once and a dialog asks to discard
     * them. Confirming clears them and retries the move, which then takes the plain branch.
     * Cancelling scrolls back to lastPosition.
     */
    private fun scrollToCenter(position: Int) {
        if (lastPosition == position) return
        if (mBinding.flamePicDouble.isVisible) {
            setSelectPosition(position)
            TipsDialog.Build(mContext).setText("返回会放弃当前拍摄和上传的图片，确认操作？", "确定")
                .getResultDouble {
                    if (it.toInt() == 1) {
                        picSingle()
                        scrollToCenter(position)
                    } else {
                        setSelectPosition(lastPosition)
                    }
                }.show()

        } else {
            // lastPosition takes the clamped index, so a tap on a padding slot maps to the nearest
            // real label.
            lastPosition = setSelectPosition(position)
            if (number >= 0) {
                selectType = mDatas[lastPosition]
                showPop()
            }
            number++
        }
    }

    //设置选中的位置
    fun setSelectPosition(position: Int): Int {
        var setPosition = position
        if (setPosition < childViewHalfCount) {
            setPosition = childViewHalfCount
        }
        if (setPosition >= autoSelectAdapter.getItemCount() - childViewHalfCount - 1) {
            setPosition = autoSelectAdapter.getItemCount() - childViewHalfCount - 1
        }
        val linearLayoutManager = mBinding.recyclerView.layoutManager as LinearLayoutManager
        // If the target view is not laid out right now, the list jumps to it and centres it after
        // the next layout.
        val centerView = linearLayoutManager.findViewByPosition(setPosition)
        if (centerView == null) {
            mBinding.recyclerView.scrollToPosition(setPosition)
            mBinding.recyclerView.doOnLayout { setSelectPosition(setPosition) }
            return setPosition
        }
        //计算需要滚动的距离
        val half = centerView.width / 2
        val left = centerView.left
        // A view at left 400 px with width 270 px and a centre of 540 px gives 400 − 540 + 135 =
        // −5, a 5 px scroll.
        val smoothDistance = left - centerToLiftDistance + half
        mBinding.recyclerView.smoothScrollBy(smoothDistance, 0, decelerateInterpolator)
        //设置选中位置
        autoSelectAdapter.setSelectPosition(setPosition)
        return setPosition
    }

    /**
     * Reads a per-mode flag stored under the label itself. An empty flag shows the intro dialog
     * once, and the flag is written inside the same action. If that action is deferred and never
     * run, the intro shows again next time. Hints, the multi-picture toggle and the file option
     * are reset and then set for each mode.
     */
    fun showPop() {
        val last = MMKV.defaultMMKV().getString(selectType, "")
        mBinding.tvChoseWord.gone()
        mBinding.ivSheTai.gone()
        mBinding.tvSheTai.gone()
        mBinding.ivSheTai1.gone()
        mBinding.tvSuTitle.text=""
        mBinding.tvSuTitle1.text=""
        picSingle()
        if (selectType == string(mContext, R.string.check_oic_question)) {
            executeType = 5
            if (last.isNullOrEmpty()) {
                runOrDeferCameraIntro {
                    AiCameraDesDialog.Build(mContext).setYOffset(-dp2px(80f))
                    .setUi(R.mipmap.icon_ai_camera9, R.string.shoot_life4)
                    .setSubtitle("")// 回调执行
                    .getResult {

                    }.show()
                    MMKV.defaultMMKV().putString(selectType, selectType)
                }
            }
            mBinding.tvSuTitle.text="生活健康、设备指导，随拍随问"
            mBinding.slPicChoseType.visible()
            mBinding.tvChoseWord.visible()
        } else if (selectType == string(mContext, R.string.shoot_life)) {
            executeType = 1
            iSsingle = true
            if (last.isNullOrEmpty()) {
                runOrDeferCameraIntro {
                    AiCameraDesDialog.Build(mContext).setYOffset(-dp2px(80f))
                        .setUi(R.mipmap.icon_ai_camera9, R.string.shoot_life1)
                        .setSubtitle("")// 回调执行
                        .getResult {

                        }.show()
                    MMKV.defaultMMKV().putString(selectType, selectType)
                }
            }
            mBinding.tvSuTitle.text="饮食运动都能拍，记录健康生活"
            mBinding.slPicChoseType.gone()

        } else if (selectType == string(mContext, R.string.read_report)) {
            executeType = 2
            if (last.isNullOrEmpty()) {
                runOrDeferCameraIntro {
                    AiCameraDesDialog.Build(mContext).setYOffset(-dp2px(80f))
                        .setUi(R.mipmap.icon_ai_camera2, R.string.read_report1)
                        .setSubtitle("")// 回调执行
                        .getResult {

                        }.show()
                    MMKV.defaultMMKV().putString(selectType, selectType)
                }
            }
            mBinding.tvSuTitle.text="请平行、清晰拍照，即刻为您进行专业解读"
            mBinding.tvChoseWord.visible()
            mBinding.slPicChoseType.visible()
        } else if (selectType == string(mContext, R.string.shooting_equipment)) {
            // Device mode always uses single capture and agent id "2".
            iSsingle = true
            executeType = 0
            aiSmartIdBeanList.forEach {
                if (it.id == "2") {
                    aiSmartIdBean = it.copy()
                }
            }
            if (last.isNullOrEmpty()) {
                runOrDeferCameraIntro {
                    AiCameraDesDialog.Build(mContext).setYOffset(-dp2px(80f))
                        .setSubtitle("")// 回调执行
                        .getResult {

                        }.show()
                    MMKV.defaultMMKV().putString(selectType, selectType)
                }
            }
            mBinding.tvSuTitle.text="拍设备外观，秒出操作指导"
            mBinding.slPicChoseType.gone()

        } else if (selectType == string(mContext, R.string.check_tongue_coating)) {
            iSsingle = true
            mBinding.slPicChoseType.gone()
            // Tongue mode needs both birthday and sex in the user info. Otherwise a dialog offers
            // profile editing, and closing that dialog moves the picker to the "拍设备" label. With
            // null info nothing more happens.
            val info = DictLabelManger.getInstance().getUserInfo()
            if (info != null) {
                if (AtyUtils.isStringNotEmpty(info.birthday) && AtyUtils.isStringNotEmpty(info.sex)) {
                    executeType = 3
                    aiSmartIdBeanList.forEach {
                        if (it.id == "3") {
                            // Assigns the list entry itself, unlike the other branches, which use
                            // copy().
                            aiSmartIdBean = it
                        }
                    }
                    if (last.isNullOrEmpty()) {
                        AiCameraDesDialog.Build(mContext).setYOffset(-dp2px(80f))
                            .setUi(R.mipmap.icon_ai_camera4, R.string.check_tongue_coating1).getResult {
                                // 回调执行
                            }.show()
                        MMKV.defaultMMKV().putString(selectType, selectType)
                    }

                    mBinding.ivSheTai.visible()
                    mBinding.tvSheTai.visible()
                    mBinding.tvSuTitle.text=""
                    setCameraUi()
                } else {
                    AiCameraDesDialog.Build(mContext).setYOffset(-dp2px(80f))
                        .setUi(R.mipmap.icon_ai_camera4, R.string.check_tongue_coating1)
                        .setSubtitle("为保证分析结果准确，使用此功能前先完善\n您的基础信息")
                        .setText(R.id.btOk, "去完善")
                        .getResult {
                            ActivityUtils.startActivity(UserArchiveEditingActivity::class.java)
                            // 回调执行
                        }
                        .addOnDismissListener(object : BaseDialog.OnDismissListener {
                            override fun onDismiss(dialog: BaseDialog?) {
                                mDatas.forEachIndexed { index, s ->
                                    if (s == "拍设备") {
                                        scrollToCenter(index)
                                    }
                                }
                            }
                        })
                        .show()
                }
            }

        }
    }

    /**
     * Runs the action now when the permissions in storage are granted. Otherwise it stores the
     * action, replacing any earlier one, until a permission callback flushes it.
     */
    private fun runOrDeferCameraIntro(action: () -> Unit) {
        if (XXPermissions.isGranted(mContext, storage)) {
            action()
        } else {
            pendingCameraIntro = action
        }
    }

    private fun flushPendingCameraIntro() {
        // The field is cleared before the action runs, so each stored action runs at most once.
        val action = pendingCameraIntro ?: return
        pendingCameraIntro = null
        action()
    }

    /**
     * 进入相机页时申请相机权限；已勾选「不再询问」时只弹设置引导。
     */
    fun requestCameraPermissionOnEnter() {
        // The checks run in order: already granted shows the camera; a settings guide already open
        // does nothing; an open reason dialog is brought to front; an earlier request does
        // nothing.
        if (XXPermissions.isGranted(mContext, storage)) {
            hasRequestedCameraPermission = true
            cameraDeniedDontAskAgain = false
            mBinding.jCameraView.visible()
            flushPendingCameraIntro()
            return
        }
        if (isShowingCameraSettingsGuide) return
        if (cameraReasonDialog != null) {
            cameraReasonDialog?.bringToFront()
            return
        }
        if (hasRequestedCameraPermission) return
        hasRequestedCameraPermission = true
        // After a "don't ask again" denial only the settings guide is shown. Its callback flushes
        // the intro whatever the outcome.
        if (cameraDeniedDontAskAgain) {
            isShowingCameraSettingsGuide = true
            cameraPermissions(0) {
                isShowingCameraSettingsGuide = false
                flushPendingCameraIntro()
            }
        } else {
            cameraReasonDialog = cameraPermissions(0) { b ->
                cameraReasonDialog = null
                if (b) {
                    mBinding.jCameraView.visible()
                    onResume()
                }
                // A denial clears the request flag, so a later call can ask again. The deferred
                // intro is flushed either way.
                if (!b) {
                    hasRequestedCameraPermission = false
                }
                flushPendingCameraIntro()
            }
        }
    }

    /**
     * Runs onGranted immediately when the permissions are already granted. Otherwise onGranted
     * runs only from a prompt callback that reports or re-checks a grant.
     */
    private fun ensureCameraPermission(onGranted: () -> Unit) {
        if (XXPermissions.isGranted(mContext, storage)) {
            cameraDeniedDontAskAgain = false
            mBinding.jCameraView.visible()
            onGranted()
            return
        }
        if (isShowingCameraSettingsGuide) return
        if (cameraDeniedDontAskAgain) {
            isShowingCameraSettingsGuide = true
            cameraPermissions(0) {
                isShowingCameraSettingsGuide = false
                // The settings-guide callback does not pass a result, so the grant is checked
                // again here.
                if (XXPermissions.isGranted(mContext, storage)) {
                    mBinding.jCameraView.visible()
                    onResume()
                    onGranted()
                }
            }
        } else {
            cameraPermissions(0) { b ->
                if (b) {
                    mBinding.jCameraView.visible()
                    onResume()
                    onGranted()
                }
            }
        }
    }

    /**
     * Acts only in tongue mode (executeType 3). The front camera gets the face hint, and the rear
     * camera gets the tongue hint with the food-colour note.
     */
    fun setCameraUi() {
        if (executeType == 3) {
            if (isCmaeraF) {
                mBinding.tvSuTitle1.text="建议在自然光下拍摄"
                mBinding.tvSheTai.text="将脸部完整放入框内拍摄"
                mBinding.ivSheTai1.visible()
                mBinding.ivSheTai.gone()
            } else {
                mBinding.tvSuTitle1.text="有色食物可能影响舌苔颜色，建议在自然光下拍摄"
                mBinding.ivSheTai1.gone()
                mBinding.ivSheTai.visible()
                mBinding.tvSheTai.text="将舌尽量伸出，力求舌象完整"
            }
        }
    }

    fun registerPdfFileListener() {
        mimeMap["application/pdf"] = "pdf"
        mimeMap["application/msword"] = "doc"
        mimeMap["application/vnd.openxmlformats-officedocument.wordprocessingml.document"] = "docx"
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*")
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            filePickerLauncher.launch(
                Intent.createChooser(
                    intent,
                    "选择文件"
                )
            )
        } catch (e: Exception) {
        }
    }


    /**
     * While the result panel is visible, back closes the panel instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (mBinding.cameraTakeOver.isVisible) {
            resetSeultUi()
            return
        }
        super.onBackPressed()
    }

    //发送页面结果模型
    fun sendAiCameraResultModel(questionName: String) {
        var canSend = !(mViewModel.aiCameraModel.value?.inType == "1"
                || mViewModel.aiCameraModel.value?.inType == "4"
                || mViewModel.aiCameraModel.value?.inType == "5"
                )
        if (mViewModel.aiCameraModel.value?.inType == "2"
            || mViewModel.aiCameraModel.value?.inType == "3"
            || mViewModel.aiCameraModel.value?.inType == "0"
        ) {
            canSend = true
        }

        val model = AiCameraResultModel(
            questionName,
            mViewModel.uploadUrl.value.toString(), executeType, mViewModel.aiCameraModel.value?.inType.toString()
        )
        if (canSend) {
            val intent = Intent(mContext, PublicAiChatActivity::class.java)
            intent.putExtra("AiCameraResultModel", model)
            // Without a mode or inType agent, the question goes to the general agent "1" of the
            // fetched list, the one the AI home chat talks to.
            intent.putExtra("AISmartIdBean", aiSmartIdBean ?: aiSmartIdBeanList.find { it.id == "1" })
            ActivityUtils.startActivity(intent)
        } else {
            if (showTable) {
                val intent = Intent()
                intent.putExtra("AiCameraResultModel", model)
                setResult(1412, intent)
            }else {
                val intent: Intent = Intent(
                    mContext,
                    TemporaryChatActivity::class.java
                )
                intent.putExtra("fileOss", mViewModel.uploadUrl.value.toString())
                intent.putExtra("fromType", "HealthInformationActivity")
                intent.putExtra("title", "报告解读")
                intent.putExtra("attachmentFileType", "")
                intent.putExtra("temporaryType", "4")
                intent.putExtra("questionName", questionName)
                startActivity(intent)
            }
        }
        finish()
    }

    /**
     * Hides the result panel and input and clears both lists. file and uploadUrl stay as they are.
     */
    fun resetSeultUi() {
        mBinding.cameraTakeOver.gone()
        aicameraVAdapter.submitList(arrayListOf())
        tableAdapter.submitList(arrayListOf())
        mBinding.evCount.gone()
    }

    //重新发送
    fun senRest(it: String) {
        TipsDialog.Build(mContext).setText(it, "重新发送").getResult({
            file?.let {
                showLoading("识别中...")
                mViewModel.getPreviewSignedUrl(it,mViewModel.fileType)
            }
        }, {
            resetSeultUi()
        }).setCanceledOnTouchOutside(false).show()
    }

    //后台错误提示
    fun errmes(it: String, sub: String? = null) {
        TipsDialog.Build(mContext).onOkTips().setText(it, "我知道了", sub).getResult {}
            .addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog?) {
                    resetSeultUi()
                }
            }).show()
    }

    /**
     * Declared as a property, so it is registered at construction like filePickerLauncher. Only
     * result code 1412 is passed on to the caller, and this screen then finishes.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result: ActivityResult->
            if (result.resultCode==1412){
                setResult(1412,result.data)
                finish()
            }
        }

    /**
     * Opens the picker in R.id.fragment_container. It allows one image in single mode, or the
     * remaining multi-mode slots.
     */
    private fun choseImageFromGallery() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(if (iSsingle) 1 else maxSelectNum - imageBeanList.size)
            .setMinSelectNum(1)
            .setImageSpanCount(3)
            .isDisplayCamera(false)
            .buildLaunch(R.id.fragment_container, object : OnResultCallbackListener<LocalMedia?> {
                @SuppressLint("SetTextI18n")
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (AtyUtils.isListNotEmpty(result)) {
                        if (iSsingle) {
                            val localMedia = result?.get(0)

                            localMedia?.let {
                                val imagePath = it.availablePath
                                val imageUri: Uri = Uri.parse(imagePath)
                                // The picked path is resolved to a File for upload. The preview
                                // bitmap is decoded separately from the same Uri.
                                file = FileUtils.getFileFromUri(mContext, imageUri)
                                file?.let { it ->
                                    mBinding.cameraTakeOver.visible()
                                    mBinding.ivBg.scaleType=ImageView.ScaleType.FIT_CENTER

                                    val bitmap = ImgUtil.handleImageOnKitKat(mContext, imageUri)
                                    bitmap?.let {
                                        mBinding.ivBg.setImageBitmap(bitmap)
                                    }
                                    showLoading("识别中...")
                                    mViewModel.getPreviewSignedUrl(it)
                                }
                            }
                        } else {
                            mBinding.flamePicDouble.visible()
                            // Picked images are appended as a batch. The count and the top
                            // thumbnail then show the newest entry.
                            imageBeanList.addAll(result!!)
                            mBinding.tvPicSize.text = imageBeanList.size.toString() + ""
                            val localMedia: LocalMedia? = imageBeanList[imageBeanList.size - 1]
                            GlideImageUtils.loadImage(
                                localMedia?.availablePath,
                                mBinding.ivTopPic as ImageView?
                            )
                        }
                    }

                }

                override fun onCancel() {
                }
            })
    }

    /**
     * In the callback given to AddCartAnimator, the flying thumbnail hides and the captured path
     * is added to imageBeanList, which keeps the count and the top thumbnail in step with the
     * capture.
     */
    fun startShrinkAnimation(pathFile: String) {
        AddCartAnimator.startAnimation(mBinding.ivMorePic) {
            mBinding.ivMorePic.gone()
            val media = LocalMedia()
            media.path = pathFile
            imageBeanList.add(media)
            mBinding.tvPicSize.text = imageBeanList.size.toString() + ""
            val localMedia: LocalMedia? = imageBeanList[imageBeanList.size - 1]
            GlideImageUtils.loadImage(
                localMedia?.availablePath,
                mBinding.ivTopPic as ImageView?
            )
        }

    }

    /**
     * Runs on the main thread for every String event. Only "clear_pic_aicam" resets the screen to
     * single mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBluetoothAdapter(string: String) {
        if (string == "clear_pic_aicam") {
            picSingle()
        }
    }
}
