/*
 * Turns time values from a backend into local "yyyy-MM-dd HH:mm:ss" text and works out minute gaps
 * between two times. Each public method catches its own parse errors and returns "", 0L or null
 * instead of throwing. resolveSurveyDurationMinutes first parses a Chinese month-day range text
 * through parseSurveyDurationMinutesFromTimeBetween and minuteDiff, and only falls back to a plain
 * minute count when that gives no positive result.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.Year
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * 时间转换工具类：将后台ISO8601/时间戳时间转为本地yyyy-MM-dd HH:mm:ss格式
 */
object TimeConvertUtil {
    // 支持多种后台时间格式
    private val inputFormatters = listOf(
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"), // 带毫秒+时区（如2025-09-11T13:59:49.000+00:00）
        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss") // 无毫秒（如2025-09-11T13:59:49）
    )
    // 本地目标格式：yyyy-MM-dd HH:mm:ss
    private val outputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /**
     * 转换时间字符串或时间戳为本地时间格式
     * @param timeStr 后台返回的时间（ISO8601格式如"2025-09-11T13:59:49.000+00:00"，或毫秒时间戳字符串）
     * @return 格式化后的本地时间（yyyy-MM-dd HH:mm:ss），转换失败返回空字符串
     */
    fun convertToTargetFormat(timeStr: String): String {
        // Blank or whitespace-only input returns "" before any parsing is tried.
        if (timeStr.isBlank()) return ""

        // The outer catch also covers failures that are not parse errors, such as a millisecond
        // value too large for LocalDateTime, and turns them into "".
        try {
            // 1. 先尝试按毫秒时间戳解析
            try {
                // 时间戳转字符串（按东八区）
                return LocalDateTime.ofInstant(
                    Instant.ofEpochMilli(timeStr.toLong()),
                    ZoneOffset.ofHours(8) // 中国时区
                ).format(outputFormatter)
            } catch (e: NumberFormatException) {
                // 2. 不是数字时，尝试解析ISO8601格式的时间字符串
                for (formatter in inputFormatters) {
                    // Formatters are tried in list order, and the first one that parses wins; for
                    // example "0" never reaches here and gives 1970-01-01 08:00:00.
                    try {
                        // 处理带时区的格式（如带"+00:00"或"Z"）
                        if (formatter === inputFormatters[0]) {
                            // Only the first formatter carries an offset, so only its result is
                            // shifted to +08:00, e.g. 13:59:49.000+00:00 becomes 21:59:49; the
                            // second formatter's text is formatted as it stands.
                            val offsetDateTime = OffsetDateTime.parse(timeStr, formatter)
                            // 转换为本地时间（中国时区+8）
                            return offsetDateTime.withOffsetSameInstant(ZoneOffset.ofHours(8))
                                .toLocalDateTime()
                                .format(outputFormatter)
                        } else {
                            // 处理无时区的格式
                            return LocalDateTime.parse(timeStr, formatter)
                                .format(outputFormatter)
                        }
                    } catch (e: DateTimeParseException) {
                        // 继续尝试下一个格式
                    }
                }

                // 3. 若所有格式都失败，返回空（或按需返回原始时间）
                println("时间格式不支持：$timeStr")
                // Reached only when the text is not a number and no formatter parsed it.
                return ""
            }
        } catch (e: Exception) {
            // 捕获所有异常，避免APP崩溃
            println("时间转换异常：${e.message}")
            return ""
        }
    }

    /**
     * 从時間戳字符串安全地计算两个时间之间的分钟差（向下取整）
     *
     * @param startTimeStr 起始时间的毫秒时间戳字符串
     * @param endTimeStr 结束时间的毫秒时间戳字符串
     * @return 返回 Long 类型的分钟差。如果输入无效或解析失败，返回 0L
     */
    fun calculateMinuteDifference(startTimeStr: String?, endTimeStr: String?): Long {
        return try {
            // 进行基本的空值判断
            if (startTimeStr.isNullOrBlank() || endTimeStr.isNullOrBlank()) {
                // This return leaves the whole function with 0L, not just the try expression.
                return 0L
            }

            // 转换为 Long 类型的时间戳
            val startTimeMillis = startTimeStr.toLong()
            // Either value being non-numeric jumps to the NumberFormatException branch, which
            // gives 0L.
            val endTimeMillis = endTimeStr.toLong()

            // 计算时间差（毫秒）
            val differenceInMillis = Math.abs(endTimeMillis - startTimeMillis)

            // 使用 TimeUnit 将毫秒差转换为分钟
            val minutes = TimeUnit.MILLISECONDS.toMinutes(differenceInMillis)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(differenceInMillis)
            if (minutes == 0L && seconds == 56L){
                return 1L
            }
            // The absolute difference is truncated to whole minutes, so input order does not
            // matter and 119,999 ms gives 1.
            minutes
        } catch (e: NumberFormatException) {
            // 捕获格式转换异常，如时间戳字符串不是有效的数字
            println("无效的时间戳格式: startTime='$startTimeStr', endTime='$endTimeStr'")
            0L
        } catch (e: Exception) {
            // 捕获其他未知异常
            println("计算时间差时发生未知错误: ${e.message}")
            0L
        }
    }

