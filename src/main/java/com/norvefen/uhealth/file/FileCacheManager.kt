/*
 * Keeps a flat per-app cache directory of files keyed by URL. It downloads a file on a miss and
 * copies freshly uploaded files in under the URL the server reports. Both directions name the
 * cached file the same way: the MD5 of the URL plus the extension FileCacheUtils draws from its
 * file name. So a file cached after upload is found by a later getFileByUrl with that final URL.
 * Expiry is measured from each file's last-modified time, which a cache hit resets, so entries
 * live for the configured time after their last use rather than after download.
 */
package com.norvefen.uhealth.file

import android.content.Context
import com.norvefen.uhealth.log.model.FileLog
import com.norvefen.uhealth.network.manager.ApiManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

/**
 * 文件缓存管理类，缓存目录名使用 FileCacheConfigModule.kt 管理
 * 用于处理文件缓存相关操作，包括获取、缓存、清理等操作
 */
object FileCacheManager {

    /**
     * 从URL获取文件，优先从缓存获取，否则下载
     * @param context 应用上下文
     * @param url 文件下载url
     * @return 返回File对象，如果下载失败则返回null
     */
    suspend fun getFileByUrl(
        context: Context,
        url: String
    ): File? {
        // An empty URL is rejected before any hashing or disk access.
        if (url.isEmpty())
            return null

        // 1. 尝试从本地缓存获取文件
        val cachedFile = getCacheFileByUrl(context, url)
        // A hit needs both presence and freshness; a stale file falls through to deletion and a
        // new download to the same path.
        if (cachedFile.exists() && !isFileExpired(cachedFile)) {
            FileLog.i("从缓存命中文件: $url")
            // 更新文件的lastModified时间，重新计算过期时间
            cachedFile.setLastModified(System.currentTimeMillis())
            return cachedFile
        }
        // 如果缓存文件过期，则删除
        if (cachedFile.exists()) {
            FileLog.i("文件过期，删除缓存文件: ${cachedFile.path}")
            // Deleting first means a failed download leaves no stale copy behind, so the next call
            // goes to the network again.
            cachedFile.delete()
        }
        FileLog.i("本地无缓存或已过期，开始下载文件: $url")
        // 2. 如果本地没有或已过期，则从网络下载
        return downloadAndCacheFile(url, cachedFile)
    }

    /**
     * 清理过期的缓存文件
     * @param context 应用上下文
     * @param file 要清理的缓存目录，默认为缓存目录
     */
    suspend fun clearExpiredCache(
        context: Context,
        file: File = getCacheDir(context),
    ) = withContext(Dispatchers.IO) {
        val cacheDir = file
        // A null listing, such as when the path is not a directory, ends the block with null;
        // otherwise the block's result is Unit.
        val files = cacheDir.listFiles() ?: return@withContext null
        // Only direct entries are checked, each by its own last-modified time, so files refreshed
        // by recent cache hits survive.
        files.forEach { file ->
            if (isFileExpired(file)) {
                FileLog.i("文件过期，删除缓存文件: ${file.path}")
                file.delete()
            }
        }
    }

    /**
     * 删除所有缓存文件
     * @param context 应用上下文
     */
    suspend fun clearAllCache(context: Context) = withContext(Dispatchers.IO) {
        // Same null handling as clearExpiredCache, but every direct entry is deleted regardless of
        // age.
        val files = getCacheDir(context).listFiles() ?: return@withContext null
        files.forEach { it.delete() }
    }

    /**
     * 获取缓存大小（字节）
     * @param context 应用上下文
     */
    suspend fun getCacheSize(context: Context): Long = withContext(Dispatchers.IO) {
        // Sums the sizes of direct entries only; a listing that returns null gives 0.
        getCacheDir(context).listFiles()?.sumOf { it.length() } ?: 0
    }

    /**
     * 获取缓存目录
     * @param context 应用上下文
     * @param cacheDirName 缓存目录名称，默认通过FileCacheConfigModule获取
     * @return 缓存目录File对象
     */
    private fun getCacheDir(context: Context, cacheDirName: String = FileCacheConfigModule.provideCacheDirName()): File {
        val cacheDir = File(context.cacheDir, cacheDirName)
        // Runs on every lookup; mkdirs just returns false when the directory already exists, and
        // it ensures the parent exists before a FileOutputStream is opened in it.
        cacheDir.mkdirs()
        return cacheDir
    }

