/*
 * Runs one SOAP request in the background and reports the outcome through a ResultCallback.
 * onPreExecute records the start time and checks WiFi, cancelling and reporting
 * NETWORK_NOT_CONNECTED when it is down. doInBackground sends the first WebServiceParameter and
 * maps an empty reply and each caught exception to a NetworkStatus. Otherwise it lets onSuccess
 * turn the reply into a result on the background thread, and that result is passed to
 * onSuccessOnUI.
 */
package com.norvefen.uhealth.model.net;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.norvefen.uhealth.data.model.net.WifiController;
import com.norvefen.uhealth.global.GlobalContext;
import com.norvefen.uhealth.global.MyAsyncTask;

import in.srain.cube.util.CLog;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 异步请求WebService的方法，并返回结果
 *
 *
 */
public class WebServiceTask extends MyAsyncTask<WebServiceParameter, Void, Object> {
    private Date startTime;
    private WifiController wifiController;
    /**
     * The no-argument constructor leaves this null, so setRequestCallback must be called before
     * execution, because every path dereferences it.
     */
    private ResultCallback callback;
    /**
     * Stays true until onPreExecute replaces it with the current WiFi state.
     */
    private boolean connected;

    public WebServiceTask() {
        this(null);
    }

    public WebServiceTask(ResultCallback listener) {
        this.connected = true;
        this.callback = listener;
        wifiController = new WifiController();
    }

    public void setRequestCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //记录请求开始的时间，随结果一起传给回调
        startTime = new Date();

        //判断是否有网络，目前就判断WiFi
        connected = wifiController.isConnected();
        if(!connected){
            cancel(true);
            callback.onFail(NetworkStatus.NETWORK_NOT_CONNECTED);
        }
    }

    @Override
    protected Object doInBackground(WebServiceParameter... parameter) {
        if (!connected) {
            wifiController.openWifi();
        }
        Object result = null;
        // With no parameters nothing is sent, no callback fires here, and null is returned.
        if (parameter != null && parameter.length != 0) {
            WebServiceParameter para = parameter[0];
            try {
                String ret = callWebService(para.getUrl(), para.getMethodName(), para.getArgs());
                // The literal anyType{} is treated as empty, so it is reported as
                // NETWORK_REQUEST_RETUN_NULL, just like a null response.
                if ("anyType{}".equals(ret)) {
                    ret = "";
                }
                if (!TextUtils.isEmpty(ret)) {
                    // Runs on the background thread with the reply first and startTime second. A
                    // JSONException it throws is reported as NETWORK_REQUEST_RESULT_PARSE_ERROR.
                    result = callback.onSuccess(ret, startTime);
                } else {
                    callback.onFail(NetworkStatus.NETWORK_REQUEST_RETUN_NULL);
                    cancel(true);
                }
            } catch (IOException e) {
                // IOException covers connection failures, timeouts and SOAP faults returned by the
                // server.
                CLog.d("WebServiceTask", e.getMessage(), e);
                callback.onFail(NetworkStatus.NETWORK_REQUEST_IOEXCEPTION);
                cancel(true);
            } catch (XmlPullParserException e) {
                CLog.d("WebServiceTask", e.getMessage(), e);
                callback.onFail(NetworkStatus.NETWORK_REQUEST_RESULT_PARSE_ERROR);
                cancel(true);
            } catch (JSONException e) {
                CLog.d("WebServiceTask", e.getMessage(), e);
                callback.onFail(NetworkStatus.NETWORK_REQUEST_RESULT_PARSE_ERROR);
                cancel(true);
            }
        }
        return result;
    }

    /**
     * Receives the value that onSuccess returned from doInBackground.
     */
    @Override
    protected void onPostExecute(Object result) {
        callback.onSuccessOnUI(result);
    }

    /**
     * 调用webService的方法
     *
     * @param url        webService的相对地址
     * @param methodName 调用的方法名
     * @param args       方法的参数
     * @return 返回的结果
     * @throws IOException            网络异常
     * @throws XmlPullParserException 服务器处理异常
     */
    private static String callWebService(String url, String methodName, Map<String, String> args) throws IOException, XmlPullParserException {
        // Builds and sends the request exactly as WebServiceRequest.getResultByMethodAndParameters
        // does. It uses the same address rule, namespace, SOAP 1.1 .NET envelope and 25-second
        // timeout, and turns a null response into an empty string.
        StringBuilder sb = new StringBuilder().append(GlobalContext.getHost()).append("/").append(url);
        String nameSpace = "http://www.service.example";
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        // 将搜集的信息作为webservice的参数
        if (args != null) {
            for (Map.Entry<String, String> entry : args.entrySet()) {
                soapObject.addProperty(entry.getKey(), entry.getValue());
            }
        }
        HttpTransportSE httpTransport;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.bodyOut = soapObject;
        envelope.setOutputSoapObject(soapObject);
        envelope.dotNet = true;
        // 请求地址
        httpTransport = new HttpTransportSE(sb.toString(), 25000);
        // soap action 由命名空间和方法名组成
        httpTransport.call(nameSpace + "/" + methodName, envelope);
        Object object = envelope.getResponse();
        if (object == null) {
            return "";
        }
        return object.toString();
    }

}
