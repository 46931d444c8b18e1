// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): command types of requests and responses.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1, COMMAND_SENDMESSAGE_TO_WX = 2, COMMAND_PAY_BY_WX = 5, COMMAND_LAUNCH_BY_WX = 6,
            COMMAND_LAUNCH_WX_MINIPROGRAM = 19;

    private ConstantsAPI() { }
}
