/*
 * Base ViewModel that runs request code in viewModelScope and turns failures into an error
 * callback. launchUI maps each exception through ExceptionHandler; for unknown errors and 401 it
 * only signals dismissLoading, and for 401 it also signs the user out.
 */
package com.norvefen.uhealth.network.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norvefen.uhealth.network.error.ERROR
import com.norvefen.uhealth.network.error.ExceptionHandler
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.LoginActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

/**
 * 网络请求 ViewModel 基类
 */
open class BaseViewModel : ViewModel() {

    /** 页面观察它来关闭加载弹窗 */
    val dismissLoading = MutableLiveData<Boolean>()

    /**
     * 在主线程协程中执行 block；异常统一转换为错误码后交给 error（未知错误与 401 只关闭加载弹窗、不回调；
     * 401 时清空登录信息并打开登录页，带 tokenOut 提示）。
     */
    fun launchUI(
        error: (code: Int, msg: String) -> Unit,
        block: suspend CoroutineScope.() -> Unit
    ): Job = viewModelScope.launch {
        try {
            // Runs in viewModelScope, so the block is cancelled when the ViewModel is cleared.
            block()
        } catch (e: Throwable) {
            // 页面关闭等取消照常结束；超时按错误处理
            if (e is CancellationException && e !is TimeoutCancellationException) throw e
            e.printStackTrace()
            // A TimeoutCancellationException, such as one from withTimeout, reaches this point and
            // becomes TIMEOUT_ERROR, code 1008.
            val apiException = ExceptionHandler.handleException(e)
            LogT.i("http errCode:${apiException.errCode} errMsg:${apiException.errMsg}")
            // For codes 1000 and 401 the error lambda is never called, so a page must observe
            // dismissLoading to close its dialog; value is set on the main thread that
            // viewModelScope runs on.
            if (apiException.errCode == ERROR.UNKNOWN.code || apiException.errCode == 401) {
                dismissLoading.value = true
                // The login page opens only when a token is stored; clearAll runs before it opens
                // with tokenOut set to true.
                if (apiException.errCode == 401 && MyMkv.getToken().isNotBlank()) {
                    MyMkv.clearAll()
                    ActivityUtils.startActivity(Bundle().apply { putBoolean("tokenOut", true) }, LoginActivity::class.java)
                }
            } else {
                // Every other code, including HTTP statuses such as 404 or 500, goes to error with
                // its mapped message.
                error(apiException.errCode, apiException.errMsg)
            }
        }
    }
}
