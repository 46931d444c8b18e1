/*
 * Shared building blocks for the device detail pages. A frame places device info, an unbind menu
 * with confirmation and a final help navigation item around each page's content. A lifecycle hook
 * runs setup on create and refresh on resume, and a helper routes an AI question's answer, reset
 * and chat id into the first or second slot of the detail view model. rememberDeviceQaStates turns
 * the view model's nullable flows into non-null State objects that the pages pass on, alongside
 * the cards, trend charts, family chips, result buttons and timeout view.
 */
package com.norvefen.uhealth.view.activity.device

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.compose.device_details.DeviceDetailsPage
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.view.compose.widgets.BottomNavItem
import com.norvefen.uhealth.view.compose.widgets.DeviceSynchronizationLabel
import com.norvefen.uhealth.view.compose.widgets.DropdownMenuItem
import com.norvefen.uhealth.view.compose.widgets.NorveFenChart
import com.norvefen.uhealth.view.compose.widgets.NorveFenDeviceDetailsAIFlow
import com.norvefen.uhealth.view.compose.widgets.NorveFenPullDownHint
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_13Sp_60T
import com.norvefen.uhealth.view.compose.widgets.NorveFenText222C_Bold
import com.norvefen.uhealth.view.compose.widgets.NorvefenButtonBlue
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.model.RelationshipCode
import com.seldalia.mydemo.ui.theme.enabledButtonColor
import com.seldalia.mydemo.ui.theme.textColor_222
import com.seldalia.mydemo.ui.theme.textColor_999
import unnamed.DeviceInformationBean

/** 设备页底部"使用帮助"：设备信息加载前点击无反应 */
internal fun deviceHelpNavItem(context: Context, info: DeviceInformationBean?) = BottomNavItem("使用帮助", onClick = {
    info?.let {
        // info is captured when the item list is built; the frame rebuilds the list on every
        // recomposition, so a bean that loads later is picked up.
        DeviceAgentActivityNavigator.gotoDeviceUseHelpActivity(context, it.sysModel, it.firstCategoryName, it.secondCategoryName)
    }
})

/** 解绑设备成功后关闭页面 */
internal fun unbindDeviceAndFinish(context: Context, viewModel: NorveFenDeviceDetailViewModel, deviceId: String) {
    // The first lambda is empty, and the trailing one closes the screen when the context is an
    // Activity and then shows a toast; with any other context only the toast appears.
    viewModel.unbindDevice(deviceId, {}) {
        (context as? Activity)?.finish()
        ToastUtils.show("解绑成功")
    }
}

/** 成员名称：本人显示"本人" */
internal fun FamilyUser.displayName(): String =
    if (relationshipCode == RelationshipCode.ME.relationshipCode) "本人" else nickName.orEmpty()

/** 横向的家人选择条 */
@Composable
internal fun FamilyChips(familyList: List<FamilyUser>, current: FamilyUser?, onSelect: (FamilyUser) -> Unit) {
    LazyRow(
        modifier = Modifier.padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // Selection is compared by id, so another FamilyUser instance with the same id still shows
        // as selected; a null current selects none.
        items(familyList) { member ->
            val selected = member.id == current?.id
            Text(
                member.displayName(),
                modifier = Modifier
                    .border(BorderStroke(1.dp, if (selected) enabledButtonColor else Color(0x1A000000)), RoundedCornerShape(18.dp))
                    .clickable { onSelect(member) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                color = if (selected) enabledButtonColor else textColor_222,
                fontSize = 14.sp
            )
        }
    }
}

/** 指标卡片：标题、数值与单位，可附带评价 */
@Composable
internal fun RowScope.DeviceValueCard(title: String, value: String?, unit: String, grade: String? = null) {
    // Weight 1f splits the row evenly among the cards, e.g. two cards take half the width each.
    Card(
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF7F8FA))
    ) {
        Column(modifier = Modifier.padding(horizontal = 20.dp, vertical = 15.dp)) {
            Text(title, color = textColor_222, fontSize = 14.sp)
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.Bottom) {
                // Blank values and the literal text "null" both show "--", which covers a value
                // produced by toString() on null.
                NorveFenText222C_Bold(if (value.isNullOrBlank() || value == "null") "--" else value, fontSize = 21.sp)
                Spacer(Modifier.width(3.dp))
                Text(unit, color = textColor_999, fontSize = 12.sp)
                // The grade is appended only when it has non-whitespace text.
                if (!grade.isNullOrBlank()) {
                    Spacer(Modifier.width(6.dp))
                    Text(grade, color = enabledButtonColor, fontSize = 12.sp)
                }
            }
        }
    }
}

