/*
 * Shows the page from the url and title extras in a WebView with JavaScript, DOM storage and zoom
 * on and caching off. A chrome client drives the progress bar and answers file inputs on the page
 * by opening an image picker. The chosen image comes back in onActivityResult and is passed to the
 * stored callback. The back key walks the page history before leaving, and followed links stay
 * inside the same WebView.
 */
package com.norvefen.uhealth.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norvefen.uhealth.base.BaseDataBindActivity
import com.norvefen.uhealth.databinding.LayoutWebviewBinding
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.SoftHideKeyBoardUtil

class WebViewActivity : BaseDataBindActivity<LayoutWebviewBinding>() {

    var url = ""
    private var title: String = ""
    /**
     * Holds the page's pending file-chooser callback from onShowFileChooser until
     * onActivityResult; it is null when no request is open.
     */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    override fun initView(savedInstanceState: Bundle?) {
        // The string template turns a missing extra into the text null rather than an empty
        // string.
        url = "${intent.getStringExtra("url")}"
        title = "${intent.getStringExtra("title")}"
        LogT.i(url)
    }

    override fun initData() {
        super.initData()
        mBinding.mWebView.webViewClient = MyWebViewClient()
        val setting = mBinding.mWebView.settings
        setting.cacheMode = WebSettings.LOAD_NO_CACHE
        setting.setSupportZoom(true) // 支持缩放
        setting.builtInZoomControls = true
        setting.allowFileAccess = true
        setting.allowFileAccessFromFileURLs = false
        setting.allowUniversalAccessFromFileURLs = false
        setting.javaScriptCanOpenWindowsAutomatically = true
        setting.displayZoomControls = false
        setting.useWideViewPort = true
        setting.javaScriptEnabled = true
        setting.blockNetworkImage = false// 是否阻止网络图像
        setting.domStorageEnabled = true
        mBinding.mWebView.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is hidden. Below that, a bar that is already gone stays gone and
                // only a visible bar stays visible, while its progress value is always updated.
                if (newProgress >= 100) {
                    mBinding.actAgreementPb.visibility = View.GONE
                } else {
                    if (mBinding.actAgreementPb.visibility == View.GONE) {
                        mBinding.actAgreementPb.visibility = View.GONE
                    } else {
                        mBinding.actAgreementPb.visibility = View.VISIBLE
                    }
                    mBinding.actAgreementPb.progress = newProgress
                }
            }

            // Returning true tells the WebView the app will answer through filePathCallback; any
            // callback stored earlier is replaced.
            override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
                // 获取文件选择回调
                mFilePathCallback = filePathCallback

                // 打开文件选择器
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "image/*"
                // Request code 10086 must match the check in onActivityResult.
                startActivityForResult(Intent.createChooser(intent, "选择图片"), 10086)

                return true
            }
        }
        mBinding.mWebView.loadUrl(url)
        mBinding.titleBar.setTitle(title)
        SoftHideKeyBoardUtil.assistActivity(this)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10086) {
            if (mFilePathCallback != null) {
                var results: Array<Uri>? = null

                // A cancelled or empty result hands null to the page, meaning no file was chosen.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // the picked Uri may be null; it is passed on as it is
                    @Suppress("UNCHECKED_CAST")
                    results = arrayOf(data.data) as Array<Uri>
                }

                mFilePathCallback?.onReceiveValue(results)
                // Cleared after delivery so each request gets exactly one answer.
                mFilePathCallback = null
            }
        }
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back only leaves the screen when the WebView has no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.mWebView.canGoBack()) {
                mBinding.mWebView.goBack()
                return true
        }
         return super.onKeyDown(keyCode, event)
    }

    /**
     * Nested rather than inner, so it holds no reference to the activity.
     */
    class MyWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()

            // 本地资源页面交给 WebView 自行处理
            if (url.startsWith("file:///android_asset/")) {
                return false
            }

            // 在当前 WebView 中加载 URL
            view.loadUrl(url)
            return true
        }
    }

    private fun openWeChatMiniProgram(url: String) {
        try {
            val miniProgramUri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, miniProgramUri)
            startActivity(intent)
        } catch (e: Exception) {
            // 处理异常
            e.printStackTrace()
        }
    }

}
