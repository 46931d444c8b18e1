/*
 * Decides whether a Date or an epoch-millisecond timestamp falls in the current week, the current
 * month or today, and replaces a future yyyy-MM-dd string with today's date. Each public check
 * delegates to a java.time variant. That variant turns the instant into a LocalDate in a zone and
 * compares it with LocalDate.now for the same zone, so the time of day never matters. Week checks
 * use the system default zone, while month and day checks take a TimeZone. The Calendar-based
 * Legacy variants reach the same answers by zeroing the time fields, and no code in this object
 * calls them. isThisWeekDay and isThisMonthDay add a Calendar field comparison on top of the
 * period check.
 */
package com.norvefen.uhealth.utils

import com.blankj.utilcode.util.TimeUtils
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object WeekDateUtils {
    /**
     * 判断目标日期是否在当前周（默认一周从周一开始）
     * @param targetDate 要检查的日期
     * @param weekStartDay 一周的第一天（Calendar.MONDAY 或 Calendar.SUNDAY，默认周一）
     */
    fun isCurrentWeek(targetDate: Date, weekStartDay: Int = Calendar.MONDAY): Boolean {
        // Any weekStartDay other than Calendar.SUNDAY is treated as a Monday start.
        return isCurrentWeekApi26(targetDate, weekStartDay)
    }

    private fun isCurrentWeekApi26(targetDate: Date, weekStartDay: Int): Boolean {
        val zone = ZoneId.systemDefault()
        val targetDay = targetDate.toInstant().atZone(zone).toLocalDate()
        val now = LocalDate.now(zone)

        // previousOrSame keeps today if it is already the start day. On a Wednesday, a Monday
        // start gives the Monday two days earlier, and a Sunday start gives the Sunday three days
        // earlier.
        val startOfWeek = when (weekStartDay) {
            Calendar.SUNDAY -> now.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
            else -> now.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        }
        val endOfWeek = startOfWeek.plusDays(6)

        // The range includes both ends, so dates on the start day and on the sixth day after it
        // both count.
        return targetDay in startOfWeek..endOfWeek
    }

    /**
     * Expects a Calendar DAY_OF_WEEK constant; it steps back one day at a time from today's
     * midnight until that weekday is reached, which takes at most six steps.
     */
    private fun isCurrentWeekLegacy(targetDate: Date, weekStartDay: Int): Boolean {
        val todayCal = Calendar.getInstance(Locale.getDefault()).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // 找到本周起始日（weekStartDay）
        val startCal = todayCal.clone() as Calendar
        while (startCal.get(Calendar.DAY_OF_WEEK) != weekStartDay) {
            startCal.add(Calendar.DATE, -1)
        }
        val startOfWeek = startCal.timeInMillis
        val endCal = startCal.clone() as Calendar
        endCal.add(Calendar.DATE, 6)
        // Midnight of the last day; the target below is also truncated to midnight, so any time on
        // that day still falls inside the range.
        val endOfWeek = endCal.timeInMillis

        val targetCal = Calendar.getInstance().apply {
            time = targetDate
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val targetTime = targetCal.timeInMillis
        return targetTime in startOfWeek..endOfWeek
    }

    /**
     * 重载方法：仅传时间戳（毫秒）
     */
    fun isCurrentWeek(timestamp: Long, weekStartDay: Int = Calendar.MONDAY): Boolean {
        // The timestamp is milliseconds since the epoch.
        return isCurrentWeek(Date(timestamp), weekStartDay)
    }

    fun isCurrentMonth(targetDate: Date, timeZone: TimeZone = TimeZone.getDefault()): Boolean {
        return isCurrentMonthApi26(targetDate, timeZone)
    }

    private fun isCurrentMonthApi26(targetDate: Date, timeZone: TimeZone): Boolean {
        // The zone decides the calendar date: an instant just after midnight on the first of a
        // month in one zone can still be the previous month in a zone further west.
        val javaZone = timeZone.toZoneId()
        val targetYM = targetDate.toInstant().atZone(javaZone).toLocalDate()
        val nowYM = LocalDate.now(javaZone)
        // Year is compared too, so the same month of another year returns false.
        return targetYM.year == nowYM.year && targetYM.month == nowYM.month
    }

    private fun isCurrentMonthLegacy(targetDate: Date, timeZone: TimeZone): Boolean {
        val cal = Calendar.getInstance(timeZone).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Zeroing the time fields does not change year or month here; both are read in the given
        // zone.
        val year = cal.get(Calendar.YEAR)
        val month = cal.get(Calendar.MONTH)

        val targetCal = Calendar.getInstance(timeZone).apply {
            time = targetDate
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val targetYear = targetCal.get(Calendar.YEAR)
        val targetMonth = targetCal.get(Calendar.MONTH)

        return year == targetYear && month == targetMonth
    }

    /**
     * 重载方法：传时间戳
     */
    fun isCurrentMonth(timestamp: Long, timeZone: TimeZone = TimeZone.getDefault()): Boolean {
        return isCurrentMonth(Date(timestamp), timeZone)
    }

    fun isThisWeekDay(targetDate: Date, dayOfWeek: Int): Boolean {
        // Uses the default Monday start and system zone. The day check then uses Calendar
        // numbering, where SUNDAY is 1 and SATURDAY is 7.
        if (!isCurrentWeek(targetDate)) return false
        val cal = Calendar.getInstance().apply { time = targetDate }
        return cal.get(Calendar.DAY_OF_WEEK) == dayOfWeek
    }

    fun isThisMonthDay(targetDate: Date, day: Int): Boolean {
        // day is 1-based, as returned by DAY_OF_MONTH in the default zone.
        if (!isCurrentMonth(targetDate)) return false
        val cal = Calendar.getInstance().apply { time = targetDate }
        return cal.get(Calendar.DAY_OF_MONTH) == day
    }

    fun isToday(targetDate: Date, timeZone: TimeZone = TimeZone.getDefault()): Boolean {
        return isTodayApi26(targetDate, timeZone)
    }

    private fun isTodayApi26(targetDate: Date, timeZone: TimeZone): Boolean {
        val javaZone = timeZone.toZoneId()
        val targetDay = targetDate.toInstant().atZone(javaZone).toLocalDate()
        val today = LocalDate.now(javaZone)
        // Equal LocalDates mean the same calendar day in that zone.
        return targetDay == today
    }

    private fun isTodayLegacy(targetDate: Date, timeZone: TimeZone): Boolean {
        val todayCal = Calendar.getInstance(timeZone).apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // Year, month and day are read in the given zone and compared field by field below.
        val todayY = todayCal.get(Calendar.YEAR)
        val todayM = todayCal.get(Calendar.MONTH)
        val todayD = todayCal.get(Calendar.DAY_OF_MONTH)

        val targetCal = Calendar.getInstance(timeZone).apply {
            time = targetDate
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val targetY = targetCal.get(Calendar.YEAR)
        val targetM = targetCal.get(Calendar.MONTH)
        val targetD = targetCal.get(Calendar.DAY_OF_MONTH)

        return todayY == targetY && todayM == targetM && todayD == targetD
    }

    /**
     * 重载方法：传时间戳（毫秒）+ 时区
     */
    fun isToday(timestamp: Long, timeZone: TimeZone = TimeZone.getDefault()): Boolean {
        return isToday(Date(timestamp), timeZone)
    }

    // 日期格式化器（线程安全）
    val FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * A malformed or non-padded string makes LocalDate.parse throw DateTimeParseException. Today
     * comes from the system default zone.
     */
    fun isDateStrAfterToday(dateStr: String): String {
        // 解析为 LocalDate
        val target = LocalDate.parse(dateStr, FORMAT)

        // 获取今天
        val today = LocalDate.now()
        // If today is the 10th and the input is the 12th, today's date string is returned in the
        // same yyyy-MM-dd pattern. An input of today or earlier is returned unchanged.
        return if (target.isAfter(today)){
            val nowString = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
            nowString
        }else{
            dateStr
        }
    }
}
