/*
 * Holds the data shown for one device entry: its category names, model, serial code, image path,
 * per-type record counts, last sync time and chat answers. It also holds three optional nested
 * records: a pulse-rate record, an oxygenerator run record and a weight record. The nested records
 * are Serializable, so Java serialization can pass them on their own.
 */
package unnamed

import com.norvefen.uhealth.viewModel.model.OxiDevicePropertyReportBean
import java.io.Serializable

/**
 * As a data class, equals, hashCode, copy and toString cover every constructor parameter. The
 * three counts are Strings, so they must be parsed before any arithmetic. firstCategoryName,
 * operateFlag and typeFlag are val, so they can only change by copy.
 */
data class DeviceInformationBean(

    var pulseRateVo: PulseRateVo?,
    var ywOxygeneratorRunRecordVo: OxiDevicePropertyReportBean?,
    var weightDataVo: WeightDataVo?,
    //厂商名,子类名
    val firstCategoryName: String?,
    var secondCategoryName: String,

    var fromType: String,
    var picturePath: String, //image

    //条目总数
    var arteriotonyCount: String, //动脉硬化
    var ventilatorCount: String, //呼吸机
    var glucoseCount: String, //血糖


    //设备型号
    var sysModel: String,

    var sn: String, //sn码

    //上次同步时间
    var lastSyncTime: String?,

    var chatRecordId: String?,
    var chatRecordId2: String?,
    var answer: String?,
    var answer2: String?,

    val operateFlag: String?,

    val typeFlag: String?
) {

    /**
     * Every field is nullable and val, so a built weight record cannot change. Readings such as
     * weight and BMI are Strings, each paired with its own exception-type field.
     * deepAnalysisDataFlag can be true, false or null.
     */
    data class WeightDataVo(
        //id
        val id: String?,
        val memberId: String?,
        val recordsId: String?,
        val byRecordsId: String?,
        val surveyTimeStr: String?,
        //测量时间
        val meaTime: String?,
        //测量日期
        val meaDate: String?,
        //星期
        val dayWeek: String?,
        //体重
        val surveyValue: String?,
        //体重异常类型
        val weightExceptionType: String?,
        //BMI
        val bmi: String?,
        //BMI异常类型
        val bmiExceptionType: String?,
        //BMI异常类型编码
        val bmiExceptionTypeCode: String?,

        //肌肉量
        val muscleMass: String?,
        //肌肉量异常类型
        val muscleMassExceptionType: String?,
        //体脂肪
        val bodyFatRate: String?,
        //体脂肪异常类型
        val bodyFatRateExceptionType: String?,

        val deepAnalysisDataFlag: Boolean?
    ) : Serializable
    /**
     * Despite its name, this record also carries blood pressure, blood sugar, ventilator and
     * glucose-statistics fields. Non-null Strings sit beside nullable ones, so the non-null fields
     * need a value at construction. Fields ending in 2 hold a second reading.
     */
    data class PulseRateVo(
        var recordsId: String?,
        var byRecordsId: String?,
        var exceptionType:String,
        var surveyTimeStr:String,
        var surveyPoint:String,
        var meaTime:String,
        var meaTime2:String,
        var meaDate:String,
        var meaDate2:String,
        var dayWeek:String,
        var dayWeek2:String,
        var surveyValue:String?,
        var bloodSugar:String?,
        var bloodExceptionType:String,
        var bloodExceptionTypeCode:String,
        var oai:String,
        var hi:String,
        var cai:String,
        var bmi:String,
        var highArteriotony:String?,
        var lowArteriotony:String?,
        var pulse:String,//脉率
        var pulseExceptionType:String,
        var pulseExceptionTypeCode:String,
        var useDuration:String, //使用时长

        var startTime:String,
        var endTime:String,
        var treatmentResult:String, //总干预事件
        var avgLeak:String,         //平均泄漏
        var exceptionTypeCode: String,
        var highArteriotonyExceptionType: String,
        var highArteriotonyExceptionTypeCode: String,
        var lowArteriotonyExceptionTypeCode: String,
        var lowArteriotonyExceptionType: String,
        var createTime: String?,

        var higValue: String?,
        var lowValue: String?,
        var glucoseStd: String?,
        var cvValue: String?,
        var avgValue: String?,
        var tirFlag: String?,

        val operateException: String?,

        val lineSpoPath: String?,
        val lineHeartPath: String?

        ): Serializable
}
