package com.norvefen.uhealth.view.impl.data.pulsexoi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PulseOxiScoreUtilTest {
    @Test public void nightScoreLosesPointsPerPenaltyBandAndNeverGoesNegative() {
        // 12 h: the duration penalty stops at 3; no events; average and lowest in the top bands
        assertEquals(7.0, PulseOxiScoreUtil.calculate_ocs(12 * 3600, 0, 97, 96, 90), 1e-9);
        // 8 h: 2.4; 16 events: 1.6; average 92: 1.5; lowest 84: 2
        assertEquals(2.5, PulseOxiScoreUtil.calculate_ocs(8 * 3600, 16, 95, 92, 84), 1e-9);
        // 100 events at baseline 95: events capped at 3, resaturation (100/95 - 1) / 2; average 94: 0.5; lowest 86: 1
        assertEquals(10 - 2.4 - 3 - (100 / 95.0 - 1) / 2 - 0.5 - 1, PulseOxiScoreUtil.calculate_ocs(8 * 3600, 100, 95, 94, 86), 1e-9);
        assertEquals(0.0, PulseOxiScoreUtil.calculate_ocs(12 * 3600, 400, 90, 85, 70), 0);
    }
}
