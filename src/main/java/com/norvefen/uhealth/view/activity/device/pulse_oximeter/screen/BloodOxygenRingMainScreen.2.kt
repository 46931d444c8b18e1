package com.norvefen.uhealth.view.activity.device.pulse_oximeter.screen

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.activity.device.device_utils.DeviceAgentActivityNavigator
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel
import com.norvefen.uhealth.viewModel.model.NorveFenEquipment

// Reloads historical data whenever the owner resumes; the observer is removed on dispose.
private fun observeLifecycle(
    owner: LifecycleOwner,
    model: NorveFenDeviceDetailOxyViewModel,
    scope: DisposableEffectScope,
): DisposableEffectResult = scope.run {
    // Adding the observer replays events up to the owner's current state, so an owner that is
    // already resumed triggers a load right away. After that, every return to the foreground
    // reloads the history.
    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {

            }
            Lifecycle.Event.ON_RESUME -> {
                DeviceLog.i("on_resume")
                model.getHistoricalData()
            }
            Lifecycle.Event.ON_PAUSE -> {

            }
            else -> {

            }
        }
    }
    owner.lifecycle.addObserver(observer)
    // Removing the observer on dispose stops a lifecycle from keeping this model alive. It also
    // prevents duplicate loads when the effect restarts with a new owner.
    onDispose {
        owner.lifecycle.removeObserver(observer)
    }
}

private fun readFlag(state: MutableState<Boolean>) = state.value

private fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readOtherFlag(state: MutableState<Boolean>) = state.value

private fun writeOtherFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun onViewRecordsClicked(
    context: Context,
    model: NorveFenDeviceDetailOxyViewModel,
    addressState: State<String>,
) {
    DeviceLog.i("点击了查看测量记录按钮")
    // The address is read from state at click time, so the record screen gets the current
    // selection, not the one seen at composition.
    DeviceAgentActivityNavigator.gotoMeasuringRecord(
        context,
        "spo2pulse",
        model.getDeviceId(),
        selectedDeviceAddress(addressState),
    )
}

private fun navigateToDeviceManagement(
    navController: NavController,
    route: String,
) {
    navController.navigate(
        PulseOximeterScreens.BloodOxygenRingDeviceManagementScreen.createRoute(route)
    )
}

private fun onOxygenTrendClicked(
    context: Context,
    addressState: State<String>,
) {
    DeviceLog.i("点击了查看血氧趋势按钮")
    DeviceAgentActivityNavigator.gotoMetricDetailActivity(
        context,
        "spo2",
        selectedDeviceAddress(addressState),
    )
}

private fun onHeartRateTrendClicked(
    context: Context,
    addressState: State<String>,
) {
    DeviceLog.i("点击了查看脉率趋势按钮")
    DeviceAgentActivityNavigator.gotoMetricDetailActivity(
        context,
        "heartRate",
        selectedDeviceAddress(addressState),
    )
}

private fun onSleepTrendClicked(
    context: Context,
    addressState: State<String>,
) {
    DeviceLog.i("点击了查看脉率趋势按钮")
    DeviceAgentActivityNavigator.gotoMetricDetailActivity(
        context,
        "sleep",
        selectedDeviceAddress(addressState),
    )
}

private fun navigateToUsageGuide(
    navController: NavController,
    equipmentState: State<NorveFenEquipment?>,
) {
    // Name and model are joined by one space and a missing part becomes empty. Name "Ring" with a
    // null model gives "Ring ", and both null give " ".
    val deviceName = "${selectedEquipment(equipmentState)?.name.orEmpty()} ${selectedEquipment(equipmentState)?.model.orEmpty()}"
    navController.navigate(
        PulseOximeterScreens.BloodOxygenRingUsageGuideScreen.createRoute(deviceName)
    )
}
