package com.norvefen.uhealth.view.activity.device

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norvefen.bluetooth.le.device.oxi.BloodOxygenData
import com.norvefen.uhealth.R
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailBluetoothViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailViewModel
import com.norvefen.uhealth.view.compose.device_details.NorveFenDeviceDetailsAIFlowViewModel
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import unnamed.DeviceInformationBean

/**
 * Renders the live measurement page with no samples and no start time, so the empty-list path is
 * the one shown in the preview.
 */
@Preview
@Composable
fun Spo2BluetoothPagePreview() {
    Spo2Page5(
        oxiPleths = emptyList(),
        pluseRateData = emptyList(),
        startMeasureTime = "",
        startMeasureClickCallback = {}
    )
}

/**
 * Each default viewModel() returns the instance held by the nearest ViewModelStoreOwner for that
 * class, so other pages under the same owner share state with these.
 */
@Composable
fun Spo2BluetoothPage(
    startMeasueTime:String,
    isInit: Boolean,
    norvefenDeviceDetailViewModel: NorveFenDeviceDetailViewModel = viewModel(),
    aiFlowViewModel: NorveFenDeviceDetailsAIFlowViewModel = viewModel(),
    norvefenDeviceDetailBluetoothVieModel: NorveFenDeviceDetailBluetoothViewModel = viewModel(),
    spo2ViewModel: Spo2ViewModel = viewModel()
) {
    // If no route activity is found, nothing is rendered and no report callback is set. The
    // callback is set again on each recomposition, and the connection value is read when a report
    // arrives, not when the page composes.
    AppContext.LocalApp.current.findRouteActivity()?.let { activity ->
        activity.setDataReportCallback { data ->
            Spo2MeasureActivity.startActivity(activity, data, norvefenDeviceDetailViewModel.connectStateFlow.value.second)
        }

        //----------------------------------指夹模式-----------------------------------------//
        NorveFenDeviceDetailPage(
            activity = activity,
            norvefenDeviceDetailViewModel = norvefenDeviceDetailViewModel,
            aiFlowViewModel = aiFlowViewModel,
            deviceDetailBluetoothVieModel = norvefenDeviceDetailBluetoothVieModel,
            bleOperate = NorveFenDeviceDetailPage1TitleSelectMoudule(
                context = activity,
                bindDeviceScope = norvefenDeviceDetailViewModel.bindDeviceStateFlow,
                operate = {
                    activity.start(true)
                }
            ),
            connectView = NorveFenDeviceDetailPage2(
                activity = activity,
                startMeasureScope = spo2ViewModel.isStartUploadDataStateFlow,
                startMeasueTime = startMeasueTime,
                disconnectOnClick = {
                    norvefenDeviceDetailBluetoothVieModel.disconnect()
                },
                measureOnClick = {
                    norvefenDeviceDetailBluetoothVieModel.measure()
                }
            ),
            breatheView = {},
            disconBleView = NorveFenDeviceDetailPage4(
                context = activity,
                startMeasureScope = spo2ViewModel.connectStateStateFlow,
                beginMeasureClickListener = {
                    norvefenDeviceDetailBluetoothVieModel.connect()
                }
            ),
            showImportDataManagerButton = false,
            bleOff = NorveFenDeviceDetailPage31(context = activity){},
            batteryVisibility = false,
            scanViewOnClick = {
                norvefenDeviceDetailBluetoothVieModel.scan()
            }
        )
    }
}

/**
 * Idle page shown before a measurement starts; canInputData is passed straight through as the
 * input button's handler.
 */
@Composable
fun Spo2Page0(
    isMeasuringScope: Boolean,
    deviceDetailViewModel: Spo2ViewModel,
    isOff: Boolean,
    isTablet: Boolean,
    canInputData: () -> Unit,
) {
    SportModeInputModule(
        title = stringResource(id = R.string.spo2_start_test),
        desc = stringResource(id = R.string.spo2_pls_start_test),
        btnText = stringResource(id = R.string.spo2_input_data),
        btnOnClick = canInputData,
        animType = "spo2.json",
        composePlsView = {
            if (isMeasuringScope) {
                // The calibrating banner takes precedence: while measuring, neither the connection
                // guide nor the tip is shown, whatever isOff holds.
                Text(
                    text = stringResource(id = R.string.spo2_spo2calibrating),
                    fontSize = 14.sp,
                    color = Color.White,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFFF3D21C), shape = RoundedCornerShape(4.dp))
                        .padding(8.dp, 4.dp)
                )
            } else {
                // Only reached when not measuring; isOff picks the connection guide over the usage
                // tip.
                if (isOff) {
                    ConnectDeviceGuide(isTablet = isTablet)
                } else {
                    TipTextModule(text = stringResource(id = R.string.spo2_desc1))
                }
            }

        }
    )
}

