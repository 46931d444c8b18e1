// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// chat connection info.
package cn.udesk.model;

public class IMInfo {
}
