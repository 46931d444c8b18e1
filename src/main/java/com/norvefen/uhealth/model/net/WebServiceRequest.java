/*
 * Performs one blocking SOAP 1.1 call and returns the reply as text. It waits up to the 25-second
 * transport timeout and, as network I/O, must not run on the Android main thread.
 */
package com.norvefen.uhealth.model.net;

import androidx.annotation.Nullable;

import com.norvefen.uhealth.global.GlobalContext;

import java.io.IOException;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * webservice请求
 *
 *
 */
public class WebServiceRequest {

    /**
     * 提交webservice请求，根据方法名和方法参数构造SoapObject。
     * @param url Webservice的url
     * @param methodName 方法名
     * @param args 参数键值对
     * @return 请求结果
     * @throws IOException
     * @throws XmlPullParserException
     */
    public static String getResultByMethodAndParameters(String url, String methodName, @Nullable Map<String, String> args) throws IOException, XmlPullParserException {
        // Example: host H and url Webservice/Version.asmx?wsdl give the address
        // H/Webservice/Version.asmx?wsdl.
        StringBuilder sb = new StringBuilder().append(GlobalContext.getHost()).append("/").append(url);
        String nameSpace = "http://www.service.example";
        SoapObject soapObject = new SoapObject(nameSpace, methodName);
        // 将搜集的信息作为webservice的参数
        if (args != null) {
            // Properties are added in the map's iteration order; null args sends the method with
            // no properties.
            for (Map.Entry<String, String> entry : args.entrySet()) {
                soapObject.addProperty(entry.getKey(), entry.getValue());
            }
        }
        HttpTransportSE httpTransport;
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER11);
        envelope.bodyOut = soapObject;
        envelope.setOutputSoapObject(soapObject);
        // Makes ksoap2 encode the request in the form that .NET asmx services expect.
        envelope.dotNet = true;
        // 请求地址
        httpTransport = new HttpTransportSE(sb.toString(), 25000);
        // soap action 由命名空间和方法名组成
        httpTransport.call(nameSpace + "/" + methodName, envelope);
        // A null response becomes an empty string, so callers test for emptiness instead of null.
        // A SOAP fault surfaces as an IOException, since ksoap2's SoapFault extends it.
        Object object = envelope.getResponse();
        if (object == null) {
            return "";
        }
        return object.toString();
    }

}
