// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): a request the app sends to WeChat.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public void toBundle(Bundle b) {
        b.putInt("_wxapi_command_type", getType());
        b.putString("_wxapi_basereq_transaction", transaction);
        b.putString("_wxapi_basereq_openid", openId);
    }

    public boolean checkArgs() { return true; }
}
