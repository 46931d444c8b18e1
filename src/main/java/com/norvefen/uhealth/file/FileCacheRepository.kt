package com.norvefen.uhealth.file

import android.content.Context
import com.norvefen.uhealth.network.api.FileDownloadService
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * 文件缓存仓库。
 * 负责将文件下载或上传的操作转发给 FileCacheManager 处理。
 */
@Singleton
class FileCacheRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val fileDownloadService: FileDownloadService,
    @Named("CacheDirName") private val cacheDirName: String,
    @Named("CacheExpireTime") private val cacheExpireTime: Long
) {
    /**
     * Created and mkdirs() called only on first access; the mkdirs() result is not checked.
     */
    private val cacheDir: File by lazy {
        File(context.cacheDir, cacheDirName).apply { mkdirs() }
    }

    /**
     * 根据URL获取文件。
     * 直接调用 FileCacheManager 进行处理。
     *
     * @param url 远程文件URL
     * @return 文件对象或null
     */
    suspend fun getFileByUrl(url: String): File? {
        // Only the application context is handed on, and the result may be null.
        return FileCacheManager.getFileByUrl(context, url)
    }

    /**
     * 上传文件到服务器并更新缓存。
     * 直接调用 FileCacheManager 进行处理。
     *
     * @param fileToUpload 要上传的文件对象
     * @param mediaType 文件的媒体类型
     * @return FileCacheManager 返回的结果
     */
    suspend fun uploadAndCacheFile(fileToUpload: File, mediaType: String): String? {
        // Returns whatever string FileCacheManager produces.
        return FileCacheManager.uploadAndCacheFile(context, fileToUpload, mediaType)
    }
}
