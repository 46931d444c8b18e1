/*
 * Stores one glucose, urine or hemoglobin reading as a GU_MEASUREMENT row, synced under the same
 * name with uid as key and deleteFlag as delete marker. dataType tells which kind a row is (1, 2,
 * 17 or 18), and level, measurePoint and medicine take the code constants declared at the top. A
 * new record gets its delete flag, app id and last login from the no-argument constructor, and
 * clone builds its copy through that same constructor. copyFromBgMeasurement instead fills an
 * existing record from a BGMeasurement and returns it. level and measurePoint hold digit codes as
 * text, so they compare against the string constants with string equality.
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

/**
 * 血糖，尿液实体类
 */

@Table(name = "GU_MEASUREMENT")
@SynchronizeTable(deleteFlagName = "deleteFlag", idName = "uid", syncName = "GU_MEASUREMENT")
public class GuMeasurement extends EntityBase {

    /**
     * Written as the delete flag by the no-argument constructor; it has the same value as
     * NOT_DELETE.
     */
    public static final String NORMAL = "0";

    public static final String COLUMN_MEMBER = "memberId";
    /**
     * COLUMN_LEVEL and COLUMN_DATA_TYPE repeat the column names declared on the level and dataType
     * fields below.
     */
    public static final String COLUMN_LEVEL = "level";
    public static final String COLUMN_DATA_TYPE = "dataType";

    /**
     * 未删除
     */
    public static final String NOT_DELETE = "0";

    /**
     * 已删除
     */
    public static final String HAD_DELETE = "1";

    /**
     * 删除标记
     */
    public static final String DELETED = "1";

    /**
     * 血糖
     */
    public static final int DATA_TYPE_GU_BG = 1;

    /**
     * 尿液
     */
    public static final int DATA_TYPE_GU_URINE = 2;

    /**
     * 血糖（GH）
     */
    public static final int DATA_TYPE_GH_BG = 17;

    /**
     * 血红蛋白
     */
    public static final int DATA_TYPE_GH_HEMOGLOBIN = 18;

    /**
     * 男性尿液最大检测值
     */
    public static final float MALE_DATA_MAX_GU_URINE = 500f;

    /**
     * 女性尿液最大检测值
     */
    public static final float FEMALE_DATA_MAX_GU_URINE = 450f;

    /**
     * 男性血红蛋白最大检测值
     */
    public static final float MALE_DATA_MAX_HEMOGLOBIN = 24.9f;

    /**
     * 女性血红蛋白最大检测值
     */
    public static final float FEMALE_DATA_MAX_HEMOGLOBIN = 24.9f;

    /**
     * 血糖正常等级
     */
    public static final String GU_GLUCOSE_LEVEL_NORMAL = "1";

    /**
     * 血糖低等级
     */
    public static final String GU_GLUCOSE_LEVEL_LOW = "0";

    /**
     * 血糖高等级
     */
    public static final String GU_GLUCOSE_LEVEL_HIGH = "2";

    /**
     * 血糖极值等级
     */
    public static final String GU_GLUCOSE_LEVEL_EXTREME = "3";

    /**
     * 尿液正常等级
     */
    public static final String GU_URINE_LEVEL_NORMAL = "1";

    /**
     * 尿液低等级
     */
    public static final String GU_URINE_LEVEL_LOW = "0";

    /**
     * 尿液高等级
     */
    public static final String GU_URINE_LEVEL_HIGH = "2";

    /**
     * 血红蛋白正常等级
     */
    public static final String HEMOGLOBIN_LEVEL_NORMAL = "1";

    /**
     * 血红蛋白低等级
     */
    public static final String HEMOGLOBIN_LEVEL_LOW = "0";

    /**
     * 血红蛋白高等级
     */
    public static final String HEMOGLOBIN_LEVEL_HIGH = "2";

    /**
     * 早餐前
     */
    public static final int GU_POINT_BEFORE_BREAKFAST = 0;

    /**
     * 早餐后
     */
    public static final int GU_POINT_AFTER_BREAKFAST = 1;

    /**
     * 午餐前
     */
    public static final int GU_POINT_BEFORE_LUNCH = 2;

    /**
     * 午餐后
     */
    public static final int GU_POINT_AFTER_LUNCH = 3;

    /**
     * 晚餐前
     */
    public static final int GU_POINT_BEFORE_DINNER = 4;

