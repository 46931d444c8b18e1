/*
 * Holds the state of a device detail screen: device information fetched by id, two streamed
 * question-answer texts with their record ids, two seven-day chart models, and a loading flag, all
 * exposed as StateFlows. Each network call passes an error lambda and a body to launchUI from
 * BaseViewModel; the loading flag is set before a call and cleared in both lambdas. A successful
 * fetch stores the bean and arms a one-shot flag that the next onDeviceInformationChanged consumes
 * to fill the answers and decide which question streams to start. Uploading device data refetches
 * the information afterwards, so callers get success only after fresh data arrives.
 */
package com.norvefen.uhealth.view.compose.device_details

import android.util.Log

import androidx.lifecycle.viewModelScope

import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.blue.blueDeviceManager
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.viewModel.model.ChartVoModel
import com.norvefen.uhealth.viewModel.repository.BodyIndexRepository
import com.norvefen.uhealth.viewModel.repository.DeviceRepository

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import unnamed.DeviceInformationBean

class NorveFenDeviceDetailViewModel @Inject constructor() : BaseViewModel() {
    val norveFenComposeRepository by lazy { NorveFenComposeRepository() }
    val repository by lazy { DeviceRepository() }
    val chartRepository by lazy { BodyIndexRepository() }
    /**
     * Empty until initDeviceId is called; the fetch and the upload send it exactly as it is.
     */
    var deviceId: String = ""
        private set
    /**
     * Set only by a fetch that returns a bean and cleared on entry to onDeviceInformationChanged,
     * so repeated calls return early until the next successful fetch.
     */
    private var informationChanged:Boolean = false
    /**
     * Becomes true one second after the no-argument getHistoricalData finishes, whether it fails
     * or succeeds; stopInitVoice sets it back to false.
     */
    val isInitVoicePlaying = MutableStateFlow(false)

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _deviceInformationBean = MutableStateFlow<DeviceInformationBean?>(null)
    val deviceInformationBean: StateFlow<DeviceInformationBean?> = _deviceInformationBean.asStateFlow()
    private val _answerQAFirst = MutableStateFlow<String?>(null)
    val answerQAFirst: StateFlow<String?> = _answerQAFirst.asStateFlow()
    private val _chatRecordIdQAFirst = MutableStateFlow<String?>(null)
    val chatRecordIdQAFirst: StateFlow<String?> = _chatRecordIdQAFirst.asStateFlow()
    private val _answerQASecond = MutableStateFlow<String?>(null)
    val answerQASecond: StateFlow<String?> = _answerQASecond.asStateFlow()
    private val _chatRecordIdQASecond = MutableStateFlow<String?>(null)
    val chatRecordIdQASecond: StateFlow<String?> = _chatRecordIdQASecond.asStateFlow()


    fun initDeviceId(id: String) {
        this.deviceId = id
    }

    /**
     * Appends a streamed chunk, with null counted as empty: starting from null, the chunks "Hi"
     * and " there" give "Hi there".
     */
    fun updateAnswerQAFirst(value: String) {
        _answerQAFirst.update { currentAnswer ->
            val original = currentAnswer ?: ""
            original + value
        }
    }
    fun setRecordIdQAFirst(value: String) {
        _chatRecordIdQAFirst.value = value
    }
    /**
     * Resets to empty strings rather than null, so observers can tell a cleared answer from one
     * that was never set.
     */
    fun resetAnswerFirst() {
        _answerQAFirst.value = ""
        _chatRecordIdQAFirst.value = ""
    }

    fun updateAnswerQASecond(value: String) {
        _answerQASecond.update { currentAnswer ->
            val original = currentAnswer ?: ""
            original + value
        }
    }
    fun setRecordIdQASecond(value: String) {
        _chatRecordIdQASecond.value = value
    }
    fun resetAnswerSecond() {
        _answerQASecond.value = ""
        _chatRecordIdQASecond.value = ""
    }



    /**
     * Returns early without touching any state unless a fetch has armed the flag; a null bean or a
     * missing pulseRateVo consumes the flag and still changes nothing.
     */
    fun onDeviceInformationChanged(infoBean: DeviceInformationBean?, startQuestionFirstCallback: (String) -> Unit, startQuestionSecondCallback: (String) -> Unit = { }){
        if (!informationChanged){
            return
        }
        informationChanged = false
        if (infoBean == null){
            return
        }
        val pulseRateVo = infoBean.pulseRateVo?:return

        if (infoBean.answer != null){
            _answerQAFirst.value = infoBean.answer
            _chatRecordIdQAFirst.value = infoBean.chatRecordId ?: ""
        }else{
            resetAnswerFirst()
        }

        // A blank but non-null answer is stored above and still starts the first question here;
        // for example, answer "" with recordsId "r1" calls the callback with "r1".
        if (infoBean.answer.isNullOrBlank()){
            pulseRateVo.recordsId?.let {
                startQuestionFirstCallback(it)
            }
        }


        if (infoBean.answer2 != null){
            _answerQASecond.value = infoBean.answer2
            _chatRecordIdQASecond.value = infoBean.chatRecordId2 ?: ""
        }else{
            resetAnswerSecond()
        }


        // Only a second answer with text skips the second question; if byRecordsId is null, no
        // question is started.
        if (!infoBean.answer2.isNullOrBlank()){
            return
        }
        pulseRateVo.byRecordsId?.let {
            startQuestionSecondCallback(it)
        }
    }