/** 设备详情页外框：设备信息、解绑菜单与确认框、底部导航（末项"使用帮助"），内容在 top 之下 */
@Composable
internal fun DeviceDetailFrame(
    info: DeviceInformationBean?,
    typeName: String,
    connected: Boolean,
    isLoading: Boolean,
    connectionType: String,
    deviceId: String,
    deviceDetailViewModel: NorveFenDeviceDetailViewModel,
    navItems: List<BottomNavItem>,
    showBottomNav: Boolean = true,
    deviceStatus: String = "",
    modifier: Modifier = Modifier,
    top: Dp = 130.dp,
    content: @Composable ColumnScope.() -> Unit,
) {
    val context = LocalContext.current
    // Dialog visibility is local to the frame: the menu item opens it, and both dismiss and
    // confirm close it.
    var showUnbind by remember { mutableStateOf(false) }
    // Names fall back to typeName and to an empty model. Confirm unbinds
    // deviceDetailViewModel.deviceId, not the deviceId parameter, so a page whose id was replaced
    // after binding unbinds the current device.
    DeviceDetailsPage(
        deviceTypeName = info?.secondCategoryName ?: typeName,
        connected = connected,
        deviceName = info?.sysModel ?: "",
        imageUrl = info?.picturePath,
        isLoading = isLoading,
        deviceStatus = deviceStatus,
        connectionType = connectionType,
        menuItems = listOf(DropdownMenuItem("解绑设备") { showUnbind = true }),
        showDialog = showUnbind,
        onDialogDismiss = { showUnbind = false },
        onDialogConfirm = {
            showUnbind = false
            unbindDeviceAndFinish(context, deviceDetailViewModel, deviceDetailViewModel.deviceId)
        },
        showBottomNav = showBottomNav,
        bottomNavItems = navItems + deviceHelpNavItem(context, info),
    ) {
        // The caller's modifier, e.g. verticalScroll, wraps a column whose first child is a spacer
        // of height top, 130 dp by default, so the content is offset by that amount.
        Column(modifier) {
            Spacer(Modifier.height(top))
            content()
        }
    }
}

/** 页面创建时 onCreate、每次回到前台 onResume；离开组合时由 disposable 移除观察者 */
@Composable
internal fun DeviceLifecycleEffect(
    onCreate: () -> Unit,
    onResume: () -> Unit,
    disposable: (LifecycleOwner, LifecycleEventObserver) -> DisposableEffectResult = ::LifecycleObserverDisposable,
) {
    val owner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner disposes the old registration and adds a fresh observer.
    DisposableEffect(owner) {
        // A newly added lifecycle observer is brought up to the owner's current state, so a page
        // composed after the owner has resumed still receives ON_CREATE and then ON_RESUME.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_CREATE -> onCreate()
                Lifecycle.Event.ON_RESUME -> onResume()
                else -> {}
            }
        }
        owner.lifecycle.addObserver(observer)
        // The returned DisposableEffectResult is what runs when the effect leaves composition;
        // pages may pass their own instead of LifecycleObserverDisposable.
        disposable(owner, observer)
    }
}

/** 第一（first）或第二条 AI 解读的提问，回答与会话 id 写回设备页 */
internal fun NorveFenDeviceDetailsAIFlowViewModel.askDeviceAi(
    detail: NorveFenDeviceDetailViewModel, first: Boolean, recordId: String, question: String, indicatorType: String,
) = saveInitChatToService(
    recordId, question, indicatorType,
    aiText = { if (first) detail.updateAnswerQAFirst(it) else detail.updateAnswerQASecond(it) },
    readyQACallback = { if (first) detail.resetAnswerFirst() else detail.resetAnswerSecond() },
    saveChatDataToServiceSuccess = { if (first) detail.setRecordIdQAFirst(it) else detail.setRecordIdQASecond(it) }
)

/** 两条 AI 解读、会话 id 与趋势图，空值换成页面主体要求的非空值 */
internal class DeviceQaStates(
    val answerFirst: State<String>,
    val answerSecond: State<String>,
    val recordFirst: State<String>,
    val recordSecond: State<String>,
    val chartFirst: State<ChartVoModel>,
    val chartSecond: State<ChartVoModel>,
)

/**
 * Collects six flows and wraps them once in derivedStateOf, turning null answers and ids into
 * empty strings and a null chart into ChartVoModel(null, null). The remember has no keys, and the
 * derived states keep reading the State objects collected here, so later emissions still come
 * through.
 */
@Composable
internal fun rememberDeviceQaStates(vm: NorveFenDeviceDetailViewModel): DeviceQaStates {
    val a1 = vm.answerQAFirst.collectAsState()
    val a2 = vm.answerQASecond.collectAsState()
    val r1 = vm.chatRecordIdQAFirst.collectAsState()
    val r2 = vm.chatRecordIdQASecond.collectAsState()
    val c1 = vm.chartModelFirst.collectAsState()
    val c2 = vm.chartModelSecond.collectAsState()
    return remember {
        DeviceQaStates(
            derivedStateOf { a1.value ?: "" }, derivedStateOf { a2.value ?: "" },
            derivedStateOf { r1.value ?: "" }, derivedStateOf { r2.value ?: "" },
            derivedStateOf { c1.value ?: ChartVoModel(null, null) }, derivedStateOf { c2.value ?: ChartVoModel(null, null) },
        )
    }
}

