/*
 * Generic base for a configuration of type T that is fetched over HTTP, where subclasses supply
 * the request, the parameters, the parsing, the validation and a default value. The current value
 * sits in an AtomicReference, and the requesting flag lets only one ConfigRefreshTask hit the
 * network at a time while other callbacks wait in the queue. fetch hands a ConfigRefreshTask to
 * the network executor, and forceFetch makes that task skip the cached answer. A body that parses
 * as valid is saved under cacheKey, where restoreFromCache can read it back. The time of the last
 * request is persisted under the prefix so that throttling survives restarts.
 */
package cn.jiguang.commons.active;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public abstract class ConfigManager<T> {
    protected final String cacheKey;
    /**
     * Set to 86400000 ms (24 h) in the constructor; ConfigRefreshTask uses it as the minimum gap
     * between network refreshes.
     */
    protected final long minInterval;
    protected final String prefix;
    /**
     * Tried in list order by requestConfig; the copy-on-write list lets that iteration run while
     * the list is being changed.
     */
    protected final CopyOnWriteArrayList<String> urls = new CopyOnWriteArrayList<>();
    protected final AtomicReference<T> config = new AtomicReference<>();
    /**
     * Set while one ConfigRefreshTask owns the network request; the others queue their callbacks.
     */
    protected final AtomicBoolean requesting = new AtomicBoolean(false);
    /**
     * Consumed and cleared by the next ConfigRefreshTask that runs.
     */
    final AtomicBoolean forceRefresh = new AtomicBoolean(false);
    protected final AtomicLong lastRequestTime = new AtomicLong(0L);
    /**
     * Callbacks waiting on an in-progress request; the task that owns the request drains them.
     */
    final ConcurrentLinkedQueue<ConfigCallback<T>> callbacks = new ConcurrentLinkedQueue<>();
    String logTag;

    protected ConfigManager(String logTag, String cacheKey, long interval, String prefix) {
        this.cacheKey = cacheKey;
        this.minInterval = 86400000L;
        this.prefix = prefix;
        this.logTag = logTag;
        // init runs inside this constructor, so the subclass's own field initializers have not
        // executed yet when init runs.
        this.init();
        String timeKey = this.prefix + "config_last_request_time";
        long savedTime = SdkPrefs.getInstance().getLong(timeKey, 0L);
        this.lastRequestTime.set(savedTime);
        SdkLogger.debug(this.logTag, "loaded last request time:" + savedTime);
    }

    /**
     * Does nothing when the callback is null.
     */
    static void notifyCallback(ConfigCallback callback, Object value) {
        if (callback != null) {
            callback.onConfig(value);
        }

    }

    /**
     * The request time is persisted before the call is made, so a failed attempt still counts
     * toward the 24 h throttle, and each URL tried overwrites it. Only a 200 response with a
     * non-empty body whose parsed value passes isValid is written to cacheKey and becomes the
     * current config; the body is then returned. Every other outcome returns null and leaves
     * config unchanged.
     */
    private String requestFromUrl(String url, JSONObject params) {
        try {
            SdkHttpRequest request = this.buildRequest(url, params);
            if (request == null) {
                SdkLogger.warn(this.logTag, "failed to create config request for " + url);
                return null;
            }

            long now = System.currentTimeMillis();
            String timeKey = this.prefix + "config_last_request_time";
            SdkPrefs.getInstance().putLong(timeKey, now);
            this.lastRequestTime.set(now);
            SdkLogger.debug(this.logTag, "saved last request time:" + now);

            SdkHttpResponse response = SdkHttpExecutor.execute(request);
            if (response == null) {
                SdkLogger.warn(this.logTag, "empty http response from " + url);
                return null;
            }

            int code = response.getStatusCode();
            SdkLogger.debug(this.logTag, "response code from " + url + ":" + code);
            if (code == 200) {
                String body = response.getBody();
                SdkLogger.debug(this.logTag, "ori response=" + body);
                if (!TextUtils.isEmpty(body)) {
                    try {
                        T parsed = this.parseConfig(body);
                        if (this.isValid(parsed)) {
                            FileStore.save(this.cacheKey, body);
                            this.config.set(parsed);
                            return body;
                        }
                        return null;
                    } catch (Throwable e) {
                        SdkLogger.error(this.logTag, "error parsing config from " + url + ":" + e.getMessage());
                        return null;
                    }
                }

                SdkLogger.warn(this.logTag, "response body is empty from " + url);
            } else {
                SdkLogger.warn(this.logTag, "response code is not 200 from " + url + ": " + code);
            }

            return null;
        } catch (Throwable e) {
            SdkLogger.error(this.logTag, "error sending request to " + url + ":" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns null when the network is down, when buildParams fails, or when there are no URLs.
     * Otherwise it returns the body from the first URL that yields a valid config.
     */
    String requestConfig() {
        try {
            if (!NetworkState.isAvailable()) {
                SdkLogger.warn(this.logTag, "network not available, skipping config request");
                return null;
            } else {
                JSONObject params = this.buildParams();
                if (params == null) {
                    SdkLogger.warn(this.logTag, "failed to build request parameters");
                    return null;
                } else {
                    SdkLogger.debug(this.logTag, "requesting config with params:" + params.toString());
                    for (String url : this.urls) {
                        String result = this.requestFromUrl(url, params);
                        if (result != null) {
                            return result;
                        }
                    }

                    return null;
                }
            }
        } catch (Throwable e) {
            SdkLogger.error(this.logTag, "request config failed:" + e.getMessage());
            return null;
        }
    }

    protected abstract SdkHttpRequest buildRequest(String url, JSONObject params);

    protected abstract T parseConfig(String content);

    protected abstract void init();

    /**
     * A null callback queues no task.
     */
    public final void fetch(ConfigCallback<T> callback) {
        if (callback != null) {
            TaskExecutor.getInstance().execute(new ConfigRefreshTask(this, callback), TaskType.NETWORK);
        }
    }

    protected abstract boolean isValid(T value);

    protected abstract JSONObject buildParams();

    /**
     * The flag is set before the task is queued. With a null callback no task runs, and the flag
     * stays set for the next fetch.
     */
    public final void forceFetch(ConfigCallback<T> callback) {
        this.forceRefresh.set(true);
        this.fetch(callback);
    }

    protected abstract T loadDefault();

    /**
     * A cached value that fails isValid is deleted, so later restores do not parse it again. On
     * any failure the current config is left as it was.
     */
    protected final void restoreFromCache() {
        try {
            String cached = FileStore.load(this.cacheKey);
            if (!TextUtils.isEmpty(cached)) {
                SdkLogger.debug(this.logTag, "recovering config from cache:" + this.cacheKey);
                T parsed = this.parseConfig(cached);
                if (this.isValid(parsed)) {
                    this.config.set(parsed);
                    SdkLogger.debug(this.logTag, "config recovered from cache successfully");
                } else {
                    FileStore.delete(this.cacheKey);
                    SdkLogger.warn(this.logTag, "invalid config recovered from cache");
                }
            }
        } catch (Throwable e) {
            SdkLogger.error(this.logTag, "error recovering config from cache:" + e.getMessage());
        }

    }
}
