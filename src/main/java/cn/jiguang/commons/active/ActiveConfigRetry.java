/*
 * Retry callback that resubmits ActiveConfigManager's static request task for another attempt.
 */
package cn.jiguang.commons.active;

/** Runs the deferred active-config request. */
final class ActiveConfigRetry implements Runnable {
    final ActiveConfigManager manager;

    ActiveConfigRetry(ActiveConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // The request goes to the network pool rather than running on the thread that fired this
        // retry.
        TaskExecutor.getInstance().execute(ActiveConfigManager.requestTask, TaskType.NETWORK);
    }
}
