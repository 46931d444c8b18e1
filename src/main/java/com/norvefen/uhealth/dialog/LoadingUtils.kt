/*
 * Owns one wait dialog per instance, creates it on first use and shows or hides it, skipping both
 * when the context is an Activity that is finishing.
 */
package com.norvefen.uhealth.dialog

import android.app.Activity
import android.content.Context

//加载提示弹窗类
class LoadingUtils(private val context: Context) {
    //加载弹窗
    private var loadView: BaseDialog? = null

    //显示加载进度弹窗
    fun showLoading(txt:String="") {
        // The message is applied only when the dialog is first created, so later calls with other
        // text keep the first message.
        if (loadView == null) {
            loadView=WaitDialog.Builder(context)
                .setMessage(txt)
                .create()
        }
        if (loadView?.isShowing==true)
            loadView?.dismiss()
        //Activity正在结束时不弹出Dialog
        if(context !is Activity || !(context.isFinishing)){
            loadView?.show()
        }
    }

    //隐藏加载进度弹窗
    fun dismissLoading() {
        if(context !is Activity || !(context.isFinishing)){
            if(loadView?.isShowing==true)
                loadView?.dismiss()
        }
    }

}
