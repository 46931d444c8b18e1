/*
 * Drives the fetal heart monitor's main screen. It binds the device id and type, prepares the
 * player, and turns Bluetooth connection changes into calls on the meter view model plus its
 * isCanRecording flag. A lifecycle observer re-enables recording on resume while connected and
 * disables it on pause unless state 2 is current. The same state check blocks the history button.
 * A header shows the connection state and battery, the states and view models are handed to
 * FetusVoiceMeterContent, and the guide, waiting and recording composables below render the
 * screens, with FetusHeartCurve plotting samples on a fixed scale.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import android.app.Activity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import com.norvefen.uhealth.R
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.widgets.BatteryIcon
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorveFenText_999C_12Sp
import com.norvefen.uhealth.view.compose.widgets.PlayGif
import com.norvefen.uhealth.view.compose.widgets.SimpleLoadingAnimation
import com.norvefen.uhealth.view.compose.widgets.TitleBar
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222

/**
 * 胎心仪主页：0 使用引导（未连接），1 连接后等待胎心，2 录制中。
 * 连接后允许录制；离开本路由（如跳到结果页）时禁止录制，回到本路由再放开。
 */
@Composable
fun FetusVoiceMeterPage(
    navCtrl: NavController,
    deviceId: String,
    viewModel: FetusVoiceMeterViewModel = hiltViewModel(),
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
    bluetoothViewModel: NorveFenDeviceDetailBluetoothViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val currentState = viewModel.currentState.collectAsState()
    val battery = viewModel.battery.collectAsState()
    val isLoading = viewModel.isLoading.collectAsState()
    val isBluetoothConnect = bluetoothViewModel.isBluetoothConnect.collectAsState()
    val bindDevice = bluetoothViewModel.bindDevice.collectAsState()
    // Remembered here and passed down, so whatever the content changes survives recomposition of
    // this page.
    val isInitPlaying = remember { mutableStateOf(true) }
    val isShowVoice = remember { mutableStateOf(true) }

    // Runs once when the page enters composition: the nav-argument id and the fixed type string
    // are set before the player is prepared.
    LaunchedEffect(Unit) {
        deviceDetailViewModel.initDeviceId(deviceId)
        bluetoothViewModel.initDeviceType("HEARTMONITOR")
        viewModel.initPlayer(context)
    }
    // When the Bluetooth side reports a bound device, its id replaces the one from the nav
    // argument; a null value leaves the current id untouched.
    LaunchedEffect(bindDevice.value) {
        bindDevice.value?.let { deviceDetailViewModel.initDeviceId(it.id) }
    }
    // 连接后进入等待胎心；断开时只有不在录制中才回到引导页
    LaunchedEffect(isBluetoothConnect.value) {
        // isCanRecording is set to true before connectBluetooth runs, so recording is already
        // permitted when the connection work starts.
        if (isBluetoothConnect.value) {
            DeviceLog.i("胎心仪已连接")
            viewModel.isCanRecording = true
            viewModel.connectBluetooth()
        } else {
            viewModel.disConnectBluetooth()
            if (currentState.value != 2) viewModel.setCurrentState(0)
        }
    }
    // Keyed on the lifecycle owner, so a new owner gets a fresh observer. The observer holds the
    // State objects, so it reads currentState and isBluetoothConnect at event time, not at
    // registration.
    DisposableEffect(owner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (isBluetoothConnect.value) viewModel.isCanRecording = true
                // During recording (state 2) a pause leaves the flag unchanged; in every other
                // state it turns recording off.
                Lifecycle.Event.ON_PAUSE -> if (currentState.value != 2) viewModel.isCanRecording = false
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        // This must be the last expression, because DisposableEffect uses it as the disposal
        // result that runs when the owner changes or the page leaves composition.
        FetusVoiceMeterObserverDisposable(owner, observer)
    }

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFFF7F8FA))) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            TitleBar(
                title = "胎心仪",
                rightText = "历史记录",
                leftClick = { (context as Activity).finish() },
                rightClick = {
                    // 录制中不允许离开
                    if (currentState.value != 2) navCtrl.navigate("fetus_voice_meter_history")
                }
            )
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                NorveFenText222C_13Sp_60T(if (isBluetoothConnect.value) "设备已连接" else "设备未连接")
                if (isBluetoothConnect.value) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The battery value is clamped before it is scaled to a fraction: 150
                        // draws a full icon and -5 an empty one, while the text beside it shows
                        // the raw value.
                        BatteryIcon(fraction = (battery.value.coerceIn(0, 100)) / 100f)
                        Spacer(Modifier.width(6.dp))
                        NorveFenText_999C_12Sp("${battery.value}%")
                    }
                }
            }
            // The trailing call invokes what FetusVoiceMeterContent returns; the states go in as
            // State objects, so reads inside stay live.
            FetusVoiceMeterContent(
                currentState, viewModel, context, deviceDetailViewModel, navCtrl,
                isBluetoothConnect, isInitPlaying, isShowVoice
            )()
        }
        // Composed after the column, so the animation covers the page while isLoading is true.
        if (isLoading.value) SimpleLoadingAnimation()
    }
}

