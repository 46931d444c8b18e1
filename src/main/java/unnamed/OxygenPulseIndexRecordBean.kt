/*
 * Holds one oxygen and pulse measurement record: start and end times, averages, exception type,
 * scores and durations. The id is required and every other value is optional; chose and showDelete
 * implement BaseRecordBean.
 */
package unnamed

import java.io.Serializable

/**
 * Every value is kept as a string, including rates, scores and durations. Both flags default to
 * false.
 */
class OxygenPulseIndexRecordBean(
    var id :String , 
    var startMonthDayTime :String? ,
    var endMonthDayTime :String? ,
    var avgPulseRate :String? ,
    var avgSpo2 :String? ,
    var surveyValue :String? ,
    var surveyTime :String? ,
    var dataType :String? ,
    var exceptionType :String? ,
    var exceptionTypeCode :String? ,
    var sortTime : String? ,
    var sleepScore : String? , //夜间睡眠呼吸分数
    var spo2Score : String ? , //血氧储备分数
    var surveyDuration :String? , // 测量时间时长
    var spo2SurveyTime :String? , // 血氧测量时间
    var pulseSurveyTime :String? , //脉率测量时间
    override var chose : Boolean  = false,
    override var showDelete :Boolean = false
) : Serializable ,BaseRecordBean
