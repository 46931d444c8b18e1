/*
 * Pins the parsing rules of TimeConvertUtil. It covers a sleep duration taken from a survey time
 * range with a numeric fallback, minute gaps between device time strings, and reformatting
 * timestamps into yyyy-MM-dd HH:mm:ss text.
 */
package com.norvefen.uhealth.view.activity.device.pulse_oximeter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The plain Application keeps the app's own Application class from starting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TimeConvertUtilTest {
    @Test fun sleepDurationComesFromTheSurveyRangeOrFallsBack() {
        // 22:30 to 06:15 the next day is 7 h 45 min, which is 465. The fallback "1" is ignored
        // because the range parses.
        assertEquals(465, TimeConvertUtil.resolveSurveyDurationMinutes("9月11日 22:30-9月12日 06:15", "1"))
        assertEquals("end before start is the next morning", 465, TimeConvertUtil.resolveSurveyDurationMinutes("9月11日 22:30-06:15", null))
        assertEquals(480, TimeConvertUtil.resolveSurveyDurationMinutes("昨晚", "480"))
        // An equal start and end give no duration, so the fallback of 30 is used.
        assertEquals("a zero-length range falls back", 30, TimeConvertUtil.resolveSurveyDurationMinutes("9月11日 22:30-22:30", "30"))
        assertNull(TimeConvertUtil.resolveSurveyDurationMinutes(null, "abc"))
    }

    @Test fun sleepOverNewYearsEveLastsOneNight() {
        // The range crosses into a new year and still counts 8 h, which is 480 minutes.
        assertEquals(480, TimeConvertUtil.resolveSurveyDurationMinutes("12月31日 23:00-1月1日 07:00", null))
    }

    @Test fun minutesBetweenDeviceTimes() {
        // A gap of 2 min 59 s rounds down to 2.
        assertEquals(2, TimeConvertUtil.calculateMinuteDifferenceFromDateTime("2024-03-08 00:02:59", "2024-03-08 00:00:00"))
        assertEquals("under a minute counts as one", 1, TimeConvertUtil.calculateMinuteDifferenceFromDateTime("2024-03-08 00:00:00", "2024-03-08 00:00:20"))
        assertNull(TimeConvertUtil.calculateMinuteDifferenceFromDateTime("2024-03-08", "2024-03-08 00:00:20"))
        // The same rounding applies to millisecond strings: a gap of 7 min 59 s gives 7.
        assertEquals(7L, TimeConvertUtil.calculateMinuteDifference("1000", (1000 + 7 * 60_000 + 59_000).toString()))
        assertEquals(0L, TimeConvertUtil.calculateMinuteDifference("x", "1000"))
        assertEquals("2025-09-11 21:59:49", TimeConvertUtil.convertToTargetFormat("1757599189000"))
        assertEquals("2025-09-11 13:59:49", TimeConvertUtil.convertToTargetFormat("2025-09-11T13:59:49"))
        // An unrecognised layout gives an empty string, not null.
        assertEquals("", TimeConvertUtil.convertToTargetFormat("11/09/2025"))
    }
}
