/*
 * Backs the user's own page. A button tap launches a WeChat mini program, and helper methods
 * handle pulse oximeter data. The helpers wrap PulseOxiManager's callback HTTP calls in suspending
 * functions and run them on the IO dispatcher in lifecycleScope. They parse each JSON reply with
 * Gson into an OxyBaseResponse wrapper and pass its payload to an OxyDataManager converter.
 * pulseOxiManager is only set in initView, so the helpers need that call first. Callers fill the
 * shared dataGroups and pulseOxiDataAll lists.
 */
package com.norvefen.uhealth.view.fragment

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.TimeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiData
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiDataGroup
import com.norvefen.bluetooth.le.device.pulse_oxi.PulseOxiManager
import com.norvefen.bluetooth.utils.HttpUtil
import com.norvefen.uhealth.blue.BlueDeviceManager
import com.norvefen.uhealth.databinding.LayoutMineFragmentBinding
import com.norvefen.uhealth.ext.onClick
import com.norvefen.uhealth.network.response.OxyBaseResponse
import com.norvefen.uhealth.utils.LogT
import com.norvefen.uhealth.utils.WriteFileUtil
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxiPulseResponse
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.OxyDataManager
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.SleepResponse
import com.norvefen.uhealth.view.activity.device.pulse_oximeter.NorveFenDeviceDetailOxyViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

@AndroidEntryPoint
class MineFragment : Hilt_MineFragment<LayoutMineFragmentBinding>() {

    /**
     * Stays null until initView runs; while null, the safe calls in the HTTP helpers send nothing
     * and their continuations are never resumed.
     */
    var pulseOxiManager: PulseOxiManager? = null
    var mSyncDataCount = 0
    var mCurSyncCount = 0
    var mCurSyncGroupId = 0
    var syncPackageIDList = ArrayList<String>()

    /**
     * Sent as one batch by calculateOscHttp and emptied there after a successful reply.
     */
    val dataGroups = ArrayList<PulseOxiDataGroup>()
    /**
     * Readings serialized as a whole by dealDownloadData.
     */
    val pulseOxiDataAll = ArrayList<PulseOxiData>()

    /**
     * appId and secret are passed unchanged to both PulseOxiManager calculation requests.
     */
    val appId = "YOUR_APP_ID"
    val secret = "YOUR_APP_SECRET"

    private val viewModel: NorveFenDeviceDetailOxyViewModel by viewModels()


    /**
     * Filled by Hilt field injection through the generated Hilt_MineFragment base.
     */
    @Inject
    lateinit var deviceViewModel: BlueDeviceManager

    /**
     * Builds the manager from the fragment context; the HTTP helpers rely on it existing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        pulseOxiManager = PulseOxiManager(mContext)
    }

    override fun initData() {
        super.initData()

        // Each tap creates a new IWXAPI instance and sends a fresh launch request.
        mBinding.btTest.onClick {

            val wechatApi: IWXAPI = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID")
            val miniReq = WXLaunchMiniProgram.Req()
            miniReq.userName = "YOUR_MINIPROGRAM_ORIGINAL_ID"  // 小程序原始ID
            miniReq.path = "/pages/home/index"                        // 拉起路径（可为空）
            // Selects the release build of the mini program, not a trial or development one.
            miniReq.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE // 正式版（默认）
            wechatApi.sendReq(miniReq)


        }

    }

    override fun httpSuccess() {
        super.httpSuccess()
    }

    /**
     * Sends one group, then parses and converts the reply off the main thread; the converted list
     * is only logged.
     */
    fun calculateWakeupSuspend(group: PulseOxiDataGroup) {
        lifecycleScope.launch(Dispatchers.IO) {
            val response = httpWakeupSuspend(group)
            val type = object : TypeToken<OxyBaseResponse<OxiPulseResponse>>() {}.type
            // On a failed request the reply is an empty string, for which Gson returns null, so
            // the let block is skipped and nothing is converted.
            val resultResponse = Gson().fromJson<OxyBaseResponse<OxiPulseResponse>>(response, type)
            resultResponse?.let {
                it.data?.let { da ->
                    Log.e("LQZ", "准备转换数据:${da}")
                    val toat =
                        OxyDataManager.oxiPulseResponseToOxyAddBeanList("", da, "3149", "1895084897593967038","","","")
                    Log.e("LQZ", "转换完成${toat}")

                }
            }
        }
    }

