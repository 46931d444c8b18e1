// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): a WeChat Pay order the app hands to WeChat.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign, extData;

    @Override public int getType() { return ConstantsAPI.COMMAND_PAY_BY_WX; }

    @Override public boolean checkArgs() { return notEmpty(appId) && notEmpty(partnerId) && notEmpty(prepayId) && notEmpty(nonceStr) && notEmpty(sign); }

    private static boolean notEmpty(String s) { return s != null && !s.isEmpty(); }
}
