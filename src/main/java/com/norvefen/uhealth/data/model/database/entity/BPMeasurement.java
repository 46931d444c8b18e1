/*
 * Holds one blood-pressure reading as a row of the BP_MEASUREMENT table. The xUtils @Column
 * annotations name the local columns, and the @SynchronizeField annotations name the keys used
 * when the row is synchronized as UHEALTHPRESSUREINFOENTITY. Besides plain getters and setters,
 * the class packs several per-reading flags and a two-bit range into the single measureStatus int,
 * and the status accessors read and write only their own bits of it. toBPMeasurementTemp and clone
 * copy the fields into new objects. getAssessment grades the systolic and diastolic values and
 * returns an Android string resource id.
 */
package com.norvefen.uhealth.data.model.database.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.briveto.database.annotation.SynchronizeField;
import com.briveto.database.annotation.SynchronizeTable;
import com.briveto.database.entity.EntityBase;
import com.norvefen.uhealth.R;
import com.norvefen.uhealth.global.utils.DateUtil;

import java.util.Date;

@Table(name = "BP_MEASUREMENT")
@SynchronizeTable(idName = "uid", deleteFlagName = "dataflag",
        syncName = "UHEALTHPRESSUREINFOENTITY")
public class BPMeasurement extends EntityBase {

    public static final String COLUMN_MEMBER = "memberId";
    public static final String COLUMN_LEVEL = "level";

    /**
     * Arrhythmia codes are stored as strings. There is no "2" in this set: unknown is "3".
     */
    public static final String ARRHYTHIMA_FALSE = "0";
    public static final String ARRHYTHIMA_TRUE = "1";
    public static final String ARRHYTHIMA_UNKNOWN = "3";

    /**
     * These are the origin codes of a reading, stored in dataSource and synced under the key
     * dataFrom.
     */
    public static final String SOURCE_DEVICE = "0";
    public static final String SOURCE_MANUAL = "1";
    public static final String SOURCE_GPRS = "2";

    /**
     * These are string codes for the level column. They are separate from the ints 0 to 5 that
     * getAssessment computes, which map straight to string resources and never to these constants.
     */
    public static final String PRESSURE_LEVEL_IDEAL = "0";
    public static final String PRESSURE_LEVEL_NORMAL = "1";
    public static final String PRESSURE_LEVEL_LOWER = "2";
    public static final String PRESSURE_LEVEL_SLIGHT = "3";
    public static final String PRESSURE_LEVEL_MODERATE = "4";
    public static final String PRESSURE_LEVEL_HEAVY = "5";
    public static final String PRESSURE_LEVEL_LOW = "6";

    public BPMeasurement() {}
    public BPMeasurement(String uid) {
        super(uid);
    }

    @Column(column = COLUMN_MEMBER)
    @SynchronizeField(syncName = "familyUid")
    private String memberId;

    @Column(column = "deviceSN")
    @SynchronizeField(syncName = "terminalSN")
    private String deviceSN;

    @Column(column = "deviceMac")
    @SynchronizeField(syncName = "terminalMAC")
    private String deviceMac;

    /**
     * The column default is "000" when no device type is stored.
     */
    @Column(column = "deviceType", defaultValue = "000")
    @SynchronizeField(syncName = "terminalType")
    private String deviceType;

    /**
     * stringType = false marks this field and the three numeric readings below as non-string sync
     * fields, unlike the String fields in this class.
     */
    @Column(column = "measureTime")
    @SynchronizeField(stringType = false, syncName = "measureTime")
    private Date measureTime;

    @Column(column = "sbp")
    @SynchronizeField(stringType = false, syncName = "SBP")
    private int sbp;

    @Column(column = "dbp")
    @SynchronizeField(stringType = false, syncName = "DBP")
    private int dbp;

    @Column(column = "pulseRate")
    @SynchronizeField(stringType = false, syncName = "pulseRate")
    private int pulseRate;

    @Column(column = "arrhythima")
    @SynchronizeField(syncName = "arrhythima")
    private String arrhythima;

    @Column(column = "clientIP")
    @SynchronizeField(syncName = "clientIP")
    private String clientIP;

    @Column(column = "dataSource")
    @SynchronizeField(syncName = "dataFrom")
    private String dataSource;

    @Column(column = COLUMN_LEVEL)
    @SynchronizeField(syncName = "pressureLevel")
    private String level;

    @Column(column = "coinAdd")
    private int coinAdd;

    /**
     * This int is a bit field: bit 0 is body movement, bit 1 cuff too loose, bit 2 irregular
     * pulse, bits 3–4 the pulse-rate range, bit 5 improper position and bit 6 atrial fibrillation.
     * Each accessor below touches only its own bits, so the other flags survive a write.
     */
    @Column(column = "measureStatus")
    @SynchronizeField(syncName = "measureStatus")
    private int measureStatus;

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

    /**
     * Each boolean flag setter sets its bit with OR or clears it with AND NOT, leaving the other
     * bits intact. For example, status 0b0100 followed by setBodyMovement(true) becomes 0b0101.
     */
    public boolean isBodyMovementDetected() {
        return (measureStatus & 0x01) != 0;
    }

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
     * Masks bits 3 and 4 and shifts them down, giving 0 to 3. For example, status 26 (0b11010)
     * gives (26 & 24) >> 3 = 3.
     */
    public int getPulseRateRangeState() {
        return (measureStatus & (0x03 << 3)) >> 3;
    }

