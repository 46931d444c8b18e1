/*
 * Loads oxygen generator data from the network, from a ring repository and from a cached
 * downloaded file, and publishes each result into its own MutableLiveData for observers. The three
 * request methods run their repository call through launchUI, which takes a failure callback
 * receiving a code and message, followed by the request body. loadPulseOxiData instead launches in
 * viewModelScope itself, reads and parses the file on the IO dispatcher, then assigns the result.
 * Both repositories are built lazily, on the first request that uses them.
 */
package com.norvefen.uhealth.viewModel.model

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.file.FileCacheManager
import com.norvefen.uhealth.log.model.FileLog
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyDataManager
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.PulseOxyRepository
import com.norvefen.uhealth.viewModel.repository.OxygenGeneratorRepository
import java.io.FileReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.OxyConsumablesListBean

class OxygenGeneratorViewModel: BaseViewModel() {

    val oxyJsonHealthData=MutableLiveData<List<OxyBeanItem>?>()
    val oxyConsumablesListLiveData=MutableLiveData<OxyConsumablesListBean?>()
    val oxyRingDetailBeanLiveData=MutableLiveData<OxyRingDetailBean?>()
    val pulseOxiData=MutableLiveData<OxyDataManager.PulseOxiDataGroupItems?>()
    val repository by lazy { OxygenGeneratorRepository() }
    val ringRepository by lazy { PulseOxyRepository() }

    fun getOxygenJson(url:String){
        // The failure callback is empty, so a failed request shows nothing and leaves
        // oxyJsonHealthData at its previous value.
        launchUI({
            code,msg->
        }){
            oxyJsonHealthData.value=repository.getOxygenJsonData(url)
            Log.e("oxyJsonHealthData", oxyJsonHealthData.value.toString())
        }
    }

    /**
     *
     * 请求获取制氧机耗材数据
     */


    fun getOxygenGeneratorDeviceList(userId:String,sn:String?,isChangeConsumables: String?){
        launchUI({
            code,msg->
            dismissLoading.value = true
            Log.e("OxyConsumables", "getConsumables failed, sn=$sn, code=$code, error=$msg")
            ToastUtils.show("网络请求失败，请重试")
        }){
            // A null sn or isChangeConsumables is sent as an empty string because of orEmpty.
            val data=repository.getOxygenGeneratorDeviceList(userId,sn.orEmpty(),isChangeConsumables.orEmpty())
            // dismissLoading is set before the null check, so the loading indicator is dismissed
            // on both the null and the success path, as well as in the failure callback.
            dismissLoading.value = true
            if (data == null) {
                Log.e("OxyConsumables", "getConsumables data is null, sn=$sn, userId=$userId")
                ToastUtils.show("网络请求失败，请重试")
                // Returning here keeps the previous oxyConsumablesListLiveData value; observers
                // get no update.
                return@launchUI
            }
            Log.e(
                "OxyConsumables",
                "getConsumables success, sn=$sn, totalTime=${data.totalTime}, " +
                        "airRemainTime=${data.airRemainTime}, " +
                        "airRemainStatusTag=${data.airRemainStatusTag}, " +
                        "airScreenTime=${data.airScreenTime}, " +
                        "airScreenStatusTag=${data.airScreenStatusTag}, " +
                        "smallProgramDto=${data.smallProgramDto}"
            )
            oxyConsumablesListLiveData.value=data
        }
    }

    /**
     *
     * 获取制氧机戒指详细数据
     */

    fun getRingOxygenPulseDetail(myEquipmentId: String,userId: String,recordId: String,type:String){
        launchUI({
            code,msg->
            ToastUtils.show(msg)
        }){
            val data=ringRepository.queryOxyRingDetail(myEquipmentId,userId,recordId,type)
            // The result is assigned as returned, so a null detail does reach observers.
            oxyRingDetailBeanLiveData.value=data
        }
    }

    /**
     *
     * 下载文件并解析为脉搏血氧数据
     */

    fun loadPulseOxiData(context: Context, url: String): Job {
        // The Job is returned so the caller can cancel or wait on the load.
        return viewModelScope.launch {
            try {
                val file = FileCacheManager.getFileByUrl(context, url)
                Log.e("norvefen_file", "file = $file")
                // When the file cannot be obtained, pulseOxiData is left unchanged, whereas a
                // missing, empty or unparsable file below publishes null.
                if (file == null) return@launch
                Log.e("norvefen_file", "开始解析文件")
                val gson = Gson()
                Log.e("norvefen_file", "进入解析文件方法 (inline)")
                // Reading and parsing happen on IO; withContext resumes on the viewModelScope main
                // dispatcher, so setting value afterwards happens on the main thread.
                val data = withContext(Dispatchers.IO) {
                    if (file.exists() && file.length() != 0L) {
                        try {
                            FileReader(file).use { reader ->
                                val type = object : TypeToken<OxyDataManager.PulseOxiDataGroupItems>() {}.type
                                val result = gson.fromJson<OxyDataManager.PulseOxiDataGroupItems>(reader, type)
                                Log.e("norvefen_file", "解析完毕:$result")
                                result
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            FileLog.i("文件解析失败: ${file.absolutePath}, 异常: ${e.message}")
                            null
                        }
                    } else {
                        Log.e("norvefen_file", "文件不存在或为空，返回null")
                        null
                    }
                }
                Log.e("norvefen_file", "成功接收到解析结果: data = $data")
                pulseOxiData.value = data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
