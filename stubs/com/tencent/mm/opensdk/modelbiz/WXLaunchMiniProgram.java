// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): opening a WeChat mini program.
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXLaunchMiniProgram {
    private WXLaunchMiniProgram() { }

    public static final class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0, MINIPROGRAM_TYPE_TEST = 1, MINIPROGRAM_TYPE_PREVIEW = 2;
        public String userName;
        public String path = "";
        public int miniprogramType = MINIPTOGRAM_TYPE_RELEASE;
        public String extData = "";

        @Override public int getType() { return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM; }

        @Override public boolean checkArgs() { return userName != null && !userName.isEmpty(); }
    }
}