    /**
     * Uses every group currently in dataGroups rather than a single group passed in.
     */
    fun calculateOsc() {
        LogT.i("calculateOsc")
        lifecycleScope.launch(Dispatchers.IO) {
            val response = calculateOscHttp()
            Log.e("LQZ", "准备转换json数据：${response}")
            val type = object : TypeToken<OxyBaseResponse<SleepResponse>>() {}.type
            val resultResponse = Gson().fromJson<OxyBaseResponse<SleepResponse>>(response, type)
            resultResponse?.let {
                it.data?.let { re ->
                    Log.e("LQZ", "准备转换数据:${re}")
                    val toat = OxyDataManager.sleepResponseToOxyAddBeanList("", re, "3149", "1895084897593967038", emptyList())
                    Log.e("LQZ", "转换完成${toat}")
                }
            }
        }
    }

    /**
     * Adapts the callback API to a coroutine. Success resumes with the body. Errors resume with an
     * empty string instead of throwing, so callers must treat an empty string as failure.
     */
    suspend fun httpWakeupSuspend(group: PulseOxiDataGroup): String =
        suspendCancellableCoroutine<String> { continuation ->
            pulseOxiManager?.calculateWakeup(appId,
                secret,
                group,
                object : HttpUtil.HttpCallback {
                    override fun onSuccess(response: String) {
                        LogT.i("Wakeupcresponse:${response}")
                        continuation.resume(response) {
                            continuation.resumeWithException(Throwable("请求异常"))
                        }
                    }

                    override fun onError(error: Exception) {
                        continuation.resume("") {
                            continuation.resumeWithException(Throwable("请求异常"))
                        }
                    }
                })
            continuation.invokeOnCancellation { }
        }

    /**
     * Like httpWakeupSuspend, but submits the shared dataGroups list.
     */
    suspend fun calculateOscHttp(): String = suspendCancellableCoroutine<String> { continuation ->
        pulseOxiManager?.calculateOsc(appId,
            secret,
            dataGroups,
            object : HttpUtil.HttpCallback {
                override fun onSuccess(response: String) {
                    LogT.i("Oscresponse:${response}")
                    // Cleared before resuming so the next batch starts empty; on error the groups
                    // stay in the list.
                    dataGroups.clear()
                    continuation.resume(response) {
                        continuation.resumeWithException(Throwable("请求异常"))
                    }
                }

                override fun onError(error: Exception) {
                    LogT.i("请求异常:${error}")
                    continuation.resume("") {
                        continuation.resumeWithException(Throwable("请求异常"))
                    }
                }
            })
        continuation.invokeOnCancellation { }
    }

    /**
     * Writes all collected readings as one JSON array to a new file under the cache directory's
     * PulseOxi folder; an empty list produces the text [].
     */
    fun dealDownloadData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val dir = File(cacheDir.toString() + "/PulseOxi");
            if (!dir.exists()) {
                // mkdir creates only the last level, which works because the cache directory
                // already exists.
                dir.mkdir()
            }

            // The current time in milliseconds names the file, so each call writes a new file
            // instead of overwriting an earlier one.
            val txtFile = File(dir, TimeUtils.getNowMills().toString() + ".txt");
            LogT.i("txtFile:${txtFile.path}");
            LogT.i("pulseOxiDataAll:${pulseOxiDataAll.size}")
            WriteFileUtil.write(txtFile, Gson().toJson(pulseOxiDataAll));
        }

    }


}
