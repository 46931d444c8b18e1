/*
 * Carries the relative URL, SOAP method name and string arguments for one web service call.
 * WebServiceTask reads them through the getters in doInBackground.
 */
package com.norvefen.uhealth.model.net;

import com.norvefen.uhealth.global.preferencehelper.SettingUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求的方法名和方法的参数Map
 *
 *
 */
public class WebServiceParameter {

    /**
     * Stays null when the two-argument constructor is used, and the call is then sent with no
     * properties.
     */
    private Map<String, String> args;
    private String methodName;
    private String url;

    public WebServiceParameter(String url, String methodName) {
        this.url = url;
        this.methodName = methodName;
    }

    public WebServiceParameter(String url, String methodName, Map<String, String> args) {
        this.url = url;
        this.methodName = methodName;
        this.args = args;
    }

    /**
     * Builds a fresh HashMap holding accessToken, read from SettingUtil at this moment. getArgs
     * returns that same map, so callers can put further arguments into it before running the
     * request.
     */
    public static WebServiceParameter getParameterWithToken(String url, String methodName) {
        Map<String, String> args = new HashMap<>();
        args.put("accessToken", SettingUtil.getAccessToken());
        return new WebServiceParameter(url, methodName, args);
    }

    public Map<String, String> getArgs() {
        return args;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getUrl() {
        return url;
    }

    public void setArgs(Map<String, String> args) {
        this.args = args;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
