/*
 * Zips the app's log directory, uploads the archive to a presigned address and then records the
 * returned URL against the stored user id. uploadLogFile builds the zip locally, and each
 * following step is started only from the previous step's success lambda: getLogFileUrl, then
 * uploadLogToService, then saveLogFile. Each remote step runs in launchUI, whose error lambda
 * passes only the message on to the caller's error callback.
 */
package com.norvefen.uhealth.view.compose.log

import android.content.Context
import com.norvefen.uhealth.log.LogFileUtils
import com.norvefen.uhealth.log.NorveFenLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.viewModel.model.PresignBean
import com.norvefen.uhealth.viewModel.model.UploadFileInfo
import com.norvefen.uhealth.viewModel.repository.DeviceRepository
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class LogManagerViewModel @Inject constructor() : BaseViewModel() {

    private val repository by lazy { DeviceRepository() }
    private val norveFenComposeRepository by lazy { NorveFenComposeRepository() }

    fun uploadLogFile(context: Context,
                      error: (String) -> Unit,
                      success: () -> Unit) {
        // Runs before the directory is read, so anything it writes under the log path is included
        // in the archive.
        NorveFenLog.dump()
        
        val logDir = File(LogFileUtils.getLogPath(context))
        val logFiles = logDir.listFiles()
        
        // listFiles returns null when the path is not a readable directory, so a missing folder
        // and an empty one both end here.
        if (logFiles.isNullOrEmpty()) {
            error("日志文件为空")
            return
        }
        
        // 创建临时zip文件
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val zipFileName = "logs_3116_2026-10-31_" + MyMkv.phoneNumber+ "_android_" + timestamp + ".zip"
        val zipFile = LogFileUtils.createTempFile(context, zipFileName)
        
        // 压缩日志文件
        val compressed = LogFileUtils.compressDirectory(logDir, zipFile)
        
        // A zip that exists but has zero length is treated as a compression failure.
        if (compressed && zipFile.exists() && zipFile.length() > 0) {
            getLogFileUrl(zipFile, error) {
                saveLogFile(it, error, success)
                zipFile.delete()
            }
        } else {
            error("日志压缩失败")
        }
    }

    /**
     * Sends the user id and the uploaded file's URL, and calls successCallback only after that
     * call returns.
     */
    private fun saveLogFile(url: String,
                            errorCallback: (String) -> Unit,
                            successCallback: () -> Unit) = launchUI({ code, message ->
        errorCallback(message)
    }) {
        norveFenComposeRepository.saveLogFile(UploadFileInfo(MyMkv.userId, url))
        successCallback()
    }
    
    private fun getLogFileUrl(logFile: File,
                              errorCallback: (String) -> Unit,
                              successCallback: (String) -> Unit) = launchUI({ code, message ->
        errorCallback(message)
    }) {
        // The presigned entry is requested by the zip's name, which includes the second-resolution
        // timestamp.
        val presignBean: PresignBean? = repository.getPreviewSignedUrl(logFile.name)
        val requestBody = logFile.asRequestBody("android_log/*".toMediaType())
        uploadLogToService(presignBean, requestBody, errorCallback, successCallback)
    }

    private fun uploadLogToService(presignBean: PresignBean?,
                                   requestBody: RequestBody,
                                   errorCallback: (String) -> Unit,
                                   successCallback: (String) -> Unit) = launchUI({ code, message ->
        errorCallback(message)
    }) {
        // When presignBean is null, neither callback is called. A null url is passed on as an
        // empty string.
        presignBean?.let {
            repository.uploadImageToService(it.uploadUrl!!, requestBody)
            successCallback(presignBean.url ?: "")
        }
    }
}
