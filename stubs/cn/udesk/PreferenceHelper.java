// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// string values in named SharedPreferences.
package cn.udesk;

import android.content.Context;

public class PreferenceHelper {
    public static void write(Context context, String fileName, String key, String value) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String fileName, String key) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
    }
}
