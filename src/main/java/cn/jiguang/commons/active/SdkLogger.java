/*
 * Writes to the Android log at debug, warning or error level, prefixing each tag with "JCommon-"
 * so the SDK's lines can be filtered together.
 */
package cn.jiguang.commons.active;

import android.util.Log;

final class SdkLogger {
    private static final String PREFIX = "JCommon-";

    static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
