/*
 * Posts a JSON string to a URL with one shared OkHttp client and reports the outcome through
 * HttpCallback: the body text for a 2xx answer, an exception for anything else. postJson only
 * queues the call and returns at once. The one synchronous path is a URL the request builder
 * rejects, which reaches onError on the caller's thread before anything is sent.
 */
package com.norvefen.bluetooth.utils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain JSON POST for the SDK's calculation service. Callbacks run on OkHttp's worker thread.
 */
public class HttpUtil {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * One client serves every post, so all calls share its connection pool and dispatcher threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface HttpCallback {
        /** The response body of a 2xx answer. */
        void onSuccess(String response);

        /** Network failure or a non-2xx answer. */
        void onError(Exception e);
    }

    public static void postJson(String url, String json, HttpCallback callback) {
        Request request;
        try {
            // A null json is sent as an empty body. Request.Builder.url throws
            // IllegalArgumentException for text that is not an http or https URL, such as a bare
            // host name.
            request = new Request.Builder().url(url).post(RequestBody.create(json == null ? "" : json, JSON)).build();
        } catch (IllegalArgumentException e) {
            if (callback != null) callback.onError(e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Closing the body in try-with-resources releases the connection after success and
                // error answers alike.
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    if (callback == null) return;
                    if (response.isSuccessful()) {
                        callback.onSuccess(text);
                    } else {
                        // A non-2xx answer carries its status and body text, e.g. a 500 with body
                        // busy gives "HTTP 500: busy".
                        callback.onError(new IOException("HTTP " + response.code() + ": " + text));
                    }
                } catch (IOException e) {
                    if (callback != null) callback.onError(e);
                }
            }
        });
    }
}
