/*
 * Shows a guidance card. Tapping it opens the public AI chat screen and passes two intent extras:
 * the constructor's question inside an AiCameraResultModel, and a fixed AISmartIdBean.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import com.norvefen.uhealth.databinding.LayoutDeviceUserGuideBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.view.activity.PublicAiChatActivity
import com.norvefen.uhealth.viewModel.model.AISmartIdBean
import com.norvefen.uhealth.viewModel.model.AiCameraResultModel
import com.norvefen.uhealth.viewModel.model.setType
import java.io.Serializable
import android.widget.RelativeLayout

/**
 * 
 * @Description 用机指导
 */

class UseDeviceGuidanceView @JvmOverloads constructor(context: Context,question: String, attrs: AttributeSet?=null)
    :RelativeLayout(context, attrs){


    /**
     * Inflated with this view as parent and attached at once, so the card layout becomes this
     * RelativeLayout's child.
     */
    private val binding = LayoutDeviceUserGuideBinding.inflate(LayoutInflater.from(context),this,true)


    init {

        binding.llCardMain.onClick {

            val aisample = AISmartIdBean("2", "产品指导", "", "")
            val model = AiCameraResultModel(question, "", 0,"0")
            aisample.setType()
            val intent = Intent(context,PublicAiChatActivity::class.java)
            // The casts select the Serializable overload of putExtra, and the receiving screen
            // reads the values back under these two keys.
            intent.putExtra("AiCameraResultModel",model as Serializable)
            intent.putExtra("AISmartIdBean",aisample as Serializable)
              ActivityUtils.startActivity(intent)
        }


    }

}
