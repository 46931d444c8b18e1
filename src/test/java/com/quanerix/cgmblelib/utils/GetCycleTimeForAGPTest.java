/*
 * Checks that GetCycleTimeForAGP.getCycleTime reports a period as a count of calendar days, with
 * both ends counted, followed by the dates in the Chinese locale. The default locale is switched
 * inside the test and put back after each test.
 */
package com.quanerix.cgmblelib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GetCycleTimeForAGPTest {
    /**
     * Captured when the test instance is built, before the test sets Locale.CHINA, so restore()
     * returns later tests in the JVM to the original default.
     */
    private final Locale saved = Locale.getDefault();

    @After public void restore() {
        Locale.setDefault(saved);
    }

    private static Date day(int y, int m, int d, int h) {
        Calendar c = Calendar.getInstance();
        // Calendar months are zero-based, hence m - 1; milliseconds are not cleared and keep the
        // current instant's value.
        c.set(y, m - 1, d, h, 0, 0);
        return c.getTime();
    }

    @Test public void reportPeriodCountsCalendarDaysInclusivelyAcrossYears() {
        Locale.setDefault(Locale.CHINA);
        Context context = ApplicationProvider.getApplicationContext();
        // 22:00 on 30 Dec to 06:00 on 2 Jan is only 56 hours, yet it reads 4 days (30, 31, 1, 2),
        // so days are counted by date rather than by elapsed time.
        assertEquals("4天（2023年十二月30日 周六 至 2024年一月2日 周二）",
                GetCycleTimeForAGP.getCycleTime(context, day(2023, 12, 30, 22), day(2024, 1, 2, 6)));
        // 26 hours across the 2024 leap-day month still touch three dates.
        assertTrue(GetCycleTimeForAGP.getCycleTime(context, day(2024, 3, 1, 23), day(2024, 3, 3, 1)).startsWith("3天"));
        // 1 day of 2023, all 366 of 2024, 1 of 2025
        assertTrue(GetCycleTimeForAGP.getCycleTime(context, day(2023, 12, 31, 8), day(2025, 1, 1, 8)).startsWith("368天"));
    }
}
