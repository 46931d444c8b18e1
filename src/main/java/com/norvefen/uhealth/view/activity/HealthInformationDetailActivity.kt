/*
 * Shows one uploaded health document, loaded by its docId extra: a type icon or image thumbnail, a
 * title, an upload time and an AI analysis rendered as markdown. initView asks UserViewModel for
 * the detail, and the observers registered in httpSuccess fill the screen from its LiveData. Word
 * and PDF documents open in an external viewer, while any other type is treated as a
 * comma-separated list of image URLs handed to ImagePreviewActivity. The title bar's right action
 * confirms in a TipsDialog before asking the view model to delete, and the delete observer closes
 * the screen.
 */
package com.norvefen.uhealth.view.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.hjq.bar.OnTitleBarListener
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.base.BaseMvvmActivity
import com.norvefen.uhealth.databinding.ActivityHealthInformationDetailBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.ext.visible
import com.norvefen.uhealth.markdown.MarkDownParser
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.UserViewModel

/**
 * 详情
 */
class HealthInformationDetailActivity:BaseMvvmActivity<ActivityHealthInformationDetailBinding,UserViewModel>() {

    override fun initView(savedInstanceState: Bundle?) {
        val docId = intent.extras?.getString("docId")
        // The request also uses the user id stored in MyMkv; without a docId extra no request is
        // made.
        docId?.let { mViewModel.getUserInformationDetail(MyMkv.getUserId(), it) }
    }
    override fun httpSuccess() {
        super.httpSuccess()
        mViewModel.userInformationDetailLiveData.observe(this) {
            it?.run {
                // docType picks both the icon and what a tap on ivType does; doc, docx and pdf
                // differ only in the icon.
                when(docType){
                    "doc","docx" ->{
                        mBinding.ivType.setImageResource(R.mipmap.icon_word)
                        mBinding.ivType.onClick {
                            if (!StringUtils.isEmpty(filePath)) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setDataAndType(Uri.parse(filePath), "application/*")
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    Log.e("filePath", "No activity to open file", e)
                                }
                            }
                        }
                    }
                    "pdf" ->{
                        mBinding.ivType.setImageResource(R.mipmap.icon_pdf)
                        mBinding.ivType.onClick {
                            if (!StringUtils.isEmpty(filePath)) {
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.setDataAndType(Uri.parse(filePath), "application/*")
                                try {
                                    startActivity(intent)
                                } catch (e: ActivityNotFoundException) {
                                    Log.e("filePath", "No activity to open file", e)
                                }
                            }
                        }
                    }
                    else ->{

                        // Other types hold image URLs joined by commas: "a.jpg,b.jpg,c.jpg" splits
                        // into three, so a.jpg becomes the rounded thumbnail and the badge reads
                        // 3张.
                        val imageUrlArray = filePath?.split(",")
                        if (imageUrlArray != null && AtyUtils.isListNotEmpty(imageUrlArray)) {
                            Glide.with(mContext)
                                .load(imageUrlArray[0])
                                .apply(RequestOptions().transform(RoundedCorners(30))) // 添加圆角
                                .into(mBinding.ivType)
                            if (imageUrlArray.size > 1){
                                mBinding.tvUrlSize.visible()
                                mBinding.tvUrlSize.text = imageUrlArray.size.toString()+"张"
                            }
                            mBinding.ivType.onClick {
                                val intent = Intent(this@HealthInformationDetailActivity, ImagePreviewActivity::class.java)
                                // The whole comma-joined string is passed on with no imageUrl
                                // extra, so the preview opens on its first page.
                                intent.putExtra("filePath", filePath)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }
            // These lines are outside the null-guarded run block, so they run on every emission,
            // including a null one.
            mBinding.tvTitle.text = it?.docName
            mBinding.tvTime.text = "上传时间:"+it?.createTime
            MarkDownParser.getInstance(this)
                .parseMarkDownData(this, it?.aiAnalysis, mBinding.llInformation)
        }
        // The emitted value is not read; any emission counts as a finished delete and closes the
        // screen.
        mViewModel.userInformationDeleteLiveData.observe(this){
            ToastUtils.show("已删除")
            val result = HashMap<String,Any>()
            val position = intent?.extras?.getInt("position")
            if (position != null) {
                result["position"] = position
            }
            finish()

        }
    }


    override fun initClick() {
        super.initClick()
        mBinding.tbUser.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(v: View?) {
                finish()
            }
            override fun onTitleClick(v: View?) {
            }

            override fun onRightClick(v: View?) {
                with(TipsDialog.Build(mContext)
                    .setGravity(Gravity.CENTER)
                ){
                    setText("确认删除该资料吗？", "确认")
                    getResult {
                        // docId is read again from the intent when the dialog's result callback
                        // runs; if it is missing, nothing is deleted.
                        intent?.extras?.getString("docId")?.let {
                            mViewModel.deleteUserInformation(it)
                        }
                    }
                    show()
                }
            }
        })
    }

}
