/*
 * Attaches a MultiHighlightMaskView as an activity's content and sets its skip callback. It then
 * finds the Button child, checks that the button was laid out with a non-zero width, and checks
 * that clicking it runs the callback.
 */
package com.norvefen.uhealth.widget;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiHighlightMaskViewTest {
    /** The shown mask carries its skip button, and tapping it calls the skip callback. */
    @Test public void skipButtonIsShownAndTakesTheTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiHighlightMaskView mask = new MultiHighlightMaskView(activity);
        activity.setContentView(mask);
        boolean[] skipped = {false};
        // setOnSkipClick takes a Kotlin function returning Unit, so the Java lambda must return
        // Unit.INSTANCE. The one-element array lets the lambda record the call.
        mask.setOnSkipClick(() -> { skipped[0] = true; return Unit.INSTANCE; });
        // Idling the main looper runs measure and layout. Without that the button's width would
        // still be zero.
        ShadowLooper.idleMainLooper();
        Button skip = null;
        for (int i = 0; i < mask.getChildCount(); i++) {
            // If the mask has several Button children, the last one found is kept.
            if (mask.getChildAt(i) instanceof Button) skip = (Button) mask.getChildAt(i);
        }
        assertNotNull("skip button on the mask", skip);
        assertTrue("skip button shown", skip.isShown() && skip.getWidth() > 0);
        skip.performClick();
        assertTrue("skip callback", skipped[0]);
    }
}
