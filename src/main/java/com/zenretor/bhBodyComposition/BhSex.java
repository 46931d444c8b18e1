package com.zenretor.bhBodyComposition;

/**
 * 性別; the ordinal is the bhSex value passed to the native calculation (0~1).
 */
public enum BhSex {
    FEMALE,
    MALE
}
