/*
 * Draws a compact audio player row: a play/pause icon, the elapsed time, a read-only progress bar
 * and the total time. The caller owns all playback state. The row only reads isPlaying,
 * audioPosition and audioDuration, and reports taps through the callback. Both times are whole
 * seconds and are shown as minutes and seconds by formatTime.
 */
package com.norvefen.uhealth.view.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.norvefen.uhealth.R

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun PlayerUI(isPlaying: Boolean, audioPosition: Int, audioDuration: Int, onPlayOrPauseAction: (Boolean) -> Unit) {

    // The fraction of the track played, clamped to 0..1 so the filled bar never overshoots. For
    // example, 3 of 124 gives about 0.024.
    val progress = (audioPosition.toFloat() / audioDuration.toFloat()).coerceIn(0f, 1f)

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),

        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The tap passes the current isPlaying value, not the toggled one, so the caller decides
        // whether to pause or resume.
        Image(
            painter = painterResource(if (isPlaying) R.mipmap.icon_player_min_pause else R.mipmap.icon_player_min),
            contentDescription = "播放/暂停",
            modifier = Modifier.clickable { onPlayOrPauseAction(isPlaying) }
        )

        Text(formatTime(audioPosition), modifier = Modifier.padding(start = 6.dp, end = 3.dp), color = Color.Gray, fontSize = 14.sp)

        // The slider is disabled, has an empty change handler and draws no thumb, so it only
        // displays progress and cannot be dragged.
        Slider(
            value = audioPosition.toFloat(),
            onValueChange = {
            },
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            enabled = false,

            thumb = {
                //不显示滑块
                null
            },
            track = {
                BoxWithConstraints(modifier = Modifier.fillMaxWidth().height(3.dp)) {
                    val sliderWidth = maxWidth

                    Box(modifier = Modifier.fillMaxSize().background(Color(0x3308CFEB), shape = RoundedCornerShape(50)))

                    // The filled part is the track width times progress, plus 5.dp, so a short
                    // stub shows even at zero. On a 200dp track, a progress of 0.5 gives 105dp.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .width((sliderWidth * progress).coerceAtMost(sliderWidth) + 5.dp)
                            .background(enabledButtonColor, shape = RoundedCornerShape(50))
                    )
                }
            },
            valueRange = 0f..audioDuration.toFloat()
        )

        Text(formatTime(audioDuration), color = Color.Gray, fontSize = 14.sp)
    }
}


@Preview
@Composable
fun PlayerUIPreView() {
    // Shows the pause icon with "00:03" and "02:04".
    PlayerUI(true, 3, 124) {

    }
}

/**
 * Whole minutes and the remaining seconds, each padded to two digits. For example, 124 gives
 * "02:04". Minutes are not capped, so 3600 gives "60:00".
 */
fun formatTime(totalTime: Int): String {
    return String.format("%02d:%02d", totalTime / 60, totalTime % 60)
}
