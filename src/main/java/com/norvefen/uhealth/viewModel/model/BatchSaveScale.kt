package com.norvefen.uhealth.viewModel.model

/**
 * Every field is nullable and defaults to null, so absent readings stay null rather than zero.
 * equals, hashCode and copy cover all these fields, including the var ones, so changing an
 * instance changes its hash; don't mutate one while it is a HashMap key or HashSet element.
 */
data class BatchSaveScale(
    val id: Long? = null,
    var weight: Int? = null, //体重(没有公斤、磅这种单位）
    var impedance: Long? = null, //身体阻抗
    val isEnd: Boolean? = null, //秤向APP发送数据结束？ 是 否
    val isPowerOff: Boolean? = null, //秤关机 是 否
    var unit: Int? = null, //单位
    var heartRate: Int? = null, //心率
    var isHeartRating: Boolean? = null, //是否正在计算心率
    val isFatting: Boolean? = null, //【测脂肪】是否称重中(测踩稳称）
    var isOverload: Boolean? = null, //是否超载
    var isPlus: Boolean? = null, //是否是正数
    val lightStrength: Int? = null,
    val hasLightStrength: Boolean? = null,//是否有LightStrength的key
    var impedance100EnCode: Long? = null, //身体阻抗 100kHz(双电极）
    var dateStr: String? = null,
    val dateTimeInterval: Long? = null,
    var memberId: String? = null,
    var footLen: Int? = null                 //足长(150mm-990mm ) !(当前计量的功能方式为婴儿称重或者宠物称重时不提供）
    ,var z100KhzLeftArmEnCode: Long? = null //身体阻抗 100kHz 左上肢
    ,var z100KhzLeftLegEnCode: Long? = null //身体阻抗 100kHz 左下肢
    ,var z100KhzRightArmEnCode: Long? = null //身体阻抗 100kHz 右上肢
    ,var z100KhzRightLegEnCode: Long? = null //身体阻抗 100kHz 右下肢
    ,var z100KhzTrunkEnCode: Long? = null //身体阻抗 100kHz 躯干
    , var z20KhzLeftArmEnCode: Long? = null //身体阻抗 20kHz 左上肢
    ,var z20KhzLeftLegEnCode: Long? = null //身体阻抗 20kHz 左下肢
    ,var z20KhzRightArmEnCode: Long? = null //身体阻抗 20kHz 右上肢
    ,var z20KhzRightLegEnCode: Long? = null //身体阻抗 20kHz 右下肢
    ,var z20KhzTrunkEnCode: Long? = null //身体阻抗 20kHz 躯干
    ,var deviceCalcuteType: Int?   = null//	体成分计算类型
    // 0x01:	普通计算
    //0x02:	运动计算
    ,var bodyAgeMethod: Int?      =  null//	身体年龄计算类型
    // 0x01:	左肢计算法
    //   0x02：全身计算法
    ,var sn:String?=null
)
