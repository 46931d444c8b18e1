/*
 * Loads a device's scale records by serial number and exposes them, with a loading flag, as
 * StateFlows for the UI, which can then delete or sync records by id. initDeviceData should run
 * first, since it stores the deviceId that batchSyncData writes into every sync payload. Deletion
 * and sync send only ids still present in the current list. On server success they drop those ids
 * from the list locally instead of reloading it. The removal and sync requests run inside
 * launchUI, whose error handler clears isLoading and toasts the message.
 */
package com.norvefen.uhealth.view.compose.device_sync.scale

import android.util.Log
import com.hjq.toast.ToastUtils
import com.dornenex.ppbase.vo.PPUserGender
import com.dornenex.ppbase.vo.PPUserModel
import com.dornenex.ppcalculate.PPBodyFatModel
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.KotlinUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.activity.device.bfs.BFSRepository
import com.norvefen.uhealth.view.activity.device.bfs.NewScaleConstants
import com.norvefen.uhealth.view.activity.device.bfs.NewScaleConversion
import com.norvefen.uhealth.viewModel.model.AddScaleDataList
import com.norvefen.uhealth.viewModel.model.BatchSaveScale
import com.norvefen.uhealth.viewModel.model.FamilyUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class ScaleSynchronizationViewModel @Inject constructor() : BaseViewModel() {
    val bfsRepository: BFSRepository by lazy { BFSRepository() }

    // 体重
    private val _scaleBluetooth = MutableStateFlow<List<BatchSaveScale>>(emptyList())
    val scaleBluetooth: StateFlow<List<BatchSaveScale>> = _scaleBluetooth

    // 体重下拉加载状态
    private val _isLoading = MutableStateFlow<Boolean>(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Empty until initDeviceData sets it, and sent as-is in every synced record.
     */
    private var deviceId = ""


    fun initDeviceData(deviceSn: String, deviceId: String) {
        this.deviceId = deviceId
        // If the repository returns null, neither callback runs and the flag is left set.
        _isLoading.value = true
        bluetoothScaleSyncPage(
            deviceSn, {
                ToastUtils.show(it)
                _isLoading.value = false
            }, {
                _isLoading.value = false
            })
    }

    /**
     * Casts item to BatchSaveScale, so any other type throws; a null id sends no request and only
     * clears isLoading.
     */
    fun deleteSingleItem(item: Any, success: () -> Unit) {
        var id = (item as BatchSaveScale).id
        id?.let {
            batchDeleteData(setOf(it), {
                ToastUtils.show("删除成功")
                success.invoke()
            })
        } ?: run {
            _isLoading.value = false
        }
    }

    /**
     * Mirrors deleteSingleItem, but uploads the single record for the chosen family member.
     */
    fun syncSingleItem(item: Any, user: FamilyUser, success: () -> Unit) {
        var id = (item as BatchSaveScale).id
        id?.let {
            batchSyncData(setOf(it), user, {
                ToastUtils.show("同步成功")
                success.invoke()
            })
        } ?: run {
            _isLoading.value = false
        }
    }

    fun batchDeleteData(idsPage: Set<Long>, success: () -> Unit) {
        _isLoading.value = true
        val failed = { _isLoading.value = false }
        // After the server confirms removal, the deleted ids are dropped locally so the list needs
        // no reload, and only then is isLoading cleared and success invoked.
        val apiSuccess = {
            _scaleBluetooth.value = _scaleBluetooth.value.filterNot { it.id in idsPage }
            _isLoading.value = false
            success.invoke()
        }/** 执行删除数据 **/
        val listProvider = {
            _scaleBluetooth.value.filter { it.id in idsPage }.mapNotNull { it.id }
        }
        // Only ids in idsPage that are still in the current list are sent.
        bluetoothScaleRemove(listProvider(), failed, apiSuccess)
    }

    fun batchSyncData(idsPage: Set<Long>, user: FamilyUser, success: () -> Unit) {
        _isLoading.value = true
        val failed = { _isLoading.value = false }
        /** 同步成功后从列表移除已同步数据 **/
        val apiSuccess = {
            _scaleBluetooth.value = _scaleBluetooth.value.filterNot { it.id in idsPage }
            _isLoading.value = false
            success.invoke()
        }
        // Ids in idsPage that are not in the current list are silently left out of the upload.
        val listProvider = _scaleBluetooth.value.filter { it.id in idsPage }
        val ppBaseModelList = listProvider.map {
            val ppBodyBaseModel = NewScaleConversion.ppBodyBaseModelFromBatchSaveScale(it)
            // An age or height that is missing or unparsable falls back to 18 or 100; a sex code
            // of 0 maps to male and any other value to female; group, user and member ids are
            // constants.
            val userModel = PPUserModel.Builder()
                .setAge(KotlinUtils.toIntSafe(user.age, 18))
                .setHeight(KotlinUtils.toIntSafe(user.height, 100))
                .setSex(if (KotlinUtils.toIntSafe(user.sex) == 0) PPUserGender.PPUserGenderMale else PPUserGender.PPUserGenderFemale)
                .setGroupNum(0)
                .setUserID("0000")
                .setMemberId("00001")
                .build()
            ppBodyBaseModel.setUserModel(userModel)
            // When the device model or its calculation type is null, type 8 is used to pick the
            // secret.
            var type =
                ppBodyBaseModel.deviceModel?.deviceCalcuteType?.type ?: 8
            ppBodyBaseModel.setSecret(NewScaleConstants.getSecret(type))
            ppBodyBaseModel.bodyAgeType = 0
            // Each record is recalculated as a PPBodyFatModel and packed with the member's id, the
            // record's own id as text, the stored deviceId and the record's date.
            return@map NewScaleConversion.ppBodyFatModelToAddScaleData(
                user.id,
                it.id.toString(),
                deviceId,
                ppBodyBaseModel.dateStr,
                PPBodyFatModel(ppBodyBaseModel)
            )
        }/** 执行同步数据 **/
        syncScale(AddScaleDataList(ppBaseModelList), failed, apiSuccess)
    }

    /**
     * On a non-null result the whole list is replaced and success runs; the member id comes from
     * MyMkv, and errors pass only the message to failed.
     */
    fun bluetoothScaleSyncPage(deviceSn: String, failed: (String) -> Unit, success: () -> Unit) {
        launchUI(error = { _, msg ->
            failed.invoke(msg)
        }) {
            var memberId = MyMkv.getUserId()
            // 分页参数使用默认值
            bfsRepository.bluetoothScaleSyncPage(
                userId = memberId,
                sn = deviceSn
            )?.let {
                Log.e("ScaleSync", "data = $it")
                _scaleBluetooth.value = it
                success()
            }
        }
    }

    private fun bluetoothScaleRemove(
        ids: List<Long>,
        failed: () -> Unit,
        success: () -> Unit
    ) {
        // success runs only if the remove call returns without throwing, so the local list changes
        // only after the server accepts the removal.
        launchUI(error = { _, msg ->
            failed.invoke()
            ToastUtils.show(msg)
        }) {
            bfsRepository.bluetoothScaleRemove("NEWBFS", ids)
            success.invoke()
        }
    }

    /**
     * Follows the same order as removal: the upload must complete before success prunes the synced
     * ids from the list.
     */
    private fun syncScale(dataList: AddScaleDataList, failed: () -> Unit, success: () -> Unit) {
        launchUI(error = { _, msg ->
            failed.invoke()
            ToastUtils.show(msg)
        }) {
            bfsRepository.bluetoothScaleSync(
                dataList
            )
            success.invoke()
        }
    }
}
