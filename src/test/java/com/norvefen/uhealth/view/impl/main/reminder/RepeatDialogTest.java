/*
 * Checks that RepeatDialog shows a weekday bit mask as ticked rows, hands back the edited mask on
 * OK, and then removes itself.
 */
package com.norvefen.uhealth.view.impl.main.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.Logger;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Runs under a bare Application, so the dialog works without the app's own startup, sign-in or
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RepeatDialogTest {
    @Test public void repeatBitsShowAsCheckedDaysAndComeBackFromTheChoice() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Logger.init(activity); // the dialog logs through Logger, which the Application initialises
        FragmentManager fm = activity.getSupportFragmentManager();
        // Collects what the dialog reports on OK; exactly one value is expected.
        List<Integer> chosen = new ArrayList<>();
        // bits 1 and 5: 周一 and 周五
        RepeatDialog.show(fm, 34, chosen::add);
        // Idling lets the show transaction commit. 34 is 2 + 32, so rows 1 and 5 should start
        // ticked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = fm.findFragmentByTag("RepeatDialog").requireView();
        ListView list = root.findViewById(R.id.list_view);
        assertEquals(7, list.getAdapter().getCount());
        boolean[] shown = new boolean[7];
        // Row i stands for bit i, starting from 周日 at row 0. Rows 0 and 5 are toggled while
        // reading, after their shown state was stored.
        for (int i = 0; i < 7; i++) {
            View row = list.getAdapter().getView(i, null, list);
            shown[i] = ((CheckBox) row.findViewById(R.id.checkbox)).isChecked();
            if (i == 0) assertEquals("周日", ((TextView) row.findViewById(R.id.text_weekday)).getText().toString());
            if (i == 0 || i == 5) ((CheckBox) row.findViewById(R.id.checkbox)).performClick();
        }
        assertTrue(shown[1] && shown[5]);
        assertFalse(shown[0] || shown[2] || shown[3] || shown[4] || shown[6]);
        root.findViewById(R.id.button_ok).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Turning row 0 on and row 5 off leaves bits 0 and 1, so the mask is 1 + 2 = 3.
        assertEquals("周日 and 周一", List.of(3), chosen);
        // OK also dismisses the dialog, so its tag no longer resolves.
        assertNull(fm.findFragmentByTag("RepeatDialog"));
    }
}
