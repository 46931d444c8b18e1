/*
 * Keeps measurement reminders in step between the app database and the device calendar. Each
 * reminder may own one LocalReminder whose localId is the id of a calendar event, and deleteFlag
 * holds "1" while that event exists and "0" once it is removed. save and addReminder delete any
 * old event, insert a new one built by addCalendarEvent and store the returned id;
 * deleteLocalReminder and deleteReminder remove the event. Repeating reminders use repeat as a
 * weekday bitmask, bit 0 Sunday through bit 6 Saturday, which generateTime and generateRRule turn
 * into a start time and a weekly rule. recreateCalendarEvent runs clearAccountCalendar first and
 * then rebuilds events for the account's reminders.
 */
package com.norvefen.uhealth.data.source;

import androidx.collection.ArrayMap;

import com.norvefen.uhealth.data.model.CalendarEvent;
import com.norvefen.uhealth.data.model.database.DatabaseService;
import com.norvefen.uhealth.data.model.database.DatabaseServiceImpl;
import com.norvefen.uhealth.data.model.database.entity.LocalReminder;
import com.norvefen.uhealth.data.model.database.entity.MeasureReminder;
import com.norvefen.uhealth.data.source.local.CalendarProviderManager;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.utils.CommonUtil;
import com.norvefen.uhealth.global.utils.DateUtil;
import com.norvefen.uhealth.global.utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * <p>测量提醒仓库类
 */
