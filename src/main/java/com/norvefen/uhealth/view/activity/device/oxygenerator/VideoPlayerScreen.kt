/*
 * Renders a fixed-height rounded video card that has two states. A blank URL gives a grey,
 * non-clickable box with a play icon. Any other URL shows a cover image loaded by Coil beneath the
 * play icon, and a tap opens VideoActivity with that URL.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.activity.VideoActivity

// 默认视频 URL
 const val SIMPLE_CLOUD_VIDEO_URL =
    "https://media.example/videos/demo.mp4"

/**
 * 内置视频播放器：显示视频封面，点击后打开 VideoActivity 播放
 * @param videoUrl 视频播放的 URL，为空时不显示封面且不可点击
 */
@Composable
fun InlineSystemVideoPlayer(
    videoUrl: String = SIMPLE_CLOUD_VIDEO_URL
) {
    // The context is read during composition so that the click lambda below can capture it.
    val context = LocalContext.current

    // 如果没有视频 URL，只显示播放图标
    if (videoUrl.isBlank()) {
        // This uses the same size and clipping as the playable card, so the layout does not shift
        // between states, but it has no click modifier.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(188.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color(0xFFE8E8E8)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.mipmap.icon_mp4_play),
                contentDescription = "播放视频"
            )
        }
        // The early return skips building the cover request and click handler for blank or
        // whitespace-only URLs.
        return
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(188.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.Black)
            .clickable {
                // 启动视频播放 Activity，并传递视频 URL
                val intent = Intent(context, VideoActivity::class.java).apply {
                    // These two extras are all the data the intent hands to VideoActivity.
                    putExtra("videoUrl", videoUrl)
                    putExtra("autoFullScreen", true)
                }
                context.startActivity(intent)
            },
        contentAlignment = Alignment.Center
    ) {
        // 通过 OSS 视频截帧参数获取封面图
        val snapshot = remember(videoUrl) {
            // The separator is chosen so the parameter joins any existing query. For example,
            // v.mp4?a=1 gains &x-oss-process=..., while v.mp4 gains ?x-oss-process=.... Keying
            // remember on videoUrl recomputes this only when the URL changes.
            if (videoUrl.contains("?"))
                "$videoUrl&x-oss-process=video/snapshot,t_0,f_jpg"
            else
                "$videoUrl?x-oss-process=video/snapshot,t_0,f_jpg"
        }
        // videoFrameMillis(0) requests the first frame only if the response is decoded as a video;
        // a JPEG snapshot is decoded as an ordinary image.
        val coverRequest = ImageRequest.Builder(LocalContext.current)
            .data(snapshot)
            .videoFrameMillis(0)
            .build()
        // Crop fills the whole 188dp card, trimming the cover rather than letterboxing it.
        AsyncImage(
            model = coverRequest,
            contentDescription = "视频封面",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Declared after the cover, so the Box draws it on top, centred by contentAlignment.
        Image(
            painter = painterResource(R.mipmap.icon_mp4_play),
            contentDescription = "播放视频"
        )
    }
}

/**
 * 预览：视频播放器
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun SimpleVideoPlayerPreview() {
    // The preview uses the default URL, so it renders the playable branch.
    MaterialTheme { InlineSystemVideoPlayer() }
}
