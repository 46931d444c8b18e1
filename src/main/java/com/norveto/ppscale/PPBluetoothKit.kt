/*
 * Holds SDK-wide state in a singleton: one lazily created BluetoothClient and the device
 * configuration list. The public entry points initSdk, setNetConfig and setDeviceConfigJsonStr
 * each call init first. They then obtain JSON text, either decoded through ConfigDecoder, read
 * from an asset file, or passed in directly, and hand it to analysisConfigByJson. That method
 * parses the text with Gson and stores the result through setConfigDeviceList. getDeviceConfigVo
 * later looks entries up by id in the stored list, and an empty or null parse keeps the earlier
 * list.
 */
package com.norveto.ppscale

import android.annotation.SuppressLint
import android.content.Context
import com.dornenex.bluetooth.library.BluetoothClient
import com.dornenex.bluetooth.library.utils.BluetoothLog
import com.dornenex.bluetooth.library.utils.BluetoothUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornenex.ppbase.util.Logger
import com.dornenex.ppbase.util.ReadJsonUtils
import com.dornenex.ppbase.vo.DeviceConfigVo
import com.dornenex.ppbluetoothkit.ble.ConfigDecoder
import java.lang.IllegalAccessException

object PPBluetoothKit {
    val TAG = "PPBluetoothKit"

    /*** 内部标识 SDK code 默认是 2 ***/
    val sdkCode = 2

    /**
     * 蓝牙客户端
     */
    var bluetoothClient: BluetoothClient? = null

    /**
     * 配置表设备列表
     */
    var deviceConfigVos: List<DeviceConfigVo>? = null

    /**
     * 判断蓝牙是否开启
     *
     * @return true开启 false未开启
     */
    val isBluetoothOpened: Boolean
        get() = BluetoothUtils.isBluetoothEnabled()

    /**
     * Switches the shared Logger and the Bluetooth library's BluetoothLog together, so both follow
     * the same flag.
     */
    fun setDebug(isDebug: Boolean) {
        Logger.e("SDK debug:$isDebug")
        Logger.enabled = isDebug
        BluetoothLog.setDebug(isDebug)
    }

    /**
     * 开启蓝牙
     *
     * @return 是否成功
     */
    @SuppressLint("MissingPermission")
    fun openBluetooth(): Boolean {
        return BluetoothUtils.openBluetooth()
    }

    /**
     * 用key解析配置
     *
     * @param appKey    key
     * @param secretKey 密钥
     */
    fun initSdk(context: Context, appKey: String, secretKey: String, configPath: String) {
        // init runs before the empty check, so the client exists even when no configuration is
        // loaded.
        init(context)
        if (configPath.isEmpty()) {
            Logger.e("$TAG initSdk Error configPath is empty")
            return
        }
        // Routing goes by suffix: "x.config" is decoded, "x.json" is read from assets as plain
        // JSON, and any other non-empty value is parsed as JSON text itself.
        if (configPath.endsWith(".config")) {
            decodeDeviceConfig(context, appKey, secretKey, configPath)
        } else if (configPath.endsWith(".json")) {
            setDeviceConfigFilePath(context, appKey, secretKey, configPath)
        } else {
            analysisConfigByJson(configPath)
        }
    }

    private fun decodeDeviceConfig(
        context: Context,
        appKey: String,
        appSecret: String,
        configPath: String
    ) {
        Logger.d("$TAG initSdk appKey: $appKey configPath: $configPath")
        val configStr: String?
        if (context.packageName.startsWith("com.dornenex.demo")) {
            Logger.d("$TAG apply default connfiguration")
            configStr = ConfigDecoder.decode(context, appKey, appSecret)
            analysisConfigByJson(configStr)
            return
        } else if (configPath.contains("torre")
            && context.packageName.startsWith("com.dornenex.")
        ) {
            Logger.d("$TAG apply torre connfiguration")
            // This branch returns without parsing anything, so deviceConfigVos keeps whatever
            // value it already had.
            return
        } else if (appKey == "YOUR_DEMO_APP_KEY") {
            //说明开发者没有更改过AppKey
            val msg =
                "$TAG initSdk Error Please replace with your own AppKey, AppSecret, and config files "
            Logger.e(msg)
            // Initialisation stops with an exception when appKey still equals this literal
            // placeholder.
            throw IllegalAccessException(msg)
        } else {
            configStr = ConfigDecoder.decode(
                appKey, appSecret, ReadJsonUtils.readLanguageJsonFromAssets(
                    context, configPath
                )
            )
            analysisConfigByJson(configStr)
        }
    }

