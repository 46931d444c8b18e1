/*
 * Mutable holder that CalendarProviderManager turns into calendar-provider column values on insert
 * and update.
 */
package com.norvefen.uhealth.utils.calendar

/**
 * 系统日历事件。start/end 为毫秒时间戳；rRule 为 iCalendar 重复规则（空表示不重复）
 */
class CalendarEvent {
    var start: Long = 0
    var end: Long = 0
    var title: String? = null
    var description: String? = null
    var eventLocation: String? = null
    var rRule: String? = null
}
