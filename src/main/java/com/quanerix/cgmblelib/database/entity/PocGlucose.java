/*
 * Room entity holding one glucose record for a device: raw bytes, a minute-resolution timestamp
 * split into separate ints, many float measurement and coefficient fields, unit-specific glucose
 * values and four status enums. Each row is keyed by device id and glucose id together, and its
 * device id refers to a PocDevice row. Room reads and writes each column through the matching
 * getter and setter, so renaming a field or accessor changes the schema. Several getters take an
 * enumUnit and pick the mg or non-mg copy of a value, and toString prints every field for logging.
 */
package com.quanerix.cgmblelib.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.TypeConverters;

import com.quanerix.cgmblelib.Enum.enumError;
import com.quanerix.cgmblelib.Enum.enumEvent;
import com.quanerix.cgmblelib.Enum.enumTrend;
import com.quanerix.cgmblelib.Enum.enumUnit;
import com.quanerix.cgmblelib.Enum.enumWarn;
import com.quanerix.cgmblelib.database.ByteConverter;
import com.quanerix.cgmblelib.database.DateConverter;
import com.quanerix.cgmblelib.database.EnumConverter;

import java.util.Arrays;

/**
 * The composite key lets the same glucoseId appear once per device, so inserting a second row with
 * the same deviceId and glucoseId pair conflicts with the primary key. The deviceId index serves
 * the foreign key lookups against PocDevice and any query filtered by device.
 */
@Entity(tableName = "glucose", primaryKeys = {"deviceId", "glucoseId"},
        foreignKeys = @ForeignKey(entity = PocDevice.class, parentColumns = "id",
        childColumns = "deviceId"),
    indices = {@Index("deviceId")})
@TypeConverters({DateConverter.class, ByteConverter.class, EnumConverter.class})
public class PocGlucose implements Cloneable {

    // The explicit column name equals the field name, so the column stays deviceId; it must keep
    // matching childColumns and the index declared on the class.
    @ColumnInfo(name = "deviceId")
    private long deviceId;

    // Persisted through the converters listed on the class; the setter keeps the caller's array
    // reference, and clone shares that same array rather than copying it.
    private byte[] bytes;

    private int glucoseId;

    // The timestamp is kept as five separate int columns with no seconds, and getDate and
    // getFullDate rebuild text from them.
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;


    // These and the other measurement and coefficient fields below are plain columns; the class
    // only stores them and applies no range checks of its own.
    private float Iw,
                  Ib,
                  T,
                  bg;

    // Whole-number mg value returned by getBgByUnit for the mg units, while bg is returned for
    // every other unit.
    private int bgMG;

    private int BGCount,
                BGICount;

    private float Iw2,
                  Ib2,
                  Iw3,
                  Ib3,
                  Iw4,
                  Ib4,
                  Iw5,
    Iw6,
    Iw7;

    private float Ib_avg, T_LastRef;

    private float lastKBeforeNewBG;

    private float A;

    private int D;

    // These initialisers and the constructor both write 0, which is already the default for float
    // fields, so a new record holds 0 either way.
    private float K = 0,
                  k1 = 0,
                  k2 = 0,
                  k3 = 0,
                  glu_mm = 0,
                  glu_mg = 0;

    // The four enum fields start as NONE in the constructor; toString calls an id getter on each
    // one, so setting any of them to null makes toString throw NullPointerException.
    private enumTrend trend;
    private enumEvent eventId;
    private enumError errorCode;
    private enumWarn warnCode;
    private float glucoseEstimate;
    private float glucoseEstimateMG;
    // showGlu and showGluMG form the pair returned by getGlucose, separate from glu_mm and glu_mg
    // used by getGlu and from the glucoseEstimate pair.
    private float showGlu;
    private float showGluMG;
    private int timeSampleNumber;
    private boolean ableNewBGInput;

    // Sets every enum field to NONE so toString and the enum getters never see null on a new
    // record; the float and int resets only repeat the field defaults.
    public PocGlucose() {
        this.K = 0.0F;
        this.k1 = 0.0F;
        this.k2 = 0.0F;
        this.k3 = 0.0F;
        this.glu_mm = 0.0F;
        this.glu_mg = 0.0F;
        this.trend = enumTrend.NONE;
        this.eventId = enumEvent.NONE;
        this.errorCode = enumError.NONE;
        this.warnCode = enumWarn.NONE;
        this.bgMG = 0;
        this.glucoseEstimate = 0.0F;
        this.glucoseEstimateMG = 0.0F;
    }

    // Object.clone gives a shallow copy: primitives and enum references are copied, but the bytes
    // array is shared, so changing its contents through one record changes the other too.
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public float getA() {
        return this.A;
    }

    public int getBGCount() {
        return this.BGCount;
    }

    public int getBGICount() {
        return this.BGICount;
    }

    public float getBg() {
        return this.bg;
    }

