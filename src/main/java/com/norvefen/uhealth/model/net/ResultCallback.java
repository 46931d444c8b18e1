/*
 * Contract that WebServiceTask drives: onSuccess receives the reply string and the start Date, and
 * its return value is handed to onSuccessOnUI.
 */
package com.norvefen.uhealth.model.net;

import com.alibaba.fastjson.JSONException;

/**
 * 网络请求结果的回调接口。因为请求操作是在后台线程中执行的，最终返回的结果回调也是在后台线程中执行的。
 * 所以增加了一个{@link #onSuccessOnUI(Object)}方法，用于在UI线程中执行一些UI相关动作，比如关闭进度条之类的
 */
public interface ResultCallback {
    Object onSuccess(Object... results) throws JSONException;
    void onFail(NetworkStatus status);
    void onSuccessOnUI(Object result);
}
