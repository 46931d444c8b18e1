/*
 * Builds a Coil ImageLoader that can decode animated GIFs, using the Context of the current
 * composition. Nothing is remembered, so every call builds a new loader.
 */
package com.norvefen.uhealth.view.compose.widgets.utils

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

@Composable
fun createGifEnabledLoader(): ImageLoader {
    val context = LocalContext.current
    return ImageLoader.Builder(context)
        .components {
            // ImageDecoder is available only from Android P, so older versions fall back to Coil's
            // own GifDecoder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }
        .build()
}
