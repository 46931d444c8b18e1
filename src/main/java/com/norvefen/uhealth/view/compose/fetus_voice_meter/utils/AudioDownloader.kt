/*
 * Downloads a URL into a new temp file in the app cache directory using HttpURLConnection on the
 * IO dispatcher. It reports the result through errorCallback with a message or through
 * successCallback with the written file. The file is created before any network call, so each
 * failure path after that point leaves a file in the cache. Both callbacks run on the IO thread.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AudioDownloader(private val context: Context) {
    suspend fun download(
        apkUrl: String,
        suffix: String,
        errorCallback: (str: String) -> Unit,
        successCallback: (audioFile: File) -> Unit
    ) {
        // Every callback call below runs inside this IO context, so a caller that updates UI state
        // must switch threads itself.
        withContext(Dispatchers.IO) {
            val sdf =
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()) // 使用用户设备的默认区域设置
            // 获取当前时间的毫秒数并格式化
            val timestamp = sdf.format(System.currentTimeMillis()) // 使用当前系统时间
            // 创建临时文件
            val tempFile: File =
                File.createTempFile("temp_fetal_audio_${timestamp}", suffix, context.cacheDir)
            var inputStream: InputStream? = null
            var outputStream: FileOutputStream? = null
            var connection: HttpURLConnection? = null
            try {
                val url = URL(apkUrl)
                connection = url.openConnection() as HttpURLConnection
                connection.connect()
                // Any status other than 200, such as 204 or 206, is reported with its code, and
                // the temp file created above stays in the cache.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    errorCallback("服务器响应错误: ${connection.responseCode}")
                    return@withContext
                }
                // 写入文件
                val lengthOfFile: Int = connection.contentLength
                // A missing (-1) Content-Length is streamed until end of input. A zero
                // Content-Length is reported as an error, and the empty temp file stays in the cache.
                if (lengthOfFile == 0) {
                    errorCallback("下载失败: 文件为空")
                    return@withContext
                }
                inputStream = connection.inputStream
                outputStream = FileOutputStream(tempFile)
                val buffer = ByteArray(4096)
                var bytesRead: Int
                // read returns -1 only at the end of the stream, and each write uses bytesRead, so
                // a short last chunk of, say, 1000 bytes writes only those bytes.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
                successCallback(tempFile)
            } catch (e: Exception) {
                e.printStackTrace()
                errorCallback("下载失败: ${e.message}")
            } finally {
                inputStream?.close()
                outputStream?.close()
                connection?.disconnect()
            }
        }
    }
}
