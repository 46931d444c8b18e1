/*
 * Records a blood-oxygen measuring session as a start and finish time. It is stored in the
 * BloodOxygenTimeModel table, synced as UhealthOximetryBatchEntity, keyed by boUid and marked
 * deleted through dataflag. A new instance fills in the logged-in account, the app id, the current
 * family member, the current time and a random UUID. Callers mainly set the two times. The class
 * is Serializable, and toString lists every field.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.norvefen.uhealth.data.source.local.PreferenceSource;
import com.norvefen.uhealth.global.GlobalContext;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

@Table(name = "BloodOxygenTimeModel")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "boUid",
        syncName = "UhealthOximetryBatchEntity")
public class BloodOxygenTimeModel implements Serializable {

    /**
     * Field initializers run before this body. So accountId and deviceId are read once there and
     * again here, and the empty familyUid default is replaced by the current family member's id.
     * Every new instance gets a fresh random boUid and an operateTime of the moment of
     * construction.
     */
    public BloodOxygenTimeModel() {
        accountId = PreferenceSource.getRecentLogin();
        deviceId = GlobalContext.getAppId();
        operateTime = new Date();
        familyUid = PreferenceSource.getCurrentFamilyMember().getId();
        boUid = UUID.randomUUID().toString();
    }

    @Column(column = "startTime")
    @SynchronizeField(stringType = false, syncName = "startTime")
    private Date startTime;//开始时间

    @Column(column = "finishTime")
    @SynchronizeField(stringType = false, syncName = "finishTime")
    private Date finishTime;//结束时间


    @Column(column = "dataflag")
    @SynchronizeField(syncName = "dataflag")
    private String dataflag = "1";//数据状态

    /**
     * The empty default is overwritten by the constructor.
     */
    @Column(column = "familyUid")
    @SynchronizeField(syncName = "familyUid")
    private String familyUid = "";// 家庭成员id

    @Column(column = "boUid")
    @SynchronizeField(syncName = "uid")
    @Id(column = "boUid")
    private String boUid;//数据id

    @Column(column = "operateTime")
    private Date operateTime = null;

    @Column(column = "accountId")
    private String accountId = PreferenceSource.getRecentLogin();

    /**
     * This initializer and the constructor both assign GlobalContext.getAppId(), so the
     * constructor's value is the one kept.
     */
    @Column(column = "deviceId")
    @SynchronizeField(syncName = "deviceId")
    private String deviceId = GlobalContext.getAppId();

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(Date finishTime) {
        this.finishTime = finishTime;
    }

    public String getFamilyUid() {
        return familyUid;
    }

    public void setFamilyUid(String familyUid) {
        this.familyUid = familyUid;
    }

    public String getBoUid() {
        return boUid;
    }

    public void setBoUid(String boUid) {
        this.boUid = boUid;
    }

    public Date getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDataflag() {
        return dataflag;
    }

    public void setDataflag(String dataflag) {
        this.dataflag = dataflag;
    }

    @Override
    public String toString() {
        // Includes every field, with the String values wrapped in single quotes.
        return "BloodOxygenTimeModel{" +
                "boUid='" + boUid + '\'' +
                ", dataflag='" + dataflag + '\'' +
                ", startTime=" + startTime +
                ", finishTime=" + finishTime +
                ", familyUid='" + familyUid + '\'' +
                ", operateTime=" + operateTime +
                ", accountId='" + accountId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
