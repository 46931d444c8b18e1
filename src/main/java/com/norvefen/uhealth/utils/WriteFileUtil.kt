/*
 * Writes a string to a file, replacing old content and creating missing parent directories. Any
 * exception is printed and reported as false.
 */
package com.norvefen.uhealth.utils

import java.io.File

/**
 * 文本写文件（覆盖写，自动创建上级目录）
 */
object WriteFileUtil {

    @JvmStatic
    fun write(file: File, data: String): Boolean = try {
        file.parentFile?.mkdirs()
        file.writeText(data)
        true
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