    /**
     * Clears bits 3 and 4, then ORs in the shifted argument without masking it, so only values 0
     * to 3 stay inside the field. For example, status 26 with range 1 gives (26 & ~24) | 8 = 2 | 8
     * = 10.
     */
    public void setPulseRateRange(int pulseRateRange) {
        measureStatus = (measureStatus & ~(0x03 << 3)) | (pulseRateRange << 3);
    }

    public boolean isImproperPosition() {
        return (measureStatus & (0x01 << 5)) != 0;
    }

    /**
     * Passing true marks an improper measuring position by setting bit 5.
     */
    public void setMeasurementPosition(boolean isImproperPosition) {
        if (isImproperPosition) {
            measureStatus |= (0x01 << 5);
        } else {
            measureStatus &= ~(0x01 << 5);
        }
    }
    public void setAtrialFibrillationDetection(boolean isAtrialFibrillationDetection) {
        if (isAtrialFibrillationDetection) {
            measureStatus |= (0x01 << 6);
        } else {
            measureStatus &= ~(0x01 << 6);
        }
    }

    public boolean isAtrialFibrillationDetection() {
        return (measureStatus & (0x01 << 6)) != 0;
    }

    /**
     * Copies the reading into a temp-table object. measureTime is passed through
     * DateUtil.getStartMinuteDate instead of being copied as is. The delete flag from EntityBase
     * is carried over, but memberId is not set on the result.
     */
    public BPMeasurementTemp toBPMeasurementTemp() {
        BPMeasurementTemp result = new BPMeasurementTemp();
        result.setDeviceSN(this.getDeviceSN());
        result.setDeviceMac(this.getDeviceMac());
        result.setDeviceType(this.getDeviceType());
        result.setMeasureTime(DateUtil.getStartMinuteDate(this.getMeasureTime()));
        result.setSbp(this.getSbp());
        result.setDbp(this.getDbp());
        result.setPulseRate(this.getPulseRate());
        result.setArrhythima(this.getArrhythima());
        result.setClientIP(this.getClientIP());
        result.setDataSource(this.getDataSource());
        result.setLevel(this.getLevel());
        result.setCoinAdd(this.getCoinAdd());
        result.setMeasureStatus(this.getMeasureStatus());
        result.setDeleteFlag(this.getDeleteFlag());
        return result;
    }

    /**
     * Builds the copy with new and the setters rather than super.clone(). measureTime ends up as
     * the same Date object in both instances, so mutating that Date through one object changes the
     * other.
     */
    @Override
    public BPMeasurement clone() {
        BPMeasurement result = new BPMeasurement();
        result.setDeviceSN(this.getDeviceSN());
        result.setDeviceMac(this.getDeviceMac());
        result.setDeviceType(this.getDeviceType());
        result.setMeasureTime(this.getMeasureTime());
        result.setMemberId(this.getMemberId());
        result.setSbp(this.getSbp());
        result.setDbp(this.getDbp());
        result.setPulseRate(this.getPulseRate());
        result.setArrhythima(this.getArrhythima());
        result.setClientIP(this.getClientIP());
        result.setDataSource(this.getDataSource());
        result.setLevel(this.getLevel());
        result.setCoinAdd(this.getCoinAdd());
        result.setMeasureStatus(this.getMeasureStatus());
        result.setDeleteFlag(this.getDeleteFlag());
        return result;
    }
    /**
     * Grades sbp and dbp separately on a 0–5 scale and keeps the higher grade. Grade 2 means low
     * pressure, so a low reading loses to any grade of 3 or more. For example, sbp 135 gives 1 and
     * dbp 95 gives 3, so the max of 3 returns bp_slight. With sbp 85 and dbp 70 the grades are 2
     * and 0, so the method returns bp_low.
     */
    public int getAssessment() {
        int level1 = -1;
        int level2 = -1;

        // If either value is zero or negative, grading is skipped and the method falls through to
        // bp_normal_low, the same result as grade 0.
        if (getSbp() > 0 && getDbp() > 0) {
            int sbp = getSbp();
            int dbp = getDbp();

            if (sbp < 90) {
                level1 = 2;
            } else if (sbp < 120) {
                level1 = 0;
            } else if (sbp < 140) {
                level1 = 1;
            } else if (sbp < 160) {
                level1 = 3;
            } else if (sbp < 180) {
                level1 = 4;
            } else {
                level1 = 5;
            }

            if (dbp < 60) {
                level2 = 2;
            } else if (dbp < 80) {
                level2 = 0;
            } else if (dbp < 90) {
                level2 = 1;
            } else if (dbp < 100) {
                level2 = 3;
            } else if (dbp < 110) {
                level2 = 4;
            } else {
                level2 = 5;
            }

            // On a tie, either grade gives the same level. For example, sbp 150 and dbp 92 both
            // grade 3.
            int level = level1 > level2 ? level1 : level2;

            if (level == 1) {
                return R.string.bp_normal_high;
            } else if (level == 2) {
                return R.string.bp_low;
            } else if (level == 3) {
                return R.string.bp_slight;
            } else if (level == 4) {
                return R.string.bp_moderate;
            } else if (level == 5) {
                return R.string.bp_heavy;
            }
        }
        // This line is reached for grade 0 and for readings with a non-positive sbp or dbp.
        return R.string.bp_normal_low;
    }
}
