/*
 * Runs the reminder screens under Robolectric against BackendStandIn and CalendarStandIn, and
 * checks both the backend "reminder" rows and the system calendar events they write. One test
 * lists and deletes a reminder from the month view. Another creates a weekly reminder, checks its
 * RRULE, then edits it. A third checks the fixed event the simple EditReminder adds, and the last
 * turns v1 repeat-day taps into text and a calendar rule. Each test starts from a fresh sign-in
 * and granted calendar permissions. The helpers move between screens by clicking real views and
 * opening the Intent each click started. events() reads every calendar column back as text, so
 * assertions check what was stored.
 */
package com.norvefen.uhealth.view.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static standin.app.JobKit.await;
import static standin.app.JobKit.awaitStarted;
import static standin.app.JobKit.latestDialog;
import static standin.app.JobKit.withText;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.hjq.bar.TitleBar;
import com.norvefen.uhealth.MainActivity;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.utils.MyMkv;
import com.norvefen.uhealth.view.activity.EditReminder;
import com.tencent.mmkv.MMKV;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;
import standin.devices.CalendarStandIn;

/** Reminders (month view and delete, create and edit with the system calendar, the simple local reminder) and the repeat-day rule. */
@RunWith(RobolectricTestRunner.class)
public class ReminderJobsTest {
    private static final String PHONE = "13800002201";
    private String userId;

    @BeforeClass public static void backend() { BackendStandIn.start(); }

