/*
 * Checks HtsUtil's temperature level and tag on both sides of each band edge, then its Celsius and
 * Fahrenheit conversions.
 */
package com.norvefen.uhealth.view.impl.data.hts;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HtsUtilTest {
    @Test public void temperatureBandsAndUnitConversion() {
        // The values come in pairs that straddle each edge: 33.9 and 34 move from level 0 to 1,
        // 37.6 and 37.7 from 1 to 2, and 42.2 and 42.3 from 2 to 3.
        float[] values = {33.9f, 34f, 37.6f, 37.7f, 42.2f, 42.3f};
        String[] levels = {"0", "1", "1", "2", "2", "3"};
        String[] tags = {"Lo", "", "", "高温", "高温", "Hi"};
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i] + "", levels[i], HtsUtil.getHtsLevel(values[i]));
            assertEquals(values[i] + "", tags[i], HtsUtil.getHtsLevelTag(values[i]));
        }
        // 36.5 × 9 / 5 + 32 = 97.7 is checked with zero tolerance. The reverse conversion, 98.6 to
        // 37.0, allows 1e-4.
        assertEquals(97.7f, HtsUtil.cToF(36.5f), 0f);
        assertEquals(37.0f, HtsUtil.fToC(98.6f), 1e-4f);
    }
}
