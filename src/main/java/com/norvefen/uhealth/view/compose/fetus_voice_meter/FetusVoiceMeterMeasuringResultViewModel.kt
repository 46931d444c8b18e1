/*
 * Loads one fetal-heart measurement by id, turns its stored heart-rate data into a list of ints,
 * downloads the recording and plays it so that heart-rate samples are revealed into a shared list
 * as playback advances. queryDataDetails is the entry point. It fetches the record and calls
 * stringToList, which builds an AudioPlayer for types "0" and "1" or a NorveFenFhtResult for type
 * "2". It then calls downLoadFile, which hands the file to whichever player was built. resumePlay
 * and pausePlay drive both players. Their callbacks update timerValue and append to
 * fetusDataArray, which the next resume clears after a completed play. deleteData removes the
 * record, and onCleared releases both players.
 */
package com.norvefen.uhealth.view.compose.fetus_voice_meter

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.view.compose.NorveFenComposeRepository
import com.norvefen.uhealth.view.compose.fetus_voice_meter.data.FetusVoiceMeterDetailsBean
import com.norvefen.uhealth.view.compose.fetus_voice_meter.utils.AudioDownloader
import com.norvefen.uhealth.view.compose.fetus_voice_meter.utils.AudioPlayer
import com.norvefen.uhealth.view.compose.fetus_voice_meter.utils.NorveFenFhtResult
import java.net.URL
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FetusVoiceMeterMeasuringResultViewModel @Inject constructor() : BaseViewModel() {

    /**
     * Created on first use and shared by the detail fetch and the delete call.
     */
    val norveFenComposeRepository by lazy { NorveFenComposeRepository() }



    //测量老数据返回的body
    private val _fetusVoiceMeterDetailsBean = MutableStateFlow<FetusVoiceMeterDetailsBean?>(null)
    val fetusVoiceMeterDetailsBean: StateFlow<FetusVoiceMeterDetailsBean?> =
        _fetusVoiceMeterDetailsBean.asStateFlow()

    //音频类型
    var heartDataType: String? = null

    //音频播放器
    private var audioPlayer: AudioPlayer? = null
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading
    private val _isPlay = MutableStateFlow(false) // 是否正在播放
    val isPlay: StateFlow<Boolean> = _isPlay

    //返回的胎心数据并且格式化后的数据
    var tempFetusDataArray: List<Int>? = null

    /**
     * Synchronized so that each single add, clear or size call locks the list; it is written from
     * the player callbacks and from resumePlay.
     */
    private val _fetusDataArray = Collections.synchronizedList(mutableListOf<Int>())
    val fetusDataArray: MutableList<Int>
        get() = _fetusDataArray

    //老的音频数据播放
    var fhtResult: NorveFenFhtResult? = null
    /**
     * Only set for type "2" records, from measureLength, and passed to fhtResult.play; it stays 0
     * for other types.
     */
    var oldTime = 0

    //音频播放计时时间
    private val _timerValue = MutableStateFlow(0) // 单位：秒
    val timerValue: StateFlow<Int> = _timerValue.asStateFlow()

    //音频总时长
    private val _totalTime = MutableStateFlow(0) // 单位：秒
    val totalTime: StateFlow<Int> = _totalTime.asStateFlow()

    //播放完成判断
    var isPlayCompleted = false


    /**
     * 根据id 获取详情
     */
    fun queryDataDetails(id: Long, context: Context) {
        // Loading is raised before the request; the error lambda below lowers it again and shows
        // the message.
        _isLoading.value = true
        launchUI({ code, msg ->
            ToastUtils.show(msg)
            _isLoading.value = false

        }) {
            val result = norveFenComposeRepository.fetalDetails(id)
            // Loading is cleared as soon as the fetch returns, before the data is parsed and the
            // audio is downloaded.
            _isLoading.value = false
            result?.let {
                _fetusVoiceMeterDetailsBean.value = it
                heartDataType = it.heartDataType
                // For type "1" the callback fires later, from a coroutine, so tempFetusDataArray
                // can still be null when playback starts; the progress listener checks for that.
                stringToList(it.surveyValue, it.heartDataType, context) {
                    tempFetusDataArray = it
                }
                // Type "2" plays filePath (an empty string if null) and takes its total time from
                // measureLength. Other types play heartAudio and get their total time later in
                // onPlayReady.
                val audioUrl = if (it.heartDataType == "2") {
                    oldTime = it.measureLength
                    _totalTime.value = oldTime
                    Log.e("LQZ", "语音走老的逻辑时长问题：" + _totalTime.value.toString())
                    it.filePath ?: ""
                } else {
                    it.heartAudio
                }


                downLoadFile(audioUrl, context)
            }
        }
    }

    /**
     *  初始化音频播放器
     */
    private fun initAudioPlayer() {
        // 初始化音频播放器
        audioPlayer = AudioPlayer().apply {
            setOnPlayProgressListener(object : AudioPlayer.OnPlayProgressListener {
                override fun onProgressUpdate(currentPos: Long, totalPos: Long) {
                    // Whole seconds from the player's own position, truncated: 2500 ms gives 2.
                    val nowSecond: Int = ((audioPlayer?.getCurrentProgress() ?: 0L) / 1000).toInt()
                    _timerValue.value = nowSecond
                    if (tempFetusDataArray != null) {
                        // Appends at most one sample per progress update, taken at index
                        // nowSecond, and only while the list holds no more entries than elapsed
                        // seconds.
                        if (_fetusDataArray.isEmpty() || _fetusDataArray.size <= nowSecond) {
                            // Stops appends once playback runs past the data. With 30 samples,
                            // seconds 30 and later add nothing.
                            if (nowSecond < tempFetusDataArray!!.size) {
                                _fetusDataArray.add(tempFetusDataArray!![nowSecond])
                            }

                        }
                    }


                }

                override fun onPlayCompleted() {
                    isPlayCompleted = true
                    // On completion the timer jumps to the full length. If the list is short, one
                    // more sample is added at index totalTime. Example: totalTime 20, 19 revealed
                    // and 25 samples, so sample 20 is added.
                    _timerValue.value = _totalTime.value
                    if (_fetusDataArray.size < _totalTime.value) {
                        if (tempFetusDataArray != null) {
                            if (_totalTime.value < tempFetusDataArray!!.size) {
                                _fetusDataArray.add(tempFetusDataArray!![_totalTime.value])
                            }
                        }
                    }
                    _isPlay.value = false
                    // Rewinds and pauses, so the next resumePlay starts from the beginning.
                    audioPlayer?.replay()
                    audioPlayer?.pause()
                }

                override fun onPlayPaused() {

                }

                override fun onPlayReady() {
                    // Total length in whole seconds, set once the player is ready; this is the
                    // source of totalTime for types "0" and "1".
                    _totalTime.value = ((audioPlayer?.getTotalDuration() ?: 0L) / 1000).toInt()
                    Log.e("LQZ", "语音时长问题：" + _totalTime.value.toString())

                }


                override fun onPlayError(errorMsg: String) {

                }


            })
        }
    }

    /**
     *  解析数据
     */
    fun stringToList(str: String, heartDataType: String?, context: Context, callback: (List<Int>) -> Unit) {
        // Only types "0" and "1" create an AudioPlayer and only "2" creates a NorveFenFhtResult. Any
        // other type creates neither, and the null-safe player calls then do nothing.
        when (heartDataType) {


            //数据为逗号分隔的字符串
            "0" -> {
                initAudioPlayer()
                // Strips one pair of surrounding brackets: "[72, 80]" yields [72, 80], and "[]"
                // yields an empty list through the early return.
                val listStr = str.removeSurrounding("[", "]")
                if (listStr.isEmpty()) {
                    callback(emptyList())
                    return
                }
                // 解析每个元素
                val list: List<Int> = listStr.split(",")
                    .map {
                        it.trim().toInt()
                    }
                callback(list)
            }

            // 数据为 JSON 文件地址，每 10 个取 1 个
            "1" -> {
                initAudioPlayer()
                // Runs in viewModelScope, so callback is invoked only after the download finishes.
                // A failed download reaches it as an empty list, because downloadAndParseJson
                // returns one instead of throwing.
                viewModelScope.launch {
                    try {
                        val data = downloadAndParseJson(str)
                        val filteredData = mutableListOf<Int>()
                        for (i in data.indices) {
                            // Keeps indices 0, 10, 20 and so on. 25 values give 3 samples.
                            if (i % 10 == 0) {
                                filteredData.add(data[i])
                            }
                        }
                        callback(filteredData)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            //老的音频数据
            "2" -> {
                // This lambda sets the same completion flag that resumePlay checks, and clears
                // isPlay.
                fhtResult = NorveFenFhtResult(context) {
                    isPlayCompleted = true
                    _isPlay.value = false
                }
            }
        }


    }

    /**
     * Reads the whole URL body on the IO dispatcher and expects a JSON object whose "fetalHeart"
     * key holds an int array. A missing key or any failure gives an empty list.
     */
    suspend fun downloadAndParseJson(url: String): List<Int> = withContext(Dispatchers.IO) {
        try {
            // 下载 JSON 数据
            val jsonString = URL(url).readText()
            val gson = Gson()
            val type = object : TypeToken<Map<String, List<Int>>>() {}.type
            val jsonMap: Map<String, List<Int>> = gson.fromJson(jsonString, type)
            return@withContext jsonMap["fetalHeart"] ?: emptyList()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext emptyList()
        }
    }


    /**
     *  下载音频
     */
    fun downLoadFile(fileUrl: String, context: Context) {
        viewModelScope.launch {
            // The suffix comes from the last path segment's extension, lowercased. ".../REC.WAV"
            // gives ".wav". Any other extension, or none, gives "".
            AudioDownloader(context).download(
                fileUrl,
                fileUrl.substringAfterLast("/")
                    .substringAfterLast(".", "")
                    .lowercase()
                    .let { if (it == "mp3" || it == "wav") ".$it" else "" },
                { error ->
                    Log.e("LQZ", "错误：${error}")
                },
                { file ->
                    Log.e("LQZ", "成功：${file}")
                    // The audio is started and then paused at once, so it stays loaded but silent
                    // until the user resumes. fhtResult gets the file after the pause.
                    audioPlayer?.play(file)
                    pausePlay()
                    fhtResult?.init(file)
                }
            )

        }
    }

    /**
     *  播放
     */
    fun resumePlay() {
        // The flag is raised before either player resumes. After a completed play the revealed
        // samples are reset first.
        _isPlay.value = true
        audioPlayer?.resume()
        if (isPlayCompleted) {
            _fetusDataArray.clear()
            isPlayCompleted = false
        }

        // Values of p below 60 are stored as 60 (45 becomes 60). time is in milliseconds and is
        // shown as whole seconds.
        fhtResult?.play(oldTime) { p, time ->
            _fetusDataArray.add(if (p < 60) 60 else p)
            Log.e("LQZ", "播放时间：$time")
            _timerValue.value = (time / 1000).toInt()

        }
    }

    /**
     * Also called right after a download, so a freshly loaded recording starts paused.
     */
    fun pausePlay() {
        _isPlay.value = false
        audioPlayer?.pause()
        fhtResult?.pause()
    }


    /**
     *  删除
     */
    fun deleteData(id: Long, success: () -> Unit) {
        _isLoading.value = true
        // A single id is wrapped in a list. On failure only loading is reset here, because
        // equipmentRemove already shows the error message.
        equipmentRemove(listOf(id), failed = {
            _isLoading.value = false
        }, success = {
            ToastUtils.show("删除成功")
            _isLoading.value = false
            success()
        })
    }


    private fun equipmentRemove(
        ids: List<Long>,
        failed: () -> Unit,
        success: () -> Unit,
    ) {
        launchUI({ code, msg ->
            failed()
            ToastUtils.show(msg)
        }) {
            // Deletes under the "fetal" category. success() is reached only after deleteHealth
            // returns.
            norveFenComposeRepository.deleteHealth("fetal", ids)
            success()

        }
    }


    /**
     * Each player is released only if it was created.
     */
    override fun onCleared() {
        super.onCleared()
        // 清理资源
        audioPlayer?.destroy()
        fhtResult?.onDestroy()

    }

}
