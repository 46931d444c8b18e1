// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): an event record.
package com.alipay.mobile.common.logging.api.antevent;

public class AntEvent {
}
