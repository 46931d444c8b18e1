// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): a monitor record.
package com.alipay.mobile.common.logging.api.monitor;

public class BatteryModel {
}
