package com.norvefen.uhealth.view.impl.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.view.impl.main.Login;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import com.norvefen.uhealth.view.impl.main.home.Home;
import com.norvefen.uhealth.view.impl.main.my.My;
import com.norvefen.uhealth.view.impl.main.my.UnregestActivity;
import com.norvefen.uhealth.view.impl.main.my.UnregestActivity1;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;

/** Legacy v1 "me" jobs: settings and account cancellation (O18). */
@RunWith(RobolectricTestRunner.class)
public class LegacyMeJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** The v1 main screen's bottom bar: 我的 shows My, whose 设置 opens Settings; 首页 brings the home back. */
    @Test public void bottomBarTabs() {
        LegacyKit.signIn("13800007602");
        MainActivity main = LegacyKit.main();
        View bar = main.findViewById(R.id.bottomnavigationview);
        JobKit.tap(bar, "我的");
        ShadowLooper.idleMainLooper();
        JobKit.tap(main.findViewById(R.id.content), "设置");
        JobKit.awaitStarted(Settings.class);
        JobKit.tap(bar, "首页");
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) // the home is shown again, My is hidden
            if (f instanceof Home || f instanceof My) assertEquals(f.getClass().getSimpleName(), f instanceof Home, f.getView().isShown());
    }

    /** O18: cancelling the account needs the notice ticked; the reasons go to api/account/cancel, the account is gone and Login opens. */
    @Test public void cancelAccount() {
        String phone = "13800007601";
        LegacyKit.signIn(phone);
        UnregestActivity notice = Robolectric.buildActivity(UnregestActivity.class).setup().get();
        notice.findViewById(R.id.tvUnregister).performClick();
        assertNull(Shadows.shadowOf(notice).peekNextStartedActivity()); // the notice is not ticked yet
        ((CheckBox) notice.findViewById(R.id.cbUnregister)).setChecked(true);
        notice.findViewById(R.id.tvUnregister).performClick();
        UnregestActivity1 reasons = Robolectric.buildActivity(UnregestActivity1.class, JobKit.awaitStarted(UnregestActivity1.class)).setup().get();
        ((EditText) reasons.findViewById(R.id.etReason)).setText("不再使用");
        reasons.findViewById(R.id.tvUnregister).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUnregSure).performClick();
        JobKit.awaitStarted(Login.class);
        assertNull(BackendStandIn.userIdOf(phone));
    }
}
