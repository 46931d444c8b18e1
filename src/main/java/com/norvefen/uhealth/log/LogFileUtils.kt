/*
 * Locates and creates the directories for log files and upload files, and packs a directory into
 * one zip archive. Each directory is created when absent, and the caller gets back a path or File
 * to fill or upload.
 */
package com.norvefen.uhealth.log

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 日志文件目录与打包
 */
object LogFileUtils {

    /** 日志目录（外部存储不可用时退回内部目录），不存在则创建 */
    @JvmStatic
    fun getLogPath(context: Context): String {
        // App-specific external storage is used when present, otherwise a subfolder of internal
        // files.
        val dir = context.getExternalFilesDir(FileUtils.LOG) ?: File(context.filesDir, FileUtils.LOG)
        if (!dir.exists()) dir.mkdirs()
        return dir.absolutePath
    }

    /** 在缓存目录下建一个待上传的文件（同名旧文件先删除） */
    @JvmStatic
    fun createTempFile(context: Context, fileName: String): File {
        val dir = File(context.externalCacheDir ?: context.cacheDir, "upload")
        if (!dir.exists()) dir.mkdirs()
        // An existing file of the same name is deleted, so the caller always starts from an empty
        // file.
        return File(dir, fileName).apply { if (exists()) delete() }
    }

    /** 把目录下的文件（含子目录）压缩成 zipFile，成功返回 true */
    @JvmStatic
    fun compressDirectory(dir: File, zipFile: File): Boolean {
        if (!dir.isDirectory) return false
        return try {
            // Entry names are relative to dir, so subfolders survive in the archive; the zip file
            // itself is skipped when it lies inside dir.
            ZipOutputStream(FileOutputStream(zipFile)).use { zos ->
                dir.walkTopDown().filter { it.isFile && it != zipFile }.forEach { file ->
                    zos.putNextEntry(ZipEntry(file.relativeTo(dir).path))
                    FileInputStream(file).use { it.copyTo(zos) }
                    zos.closeEntry()
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            // On any failure the partly written archive is deleted before returning false.
            zipFile.delete()
            false
        }
    }
}
