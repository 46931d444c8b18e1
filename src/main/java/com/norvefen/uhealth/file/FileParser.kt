/*
 * Reads a JSON file on the IO dispatcher and converts it to the requested type with Gson. A
 * missing, empty or unparsable file gives null. The function is inline with a reified type, so
 * TypeToken captures the full generic type, such as List<String>, at each call site.
 */
package com.norvefen.uhealth.file

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norvefen.uhealth.log.model.FileLog
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FileParser {
    /**
     * 可传入Gson实例作为参数，
     * 默认使用新建的 Gson 实例
     */
    suspend inline fun <reified T> parseFileToData(
        file: File,
        gson: Gson = Gson()
    ): T? {
        Log.e("norvefen_file", "进入解析文件方法 (inline)")
        return withContext(Dispatchers.IO) {
            // 此时 T 已经是类型信息，可直接在 TypeToken 创建时使用它
            if (!file.exists() || file.length() == 0L) {
                Log.e("norvefen_file", "文件不存在或为空，返回null")
                return@withContext null
            }
            // Any reading or parsing exception is caught and turned into null, so a null result
            // does not show whether the file was bad or missing.
            try {
                FileReader(file).use { reader ->
                    val type = object : TypeToken<T>() {}.type
                    val result: T = gson.fromJson(reader, type)
                    Log.e("norvefen_file", "解析完毕:$result")
                    result
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FileLog.i("文件解析失败: ${file.absolutePath}, 异常: ${e.message}")
                null
            }
        }
    }
}
