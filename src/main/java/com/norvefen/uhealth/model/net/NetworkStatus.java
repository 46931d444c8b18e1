/*
 * Outcome codes for web service requests. WebServiceTask passes each value except
 * NETWORK_REQUEST_QUERY to ResultCallback.onFail.
 */
package com.norvefen.uhealth.model.net;

/**
 * 描述网络请求的结果
 */
public enum NetworkStatus {
    NETWORK_REQUEST_QUERY,              //查询网络参数指定的执行结果成功
    NETWORK_REQUEST_IOEXCEPTION,        //网络连接异常
    NETWORK_REQUEST_RETUN_NULL,         //请求返回空
    NETWORK_REQUEST_RESULT_PARSE_ERROR, //返回的数据解析错误
    NETWORK_NOT_CONNECTED,              //无网络连接
}
