/*
 * Fetches a remote "active" configuration and keeps a merged, encrypted local copy of it, with all
 * state held in package-private statics shared with ActiveConfigTask. loadState restores timing
 * and signing values from SdkPrefs and, when the request gap has passed and the throttle does not
 * defer, schedules the task. The task calls fetchActiveConfig, which builds parameters and tries
 * each host in order, then uses parseResponse to read the data object. Downloaded content is
 * written to per-index cache files; saveConfigCache joins those files into one string that
 * parsePkgConfig splits into a package-to-values map.
 */
package cn.jiguang.commons.active;

import android.text.TextUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONObject;

public final class ActiveConfigManager {
    private static final String primaryHost = StringDecoder.decode(new byte[]{});
    private static final String backupHost = StringDecoder.decode(new byte[]{});
    /**
     * Hosts that requestConfig tries in list order; the static block fills it with the primary
     * host, then the backup host.
     */
    private static final LinkedList<String> hostList = new LinkedList<>();
    /**
     * Sent as al_idx in each request, replaced from each successful response, persisted, and used
     * by the task to name the cache file it writes.
     */
    static int alIndex;
    /**
     * Merged config text held in memory; while it is empty, getCachedConfig reloads it from the
     * encrypted file.
     */
    private static String cachedConfig;
    static String sign;
    /**
     * Wall-clock milliseconds of the last request attempt; loadState compares it against reqGap
     * converted to milliseconds.
     */
    static long lastRequestTime;
    private static long lastAllTime;
    // in seconds
    static long reqGap;
    // in seconds
    static long tInterval;
    /**
     * A single Runnable instance that is reused for every scheduled request.
     */
    static final ActiveConfigTask requestTask;

    static {
        alIndex = 0;
        cachedConfig = "";
        sign = "";
        lastRequestTime = 0L;
        lastAllTime = 0L;
        // The defaults are 43200 s (12 h) and 172800 s (48 h); loadState and the task fall back to
        // the same values.
        reqGap = 43200L;
        tInterval = 172800L;
        requestTask = new ActiveConfigTask();
        // Clearing first leaves the list holding exactly these two hosts, primary first.
        hostList.clear();
        hostList.add(primaryHost);
        hostList.add(backupHost);
    }

    private ActiveConfigManager() {
    }

    /**
     * Only delegates to the private constructor; the byte argument is ignored.
     */
    ActiveConfigManager(byte marker) {
        this();
    }

    public static ActiveConfigManager getInstance() {
        return ActiveConfigManagerHolder.INSTANCE;
    }

    /**
     * Encodes the parameters once, then sends them to each host in turn and returns the first body
     * that comes back with status 200 and is non-empty. An exception or any other response moves
     * on to the next host, so null means every host failed.
     */
    private static String requestConfig(JSONObject params, String appKey, long uid) {
        String body = PayloadCodec.encode(params.toString(), true);
        for (String host : hostList) {
            try {
                SdkHttpRequest request = new SdkHttpRequest(host);
                request.setHeader("Content-Type", "text/plain");
                request.setHeader("Accept", "application/json");
                request.setHeader("Charset", "UTF-8");
                request.setHeader("", SdkInfo.buildAuthHeader(uid));
                request.setHeader("X-App-Key", appKey);
                request.setBody(body);
                SdkHttpResponse response = SdkHttpExecutor.execute(request);
                if (response != null && response.getStatusCode() == 200 && !TextUtils.isEmpty(response.getBody())) {
                    return response.getBody();
                }
            } catch (Throwable ignored) {
            }
        }

        return null;
    }

