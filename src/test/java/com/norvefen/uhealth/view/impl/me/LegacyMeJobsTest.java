package com.norvefen.uhealth.view.impl.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.view.impl.main.Login;
import com.norvefen.uhealth.view.impl.main.MainActivity;
import com.norvefen.uhealth.view.impl.main.home.Home;
import com.norvefen.uhealth.view.impl.main.my.My;
import com.norvefen.uhealth.view.impl.main.my.RunningLog;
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
import org.robolectric.shadows.ShadowToast;
import standin.app.JobKit;
import standin.app.LegacyKit;
import standin.backend.BackendStandIn;

/** Legacy v1 "me" jobs: settings and account cancellation. */
@RunWith(RobolectricTestRunner.class)
public class LegacyMeJobsTest {
    @BeforeClass public static void backend() { BackendStandIn.start(); }

    /** The v1 main screen's bottom bar: 我的 shows My, whose 设置 opens Settings; 首页 brings the home back. */
    @Test public void bottomBarTabs() {
        LegacyKit.signIn("13800007602");
        MainActivity main = LegacyKit.main();
        JobKit.tap(LegacyKit.tab(main, "我的"), "设置");
        JobKit.awaitStarted(Settings.class);
        LegacyKit.tab(main, "首页");
        for (Fragment f : main.getSupportFragmentManager().getFragments()) // the home is shown again, My is hidden
            if (f instanceof Home || f instanceof My) assertEquals(f.getClass().getSimpleName(), f instanceof Home, f.getView().isShown());
    }

    /** Cancelling the account needs the notice ticked; the reasons go to api/account/cancel, the account is gone and Login opens. */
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

    /** 运行日志 from 我的/设置: turning on 发送日志 asks for storage first and stays off until it is granted; 发送 with nothing gathered says 暂无数据. */
    @Test public void runningLogAsksForStorageBeforeSending() {
        LegacyKit.signIn("13800007603");
        MainActivity main = LegacyKit.main();
        JobKit.tap(LegacyKit.tab(main, "我的"), "设置");
        Settings settings = LegacyKit.started(Settings.class);
        JobKit.tap(settings.findViewById(android.R.id.content), "运行日志");
        RunningLog log = LegacyKit.started(RunningLog.class);
        JobKit.tap(log.findViewById(android.R.id.content), "发送日志");
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, Shadows.shadowOf(log).getLastRequestedPermission().requestedPermissions);
        assertFalse(((CompoundButton) log.findViewById(R.id.switch_send)).isChecked());
        assertFalse(PreferenceSource.getSendLog());
        JobKit.tap(log.findViewById(R.id.toolbar), "发送");
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    /** 退出登录 on 我的 asks first; 取消 keeps the user signed in, 确定 clears the sign-in and the main screen opens Login. */
    @Test public void logoutAsksFirst() throws Exception {
        LegacyKit.signIn("13800007604");
        MainActivity main = LegacyKit.main();
        View my = LegacyKit.tab(main, "我的");
        JobKit.tap(my, "退出登录");
        ShadowLooper.idleMainLooper();
        Dialog ask = JobKit.latestDialog();
        assertTrue(JobKit.withText(ask.getWindow().getDecorView(), "确定退出登录？") != null);
        JobKit.tap(ask.getWindow().getDecorView(), "取消");
        ShadowLooper.idleMainLooper();
        assertFalse(PreferenceSource.getAccessToken().isEmpty());
        JobKit.tap(my, "退出登录");
        ShadowLooper.idleMainLooper();
        JobKit.tap(JobKit.latestDialog().getWindow().getDecorView(), "确定");
        ShadowLooper.idleMainLooper();
        assertTrue(PreferenceSource.getAccessToken().isEmpty());
        assertTrue(PreferenceSource.getRecentLogin().isEmpty());
        Intent again = JobKit.awaitStarted(MainActivity.class);
        assertEquals(MainActivity.LOGOUT, again.getIntExtra(MainActivity.INTENT_FLAG, -1));
        // The main screen is single-task, so Android hands the intent to the open one, which opens Login.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, again);
        JobKit.awaitStarted(Login.class);
        assertTrue(main.isFinishing());
    }
}
