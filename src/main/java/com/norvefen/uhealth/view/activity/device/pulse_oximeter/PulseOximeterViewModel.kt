/*
 * Holds the screen state for a pulse oximeter. It republishes the Bluetooth repository's readings,
 * battery and sync progress as read-only flows, and keeps the family member list and the selected
 * member. queryMemberList loads members and picks the current one by matching the device's user
 * id, so initEquipmentUserId should run first. oxyUpdateUser sends a new binding to the server,
 * then stores that id here and in the Bluetooth repository.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import android.util.Log
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.blue.repository.PulseOxiBluetoothRepository
import com.norvefen.uhealth.file.FileCacheRepository
import com.norvefen.uhealth.file.FileParserSingleton
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.viewModel.model.FamilyUser
import com.norvefen.uhealth.viewModel.repository.FamilyRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PulseOximeterViewModel @Inject constructor(
    private val fileCacheRepository: FileCacheRepository,
    private val fileParserSingleton: FileParserSingleton,
    private val pulseOxiBluetoothRepository: PulseOxiBluetoothRepository,
) : BaseViewModel() {

    val familyRepository by lazy { FamilyRepository() }
    val pulseOxyRepository by lazy { PulseOxyRepository() }
    private val _familyList = MutableStateFlow<List<FamilyUser>>(emptyList())
    val familyList = _familyList.asStateFlow()
    private val _curFamily = MutableStateFlow<FamilyUser?>(null)
    val curFamily = _curFamily.asStateFlow()

    /**
     * This and the following flows are read-only views of state owned by the Bluetooth repository;
     * values change there, not in this class.
     */
    val bload = pulseOxiBluetoothRepository._bload.asStateFlow()

    val heartRate = pulseOxiBluetoothRepository._heartRate.asStateFlow()

    val bloadList = pulseOxiBluetoothRepository._bloadList.asStateFlow()

    val heartRateList = pulseOxiBluetoothRepository._heartRateList.asStateFlow()

    val power = pulseOxiBluetoothRepository._power.asStateFlow()

    val isRealTimeTransmitting =
        pulseOxiBluetoothRepository._isRealTimeTransmitting.asStateFlow()

    val mSyncDataCount = pulseOxiBluetoothRepository.mSyncDataCount.asStateFlow()

    val mCurSyncCount = pulseOxiBluetoothRepository.mCurSyncCount.asStateFlow()

    val isSyncData = pulseOxiBluetoothRepository.isSyncData.asStateFlow()
    val syncUiOwnerDeviceId = pulseOxiBluetoothRepository.syncUiOwnerDeviceId.asStateFlow()

    val postBlePullPipelineActive =
        pulseOxiBluetoothRepository.postBlePullPipelineActive.asStateFlow()

    fun updateCurFamily(family: FamilyUser) {
        Log.e("LQZ", "切换了当前家人")
        _curFamily.value = family
        // Each entry is copied with chose set only when its id matches, so selecting member 7
        // clears chose on every entry with a different id.
        _familyList.value = _familyList.value.map { it.copy(chose = it.id == family.id) }
    }

    var isShowedDialog = true
    fun updateUserId(userId: String?) {
        pulseOxiBluetoothRepository.updateUserId(userId)
    }

    val _pulseOxiData =
        MutableStateFlow<OxyDataManager.PulseOxiDataGroupItems?>(null)
    val pulseOxiDataState = _pulseOxiData.asStateFlow()

    /**
     * A null id is stored as an empty string, which queryMemberList treats as no device user, so
     * nothing is auto-selected.
     */
    private val _equipmentUserId = MutableStateFlow("")

    val equipmentUserId = _equipmentUserId.asStateFlow()

    fun initEquipmentUserId(id: String?) {
        DeviceLog.i("更新使用人id：$id")
        _equipmentUserId.value = id ?: ""
        updateUserId(id)
    }

    fun queryMemberList(
        onlyUpdateFamilyList: Boolean = false, successCallback: () -> Unit = {},
    ) {
        launchUI(
            error = { code, msg -> ToastUtils.show(msg) },
        ) {
            // A null response ends the coroutine early and leaves the list and selection
            // unchanged.
            val queryMemberList = familyRepository.queryMemberList() ?: return@launchUI

            _familyList.value = queryMemberList.memberList

            // The callback runs after the new list is published but before any selection, so
            // curFamily may still be null when it runs.
            successCallback()
            // Below, an existing selection is applied again so its chose flag reappears in the
            // refreshed list.
            if (onlyUpdateFamilyList) return@launchUI

            Log.e(
                "LQZ",
                "${_curFamily.value == null} 初始化使用人id ${_equipmentUserId.value}"
            )

            // Without a current member, select the one matching the device's user id
            if (_curFamily.value == null) queryMemberList.memberList.forEach {
                // The first member whose id equals the non-empty device user id is selected and
                // the loop stops; with no match, curFamily stays null.
                if (_equipmentUserId.value.isNotEmpty() && it.id == _equipmentUserId.value) {
                    updateCurFamily(it)
                    return@launchUI
                }
            }
            else
                updateCurFamily(_curFamily.value!!)
        }

    }

    fun oxyUpdateUser(deviceId: String, userId: String = "", successCallback: () -> Unit) {
        launchUI({ _, msg ->
            ToastUtils.show(msg)
        }) {

            // The local user id and the callback are updated only after this call returns.
            pulseOxyRepository.oxyUpdateUser(deviceId, userId)

            // With the default empty userId, the stored id becomes empty and the same value is
            // passed to the Bluetooth repository.
            initEquipmentUserId(userId)

            successCallback()
        }
    }

}