    @Before public void signedInWithACalendar() {
        // Without this reset, rows("reminder").get(0) and the isEmpty checks could see reminders
        // left by an earlier test.
        BackendStandIn.reset();
        // Clears MyMkv before the flags and position below are written, so the clear cannot remove
        // them.
        MyMkv.INSTANCE.clearAll();
        MMKV.defaultMMKV().putBoolean("guideStepStatus", true);
        MMKV.defaultMMKV().putBoolean("cardPopShow", true);
        // Position 0 is the MainActivity tab whose ivUserBg openMonthView clicks.
        MyMkv.INSTANCE.put("position", 0);
        userId = JobKit.signIn(PHONE);
        // Installed for each test, so the Events URIs queried by events() and written by the
        // screens go to the calendar set up here.
        CalendarStandIn.install();
        // Both permissions are granted on the application, so screens that check them can read and
        // write events without a runtime prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    private static ContentResolver resolver() { return RuntimeEnvironment.getApplication().getContentResolver(); }

    /**
     * Builds the screen from the Intent that an earlier click started, so the extras the calling
     * screen added reach it. setup() takes it through create, start and resume. A click must have
     * started that screen first.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    /** Launcher → health tab's user picture → personal centre → the reminder card. */
    private static HealthReminderActivity openMonthView() {
        // Only the Intent started by the click is used; this MainActivity instance is not kept.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.ivUserBg).performClick();
        UserInfoActivity centre = open(UserInfoActivity.class);
        // Runs one second of posted main-looper work on the personal centre before its reminder
        // card is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        centre.findViewById(R.id.llUserReminder).performClick();
        return open(HealthReminderActivity.class);
    }

    /** The calendar events as rows of column → value. */
    private static List<Map<String, String>> events() {
        List<Map<String, String>> out = new java.util.ArrayList<>();
        // A null projection returns every column. Each value is read with getString, so numeric
        // columns such as dtstart come back as text and callers parse them (Long.parseLong below).
        // try-with-resources closes the cursor even if a read throws.
        try (Cursor c = resolver().query(CalendarContract.Events.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < c.getColumnCount(); i++) row.put(c.getColumnName(i), c.getString(i));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * Formats the current time with the given pattern in the default locale. The first test uses
     * it to build "yyyy-MM-dd 23:58", so the reminder falls on today's page of the month view.
     */
    private static String today(String pattern) { return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date()); }

    @Test public void monthViewShowsTodaysReminderAndDeletesIt() throws Exception {
        ContentValues ev = new ContentValues(); // a reminder saved earlier with its calendar event
        ev.put(CalendarContract.Events.TITLE, "血压测量");
        ev.put(CalendarContract.Events.DTSTART, System.currentTimeMillis());
        // The event is inserted first so its generated id can be stored as the reminder's eventId.
        // parseId reads the trailing number of the returned Uri.
        long eventId = ContentUris.parseId(resolver().insert(CalendarContract.Events.CONTENT_URI, ev));
        JobKit.api("reminder/add", Map.of("userId", userId, "eventName", "血压测量", "eventRemark", "该测量血压了", "reminderTime",
                today("yyyy-MM-dd") + " 23:58", "repeatType", "一次性活动", "eventId", String.valueOf(eventId), "eventType", "血压测量"));
        HealthReminderActivity month = openMonthView();
        View list = month.findViewById(R.id.recyclerView);
        // Both the title and the time must be drawn before the row is searched.
        await("today's reminder", () -> withText(list, "血压测量") != null && withText(list, "23:58") != null);
        View row = withText(list, "血压测量");
        while (row.findViewById(R.id.ivDelete) == null) row = (View) row.getParent();
        JobKit.assertShown("the row's delete", row.findViewById(R.id.ivDelete));
        row.findViewById(R.id.ivDelete).performClick();
        // The delete asks for confirmation; tvSubmit in the latest dialog confirms it.
        latestDialog().findViewById(R.id.tvSubmit).performClick();
        // A delete has to remove both the backend row and the linked calendar event.
        await("deleted", () -> BackendStandIn.rows("reminder").isEmpty() && events().isEmpty());
        await("empty day", () -> month.findViewById(R.id.llEmpty).getVisibility() == View.VISIBLE && withText(list, "血压测量") == null);
    }

    @Test public void reminderIsMadeAndEditedInTheAppAndTheSystemCalendar() {
        HealthReminderActivity month = openMonthView();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TitleBar) month.findViewById(R.id.titleBar)).getRightView().performClick();
        // The month view passes the chosen time as REMINDERTIME, and the saved row must carry that
        // same string.
        Intent i = awaitStarted(MakeHealthReminderActivity.class);
        String when = i.getStringExtra("REMINDERTIME");
        MakeHealthReminderActivity make = Robolectric.buildActivity(MakeHealthReminderActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        JobKit.tap(make.findViewById(R.id.recyclerView), "血糖测量");
        // Picking the 血糖测量 item fills the description with that item's default text.
        assertEquals("该测量血糖了", ((TextView) make.findViewById(R.id.tvActionDes)).getText().toString());
        make.findViewById(R.id.tvReapte).performClick();
        Dialog repeat = latestDialog();
        // Lets the repeat dialog lay out its list before its 每周 row is tapped.
        ShadowLooper.idleMainLooper();
        JobKit.tap(repeat.findViewById(R.id.recyclerView), "每周");
        repeat.findViewById(R.id.btOk).performClick();
        assertEquals("每周", ((TextView) make.findViewById(R.id.tvReapte)).getText().toString());
        make.findViewById(R.id.tvSave).performClick();
        // Save finishes the screen once the backend and the calendar writes are done, so the
        // checks below wait for that.
        await("saved", make::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> saved = BackendStandIn.rows("reminder").get(0);
        assertEquals("血糖测量", saved.get("eventName"));
        assertEquals("每周", saved.get("repeatType"));
        assertEquals(when, saved.get("reminderTime"));
        Map<String, String> event = events().get(0);
        // The calendar event's _id is stored as the reminder's eventId, which is the link the
        // later edit and delete use.
        assertEquals(event.get("_id"), saved.get("eventId"));
        assertEquals("血糖测量", event.get("title"));
        String[] days = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(event.get("dtstart")));
        // Calendar.DAY_OF_WEEK counts SUNDAY as 1, hence the -1. For example, a dtstart on a
        // Wednesday gives 4, so days[3] is "WE" and the rule must end in BYDAY=WE.
        assertEquals("FREQ=WEEKLY;INTERVAL=1;WKST=SU;BYDAY=" + days[c.get(Calendar.DAY_OF_WEEK) - 1], event.get("rrule"));
        // edit it from the month view (refreshed by the saved screen's event)
        View list = month.findViewById(R.id.recyclerView);
        // The month view is refreshed by the event the saved screen sends, so the new row appears
        // without reopening the month view.
        await("listed", () -> withText(list, "血糖测量") != null);
        View row = withText(list, "血糖测量");
        while (row.findViewById(R.id.ivBianJi) == null) row = (View) row.getParent();
        JobKit.assertShown("the row's edit", row.findViewById(R.id.ivBianJi));
        row.findViewById(R.id.ivBianJi).performClick();
        // The edit button starts MakeHealthReminderActivity again, this time for the existing
        // reminder.
        MakeHealthReminderActivity edit = open(MakeHealthReminderActivity.class);
        ((EditText) edit.findViewById(R.id.tvActionDes)).setText("饭后两小时");
        edit.findViewById(R.id.tvSave).performClick();
        await("updated", edit::isFinishing);
        assertEquals("饭后两小时", BackendStandIn.rows("reminder").get(0).get("eventRemark"));
        assertEquals("血糖测量", BackendStandIn.rows("reminder").get(0).get("eventName"));
        assertEquals("饭后两小时", events().get(0).get("description"));
        // An edit updates the same calendar event in place: one event, with the new remark as its
        // description.
        assertEquals(1, events().size());
    }

    @Test public void simpleLocalReminderIsAddedToTheCalendar() {
        // The right title-bar button adds a fixed event with no input, and the assertions below
        // check its title, place and Tuesday rule.
        EditReminder screen = Robolectric.buildActivity(EditReminder.class).setup().get();
        ((TitleBar) screen.findViewById(R.id.titleBar)).getRightView().performClick();
        await("added", () -> "添加成功!".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> event = events().get(0);
        assertEquals("我的会议开始了", event.get("title"));
        assertEquals("南京", event.get("eventLocation"));
        assertTrue(event.get("rrule").contains("BYDAY=TU"));
    }

    /** The v1 reminder's repeat bits (bit 0 Sunday … bit 6 Saturday) give its text and its calendar rule. */
    @Test public void repeatDaysBecomeTheTextAndTheCalendarRule() {
        // The v1 screen reads the legacy sign-in, so this test uses LegacyKit rather than the
        // JobKit sign-in from @Before.
        LegacyKit.signIn("13800002202");
        String[] expectText = {"周一 周五 ", "每天", "只执行一次"};
        String[] expectDays = {"BYDAY=MO,FR;", "BYDAY=SU,MO,TU,WE,TH,FR,SA;", null};
        // The three arrays are read by the same k. The taps are row positions in the repeat list,
        // from 0 for Sunday to 6 for Saturday. For example, k=0 taps rows 1 and 5, which must give
        // "周一 周五 " (trailing space included) and BYDAY=MO,FR. k=2 taps none, which must give
        // "只执行一次" and no rule.
        int[][] taps = {{1, 5}, {0, 1, 2, 3, 4, 5, 6}, {}};
        for (int k = 0; k < taps.length; k++) {
            // A fresh screen is opened for each case with type 0.
            com.norvefen.uhealth.view.impl.main.reminder.EditReminder screen = Robolectric.buildActivity(
                    com.norvefen.uhealth.view.impl.main.reminder.EditReminder.class,
                    new Intent(RuntimeEnvironment.getApplication(), com.norvefen.uhealth.view.impl.main.reminder.EditReminder.class).putExtra("type", 0))
                    .setup().get();
            ((EditText) screen.findViewById(R.id.edit_title)).setText("早晨" + k);
            // A measurer is chosen only when none is shown; the first entry of the picker is taken
            // and confirmed.
            if (((TextView) screen.findViewById(R.id.text_member)).getText().length() == 0) {
                screen.findViewById(R.id.view_measurer).performClick();
                AlertDialog who = (AlertDialog) latestDialog();
                who.getListView().performItemClick(who.getListView().getChildAt(0), 0, 0);
                who.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            }
            screen.findViewById(R.id.view_repeat).performClick();
            ShadowLooper.idleMainLooper();
            // The repeat dialog is a fragment tagged "RepeatDialog"; its view exists only after
            // the looper has idled.
            View dialog = screen.getSupportFragmentManager().findFragmentByTag("RepeatDialog").requireView();
            ListView days = dialog.findViewById(R.id.list_view);
            // Builds row d through the adapter and clicks its checkbox, so a day can be chosen
            // whether or not the ListView has laid that row out.
            for (int d : taps[k]) ((CheckBox) days.getAdapter().getView(d, null, days).findViewById(R.id.checkbox)).performClick();
            dialog.findViewById(R.id.button_ok).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(expectText[k], ((TextView) screen.findViewById(R.id.text_repeat)).getText().toString());
            Shadows.shadowOf(screen).clickMenuItem(R.id.item_save);
            // Saving from the menu finishes the screen at once, with no wait.
            assertTrue(screen.isFinishing());
            // The lambda needs an effectively final copy of k.
            int n = k;
            // The event is matched on the title's ending, so it is still found if the stored title
            // has text before 早晨k.
            Map<String, String> event = events().stream().filter(e -> e.get("title").endsWith("早晨" + n)).findFirst().orElse(null);
            assertNotNull(event);
            // The once-only case must store no rule but must have an end time.
            if (expectDays[k] == null) {
                assertNull(event.get("rrule"));
                assertNotNull(event.get("dtend"));
            } else {
                // The ';' in the expected part ends the day list. For example, BYDAY=MO,FR; does
                // not match BYDAY=MO,FR,SA;.
                assertTrue(event.get("rrule"), event.get("rrule").startsWith("FREQ=WEEKLY") && event.get("rrule").contains(expectDays[k]));
            }
        }
    }
}
