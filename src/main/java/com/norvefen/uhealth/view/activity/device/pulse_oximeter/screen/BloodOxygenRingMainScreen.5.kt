package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

@Composable
@ExperimentalMaterial3Api
fun AnimatedCloseModalBottomSheet2(
    show: Boolean, notTipsCallback: () -> Unit, closeCallback: () -> Unit
) {
    if (show) {
        // Fully expanded sheet with no half-open resting state; a new state is remembered each
        // time show turns true.
        val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        val scope = rememberCoroutineScope()
        // 先收起弹窗，收起完成后再回调关闭
        val close: () -> Unit = {
            scope.launch {
                state.hide()
            }.invokeOnCompletion {
                // invokeOnCompletion also fires when the hide is cancelled or fails, so the caller
                // is always told to close. Calling it only after hiding keeps the slide-down
                // animation, because the sheet leaves composition as soon as show becomes false.
                closeCallback()
            }
        }

        // Swipe, scrim tap and back already hide the sheet, so the callback is passed directly
        // without another hide.
        ModalBottomSheet(onDismissRequest = closeCallback,
            sheetState = state,
            containerColor = Color.Transparent,
            dragHandle = null,
            content = {
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 8.dp, bottom = 30.dp)
                        .clip(RoundedCornerShape(32.dp))
                        .background(Color.White),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // 拖动条
                    Spacer(modifier = Modifier.height(4.dp))
                    // The default drag handle is turned off, so this bar is drawn inside the white
                    // card. The transparent container lets the card's 8dp side margins and 32dp
                    // corners show.
                    Box(
                        Modifier
                            .width(36.dp)
                            .height(4.dp)
                            .background(Color(0x4D3C3C43), RoundedCornerShape(2.5.dp))
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    MotionScreen3()
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 40.dp),
                        text = "请佩戴设备，开机后App将同步设备离线数据",
                        color = Color(0xFF666666)
                    )

                    Spacer(modifier = Modifier.height(48.dp))
                    Row(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Both buttons take weight 1f and split the row width equally after the
                        // 15dp spacer. The 100dp corner radius is clamped to half the 50dp height,
                        // which gives a full pill shape.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .height(50.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(Color(0xFFF7F8FA))
                                .clickable {
                                    // Runs before the hide starts, so the preference is recorded
                                    // even if hiding is interrupted.
                                    notTipsCallback.invoke()
                                    close()
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "不再提示",
                                color = Color(0xFF666666),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                        }

                        Spacer(modifier = Modifier.width(15.dp))

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .height(50.dp)
                                .clip(RoundedCornerShape(100.dp))
                                .background(Color(0xFF02BFDA))
                                .clickable(onClick = close),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "我知道了",
                                color = Color.White,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(24.dp))
                }
            })
    }
}
