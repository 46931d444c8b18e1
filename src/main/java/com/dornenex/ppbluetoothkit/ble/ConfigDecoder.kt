package com.dornenex.ppbluetoothkit.ble

import android.content.Context

/**
 * Device configuration loading. The vendor's encrypted ".config" format is not decoded here: the
 * text is passed through unchanged, so only a plain JSON configuration can be read.
 */
object ConfigDecoder {
    @JvmStatic
    fun decode(appKey: String, secretKey: String, config: String?): String = config ?: ""

    /** No configuration is bundled; gives "". */
    @JvmStatic
    fun decode(context: Context, appKey: String, secretKey: String): String = ""
}
