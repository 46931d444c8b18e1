/*
 * Keeps one WebSocket to the oxygen-device server alive and publishes parsed device reports as a
 * shared flow. Callers report whether the account has an oxygen device through
 * syncForOxygenDevices or syncForOxygenPresence, which then call connect or disconnect. connect
 * starts a single loop coroutine, guarded by mutex, that reconnects with backoff. Each pass awaits
 * createWebSocket, stores the socket, then runs a heartbeat child that sends the current user id
 * and token every five seconds. The listener hands raw text to OxygenSP6StateStore and, one
 * message at a time under messageOrderMutex, emits valid OxygenModel reports on receivedMessages.
 */
package com.norvefen.uhealth.network.netty

import com.norvefen.uhealth.network.HostSettings
import android.util.Log
import com.google.gson.reflect.TypeToken
import com.norvefen.uhealth.base.gson
import com.norvefen.uhealth.base.toJsonString
import com.norvefen.uhealth.log.NorveFenLog
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.OxygenSP6StateStore
import com.norvefen.uhealth.viewModel.model.BindDevice
import com.norvefen.uhealth.viewModel.model.TcpManagerModel
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * There is one instance per process, reached through instance or getInstance; the private
 * constructor blocks any other creation.
 */
class TcpManager private constructor() {

    // --- 日志和单例 ---
    private val TAG = "TcpManager"


    companion object {
        /**
         * Renames the JVM getter so it does not clash with the explicit getInstance below; without
         * this, both would compile to the same JVM signature.
         */
        @get:JvmName("instanceValue")
        val instance: TcpManager by lazy { TcpManager() }

        @JvmStatic
        fun getInstance(): TcpManager = instance
    }


