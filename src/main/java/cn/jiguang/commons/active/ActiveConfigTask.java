/*
 * Carries out one request for the active config. It first checks gating settings, then fetches,
 * and on a successful response copies sign, al_idx, req_gap and t_interval into
 * ActiveConfigManager's statics and SdkPrefs. Any returned content is encrypted into a cache file
 * named after al_idx, and the merged cache is then rebuilt from the cache files.
 */
package cn.jiguang.commons.active;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public final class ActiveConfigTask implements Runnable {
    ActiveConfigTask() {
    }

    /**
     * Returns false when list setting 1100 is non-empty, or when flag 1110 is set and DeviceState
     * reports ready; in every other case it returns true.
     */
    private static boolean needRequest() {
        List rules = ListSettings.getInstance().getList(1100, false);
        String message = "";
        if (rules != null && !rules.isEmpty()) {
            SdkLogger.debug("ActiveConfigManager", message);
            return false;
        } else if (FlagSettings.getInstance().getFlag(1110, false) && DeviceState.isReady()) {
            SdkLogger.debug("ActiveConfigManager", message);
            return false;
        } else {
            SdkLogger.debug("ActiveConfigManager", "need req");
            return true;
        }
    }

    @Override
    public final void run() {
        try {
            if (!needRequest()) {
                SdkLogger.debug("ActiveConfigManager", "Cannot request config");
                return;
            }

            String response = ActiveConfigManager.fetchActiveConfig();
            // The in-memory time is set even when the response is empty, but it is persisted only
            // when data is parsed, so after a restart loadState sees the older saved time.
            ActiveConfigManager.lastRequestTime = System.currentTimeMillis();
            if (!TextUtils.isEmpty(response)) {
                RequestThrottle.recordSuccess("ActiveConfigManager");
                JSONObject data = ActiveConfigManager.parseResponse(response);
                if (data != null) {
                    String content = data.optString("", "");
                    ActiveConfigManager.sign = data.optString("sign", "");
                    ActiveConfigManager.alIndex = data.optInt("al_idx", 0);
                    // Missing keys reset the values to their defaults instead of keeping the
                    // previous ones.
                    ActiveConfigManager.reqGap = data.optLong("req_gap", 43200L);
                    ActiveConfigManager.tInterval = data.optLong("t_interval", 172800L);
                    SdkPrefs prefs = SdkPrefs.getInstance();
                    prefs.putLong("last_time", ActiveConfigManager.lastRequestTime);
                    prefs.putString("sign", ActiveConfigManager.sign);
                    prefs.putInt("al_idx", ActiveConfigManager.alIndex);
                    prefs.putLong("req_gap", ActiveConfigManager.reqGap);
                    prefs.putLong("t_interval", ActiveConfigManager.tInterval);
                    // Blank content and the literal text "null" are not cached.
                    if (!TextUtils.isEmpty(content) && !"null".equalsIgnoreCase(content)) {
                        String encrypted = CacheCipher.encrypt(content, CipherKeys.CACHE_KEY);
                        // The file name comes from the index just received; for example, al_idx 3
                        // gives "3.cache".
                        FileStore.save("" + ActiveConfigManager.alIndex + ".cache", "", encrypted);
                        // Rebuilds the merged in-memory and stored cache so it includes the file
                        // just written.
                        ActiveConfigManager.saveConfigCache("", true);
                    }
                }
            }
        } catch (Throwable ignored) {
        }

    }
}
