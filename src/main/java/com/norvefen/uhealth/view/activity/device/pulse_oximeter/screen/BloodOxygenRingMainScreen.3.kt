package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.norvefen.uhealth.R
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.utils.floatbutton.FloatButtonManager
import com.norvefen.uhealth.view.compose.widgets.BatteryIcon
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.TitleBarFamily
import com.norvefen.uhealth.view.compose.widgets.NorveFenBottomFloatingNavContainerNew
import com.norvefen.uhealth.view.compose.widgets.rememberThrottledClick
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.NorveFenEquipment

// Main content of the blood oxygen ring screen: title bar, device picture and name, battery and
// measuring status, sync status, bottom navigation and the two bottom sheets
// (AnimatedCloseModalBottomSheet and AnimatedCloseModalBottomSheet2).
@Composable
fun BloodOxygenRingMainContent(
    isMeasuring: Boolean = false,
    showBattery: Boolean = false,
    equipment: NorveFenEquipment? = null,
    user: FamilyUser? = null,
    batteryLevel: Int = 0,
    offlineTotal: Int = 0,
    offlineSynced: Int = 0,
    isSyncing: Boolean = false,
    isDataReceived: Boolean = false,
    navItems: List<BottomNavItem>,
    showTips: Boolean = false,
    onDismissTips: () -> Unit = {},
    onBackClick:() -> Unit,
    onGuideCallback: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Brush.radialGradient takes pixels, so the 44dp radius and the 20dp centre are converted with
    // the current density. On the 88dp button the centre therefore sits up and to the left of the
    // middle.
    val density = LocalDensity.current


    // 控制底部弹窗是否打开的状态


    val isSheetOpen = remember { mutableStateOf(false) }
    
    // 自定义渐变背景 Brush
    val myRadialGradientBrush = Brush.radialGradient(
        colors = listOf(
            Color(0xFF90EAF6),
            Color(0x8802BFDA),
        ),
        radius = with(density) { 44.dp.toPx() }, // 用Dp定义半径
        center = Offset(
            x = with(density) { 20.dp.toPx() },
            y = with(density) { 20.dp.toPx() }
        )
    )
    
    // 使用 Column 构建整个屏幕的 UI
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFCADDE5),
                        Color(0xFFF7F8FA)
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // ========== 1. 顶部标题栏 ==========
        TitleBarFamily(
            title = "血氧设备",
            user = user,
            onBackClick =  {onBackClick()},
            onAnimationComplete = {}
        )

        // ========== 2. 中间内容区域（Column + Arrangement.Center） ==========
        // 用 Column 包裹 + Arrangement.Center，让内部所有元素在「中间区域」垂直居中
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f), // weight(1f) 让 Column 填满父容器的剩余空间
            verticalArrangement = Arrangement.Center, // 核心：垂直居中
            horizontalAlignment = Alignment.CenterHorizontally // 水平居中
        ) {
            // 设备图片（网络加载）
            AsyncImage(
                model = equipment?.picturePath,
                contentDescription = "网络图片",
                modifier = Modifier.size(140.dp) // 图片尺寸：140dp
            )

            // 图片和设备文本之间的间距
            Spacer(modifier = Modifier.height(16.dp))

            // ========== 内层：设备文本 + 蓝牙状态图标 ==========
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center // 设备文本和蓝牙图标在行内居中
            ) {
                // A missing equipment gives empty name and model, so the text below is just a
                // single space.
                val deviceName = equipment?.name ?: ""
                val deviceModel = equipment?.model ?: ""
                Text(text = "$deviceName $deviceModel", fontSize = 18.sp)
                // 行内间距
                Spacer(modifier = Modifier.width(8.dp))
                // 蓝牙图标
                Image(
                    painter = painterResource(
                        if (isMeasuring) R.mipmap.icon_bluetooth_connected_new
                        else R.mipmap.icon_bluetooth_unconnect_new
                    ),
                    contentDescription = "蓝牙"
                )
            }

            // ========== 电池图标 + 电量文本 ==========
            if (showBattery) {
                // 设备信息和电量之间的间距
                Spacer(modifier = Modifier.height(20.dp))
                // batteryLevel is a step count, not a percent. The label multiplies it by 20 and
                // the icon by 0.2f, so a level of 3 shows "60%" and fills 0.6 of the icon. A level
                // of 5 reaches 100%. The low-battery check compares against 1, so 20% or less is
                // drawn in the warning colours.
                Row(
                    modifier = Modifier.height(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center // 电池图标和文本在行内居中
                ) {

                    // 电量等级不高于 1 时显示为低电量颜色
                    val isLowBattery = batteryLevel <= 1f
                    val bgColor = if (isLowBattery) Color(0x33FAA115) else Color(0x1A000000)
                    val borderColor = if (isLowBattery) Color(0xFFFAA115) else Color(0xFF222222)

                    // 电池图标组件
                    BatteryIcon(
                        percentage = batteryLevel * 0.2f,
                        bgColor = bgColor,
                        borderColor = borderColor
                    )

                    // 图标和文本之间的间距
                    Spacer(modifier = Modifier.width(8.dp))

                    // 电量百分比文本
                    Text(text = "${batteryLevel * 20}%", fontSize = 14.sp)
                }
            }
            // 设备信息和按钮之间的间距
            Spacer(modifier = Modifier.height(48.dp))


            // Both variants clip to CircleShape before the background is applied. That keeps the
            // fill inside the circle, and the size stays at 88dp so the button does not jump when
            // isMeasuring changes.
            val mainBoxMod = if (isMeasuring) {
                Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .background(
                        brush = myRadialGradientBrush
                    )
            } else {
                Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF02BFDA))
            }
            // ========== 主按钮 ==========
            // 测量中点击重新打开测量悬浮窗，否则进入佩戴引导
            Box(
                modifier = Modifier
                    .then(mainBoxMod)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        onClick = rememberThrottledClick(
                            onClick = {
                                if (isMeasuring) {
                                    // While measuring, the tap brings back the measuring float
                                    // window instead of starting the wearing guide again.
                                    FloatButtonManager.reopenMeasuringFloatWindow()
                                } else {
                                    onGuideCallback()
                                }
                            }
                        )
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The "\n" splits the idle label into two lines. At a 20sp line height both lines
                // fit inside the 88dp circle.
                Text(
                    text = if (isMeasuring) "测量中" else "开始\n佩戴",
                    color = Color.White, // 文字设为白色更醒目
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
            }

            // 按钮和“同步设备数据”文本之间的间距
            Spacer(modifier = Modifier.height(20.dp))

        }

        // ========== 3. 底部区域 ==========
        Column(
            modifier = Modifier
                // 宽度充满父容器
                .fillMaxWidth()
                // 水平 15dp 内边距，底部 30dp 间距
                .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 30.dp),
            horizontalAlignment = Alignment.Start // 水平居左
        ) {

            // ========== 底部同步状态：同步设备数据 ==========
            if (isMeasuring || isSyncing) {
                // This row is only composed while measuring or syncing. Otherwise just the spacer
                // and the navigation bar remain at the bottom.
                Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
                ) {
                    // The sync row only opens the sheet while measuring and not syncing. During a
                    // sync the tap is disabled even though the row stays visible, so the sheet
                    // cannot be reopened until syncing ends.
                    val isClickable = isMeasuring && !isSyncing

                    Row(
                        // 仅在测量中且未同步时可点击，点击打开底部弹窗
                        modifier = Modifier.clickable(
                            interactionSource = null,
                            indication = null,
                            enabled = isClickable,
                            onClick = { isSheetOpen.value = true }
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Syncing takes precedence over measuring here. When both flags are true,
                        // the progress text is shown instead of the "同步设备数据" button.
                        if (isSyncing) {
                            // 1. 左侧加载圈 (尺寸小巧: 16dp)
                            CircularProgressIndicator(
                                modifier = Modifier.size(16.dp),
                                color = Color(0xFF666666),       // 灰色
                                strokeWidth = 1.dp,
                                trackColor = Color.Transparent   // 透明轨道
                            )

                            Spacer(modifier = Modifier.width(4.dp))

                            // 2. 文本内容
                            val syncStateText = if (isDataReceived && !isMeasuring) {
                                "蓝牙已断开，数据仍在分析上传，请稍候"
                            } else if (isDataReceived) {
                                "数据已接收，正在分析上传，请稍候"
                            } else {
                                "正在同步设备离线数据($offlineSynced/$offlineTotal)"
                            }

                            // The text is picked by two flags. Received data with no measurement
                            // means the link dropped after the data arrived. Otherwise the offline
                            // counts are printed exactly as passed, for example "(3/10)", with no
                            // clamping when synced exceeds total.
                            Text(
                                text = syncStateText,
                                modifier = Modifier,
                                color = Color(0xFF666666),
                                fontSize = 14.sp
                            )
                        } else {
                            Image(
                                painter = painterResource(R.mipmap.icon_sync),
                                contentDescription = ""
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = "同步设备数据",
                                modifier = Modifier,
                                color = Color(0xFF02BFDA),
                                fontSize = 14.sp
                            )
                        }
                    }
                }
            }

            // 文本和导航组件之间的间距
            Spacer(modifier = Modifier.height(24.dp))

            // ========== 4. 底部导航组件 ==========
            NorveFenBottomFloatingNavContainerNew(
                navItems = navItems
            )
        }
    }

    // isSheetOpen is remembered inside this composable, so the sync sheet falls back to closed
    // whenever this content leaves composition. Both sheets are declared after the Column so they
    // are drawn on top of it.
    AnimatedCloseModalBottomSheet(
        isOpen = isSheetOpen.value,
        onDismiss = { isSheetOpen.value = false }
    )

    // Only the "不再提示" flag is written here. Whether the tips sheet is shown depends entirely on
    // showTips, and closing it is left to onDismissTips.
    AnimatedCloseModalBottomSheet2(
        isOpen = showTips,
        onNotTips = {
            DeviceLog.i("点击了不再提示按钮")
            MyMkv.put("blood_oxygen_ring_not_tips", true)
        },
        onDismiss = onDismissTips
    )

}
