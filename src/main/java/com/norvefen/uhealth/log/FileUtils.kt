/*
 * Gives absolute path strings for the app's external log folder, its zip folder and its log-upload
 * cache folder.
 */
package com.norvefen.uhealth.log

import android.content.Context

import java.io.File

/**
 * 文件工具类
 */
object FileUtils {

    const val LOG = "log"

    /**
     * 获取本地log文件保存路径
     */
    fun getLogPath(context: Context):String {
        // Returns an empty string when external storage is unavailable and the directory comes
        // back null.
        return context.getExternalFilesDir(LOG)?.absolutePath ?: ""
    }

    /**
     * 获取本地zip文件保存路径
     */
    fun getZipPath(context: Context):String {
        return context.getExternalFilesDir("zip")?.absolutePath ?: ""
    }

    /**
     * 获取本地log文件上传缓存路径
     */
    fun getLogCachePath(context: Context): String {
        // If externalCacheDir is null, the File constructor treats "log" as a relative path.
        return File(context.externalCacheDir, LOG).absolutePath
    }
}