/** 待同步条数标签 */
@Composable
internal fun DeviceSyncCountLabel(count: Int?, state: Int, onClick: (Int) -> Unit) {
    // A null count is shown as 0; the state and the click pass straight through.
    Box(Modifier.padding(horizontal = 20.dp, vertical = 6.dp)) { DeviceSynchronizationLabel(count ?: 0, state, onClick) }
}

/** 一张趋势图：y 轴范围、单位、选中点的读数与其 AI 解读 */
internal class DeviceTrend(
    val chart: ChartVoModel, val min: Float, val max: Float, val unit: String,
    val answer: String, val chatId: String, val label: (Float?, Float?) -> String,
)

/** 最近一次记录：测量时间、指标卡片与提示，两张趋势图（有数据时）各附 AI 解读 */
@Composable
internal fun DeviceLatestRecord(
    vo: DeviceInformationBean.PulseRateVo?,
    first: DeviceTrend,
    second: DeviceTrend,
    notes: @Composable () -> Unit = {},
    cards: @Composable RowScope.() -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
        NorveFenPullDownHint()
        Spacer(Modifier.height(20.dp))
        // Date, weekday and time are joined by spaces, and missing parts become empty, so a null
        // vo shows only two spaces.
        NorveFenText222C_13Sp_60T("${vo?.meaDate ?: ""} ${vo?.dayWeek ?: ""} ${vo?.meaTime ?: ""}")
        Spacer(Modifier.height(12.dp))
        // The cards lambda becomes the Row content, so the weight in DeviceValueCard applies
        // inside it.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), content = cards)
        notes()
        // The first chart sits 20 dp below the notes and the second 25 dp below the first.
        DeviceTrendChart(first, 20.dp)
        DeviceTrendChart(second, 25.dp)
        Spacer(Modifier.height(80.dp))
    }
}

/**
 * label holds the reading of the last touched point and is shown before the unit, e.g. "128/82"
 * plus "mmHg" gives "128/82mmHg"; it starts empty, so the caption is at first just the unit. The
 * chart is skipped when chartVoList is null or empty, but the AI answer is always drawn, and an
 * empty chatId turns off its chat entry.
 */
@Composable
private fun DeviceTrendChart(trend: DeviceTrend, gap: Dp) {
    val context = LocalContext.current
    var label by remember { mutableStateOf("") }
    if (!trend.chart.chartVoList.isNullOrEmpty()) {
        Spacer(Modifier.height(gap))
        NorveFenChart(trend.chart, trend.min, trend.max, "$label${trend.unit}") { a, b -> label = trend.label(a, b) }
    }
    Spacer(Modifier.height(20.dp))
    NorveFenDeviceDetailsAIFlow(trend.answer, trend.chatId.isNotEmpty(), Modifier) {
        DeviceAgentActivityNavigator.gotoChatActivity(context, trend.chatId)
    }
}

/** 4G 设备的最近一次记录：标题与测量时间、指标，AI 解读居中 */
@Composable
internal fun Device4GLatest(
    title: String,
    vo: DeviceInformationBean.PulseRateVo?,
    aiText: String?,
    hasSession: Boolean,
    onChatClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            NorveFenText222C_Bold(title, fontSize = 18.sp)
            // Date and time are separated by one space, without the weekday that
            // DeviceLatestRecord shows.
            NorveFenText222C_13Sp_60T("${vo?.meaDate ?: ""} ${vo?.meaTime ?: ""}")
        }
        Spacer(Modifier.height(15.dp))
        content()
        Box(modifier = Modifier.fillMaxWidth()) {
            // The AI text may be null; it is centred in a full-width box.
            NorveFenDeviceDetailsAIFlow(aiText, hasSession, Modifier.align(Alignment.Center), onChatClick)
        }
    }
}

/** 本次结果下的"不记录"与"确认记录" */
@Composable
internal fun DeviceRecordButtons(onSkip: () -> Unit, onConfirm: () -> Unit) {
    // Both buttons take equal width; only the skip button is drawn bordered.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(15.dp)) {
        NorvefenButtonBlue(Modifier.weight(1f).height(50.dp), "不记录", bordered = true, onClick = onSkip)
        NorvefenButtonBlue(Modifier.weight(1f).height(50.dp), "确认记录", enabled = true, onClick = onConfirm)
    }
}

/** 测量超时 */
@Composable
internal fun DeviceMeasureTimeout() {
    // Any caller gets the blood pressure timeout icon and restart message.
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(60.dp))
        Image(painterResource(R.mipmap.icon_blood_pressure_measure_timeout), contentDescription = "")
        Spacer(Modifier.height(40.dp))
        NorveFenText222C_Bold("测量超时，请重启设备进行测量", fontSize = 16.sp)
        Spacer(Modifier.height(80.dp))
    }
}
