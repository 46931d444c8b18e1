/*
 * Plays an animated GIF from a raw resource in Compose. It builds a Coil image loader whose
 * decoder depends on the Android version, requests the resource at its original size, and draws
 * the resulting async painter in an Image sized by the caller's modifier. A preview shows it
 * inside a green column.
 */
package com.norvefen.uhealth.view.compose.widgets

import android.os.Build
import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import com.norvefen.uhealth.R

/**
 * GIF 播放组件
 * @param rawRes GIF资源地址 (R.raw.xxx)
 * @param modifier 修饰符
 */
@Composable
fun PlayGif(
    @RawRes rawRes: Int,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current

    // 配置ImageLoader支持GIF播放
    val componentsBuilder = ComponentRegistry.Builder().apply {
        // The platform ImageDecoder exists only from API 28 (P), so older devices use Coil's
        // GifDecoder instead; either way the frames animate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            add(ImageDecoderDecoder.Factory())
        } else {
            add(GifDecoder.Factory())
        }
    }.build()

    // Without these decoder components, Coil would decode the GIF as a single still bitmap.
    val imageLoader = ImageLoader.Builder(context)
        .components(componentsBuilder)
        .build()

    // 构建ImageRequest
    val imageRequest = ImageRequest.Builder(context)
        .data(rawRes)
        .size(Size.ORIGINAL)
        .build()

    // The painter loads asynchronously, so the Image draws nothing until decoding completes.
    // Size.ORIGINAL keeps the frames at the file's own pixel size rather than the layout's.
    val painter = rememberAsyncImagePainter(
        model = imageRequest,
        imageLoader = imageLoader
    )

    Image(
        painter = painter,
        contentDescription = "GIF animation",
        modifier = modifier
    )
}

@Preview
@Composable
fun PreviewNorveFenGifPlayer() {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(Color.Green),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Full width with a fixed 180 dp height shows how the caller's modifier, not the GIF
        // itself, sets the drawn area.
        PlayGif(rawRes = R.raw.voice_playing, modifier = Modifier
            .fillMaxWidth()
            .height(180.dp))
    }
}
