/*
 * Builds one shared Retrofit instance on an OkHttp client and hands out service proxies from it.
 * Each request passes the header interceptor, then the body logger, then a gate that throws when
 * the app or network is unavailable. Without a stored token, the gate answers any URL outside a
 * short allow-list with a local stub instead of calling the server. The base URL also decides
 * which host receives the auth headers.
 */
package com.norvefen.uhealth.network.manager

import com.norvefen.uhealth.network.HostSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.NorveFenApplication
import com.norvefen.uhealth.log.NorveFenLog
import com.norvefen.uhealth.network.error.ERROR
import com.norvefen.uhealth.network.error.NoNetWorkException
import com.norvefen.uhealth.network.interceptor.HeaderInterceptor
import com.norvefen.uhealth.network.utils.NetworkUtil
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.MyMkv
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpManager {

    /**
     * serializeNulls writes null fields as JSON null in request bodies instead of dropping them.
     */
    val gson: Gson = GsonBuilder().serializeNulls().create()

    /**
     * Must stay declared above mRetrofit, because object properties initialize top to bottom and
     * initOkHttpClient reads baseUrl while mRetrofit is being built.
     */
    private val baseUrl: String = HostSettings.get("base_a", "https://api.example/health/")

    private val mRetrofit: Retrofit = Retrofit.Builder()
        .client(initOkHttpClient())
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Application interceptors run in the order they are added, so the logger sees the headers
     * already added and also records whatever the gate returns, including the local stub.
     */
    private fun initOkHttpClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)

        //通用 参数请求头拦截器
        builder.addInterceptor(HeaderInterceptor(baseUrl.toHttpUrl().host))

        //打印okhttp3的日志
        val httpLoggingInterceptor =
            HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
                LogT.e("data:$message")
                // A failure in the file logger is caught and logged once more, so it cannot break
                // the request; the LogT call above is outside this guard.
                try {
                    NorveFenLog.i("okhttp", "data:$message")
                } catch (e: Exception) {
                    NorveFenLog.i("okhttp", "日志解析失败:${e.message}")
                }
            })

        // 设置日志级别
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // 日志中隐藏登录令牌
        httpLoggingInterceptor.redactHeader("authorization")

        //打印全部日志
        builder.addInterceptor(httpLoggingInterceptor)
        // When the application object is missing or the device is offline, this shows a toast and
        // throws instead of proceeding, so no request leaves the device.
        builder.addInterceptor { chain ->
            val app = NorveFenApplication.getYWApp()
            if (app != null) {
                val connect = NetworkUtil.isConnected(app.applicationContext)
                if (connect) {
                    val request = chain.request()
                    val url = request.url.toString()
                    // A blank token counts as logged out. The check is a substring match on the
                    // full URL, so, for example, any URL containing "oss" anywhere passes.
                    if (MyMkv.getToken().isNullOrBlank()) {
                        //未登录时只放行以下请求
                        if (url.contains("smsCaptcha")//1、获取验证码
                            || url.contains("getUuidSign")
                            || url.contains("oneClickLogin")
                            || url.contains("smsLogin")//3、短信登录
                            || url.contains("oss")
                            || url.contains("system/feedBack/addLogin")
                        ) {
                            // Allowed calls proceed unchanged. Any other call gets an HTTP 200
                            // response built here, whose JSON body carries code 204 and null data,
                            // so callers see a normal reply and the server is never contacted.
                            chain.proceed(request)
                        } else {
                            //统一拦截 未登录 未登录状态码
                            Response.Builder()
                                .request(request)
                                .protocol(Protocol.HTTP_1_1)
                                .code(200)
                                .message("URL被拦截")
                                .body(
                                    ResponseBody.create(
                                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                                        """{
                                                "code": 204,
                                                "msg": "",
                                                "data": null
                                                }""".trimIndent()
                                    )
                                )
                                .build()
                        }
                    } else {
                        chain.proceed(request)
                    }
                } else {
                    ToastUtils.show("网络异常，请稍后再试")
                    throw NoNetWorkException(ERROR.NETWORD_ERROR)
                }
            } else {
                ToastUtils.show("网络异常，请稍后再试")
                throw NoNetWorkException(ERROR.NETWORD_ERROR)
            }
        }
        return builder.build()
    }

    /**
     * Every service shares mRetrofit, and so the same client, base URL and interceptors.
     */
    fun <T> create(apiService: Class<T>): T {
        return mRetrofit.create(apiService)
    }
}
