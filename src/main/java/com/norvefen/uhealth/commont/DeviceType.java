/*
 * Defines string constants in two groups: lowercase keys naming kinds of measurement, then
 * uppercase codes naming kinds of hardware. The class holds only static constants and no state, so
 * its values are read directly wherever a measurement or hardware kind is compared.
 */
package com.norvefen.uhealth.commont;

public final class DeviceType {
    /**
     * Lowercase measurement keys; eight of them share values with CardType, while cgm, sleep,
     * spo2pulse and fetal have no card counterpart.
     */
    public static final String bloodPressure = "bloodPressure";
    public static final String heartRate = "heartRate";
    public static final String uricacid = "uricacid";
    public static final String temperature = "temperature";
    public static final String bloodSugar = "bloodSugar";
    public static final String spo2 = "spo2";
    public static final String cgm = "cgm";
    public static final String weight = "weight";
    public static final String sleep = "sleep";
    public static final String ahi = "ahi";
    public static final String spo2pulse = "spo2pulse"; //血氧
    public static final String fetal = "fetal"; //胎心

    /**
     * Uppercase hardware codes; CGM here and cgm above differ only by case, so a case-sensitive
     * equals keeps them apart.
     */
    public static final String NONSMART = "NONSMART";
    public static final String RING = "RING";
    public static final String BLUETOOTH = "BLUETOOTH";
    public static final String BFS = "BFS";
    public static final String NEW_BFS = "NEWBFS";
    public static final String URICACI = "URICACI"; //尿酸
    public static final String OXYRING = "OXYRING"; //血氧指环
    public static final String HEARTMONITOR = "HEARTMONITOR";//心率脉率仪
    public static final String SPO2 = "SPO2";//血氧
    /**
     * An identifier cannot start with a digit, so the constant is named G4 while its value is
     * "4G".
     */
    public static final String G4 = "4G";
    public static final String TEMPERATURE = "TEMPERATURE"; //体温枪 红外测温
    public static final String VENTILATOR = "VENTILATOR"; //呼吸机
    public static final String GLUCOSE = "GLUCOSE"; //血糖
    public static final String CGM = "CGM";
    /**
     * Shares its note with URICACI above but has a different value, so the two codes never compare
     * equal.
     */
    public static final String GEUDAIO = "GEUDAIO"; //尿酸
    public static final String OXYGEN = "OXYGEN"; //血氧
    public static final String ARTERIOTONY = "ARTERIOTONY";

}
