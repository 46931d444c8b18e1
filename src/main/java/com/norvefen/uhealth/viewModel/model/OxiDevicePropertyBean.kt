package com.norvefen.uhealth.viewModel.model

import com.google.gson.JsonElement

// 吸氧设备属性
data class OxiDevicePropertyBean(
    val deviceStatus: Int? = 0, //设备状态
    val rssi: Int? = 0, //无线信号强度
    val mnc: String? = "", //网络运营商
    val cellid: String? = "", //基站ID
    val mcc: String? = "", //网络国家代码
    val lac: String? = "", //基站区域代码
    val deviceBindIccId: String? = "", //卡号
    val faultCode: String? = "",
    val oxygenFlow: Double? = 0.0, //氧气流速
    val oxygenConcentration: String? = "", //氧浓度
    val oxygenPressure: String? = "", //氧气压强
    val heartRate: Int? = 0, //心率
    val bload: String? = "", //血氧
    val runningStatus: Boolean? = false, //运行状态
    val timing: Int? = 0, //运行倒计时时间
    val totalTime: Int? = 0, //设置的运行时间(默认为0)
    val oxygenModel: JsonElement? = null, //供氧模式
    val deviceTemperature: JsonElement? = null, //产品温度
    val batteryPower: JsonElement? = null, //电池电量
)
