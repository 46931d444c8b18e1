// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): a monitor record kind.
package com.alipay.mobile.common.logging.api.monitor;

public enum ExceptionID {
    DEFAULT
}
