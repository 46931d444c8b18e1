/*
 * Maps any throwable raised during a request to an ApiException with a code and a message for
 * display. The when branches are tried top to bottom, so a specific type must stay above any
 * supertype it shares a branch order with.
 */
package com.norvefen.uhealth.network.error

import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlinx.coroutines.TimeoutCancellationException
import org.json.JSONException
import retrofit2.HttpException

/**
 * 把请求过程中的各种异常统一转换成 ApiException
 */
object ExceptionHandler {

    /**
     * SocketTimeoutException is an InterruptedIOException, so it must be matched before that
     * branch; an ApiException passes through unchanged, and anything unmatched keeps its own
     * message under code 1000.
     */
    @JvmStatic
    fun handleException(e: Throwable): ApiException = when (e) {
        is ApiException -> e
        is NoNetWorkException -> ApiException(e.error, e)
        is HttpException -> ApiException(e.code(), httpMessage(e.code()), e)
        is JsonParseException, is JSONException, is MalformedJsonException,
        is com.alibaba.fastjson.JSONException -> ApiException(ERROR.PARSE_ERROR, e)
        is SocketTimeoutException, is TimeoutCancellationException -> ApiException(ERROR.TIMEOUT_ERROR, e)
        is ConnectException -> ApiException(ERROR.CONNECT_ERROR, e)
        is UnknownHostException -> ApiException(ERROR.UNKNOWN_HOST, e)
        is SSLException -> ApiException(ERROR.SSL_ERROR, e)
        is InterruptedIOException -> ApiException(ERROR.TIMEOUT_ERROR, e)
        else -> ApiException(ERROR.UNKNOWN.code, e.message ?: ERROR.UNKNOWN.errMsg, e)
    }

    /**
     * The HTTP status itself becomes the error code and only the message is chosen here: 502 falls
     * in 500..599, while 400 gets the HTTP_ERROR text.
     */
    private fun httpMessage(code: Int): String = when (code) {
        401 -> "登录已失效，请重新登录"
        403 -> "没有访问权限"
        404 -> "请求的资源不存在"
        in 500..599 -> "服务器异常，请稍后再试"
        else -> ERROR.HTTP_ERROR.errMsg
    }
}
