// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// a screen of the SDK. The vendor chat service is not available here, so it only closes itself.
package cn.udesk.activity;

import android.app.Activity;
import android.os.Bundle;

public class UdeskChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
