/*
 * Checks how RulerView maps its scroll offset to a value, and how it follows a drag. The first
 * test sets ranges with setValue and moves with scrollTo: the value must snap to the nearest step,
 * clamp to the range, and reach the listener once per scroll change. The second feeds MotionEvents
 * and expects the scroll to add up sub-pixel finger moves.
 */
package com.norvefen.uhealth.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.widget.FrameLayout;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RulerViewTest {
    @Test public void valueFollowsTheTickUnderTheMarkAndStaysInRange() {
        RulerView ruler = new RulerView(ApplicationProvider.getApplicationContext());
        List<Float> told = new ArrayList<>();
        ruler.setOnValueChangeListener((view, value) -> told.add(value));

        ruler.setValue(170, 100, 250, 1);
        assertEquals(170f, ruler.getValue(), 0f);
        // After setValue(170, 100, 250, 1) the scroll is 70 steps past 100, so one step is scrollX
        // / 70 px. This relies on 100 sitting at scroll 0.
        float tick = ruler.getScrollX() / 70f;
        // A move of 3.6 steps lands between 173 and 174. It must round to 174, not truncate to
        // 173.
        ruler.scrollTo(Math.round(ruler.getScrollX() + 3.6f * tick), 0);
        assertEquals("the nearest tick, not the one passed", 174f, ruler.getValue(), 0f);
        // Scrolling far past either end clamps the value to 250, and then to 100.
        ruler.scrollTo(100000, 0);
        assertEquals(250f, ruler.getValue(), 0f);
        ruler.scrollTo(-50, 0);
        assertEquals(100f, ruler.getValue(), 0f);
        // Only the three scroll changes were reported. The setValue to 170 did not call the
        // listener.
        assertEquals(Arrays.asList(174f, 250f, 100f), told);

        // 50.26 with a step of 0.1 rounds to 50.3.
        ruler.setValue(50.26f, 0, 100, 0.1f);
        assertEquals("snapped to the 0.1 step", 50.3f, ruler.getValue(), 0f);
        // One step keeps the pixel spacing measured before, so it now moves the value by 0.1, from
        // 50.3 to 50.4.
        ruler.scrollTo(Math.round(ruler.getScrollX() + tick), 0);
        assertEquals(50.4f, ruler.getValue(), 0f);
        // A value above the new range is clamped to its maximum.
        ruler.setValue(300, 100, 250, 1);
        assertEquals(250f, ruler.getValue(), 0f);
    }

    @Test public void slowDragFollowsTheFinger() {
        RulerView ruler = new RulerView(ApplicationProvider.getApplicationContext());
        new FrameLayout(ApplicationProvider.getApplicationContext()).addView(ruler);
        ruler.setValue(170, 100, 250, 1);
        // A down at x 500 followed by a move to x 460 crosses the touch slop and starts the drag.
        // The scroll right after that is the baseline.
        ruler.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 500, 10, 0));
        ruler.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 460, 10, 0)); // past the touch slop
        int dragged = ruler.getScrollX();
        // Forty moves of half a pixel each, 16 ms apart, add up to 20 px. The view must carry the
        // fractions over rather than lose each 0.5 px.
        for (int i = 1; i <= 40; i++) ruler.onTouchEvent(MotionEvent.obtain(0, 10 + 16 * i, MotionEvent.ACTION_MOVE, 460 - 0.5f * i, 10, 0));
        assertEquals("20 px in half-pixel steps", 20, ruler.getScrollX() - dragged);
    }
}
