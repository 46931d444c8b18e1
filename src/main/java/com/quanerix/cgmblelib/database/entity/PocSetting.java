/*
 * Holds the settings and latest blood glucose state that Room stores in the "setting" table, with
 * dates, bytes and enums mapped by the listed converters. Each glucose value and each high and low
 * limit is kept twice, once in mm and once in mg, and the unit field only chooses which copy the
 * unit-aware getters return. setGlu and the two setLimit methods take a value in the current unit
 * and fill both copies. setGlu also grades the reading against the limits, so the unit and the
 * limits must be set before readings arrive. The sport, diet, medicine and insulin flags each pair
 * with a timestamp.
 */
package com.quanerix.cgmblelib.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.quanerix.cgmblelib.Enum.enumAlarm;
import com.quanerix.cgmblelib.Enum.enumError;
import com.quanerix.cgmblelib.Enum.enumEvent;
import com.quanerix.cgmblelib.Enum.enumSettingChange;
import com.quanerix.cgmblelib.Enum.enumUnit;
import com.quanerix.cgmblelib.database.ByteConverter;
import com.quanerix.cgmblelib.database.DateConverter;
import com.quanerix.cgmblelib.database.EnumConverter;
import com.quanerix.cgmblelib.utils.ConstantsLibrary;
import com.quanerix.cgmblelib.utils.Tool;

import java.math.BigDecimal;
import java.util.Date;

@Entity(tableName = "setting")
@TypeConverters(value = {DateConverter.class, ByteConverter.class, EnumConverter.class})
public class PocSetting {
    // Defaults to 1, so every new instance has the same primary key and addresses the same row
    // unless setId changes it.
    @PrimaryKey
    private int id = 1;                            //配置id

    private enumAlarm alarm = enumAlarm.SOUND_SHAKE;  //报警方式

    // Stored and returned as given; nothing in this class increments it, so callers count readings
    // themselves.
    private int glu_count = 0;                    //当前接收到的血糖数据数量
    // glu_mm and glu_mg are kept in step only by setGlu; setGlu_mm and setGlu_mg each write one
    // copy and leave the other copy and newBgError unchanged.
    private float glu_mm = ConstantsLibrary.LIMIT_BG_INPUT_MM_DEFAULT;//当前的血糖浓度，mm
    private float glu_mg = ConstantsLibrary.LIMIT_BG_INPUT_MG_DEFAULT;  //当前的血糖浓度，mg
    // MG and MG_CUSTOM select the mg copies in every unit-aware getter; any other value, including
    // MM, selects the mm copies.
    private enumUnit unit = enumUnit.MM;          //血糖浓度单位
    // setGlu does not set this flag, timeGlu or glu_count, so callers update them alongside each
    // reading.
    private boolean isNewBg = false;                //是否有新的血糖数据
    // Starts at NONE and is overwritten by each accepted setGlu call with WARN_HYPERGLYCEMIA,
    // WARN_HYPOGLYCEMIA or INFO_NORMAL; readings of 1 or below leave it as it was.
    private enumError newBgError = enumError.NONE;//如果血糖有变化，代表血糖的高低
    private Date timeGlu;                   //当前的血糖数据接收时间

    //新血糖数据限值
    private float limit_hyperglycemia_mm = ConstantsLibrary.LIMIT_HYPERGLYCEMIA_MM_DEFAULT;//高血糖阈值mm
    // setGlu compares against these strictly, mg against mg and mm against mm, so a reading
    // exactly on a limit grades as INFO_NORMAL.
    private float limit_hypoglycemia_mm = ConstantsLibrary.LIMIT_HYPOGLYCEMIA_MM_DEFAULT;//低血糖阈值mm
    private float limit_hyperglycemia_mg = ConstantsLibrary.LIMIT_HYPERGLYCEMIA_MG_DEFAULT;//高血糖阈值mg
    private float limit_hypoglycemia_mg = ConstantsLibrary.LIMIT_HYPOGLYCEMIA_MG_DEFAULT;//低血糖阈值mg

