package com.norvefen.uhealth.global.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The glucose and blood-pressure grading the device records are stored with (CommonUtil). */
public class GradingRulesTest {
    @Test public void glucoseIsGradedAgainstTheMealPointTargets() {
        // fasting / before a meal (even points): 4.2 / 6.1 / 7.0
        assertEquals("0", CommonUtil.getGlucoseLevel(4.1f, 0));
        assertEquals("1", CommonUtil.getGlucoseLevel(4.2f, 0));
        assertEquals("2", CommonUtil.getGlucoseLevel(6.1f, 2));
        assertEquals("3", CommonUtil.getGlucoseLevel(7.0f, 4));
        // after a meal (odd points): 4.4 / 7.8 / 11.1
        assertEquals("0", CommonUtil.getGlucoseLevel(4.3f, 1));
        assertEquals("1", CommonUtil.getGlucoseLevel(6.5f, 1));
        assertEquals("2", CommonUtil.getGlucoseLevel(7.8f, 3));
        assertEquals("3", CommonUtil.getGlucoseLevel(11.1f, 5));
        // random (7): only normal below 11.1, else very high
        assertEquals("1", CommonUtil.getGlucoseLevel(3.0f, 7));
        assertEquals("3", CommonUtil.getGlucoseLevel(11.1f, 7));
    }

    @Test public void bloodPressureTakesTheWorseOfBothPressures() {
        assertEquals("1", CommonUtil.getPressureLevel(139, 89));
        assertEquals("6", CommonUtil.getPressureLevel(85, 70));   // low systolic outranks a normal diastolic
        assertEquals("4", CommonUtil.getPressureLevel(165, 85));  // systolic grade 2
        assertEquals("4", CommonUtil.getPressureLevel(130, 105)); // diastolic grade 2
        assertEquals("3", CommonUtil.getPressureLevel(140, 90));  // a tie takes the diastolic code
        assertEquals("5", CommonUtil.getPressureLevel(185, 115));
        assertEquals("5", CommonUtil.getPressureLevel(190, 95));
        assertEquals("6", CommonUtil.getPressureLevel(120, 55));
    }
}