    // --- 核心协程依赖 ---
    // 使用 SupervisorJob 的作用域，子协程失败互不影响
    // 并在内部对异常进行记录，防止静默崩溃
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, throwable ->
        Log.e(TAG, "全局协程异常", throwable)
    })
    /**
     * The socket the heartbeat sends on. It is set only after onOpen, and it is read or cleared
     * under mutex.
     */
    private var webSocket: WebSocket? = null

    // --- 连接状态，使用 @Volatile 保证多线程可见性 ---
    @Volatile private var isConnected = false // 状态标记，用于快速读写
    /**
     * Cleared by disconnect so the loop stops retrying, and set by connect before the loop is
     * launched.
     */
    @Volatile private var shouldAutoReconnect = false
    /**
     * Set as soon as OkHttp creates a socket, before it opens. onMessage drops text from any other
     * socket, so frames from a replaced or closed socket are ignored.
     */
    @Volatile private var activeSocket: WebSocket? = null
    private var connectionJob: Job? = null // 管理连接循环本身



    /**
     * Null means unknown, and false is a confirmed answer that the account has no oxygen device;
     * while false holds, connect returns at once. It changes only in syncForOxygenPresence with
     * allowsClosingSocket and in clearAccountInfo.
     */
    @Volatile
    private var authoritativeOxygenPresence: Boolean? = null
    /**
     * With no replay, late collectors see only new reports. When the 64-slot buffer fills, emit
     * suspends while holding messageOrderMutex, which also holds back later messages.
     */
    private val _receivedMessages = MutableSharedFlow<OxygenModel>(replay = 0, extraBufferCapacity = 64)
    val receivedMessages: SharedFlow<OxygenModel> = _receivedMessages.asSharedFlow()

    private val mutex = Mutex() // 互斥锁，用于安全地访问共享状态
    /**
     * The kotlinx Mutex is fair, so waiting coroutines acquire it in the order they began waiting.
     */
    private val messageOrderMutex = Mutex() // 公平锁，按到达顺序逐条处理消息

    // Revision of the oxygen device membership, incremented by invalidateOxygenDeviceListRequests.
    private val oxygenMembershipRevision = AtomicLong(0)

    /**
     * A read-only view that changes only through invalidateOxygenDeviceListRequests, which
     * clearAccountInfo also calls.
     */
    val oxygenDeviceMembershipRevision: Long
        get() = oxygenMembershipRevision.get()

    // 用于跟踪最后一次收到消息的时间，作为心跳检测的依据
    private val lastMessageTimestamp = AtomicLong(0)
    private val HEARTBEAT_INTERVAL = 5L * 1000L // 心跳间隔：5秒
    /**
     * With checks every 5 s and a 7 s limit, a socket silent since it opened at t=0 passes the
     * check at 5 s and is found stale at the check at 10 s.
     */
    private val TIMEOUT_INTERVAL = 7L * 1000L   // 超时判定：7秒（略大于心跳间隔）

    /**
     * Built fresh on every read, so each heartbeat carries the token stored at that moment,
     * prefixed with "Bearer ".
     */
    private val tcpManagerModel: TcpManagerModel
    get() {
        return TcpManagerModel(userId = MyMkv.userId, token = "Bearer ${MyMkv.token}")
    }

    fun isSocketConnected(): Boolean = isConnected

    /**
     * 外部调用的连接方法。
     */
    fun connect() {
        log("Connect 方法被调用")
        val token = MyMkv.token
        if (token.isNullOrBlank()) {
            Log.w(TAG, "Token为空, 连接中止")
            return
        }
        if (authoritativeOxygenPresence == false) {
            log("[制氧机][Socket保活] 已确认无制氧机，忽略详情或旧缓存建连")
            return
        }
        // Set before the launch so that a newly started loop does not exit at its first condition
        // check.
        shouldAutoReconnect = true
        // 使用简单的互斥锁确保只有一个连接循环在运行
        scope.launch {
            mutex.withLock {
                // Repeated connect calls are ignored while a loop job is still active.
                if (connectionJob?.isActive == true) {
                    log("连接任务已在运行中，忽略此次调用")
                    return@withLock
                }
                log("启动新的连接循环任务")
                connectionJob = launchConnectionLoop()
            }
        }
    }

    /**
     * 外部调用的断开方法。
     */
    fun disconnect() {
        Log.d(TAG, "Disconnect 方法被调用")
        shouldAutoReconnect = false
        // Cancelling the loop also cancels a pending createWebSocket, whose cancellation handler
        // closes the socket that is still opening.
        connectionJob?.cancel("用户手动断开连接")
        connectionJob = null
        // Clearing it at once makes onMessage drop any frames still arriving on the old socket.
        activeSocket = null
        _receivedMessages.resetReplayCache()
        // 在 IO 协程中加锁关闭 WebSocket
        scope.launch {
            mutex.withLock {
                // Code 1000 is the normal-closure status in the WebSocket standard.
                webSocket?.close(1000, "用户主动关闭")
                webSocket = null
                isConnected = false
            }
        }
    }

    fun invalidateOxygenDeviceListRequests() {
        oxygenMembershipRevision.incrementAndGet()
    }

    fun syncForOxygenPresence(hasOxygen: Boolean, allowsClosingSocket: Boolean = true) {
        val token = MyMkv.token
        if (token.isNullOrBlank()) return

        // Only an answer that may close the socket is recorded as authoritative;
        // syncForOxygenDevices passes false here when its list is null.
        if (allowsClosingSocket) {
            authoritativeOxygenPresence = hasOxygen
        }

        // Reached only when allowsClosingSocket is false, since otherwise the line above has just
        // stored true. For example, an earlier authoritative false followed by a non-authoritative
        // true keeps the socket off.
        if (hasOxygen && authoritativeOxygenPresence == false) {
            log("[制氧机][Socket保活] 忽略缓存中的旧制氧机，保持已确认的无设备状态")
            return
        }

        if (hasOxygen) {
            log("[制氧机][Socket保活] 存在制氧机，确保连接 connected=$isConnected")
            connect()
            return
        }

        // A non-authoritative "no device" leaves an existing connection running.
        if (allowsClosingSocket) {
            log("[制氧机][Socket保活] 已确认无制氧机，关闭连接 connected=$isConnected")
            disconnect()
        } else {
            log("[制氧机][Socket保活] 缓存或请求失败未发现制氧机，保留当前连接 connected=$isConnected")
        }
    }

    fun syncForOxygenDevices(list: List<BindDevice>?, allowsClosingSocket: Boolean = true) {
        // A null list and an empty list both give false, but only a non-null list may close the
        // socket. For example, null with allowsClosingSocket=true becomes
        // syncForOxygenPresence(false, false), which keeps the current connection.
        val hasOxygen = list?.any { it.type == "OXYGEN" } == true
        log("[制氧机][Socket保活判定] deviceCount=${list?.size ?: 0} hasOxygen=$hasOxygen allowsClosing=$allowsClosingSocket connected=$isConnected")
        syncForOxygenPresence(hasOxygen, allowsClosingSocket && list != null)
    }

    /**
     * Resets the confirmed presence to unknown and bumps the membership revision before closing
     * the socket.
     */
    fun clearAccountInfo() {
        authoritativeOxygenPresence = null
        invalidateOxygenDeviceListRequests()
        OxygenSP6StateStore.clear()
        disconnect()
    }

    /**
     * 启动并管理WebSocket的连接、认证和自动重连循环。
     */
    private fun launchConnectionLoop(): Job {
        return scope.launch {
            // Backoff starts at 3 s and doubles after each failure up to 60 s: 3, 6, 12, 24, 48 s,
            // then 60 s for every later retry.
            var retryDelay = 3000L

            // 使用 isActive 检查，确保协程被取消时循环能退出
            while (isActive && shouldAutoReconnect) {
                try {
                    // supervisorScope returns only after the heartbeat child below ends, so one
                    // pass of the outer loop lasts as long as this connection.
                    supervisorScope {
                        log("开始尝试连接...")
                        // Suspends until onOpen; a close or failure before the socket opens throws
                        // into the catch below.
                        val tempSocket = createWebSocket(HostSettings.get("oxygen_ws", "wss://ws.vendor.example/ws/webSocket/link"))
                        mutex.withLock { webSocket = tempSocket }
                        isConnected = true // 标记为已连接
                        log("WebSocket连接成功")
                        // Reset only after a successful open, so the delay keeps growing only
                        // across attempts that never open.
                        retryDelay = 3000L // 重置重连延迟

                        // 启动心跳协程
                        launch {
                            // 立即发送一次认证信息
                            sendAuthenticationMessage()
                            // The first send happens right after connecting, then once per
                            // HEARTBEAT_INTERVAL. Staleness is measured from lastMessageTimestamp,
                            // which onOpen set.
                            while (isActive) {
                                delay(HEARTBEAT_INTERVAL) // 等待心跳间隔
                                // 检查是否超时
                                if (System.currentTimeMillis() - lastMessageTimestamp.get() > TIMEOUT_INTERVAL) {
                                    // 如果超时，抛出异常，中断当前连接，外层循环会触发重连
                                    throw TimeoutException("服务器心跳响应超时")
                                }
                                // 发送心跳（即更新过的认证信息）
                                sendAuthenticationMessage()
                            }
                        }
                    }
                } catch (e: CancellationException) {
                    // Cancellation from disconnect or clearAccountInfo ends the loop without a
                    // retry delay.
                    log("连接循环被手动取消: ${e.message}")
                    // 被取消是正常退出流程，直接跳出循环
                    break
                } catch (e: Exception) {
                    log("连接失败或中断: ${e.message}")
                    if (shouldAutoReconnect) {
                        log("准备在 ${retryDelay / 1000} 秒后重连...")
                        delay(retryDelay)
                        retryDelay = (retryDelay * 2).coerceAtMost(60000L) // 指数退避
                    }
                } finally {
                    // Runs on every pass, whether it failed or was cancelled, so the next attempt
                    // starts without the old socket.
                    log("进入finally块，进行清理")
                    isConnected = false
                    // Code 1001 is the going-away status in the WebSocket standard.
                    mutex.withLock {
                        webSocket?.close(1001, "Graceful shutdown before reconnecting")
                        webSocket = null
                    }
                }
            }
            log("连接循环彻底结束。")
            isConnected = false
        }
    }

    /**
     * 挂起函数，将OkHttp的回调转换为协程的挂起/恢复。
     * 这是连接循环能暂停和等待的关键。
     */
    private suspend fun createWebSocket(url: String): WebSocket = suspendCancellableCoroutine { continuation ->
        val request = Request.Builder().url(url).build()

        // A new client is built for each connection attempt.
        val client = OkHttpClient.Builder()
            .pingInterval(5, TimeUnit.DAYS)
            .build()

        // 回调在OkHttp的内部线程中执行
        val listener = object : WebSocketListener() {

            override fun onOpen(ws: WebSocket, response: Response) {
                if (continuation.isActive) {
                    log("WebSocket onOpen: 连接已打开")
                    // Seeds the staleness clock so the first heartbeat check does not measure from
                    // the initial zero.
                    lastMessageTimestamp.set(System.currentTimeMillis())
                    continuation.resume(ws)
                }
            }

            override fun onMessage(ws: WebSocket, text: String) {
                if (ws != activeSocket) {
                    log("忽略旧 socket 消息")
                    return
                }
                // 收到当前 socket 的任何消息（包括服务器的心跳响应），就更新时间戳
                lastMessageTimestamp.set(System.currentTimeMillis())
                log("onMessage: $text")
                logSp6DisplayFields(text)
                // The raw text reaches the state store before any filtering, including
                // acknowledgements and frames that fail to parse below.
                OxygenSP6StateStore.mergeRawWebSocket(text)

                // 在这里处理业务消息
                scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    // The coroutine starts undispatched on the listener thread, so it queues on
                    // this lock before the callback returns. This keeps processing and emission in
                    // arrival order.
                    messageOrderMutex.withLock {
                    try {
                        val message = withContext(Dispatchers.IO) {
                            try {
                                // 解析为业务模型，若不是制氧机数据或解析失败则返回 null
                                val type = object : TypeToken<TcpMessage<OxygenModel>>() {}.type
                                val tcp = gson.fromJson<TcpMessage<OxygenModel>>(text, type)
                                // Only envelopes with code 200 yield a report; anything else gives
                                // null, and nothing is emitted.
                                if (tcp.code == 200) tcp.data else null
                            } catch (_: Exception) {
                                // 解析失败，忽略，不影响心跳
                                null
                            }
                        }
                        // A report passes only with a non-blank deviceId and a propertyType from 1
                        // to 7 inclusive, so propertyType 0 or 8 is dropped.
                        if (message != null && message.deviceId.isNotBlank() && message.propertyType in 1..7) {
                            _receivedMessages.emit(message)
                        }
                    } catch (e: Exception) {
                        // 消息处理异常进行捕获，避免影响连接
                        log("消息处理失败: ${e.message}")
                    }
                    }
                }
            }

            override fun onClosing(ws: WebSocket, code: Int, reason: String) {
                log("onClosing - code: $code, reason: $reason")
                // The continuation resumes at most once. After onOpen has resumed it, these
                // callbacks only log, and a drop after opening shows up only in the heartbeat's
                // send and staleness checks.
                if (continuation.isActive) {
                    continuation.resumeWithException(RuntimeException("WebSocket is closing. Code: $code, Reason: $reason"))
                }
            }

            override fun onClosed(ws: WebSocket, code: Int, reason: String) {
                log("onClosed - code: $code, reason: $reason")
                if (continuation.isActive) {
                    continuation.resumeWithException(RuntimeException("WebSocket closed. Code: $code, Reason: $reason"))
                }
            }

            override fun onFailure(ws: WebSocket, t: Throwable, response: Response?) {
                log("onFailure - 错误: ${t.message}")
                if (continuation.isActive) {
                    continuation.resumeWithException(t)
                }
            }
        }

        val socket = client.newWebSocket(request, listener)
        // Published here rather than in onOpen, so activeSocket names the newest attempt even
        // before that socket opens.
        activeSocket = socket

        // 如果协程被取消，确保关闭WebSocket
        continuation.invokeOnCancellation {
            log("协程被取消，关闭WebSocket")
            socket.close(1001, "Coroutine cancelled")
        }
    }

    /**
     * 发送认证/心跳消息。
     */
    private suspend fun sendAuthenticationMessage() {
        val message = tcpManagerModel.toJsonString()
        log("发送认证/心跳消息: $message")
        // Held under mutex so the send does not overlap the loop or disconnect clearing webSocket;
        // a null socket counts as a failed send.
        val sent = mutex.withLock {
            webSocket?.send(message) ?: false
        }
        if (!sent) {
            log("认证/心跳消息发送失败，WebSocket可能已断开")
        }
    }


    fun log(message: String) {
        NorveFenLog.i(TAG, message)
    }

    private fun logSp6DisplayFields(raw: String) {
        // 服务器的接收确认消息不记录
        if (raw.contains("\"msg\":\"消息接收成功\"")) return
        log("[SP6原始包] $raw")
        // Field lines are logged only for frames that mention propertyType.
        if (!raw.contains("\"propertyType\"")) return
        // Each key prints as key=value, or as key=- when absent. For example, {"totalTime":120}
        // gives totalTime=120 and oxygenFlowGear=- for a key it lacks.
        val values = listOf("oxygenFlowGear", "oxygenModel", "totalTime", "deviceTemperature", "batteryPower")
            .joinToString(" ") { key -> "$key=${raw.jsonScalar(key)}" }
        log("[SP6展示] source=ws deviceId=${raw.jsonScalar("deviceId")} propertyType=${raw.jsonScalar("propertyType")} reportTime=${raw.jsonScalar("reportTime")} $values")
    }

    // 用正则取出 JSON 中指定键的标量值，找不到时返回 "-"
    private fun String.jsonScalar(key: String): String {
        // Takes the first match anywhere in the text, ignoring nesting. String values keep their
        // quotes, so {"deviceId":"A1"} gives "A1" with its quotes, while {"propertyType":3} gives
        // 3.
        return Regex("""\"$key\"\s*:\s*("(?:\\.|[^"\\])*"|-?\d+(?:\.\d+)?|true|false|null)""")
            .find(this)
            ?.groupValues
            ?.get(1)
            ?: "-"
    }
}