    /**
     * The client is created only on the first call; later calls with another context reuse that
     * first client.
     */
    fun init(context: Context) {
        if (bluetoothClient == null) {
            Logger.d("$TAG initSdk")
            bluetoothClient = BluetoothClient(context)
        }
    }

    private fun setDeviceConfigFilePath(
        context: Context,
        appKey: String,
        appSecret: String,
        configPath: String
    ) {
        Logger.d("$TAG initSdk appKey:$appKey configPath:$configPath")
        analysisConfigByJson(ReadJsonUtils.readLanguageJsonFromAssets(context, configPath))
    }

    private fun analysisConfigByJson(jsonStr: String?) {
        if (jsonStr != null && jsonStr.isNotEmpty()) {
            // The TypeToken keeps the generic element type, so Gson builds DeviceConfigVo objects
            // rather than untyped maps.
            val type = object : TypeToken<List<DeviceConfigVo>>() {}.type
            val deviceVos: List<DeviceConfigVo>? = Gson().fromJson(jsonStr, type)
            Logger.d("$TAG ----- initSdk device size " + deviceVos?.size)
            setConfigDeviceList(deviceVos)
        }
    }

    private fun printLongJson(json: String) {
        val methodName = "$TAG setNetConfig json"
        // Long text is logged in 3000-character chunks. For example, 7000 characters give the
        // chunks 0–3000, 3000–6000 and 6000–7000, so index ends at 4 and the summary reports 3
        // parts.
        if (json.length <= 3000) {
            Logger.d("$methodName: $json")
            return
        }
        Logger.d("$methodName: JSON内容较长，分段显示 (总长度: " + json.length + ")")
        val maxLen = 3000
        var i = 0
        var index = 1
        while (i < json.length) {
            val end = minOf(i + maxLen, json.length)
            val part = json.substring(i, end)
            Logger.d("$methodName 第${index}段: $part")
            i = end
            index++
        }
        Logger.d("$methodName: JSON内容打印完成，共" + (index - 1) + "段")
    }

    /**
     * 用key解析配置
     *
     * @param appKey     key
     * @param secretKey  密钥
     * @param encryptStr 加密的配置字符串
     */
    fun setNetConfig(context: Context, appKey: String, secretKey: String, encryptStr: String) {
        init(context)
        Logger.d("$TAG setNetConfig appKey: $appKey")
        val json = ConfigDecoder.decode(appKey, secretKey, encryptStr)
        // The decoded configuration is logged in full before it is parsed.
        printLongJson(json)
        analysisConfigByJson(json)
    }

    /**
     * 设置可以解析的设备列表
     *
     * @param deviceConfigVos 设备配置列表
     */
    fun setConfigDeviceList(deviceConfigVos: List<DeviceConfigVo>?) {
        // Only a non-empty list replaces the stored one. A null or empty argument logs an error
        // and leaves the previous list in place.
        if (deviceConfigVos != null && deviceConfigVos.isNotEmpty()) {
            this.deviceConfigVos = deviceConfigVos
        } else {
            Logger.e("$TAG setConfigDeviceList Error deviceConfigVos is empty")
        }
        // An empty but non-null list gets past this check, but the loop then logs nothing.
        if (deviceConfigVos != null) {
            for (vo in deviceConfigVos) {
                Logger.i("$TAG : $vo")
            }
        }
    }

    /**
     * 获取设备配置
     *
     * @param deviceSettingId 设备配置ID
     * @return 设备配置
     */
    fun getDeviceConfigVo(deviceSettingId: Int): DeviceConfigVo? {
        if (deviceConfigVos == null) {
            return null
        }
        // A linear scan returns the first entry whose id matches. It returns null when there is no
        // match or no list has been stored.
        for (vo in deviceConfigVos!!) {
            if (vo.id == deviceSettingId) {
                return vo
            }
        }
        return null
    }

    fun setDeviceConfigJsonStr(context: Context, jsonStr: String) {
        Logger.d("$TAG setDeviceConfigJsonStr")
        // The JSON is parsed directly, with no decoding and no asset reading.
        init(context)
        analysisConfigByJson(jsonStr)
    }
}
