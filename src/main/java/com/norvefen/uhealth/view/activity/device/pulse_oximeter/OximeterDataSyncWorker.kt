/*
 * Converts pulse-oximeter responses into upload records and submits them to the server in one
 * batch. processAndUploadOxyData starts one IO coroutine per response. Pulse responses are written
 * to a temporary JSON file, the file is uploaded through FileCacheRepository, and the returned URL
 * is attached to the record. Sleep responses are converted directly. The results are flattened,
 * stamped with user and device fields, and sent through PulseOxyRepository. After that a toast is
 * shown, an EventBus refresh is posted and successToService runs. launchUI and safeApiCall run any
 * suspend block on the class's own IO scope and pass failures to a caller callback.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import android.util.Log
import com.google.gson.Gson
import com.norvefen.uhealth.NorveFenApplication
import com.norvefen.uhealth.dialog.ToastDialog
import com.norvefen.uhealth.file.FileCacheRepository
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.error.ExceptionHandler
import com.norvefen.uhealth.network.response.OxyBaseResponse
import com.norvefen.uhealth.utils.ActivityUtils
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.viewModel.model.AddOxyBean
import com.norvefen.uhealth.viewModel.model.AddOxyBeanList
import com.norvefen.uhealth.viewModel.model.SyncSourceIdsBean
import java.io.File
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Injected callers share one instance, so successToService and repositoryScope are shared state,
 * and the last assignment to successToService applies to every caller.
 */
