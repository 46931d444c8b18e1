/*
 * Turns the fetal monitor's Bluetooth stream into screen state, records a session, and uploads it.
 * In init, each packet updates battery and heart rate. While searching (state 1), the first packet
 * with a rate of 60 or more starts a recording (state 2). From then on, timer ticks sample the
 * rate into a list, and resampled audio is written to the recorder. finishRecord stops the
 * recording and asks for a family member. It then runs a chain of calls: JSON upload, audio
 * presign, audio upload and the health record, each passing its URL to the next. initPlayer must
 * run before any recording.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.blue.repository.FetusBluetoothRepository
import com.norvefen.uhealth.log.model.DeviceLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.GlobalDataUtils
import com.norvefen.uhealth.utils.Utils
import com.norvefen.uhealth.utils.fetus.FetalPlayer
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.view.compose.fetus_voice_meter.utils.AudioFile
import com.norvefen.uhealth.view.compose.fetus_voice_meter.utils.AudioFileRecorder
import com.norvefen.uhealth.view.compose.fetus_voice_meter.utils.StableIntervalTimer
import com.norvefen.uhealth.view.compose.widgets.FamilyDialog
import com.norvefen.uhealth.viewModel.model.PresignBean
import com.norvefen.uhealth.viewModel.repository.DeviceRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

@HiltViewModel
class FetusVoiceMeterViewModel @Inject constructor(
    val fetusBluetoothRepository: FetusBluetoothRepository
) : BaseViewModel() {
    val norveFenComposeRepository:NorveFenComposeRepository by lazy {
        NorveFenComposeRepository()
    }
    var audioFileRecorder:AudioFileRecorder? = null
    var mAudioFile:AudioFile? = null
    var fetalPlayer:FetalPlayer? = null
    /**
     * startRecord returns at once while this is false. A fully successful upload sets it back to
     * false, so it has to be set true again before each new recording.
     */
    var isCanRecording = false
    /**
     * Besides driving the Bluetooth collector, this flow feeds the second collector in init, which
     * blocks page switching only while the value is 2.
     */
    val currentState:MutableStateFlow<Int> = MutableStateFlow(0)//当前状态：1 搜索中，2 录制中
    val battery:MutableStateFlow<Int> = MutableStateFlow(0)
    private val _hrData:MutableStateFlow<Int> = MutableStateFlow(0)
    val hrData:StateFlow<Int> = _hrData.asStateFlow()
    /**
     * Each append builds a new list instead of mutating this one, so lists already emitted to
     * collectors never change under them.
     */
    private val _fetusDataArray = MutableStateFlow<List<Int>>(ArrayList())//hr
    val fetusDataArray: StateFlow<List<Int>> = _fetusDataArray.asStateFlow()//上传的数据
    val measurementTime = MutableStateFlow("")
    private val _timerValue:MutableStateFlow<Int> = MutableStateFlow(0)
    val timerValue:StateFlow<Int> = _timerValue.asStateFlow()

    /**
     * Each tick publishes time divided by 10 with integer division, so 35 shows as 3. A tick
     * appends the current rate only when it is 60 or more. For example, three ticks at rate 140
     * add [140, 140, 140], while a rate of 0 after a disconnect adds nothing.
     */
    private val timer = StableIntervalTimer(
        viewModelScope) { time ->
        _timerValue.value = time / 10
        val value = _hrData.value
        if(value < 60){

        }else{
            //存储数据
            val oldData = _fetusDataArray.value
            val mutableData:MutableList<Int> = ArrayList(oldData)
            mutableData.add(value)
            _fetusDataArray.value = mutableData
        }
    }
    val repository: DeviceRepository by lazy {
        DeviceRepository()
    }
    private val _isLoading   = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    init {
        viewModelScope.launch {
            fetusBluetoothRepository.fetusDataStateFlow.collect {data ->
                data?.let { mData ->
                    battery.value = mData.battery
                    _hrData.value = mData.hr
                    // A weak reading still updates battery and rate above, but it skips everything
                    // below. It neither starts a recording, writes audio, nor pauses the timer.
                    if(mData.hr<60)return@collect
                    if(currentState.value == 1){//如果是正在搜索，跳转到记录状态
                        DeviceLog.i("跳转到录制页面")
                        // startRecord switches the state to 2, so the check just below already
                        // writes this same packet's audio.
                        startRecord()
                    }
                    if(currentState.value==2){
                        // The audio is resampled only while recording. Outside state 2 the
                        // sampling timer is paused instead.
                        val byteAudioData = fetalPlayer?.playResample(mData.bytesAudioData)
                        byteAudioData?.let {
                            audioFileRecorder?.writeAudioData(it)
                        }
                    }else{
                        timer.pause()//暂停保存
                    }
                }
            }

        }
        viewModelScope.launch {
            currentState.collect{state ->
                if(state == 2){
                    GlobalDataUtils.putJumpToDeviceDetails(false)//不允许页面切换
                }else{
                    GlobalDataUtils.putJumpToDeviceDetails(true)
                }
            }
        }
    }


    fun setCurrentState(state:Int){
        currentState.value = state
    }

    fun initPlayer(context:Context){
        DeviceLog.i("初始化数据 initPlayer")
        // Until this runs, the player, recorder and audio file are null. The null-safe calls then
        // skip their work, and finishRecord needs mAudioFile to be set.
        fetalPlayer = FetalPlayer(2_000, context)
        audioFileRecorder = AudioFileRecorder(context)
        mAudioFile = AudioFile(context)
    }

    fun finishRecord(context:Context, deviceId:String, successCallback:(Long)->Unit){
        DeviceLog.i("胎心仪，完成录制")
        // Pausing first stops new samples from reaching the list that is about to be written to
        // JSON.
        timer.pause()//暂停保存
        fetalPlayer?.setVolume(false)//结束录音
        //停止录音，获取录制的音频文件
        val audioFile = audioFileRecorder?.stopRecording()
        //弹出选择家人弹窗
        //调用传输接口
        FamilyDialog(
            context,
            this,
        ){ userId ->
            DeviceLog.i("胎心仪，家人id：$userId 音频文件：${audioFile?.path}")
            audioFile?.let {
                DeviceLog.i("胎心仪，传输文件audioFile")
                // The heart-rate samples are uploaded first as a JSON file. Its URL is passed to
                // the audio upload and then stored as the record's survey value.
                getJsonFileUrl(mAudioFile!!.dataToJsonFile(_fetusDataArray.value)){jsonUrl->
                    DeviceLog.i("胎心文件路径 jsonUrl = $jsonUrl")
                    getAudioFileUrl(userId,deviceId,audioFile, jsonUrl){
                        successCallback.invoke(it)
                        // The timer display, the samples and the recording gate are reset only
                        // after the final record call succeeds.
                        _timerValue.value = 0
                        _fetusDataArray.value = ArrayList()
                        isCanRecording = false
                    }
                }

            }
        }
    }
    fun getJsonFileUrl(file: File, successCallback:(String)->Unit) {
        // The first lambda handles errors by showing the message. The body asks for a presigned
        // entry named after the file, uploads the file to its uploadUrl, then reports the entry's
        // url, or an empty string. If no entry comes back, the callback never runs and the chain
        // stops.
        launchUI({_, errorMsg ->
            ToastUtils.show(errorMsg)
        }){
            val jsonFile = file
            val jsonFileName = jsonFile.name

            val previewJsonSignedUrl = repository.getPreviewSignedUrl(
                path = jsonFileName
            )
            val mediaType = "voice_json/*".toMediaType()
            val requestBody = jsonFile.asRequestBody(mediaType)
            previewJsonSignedUrl?.let {bean->
                val uploadUrl = bean.uploadUrl!!

                repository.uploadImageToService(uploadUrl,requestBody)

                successCallback.invoke(bean.url ?: "")
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun getAudioFileUrl(userId:String,deviceId:String,file: File,jsonUrl:String,successCallback:(Long)->Unit) {
        // Loading is set before launching. Each error handler in the chain clears it, and a
        // successful record call clears it at the end.
        _isLoading.value = true
        launchUI({_, errorMsg ->
            ToastUtils.show(errorMsg)
            _isLoading.value = false
        }){
            val wavFile = file
            val wavFileName = wavFile.name

            val previewWavSignedUrl = repository.getPreviewSignedUrl(
                path = wavFileName
            )
            val mediaType = "voice/*".toMediaType()
            val requestBody = wavFile.asRequestBody(mediaType)
            // The presigned entry may be null here; uploadVoiceToService handles that case.
            uploadVoiceToService(userId,deviceId,previewWavSignedUrl, jsonUrl = jsonUrl, requestBody = requestBody,successCallback)
        }
    }

    fun uploadVoiceToService(userId:String,deviceId:String,bean:PresignBean?, jsonUrl:String, requestBody: RequestBody,successCallback:(Long)->Unit){
        launchUI({_, errorMsg ->
            ToastUtils.show(errorMsg)//上传失败
            _isLoading.value = false
        }){
            // With no presigned entry, loading is cleared and nothing further happens, so the
            // success callback is not reached.
            if(bean == null) _isLoading.value = false
            bean?.let { mBean->

                val uploadUrl = mBean.uploadUrl!!
                repository.uploadImageToService(uploadUrl,requestBody)

                recording(userId,mBean.url ?: "",deviceId,jsonUrl,successCallback)

            }
        }
    }
    fun recording(userId:String,url:String,deviceId: String,jsonUrl:String ,successCallback:(Long)->Unit) {
        DeviceLog.i("调用记录胎心数据接口")
        launchUI({_, errorMsg ->
            ToastUtils.show(errorMsg)//上传失败
            DeviceLog.i("上传数据失败")
            DeviceLog.i("错误原因：$errorMsg")
            _isLoading.value = false
        }){
                // The survey time is the moment startRecord ran, not the upload time.
                val current = measurementTime.value
                val healthAdd = norveFenComposeRepository.healthAdd(
                    userId = userId,//家人id
                    deviceId = deviceId,
                    dataType = "HEARTMONITOR",
                    surveyTime = current,
                    surveyValue = jsonUrl,
                    heartAudio = url,
                )
            DeviceLog.i("数据上传成功:$healthAdd")

            // The success callback and the main-page refresh both run only when the record call
            // returns a value.
            healthAdd?.let {
                _isLoading.value = false
                successCallback.invoke(healthAdd)
                GlobalDataUtils.sendMainRefresh("fetus_voice_meter")
            }
        }
    }


    /**
     * Can be called from the Bluetooth collector while the state is 1. The steps restart the timer
     * from zero, clear earlier samples and the temporary file, then begin capturing audio and
     * playback.
     */
    internal fun startRecord() {
        //启动录音
        if(!isCanRecording)return
        setCurrentState(2)
        timer.reset()
        timer.start()//开始保存
        _timerValue.value = 0
        _fetusDataArray.value = ArrayList()
        audioFileRecorder?.deleteTempFile()
        audioFileRecorder?.startRecording()
        fetalPlayer?.setVolume(true)//开始录音，播放声音
        // Stored as a formatted string, later sent as surveyTime.
        val currentMs = System.currentTimeMillis()
        val currentStr = Utils.MillsToData(currentMs)
        measurementTime.value = currentStr
    }

    /**
     * Drops any recording in progress and returns to searching. The next packet with a rate of 60
     * or more then starts a fresh recording.
     */
    fun connectBluetooth() {//重新连接到页面
        _timerValue.value = 0
        timer.reset()
        _fetusDataArray.value = ArrayList()
        audioFileRecorder?.stopRecording()
        audioFileRecorder?.deleteTempFile()
        setCurrentState(1)
    }
    fun disConnectBluetooth() {
        // A zero rate makes the timer stop appending samples, because 0 is below the 60 threshold.
        _hrData.value = 0
    }

    override fun onCleared() {
        super.onCleared()
        DeviceLog.i("退出胎心页面")
        timer.destroy()
        fetalPlayer?.release()
        // The state collector dies with viewModelScope, so page switching is explicitly allowed
        // again here, even if the screen closes mid-recording.
        GlobalDataUtils.putJumpToDeviceDetails(true)
    }
}
