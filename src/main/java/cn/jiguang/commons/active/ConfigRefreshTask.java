/*
 * Runs one fetch for a ConfigManager. Unless a refresh is forced, it first answers the callback
 * from memory or the file cache and stops there if the last request was within minInterval or the
 * throttle defers. It then uses loadDefault when offline, queues the callback if another task
 * holds the request, or performs the request itself. The task that owns the request clears the
 * requesting flag and delivers the current config to every queued callback. As a result, one
 * callback can be called twice: once with the cached value and again with the refreshed one.
 */
package cn.jiguang.commons.active;

final class ConfigRefreshTask implements Runnable {
    final ConfigManager outer;
    final ConfigCallback callback;

    ConfigRefreshTask(ConfigManager outer, ConfigCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // A forced run consumes the flag and skips both the cached answer and the throttle check.
        if (this.outer.forceRefresh.get()) {
            this.outer.forceRefresh.set(false);
        } else {
            Object cached = this.outer.config.get();
            if (cached == null) {
                this.outer.restoreFromCache();
                cached = this.outer.config.get();
            }

            if (cached != null) {
                this.callback.onConfig(cached);
                // The network refresh goes ahead only when minInterval has passed since the last
                // request and the throttle does not defer it. For example, with a request 10 h ago
                // and a 24 h interval, the task returns after the cached answer.
                if (!RequestThrottle.isIntervalElapsed(this.outer.logTag, this.outer.lastRequestTime.get(), this.outer.minInterval) || RequestThrottle.shouldDefer(this.outer.logTag, this.outer.lastRequestTime.get(), this.outer.minInterval, new ConfigRefreshRetry(this))) {
                    return;
                }
            } else {
                SdkLogger.debug(this.outer.logTag, "no cached config, loading from network");
            }
        }

        // only the caller that started the request releases it and answers the callbacks queued until then
        boolean acquired = false;
        try {
            if (!NetworkState.isAvailable()) {
                SdkLogger.warn(this.outer.logTag, "network not available, using cached/default config");
                // While offline, the loadDefault value replaces whatever config is in memory and
                // is the value delivered.
                Object defaultConfig = this.outer.loadDefault();
                this.outer.config.set(defaultConfig);
                ConfigManager.notifyCallback(this.callback, defaultConfig);
            } else if (!this.outer.requesting.compareAndSet(false, true)) {
                SdkLogger.debug(this.outer.logTag, "request already in progress, adding callback to queue");
                if (this.callback != null) {
                    this.outer.callbacks.offer(this.callback);
                    // the request may have ended and drained the queue before this callback joined it
                    if (!this.outer.requesting.get() && this.outer.callbacks.remove(this.callback)) {
                        this.callback.onConfig(this.outer.config.get());
                    }
                }
            } else {
                acquired = true;
                SdkLogger.debug(this.outer.logTag, "requesting config from network");
                Object result;
                if (this.outer.requestConfig() != null) {
                    SdkLogger.debug(this.outer.logTag, "network config request successful");
                    RequestThrottle.recordSuccess(this.outer.logTag);
                    result = this.outer.config.get();
                } else {
                    result = this.outer.config.get();
                    if (result == null) {
                        result = this.outer.loadDefault();
                        this.outer.config.set(result);
                    }
                }

                ConfigManager.notifyCallback(this.callback, result);
            }
        } catch (Throwable e) {
            // An exception answers this callback with null, even if it was already given the
            // cached value.
            ConfigManager.notifyCallback(this.callback, null);
        } finally {
            if (acquired) {
                // The flag is cleared before the drain, so a callback offered after the final poll
                // is handled by the re-check in the queuing branch.
                this.outer.requesting.set(false);

                while (true) {
                    ConfigCallback pending = (ConfigCallback) this.outer.callbacks.poll();
                    if (pending == null) {
                        break;
                    }

                    pending.onConfig(this.outer.config.get());
                }
            }
        }
    }
}
