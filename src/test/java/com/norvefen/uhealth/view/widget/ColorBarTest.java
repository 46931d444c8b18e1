/*
 * Builds a ColorBar from an attribute set that gives only the comment array, lays it out in an
 * activity, and then draws it onto a Canvas that records each string passed to drawText. One label
 * from that array must be among the recorded strings.
 */
package com.norvefen.uhealth.view.widget;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.norvefen.uhealth.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ColorBarTest {
    /** A layout that gives the comments but no markers still shows its comments under the bar. */
    @Test public void commentsFromLayoutWithoutMarkers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only R.attr.comment is set, pointing at the bmi_comment array. No marker attribute is
        // given.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.comment, "@array/bmi_comment").build();
        ColorBar bar = new ColorBar(activity, attrs);
        // A fixed 600 px width gives the bar room to place its labels. Idling the looper lets the
        // layout pass run before drawing.
        activity.setContentView(bar, new ViewGroup.LayoutParams(600, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        // Overriding drawText(String, float, float, Paint) captures the labels without rendering
        // pixels. Text drawn through other overloads is not recorded.
        bar.draw(new Canvas() {
            @Override public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        assertTrue("drawn " + texts, texts.contains("标准"));
    }
}
