/*
 * Body-temperature reading mapped to the TEMPERATURE table and synchronised as
 * UHEALTHTEMPERATUREINFOENTITY, with uid as id and dataflag as delete flag. Several local columns
 * carry a different sync name: deviceSN becomes terminalSN, memberId becomes familyUid, val
 * becomes temp, level becomes tempLevel, dataSource becomes dataFrom and deviceType becomes
 * terminalType. Renaming either side changes that mapping. The class has only getters and setters.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

/**
 * 体温测量数据
 */

@Table(name = "TEMPERATURE")
@SynchronizeTable(idName = "uid", syncName ="UHEALTHTEMPERATUREINFOENTITY", deleteFlagName ="dataflag")
public class Temperature extends EntityBase {

    // 数据来源：设备
    public final static String SOURCE_DEVICE = "2";

    // 测量时间
    @Column(column = "measureTime")
    @SynchronizeField(stringType = false, syncName = "measureTime")
    private Date measureTime;
    // 设备SN号
    @Column(column = "deviceSN")
    @SynchronizeField(syncName = "terminalSN")
    private String deviceSN;
    // 家庭成员id
    @Column(column = "memberId")
    @SynchronizeField(syncName = "familyUid")
    private String memberId;
    // 体温
    @Column(column = "val")
    @SynchronizeField(syncName = "temp")
    private double val;
    // 体温等级
    @Column(column = "level")
    @SynchronizeField(syncName = "tempLevel")
    private String level;
    // 数据来源(设备:2)
    @Column(column = "dataSource", defaultValue = SOURCE_DEVICE)
    @SynchronizeField(syncName = "dataFrom")
    private String dataSource;
    // 设备类型
    @Column(column = "deviceType", defaultValue = "006")
    @SynchronizeField(syncName = "terminalType")
    private String deviceType;

    /**
     * Returns the stored Date object itself, so changing it changes this entity's measure time.
     */
    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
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

    /**
     * Held as a double, while TemperatureModel stores its reading as a float.
     */
    public double getVal() {
        return val;
    }

    public void setVal(double val) {
        this.val = val;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * The column defaults for dataSource (SOURCE_DEVICE, "2") and deviceType ("006") apply at the
     * table level, and the Java fields themselves start null.
     */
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

}
