// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): event logger interface.
package com.alipay.mobile.common.logging.api.antevent;

public interface EventLogger {
    void antEvent(AntEvent antEvent);

    void antEvent(String eventId, AntEvent antEvent);
}
