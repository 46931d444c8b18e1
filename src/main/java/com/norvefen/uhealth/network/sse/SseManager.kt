/*
 * Opens server-sent-event streams over one shared OkHttp client and passes each stream's events to
 * a callback supplied by the caller. sendDataToService builds a GET URL from its arguments and
 * adds the stored bearer token. It registers the stream under indicatorType, which is the request
 * id it returns. Event data is cut to start at the first brace before delivery. A stream leaves
 * the registry when it closes, fails or is cancelled.
 */
package com.norvefen.uhealth.network.sse

import com.norvefen.uhealth.network.HostSettings
import android.util.Log
import com.norvefen.uhealth.utils.MyMkv
import java.io.IOException
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

class SseManager private constructor() {

    // 延迟初始化的OkHttpClient
    private val client by lazy {
        // The ten-minute read timeout lets a stream stay idle between events without being
        // dropped, while connecting gives up after ten seconds.
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.MINUTES)
            .writeTimeout(50, TimeUnit.SECONDS)
            .build()
    }

    // 存储每个请求对应的EventSource和回调
    private val eventSources = ConcurrentHashMap<String, EventSource>()
    private val callbacks = ConcurrentHashMap<String, SseCallback>()

    companion object {
        // Volatile plus the second null check inside the lock ensure only one instance is created
        // and other threads see it fully built.
        @Volatile
        private var instance: SseManager? = null

        fun getInstance(): SseManager = instance ?: synchronized(this) {
            instance ?: SseManager().also { instance = it }
        }
    }

    fun sendDataToService(
        content: String,
        answerMode: String,
        conversationId: String = "",
        agentId: String = "1",
        agentType: String = "2",
        temporaryType: String = "2",
        isNullCard: Boolean = false,
        autoCallQuestion: String = "",
        othersModeParams: String = "",
        indicatorType: String = UUID.randomUUID().toString(),
        continueData: String = "1",
        recordId: String = "",
        callback: SseCallback,
    ): String {
        val url = buildString {
            append(HostSettings.get("sse_service", "https://ai.sse-service.example/health/ai/streamGet"))
            append("?user=${MyMkv.phoneNumber}")
            append("&content=${URLEncoder.encode(content, "UTF-8")}")
            append("&answerMode=$answerMode")
            if (isNullCard && autoCallQuestion.isNotBlank()) {
                append("&flag=0")
            }
            append("&conversationId=$conversationId")
            append("&agentId=$agentId")
            append("&agentType=$agentType")
            append("&temporaryType=$temporaryType")
            // Appended verbatim, so it must carry its own leading ampersand, e.g. "&mode=x"; only
            // content is URL-encoded.
            if (othersModeParams.isNotBlank()) {
                append(othersModeParams)
            }
            append("&continueData=$continueData")
            append("&recordId=$recordId")
            append("&indicatorType=$indicatorType")
        }
        Log.e("ssePara", "Request ID: $indicatorType, URL: $url")

        val request = Request.Builder()
            .url(url)
            .addHeader("authorization", "Bearer ${MyMkv.token}")
            .get()
            .build()

        // 保存回调
        callbacks[indicatorType] = callback

        // Set by the listener, which may run on another thread, so this method can tell the stream
        // ended before its entry was stored.
        val finished = AtomicBoolean(false)
        val eventSource =
            EventSources.createFactory(client).newEventSource(request, object : EventSourceListener() {
                override fun onOpen(eventSource: EventSource, response: Response) {
                    super.onOpen(eventSource, response)
                    callback.onOpen()
                }

                override fun onEvent(eventSource: EventSource, id: String?, type: String?, data: String) {
                    super.onEvent(eventSource, id, type, data)
                    // Events without a type are dropped and never reach the callback.
                    if (type != null) {
                        handleEventData(type, data, callback)
                    }
                }

                override fun onClosed(eventSource: EventSource) {
                    super.onClosed(eventSource)
                    finished.set(true)
                    cleanupConnection(indicatorType)
                    callback.onClosed()
                }

                override fun onFailure(eventSource: EventSource, t: Throwable?, response: Response?) {
                    super.onFailure(eventSource, t, response)
                    finished.set(true)
                    cleanupConnection(indicatorType)
                    // A null throwable is replaced so the callback always receives a non-null
                    // error.
                    callback.onFailure(t ?: IOException("Unknown error"), response)
                }
            })

        // 存储EventSource
        eventSources[indicatorType] = eventSource
        // If close or failure arrived before the store above, its cleanup found nothing, so the
        // entry just stored is removed here.
        if (finished.get()) {
            cleanupConnection(indicatorType)
        }

        eventSource.request() // 显式发起请求

        return indicatorType // 返回requestId供外部使用
    }

    /**
     * Example: data x{"a":1} hands {"a":1} to onEventReceived, while data with no brace goes to
     * onInvalidData; exceptions thrown by onEventReceived itself also end up in onParseError.
     */
    private fun handleEventData(type: String, data: String, callback: SseCallback) {
        if (!data.contains("{")) {
            callback.onInvalidData("Data is not a valid JSON object")
            return
        }
        try {
            val jsonString = data.substring(data.indexOf("{"))
            callback.onEventReceived(type, jsonString)
        } catch (e: Exception) {
            callback.onParseError(e)
        }
    }

    private fun cleanupConnection(requestId: String) {
        eventSources.remove(requestId)
        callbacks.remove(requestId)
    }

    /**
     * 取消指定请求ID的操作
     */
    fun cancelRequest(requestId: String) {
        // An unknown or already finished id finds no source to cancel, and the cleanup is then a
        // no-op.
        eventSources[requestId]?.cancel()
        cleanupConnection(requestId)
    }

    /**
     * 取消所有请求
     */
    fun cancelAllRequests() {
        // ConcurrentHashMap's key view tolerates removal during iteration, so each cancelRequest
        // can drop its entry while the loop continues.
        eventSources.keys.forEach { requestId ->
            cancelRequest(requestId)
        }
    }

    /**
     * 检查指定请求是否仍在活动中
     */
    fun isRequestActive(requestId: String): Boolean {
        // True from registration until the stream closes, fails or is cancelled.
        return eventSources.containsKey(requestId)
    }

    /**
     * 获取所有活动中的请求ID
     */
    fun getActiveRequestIds(): List<String> {
        // Returns a copy, so later registry changes do not alter the list.
        return eventSources.keys.toList()
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface SseCallback {
        fun onOpen() {}
        fun onEventReceived(type: String, data: String) {}
        fun onInvalidData(message: String) {}
        fun onParseError(e: Exception) {}
        fun onClosed() {}
        fun onFailure(t: Throwable, response: Response?) {}
    }
}