    /**
     * 计算两个时间之间的分钟差
     *
     * @param startTimeStr 开始时间的字符串，格式需要与 `pattern` 一致
     * @param endTimeStr 结束时间的字符串，格式需要与 `pattern` 一致
     * @param pattern 时间字符串的格式，默认为 "yyyy-MM-dd HH:mm:ss"
     * @return 返回两个时间的分钟差。
     * 如果结束时间早于开始时间，则返回正数。
     * 当输入为空或格式错误时，返回 null。
     * 相差 1~59 秒时返回 1。
     */
    fun calculateMinuteDifferenceFromDateTime(startTimeStr: String?, endTimeStr: String?, pattern: String = "yyyy-MM-dd HH:mm:ss"): Int? {
        // 进行基本的空值判断
        if (startTimeStr.isNullOrBlank() || endTimeStr.isNullOrBlank()) {
            // Null or blank input gives null here, while parse failures below give null through
            // the catch.
            return null
        }

        return try {
            // An invalid pattern throws IllegalArgumentException, which the catch below also turns
            // into null.
            val formatter = DateTimeFormatter.ofPattern(pattern)
            val startDateTime = LocalDateTime.parse(startTimeStr, formatter)
            val endDateTime = LocalDateTime.parse(endTimeStr, formatter)
            val secondsBetween = abs(ChronoUnit.SECONDS.between(startDateTime, endDateTime))
            // A gap of 1 to 59 seconds in either direction counts as one minute; a zero gap falls
            // to the else branch and gives 0.
            if (secondsBetween in 1..59){
                1
            }else{
                // 计算两个时间之间的分钟差
                val minutesBetween = abs(ChronoUnit.MINUTES.between(startDateTime, endDateTime)) +  0
                // Whole minutes are truncated, so a 90-second gap gives 1 and 150 seconds gives 2.
                minutesBetween.toInt()
            }
        } catch (e: Exception) {
            // 捕获格式错误、解析错误等异常
            null
        }
    }

    /**
     * Example: "3月5日 22:10-3月6日 06:40" gives 510. A parsed result of 0 or null falls back to
     * surveyDuration, and non-numeric text there gives null.
     */
    fun resolveSurveyDurationMinutes(surveyTimeBetween: String?, surveyDuration: String?): Int? {
        parseSurveyDurationMinutesFromTimeBetween(surveyTimeBetween)?.takeIf { it > 0 }?.let {
            return it
        }
        return surveyDuration?.toIntOrNull()
    }

    private fun parseSurveyDurationMinutesFromTimeBetween(surveyTimeBetween: String?): Int? {
        if (surveyTimeBetween.isNullOrBlank()) return null
        return try {
            val text = surveyTimeBetween.trim()
            // No year appears in the text, so the current year is used, and a cross-day end in an
            // earlier month than the start takes the next year. 2月29日 in a non-leap year
            // throws, and the catch turns that into null.
            val currentYear = Year.now().value
            // matchEntire needs the whole trimmed text to fit, with exactly one whitespace
            // character between date and time.
            val crossDay = Regex("""(\d{1,2})月(\d{1,2})日\s(\d{1,2}):(\d{2})-(\d{1,2})月(\d{1,2})日\s(\d{1,2}):(\d{2})""")
                .matchEntire(text)?.destructured
            // This form carries one date only, so the end time is taken to be on the start day.
            val sameDay = Regex("""(\d{1,2})月(\d{1,2})日\s(\d{1,2}):(\d{2})-(\d{1,2}):(\d{2})""")
                .matchEntire(text)?.destructured

            when {
                crossDay != null -> {
                    val (sm, sd, sh, smin, em, ed, eh, emin) = crossDay
                    minuteDiff(
                        currentYear, sm.toInt(), sd.toInt(), sh.toInt(), smin.toInt(),
                        if (em.toInt() < sm.toInt()) currentYear + 1 else currentYear,
                        em.toInt(), ed.toInt(), eh.toInt(), emin.toInt()
                    )
                }
                sameDay != null -> {
                    val (sm, sd, sh, smin, eh, emin) = sameDay
                    minuteDiff(
                        currentYear, sm.toInt(), sd.toInt(), sh.toInt(), smin.toInt(),
                        currentYear, sm.toInt(), sd.toInt(), eh.toInt(), emin.toInt()
                    )
                }
                else -> null
            }
        } catch (_: Exception) {
            null
        }
    }

    private fun minuteDiff(
        sy: Int, sm: Int, sd: Int, sh: Int, smin: Int,
        ey: Int, em: Int, ed: Int, eh: Int, emin: Int
    ): Int {
        // Month, day, hour or minute values out of range throw DateTimeException here, and the
        // caller's catch returns null.
        val start = LocalDateTime.of(sy, sm, sd, sh, smin)
        val end = LocalDateTime.of(ey, em, ed, eh, emin)
        // 相等返回 0
        if (end.isEqual(start)) return 0
        // 结束早于开始时视为跨天，结束时间加一天
        val diff = if (end.isBefore(start)) {
            // Only one day is added, so "3月5日 22:10-06:40" gives 510 minutes.
            abs(ChronoUnit.MINUTES.between(start, end.plusDays(1)))
        } else {
            abs(ChronoUnit.MINUTES.between(start, end))
        }
        return diff.toInt()
    }

}
