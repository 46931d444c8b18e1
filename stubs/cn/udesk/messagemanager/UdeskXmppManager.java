// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// the chat connection (never opened here).
package cn.udesk.messagemanager;

public class UdeskXmppManager {
    private static final UdeskXmppManager INSTANCE = new UdeskXmppManager();

    public static UdeskXmppManager getInstance() {
        return INSTANCE;
    }

    public void cancleXmpp() {
    }
}
