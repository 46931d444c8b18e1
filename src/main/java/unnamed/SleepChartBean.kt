/*
 * Holds one sleep chart segment: start and end time strings, length in minutes, and an integer
 * state.
 */
package unnamed

data class SleepChartBean(
    var startTime: String,
    var durationMins: Double,
    var endTime: String,
    var state: Int
) {

}
