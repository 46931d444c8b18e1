/*
 * Bundles twelve non-null strings, a type, survey time and point, and nine measurement values, so
 * numbers stay as text for callers to parse.
 */
package unnamed

import java.io.Serializable

data class HealthCardParamsBean(
    var type :String,
    var surveyTime :String,
    var survyPoint :String,
    var weight :String,
    var bodyTemperature: String,
    var heartRate :String,
    var ahi:String,
    var bloodSugar :String,
    var bloodUricAcid :String,
    var highArteriotony:String,
    var lowArteriotony :String,
    var bloodOxygenSaturation :String,
):Serializable
