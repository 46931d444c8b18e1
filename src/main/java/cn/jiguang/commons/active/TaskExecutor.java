package cn.jiguang.commons.active;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** Background threads for the config requests: one scheduler for delayed work, a pool per task type. */
final class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(daemon("active-schedule"));
    private final ScheduledExecutorService network = Executors.newScheduledThreadPool(2, daemon("active-network"));

    static TaskExecutor getInstance() {
        return INSTANCE;
    }

    private static java.util.concurrent.ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }

    /** Runs the task after delayMs milliseconds. */
    void schedule(Runnable task, long delayMs) {
        scheduler.schedule(task, Math.max(0L, delayMs), TimeUnit.MILLISECONDS);
    }

    void execute(Runnable task, TaskType type) {
        (type == TaskType.NETWORK ? network : scheduler).execute(task);
    }
}
