// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): business type of a behaviour log.
package com.alipay.mobile.common.logging.api;

public enum BizType {
    DEFAULT
}
