/*
 * Lays out a UrineLineView at 1080 by 480, gives it one point above its preset range, and draws it
 * into a Canvas subclass that records the y of every label it draws. The test then checks that the
 * scale now reaches a 120% label, and that the baseline of the 80% label is no lower than the
 * view's height.
 */
package com.norvefen.uhealth.view.impl.data.gu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrineLineViewTest {
    /** A value above the preset range widens the scale; the first draw spaces its labels for the widened range, so the lowest one stays on the chart. */
    @Test public void widenedScaleLabelsStayOnTheChart() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrineLineView view = new UrineLineView(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 480));
        // Idling the main looper runs the pending layout, so the view has its size before data is
        // set and getHeight is meaningful in the last assertion.
        ShadowLooper.idleMainLooper();
        // The lowest label checked later, 80%, and the "%" suffix match the first arguments here;
        // the 120 added next lies above the 100 bound.
        view.prepareSet(80, 100, "%", 0, 95, 100);
        UrineLineView.MuDataOneLine line = new UrineLineView.MuDataOneLine();
        line.tag = "12/10";
        line.data.add(120f);
        line.realData.add(120f);
        view.addData(line);
        Map<String, Float> labels = new HashMap<>();
        // Only drawText is caught, and the map is keyed by text, so a label drawn twice keeps the
        // y of its last draw.
        view.draw(new Canvas() {
            @Override public void drawText(String text, float x, float y, Paint paint) {
                labels.put(text, y);
            }
        });
        assertNotNull("top label", labels.get("120%"));
        assertTrue("lowest label at " + labels.get("80%"), labels.get("80%") <= view.getHeight());
    }
}
