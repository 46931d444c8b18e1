// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// session options.
package cn.udesk.config;

import java.util.Map;

public class UdeskConfig {
    public Map<String, String> defaultUserInfo;
    public Map<String, String> definedUserTextField;
    public Map<String, String> definedUserRoplist;
    public String channel = "";
    public boolean isOnlyUseRobot = false;

    public static UdeskConfig createDefualt() {
        return new UdeskConfig();
    }
}
