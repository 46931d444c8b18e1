/*
 * Checks that the v1 body-fat member-info dialog refuses out-of-range values one field at a time.
 * The test opens the home, brings up a scale so the dialog appears, and then submits a bad age and
 * afterwards a bad height. Each refusal is read from the latest toast and from the cleared field.
 * The test then lets time pass and checks three things: BfMeasure was never started, the member's
 * height is unchanged, and no profile reached the scale.
 */
package com.norvefen.uhealth.view.impl.data.bodyfat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.devices.BodyFatScaleStandIn;
import standin.devices.StandInTime;

/** The member-info rules on the v1 body-fat page. */
@RunWith(RobolectricTestRunner.class)
public class LegacyBfRulesTest {
    @After public void close() { JobKit.closeWindows(); }

    /** The scale needs an age of 10–100 and a height of 100–220 cm: a value outside is cleared, nothing is saved and no weighing starts. */
    @Test public void memberInfoOutOfRangeIsRefused() {
        LegacyKit.home("13800008706", "体脂");
        BodyFatScaleStandIn scale = new BodyFatScaleStandIn().appear();
        Dialog fix = LegacyKit.memberInfoAsked();
        EditText age = fix.findViewById(R.id.edittext_age), height = fix.findViewById(R.id.edittext_height);
        // 9 is one below the age floor of 10 while 170 is valid, so only the age is refused and
        // cleared.
        age.setText("9");
        height.setText("170");
        fix.findViewById(R.id.button_ensure).performClick();
        assertEquals("年龄不合法", ShadowToast.getTextOfLatestToast());
        assertEquals("", age.getText().toString());
        // 100 is the top allowed age and is kept; 221 is one above the 220 cm ceiling, so only the
        // height is cleared.
        age.setText("100");
        height.setText("221");
        fix.findViewById(R.id.button_ensure).performClick();
        assertEquals("身高不合法", ShadowToast.getTextOfLatestToast());
        assertEquals("", height.getText().toString());
        assertEquals("100", age.getText().toString());
        assertTrue(fix.isShowing());
        // Lets 2000 ms pass with a condition that is never true, giving anything the refused
        // clicks might start time to happen before the checks.
        StandInTime.until(2000, () -> false);
        // Drains every started-activity intent and fails if any of them targets BfMeasure; intents
        // with no component are let through.
        for (Intent i; (i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            assertTrue(String.valueOf(i), i.getComponent() == null || !BfMeasure.class.getName().equals(i.getComponent().getClassName()));
        // A height still 0 shows the dialog saved nothing, and a null user shows no profile was
        // sent to the scale.
        assertEquals(0, PreferenceSource.getCurrentFamilyMember().getHeight());
        assertEquals(null, scale.user());
    }
}
