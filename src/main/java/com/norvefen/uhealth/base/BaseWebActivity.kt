/*
 * Opens one web page in a WebView. initView reads the url, title and isHaveShare extras, and
 * initData sets the title bar, WebView settings and clients before loading. Links with http or
 * https stay in the view, and other schemes are handed to outside apps. The page's own title fills
 * the bar only when no title was passed. Back walks the WebView history first, and the WebView is
 * destroyed ahead of the activity.
 */
package com.norvefen.uhealth.base

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norvefen.uhealth.databinding.LayoutWebviewBinding
import com.norvefen.uhealth.ext.gone
import com.norvefen.uhealth.ext.visible

/**
 * 通用网页页面。extras：url 网址，title 标题，isHaveShare 为 true 时标题栏右侧显示"分享"，以系统分享发出网址。
 */
class BaseWebActivity : BaseDataBindActivity<LayoutWebviewBinding>() {

    private var url = ""
    private var pageTitle = ""
    private var isHaveShare = false

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras become an empty string or false.
        url = intent.getStringExtra("url") ?: ""
        pageTitle = intent.getStringExtra("title") ?: ""
        isHaveShare = intent.getBooleanExtra("isHaveShare", false)
    }

    override fun initData() {
        super.initData()
        mBinding.titleBar.title = pageTitle
        if (isHaveShare) mBinding.titleBar.setRightTitle("分享")
        mBinding.mWebView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_DEFAULT
            allowFileAccess = false
        }
        mBinding.mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // A URL without a scheme is left to the WebView.
                val scheme = request.url.scheme ?: return false
                // 只在本页打开网页链接，其它协议交给系统
                if (scheme == "http" || scheme == "https") return false
                // runCatching swallows the exception when no app handles the scheme. True is still
                // returned, so the WebView does not try to load it.
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, request.url)) }
                return true
            }
        }
        mBinding.mWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar hides; at 40 it shows with progress 40.
                if (newProgress >= 100) {
                    mBinding.actAgreementPb.gone()
                } else {
                    mBinding.actAgreementPb.visible()
                    mBinding.actAgreementPb.progress = newProgress
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                if (pageTitle.isEmpty() && !title.isNullOrEmpty()) mBinding.titleBar.title = title
            }
        }
        if (url.isNotBlank()) mBinding.mWebView.loadUrl(url)
    }

    override fun onRightClick(view: View) {
        // Without sharing enabled or a URL, the click does nothing.
        if (!isHaveShare || url.isBlank()) return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, pageTitle)
            // The shared text is the title, a space, then the URL; with no title, only the URL is
            // sent.
            putExtra(Intent.EXTRA_TEXT, if (pageTitle.isEmpty()) url else "$pageTitle $url")
        }
        startActivity(Intent.createChooser(send, "分享"))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the page history; only on the first page does it reach the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mBinding.mWebView.canGoBack()) {
            mBinding.mWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        mBinding.mWebView.destroy()
        super.onDestroy()
    }
}
