// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// constants.
package udesk.core;

public class UdeskConst {
    public static class SharePreParams {
        public static final String Udesk_Sharepre_Name = "udesk_sdk";
    }

    public static class Status {
        public static final String chatting = "chatting";
    }
}
