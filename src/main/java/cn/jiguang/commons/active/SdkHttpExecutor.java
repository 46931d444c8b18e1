/*
 * Sends an SdkHttpRequest as a POST with its headers and UTF-8 body, and returns the status code
 * with the response text. Error statuses still return a response carrying the error body. Only a
 * thrown exception, such as a timeout or an unreachable host, yields null.
 */
package cn.jiguang.commons.active;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class SdkHttpExecutor {
    /**
     * The connect and each read separately wait at most 15 seconds.
     */
    private static final int TIMEOUT_MS = 15000;

    /** Sends the request; null when it could not be sent or no status came back. */
    static SdkHttpResponse execute(SdkHttpRequest request) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            for (Map.Entry<String, String> h : request.headers.entrySet()) {
                // Headers with an empty name or a null value are skipped rather than sent.
                if (!TextUtils.isEmpty(h.getKey()) && h.getValue() != null) conn.setRequestProperty(h.getKey(), h.getValue());
            }
            try (OutputStream out = conn.getOutputStream()) {
                // A null body is sent as an empty body, still as a POST.
                out.write((request.body == null ? "" : request.body).getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            // For statuses of 400 and above the body comes on the error stream, since
            // getInputStream would throw there.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            // getErrorStream can return null when the server sent no body, which leaves the text
            // empty.
            if (in != null) {
                try (InputStream is = in) {
                    byte[] b = new byte[4096];
                    for (int n; (n = is.read(b)) > 0; ) buf.write(b, 0, n);
                }
            }
            return new SdkHttpResponse(code, buf.toString("UTF-8"));
        } catch (Throwable e) {
            SdkLogger.warn("SdkHttpExecutor", "request failed:" + e.getMessage());
            return null;
        } finally {
            // Disconnect runs on both success and failure, after the body has been fully read.
            if (conn != null) conn.disconnect();
        }
    }
}
