/*
 * Shows a full-screen camera where the user can take a photo, pick one from the gallery, or pick a
 * PDF or Word document, then hands the chosen item on according to the fromType extra read in
 * initView. A capture goes from the camera view's listener into onPictureTaken, which saves a JPEG
 * into the field file, and the confirm button later reads that field. Gallery picks return through
 * onActivityResult and documents through filePickerLauncher. Each path routes by the same fromType
 * checks: it finishes with result 10086 or 1109, or it opens TemporaryChatActivity. The camera
 * view starts only once the permission set named storage is granted, and a horizontal list of four
 * labels is padded with blank entries so its end items can scroll to the middle.
 */
package com.norvefen.uhealth.view.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.OpenableColumns
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.doOnLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.huantansheng.cameralibrary.listener.JCameraListener
import com.huantansheng.easyphotos.setting.Setting
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AutoSelectAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.base.action.AppHelper
import com.norvefen.uhealth.base.action.dp2px
import com.norvefen.uhealth.base.action.string
import com.norvefen.uhealth.databinding.LayoutAiCamnerBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.FileUtils
import com.norvefen.uhealth.viewModel.AiCameraViewModel
import com.norvefen.uhealth.viewModel.model.CenterItemUtils
import com.norvefen.uhealth.viewModel.model.CenterItemUtils.CenterViewItem
import com.norvefen.uhealth.viewModel.model.MimeTypeBean
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class NoClassificationCameraActivity :
    BaseMvvmActivity<LayoutAiCamnerBinding, AiCameraViewModel>() {
    /**
     * Set by any touch on the label list and cleared the next time scrolling goes idle, so the
     * center search runs only after a scroll the user started.
     */
    var isTouch = false

    /**
     * Half the label list's width in pixels, set once after its first layout; the center search
     * compares each item's horizontal midpoint against it.
     */
    var centerToLiftDistance = 0
    /**
     * Count of blank entries padded at each end of the label list: half the number of 90 dp slots
     * that fit across it.
     */
    var childViewHalfCount = 0
    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes the text "null" here, which matches none of the fromType
        // branches, so confirm and pick actions then do nothing.
        fromType=intent.getStringExtra("fromType").toString()
        // With the permission set already granted the camera shows at once; otherwise initData
        // requests it and shows the camera when it is granted.
        if (XXPermissions.isGranted(mContext, storage)) {
            mBinding.jCameraView.visible()
        }
        // Only this caller gets the document button, and its title is passed on to
        // TemporaryChatActivity.
        if (fromType=="HealthInformationActivity"){
            aiTitle=intent.getStringExtra("title").toString()
            mBinding.tvChoseWord.visibility = View.VISIBLE
        }
        AppHelper.aiPhoto()
    }

    /**
     * The last captured photo on disk, written by onPictureTaken and read by the confirm button;
     * while it is null, confirm does nothing.
     */
    var file: File? = null
    var isCmaeraF: Boolean = false
    var fromType: String = ""
    /**
     * Replaced by the inType of each upload model the view model delivers; it stays "-1" until the
     * first one.
     */
    var inType: String = "-1"
    var aiTitle: String = ""

    override fun initData() {
        super.initData()
        mBinding.titlbar.setLeftIcon(R.mipmap.icon_white_finish)
        mBinding.titlbar.getRightView().onClick {
            mBinding.jCameraView.machineSwtich()
            isCmaeraF = !isCmaeraF
        }
        mBinding.ivShouDian.onClick {
            isFlashOn = !isFlashOn
            mBinding.jCameraView.setFlashRes(isFlashOn)
        }
        //先判断相机权限
        mBinding.titlbar.doOnLayout {
            // Runs after the title bar's first layout. If the permission set is still missing, the
            // grant callback shows the camera and calls onResume again, because the real onResume
            // already ran and skipped starting the camera.
            if (!XXPermissions.isGranted(mContext, storage)) {
                cameraPermissions {
                    mBinding.jCameraView.visible()
                    onResume()
                }
            }
        }
        // Sets up the label list only after the list's own layout, when its width is known.
        innit()
    }

    var isFlashOn = false
    override fun initClick() {
        super.initClick()
        mBinding.tvChoseWord.onClick {
            // Document picking needs all-files access: with it the picker opens directly; without
            // it a dialog explains the use, and its confirm button requests the permission.
            if (XXPermissions.isGranted(
                    mContext,
                    Permission.MANAGE_EXTERNAL_STORAGE
                )
            ) {
                registerPdfFileListener()
            } else {
                val build = TipsDialog.Build(mContext)
                build.getResult {
                    openFileBrowser()
                }
                build.setText(
                    "文件读写权限说明\n\n文件读写权限用于拍报告、拍饮食运动、AI问答等场景",
                    "开启"
                )
                build.show()
            }
        }
        mBinding.captureButton.onClick {
            try {

                // Both axes shrink to 80% and back over 500 ms as press feedback; the capture
                // starts at once and does not wait for the animation.
                val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.8f, 1.0f)
                scaleX.duration = 500
                scaleX.start()

                val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.8f, 1.0f)
                scaleY.duration = 500
                scaleY.start()
                mBinding.jCameraView.takePictures()
            } catch (e: Exception) {
            }
        }
        mBinding.jCameraView.setJCameraListener(object : JCameraListener {
            // A null bitmap leaves the screen unchanged. Otherwise confirm is enabled, the overlay
            // shows the still, and the photo is saved so confirm has a file.
            override fun captureSuccess(bitmap: Bitmap?, isVertical: Boolean) {
                if (bitmap != null) {
                    mBinding.iconTackOk.isEnabled = true
                    mBinding.cameraTakeOver.visible()
                    mBinding.ivBg.setImageBitmap(bitmap)
                    onPictureTaken(bitmap)
                }

            }

            override fun recordSuccess(url: String?, firstFrame: Bitmap?) {

            }

        })
        mBinding.tvChosePic.onClick {
            // Same press animation as the shutter, then the system gallery picker opens.
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.8f, 1.0f)
            scaleX.duration = 500
            scaleX.start()

            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.8f, 1.0f)
            scaleY.duration = 500
            scaleY.start()
            choseImageFromGallery()
        }
        mBinding.tvReset.onClick {
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.8f, 1.0f)
            scaleX.duration = 500
            scaleX.start()

            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.8f, 1.0f)
            scaleY.duration = 500
            scaleY.start()
            // Hiding the overlay returns to the live camera; the saved file stays until the next
            // capture replaces it.
            mBinding.cameraTakeOver.gone()
        }
        mBinding.iconTackOk.onClick {
            val scaleX = ObjectAnimator.ofFloat(it, "scaleX", 1.0f, 0.8f, 1.0f)
            scaleX.duration = 500
            scaleX.start()

            val scaleY = ObjectAnimator.ofFloat(it, "scaleY", 1.0f, 0.8f, 1.0f)
            scaleY.duration = 500
            scaleY.start()
            // The four measurement-related callers get result 10086 with a URI from
            // FileUtils.getFileUri. HealthInformationActivity opens TemporaryChatActivity with
            // temporaryType 4, and PublicAiChatActivity gets result 1109. Any other fromType
            // leaves this screen open.
            file?.let { file->
                if (fromType=="goMeasure"||fromType=="equipment_use_guide"||fromType=="BloodGlucoseFragment"||fromType=="index_analysis"){
                    setResult(10086, Intent().apply {
                        putExtra("fileUrl", FileUtils.getFileUri(this@NoClassificationCameraActivity, file))
                        putExtra("attachmentFileType","image")

                    })
                    finish()
                }else if(fromType=="HealthInformationActivity"){
                    startActivity(Intent(mContext, TemporaryChatActivity::class.java).apply {
                        putExtra("fileUrl", FileUtils.getFileUri(this@NoClassificationCameraActivity, file
                        ))
                        putExtra("fromType",fromType)
                        putExtra("title",aiTitle)
                        putExtra("attachmentFileType","image")
                        putExtra("temporaryType","4")
                    })
                    finish()
                }else if(fromType=="PublicAiChatActivity"){
                    val intent = Intent().apply {
                        putExtra("fileUrl", FileUtils.getFileUri(
                            this@NoClassificationCameraActivity,
                            file
                        ))
                    }
                    setResult(1109, intent)
                    finish()
                }
            }

        }
        // The text field gets a Send action key and plain single-line text input.
        mBinding.evCount.imeOptions = EditorInfo.IME_ACTION_SEND
        mBinding.evCount.inputType = InputType.TYPE_CLASS_TEXT
    }

    override fun httpSuccess() {
        super.httpSuccess()
        // Each non-null model disables confirm until the next capture enables it again, shows the
        // upload-done view and keeps the model's inType.
        mViewModel.aiCameraModel.observe(this) {
            it?.let {
                mBinding.iconTackOk.isEnabled = false
                mBinding.llUpOk.visible()
                inType=it.inType
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The camera view resumes only when the permission set is granted and the built-in camera
        // is in use; with Setting.useSystemCamera on, it is never resumed or paused here.
        if (XXPermissions.isGranted(mContext, storage)) {
            if (!Setting.useSystemCamera) {
                mBinding.jCameraView.onResume()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (!Setting.useSystemCamera) {
            mBinding.jCameraView.onPause()
        }
    }

    override fun onDestroy() {
        // Clearing the static setting before the base teardown keeps it from holding a view of
        // this finished activity.
        Setting.cameraCoverView = null
        super.onDestroy()
    }

    fun onPictureTaken(bitmap: Bitmap?) {
        // Nothing is saved when external storage isn't mounted, and file then keeps its earlier
        // value.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            var fos: FileOutputStream? = null
            try {
                // App-specific Pictures/MyPhotos folder under external files storage; mkdirs also
                // creates any missing parent folders.
                val storageDir = File(
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "MyPhotos"
                )
                if (!storageDir.exists()) {
                    storageDir.mkdirs()
                }
                // file is reassigned before the write, so confirm sees the new path even if the
                // write below throws.
                file = File(storageDir, getPhotoFileName())
                fos = FileOutputStream(file)
                // JPEG at quality 60 on the 0 to 100 scale.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 60, fos)
            } catch (e: Exception) {
            } finally {
                // Closed in finally so the stream is released whether compress succeeds or throws.
                fos?.close()
            }
        }
    }

    fun getPhotoFileName(): String {
        val date = Date(System.currentTimeMillis())
        // The pattern gives the literal IMG, an underscore, eight date digits, an underscore and
        // six time digits. At one-second resolution, two captures in the same second share a name,
        // and the second overwrites the first.
        val sdf = SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss")
        return "${sdf.format(date)}.jpg"
    }

    private val uriList = ArrayList<Uri>()

    private fun choseImageFromGallery() {
        // ACTION_PICK limited to images; the result comes back in onActivityResult under
        // ALBUM_REQUEST_CODE.
        val photoPickerIntent = Intent(Intent.ACTION_PICK)
        photoPickerIntent.type = "image/*"
        startActivityForResult(photoPickerIntent, ALBUM_REQUEST_CODE)
    }

    private fun returnDataAndFinish() {
        val intent = Intent().apply {
            putParcelableArrayListExtra("uriList", uriList)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    val ALBUM_REQUEST_CODE = 1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and other request codes are ignored, and so is a result without a URI.
        if (requestCode == ALBUM_REQUEST_CODE && resultCode == RESULT_OK) {
            val imageUri = data?.data
            if (imageUri != null) {
                // Same routing as the confirm button, but the picked content URI is passed as it
                // is, with no copy to local storage.
                if (fromType=="goMeasure"||fromType=="equipment_use_guide"||fromType=="BloodGlucoseFragment"||fromType=="index_analysis"){
                    setResult(10086, Intent().apply {
                        putExtra("fileUrl", imageUri)
                        putExtra("attachmentFileType","image")
                    })
                    finish()
                }else if(fromType=="HealthInformationActivity"){
                    startActivity(Intent(mContext, TemporaryChatActivity::class.java).apply {
                        putExtra("fileUrl", imageUri)
                        putExtra("fromType",fromType)
                        putExtra("title",aiTitle)
                        putExtra("attachmentFileType","image")
                        putExtra("temporaryType","4")
                    })
                    finish()
                }else if(fromType=="PublicAiChatActivity"){
                    val intent = Intent().apply {
                        putExtra("fileUrl", imageUri)
                    }
                    setResult(1109, intent)
                    finish()
                }

            }
        }
    }

    val autoSelectAdapter = AutoSelectAdapter()
    val centerViewItems: ArrayList<CenterViewItem> = arrayListOf<CenterViewItem>()
    var selectType = "拍设备"
    var number = -1

    fun innit() {
        mBinding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                mBinding.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The listener removes itself on its first call, so this setup runs once, after
                // the width is known.
                centerToLiftDistance = mBinding.recyclerView.width / 2
                // Number of 90 dp slots across the list, plus one. For example, a 1080 px list
                // where 90 dp is 270 px gives 1080 / 270 + 1 = 5, so childViewHalfCount becomes 2.
                val childViewCount = (mBinding.recyclerView.width/90f.dp2px() + 1)
                childViewHalfCount = childViewCount / 2
                goCenter()
            }

        })

    }

    val mDatas = arrayListOf<String>()
    fun goCenter() {
        // Each call appends the labels and padding again; goCenter runs once, from the one-shot
        // layout listener.
        mDatas.add(mContext.string(R.string.shoot_life))
        mDatas.add(mContext.string(R.string.read_report))
        mDatas.add(mContext.string(R.string.shooting_equipment))
        mDatas.add(mContext.string(R.string.check_tongue_coating))
        // Blank entries before and after the four labels let the first and last labels reach the
        // middle; with a half count of 2 the list is two blanks, four labels, two blanks.
        for (j in 0 until childViewHalfCount) {
            mDatas.add(0, "")
        }
        for (j in 0 until childViewHalfCount) {
            mDatas.add("")
        }
        autoSelectAdapter.submitList(mDatas)
        mBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                    val firstIndex = layoutManager.findFirstVisibleItemPosition()
                    val lastIndex = layoutManager.findLastVisibleItemPosition()

                    // 这里判断是否为人为滑动结束
                    if (isTouch) {
                        isTouch = false
                        val firstCompletelyVisibleItemPosition = firstIndex
                        val lastCompletelyVisibleItemPosition = lastIndex
                        // 可见区域的中间位置
                        var a =
                            firstCompletelyVisibleItemPosition + (lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition) / 2
                        centerViewItems.clear()
                        // A middle index of 0 skips the search, since item -1 does not exist.
                        if (a != 0) {
                            for (i in a - 1..a + 1) {
                                val view =
                                    recyclerView.layoutManager?.findViewByPosition(i)
                                val target = view!!.left + view.width / 2
                                // Each entry records the gap between the item's midpoint and the
                                // list's midpoint; CenterItemUtils then takes the entry with the
                                // smallest gap.
                                centerViewItems.add(
                                    CenterViewItem(
                                        i,
                                        Math.abs(centerToLiftDistance - target)
                                    )
                                )
                            }
                            val centerViewItem =
                                CenterItemUtils.getMinDifferItem(centerViewItems)
                            val position = centerViewItem.position
                        }

                    }
                }

            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each visible child is redrawn at its new offset on every scroll step.
                for (i in 0 until recyclerView.childCount) {
                    recyclerView.getChildAt(i).invalidate()
                }
            }
        })
        mBinding.recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                isTouch = true
                // return false 继续把事件传递下去 保证滑动事件监听不受影响
                return false
            }

        })
    }

    val mimeMap: HashMap<String, String> = HashMap()

    fun registerPdfFileListener() {
        // Keys are MIME types and values are short type names; adding the same keys on later taps
        // replaces them, so the map doesn't grow.
        mimeMap.put("application/pdf", "pdf")
        mimeMap.put("application/msword", "doc")
        mimeMap.put("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx")
        try {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*") // 设置为任意类型
            // CATEGORY_OPENABLE limits results to URIs that can be opened as streams; the
            // chooser's result arrives in filePickerLauncher.
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            filePickerLauncher.launch(Intent.createChooser(intent, "选择文件"))
        } catch (e: java.lang.Exception) {

        }

    }

    fun openFileBrowser() {
        XXPermissions.with(this)
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {

                }
            })
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires.
     */
    val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data
            val uri: Uri? = data?.data

            uri?.let {
                //在这里contentUri可以进行文件类型的识别和验证
                val mMimeTypeValue: MimeTypeBean? =
                    FileUtils.isAllowFile(mContext, uri, mimeMap)
                mMimeTypeValue?.let {

                    val projection =
                        arrayOf(OpenableColumns.DISPLAY_NAME)
                    val file: File = FileUtils.getPdfFileFromUri(mContext, uri)

                    // Whole megabytes by integer division: 7,340,031 bytes gives 6 and passes,
                    // while 7,340,032 bytes (exactly 7 MiB) gives 7 and is rejected with a toast.
                    if (file.length() / 1024 / 1024 >= 7) {
                        ToastUtils.show("文件不能大于7M,请重新选择")
                        return@registerForActivityResult
                    }
                    // The display name read here is sent back as attachmentFileName.
                    val cursor: Cursor? =
                        mContext.contentResolver.query(uri, projection, null, null, null)
                    if (file != null) {
                        if (cursor!!.moveToFirst()) {
                            val nameIndex =
                                cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
                            // The name comes from the first row; a query that returns no row sends
                            // no result and leaves this screen open.
                            val fileName = cursor.getString(nameIndex)
                            cursor.close()
                            // The topic chats get the document back as they get a photo (10086,
                            // read by TemporaryChatActivity); a HealthInformationActivity caller
                            // gets a report chat opened. Any other fromType does nothing.
                            if (fromType=="goMeasure"||fromType=="equipment_use_guide"||fromType=="BloodGlucoseFragment"||fromType=="index_analysis"){
                                setResult(10086, Intent().apply {
                                    putExtra("fileUrl", uri)
                                    putExtra("attachmentFileName",fileName)
                                    putExtra("attachmentFileType",it.mimeTypeValue)
                                })
                                finish()
                            }else if (fromType=="HealthInformationActivity"){
                                startActivity(Intent(this@NoClassificationCameraActivity, TemporaryChatActivity::class.java).apply {
                                    putExtra("fileUrl", uri)
                                    putExtra("fromType","HealthInformationActivity")
                                    putExtra("title",aiTitle)
                                    putExtra("temporaryType","4")
                                    putExtra("attachmentFileName",fileName)
                                    putExtra("attachmentFileType",it.mimeTypeValue)
                                })
                                finish()
                            }
                        }
                    }

                }
                        ?: ToastUtils.show("只能选择pdf、docx、doc文件哦")
            }
        }
    }

}
