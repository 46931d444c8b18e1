/*
 * Decodes a picked image in two passes over the same Uri: a bounds-only decode to learn its size,
 * then a real decode with a power-of-two inSampleSize. open picks how to read by scheme and
 * returns null for a missing path, and any exception ends in a null result.
 */
package com.norvefen.uhealth.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.InputStream

/**
 * 相册图片读取
 */
object ImgUtil {

    private const val MAX_SIDE = 1920

    /** 读取相册返回的图片（content://、file:// 或纯文件路径），按最长边不超过 1920 采样；失败返回 null */
    @JvmStatic
    fun handleImageOnKitKat(context: Context, uri: Uri?): Bitmap? {
        uri ?: return null
        return try {
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            // The stream is opened twice because a consumed stream cannot be rewound; if nothing
            // is read, the bounds stay non-positive and sample stays 1.
            open(context, uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
            var sample = 1
            // Example: 4000 by 3000 halves until 4000 / 4 = 1000 fits within 1920, so sample is 4
            // and the result is about 1000 by 750.
            while (bounds.outWidth / sample > MAX_SIDE || bounds.outHeight / sample > MAX_SIDE) sample *= 2
            val options = BitmapFactory.Options().apply { inSampleSize = sample }
            // The bitmap from use is the result, or null when open returned null.
            open(context, uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun open(context: Context, uri: Uri): InputStream? = when (uri.scheme) {
        // Content and android.resource URIs are opened through the ContentResolver.
        ContentResolver.SCHEME_CONTENT, ContentResolver.SCHEME_ANDROID_RESOURCE -> context.contentResolver.openInputStream(uri)
        ContentResolver.SCHEME_FILE -> uri.path?.let { File(it).inputStream() }
        else -> uri.toString().let { if (File(it).exists()) File(it).inputStream() else null }
    }
}
