// Stand-in for the Udesk customer-service SDK (cn.udesk / udesk.core, vendor service, not served here):
// an agent group.
package cn.udesk.model;

public class AgentGroupNode {
}
