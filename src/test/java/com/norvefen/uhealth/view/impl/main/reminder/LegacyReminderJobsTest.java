/*
 * Adds a blood-pressure reminder through the v1 reminder list and editor, then checks it against
 * the calendar provider. There is one event after saving, none while its switch is off, and one
 * again when it is back on. The list is started as a home screen would start it, and the editor
 * from the intent the list's add action starts. The list is then cycled through its lifecycle so
 * it shows the saved reminder.
 */
package com.norvefen.uhealth.view.impl.main.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.norvefen.uhealth.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.devices.CalendarStandIn;

/** The v1 reminder list of one measure type, started by the intent the v1 home screens build. */
@RunWith(RobolectricTestRunner.class)
public class LegacyReminderJobsTest {
    private static int events() {
        // Counts every event row with no selection, so the counts below hold only because this
        // test creates the only events.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /** A reminder added from the list is shown in it with its calendar event; its switch takes the event away and back. */
    @Test public void reminderAddedFromTheListAndSwitchedOffAndOn() {
        LegacyKit.signIn("13800007401");
        CalendarStandIn.install();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Type 0 is the measure type used throughout. The started intent is captured on the next
        // line and the list is built from it.
        ReminderList.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 0); // as BpHome's reminder tip does
        ActivityController<ReminderList> list = Robolectric.buildActivity(ReminderList.class, JobKit.awaitStarted(ReminderList.class)).setup();
        // The looper is idled inside each poll so the list's posted loading work runs before the
        // empty view is checked.
        JobKit.await("empty list", () -> { ShadowLooper.idleMainLooper(); return list.get().findViewById(R.id.text_empty).getVisibility() == View.VISIBLE; });
        Shadows.shadowOf(list.get()).clickMenuItem(R.id.action_add);
        Intent i = JobKit.awaitStarted(EditReminder.class);
        assertEquals(0, i.getIntExtra("type", -1));
        EditReminder edit = Robolectric.buildActivity(EditReminder.class, i).setup().get();
        ((EditText) edit.findViewById(R.id.edit_title)).setText("晨起血压");
        // Runs only when no measurer is preset: it picks the first entry of the chooser and
        // confirms it.
        if (((android.widget.TextView) edit.findViewById(R.id.text_member)).getText().length() == 0) {
            edit.findViewById(R.id.view_measurer).performClick();
            AlertDialog who = (AlertDialog) ShadowDialog.getLatestDialog();
            who.getListView().performItemClick(who.getListView().getChildAt(0), 0, 0);
            who.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        edit.findViewById(R.id.view_repeat).performClick(); // weekly on Monday (a one-off at the picker's "now" is already past)
        ShadowLooper.idleMainLooper();
        View dialog = edit.getSupportFragmentManager().findFragmentByTag("RepeatDialog").requireView();
        // Row 1 is Monday, bit 1 of the dialog's repeat mask, as RepeatDialogTest shows.
        ListView days = dialog.findViewById(R.id.list_view);
        ((CheckBox) days.getAdapter().getView(1, null, days).findViewById(R.id.checkbox)).performClick();
        dialog.findViewById(R.id.button_ok).performClick();
        ShadowLooper.idleMainLooper();
        Shadows.shadowOf(edit).clickMenuItem(R.id.item_save);
        // A finishing editor and one calendar event show the save went through.
        assertTrue(edit.isFinishing());
        assertEquals(1, events());

        // Stopping and restarting the list stands for returning to it from the editor, which gives
        // it the chance to reload.
        list.pause().stop().restart().start().resume();
        RecyclerView rv = list.get().findViewById(R.id.recyclerview);
        // The RecyclerView gets no layout pass on its own here. It is measured and laid out at
        // 1080 by 1920 before its rows are searched.
        JobKit.await("listed", () -> { ShadowLooper.idleMainLooper(); rv.measure(0, 0); rv.layout(0, 0, 1080, 1920); return JobKit.withText(rv, "晨起血压") != null; });
        assertEquals(View.GONE, list.get().findViewById(R.id.text_empty).getVisibility());
        SwitchCompat on = rv.getChildAt(0).findViewById(R.id.switch_enabled);
        assertTrue(on.isChecked());
        // The first tap turns the switch off and must delete the event; the second turns it on and
        // must write it again.
        JobKit.tap(rv.getChildAt(0), "提醒");
        assertEquals(0, events());
        JobKit.tap(rv.getChildAt(0), "提醒");
        assertEquals(1, events());
    }
}
