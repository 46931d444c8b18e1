// Stand-in for the Youzan shop SDK (com.youzan.androidsdk, vendor service, not served here): no shop account to sign out of.
package com.youzan.androidsdk;

import android.content.Context;

public class YouzanSDK {
    public static void userLogout(Context context) {
    }
}
