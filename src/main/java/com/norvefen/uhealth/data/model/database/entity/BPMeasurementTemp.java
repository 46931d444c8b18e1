/*
 * Mirrors BPMeasurement as a row of BP_MEASUREMENT_TEMP, with the same columns and the same
 * status-bit layout. It has no synchronization annotations and adds an extra int user column.
 * toBPMeasurement converts a row back to the main entity, pairing with
 * BPMeasurement.toBPMeasurementTemp. measureStatus is copied as a whole int in both directions. So
 * bit 6, which this class has no accessor for, still survives the round trip.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.entity.EntityBase;

import java.util.Date;

@Table(name = "BP_MEASUREMENT_TEMP")
public class BPMeasurementTemp extends EntityBase {

    /**
     * These constants hold the same values as those in BPMeasurement. level, arrhythima and
     * dataSource are copied between the two classes unchanged, so each code must mean the same
     * thing in both.
     */
    public static final String COLUMN_MEMBER = "memberId";
    public static final String COLUMN_LEVEL = "level";

    public static final String ARRHYTHIMA_FALSE = "0";
    public static final String ARRHYTHIMA_TRUE = "1";
    public static final String ARRHYTHIMA_UNKNOWN = "3";

    public static final String SOURCE_DEVICE = "0";
    public static final String SOURCE_MANUAL = "1";
    public static final String SOURCE_GPRS = "2";

    public static final String PRESSURE_LEVEL_IDEAL = "0";
    public static final String PRESSURE_LEVEL_NORMAL = "1";
    public static final String PRESSURE_LEVEL_LOWER = "2";
    public static final String PRESSURE_LEVEL_SLIGHT = "3";
    public static final String PRESSURE_LEVEL_MODERATE = "4";
    public static final String PRESSURE_LEVEL_HEAVY = "5";
    public static final String PRESSURE_LEVEL_LOW = "6";

    public BPMeasurementTemp() {}
    public BPMeasurementTemp(String uid) {
        super(uid);
    }

    @Column(column = COLUMN_MEMBER)
    private String memberId;

    @Column(column = "deviceSN")
    private String deviceSN;

    @Column(column = "deviceMac")
    private String deviceMac;

    /**
     * The column default is "000", as in BPMeasurement.
     */
    @Column(column = "deviceType", defaultValue = "000")
    private String deviceType;

    @Column(column = "measureTime")
    private Date measureTime;

    @Column(column = "sbp")
    private int sbp;

    @Column(column = "dbp")
    private int dbp;

    @Column(column = "pulseRate")
    private int pulseRate;

    @Column(column = "arrhythima")
    private String arrhythima;

    @Column(column = "clientIP")
    private String clientIP;

    @Column(column = "dataSource")
    private String dataSource;

    @Column(column = COLUMN_LEVEL)
    private String level;

    @Column(column = "coinAdd")
    private int coinAdd;

    /**
     * Same bit layout as BPMeasurement.measureStatus: bits 0, 1, 2 and 5 are flags, and bits 3–4
     * hold the pulse-rate range. Bit 6 has no accessor here but is kept whenever the whole int is
     * copied.
     */
    @Column(column = "measureStatus")
    private int measureStatus;

    /**
     * This int column exists only in this table. toBPMeasurement does not carry it over.
     */
    @Column(column = "user")
    private int user;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public int getSbp() {
        return sbp;
    }

    public void setSbp(int sbp) {
        this.sbp = sbp;
    }

    public int getDbp() {
        return dbp;
    }

    public void setDbp(int dbp) {
        this.dbp = dbp;
    }

    public int getPulseRate() {
        return pulseRate;
    }

    public void setPulseRate(int pulseRate) {
        this.pulseRate = pulseRate;
    }

    public String getArrhythima() {
        return arrhythima;
    }

    public void setArrhythima(String arrhythima) {
        this.arrhythima = arrhythima;
    }

    public String getClientIP() {
        return clientIP;
    }

    public void setClientIP(String clientIP) {
        this.clientIP = clientIP;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getCoinAdd() {
        return coinAdd;
    }

    public void setCoinAdd(int coinAdd) {
        this.coinAdd = coinAdd;
    }

    public int getMeasureStatus() {
        return measureStatus;
    }

    public void setMeasureStatus(int measureStatus) {
        this.measureStatus = measureStatus;
    }

    public boolean isBodyMovementDetected() {
        return (measureStatus & (0x01 << 0)) != 0;
    }

    /**
     * Sets bit 0 with OR or clears it with AND NOT, leaving every other bit unchanged.
     */
    public void setBodyMovement(boolean isBodyMovementDetected) {
        if (isBodyMovementDetected) {
            measureStatus |= 0x01 << 0;
        } else {
            measureStatus &= ~(0x01 << 0);
        }
    }

    public boolean isCuffTooLoose() {
        return (measureStatus & (0x01 << 1)) != 0;
    }

    /**
     * Despite the name, passing true means the cuff is too loose and sets bit 1.
     */
    public void setCuffFit(boolean isCuffTooLoose) {
        if (isCuffTooLoose) {
            measureStatus |= 0x01 << 1;
        } else {
            measureStatus &= ~(0x01 << 1);
        }
    }

    public boolean isIrregularPulse() {
        return (measureStatus & (0x01 << 2)) != 0;
    }

    public void setIrregularPulse(boolean isIrregularPulse) {
        if (isIrregularPulse) {
            measureStatus |= (0x01 << 2);
        } else {
            measureStatus &= ~(0x01 << 2);
        }
    }

    /**
     * Returns bits 3–4 as 0 to 3. For example, status 26 gives (26 & 24) >> 3 = 3.
     */
    public int getPulseRateRangeState() {
        return (measureStatus & (0x03 << 3)) >> 3;
    }

    /**
     * Clears bits 3–4, then ORs in the unmasked shifted value, so only 0 to 3 stay within the
     * field. For example, status 2 with range 3 gives 2 | 24 = 26.
     */
    public void setPulseRateRange(int pulseRateRange) {
        measureStatus = (measureStatus & ~(0x03 << 3)) | (pulseRateRange << 3);
    }

    public boolean isImproperPosition() {
        return (measureStatus & (0x01 << 5)) != 0;
    }

    /**
     * Passing true sets bit 5 for an improper position, and false clears it.
     */
    public void setMeasurementPosition(boolean isImproperPosition) {
        if (isImproperPosition) {
            measureStatus |= (0x01 << 5);
        } else {
            measureStatus &= ~(0x01 << 5);
        }
    }

    /**
     * Copies every shared column, including memberId, and passes measureTime over as the same Date
     * object. Neither user nor the EntityBase delete flag is set on the result.
     */
    public BPMeasurement toBPMeasurement() {
        BPMeasurement result = new BPMeasurement();
        result.setMemberId(this.getMemberId());
        result.setDeviceSN(this.getDeviceSN());
        result.setDeviceMac(this.getDeviceMac());
        result.setDeviceType(this.getDeviceType());
        result.setMeasureTime(this.getMeasureTime());
        result.setSbp(this.getSbp());
        result.setDbp(this.getDbp());
        result.setPulseRate(this.getPulseRate());
        result.setArrhythima(this.getArrhythima());
        result.setClientIP(this.getClientIP());
        result.setDataSource(this.getDataSource());
        result.setLevel(this.getLevel());
        result.setCoinAdd(this.getCoinAdd());
        result.setMeasureStatus(this.getMeasureStatus());
        return result;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
