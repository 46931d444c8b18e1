package com.zenretor.bhBodyComposition;

/**
 * 用戶類型; the ordinal is the bhPeopleType value passed to the native calculation (0~1).
 */
public enum BhPeopleType {
    NORMAL,
    ATHLETE
}
