/*
 * Mutable holder that one measurement is written into through its setters and then read back for
 * the body composition calculation. No setter checks or converts its value, so whatever the parser
 * stores is what the calculation sees. Strings start as "" and unit as kilograms; the device, user
 * and secret stay null until set. toString shows only the headline values, weight and device.
 */
package com.dornenex.ppbase;

import com.dornenex.ppbase.vo.PPUnitType;
import com.dornenex.ppbase.vo.PPUserModel;

/**
 * One measurement of the scale as received: weight (kg x 100, whatever unit the scale shows), the
 * impedances and flags, plus the user and device it is calculated for.
 */
public class PPBodyBaseModel {
    /**
     * Stored as the scale sends it, in hundredths. For example, setWeight(6550) makes
     * getPpWeightKg return 65.5 while getWeight still returns 6550.
     */
    private int weight;
    private long impedance;
    private long ppImpedance100EnCode;
    /**
     * Defaults to kilograms, so a measurement whose unit is never set reads as kg.
     */
    private PPUnitType unit = PPUnitType.Unit_KG;
    private int heartRate;
    /** True while the scale is still measuring the heart rate. */
    public boolean heartRating;
    private boolean overload;
    /**
     * Starts true; it changes only through setPlus.
     */
    private boolean plus = true;
    /**
     * dateStr and memberId start as "" rather than null, so a fresh model prints and compares
     * without null checks unless null is set explicitly.
     */
    private String dateStr = "";
    private String memberId = "";
    private int footLen;
    private int bodyAgeType;
    /**
     * Ten segment values, five at each of two frequencies. Each is stored and returned unchanged
     * and is 0 until set, so an unset segment cannot be told apart from a real 0.
     */
    private long z100KhzLeftArmEnCode, z100KhzLeftLegEnCode, z100KhzRightArmEnCode, z100KhzRightLegEnCode, z100KhzTrunkEnCode;
    private long z20KhzLeftArmEnCode, z20KhzLeftLegEnCode, z20KhzRightArmEnCode, z20KhzRightLegEnCode, z20KhzTrunkEnCode;
    /**
     * Null until set; toString then prints "device=null", and otherwise the short form of
     * PPDeviceModel.toString.
     */
    private PPDeviceModel deviceModel;
    /**
     * Null until set, so readers must supply or check the person before calculating.
     */
    private PPUserModel userModel;
    /**
     * Unlike the other strings, this one starts as null, not "".
     */
    private String secret;

    public int getWeight() { return weight; }
    public void setWeight(int weight) { this.weight = weight; }
    /** Weight in kilograms. */
    public double getPpWeightKg() { return weight / 100.0; }
    public long getImpedance() { return impedance; }
    public void setImpedance(long impedance) { this.impedance = impedance; }
    public long getPpImpedance100EnCode() { return ppImpedance100EnCode; }
    public void setPpImpedance100EnCode(long value) { this.ppImpedance100EnCode = value; }
    public PPUnitType getUnit() { return unit; }
    public void setUnit(PPUnitType unit) { this.unit = unit; }
    public int getHeartRate() { return heartRate; }
    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    public boolean isHeartRating() { return heartRating; }
    public void setHeartRating(boolean heartRating) { this.heartRating = heartRating; }
    public boolean isOverload() { return overload; }
    public void setOverload(boolean overload) { this.overload = overload; }
    public boolean isPlus() { return plus; }
    public void setPlus(boolean plus) { this.plus = plus; }
    public String getDateStr() { return dateStr; }
    public void setDateStr(String dateStr) { this.dateStr = dateStr; }
    public String getMemberId() { return memberId; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public int getFootLen() { return footLen; }
    public void setFootLen(int footLen) { this.footLen = footLen; }
    public int getBodyAgeType() { return bodyAgeType; }
    public void setBodyAgeType(int bodyAgeType) { this.bodyAgeType = bodyAgeType; }
    public long getZ100KhzLeftArmEnCode() { return z100KhzLeftArmEnCode; }
    public void setZ100KhzLeftArmEnCode(long v) { z100KhzLeftArmEnCode = v; }
    public long getZ100KhzLeftLegEnCode() { return z100KhzLeftLegEnCode; }
    public void setZ100KhzLeftLegEnCode(long v) { z100KhzLeftLegEnCode = v; }
    public long getZ100KhzRightArmEnCode() { return z100KhzRightArmEnCode; }
    public void setZ100KhzRightArmEnCode(long v) { z100KhzRightArmEnCode = v; }
    public long getZ100KhzRightLegEnCode() { return z100KhzRightLegEnCode; }
    public void setZ100KhzRightLegEnCode(long v) { z100KhzRightLegEnCode = v; }
    public long getZ100KhzTrunkEnCode() { return z100KhzTrunkEnCode; }
    public void setZ100KhzTrunkEnCode(long v) { z100KhzTrunkEnCode = v; }
    public long getZ20KhzLeftArmEnCode() { return z20KhzLeftArmEnCode; }
    public void setZ20KhzLeftArmEnCode(long v) { z20KhzLeftArmEnCode = v; }
    public long getZ20KhzLeftLegEnCode() { return z20KhzLeftLegEnCode; }
    public void setZ20KhzLeftLegEnCode(long v) { z20KhzLeftLegEnCode = v; }
    public long getZ20KhzRightArmEnCode() { return z20KhzRightArmEnCode; }
    public void setZ20KhzRightArmEnCode(long v) { z20KhzRightArmEnCode = v; }
    public long getZ20KhzRightLegEnCode() { return z20KhzRightLegEnCode; }
    public void setZ20KhzRightLegEnCode(long v) { z20KhzRightLegEnCode = v; }
    public long getZ20KhzTrunkEnCode() { return z20KhzTrunkEnCode; }
    public void setZ20KhzTrunkEnCode(long v) { z20KhzTrunkEnCode = v; }
    public PPDeviceModel getDeviceModel() { return deviceModel; }
    public void setDeviceModel(PPDeviceModel deviceModel) { this.deviceModel = deviceModel; }
    public PPUserModel getUserModel() { return userModel; }
    public void setUserModel(PPUserModel userModel) { this.userModel = userModel; }
    /** Licence key of the body composition calculation for this model. */
    public String getSecret() { return secret; }
    public void setSecret(String secret) { this.secret = secret; }

    @Override
    public String toString() {
        // The ten segment values, the user and the secret are left out of this text.
        return "PPBodyBaseModel{weight=" + weight + ", impedance=" + impedance + ", unit=" + unit + ", heartRate=" + heartRate
                + ", heartRating=" + heartRating + ", dateStr=" + dateStr + ", device=" + deviceModel + '}';
    }
}