/** 使用引导：未连接时展示 */
@Composable
fun FetusVoiceMeterGuidePage(isInitPlaying: Boolean, isShowVoice: Boolean, closeVoice: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Once isShowVoice is false, the hint row is dropped entirely; tapping the close text only
        // calls closeVoice, which leaves changing the flag to the caller.
        if (isShowVoice) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp)
                    .background(Color.White, RoundedCornerShape(12.dp))
                    .padding(horizontal = 15.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The animation shows only while isInitPlaying is true; the spacer after it keeps
                // the hint text in the same place either way.
                if (isInitPlaying) PlayGif(R.raw.voice_playing, Modifier.size(20.dp))
                Spacer(Modifier.width(6.dp))
                Text(
                    "请打开胎心仪电源，设备将自动连接",
                    modifier = Modifier.weight(1f), color = textColor_222, fontSize = 14.sp
                )
                Text("关闭", modifier = Modifier.clickable { closeVoice() }, color = enabledButtonColor, fontSize = 14.sp)
            }
        }
        Spacer(Modifier.height(20.dp))
        PlayGif(R.raw.fetus_voice_meter, Modifier.fillMaxWidth().height(220.dp))
        Spacer(Modifier.height(20.dp))
        NorveFenText222C_Bold("使用步骤", fontSize = 18.sp)
        Spacer(Modifier.height(12.dp))
        listOf(
            "1. 长按电源键开机，等待设备与手机自动连接",
            "2. 在腹部涂抹适量耦合剂",
            "3. 将探头贴紧腹部缓慢移动，听到清晰胎心音后自动开始录制"
        ).forEach {
            Text(it, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), color = textColor_222, fontSize = 14.sp)
        }
        Spacer(Modifier.height(80.dp))
    }
}

/** 已连接，等待有效胎心 */
@Composable
fun FetusVoiceMeterBeforeMeasurement() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(30.dp))
        PlayGif(R.raw.device_fetus_voice_meter_v1, Modifier.fillMaxWidth().height(220.dp))
        Spacer(Modifier.height(25.dp))
        NorveFenText222C_Bold("正在寻找胎心…", fontSize = 18.sp)
        Spacer(Modifier.height(10.dp))
        NorveFenText222C_13Sp_60T("请将探头贴紧腹部缓慢移动，检测到胎心后将自动开始录制")
        Spacer(Modifier.height(80.dp))
    }
}

/** 录制中：实时胎心率、计时、曲线与结束按钮 */
@Composable
fun FetusVoiceMeterRecordingPage(viewModel: FetusVoiceMeterViewModel, onClickFinish: () -> Unit) {
    // All three come from view model flows, so each new heart rate, timer tick or sample list
    // recomposes this block.
    val hr = viewModel.hrData.collectAsState()
    val timer = viewModel.timerValue.collectAsState()
    val data = viewModel.fetusDataArray.collectAsState()
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(20.dp))
        PlayGif(R.raw.device_heart_blue, Modifier.size(120.dp))
        Row(verticalAlignment = Alignment.Bottom) {
            // Rates below 60, such as 0 before a valid reading, are shown as "--"; 60 and above
            // print as is.
            NorveFenText222C_Bold(if (hr.value < 60) "--" else hr.value.toString(), fontSize = 40.sp)
            Spacer(Modifier.width(4.dp))
            NorveFenText_999C_12Sp("次/分", Modifier.padding(bottom = 8.dp))
        }
        NorveFenText222C_13Sp_60T("已录制 ${formatFetusTime(timer.value)}")
        Spacer(Modifier.height(20.dp))
        FetusHeartCurve(data.value, Modifier.fillMaxWidth().height(160.dp))
        Spacer(Modifier.height(30.dp))
        // Finishing is left entirely to onClickFinish; the button keeps no state of its own.
        Button(
            onClick = onClickFinish,
            modifier = Modifier.width(250.dp).height(50.dp),
            shape = RoundedCornerShape(25.dp),
            colors = ButtonDefaults.buttonColors(containerColor = enabledButtonColor)
        ) { FetusVoiceMeterEndRecordButtonText() }
        Spacer(Modifier.height(80.dp))
    }
}

/**
 * Splits whole seconds into zero-padded minutes and seconds: 125 gives "02:05", and 3725 gives
 * "62:05" because minutes are never wrapped into hours. A negative input puts a minus sign in the
 * output.
 */
internal fun formatFetusTime(seconds: Int): String = "%02d:%02d".format(seconds / 60, seconds % 60)

/** 胎心率曲线，纵轴固定 60~210 次/分，110~160 为正常区间 */
@Composable
internal fun FetusHeartCurve(values: List<Int>, modifier: Modifier = Modifier, maxPoints: Int = 120) {
    Canvas(modifier = modifier.background(Color.White, RoundedCornerShape(12.dp))) {
        val min = 60f
        val max = 210f
        // Maps a rate to y with 60 at the bottom and 210 at the top after clamping: on a canvas
        // 160 px tall, 135 maps to 160 × (1 − 75/150) = 80, and 250 is drawn at 0.
        fun y(v: Float) = size.height * (1 - (v.coerceIn(min, max) - min) / (max - min))
        // The band runs from y(160) down to y(110). It is drawn before the early return, so an
        // empty or one-sample list still shows it.
        drawRect(Color(0x1A08CFEB), topLeft = Offset(0f, y(160f)), size = androidx.compose.ui.geometry.Size(size.width, y(110f) - y(160f)))
        // Only the newest maxPoints samples are kept, and at least two are needed to draw a line.
        val points = values.takeLast(maxPoints)
        if (points.size < 2) return@Canvas
        // The step comes from maxPoints, not the number of points, so a short list fills only the
        // left part: at width 238 with 120 slots the step is 2, and 60 samples end at x = 118.
        val step = size.width / (maxPoints - 1)
        val path = Path()
        // The first sample starts the path at x = 0, and each later one adds a segment.
        points.forEachIndexed { i, v ->
            if (i == 0) path.moveTo(0f, y(v.toFloat())) else path.lineTo(i * step, y(v.toFloat()))
        }
        // The stroke width converts 2 dp to pixels for the current density.
        drawPath(path, Color(0xFF08CFEB), style = Stroke(width = 2.dp.toPx()))
    }
}
