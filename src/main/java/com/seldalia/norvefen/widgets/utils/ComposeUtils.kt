/*
 * Builds a Coil image loader from the current composition's Android context that can decode
 * animated GIFs, picking the decoder by API level.
 */
package com.seldalia.norvefen.widgets.utils

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

@Composable
fun createGifEnabledLoader(): ImageLoader {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // ImageDecoderDecoder needs API 28 (P); older devices use GifDecoder instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
    return imageLoader
}