/**
 * Live reading page. A null reading means no value row is drawn.
 */
@Composable
fun  Spo2Page1(
    spo2Data: BloodOxygenData?,
    callback: () -> Unit
){
    // isStartMeasure follows the reading's motionState and falls back to false when there is no
    // reading.
    SportModule(
        titleMeasure = stringResource(id = R.string.spo2_test),
        startMeasureView = {
            YWText(text = stringResource(id = R.string.spo2_measuring), fontSize = 14.sp, modifier = Modifier.padding( 4.dp).background(Color(0xffF3D21C), shape = RoundedCornerShape(4.dp)).padding(8.dp, 4.dp), textColor = YWColor.white)
        },
        stopMeasureView = {
            YWText(text = stringResource(id = R.string.spo2_measure_complete), fontSize = 14.sp, modifier = Modifier.padding(4.dp).background(Color(0xff16B597), shape = RoundedCornerShape(4.dp)).padding(8.dp, 4.dp), textColor = YWColor.white)
        },
        callback = callback,
        isStartMeasure = spo2Data?.motionState ?: false,
        composePlsView = {
            if (spo2Data != null) {
                // Both items take weight 1f, so the row is split evenly between SpO₂ and pulse
                // rate.
                Row (horizontalArrangement = Arrangement.SpaceAround) {
                    SportDataItem(
                        text = spo2Data.Spo2.toString(),
                        desc = "Spo₂(%)",
                        modifier = Modifier.weight(1f),
                        valueColor = Color(0xff2DB994),
                        textStyle = TextStyle(fontSize = 40.sp)
                    )

                    SportDataItem(
                        text = spo2Data.pulseRate.toString(),
                        desc = stringResource(id = R.string.spo2_pluse_rate_bpm),
                        modifier = Modifier.weight(1f),
                        textStyle = TextStyle(fontSize = 40.sp)
                    )

                }

            }
        }
    )
}

/**
 * Result page after a measurement. The headline values come in as ready-made strings and are shown
 * as they are.
 */
@Composable
fun Spo2Page2(
    result: DeviceInformationBean.PulseRateVo?,
    spo2ChartVoModel: ChartVoModel,
    pluseRateChartVoModel: ChartVoModel,
    startMeasureTime: String,
    totalTime: String,
    spo2Value: String,
    pluseRateValue: String
) {
    // The default key is the class, so this is the same Spo2ViewModel instance the other pages
    // under this owner use.
    val spo2ViewModel: Spo2ViewModel = viewModel()
    // observeAsState yields null until the LiveData first emits.
    val isMotionChartVoModel = spo2ViewModel.isMotionChartVoModelLiveData.observeAsState()
    SportMeasureOver2Page(
        result,
        spo2ChartVoModel,
        pluseRateChartVoModel,
        startMeasureTime,
        totalTime
    ) {
        FullSportData(
            composeView = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Only total is filled in each row here; avg, max and min are passed empty.
                    // The pulse-rate row is highlighted and the SpO₂ row is not.
                    SportDataRow(
                        total = pluseRateValue,
                        avg = "",
                        max = "",
                        min = "",
                        textStyle = spO2HightLightStyle,
                        averageTextStyle = YWSubtitle1Style,
                        avgShowLine = false,
                        name = stringResource(id = R.string.spo2_pluse_rate_bpm),
                        max_title = stringResource(id = R.string.str_max),
                        min_title = stringResource(id = R.string.str_min),
                        isHighlight = true,
                        isIntDataType = true,
                        isMotion = false,
                        isBpm = true,
                        isMax = true,
                        isMin = true
                    )
                    SportDataRow2Combine(isMotion = false)
                    SportDataRow(
                        modifier = Modifier.padding(bottom = 8.dp),
                        total = spo2Value,
                        avg = "",
                        max = "",
                        min = "",
                        textStyle = spO2HightLightStyle,
                        averageTextStyle = YWSubtitle1Style,
                        avgShowLine = false,
                        name = stringResource(id = R.string.spo2_spo2_a),
                        max_title = stringResource(id = R.string.str_max),
                        min_title = stringResource(id = R.string.str_min),
                        isHighlight = false,
                        isIntDataType = true,
                        isMotion = false,
                        isBpm = false,
                        isMax = true,
                        isMin = true
                    )
                    // Shows "-" while the LiveData holds no value or its total is null.
                    SportDataRow(
                        total = isMotionChartVoModel.value?.total ?: "-",
                        avg = "",
                        max = "",
                        min = "",
                        textStyle = YWSubtitle2Style,
                        averageTextStyle = YWSubtitle2Style,
                        name = stringResource(id = R.string.spo2_is_motion),
                        max_title = stringResource(id = R.string.str_max),
                        min_title = stringResource(id = R.string.str_min),
                        isIntDataType = true,
                        isMotion = false,
                        isBpm = false,
                        isMax = true,
                        isMin = true
                    )

                }
            },
            isMotion = false,
            dataSource = SportDataSource.MANUAL
        )
    }
}

