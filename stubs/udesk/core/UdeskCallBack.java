// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// result of an SDK request.
package udesk.core;

public interface UdeskCallBack {
    void onSuccess(String message);

    void onFail(String message);
}
