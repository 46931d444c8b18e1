package com.norvefen.uhealth.viewModel.model

import java.io.Serializable

/**
 * 健康首页通用设备数据bean
 */
data class HealthHomeDataBean(
    var userId:String?,
    //体重
    var weight:String?,
    //bmi
    var bmi:Float?,
    //体重异常类型编码
    var weightExceptionTypeCode:String?,
    //体重异常类型
    var weightExceptionType:String?,
    //体重时间(监测时间)
    var weightTime:String?,
    //异常次数
    var exceptionNum:String?,

    //体温
    var bodyTemperature:String?,
    //体温时间(监测时间)
    var bodyTemperatureTime:String?,
    //体温异常类型
    var bodyTemperatureExceptionType:String?,
    //体温异常类型编码
    var bodyTemperatureExceptionTypeCode:String?,

    //心率
    var heartRate:String?,
    //心率时间(监测时间)
    var heartRateTime:String?,
    //心率异常类型
    var heartRateExceptionType:String?,
    //心率异常类型编码
    var heartRateExceptionTypeCode:String?,

    var ahi:String?,//ahi
    var ahiExceptionType:String?,//ahi异常类型
    var ahiExceptionTypeCode:String?,//ahi异常类型编码
    var ahiTime:String?,//ahi时间(监测时间)

    //血糖
    var bloodSugar:Float?,
    //血糖时间(监测时间)
    var bloodSugarTime:String?,
    //血糖异常类型编码
    var bloodSugarExceptionTypeCode:String?,
    //血糖异常类型
    var bloodSugarExceptionType:String?,
    //血糖类型
    var bloodSugarFlag:String?,

    //尿酸
    var bloodUricAcid:String?,
    //尿酸时间(监测时间)
    var bloodUricAcidTime:String?,
    //尿酸异常类型编码
    var bloodUricAcidExceptionTypeCode:String?,
    //尿酸异常类型
    var bloodUricAcidExceptionType:String?,

    //血压
    var highArteriotony:String?,//收缩压
    var lowArteriotony:String?,//舒张压
    var arteriotonyTime:String?,//血压时间(监测时间)
    var arteriotonyExceptionTypeCode:String?,//血压异常类型编码
    var arteriotonyExceptionType:String?,//血压异常类型

    //血氧
    var bloodOxygenSaturation:String?,//血氧
    var bloodOxygenSaturationTime:String?,//血氧时间(监测时间)
    var bloodSugarSurveyPoint:String?,//期间类型
    var bloodOxyExceptionType:String?,//血氧异常类型
    var bloodOxyExceptionTypeCode:String?,//血氧异常类型编码

    var sugarExist:String?,//血糖模块是否存在
    var sleepDuration: String?,//睡眠时长
    var sleepDate: String?,//睡眠时间
    var sleepScoreResult:String?,

    val weightTimeYmd: String?,
    val bodyTemperatureTimeYmd: String?,
    val heartRateTimeYmd: String?,
    val bloodUricAcidTimeYmd: String?,
    val sleepDateYmd: String?,
    val bloodSugarTimeYmd: String?,
    val ahiTimeYmd: String?,
    val arteriotonyTimeYmd: String?,
    val bloodOxygenSaturationTimeYmd: String?,
    val heartRateContinueFlag: String?,
    val bloodOxygenContinueFlag: String?,
    val spo2: HealthHomeSpo2Vo?,
    val pulse: HealthHomeSpo2Vo?
): Serializable {

    // Only the fields up to sleepScoreResult are included
    override fun toString(): String =
        "HealthHomeDataBean(userId=$userId, weight=$weight, bmi=$bmi, " +
            "weightExceptionTypeCode=$weightExceptionTypeCode, weightExceptionType=$weightExceptionType, " +
            "weightTime=$weightTime, exceptionNum=$exceptionNum, bodyTemperature=$bodyTemperature, " +
            "bodyTemperatureTime=$bodyTemperatureTime, bodyTemperatureExceptionType=$bodyTemperatureExceptionType, " +
            "bodyTemperatureExceptionTypeCode=$bodyTemperatureExceptionTypeCode, heartRate=$heartRate, " +
            "heartRateTime=$heartRateTime, heartRateExceptionType=$heartRateExceptionType, " +
            "heartRateExceptionTypeCode=$heartRateExceptionTypeCode, ahi=$ahi, ahiExceptionType=$ahiExceptionType, " +
            "ahiExceptionTypeCode=$ahiExceptionTypeCode, ahiTime=$ahiTime, bloodSugar=$bloodSugar, " +
            "bloodSugarTime=$bloodSugarTime, bloodSugarExceptionTypeCode=$bloodSugarExceptionTypeCode, " +
            "bloodSugarExceptionType=$bloodSugarExceptionType, bloodSugarFlag=$bloodSugarFlag, " +
            "bloodUricAcid=$bloodUricAcid, bloodUricAcidTime=$bloodUricAcidTime, " +
            "bloodUricAcidExceptionTypeCode=$bloodUricAcidExceptionTypeCode, " +
            "bloodUricAcidExceptionType=$bloodUricAcidExceptionType, highArteriotony=$highArteriotony, " +
            "lowArteriotony=$lowArteriotony, arteriotonyTime=$arteriotonyTime, " +
            "arteriotonyExceptionTypeCode=$arteriotonyExceptionTypeCode, " +
            "arteriotonyExceptionType=$arteriotonyExceptionType, bloodOxygenSaturation=$bloodOxygenSaturation, " +
            "bloodOxygenSaturationTime=$bloodOxygenSaturationTime, bloodSugarSurveyPoint=$bloodSugarSurveyPoint, " +
            "bloodOxyExceptionType=$bloodOxyExceptionType, bloodOxyExceptionTypeCode=$bloodOxyExceptionTypeCode, " +
            "sugarExist=$sugarExist, sleepDuration=$sleepDuration, sleepDate=$sleepDate, " +
            "sleepScoreResult=$sleepScoreResult)"
}
