package cn.jiguang.commons.active;

/** Runs the deferred refresh: fetches from the network and answers the task's callback. */
final class ConfigRefreshRetry implements Runnable {
    final ConfigRefreshTask task;

    ConfigRefreshRetry(ConfigRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.outer.forceFetch(task.callback);
    }
}
