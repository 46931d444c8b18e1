/*
 * Supplies the identity used to authenticate config requests: the app key from manifest meta-data,
 * the device uid stored in SdkPrefs, and a Basic auth header built from both.
 */
package cn.jiguang.commons.active;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The app key (manifest meta-data JPUSH_APPKEY) and the uid the push service assigned to this device. */
final class SdkInfo {
    private static final SdkInfo INSTANCE = new SdkInfo();

    static SdkInfo getInstance() {
        return INSTANCE;
    }

    static String getAppKey() {
        try {
            Context ctx = ContextHolder.getContext();
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            // The meta-data value may be stored as a number or a string, so String.valueOf
            // converts either to text.
            Object key = meta == null ? null : meta.get("JPUSH_APPKEY");
            return key == null ? null : String.valueOf(key);
        } catch (Throwable e) {
            // Any lookup failure, such as the package not being found, gives null.
            return null;
        }
    }

    /** 0 until the push service has registered the device. */
    long getUid() {
        return SdkPrefs.getInstance().getLong("uid", 0L);
    }

    static String buildAuthHeader(long uid) {
        // With no app key the text contains the word null; for example, uid 0 gives "0:null"
        // before Base64.
        String plain = uid + ":" + getAppKey();
        return "Basic " + Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
