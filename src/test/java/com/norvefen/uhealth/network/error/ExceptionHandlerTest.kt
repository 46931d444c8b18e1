/*
 * Tabulates how ExceptionHandler.handleException turns a thrown failure into an ApiException. An
 * ApiException comes back as the same object. An HTTP error keeps its status code, with its own
 * message for 401 and 503 and the generic HTTP message otherwise. Network, parse, timeout and SSL
 * failures get fixed ERROR codes. Anything else gets 1000 with its own message, or with
 * ERROR.UNKNOWN's message when it has none. In every mapped case the original exception is kept as
 * the cause.
 */
package com.norvefen.uhealth.network.error

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExceptionHandlerTest {
    /**
     * A retrofit HttpException that carries only a status code and an empty body.
     */
    private fun http(code: Int) = HttpException(Response.error<Any>(code, "".toResponseBody()))

    @Test fun everyFailureBecomesAnApiExceptionWithItsCodeAndMessage() {
        val own = ApiException(20001, "会话已结束")
        // An ApiException is returned as the same instance, not wrapped.
        assertSame(own, ExceptionHandler.handleException(own))
        val cases = listOf(
            http(401) to (401 to "登录已失效，请重新登录"),
            http(503) to (503 to "服务器异常，请稍后再试"),
            http(418) to (418 to ERROR.HTTP_ERROR.errMsg),
            NoNetWorkException(ERROR.NETWORD_ERROR) to (1002 to ERROR.NETWORD_ERROR.errMsg),
            JsonParseException("bad") to (1001 to ERROR.PARSE_ERROR.errMsg),
            SocketTimeoutException() to (1008 to ERROR.TIMEOUT_ERROR.errMsg),
            ConnectException() to (1005 to ERROR.CONNECT_ERROR.errMsg),
            UnknownHostException() to (1006 to ERROR.UNKNOWN_HOST.errMsg),
            SSLHandshakeException("x") to (1004 to ERROR.SSL_ERROR.errMsg),
            IllegalStateException("boom") to (1000 to "boom"),
            IllegalStateException() to (1000 to ERROR.UNKNOWN.errMsg),
        )
        for ((e, want) in cases) {
            val api = ExceptionHandler.handleException(e)
            // Code and message are compared together as a Pair, and the exception's toString names
            // the failing case.
            assertEquals(e.toString(), want, api.errCode to api.errMsg)
            // The original exception must be kept as the cause of every mapped result.
            assertSame(e, api.cause)
        }
    }
}
