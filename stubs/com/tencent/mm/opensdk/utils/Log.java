// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): the SDK's log, written to android.util.Log.
package com.tencent.mm.opensdk.utils;

public final class Log {
    private Log() { }

    public static void d(String tag, String msg) { android.util.Log.d(tag, msg); }

    public static void i(String tag, String msg) { android.util.Log.i(tag, msg); }

    public static void w(String tag, String msg) { android.util.Log.w(tag, msg); }

    public static void e(String tag, String msg) { android.util.Log.e(tag, msg); }
}
