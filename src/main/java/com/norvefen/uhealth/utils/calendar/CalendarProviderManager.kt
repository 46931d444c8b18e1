/*
 * Adds, updates and deletes events in a local calendar that this app owns, through the Android
 * calendar content provider. addCalendarEvent first finds or creates that calendar, then inserts
 * the event built by eventValues, then attaches an alert reminder to it. Updates and deletes
 * address the event by id and reuse the same column mapping. Exceptions are caught, printed and
 * reported as -1, so callers can treat any non-positive result as failure.
 */
package com.norvefen.uhealth.utils.calendar

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.CalendarContract
import java.util.TimeZone

/**
 * 通过 CalendarContract 读写系统日历，事件开始时提醒。需要日历读写权限；失败时返回值 <= 0。
 */
object CalendarProviderManager {

    private const val ACCOUNT_NAME = "uhealth"
    private const val ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL
    private const val CALENDAR_NAME = "健康提醒"

    /** 添加事件并设置提醒，返回事件 id，失败返回 -1 */
    @JvmStatic
    fun addCalendarEvent(context: Context, event: CalendarEvent): Long = try {
        // The calendar is looked up, and created if missing, on every add. A non-positive id means
        // creation failed, and no event is written.
        val calendarId = obtainCalendarId(context)
        if (calendarId <= 0) {
            -1L
        } else {
            val values = eventValues(event).apply { put(CalendarContract.Events.CALENDAR_ID, calendarId) }
            val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            // parseId reads the numeric id at the end of the returned row URI. A null URI means
            // the provider did not insert the row.
            val eventId = uri?.let { ContentUris.parseId(it) } ?: -1L
            // The reminder row refers to the event id, so it can only be inserted after the event
            // exists.
            if (eventId > 0) addReminder(context, eventId)
            eventId
        }
    } catch (e: Exception) {
        e.printStackTrace()
        -1L
    }

    /** 更新事件，返回更新的行数 */
    @JvmStatic
    fun updateCalendarEvent(context: Context, eventId: Long, event: CalendarEvent): Int = try {
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        // Every column from eventValues is written, including nulls, so fields left null in the
        // event are cleared in the row. No calendar id is set, so the event stays in its current
        // calendar. The result is 0 when no event has this id.
        context.contentResolver.update(uri, eventValues(event), null, null)
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }

    /** 删除事件（提醒随之删除），返回删除的行数 */
    @JvmStatic
    fun deleteCalendarEvent(context: Context, eventId: Long): Int = try {
        val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
        // Returns the provider's row count, which is 0 when no event has this id.
        context.contentResolver.delete(uri, null, null)
    } catch (e: Exception) {
        e.printStackTrace()
        -1
    }

    /** 中文星期（"周一"/"星期一"…）转 RRULE 的 BYDAY 值（MO…SU），无法识别时返回空串 */
    @JvmStatic
    fun getRuleFoWeek(chineseWeek: String?): String = when (chineseWeek?.trim()?.lastOrNull()) {
        '一' -> "MO"
        '二' -> "TU"
        '三' -> "WE"
        '四' -> "TH"
        '五' -> "FR"
        '六' -> "SA"
        '日', '天' -> "SU"
        else -> ""
    }

    /**
     * These column values are shared by insert and update. The time zone is the device default at
     * the moment of the call. HAS_ALARM is set so the reminder that is added afterwards takes
     * effect.
     */
    private fun eventValues(event: CalendarEvent) = ContentValues().apply {
        put(CalendarContract.Events.TITLE, event.title)
        put(CalendarContract.Events.DESCRIPTION, event.description)
        put(CalendarContract.Events.EVENT_LOCATION, event.eventLocation)
        put(CalendarContract.Events.DTSTART, event.start)
        put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        put(CalendarContract.Events.HAS_ALARM, 1)
        val rule = event.rRule
        // The explicit nulls for RRULE and DURATION turn a previously repeating event back into a
        // single one when it is updated.
        if (rule.isNullOrEmpty()) {
            put(CalendarContract.Events.DTEND, event.end)
            putNull(CalendarContract.Events.RRULE)
            putNull(CalendarContract.Events.DURATION)
        } else {
            // 重复事件用 DURATION 代替 DTEND
            val seconds = ((event.end - event.start) / 1000).coerceAtLeast(60)
            // The duration is at least 60 seconds. For example, a 9:00 start with a 9:30 end gives
            // P1800S, while an end at or before the start gives P60S.
            putNull(CalendarContract.Events.DTEND)
            put(CalendarContract.Events.DURATION, "P${seconds}S")
            put(CalendarContract.Events.RRULE, rule)
        }
    }

    /**
     * One reminder with a lead time of 0 minutes and the alert method, so it fires when the event
     * starts.
     */
    private fun addReminder(context: Context, eventId: Long) {
        val values = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
    }

    /** 查找本应用的本地日历，没有则创建 */
    private fun obtainCalendarId(context: Context): Long {
        // Matches on both account name and the local account type, so only this app's calendar is
        // reused. If several rows match, the first row's id is returned.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            "${CalendarContract.Calendars.ACCOUNT_NAME} = ? AND ${CalendarContract.Calendars.ACCOUNT_TYPE} = ?",
            arrayOf(ACCOUNT_NAME, ACCOUNT_TYPE), null
        )?.use { if (it.moveToFirst()) return it.getLong(0) }
        val values = ContentValues().apply {
            put(CalendarContract.Calendars.NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME)
            put(CalendarContract.Calendars.VISIBLE, 1)
            put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF0ACFEB.toInt())
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().id)
            put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME)
        }
        // Inserting a calendar row requires acting as a sync adapter. The URI therefore carries
        // the caller-is-sync-adapter flag, along with the same account name and type as the row.
        val uri: Uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
            .build()
        // Returns -1 when the provider gives back no URI, which lets addCalendarEvent skip the
        // event insert.
        return context.contentResolver.insert(uri, values)?.let { ContentUris.parseId(it) } ?: -1L
    }
}