    fun getHistoricalData(){
        // The error and success paths both schedule the same delayed voice start.
        getHistoricalData({_->
            viewModelScope.launch {
                delay(1000)
                isInitVoicePlaying.value = true
            }
        }){
            viewModelScope.launch {
                delay(1000)
                isInitVoicePlaying.value = true
            }
        }
    }

    /**
     * 获取历史数据
     */
    fun getHistoricalData(error: (String) -> Unit = { }, success: () -> Unit = { }) {
        _isLoading.value = true
        //获取历史数据
        launchUI({ _, errorMsg ->
            ToastUtils.show(errorMsg)
            error(errorMsg)
            Log.e("http", "获取数据报错：$errorMsg")
            _isLoading.value = false

        }) {
            // 调用获取设备信息并更新状态
            val deviceInfoBean = norveFenComposeRepository.getDeviceInformation(deviceId)
            // 更新加载状态为false
            _isLoading.value = false
            // A null result clears loading but leaves the bean and the flag unchanged, and success
            // is not called.
            deviceInfoBean?.let {
                informationChanged = true
                _deviceInformationBean.value = it
                success()
            }
        }
    }

    /**
     * 从设备详情页面取消绑定
     */
    fun unbindDevice(myEquipmentId: String, error: (String) -> Unit, success: () -> Unit) {
        _isLoading.value = true
        //取消绑定数据
        launchUI({ _, errorMsg ->
            ToastUtils.show(errorMsg)
            error(errorMsg)
            // 更新加载状态为false
            _isLoading.value = false
        }) {
            val map = mutableMapOf<String, String>()
            map["userId"] = MyMkv.userId
            map["id"] = myEquipmentId
            repository.unbindDevice(map)
            // 更新加载状态为false
            _isLoading.value = false
            // The Bluetooth manager is told about the unbind only after the server call returns
            // without error.
            blueDeviceManager.notifyEquipmentUnbound(myEquipmentId)
            success()
        }
    }

    /**
     * 调用设备数据存到服务器
     */
    fun addDeviceDataToService(map: MutableMap<String, String>, error: (String) -> Unit, success: () -> Unit) {
        // These entries are written into the caller's map, so the caller sees them afterwards.
        map["platformType"] = "android"
        map["myEquipmentId"] = deviceId
        launchUI({ _, errorMsg ->
            ToastUtils.show(errorMsg)
            error(errorMsg)
            // 更新加载状态为false
            _isLoading.value = false
        }) {
            val message = repository.addDeviceDataToService(map)
            GlobalDataUtils.sendMainRefresh(message)
            // Refetches with the same callbacks, so success fires only after the refreshed bean is
            // stored, and error can come from the upload or from the refetch.
            getHistoricalData(error, success)
        }
    }

    val _chartModelFirst = MutableStateFlow<ChartVoModel?>(null)
    val chartModelFirst: StateFlow<ChartVoModel?> = _chartModelFirst.asStateFlow()
    val _chartModelSecond = MutableStateFlow<ChartVoModel?>(null)
    val chartModelSecond: StateFlow<ChartVoModel?> = _chartModelSecond.asStateFlow()


    fun getChartModelFirst(type: String) {
        // Cleared before the request so observers see null while it loads; the error lambda is
        // empty, so on failure the value stays null.
        _chartModelFirst.value = null
        val map = mutableMapOf<String, Any>()
        map["userId"] = MyMkv.userId
        // The window is fixed at seven days and sent as a string.
        map["days"] = "7"
        map["type"] = type
        launchUI({ _, _ ->
        }) {
            val model = chartRepository.getDayMonthVo(map)
            _chartModelFirst.value = model
        }
    }
    fun getChartModelSecond(type: String) {
        // Same request as getChartModelFirst, but the result goes only to the second flow, so the
        // two charts can show different types at once.
        _chartModelSecond.value = null
        val map = mutableMapOf<String, Any>()
        map["userId"] = MyMkv.userId
        map["days"] = "7"
        map["type"] = type
        launchUI({ _, _ ->
        }) {
            val model = chartRepository.getDayMonthVo(map)
            _chartModelSecond.value = model
        }
    }

    /** 蓝牙设备管理（连接/断开） */
    val dataEngine: com.norvefen.uhealth.blue.BlueDeviceManager get() = blueDeviceManager

    /** 停止初始化引导语音 */
    fun stopInitVoice() {
        isInitVoicePlaying.value = false
    }

    /** 停止正在播放的语音 */
    fun stopPlaying() = stopInitVoice()

    /** 页面退出时释放：停止语音播放 */
    fun release() = stopInitVoice()

    /** 上传后重新获取最新测量数据 */
    fun getLatestMeasureValue(context: android.content.Context) = getHistoricalData()

    /** 解绑设备，结果（含错误码）交给回调 */
    fun unbindDevice(myEquipmentId: String, callback: com.norvefen.uhealth.view.activity.device.DeviceOperateCallback) {
        // Unlike the other unbind, no toast is shown here: the error code and message go to the
        // callback as they are.
        _isLoading.value = true
        launchUI({ code, errorMsg ->
            _isLoading.value = false
            callback.onError(code, errorMsg)
        }) {
            repository.unbindDevice(mutableMapOf("userId" to MyMkv.userId, "id" to myEquipmentId))
            _isLoading.value = false
            blueDeviceManager.notifyEquipmentUnbound(myEquipmentId)
            callback.onSuccess()
        }
    }
}
