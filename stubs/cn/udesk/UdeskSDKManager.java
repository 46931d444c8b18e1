// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// the SDK singleton. The app reads and writes its private fields by reflection (sdkToken, token,
// appContext, initCustomerBean, imInfo, udeskConfig). No account is configured here.
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;
import cn.udesk.model.IMInfo;
import cn.udesk.model.InitCustomerBean;

public class UdeskSDKManager {
    public static String domain = "";
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private String sdkToken;
    private String token;
    private Context appContext;
    private InitCustomerBean initCustomerBean;
    private IMInfo imInfo;
    private UdeskConfig udeskConfig;
    private String appkey = "";
    private String appId = "";

    private UdeskSDKManager() {
    }

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public UdeskConfig getUdeskConfig() {
        if (udeskConfig == null) udeskConfig = UdeskConfig.createDefualt();
        return udeskConfig;
    }

    public String getSdkToken(Context context) {
        if (sdkToken != null && !sdkToken.isEmpty()) return sdkToken;
        return PreferenceHelper.readString(context, udesk.core.UdeskConst.SharePreParams.Udesk_Sharepre_Name, "udesk_sdktoken");
    }

    public String getAppkey(Context context) {
        return appkey;
    }

    public String getAppId(Context context) {
        return appId;
    }

    public String getPrimaryKey() {
        return "";
    }
}
