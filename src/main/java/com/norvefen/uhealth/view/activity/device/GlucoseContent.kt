/*
 * Hosts the glucose meter detail body. It turns the caller's plain values and getter lambdas into
 * Compose State objects and hands them to GlucoseBluetoothPageContent, which chooses the screen.
 * The view models come from hiltViewModel, and the device information is collected from the detail
 * view model. A placeholder composable covers 4G devices that have no readings yet.
 */
package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import com.seldalia.mydemo.ui.theme.textColor_999
import unnamed.DeviceInformationBean

/** 设备操作（如解绑）的结果回调 */
interface DeviceOperateCallback {
    fun onSuccess()
    fun onError(code: Int, message: String)
}

/** 读取设备信息状态的当前值 */
internal fun GlucoseBluetoothPageDeviceInfo(state: State<DeviceInformationBean?>): DeviceInformationBean? = state.value

/**
 * 血糖仪详情页主体：按页面状态显示引导、测量、结果与历史记录。
 * 与页面共用同一 ViewModelStoreOwner，取到的是页面已在使用的 view model。
 */
@Composable
fun GlucoseContent(
    currentState: Int,
    onDeviceInfo: (Any?) -> DeviceInformationBean?,
    heightOverride: Dp,
    onDataProcess: () -> Unit,
    onRefreshData: () -> Unit,
    onBack: () -> Unit,
    onResetCallback: () -> Unit,
    answerQAFirst: () -> String?,
    chatRecordIdQAFirst: () -> String?,
    chartModelFirst: () -> ChartVoModel?,
    isFirstLoad: MutableState<Boolean>,
    aiChatDialogCallback: () -> Unit,
    isInitVoicePlaying: () -> Boolean,
    viewModel: GlucoseViewModel = hiltViewModel(),
    deviceDetailViewModel: NorveFenDeviceDetailViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val deviceInformationBean = deviceDetailViewModel.deviceInformationBean.collectAsState()
    // Remembered once and then overwritten with the parameter on every recomposition. The content
    // therefore holds one stable State whose reads always see the latest currentState.
    val state = remember { mutableStateOf(currentState) }.apply { value = currentState }
    // Unlike the glucose and uric acid page, this check looks only at surveyValue.
    val hasValidData = remember(deviceInformationBean.value) {
        mutableStateOf(!deviceInformationBean.value?.pulseRateVo?.surveyValue.isNullOrEmpty())
    }
    // Seeded once from isFirstLoad. Later changes to isFirstLoad do not reset it.
    val isShowVoice = remember { mutableStateOf(isFirstLoad.value) }
    // Remembered without keys, so these four derived states keep the getters from the first
    // composition. They update only when Compose state read inside those getters changes. A null
    // answer or chat id becomes "", and a missing chart becomes ChartVoModel(null, null).
    val answer = remember { derivedStateOf { answerQAFirst() ?: "" } }
    val chatId = remember { derivedStateOf { chatRecordIdQAFirst() ?: "" } }
    val voicePlaying = remember { derivedStateOf { isInitVoicePlaying() } }
    val chart = remember { derivedStateOf { chartModelFirst() ?: ChartVoModel(null, null) } }
    // The box is at least heightOverride tall, and the 130 dp spacer below pushes the content
    // under the header area.
    Box(modifier = Modifier.heightIn(min = heightOverride)) {
        Column {
            Spacer(Modifier.height(130.dp))
            GlucoseBluetoothPageContent(
                viewModel, deviceDetailViewModel, state, hasValidData, answer, chatId, context,
                isShowVoice, voicePlaying, deviceInformationBean, chart
            )()
        }
    }
}

/** 4G 设备暂无测量数据时的占位 */
@Composable
fun NorveFenDeviceDetailsEmptyHead(modifier: Modifier = Modifier, deviceInfoBean: DeviceInformationBean?) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(150.dp))
        Image(painterResource(R.mipmap.icon_4gempty), contentDescription = "")
        Spacer(Modifier.height(15.dp))
        // Falls back to the word "设备" when either the bean or its secondCategoryName is null.
        Text(
            "${deviceInfoBean?.secondCategoryName ?: "设备"}暂无测量数据\n若对设备操作不熟悉，点击下方“使用帮助”，即可获取详细指引",
            color = textColor_999, fontSize = 14.sp, textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(90.dp))
    }
}
