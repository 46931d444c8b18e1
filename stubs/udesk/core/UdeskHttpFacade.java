// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// the SDK's HTTP API. No vendor server is reachable, so requests fail through the callback.
package udesk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class UdeskHttpFacade {
    private static final UdeskHttpFacade INSTANCE = new UdeskHttpFacade();

    public static UdeskHttpFacade getInstance() {
        return INSTANCE;
    }

    public void customerInit(Context context, String domain, String appkey, String sdkToken, String primaryKey,
                             Map<String, String> defaultUserInfo, Map<String, String> definedUserTextField,
                             Map<String, String> definedUserRoplist, String appId, String channel, UdeskCallBack callBack) {
        if (callBack != null) new Handler(Looper.getMainLooper()).post(() -> callBack.onFail("customer service unavailable"));
    }
}
