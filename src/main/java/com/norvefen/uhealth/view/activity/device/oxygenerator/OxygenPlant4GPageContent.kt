/*
 * Renders one of four oxygen plant device pages, chosen by the integer in currentState, from
 * Compose state the caller hands in. The class holds no state of its own: it reads the passed
 * State holders while composing, so a change in any of them recomposes the visible page. User
 * actions either write straight into the MutableState holders (dialog flags, offline phase,
 * attempt counter) or call OxygenPlant4GViewModel methods, some of which set currentState. On page
 * 3, live readings are masked to neutral values unless the device is connected and the gate holds.
 */
package com.norvefen.uhealth.view.activity.device.oxygenerator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.view.compose.widgets.DeviceWarnLabelItem
import com.norvefen.uhealth.view.compose.widgets.WheelPickerItem
import com.norvefen.uhealth.viewModel.model.FamilyUser

import unnamed.DeviceInformationBean

/**
 * The caller owns every parameter, and only the MutableState ones are written here.
 */
internal class OxygenPlant4GPageContent(
    private val viewModel: OxygenPlant4GViewModel,
    private val oxygenFlowValue: State<WheelPickerItem>,
    private val oxygenTargetValue: State<WheelPickerItem>,
    private val deviceInformationBean: State<DeviceInformationBean?>,
    private val warnLabelList: SnapshotStateList<DeviceWarnLabelItem>,
    private val currentState: State<Int>,
    private val productDemoVideo: State<String?>,
    private val curFamily: State<FamilyUser?>,
    private val familyList: State<List<FamilyUser>>,
    private val showOxygenFlowDialog: MutableState<Boolean>,
    private val showOxygenTargetDialog: MutableState<Boolean>,
    private val offlinePhase: MutableState<OxygenOfflineUiPhase>,
    private val offlineConnectAttempt: MutableIntState,
    private val isSp6: State<Boolean>,
    private val sp6Cards: State<Sp6Cards?>,
    private val isConnectDevice: State<Boolean>,
    private val isRunningState: State<Boolean>,
    private val oxygenConcentration: State<Int>,
    private val oxygenConcentrationUpdateText: State<String?>,
    private val oxygenFlow: State<Float>,
    private val currRunTime: State<Int>,
    private val timing: State<Int>,
    private val bload: State<Int>,
    private val heartRate: State<Int>,
    private val bloadList: State<List<Int>>,
    private val heartRateList: State<List<Int>>,
    private val maxBload: State<Int>,
    private val minBload: State<Int>,
    private val avgBload: State<Int>,
    private val reachBload: State<Int>,
) {
    // Suppresses the lint rule on composable naming, since this composable function is named
    // invoke in lowercase.
    @Suppress("ComposableNaming")
    @Composable
    fun invoke() {
        // Only the values 0 through 3 have a page; any other value composes nothing.
        when (currentState.value) {
            // The demo video URL is resolved from the stored video and the device's sysModel, and
            // either can be null here.
            0 -> OxygenPlant4GPage0(
                productDemoVideoUrl = resolveOxygenProductDemoVideoUrl(productDemoVideo.value, deviceInformationBean.value?.sysModel),
                sysModel = deviceInformationBean.value?.sysModel,
                onAddDeviceClick = { viewModel.setCurrentState(1) }
            )

            1 -> {
                // While curFamily is null, state 1 shows nothing at all.
                curFamily.value?.let {
                    OxygenPlant4GPage1(
                        familyList = familyList.value,
                        currentFamily = it,
                        onCurrentFamilyChanged = { item -> viewModel.updateCurFamily(item) },
                        onEditProfileClick = { item -> viewModel.saveHouseholdMemberProfile(item) },
                        oxygenFlowValue = oxygenFlowValue.value,
                        showOxygenFlowDialog = { showOxygenFlowDialog.value = true },
                        oxygenTargetValue = oxygenTargetValue.value,
                        showOxygenTargetDialog = { showOxygenTargetDialog.value = true },
                        onNextClick = { familyUser ->
                            val familyId = familyUser.id
                            val oxygenFlow = oxygenFlowValue.value.value
                            val oxygenTarget = oxygenTargetValue.value.value
                            val csn = deviceInformationBean.value?.sn ?: ""
                            viewModel.adviceSpo2Update(familyId, oxygenFlow, oxygenTarget, csn) {
                                // The member passed to onNextClick, not the one in curFamily,
                                // becomes current, and only then is setup left.
                                viewModel.updateCurFamily(familyUser)
                                viewModel.leaveSetupToDevicePage()
                            }
                        }
                    )
                }
            }

            // On reconnect, the shared UI state changes before the view model is asked. The phase
            // flips to Connecting and the attempt counter rises by one on every click, so repeated
            // clicks give 1, 2, 3 and so on.
            2 -> OxygenPlant4GPage2(
                sysModel = deviceInformationBean.value?.sysModel,
                phase = offlinePhase.value,
                onReconnectClick = {
                    offlinePhase.value = OxygenOfflineUiPhase.Connecting
                    offlineConnectAttempt.intValue++
                    DeviceLog.i("[制氧机][离线UI] phase=connecting reason=reconnect")
                    viewModel.reconnectOffline()
                },
            )

            3 -> OxygenPlant4GPage3(
                warnLabelCount = warnLabelList.size,
                isSp6 = isSp6.value,
                sp6Cards = sp6Cards.value,
                oxygenConcentration = if (isConnectDevice.value && isRunningState.value) oxygenConcentration.value else 0,
                oxygenConcentrationUpdateText = if (isConnectDevice.value && isRunningState.value) oxygenConcentrationUpdateText.value else "",
                oxygenFlow = if (isConnectDevice.value && isRunningState.value) oxygenFlow.value else 0f,
                currRunTime = if (isConnectDevice.value && isRunningState.value) currRunTime.value else -1,
                timing = if (isConnectDevice.value && isRunningState.value) timing.value else 0,
                bload = if (isConnectDevice.value && (isRunningState.value || isSp6.value)) bload.value else 0,
                heartRate = if (isConnectDevice.value && (isRunningState.value || isSp6.value)) heartRate.value else 0,
                bloadList = if (isConnectDevice.value && (isRunningState.value || isSp6.value)) bloadList.value else emptyList(),
                heartRateList = if (isConnectDevice.value && (isRunningState.value || isSp6.value)) heartRateList.value else emptyList(),
                maxBload = if (isConnectDevice.value && (isRunningState.value || isSp6.value)) maxBload.value else 0,
                minBload = if (isConnectDevice.value && (isRunningState.value || isSp6.value)) minBload.value else 0,
                avgBload = if (isConnectDevice.value && (isRunningState.value || isSp6.value)) avgBload.value else 0,
                reachBload = if (isConnectDevice.value && (isRunningState.value || isSp6.value)) reachBload.value else 0,
            )
        }
    }
}
