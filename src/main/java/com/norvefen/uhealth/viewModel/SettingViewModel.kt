/*
 * Holds the settings screen's state. Each public method starts a coroutine that calls
 * SettingRepository and puts the result into one of the LiveData fields, which the UI observes.
 * Most calls go through the inherited launchUI, passing a lambda that takes a code and a message
 * first and the work block second. feedBack and unregisterPush show that message as a toast, while
 * the others ignore it. The APK download runs in viewModelScope directly and keeps its Job in
 * progressUrlJob, so cancelProgressUrlJob can stop it; it reports progress through
 * progressLiveData.
 */
package com.norvefen.uhealth.viewModel

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hjq.toast.ToastUtils
import com.norvefen.uhealth.network.viewmodel.BaseViewModel
import com.norvefen.uhealth.utils.ApkDownloader
import com.norvefen.uhealth.utils.MyMkv
import com.norvefen.uhealth.viewModel.model.AppVersionLastBean
import com.norvefen.uhealth.viewModel.model.PresignBean
import com.norvefen.uhealth.viewModel.model.SmartVoiceBean
import com.norvefen.uhealth.viewModel.repository.SettingRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.util.concurrent.CancellationException

class SettingViewModel : BaseViewModel() {

    val feedBackLiveData = MutableLiveData<Any>()                   //意见反馈
    val presignBeanLiveData = MutableLiveData<PresignBean>()        //预览签名地址
    val smartVoiceLiveData = MutableLiveData<List<SmartVoiceBean>>()    //智能语音查询
    val versionBeanLiveData = MutableLiveData<AppVersionLastBean>()
    val appDownloadFileLiveData = MutableLiveData<ResponseBody?>()
    val progressLiveData = MutableLiveData<Int>()
    /**
     * Set by downLoadApkFile and cleared by cancelProgressUrlJob; null means no download is being
     * tracked.
     */
    private var progressUrlJob: Job? = null
    /**
     * Created on first use, so the repository exists only once a request method runs.
     */
    private val settingRepository by lazy {
        SettingRepository()
    }

    /**
     * 意见反馈上传
     */
    fun feedBack(feedbackNames: String, feedbackUrls: String, feedbackDetail: String) =
        launchUI({ code, msg ->
            ToastUtils.show(msg)
        }) {
            feedBackLiveData.value =
                settingRepository.feedBack(feedbackNames, feedbackUrls, feedbackDetail)
        }

    val responseBodyLiveData = MutableLiveData<ResponseBody>()

    /**
     * 获取预览签名地址
     */
    fun getPreviewSignedUrl(path: String) {
        launchUI({ code: Int?, msg: String? -> }) {
            presignBeanLiveData.value = settingRepository.getPreviewSignedUrl(path)
        }
    }

    /**
     * 上传图片到指定地址
     */
    fun uploadImageToService(url: String, requestBody: RequestBody) {
        launchUI({ code: Int?, msg: String? -> }) {
            // Every upload writes into this one field, so observers see only the latest response.
            responseBodyLiveData.value = settingRepository.uploadImageToService(url, requestBody)
        }
    }

    /**
     * 智能语音查询
     */
    fun smartVoice() =
        launchUI({ code: Int?, msg: String? ->
        }) {
            smartVoiceLiveData.value = settingRepository.smartVoice(MyMkv.getUserId())
        }

    /**
     * 获取最新版本 更新
     */
    fun getAppVersionInfo() {
        launchUI({ code: Int?, msg: String? ->
        }) {
            // Always queries with the fixed platform argument "android".
            versionBeanLiveData.value = settingRepository.getAppVersionInfo("android")
        }
    }

    /**
     * 修改智能语音
     */
    fun updateDataVoice(map: Map<String, String>, call: () -> Unit) =
        launchUI({ code: Int?, msg: String? ->
        }) {
            settingRepository.updateDataVoice(map)
            // Runs only after updateDataVoice returns normally, because a throw leaves the block
            // before this line.
            call.invoke()
        }

    /**
     * 下载apk文件
     */
    fun downLoadApkFile(fileUrl: String, context: Context): LiveData<Int> {
        progressUrlJob = viewModelScope.launch {
            // A cancellation is rethrown below, so a cancelled download stops without any error.
            try {
                val downloader = ApkDownloader(context)
                downloader.downloadApk(fileUrl) { progress ->
                    progressLiveData.value = progress
                    Log.e("progress", progress.toString())
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // 下载失败时提示
                Log.e("progress", "download failed", e)
                ToastUtils.show(e.message)
            }
        }
        // Each call returns the same progressLiveData field, so anything observing an earlier call
        // also sees the progress of later downloads.
        return progressLiveData
    }

    /**
     * 注销推送
     */
    fun unregisterPush(call: () -> Unit) =
        launchUI({ code: Int?, msg: String? ->
            ToastUtils.show(msg)
        }) {
            settingRepository.unregisterPush()
            call.invoke()
        }

    /**
     * 取消下载
     */
    fun cancelProgressUrlJob() {
        progressUrlJob?.cancel(CancellationException("取消下载"))
        // Clearing the reference makes a repeated cancel do nothing.
        progressUrlJob = null
    }
}
