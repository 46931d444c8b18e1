package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AnimatedCloseModalBottomSheet(
    visible: Boolean,
    closeCallback: () -> Unit
) {
    // Returns before any remember call, so clearing visible removes the sheet at once and the next
    // show starts from fresh state.
    if (!visible) return
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    
    // 点击按钮时的关闭动作
    val dismissByButton = remember(scope, sheetState, closeCallback) {
        { 
            // Hide first and report after, so the slide-down animation finishes before the caller
            // clears visible and the early return drops the sheet.
            scope.launch {
                sheetState.hide()
                closeCallback()
            }
            // Makes the lambda return Unit instead of the launched Job, to match clickable's () ->
            // Unit.
            Unit
        }
    }

    // Swipe and outside taps already run the sheet's own hide animation, so the callback is passed
    // straight through.
    ModalBottomSheet(
        onDismissRequest = closeCallback,
        sheetState = sheetState,
        containerColor = Color.Transparent
    ) {
        Column(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp, bottom = 30.dp)
                .clip(RoundedCornerShape(32.dp))
                .background(Color.White),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(4.dp))

            // 拖动把手
            Box(
                Modifier
                    .width(36.dp)
                    .height(4.dp)
                    .background(Color(0x4D3C3C43), RoundedCornerShape(2.5.dp))
            )

            Spacer(Modifier.height(16.dp))

            MotionScreen2()

            Spacer(Modifier.height(16.dp))

            Text(
                text = "佩戴时设备持续采集数据，取下指环即可自动同步本次测量记录",
                modifier = Modifier.padding(horizontal = 40.dp),
                color = Color(0xFF666666),
                fontWeight = FontWeight.Medium
            )

            Spacer(Modifier.height(48.dp))

            // 满宽的确认按钮
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .padding(horizontal = 24.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(Color(0x1A02BFDA))
                    .clickable(onClick = dismissByButton),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "我知道了",
                    color = Color(0xFF02BFDA),
                    fontSize = 16.sp
                )
            }

            Spacer(Modifier.height(24.dp))
        }
    }
}