    private boolean isBroadcast = false;     //是否启动广播

    // Each flag has its own timestamp, but nothing here links them: setting a flag leaves its time
    // untouched, and setting a time leaves its flag untouched.
    private boolean isSport = false;        //是否进行运动
    private Date timeSport;                 //运动时间戳
    private boolean isDiet = false;         //是否进食饮食
    private Date timeDiet;                  //饮食时间戳
    private boolean isMedicine = false;     //是否用药
    private Date timeMedicine;              //用药时间戳
    private boolean isInsulin = false;     //是否注射胰岛素
    private Date timeInsulin;               //胰岛素时间戳

    private enumEvent latestEvent = enumEvent.NONE;            //最新事件
    private enumSettingChange settingChange = enumSettingChange.DEFAULT;//配置改变

    public enumAlarm getAlarm() {
        return alarm;
    }

    // Returns glu_mg for MG or MG_CUSTOM and glu_mm otherwise, so the value matches the unit the
    // limits getters also use.
    public float getGlu() {
        if (unit == enumUnit.MG || unit == enumUnit.MG_CUSTOM)
            return glu_mg;
        return glu_mm;
    }

    public int getGlu_count() {
        return glu_count;
    }

    public float getGlu_mg() {
        return glu_mg;
    }

    public float getGlu_mm() {
        return glu_mm;
    }

    public int getId() {
        return id;
    }

    public enumEvent getLatestEvent() {
        return latestEvent;
    }

    // Same unit choice as getGlu, applied to the high limit.
    public float getLimit_hyperglycemia() {
        if (unit == enumUnit.MG || unit == enumUnit.MG_CUSTOM)
            return limit_hyperglycemia_mg;
        return limit_hyperglycemia_mm;
    }

    public float getLimit_hyperglycemia_mg() {
        return limit_hyperglycemia_mg;
    }

    public float getLimit_hyperglycemia_mm() {
        return limit_hyperglycemia_mm;
    }

    // Same unit choice as getGlu, applied to the low limit.
    public float getLimit_hypoglycemia() {
        if (unit == enumUnit.MG || unit == enumUnit.MG_CUSTOM)
            return limit_hypoglycemia_mg;
        return limit_hypoglycemia_mm;
    }

    public float getLimit_hypoglycemia_mg() {
        return limit_hypoglycemia_mg;
    }

    public float getLimit_hypoglycemia_mm() {
        return limit_hypoglycemia_mm;
    }

    public enumError getNewBgError() {
        return newBgError;
    }

    public enumSettingChange getSettingChange() {
        return settingChange;
    }

    public Date getTimeDiet() {
        return timeDiet;
    }

    public Date getTimeGlu() {
        return timeGlu;
    }

    public Date getTimeInsulin() {
        return timeInsulin;
    }

    public Date getTimeMedicine() {
        return timeMedicine;
    }

    public Date getTimeSport() {
        return timeSport;
    }

    public enumUnit getUnit() {
        return unit;
    }

    public boolean isBroadcast() {
        return isBroadcast;
    }

    public boolean isDiet() {
        return isDiet;
    }

    public boolean isInsulin() {
        return isInsulin;
    }

    public boolean isMedicine() {
        return isMedicine;
    }

    public boolean isNewBg() {
        return isNewBg;
    }

    public boolean isSport() {
        return isSport;
    }

    public void setAlarm(enumAlarm alarm) {
        this.alarm = alarm;
    }

    public void setBroadcast(boolean broadcast) {
        isBroadcast = broadcast;
    }

    public void setDiet(boolean diet) {
        isDiet = diet;
    }

