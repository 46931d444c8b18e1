// Stand-in for JVerification (cn.jiguang.verifysdk, carrier one-click sign-in, not served here): the
// service is unavailable here. Pre-login answers 7001 (no SIM), login answers 6001, both on the main
// thread; checkVerifyEnable is false, so callers fall back to SMS sign-in.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JVerificationInterface {
    private static final int CODE_PRELOGIN_FAILED = 7001;
    private static final int CODE_LOGIN_FAILED = 6001;
    private static final String UNAVAILABLE = "当前设备不支持一键登录";

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) post(() -> listener.onResult(CODE_PRELOGIN_FAILED, UNAVAILABLE, null));
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        if (listener != null) post(() -> listener.onResult(CODE_LOGIN_FAILED, UNAVAILABLE, "", null));
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        loginAuth(context, (LoginSettings) null, listener);
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void dismissLoginAuthActivity() {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