/**
 * Save page after a measurement; the save button's state comes from sportSaveStateFlow.
 */
@Composable
fun Spo2Page4(
    spo2Data: BloodOxygenData?,
    sportSaveCallback: () -> Unit,
    backHomeView: () -> Unit
) {
    // Shares the owner-scoped Spo2ViewModel, so sportSaveStateFlow here is the same flow other
    // pages on this owner see.
    val spo2ViewModel: Spo2ViewModel = viewModel()
    val sportSaveState = spo2ViewModel.sportSaveStateFlow.collectAsState()
    SportSaveOverPage(
        sportSaveCallback,
        backHomeView,
        stringResource(id = R.string.spo2_complete),
        sportSaveState.value,
        stringResource(id = R.string.spo2_complete_text_desc),
        modifier = Modifier.padding(0.dp,4.dp)
    ) {
        // Rows are drawn only for a non-null reading; with null the data section stays empty.
        FullSportData(
            composeView = {
                if (spo2Data != null) {
                    // Unlike the SpO₂ row below, this row passes null for the max and min titles.
                    SportDataRow(
                        total = spo2Data.pulseRate.toString(),
                        avg = "",
                        max = "",
                        min = "",
                        textStyle = spO2HightLightStyle,
                        averageTextStyle = YWSubtitle1Style,
                        avgShowLine = false,
                        name = stringResource(id = R.string.spo2_pluse_rate_bpm),
                        max_title = null,
                        min_title = null,
                        isHighlight = true,
                        isIntDataType = true,
                        isMotion = false,
                        isBpm = true,
                        isMax = true,
                        isMin = true
                    )
                    SportDataRow2Combine(isMotion = false)
                    SportDataRow(
                        modifier = Modifier.padding(bottom = 8.dp),
                        total = spo2Data.Spo2.toString(),
                        avg = "",
                        max = "",
                        min = "",
                        textStyle = spO2HightLightStyle,
                        averageTextStyle = YWSubtitle1Style,
                        avgShowLine = false,
                        name = stringResource(id = R.string.spo2_spo2_a),
                        max_title = stringResource(id = R.string.str_max),
                        min_title = stringResource(id = R.string.str_min),
                        isHighlight = false,
                        isIntDataType = true,
                        isMotion = false,
                        isBpm = false,
                        isMax = true,
                        isMin = true,
                    )
                }
            },
            isMotion = false,
            dataSource = SportDataSource.MANUAL
        )
    }
}

/**
 * Live chart page. Both lists are read in full for the chart, and their last elements are shown as
 * the current values.
 */
@Composable
fun Spo2Page5(
    oxiPleths: List<Int>,
    pluseRateData: List<Int>,
    startMeasureTime: String,
    startMeasureClickCallback: () -> Unit
) {
    // isStartMeasure is always true on this page.
    SportMeasurePage(
        startMeasureClickCallback,
        titleText = stringResource(id = R.string.spo2_spo2_a),
        isStartMeasure = true,
        chartView = {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                SportMeasureSpo2Page(
                    oxiPlethsState = oxiPleths,
                    pluseRateDataState = pluseRateData
                )
            }
        },
        dataView = {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize(), verticalArrangement = Arrangement.Bottom
            ) {
                // lastOrNull gives null for an empty list, as in the preview, so nothing is
                // indexed before the first sample arrives. For example, oxiPleths = [97, 98] shows
                // "98".
                SportBigDataDesc(
                    value1 = oxiPleths.lastOrNull()?.toString(),
                    desc1 = stringResource(id = R.string.spo2_spo2_a),
                    value2 = pluseRateData.lastOrNull()?.toString(),
                    desc2 = stringResource(id = R.string.spo2_pluse_rate_bpm),
                    value2Color = colorRed,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp)
                )
            }
        },
        startMeasureText = stringResource(id = R.string.spo2_measure_over),
        measureTime = startMeasureTime,
    )
}
