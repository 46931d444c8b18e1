// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// helpers.
package udesk.core.utils;

import android.content.Context;
import android.widget.Toast;

public class UdeskUtils {
    public static void showToast(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