    // Ignores any value not above 1, including 0, negatives, 1 itself and NaN, and then leaves
    // every field unchanged. Otherwise it reads glu in the current unit, derives the other unit
    // with factor 18 through Tool, and grades the copy in the current unit against the matching
    // limits.
    public void setGlu(float glu) {
        if (glu > 1) {
            if (unit == enumUnit.MG || unit == enumUnit.MG_CUSTOM) {
                // The mg copy goes through Tool.getIntegerNumber, and the grading below compares
                // that stored value rather than the raw input.
                this.glu_mg = Tool.getIntegerNumber(glu);
                // mm is derived from the raw input divided by 18, not from the stored mg copy.
                this.glu_mm = Tool.divide(glu, 18f).floatValue();

                // Strict comparisons: against a high limit of 180 mg, a stored 180 is INFO_NORMAL
                // and 181 is WARN_HYPERGLYCEMIA.
                if (this.glu_mg > limit_hyperglycemia_mg) {
                    setNewBgError(enumError.WARN_HYPERGLYCEMIA);
                } else if (this.glu_mg < limit_hypoglycemia_mg) {
                    setNewBgError(enumError.WARN_HYPOGLYCEMIA);
                } else {
                    setNewBgError(enumError.INFO_NORMAL);
                }
            } else {
                // In the mm branch the input is stored as is, and mg comes from input times 18
                // passed through Tool.getIntegerNumber.
                this.glu_mm = glu;
                this.glu_mg = Tool.getIntegerNumber(Tool.multiply(glu, 18f).floatValue());

                // Graded against the mm limits; with a low limit of 3.9, a reading of 3.8 gives
                // WARN_HYPOGLYCEMIA and 3.9 gives INFO_NORMAL.
                if (this.glu_mm > limit_hyperglycemia_mm) {
                    setNewBgError(enumError.WARN_HYPERGLYCEMIA);
                } else if (this.glu_mm < limit_hypoglycemia_mm) {
                    setNewBgError(enumError.WARN_HYPOGLYCEMIA);
                } else {
                    setNewBgError(enumError.INFO_NORMAL);
                }
            }
        }
    }

    public void setGlu_count(int glu_count) {
        this.glu_count = glu_count;
    }

    public void setGlu_mg(float glu_mg) {
        this.glu_mg = glu_mg;
    }

