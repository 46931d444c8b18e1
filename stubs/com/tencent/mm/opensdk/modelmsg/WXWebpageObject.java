// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): a shared web page link.
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;

    public WXWebpageObject() { }

    public WXWebpageObject(String url) { webpageUrl = url; }

    @Override public boolean checkArgs() { return webpageUrl != null && !webpageUrl.isEmpty(); }
}
