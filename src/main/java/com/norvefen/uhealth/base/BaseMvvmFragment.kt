/*
 * Base fragment that creates its view model from the subclass's second type argument once the view
 * exists, and links that view model's dismissLoading signal to the fragment's own loading
 * dismissal. Loading is dismissed again when the view is destroyed. It also offers two helpers:
 * opening a WeChat mini program after the user confirms a tips dialog, and mapping a date-type
 * string to a day count used as a request parameter.
 */
package com.norvefen.uhealth.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norvefen.uhealth.dialog.TipsDialog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.viewModel.model.DateType
import java.lang.reflect.ParameterizedType

abstract class BaseMvvmFragment<DB : ViewBinding, VM : ViewModel> :
    BaseDataBindFragment<DB>() {
    lateinit var mViewModel: VM

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Placed in onViewCreated so viewLifecycleOwner is available for observing, and before
        // super so mViewModel exists during the parent's setup.
        initViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    open fun initViewModel() {
        val javaClass: Class<*> = javaClass
        val type = javaClass.genericSuperclass
        val aClass = (type as ParameterizedType).actualTypeArguments[1] as Class<VM>
        // The view model must also be a BaseViewModel for the cast below; its dismissLoading
        // events are observed only while the fragment's view lifecycle is active.
        mViewModel = ViewModelProvider(this).get(aClass)
        (mViewModel as BaseViewModel).dismissLoading.observe(viewLifecycleOwner) { dismissLoading() }
    }

    /**
     * 打开微信小程序
     */
    fun jumpApplet(appId: String, userName: String, path: String) {
        // An empty appId returns at once, and no dialog is shown.
        if (!AtyUtils.isStringNotEmpty(appId)) {
            return
        }
        TipsDialog.Build(mContext).let { tips ->
            tips.setText("即将打开示例微信小程序", "确定")
            tips.getResult {
                // The WeChat API object is created only after the user confirms the tips dialog.
                val api: IWXAPI = WXAPIFactory.createWXAPI(
                    mContext, appId
                )
                // 判断用户是否已安装微信App
                val wxInstalled = api.isWXAppInstalled
                if (!wxInstalled) {
                    ToastUtils.show("请安装微信")
                } else {
                    api.registerApp(appId) //将该app注册到微信
                    val miniProgramReq = WXLaunchMiniProgram.Req()
                    miniProgramReq.userName = userName
                    // 拉起小程序页面的可带参路径
                    miniProgramReq.path = path
                    // 拉起小程序的类型
                    miniProgramReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    api.sendReq(miniProgramReq)
                }
            }
            tips.show()
        }
    }

    /**
     * 获取请求的时间参数
     */
    fun getHttpDays(dateType: String): String {
        // Any unrecognised type falls back to "7", the same as week; day gives "1" and month gives
        // "30".
        var days = "7"
        if (dateType == DateType.week.dateType) {
            days = "7"
        } else if (dateType == DateType.day.dateType) {
            days = "1"
        } else if (dateType == DateType.month.dateType) {
            days = "30"
        }
        return days
    }

    override fun onDestroyView() {
        super.onDestroyView()
        dismissLoading()
    }
}
