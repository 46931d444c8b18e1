/*
 * Stateless helpers that parse device timestamps and reformat values. When parsing fails, they
 * return a neutral result instead of throwing.
 */
package com.norvefen.uhealth.view.activity.device.device_utils

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

object DeviceDataUtils {

    /**
     * 比较日期字符串：前者晚于后者返回 0，早于后者返回 1，其他情况返回 0
     */
    fun compareDates(dateStr1: String, dateStr2: String): Int {
        try {
            // The pattern has no year, so both strings parse into the same default year. A new
            // formatter is built on each call rather than sharing a SimpleDateFormat.
            val format = SimpleDateFormat("MM月dd日 EEE HH:mm", Locale.CHINESE)
            val date1 = format.parse(dateStr1)
            val date2 = format.parse(dateStr2)

            // Equal timestamps fall through to 0, the same result as a later first date.
            if (date1?.after(date2) == true) {
                return 0
            } else if (date1?.before(date2) == true) {
                return 1
            }
            return 0
        } catch (e: Exception) {
            return 0
        }
    }

    /**
     * 判断日期是否是今天
     */
    fun isToday(dateString: String?): Boolean {
        if (dateString.isNullOrBlank()) return false

        try {
            val formatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            // The input must match "yyyy-MM-dd HH:mm:ss" exactly, so a date-only string fails to
            // parse and returns false. "Today" comes from the default time zone.
            val dateTime = LocalDateTime.parse(dateString, formatter)
            val inputDate = dateTime.toLocalDate()
            val today = LocalDate.now()
            return inputDate.isEqual(today)
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * 变异系数由 0.xxx 转换为 xx.x
     */
    fun formatCvValue(cvValue: String?): String? {
        if (cvValue.isNullOrBlank()) return cvValue

        return try {
            val floatValue = cvValue.toDouble()
            // For example, "0.123" becomes "12.3". The default locale may give a comma as the
            // decimal separator.
            String.format("%.1f", floatValue * 100)
        } catch (e: NumberFormatException) {
            cvValue
        }
    }
}
