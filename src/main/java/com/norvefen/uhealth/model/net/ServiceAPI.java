/*
 * Wraps a blocking SOAP version query in an RxJava Observable that runs only when subscribed, on
 * the subscribing thread unless subscribeOn is used.
 */
package com.norvefen.uhealth.model.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import rx.Observable;

/**
 * Webservice 接口（SOAP，见 ServiceConstant）
 */
public class ServiceAPI {

    /**
     * 查询服务端最新版本：Version.asmx / GetVersion，返回 {"result":"1","version":"x.y.z"}
     */
    public Observable<JSONObject> hasUpdate() {
        return Observable.fromCallable(() -> {
            WebServiceParameter parameter = WebServiceParameter.getParameterWithToken(
                    ServiceConstant.VersionService.URL, ServiceConstant.VersionService.Method.GET_VERSION);
            String ret = WebServiceRequest.getResultByMethodAndParameters(
                    parameter.getUrl(), parameter.getMethodName(), parameter.getArgs());
            JSONObject json = JSON.parseObject(ret);
            // A null parse result becomes an empty JSONObject; request or parse exceptions reach
            // subscribers as onError.
            return json == null ? new JSONObject() : json;
        });
    }
}
