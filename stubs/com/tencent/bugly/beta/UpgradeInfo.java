// Stand-in for Tencent Bugly upgrade (com.tencent.bugly, vendor service, not usable here): an upgrade's description.
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String newFeature;
    public String versionName;
}