    // mg units return the integer mg value, any other unit the plain bg value
    public float getBgByUnit(enumUnit unit) {
        // bgMG is an int widened to float, so a stored 180 comes back as 180.0; any unit other
        // than MG or MG_CUSTOM, including null, returns bg.
        return unit != enumUnit.MG && unit != enumUnit.MG_CUSTOM ? this.bg : this.bgMG;
    }

    public int getBgMG() {
        return this.bgMG;
    }

    public byte[] getBytes() {
        return this.bytes;
    }

    public int getD() {
        return this.D;
    }

    // Fields are joined without padding, so month 5, day 7, hour 9 and minute 3 appear after the
    // year as "/5/7 9:3".
    public String getDate() {
        return this.year + "/" + this.month + "/" + this.day + " " + this.hour + ":" + this.minute;
    }

    public int getDay() {
        return this.day;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public enumError getErrorCode() {
        return this.errorCode;
    }

    public enumEvent getEventId() {
        return this.eventId;
    }

    // Month, day, hour and minute below 10 each get a leading zero and ":00" is appended for
    // seconds, so month 5, day 7, hour 9, minute 3 give "-05-07 09:03:00" after the year; the year
    // itself is not padded. The leading empty string makes the first plus a string concatenation
    // instead of int arithmetic.
    public String getFullDate() {
        return "" + this.year + "-" + (this.month < 10 ? "0" + this.month : this.month) + "-" + (this.day < 10 ? "0" + this.day : this.day) + " " + (this.hour < 10 ? "0" + this.hour : this.hour) + ":" + (this.minute < 10 ? "0" + this.minute : this.minute) + ":00";
    }

    // Uses the same unit test as getBgByUnit and getGlucose; a new mg-style unit has to be added
    // to all three or it falls through to the non-mg value.
    public float getGlu(enumUnit unit) {
        return unit != enumUnit.MG && unit != enumUnit.MG_CUSTOM ? this.glu_mm : this.glu_mg;
    }

    public float getGlu_mg() {
        return this.glu_mg;
    }

    public float getGlu_mm() {
        return this.glu_mm;
    }

    // Reads through getShowGlu and getShowGluMG rather than the fields, so a subclass overriding
    // those getters changes this result as well.
    public float getGlucose(enumUnit unit) {
        return unit != enumUnit.MG && unit != enumUnit.MG_CUSTOM ? this.getShowGlu() : this.getShowGluMG();
    }

    public float getGlucoseEstimate() {
        return this.glucoseEstimate;
    }

    public float getGlucoseEstimateMG() {
        return this.glucoseEstimateMG;
    }

    public int getGlucoseId() {
        return this.glucoseId;
    }

    public int getHour() {
        return this.hour;
    }

    public float getIb() {
        return this.Ib;
    }

    public float getIb2() {
        return Ib2;
    }

    public float getIb3() {
        return Ib3;
    }

    public float getIb4() {
        return Ib4;
    }

    public float getIb_avg() {
        return Ib_avg;
    }

    public float getIw() {
        return this.Iw;
    }

    public float getIw2() {
        return Iw2;
    }

    public float getIw3() {
        return Iw3;
    }

    public float getIw4() {
        return Iw4;
    }

    public float getIw5() {
        return Iw5;
    }

    public float getIw6() {
        return Iw6;
    }

    public float getIw7() {
        return Iw7;
    }

    public float getK() {
        return this.K;
    }

    public float getK1() {
        return this.k1;
    }

    public float getK2() {
        return this.k2;
    }

    public float getK3() {
        return this.k3;
    }

    public float getLastKBeforeNewBG() {
        return lastKBeforeNewBG;
    }

    public int getMinute() {
        return this.minute;
    }

    public int getMonth() {
        return this.month;
    }

    public float getShowGlu() {
        return this.showGlu;
    }

    public float getShowGluMG() {
        return this.showGluMG;
    }

    public float getT() {
        return this.T;
    }

    public float getT_LastRef() {
        return T_LastRef;
    }

    public int getTimeSampleNumber() {
        return this.timeSampleNumber;
    }

    public enumTrend getTrend() {
        return this.trend;
    }

    public enumWarn getWarnCode() {
        return this.warnCode;
    }

    public int getYear() {
        return this.year;
    }

    public boolean isAbleNewBGInput() {
        return this.ableNewBGInput;
    }

    public void setA(float A) {
        this.A = A;
    }

    public void setAbleNewBGInput(boolean ableNewBGInput) {
        this.ableNewBGInput = ableNewBGInput;
    }

    public void setBGCount(int BGCount) {
        this.BGCount = BGCount;
    }

    public void setBGICount(int BGICount) {
        this.BGICount = BGICount;
    }

    public void setBg(float bg) {
        this.bg = bg;
    }

    public void setBgMG(int bgMG) {
        this.bgMG = bgMG;
    }

    // Stores the caller's array without copying, so later writes into that array show up in this
    // record and in its database row on the next save.
    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setD(int D) {
        this.D = D;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setErrorCode(enumError errorCode) {
        this.errorCode = errorCode;
    }

    public void setEventId(enumEvent eventId) {
        this.eventId = eventId;
    }

    public void setGlu_mg(float glu_mg) {
        this.glu_mg = glu_mg;
    }

    public void setGlu_mm(float glu_mm) {
        this.glu_mm = glu_mm;
    }

    public void setGlucoseEstimate(float glucoseEstimate) {
        this.glucoseEstimate = glucoseEstimate;
    }

    public void setGlucoseEstimateMG(float glucoseEstimateMG) {
        this.glucoseEstimateMG = glucoseEstimateMG;
    }

    public void setGlucoseId(int glucoseId) {
        this.glucoseId = glucoseId;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setIb(float Ib) {
        this.Ib = Ib;
    }

    public void setIb2(float ib2) {
        Ib2 = ib2;
    }

    public void setIb3(float ib3) {
        Ib3 = ib3;
    }

    public void setIb4(float ib4) {
        Ib4 = ib4;
    }

    public void setIb_avg(float ib_avg) {
        Ib_avg = ib_avg;
    }

    public void setIw(float Iw) {
        this.Iw = Iw;
    }

    public void setIw2(float iw2) {
        Iw2 = iw2;
    }

    public void setIw3(float iw3) {
        Iw3 = iw3;
    }

    public void setIw4(float iw4) {
        Iw4 = iw4;
    }

    public void setIw5(float iw5) {
        Iw5 = iw5;
    }

    public void setIw6(float iw6) {
        Iw6 = iw6;
    }

    public void setIw7(float iw7) {
        Iw7 = iw7;
    }

    public void setK(float K) {
        this.K = K;
    }

    public void setK1(float k1) {
        this.k1 = k1;
    }

    public void setK2(float k2) {
        this.k2 = k2;
    }

    public void setK3(float k3) {
        this.k3 = k3;
    }

    public void setLastKBeforeNewBG(float lastKBeforeNewBG) {
        this.lastKBeforeNewBG = lastKBeforeNewBG;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setShowGlu(float showGlu) {
        this.showGlu = showGlu;
    }

    public void setShowGluMG(float showGluMG) {
        this.showGluMG = showGluMG;
    }

    public void setT(float T) {
        this.T = T;
    }

    public void setT_LastRef(float t_LastRef) {
        T_LastRef = t_LastRef;
    }

    public void setTimeSampleNumber(int timeSampleNumber) {
        this.timeSampleNumber = timeSampleNumber;
    }

    public void setTrend(enumTrend trend) {
        this.trend = trend;
    }

    public void setWarnCode(enumWarn warnCode) {
        this.warnCode = warnCode;
    }

    public void setYear(int year) {
        this.year = year;
    }

    // Prints the byte array element by element through Arrays.toString and each enum by its id
    // getter, so the output length grows with the byte array.
    @Override
    public String toString() {
        return "PocGlucose{" +
                "deviceId=" + deviceId +
                ", bytes=" + Arrays.toString(bytes) +
                ", glucoseId=" + glucoseId +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", Iw=" + Iw +
                ", Ib=" + Ib +
                ", T=" + T +
                ", bg=" + bg +
                ", bgMG=" + bgMG +
                ", BGCount=" + BGCount +
                ", BGICount=" + BGICount +
                ", Iw2=" + Iw2 +
                ", Ib2=" + Ib2 +
                ", Iw3=" + Iw3 +
                ", Ib3=" + Ib3 +
                ", Iw4=" + Iw4 +
                ", Ib4=" + Ib4 +
                ", Iw5=" + Iw5 +
                ", Iw6=" + Iw6 +
                ", Iw7=" + Iw7 +
                ", Ib_avg=" + Ib_avg +
                ", T_LastRef=" + T_LastRef +
                ", LastKBeforeNewBG=" + lastKBeforeNewBG +
                ", A=" + A +
                ", D=" + D +
                ", K=" + K +
                ", k1=" + k1 +
                ", k2=" + k2 +
                ", k3=" + k3 +
                ", glu_mm=" + glu_mm +
                ", glu_mg=" + glu_mg +
                ", trend=" + trend.getTrendId() +
                ", eventId=" + eventId.getEventId() +
                ", errorCode=" + errorCode.getErrorId() +
                ", warnCode=" + warnCode.getWarnId() +
                ", glucoseEstimate=" + glucoseEstimate +
                ", glucoseEstimateMG=" + glucoseEstimateMG +
                ", showGlu=" + showGlu +
                ", showGluMG=" + showGluMG +
                ", timeSampleNumber=" + timeSampleNumber +
                ", ableNewBGInput=" + ableNewBGInput +
                '}';
    }
}
