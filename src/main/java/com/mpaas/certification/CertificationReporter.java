/*
 * Uploads a one-time app report (package, version, device id, network, device model, OS version,
 * framework baseline) as JSON over HTTPS to a monitoring endpoint, and caches the server-given
 * interval so later launches skip the upload until it expires. report is the only entry point. It
 * first asks shouldReport, which checks a global switch and a Base64 record in SharedPreferences.
 * It then uses hasPrivateDomain/isPrivateHost to skip apps whose manifest points at a non-public
 * gateway. Only then does it build the payload, post it and, on a successful reply, rewrite the
 * record.
 */
package com.mpaas.certification;

import com.norvefen.uhealth.network.HostSettings;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.util.NetUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationReporter {
    /**
     * Resolved once, when the class loads, from HostSettings under the key "mpaas_report", with
     * the literal URL passed as the second argument.
     */
    private static final String APP_MONITOR_URL = HostSettings.get("mpaas_report", "https://cn-hangzhou-mpaas-plus.cloud.alipay.com/report");
    /**
     * Both timeouts are in milliseconds, so each of the connect and read phases of the
     * synchronized report call waits about 2 s at most.
     */
    private static final int CONNECT_TIMEOUT = 2000;
    private static final int READ_TIMEOUT = 2000;

    /**
     * Created lazily by getInstance, so the cached preferences, device id and reported flag
     * persist for as long as this instance does.
     */
    private static CertificationReporter instance;
    /**
     * Assigned lazily inside shouldReport. report writes to it only after shouldReport returned
     * true, and by then it is non-null.
     */
    private SharedPreferences preferences;
    private String deviceId;
    /**
     * Set after any attempted upload, whether it succeeded or failed, so one instance posts at
     * most once. It stays false when the report is skipped, so later calls check again.
     */
    private boolean reported = false;

    private CertificationReporter() {
    }

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static CertificationReporter getInstance() {
        if (instance == null) {
            instance = new CertificationReporter();
        }
        return instance;
    }

    /**
     * Checks three manifest meta-data keys in order, and the first non-empty one alone decides. If
     * all three are empty, or the meta-data bundle is missing and the lookup throws, the exception
     * is swallowed and false is returned, so reporting proceeds.
     */
    private static boolean hasPrivateDomain(Context context) {
        try {
            ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
            String configVal = app.metaData.getString("logging.gateway");
            if (!TextUtils.isEmpty(configVal)) {
                return isPrivateHost(configVal);
            }

            configVal = app.metaData.getString("mpaasapi");
            if (!TextUtils.isEmpty(configVal)) {
                return isPrivateHost(configVal);
            }

            configVal = app.metaData.getString("mobile.gw");
            if (!TextUtils.isEmpty(configVal)) {
                return isPrivateHost(configVal);
            }

        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns true when an upload is due. A disabled certification switch wins over everything.
     * The stored "k" value is Base64 text of "package,number,number". A missing record, a
     * malformed record or one for another package all mean report again.
     */
    private boolean shouldReport(Context context) {
        if (LoggerFactory.getLogContext().isCertificationSwitchOff()) {
            return false;
        }

        if (preferences == null) {
            preferences = context.getSharedPreferences("mpaas_crypto_plus", Context.MODE_PRIVATE);
        }

        String k = preferences.getString("k", "");

        if (TextUtils.isEmpty(k)) {
            return true;
        }

        String key = new String(Base64.decode(k, Base64.DEFAULT));
        String[] config = key.split(",");

        // Any record that does not split into exactly three comma-separated parts is treated as
        // absent.
        if (config.length != 3) {
            return true;
        }

        if (!context.getPackageName().equals(config[0])) {
            return true;
        }

        // The two numeric fields are simply added, so their order in the record does not matter.
        // For a 7-day interval saved at time T, expiry is T + 604800000 ms. A non-numeric field or
        // a sum before now both give true.
        try {
            long createTime = Long.parseLong(config[1]);
            long expiredAt = createTime + Long.parseLong(config[2]);
            long now = System.currentTimeMillis();
            return expiredAt < now;
        } catch (Exception ignored) {
            return true;
        }
    }

    /**
     * Collects the report fields into a flat JSON string. If the package lookup fails, version
     * stays "". A JSONException is logged, and whatever was already put is still returned.
     */
    private String buildReportPayload(Context context) {
        String appName = context.getPackageName();

        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(appName, 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        String deviceId = getDeviceId();
        String network = NetUtil.getNetworkType(context);
        String deviceType = Build.MODEL;
        String osVersion = Build.VERSION.RELEASE;
        String framework = LoggerFactory.getLogContext().getMpaasBaseline();

        JSONObject json = new JSONObject();
        try {
            json.put("logVersion", 1);
            json.put("name", appName);
            json.put("platform", "android");
            json.put("version", version);
            json.put("deviceId", deviceId);
            json.put("network", network);
            json.put("deviceType", deviceType);
            json.put("osVersion", osVersion);
            json.put("framework", framework);

        } catch (JSONException e) {
            LoggerFactory.getTraceLogger().error("CertificationReporter", e);
        }
        return json.toString();
    }

    /**
     * A host counts as public only if it contains "alipay.com" or "aliyuncs.com" as a substring.
     * Anything else is private, including a value with no scheme such as "gw.alipay.com", whose
     * parsed host is null.
     */
    private static boolean isPrivateHost(String gateway) {
        try {
            Uri uri = Uri.parse(gateway);
            String host = uri.getHost();
            if (host != null) {
                return !host.contains("alipay.com") && !host.contains("aliyuncs.com");
            }
        } catch (Exception ignored) {
        }
        return true;
    }

    /**
     * 上报应用信息，成功后保存服务端返回的上报间隔
     * 步骤:
     * 1. 构造需要上报的数据
     * 2. 设置URL
     * 3. 建立HTTP连接
     * 4. 输入HTTP流及数据内容
     * 5. 获取返回结果，有返回200则表示响应成功
     * 6. 读取返回流并保存上报间隔
     */
    public final synchronized void report(Context context) {
        // Both the reported flag and shouldReport must allow an upload; otherwise only "No
        // report." is logged.
        if (!reported && shouldReport(context)) {
            // This early return leaves reported false, so every later call repeats the manifest
            // check.
            if (hasPrivateDomain(context)) {
                LoggerFactory.getTraceLogger().info("CertificationReporter", "Skip because of private domains");
                return;
            }

            String payload = buildReportPayload(context);

            LoggerFactory.getTraceLogger().info("CertificationReporter", "start reporting " + payload);

            // Accumulates the response body and is closed in the finally block.
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            HttpsURLConnection urlConnection = null;
            try {
                URL url = new URL(APP_MONITOR_URL);
                urlConnection = (HttpsURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setDoOutput(true);
                urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
                urlConnection.setReadTimeout(READ_TIMEOUT);

                urlConnection.addRequestProperty("Content-Type", "application/json");
                OutputStream out = urlConnection.getOutputStream();
                // The payload bytes use the platform default charset.
                out.write(payload.getBytes());
                out.close();

                int responseCode = urlConnection.getResponseCode();
                // Any non-200 status is ignored without retry, and reported is still set below.
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    InputStream inStream = urlConnection.getInputStream();
                    byte[] buffer = new byte[4096];
                    int len = 0;
                    // Copies the stream 4096 bytes at a time until read returns -1.
                    while (len >= 0) {
                        len = inStream.read(buffer, 0, 4096);
                        if (len == -1)
                            break;
                        outStream.write(buffer, 0, len);
                    }
                    JSONObject json = new JSONObject(new String(outStream.toByteArray()));
                    // A missing "success" or "interval" key makes getBoolean/getString throw
                    // JSONException. That is caught below, so nothing is saved.
                    boolean success = json.getBoolean("success");
                    if (success) { // save k
                        String interval = json.getString("interval");
                        LoggerFactory.getTraceLogger().info("CertificationReporter", "interval: " + interval);
                        long expiredDuration = Long.parseLong(interval);
                        // The interval is in days and is converted to milliseconds: "7" gives
                        // 7*24*60*60*1000 = 604800000.
                        long expired = expiredDuration * 24 * 60 * 60 * 1000;
                        long now = System.currentTimeMillis();
                        // Stored as package, duration and save time, which shouldReport sums to
                        // find the expiry.
                        String raw = context.getPackageName() + "," + expired + "," + now;
                        preferences.edit().putString("k", Base64.encodeToString(raw.getBytes(), Base64.DEFAULT)).apply();
                    }
                }
            } catch (Exception e) {
                // Network, cast and parse failures alike are only logged by their message.
                LoggerFactory.getTraceLogger().info("CertificationReporter", e.getMessage());
            } finally {
                try {
                    outStream.close();
                } catch (IOException e) {
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

            LoggerFactory.getTraceLogger().info("CertificationReporter", "report done.");
            // Set even after a failed upload, so this instance does not retry.
            reported = true;
        } else {
            LoggerFactory.getTraceLogger().info("CertificationReporter", "No report.");
        }
    }

    private static String generateRandomId() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Caches the id from the log context. If that call throws or returns empty, the id falls back
     * to a random UUID, which is held only in this field and so differs for each new instance.
     */
    private String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            try {
                deviceId = LoggerFactory.getLogContext().getDeviceId();
            } catch (Exception e) {
            } finally {
                // fall back to a random id when none could be obtained
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = generateRandomId();
                }
            }
        }
        return deviceId;
    }

}
