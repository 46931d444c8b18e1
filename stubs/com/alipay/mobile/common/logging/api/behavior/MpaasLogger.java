// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): mPaaS logger interface.
package com.alipay.mobile.common.logging.api.behavior;

import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.behavor.Behavor;
import com.alipay.mobile.common.logging.api.monitor.Performance;

import java.util.Map;

public interface MpaasLogger {
    void lag(Map<String, String> params);

    void anr(Map<String, String> params);

    void traffic(Map<String, String> params);

    void rpc(Map<String, String> params);

    void customNet(String url, long size, int code);

    void userLogin(String userId);

    void launchTime(long time, boolean cold);

    void behavior(Behavor behavor, BizType bizType, String seedId);

    void behavior(Behavor behavor, BizType bizType, String seedId, String ucId);

    void behavior(String bizType, String seedId, String ucId, Map<String, String> params);

    void behavior(String seedId, BizType bizType, String ucId);

    void behavior(String seedId, BizType bizType);

    void behavior(String seedId, BizType bizType, String ucId, Map<String, String> params);

    void behavior(String seedId, BizType bizType, Map<String, String> params);

    void clientLaunch();

    void launchAnr(Map<String, String> params);

    void event(String eventId, String bizType, Map<String, String> params);

    void autoClick(Behavor behavor);

    void autoOpenPage(Behavor behavor);

    void autoEvent(Behavor behavor);

    void dexaop(String type, String name, Map<String, String> params);

    void performance(Performance performance, String subType, Map<String, String> params, BizType bizType, String ucId);
}
