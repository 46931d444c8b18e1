package com.norvefen.uhealth.network.interceptor

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.norvefen.uhealth.utils.AtyUtils
import com.norvefen.uhealth.utils.MyMkv
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val apiHost: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Headers go onto a copy built from the original request, so the original is left
        // unchanged.
        val requestBuilder = original.newBuilder()
        // The bearer and device headers are sent only when a token is stored and the request goes to
        // the app's own API host; a presigned storage URL on another host gets none of them.
        if (!MyMkv.getToken().isNullOrEmpty() && original.url.host == apiHost) {
            requestBuilder.addHeader(
                "authorization",
                "Bearer " + MyMkv.getToken()
            )
            if (AtyUtils.isStringNotEmpty(AppUtils.getAppVersionCode().toString())) {
                requestBuilder.addHeader("app-version", AppUtils.getAppVersionCode().toString())
            }
            if (AtyUtils.isStringNotEmpty(Build.MODEL)) {
                requestBuilder.addHeader("phone-model", Build.MODEL)
            }
            if (AtyUtils.isStringNotEmpty(Build.VERSION.RELEASE)) {
                requestBuilder.addHeader("phone-os", Build.VERSION.RELEASE)
            }
        }

        val baseUrl = original.url.host
        val originUrl = original.url.toString()
        if (baseUrl.isNotEmpty()
            && !originUrl.contains("lg/collect")
            && !originUrl.contains("lg/uncollect")
            && !originUrl.contains("article")
            && !originUrl.contains("lg/coin")
        ) {
        }

        // The rebuilt copy is passed on, so the logging and login-gate interceptors after this one
        // see the added headers.
        return chain.proceed(requestBuilder.build())
    }
}
