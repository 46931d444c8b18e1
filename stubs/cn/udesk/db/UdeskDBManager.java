// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// the per-token message store (nothing is stored: there is no chat service).
package cn.udesk.db;

import android.content.Context;

public class UdeskDBManager {
    private static final UdeskDBManager INSTANCE = new UdeskDBManager();
    private String sdkToken;

    public static UdeskDBManager getInstance() {
        return INSTANCE;
    }

    public boolean isNeedInit(String token) {
        return sdkToken == null || !sdkToken.equals(token);
    }

    public void init(Context context, String token) {
        sdkToken = token;
    }

    public void release() {
        sdkToken = null;
    }
}
