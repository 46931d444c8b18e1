// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): sharing a message to a chat or the timeline.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {
    private SendMessageToWX() { }

    public static final class Req extends BaseReq {
        public static final int WXSceneSession = 0, WXSceneTimeline = 1, WXSceneFavorite = 2;
        public WXMediaMessage message;
        public int scene = WXSceneSession;

        @Override public int getType() { return ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX; }

        @Override public boolean checkArgs() { return message != null && message.mediaObject != null && message.mediaObject.checkArgs(); }
    }
}
