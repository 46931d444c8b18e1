package com.norvefen.uhealth.widget;

import static org.junit.Assert.assertEquals;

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
        float tick = ruler.getScrollX() / 70f;
        ruler.scrollTo(Math.round(ruler.getScrollX() + 3.6f * tick), 0);
        assertEquals("the nearest tick, not the one passed", 174f, ruler.getValue(), 0f);
        ruler.scrollTo(100000, 0);
        assertEquals(250f, ruler.getValue(), 0f);
        ruler.scrollTo(-50, 0);
        assertEquals(100f, ruler.getValue(), 0f);
        assertEquals(Arrays.asList(174f, 250f, 100f), told);

        ruler.setValue(50.26f, 0, 100, 0.1f);
        assertEquals("snapped to the 0.1 step", 50.3f, ruler.getValue(), 0f);
        ruler.scrollTo(Math.round(ruler.getScrollX() + tick), 0);
        assertEquals(50.4f, ruler.getValue(), 0f);
        ruler.setValue(300, 100, 250, 1);
        assertEquals(250f, ruler.getValue(), 0f);
    }
}
