/*
 * Gathers pictures, uploads them through AiCameraViewModel, asks that view model for suggested
 * questions once every picture has uploaded, and then passes the chosen question and the picture
 * URLs on. Pictures arrive from the launching intent and from the gallery picker. They are stored
 * in mPicRecModel, which keeps a trailing "www" marker entry, and are queued with
 * addImageToUpload. Each emission of uploadUiModels replaces the adapter data and calls upUrl,
 * which may call presetQuestion. The answer arrives through aiCameraModel and shows llVocie, and
 * sendAiCameraResultModel acts only while llVocie is visible and canUpUrl passes.
 */
package com.norvefen.uhealth.view.activity.adddevice

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.hjq.toast.ToastUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.norvefen.uhealth.R
import com.norvefen.uhealth.adapter.AicameraVAdapter
import com.norvefen.uhealth.adapter.PicAdapter
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.PicqinwenlistBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.isVisible
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.GlideEngine
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.TemporaryChatActivity
import com.norvefen.uhealth.viewModel.AiCameraViewModel
import com.norvefen.uhealth.viewModel.model.AiCameraResultModel
import com.norvefen.uhealth.viewModel.model.PicRecModel
import com.norvefen.uhealth.viewModel.pic.UploadState
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PicQinWenList : BaseMvvmActivity<PicqinwenlistBinding, AiCameraViewModel>()  {
    /**
     * Backing list handed to mPicAdapter at construction; new pictures are inserted at index 0 so
     * the marker entry stays last.
     */
    val mPicRecModel: ArrayList<PicRecModel> = ArrayList()
    var mPicAdapter: PicAdapter =PicAdapter(mPicRecModel)
    /**
     * Sent as "executeType" to presetQuestion and in the result, and chooses the wording of
     * canUpUrl's failure toast; 5 when the intent does not supply it.
     */
    var executeType: Int=5
    val aicameraVAdapter: AicameraVAdapter = AicameraVAdapter(3)
    var showTable: Boolean = true
    // The uploaded URLs last sent for recognition, so a re-emitted upload state does not send them
    // again.
    var recognizedUrls: List<String> = emptyList()
    override fun initView(savedInstanceState: Bundle?) {
        showTable = intent.getBooleanExtra("showTable", true)
        // Each path from the intent becomes an entry ahead of the marker appended just below.
        intent.getStringArrayListExtra("urlList") ?.let{
            it.forEach { url->
                mPicRecModel.add(PicRecModel(url))
            }
        }
        executeType = intent.getIntExtra("executeType",5)
        MyMkv.put("executeType", executeType) //ai拍照 解析 跳转支持类型
        mPicRecModel.add(PicRecModel("www"))
        mBinding.recyclerView.setAdapter(mPicAdapter)
        mPicAdapter.notifyDataSetChanged()
        if (AtyUtils.isListNotEmpty(mPicRecModel)){
            val imageList= mutableListOf<String>()
            mPicRecModel.forEach {
                // The marker entry is skipped so only real paths are uploaded; with no "urlList"
                // extra the upload call gets an empty list.
                if (it.url!="www"){
                    imageList.add(it.url)
                }
            }
            mViewModel.addImageToUpload(imageList) //开始自动上传
        }
        observeUploadUiModels() //监听上传
    }

    /**
     * 开始订阅
     */
    private fun observeUploadUiModels() {
        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts from the flow when it
            // starts again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.uploadUiModels
                    .collect{ uiModels->
                        mPicAdapter.setNewData(uiModels)
                        upUrl() //监听是否上传完成
                    }
            }
        }
    }

    override fun initClick() {
        super.initClick()
        // Both the reset button and the title bar's back view ask for confirmation before
        // discarding the pictures.
        mBinding.tvReset.onClick { fishiAc() }
        mBinding.titleBar.getLeftView().onClick {fishiAc() }
        mBinding.iconTackOk.onClick{
            val trim = AtyUtils.getText(mBinding.evCount)
            sendAiCameraResultModel(trim)
        }
        //设置 软键盘按键样式 和 类型
        mBinding.evCount.setImeOptions(EditorInfo.IME_ACTION_SEND)//软键盘样式
        mBinding.evCount.setInputType(InputType.TYPE_CLASS_TEXT)//软键盘类型
        // The keyboard's send key does the same as iconTackOk; returning true consumes the action
        // so the IME does not handle it again.
        mBinding.evCount.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND){
                val text = AtyUtils.getText(mBinding.evCount)
                sendAiCameraResultModel(text)
                return@OnEditorActionListener true
            }
            return@OnEditorActionListener false
        })
    }

    override fun initData() {
        super.initData()
        //初始化ai 结果
        mBinding.recyclerView2.setAdapter(aicameraVAdapter)
        // Tapping a suggested question sends that question text through the same checks as typed
        // text.
        aicameraVAdapter.setOnItemClickListener { _, _, position ->
            val item = aicameraVAdapter.getItem(position)
            sendAiCameraResultModel(item!!)
        }
        mPicAdapter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (view?.id ==R.id.cons_add_picture){//添加
                    choseImageFromGallery()
                }
                // The upload is dropped from the view model and the row from both lists; upUrl
                // then re-counts, so deleting the only failed picture can let the remaining
                // successful ones trigger recognition.
                if (view?.id == R.id.iv_del){//删除

                    mViewModel.reMoveUpload(mPicAdapter.getItem(position)?.url!!)
                    mPicRecModel.removeAt(position)
                    mPicAdapter.remove(position)
                    upUrl()
                }
            }
        })
    }

    /*****
     * 调用系统的相机/图库选择器获取图片
     *
     */
    private fun choseImageFromGallery(){
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())//图片
            .setImageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
            .setMaxSelectNum(6 - mPicRecModel.size)// 最大图片选择数量
            .setMinSelectNum(1)// 最小选择数量
            .setImageSpanCount(3)// 每行显示个数
            .isDisplayCamera(true)// 是否显示拍照按钮
            .buildLaunch(R.id.fragment_container,object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>?) {
                    if (AtyUtils.isListNotEmpty(result)){
                        val imageList= mutableListOf<String>()
                        result?.forEach {
                            it?.let {
                                // Inserting each pick at index 0 reverses the order of the batch:
                                // picking A then B lists B before A.
                                mPicRecModel.add(0, PicRecModel(it.availablePath))
                                imageList.add(it.availablePath)
                            }
                        }
                        mPicAdapter.notifyDataSetChanged()
                        mViewModel.addImageToUpload(imageList) //开始自动上传
                    }
                }
                override fun onCancel() {}
            })

    }

    override fun onDestroy() {
        super.onDestroy()
        // Overwrites the stored "executeType" when this screen goes away.
        MyMkv.put("executeType", "")
        //清除所有废弃任务
        mViewModel.clearAllTasks()
    }

    //返回提示
    fun fishiAc(){
        val text="返回会放弃当前拍摄和上传的图片，确认操作？"
        // The handler runs only when the dialog is confirmed; it tells listeners of
        // "clear_pic_aicam" to refresh and closes the screen.
        TipsDialog.Build(mContext).setText(text,"确定").getResult{
            EventBus.getDefault().post("clear_pic_aicam")
            finish()
        }.show()
    }

    /**检查上传是否 完成*/
    fun upUrl(){
        // count and imageList cover only entries whose upload succeeded, in adapter order.
        var count=0
        val imageList= mutableListOf<String>()
        mPicAdapter.data.forEach {
            if (it.uploadState is UploadState.Success) {
                imageList.add((it.uploadState as UploadState.Success).url)
                count++
            }
        }
        // One adapter entry is taken to be the add tile, so recognition starts once every other
        // entry, at least one, has reached Success, unless these URLs were already sent.
        if (count > 0 && count==mPicAdapter.data.size-1 && imageList != recognizedUrls){
            recognizedUrls = imageList
            showLoading("识别中...")
            val mMap = mutableMapOf<String, Any>()
            mMap["executeType"] = executeType.toString()
            mMap["type"] = "0"
            mMap["files"] = imageList
            mViewModel.presetQuestion(mMap,null)
        }
        // With no successful upload left, the suggestion area and voice panel are hidden, which
        // also makes sendAiCameraResultModel do nothing until recognition runs again.
        if (count==0){
            mBinding.llVocie.gone()
            mBinding.recyclerView2.gone()
        }
    }

    /**检验是否可以 发送数据到TemporaryChatActivity */
    fun canUpUrl(): Boolean{
        // A single entry still uploading blocks sending, whatever the other entries' states are.
        var uploadNpla=false
        var count=0
        mPicAdapter.data.forEach {
            if (it.uploadState is UploadState.Uploading) uploadNpla=true
            if (it.uploadState is UploadState.Success) {count++}
        }
        return when {
            uploadNpla -> {
                ToastUtils.show("请等待图片上传完成!")
                false
            }
            // This is the count rule of upUrl, so sending is allowed once every picture has
            // uploaded.
            count==mPicAdapter.data.size-1 -> {
                return true
            }
            else -> {
                if (executeType==5){
                    ToastUtils.show("请删除无法解析的图片")
                }else{
                    ToastUtils.show("请删除无法解析的图片并拍摄或上传清晰的医学报告")
                }
                false
            }
        }

    }

    override fun httpSuccess() {
        super.httpSuccess()

        // A null value is ignored; any non-null answer shows llVocie, and recyclerView2 is shown
        // only when questionList has items, otherwise the suggestions are cleared.
        mViewModel.aiCameraModel.observe(this, Observer { json->//判断AI拍照解读json是否为空
            json?:return@Observer
            if(AtyUtils.isListNotEmpty(json.questionList)) {
                mBinding.recyclerView2.visible()
                aicameraVAdapter.submitList(json.questionList)
            }else{
                aicameraVAdapter.submitList(arrayListOf())
            }
            mBinding.llVocie.visible()
        })

    }

    //发送结果  跳转Ai对话页面
    fun sendAiCameraResultModel(questionName: String){
        // canUpUrl shows its own toast on failure, so returning here needs no further message.
        if (!canUpUrl()) return
        // llVocie becomes visible only after aiCameraModel has delivered an answer, so nothing is
        // sent before recognition has replied.
        if (mBinding.llVocie.isVisible()){
            val mUrlSb = StringBuilder()
            mPicAdapter.data.forEach {
                if (it.uploadState is UploadState.Success) {
                    // Successful URLs are joined with commas in adapter order, for example "a" and
                    // "b" become "a,b".
                    if (mUrlSb.isNotEmpty()) mUrlSb.append(",")
                    mUrlSb.append((it.uploadState as UploadState.Success).url)
                }
            }
            val result =
                AiCameraResultModel(questionName,mUrlSb.toString(),executeType,mViewModel.aiCameraModel.value?.inType.toString())
            // With showTable true the result model goes back to the caller under result code 1412;
            // otherwise the URLs and question open TemporaryChatActivity directly.
            if (showTable) {
                val intent = Intent()
                intent.putExtra(
                    "AiCameraResultModel",
                    result
                )
                setResult(1412, intent)

            }else{
                val intent = Intent(mContext, TemporaryChatActivity::class.java)
                intent.putExtra("fileOss", mUrlSb.toString())
                intent.putExtra("fromType", "HealthInformationActivity")
                intent.putExtra("title", "报告解读")
                intent.putExtra("attachmentFileType", "image")
                intent.putExtra("temporaryType", "4")
                intent.putExtra("questionName", questionName)
                startActivity(intent)
            }

            //通知相机页面刷新
            EventBus.getDefault().post("clear_pic_aicam")
            finish()
        }
    }
}
