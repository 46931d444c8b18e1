package com.norvefen.uhealth.file

import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest

/**
 * 文件工具类。
 * 提供文件名解析、MD5生成、流复制等辅助功能。
 */
object FileCacheUtils {

    /**
     * 从URL中提取文件名。
     *
     * @param url 远程文件URL
     * @return 从URL末尾提取的文件名，解析失败时返回null
     */
    fun getFileNameFromUrl(url: String): String? {
        return try {
            File(url).name
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 获取文件扩展名。
     *
     * @param fileName 文件名
     * @return 带点的扩展名（如".zip"），若无扩展名则返回空字符串
     */
    fun getFileExtension(fileName: String): String {
        // "a.tar.gz" gives ".gz"; ".hidden" and "name." give "".
        val dotIndex = fileName.lastIndexOf('.')
        // 确保点不在第一个字符，且不在最后一个字符
        return if (dotIndex > 0 && dotIndex < fileName.length - 1) {
            fileName.substring(dotIndex)
        } else {
            ""
        }
    }

    /**
     * 使用MD5算法生成字符串的哈希值。
     *
     * @param input 输入字符串（通常是URL）
     * @return 32字符的小写MD5哈希字符串
     */
    fun generateMD5(input: String): String {
        // If MD5 is unavailable, the fallback is a decimal hashCode, possibly starting with '-',
        // not 32 hex chars.
        return try {
            val digest = MessageDigest.getInstance("MD5")
            // toByteArray() encodes as UTF-8, so equal URLs always hash equally.
            val hashBytes = digest.digest(input.toByteArray())
            // Sixteen digest bytes, each zero-padded to two hex digits, give 32 chars.
            hashBytes.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            // 理论上 MD5 算法总是可用的
            input.hashCode().toString()
        }
    }

    /**
     * 复制输入流内容到输出流，并自动关闭两个流。
     *
     * @param inputStream 输入流（例如网络响应体）
     * @param outputStream 输出流（例如文件输出流）
     * @return 复制的字节总数
     */
    fun copyStream(inputStream: InputStream, outputStream: OutputStream): Long {
        // 使用 use {} 自动关闭流
        return inputStream.use { input ->
            outputStream.use { output ->
                // copyTo 是 Kotlin 提供的高效流复制函数
                input.copyTo(output, 8192) // 8KB 的缓冲区大小
            }
        }
    }

}
