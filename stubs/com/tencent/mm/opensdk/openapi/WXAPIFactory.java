// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk; the served SDK fails JVM bytecode verification and WeChat is a vendor app): WeChat is an app of the device: it counts as installed when the package manager knows "com.tencent.mm".
// Requests go to it as an intent; without it (as here) sendReq answers false. Responses arrive as intent extras.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXAPIFactory {
    private WXAPIFactory() { }

    public static IWXAPI createWXAPI(Context context, String appId) { return createWXAPI(context, appId, false); }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) { return new Api(context.getApplicationContext(), appId); }

    private static final class Api implements IWXAPI {
        static final String WECHAT = "com.tencent.mm";
        private final Context context;
        private String appId;

        Api(Context context, String appId) { this.context = context; this.appId = appId; }

        @Override public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override public boolean registerApp(String id) {
            if (id != null) appId = id;
            return isWXAppInstalled();
        }

        @Override public void unregisterApp() { }

        @Override public boolean sendReq(BaseReq req) {
            if (req == null || !req.checkArgs() || !isWXAppInstalled()) return false;
            Bundle b = new Bundle();
            req.toBundle(b);
            Intent i = new Intent().setPackage(WECHAT).putExtras(b).putExtra("_wxapi_appid", appId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(i);
                return true;
            } catch (RuntimeException e) {
                return false;
            }
        }

        @Override public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || handler == null || !intent.hasExtra("_wxapi_command_type")) return false;
            final int type = intent.getIntExtra("_wxapi_command_type", 0);
            BaseResp resp = new BaseResp() {
                @Override public int getType() { return type; }
            };
            resp.fromBundle(intent.getExtras());
            handler.onResp(resp);
            return true;
        }
    }
}
