/*
 * Detaches a RingSegmentView from its parent and attaches it again, then measures, lays out and
 * draws it. The Canvas records every bitmap passed to drawBitmap(Bitmap, float, float, Paint), and
 * the test needs at least one of them, with none recycled.
 */
package com.norvefen.uhealth.widget;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RingSegmentViewTest {
    /** A ring taken off the screen and put back draws its centre logo again, not the bitmap it recycled when it was taken off. */
    @Test public void logoIsDrawnAgainAfterReattach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        RingSegmentView ring = new RingSegmentView(activity);
        frame.addView(ring, 600, 600);
        // Removing the view runs its detach handling, and adding it back runs attach handling
        // again. The draw below must find a usable logo after that round trip.
        frame.removeView(ring);
        frame.addView(ring, 600, 600);
        // The test measures and lays out the ring itself at exactly 600 by 600 px, so the draw
        // does not depend on a looper layout pass.
        int exactly600 = View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY);
        ring.measure(exactly600, exactly600);
        ring.layout(0, 0, 600, 600);
        List<Bitmap> drawn = new ArrayList<>();
        // Only the four-argument drawBitmap overload is captured, so a bitmap drawn through
        // another overload would leave the list empty.
        ring.draw(new Canvas() {
            @Override public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(bitmap);
            }
        });
        assertFalse("logo drawn", drawn.isEmpty());
        for (Bitmap b : drawn) assertFalse("recycled bitmap drawn", b.isRecycled());
    }
}
