// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): a behaviour record.
package com.alipay.mobile.common.logging.api.behavor;

public class Behavor {
}
