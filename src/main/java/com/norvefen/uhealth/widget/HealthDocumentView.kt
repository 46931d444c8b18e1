/*
 * Shows a health-document card whose save button either runs a caller callback or opens the health
 * information screen. Which one happens depends on the save state held in the view's tag.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.norvefen.uhealth.databinding.LayoutHealthDocumentBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.user.HealthInformationActivity
import unnamed.TagBean

class HealthDocumentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs){

    private val binding: LayoutHealthDocumentBinding = LayoutHealthDocumentBinding.inflate(
        LayoutInflater.from(context), this, true)

    fun saveCallBack(callBack: () -> Unit){
        binding.stvSaveHealthDocument.onClick{
            // The tag must be a TagBean set by the caller; with no tag, a click does nothing.
            // State 0 runs the callback, and any other value opens HealthInformationActivity.
            tag?.let {
                val _tag = it as TagBean
                Log.e("saveCallBack", _tag.documentCardSaveState.toString())
                if (_tag.documentCardSaveState == 0){
                    callBack()
                }else{
                    ActivityUtils.startActivity(HealthInformationActivity::class.java)
                }
            }
        }
    }

    /**
     * Switches the card to its saved look: new button text, title hidden and description replaced.
     */
    fun setSaveState(){
        binding.stvSaveHealthDocument.text = "去查看"
        binding.tvTitle.visibility = GONE
        binding.tvdDesc.text = "该报告及解读已保存至个人健康资料"
    }
}
