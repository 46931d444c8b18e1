/*
 * Holds the pending device readings for a sync screen, split into one list per device kind, and
 * drives loading, deletion and upload of those readings through the repository. initDeviceData
 * chooses which lists to fetch from the device type. The delete and sync paths turn a selection of
 * ids into a request, then drop the handled readings from the matching StateFlow once the request
 * returns. Every network step runs through launchUI, whose error lambda receives a code and a
 * message. The shared _isLoading flag is set before requests and cleared by their success or
 * failure callbacks.
 */
package com.norvefen.uhealth.view.compose.device_sync

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.viewModel.model.BatchSaveArteriotony
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class DeviceSynchronizationViewModel @Inject constructor() : BaseViewModel() {

    // 仓库
    val deviceSyncRepository: NorveFenComposeRepository by lazy { NorveFenComposeRepository() }


    // 血糖仪
    private val _glucometer = MutableStateFlow<List<GlucoseSync>>(emptyList())
    /**
     * Callers observe these read-only views; only this class writes the backing MutableStateFlow
     * values, and each write replaces the whole list.
     */
    val glucometer: StateFlow<List<GlucoseSync>> = _glucometer

    // 血压计
    private val _arteriotony = MutableStateFlow<List<ArteriotonySysc>>(emptyList())
    val arteriotony: StateFlow<List<ArteriotonySysc>> = _arteriotony

    // 呼吸
    private val _ventilator = MutableStateFlow<List<VentilatorSync>>(emptyList())
    val ventilator: StateFlow<List<VentilatorSync>> = _ventilator

    // 蓝牙血压计
    private val _arteriotonyBluetooth = MutableStateFlow<List<BatchSaveArteriotony>>(emptyList())
    /**
     * Bluetooth blood-pressure readings are handled under the type key VENTILATOR_BT in every when
     * branch below, not under ARTERIOTONY.
     */
    val arteriotonyBluetooth: StateFlow<List<BatchSaveArteriotony>> = _arteriotonyBluetooth

    // 加载状态
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    // 当前的设备SN
    var deviceSn =""

    // 初始化数据获取
    fun initDeviceData(deviceType: String,deviceSn:String) {
        // Stored first because blutoothArteriotonySyscPage reads deviceSn inside its coroutine as
        // the sn parameter.
        this.deviceSn = deviceSn
        _isLoading.value = true

        // On failure the server message is toasted and the flag cleared; the error code from
        // launchUI is dropped by the fetch methods.
        val failed:(String)->Unit = { message ->
            ToastUtils.show(message)
            _isLoading.value = false
        }

        val success:()->Unit =  {
            _isLoading.value = false
        }

        // VENTILATOR_BT loads only the Bluetooth page. Any other type, including an unknown one,
        // starts the three other fetches side by side, and each one clears the shared flag on its
        // own completion.
        if (deviceType == "VENTILATOR_BT") {
            blutoothArteriotonySyscPage(failed,success)
        } else {
            ventilatorSysc(failed,success)
            arteriotonySysc(failed,success)
            glucoseSysc(failed,success)
        }
    }


    // 单个删除
    fun deleteSingleItem(item: Any, success:()->Unit) {
        // Maps the item's runtime class to the type key that the batch methods switch on; a
        // BatchSaveArteriotony gets VENTILATOR_BT, and any other object yields a null pair.
        val (type, id) = when (item) {
            is GlucoseSync -> "GLUCOSE" to item.id
            is ArteriotonySysc -> "ARTERIOTONY" to item.id
            is VentilatorSync -> "VENTILATOR" to item.id
            is BatchSaveArteriotony -> "VENTILATOR_BT" to item.id
            else -> null to null
        }

        // With a known type, the single id goes through the batch path as a one-element set;
        // otherwise only the loading flag is cleared and success is not called.
        if (type != null && id != null) {

            batchDeleteData(type, setOf(id),{
                ToastUtils.show("删除成功")
                success()
            })
        }else{
            _isLoading.value = false
        }
    }


    // 单个同步
    fun syncSingleItem(item: Any,userId:String,success:()->Unit) {
        val (type, id) = when (item) {
            is GlucoseSync -> "GLUCOSE" to item.id
            is ArteriotonySysc -> "ARTERIOTONY" to item.id
            is VentilatorSync -> "VENTILATOR" to item.id
            is BatchSaveArteriotony -> "VENTILATOR_BT" to item.id
            else -> null to null
        }

        // Uses the same mapping as deleteSingleItem; the item is uploaded for userId, and on
        // success a toast is shown before the caller's success runs.
        if (type != null && id != null) {

            batchSyncData(type,setOf(id),userId,{
                ToastUtils.show("同步成功")
                success()
            })

        }else{
            _isLoading.value = false
        }
    }


    // 批量删除
    fun batchDeleteData(deviceType: String, idsPage: Set<Long>, success: () -> Unit) {
        _isLoading.value = true

        // Failure only clears the flag here; the toast with the server message is shown by the
        // private request helpers.
        val failed: () -> Unit = {
            _isLoading.value = false
        }
        // After the server accepts the removal, the ids are filtered out of the matching list,
        // e.g. idsPage {1, 2, 9} on a list with ids [1, 2, 3] leaves [3]; then the flag clears and
        // the caller's success runs.
        val succeedRemove: () -> Unit = {
            when (deviceType) {
                "VENTILATOR" -> _ventilator.value = _ventilator.value.filter { it.id !in idsPage }
                "VENTILATOR_BT" -> _arteriotonyBluetooth.value =
                    _arteriotonyBluetooth.value.filter { it.id !in idsPage }

                "ARTERIOTONY" -> _arteriotony.value = _arteriotony.value.filter { it.id !in idsPage }
                "GLUCOSE" -> _glucometer.value = _glucometer.value.filter { it.id !in idsPage }
            }
            _isLoading.value = false
            success()
        }

        when (deviceType) {
            "VENTILATOR_BT" -> {
                // Only ids still present in the current list are sent, so the same example sends
                // [1, 2] and drops 9.
                val ids = _arteriotonyBluetooth.value.filter { it.id in idsPage }.map {
                    it.id
                }
                blutoothArteriotonySyscRemove(deviceType, ids, failed, succeedRemove)
            }

            else -> {
                // An unknown type sends an empty id list to equipmentRemove instead of skipping
                // the request.
                val ids = when (deviceType) {
                    "VENTILATOR" -> _ventilator.value.filter { it.id in idsPage }.map {
                        it.id
                    }

                    "ARTERIOTONY" -> _arteriotony.value.filter { it.id in idsPage }.map {
                        it.id
                    }

                    "GLUCOSE" -> _glucometer.value.filter { it.id in idsPage }.map {
                        it.id
                    }

                    else -> emptyList()
                }
                equipmentRemove(deviceType, ids, failed, succeedRemove)
            }
        }
    }


    // 批量同步
    fun batchSyncData(deviceType: String, idsPage: Set<Long>,userId:String,success: () -> Unit) {
        _isLoading.value = true

        val failed: () -> Unit = {
            _isLoading.value = false
        }
        val succeedRemove: () -> Unit = {
            when (deviceType) {
                "VENTILATOR" -> _ventilator.value = _ventilator.value.filter { it.id !in idsPage }
                "VENTILATOR_BT" -> _arteriotonyBluetooth.value =
                    _arteriotonyBluetooth.value.filter { it.id !in idsPage }

                "ARTERIOTONY" -> _arteriotony.value = _arteriotony.value.filter { it.id !in idsPage }
                "GLUCOSE" -> _glucometer.value = _glucometer.value.filter { it.id !in idsPage }

            }
            _isLoading.value = false
            success()
        }

        // Builds the upload body from the selected readings that are still in the list; an
        // unrecognised type gives null.
        val data = when (deviceType) {
            "VENTILATOR" -> SyscData(
                userId,
                deviceType,
                _ventilator.value.filter { it.id in idsPage }.map { it.id }

            )

            "ARTERIOTONY" -> SyscData(
                userId,
                deviceType,
                _arteriotony.value.filter { it.id in idsPage }.map { it.id }
            )
            "VENTILATOR_BT" -> SyscData(
                userId,
                "VENTILATOR_BT",
                 _arteriotonyBluetooth.value.filter { it.id in idsPage }.map { it.id }
            )


            "GLUCOSE" -> SyscData(
                userId,
                "GLUCOSE",
                null,
                _glucometer.value.filter { it.id in idsPage }.map{
                    // Glucose readings are sent as id and surveyPoint pairs in the fourth
                    // argument, with the plain id list left null.
                    GlucoseReqs(it.id,it.surveyPoint)
                }
            )
            else -> null
        }

        if(data!=null){
            // Bluetooth readings go to syscArteriotony and all other types to equipmentSyscData.
            if (deviceType == "VENTILATOR_BT") {
                syscArteriotony(data,failed,succeedRemove)
            }else{
                equipmentSyscData(data, failed, succeedRemove)
            }
        }else{
            _isLoading.value = false
        }
    }


    // 呼吸机数据同步
    fun ventilatorSysc(failed: (String) -> Unit, success: () -> Unit) {
        // Only a non-null repository result replaces the list and calls success; a null result
        // changes nothing.
        launchUI({ code, msg -> failed(msg) }, {
            deviceSyncRepository.ventilatorSysc()?.let {
                _ventilator.value = it
                success()
            }
        })
    }

    // 血压计数据同步
    fun arteriotonySysc(failed: (String) -> Unit, success: () -> Unit) {
        launchUI({ code, msg -> failed(msg) }, {
            deviceSyncRepository.arteriotonySysc()?.let {
                _arteriotony.value = it
                success()
            }
        })
    }

    // 血糖仪数据同步
    fun glucoseSysc( failed: (String) -> Unit, success: () -> Unit) {
        launchUI({ code, msg -> failed(msg) }, {
            deviceSyncRepository.glucoseSysc()?.let {
                _glucometer.value = it
                success()
            }
        })
    }

    // 蓝牙血压计数据（分页参数取默认值）
    fun blutoothArteriotonySyscPage( failed: (String) -> Unit, success: () -> Unit) {
        launchUI({ code, msg -> failed(msg) }, {
            // The user id comes from MyMkv storage, and the serial comes from the deviceSn that
            // initDeviceData set.
            val userId = MyMkv.getUserId()
            deviceSyncRepository.blutoothArteriotonySyscPage(userId = userId, sn = deviceSn)?.let {
                _arteriotonyBluetooth.value = it
                success()
            }
        })
    }


    //批量删除，呼吸机，血糖，血压
    private fun equipmentRemove(
        deviceType: String,
        idsPage: List<Long>,
        errorCallback: () -> Unit,
        success: () -> Unit
    ) {

        // The failure callback runs before the server message is toasted.
        launchUI({ code, msg ->
            errorCallback()
            ToastUtils.show(msg)
        }, {
            deviceSyncRepository.equipmentRemove(deviceType, idsPage)
            // Reached only when the repository call returns without throwing, so the list is
            // pruned only after a completed removal.
            success()
        })
    }

    //批量删除，蓝牙血压
    private fun blutoothArteriotonySyscRemove(
        deviceType: String,
        idsPage: List<Long>,
        errorCallback: () -> Unit,
        success: () -> Unit
    ) {

        launchUI({ code, msg ->
            errorCallback()
            ToastUtils.show(msg)
        }, {
            deviceSyncRepository.blutoothArteriotonySyscRemove(deviceType, idsPage)
            success()
        })
    }

    //批量同步，呼吸机，血糖，血压
    private fun equipmentSyscData(data: SyscData, failed: () -> Unit, success: () -> Unit) {
        launchUI({ code, msg ->
            failed()
            ToastUtils.show(msg)
        }, {
            deviceSyncRepository.equipmentSyscData(data)
            // Signals a main-screen refresh with the device_sync key before the list is pruned;
            // the Bluetooth upload in syscArteriotony does not send this signal.
            GlobalDataUtils.sendMainRefresh("device_sync")
            success()
        })
    }

    // 批量同步蓝牙血压
    private fun syscArteriotony(
        data: SyscData,
        failed: () -> Unit,
        success: () -> Unit
    ) {
        launchUI({ code, msg ->
            failed()
            ToastUtils.show(msg)
        }, {

            // Unlike equipmentSyscData, this path goes straight to success after the upload
            // returns.
            deviceSyncRepository.syscArteriotony(data)
            success()
        })
    }



}
