/*
 * Lets the current account turn notifications, sound and status-bar display on or off. onCreate
 * loads each setting as a Preference keyed by account id and copies it into a switch. The switches
 * are not saved while they change. onPause writes each switch back as the string "true" or "false"
 * and saves all three. Only then does it resume or stop JPush, and only if the notification flag
 * differs from the snapshot.
 */
package com.norvefen.uhealth.view.impl.me;

import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import cn.jpush.android.api.JPushInterface;

import com.norvefen.uhealth.R;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.entity.Preference;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.view.base.ToolbarActivity;

/**
 * 消息通知设置界面
 *
 */
public class NotificationSetting extends ToolbarActivity {

    /**
     * Taken from GlobalContext in onCreate and used again in onPause to save, so onCreate must
     * have run before any pause.
     */
    private DatabaseService db;

    /**
     * These are the rows for the keys "notification", "sound" and "status_bar" of the current
     * account, and onPause writes into these same objects before saving them.
     */
    private Preference enableNotification;
    private Preference enableSound;
    private Preference enableShow;

    /**
     * Each switch starts from its Preference and is read back only in onPause; sound and status
     * bar are only stored here, never applied.
     */
    private SwitchCompat mEnableNotification;
    private SwitchCompat mEnableSound;
    private SwitchCompat mShowOnStatusBar;

    // 退出时判断是否改变了通知设置
    private boolean currentNotificationSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        db = GlobalContext.getDatabase();
        String uid = UserContext.getAccountId();
        enableNotification = db.getPreferenceByKey(uid, "notification");
        enableSound = db.getPreferenceByKey(uid, "sound");
        enableShow = db.getPreferenceByKey(uid, "status_bar");

        // Snapshot of the stored switch state when the screen opens, refreshed whenever push is
        // toggled; onPause compares against it
        // so push is only toggled on a real change.
        currentNotificationSetting = enableNotification.getBoolean();

        mEnableNotification =  findViewById(R.id.switch_receive_notification);
        mEnableNotification.setChecked(enableNotification.getBoolean());

        mEnableSound =  findViewById(R.id.switch_enable_sound);
        mEnableSound.setChecked(enableSound.getBoolean());

        mShowOnStatusBar =  findViewById(R.id.switch_status_bar);
        mShowOnStatusBar.setChecked(enableShow.getBoolean());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // String.valueOf gives "true" or "false", and the push check below reads
        // enableNotification back, so these writes must come before it.
        enableNotification.setValue(String.valueOf(mEnableNotification.isChecked()));
        enableSound.setValue(String.valueOf(mEnableSound.isChecked()));
        enableShow.setValue(String.valueOf(mShowOnStatusBar.isChecked()));

        db.savePreference(enableNotification);
        db.savePreference(enableSound);
        db.savePreference(enableShow);

        // Example: the screen opens with notifications on and the user turns the switch off.
        // onPause sees true != false and calls stopPush. A second pause with no change does
        // nothing, because the snapshot is updated below.
        if(currentNotificationSetting != enableNotification.getBoolean()) {
            if(enableNotification.getBoolean()) {
                JPushInterface.resumePush(getApplicationContext());
            } else {
                JPushInterface.stopPush(getApplicationContext());
            }
            currentNotificationSetting = enableNotification.getBoolean();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.notificaton_setting;
    }

    @Override
    protected int getTitleId() {
        return R.string.message_notification;
    }

    @Override
    public boolean translucentStatus() {
        return true;
    }
}
