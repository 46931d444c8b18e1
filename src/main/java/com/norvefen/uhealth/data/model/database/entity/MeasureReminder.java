/*
 * Describes one scheduled measurement reminder as a MEASURE_REMINDER row, synced as
 * UhealthMeasurementReminder with uid as key and dataflag as delete marker. A reminder carries its
 * time as an HHmm integer, a date string, a repeat code and a measurement type, plus a
 * LocalReminder loaded through the localId foreign key. isReminderEnabled combines the enabled
 * switch, that LocalReminder and, for one-time reminders, isExpired, which rebuilds the due moment
 * from date, hour and minute. nickNames is a transient field that callers set.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Foreign;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.util.Date;
import java.util.List;

/**
 * 测量提醒实体类
 */
@Table(name = "MEASURE_REMINDER")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UhealthMeasurementReminder")
public class MeasureReminder extends EntityBase {

    /**
     * The values 0 to 4 here are the reminder's own type codes, separate from GuMeasurement's
     * dataType numbers.
     */
    public static final int TYPE_BP = 0;

    public static final int TYPE_BG = 1;

    public static final int TYPE_BF = 2;

    public static final int TYPE_GU_BG = 3;

    public static final int TYPE_GU_URINE = 4;


    /**
     * Stored locally as userId but synced under accountId.
     */
    @Column(column = "userId")
    @SynchronizeField(syncName = "accountId")
    private String userId;

    /**
     * 家庭成员预约
     */
    @Column(column = "familyIds")
    @SynchronizeField(syncName = "familyUIDs")
    private String familyIds;

    /**
     * 是否开启
     */
    @Column(column = "enabled")
    @SynchronizeField(syncName = "enabled",stringType = false)
    private boolean enabled;

    /**
     * 预约标题
     */
    @Column(column = "title")
    @SynchronizeField(syncName = "title")
    private String title;

    /**
     * 预约时间（HHmm）格式
     */
    @Column(column = "time")
    @SynchronizeField(syncName = "time", stringType = false)
    private int time;
    @Column(column = "date")
    @SynchronizeField(syncName = "date")
    private String date;

    /**
     * 重复类型，0 为仅一次
     */
    @Column(column = "repeat")
    @SynchronizeField(syncName = "repeat", stringType = false)
    private int repeat;

    //类型 0:血压、1:血糖、2:脂肪、3:血糖（GU）、4:尿液（GU）

    @Column(column = "type")
    @SynchronizeField(syncName = "type", stringType = false)
    private int type;

    private transient List<String> nickNames;

    /**
     * Joined through the localId column to LocalReminder's id; when it is null, isReminderEnabled
     * returns false.
     */
    @Foreign(column = "localId", foreign = "id")
    private LocalReminder localReminder;

    public String getFamilyIds() {
        return familyIds;
    }

    public void setFamilyIds(String familyIds) {
        this.familyIds = familyIds;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    /**
     * Splits the HHmm integer: 2145 gives 21 here and 45 from getMinute.
     */
    public int getHour() {
        return time / 100;
    }

    public int getMinute() {
        return time % 100;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getNickNames() {
        return nickNames;
    }

    public void setNickNames(List<String> nickNames) {
        this.nickNames = nickNames;
    }

    public LocalReminder getLocalReminder() {
        return localReminder;
    }

    public void setLocalReminder(LocalReminder localReminder) {
        this.localReminder = localReminder;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 判断本地通知已开启
     * @return
     */
    public boolean isReminderEnabled(){
        // A disabled reminder returns false before the LocalReminder is looked at.
        if(getEnabled()){
            LocalReminder reminder = getLocalReminder();
            if (reminder == null) {
                return false;
            } else {
                // A one-time reminder counts as on only while its due time is still ahead; a
                // repeating one depends solely on its LocalReminder's delete flag being "1".
                if(getRepeat()==0){
                    return !isExpired();
                }else{
                    return "1".equals(reminder.getDeleteFlag());
                }
            }
        }
        return false;
    }

    /**
     * Only one-time reminders (repeat 0) can expire; for any other repeat code this returns false.
     */
    public boolean isExpired(){
        if(getRepeat()==0){
            // The pattern expects the date as yyyy-MM-dd followed directly by the HH:mm time; time
            // 930 supplies hour 9 and minute 30. The parsed moment is then compared with the
            // current clock in milliseconds.
            Date date = DateUtil.parseCustomString(getDate() + DateUtil.formatTime(getHour(), getMinute()), "yyyy-MM-ddHH:mm");
            if(date.getTime()<System.currentTimeMillis()){
                return true;
            }
        }
        return false;
    }

}
