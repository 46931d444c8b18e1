// Stand-in for mPaaS logging (com.alipay.mobile.common.logging, private repository, not served here): monitor logger interface.
package com.alipay.mobile.common.logging.api.monitor;

import com.alipay.fulllink.msg.FieldInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public interface MonitorLogger {
    void setUploadSize(String type, int size);

    void dataflow(DataflowModel model);

    void battery(BatteryModel model);

    void performance(PerformanceID id, Performance performance, Map<String, String> params);

    void performance(String id, Performance performance);

    void performance(PerformanceID id, Performance performance);

    void apm(String type, String subType, Throwable tr, Map<String, String> params);

    void crash(Throwable tr, String msg);

    void crash(ExceptionID id, Throwable tr, String msg);

    void exception(Throwable tr, String msg, Map<String, String> params);

    void exception(ExceptionID id, Throwable tr);

    void mtBizReport(String bizName, String subName, String failCode, Map<String, String> params);

    void mergeLog(String type, int count);

    void footprint(String bizType, String param1, String param2, String param3, String param4, Map<String, String> params);

    void dangerousUpload(String type, String param1, String param2, Map<String, String> params);

    void startLinkTransaction(String transactionId, String bizType, String type, ArrayList<String> keys, HashMap<String, String> params);

    void recordLinkTransaction(String transactionId, long time, byte[] data, ArrayList<FieldInfo> fields);

    void endLinkTransaction(String transactionId);

    void rollbackTransactioin(String transactionId);

    void keyBizTrace(String bizType, String subType, String msg, Map<String, String> params);
}
