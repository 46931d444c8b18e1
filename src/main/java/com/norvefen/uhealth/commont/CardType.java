/*
 * Holds string keys for measurement cards; each of the eight values equals a lowercase measurement
 * constant in DeviceType, so a card key and a device key compare equal.
 */
package com.norvefen.uhealth.commont;

public class CardType {
    public static final String CARD_BLOOD_PRESSURE = "bloodPressure";
    public static final String CARD_URINE_ARID = "uricacid";
    public static final String CARD_HEART_RATE = "heartRate";
    public static final String CARD_GLUCOSE = "bloodSugar";
    public static final String CARD_BODY_TEMP = "temperature";
    public static final String CARD_SPO2 = "spo2";
    public static final String CARD_WEIGHT = "weight";
    public static final String CARD_AHI = "ahi";
}
