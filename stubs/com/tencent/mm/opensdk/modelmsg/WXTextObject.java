// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): a shared text.
package com.tencent.mm.opensdk.modelmsg;

public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;

    public WXTextObject() { }

    public WXTextObject(String text) { this.text = text; }

    @Override public boolean checkArgs() { return text != null && !text.isEmpty(); }
}