    /**
     * 晚餐后
     */
    public static final int GU_POINT_AFTER_DINNER = 5;

    /**
     * 睡前
     */
    public static final int GU_POINT_BEFORE_SLEEP = 6;

    /**
     * 随机
     */
    public static final int GU_POINT_RANDOM = 7;

    /**
     * 服药前
     */
    public static final int GU_BEFORE_MEDICINE = 0;

    /**
     * 服药后
     */
    public static final int GU_AFTER_MEDICINE = 1;

    /**
     * Family member the reading belongs to; getMemberId/setMemberId and getFamilyUid/setFamilyUid
     * both read and write this one field.
     */
    @Column(column = "familyUid")
    @SynchronizeField(syncName = "familyUid")
    private String familyUid;

    @Column(column = "deviceSN")
    @SynchronizeField(syncName = "deviceSN")
    private String deviceSN;

    /**
     * Text fields like this start as "" rather than null, so a reading built without them still
     * stores empty text.
     */
    @Column(column = "deviceMac")
    @SynchronizeField(syncName = "deviceMac")
    private String deviceMac = "";

    /**
     * The defaultValue "001" is declared on the column; the Java field itself stays null until
     * setDeviceType runs.
     */
    @Column(column = "deviceType", defaultValue = "001")
    @SynchronizeField(syncName = "deviceType")
    private String deviceType;

    @Column(column = "measureTime")
    @SynchronizeField(syncName = "measureTime", stringType = false)
    private Date measureTime;

    @Column(column = "value")
    @SynchronizeField(syncName = "value", stringType = false)
    private float value;

    @Column(column = "clientIP")
    @SynchronizeField(syncName = "clientIP")
    private String clientIP = "";

    @Column(column = "dataSource")
    @SynchronizeField(syncName = "dataSource")
    private String dataSource = "";

    @Column(column = "level")
    @SynchronizeField(syncName = "level")
    private String level;

    /**
     * This is kept as a string. setMeasurePoint(int) stores String.valueOf, so
     * GU_POINT_BEFORE_SLEEP (6) becomes "6". clone copies the string as it is.
     */
    @Column(column = "measurePoint")
    @SynchronizeField(syncName = "measurePoint")
    private String measurePoint;

    @Column(column = "coinAdd")
    @SynchronizeField(syncName = "coinAdd")
    private int coinAdd;

    @Column(column = "remark")
    @SynchronizeField(syncName = "remark")
    private String remark = "";

    /**
     * Starts as GU_AFTER_MEDICINE (1), the same value copyFromBgMeasurement always writes.
     */
    @Column(column = "medicine")
    @SynchronizeField(syncName = "medicine")
    private int medicine = GU_AFTER_MEDICINE;

    /**
     * 数据分类
     * 1：血糖；2：尿液；17：血糖（GH）；18：血红蛋白
     */
    @Column(column = "dataType")
    @SynchronizeField(syncName = "dataType")
    private int dataType = GU_POINT_BEFORE_BREAKFAST;

    @Column(column = "bak1")
    @SynchronizeField(syncName = "bak1")
    private String bak1 = "";

    @Column(column = "bak2")
    @SynchronizeField(syncName = "bak2")
    private String bak2 = "";

    /**
     * Sets the delete flag to NORMAL first, then the device id from the app id and the account
     * from the last login. A failure in either lookup is logged and swallowed so the object is
     * still built; if getAppId throws, setAccountId is skipped too, because both calls share one
     * try block.
     */
    public GuMeasurement() {
        setDeleteFlag(NORMAL);
        try {
            setDeviceId(GlobalContext.getAppId());
            setAccountId(PreferenceSource.getRecentLogin());
        } catch (Exception e) {
            YLogUtil.e(e);
        }
    }

    /**
     * Skips all the defaults above: only the id is passed up, and the delete flag, device id and
     * account id stay as EntityBase leaves them.
     */
    public GuMeasurement(String id) {
        super(id);
    }

    public String getMemberId() {
        return familyUid;
    }