    public void setGlu_mm(float glu_mm) {
        this.glu_mm = glu_mm;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInsulin(boolean insulin) {
        isInsulin = insulin;
    }

    public void setLatestEvent(enumEvent latestEvent) {
        this.latestEvent = latestEvent;
    }

    // Takes the limit in the current unit and stores both units, with mg rounded half-up to a
    // whole number. In the mg branch the division keeps the input's scale and rounds half-up, so
    // 250 gives 13.9 mm. In the mm branch mg comes from the unrounded input,
    // so 7.86 stores 7.9 mm but 141 mg, not 142.
    public void setLimit_hyperglycemia(float limit) {
        // The float widens to double, so the decimal holds the float's binary value rather than
        // its printed digits: 7.85f becomes 7.8499999046..., which rounds half-up to 7.8 mm, not
        // 7.9.
        BigDecimal limitDecimal = BigDecimal.valueOf(limit);
        BigDecimal limitDecimal18 = BigDecimal.valueOf(18);
        if (unit == enumUnit.MG || unit == enumUnit.MG_CUSTOM) {
            setLimit_hyperglycemia_mg(limitDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
            setLimit_hyperglycemia_mm(limitDecimal.divide(limitDecimal18, 1, BigDecimal.ROUND_HALF_UP).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        } else {
            setLimit_hyperglycemia_mm(limitDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            setLimit_hyperglycemia_mg(limitDecimal.multiply(limitDecimal18).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
        }
    }

    // Writes only the mg copy, with no rounding or conversion; the mm copy keeps its old value.
    public void setLimit_hyperglycemia_mg(float limit_hyperglycemia_mg) {
        this.limit_hyperglycemia_mg = limit_hyperglycemia_mg;

    }

    public void setLimit_hyperglycemia_mm(float limit_hyperglycemia_mm) {
        this.limit_hyperglycemia_mm = limit_hyperglycemia_mm;
    }

    // Same conversion and rounding as setLimit_hyperglycemia. For example, 3.9 mm stores 70 mg,
    // and 70 mg stores 3.9 mm.
    public void setLimit_hypoglycemia(float limit) {
        BigDecimal limitDecimal = BigDecimal.valueOf(limit);
        BigDecimal limitDecimal18 = BigDecimal.valueOf(18);
        if (unit == enumUnit.MG || unit == enumUnit.MG_CUSTOM) {
            setLimit_hypoglycemia_mg(limitDecimal.setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
            setLimit_hypoglycemia_mm(limitDecimal.divide(limitDecimal18, 1, BigDecimal.ROUND_HALF_UP).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        } else {
            setLimit_hypoglycemia_mm(limitDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            setLimit_hypoglycemia_mg(limitDecimal.multiply(limitDecimal18).setScale(0, BigDecimal.ROUND_HALF_UP).floatValue());
        }
    }

    // Writes only the mg copy; unlike setLimit_hypoglycemia it neither rounds nor updates the mm
    // copy.
    public void setLimit_hypoglycemia_mg(float limit_hypoglycemia_mg) {
        this.limit_hypoglycemia_mg = limit_hypoglycemia_mg;
    }

    public void setLimit_hypoglycemia_mm(float limit_hypoglycemia_mm) {
        this.limit_hypoglycemia_mm = limit_hypoglycemia_mm;
    }

    public void setMedicine(boolean medicine) {
        isMedicine = medicine;
    }

    public void setNewBg(boolean newBg) {
        isNewBg = newBg;
    }

    public void setNewBgError(enumError newBgError) {
        this.newBgError = newBgError;
    }

    public void setSettingChange(enumSettingChange settingChange) {
        this.settingChange = settingChange;
    }

    public void setSport(boolean sport) {
        isSport = sport;
    }

    public void setTimeDiet(Date timeDiet) {
        this.timeDiet = timeDiet;
    }

    public void setTimeGlu(Date timeGlu) {
        this.timeGlu = timeGlu;
    }

    public void setTimeInsulin(Date timeInsulin) {
        this.timeInsulin = timeInsulin;
    }

    public void setTimeMedicine(Date timeMedicine) {
        this.timeMedicine = timeMedicine;
    }

    public void setTimeSport(Date timeSport) {
        this.timeSport = timeSport;
    }

    // Converts nothing and regrades nothing: newBgError keeps the grade from the last setGlu until
    // the next accepted reading.
    public void setUnit(enumUnit unit) {
        this.unit = unit;
    }

    @Override
    public String toString() {
        // The enum fields are dereferenced here, so none may be null when this is logged; the Date
        // fields, null until set, go through Tool.getFormatDate.
        return "PocSetting{" +
                "id=" + id +
                ", alarm=" + alarm.getTypeId() +
                ", glu_count=" + glu_count +
                ", glu_mm=" + glu_mm +
                ", glu_mg=" + glu_mg +
                ", isNewBg=" + isNewBg +
                ", newBgError=" + newBgError.getErrorId() +
                ", timeGlu=" + Tool.getFormatDate(timeGlu) +
                ", unit=" + unit.getUnit() +
                ", limit_hyperglycemia_mm=" + limit_hyperglycemia_mm +
                ", limit_hypoglycemia_mm=" + limit_hypoglycemia_mm +
                ", limit_hyperglycemia_mg=" + limit_hyperglycemia_mg +
                ", limit_hypoglycemia_mg=" + limit_hypoglycemia_mg +
                ", isBroadcast=" + isBroadcast +
                ", isSport=" + isSport +
                ", timeSport=" + Tool.getFormatDate(timeSport) +
                ", isDiet=" + isDiet +
                ", timeDiet=" + Tool.getFormatDate(timeDiet) +
                ", isMedicine=" + isMedicine +
                ", timeMedicine=" + Tool.getFormatDate(timeMedicine) +
                ", isInsulin=" + isInsulin +
                ", timeInsulin=" + Tool.getFormatDate(timeInsulin) +
                ", latestEvent=" + latestEvent.getEventId() +
                ", settingChange=" + settingChange.getChangeId() +
                '}';
    }
}
