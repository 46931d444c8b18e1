/*
 * Checks that DoubleClickExitDetector.click returns true only for a second press within its
 * interval. In the run traced here, the first press returns false and shows the hint toast, a
 * press 1.5 s later exits, the next press starts over, and a press 2.5 s after that only hints
 * again. That makes three toasts in all, since the exiting press shows none.
 */
package com.norvefen.uhealth.utils

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DoubleClickExitDetectorTest {
    /**
     * Advances the paused main looper by ms and runs whatever falls due; Robolectric's SystemClock
     * moves with it, so the detector sees that time pass.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test fun secondBackWithinTheIntervalExitsAndALateOneOnlyHintsAgain() {
        val detector = DoubleClickExitDetector(ApplicationProvider.getApplicationContext())
        assertFalse(detector.click())
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast())
        advance(1500)
        assertTrue(detector.click())
        // after an exit the next press starts over
        assertFalse(detector.click())
        advance(2500)
        assertFalse("too late: only the hint again", detector.click())
        assertEquals(3, ShadowToast.shownToastCount())
    }
}