    /**
     * 根据缓存地址获取缓存文件对象
     * @param context 应用上下文
     * @param url 文件下载URL
     * @return 返回缓存文件File对象
     */
    private fun getCacheFileByUrl(context: Context, url: String): File {
        // The name depends only on the URL, so the same URL always maps to the same file; a URL
        // whose file name yields no extension gets the bare hash.
        val fileName = FileCacheUtils.generateMD5(url) +
            FileCacheUtils.getFileNameFromUrl(url)?.let { FileCacheUtils.getFileExtension(it) }.orEmpty()
        FileLog.i("生成缓存文件名: $fileName (原始URL: $url)")
        return File(getCacheDir(context), fileName)
    }

    /**
     * 从URL下载并缓存文件
     * @param url 文件下载URL
     * @param destinationFile 目标文件路径，下载后的文件将保存到此路径
     * @return 返回下载并缓存的文件File对象，如果下载失败则返回null
     */
    private suspend fun downloadAndCacheFile(url: String, destinationFile: File): File? = withContext(Dispatchers.IO) {
        try {
            val response = ApiManager.fileDownloadService.downloadFile(url)
            // Both a successful status and a non-null body are required; anything else takes the
            // failure branch.
            if (response.isSuccessful && response.body() != null) {
                val inputStream = response.body()!!.byteStream()
                val outputStream = FileOutputStream(destinationFile)
                // The body is streamed straight into the destination, replacing whatever was at
                // that path.
                FileCacheUtils.copyStream(inputStream, outputStream)
                FileLog.i("文件下载成功并缓存至: ${destinationFile.absolutePath}")
                return@withContext destinationFile
            } else {
                FileLog.i("文件下载失败，HTTP code: ${response.code()}, message: ${response.message()}")
                // 如果下载失败，删除可能已创建的空文件
                if (destinationFile.exists()) {
                    destinationFile.delete()
                }
                return@withContext null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FileLog.i("文件下载时发生异常: ${e.message}")
            // 确保在发生异常时也删除可能已创建的空或不完整文件
            if (destinationFile.exists()) {
                // Removing the partial file keeps a truncated download from later passing the
                // exists and freshness check as a cache hit.
                destinationFile.delete()
            }
            return@withContext null
        }
    }


    /**
     * 上传文件并缓存
     * 本地缓存文件使用预签名结果中的url作为key
     * @return 上传成功返回最终url，否则返回null
     */
    suspend fun uploadAndCacheFile(
        context: Context,
        fileToUpload: File,
        mediaType: String
    ): String? {
        // Counts failed attempts; with maxRetries at 3 the upload is tried at most three times.
        var currentRetry = 0
        val maxRetries = 3
        try {
            while (currentRetry < maxRetries) {
                try {
                    // A return from this withContext leaves the whole function, so any result, a
                    // URL or null, ends the loop; only a thrown IOException loops again.
                    return withContext(Dispatchers.IO) {
                        FileLog.i("开始上传文件 (尝试 ${currentRetry + 1}/$maxRetries): ${fileToUpload.name}")

                        // 1. 获取预签名 URL
                        val presignedUrlResponse = ApiManager.fileDownloadService.getPresignedUrl(fileToUpload.name)
                        val resultData = presignedUrlResponse?.data
                        val uploadUrl = resultData?.uploadUrl
                        val finalUrl = resultData?.url

                        // A missing upload or final URL returns null at once, with no retry.
                        if (uploadUrl.isNullOrEmpty() || finalUrl.isNullOrEmpty()) {
                            FileLog.i("获取预签名URL失败，uploadUrl或finalUrl为空")
                            return@withContext null // 失败则直接在 withContext 内部返回 null
                        }

                        // 2. 上传文件
                        val requestFile = fileToUpload.asRequestBody(mediaType.toMediaTypeOrNull())
                        val response = ApiManager.fileDownloadService.uploadFileToService(uploadUrl, requestFile)
                        FileLog.i("文件上传完成")
                        if (response.isSuccessful) {
                            // The local copy is keyed by the final URL, not the upload URL, so
                            // later reads by that URL hit the cache; a copy failure is caught and
                            // logged inside cacheFileLocally and does not change the returned URL.
                            FileLog.i("文件上传成功: ${fileToUpload.name}")
                            // 3. 上传成功后缓存文件
                            cacheFileLocally(context, finalUrl, fileToUpload)
                            return@withContext finalUrl // 成功则从 withContext 返回最终结果
                        } else {
                            // Example: a 503 throws an IOException and is retried, while a 404
                            // returns null on the first attempt.
                            FileLog.i("文件上传失败，HTTP code: ${response.code()}, message: ${response.message()}")
                            // 对于非4xx错误，抛出异常以触发重试
                            if (response.code() !in 400..499) {
                                throw IOException("Upload failed with HTTP code: ${response.code()}")
                            }
                            // 对于4xx错误，直接返回null，不重试
                            return@withContext null
                        }
                    } // withContext 结束，得到结果或null
                } catch (e: IOException) {
                    // 只有 IOException 会重试，其他异常由外层处理
                    e.printStackTrace()
                    FileLog.i("文件上传时发生IO异常(尝试 ${currentRetry + 1}): ${e.message}")
                    currentRetry++
                    if (currentRetry < maxRetries) {
                        // Backoff grows linearly: 100 ms after the first failure and 200 ms after
                        // the second; after the third the loop exits without waiting.
                        val delayMillis = 100L * currentRetry
                        FileLog.i("准备在 $delayMillis ms 后重试...")
                        delay(delayMillis)
                    }
                }
            }
            FileLog.i("文件上传失败，已达到最大重试次数($maxRetries): ${fileToUpload.name}")
            return null // 所有重试都失败后返回null
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of turning into a null
            // result.
            if (e is CancellationException) throw e
            // 捕获其他未预料的异常
            e.printStackTrace()
            FileLog.i("文件上传或缓存时发生未知异常: ${e.message}")
            return null
        }
    }

    /**
     * 将文件缓存到本地
     * @param context 应用上下文
     * @param keyUrl 用于标识文件的key，通常是网络地址
     * @param sourceFile 要缓存的源文件
     * @return 返回缓存后的文件File对象
     */
    private fun cacheFileLocally(context: Context, keyUrl: String, sourceFile: File): File {
        val cacheFileName = FileCacheUtils.generateMD5(keyUrl) +
            FileCacheUtils.getFileNameFromUrl(keyUrl)?.let { FileCacheUtils.getFileExtension(it) }.orEmpty()
        // Same naming as getCacheFileByUrl, which is what lets getFileByUrl find this copy.
        val destinationFile = File(getCacheDir(context), cacheFileName)
        FileLog.i("开始缓存文件到本地: ${destinationFile.absolutePath} (来自URL: $keyUrl)")
        try {
            // use closes both streams even when copying throws.
            FileInputStream(sourceFile).use { input ->
                FileOutputStream(destinationFile).use { output ->
                    FileCacheUtils.copyStream(input, output)
                }
            }
            FileLog.i("文件缓存成功")
        } catch (e: Exception) {
            e.printStackTrace()
            FileLog.i("缓存文件时发生IO异常: ${e.message}")
            // 如果缓存失败，删除可能已创建的空文件
            if (destinationFile.exists()) {
                destinationFile.delete()
            }
        }
        // The file is returned even when copying failed and it was deleted; the only caller
        // ignores this value.
        return destinationFile
    }

    /**
     * 判断文件是否过期
     * 过期时间使用 FileCacheConfigModule.kt 管理
     * @param file 需要判断的文件
     * @return 如果文件过期返回true，否则返回false
     */
    private fun isFileExpired(file: File): Boolean {
        val lastModified = file.lastModified()
        // The check is strictly greater: with an expire time of 1000 ms, a file touched 1000 ms
        // ago is still fresh and one touched 1001 ms ago is expired. A missing file reports 0, so
        // it counts as expired whenever the expire time is below the current epoch time.
        return System.currentTimeMillis() - lastModified > FileCacheConfigModule.provideCacheExpireTime()
    }
}
