/*
 * Logs the current account out. It clears the local notification, preference and push state, then
 * clears the account's measurement-reminder calendar in the background. Finally it opens
 * MainActivity with the extra "flag" set to 1.
 */
package com.norvefen.uhealth.vm.discover;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.uber.autodispose.AutoDispose;
import com.umeng.analytics.MobclickAgent;
import com.norvefen.base.vm.BaseViewModel;
import com.norvefen.uhealth.data.source.MeasureReminderRepository;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.UserContext;
import com.norvefen.uhealth.view.impl.main.MainActivity;

import io.reactivex.schedulers.Schedulers;

public class DiscoverViewModel extends BaseViewModel {
    private MeasureReminderRepository mMeasureReminderRepository = new MeasureReminderRepository();

    public DiscoverViewModel(Application application) {
        super(application);
    }

    public void logout(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification posted with id 1000, and the next line resets the unread
        // counter to match.
        mNotificationManager.cancel(1000);
        PreferenceSource.setUnread(0);
        PreferenceSource.clearCurrentFamilyMember();
        PreferenceSource.clearLoginInfo();
        JPushInterface.deleteAlias(context, 0);
        MobclickAgent.onProfileSignOff();//友盟退出账号
        //注销清空测量计划提醒日历
        mMeasureReminderRepository.clearAccountCalendar(UserContext.getAccountId())
                .subscribeOn(Schedulers.io())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(v -> {
                }, e -> {
                });
        // MainActivity is started without waiting for the calendar clear, which runs on the io
        // thread and whose result and errors are both ignored.
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("flag", 1);
        context.startActivity(intent);
    }
}
