// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): the content of a shared message.
package com.tencent.mm.opensdk.modelmsg;

public final class WXMediaMessage {
    /** What a message carries: a web page, text or image. */
    public interface IMediaObject {
        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() { }

    public WXMediaMessage(IMediaObject object) { mediaObject = object; }
}