@Singleton // 明确为单例
class OximeterDataSyncWorker @Inject constructor(
    private val fileCacheRepository: FileCacheRepository,
    private val gson: Gson,
) {
    /**
     * Built on first access rather than injected.
     */
    val pulseOxyRepository by lazy { PulseOxyRepository() }
    // launchUI 使用的作用域
    private val repositoryScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Runs only after a non-empty batch has been submitted without error. By default it does
     * nothing.
     */
    var successToService: () -> Unit = {}

    /**
     * 查询未同步的源ID列表。
     */
    suspend fun queryNoSyncSourceIds(packageId: List<String>?): List<String>? {
        return withContext(Dispatchers.IO) {
            // A null or empty list returns null without a network call.
            if (packageId.isNullOrEmpty()) {
                return@withContext null
            }
            val syncSourceIdsBean = SyncSourceIdsBean(packageId.toMutableList())
            return@withContext try {
                pulseOxyRepository.queryNoSyncSourceIds(syncSourceIdsBean)
            } catch (e: Exception) {
                DeviceLog.i("查询待同步数据时发生错误: ${e.message}")
                // Rethrown after logging, so the caller still sees the failure.
                throw e
            }
        }
    }

    /**
     * 处理并上传血氧数据到服务器。
     */
    suspend fun processAndUploadOxyData(
        data: List<OxyBaseResponse<*>>,
        userId: String,
        deviceId: String
    ) {
        // Filled only after awaitAll returns, so it needs no synchronization.
        val addOxyBeanList = mutableListOf<AddOxyBean>()
        // Synchronized because several async tasks append to it at once. The sleep conversion also
        // receives it while other tasks may still be adding to it.
        val synchronizedSyncUrlList = Collections.synchronizedList(mutableListOf<String>())
        coroutineScope {
            // 每条响应数据各自在 IO 线程上并发处理
            val allAsyncTasks = data.map { response ->
                async(Dispatchers.IO) {
                    when (val responseData = response.data) {
                        is OxiPulseResponse -> {
                            var currentFile: File? = null
                            // A failure here drops only this response: it is logged and the task
                            // returns an empty list.
                            try {
                                val uuid = UUID.randomUUID().toString()
                                // The random UUID keeps concurrently written files from colliding.
                                currentFile = File(NorveFenApplication.getYWApp()?.cacheDir, "wakeup_data_$uuid.json")

                                // A null originData throws here, and the catch below handles it,
                                // so the item is skipped.
                                val originData = responseData.originData!!
                                val firstOxiJson = originData.pulseOxiDataList?.firstOrNull()?.toJson()
                                DeviceLog.i("OSS原始文件样本首条 toJson=$firstOxiJson hrv=${originData.pulseOxiDataList?.firstOrNull()?.hrv}")
                                val json = gson.toJson(OxyDataManager.writeFilePulseOxiDataListToItems(originData))
                                currentFile.writeText(json)

                                // 上传临时文件，获取其地址
                                val url = getLogFileUrl(currentFile)
                                synchronizedSyncUrlList.add(url)

                                // Wrapped in a list because every branch must return
                                // List<AddOxyBean> for the flatten step.
                                return@async listOf(
                                    OxyDataManager.oxiPulseResponseToOxyAddBeanList(
                                        url,
                                        responseData,
                                        deviceId,
                                        userId,
                                        responseData.groupId,
                                        originData.startTime.toString(),
                                        originData.endTime.toString()
                                    )
                                )
                            } catch (e: Exception) {
                                DeviceLog.i("处理血氧脉率数据时出错: ${e.message}")
                                return@async emptyList()
                            } finally {
                                // The temporary file is removed whether or not the upload
                                // succeeded. It is null if the failure came before the file was
                                // created.
                                currentFile?.delete()
                            }
                        }
                        is SleepResponse -> {
                            // A sleep response with an empty result produces no records.
                            if (responseData.result.isNotEmpty()) {
                                // Unlike the pulse branch, this branch has no catch. An exception
                                // here cancels the sibling tasks and escapes coroutineScope.
                                return@async OxyDataManager.sleepResponseToOxyAddBeanList(
                                    "",
                                    responseData,
                                    deviceId,
                                    userId,
                                    synchronizedSyncUrlList
                                )
                            }
                            return@async emptyList()
                        }
                        // 默认情况，忽略其他类型的响应
                        else -> return@async emptyList()
                    }
                }
            }

            addOxyBeanList.addAll(allAsyncTasks.awaitAll().flatten())

            // These values overwrite whatever the converters set on every record.
            addOxyBeanList.forEach {
                it.userId = userId
                it.platformType = "android"
                it.myEquipmentId = deviceId
                it.dataType = "OXYRING"
            }
        }
        DeviceLog.i("所有数据处理和文件上传已完成，准备提交到服务器。总数: ${addOxyBeanList.size}")

        // With no records there is no submit, no toast, no unread mark and no callback.
        if (addOxyBeanList.isEmpty()) {
            DeviceLog.i("没有可以提交到服务器的数据。")
            return
        }

        DeviceLog.i("正在将 ${addOxyBeanList.size} 条数据提交到服务器...")
        // This call rethrows on failure, so the toast, the unread mark and successToService are
        // all skipped.
        addDeviceDataToService(AddOxyBeanList(addOxyBeanList))
        DeviceLog.i("成功提交数据到服务器。")
        OxyRingUnreadHint.mark(deviceId)

        // The toast and the event are issued on the main thread.
        withContext(Dispatchers.Main) {
            ToastDialog.Build(ActivityUtils.getTopActivity())
                .setTips("脉搏血氧仪设备\n数据同步成功")
                .show()
            EventBus.getDefault().post("deviceRefresh")
        }

        successToService()
    }

    private suspend fun getLogFileUrl(file: File): String {
        // A null URL becomes an exception, which makes the pulse branch drop its item.
        val url = fileCacheRepository.uploadAndCacheFile(file, "android_oxy/*")
        if (url == null) {
            throw Exception("File upload failed: URL was null.")
        }
        return url
    }

    private suspend fun addDeviceDataToService(addOxyBeanList: AddOxyBeanList) {
        try {
            pulseOxyRepository.addOxy(addOxyBeanList)
        } catch (e: Exception) {
            // 在这里已经捕获了异常，并通过日志进行了记录。
            Log.e("addDeviceDataToService", "Failed to add device data", e)
            throw e
        }
    }

    /**
     * Returns null on every failure path, so a null result cannot be told apart from a block that
     * returned null. Cancellation is swallowed and returns null instead of propagating.
     */
    suspend fun <T : Any> safeApiCall(
        errorBlock: suspend (Int, String) -> Unit,
        responseBlock: suspend () -> T?
    ): T? {
        return try {
            // Checks for cancellation before the call and again after it. A result that arrives
            // after cancellation therefore becomes null.
            currentCoroutineContext().ensureActive()
            responseBlock().apply {
                currentCoroutineContext().ensureActive()
            }
        } catch (e: CancellationException) {
            null
        } catch (e: Exception) {
            // If the coroutine is no longer active, the error is dropped silently.
            if (!currentCoroutineContext().isActive) return null
            e.printStackTrace()
            val error = ExceptionHandler.handleException(e)
            LogT.i("http errCode:" + error.errCode)
            LogT.i("http errMsg:" + error)
            // Error codes 1000 and 401 never reach errorBlock. For example, code 500 calls
            // errorBlock(500, msg) and then returns null.
            if (error.errCode == 1000 || error.errCode == 401) {
                null
            } else {
                errorBlock(error.errCode, error.errMsg)
                null
            }
        }
    }

    /**
     * The block runs on the IO dispatcher, so errorBlock is also called off the main thread.
     * Because the scope uses a SupervisorJob, one failed launch does not cancel the others. The
     * returned Job lets the caller cancel the work.
     */
    fun launchUI(
        errorBlock: (code: Int, errMsg: String?) -> Unit,
        responseBlock: suspend () -> Unit
    ): Job {
        return repositoryScope.launch {
            safeApiCall(
                { errorCode, errorMsg -> errorBlock(errorCode, errorMsg) },
                responseBlock
            )
        }
    }
}
