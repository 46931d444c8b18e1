/*
 * Stores one fetal heart measurement per row of FetalHeartMeasurement. Each row holds the family
 * member id, the time, a heart value, a measurement length, remote and local file paths and two
 * spare text fields. The table annotation sets synchronizable = false. The constructor marks every
 * new object NORMAL and stamps the app id and most recent login as device and account ids, logging
 * any failure so construction still completes. clone builds on that constructor, so a copy takes
 * those stamped defaults except for the device id it copies over.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;
import com.norvefen.bluetooth.le.device.oxi.YLogUtil;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;

import java.util.Date;

@Table(name = "FetalHeartMeasurement")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "FetalHeartMeasurement",
        synchronizable = false)
public class FetalHeartMeasurement extends EntityBase {
    /**
     * COLUMN_MEMBER names both the column and its sync name, so member queries can reuse the
     * constant.
     */
    public static final String COLUMN_MEMBER = "familyUid";
    /**
     * The constructor starts each object at NORMAL ("1"); DELETED holds "0".
     */
    public static final String NORMAL = "1";
    public static final String DELETED = "0";

    @Column(column = COLUMN_MEMBER)
    @SynchronizeField(syncName="familyUid")
    private String familyUid;//家庭成员ID

    @Column(column = "measureTime")
    @SynchronizeField(stringType = false, syncName="measureTime")
    private Date measureTime;//测量时间

    @Column(column = "value")
    @SynchronizeField(stringType = false, syncName="value")
    private int value;//心率值

    @Column(column = "measureLength")
    @SynchronizeField(stringType = false, syncName="measureLength")
    private int measureLength;//测量时长

    @Column(column = "filePath")
    @SynchronizeField(syncName="filePath")
    private String filePath;//文件路径

    @Column(column = "localFilePath")
    @SynchronizeField(syncName="localFilePath")
    private String localFilePath;//本地文件路径

    /**
     * bak1 and bak2 start as empty strings, not null, so toString prints '' for them until they
     * are set.
     */
    @Column(column = "bak1")
    @SynchronizeField(syncName="bak1")
    private String bak1 = "";

    @Column(column = "bak2")
    @SynchronizeField(syncName="bak2")
    private String bak2 = "";

    public FetalHeartMeasurement() {
        this.setDeleteFlag(NORMAL);
        // If reading the app id or the recent login throws, the error is logged and the object
        // keeps whatever was set before the failure, with the delete flag already NORMAL.
        try {
            this.setDeviceId(GlobalContext.getAppId());
            this.setAccountId(PreferenceSource.getRecentLogin());
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }

    public String getFamilyUid() {
        return familyUid;
    }

    public void setFamilyUid(String familyUid) {
        this.familyUid = familyUid;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getMeasureLength() {
        return measureLength;
    }

    public void setMeasureLength(int measureLength) {
        this.measureLength = measureLength;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getBak1() {
        return bak1;
    }

    public void setBak1(String bak1) {
        this.bak1 = bak1;
    }

    public String getBak2() {
        return bak2;
    }

    public void setBak2(String bak2) {
        this.bak2 = bak2;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    @Override
    public FetalHeartMeasurement clone(){
        // Starts from a new object, so the delete flag and account id come from the constructor
        // and the id and operate time are not copied; the device id is then overwritten with this
        // record's.
        FetalHeartMeasurement that = new FetalHeartMeasurement();
        that.setFamilyUid(this.getFamilyUid());
        that.setDeviceId(this.getDeviceId());
        that.setMeasureTime(this.getMeasureTime());
        that.setValue(this.getValue());
        that.setMeasureLength(this.getMeasureLength());
        that.setLocalFilePath(this.getLocalFilePath());
        that.setFilePath(this.getFilePath());
        that.setBak1(this.getBak1());
        that.setBak2(this.getBak2());
        return that;
    }

    @Override
    public String toString() {
        // Prints the measurement fields only; the inherited ids, flags and times are left out.
        return "FetalHeartMeasurement{" +
                "familyUid='" + familyUid + '\'' +
                ", measureTime=" + measureTime +
                ", value=" + value +
                ", measureLength=" + measureLength +
                ", localFilePath='" + localFilePath + '\'' +
                ", filePath='" + filePath + '\'' +
                ", bak1='" + bak1 + '\'' +
                ", bak2='" + bak2 + '\'' +
                '}';
    }
}
