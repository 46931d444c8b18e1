/*
 * Stateless helpers that split a minute count and reformat timestamp strings.
 */
package unnamed

object GUtils {

    fun formatMinutes(totalMinutes: Int): Pair<Int, Int> {
        // Negative input throws IllegalArgumentException before any division.
        require(totalMinutes >= 0) { "分钟数不能为负数" }

        // 135 gives hours 135 / 60 = 2 and minutes 135 % 60 = 15, returned as (2, 15).
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return Pair(hours, minutes)
    }

    // 0000-00-00 00:00:00   --->>>>  "08月01日 16:51"
    fun formatTimeString(rawTime: String): String {
        // A string with fewer than two space-separated parts, a date with fewer than three dashes,
        // or a time under five characters throws.
        val (date, time) = rawTime.split(" ")
        val (_, month, day) = date.split("-")
        val datePart = "${month}月${day}日"
        val timePart = time.substring(0, 5) // 提取前5个字符 "16:51"
        return "$datePart $timePart"
    }

}
