/*
 * Serializes a list of ints as a JSON object under the key fetalHeart, so [120, 135] becomes
 * {"fetalHeart":[120,135]}, and writes it to a new file in the app cache directory named with the
 * current millisecond time.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.runBlocking

class AudioFile(private val context: Context) {
    fun dataToJsonFile(dataList: List<Int>): File {
        // The block never suspends, so runBlocking simply runs everything on the calling thread
        // and blocks it until the file is written.
        return runBlocking {
            Log.e("AudioFile", "dataToJsonFile")
            val gson = Gson()
            try {
                val map = mapOf("fetalHeart" to dataList)
                val jsonString = gson.toJson(map)
                // 生成唯一的临时文件名
                val tempFileName = "fetal_data_${System.currentTimeMillis()}.json"
                // 获取临时目录并创建文件
                val cacheDir = context.cacheDir
                // Two calls in the same millisecond get the same name, and writeText then
                // overwrites the earlier file.
                val tempFile = File(cacheDir, tempFileName)
                tempFile.writeText(jsonString) // 将 JSON 字符串写入文件
                Log.e("AudioFile", "file = ${tempFile.name}")
                tempFile
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("AudioFile", "file = ${e.message}")
                File("")
            }
        }
    }
}
