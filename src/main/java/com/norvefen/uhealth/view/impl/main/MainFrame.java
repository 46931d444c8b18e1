/*
 * Main screen that hosts the tab fragments in R.id.content through a FragmentSwitcher and keeps
 * the selected tab id in checkedId across recreation. onCreate first makes sure an account is set,
 * either restoring the most recent login or sending the user to Login. It then handles a sync
 * request, builds the tabs, sets the push alias, registers a headset plug receiver, and either
 * shows the licence agreement or checks for an upgrade. logoff clears notification and login state
 * and sends a LOGOUT intent back to MainFrame, which onNewIntent turns into a move to Login.
 */
package com.norvefen.uhealth.view.impl.main;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.beta.Beta;
import com.umeng.analytics.MobclickAgent;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.global.preferencehelper.SettingUtil;
import com.norvefen.uhealth.global.utils.FragmentSwitcher;
import com.norvefen.uhealth.model.database.DatabaseService;
import com.norvefen.uhealth.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.receiver.PlugReceiver;
import com.norvefen.uhealth.service.SyncService;
import com.norvefen.uhealth.view.base.AppBaseActivity;
import com.norvefen.uhealth.view.base.web.WebViewFragment;

public class MainFrame extends AppBaseActivity {

    public static final String INTENT_FLAG = "flag";

    public static final String SYNC = "sync";

    public static final int LOGOUT = 1;

    /**
     * Id of the selected tab view. setTabSelected looks it up with findViewById, so it must be set
     * before the first setTabSelected call.
     */
    private int checkedId;

    private FragmentSwitcher fragmentSwitcher;

    private PlugReceiver plugReceiver;

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long lastBackPressTime;

    private DatabaseService databaseService;

    private void setTabSelected(boolean z) {
        findViewById(checkedId).setSelected(z);
    }

    /**
     * Any earlier receiver is unregistered first, so at most one PlugReceiver is registered at a
     * time.
     */
    private void registerPlugReceiver() {
        if (plugReceiver != null) {
            unregisterReceiver(plugReceiver);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        plugReceiver = new PlugReceiver();
        registerReceiver(plugReceiver, intentFilter);
    }

    private void initPushAlias() {
        // 不开通知 或 游客模式不推送通知
        if (!GlobalContext.getInstance().isGuestModel() && databaseService.getPreferenceByKey(UserContext.getAccountId(), "notification").getBoolean()) {
            if (JPushInterface.isPushStopped(getApplicationContext())) {
                JPushInterface.resumePush(getApplicationContext());
            }
            // The alias is the account id with hyphens removed, so "ab-12" becomes "ab12".
            // Sequence 0 is used here and also by deleteAlias in logoff.
            JPushInterface.setAlias(getApplicationContext(), 0, UserContext.getAccountId().replaceAll("-", ""));
        }
    }

    private void unregisterPlugReceiver() {
        // plugReceiver stays null when onCreate ends early to send the user to Login, and
        // onDestroy still runs in that case.
        if (plugReceiver != null) {
            unregisterReceiver(plugReceiver);
        }
    }

    public static void logoff(Context context) {
        // 清除通知
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(1000);
        SettingUtil.setUnread(0);
        // 取消推送
        JPushInterface.deleteAlias(context, 0);
        // With the recent login cleared, the next onCreate without an account goes to Login
        // instead of restoring one.
        SettingUtil.setRecentLogin("");
        MobclickAgent.onProfileSignOff();
        // Restarts MainFrame with the LOGOUT flag. When the intent reaches a running instance
        // through onNewIntent, that instance opens Login and finishes.
        Intent intent = new Intent(context, MainFrame.class);
        intent.putExtra(INTENT_FLAG, LOGOUT);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Two presses within 3000 ms exit. Presses at 10000 ms and 12000 ms (gap 2000) clear the
        // account and finish, while a gap of 4000 only shows the hint again and restarts the
        // window.
        if (now - lastBackPressTime > 3000) {
            showMessage(R.string.click_twice_to_exit);
            lastBackPressTime = now;
        } else {
            UserContext.setAccount(null);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        databaseService = DatabaseServiceImpl.getInstance();
        fragmentSwitcher = new FragmentSwitcher(this, savedInstanceState);
        // With no account in memory, the most recently logged-in account id is read from settings.
        // If none was stored, Login is shown and this activity ends before any layout or receiver
        // is set up.
        if (UserContext.getAccount() == null) {// 账号未登录
            String accountId = SettingUtil.getRecentLogin();
            if (TextUtils.isEmpty(accountId)) {// 未有账号登录过
                startActivity(getDefaultIntent(Login.class));
                finish();
                return;
            }
            // 登录记录账号
            UserContext.setAccount(databaseService.getAccountById(accountId));
        }
        handleSyncIntent(getIntent());
        setContentView(R.layout.main_frame);
        setStatusBarTranslucent();
        // A fresh start loads the home tab. After recreation the FragmentSwitcher restores its
        // fragments and only the tab id is read back, so checkedId is always set before
        // setTabSelected.
        if (savedInstanceState == null) {
            showHomeFragment();
        } else {
            checkedId = savedInstanceState.getInt("checked");
        }
        setTabSelected(true);
        initPushAlias();
        registerPlugReceiver();
        // The upgrade check runs only when the licence is already signed, so it is skipped on a
        // launch that shows the agreement.
        if (!SettingUtil.isLicenceSigned()) {
            AgreementDialog.showDialog(getSupportFragmentManager(), null);
        } else {
            Beta.checkUpgrade(false, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPlugReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // created the activity.
        setIntent(intent);
        int flag = intent.getIntExtra(INTENT_FLAG, -1);
        if (flag == LOGOUT) {
            Intent loginIntent = new Intent(this, Login.class);
            loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent);
            finish();
        }
        handleSyncIntent(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存fragment状态
        fragmentSwitcher.onSaveInstanceState(outState);
        // Saved under the same "checked" key that onCreate reads on recreation.
        outState.putInt("checked", checkedId);
    }

    public void onTabClick(View v) {
        this.setTabSelected(false);
        this.checkedId = v.getId();
        this.setTabSelected(true);
        switch (v.getId()) {
            case R.id.text_home:
                this.fragmentSwitcher.load(R.id.content, HomeFragment.class, null);
                break;
            case R.id.text_data:
                this.fragmentSwitcher.load(R.id.content, DataFragment.class, null);
                break;
            case R.id.text_service:
                Bundle bundle = new Bundle();
                // The service tab is a web page on the host with the current access token in the
                // query string. The bundle hands the url, the title resource and the "trans" flag
                // to WebViewFragment.
                bundle.putString("url", GlobalContext.getHost() + "/Plan/Index?token=" + GlobalContext.getInstance().getAccessToken());
                bundle.putInt("title", R.string.service);
                bundle.putBoolean("trans", true);
                this.fragmentSwitcher.load(R.id.content, WebViewFragment.class, bundle);
                break;
            case R.id.text_me:
                this.fragmentSwitcher.load(R.id.content, MeFragment.class, null);
                break;
        }
    }

    private void showHomeFragment() {
        fragmentSwitcher.load(R.id.content, HomeFragment.class, null);
        this.checkedId = R.id.text_home;
    }

    private void handleSyncIntent(Intent intent) {
        boolean sync = intent.getBooleanExtra(SYNC, false);
        // A sync request starts SyncService and resets the unread count to 0.
        if (sync) {
            SyncService.start(getApplicationContext());
            SettingUtil.setUnread(0);
        }
    }

}
