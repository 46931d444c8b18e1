package cn.jiguang.commons.active;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Spacing of config requests per tag: a request that did not end in recordSuccess counts as a
 * failure, and after failures further requests wait 1, 2, 4 ... minutes (at most one hour), the
 * waiting one being run later through its retry.
 */
final class RequestThrottle {
    private static final long BASE_BACKOFF_MS = 60_000L;
    private static final long MAX_BACKOFF_MS = 3_600_000L;
    private static final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private static final Map<String, Long> lastAttempt = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> retryPending = new ConcurrentHashMap<>();

    static boolean isIntervalElapsed(String tag, long lastTime, long interval) {
        long now = System.currentTimeMillis();
        return lastTime <= 0L || lastTime > now || now - lastTime >= interval;
    }

    /** True when the caller must not request now; retry is then scheduled for when the wait ends. */
    static boolean shouldDefer(String tag, long lastTime, long interval, Runnable retry) {
        int failed = failures.getOrDefault(tag, 0);
        long now = System.currentTimeMillis();
        if (failed > 0) {
            long wait = Math.min(MAX_BACKOFF_MS, BASE_BACKOFF_MS << Math.min(failed - 1, 10));
            long elapsed = now - lastAttempt.getOrDefault(tag, 0L);
            if (elapsed >= 0 && elapsed < wait) {
                if (retry != null && retryPending.putIfAbsent(tag, Boolean.TRUE) == null) {
                    TaskExecutor.getInstance().schedule(() -> {
                        retryPending.remove(tag);
                        retry.run();
                    }, wait - elapsed);
                }
                return true;
            }
        }
        lastAttempt.put(tag, now);
        failures.put(tag, failed + 1);
        return false;
    }

    static void recordSuccess(String tag) {
        failures.remove(tag);
    }
}