    public void setMemberId(String memberId) {
        this.familyUid = memberId;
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

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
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

    public String getMeasurePoint() {
        return measurePoint;
    }

    /**
     * Both setMeasurePoint overloads write the same string field; this one turns the int
     * GU_POINT_* codes into their digit text.
     */
    public void setMeasurePoint(int measurePoint) {
        this.measurePoint = String.valueOf(measurePoint);
    }

    public int getCoinAdd() {
        return coinAdd;
    }

    public void setCoinAdd(int coinAdd) {
        this.coinAdd = coinAdd;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMedicine() {
        return medicine;
    }

    public void setMedicine(int medicine) {
        this.medicine = medicine;
    }

    public String getFamilyUid() {
        return familyUid;
    }

    public void setFamilyUid(String familyUid) {
        this.familyUid = familyUid;
    }

    /**
     * Stores the text exactly as given, with no check that it is a digit string; clone uses this
     * overload so the stored text passes through unchanged.
     */
    public void setMeasurePoint(String measurePoint) {
        this.measurePoint = measurePoint;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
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

    /**
     * The copy is built with the no-argument constructor, so it gets a fresh delete flag, app id
     * and recent login. This record's id and other EntityBase fields are not copied. measurePoint
     * is copied as the stored string.
     */
    @Override
    public GuMeasurement clone() {
        GuMeasurement newData = new GuMeasurement();
        newData.setLevel(getLevel());
        newData.setFamilyUid(getFamilyUid());
        newData.setDeviceSN(getDeviceSN());
        newData.setDeviceType(getDeviceType());
        newData.setDeviceMac(getDeviceMac());
        newData.setMeasureTime(getMeasureTime());
        newData.setValue(getValue());
        newData.setClientIP(getClientIP());
        newData.setDataSource(getDataSource());
        newData.setMeasurePoint(getMeasurePoint());
        newData.setCoinAdd(getCoinAdd());
        newData.setRemark(getRemark());
        newData.setMedicine(getMedicine());
        newData.setDataType(getDataType());
        newData.setBak1(getBak1());
        newData.setBak2(getBak2());
        // bak1 and bak2 are carried over here, which copyFromBgMeasurement does not do.
        return newData;
    }

    /**
     * Overwrites this record's reading fields from a BGMeasurement and returns this, so it can
     * follow new GuMeasurement() in one expression. The caller picks dataType, e.g.
     * DATA_TYPE_GU_BG (1) or DATA_TYPE_GH_BG (17); medicine is always reset to GU_AFTER_MEDICINE,
     * while bak1, bak2, ids and the delete flag are left as they were.
     */
    public GuMeasurement copyFromBgMeasurement(BGMeasurement bgMeasurement, int dataType) {
        this.setLevel(bgMeasurement.getLevel());
        this.setFamilyUid(bgMeasurement.getMemberId());
        this.setDeviceSN(bgMeasurement.getDeviceSN());
        this.setDeviceType(bgMeasurement.getDeviceType());
        this.setDeviceMac(bgMeasurement.getDeviceMac());
        this.setMeasureTime(bgMeasurement.getMeasureTime());
        this.setValue(bgMeasurement.getValue());
        this.setClientIP(bgMeasurement.getClientIP());
        this.setDataSource(bgMeasurement.getDataSource());
        // The source point must be integer text: Integer.parseInt throws NumberFormatException on
        // null or non-numeric text, and "03" is parsed to 3 and written back as "3".
        this.setMeasurePoint(Integer.parseInt(bgMeasurement.getMeasurePoint()));
        this.setCoinAdd(bgMeasurement.getCoinAdd());
        this.setRemark(bgMeasurement.getRemark());
        this.setMedicine(GuMeasurement.GU_AFTER_MEDICINE);
        this.setDataType(dataType);
        return this;
    }

    @Override
    public String toString() {
        // Prints every field declared here, then appends super.toString() after the closing brace.
        return "GuMeasurement{" +
                "familyUid='" + familyUid + '\'' +
                ", deviceSN='" + deviceSN + '\'' +
                ", deviceMac='" + deviceMac + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", measureTime=" + measureTime +
                ", value=" + value +
                ", clientIP='" + clientIP + '\'' +
                ", dataSource='" + dataSource + '\'' +
                ", level='" + level + '\'' +
                ", measurePoint='" + measurePoint + '\'' +
                ", coinAdd=" + coinAdd +
                ", remark='" + remark + '\'' +
                ", medicine=" + medicine +
                ", dataType=" + dataType +
                ", bak1='" + bak1 + '\'' +
                ", bak2='" + bak2 + '\'' +
                "} " + super.toString();
    }


}
