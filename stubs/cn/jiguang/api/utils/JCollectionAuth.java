// Stand-in for JCore (cn.jiguang.api, vendor SDK core, not served here): collection switches, no effect.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void enableAutoWakeup(Context context, boolean enable) {
    }
}
