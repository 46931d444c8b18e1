/*
 * Writes measurement reminders into the device calendar through the CalendarContract provider and
 * keeps them in one local calendar account. addCalendarEvent finds or creates that calendar
 * through obtainCalendarId, inserts the event, then inserts an alert reminder for it.
 * deleteCalendarEvent and queryCalendarEvent take the event id that addCalendarEvent returned.
 * Every public method catches every exception, including a missing permission, and prints the
 * trace instead of throwing.
 */
package com.norvefen.uhealth.data.source.local;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.norvefen.uhealth.data.model.CalendarEvent;

import java.util.TimeZone;

/**
 * 测量提醒写入本机日历（CalendarContract，需要日历读写权限），事件开始时提醒。Failures return -1 / false.
 */
public class CalendarProviderManager {

    /**
     * Together with ACCOUNT_TYPE this picks the calendar that obtainCalendarId looks up; changing
     * either makes the next lookup miss the existing calendar and create another.
     */
    private static final String ACCOUNT_NAME = "uhealth";
    private static final String ACCOUNT_TYPE = CalendarContract.ACCOUNT_TYPE_LOCAL;
    private static final String CALENDAR_NAME = "健康提醒";

    /** 添加事件并设置提醒，返回事件 id */
    public static long addCalendarEvent(Context context, CalendarEvent event) {
        try {
            long calendarId = obtainCalendarId(context);
            // A zero or negative id means the calendar could not be found or created, so no event
            // is written.
            if (calendarId <= 0) {
                return -1;
            }
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            values.put(CalendarContract.Events.TITLE, event.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, event.getDescription());
            values.put(CalendarContract.Events.EVENT_LOCATION, event.getEventLocation());
            values.put(CalendarContract.Events.DTSTART, event.getStart());
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            values.put(CalendarContract.Events.HAS_ALARM, 1);
            // Without a recurrence rule the event stores DTEND. With one it stores a duration of
            // (end - start) in seconds, never under 60: start 0 and end 1800000 give P1800S, and
            // an end before the start gives P60S.
            if (TextUtils.isEmpty(event.getRRule())) {
                values.put(CalendarContract.Events.DTEND, event.getEnd());
            } else {
                // A repeating event takes a duration instead of an end time.
                values.put(CalendarContract.Events.DURATION, "P" + Math.max(60, (event.getEnd() - event.getStart()) / 1000) + "S");
                values.put(CalendarContract.Events.RRULE, event.getRRule());
            }
            Uri uri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
            // The new row id is the last path segment of the returned uri; a null uri counts as
            // failure.
            long eventId = uri == null ? -1 : ContentUris.parseId(uri);
            // The reminder is added only when the event was written, and its insert result is not
            // checked, so the event id is returned even if the alert was not saved.
            if (eventId > 0) {
                ContentValues reminder = new ContentValues();
                reminder.put(CalendarContract.Reminders.EVENT_ID, eventId);
                reminder.put(CalendarContract.Reminders.MINUTES, event.getAdvanceTime());
                reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder);
            }
            return eventId;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** 删除事件（提醒随之删除），返回删除的行数 */
    public static int deleteCalendarEvent(Context context, long eventId) {
        try {
            // Deletes through the single-row uri for this id, so the count is 0 or 1 unless an
            // exception turns it into -1.
            return context.getContentResolver().delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /** 日历中是否仍有该事件（未被用户删除） */
    public static boolean queryCalendarEvent(Context context, long eventId) {
        // Rows the user deleted can stay in the provider with DELETED set until a sync removes
        // them, so the query requires DELETED = 0 as well as the id.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
                new String[]{CalendarContract.Events._ID},
                CalendarContract.Events._ID + " = ? AND " + CalendarContract.Events.DELETED + " = 0",
                new String[]{String.valueOf(eventId)}, null)) {
            return cursor != null && cursor.moveToFirst();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** 查找本应用的本地日历，没有则创建 */
    private static long obtainCalendarId(Context context) {
        // There is no catch here; exceptions from this lookup or the insert below reach the
        // handler in addCalendarEvent.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.ACCOUNT_NAME + " = ? AND " + CalendarContract.Calendars.ACCOUNT_TYPE + " = ?",
                new String[]{ACCOUNT_NAME, ACCOUNT_TYPE}, null)) {
            // If several calendars match, the first row's id is used.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        // Only sync adapters may create calendars, so the insert uri marks the caller as one and
        // names the account it acts for.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();
        Uri inserted = context.getContentResolver().insert(uri, values);
        return inserted == null ? -1 : ContentUris.parseId(inserted);
    }
}
