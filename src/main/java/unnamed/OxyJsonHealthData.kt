/*
 * Serializable reading of bload, heart rate and report time, all kept as strings.
 */
package unnamed

import java.io.Serializable

data class OxyJsonHealthData(var bload: String, var heartRate: String, var reportTime: String) : Serializable {
    override fun toString(): String {
        return "OxyJsonHealthData(bload='$bload', heartRate='$heartRate', reportTime='$reportTime')"
    }
}
