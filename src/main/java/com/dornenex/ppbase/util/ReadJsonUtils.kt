package com.dornenex.ppbase.util

import android.content.Context

object ReadJsonUtils {
    /**
     * The text of an asset file, or null when it cannot be read.
     */
    @JvmStatic
    fun readLanguageJsonFromAssets(context: Context, path: String): String? = try {
        context.assets.open(path).bufferedReader(Charsets.UTF_8).use { it.readText() }
    } catch (e: Exception) {
        Logger.e("readLanguageJsonFromAssets $path: ${e.message}")
        null
    }
}
