/*
 * Holds three run-log level constants: info 1, warn 2, error 3.
 */
package com.quanerix.cgmblelib.utils;

public class RunLogOutput {
    public static final int levelInfo = 1;
    public static final int levelWarn = 2;
    public final static int levelError = 3;

}