public class MeasureReminderRepository {
    private static final String TAG = "MeasureReminderReposito";
    //重复时的星期转换
    private static final String[] WEEK = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};
    /**
     * Set once in the constructor from DatabaseServiceImpl.getInstance; every read and write of
     * reminders goes through it.
     */
    private DatabaseService db;

    public MeasureReminderRepository() {
        this.db = DatabaseServiceImpl.getInstance();
    }

    /**
     * 保存提醒。
     *
     * @return true：保存成功。false：保存失败
     */
    public boolean save(MeasureReminder reminder) {
        boolean success = false;
        LocalReminder localReminder = reminder.getLocalReminder();
        // A linked LocalReminder means an earlier calendar event was created, so that event is
        // deleted before the new insert, and the same object is reused to carry the new id.
        if (localReminder != null) {
            //如果存在则先删除
            CalendarProviderManager.deleteCalendarEvent(GlobalContext.getInstance(), localReminder.getLocalId());
        } else {
            localReminder = new LocalReminder();
        }
        // One-off reminders store the day the event will fire: for time 0800 saved at 09:15 that
        // is tomorrow, for 1000 it is today. Repeating reminders store an empty date.
        if (reminder.getRepeat() == 0) {
            long time = generateTime(reminder.getTime(), reminder.getRepeat());
            reminder.setDate(DateUtil.formatYMD(new Date(time)));
        } else {
            reminder.setDate("");
        }
        String eventName = CommonUtil.formatNickNames(reminder.getNickNames());
        //添加本机日历
        long localRecordId = addCalendarEvent(reminder.getType(), reminder.getTitle(), eventName, reminder.getRepeat(), reminder.getTime());
        // A non-positive id means no calendar event was created; nothing is written and save
        // returns false.
        if (localRecordId > 0) {
            localReminder.setLocalId(localRecordId);
            localReminder.setDeleteFlag("1");
            reminder.setLocalReminder(localReminder);
            reminder.setEnabled(true);
            // Both writes must succeed; with && a failed saveLocalReminder also skips
            // saveReminder.
            success = db.saveLocalReminder(localReminder) && db.saveReminder(reminder);
        }
        return success;
    }

    /**
     * 重新生成日历事件
     */
    public Observable<Boolean> recreateCalendarEvent(String accountId) {
        Map<String, Object> condition = new ArrayMap<>();
        condition.put("accountId", accountId);
        // Starts only after clearAccountCalendar has emitted, so the account's old calendar events
        // are gone before new ones are added.
        return clearAccountCalendar(accountId).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                List<MeasureReminder> list = db.getReminderList(condition);
                for (MeasureReminder reminder : list) {
                    // Enabled reminders need nick names reloaded because they form the event
                    // description; disabled ones only have any leftover event deleted and their
                    // flag set to "0".
                    if (reminder.getEnabled()) {
                        reminder.setNickNames(db.getMemberNickNamesByIds(reminder.getFamilyIds().split(",")));
                        addReminder(reminder);
                    } else {
                        LocalReminder localReminder = reminder.getLocalReminder();
                        if (localReminder != null) {
                            CalendarProviderManager.deleteCalendarEvent(GlobalContext.getInstance(), localReminder.getLocalId());
                            localReminder.setDeleteFlag("0");
                            db.saveLocalReminder(localReminder);
                        }
                    }
                    db.saveReminderLocally(reminder);
                    // Pauses 50 ms per reminder; an InterruptedException leaves apply and reaches
                    // the subscriber through flatMap as an error.
                    Thread.sleep(50);
                }
                return Observable.just(true);
            }
        });
    }

    /**
     * Same steps as save, except that expired one-off reminders are skipped, date and enabled are
     * left as they are, and the LocalReminder is saved even when the insert fails, keeping its
     * previous id and flag.
     */
    private void addReminder(MeasureReminder reminder) {
        if (reminder.getRepeat() == 0 && reminder.isExpired()) {
            return;
        }
        LocalReminder localReminder = reminder.getLocalReminder();
        if (localReminder != null) {
            //如果存在则先删除
            CalendarProviderManager.deleteCalendarEvent(GlobalContext.getInstance(), localReminder.getLocalId());
        } else {
            localReminder = new LocalReminder();
        }
        String eventName = CommonUtil.formatNickNames(reminder.getNickNames());
        //添加本机日历
        long localRecordId = addCalendarEvent(reminder.getType(), reminder.getTitle(), eventName, reminder.getRepeat(), reminder.getTime());
        if (localRecordId > 0) {
            localReminder.setLocalId(localRecordId);
            localReminder.setDeleteFlag("1");
            reminder.setLocalReminder(localReminder);
        }
        db.saveLocalReminder(localReminder);
    }

    /**
     * Disables the reminder and drops its calendar event but keeps the record. Without a
     * LocalReminder it returns false, though enabled has already been set false on the object.
     */
    public boolean deleteLocalReminder(MeasureReminder reminder) {
        boolean rs = false;
        reminder.setEnabled(false);
        LocalReminder localReminder = reminder.getLocalReminder();
        if (localReminder != null) {
            CalendarProviderManager.deleteCalendarEvent(GlobalContext.getInstance(), localReminder.getLocalId());
            localReminder.setDeleteFlag("0");
            if (db.saveLocalReminder(localReminder) && db.saveReminder(reminder)) {
                rs = true;
            }
        }
        return rs;
    }

    /**
     * familyIds is a comma-separated id string; each part is looked up to fill the nick names. A
     * missing reminder returns null.
     */
    public MeasureReminder getById(String id) {
        MeasureReminder reminder = db.getReminder(id);
        if (reminder != null) {
            reminder.setNickNames(db.getMemberNickNamesByIds(reminder.getFamilyIds().split(",")));
        }
        return reminder;
    }

    /**
     * 获取提醒列表，并根据本机日历中是否存在事件更新删除标记
     */
    public Observable<List<MeasureReminder>> getObservableList(Map<String, Object> map) {
        // deleteFlag is refreshed only on the returned objects, from whether the calendar still
        // holds the event ("1") or not ("0"); nothing is written back to the database.
        return Observable.create(new ObservableOnSubscribe<List<MeasureReminder>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MeasureReminder>> emitter) throws Exception {
                List<MeasureReminder> reminderList = db.getReminderList(map);
                for (MeasureReminder reminder : reminderList) {
                    reminder.setNickNames(db.getMemberNickNamesByIds(reminder.getFamilyIds().split(",")));
                    LocalReminder localReminder = reminder.getLocalReminder();
                    if (localReminder != null) {
                        String deleteFlag = CalendarProviderManager.queryCalendarEvent(GlobalContext.getInstance(), localReminder.getLocalId()) ? "1" : "0";
                        localReminder.setDeleteFlag(deleteFlag);
                    }
                }
                emitter.onNext(reminderList);
                emitter.onComplete();
            }
        });
    }

    /**
     * 删除提醒
     */
    public boolean deleteReminder(MeasureReminder reminder) {
        // The return value reflects only the database delete, not the calendar delete.
        LocalReminder localReminder = reminder.getLocalReminder();
        if (localReminder != null) {
            CalendarProviderManager.deleteCalendarEvent(GlobalContext.getInstance(), localReminder.getLocalId());
        }
        return db.deleteReminder(reminder);
    }

    /**
     * 删除该账号本地日历中的所有健康测量提醒
     */
    public Observable<Boolean> clearAccountCalendar(String accountId) {
        Map<String, Object> condition = new ArrayMap<>();
        condition.put("accountId", accountId);
        // Deletes each calendar event listed in the account's LocalReminder rows with a 30 ms
        // pause between them, then deletes all those rows in one call and emits true. An interrupt
        // during a pause is printed and the loop goes on.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                List<LocalReminder> list = db.getLocalReminderList(condition);
                for (LocalReminder localReminder : list) {
                    CalendarProviderManager.deleteCalendarEvent(GlobalContext.getInstance(), localReminder.getLocalId());
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                db.deleteLocalReminderList(list);
                emitter.onNext(true);
                emitter.onComplete();
            }
        });
    }

    /**
     * 添加日历事件，返回id
     */
    private long addCalendarEvent(int type, String title, String eventName, int repeat, int time) {
        // Type 0, 1 and 2 select a prefix; any other type leaves the title as 测量提醒- followed by
        // the reminder title.
        StringBuilder typeName = new StringBuilder();
        switch (type) {
            case 0:
                typeName.append("血压");
                break;
            case 1:
                typeName.append("血糖");
                break;
            case 2:
                typeName.append("体脂");
                break;
        }
        typeName.append("测量提醒-");
        typeName.append(title);
        //开始时间，结束时间默认为开始时间加一分钟
        long startTime = generateTime(time, repeat);
        // The event lasts one minute.
        long endTime = startTime + 60 * 1000;
        // Description is 测量者： plus the formatted nick names; the rule is null for one-off
        // reminders.
        CalendarEvent event = new CalendarEvent(typeName.toString(),
                "测量者：" + eventName,
                null,
                startTime,
                endTime,
                0,
                generateRRule(repeat));
        return CalendarProviderManager.addCalendarEvent(GlobalContext.getInstance(), event);
    }

    /**
     * 根据设置的时间生成可用的插入提醒的时间
     *
     * @param time   形式：1000
     * @param repeat
     * @return
     */
    private static long generateTime(int time, int repeat) {
        // time is an HHmm integer, so 1000 means 10:00 and 1430 means 14:30.
        Calendar calendar = Calendar.getInstance();
        if (repeat == 0) {
            //非重复的取今天的时间，已过则取明天
            if (time < calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE)) {
                calendar.add(Calendar.DATE, 1);
            }
        } else {
            //重复取本周第一个选中的星期来设置时间
            for (int i = 0; i < 7; i++) {
                // The lowest set bit picks the day, bit i mapping to Calendar day i + 1 (Sunday =
                // 1); repeat 34 has bits 1 and 5 set, so Monday is used. The chosen day stays
                // within the current week and can fall before now.
                if ((1 << i & repeat) > 0) {
                    calendar.set(Calendar.DAY_OF_WEEK, i + 1);
                    break;
                }
            }
        }
        // Hours and minutes come from the HHmm value, and seconds and milliseconds are cleared so
        // the event starts on the minute.
        calendar.set(Calendar.HOUR_OF_DAY, time / 100);
        calendar.set(Calendar.MINUTE, time % 100);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Logger.i(TAG, "generateTime: " + calendar.getTime());
        return calendar.getTime().getTime();
    }

    /**
     * 生成重复提醒规则。
     * 注意时区：UntilDate——6位时间加Z（eg：UNTIL=20291231T235959Z）
     */
    private static String generateRRule(int repeat) {
        // One-off reminders have no recurrence rule.
        if (repeat == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("FREQ=WEEKLY;INTERVAL=1;WKST=MO");
        sb.append(";BYDAY=");
        // For repeat 34 this builds
        // FREQ=WEEKLY;INTERVAL=1;WKST=MO;BYDAY=MO,FR;UNTIL=20291231T235959Z.
        for (int i = 0; i < WEEK.length; i++) {
            if ((1 << i & repeat) > 0) {
                sb.append(WEEK[i]);
                sb.append(",");
            }
        }
        // Removes the comma left after the last day.
        sb.deleteCharAt(sb.length() - 1);
        sb.append(";UNTIL=20291231T235959Z");
        return sb.toString();
    }
}
