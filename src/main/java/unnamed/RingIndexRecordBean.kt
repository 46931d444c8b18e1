package unnamed

import java.io.Serializable

/**
 * 佩戴指环测指监测数据
 */
data class RingIndexRecordBean(
    var id: String,
    var recordId: String?,
    var surveyTimeBetween: String?,
    var minSpo2: String?,
    var spo2Score: String?,
    var spo2DropOverFourCount: String?,
    var avgPulseRate: String?,
    var avgSpo2: String?,
    var sleepDuration: String?,
    var surveyDuration: String?,
    var sleepScore: String?,
    var dataType: String?,
    var relationship: String?,
    var relationshipCode: String?,
    var avatar: String?,
    var nickName: String?,
    var sleepScoreExceptionTypeCode: String?,
    var sleepScoreExceptionType: String?,
    var userId: String?,
) : Serializable
