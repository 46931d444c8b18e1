/*
 * Holds one pulse oximeter reading, SpO2 and heart rate, as an OXY_DATA row synced as
 * UHEALTHOXIMETRYINFOENTITY with uid as key and dataflag as delete marker. Field initializers fill
 * the measure time with the current moment, the device SN and MAC from BoUtils, the device id from
 * the app id and the source as device, and only then does the constructor add the current family
 * member. Several fields sync under keys that differ from their columns, such as heartRate as
 * pulseRate, deviceSN as terminalSN, dataSource as dataFrom and deviceType as terminalType. The
 * static getters at the end only return the level and source constants.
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
import com.norvefen.uhealth.view.impl.data.oxy.BoUtils;

import java.util.Date;

/**
 * 血氧实体类
 */

@Table(name = "OXY_DATA")
@SynchronizeTable(deleteFlagName = "dataflag", idName = "uid", syncName = "UHEALTHOXIMETRYINFOENTITY")
public class OxyData extends EntityBase {

    /**
     * Oxygen level codes kept as text, from ideal "0" through alert "1" to danger "2".
     */
    public static final String LEVEL_IDEAL = "0";

    public static final String LEVEL_ALERT = "1";

    public static final String LEVEL_DANGER = "2";

    /**
     * Default for dataSource; it matches the column's defaultValue "2".
     */
    public static final String SOURCE_DEVICE = "2";

    /**
     * 测量时间
     */
    @Column(column = "measureTime")
    @SynchronizeField(syncName = "measureTime", stringType = false)
    private Date measureTime = new Date();
    /**
     * 心率
     */
    @Column(column = "heartRate")
    @SynchronizeField(syncName = "pulseRate",stringType = false)
    private int heartRate;
    /**
     * 血氧
     */
    @Column(column = "spo2")
    @SynchronizeField(syncName = "spo2", stringType = false)
    private int spo2;

    /**
     * Local column level, synced under oxyLevel, the same key the oxyLevel field is downloaded
     * from.
     */
    @Column(column = "level")
    @SynchronizeField(syncName = "oxyLevel")
    private String level = "";

    /**
     * Runs once for each new object while its fields are initialized, so every reading takes the
     * SN that BoUtils reports at creation; deviceId and terminalMAC are filled the same way.
     */
    @Column(column = "deviceSN")
    @SynchronizeField(syncName = "terminalSN")
    private String deviceSN = BoUtils.getDeviceSN();
    @Column(column = "memberId")
    @SynchronizeField(syncName = "familyUid")
    private String memberId = "";
    @Column(column = "dataSource", defaultValue = "2")
    @SynchronizeField(syncName = "dataFrom")
    private String dataSource = SOURCE_DEVICE;
    @Column(column = "deviceType",defaultValue = "004")
    @SynchronizeField(syncName = "terminalType")
    private String deviceType = "004";
    /**
     * Backs the overridden getDeviceId and setDeviceId below; it starts as the app id.
     */
    @Column(column = "deviceId",defaultValue = "")
    @SynchronizeField(syncName = "deviceId")
    private String deviceId = GlobalContext.getAppId();
    @Column(column = "clientIP",defaultValue = "")
    @SynchronizeField(syncName = "clientIP")
    private String clientIP = "";
    @Column(column = "terminalMAC",defaultValue = "")
    @SynchronizeField(syncName = "terminalMAC")
    private String terminalMAC = BoUtils.getTerminalMac();

    /**
     * 血氧等级. The upload sends level under "oxyLevel", so this column only takes the downloaded value.
     */
    @Column(column = "oxyLevel",defaultValue = "")
    @SynchronizeField(syncName = "oxyLevel", upload = false)
    private String oxyLevel = "";

    /**
     * The field initializers above have already run, so this only adds the current family member.
     * If that lookup throws, for example when it yields null, the error is logged and memberId
     * stays "".
     */
    public OxyData() {
        try {
            memberId = PreferenceSource.getCurrentFamilyMember().getId();
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getSpo2() {
        return spo2;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Overrides EntityBase so the device id comes from this class's deviceId field.
     */
    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getTerminalMAC() {
        return terminalMAC;
    }

    public void setTerminalMAC(String terminalMAC) {
        this.terminalMAC = terminalMAC;
    }

    public String getOxyLevel() {
        return oxyLevel;
    }

    public void setOxyLevel(String oxyLevel) {
        this.oxyLevel = oxyLevel;
    }

    /**
     * Appends super.toString() and a newline, so records printed one after another come out one
     * per line.
     */
    @Override
    public String toString() {
        return "OxyData{" +
                "measureTime=" + measureTime +
                ", heartRate=" + heartRate +
                ", spo2=" + spo2 +
                ", level='" + level + '\'' +
                ", deviceSN='" + deviceSN + '\'' +
                ", memberId='" + memberId + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", clientIP='" + clientIP + '\'' +
                ", terminalMAC='" + terminalMAC + '\'' +
                ", oxyLevel='" + oxyLevel + '\'' +
                "} " + super.toString()+"\n";
    }

    /**
     * Static accessors that only return the level and source constants above.
     */
    public static String getLevelAlert() {
        return LEVEL_ALERT;
    }

    public static String getLevelDanger() {
        return LEVEL_DANGER;
    }

    public static String getLevelIdeal() {
        return LEVEL_IDEAL;
    }

    public static String getSourceDevice() {
        return SOURCE_DEVICE;
    }
}
