/*
 * Holds the result of one algorithm call as an integer status code and the glucose record it goes
 * with. The status is compared against the public constants declared here, where success is zero,
 * a repeat is positive, and lost data, algorithm and data failures are negative.
 */
package com.quanerix.cgmblelib.ble.entity;

import com.quanerix.cgmblelib.database.entity.PocGlucose;

public class AlgorithmCallBack {

    public final static int success = 0;
    public final static int data_repeat = 1;
    public final static int data_lost = -3;
    public final static int algorithm_error = -5;
    public final static int data_error = -6;

    private PocGlucose glucose;

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public PocGlucose getGlucose() {
        return glucose;
    }

    public AlgorithmCallBack(int errorCode, PocGlucose glucose) {
        this.errorCode = errorCode;
        this.glucose = glucose;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setGlucose(PocGlucose glucose) {
        this.glucose = glucose;
    }

    @Override
    public String toString() {
        // Calls toString on glucose directly, so a record must be set before this is used.
        return "AlgorithmCallBack{" +
                "errorCode=" + errorCode +
                ", mGlucose=" + glucose.toString() +
                '}';
    }
}
