/*
 * Downloads an update package with OkHttp on the IO dispatcher into a temporary file, renaming it
 * to update.apk only after the whole body has arrived. Progress goes to onProgress on the main
 * dispatcher whenever the whole-number percentage changes, capped at 99 during the transfer; 100
 * is reported after the rename, and then the system installer is launched through a FileProvider
 * URI.
 */
package com.norvefen.uhealth.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 下载安装包：进度（0-100）在主线程回调，下载完成后调起系统安装
 */
class ApkDownloader(private val context: Context) {

    private val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    /** 下载 url 到应用外部文件目录 apk/ 下，返回文件；失败抛出异常 */
    suspend fun downloadApk(url: String, onProgress: (Int) -> Unit): File {
        // Falls back to internal filesDir when external storage is unavailable; each download
        // reuses the same file names.
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "apk")
        val file = File(dir, "update.apk")
        withContext(Dispatchers.IO) {
            dir.mkdirs()
            val tmp = File(dir, "update.apk.tmp")
            // use closes the response even when an exception is thrown inside.
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("下载失败: ${response.code}")
                val body = response.body ?: throw IOException("下载内容为空")
                val total = body.contentLength()
                var read = 0L
                var lastPercent = -1
                body.byteStream().use { input ->
                    tmp.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            // Cancelling the calling coroutine stops the copy between 8 KB reads
                            // with a CancellationException; a later download truncates the tmp
                            // file.
                            coroutineContext.ensureActive()
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            // contentLength is -1 when unknown, giving 0 throughout. Example:
                            // 5,000,000 of 10,000,000 bytes gives 50; the final read gives 100,
                            // capped to 99 so 100 comes only after saving.
                            val percent = if (total > 0) (read * 100 / total).toInt().coerceAtMost(99) else 0
                            if (percent != lastPercent) {
                                lastPercent = percent
                                // onProgress runs on the main thread; skipping unchanged values
                                // limits this to about 100 switches.
                                withContext(Dispatchers.Main) { onProgress(percent) }
                            }
                        }
                    }
                }
            }
            // The previous package is removed before the rename.
            if (file.exists()) file.delete()
            if (!tmp.renameTo(file)) throw IOException("保存安装包失败")
        }
        // Runs on the caller's dispatcher after withContext returns, not necessarily Main.
        onProgress(100)
        // The installer is launched before the file is returned; an exception from startActivity
        // propagates to the caller.
        install(file)
        return file
    }

    private fun install(apk: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", apk)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, "application/vnd.android.package-archive")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(intent)
    }
}
