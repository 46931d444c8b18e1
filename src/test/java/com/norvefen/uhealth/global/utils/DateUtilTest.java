/*
 * Pins DateUtil's day bounds, minute units, rounding, month arithmetic and parsing to one fixed
 * instant, 2024-02-10 10:29:45. getDate takes a zero-based month, the same as Calendar.FEBRUARY,
 * while getDaysOfMonth(2024, 2) takes February as 2.
 */
package com.norvefen.uhealth.global.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateUtilTest {
    @Test public void chartDayBoundsMinuteAxisAndRounding() {
        Date t = DateUtil.getDate(2024, Calendar.FEBRUARY, 10, 10, 29, 45);
        assertEquals("2024-02-10 00:00:00", DateUtil.formatYMDHMS(DateUtil.formatStartDate(t)));
        // The end of the day lands on millisecond 999, which the formatted 23:59:59 on the next
        // line cannot show.
        assertEquals(999, DateUtil.formatEndDate(t).getTime() % 1000);
        assertEquals("2024-02-10 23:59:59", DateUtil.formatYMDHMS(DateUtil.formatEndDate(t)));
        // Whole minutes since the epoch: the millisecond time divided by 60000 and truncated.
        assertEquals(t.getTime() / 60000, DateUtil.decreasePrecision(t));
        // Two days exactly one apart differ by 1440 in day-precision units, which are minutes.
        assertEquals(24 * 60, DateUtil.decreasePrecisionDay(DateUtil.getDayDelay(t, 1)) - DateUtil.decreasePrecisionDay(t));
        assertEquals("10:00", DateUtil.timeRoundHalfUp(t));
        // 10:29:45 rounds down to 10:00, while 10:30:00 rounds up to 11:00, so an exact half hour
        // goes up.
        assertEquals("11:00", DateUtil.timeRoundHalfUp(DateUtil.getDate(2024, 1, 10, 10, 30, 0)));
        // January 31 plus one month ends on the leap-day February 29 and does not spill into
        // March.
        assertEquals("2024-02-29 23:59:59", DateUtil.formatYMDHMS(DateUtil.getEndMonthDelay(DateUtil.getDate(2024, 0, 31, 8, 0, 0), 1)));
        assertEquals(29, DateUtil.getDaysOfMonth(2024, 2));
        // The count is signed: a second date three days earlier gives -3.
        assertEquals(-3, DateUtil.calcDaysBetween(t, DateUtil.getDayDelay(t, -3)));
        assertEquals("2024-03-08 12:00", DateUtil.formatYMDHM(DateUtil.parseTo12("2024-03-08")));
        // A slash-separated date is not accepted, and the result is null rather than an exception.
        assertNull(DateUtil.parseStringToYMD("08/03/2024"));
    }
}
