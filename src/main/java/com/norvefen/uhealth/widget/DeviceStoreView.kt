/*
 * Store card that, on a tap of llCardMain, confirms with the user through a TipsDialog and then
 * launches a WeChat mini program. The first entry of the HealthCardDataBean's data supplies the
 * app id (itemCode), the mini program name (itemName) and the page path (value). The dialog's
 * confirm callback checks that WeChat is installed, registers the app id and sends a release-type
 * launch request.
 */
package com.norvefen.uhealth.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout

import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norvefen.uhealth.databinding.LayoutDeviceStoreBinding
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.HealthCardDataBean

class DeviceStoreView(context: Context, healthCardDataBean: HealthCardDataBean, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {
    private val binding: LayoutDeviceStoreBinding = LayoutDeviceStoreBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.llCardMain.onClick {
                // Only the first entry is used. An empty list throws, and a null itemCode fails
                // the !! conversion. A missing name or path becomes an empty string.
                healthCardDataBean?.data?.let { it1 ->
                    it1[0]?.let {dt->
                        jumpApplet(dt.itemCode!!, dt.itemName?:"", dt.value?:"")
                    }
                }
        }
    }

    constructor(context: Context, healthCardDataBean: HealthCardDataBean) : this(context, healthCardDataBean, null)

    fun jumpApplet(appId:String,userName:String,path:String){
        // An empty app id skips the dialog entirely.
        if(AtyUtils.isStringNotEmpty(appId)) {
            val build = TipsDialog.Build(context)
            build.setText("即将打开安禾微信小程序", "确定")
            build.getResult {
                    val mIWXAPI = WXAPIFactory.createWXAPI(context, appId)
                    // Without WeChat installed, the user only sees a toast and no request is sent.
                    if (!mIWXAPI.isWXAppInstalled) {
                        //提醒用户没有安装微信
                        ToastUtils.show("请安装微信")
                        return@getResult
                    }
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
