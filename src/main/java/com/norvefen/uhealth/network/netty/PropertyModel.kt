package com.norvefen.uhealth.network.netty

/**
 * 设备信息(属性)
 * @property deviceStatus 是否为户用机
 * @property mnc 运营商代码
 * @property lac 位置区编码
 * @property cellid 基站ID
 * @property mcc 移动国家代码
 * @property rssi 信号强度
 * @property deviceBindIccId 5G单卡
 * @property faultCode 故障代码
 * @property oxygenFlow 氧气流量
 * @property oxygenFlowGear 氧气流量档位
 * @property oxygenConcentration 氧气浓度
 * @property oxygenPressure 氧气压力档位
 * @property heartRate 心率
 * @property bload 血氧仪
 * @property runningStatus 氧气机开关信息
 * @property timing 氧气机定时
 * @property totalTime 机器运行总时间
 * @property sn 设备SN
 * @property reportTime 属性上报时间
 */
data class PropertyModel(
    val deviceStatus: Boolean,
    val mnc: String,
    val lac: String,
    val cellid: String,
    val mcc: String,
    val rssi: Int,
    val deviceBindIccId: Int,
    val faultCode: String,
    val oxygenFlow: Double,
    val oxygenFlowGear: String?,
    val oxygenConcentration: String,
    val oxygenPressure: String,
    val heartRate: Int,
    val bload: String,
    val runningStatus: Boolean,
    val timing: Int,
    val totalTime: Int,
    val sn: String? = null,
    val reportTime: String? = null
)
