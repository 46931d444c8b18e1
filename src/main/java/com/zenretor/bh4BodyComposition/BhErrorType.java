package com.zenretor.bh4BodyComposition;

/**
 * Result of getBodyComposition, by ordinal: NONE (0) means the outputs are valid, any other value
 * names the input that is out of range.
 */
public enum BhErrorType {
    NONE,
    AGE,
    WEIGHT,
    HEIGHT,
    SEX,
    PEOPLE_TYPE,
    IMPEDANCE_TWO_ARMS
}
