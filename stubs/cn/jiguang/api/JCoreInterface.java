// Stand-in for JCore (cn.jiguang.api, vendor SDK core, not served here): nothing to start.
package cn.jiguang.api;

import android.content.Context;

public class JCoreInterface {
    public static void init(Context context, boolean enable) {
    }
}
