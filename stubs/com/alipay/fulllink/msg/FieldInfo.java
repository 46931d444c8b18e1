// Stand-in for mPaaS full-link tracing (com.alipay.fulllink, private repository, not served here): a field of a link record.
package com.alipay.fulllink.msg;

public class FieldInfo {
}
