/*
 * Card view that, when tapped, asks the user to confirm and then opens a WeChat mini program named
 * by the first item of the given HealthCardDataBean. The click handler passes that item's itemCode
 * as the app id, its itemName as the mini program name and its value as the page path. jumpApplet
 * shows a TipsDialog whose confirm callback builds the WeChat API and sends the launch request.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norvefen.uhealth.databinding.LayoutDeviceSallServiceBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.HealthCardDataBean

class DeviceSallSallServiceView(context: Context, healthCardDataBean: HealthCardDataBean, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private val binding: LayoutDeviceSallServiceBinding = LayoutDeviceSallServiceBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.sllGo.onClick {
            // Only data[0] is read. An empty list throws, and a null itemCode throws on the !!
            // conversion.
            healthCardDataBean?.data?.let { it1 ->
                it1[0]?.let {dt->
                    jumpApplet(dt.itemCode!!, dt.itemName?:"", dt.value?:"")
                }
            }
        }
    }

    constructor(context: Context, healthCardDataBean: HealthCardDataBean) : this(context, healthCardDataBean, null)

    fun jumpApplet(appId:String,userName:String,path:String){
        // With an empty app id no dialog is shown and the tap does nothing.
        if(AtyUtils.isStringNotEmpty(appId)) {
            val build = TipsDialog.Build(context)
            build.setText("即将打开安禾微信小程序", "确定")
            build.getResult {
                    val mIWXAPI = WXAPIFactory.createWXAPI(context, appId)
                    if (!mIWXAPI.isWXAppInstalled) {
                        //提醒用户没有安装微信
                        ToastUtils.show("请安装微信")
                        return@getResult
                    }
                    // Registration with the app id happens before sendReq, and only after WeChat
                    // is found to be installed.
                    mIWXAPI.registerApp(appId)
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = userName // 填小程序原始id
                    req.path = path                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE// 可选打开 开发版，体验版和正式版
                    mIWXAPI.sendReq(req)
                }
            build.show()
        }
    }
}