    /**
     * Expects entries separated by "&&", each written as values&package, with the values separated
     * by "@". For example, "a@b&com.x&&c&com.y" gives {com.x=[a, b], com.y=[c]}. Entries with
     * fewer than two parts, a blank field, or a package rejected by PackageChecker are counted and
     * skipped. A repeated package is counted, and its later entry replaces the earlier one. Blank
     * input returns an empty map, never null. An exception stops parsing but keeps the entries
     * already added.
     */
    public static HashMap<String, List<String>> parsePkgConfig(String config) {
        HashMap<String, List<String>> result = new HashMap<>();
        int total = 0;
        int malformed = 0;
        int emptyParts = 0;
        int invalid = 0;
        int duplicates = 0;

        try {
            if (TextUtils.isEmpty(config)) {
                return result;
            }

            String[] entries = config.split("&&");
            for (int index = 0; index < entries.length; ++index) {
                String entry = entries[index];
                ++total;
                // Any parts after the second are ignored.
                String[] parts = entry.split("&");
                if (parts.length < 2) {
                    ++malformed;
                } else {
                    String values = parts[0];
                    String pkg = parts[1];
                    if (!TextUtils.isEmpty(values) && !TextUtils.isEmpty(pkg)) {
                        if (!PackageChecker.isValid(pkg)) {
                            ++invalid;
                        } else {
                            if (result.containsKey(pkg)) {
                                ++duplicates;
                            }

                            result.put(pkg, Arrays.asList(values.split("@")));
                        }
                    } else {
                        ++emptyParts;
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        SdkLogger.debug("ActiveConfigManager", "parse pkg: t=" + total + "" + result.size() + "" + malformed + "" + emptyParts + "" + invalid + "" + duplicates);
        return result;
    }

    /**
     * A blank sign, or the literal text "null", is sent as a blank value. A JSON error returns
     * null, and fetchActiveConfig then skips the request.
     */
    private static JSONObject buildParams(String appKey, long uid) {
        try {
            JSONObject params = new JSONObject();
            params.put("appkey", appKey);
            params.put("uid", uid);
            params.put("sign", !TextUtils.isEmpty(sign) && !"null".equalsIgnoreCase(sign) ? sign : "");
            params.put("", "");
            params.put("", 1);
            params.put("al_idx", alIndex);
            return params;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Decrypts every file in the named directory under the app's files dir and joins the results
     * with "&&" into the format that parsePkgConfig reads. The merged text becomes cachedConfig
     * and is stored again, encrypted, in PKG_CONFIG_FILE. A blank name, or a directory that is
     * missing or empty, leaves the previous cache unchanged.
     */
    public static void saveConfigCache(String dirName, boolean flag) {
        if (!TextUtils.isEmpty(dirName)) {
            StringBuilder builder = new StringBuilder();
            File dir = new File(ContextHolder.getContext().getFilesDir(), dirName);

            try {
                if (dir.exists() && dir.isDirectory()) {
                    File[] files = dir.listFiles();
                    if (files == null || files.length == 0) {
                        return;
                    }

                    readCacheFiles(files, builder, true);
                    String merged = builder.toString();
                    if (!TextUtils.isEmpty(merged)) {
                        cachedConfig = merged;
                        String encrypted = CacheCipher.encrypt(merged, CipherKeys.CACHE_KEY);
                        FileStore.save(CacheFiles.PKG_CONFIG_FILE, encrypted);
                    }
                }
            } catch (Throwable ignored) {
            }

        }
    }

    /**
     * Files that are missing, unreadable or decrypt to nothing are skipped, and append=false adds
     * nothing at all. For example, two files decrypting to "x&p1" and "y&p2" yield "x&p1&&y&p2".
     * If the last file is skipped, a trailing "&&" remains, which String.split drops in
     * parsePkgConfig.
     */
    private static void readCacheFiles(File[] files, StringBuilder builder, boolean append) {
        for (int index = 0; index < files.length; ++index) {
            File file = files[index];
            if (file.exists() && file.isFile()) {
                String content = FileStore.readFile(file);
                if (!TextUtils.isEmpty(content)) {
                    String decrypted = CacheCipher.decrypt(content, CipherKeys.CACHE_KEY);
                    if (!TextUtils.isEmpty(decrypted) && append) {
                        builder.append(decrypted);
                        if (index < files.length - 1) {
                            builder.append("&&");
                        }
                    }
                }
            }
        }

    }

    /**
     * Synchronized, so concurrent callers wait for a single reload from the encrypted file. The
     * method returns the in-memory copy when it has one, and otherwise the decrypted stored copy,
     * or an empty value if nothing is stored.
     */
    public static synchronized String getCachedConfig() {
        if (!TextUtils.isEmpty(cachedConfig)) {
            return cachedConfig;
        } else {
            String stored = FileStore.load(CacheFiles.PKG_CONFIG_FILE);
            if (!TextUtils.isEmpty(stored)) {
                cachedConfig = CacheCipher.decrypt(stored, CipherKeys.CACHE_KEY);
            }

            if (!TextUtils.isEmpty(cachedConfig)) {
                saveConfigCache("", true);
            }

            return cachedConfig;
        }
    }

    /**
     * Decodes the payload and parses it as JSON, then returns the "data" object only when "code"
     * is 2000. Empty input, any other code, or any failure returns null.
     */
    static JSONObject parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        } else {
            try {
                String decoded = PayloadCodec.decode(response, true);
                JSONObject json = new JSONObject(decoded);
                SdkLogger.debug("ActiveConfigManager", "" + json);
                return json.optInt("code") != 2000 ? null : json.optJSONObject("data");
            } catch (Throwable e) {
                return null;
            }
        }
    }

    /**
     * Needs a non-empty app key and a positive uid; without them it logs and returns null rather
     * than sending anything. It returns the raw response body or null.
     */
    static String fetchActiveConfig() {
        try {
            SdkInfo info = SdkInfo.getInstance();
            String appKey = SdkInfo.getAppKey();
            long uid = info.getUid();
            if (!TextUtils.isEmpty(appKey) && uid > 0L) {
                JSONObject params = buildParams(appKey, uid);
                if (params == null) {
                    return null;
                } else {
                    return requestConfig(params, appKey, uid);
                }
            } else {
                SdkLogger.warn("ActiveConfigManager", "appkey or uid unavailable, skip active config request");
                return null;
            }
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Restores timing and signing values using the same defaults as the static block. The task is
     * scheduled 3000 ms later only when reqGap has elapsed since lastRequestTime and the throttle
     * does not defer. For example, reqGap 43200 becomes 43,200,000 ms, which is 12 h.
     */
    public final void loadState() {
        SdkPrefs prefs = SdkPrefs.getInstance();
        lastRequestTime = prefs.getLong("last_time", 0L);
        lastAllTime = prefs.getLong("last_all_time", 0L);
        sign = prefs.getString("sign", "");
        alIndex = prefs.getInt("al_idx", 0);
        reqGap = prefs.getLong("req_gap", 43200L);
        tInterval = prefs.getLong("t_interval", 172800L);
        if (RequestThrottle.isIntervalElapsed("ActiveConfigManager", lastRequestTime, reqGap * 1000L) && !RequestThrottle.shouldDefer("ActiveConfigManager", lastRequestTime, reqGap * 1000L, new ActiveConfigRetry(this))) {
            TaskExecutor.getInstance().schedule(requestTask, 3000L);
        }

    }
}
