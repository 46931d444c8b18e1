/*
 * Shows how to put on a blood oxygen ring: a full white screen with a title bar, a looping
 * animation of a ring sliding onto a finger, and an instruction text. The screen collects two
 * flows from the Bluetooth view model. The connection flag closes the screen once it turns true.
 * The device model and name become the title when no explicit title is passed. MotionScreen3
 * drives the animation from an endless coroutine that moves an Animatable progress value and swaps
 * the ring image, and both the screen and the preview host it.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.widgets.TitleBarClose
import kotlinx.coroutines.delay

// 血氧指环使用引导页
@Composable
fun BloodOxygenRingUsageGuideScreen(
    navController: NavController? = null,
    showTitle: String? = null,
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel,
) {
    val context = LocalContext.current

    //检测是否连接上设备
    val isBluetoothConnect by bluetoothViewModel.isBluetoothConnect.collectAsState()
    // Only read as the fallback title below, so a non-null showTitle always wins over it.
    val deviceModelAndName by bluetoothViewModel.deviceModelAndName.collectAsState()
    //设备连接后关闭引导页
    LaunchedEffect(isBluetoothConnect) {
        // The effect restarts whenever the flag changes, so the guide is popped the first time it
        // becomes true, including when it is already true on first composition. With a null
        // navController nothing happens.
        if (isBluetoothConnect) {
            navController?.popBackStack()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //标题（血氧）
        val title = showTitle ?: deviceModelAndName
        // The close action also pops the back stack, and does nothing without a navController.
        TitleBarClose(title = title, leftClick = { navController?.popBackStack() })

        // fillMaxSize with centred arrangement keeps the animation and the text block vertically
        // centred in the space left below the title bar.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 48.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MotionScreen3()

            // 占位符
            Spacer(modifier = Modifier.height(64.dp))

            // 指示文字
            Text(
                text = "将食指插入硅胶指环佩戴，设备会自动开机，并通过App自动连接，实时显示测量数据",
                color = Color(0xFF666666),
                fontSize = 16.sp,
                fontWeight = FontWeight(700)
            )
            // 占位符
            Spacer(modifier = Modifier.height(100.dp))
        }
    }

}

/**
 * A static form of the guide. The finger and ring icons share one centred Box, and the later child
 * is drawn on top. Its text is weight 500 instead of the screen's 700.
 */
@Composable
fun UseGuidePage() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.mipmap.icon_shouzhi), // 手指图标
                contentDescription = "佩戴示意图-手指", // 提供无障碍描述
                modifier = Modifier
            )

            Image(
                painter = painterResource(R.mipmap.icon_jiezhi1), // 戒指图标
                contentDescription = "佩戴示意图-戒指", // 提供无障碍描述
                modifier = Modifier
            )
        }

        // 占位符
        Spacer(modifier = Modifier.height(16.dp))

        // 指示文字
        Text(
            text = "将食指插入硅胶指环佩戴，设备会自动开机，并通过App自动连接，实时显示测量数据",
            color = Color(0xFF666666),
            fontSize = 16.sp,
            fontWeight = FontWeight(500)
        )
    }

}

/**
 * Renders only the animation, so the preview needs no view model or NavController.
 */
@Preview(showSystemUi = true, device = Devices.PIXEL_4, showBackground = true)
@Composable
fun BloodOxygenRingRealTimeDataScreenPreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        MotionScreen3()
    }
}

/**
 * Each cycle: wait 600 ms, slide the ring from 90 dp to 0 dp over 600 ms, wait 200 ms, show
 * icon_jiezhi1 for 6000 ms, then jump back to 90 dp with icon_jiezhi2. One full cycle therefore
 * lasts 600+200+6000+600 = 7400 ms.
 */
@Composable
fun MotionScreen3() {
    // Animatable to hold the current progress of the animation (0.0 to 1.0)
    val animationProgress = remember { Animatable(1f) }
    // Held in Compose state so each assignment in the loop recomposes the Image with the new
    // resource.
    var ringImageResource by remember { mutableStateOf(R.mipmap.icon_jiezhi2) }


    // Keyed on Unit, so it runs once per entry into composition. Leaving composition cancels it,
    // which is the only way the infinite loop ends. On re-entry the remembered progress and image
    // start fresh.
    LaunchedEffect(Unit) {
        ringImageResource = R.mipmap.icon_jiezhi2
        //加载动画
        delay(ANIMATION_INITIAL_DELAY_MS)
        // animateTo and delay are suspension points, so cancellation stops the loop at any of
        // these steps.
        while (true) {

            // Suspends until the linear move finishes, so the image switch below only happens
            // after the ring reaches 0 dp.
            animationProgress.animateTo(
                targetValue = 0f, // End animation at 0 progress
                animationSpec = tween(
                    durationMillis = ANIMATION_MOVE_DURATION_MS,
                    easing = LinearEasing
                )
            )
            // A short pause at 0 dp before the image changes.
            delay(ANIMATION_IMAGE_SWITCH_DELAY_MS)
            // part2: Switch image and display
            ringImageResource = R.mipmap.icon_jiezhi1
            delay(ANIMATION_WAIT_DURATION_MS)
            // 第三步 : 复位
            animationProgress.snapTo(targetValue = 1.0f)
            // The snap and the image reset have no delay between them, so the ring reappears at 90
            // dp already showing icon_jiezhi2.
            ringImageResource = R.mipmap.icon_jiezhi2
            // Reuses the initial delay as the pause before the next slide.
            delay(ANIMATION_INITIAL_DELAY_MS)
        }

    }

    // Calculate the horizontal offset using the animated progress value
    // Map progress (0.0 to 1.0) to offset (0.dp to 90.dp)
    val offsetX = (animationProgress.value * ANIMATION_OFFSET_RANGE).dp
    // --- Composable UI ---
    Box(
        modifier = Modifier
            .paint(
                painterResource(R.mipmap.icon_shouzhi),
                contentScale = ContentScale.Fit
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Image to be moved horizontally
        Image(
            painter = painterResource(id = ringImageResource),
            contentDescription = "佩戴示意图",
            modifier = Modifier
                .offset(x = offsetX) // Apply the calculated horizontal offset
        )
    }
}

/**
 * Int because tween's durationMillis takes an Int, while the delay constants below are Long for
 * delay().
 */
private const val ANIMATION_MOVE_DURATION_MS = 600//移动动画时间
/**
 * Example: progress 0.5 gives 0.5 * 90 = 45 dp to the right of centre, and progress 0 leaves the
 * ring centred on the finger.
 */
private const val ANIMATION_OFFSET_RANGE = 90f//进度0-1乘以该值即为图片的水平偏移量(dp)
private const val ANIMATION_IMAGE_SWITCH_DELAY_MS = 200L//图片切换动画时间
private const val ANIMATION_WAIT_DURATION_MS = 6_000L  //等待动画时间
private const val ANIMATION_INITIAL_DELAY_MS = 600L //初始等待动画时间
