// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// the SDK's language setting (none chosen here, so the context is kept as it is).
package udesk.core;

import android.content.Context;

public class LocalManageUtil {
    public static Context setLocal(Context context) {
        return context;
    }
}
