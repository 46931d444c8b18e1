// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): logging context. Reporting to the vendor is switched off here.
package com.alipay.mobile.common.logging.api;

public interface LogContext {
    boolean isCertificationSwitchOff();

    String getMpaasBaseline();

    String getDeviceId();
}
