package com.norvefen.uhealth.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.norvefen.uhealth.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FloatingWindowTest {
    private static TextView entry(String text) {
        TextView v = new TextView(ApplicationProvider.getApplicationContext());
        v.setText(text);
        return v;
    }

    /** A window that was dismissed can be shown again, and a second dismiss does nothing. */
    @Test public void showsAgainAfterDismiss() {
        FloatingWindow window = new FloatingWindow(ApplicationProvider.<Application>getApplicationContext());
        window.setSize(100, 0);
        window.addContentView(entry("bp"), null, "bp");
        window.show();
        window.dismiss();
        window.dismiss();
        window.show();
        ShadowLooper.idleMainLooper();
        assertTrue("shown again", window.isAttachedToWindow());
    }

    /** An entry added without a name does not stop a later entry added by layout, nor a name lookup. */
    @Test public void unnamedEntryThenLayoutEntry() {
        FloatingWindow window = new FloatingWindow(ApplicationProvider.<Application>getApplicationContext());
        window.setSize(100, 0);
        window.addContentView(entry("note"));
        window.addContentView(R.layout.layout_bp_back, null, "bp");
        assertTrue(window.containName("bp"));
        assertEquals(2, window.getFloatingViewCount());
    }

    /** Two entries with the default layout both fit in the shown window. */
    @Test public void windowHoldsBothEntries() {
        FloatingWindow window = new FloatingWindow(ApplicationProvider.<Application>getApplicationContext());
        window.setSize(100, 0);
        window.addContentView(entry("bp"), null, "bp");
        window.addContentView(entry("bg"), null, "bg");
        window.show();
        ShadowLooper.idleMainLooper();
        int bottom = window.getChildAt(1).getBottom();
        assertTrue("window " + window.getHeight() + " px, entries end at " + bottom, bottom > 0 && window.getHeight() >= bottom);
    }

    /** The interval setter takes dp: 10 dp at density 3 puts 30 px above the second entry. */
    @Test @Config(qualifiers = "xxhdpi") public void intervalIsConvertedOnce() {
        FloatingWindow window = new FloatingWindow(ApplicationProvider.<Application>getApplicationContext());
        window.setSize(100, 0);
        window.setIntervalSpece(10);
        window.addContentView(entry("bp"), null, "bp");
        window.addContentView(entry("bg"), null, "bg");
        assertEquals(30, ((LinearLayout.LayoutParams) window.getChildAt(1).getLayoutParams()).topMargin);
    }
}
